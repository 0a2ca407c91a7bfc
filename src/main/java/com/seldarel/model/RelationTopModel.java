/*
 * Models a response whose payload is a list of relation entries, and lets each entry travel
 * between Android components through a Parcel. The outer model keeps one DBean in d, and DBean
 * keeps the list. Each ListBean carries the relation's ids, category styling, two users' names and
 * avatars, build durations, level and experience data, and a nested list of
 * MyRelationModel.ListBean. Only ListBean is Parcelable, so parcelling means passing the list or
 * its items rather than the response or DBean. ListBean's Parcel constructor and writeToParcel
 * must stay in the same field order, because a Parcel stores values without names.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Adds one payload field, d, to what BaseResponseModel carries; nothing here reads or validates
 * it, so callers must null-check getD() and then getList() before use.
 */
public class RelationTopModel extends BaseResponseModel {

    /**
     * Null until setD is called; the getter returns it as stored with no defaulting.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Wrapper that only holds the entry list; it implements neither Parcelable nor Serializable,
     * so it cannot itself be written into a Parcel.
     */
    public static class DBean {
        /**
         * Null until set, which is a different state from an empty list; getList hands back this
         * same list object, so edits through it change this DBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * One relation entry. Its only declared constructor takes a Parcel and is protected, so there
     * is no no-argument constructor, and in the shown code instances come through CREATOR.
     */
    public static class ListBean implements Parcelable {

        private String user_intimacy_id;
        private String user_intimacy_log_id;
        private String user_intimacy_user_id;
        private String user_intimacy_to_user_id;
        private String user_intimacy_category_id;
        private String user_intimacy_category_name;
        private String user_intimacy_declaration;
        private String user_intimacy_intimacy_value;
        private String user_intimacy_sort;
        private String user_intimacy_to_sort;
        private String user_intimacy_status;
        private String user_intimacy_create_time;
        private String user_intimacy_end_timestamp;
        private String user_intimacy_update_time;
        private String intimacy_category_id;
        private String intimacy_category_name;
        private String intimacy_category_avatar;
        private String intimacy_category_text_color;
        private String intimacy_category_bg_color;
        private String intimacy_category_split_coin;
        private String nUserId;
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String build_day_duration;
        private String build_hour_duration;
        private String build_minute_duration;
        private String user_level;
        private String level_exp_start;
        private String level_exp_end;
        private String user_exp;
        /**
         * The only primitive field, so it is 0.0f rather than null when never set. It is also the
         * one value read with readFloat and written with writeFloat, so moving it relative to the
         * strings would misalign every later field.
         */
        private float upgrade_progress;
        private String my_user_id;
        private String my_user_nickname;
        private String my_user_avatar;
        private String level_icon_prev;
        private String level_icon_next;
        /**
         * Nested entries of another model type, parcelled through that type's CREATOR, so its own
         * read and write order must also stay in step.
         */
        private List<MyRelationModel.ListBean> user_intimacys;

