/*
 * Holds a title, a url and a list of skill entries, where each ListBean has fifteen string fields.
 * ListBean implements Parcelable: writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, with CREATOR calling that constructor. The write
 * calls and read calls must therefore stay aligned. getSkill_slogan is the only getter with logic:
 * it turns each "**" in the slogan into a line break and stores the result back in the field.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class HnSkillAllCateModel extends BaseResponseModel {

    /**
     * Null until setD runs.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * The list may be null or empty. Nothing here checks it or the two strings beside it.
     */
    public static class DBean {
        private String title;
        private String question_url;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestion_url() {
            return question_url;
        }

        public void setQuestion_url(String question_url) {
            this.question_url = question_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A skill entry that can be put into an Android Parcel, for example in an Intent extra or
         * a Bundle. All of its state is the fifteen strings below.
         */
        public static class ListBean implements Parcelable {
            private String skill_id;
            private String skill_name;
            private String skill_icon_v2;
            private String skill_icon_v3;
            private String skill_slogan;
            private String skill_index_position;
            private String skill_text_color;
            private String skill_detail_img;
            private String skill_detail_bg_color;
            private String skill_text_detail;
            private String skill_tags;
            private String skill_image_required_flg;
            private String certification_flg;
            private String skill_diagram;
            private String skill_intro;

            public String getSkill_intro() {
                return skill_intro;
            }

            public void setSkill_intro(String skill_intro) {
                this.skill_intro = skill_intro;
            }

            public String getSkill_diagram() {
                return skill_diagram;
            }

            public void setSkill_diagram(String skill_diagram) {
                this.skill_diagram = skill_diagram;
            }

            public String getCertification_flg() {
                return certification_flg;
            }

            public void setCertification_flg(String certification_flg) {
                this.certification_flg = certification_flg;
            }

            public String getSkill_id() {
                return skill_id;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getSkill_icon_v2() {
                return skill_icon_v2;
            }

            public void setSkill_icon_v2(String skill_icon_v2) {
                this.skill_icon_v2 = skill_icon_v2;
            }

            public String getSkill_icon_v3() {
                return skill_icon_v3;
            }

            public void setSkill_icon_v3(String skill_icon_v3) {
                this.skill_icon_v3 = skill_icon_v3;
            }

            public String getSkill_slogan() {
                // TextUtils.isEmpty covers both null and "", so neither reaches contains. Example:
                // "Fast**Cheap" becomes Fast, a line break, then Cheap.
                if (!TextUtils.isEmpty(skill_slogan)) {
                    if (skill_slogan.contains("**")) {
                        // String.replace swaps every non-overlapping match from the left, so
                        // "a***b" becomes "a", a line break, then "*b". The result is written back
                        // into the field, so later calls find no "**" and return it unchanged.
                        // writeToParcel sends this converted form once the getter has run, and the
                        // raw form before that.
                        skill_slogan = skill_slogan.replace("**", "\n");
                    }
                }
                return skill_slogan;
            }

            public void setSkill_slogan(String skill_slogan) {
                this.skill_slogan = skill_slogan;
            }

            public String getSkill_index_position() {
                return skill_index_position;
            }

            public void setSkill_index_position(String skill_index_position) {
                this.skill_index_position = skill_index_position;
            }

            public String getSkill_text_color() {
                return skill_text_color;
            }

            public void setSkill_text_color(String skill_text_color) {
                this.skill_text_color = skill_text_color;
            }

            public String getSkill_detail_img() {
                return skill_detail_img;
            }

            public void setSkill_detail_img(String skill_detail_img) {
                this.skill_detail_img = skill_detail_img;
            }

            public String getSkill_detail_bg_color() {
                return skill_detail_bg_color;
            }

            public void setSkill_detail_bg_color(String skill_detail_bg_color) {
                this.skill_detail_bg_color = skill_detail_bg_color;
            }

            public String getSkill_text_detail() {
                return skill_text_detail;
            }

            public void setSkill_text_detail(String skill_text_detail) {
                this.skill_text_detail = skill_text_detail;
            }

            public String getSkill_tags() {
                return skill_tags;
            }

            public void setSkill_tags(String skill_tags) {
                this.skill_tags = skill_tags;
            }

            public String getSkill_image_required_flg() {
                return skill_image_required_flg;
            }

            public void setSkill_image_required_flg(String skill_image_required_flg) {
                this.skill_image_required_flg = skill_image_required_flg;
            }

            @Override
            public int describeContents() {
                // No field holds a file descriptor, so there are no special content flags to
                // report.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is the format: each writeString must match the readString at the
                // same position in the Parcel constructor. A new field has to be added to both at
                // the same spot. Null strings are written and read back as null.
                dest.writeString(this.skill_id);
                dest.writeString(this.skill_name);
                dest.writeString(this.skill_icon_v2);
                dest.writeString(this.skill_icon_v3);
                dest.writeString(this.skill_slogan);
                dest.writeString(this.skill_index_position);
                dest.writeString(this.skill_text_color);
                dest.writeString(this.skill_detail_img);
                dest.writeString(this.skill_detail_bg_color);
                dest.writeString(this.skill_text_detail);
                dest.writeString(this.skill_tags);
                dest.writeString(this.skill_image_required_flg);
                dest.writeString(this.certification_flg);
                dest.writeString(this.skill_diagram);
                dest.writeString(this.skill_intro);
            }

            /**
             * Used where an entry is built empty and filled through setters.
             */
            public ListBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them. Because every field
             * is a String, a mismatch would put values in the wrong fields without any error.
             */
            protected ListBean(Parcel in) {
                this.skill_id = in.readString();
                this.skill_name = in.readString();
                this.skill_icon_v2 = in.readString();
                this.skill_icon_v3 = in.readString();
                this.skill_slogan = in.readString();
                this.skill_index_position = in.readString();
                this.skill_text_color = in.readString();
                this.skill_detail_img = in.readString();
                this.skill_detail_bg_color = in.readString();
                this.skill_text_detail = in.readString();
                this.skill_tags = in.readString();
                this.skill_image_required_flg = in.readString();
                this.certification_flg = in.readString();
                this.skill_diagram = in.readString();
                this.skill_intro = in.readString();
            }

            /**
             * Android looks up this static field by the name CREATOR when rebuilding a ListBean
             * from a Parcel, so it must stay public, static and keep that name.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null, for the caller
                    // to fill.
                    return new ListBean[size];
                }
            };
        }
    }
}
