/*
 * Wraps a parsed response whose single payload, a DBean, holds two URL strings, a has_relation
 * string and a list of ListBean entries. Each ListBean keeps all of its values as Strings and
 * implements Parcelable, so its fields are written to and read from a Parcel in one fixed order.
 * Several getters reshape values for display instead of returning them raw. Empty URLs get
 * placeholders that are stored back, nicknames longer than four characters are cut in place, and
 * the remaining-time text is built from the day and hour counts.
 */
package com.bellenor.live.ui.relationship.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * The payload lives in d, which stays null until setD assigns it, so callers must check getD
 * before reaching the list.
 */
public class HnRelationShipListModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Values arrive only through setters; the two URL getters below write defaults back into their
     * fields, so reading them can change the object.
     */
    public static class DBean {

        private String space_url;
        private String rule_url;

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so either one is replaced by "-" and
         * stored, and every later read returns "-" too.
         */
        public String getSpace_url() {
            if (TextUtils.isEmpty(space_url)){
                space_url="-";
            }
            return space_url;
        }

        public void setSpace_url(String space_url) {
            this.space_url = space_url;
        }

        /**
         * Reads rule_url despite its name, paired with setPlay_instructions; a null value is
         * normalized to "" and stored, so this getter never returns null.
         */
        public String getPlay_instructions() {
            if (TextUtils.isEmpty(rule_url)){
                rule_url="";
            }
            return rule_url;
        }

        public void setPlay_instructions(String rule_url) {
            this.rule_url = rule_url;
        }

        /**
         * Kept as the raw String from the response; nothing in this class parses or checks it.
         */
        private String has_relation;
        /**
         * getList returns this same reference, so a caller that edits the returned list changes
         * the model, and it is null if never set.
         */
        private List<ListBean> list;

        public String getHas_relation() {
            return has_relation;
        }

        public void setHas_relation(String has_relation) {
            this.has_relation = has_relation;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All 24 fields are Strings, including levels, experience values and durations, so any
         * arithmetic on them needs parsing first.
         */
        public static class ListBean implements Parcelable {
            /**
             * Reads the 24 strings in exactly the order writeToParcel writes them, which is not
             * the declaration order (user_id is declared first but read tenth). Any added or moved
             * field must change both methods identically, or every later value lands in the wrong
             * field.
             */
            protected ListBean(Parcel in) {
                user_intimacy_id = in.readString();
                user_intimacy_user_id = in.readString();
                user_intimacy_to_user_id = in.readString();
                user_intimacy_create_time = in.readString();
                user_intimacy_category_id = in.readString();
                user_intimacy_declaration = in.readString();
                user_intimacy_intimacy_value = in.readString();
                sort = in.readString();
                intimacy_category_name = in.readString();
                user_id = in.readString();
                user_nickname = in.readString();
                user_avatar = in.readString();
                build_duration = in.readString();
                build_day_duration = in.readString();
                build_hour_duration = in.readString();
                user_level = in.readString();
                level_exp_start = in.readString();
                level_exp_end = in.readString();
                user_exp = in.readString();
                upgrade_progress = in.readString();
                intimacy_category_avatar = in.readString();
                intimacy_category_text_color = in.readString();
                intimacy_category_bg_color = in.readString();
                intimacy_category_split_coin = in.readString();
            }

            /**
             * Android's Parcelable contract looks up this static field by name to rebuild
             * instances and arrays, so it must stay public static final and named CREATOR.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * Returns 0 because only plain strings are written and no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            private String user_id;
            private String user_intimacy_id;
            private String user_intimacy_user_id;
            private String user_intimacy_to_user_id;
            private String user_intimacy_create_time;
            private String user_intimacy_category_id;
            private String user_intimacy_declaration;
            private String user_intimacy_intimacy_value;
            private String sort;
            private String intimacy_category_name;
            private String user_nickname;
            private String user_avatar;
            private String build_duration;
            private String build_day_duration;
            private String build_hour_duration;
            private String user_level;
            private String level_exp_start;
            private String level_exp_end;
            private String user_exp;
            private String upgrade_progress;
            private String intimacy_category_avatar;

            private String intimacy_category_text_color;
            private String intimacy_category_bg_color;
            private String intimacy_category_split_coin;

            /**
             * Leaves every field null; because the Parcel constructor exists, Java does not supply
             * a no-argument constructor on its own.
             */
            public ListBean() {

            }

            /**
             * Sets only user_intimacy_id and leaves the rest null, so isYongJiu returns false and
             * getDayShowText(false) formats the null durations as "剩余null天null时".
             */
            public ListBean(String user_intimacy_id) {
                this.user_intimacy_id = user_intimacy_id;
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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_intimacy_id() {
                return user_intimacy_id;
            }

            public void setUser_intimacy_id(String user_intimacy_id) {
                this.user_intimacy_id = user_intimacy_id;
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

            public String getUser_intimacy_create_time() {
                return user_intimacy_create_time;
            }

            public void setUser_intimacy_create_time(String user_intimacy_create_time) {
                this.user_intimacy_create_time = user_intimacy_create_time;
            }

            public String getUser_intimacy_category_id() {
                return user_intimacy_category_id;
            }

            public void setUser_intimacy_category_id(String user_intimacy_category_id) {
                this.user_intimacy_category_id = user_intimacy_category_id;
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

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getIntimacy_category_name() {
                return intimacy_category_name;
            }

            public void setIntimacy_category_name(String intimacy_category_name) {
                this.intimacy_category_name = intimacy_category_name;
            }

            /**
             * Nickname shortened to its first 4 characters plus "..."; the stored value is replaced.
             */
            public String getUser_nickname() {
                // The shortened value is written back, so getUserNickName and writeToParcel see it
                // afterwards. Repeated calls give the same result: "abcdefgh" becomes "abcd..." (7
                // chars), and a second call cuts that to "abcd" and appends "..." again.
                if (!TextUtils.isEmpty(user_nickname) && user_nickname.length() > 4) {
                    user_nickname = user_nickname.substring(0, 4) + "...";
                }
                return user_nickname;
            }

            /**
             * Returns the field without shortening, but it holds the full name only until
             * getUser_nickname has run on this object.
             */
            public String getUserNickName() {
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
             * A remaining hour count of "-1" marks a permanent relation.
             */
            public boolean isYongJiu() {
                // Putting the literal first means a null build_hour_duration gives false instead
                // of throwing.
                return "-1".equals(build_hour_duration);
            }

            /**
             * isShowBoxes only decides whether the text is wrapped in dashes; the permanent case
             * shows 永久 ("permanent") in place of any counts.
             */
            public String getDayShowText(boolean isShowBoxes ) {
                if (isYongJiu()) {
                    return isShowBoxes ? "-  永久  -" : "永久";
                } else {
                    if (isShowBoxes){
                        // %1s sets a minimum width of one, not an argument index, so day and hour
                        // fill the two slots in order. Day "3" and hour "12" give "- 剩余3天12时 -",
                        // an empty value is padded to one space, and null prints as "null".
                        return String.format("- 剩余%1s天%2s时 -", build_day_duration, build_hour_duration);
                    }else {
                        // Same layout without the dashes, e.g. "剩余3天12时".
                        return String.format("剩余%1s天%2s时", build_day_duration, build_hour_duration);
                    }

                }

            }

            public String getBuild_day_duration() {
                return build_day_duration;
            }

            public void setBuild_day_duration(String build_day_duration) {
                this.build_day_duration = build_day_duration;
            }

            /**
             * Both isYongJiu and getDayShowText read this field, so the "-1" marker has to be kept
             * here and not in build_day_duration.
             */
            public String getBuild_hour_duration() {
                return build_hour_duration;
            }

            public void setBuild_hour_duration(String build_hour_duration) {
                this.build_hour_duration = build_hour_duration;
            }

            public String getBuild_duration() {
                return build_duration;
            }

            public void setBuild_duration(String build_duration) {
                this.build_duration = build_duration;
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

            public String getUpgrade_progress() {
                return upgrade_progress;
            }

            public void setUpgrade_progress(String upgrade_progress) {
                this.upgrade_progress = upgrade_progress;
            }

            /**
             * flags is not used because only strings are written. The sequence must stay identical
             * to the Parcel constructor, and user_nickname is written as currently stored, so a
             * name already cut by getUser_nickname is parceled in its shortened form.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_intimacy_id);
                dest.writeString(user_intimacy_user_id);
                dest.writeString(user_intimacy_to_user_id);
                dest.writeString(user_intimacy_create_time);
                dest.writeString(user_intimacy_category_id);
                dest.writeString(user_intimacy_declaration);
                dest.writeString(user_intimacy_intimacy_value);
                dest.writeString(sort);
                dest.writeString(intimacy_category_name);
                dest.writeString(user_id);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
                dest.writeString(build_duration);
                dest.writeString(build_day_duration);
                dest.writeString(build_hour_duration);
                dest.writeString(user_level);
                dest.writeString(level_exp_start);
                dest.writeString(level_exp_end);
                dest.writeString(user_exp);
                dest.writeString(upgrade_progress);
                dest.writeString(intimacy_category_avatar);
                dest.writeString(intimacy_category_text_color);
                dest.writeString(intimacy_category_bg_color);
                dest.writeString(intimacy_category_split_coin);
            }
        }
    }
}
