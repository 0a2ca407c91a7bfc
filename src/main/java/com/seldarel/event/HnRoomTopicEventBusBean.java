/*
 * Holds one room-topic event as a tree of Android Parcelable beans so it can be passed between
 * components through a Parcel. The outer bean holds a raw string, a type and a message, plus a
 * DataBean. The DataBean holds the user objects, a status string, a waiting count and two topic
 * objects. Each class writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in exactly the same order. Any field added, removed or reordered in one of the pair
 * must change in the other too, or every later read is shifted.
 */
package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outer event object; its only constructor reads from a Parcel, so code outside the package or
 * subclasses gets instances through CREATOR.
 */
public class HnRoomTopicEventBusBean implements Parcelable {
 
    /**
     * Raw text kept beside the parsed fields; nothing here derives it from type, msg or data, or
     * the other way round.
     */
    private String jsonStr;
    private String type;
    private String msg;
    /**
     * May be null: writeParcelable records a null marker and readParcelable then returns null, so
     * a null data survives a round trip.
     */
    private DataBean data;
 
 
 
    /**
     * Reads jsonStr, type, msg, data in the same order writeToParcel writes them; swapping any two
     * lines here without swapping them there would put, for example, the msg text into type.
     */
    protected HnRoomTopicEventBusBean(Parcel in) {
        jsonStr = in.readString();
        type = in.readString();
        msg = in.readString();
        // The class loader lets the Parcel resolve the class name written by writeParcelable to
        // DataBean and find its CREATOR.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }
 
    /**
     * Android finds this field by reflection when unparcelling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<HnRoomTopicEventBusBean> CREATOR = new Creator<HnRoomTopicEventBusBean>() {
        @Override
        public HnRoomTopicEventBusBean createFromParcel(Parcel in) {
            return new HnRoomTopicEventBusBean(in);
        }
 
        @Override
        public HnRoomTopicEventBusBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the Parcel fills the slots
            // when it reads a typed array.
            return new HnRoomTopicEventBusBean[size];
        }
    };
 
    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the written contents.
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonStr);
        dest.writeString(type);
        dest.writeString(msg);
        // Passing flags on lets the nested DataBean and its children see the same write flags as
        // this object.
        dest.writeParcelable(data, flags);
    }
 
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
     * Payload of the event; it nests four Parcelable child beans and is written as one Parcelable
     * inside the outer bean.
     */
    public static class DataBean implements Parcelable {
 
        private FuserBean fuser;
        private UserBean user;
        private String room_topic_status;
        /**
         * A primitive, so it can never be null; it stays 0 unless a setter or the parcel sets it.
         */
        private int wait_chat_count;
        private SelectedTopicBean selected_topic;
        private TopicBean topic;

        /**
         * Public no-argument constructor, so callers can build a DataBean and fill it through the
         * setters instead of from a Parcel.
         */
        public DataBean() {}

        /**
         * Reading order is fuser, user, status, count, selected_topic, topic, which mirrors
         * writeToParcel below.
         */
        protected DataBean(Parcel in) {
        	fuser = in.readParcelable(FuserBean.class.getClassLoader());
            user = in.readParcelable(UserBean.class.getClassLoader());
            room_topic_status = in.readString();
            // readInt pairs with writeInt in writeToParcel; changing one to another type without
            // the other misaligns the topic reads that follow.
            wait_chat_count = in.readInt();
            selected_topic = in.readParcelable(SelectedTopicBean.class.getClassLoader());
            topic = in.readParcelable(TopicBean.class.getClassLoader());
        }
 
        /**
         * Used by readParcelable in the outer constructor after it resolves the DataBean class
         * name from the stream.
         */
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
 
        @Override
        public int describeContents() {
            return 0;
        }
 
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        	// writeParcelable writes the child's class name before its fields; that is why each
        	// matching read passes a class loader, and why a null child can still be written.
        	dest.writeParcelable(fuser, flags);
            dest.writeParcelable(user, flags);
            dest.writeString(room_topic_status);
            dest.writeInt(wait_chat_count);
            dest.writeParcelable(selected_topic, flags);
            dest.writeParcelable(topic, flags);
        }
 
        /**
         * Twenty-three string fields describing a user, written and read as flat strings; its only
         * constructor takes a Parcel.
         */
        public static class FuserBean implements Parcelable{
            
            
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
            /**
             * Last of the first thirteen fields; the ten below follow directly after it in the
             * parcel layout.
             */
            private String user_cp_flg;
            

            /**
             * Second group of ten fields; the blank lines above leave no marker in the parcel, so
             * these strings follow user_cp_flg with nothing in between.
             */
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
             * Reads all twenty-three strings in field order; a new field needs a readString here
             * and a writeString in writeToParcel at the same position.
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
            	
            	
            	// Continues straight after user_cp_flg, matching the second block in
            	// writeToParcel.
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
            
            /**
             * Reached through readParcelable in DataBean, which passes the FuserBean class loader.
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the first thirteen strings in declaration order; a null field is written
                // as a null string and read back as null.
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
                
                // Writes the remaining ten strings, continuing immediately after user_cp_flg.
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
             * Returns null when the parcel carried a null for this field, since no default is
             * substituted anywhere.
             */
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

			public String getUser_nobility_level() {
				return user_nobility_level;
			}

			public void setUser_nobility_level(String user_nobility_level) {
				this.user_nobility_level = user_nobility_level;
			}

		} 
 
        /**
         * Smaller user record of four strings; unlike FuserBean it can be built directly, either
         * empty or with all four values.
         */
        public static class UserBean implements Parcelable {
            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
 
 
 
            /**
             * Reads id, number, nickname, avatar in that order, the same order writeToParcel uses.
             */
            protected UserBean(Parcel in) {
                user_id = in.readString();
                user_number = in.readString();
                user_nickname = in.readString();
                user_avatar = in.readString();
            }
            /**
             * Leaves all four fields null until the setters fill them.
             */
            public UserBean() {}
            /**
             * Parameters are in the same order as the parcel layout, so new UserBean(a, b, c, d)
             * unparcels back to the same four values.
             */
            public UserBean(String user_id, String user_number, String user_nickname, String user_avatar) {
				// Calls Object's constructor, which Java would do implicitly anyway.
				super();
				this.user_id = user_id;
				this.user_number = user_number;
				this.user_nickname = user_nickname;
				this.user_avatar = user_avatar;
			}

			/**
			 * Found by DataBean's readParcelable through the UserBean class loader.
			 */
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
 
            @Override
            public int describeContents() {
                return 0;
            }
 
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order here must match the Parcel constructor above, or, for example, the
                // nickname would come back as the number.
                dest.writeString(user_id);
                dest.writeString(user_number);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
            }
        }
 