        /**
         * Restores fields in exactly the sequence writeToParcel emits them: 31 strings, the float,
         * 5 more strings, then the typed list, 38 values in all. If one side gained a field the
         * other lacked, every later value would shift by one slot; for example, user_id would
         * receive the text written for nUserId. A null string written with writeString comes back
         * as null from readString.
         */
        protected ListBean(Parcel in) {
            user_intimacy_id = in.readString();
            user_intimacy_log_id = in.readString();
            user_intimacy_user_id = in.readString();
            user_intimacy_to_user_id = in.readString();
            user_intimacy_category_id = in.readString();
            user_intimacy_category_name = in.readString();
            user_intimacy_declaration = in.readString();
            user_intimacy_intimacy_value = in.readString();
            user_intimacy_sort = in.readString();
            user_intimacy_to_sort = in.readString();
            user_intimacy_status = in.readString();
            user_intimacy_create_time = in.readString();
            user_intimacy_end_timestamp = in.readString();
            user_intimacy_update_time = in.readString();
            intimacy_category_id = in.readString();
            intimacy_category_name = in.readString();
            intimacy_category_avatar = in.readString();
            intimacy_category_text_color = in.readString();
            intimacy_category_bg_color = in.readString();
            intimacy_category_split_coin = in.readString();
            nUserId = in.readString();
            user_id = in.readString();
            user_nickname = in.readString();
            user_avatar = in.readString();
            build_day_duration = in.readString();
            build_hour_duration = in.readString();
            build_minute_duration = in.readString();
            user_level = in.readString();
            level_exp_start = in.readString();
            level_exp_end = in.readString();
            user_exp = in.readString();
            // Read as the 32nd value, right after user_exp, matching the writeFloat call in
            // writeToParcel; a mismatch here misreads everything after it.
            upgrade_progress = in.readFloat();
            my_user_id = in.readString();
            my_user_nickname = in.readString();
            my_user_avatar = in.readString();
            level_icon_prev = in.readString();
            level_icon_next = in.readString();
            // Last value in the parcel. When writeTypedList was given null, createTypedArrayList
            // returns null, so a missing list survives the round trip as null rather than becoming
            // empty.
            user_intimacys = in.createTypedArrayList(MyRelationModel.ListBean.CREATOR);
        }

        /**
         * Writes the same 38 values in the same order that the Parcel constructor reads them. It
         * never consults flags, so the output is identical for every flags value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_intimacy_id);
            dest.writeString(user_intimacy_log_id);
            dest.writeString(user_intimacy_user_id);
            dest.writeString(user_intimacy_to_user_id);
            dest.writeString(user_intimacy_category_id);
            dest.writeString(user_intimacy_category_name);
            dest.writeString(user_intimacy_declaration);
            dest.writeString(user_intimacy_intimacy_value);
            dest.writeString(user_intimacy_sort);
            dest.writeString(user_intimacy_to_sort);
            dest.writeString(user_intimacy_status);
            dest.writeString(user_intimacy_create_time);
            dest.writeString(user_intimacy_end_timestamp);
            dest.writeString(user_intimacy_update_time);
            dest.writeString(intimacy_category_id);
            dest.writeString(intimacy_category_name);
            dest.writeString(intimacy_category_avatar);
            dest.writeString(intimacy_category_text_color);
            dest.writeString(intimacy_category_bg_color);
            dest.writeString(intimacy_category_split_coin);
            dest.writeString(nUserId);
            dest.writeString(user_id);
            dest.writeString(user_nickname);
            dest.writeString(user_avatar);
            dest.writeString(build_day_duration);
            dest.writeString(build_hour_duration);
            dest.writeString(build_minute_duration);
            dest.writeString(user_level);
            dest.writeString(level_exp_start);
            dest.writeString(level_exp_end);
            dest.writeString(user_exp);
            // Written at the same point where the constructor calls readFloat; both sides must
            // change together.
            dest.writeFloat(upgrade_progress);
            dest.writeString(my_user_id);
            dest.writeString(my_user_nickname);
            dest.writeString(my_user_avatar);
            dest.writeString(level_icon_prev);
            dest.writeString(level_icon_next);
            // writeTypedList writes each element through that element's own writeToParcel, so the
            // nested entries round-trip only if MyRelationModel.ListBean keeps its own order
            // consistent.
            dest.writeTypedList(user_intimacys);
        }

        /**
         * Returns 0 because no field holds a file descriptor; the content is only strings, a float
         * and a typed list.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field by name when it unparcels a ListBean, for
         * example from a Bundle or Intent extra, so renaming it or making it non-public breaks
         * that lookup.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, so the read order is defined in one place.
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Supplies the typed array used when an array of ListBean is unparcelled; every
                // slot starts as null.
                return new ListBean[size];
            }
        };

        /**
         * The accessors below store and return references unchanged, with no conversion.
         * Numeric-looking values such as ids, durations, levels and experience stay strings, so
         * callers that compute with them must parse them and handle null or non-numeric text.
         */
        public String getUser_intimacy_id() {
            return user_intimacy_id;
        }

