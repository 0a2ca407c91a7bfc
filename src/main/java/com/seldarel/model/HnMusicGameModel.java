/*
 * Holds the decoded payload of a music guessing game room as a tree of plain beans. The root is
 * the DBean in d, which carries the current question, the grab-to-sing state, a question list, the
 * seated users, the quick chat lines and some room-level fields. DBean and each nested bean
 * implement Parcelable, so the whole tree can be written into an Android Parcel and rebuilt. Each
 * writeToParcel writes its fields in a fixed order, and the matching protected Parcel constructor,
 * called through CREATOR.createFromParcel, reads them back in that same order. Two helpers,
 * haveUser and haveMusic_question_id, treat an empty id or "0" as absent.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole game payload sits in d, which stays null on a new instance until setD assigns it.
 */
public class HnMusicGameModel extends BaseResponseModel{

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Payload root, and the only top-level type in this file that can be parcelled; nested beans
     * are written through it with writeParcelable and writeList, so each nested type must stay
     * Parcelable for DBean to serialize.
     */
    public static class DBean implements Parcelable {

        /**
         * A single question object, separate from music_question_list; both use
         * MusicGameQuestionBean, and nothing here keeps the two in step.
         */
        private MusicGameQuestionBean music_game_question;

        private MusicGameInfoBean music_game_info;
        private String music_game_room_number;
        private int grab_countdown;
        private String room_user_type;
        private String bulletin;
        private String inviteUserId;
        /**
         * Independent of the energy_value on each GameUserBean; setting one never changes the
         * other.
         */
        private int energy_value;
        private List<MusicGameQuestionBean> music_question_list;

        private List<GameUserBean> game_user;
        /**
         * Holds this file's DBean.ListBean, which has only a quick chat text and is not the
         * ListBean of the list models.
         */
        private List<ListBean> fast_chat;

        public List<ListBean> getFast_chat() {
            return fast_chat;
        }

        public void setFast_chat(List<ListBean> fast_chat) {
            this.fast_chat = fast_chat;
        }

        public String getBulletin() {
            return bulletin;
        }

        public void setBulletin(String bulletin) {
            this.bulletin = bulletin;
        }

        public int getEnergy_value() {
            return energy_value;
        }

        public void setEnergy_value(int energy_value) {
            this.energy_value = energy_value;
        }

        public String getMusic_game_room_number() {
            return music_game_room_number;
        }

        public void setMusic_game_room_number(String music_game_room_number) {
            this.music_game_room_number = music_game_room_number;
        }

        public int getGrab_countdown() {
            return grab_countdown;
        }

        public void setGrab_countdown(int grab_countdown) {
            this.grab_countdown = grab_countdown;
        }

        public String getRoom_user_type() {
            return room_user_type;
        }

        public void setRoom_user_type(String room_user_type) {
            this.room_user_type = room_user_type;
        }

        public String getInviteUserId() {
            return inviteUserId;
        }

        public void setInviteUserId(String inviteUserId) {
            this.inviteUserId = inviteUserId;
        }

        public MusicGameQuestionBean getMusic_game_question() {
            return music_game_question;
        }

        public void setMusic_game_question(MusicGameQuestionBean music_game_question) {
            this.music_game_question = music_game_question;
        }

        public MusicGameInfoBean getMusic_game_info() {
            return music_game_info;
        }

        public void setMusic_game_info(MusicGameInfoBean music_game_info) {
            this.music_game_info = music_game_info;
        }

        public List<MusicGameQuestionBean> getMusic_question_list() {
            return music_question_list;
        }

        public void setMusic_question_list(List<MusicGameQuestionBean> music_question_list) {
            this.music_question_list = music_question_list;
        }

        public List<GameUserBean> getGame_user() {
            return game_user;
        }

        public void setGame_user(List<GameUserBean> game_user) {
            this.game_user = game_user;
        }

        /**
         * Zero means the parcel carries no file descriptors, and neither does any nested bean.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One seated player; seat_number, energy_value and rank default to 0 and every String
         * field except mine_seat_voice_flg defaults to null.
         */
        public static class GameUserBean implements Parcelable {
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_online_flg;
            private String user_avatar_frame_source;
            private String music_game_user_status;
            private String user_sound_wave;
            private List<String> magicalUrls = new ArrayList<>();//魔法的List
            private String mine_seat_voice_flg = "N";//Y有声浪，N无声浪
            private int energy_value;
            private int seat_number;
            private String user_gender;
            private int rank;

