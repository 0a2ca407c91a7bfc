/*
 * Holds a login response that names where to go next. d carries a target_type string and a
 * target_info with a room id and a list of rooms, each room having a cover, a name and an id. All
 * four classes implement Parcelable so the whole tree can pass through an Android Parcel. Each
 * level writes its fields in a fixed order, and its Parcel constructor reads them back in that
 * same order. Nested objects are handled by their own CREATOR.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HnLoginTargetModel extends BaseResponseModel implements Parcelable {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Reads d, the same value writeToParcel writes, so d is carried through a Parcel.
     */
    protected HnLoginTargetModel(Parcel in) {
        d = in.readParcelable(DBean.class.getClassLoader());
    }

    /**
     * 0 means the written contents include no file descriptors; only d is written, and d holds
     * only strings and nested Parcelables of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only d. writeParcelable records d's class before its contents, and a null d is
        // written and read back as null.
        dest.writeParcelable(d, flags);
    }

    /**
     * Android looks up this public static CREATOR to rebuild the object from a Parcel. newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<HnLoginTargetModel> CREATOR = new Creator<HnLoginTargetModel>() {
        @Override
        public HnLoginTargetModel createFromParcel(Parcel in) {
            return new HnLoginTargetModel(in);
        }

        @Override
        public HnLoginTargetModel[] newArray(int size) {
            return new HnLoginTargetModel[size];
        }
    };

    /**
     * The response body: target_type as text and target_info as a nested Parcelable. Both are null
     * until set or read from a Parcel.
     */
    public static class DBean implements Parcelable {

        private String target_type;
        private TargetInfoBean target_info;

        /**
         * Reads target_type and then target_info, the same order writeToParcel uses.
         */
        protected DBean(Parcel in) {
            target_type = in.readString();
            target_info = in.readParcelable(TargetInfoBean.class.getClassLoader());
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public TargetInfoBean getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfoBean target_info) {
            this.target_info = target_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * If this order changes without the Parcel constructor changing too, the constructor would
         * read target_info's bytes as the string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(target_type);
            dest.writeParcelable(target_info, flags);
        }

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
         * Target details: a room id plus an ArrayList of rooms written as a typed list. Element
         * class names are not stored, so ListBean.CREATOR rebuilds each element.
         */
        public static class TargetInfoBean implements Parcelable {

            private String room_id;
            private ArrayList<ListBean> room_list;

            /**
             * Reads room_id and then the typed list, matching writeToParcel. createTypedArrayList
             * with ListBean.CREATOR turns a list written as null back into null rather than into
             * an empty list.
             */
            protected TargetInfoBean(Parcel in) {
                room_id = in.readString();
                room_list = in.createTypedArrayList(ListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(room_id);
                // Each element is written through its own writeToParcel, three strings per room.
                dest.writeTypedList(room_list);
            }

            public static final Creator<TargetInfoBean> CREATOR = new Creator<TargetInfoBean>() {
                @Override
                public TargetInfoBean createFromParcel(Parcel in) {
                    return new TargetInfoBean(in);
                }

                @Override
                public TargetInfoBean[] newArray(int size) {
                    return new TargetInfoBean[size];
                }
            };

            public ArrayList<ListBean> getRoom_list() {
                return room_list;
            }

            public void setRoom_list(ArrayList<ListBean> room_list) {
                this.room_list = room_list;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One room in room_list: cover, name and id, all as text.
             */
            public static class ListBean implements Parcelable {

                private String room_cover;
                private String room_name;
                private String room_id;

                /**
                 * Reads room_cover, room_name and room_id in the order writeToParcel writes them.
                 * All three are strings, so a mismatch in order would not fail. It would swap
                 * values instead, for example putting the name into room_cover.
                 */
                protected ListBean(Parcel in) {
                    room_cover = in.readString();
                    room_name = in.readString();
                    room_id = in.readString();
                }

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

                public String getRoom_cover() {
                    return room_cover;
                }

                public void setRoom_cover(String room_cover) {
                    this.room_cover = room_cover;
                }

                public String getRoom_name() {
                    return room_name;
                }

                public void setRoom_name(String room_name) {
                    this.room_name = room_name;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(room_cover);
                    dest.writeString(room_name);
                    dest.writeString(room_id);
                }
            }
        }
    }
}
