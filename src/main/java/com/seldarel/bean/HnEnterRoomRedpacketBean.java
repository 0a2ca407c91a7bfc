/*
 * Wraps one red packet record (DataBean) together with a packet count, and lets both be passed
 * between Android components through Parcelable. The count is clamped so it never reads as
 * negative through the accessors, and getRecpacketCount turns it into short label text. DataBean
 * holds the packet's sender, room, timing and state as strings plus one int, and its getters for
 * nickname, avatar and content replace null with "". Writing and reading a parcel must follow the
 * same field order in both classes, and the outer parcel nests DataBean through its CREATOR.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HnEnterRoomRedpacketBean implements Parcelable {

    private DataBean data;
    /**
     * Starts at 0; setDataCount clamps negatives to 0, but the Parcel constructor stores whatever
     * int was written.
     */
    private int dataCount = 0;

    public HnEnterRoomRedpacketBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getDataCount() {
        // Clamps a negative count to 0 and writes it back into the field, so this getter can
        // change state.
        if (this.dataCount < 0) {
            this.dataCount = 0;
        }
        return dataCount;
    }

    /**
     * 红包数量，超过10显示10+
     */
    public String getRecpacketCount() {
        // Maps the count to label text: -3 gives "0", 7 gives "7", 10 gives "10" and 11 gives
        // "10+"; unlike getDataCount, it leaves the field untouched.
        if (this.dataCount < 0) {
            return "0";
        } else if (this.dataCount > 10) {
            return "10+";
        } else {
            return "" + this.dataCount;
        }
    }

    public void setDataCount(int dataCount) {
        if (dataCount < 0) {
            this.dataCount = 0;
        } else {
            this.dataCount = dataCount;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: data is written first and then the count, matching the reads in the
        // Parcel constructor below; a null data is written and later read back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.dataCount);
    }

    protected HnEnterRoomRedpacketBean(Parcel in) {
        // Uses DataBean's class loader so the nested type can be resolved when the parcel is read
        // in another component.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.dataCount = in.readInt();
    }

    public static final Creator<HnEnterRoomRedpacketBean> CREATOR = new Creator<HnEnterRoomRedpacketBean>() {
        @Override
        public HnEnterRoomRedpacketBean createFromParcel(Parcel source) {
            return new HnEnterRoomRedpacketBean(source);
        }

        @Override
        public HnEnterRoomRedpacketBean[] newArray(int size) {
            return new HnEnterRoomRedpacketBean[size];
        }
    };

    /**
     * Written to a parcel field by field; any new field must be added to both writeToParcel and
     * the Parcel constructor at the same position.
     */
    public static class DataBean implements Parcelable {

        private String t_id;
        private String user_id;
        private String user_nickname;
        private String user_avatar;

        public int getResidueTime() {
            return residueTime;
        }

        public void setResidueTime(int residueTime) {
            this.residueTime = residueTime;
        }

        private String content;
        private String room_id;
        private String get_type;


        private String redpacketType;//1 普通红包
        private String redpacketMsg;//数字

        public String getRedpacketMsg() {
            return redpacketMsg;
        }

        public void setRedpacketMsg(String redpacketMsg) {
            this.redpacketMsg = redpacketMsg;
        }

        public String getRedpacketType() {
            return redpacketType;
        }

        public void setRedpacketType(String redpacketType) {
            this.redpacketType = redpacketType;
        }

        private String list_count;
        private String create_time;

        public String getDuraiont_time() {
            return duraiont_time;
        }

        public void setDuraiont_time(String duraiont_time) {
            this.duraiont_time = duraiont_time;
        }

        /**
         * Defaults to "0", but reading from a parcel replaces it with whatever was written, which
         * can be null.
         */
        private String duraiont_time = "0";
        private int residueTime = 0;//剩余时间
        private String state;

        /**
         * True only when t_id is non-empty and not exactly "0"; null, "" and "0" all mean there is
         * no packet.
         */
        public boolean havaRedpacket() {
            return !TextUtils.isEmpty(t_id) && !"0".equals(t_id);
        }

        /**
         * Never returns null: null or empty gives "", a name longer than 6 characters keeps its
         * first 5 plus "..." (so "redpack", with 7, becomes "redpa..."), and shorter names come
         * back whole.
         */
        public String getUserNameMaxLength() {
            if (!TextUtils.isEmpty(user_nickname)) {
                if (user_nickname.length() > 6) {
                    return user_nickname.substring(0, 5) + "...";
                } else {
                    return user_nickname;
                }
            } else {
                return "";
            }
        }

        public String getUser_nickname() {
            // Returns "" in place of null or empty, as getUser_avatar and getContent also do, so
            // callers can use the text directly.
            if (TextUtils.isEmpty(user_nickname)) {
                return "";
            }
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            if (TextUtils.isEmpty(user_avatar)) {
                return "";
            }
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getGet_type() {
            return get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public String getList_count() {
            return list_count;
        }

        public void setList_count(String list_count) {
            this.list_count = list_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fourteen values are written in a fixed order, with residueTime the only int; the
            // constructor below must read them in exactly this sequence, or values shift into the
            // wrong fields.
            dest.writeString(this.t_id);
            dest.writeString(this.user_id);
            dest.writeString(this.user_nickname);
            dest.writeString(this.user_avatar);
            dest.writeString(this.content);
            dest.writeString(this.room_id);
            dest.writeString(this.get_type);
            dest.writeString(this.redpacketType);//1 普通红包
            dest.writeString(this.redpacketMsg);//数字
            dest.writeString(this.list_count);
            dest.writeString(this.create_time);
            dest.writeString(this.duraiont_time);
            dest.writeInt(this.residueTime);
            dest.writeString(this.state);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.t_id = in.readString();
            this.user_id = in.readString();
            this.user_nickname = in.readString();
            this.user_avatar = in.readString();
            this.content = in.readString();
            this.room_id = in.readString();
            this.get_type = in.readString();
            this.redpacketType = in.readString();//1 普通红包
            this.redpacketMsg = in.readString();//数字
            this.list_count = in.readString();
            this.create_time = in.readString();
            this.duraiont_time = in.readString();
            this.residueTime = in.readInt();
            this.state = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
