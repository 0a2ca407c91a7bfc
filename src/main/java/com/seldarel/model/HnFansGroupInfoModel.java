/*
 * Holds a payload built from one DBean. That bean bundles a group header (GroupInfoBean), a
 * sign-in block (SignInInfoBean and its day items), a user coin string, a description URL and a
 * list of ListBeanX entries. Every nested bean implements Parcelable so it can be passed in a
 * Bundle or Intent. Each Parcel constructor reads its fields in exactly the order its
 * writeToParcel writes them. Nested beans go through writeParcelable or writeTypedList, so their
 * own CREATOR fields rebuild them on the reading side. The sign-in day items also implement
 * MultiItemEntity, so a multi-type list adapter can pick a layout per day from the stored item
 * type.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HnFansGroupInfoModel extends BaseResponseModel implements Parcelable {

    /**
     * Parcelable factory that the framework finds by the field name CREATOR. createFromParcel
     * delegates to the Parcel constructor below. newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<HnFansGroupInfoModel> CREATOR = new Creator<HnFansGroupInfoModel>() {
        @Override
        public HnFansGroupInfoModel createFromParcel(Parcel in) {
            return new HnFansGroupInfoModel(in);
        }

        @Override
        public HnFansGroupInfoModel[] newArray(int size) {
            return new HnFansGroupInfoModel[size];
        }
    };

    /**
     * The whole payload. It stays null until setD assigns it, so callers of getD must check for
     * null.
     */
    private DBean d;

    protected HnFansGroupInfoModel(Parcel in) {
    }

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Returning 0 declares that no file descriptors are among the flattened contents. This is the
     * same value every bean in this file returns.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Parcelable payload. The public no-arg constructor builds an instance whose fields are all
     * null until set.
     */
    public static class DBean implements Parcelable {

        /**
         * Used by outside callers and by readParcelable alike. It must stay a public static field
         * named CREATOR, or unparceling this type fails.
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

        private GroupInfoBean group_info;
        private SignInInfoBean sign_in_info;
        private String user_coin;
        private String fans_group_desc_url;
        private List<ListBeanX> list;

        public DBean() {
        }

        /**
         * Reads in the same five-step order writeToParcel writes: group info, sign-in info, coin
         * string, URL string, then the list. Changing the order on one side only would shift every
         * later read onto the wrong data. Nested beans are read with their own class loader so the
         * framework can load the class recorded in the parcel and find its CREATOR.
         */
        protected DBean(Parcel in) {
            group_info = in.readParcelable(GroupInfoBean.class.getClassLoader());
            sign_in_info = in.readParcelable(SignInInfoBean.class.getClassLoader());
            user_coin = in.readString();
            fans_group_desc_url = in.readString();
            // createTypedArrayList returns null when the list was written as null, so list can be
            // null after unparceling; getList covers that case.
            list = in.createTypedArrayList(ListBeanX.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the nested class name before its fields. A null bean is
            // written as a null marker, which readParcelable turns back into null.
            dest.writeParcelable(group_info, flags);
            dest.writeParcelable(sign_in_info, flags);
            dest.writeString(user_coin);
            dest.writeString(fans_group_desc_url);
            // writeTypedList writes the length followed by each element through that element's own
            // writeToParcel.
            dest.writeTypedList(list);
        }

        public String getFans_group_desc_url() {
            return fans_group_desc_url;
        }

        public void setFans_group_desc_url(String fans_group_desc_url) {
            this.fans_group_desc_url = fans_group_desc_url;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public GroupInfoBean getGroup_info() {
            return group_info;
        }

        public void setGroup_info(GroupInfoBean group_info) {
            this.group_info = group_info;
        }

        public SignInInfoBean getSign_in_info() {
            return sign_in_info;
        }

        public void setSign_in_info(SignInInfoBean sign_in_info) {
            this.sign_in_info = sign_in_info;
        }

        /**
         * Never returns null. A missing list is replaced by a new empty ArrayList that is stored
         * in the field, so items a caller adds to the returned list stay in this bean. Example:
         * after a null list is unparceled, the first call stores and returns an empty list of size
         * 0, and later calls return that same list.
         */
        public List<ListBeanX> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Group header data with no no-arg constructor. Instances come either from the
         * six-argument constructor or from a Parcel.
         */
        public static class GroupInfoBean implements Parcelable {
            public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
                @Override
                public GroupInfoBean createFromParcel(Parcel in) {
                    return new GroupInfoBean(in);
                }

                @Override
                public GroupInfoBean[] newArray(int size) {
                    return new GroupInfoBean[size];
                }
            };

            /**
             * The only int field, moved with readInt/writeInt. Every other field travels as a
             * string, including join_need_coin, so callers needing a number must parse it and
             * handle null.
             */
            private int fans_total_number;
            private String group_name;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String my_exists_flg;
            private String fans_group_show;
            private String join_need_coin;
            private String can_edit_name;

            /**
             * Fills six of the nine fields. user_nickname, fans_group_show and can_edit_name stay
             * null until their setters run.
             */
            public GroupInfoBean(int fans_total_number, String group_name,
                                 String user_id, String user_avatar, String my_exists_flg, String join_need_coin) {
                this.fans_total_number = fans_total_number;
                this.group_name = group_name;
                this.user_id = user_id;
                this.user_avatar = user_avatar;
                this.my_exists_flg = my_exists_flg;
                this.join_need_coin = join_need_coin;
            }

            /**
             * Reads the int first and then the eight strings in declaration order, matching
             * writeToParcel field for field.
             */
            protected GroupInfoBean(Parcel in) {
                fans_total_number = in.readInt();
                group_name = in.readString();
                user_id = in.readString();
                user_avatar = in.readString();
                user_nickname = in.readString();
                my_exists_flg = in.readString();
                fans_group_show = in.readString();
                join_need_coin = in.readString();
                can_edit_name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(fans_total_number);
                dest.writeString(group_name);
                dest.writeString(user_id);
                dest.writeString(user_avatar);
                dest.writeString(user_nickname);
                dest.writeString(my_exists_flg);
                dest.writeString(fans_group_show);
                dest.writeString(join_need_coin);
                dest.writeString(can_edit_name);
            }

            public String getCan_edit_name() {
                return can_edit_name;
            }

            public void setCan_edit_name(String can_edit_name) {
                this.can_edit_name = can_edit_name;
            }

            public String getJoin_need_coin() {
                return join_need_coin;
            }

            public void setJoin_need_coin(String join_need_coin) {
                this.join_need_coin = join_need_coin;
            }

            public int getFans_total_number() {
                return fans_total_number;
            }

            public void setFans_total_number(int fans_total_number) {
                this.fans_total_number = fans_total_number;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getMy_exists_flg() {
                return my_exists_flg;
            }

            public void setMy_exists_flg(String my_exists_flg) {
                this.my_exists_flg = my_exists_flg;
            }

            public String getFans_group_show() {
                return fans_group_show;
            }

            public void setFans_group_show(String fans_group_show) {
                this.fans_group_show = fans_group_show;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Sign-in block with three strings and a list of per-day items. Its only constructor is
         * the protected Parcel one, so it has no public way to be built empty.
         */
        public static class SignInInfoBean implements Parcelable {
            public static final Creator<SignInInfoBean> CREATOR = new Creator<SignInInfoBean>() {
                @Override
                public SignInInfoBean createFromParcel(Parcel in) {
                    return new SignInInfoBean(in);
                }

                @Override
                public SignInInfoBean[] newArray(int size) {
                    return new SignInInfoBean[size];
                }
            };

            private String sign_in_coin;
            private String today_index;
            private String today_sign_flg;
            private List<ListBean> list;

            /**
             * The parcel order here is today_sign_flg, sign_in_coin, today_index, list, which
             * differs from the field declaration order. Both this constructor and writeToParcel
             * use this order, so change them together.
             */
            protected SignInInfoBean(Parcel in) {
                today_sign_flg = in.readString();
                sign_in_coin = in.readString();
                today_index = in.readString();
                list = in.createTypedArrayList(ListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(today_sign_flg);
                dest.writeString(sign_in_coin);
                dest.writeString(today_index);
                dest.writeTypedList(list);
            }

            public String getSign_in_coin() {
                return sign_in_coin;
            }

            public void setSign_in_coin(String sign_in_coin) {
                this.sign_in_coin = sign_in_coin;
            }

            public String getToday_index() {
                return today_index;
            }

            public void setToday_index(String today_index) {
                this.today_index = today_index;
            }

            public String getToday_sign_flg() {
                return today_sign_flg;
            }

            public void setToday_sign_flg(String today_sign_flg) {
                this.today_sign_flg = today_sign_flg;
            }

            /**
             * Unlike DBean.getList, this returns the field unchanged and can be null, for example
             * after a null list was parcelled.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One sign-in day. getItemType hands type_of_item to a multi-item adapter, and the two
             * constants below are the values that select its layouts.
             */
            public static class ListBean implements Parcelable, MultiItemEntity {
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

                private String gift_number;
                private String sign_in_flg;
                /**
                 * Defaults to 0 when never set, which matches neither SIGN_DAYNOMAL nor
                 * SIGN_DAYEND.
                 */
                private int type_of_item;

                public static final int SIGN_DAYNOMAL = 1;//普通的item布局
                public static final int SIGN_DAYEND = 2;//最后的item布局

                /**
                 * Reads the two strings and then the int, the same order writeToParcel uses.
                 */
                protected ListBean(Parcel in) {
                    gift_number = in.readString();
                    sign_in_flg = in.readString();
                    type_of_item = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(gift_number);
                    dest.writeString(sign_in_flg);
                    dest.writeInt(type_of_item);
                }

                public int getType_of_item() {
                    return type_of_item;
                }

                public void setType_of_item(int type_of_item) {
                    this.type_of_item = type_of_item;
                }

                public String getGift_number() {
                    return gift_number;
                }

                public void setGift_number(String gift_number) {
                    this.gift_number = gift_number;
                }

                public String getSign_in_flg() {
                    return sign_in_flg;
                }

                public void setSign_in_flg(String sign_in_flg) {
                    this.sign_in_flg = sign_in_flg;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Required by MultiItemEntity. It returns the stored type unchanged, so the view
                 * type an adapter sees follows the last setType_of_item call.
                 */
                @Override
                public int getItemType() {
                    return type_of_item;
                }
            }
        }

        /**
         * One entry of DBean's list, holding five strings and an int level. DBean rebuilds these
         * through ListBeanX.CREATOR via createTypedArrayList.
         */
        public static class ListBeanX implements Parcelable {
            public static final Creator<ListBeanX> CREATOR = new Creator<ListBeanX>() {
                @Override
                public ListBeanX createFromParcel(Parcel in) {
                    return new ListBeanX(in);
                }

                @Override
                public ListBeanX[] newArray(int size) {
                    return new ListBeanX[size];
                }
            };

            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String group_name;
            /**
             * fans_value is a string while user_group_level is an int, so only the level can be
             * compared numerically without parsing.
             */
            private String fans_value;
            private int user_group_level;

            /**
             * Reads five strings in declaration order followed by the int, mirroring
             * writeToParcel.
             */
            protected ListBeanX(Parcel in) {
                user_id = in.readString();
                user_avatar = in.readString();
                user_nickname = in.readString();
                group_name = in.readString();
                fans_value = in.readString();
                user_group_level = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(user_avatar);
                dest.writeString(user_nickname);
                dest.writeString(group_name);
                dest.writeString(fans_value);
                dest.writeInt(user_group_level);
            }

            public String getFans_value() {
                return fans_value;
            }

            public void setFans_value(String fans_value) {
                this.fans_value = fans_value;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public int getUser_group_level() {
                return user_group_level;
            }

            public void setUser_group_level(int user_group_level) {
                this.user_group_level = user_group_level;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