        public void setUser_intimacy_id(String user_intimacy_id) {
            this.user_intimacy_id = user_intimacy_id;
        }

        public String getUser_intimacy_log_id() {
            return user_intimacy_log_id;
        }

        public void setUser_intimacy_log_id(String user_intimacy_log_id) {
            this.user_intimacy_log_id = user_intimacy_log_id;
        }

        public String getUser_intimacy_user_id() {
            return user_intimacy_user_id;
        }

        public void setUser_intimacy_user_id(String user_intimacy_user_id) {
            this.user_intimacy_user_id = user_intimacy_user_id;
        }

        public String getUser_intimacy_to_user_id() {
            return user_intimacy_to_user_id;
        }

        public void setUser_intimacy_to_user_id(String user_intimacy_to_user_id) {
            this.user_intimacy_to_user_id = user_intimacy_to_user_id;
        }

        public String getUser_intimacy_category_id() {
            return user_intimacy_category_id;
        }

        public void setUser_intimacy_category_id(String user_intimacy_category_id) {
            this.user_intimacy_category_id = user_intimacy_category_id;
        }

        public String getUser_intimacy_category_name() {
            return user_intimacy_category_name;
        }

        public void setUser_intimacy_category_name(String user_intimacy_category_name) {
            this.user_intimacy_category_name = user_intimacy_category_name;
        }

        public String getUser_intimacy_declaration() {
            return user_intimacy_declaration;
        }

        public void setUser_intimacy_declaration(String user_intimacy_declaration) {
            this.user_intimacy_declaration = user_intimacy_declaration;
        }

        public String getUser_intimacy_intimacy_value() {
            return user_intimacy_intimacy_value;
        }

        public void setUser_intimacy_intimacy_value(String user_intimacy_intimacy_value) {
            this.user_intimacy_intimacy_value = user_intimacy_intimacy_value;
        }

        public String getUser_intimacy_sort() {
            return user_intimacy_sort;
        }

        public void setUser_intimacy_sort(String user_intimacy_sort) {
            this.user_intimacy_sort = user_intimacy_sort;
        }

        public String getUser_intimacy_to_sort() {
            return user_intimacy_to_sort;
        }

        public void setUser_intimacy_to_sort(String user_intimacy_to_sort) {
            this.user_intimacy_to_sort = user_intimacy_to_sort;
        }

        public String getUser_intimacy_status() {
            return user_intimacy_status;
        }

        public void setUser_intimacy_status(String user_intimacy_status) {
            this.user_intimacy_status = user_intimacy_status;
        }

        public String getUser_intimacy_create_time() {
            return user_intimacy_create_time;
        }

        public void setUser_intimacy_create_time(String user_intimacy_create_time) {
            this.user_intimacy_create_time = user_intimacy_create_time;
        }

        public String getUser_intimacy_end_timestamp() {
            return user_intimacy_end_timestamp;
        }

        public void setUser_intimacy_end_timestamp(String user_intimacy_end_timestamp) {
            this.user_intimacy_end_timestamp = user_intimacy_end_timestamp;
        }

        public String getUser_intimacy_update_time() {
            return user_intimacy_update_time;
        }

        public void setUser_intimacy_update_time(String user_intimacy_update_time) {
            this.user_intimacy_update_time = user_intimacy_update_time;
        }

        /**
         * The intimacy_category_ fields are kept separately from user_intimacy_category_id and
         * user_intimacy_category_name, and nothing here checks that the two id fields agree.
         */
        public String getIntimacy_category_id() {
            return intimacy_category_id;
        }

        public void setIntimacy_category_id(String intimacy_category_id) {
            this.intimacy_category_id = intimacy_category_id;
        }

        public String getIntimacy_category_name() {
            return intimacy_category_name;
        }

        public void setIntimacy_category_name(String intimacy_category_name) {
            this.intimacy_category_name = intimacy_category_name;
        }

        public String getIntimacy_category_avatar() {
            return intimacy_category_avatar;
        }

