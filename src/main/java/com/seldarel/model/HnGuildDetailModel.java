/*
 * Holds an organization detail response. Payload d carries organization strings, role and exit
 * fields, and lists of member and room beans. The derived checks live on the beans: DBean.isAdmin
 * reads organization_user_role, the member bean's isAdmin and setAdminState read and write
 * user_role as "100" or "0", and isRedEnvelopeRight tests a "Y" flag. Three DBean getters turn a
 * null or empty name, cover or manifesto into "" and store it, while every other field is returned
 * as stored and may be null.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 公会详情
 */
public class HnGuildDetailModel extends BaseResponseModel {

    /**
     * Null until assigned. Every accessor and check below lives on DBean, so callers must
     * null-check getD() first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String organization_id;
        private String organization_user_id;
        private String organization_name;
        private String organization_cover;
        private String organization_manifesto;
        private String organization_create_time;
        private String organization_level;
        private String organization_level_icon;
        private String apply_for_status;


        /**
         * Read by isAdmin, which treats only the exact string "1" as true. The is_admin and
         * is_show_admin_role strings below are separate fields that isAdmin never reads, so they
         * can disagree with it if the payload sets them differently.
         */
        private String organization_user_role;
        private String is_admin;
        private String is_show_admin_role;
        private String exit_desc;
        private String exit_day_desc;
        /**
         * The only primitive in DBean, so it reads 0 rather than null when never assigned. An
         * absent value is therefore indistinguishable from an explicit 0.
         */
        private int exit_pay_coin;
        /**
         * Both lists keep the order they were stored in and stay null when absent, since no getter
         * substitutes an empty list.
         */
        private List<OrganizationUserListBean> organization_user_list;
        private List<OrganizationRoomListBean> organization_room_list;

        public String getExit_day_desc() {
            return exit_day_desc;
        }

        public void setExit_day_desc(String exit_day_desc) {
            this.exit_day_desc = exit_day_desc;
        }

        public String getOrganization_user_role() {
            return organization_user_role;
        }

        public void setOrganization_user_role(String organization_user_role) {
            this.organization_user_role = organization_user_role;
        }

        public int getExit_pay_coin() {
            return exit_pay_coin;
        }

        /** 是否公会管理员
         */
        public boolean isAdmin() {
            // The literal is the receiver of equals, so a null organization_user_role returns
            // false instead of throwing. Values such as "0" or "100" also return false.
            return "1".equals(organization_user_role);
        }

        public void setExit_pay_coin(int exit_pay_coin) {
            this.exit_pay_coin = exit_pay_coin;
        }


        public String getExit_desc() {
            return exit_desc;
        }

        public void setExit_desc(String exit_desc) {
            this.exit_desc = exit_desc;
        }

        public String getOrganization_id() {
            return organization_id;
        }

        public void setOrganization_id(String organization_id) {
            this.organization_id = organization_id;
        }

        public String getOrganization_user_id() {
            return organization_user_id;
        }

        public void setOrganization_user_id(String organization_user_id) {
            this.organization_user_id = organization_user_id;
        }