        /**
         * Four-string topic record; besides the fields SelectedTopicBean has, it also carries a
         * category title.
         */
        public static class TopicBean implements Parcelable {
 
            private String room_topic_id;
            private String room_topic_category_id;
            private String room_topic_content;
            private String room_topic_category_title;
 
            /**
             * Empty constructor leaves every field null for the setters to fill.
             */
            public TopicBean() {

			}

			/**
			 * Arguments map one to one onto the fields in parcel order: id, category id, content,
			 * category title.
			 */
			public TopicBean(String room_topic_id, String room_topic_category_id, String room_topic_content,
					String room_topic_category_title) {
				super();
				this.room_topic_id = room_topic_id;
				this.room_topic_category_id = room_topic_category_id;
				this.room_topic_content = room_topic_content;
				this.room_topic_category_title = room_topic_category_title;
			}

			/**
			 * Reads the four strings in the order writeToParcel writes them.
			 */
			protected TopicBean(Parcel in) {
                room_topic_id = in.readString();
                room_topic_category_id = in.readString();
                room_topic_content = in.readString();
                room_topic_category_title = in.readString();
            }
 
            /**
             * Used when DataBean reads its last child with the TopicBean class loader.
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
 
            @Override
            public int describeContents() {
                return 0;
            }
 
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Category title goes last; moving it would swap it with content when read back.
                dest.writeString(room_topic_id);
                dest.writeString(room_topic_category_id);
                dest.writeString(room_topic_content);
                dest.writeString(room_topic_category_title);
            }
 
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
 
            public String getRoom_topic_category_title() {
                return room_topic_category_title;
            }
 
            public void setRoom_topic_category_title(String room_topic_category_title) {
                this.room_topic_category_title = room_topic_category_title;
            }
        }
 
        /**
         * Three-string topic record with the same field names as the first three of TopicBean; the
         * two are separate classes, and each parcel entry is tagged with its class name, so each
         * is read back by its own CREATOR.
         */
        public static class SelectedTopicBean implements Parcelable {
 
            private String room_topic_id;
            private String room_topic_category_id;
            private String room_topic_content;
 
            /**
             * Reads id, category id, content in order; this is the only constructor, so instances
             * come from a Parcel.
             */
            protected SelectedTopicBean(Parcel in) {
                room_topic_id = in.readString();
                room_topic_category_id = in.readString();
                room_topic_content = in.readString();
            }
 
            /**
             * Reached through readParcelable in DataBean, read just before the topic child.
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
 
            @Override
            public int describeContents() {
                return 0;
            }
 
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes three strings only; its layout is not the same as TopicBean's four-string
                // layout, so one cannot be read with the other's CREATOR.
                dest.writeString(room_topic_id);
                dest.writeString(room_topic_category_id);
                dest.writeString(room_topic_content);
            }
 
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
         * Returns null when no fuser was set or when the parcel carried a null child.
         */
        public FuserBean getFuser() {
			return fuser;
		}

		public void setFuser(FuserBean fuser) {
			this.fuser = fuser;
		}

		/**
		 * Returns null under the same conditions as getFuser, since nothing replaces a missing
		 * child.
		 */
		public SelectedTopicBean getSelected_topic() {
			return selected_topic;
		}

		public void setSelected_topic(SelectedTopicBean selected_topic) {
			this.selected_topic = selected_topic;
		}
        public UserBean getUser() {
            return user;
        }
 
        public void setUser(UserBean user) {
            this.user = user;
        }
 
        /**
         * Returns the status exactly as stored; this class neither checks nor converts it.
         */
        public String getRoom_topic_status() {
            return room_topic_status;
        }
 
        public void setRoom_topic_status(String room_topic_status) {
            this.room_topic_status = room_topic_status;
        }
 
        /**
         * Returns 0 for a DataBean built empty and never given a count.
         */
        public int getWait_chat_count() {
            return wait_chat_count;
        }
 
        public void setWait_chat_count(int wait_chat_count) {
            this.wait_chat_count = wait_chat_count;
        }
 
        /**
         * Returns the full TopicBean, which, unlike the selected topic, also carries a category
         * title.
         */
        public TopicBean getTopic() {
            return topic;
        }
 
        public void setTopic(TopicBean topic) {
            this.topic = topic;
        }
    }
 
}
