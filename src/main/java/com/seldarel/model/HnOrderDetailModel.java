/*
 * Holds an order detail response: a BaseResponseModel carrying one DBean in d. DBean stores 39
 * order, user, skill, refund and timing values; 38 are Strings and order_count_down_duration is
 * the only int. DBean implements Parcelable, so it can be passed through a Parcel or built empty
 * and filled through setters. writeToParcel and the Parcel constructor list the fields in one
 * shared sequence that differs from declaration order. Keeping those two lists matched is the main
 * rule when changing the class.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnOrderDetailModel extends BaseResponseModel {


    /**
     * Starts as null; getD returns it unchanged, so callers must check it before reading order
     * values.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Has both a public no-argument constructor and a Parcel constructor, so it can start empty
     * and be filled through setters, or be rebuilt from a Parcel.
     */
    public static class DBean implements Parcelable {

        /**
         * Declaration order is not Parcel order. user_number, technician_id, user_avatar,
         * user_gender and skill_icon are declared much further down, yet they are written and read
         * among the first eleven values.
         */
        private String order_id;
        private String order_number;
        private String order_status;
        private String user_id;
        private String user_nickname;
        private String skill_name;
        private String skill_single_unit;
        private String order_single_coin;
        private String order_count;

        private String order_appointment_time;
        private String order_create_time;
        private String order_coin;
        private String order_dot;
        private String order_finish_coin;
        private String order_get_dot;
        private String finish_count;
        private String refund_category;
        private String refund_coin;
        private String refund_reason;
        private String refund_remark;
        private String refund_status;
        private String refund_refuse_reason;
        private String refund_refuse_remark;
        private String refund_update_time;
        /**
         * The flag is a String, but the duration is an int. So the duration reads 0 when unset and
         * is parcelled with writeInt and readInt rather than the string calls used for every other
         * field.
         */
        private String order_count_down_flg;
        private int order_count_down_duration;
        private String skill_id;
        private String order_phone;
        private String order_remark;
        private String order_accompany_type;
        private String order_skill_unit;
        private String order_start_time;
        private String order_finish_time;
        private String order_cancel_desc;

        public String getOrder_cancel_desc() {
            return order_cancel_desc;
        }

        public void setOrder_cancel_desc(String order_cancel_desc) {
            this.order_cancel_desc = order_cancel_desc;
        }

        public String getOrder_start_time() {
            return order_start_time;
        }

        public void setOrder_start_time(String order_start_time) {
            this.order_start_time = order_start_time;
        }

        public String getOrder_finish_time() {
            return order_finish_time;
        }

        public void setOrder_finish_time(String order_finish_time) {
            this.order_finish_time = order_finish_time;
        }

        public String getOrder_accompany_type() {
            return order_accompany_type;
        }

        public void setOrder_accompany_type(String order_accompany_type) {
            this.order_accompany_type = order_accompany_type;
        }

        public String getOrder_skill_unit() {
            return order_skill_unit;
        }

        public void setOrder_skill_unit(String order_skill_unit) {
            this.order_skill_unit = order_skill_unit;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public String getOrder_phone() {
            return order_phone;
        }

        public void setOrder_phone(String order_phone) {
            this.order_phone = order_phone;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        public String getOrder_count_down_flg() {
            return order_count_down_flg;
        }

        public void setOrder_count_down_flg(String order_count_down_flg) {
            this.order_count_down_flg = order_count_down_flg;
        }

        /**
         * Returns 0 both for an explicit zero and for a duration that was never set.
         */
        public int getOrder_count_down_duration() {
            return order_count_down_duration;
        }

        public void setOrder_count_down_duration(int order_count_down_duration) {
            this.order_count_down_duration = order_count_down_duration;
        }

        public String getRefund_update_time() {
            return refund_update_time;
        }

        public void setRefund_update_time(String refund_update_time) {
            this.refund_update_time = refund_update_time;
        }

        public String getRefund_refuse_reason() {
            return refund_refuse_reason;
        }

        public void setRefund_refuse_reason(String refund_refuse_reason) {
            this.refund_refuse_reason = refund_refuse_reason;
        }

        public String getRefund_refuse_remark() {
            return refund_refuse_remark;
        }

        public void setRefund_refuse_remark(String refund_refuse_remark) {
            this.refund_refuse_remark = refund_refuse_remark;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        /**
         * These five fields sit after many accessors, but their place here has no effect on the
         * Parcel layout; only their position in writeToParcel and the Parcel constructor matters.
         */
        private String user_number;
        private String user_gender;
        private String technician_id;
        private String user_avatar;

        private String skill_icon;

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getTechnician_id() {
            return technician_id;
        }

        public void setTechnician_id(String technician_id) {
            this.technician_id = technician_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getSkill_icon() {
            return skill_icon;
        }

        public void setSkill_icon(String skill_icon) {
            this.skill_icon = skill_icon;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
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

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }

        /**
         * Coin, count and dot values are all Strings, so any sum or comparison between them needs
         * parsing by the caller.
         */
        public String getOrder_single_coin() {
            return order_single_coin;
        }

        public void setOrder_single_coin(String order_single_coin) {
            this.order_single_coin = order_single_coin;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getOrder_appointment_time() {
            return order_appointment_time;
        }

        public void setOrder_appointment_time(String order_appointment_time) {
            this.order_appointment_time = order_appointment_time;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public String getOrder_coin() {
            return order_coin;
        }

        public void setOrder_coin(String order_coin) {
            this.order_coin = order_coin;
        }

        public String getOrder_dot() {
            return order_dot;
        }

        public void setOrder_dot(String order_dot) {
            this.order_dot = order_dot;
        }

        public String getOrder_finish_coin() {
            return order_finish_coin;
        }

        public void setOrder_finish_coin(String order_finish_coin) {
            this.order_finish_coin = order_finish_coin;
        }

        public String getOrder_get_dot() {
            return order_get_dot;
        }

        public void setOrder_get_dot(String order_get_dot) {
            this.order_get_dot = order_get_dot;
        }

        public String getFinish_count() {
            return finish_count;
        }

        public void setFinish_count(String finish_count) {
            this.finish_count = finish_count;
        }

        /**
         * The refund fields are independent Strings; nothing in this class ties refund_status to
         * the other refund values.
         */
        public String getRefund_category() {
            return refund_category;
        }

        public void setRefund_category(String refund_category) {
            this.refund_category = refund_category;
        }

        public String getRefund_coin() {
            return refund_coin;
        }

        public void setRefund_coin(String refund_coin) {
            this.refund_coin = refund_coin;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public String getRefund_remark() {
            return refund_remark;
        }

        public void setRefund_remark(String refund_remark) {
            this.refund_remark = refund_remark;
        }


        /**
         * 0 means no file descriptors are flattened into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 38 strings and one int in a fixed sequence, and the Parcel constructor reads the
         * same 39 values in the same sequence. Parcel entries carry no field names, so a value
         * read at the wrong position lands in a neighbouring field. Reading the int with
         * readString, or a string with readInt, would also misread every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_id);
            dest.writeString(order_number);
            dest.writeString(order_status);
            dest.writeString(user_id);
            dest.writeString(user_number);
            dest.writeString(technician_id);
            dest.writeString(user_nickname);
            dest.writeString(user_avatar);
            dest.writeString(user_gender);
            dest.writeString(skill_name);
            dest.writeString(skill_icon);
            dest.writeString(skill_single_unit);
            dest.writeString(order_single_coin);
            dest.writeString(order_count);
            dest.writeString(order_appointment_time);
            dest.writeString(order_create_time);
            dest.writeString(order_coin);
            dest.writeString(order_dot);
            dest.writeString(order_finish_coin);
            dest.writeString(order_get_dot);
            dest.writeString(finish_count);
            dest.writeString(refund_category);
            dest.writeString(refund_coin);
            dest.writeString(refund_reason);
            dest.writeString(refund_remark);
            dest.writeString(refund_status);
            dest.writeString(refund_refuse_reason);
            dest.writeString(refund_refuse_remark);
            dest.writeString(refund_update_time);
            dest.writeString(order_count_down_flg);
            // The only int in the sequence sits 31st, between order_count_down_flg at 30th and
            // skill_id at 32nd, and it must be read with readInt at that same position.
            dest.writeInt(order_count_down_duration);
            dest.writeString(skill_id);
            dest.writeString(order_phone);
            dest.writeString(order_remark);
            dest.writeString(order_accompany_type);
            dest.writeString(order_skill_unit);
            dest.writeString(order_start_time);
            dest.writeString(order_finish_time);
            // Last entry written; a field appended after it must also be read after
            // order_cancel_desc at the end of the Parcel constructor.
            dest.writeString(order_cancel_desc);
        }

        /**
         * Android finds this static field by name when it unparcels a DBean; newArray returns an
         * array of nulls of the requested size.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel in) {
                return new DBean(in);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        /**
         * Leaves every String null and the duration 0. It has to be written out because declaring
         * the Parcel constructor removes the implicit default one.
         */
        public DBean() {
        }

        /**
         * Mirrors writeToParcel entry for entry. Example: with order_id "A" and user_number "B",
         * the Parcel holds "A", then order_number, order_status and user_id, then "B" fifth.
         * user_number gets "B" back only because both methods place it fifth.
         */
        protected DBean(Parcel in) {
            order_id = in.readString();
            order_number = in.readString();
            order_status = in.readString();
            user_id = in.readString();
            user_number = in.readString();
            technician_id = in.readString();
            user_nickname = in.readString();
            user_avatar = in.readString();
            user_gender = in.readString();
            skill_name = in.readString();
            skill_icon = in.readString();
            skill_single_unit = in.readString();
            order_single_coin = in.readString();
            order_count = in.readString();
            order_appointment_time = in.readString();
            order_create_time = in.readString();
            order_coin = in.readString();
            order_dot = in.readString();
            order_finish_coin = in.readString();
            order_get_dot = in.readString();
            finish_count = in.readString();
            refund_category = in.readString();
            refund_coin = in.readString();
            refund_reason = in.readString();
            refund_remark = in.readString();
            refund_status = in.readString();
            refund_refuse_reason = in.readString();
            refund_refuse_remark = in.readString();
            refund_update_time = in.readString();
            order_count_down_flg = in.readString();
            // Read as an int at the 31st position, matching the writeInt in writeToParcel.
            order_count_down_duration = in.readInt();
            skill_id = in.readString();
            order_phone = in.readString();
            order_remark = in.readString();
            order_accompany_type = in.readString();
            order_skill_unit = in.readString();
            order_start_time = in.readString();
            order_finish_time = in.readString();
            order_cancel_desc = in.readString();
        }
    }
}
