/*
 * Models a response that pairs intimacy-category data with a list of users, and makes each nested
 * payload type Parcelable so it can be written to and rebuilt from an Android Parcel. The outer
 * model holds a DBean payload d and a String r. DBean holds one IntimateListBean, made of a days
 * string and a list of CategoryBean, plus a list of UsersBean. Each Parcelable type writes its
 * fields in writeToParcel and reads them back in a protected Parcel constructor in exactly the
 * same order, and its CREATOR calls that constructor, so the write and read sequences must change
 * together. Lists go through writeList/readList, which store each element's class name, so a list
 * written as null comes back empty.
 */
package com.bellenor.live.room.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the payload d and a separate String r; neither value is read or checked in this class.
 */
public class HnRoomPattedGxInfoModel extends BaseResponseModel {

    private DBean d;
    private String r;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    /**
     * Payload written to a Parcel in two parts, intimate_list first and users second. The Parcel
     * constructor reads them back in that same order, so reordering only one side would shift
     * every later read.
     */
    public static class DBean implements Parcelable  {

        private IntimateListBean intimate_list;
        private List<UsersBean> users;

        public IntimateListBean getIntimate_list() {
            return intimate_list;
        }

        public void setIntimate_list(IntimateListBean intimate_list) {
            this.intimate_list = intimate_list;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the nested object's class name before its fields, and a null
            // intimate_list is written as a null entry that reads back as null.
            dest.writeParcelable(this.intimate_list, flags);
            // writeList writes the element count and then each element with its type tag; for a
            // null list it writes -1 as the count.
            dest.writeList(this.users);
        }

        /**
         * Needed alongside the Parcel constructor so that code can build an empty payload and fill
         * it through the setters.
         */
        public DBean() {
        }

        protected DBean(Parcel in) {
            // The class loader of IntimateListBean lets the Parcel find that class by the name
            // writeParcelable stored.
            this.intimate_list = in.readParcelable(IntimateListBean.class.getClassLoader());
            // readList appends into an existing list instead of creating one, so a fresh ArrayList
            // is made first. As a result, a list written as null (count -1) reads back as an empty
            // list, not null, and so does a list written empty.
            this.users = new ArrayList<UsersBean>();
            in.readList(this.users, UsersBean.class.getClassLoader());
        }

        /**
         * Used by the Parcel machinery to rebuild a DBean. createFromParcel hands the whole parcel
         * to the protected constructor, and newArray only allocates an array of nulls.
         */
        public static final Parcelable.Creator<DBean> CREATOR = new Parcelable.Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Holds days as text and a list of CategoryBean, and parcels days first and the category
         * list second.
         */
        public static class IntimateListBean implements Parcelable{

            /**
             * Kept as a String, so any number of days must be parsed by the caller.
             */
            private String days;
            private List<CategoryBean> category;

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public List<CategoryBean> getCategory() {
                return category;
            }

            public void setCategory(List<CategoryBean> category) {
                this.category = category;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.days);
                dest.writeList(this.category);
            }

            public IntimateListBean() {
            }