            /**
             * The read order must match writeToParcel exactly: six strings, the string list, the
             * voice flag, two ints, sound wave, gender, then rank. Field initializers run before
             * this body, so the "N" default and the empty list are replaced by whatever was
             * parcelled, which may be null.
             */
            protected GameUserBean(Parcel in) {
                user_id = in.readString();
                user_nickname = in.readString();
                user_avatar = in.readString();
                user_online_flg = in.readString();
                user_avatar_frame_source = in.readString();
                music_game_user_status = in.readString();
                magicalUrls = in.createStringArrayList();
                mine_seat_voice_flg = in.readString();
                energy_value = in.readInt();
                seat_number = in.readInt();
                user_sound_wave = in.readString();
                user_gender = in.readString();
                rank = in.readInt();
            }

            /**
             * Leaves the field defaults in place: magicalUrls is an empty list and
             * mine_seat_voice_flg is "N".
             */
            public GameUserBean() {
            }

            /**
             * Sets only id, avatar and seat; nickname, status and the other strings stay null,
             * energy_value and rank stay 0, and the list and flag defaults still apply.
             */
            public GameUserBean(String user_id, String user_avatar, int seat_number) {
                this.user_id = user_id;
                this.user_avatar = user_avatar;
                this.seat_number = seat_number;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getMine_seat_voice_flg() {
                return mine_seat_voice_flg;
            }

            public void setMine_seat_voice_flg(String mine_seat_voice_flg) {
                this.mine_seat_voice_flg = mine_seat_voice_flg;
            }

            public String getUser_sound_wave() {
                return user_sound_wave;
            }

            public void setUser_sound_wave(String user_sound_wave) {
                this.user_sound_wave = user_sound_wave;
            }

            /**
             * Returns the field itself, not a copy, so adding to the result changes this bean;
             * there is no setter, so this is the only way to fill it.
             */
            public List<String> getMagicalUrls() {
                return magicalUrls;
            }

            public String getUser_id() {
                return user_id;
            }

            /**
             * True only for an id that is neither null, empty nor "0": null gives false, "" gives
             * false, "0" gives false, "15" gives true.
             */
            public boolean haveUser() {
                return (!TextUtils.isEmpty(getUser_id()) && !"0".equals(getUser_id()));
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public String getUser_avatar_frame_source() {
                return user_avatar_frame_source;
            }

            public void setUser_avatar_frame_source(String user_avatar_frame_source) {
                this.user_avatar_frame_source = user_avatar_frame_source;
            }

            public String getMusic_game_user_status() {
                return music_game_user_status;
            }

            public void setMusic_game_user_status(String music_game_user_status) {
                this.music_game_user_status = music_game_user_status;
            }

            public int getEnergy_value() {
                return energy_value;
            }

            public void setEnergy_value(int energy_value) {
                this.energy_value = energy_value;
            }

            public int getSeat_number() {
                return seat_number;
            }

            public void setSeat_number(int seat_number) {
                this.seat_number = seat_number;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * user_sound_wave is written after seat_number, not in declaration order; the Parcel
             * constructor mirrors this, so moving a line here means moving the matching read too.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_id);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_avatar);
                dest.writeString(this.user_online_flg);
                dest.writeString(this.user_avatar_frame_source);
                dest.writeString(this.music_game_user_status);
                // A null list is written as a null marker, and createStringArrayList then returns
                // null rather than an empty list.
                dest.writeStringList(this.magicalUrls);
                dest.writeString(this.mine_seat_voice_flg);
                dest.writeInt(this.energy_value);
                dest.writeInt(this.seat_number);
                dest.writeString(this.user_sound_wave);
                dest.writeString(this.user_gender);
                dest.writeInt(this.rank);
            }

            /**
             * Used by Parcel.readParcelable and readList in DBean to rebuild instances;
             * createFromParcel delegates to the protected Parcel constructor.
             */
            public static final Parcelable.Creator<GameUserBean> CREATOR = new Parcelable.Creator<GameUserBean>() {
                @Override
                public GameUserBean createFromParcel(Parcel source) {
                    return new GameUserBean(source);
                }

                @Override
                public GameUserBean[] newArray(int size) {
                    return new GameUserBean[size];
                }
            };
        }

        /**
         * One question: its id, lyric text, song name, singers, lead source and user ids, plus two
         * lyric string lists; all fields start null.
         */
        public static class MusicGameQuestionBean implements Parcelable {
            private String music_question_id;
            private String music_question_lyric;
            private String music_name;
            private String music_original_singer;
            private String tt_singer;
            private String tt_singer_avatar;
            private String music_question_lead_source;
            private String music_lead_user_id;
            private String music_question_lead_singer_user_id;
            /**
             * Both lyric lists go through writeStringList and createStringArrayList, so a null
             * list stays null after a parcel round trip.
             */
            private List<String> music_question_lyric1;
            private List<String> music_question_lyric2;