        public void setIntimacy_category_avatar(String intimacy_category_avatar) {
            this.intimacy_category_avatar = intimacy_category_avatar;
        }

        public String getIntimacy_category_text_color() {
            return intimacy_category_text_color;
        }

        public void setIntimacy_category_text_color(String intimacy_category_text_color) {
            this.intimacy_category_text_color = intimacy_category_text_color;
        }

        public String getIntimacy_category_bg_color() {
            return intimacy_category_bg_color;
        }

        public void setIntimacy_category_bg_color(String intimacy_category_bg_color) {
            this.intimacy_category_bg_color = intimacy_category_bg_color;
        }

        public String getIntimacy_category_split_coin() {
            return intimacy_category_split_coin;
        }

        public void setIntimacy_category_split_coin(String intimacy_category_split_coin) {
            this.intimacy_category_split_coin = intimacy_category_split_coin;
        }

        public String getnUserId() {
            return nUserId;
        }

        public void setnUserId(String nUserId) {
            this.nUserId = nUserId;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        /**
         * Days, hours and minutes are three independent strings; nothing here combines or
         * normalises them, so a value like 90 in the minute field is kept as it is.
         */
        public String getBuild_day_duration() {
            return build_day_duration;
        }

        public void setBuild_day_duration(String build_day_duration) {
            this.build_day_duration = build_day_duration;
        }

        public String getBuild_hour_duration() {
            return build_hour_duration;
        }

        public void setBuild_hour_duration(String build_hour_duration) {
            this.build_hour_duration = build_hour_duration;
        }

        public String getBuild_minute_duration() {
            return build_minute_duration;
        }

        public void setBuild_minute_duration(String build_minute_duration) {
            this.build_minute_duration = build_minute_duration;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getLevel_exp_start() {
            return level_exp_start;
        }

        public void setLevel_exp_start(String level_exp_start) {
            this.level_exp_start = level_exp_start;
        }

        public String getLevel_exp_end() {
            return level_exp_end;
        }

        public void setLevel_exp_end(String level_exp_end) {
            this.level_exp_end = level_exp_end;
        }

        public String getUser_exp() {
            return user_exp;
        }

        public void setUser_exp(String user_exp) {
            this.user_exp = user_exp;
        }

        /**
         * Nothing in this class derives this value from level_exp_start, level_exp_end and
         * user_exp. The progress is whatever was set or unparcelled, so the four values can
         * disagree.
         */
        public float getUpgrade_progress() {
            return upgrade_progress;
        }

        public void setUpgrade_progress(float upgrade_progress) {
            this.upgrade_progress = upgrade_progress;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it also
         * changes what writeToParcel will emit.
         */
        public List<MyRelationModel.ListBean> getUser_intimacys() {
            return user_intimacys;
        }

        public void setUser_intimacys(List<MyRelationModel.ListBean> user_intimacys) {
            this.user_intimacys = user_intimacys;
        }

        /**
         * The my_user_ fields come after upgrade_progress in the parcel even though their
         * accessors are placed last here; only the order inside the constructor and writeToParcel
         * matters.
         */
        public String getMy_user_id() {
            return my_user_id;
        }

        public void setMy_user_id(String my_user_id) {
            this.my_user_id = my_user_id;
        }

        public String getMy_user_nickname() {
            return my_user_nickname;
        }

        public void setMy_user_nickname(String my_user_nickname) {
            this.my_user_nickname = my_user_nickname;
        }

        public String getMy_user_avatar() {
            return my_user_avatar;
        }

        public void setMy_user_avatar(String my_user_avatar) {
            this.my_user_avatar = my_user_avatar;
        }

        public String getLevel_icon_prev() {
            return level_icon_prev;
        }

        public void setLevel_icon_prev(String level_icon_prev) {
            this.level_icon_prev = level_icon_prev;
        }

        public String getLevel_icon_next() {
            return level_icon_next;
        }

        public void setLevel_icon_next(String level_icon_next) {
            this.level_icon_next = level_icon_next;
        }
    }
}
