/*
 * Models a typed room message whose payload, DataBean, carries a room id, a room step, a
 * BidingSet, a duration and a BindInfo. BindInfo, User and RelationInfo implement Parcelable so
 * they can be passed between Android components. BindInfo writes its list of User records and then
 * its RelationInfo, and each of the other two writes its three strings in a fixed order that its
 * Parcel constructor reads back in the same order. The outer message and DataBean only hold values
 * through getters and setters and do no parsing or checking of their own.
 */
package com.bellenor.live.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellenor.live.room.model.BidingSet;

import java.util.List;

/**
 * Pairs a message type string with its DataBean payload; both stay null until their setters run,
 * and nothing here checks that type and data agree.
 */
public class BidingMsgBean {

    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload fields are kept exactly as given; duration and room_step are strings, so any numeric
     * use must parse them at the caller.
     */
    public static class DataBean {

        private String room_id;
        private String room_step;
        private BidingSet biding_set;
        private String duration;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_step() {
            return room_step;
        }

        public void setRoom_step(String room_step) {
            this.room_step = room_step;
        }

        public BidingSet getBiding_set() {
            return biding_set;
        }

        public void setBiding_set(BidingSet biding_set) {
            this.biding_set = biding_set;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public BindInfo getBind_info() {
            return bind_info;
        }

        public void setBind_info(BindInfo bind_info) {
            this.bind_info = bind_info;
        }

        private BindInfo bind_info;

    }

    /**
     * The only declared constructor reads from a Parcel, so code outside this package and its
     * subclasses obtains instances through CREATOR.
     */
    public static class User implements Parcelable {

        private String user_id;
        private String avatar;
        private String nickname;

        /**
         * Reads user_id, avatar and nickname in that order, which must stay in step with
         * writeToParcel below or each value lands in the wrong field.
         */
        protected User(Parcel in) {
            user_id = in.readString();
            avatar = in.readString();
            nickname = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild User objects, including
         * those inside BindInfo's typed list.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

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

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(avatar);
            dest.writeString(nickname);
        }
    }

    public static class RelationInfo implements Parcelable {

        private String intimate_value;
        private String relation_name;
        private String add_days;

        /**
         * The read order intimate_value, relation_name, add_days mirrors writeToParcel below, so
         * reorder both together; all three values, add_days included, stay strings.
         */
        protected RelationInfo(Parcel in) {
            intimate_value = in.readString();
            relation_name = in.readString();
            add_days = in.readString();
        }

        public static final Creator<RelationInfo> CREATOR = new Creator<RelationInfo>() {
            @Override
            public RelationInfo createFromParcel(Parcel in) {
                return new RelationInfo(in);
            }

            @Override
            public RelationInfo[] newArray(int size) {
                return new RelationInfo[size];
            }
        };

        public String getAdd_days() {
            return add_days;
        }

        public void setAdd_days(String add_days) {
            this.add_days = add_days;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public String getIntimate_value() {
            return intimate_value;
        }

        public void setIntimate_value(String intimate_value) {
            this.intimate_value = intimate_value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(intimate_value);
            dest.writeString(relation_name);
            dest.writeString(add_days);
        }
    }

    public static class BindInfo implements Parcelable {

        /**
         * Rebuilds BindInfo from a Parcel; newArray only allocates an array of nulls of the
         * requested size.
         */
        public static final Creator<BindInfo> CREATOR = new Creator<BindInfo>() {
            @Override
            public BindInfo createFromParcel(Parcel in) {
                return new BindInfo(in);
            }

            @Override
            public BindInfo[] newArray(int size) {
                return new BindInfo[size];
            }
        };

        public List<User> getUsers() {
            return users;
        }

        public void setUsers(List<User> users) {
            this.users = users;
        }

        public RelationInfo getRelationship_info() {
            return relationship_info;
        }

        public void setRelationship_info(RelationInfo relationship_info) {
            this.relationship_info = relationship_info;
        }

        private List<User> users;
        private RelationInfo relationship_info;

        /**
         * Reads the user list first and the relation second, the same order writeToParcel uses. A
         * null list written by writeTypedList comes back as null, not as an empty list, and each
         * User is rebuilt through User.CREATOR.
         */
        protected BindInfo(Parcel in) {
            users = in.createTypedArrayList(User.CREATOR);
            // RelationInfo's own class loader is passed so the class named in the Parcel can be
            // resolved; a null written by writeParcelable reads back as null.
            relationship_info = in.readParcelable(RelationInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the list before the relation; changing this order without changing the
            // constructor corrupts both fields.
            dest.writeTypedList(users);
            dest.writeParcelable(relationship_info, flags);
        }

    }
}