            public String getMusic_question_lead_singer_user_id() {
                return music_question_lead_singer_user_id;
            }

            public void setMusic_question_lead_singer_user_id(String music_question_lead_singer_user_id) {
                this.music_question_lead_singer_user_id = music_question_lead_singer_user_id;
            }

            public String getMusic_question_lead_source() {
                return music_question_lead_source;
            }

            public void setMusic_question_lead_source(String music_question_lead_source) {
                this.music_question_lead_source = music_question_lead_source;
            }

            public String getTt_singer_avatar() {
                return tt_singer_avatar;
            }

            public void setTt_singer_avatar(String tt_singer_avatar) {
                this.tt_singer_avatar = tt_singer_avatar;
            }

            public String getMusic_question_id() {
                return music_question_id;
            }

            /**
             * Same test as haveUser, applied to music_question_id: null, "" and "0" give false,
             * and any other value, such as "7", gives true.
             */
            public boolean haveMusic_question_id() {
                return (!TextUtils.isEmpty(music_question_id) && !"0".equals(music_question_id));
            }

            public void setMusic_question_id(String music_question_id) {
                this.music_question_id = music_question_id;
            }

            public String getMusic_question_lyric() {
                return music_question_lyric;
            }

            public void setMusic_question_lyric(String music_question_lyric) {
                this.music_question_lyric = music_question_lyric;
            }

            public String getMusic_name() {
                return music_name;
            }

            public void setMusic_name(String music_name) {
                this.music_name = music_name;
            }

            public String getMusic_original_singer() {
                return music_original_singer;
            }

            public void setMusic_original_singer(String music_original_singer) {
                this.music_original_singer = music_original_singer;
            }

            public String getTt_singer() {
                return tt_singer;
            }

            public void setTt_singer(String tt_singer) {
                this.tt_singer = tt_singer;
            }

            public String getMusic_lead_user_id() {
                return music_lead_user_id;
            }

            public void setMusic_lead_user_id(String music_lead_user_id) {
                this.music_lead_user_id = music_lead_user_id;
            }

            public List<String> getMusic_question_lyric1() {
                return music_question_lyric1;
            }

            public void setMusic_question_lyric1(List<String> music_question_lyric1) {
                this.music_question_lyric1 = music_question_lyric1;
            }

            public List<String> getMusic_question_lyric2() {
                return music_question_lyric2;
            }

            public void setMusic_question_lyric2(List<String> music_question_lyric2) {
                this.music_question_lyric2 = music_question_lyric2;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Nine strings in declaration order followed by the two lists; the Parcel constructor
             * below must read in exactly this sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.music_question_id);
                dest.writeString(this.music_question_lyric);
                dest.writeString(this.music_name);
                dest.writeString(this.music_original_singer);
                dest.writeString(this.tt_singer);
                dest.writeString(this.tt_singer_avatar);
                dest.writeString(this.music_question_lead_source);
                dest.writeString(this.music_lead_user_id);
                dest.writeString(this.music_question_lead_singer_user_id);
                dest.writeStringList(this.music_question_lyric1);
                dest.writeStringList(this.music_question_lyric2);
            }

            public MusicGameQuestionBean() {
            }

            /**
             * Mirrors writeToParcel field for field; reading a list before the strings would shift
             * every later value.
             */
            protected MusicGameQuestionBean(Parcel in) {
                this.music_question_id = in.readString();
                this.music_question_lyric = in.readString();
                this.music_name = in.readString();
                this.music_original_singer = in.readString();
                this.tt_singer = in.readString();
                this.tt_singer_avatar = in.readString();
                this.music_question_lead_source = in.readString();
                this.music_lead_user_id = in.readString();
                this.music_question_lead_singer_user_id = in.readString();
                this.music_question_lyric1 = in.createStringArrayList();
                this.music_question_lyric2 = in.createStringArrayList();
            }

            public static final Parcelable.Creator<MusicGameQuestionBean> CREATOR = new Parcelable.Creator<MusicGameQuestionBean>() {
                @Override
                public MusicGameQuestionBean createFromParcel(Parcel source) {
                    return new MusicGameQuestionBean(source);
                }

                @Override
                public MusicGameQuestionBean[] newArray(int size) {
                    return new MusicGameQuestionBean[size];
                }
            };
        }

        /**
         * Grab-to-sing state: a status string, a seat number, a countdown and a user id. The two
         * ints are 0 until set.
         */
        public static class MusicGameInfoBean implements Parcelable {
            private String music_game_grab_sing_status;
            private int music_game_grab_sing_user_seat_number;
            private int countdown;
            private String music_game_grab_sing_user_id;

