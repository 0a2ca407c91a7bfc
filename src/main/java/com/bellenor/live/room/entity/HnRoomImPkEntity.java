/*
 * Holds a room message made of a type string, a msg string and a DataBean payload. The payload
 * carries room ids, names, covers, a duration, a step, two score strings, flags and three avatar
 * lists. Only DataBean and its RoomThreeAvatar entries implement Parcelable, so the payload can be
 * packed into a Parcel and rebuilt through their CREATOR fields, while the outer wrapper cannot.
 * Rebuilding depends on each Parcel constructor reading fields in exactly the order writeToParcel
 * writes them. The score getters substitute "0" for missing values, and getMy_value and
 * getPk_value also store that "0" back into the field.
 */
package com.bellenor.live.room.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hn.library.utils.HnUtils;

import java.util.List;

public class HnRoomImPkEntity {

    private String type;
    private String msg;

    /**
     * getData returns this without a null check, so a message that never received a payload yields
     * null.
     */
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Parcelable payload with two ways to build it: the public no-argument constructor leaves
     * every field empty, and the Parcel constructor restores the values written by writeToParcel.
     */
    public static class DataBean implements Parcelable{

        private String room_id;
        private String pk_room_id;
        private String pk_room_name;
        private String pk_room_cover;
        /**
         * Primitive, so it reads 0 rather than null when never set, and it travels through the
         * Parcel as a long rather than a string.
         */
        private long pk_duration;
        private String room_pk_id;
        private int room_pk_step;
        private String success_room_id;
        /**
         * my_value and pk_value are kept as strings, and their getters turn null or empty into
         * "0".
         */
        private String my_value;
        private String pk_value;
        private String pk_room_follow_flg;
        /*pk语音音频状态
        * 1关闭
        * 0打开
        * */
        private String pk_voice_flg;
        /**
         * All three lists hold the same RoomThreeAvatar type. Any of them may be null:
         * writeTypedList records null as a marker, and createTypedArrayList reads it back as null
         * rather than as an empty list.
         */
        private List<RoomThreeAvatar> room_three_avatar;
        private List<RoomThreeAvatar> pk_room_three_avatar;
        private List<RoomThreeAvatar> send_gift_avatar;
        private String pk_live_status;//在pk期间，房主直播状态（是否点开播）：0为暂停状态，1为直播状态


