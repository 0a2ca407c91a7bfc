/*
 * Carries an event payload of three strings plus a nested data block, and lets the whole object
 * tree travel between Android components inside a Parcel. Each class writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in the same order, and its static
 * CREATOR is what the framework calls to rebuild it. DataBean nests two user records, one selected
 * topic and a typed list of topics, each written so it can be rebuilt by its own CREATOR. The
 * getters and setters only read or replace fields; none of them validate input or copy the values
 * they are given.
 */
package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 房间话题排麦终止事件
 */

public class HnRoomTopicEndEventBusBean implements Parcelable {

    private String jsonStr;
    private String type;
    private String msg;
    /**
     * Nested block that may be null; writeParcelable writes a null marker for it and
     * readParcelable then returns null, so a null data survives the round trip as null.
     */
    private DataBean data;


    /**
     * Reads the four values in exactly the order writeToParcel writes them: jsonStr, type, msg,
     * then data. The Parcel stores no field names, so if the two methods disagree, for example by
     * reading type before jsonStr, the values land in the wrong fields without any error. This is
     * the only constructor in the class, so instances come from CREATOR or from code that can
     * reach a protected constructor.
     */
    protected HnRoomTopicEndEventBusBean(Parcel in) {
        jsonStr = in.readString();
        type = in.readString();
        msg = in.readString();
        // The DataBean class loader lets the Parcel resolve the nested class name that
        // writeParcelable recorded, which avoids a lookup failure when the default loader cannot
        // see app classes.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Order here is the wire format: three strings and then the nested DataBean. Any field added
     * here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonStr);
        dest.writeString(type);
        dest.writeString(msg);
        // writeParcelable records the class name before the contents, which is why the reading
        // side passes a class loader.
        dest.writeParcelable(data, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild the object, so
     * renaming or removing it breaks unparceling.
     */
    public static final Creator<HnRoomTopicEndEventBusBean> CREATOR = new Creator<HnRoomTopicEndEventBusBean>() {
        @Override
        public HnRoomTopicEndEventBusBean createFromParcel(Parcel in) {
            return new HnRoomTopicEndEventBusBean(in);
        }

        @Override
        public HnRoomTopicEndEventBusBean[] newArray(int size) {
            return new HnRoomTopicEndEventBusBean[size];
        }
    };

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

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
     * Holds the event's body: the two user records, a status string, a count, the selected topic
     * and the topic list. Unlike the outer class it has a public no-arg constructor, so it can be
     * built empty and filled through setters.
     */
    public static class DataBean implements Parcelable  {

        private FuserBean fuser;
        private UserBean user;
        private String room_topic_status;
        /**
         * Primitive int, so it is 0 when built with the no-arg constructor and it cannot be null;
         * it is written with writeInt rather than as an object.
         */
        private int wait_chat_count;
        private SelectedTopicBean selected_topic;
        /**
         * Stored by reference; setTopic keeps the caller's list as is, and after unparceling it is
         * an ArrayList built by createTypedArrayList.
         */
        private List<TopicBean> topic;

        /**
         * Reads six values in the order writeToParcel writes them: fuser, user, status, count,
         * selected_topic, topic. The nested objects each use their own class loader so
         * readParcelable can find the named class.
         */
        protected DataBean(Parcel in) {
            fuser = in.readParcelable(FuserBean.class.getClassLoader());
            user = in.readParcelable(UserBean.class.getClassLoader());
            room_topic_status = in.readString();
            wait_chat_count = in.readInt();
            selected_topic = in.readParcelable(SelectedTopicBean.class.getClassLoader());
            // createTypedArrayList returns null when the list was written as null and an empty
            // ArrayList when it was written empty. Each element is rebuilt through
            // TopicBean.CREATOR without a stored class name, so every element comes back as a
            // plain TopicBean.
            topic = in.createTypedArrayList(TopicBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public SelectedTopicBean getSelected_topic() {
            return selected_topic;
        }

        public void setSelected_topic(SelectedTopicBean selected_topic) {
            this.selected_topic = selected_topic;
        }

        /**
         * Leaves every reference field null and wait_chat_count at 0; writeToParcel still works on
         * such an instance because every writer it uses accepts null.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Keep this order identical to the Parcel constructor. For example, writing the count
         * before the status would make the constructor read the int as the status string, and
         * every field after it would be misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fuser, flags);
            dest.writeParcelable(user, flags);
            dest.writeString(room_topic_status);
            dest.writeInt(wait_chat_count);
            dest.writeParcelable(selected_topic, flags);
            // writeTypedList writes the list size, or -1 for null, followed by each element's
            // fields. This is the shape that createTypedArrayList expects on the reading side.
            dest.writeTypedList(topic);
        }

        /**
         * A topic with three strings, the same three that TopicBean holds first and in the same
         * order, but without the category title. Its only constructor takes a Parcel, so an
         * instance comes from CREATOR or from code with access to a protected constructor.
         */
        public static class SelectedTopicBean implements Parcelable {

            private String room_topic_id;
            private String room_topic_category_id;
            private String room_topic_content;

            /**
             * Reads id, category id and content in the same order that writeToParcel writes them.
             */
            protected SelectedTopicBean(Parcel in) {
                room_topic_id = in.readString();
                room_topic_category_id = in.readString();
                room_topic_content = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(room_topic_id);
                dest.writeString(room_topic_category_id);
                dest.writeString(room_topic_content);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by the readParcelable call in DataBean, once the class loader has resolved this
             * class from its recorded name.
             */
            public static final Creator<SelectedTopicBean> CREATOR = new Creator<SelectedTopicBean>() {
                @Override
                public SelectedTopicBean createFromParcel(Parcel in) {
                    return new SelectedTopicBean(in);
                }

                @Override
                public SelectedTopicBean[] newArray(int size) {
                    return new SelectedTopicBean[size];
                }
            };

            public String getRoom_topic_id() {
                return room_topic_id;
            }

            public void setRoom_topic_id(String room_topic_id) {
                this.room_topic_id = room_topic_id;
            }

            public String getRoom_topic_category_id() {
                return room_topic_category_id;
            }

            public void setRoom_topic_category_id(String room_topic_category_id) {
                this.room_topic_category_id = room_topic_category_id;
            }

            public String getRoom_topic_content() {
                return room_topic_content;
            }

            public void setRoom_topic_content(String room_topic_content) {
                this.room_topic_content = room_topic_content;
            }
        }

        /**
         * Returns the stored reference or null; no default object is created.
         */
        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getRoom_topic_status() {
            return room_topic_status;
        }

        public void setRoom_topic_status(String room_topic_status) {
            this.room_topic_status = room_topic_status;
        }

        public int getWait_chat_count() {
            return wait_chat_count;
        }

        public void setWait_chat_count(int wait_chat_count) {
            this.wait_chat_count = wait_chat_count;
        }

        /**
         * Returns the same list object that is held here, so any change made through it also
         * changes this DataBean's contents.
         */
        public List<TopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        /**
         * A user record of 23 String fields, all written with writeString and read with
         * readString. Its only constructor shown takes a Parcel, so instances come from CREATOR or
         * from code with access to a protected constructor.
         */
        public static class FuserBean implements Parcelable {

            private String user_id;
            private String user_number;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_charm_level;
            private String user_rich_level;
            private String user_nickname;
            private String user_is_member;
            private String user_gender;
            private String user_birth;
            private String user_show_new;
            private String user_mount;
            private String user_cp_flg;
            private String user_mount_name;
            private String user_mount_source;
            private String user_bubble;
            private String user_bubble_source;
            private String user_frame_source;
            private String user_sound_wave_source;
            private String user_entrance_effects_source;
            private String user_title_source;
            private String user_nobility_source;
            private String user_nobility_level;

            /**
             * Reads the 23 strings in declaration order, matching writeToParcel line for line. If
             * a field is inserted as the 10th write but appended as the last read, user_birth
             * receives the new value and every later field shifts down by one.
             */
            protected FuserBean(Parcel in) {
                user_id = in.readString();
                user_number = in.readString();
                user_avatar = in.readString();
                user_avatar_frame = in.readString();
                user_charm_level = in.readString();
                user_rich_level = in.readString();
                user_nickname = in.readString();
                user_is_member = in.readString();
                user_gender = in.readString();
                user_birth = in.readString();
                user_show_new = in.readString();
                user_mount = in.readString();
                user_cp_flg = in.readString();
                user_mount_name = in.readString();
                user_mount_source = in.readString();
                user_bubble = in.readString();
                user_bubble_source = in.readString();
                user_frame_source = in.readString();
                user_sound_wave_source = in.readString();
                user_entrance_effects_source = in.readString();
                user_title_source = in.readString();
                user_nobility_source = in.readString();
                user_nobility_level = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order must stay the mirror of the Parcel constructor; each null field is
             * written as a null string and comes back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(user_number);
                dest.writeString(user_avatar);
                dest.writeString(user_avatar_frame);
                dest.writeString(user_charm_level);
                dest.writeString(user_rich_level);
                dest.writeString(user_nickname);
                dest.writeString(user_is_member);
                dest.writeString(user_gender);
                dest.writeString(user_birth);
                dest.writeString(user_show_new);
                dest.writeString(user_mount);
                dest.writeString(user_cp_flg);
                dest.writeString(user_mount_name);
                dest.writeString(user_mount_source);
                dest.writeString(user_bubble);
                dest.writeString(user_bubble_source);
                dest.writeString(user_frame_source);
                dest.writeString(user_sound_wave_source);
                dest.writeString(user_entrance_effects_source);
                dest.writeString(user_title_source);
                dest.writeString(user_nobility_source);
                dest.writeString(user_nobility_level);
            }

            /**
             * Resolved by readParcelable inside DataBean after it reads the class name stored by
             * writeParcelable.
             */
            public static final Creator<FuserBean> CREATOR = new Creator<FuserBean>() {
                @Override
                public FuserBean createFromParcel(Parcel in) {
                    return new FuserBean(in);
                }

                @Override
                public FuserBean[] newArray(int size) {
                    return new FuserBean[size];
                }
            };

            public String getUser_id() {
                return user_id;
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

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_is_member() {
                return user_is_member;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_show_new() {
                return user_show_new;
            }

            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }

            public String getUser_mount() {
                return user_mount;
            }

            public void setUser_mount(String user_mount) {
                this.user_mount = user_mount;
            }

            public String getUser_cp_flg() {
                return user_cp_flg;
            }

            public void setUser_cp_flg(String user_cp_flg) {
                this.user_cp_flg = user_cp_flg;
            }

            public String getUser_mount_name() {
                return user_mount_name;
            }

            public void setUser_mount_name(String user_mount_name) {
                this.user_mount_name = user_mount_name;
            }

            public String getUser_mount_source() {
                return user_mount_source;
            }

            public void setUser_mount_source(String user_mount_source) {
                this.user_mount_source = user_mount_source;
            }

            public String getUser_bubble() {
                return user_bubble;
            }

            public void setUser_bubble(String user_bubble) {
                this.user_bubble = user_bubble;
            }

            public String getUser_bubble_source() {
                return user_bubble_source;
            }

            public void setUser_bubble_source(String user_bubble_source) {
                this.user_bubble_source = user_bubble_source;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public String getUser_sound_wave_source() {
                return user_sound_wave_source;
            }

            public void setUser_sound_wave_source(String user_sound_wave_source) {
                this.user_sound_wave_source = user_sound_wave_source;
            }

            public String getUser_entrance_effects_source() {
                return user_entrance_effects_source;
            }

            public void setUser_entrance_effects_source(String user_entrance_effects_source) {
                this.user_entrance_effects_source = user_entrance_effects_source;
            }

            public String getUser_title_source() {
                return user_title_source;
            }

            public void setUser_title_source(String user_title_source) {
                this.user_title_source = user_title_source;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            /**
             * Like every getter in this class, returns the raw string as read from the Parcel or
             * set by a caller, with no parsing or default value.
             */
            public String getUser_nobility_level() {
                return user_nobility_level;
            }

            public void setUser_nobility_level(String user_nobility_level) {
                this.user_nobility_level = user_nobility_level;
            }
        }

        /**
         * A shorter user record of four strings. Its field order is id, number, nickname, avatar,
         * while FuserBean writes avatar before nickname, so a parcel written by one of them cannot
         * be read by the other.
         */
        public static class UserBean implements Parcelable {

            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;

            /**
             * Leaves all four fields null; the four-argument constructor below fills them in one
             * call.
             */
            public UserBean() {
            }

            /**
             * Reads in the order id, number, nickname, avatar, which is the same order that
             * writeToParcel writes them.
             */
            protected UserBean(Parcel in) {
                user_id = in.readString();
                user_number = in.readString();
                user_nickname = in.readString();
                user_avatar = in.readString();
            }

            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel in) {
                    return new UserBean(in);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };

            public String getUser_id() {
                return user_id;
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

            /**
             * Assigns the four values as given, with no null checks; any null is later written as
             * a null string.
             */
            public UserBean(String user_id, String user_number, String user_nickname, String user_avatar) {
                this.user_id = user_id;
                this.user_number = user_number;
                this.user_nickname = user_nickname;
                this.user_avatar = user_avatar;
            }

            /**
             * Mirrors the Parcel constructor above. Changing the order here alone would swap, for
             * example, the nickname and avatar values after a round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(user_number);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * A list entry whose first three strings match SelectedTopicBean in name and order, with a
         * category title added as the fourth. It has public no-arg and all-args constructors, so
         * callers can build entries directly.
         */
        public static class TopicBean implements Parcelable {

            private String room_topic_id;
            private String room_topic_category_id;
            private String room_topic_content;
            private String room_topic_category_title;


            public TopicBean() {
            }

            /**
             * Assigns the four values in declaration order, with no null checks.
             */
            public TopicBean(String room_topic_id, String room_topic_category_id, String room_topic_content, String room_topic_category_title) {
                this.room_topic_id = room_topic_id;
                this.room_topic_category_id = room_topic_category_id;
                this.room_topic_content = room_topic_content;
                this.room_topic_category_title = room_topic_category_title;
            }

            /**
             * Reads the four strings in the order writeToParcel writes them; this constructor runs
             * for each list element in DataBean's createTypedArrayList call.
             */
            protected TopicBean(Parcel in) {
                room_topic_id = in.readString();
                room_topic_category_id = in.readString();
                room_topic_content = in.readString();
                room_topic_category_title = in.readString();
            }

            /**
             * Writes the fields with no class name and no null marker for the object itself,
             * because writeTypedList handles those details for the whole list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(room_topic_id);
                dest.writeString(room_topic_category_id);
                dest.writeString(room_topic_content);
                dest.writeString(room_topic_category_title);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Passed directly to createTypedArrayList in DataBean, so this CREATOR rebuilds each
             * element of the topic list.
             */
            public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
                @Override
                public TopicBean createFromParcel(Parcel in) {
                    return new TopicBean(in);
                }

                @Override
                public TopicBean[] newArray(int size) {
                    return new TopicBean[size];
                }
            };

            public String getRoom_topic_id() {
                return room_topic_id;
            }

            public void setRoom_topic_id(String room_topic_id) {
                this.room_topic_id = room_topic_id;
            }

            public String getRoom_topic_category_id() {
                return room_topic_category_id;
            }

            public void setRoom_topic_category_id(String room_topic_category_id) {
                this.room_topic_category_id = room_topic_category_id;
            }

            public String getRoom_topic_content() {
                return room_topic_content;
            }

            public void setRoom_topic_content(String room_topic_content) {
                this.room_topic_content = room_topic_content;
            }

            /**
             * Only TopicBean carries this title; SelectedTopicBean has no such field to hold it.
             */
            public String getRoom_topic_category_title() {
                return room_topic_category_title;
            }

            public void setRoom_topic_category_title(String room_topic_category_title) {
                this.room_topic_category_title = room_topic_category_title;
            }
        }
    }
}
