/*
 * Holds a user's nobility-level data and lets it travel as an Android Parcel. The root type adds
 * one DBean to BaseResponseModel. DBean carries the current level and user fields plus a list of
 * ListBean levels, and each ListBean carries its own list of RuleBean entries. DBean, ListBean and
 * RuleBean each implement Parcelable. Writing a DBean writes its strings, then hands the list to
 * writeTypedList, which calls ListBean.writeToParcel, which writes its RuleBean list the same way.
 * Reading runs the Parcel constructors through each CREATOR in the same nested order. The root
 * type itself is not Parcelable, so only the object from getD() can be parcelled.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnMyKnighthoodModel extends BaseResponseModel {

    /**
     * Null until set. Only this DBean, not the enclosing model, can be written to a Parcel.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Parcel values are written and read by position, not by name, so writeToParcel and
     * DBean(Parcel) must list the same fields in the same order. That order starts with
     * user_rich_exp, not with the declaration order above.
     */
    public static class DBean implements Parcelable {

        private String current_level_exp;
        private String current_nobility_level;
        private String current_nobility_name;
        private String user_rich_exp;
        private String user_avatar;
        private String user_nickname;
        private String rule_href;
        /**
         * Every element must be a ListBean, because writeTypedList and
         * createTypedArrayList(ListBean.CREATOR) both rely on that element type.
         */
        private List<ListBean> list;

        public String getCurrent_level_exp() {
            return current_level_exp;
        }

        public void setCurrent_level_exp(String current_level_exp) {
            this.current_level_exp = current_level_exp;
        }

        public String getCurrent_nobility_level() {
            return current_nobility_level;
        }

        public void setCurrent_nobility_level(String current_nobility_level) {
            this.current_nobility_level = current_nobility_level;
        }

        public String getCurrent_nobility_name() {
            return current_nobility_name;
        }

        public void setCurrent_nobility_name(String current_nobility_name) {
            this.current_nobility_name = current_nobility_name;
        }

        public String getUser_rich_exp() {
            return user_rich_exp;
        }

        public void setUser_rich_exp(String user_rich_exp) {
            this.user_rich_exp = user_rich_exp;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getRule_href() {
            return rule_href;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One level entry. Values such as nobility_level and level_exp are Strings, while the two
         * rule counts are ints and so default to 0 when the data omits them.
         */
        public static class ListBean implements Parcelable {

            private String nobility_name;
            private String nobility_level;
            private String level_exp;
            private String nobility_show_img;
            private String title_show_status;
            private String top_word;
            private String invalid_word;
            private String top_subtitle;
            private String title_prefix;
            private String title_rich_exp;
            /**
             * activity_rule_number and all_rule_number are the only ints. Nothing here ties them
             * to the size of rule, so a count and rule.size() can differ.
             */
            private int activity_rule_number;
            private int all_rule_number;
            /**
             * Nested list parcelled through RuleBean.CREATOR. A null list comes back null and an
             * empty list comes back empty.
             */
            private List<RuleBean> rule;
            private String nobility_svga;
            private String progress_left_level_exp;
            private String progress_left_nobility_name;
            private String progress_right_level_exp;
            private String progress_right_nobility_name;

            public String getNobility_svga() {
                return nobility_svga;
            }

            public void setNobility_svga(String nobility_svga) {
                this.nobility_svga = nobility_svga;
            }

            public String getProgress_left_level_exp() {
                return progress_left_level_exp;
            }

            public void setProgress_left_level_exp(String progress_left_level_exp) {
                this.progress_left_level_exp = progress_left_level_exp;
            }

            public String getProgress_left_nobility_name() {
                return progress_left_nobility_name;
            }

            public void setProgress_left_nobility_name(String progress_left_nobility_name) {
                this.progress_left_nobility_name = progress_left_nobility_name;
            }

            public String getProgress_right_level_exp() {
                return progress_right_level_exp;
            }

            public void setProgress_right_level_exp(String progress_right_level_exp) {
                this.progress_right_level_exp = progress_right_level_exp;
            }

            public String getProgress_right_nobility_name() {
                return progress_right_nobility_name;
            }

            public void setProgress_right_nobility_name(String progress_right_nobility_name) {
                this.progress_right_nobility_name = progress_right_nobility_name;
            }

            public int getActivity_rule_number() {
                return activity_rule_number;
            }

            public void setActivity_rule_number(int activity_rule_number) {
                this.activity_rule_number = activity_rule_number;
            }

            public int getAll_rule_number() {
                return all_rule_number;
            }

            public void setAll_rule_number(int all_rule_number) {
                this.all_rule_number = all_rule_number;
            }

            public String getNobility_name() {
                return nobility_name;
            }

            public void setNobility_name(String nobility_name) {
                this.nobility_name = nobility_name;
            }

            public String getNobility_level() {
                return nobility_level;
            }

            public void setNobility_level(String nobility_level) {
                this.nobility_level = nobility_level;
            }

            public String getLevel_exp() {
                return level_exp;
            }

            public void setLevel_exp(String level_exp) {
                this.level_exp = level_exp;
            }

            public String getNobility_show_img() {
                return nobility_show_img;
            }

            public void setNobility_show_img(String nobility_show_img) {
                this.nobility_show_img = nobility_show_img;
            }

            public String getTitle_show_status() {
                return title_show_status;
            }

            public void setTitle_show_status(String title_show_status) {
                this.title_show_status = title_show_status;
            }

            public String getTop_word() {
                return top_word;
            }

            public void setTop_word(String top_word) {
                this.top_word = top_word;
            }

            public String getInvalid_word() {
                return invalid_word;
            }

            public void setInvalid_word(String invalid_word) {
                this.invalid_word = invalid_word;
            }

            public String getTop_subtitle() {
                return top_subtitle;
            }

            public void setTop_subtitle(String top_subtitle) {
                this.top_subtitle = top_subtitle;
            }

            public String getTitle_prefix() {
                return title_prefix;
            }

            public void setTitle_prefix(String title_prefix) {
                this.title_prefix = title_prefix;
            }

            public String getTitle_rich_exp() {
                return title_rich_exp;
            }

            public void setTitle_rich_exp(String title_rich_exp) {
                this.title_rich_exp = title_rich_exp;
            }

            public List<RuleBean> getRule() {
                return rule;
            }

            public void setRule(List<RuleBean> rule) {
                this.rule = rule;
            }

            /**
             * Smallest parcelled unit: four Strings, written and read in one fixed order of id,
             * name, subtitle, image.
             */
            public static class RuleBean implements Parcelable {

                private String nobility_rule_id;
                private String nobility_rule_name;
                private String nobility_rule_subtitle;
                private String show_img;

                public String getNobility_rule_id() {
                    return nobility_rule_id;
                }

                public void setNobility_rule_id(String nobility_rule_id) {
                    this.nobility_rule_id = nobility_rule_id;
                }

                public String getNobility_rule_name() {
                    return nobility_rule_name;
                }

                public void setNobility_rule_name(String nobility_rule_name) {
                    this.nobility_rule_name = nobility_rule_name;
                }

                public String getNobility_rule_subtitle() {
                    return nobility_rule_subtitle;
                }

                public void setNobility_rule_subtitle(String nobility_rule_subtitle) {
                    this.nobility_rule_subtitle = nobility_rule_subtitle;
                }

                public String getShow_img() {
                    return show_img;
                }

                public void setShow_img(String show_img) {
                    this.show_img = show_img;
                }

                @Override
                public int describeContents() {
                    // 0 declares that the parcelled contents hold no special objects such as file
                    // descriptors. The other two describeContents methods return the same value
                    // for the same reason.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Each writeString is matched by one readString at the same position in
                    // RuleBean(Parcel). A null string is written and read back as null.
                    dest.writeString(this.nobility_rule_id);
                    dest.writeString(this.nobility_rule_name);
                    dest.writeString(this.nobility_rule_subtitle);
                    dest.writeString(this.show_img);
                }

                /**
                 * Declared explicitly because adding RuleBean(Parcel) removes Java's implicit
                 * no-arg constructor. It lets code create an empty instance and fill it through
                 * setters.
                 */
                public RuleBean() {
                }

                /**
                 * Protected, so code outside the package and subclasses gets instances from
                 * CREATOR. The reads must mirror writeToParcel exactly.
                 */
                protected RuleBean(Parcel in) {
                    this.nobility_rule_id = in.readString();
                    this.nobility_rule_name = in.readString();
                    this.nobility_rule_subtitle = in.readString();
                    this.show_img = in.readString();
                }

                /**
                 * Android looks up this public static field named CREATOR to rebuild instances,
                 * and ListBean(Parcel) also passes it to createTypedArrayList. newArray returns an
                 * array of nulls for the caller to fill.
                 */
                public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                    @Override
                    public RuleBean createFromParcel(Parcel source) {
                        return new RuleBean(source);
                    }

                    @Override
                    public RuleBean[] newArray(int size) {
                        return new RuleBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Layout is ten strings, two ints, the rule list, then four progress strings and the
             * animation URL, 18 entries in all. ListBean(Parcel) must read the same sequence. A field inserted on
             * one side only shifts every later read, for example an int read where a string was
             * written.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.nobility_name);
                dest.writeString(this.nobility_level);
                dest.writeString(this.level_exp);
                dest.writeString(this.nobility_show_img);
                dest.writeString(this.title_show_status);
                dest.writeString(this.top_word);
                dest.writeString(this.invalid_word);
                dest.writeString(this.top_subtitle);
                dest.writeString(this.title_prefix);
                dest.writeString(this.title_rich_exp);
                dest.writeInt(this.activity_rule_number);
                dest.writeInt(this.all_rule_number);
                // Sits between the ints and the progress strings. writeTypedList first writes the
                // element count, or -1 for a null list, then each RuleBean in order.
                dest.writeTypedList(this.rule);
                dest.writeString(this.progress_left_level_exp);
                dest.writeString(this.progress_left_nobility_name);
                dest.writeString(this.progress_right_level_exp);
                dest.writeString(this.progress_right_nobility_name);
                dest.writeString(this.nobility_svga);
            }

            /**
             * No-arg constructor that lets code build an empty entry and fill it through setters.
             * Without it, the Parcel constructor would be the only one.
             */
            public ListBean() {
            }

            /**
             * Reads in the order writeToParcel writes. For example, the 11th and 12th entries are
             * read with readInt because they were written with writeInt.
             */
            protected ListBean(Parcel in) {
                this.nobility_name = in.readString();
                this.nobility_level = in.readString();
                this.level_exp = in.readString();
                this.nobility_show_img = in.readString();
                this.title_show_status = in.readString();
                this.top_word = in.readString();
                this.invalid_word = in.readString();
                this.top_subtitle = in.readString();
                this.title_prefix = in.readString();
                this.title_rich_exp = in.readString();
                this.activity_rule_number = in.readInt();
                this.all_rule_number = in.readInt();
                // Rebuilds each RuleBean through RuleBean(Parcel) via its CREATOR. A stored count
                // of -1 gives back null rather than an empty list.
                this.rule = in.createTypedArrayList(RuleBean.CREATOR);
                this.progress_left_level_exp = in.readString();
                this.progress_left_nobility_name = in.readString();
                this.progress_right_level_exp = in.readString();
                this.progress_right_nobility_name = in.readString();
                this.nobility_svga = in.readString();
            }

            /**
             * Passed by DBean(Parcel) to createTypedArrayList to rebuild each level entry.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight entries: seven strings, then the list. A change here must be made at the same
            // position in DBean(Parcel). For example, swapping user_avatar and user_nickname on
            // one side only would silently swap the two values after a round trip, because both
            // are Strings and no error is raised.
            dest.writeString(this.user_rich_exp);
            dest.writeString(this.user_avatar);
            dest.writeString(this.user_nickname);
            dest.writeString(this.rule_href);
            dest.writeString(this.current_level_exp);
            dest.writeString(this.current_nobility_level);
            dest.writeString(this.current_nobility_name);
            // Calls ListBean.writeToParcel for each entry, which in turn calls RuleBean's. A null
            // list writes a count of -1.
            dest.writeTypedList(this.list);
        }

        /**
         * Kept so an empty DBean can still be created and filled through setters, since the Parcel
         * constructor removes the implicit no-arg one.
         */
        public DBean() {
        }

        /**
         * Reads the parcel in writeToParcel's order and leaves the read position after the last
         * RuleBean of the last ListBean. Anything written after a DBean must therefore be read
         * after this constructor returns.
         */
        protected DBean(Parcel in) {
            this.user_rich_exp = in.readString();
            this.user_avatar = in.readString();
            this.user_nickname = in.readString();
            this.rule_href = in.readString();
            this.current_level_exp = in.readString();
            this.current_nobility_level = in.readString();
            this.current_nobility_name = in.readString();
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        /**
         * Entry point the framework uses to rebuild a DBean from a Parcel. newArray returns a
         * null-filled array of the requested size.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };
    }
}