        /**
         * Reads sixteen values in the same order writeToParcel writes them: four strings, the
         * long, a string, the int, five strings, the three lists, and pk_live_status last. Adding
         * a field means inserting the read and the write at the same position in both methods, or
         * every later value is read from the wrong slot.
         */
        protected DataBean(Parcel in) {
            room_id = in.readString();
            pk_room_id = in.readString();
            pk_room_name = in.readString();
            pk_room_cover = in.readString();
            pk_duration = in.readLong();
            room_pk_id = in.readString();
            room_pk_step = in.readInt();
            success_room_id = in.readString();
            my_value = in.readString();
            pk_value = in.readString();
            pk_room_follow_flg = in.readString();
            pk_voice_flg = in.readString();
            room_three_avatar = in.createTypedArrayList(RoomThreeAvatar.CREATOR);
            pk_room_three_avatar = in.createTypedArrayList(RoomThreeAvatar.CREATOR);
            send_gift_avatar = in.createTypedArrayList(RoomThreeAvatar.CREATOR);
            pk_live_status = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(room_id);
            dest.writeString(pk_room_id);
            dest.writeString(pk_room_name);
            dest.writeString(pk_room_cover);
            dest.writeLong(pk_duration);
            dest.writeString(room_pk_id);
            dest.writeInt(room_pk_step);
            dest.writeString(success_room_id);
            dest.writeString(my_value);
            dest.writeString(pk_value);
            dest.writeString(pk_room_follow_flg);
            dest.writeString(pk_voice_flg);
            dest.writeTypedList(room_three_avatar);
            dest.writeTypedList(pk_room_three_avatar);
            dest.writeTypedList(send_gift_avatar);
            dest.writeString(pk_live_status);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getPk_live_status() {
            return pk_live_status;
        }

        public void setPk_live_status(String pk_live_status) {
            this.pk_live_status = pk_live_status;
        }

        public List<RoomThreeAvatar> getSend_gift_avatar() {
            return send_gift_avatar;
        }

        public void setSend_gift_avatar(List<RoomThreeAvatar> send_gift_avatar) {
            this.send_gift_avatar = send_gift_avatar;
        }

        /**
         * One avatar entry of three strings (score, avatar and user id), parcelled in that order.
         */
        public static class RoomThreeAvatar implements Parcelable{

            private String user_pk_value;
            private String user_avatar;
            private String user_id;

            public RoomThreeAvatar() {
            }

            /**
             * Reads user_pk_value, user_avatar and user_id in the order writeToParcel writes them;
             * changing either side alone shifts every value.
             */
            protected RoomThreeAvatar(Parcel in) {
                user_pk_value = in.readString();
                user_avatar = in.readString();
                user_id = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_pk_value);
                dest.writeString(user_avatar);
                dest.writeString(user_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * DataBean's createTypedArrayList calls use this to rebuild each element of the three
             * avatar lists.
             */
            public static final Creator<RoomThreeAvatar> CREATOR = new Creator<RoomThreeAvatar>() {
                @Override
                public RoomThreeAvatar createFromParcel(Parcel in) {
                    return new RoomThreeAvatar(in);
                }

                @Override
                public RoomThreeAvatar[] newArray(int size) {
                    return new RoomThreeAvatar[size];
                }
            };

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Only null becomes the literal "0", which skips HnUtils.setTwoPointsEn. Any other
             * value, including an empty string, goes through that call on every read, and the
             * stored field is left untouched.
             */
            public String getUser_pk_value() {
                if (user_pk_value ==null){
                    return "0";
                }else {
                    return HnUtils.setTwoPointsEn(user_pk_value);
                }
            }

            public void setUser_pk_value(String user_pk_value) {
                this.user_pk_value = user_pk_value;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            /**
             * Prints the raw user_pk_value, not the formatted value that getUser_pk_value returns.
             */
            @Override
            public String toString() {
                return "RoomThreeAvatar{" +
                        "user_pk_value='" + user_pk_value + '\'' +
                        ", user_avatar='" + user_avatar + '\'' +
                        ", user_id='" + user_id + '\'' +
                        '}';
            }
        }

        public String getPk_voice_flg() {
            return pk_voice_flg;
        }

        public void setPk_voice_flg(String pk_voice_flg) {
            this.pk_voice_flg = pk_voice_flg;
        }

        public List<RoomThreeAvatar> getRoom_three_avatar() {
            return room_three_avatar;
        }

        public void setRoom_three_avatar(List<RoomThreeAvatar> room_three_avatar) {
            this.room_three_avatar = room_three_avatar;
        }

        public List<RoomThreeAvatar> getPk_room_three_avatar() {
            return pk_room_three_avatar;
        }

        public void setPk_room_three_avatar(List<RoomThreeAvatar> pk_room_three_avatar) {
            this.pk_room_three_avatar = pk_room_three_avatar;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getPk_room_id() {
            return pk_room_id;
        }

        public void setPk_room_id(String pk_room_id) {
            this.pk_room_id = pk_room_id;
        }

        public String getPk_room_name() {
            return pk_room_name;
        }

        public void setPk_room_name(String pk_room_name) {
            this.pk_room_name = pk_room_name;
        }

        public String getPk_room_cover() {
            return pk_room_cover;
        }

        public void setPk_room_cover(String pk_room_cover) {
            this.pk_room_cover = pk_room_cover;
        }

        public long getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(long pk_duration) {
            this.pk_duration = pk_duration;
        }

        public String getRoom_pk_id() {
            return room_pk_id;
        }

        public void setRoom_pk_id(String room_pk_id) {
            this.room_pk_id = room_pk_id;
        }

        public int getRoom_pk_step() {
            return room_pk_step;
        }

        public void setRoom_pk_step(int room_pk_step) {
            this.room_pk_step = room_pk_step;
        }

        public String getSuccess_room_id() {
            return success_room_id;
        }

        public void setSuccess_room_id(String success_room_id) {
            this.success_room_id = success_room_id;
        }

        /**
         * TextUtils.isEmpty covers both null and "", and the "0" is written back into the field.
         * So a value of "" reads as "0", stays "0" afterwards, and the next writeToParcel packs
         * "0".
         */
        public String getMy_value() {
            if (TextUtils.isEmpty(my_value)){
                my_value = "0";
            }
            return my_value;
        }

        public void setMy_value(String my_value) {
            this.my_value = my_value;
        }

        /**
         * Same rule as getMy_value: null or empty becomes "0" and is stored in the field.
         */
        public String getPk_value() {
            if (TextUtils.isEmpty(pk_value)){
                pk_value = "0";
            }
            return pk_value;
        }

        public void setPk_value(String pk_value) {
            this.pk_value = pk_value;
        }

        public String getPk_room_follow_flg() {
            return pk_room_follow_flg;
        }

        public void setPk_room_follow_flg(String pk_room_follow_flg) {
            this.pk_room_follow_flg = pk_room_follow_flg;
        }

        /**
         * Leaves every string and list null and pk_duration and room_pk_step at 0 until setters
         * fill them.
         */
        public DataBean() {
        }

        /**
         * Parcelable requires this field. createFromParcel delegates to the Parcel constructor,
         * and newArray sizes typed arrays for the framework.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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
