/*
 * Holds the choices used to prepare a skill order: the user's coin balance, wish tags, gender
 * options, technician levels, and skills with their accompany types and units. DBean, LevelBean
 * and SkillBean are Parcelable so the whole set can be passed between Android components. DBean
 * hands its level and skill lists to the nested CREATORs. SkillBean writes its two inner lists out
 * string by string because their element types are not Parcelable. Each writeToParcel has a
 * matching Parcel constructor, and the pair must handle the same values in the same order.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HnSkillReadyReleaseOrderModel extends BaseResponseModel {

    /**
     * Null until setD assigns it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {

        /**
         * Reads the five values in the order writeToParcel writes them. The typed lists are
         * rebuilt element by element through LevelBean.CREATOR and SkillBean.CREATOR, so each
         * element class must keep its own read and write in step.
         */
        protected DBean(Parcel in) {
            user_coin = in.readString();
            // createStringArrayList pairs with writeStringList, and a list written as null comes
            // back as null rather than empty.
            wish_tag = in.createStringArrayList();
            gender = in.createStringArrayList();
            level = in.createTypedArrayList(LevelBean.CREATOR);
            skill = in.createTypedArrayList(SkillBean.CREATOR);
        }

        /**
         * Platform-required factory for rebuilding DBean; createFromParcel delegates to the
         * protected constructor.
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
         * Stored as a string, so a numeric balance check needs the caller to parse it.
         */
        private String user_coin;
        private List<String> wish_tag;
        private List<String> gender;
        private List<LevelBean> level;
        private List<SkillBean> skill;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order user_coin, wish_tag, gender, level, skill, which the Parcel
         * constructor relies on. writeTypedList writes each element through its own writeToParcel,
         * which is why LevelBean and SkillBean must be Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_coin);
            dest.writeStringList(wish_tag);
            dest.writeStringList(gender);
            dest.writeTypedList(level);
            dest.writeTypedList(skill);
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        /**
         * Returns the field as is, so the result is null when no list was set or the parcel
         * carried a null list.
         */
        public List<String> getWish_tag() {
            return wish_tag;
        }

        public void setWish_tag(List<String> wish_tag) {
            this.wish_tag = wish_tag;
        }

        /**
         * Stores a new empty list when gender is null, so callers always get a list and additions
         * to it stay in the model.
         */
        public List<String> getGender() {
            if(gender == null){
                gender = new ArrayList<>();
            }
            return gender;
        }

        public void setGender(List<String> gender) {
            this.gender = gender;
        }

        public List<LevelBean> getLevel() {
            return level;
        }

        public void setLevel(List<LevelBean> level) {
            this.level = level;
        }

        public List<SkillBean> getSkill() {
            return skill;
        }

        public void setSkill(List<SkillBean> skill) {
            this.skill = skill;
        }

        public static class LevelBean implements Parcelable {
            /**
             * The isCheck field initializer runs before this constructor's body, so the flag read
             * from the parcel is not overwritten by the default false.
             */
            protected LevelBean(Parcel in) {
                technician_level_level = in.readString();
                technician_level_name = in.readString();
                // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
                isCheck = in.readByte() != 0;
            }

            public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
                @Override
                public LevelBean createFromParcel(Parcel in) {
                    return new LevelBean(in);
                }

                @Override
                public LevelBean[] newArray(int size) {
                    return new LevelBean[size];
                }
            };

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            // 是否已经勾选
            private boolean isCheck = false;
            private String technician_level_level;
            private String technician_level_name;

            public String getTechnician_level_level() {
                return technician_level_level;
            }

            public void setTechnician_level_level(String technician_level_level) {
                this.technician_level_level = technician_level_level;
            }

            public String getTechnician_level_name() {
                return technician_level_name;
            }

            public void setTechnician_level_name(String technician_level_name) {
                this.technician_level_name = technician_level_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The two strings come before the flag byte, matching the reads in the Parcel
                // constructor.
                dest.writeString(technician_level_level);
                dest.writeString(technician_level_name);
                dest.writeByte((byte) (isCheck ? 1 : 0));
            }
        }

        /**
         * One skill with its display fields and two lists. SkillAccompanyTypeBean and
         * SkillUnitBean are not Parcelable, so this class writes their strings itself. A count
         * comes before each list, with -1 marking a null list.
         */
        public static class SkillBean implements Parcelable {
            /**
             * Reads the five strings in the same order writeToParcel writes them: id, name, icon,
             * background color, slogan; then the accompany types and the units.
             */
            protected SkillBean(Parcel in) {
                skill_id = in.readString();
                skill_name = in.readString();
                skill_icon_v3 = in.readString();
                skill_detail_bg_color = in.readString();
                skill_slogan  = in.readString();
                // A count of -1 means the list was null when written; the check leaves the field
                // null instead of building an empty list, so null and empty stay distinct across
                // the round trip.
                int accompanyCount = in.readInt();
                if (accompanyCount >= 0) {
                    skill_accompany_type = new ArrayList<>(accompanyCount);
                    for (int i = 0; i < accompanyCount; i++) {
                        // Setter calls follow the write order of name, then id; swapping them
                        // would exchange each entry's name and id.
                        SkillAccompanyTypeBean t = new SkillAccompanyTypeBean();
                        t.setName(in.readString());
                        t.setId(in.readString());
                        skill_accompany_type.add(t);
                    }
                }
                // Same scheme for units, with three strings per entry: the unit's skill id, the
                // unit name, then the unit id.
                int unitCount = in.readInt();
                if (unitCount >= 0) {
                    skill_unit = new ArrayList<>(unitCount);
                    for (int i = 0; i < unitCount; i++) {
                        SkillUnitBean u = new SkillUnitBean();
                        u.setSkill_unit_skill_id(in.readString());
                        u.setSkill_unit_name(in.readString());
                        u.setSkill_unit_id(in.readString());
                        skill_unit.add(u);
                    }
                }
            }

            /**
             * Platform-required factory for rebuilding SkillBean; createFromParcel delegates to
             * the protected constructor.
             */
            public static final Creator<SkillBean> CREATOR = new Creator<SkillBean>() {
                @Override
                public SkillBean createFromParcel(Parcel in) {
                    return new SkillBean(in);
                }

                @Override
                public SkillBean[] newArray(int size) {
                    return new SkillBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(skill_id);
                dest.writeString(skill_name);
                dest.writeString(skill_icon_v3);
                dest.writeString(skill_detail_bg_color);
                dest.writeString(skill_slogan);
                dest.writeInt(skill_accompany_type == null ? -1 : skill_accompany_type.size());
                if (skill_accompany_type != null) {
                    for (SkillAccompanyTypeBean t : skill_accompany_type) {
                        dest.writeString(t.getName());
                        dest.writeString(t.getId());
                    }
                }
                dest.writeInt(skill_unit == null ? -1 : skill_unit.size());
                if (skill_unit != null) {
                    for (SkillUnitBean u : skill_unit) {
                        dest.writeString(u.getSkill_unit_skill_id());
                        dest.writeString(u.getSkill_unit_name());
                        dest.writeString(u.getSkill_unit_id());
                    }
                }
            }

            public String getSkill_icon_v3() {
                return skill_icon_v3;
            }

            public void setSkill_icon_v3(String skill_icon_v3) {
                this.skill_icon_v3 = skill_icon_v3;
            }

            public String getSkill_detail_bg_color() {
                return skill_detail_bg_color;
            }

            public void setSkill_detail_bg_color(String skill_detail_bg_color) {
                this.skill_detail_bg_color = skill_detail_bg_color;
            }

            /**
             * Turns every "**" in the slogan into a line break and saves the result back into the
             * field, so later calls and writeToParcel see the converted text. For example,
             * "Fast**Fun" becomes "Fast" and "Fun" on two lines. TextUtils.isEmpty skips the work
             * for a null or empty slogan.
             */
            public String getSkill_slogan() {
                if(!TextUtils.isEmpty(skill_slogan) && skill_slogan.contains("**")){
                    skill_slogan = skill_slogan.replace("**","\n");
                }
                return skill_slogan;
            }

            /**
             * Stores the raw text; the "**" conversion happens on the next getSkill_slogan call.
             */
            public void setSkill_slogan(String skill_slogan) {
                this.skill_slogan = skill_slogan;
            }

            private String skill_id;
            private String skill_name;

            private String skill_icon_v3; // 新icon
            private String skill_detail_bg_color; // 技能背景色
            private String skill_slogan ; // 技能描述文案

            /**
             * Null when no list was set; parceling keeps that null by writing -1 as the count.
             */
            private List<SkillAccompanyTypeBean> skill_accompany_type;
            private List<SkillUnitBean> skill_unit;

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

            public List<SkillAccompanyTypeBean> getSkill_accompany_type() {
                return skill_accompany_type;
            }

            public void setSkill_accompany_type(List<SkillAccompanyTypeBean> skill_accompany_type) {
                this.skill_accompany_type = skill_accompany_type;
            }

            public List<SkillUnitBean> getSkill_unit() {
                return skill_unit;
            }

            public void setSkill_unit(List<SkillUnitBean> skill_unit) {
                this.skill_unit = skill_unit;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Plain name and id pair; SkillBean parcels its two strings directly, name first.
             */
            public static class SkillAccompanyTypeBean {

                private String name;
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Three plain strings per unit, which SkillBean parcels in the order
             * skill_unit_skill_id, skill_unit_name, skill_unit_id.
             */
            public static class SkillUnitBean {

                private String skill_unit_skill_id;
                private String skill_unit_name;
                private String skill_unit_id;

                public String getSkill_unit_id() {
                    return skill_unit_id;
                }

                public void setSkill_unit_id(String skill_unit_id) {
                    this.skill_unit_id = skill_unit_id;
                }

                public String getSkill_unit_skill_id() {
                    return skill_unit_skill_id;
                }

                public void setSkill_unit_skill_id(String skill_unit_skill_id) {
                    this.skill_unit_skill_id = skill_unit_skill_id;
                }

                public String getSkill_unit_name() {
                    return skill_unit_name;
                }

                public void setSkill_unit_name(String skill_unit_name) {
                    this.skill_unit_name = skill_unit_name;
                }
            }
        }
    }
}