        public String getOrganization_name() {
            // TextUtils.isEmpty is true for both null and "", so a null name is replaced by "" and
            // written back to the field. Later calls return that same "" until a setter puts null
            // back. The getter therefore changes state the first time it sees null.
            if (TextUtils.isEmpty(organization_name)) organization_name = "";
            return organization_name;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        public String getOrganization_cover() {
            // Uses the same normalisation as the name, so string operations on the returned cover
            // cannot hit null. An empty string is simply rewritten as itself.
            if (TextUtils.isEmpty(organization_cover)) organization_cover = "";
            return organization_cover;
        }

        public void setOrganization_cover(String organization_cover) {
            this.organization_cover = organization_cover;
        }

        public String getOrganization_manifesto() {
            // A null manifesto is turned into "" and stored, so a text view given this value never
            // receives null.
            if (TextUtils.isEmpty(organization_manifesto)) organization_manifesto = "";
            return organization_manifesto;
        }

        public void setOrganization_manifesto(String organization_manifesto) {
            this.organization_manifesto = organization_manifesto;
        }

        public String getOrganization_create_time() {
            return organization_create_time;
        }

        public void setOrganization_create_time(String organization_create_time) {
            this.organization_create_time = organization_create_time;
        }

        public String getOrganization_level() {
            return organization_level;
        }

        public void setOrganization_level(String organization_level) {
            this.organization_level = organization_level;
        }

        public String getOrganization_level_icon() {
            return organization_level_icon;
        }

        public void setOrganization_level_icon(String organization_level_icon) {
            this.organization_level_icon = organization_level_icon;
        }

        public String getApply_for_status() {
            return apply_for_status;
        }

        public void setApply_for_status(String apply_for_status) {
            this.apply_for_status = apply_for_status;
        }

        public List<OrganizationUserListBean> getOrganization_user_list() {
            return organization_user_list;
        }

        public void setOrganization_user_list(List<OrganizationUserListBean> organization_user_list) {
            this.organization_user_list = organization_user_list;
        }

        public List<OrganizationRoomListBean> getOrganization_room_list() {
            return organization_room_list;
        }

        public void setOrganization_room_list(List<OrganizationRoomListBean> organization_room_list) {
            this.organization_room_list = organization_room_list;
        }

        public String getIs_show_admin_role() {
            return is_show_admin_role;
        }

        public void setIs_show_admin_role(String is_show_admin_role) {
            this.is_show_admin_role = is_show_admin_role;
        }

        public String getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(String is_admin) {
            this.is_admin = is_admin;
        }

        /**
         * One member entry. Its helpers turn two string fields into booleans. setAdminState writes
         * user_role only as "100" or "0", the two values the field comment lists, while
         * setUser_role accepts any string.
         */
        public static class OrganizationUserListBean {

            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String is_leader;
            private String organization_red_envelope_flag;
            private String is_show_red_envelope_role;
            private String enable_admin;
            private String user_role;//100 代表协管 0 代表普通成员

            public String getEnable_admin() {
                return enable_admin;
            }

            public void setEnable_admin(String enable_admin) {
                this.enable_admin = enable_admin;
            }

            public String getUser_role() {
                return user_role;
            }

            public void setUser_role(String user_role) {
                this.user_role = user_role;
            }

            public String getUser_id() {
                return user_id;
            }

            /**是否公会协管
             */
            public boolean isAdmin(){
                // Only the exact string "100" counts. A null role, "0", or even "100 " with a
                // trailing space returns false, because equals is exact.
                return "100".equals(user_role);
            }

            public void setAdminState(boolean isAdmin){
                // Converts through String.valueOf, so true stores "100" and false stores "0". As a
                // round trip, setAdminState(true) followed by isAdmin() gives true. Any earlier
                // role value is overwritten.
                user_role = String.valueOf(isAdmin ? 100 : 0);
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getIs_leader() {
                return is_leader;
            }

            public void setIs_leader(String is_leader) {
                this.is_leader = is_leader;
            }

            public String getOrganization_red_envelope_flag() {
                return organization_red_envelope_flag;
            }

            public void setOrganization_red_envelope_flag(String organization_red_envelope_flag) {
                this.organization_red_envelope_flag = organization_red_envelope_flag;
            }

            public boolean isRedEnvelopeRight(){
                String rightStr=getOrganization_red_envelope_flag();
                // equalsIgnoreCase makes both "Y" and "y" count. Null returns false because the
                // literal is the receiver, and any other text such as "N" also returns false.
                // is_show_red_envelope_role is not consulted.
                return "Y".equalsIgnoreCase(rightStr);
            }

            public String getIs_show_red_envelope_role() {
                return is_show_red_envelope_role;
            }

            public void setIs_show_red_envelope_role(String is_show_red_envelope_role) {
                this.is_show_red_envelope_role = is_show_red_envelope_role;
            }
        }

        /**
         * One room entry. All seven fields are strings with no defaults or normalisation, so the
         * two flag fields are returned exactly as stored and may be null.
         */
        public static class OrganizationRoomListBean {

            private String room_id;
            private String room_number;
            private String room_name;
            private String room_cover;
            private String room_cover_gif;
            private String room_auth_flg;
            private String room_open_flg;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_number() {
                return room_number;
            }

            public void setRoom_number(String room_number) {
                this.room_number = room_number;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }
        }
    }
}