            public int getMusic_game_grab_sing_user_seat_number() {
                return music_game_grab_sing_user_seat_number;
            }

            public void setMusic_game_grab_sing_user_seat_number(int music_game_grab_sing_user_seat_number) {
                this.music_game_grab_sing_user_seat_number = music_game_grab_sing_user_seat_number;
            }

            public String getMusic_game_grab_sing_status() {
                return music_game_grab_sing_status;
            }

            public void setMusic_game_grab_sing_status(String music_game_grab_sing_status) {
                this.music_game_grab_sing_status = music_game_grab_sing_status;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public String getMusic_game_grab_sing_user_id() {
                return music_game_grab_sing_user_id;
            }

            public void setMusic_game_grab_sing_user_id(String music_game_grab_sing_user_id) {
                this.music_game_grab_sing_user_id = music_game_grab_sing_user_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order is string, int, int, string; swapping a string read with an int read in the
             * constructor would misread the parcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.music_game_grab_sing_status);
                dest.writeInt(this.music_game_grab_sing_user_seat_number);
                dest.writeInt(this.countdown);
                dest.writeString(this.music_game_grab_sing_user_id);
            }

            public MusicGameInfoBean() {
            }

            protected MusicGameInfoBean(Parcel in) {
                this.music_game_grab_sing_status = in.readString();
                this.music_game_grab_sing_user_seat_number = in.readInt();
                this.countdown = in.readInt();
                this.music_game_grab_sing_user_id = in.readString();
            }

            public static final Parcelable.Creator<MusicGameInfoBean> CREATOR = new Parcelable.Creator<MusicGameInfoBean>() {
                @Override
                public MusicGameInfoBean createFromParcel(Parcel source) {
                    return new MusicGameInfoBean(source);
                }

                @Override
                public MusicGameInfoBean[] newArray(int size) {
                    return new MusicGameInfoBean[size];
                }
            };
        }

        /**
         * One quick chat line holding a single string; the Parcel constructor is the only
         * constructor declared.
         */
        public static class ListBean implements Parcelable {

            private String fast_chat_content;

            protected ListBean(Parcel in) {
                this.fast_chat_content = in.readString();
            }

            /**
             * getSay_hi_content and setSay_hi_content read and write fast_chat_content despite
             * their names.
             */
            public String getSay_hi_content() {
                return fast_chat_content;
            }

            public void setSay_hi_content(String fast_chat_content) {
                this.fast_chat_content = fast_chat_content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fast_chat_content);
            }

            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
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

        public DBean() {
        }

        /**
         * Order is the two nested beans, the two lists, four strings, two ints, then fast_chat;
         * the Parcel constructor below relies on this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable also records the class name, which is why the reader passes the
            // class loader of the expected bean type.
            dest.writeParcelable(this.music_game_question, flags);
            dest.writeParcelable(this.music_game_info, flags);
            // writeList stores each element along with its type, so readList needs a class loader
            // that can resolve MusicGameQuestionBean and GameUserBean.
            dest.writeList(this.music_question_list);
            dest.writeList(this.game_user);
            dest.writeString(this.music_game_room_number);
            dest.writeString(this.inviteUserId);
            dest.writeString(this.bulletin);
            dest.writeString(this.room_user_type);
            dest.writeInt(this.grab_countdown);
            dest.writeInt(this.energy_value);
            dest.writeList(this.fast_chat);
        }

        /**
         * Rebuilds DBean in the write order; the nested beans come back null if null was written.
         */
        protected DBean(Parcel in) {
            this.music_game_question = in.readParcelable(MusicGameQuestionBean.class.getClassLoader());
            this.music_game_info = in.readParcelable(MusicGameInfoBean.class.getClassLoader());
            // Each list field is set to a fresh ArrayList before readList fills it, so after this
            // constructor the three lists are never null.
            this.music_question_list = new ArrayList<MusicGameQuestionBean>();
            in.readList(this.music_question_list, MusicGameQuestionBean.class.getClassLoader());
            this.game_user = new ArrayList<GameUserBean>();
            in.readList(this.game_user, GameUserBean.class.getClassLoader());
            this.music_game_room_number = in.readString();
            this.inviteUserId = in.readString();
            this.bulletin = in.readString();
            this.room_user_type = in.readString();
            this.grab_countdown = in.readInt();
            this.energy_value = in.readInt();
            this.fast_chat = new ArrayList<>();
            in.readList(this.fast_chat, ListBean.class.getClassLoader());
        }

        /**
         * Entry point used when a DBean is read back from a Parcel, for example one passed between
         * Android components.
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
    }
}
