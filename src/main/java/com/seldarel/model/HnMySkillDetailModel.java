/*
 * Holds the skill detail response: a BaseResponseModel that carries one DBean in d. DBean groups a
 * technician's text, media and status strings with two lists, one of price entries and one of tag
 * entries. Nearly every accessor stores or returns its field unchanged; getTechnician_intro is the
 * exception and turns a null or empty intro into "". Only the price entries implement Parcelable,
 * written through writeToParcel and rebuilt through CREATOR. DBean and the tag entries cannot be
 * passed in a Parcel.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 我的服务：技能详情
 */

public class HnMySkillDetailModel extends BaseResponseModel {

    /**
     * Starts as null, and getD returns it as stored, so callers must handle a response whose
     * payload was never set.
     */
    private DBean d;


    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Every scalar field is a String, so any parsing into numbers or booleans is left to the
     * caller; the class itself holds no logic beyond getTechnician_intro.
     */
    public static class DBean {

        private String technician_voice_intro;
        private String technician_voice_duration;
        private String technician_intro;
        private String technician_user_top_flg;
        private String skill_name;
        private String technician_screenshot;
        private String technician_cover;
        private String skill_subtitle;
        private String technician_update_status;
        private String technician_coin;
        private String skill_single_unit;
        private String technician_service_info;
        private String technician_title;
        /**
         * Both lists start as null, and the getters return the stored reference, so changes made
         * through a returned list show up in this object.
         */
        private List<SkillPriceListBean> skill_price_list;
        private List<SkillTagsBean> skill_tags;

        public List<SkillTagsBean> getSkill_tags() {
            return skill_tags;
        }

        public void setSkill_tags(List<SkillTagsBean> skill_tags) {
            this.skill_tags = skill_tags;
        }

        public String getTechnician_service_info() {
            return technician_service_info;
        }

        public void setTechnician_service_info(String technician_service_info) {
            this.technician_service_info = technician_service_info;
        }

        public String getTechnician_title() {
            return technician_title;
        }

        public void setTechnician_title(String technician_title) {
            this.technician_title = technician_title;
        }

        public String getSkill_subtitle() {
            return skill_subtitle;
        }

        public void setSkill_subtitle(String skill_subtitle) {
            this.skill_subtitle = skill_subtitle;
        }

        public String getTechnician_cover() {
            return technician_cover;
        }

        public void setTechnician_cover(String technician_cover) {
            this.technician_cover = technician_cover;
        }

        public String getTechnician_update_status() {
            return technician_update_status;
        }

        public void setTechnician_update_status(String technician_update_status) {
            this.technician_update_status = technician_update_status;
        }

        public String getTechnician_coin() {
            return technician_coin;
        }

        public void setTechnician_coin(String technician_coin) {
            this.technician_coin = technician_coin;
        }

        public String getTechnician_voice_intro() {
            return technician_voice_intro;
        }

        public void setTechnician_voice_intro(String technician_voice_intro) {
            this.technician_voice_intro = technician_voice_intro;
        }

        public String getTechnician_voice_duration() {
            return technician_voice_duration;
        }

        public void setTechnician_voice_duration(String technician_voice_duration) {
            this.technician_voice_duration = technician_voice_duration;
        }

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string, so both give "", while
         * a value of " " (one space) is not empty and comes back as " ". Callers of this getter
         * never receive null, unlike callers of the other getters.
         */
        public String getTechnician_intro() {
            if (TextUtils.isEmpty(technician_intro)) {
                return "";
            }
            return technician_intro;
        }

        public void setTechnician_intro(String technician_intro) {
            this.technician_intro = technician_intro;
        }

        public String getTechnician_user_top_flg() {
            return technician_user_top_flg;
        }

        public void setTechnician_user_top_flg(String technician_user_top_flg) {
            this.technician_user_top_flg = technician_user_top_flg;
        }

        public String getTechnician_screenshot() {
            return technician_screenshot;
        }

        public void setTechnician_screenshot(String technician_screenshot) {
            this.technician_screenshot = technician_screenshot;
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

        public List<SkillPriceListBean> getSkill_price_list() {
            return skill_price_list;
        }

        public void setSkill_price_list(List<SkillPriceListBean> skill_price_list) {
            this.skill_price_list = skill_price_list;
        }

        /**
         * Holds one price string and can travel in a Parcel; its only constructor takes a Parcel,
         * so it has no no-argument constructor.
         */
        public static class SkillPriceListBean implements Parcelable {

            private String skill_price;

            /**
             * Reads exactly one string, matching the single writeString in writeToParcel. A new
             * field needs a read here and a write there, at the same position in both.
             */
            protected SkillPriceListBean(Parcel in) {
                skill_price = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(skill_price);
            }

            /**
             * Android finds this static field by name when it rebuilds the object;
             * createFromParcel hands the Parcel to the constructor, and newArray returns an array
             * of the requested size filled with nulls.
             */
            public static final Creator<SkillPriceListBean> CREATOR = new Creator<SkillPriceListBean>() {
                @Override
                public SkillPriceListBean createFromParcel(Parcel in) {
                    return new SkillPriceListBean(in);
                }

                @Override
                public SkillPriceListBean[] newArray(int size) {
                    return new SkillPriceListBean[size];
                }
            };

            public String getSkill_price() {
                return skill_price;
            }

            @Override
            public int describeContents() {
                // 0 means the flattened contents hold no file descriptors.
                return 0;
            }

            public void setSkill_price(String skill_price) {
                this.skill_price = skill_price;
            }
        }


        /**
         * Two plain strings with no Parcel support. select is text, not a boolean, so any test of
         * it is a string comparison made by the caller.
         */
        public static class SkillTagsBean {
            private String select;
            private String text;

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