            protected IntimateListBean(Parcel in) {
                this.days = in.readString();
                // As with DBean.users, readList fills this fresh list, so a category list written
                // as null comes back as an empty list.
                this.category = new ArrayList<CategoryBean>();
                in.readList(this.category, CategoryBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<IntimateListBean> CREATOR = new Parcelable.Creator<IntimateListBean>() {
                @Override
                public IntimateListBean createFromParcel(Parcel source) {
                    return new IntimateListBean(source);
                }

                @Override
                public IntimateListBean[] newArray(int size) {
                    return new IntimateListBean[size];
                }
            };

            /**
             * One category entry of twenty String fields. Each is parcelled with
             * writeString/readString in declaration order, so a null field survives the round trip
             * as null.
             */
            public static class CategoryBean implements Parcelable{

                private String intimacy_category_id;
                private String intimacy_category_name;
                /**
                 * Like every field of this class, this is text; the class does no parsing or range
                 * checks on any of them.
                 */
                private String intimacy_category_price;
                private String intimacy_category_declaration;
                private String intimacy_category_intimacy_sort;
                private String intimacy_category_icon_1;
                private String intimacy_category_icon_2;
                private String intimacy_category_icon_3;
                private String intimacy_category_space_bg;
                private String intimacy_category_enter_room_url;
                private String intimacy_category_seat_url;
                private String intimacy_category_gender;
                private String intimacy_category_num;
                private String intimacy_category_status;
                private String intimacy_category_create_time;
                private String intimacy_category_update_time;
                private String intimacy_category_avatar;
                private String intimacy_category_text_color;
                private String intimacy_category_bg_color;
                private String intimacy_category_split_coin;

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

                public String getIntimacy_category_price() {
                    return intimacy_category_price;
                }

                public void setIntimacy_category_price(String intimacy_category_price) {
                    this.intimacy_category_price = intimacy_category_price;
                }

                public String getIntimacy_category_declaration() {
                    return intimacy_category_declaration;
                }

                public void setIntimacy_category_declaration(String intimacy_category_declaration) {
                    this.intimacy_category_declaration = intimacy_category_declaration;
                }

                public String getIntimacy_category_intimacy_sort() {
                    return intimacy_category_intimacy_sort;
                }

                public void setIntimacy_category_intimacy_sort(String intimacy_category_intimacy_sort) {
                    this.intimacy_category_intimacy_sort = intimacy_category_intimacy_sort;
                }

                public String getIntimacy_category_icon_1() {
                    return intimacy_category_icon_1;
                }

                public void setIntimacy_category_icon_1(String intimacy_category_icon_1) {
                    this.intimacy_category_icon_1 = intimacy_category_icon_1;
                }

                public String getIntimacy_category_icon_2() {
                    return intimacy_category_icon_2;
                }

                public void setIntimacy_category_icon_2(String intimacy_category_icon_2) {
                    this.intimacy_category_icon_2 = intimacy_category_icon_2;
                }

                public String getIntimacy_category_icon_3() {
                    return intimacy_category_icon_3;
                }

                public void setIntimacy_category_icon_3(String intimacy_category_icon_3) {
                    this.intimacy_category_icon_3 = intimacy_category_icon_3;
                }

                public String getIntimacy_category_space_bg() {
                    return intimacy_category_space_bg;
                }

                public void setIntimacy_category_space_bg(String intimacy_category_space_bg) {
                    this.intimacy_category_space_bg = intimacy_category_space_bg;
                }

                public String getIntimacy_category_enter_room_url() {
                    return intimacy_category_enter_room_url;
                }

                public void setIntimacy_category_enter_room_url(String intimacy_category_enter_room_url) {
                    this.intimacy_category_enter_room_url = intimacy_category_enter_room_url;
                }

                public String getIntimacy_category_seat_url() {
                    return intimacy_category_seat_url;
                }

                public void setIntimacy_category_seat_url(String intimacy_category_seat_url) {
                    this.intimacy_category_seat_url = intimacy_category_seat_url;
                }

                public String getIntimacy_category_gender() {
                    return intimacy_category_gender;
                }

                public void setIntimacy_category_gender(String intimacy_category_gender) {
                    this.intimacy_category_gender = intimacy_category_gender;
                }

                public String getIntimacy_category_num() {
                    return intimacy_category_num;
                }

                public void setIntimacy_category_num(String intimacy_category_num) {
                    this.intimacy_category_num = intimacy_category_num;
                }

                public String getIntimacy_category_status() {
                    return intimacy_category_status;
                }

                public void setIntimacy_category_status(String intimacy_category_status) {
                    this.intimacy_category_status = intimacy_category_status;
                }

                public String getIntimacy_category_create_time() {
                    return intimacy_category_create_time;
                }

                public void setIntimacy_category_create_time(String intimacy_category_create_time) {
                    this.intimacy_category_create_time = intimacy_category_create_time;
                }

                public String getIntimacy_category_update_time() {
                    return intimacy_category_update_time;
                }

                public void setIntimacy_category_update_time(String intimacy_category_update_time) {
                    this.intimacy_category_update_time = intimacy_category_update_time;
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

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.intimacy_category_id);
                    dest.writeString(this.intimacy_category_name);
                    dest.writeString(this.intimacy_category_price);
                    dest.writeString(this.intimacy_category_declaration);
                    dest.writeString(this.intimacy_category_intimacy_sort);
                    dest.writeString(this.intimacy_category_icon_1);
                    dest.writeString(this.intimacy_category_icon_2);
                    dest.writeString(this.intimacy_category_icon_3);
                    dest.writeString(this.intimacy_category_space_bg);
                    dest.writeString(this.intimacy_category_enter_room_url);
                    dest.writeString(this.intimacy_category_seat_url);
                    dest.writeString(this.intimacy_category_gender);
                    dest.writeString(this.intimacy_category_num);
                    dest.writeString(this.intimacy_category_status);
                    dest.writeString(this.intimacy_category_create_time);
                    dest.writeString(this.intimacy_category_update_time);
                    dest.writeString(this.intimacy_category_avatar);
                    dest.writeString(this.intimacy_category_text_color);
                    dest.writeString(this.intimacy_category_bg_color);
                    dest.writeString(this.intimacy_category_split_coin);
                }

                public CategoryBean() {
                }
                /**
                 * Sets only the id; the other nineteen fields stay null.
                 */
                public CategoryBean( String id) {
                    this.intimacy_category_id = id;
                }

                /**
                 * Reads the twenty strings back in the order writeToParcel wrote them. For
                 * example, the third string read becomes intimacy_category_price because price was
                 * the third one written.
                 */
                protected CategoryBean(Parcel in) {
                    this.intimacy_category_id = in.readString();
                    this.intimacy_category_name = in.readString();
                    this.intimacy_category_price = in.readString();
                    this.intimacy_category_declaration = in.readString();
                    this.intimacy_category_intimacy_sort = in.readString();
                    this.intimacy_category_icon_1 = in.readString();
                    this.intimacy_category_icon_2 = in.readString();
                    this.intimacy_category_icon_3 = in.readString();
                    this.intimacy_category_space_bg = in.readString();
                    this.intimacy_category_enter_room_url = in.readString();
                    this.intimacy_category_seat_url = in.readString();
                    this.intimacy_category_gender = in.readString();
                    this.intimacy_category_num = in.readString();
                    this.intimacy_category_status = in.readString();
                    this.intimacy_category_create_time = in.readString();
                    this.intimacy_category_update_time = in.readString();
                    this.intimacy_category_avatar = in.readString();
                    this.intimacy_category_text_color = in.readString();
                    this.intimacy_category_bg_color = in.readString();
                    this.intimacy_category_split_coin = in.readString();
                }

                /**
                 * Rebuilds a CategoryBean through the protected Parcel constructor. readList in
                 * IntimateListBean reaches this creator through the class name stored with each
                 * list element.
                 */
                public static final Parcelable.Creator<CategoryBean> CREATOR = new Parcelable.Creator<CategoryBean>() {
                    @Override
                    public CategoryBean createFromParcel(Parcel source) {
                        return new CategoryBean(source);
                    }

                    @Override
                    public CategoryBean[] newArray(int size) {
                        return new CategoryBean[size];
                    }
                };
            }
        }

        /**
         * A user entry of three Strings, parcelled as user_id, avatar, nickname in that order.
         */
        public static class UsersBean implements Parcelable{

            private String user_id;
            private String avatar;
            private String nickname;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes user_id, avatar, nickname in that order; the Parcel constructor must read
                // them the same way, or values land in the wrong field.
                dest.writeString(this.user_id);
                dest.writeString(this.avatar);
                dest.writeString(this.nickname);
            }

            public UsersBean() {
            }

            /**
             * Mirrors writeToParcel, so a null string written there reads back here as null.
             */
            protected UsersBean(Parcel in) {
                this.user_id = in.readString();
                this.avatar = in.readString();
                this.nickname = in.readString();
            }

            /**
             * Found by readList in DBean through the class name stored for each list element,
             * using the UsersBean class loader passed there.
             */
            public static final Parcelable.Creator<UsersBean> CREATOR = new Parcelable.Creator<UsersBean>() {
                @Override
                public UsersBean createFromParcel(Parcel source) {
                    return new UsersBean(source);
                }

                @Override
                public UsersBean[] newArray(int size) {
                    return new UsersBean[size];
                }
            };
        }
    }
}
