/*
 * Holds the string and integer constants shared across the app, such as storage keys, message type
 * strings, banner and guide identifiers and numeric codes, grouped into nested static classes.
 * Three static helpers write or clear login and splash-ad state. setUserData is the login path: it
 * tags crash reports with the user id, merges the account into a list cached in Hawk under
 * CACHED_ACCOUNT_LIST, passes the user id, IM sign and access token to HnPrefUtils, and stores the
 * whole login model under USER_INFO. clearCacheData undoes the USER_INFO and HnPrefUtils parts but
 * leaves the cached account list in place. clearAdvertisiData resets four splash-ad preferences on
 * its own.
 */
package com.hn.library.config;

import com.google.gson.Gson;
import com.hn.library.utils.HnPrefUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnLoginModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量
 */
public class HnConstants {
    /**
     * BOY, GIRL and ALLSEX hold the lowercase strings "male", "female" and "all", so any
     * comparison against them must use exactly those values rather than the constant names.
     */
    public static final String ONLINE = "online";
    public static final String BOY = "male";
    public static final String GIRL = "female";
    public static final String ALLSEX = "all";
    public static final String UNSET = "unset";
    /**
     * From here to KEY_DEVICE_ID the constants are key names. NOW_PRIVITE_CHAT_ID uses its own
     * name as its value, while the others use lowercase values that differ from their names.
     */
    public static final String NOW_PRIVITE_CHAT_ID = "NOW_PRIVITE_CHAT_ID";
    public static final String CALIBRATIONTIME = "calibrationtime";
    public static final String FIVE_RESPONSE = "five_response";
    public static final String TREASURE_FLOAT_CREEN_TIME = "treasure_float_creen_time";
    public static final String KEY_DEVICE_ID = "shumei_device_id";
    /**
     * Built on the first setUserData call and reused afterwards, because the null check there
     * skips construction once it is set.
     */
    private static Gson mGson;

    /**
     * Logout-side counterpart of setUserData: it removes the stored login model and blanks the
     * HnPrefUtils entry, but it does not touch CACHED_ACCOUNT_LIST, so previously used accounts
     * stay listed after this runs.
     */
    public static void clearCacheData() {
        Hawk.delete("USER_INFO");
        // Mirrors the three-argument call at the end of setUserData, passing empty strings in
        // place of the user id, IM sign and access token.
        HnPrefUtils.setString("", "", "");
        // Stored as a long, matching the setLong type used for this key. The value 0 is what this
        // method writes on logout.
        HnPrefUtils.setLong(Setting.ADOLESCENT_MODEL_NOTOPEN, 0L);
    }

    /**
     * Requires model and model.getD() to be non-null, because every step dereferences them without
     * a check. A null getD() throws before anything is stored.
     */
    public static void setUserData(HnLoginModel model) {
        // Runs first, so if a later step in this method throws, any crash report already carries
        // the new user id.
        CrashReport.setUserId(model.getD().getUser_id());
        if (mGson == null) {
            mGson = new Gson();
        }
        // Hawk.get returns null when nothing has been saved under this key yet. The else branch
        // below covers that first-login case.
        List<CachedAccount> list = Hawk.get("CACHED_ACCOUNT_LIST");
        // Captures only the id, token, nickname, phone and avatar. The full model is stored
        // separately under USER_INFO below.
        CachedAccount account = new CachedAccount(model.getD().getUser_id(), model.getD().getAccess_token(),
                model.getD().getUser_nickname(), model.getD().getUser_phone(), model.getD().getUser_avatar());
        if (list != null) {
            // 已缓存同一账号时替换，否则追加
            int index = -1;
            // Linear search by id with early exit. For a stored list [A, B], logging in again as B
            // sets index to 1 and stops. If the list somehow holds the same id twice, only the
            // first match is ever replaced.
            for (int i = 0; i < list.size(); i++) {
                // equals is called on the stored entry's id, so every cached account must have a
                // non-null id or this throws.
                if (list.get(i).getId().equals(account.getId())) {
                    index = i;
                    break;
                }
            }
            // Logging in as a new account C appends it, so [A, B] becomes [A, B, C]. Logging in
            // again as B replaces it at index 1 and keeps the order [A, B] with fresh token and
            // profile data.
            if (index == -1) {
                list.add(account);
            } else {
                list.set(index, account);
            }
        } else {
            // First login, or no list stored yet: start a one-element list.
            list = new ArrayList<>();
            list.add(account);
        }
        // Persists the result. The edits above only change the object returned by Hawk.get, or a
        // fresh list on first login, until it is put back under the same key.
        Hawk.put("CACHED_ACCOUNT_LIST", list);
        HnLoginModel.DBean.TimBean tim = model.getD().getTim();
        // A login without IM data stores an empty sign rather than null.
        String sign = tim == null ? "" : tim.getSign();
        // Argument order is user id, IM sign, access token. clearCacheData calls the same overload
        // with three empty strings to blank the entry.
        HnPrefUtils.setString(model.getD().getUser_id(), sign, model.getD().getAccess_token());
        // The full login model is saved last, after the account list and HnPrefUtils entry. If an
        // earlier step throws, USER_INFO keeps its previous value.
        Hawk.put("USER_INFO", model);
    }

    /**
     * Restores the splash-ad preferences to defaults: a time of 5 and empty type, id and path.
     * ADVERTISING_CLICK_INFO is not reset here.
     */
    public static void clearAdvertisiData() {
        HnPrefUtils.setInt(Setting.ADVERTISING_TIME, 5);
        HnPrefUtils.setString(Setting.ADVERTISING_TYPE, "");
        HnPrefUtils.setString(Setting.ADVERTISING_ID, "");
        HnPrefUtils.setString(Setting.ADVERTISING_PATH, "");
    }

    /**
     * Key names and mode strings. ADVERTISING_TIME, ADVERTISING_TYPE, ADVERTISING_ID,
     * ADVERTISING_PATH and ADOLESCENT_MODEL_NOTOPEN are passed to HnPrefUtils in this class.
     * Changing such a value means data saved under the old string is no longer found.
     */
    public static final class Setting {
        public static final String IS_TEST_SERER = "is_test_server";
        public static final String FIRST_RECHARGE_ACTIVITY = "FIRST_RECHARGE_ACTIVITY";
        /**
         * Its value is the first recharge key with a "2" appended, so it names a separate entry
         * from FIRST_RECHARGE_ACTIVITY.
         */
        public static final String FIRST_RECHARGE_MYWALLETCACTIVITY = "FIRST_RECHARGE_ACTIVITY2";

        public static final String APP_In_Background = "app_in_background";
        public static final String SPLASH_FIRST_USE = "SPLASH_FIRST_USE";
        public static final String NOTIFY_PUSH_CONTENT = "notify_push_content";
        public static final String Have_Agree_Get_IMEI = "Have_Agree_Get_IMEI";
        public static final String Have_Agree_Get_IMEI_Time = "Have_Agree_Get_IMEI_Time";
        public static final String POLICY = "policy";
        /**
         * The RECHARGE_* strings from here to RECHARGE_FORM are mode values ("web", "web_outer",
         * "app", "wx_miniprogram", "form"), not storage keys, so they are compared as plain text.
         */
        public static final String RECHARGE_WEB = "web";
        public static final String RECHARGE_WEB_OUTER = "web_outer";
        public static final String RECHARGE_APP = "app";
        public static final String RECHARGE_MINIPROGRAM = "wx_miniprogram";
        public static final String RECHARGE_FORM = "form";
        /**
         * 0x0111 is 273 in decimal. IntegerNum.RECHARGE_WEB_WAIT, a separate constant with the
         * same simple name, is 10017, so the two cannot be swapped for each other.
         */
        public static final int RECHARGE_WEB_WAIT = 0x0111;
        public static final String ROOM_ANIM_OPEN = "ROOM_ANIM_OPEN";
        public static final String ROOM_NOTIFY_OPEN = "ROOM_NOTIFY_OPEN";
        //房间声音开关
        public static final String ROOM_SOUND_OPEN = "ROOM_SOUND_OPEN";
        public static final String ACTIVITY_DEVICE = "ACTIVITY_DEVICE";
        public static final String ADVERTISING_TIME = "advertisingTime";//开屏广告时间
        public static final String ADVERTISING_PATH = "advertisingPath";//开屏广告路径
        public static final String ADVERTISING_TYPE = "advertisingType";//开屏广告类型
        /**
         * Not among the keys cleared by clearAdvertisiData, so a stored click-info value outlives
         * an ad reset.
         */
        public static final String ADVERTISING_CLICK_INFO = "advertisingClickInfo";//点击详情
        public static final String IS_IN_HEART_BEAT_CALL_VOICE = "is_in_heart_beat_call_voice";
        public static final String ADVERTISING_ID = "advertisingId";//开屏广告Id

        //社区红点
        public static final String COMMUNITY_HINT_CLOSE = "COMMUNITY_HINT_CLOSE";
        public static final String LOGIN_LAST_PHONE = "LOGIN_LAST_PHONE";
        public static final String LOGIN_POLICY_STATUS = "LOGIN_POLICY_STATUS";
        public static final String ONE_PASS_HINT = "ONE_PASS_HINT";
        /**
         * The value ends in "_DIALOG" although the name does not. clearCacheData writes 0L under
         * it on logout.
         */
        public static final String ADOLESCENT_MODEL_NOTOPEN = "ADOLESCENT_MODEL_NOTOPEN_DIALOG";
        public static final String ROOM_RECOMMEND_DAILY_DIALOG = "ROOM_RECOMMEND_DAILY_DIALOG";

        /**
         * The two notification ids differ by one (999990002 and 999990001) and both fit in an int,
         * since the int maximum is 2147483647.
         */
        public static final int MSG_NOTIFY_ID = 999990002;//消息通知
        public static final int ORDER_NOTIFY_ID = 999990001;//订单通知

        public static final String IS_IN_CALL_VOICE = "is_in_call_voice";
        public static final String Home_Skill_Cate = "Home_Skill_Cate";
        public static final String Home_Party_Cate = "Home_Party_Cate";
        public static final String Home_Live_Cate = "Home_Live_Cate";

        public static final String Web_Activity_Show = "Web_Activity_Show";

        //房间语音切换状态
        public static final String ROOM_SAVE_NOW_MIC_OPEN = "ROOM_SAVE_NOW_MIC_OPEN";
        //送礼选择数量
        public static final String Gift_Num_Select_Save = "Gift_Num_Select_Save";
        public static final String ROOM_HEAD_HEIGHT = "ROOM_HEAD_HEIGHT";

        public static final String IS_ON_LIVE = "is_on_live";

        public static final String OAID = "oaid";
        public static final String TIME_COUNT_STAMP = "TIME_COUNT_STAMP";
        public static final String TOURIST_FIRST_RECOMMEND_ROOM = "tourist_first_recommend_room";
        //直播间首次进入引导
        public static final String LIVE_ROOM_FIRST_LIVE = "LIVE_ROOM_FIRST_LIVE";
        //缓存直播间启动参数
        public static final String CACHE_LIVE_ROOM_START = "CACHE_LIVE_ROOM_START";

        public static final String ROOM_FLOAT_MUSIC_PLAY = "ROOM_FLOAT_MUSIC_PLAY";
        //悬浮球相关存储
        public static final String ROOM_FLOAT_SERVICE_BEAN = "ROOM_FLOAT_SERVICE_BEAN";
        public static final String ROOM_NOW_BEAN = "ROOM_NOW_BEAN";
        public static final String CALL_FLOAT_SERVICE_BEAN = "CALL_FLOAT_SERVICE_BEAN";
        public static final String CHAT_MESSAGE_ACTION = "chatMessageAction";
        public static final String CHAT_MESSAGE_BEAN = "chatMessageBean";
        //用户配置
        public static final String USER_CONFIG_MSG = "USER_CONFIG_MSG";
        public static final String SIGN_DIALOG = "SIGN_DIALOG";
        /**
         * The stored key is the exact string "first_agree_urle". Any reader of previously saved
         * data must keep that spelling.
         */
        public static final String FIRST_AGREE_RULE = "first_agree_urle";
        public static final String ROOM_SHOW_NOTICE_ROOM_ID = "room_show_notice_room_id";
    }

    public static final class SysDevInfo {
        /**
         * The only key in this group. Its value is the lowercase form of its name.
         */
        public static final String SYS_DEV_INFO = "sys_dev_info";

    }

    /**
     * Numeric codes. The positive ones fall between 10001 and 10021 and are all distinct, though
     * they are not declared in numeric order: Turn_Finish is 10021 and CHAT_SELECT_Camera is
     * 10020. A new code must avoid every value already listed.
     */
    public static final class IntegerNum {
        public static final int EDIT_USER_NAME = 10001;
        public static final int EDIT_USER_SIGN = 10002;
        /**
         * Declared among the 1000x codes but holds 10021, the highest positive value in this
         * class.
         */
        public static final int Turn_Finish = 10021;
        public static final int EDIT_USER_VOICE_SIGN = 10003;
        public static final int RECHARGE_FLAG = 10004;
        public static final int CHAT_SELECT_PHOTO = 10005;
        public static final int CHAT_SELECT_VIDEO = 10006;
        public static final int CHAT_SELECT_Camera = 10020;
        public static final int CALL_USER_WAIT_HINT = 10007;
        public static final int CALL_USER_WAIT_CANCEL = 10008;
        public static final int CALL_VOICE_SPEAKER_START = 10009;
        public static final int CALL_VOICE_SPEAKER_STOP = 10010;
        public static final int CALL_Check_Is_Start = 10011;
        public static final int HOME_OPEN_LOCATION_SERVER = 10012;
        public static final int PUBLIC_CHAT_ALTER = 10013;
        public static final int PRIVATE_CHAT_INPUT_HINT = 10014;
        public static final int Permission_Type_OVERLAY = 10015;
        public static final int Permission_Type_ALERT_WINDOW = 10016;
        public static final int RECHARGE_WEB_WAIT = 10017;
        public static final int IM_Notify_Channel_Id = 10018;
        public static final int GROUP_CHAT_ALTER = 10019;
        //通知栏
        public static final int Notification_Init_Service = -1004;
        public static final int Notification_IM_Service = -1003;
        public static final int Notification_Voice_id = -1001;
        public static final int Notification_Video_id = -1002;
    }

    /**
     * Call and order strings. NORMAL_ORDER is "normal" and SUPER_ORDER is "senior", so matching
     * must use those values, not the constant names.
     */
    public static final class HeartBeat {
        public static final String HANG_UP_TECHNICIAN_VOICE_CALLS = "hang_up_technician_voice_calls";
        public static final String CHANGE_TECHNICIAN_VOICE_CALLS = "change_technician_voice_calls";
        public static final String TECHNICIAN_ACCEPT_VOICE_CALLS = "technician_accept_voice_calls";
        public static final String NORMAL_ORDER = "normal";
        public static final String SUPER_ORDER = "senior";
        public static final String RENEWAL_TECHNICIAN_ORDER = "renewal_technician_order";
    }

    /**
     * Event name strings. Most are final, but several below are plain static fields whose values
     * any code can reassign at runtime.
     */
    public static final class EventBus {
        /**
         * Deprecated but still defined. Its value "system_notification_msg" differs from
         * Msg_Notification_Msg ("notification_msg") and Msg_System ("system"), so all three remain
         * distinct events.
         */
        @Deprecated
        public static final String Msg_Sys_Notification_Msg = "system_notification_msg";
        public static final String Get_User_Title = "get_user_title";
        public static final String BuyRechargeSuccess = "recharge";
        public static final String Msg_System = "system";
        public static final String Msg_Notification_Msg = "notification_msg";
        public static final String Msg_Community_Msg = "posts_message";
        public static final String LoginFailure = "LoginFailure";
        public static final String Start_Service = "start_websocket_service";
        public static final String Stop_Service = "stop_websocket_service";
        public static final String Get_First_Recharge_Reward = "get_first_recharge_reward";
        public static final String To_Start_One_Px = "To_Start_One_Px";
        public static final String To_Stop_One_Px = "To_Stop_One_Px";

        /**
         * Send_Pub_Msg uses the snake-case "public_chat" while Send_Pri_Msg uses "privateMsg".
         * Each comparison must use the exact value.
         */
        public static final String Send_Pub_Msg = "public_chat";
        public static final String Send_Pri_Msg = "privateMsg";
        public static final String Public_Top_Msg_Change = "public_top_msg_change";
        public static final String Message_Forbid = "message_forbid";
        public static final String Song_Lead_State = "song_lead_state";
        public static final String Nobility_Level_Up = "nobility_level_up";
        public static final String Msg_Clear_UnRead = "Msg_Clear_UnRead";
        public static final String Treasure_Switch = "treasure_swtich";
        public static final String Login_Third = "Login_Third";
        /**
         * 社交保护模式
         */
        public static final String Teenagers_Model = "Teenagers_Model";

        /**
         * These community and notification event names are not final. A reassignment would change
         * what every later reader of the field sees.
         */
        public static String Community_Detail_Click_Zan = "Community_Detail_Click_Zan";
        public static String Community_Comment_Click_Zan = "Community_Comment_Click_Zan";
        public static String Community_Comment_Delete_Success = "Community_Comment_Delete_Success";
        public static String Community_CommentReply_Delete_Success = "Community_CommentReply_Delete_Success";
        public static String Community_Comment_Reply = "Community_Comment_Reply";
        public static String Community_Comment = "Community_Comment";
        public static String Community_Detail_Collect = "Community_Detail_Collect";
        public static String Community_Punlish_Success = "Community_Punlish_Success";
        public static String ReadMsg_Destory_Success = "ReadMsg_Destory_Success";

        public static String Community_Publish_ChooseVideo = "Community_Publish_ChooseVideo";
        /**
         * Final, unlike the surrounding non-final event names in this class.
         */
        public static final String ChooseVideoSendMessage = "ChooseVideoSendMessage";

        public static String Network_Change_Hint = "Network_Change_Hint";
        public static String Home_Change_Tab = "Home_Change_Tab";
        /**
         * Also non-final. Its value matches its name exactly, including the underscore and
         * capitalization.
         */
        public static String ScreenON_And_UserPresent= "ScreenON_And_UserPresent";
        public static final String APP_SYSTEM_NOTIFY = "app_system_notify";
        /**
         * 我的贵族开关
         */
        public static final String My_Nobility_Hide = "my_nobility_hide";
        /**
         * 我的贵族等级提升
         */
        public static final String My_Nobility_Level_Up = "my_nobility_level_up";
    }

    public static final class GameInfo {
        /**
         * Single game event string, "mining_change".
         */
        public static final String MINING_CHANGE = "mining_change";
    }

    public static final class BannerType {
        /**
         * Banner placement values are short lowercase words ("index", "live", "party", "skill",
         * "posts", "mine"), one per page named in the trailing comments.
         */
        public static final String BannerIndex = "index";//首页
        public static final String BannerLive = "live";//厅
        public static final String BannerParty = "party";//派对
        public static final String BannerSkill = "skill";//技能
        public static final String BannerPosts = "posts";//社区
        public static final String BannerMine = "mine";//个人中心
    }

    public static final class GuideSetting {
        /**
         * Guide_Music's value carries an extra "_Game" suffix and Guide_Home's value ends in
         * "_New", so neither value equals its name.
         */
        public static final String Guide_Music = "Guide_Music_Game";
        public static final String GUIDE_Home_Recommend = "GUIDE_Home_Recommend";
        public static final String Guide_Home_Main = "Guide_Home_Main";
        public static final String Guide_Home_Live = "Guide_Home_Live";
        public static final String Guide_Home_Party = "Guide_Home_Party";
        public static final String Guide_Home = "Guide_Home_New";
        public static final String Guide_Room = "Guide_Room";
        public static final String Guide_Room_Order = "Guide_Room_Order";
        public static final String Guide_Room_Pk = "Guide_Room_Pk";
        public static final String Guide_Skill_Card = "Guide_Skill_Card";
        public static final String Guide_Room_Normal = "Guide_Room_Normal";
        /**
         * The only guide key whose value is lowercase; it does not match the capitalization of its
         * name.
         */
        public static final String Guide_Live_Room_Location = "guide_live_room_location";
    }

    public static final class GiftImMsg {
        /**
         * Single gift message type, "gift_top_msg_change".
         */
        public static final String GIFT_TOP_MSG_CHANGE = "gift_top_msg_change";
    }

    /**
     * 房间业务类消息
     */
    public static final class RoomImMsg {
        /**
         * Room message type strings. Several values differ from their names, for example
         * Room_Public_Msg is "send_room_chat", so dispatch must compare against the values.
         */
        public static final String Room_Public_Msg = "send_room_chat";
        public static final String Room_Select_Room_Topic = "select_room_topic";
        public static final String Room_Switch_Next_Room_Topic = "switch_next_room_topic";
        public static final String Room_Change_Room_Topic_Status = "change_room_topic_status";
        public static final String TURN_BACK_REWARD = "go_home_reward";
        public static final String Room_Heart_Reconnect_IM = "room_heart_reconnect_im";
        public static final String Send_Game_Reward = "send_game_reward";
        public static final String Seat_User_Change_Info = "seat_user_change_info";
        public static final String Live_Room_Invite_On_Seat = "invite_on_seat";
        public static final String Live_Room_Follow_Host = "follow_anchor";
        public static final String Live_Room_Reject_Upper_Seat = "reject_upper_seat";
        public static final String Live_Room_Start = "start_live";
        public static final String Live_Room_End = "end_live";
        public static final String Live_Room_Host_Leave = "live_host_leave";
        public static final String Live_Room_Host_Reconnect = "live_host_enter";
        public static final String Live_Room_Update_Bg = "update_room_background";
        public static final String LIVE_ROOM_HOT_CHANGE = "live_room_hot_change";
        public static final String TYPE_REFRESH_OFFSET = "TYPE_REFRESH_OFFSET";
        public static final String LIVE_ROOM_PK_LIVE_STATUS = "send_pk_live_status";
        public static final String Close_SetRoomMessageActivity = "Close_SetRoomMessageActivity";
        public static final String Rand_Reward_Show = "rand_reward_show";
        public static final String Rand_Reward_Start = "rand_reward_start";
        public static final String Rand_Reward_End = "rand_reward_end";
        public static final String Rand_Reward_Click = "rand_reward_click";
        //    房间冠名
        public static final String Party_Room_Camption = "room_naming";
        //    房间总榜变化
        public static final String Room_Hot_Change = "room_hot_change";
        public static final String Send_Room_Seat_Emoticon = "send_room_seat_emoticon";
        public static final String Send_Room_Chat_Expression = "send_room_chat_expression";
        public static final String Clear_Seat_Wait = "clear_seat_wait";
        public static final String Change_Room_Seat = "change_room_seat";
        public static final String Enter_Seat_Wait = "enter_seat_wait";
        public static final String Leave_Seat_Wait = "leave_seat_wait";
        public static final String Leave_Room_Seat = "leave_room_seat";
        /**
         * Room_Seat_SendALL_Update further down holds the same value "add_room_seat". A string
         * comparison cannot tell the two apart, and whichever is checked first catches both.
         */
        public static final String Add_Room_Seat = "add_room_seat";
        public static final String Doughnut_Index_Top = "doughnut_index_top";
        //    盲约下一轮轮数
        public static final String Blind_Next_Room_Step = "next_room_step";
        //    盲约喜欢
        public static final String Blind_Select_Like_User = "select_like_user";
        //    房主寻约 结束
        public static final String Blind_Friend_Finish = "friend_finish";
        //    房间礼物推送
        public static final String Send_Super_Gift = "send_super_gift";
        /**
         * This value and Close_SetRoomMessageActivity above repeat their names exactly, unlike
         * most snake-case values in this class.
         */
        public static final String User_Not_InThisRoom = "User_Not_InThisRoom";
        public static final String User_Order_Demand = "order_demand";
        public static final String User_Release_Order = "user_release_order";
        public static final String User_ACCEPT_Release_Order = "accept_release_order";
        public static final String Room_Order_Demand = "room_order_demand";
        //    房间 hot 赛结束
        public static final String Room_Hot_Result = "room_hot_result";
        public static final String Room_Turntable_Reward = "turntable_reward";
        public static final String Room_Game_Method_Update = "room_game_method_update";
        public static final String Room_PK_Step = "room_pk_step";
        public static final String Room_PK_Change_Voice = "room_pk_voice_change";
        //    拍一拍绑定礼物
        public static final String Patted_Binding_Info = "patted_binding_info";
        public static final String Add_Patted_Express_Count_Down = "add_patted_express_count_down";
        public static final String Patted_Express_Finish = "patted_express_finish";
        public static final String Add_RoomWaitBossMicSeat_Num = "Add_RoomWaitBossMicSeat_Num";
        public static final String Leave_RoomWaitBossMicSeat_Num = "Leave_RoomWaitBossMicSeat_Num";
        public static final String Add_RoomWaitMicSeat_Num = "Add_RoomWaitMicSeat_Num";
        public static final String Leave_RoomWaitMicSeat_Num = "Leave_RoomWaitMicSeat_Num";
        /**
         * Join_Room and Leave_Room are the bare words "join" and "leave". LEAVE_ROOM below is the
         * distinct "leave_room", so the two leave constants do not match each other.
         */
        public static final String Join_Room = "join";
        public static final String Leave_Room = "leave";
        public static final String Finish_Room = "finish_Room";
        public static final String Room_PK_Invite = "room_pk_invite";
        public static final String Room_PK_Invite_Refuse = "room_pk_invite_refuse";
        public static final String Room_PK_Refuse_Skip = "room_pk_refuse_skip";
        public static final String Room_PK_Refuse_Cut_Short = "room_pk_refuse_cut_short";
        public static final String Room_PK_Apply_Skip = "room_pk_apply_skip";
        public static final String Room_PK_Cut_Short = "room_pk_cut_short";
        public static final String Room_PK_Value_Change = "room_pk_value_change";
        public static final String Team_Battles_Finish = "team_battles_finish";
        public static final String Send_Gift = "send_gift";
        public static final String Break_Egg_Gift = "break_egg_gift";
        public static final String Break_Special_Egg_Gift = "break_special_egg_gift";
        public static final String Buy_Radio_Guard = "buy_radio_guard";
        public static final String Change_HeadWear_Success = "Change_HeadWear_Success";
        public static final String Change_SpeakHalo_Success = "Change_SpeakHalo_Success";
        public static final String ALL_PLATFORM_BROADCAST = "all_platform_broadcast";
        public static final String APP_NOTIFYCATION = "app_notification";
        public static final String Reset_Heart_Value = "reset_heart_value";
        public static final String Room_Seat_Open_Flg = "send_room_seat_open_flg";
        /**
         * Same string as Add_Room_Seat above, so both names refer to one message type.
         */
        public static final String Room_Seat_SendALL_Update = "add_room_seat";
        public static final String Room_Seat_Voice_Flg = "room_seat_voice_flg";
        public static final String LEAVE_ROOM = "leave_room";
        public static final String Live_Room_Notify_Fans = "notify_fans";
        public static final String Open_Treasure = "open_treasure";
        public static final String Finish_Call = "finish_call";
        /**
         * The game message values name the underlying events ("lasso_cattle_grand_prize",
         * "mining_dream_special_gift", "mining_lucky_special_gift"), not the constant names.
         */
        public static final String ROOM_GAME_LASSO_CATTLE = "lasso_cattle_grand_prize";
        public static final String ROOM_GAME_NUGGET_DREAM = "mining_dream_special_gift";
        public static final String ROOM_GAME_NUGGET_LUCK = "mining_lucky_special_gift";
        /**
         * "room_system_notify" differs from Room_System_Notice ("room_system") further down, so
         * the two are separate message types.
         */
        public static final String ROOM_SYSTEM_NOTIFY = "room_system_notify";
        public static final String ROOM_HANG_UP_NOTIFY = "hang_up_notify";
        public static final String ROOM_SEND_PK_REWARD_NOTIFY = "send_pk_reward_notify";
        public static final String ROOM_FORBIDDEN = "room_forbidden";
        public static final String ROOM_CLEAR_PUBLIC = "room_clear_public";
        public static final String ROOM_VIOLATION_PROMPT = "violation_prompt";
        public static final String LAST_MONTH_SUPER_USER_ONLINE = "last_month_super_user_online";
        public static final String ROOM_GAME_ALCHEMICAL_UPGRADE = "alchemy_upgrade_special_gift";
        public static final String ROOM_GAME_ALCHEMICAL_COMPOSE = "alchemy_synthesis_special_gift";
        public static final String Send_Treasure_User = "send_treasure_user";
        public static final String Send_Treasure_User_Banner = "send_treasure_user_banner";
        public static final String Send_Treasure_User_IM = "send_treasure_user_im";
        //盲约主持人
        public static final String Host_Selection_Relationship = "host_selection_relationship";
        public static final String Seat_Count_Down = "seat_count_down";
        //    第一次打开房间播报广播
        public static final String USER_FIRST_ENTER_ROOM = "first_enter_room_notify";
        public static final String FANS_GROUP_JOIN = "join_fans_group_notify";
        public static final String FANS_GROUP_LEVEL_UP = "fans_group_upgrade_notify";
        public static final String Red_Envelope_Coming = "red_envelope_coming";
        public static final String Red_Envelope_Change = "red_envelope_change";
        public static final String Invite_Room_Seat = "invite_room_seat";
        public static final String Batch_Change_Room_Seat = "batch_change_room_seat";
        public static final String Batch_Leave_Room_Seat = "batch_leave_room_seat";
        public static final String Prohibit_Talk = "prohibit_talk";
        public static final String Cancel_Prohibit_Talk = "cancel_prohibit_talk";
        public static final String Add_Admin = "add_admin";
        public static final String Cancel_Admin = "cancel_admin";
        /**
         * The kick message type is the single word "kick".
         */
        public static final String Kick_Room = "kick";
        public static final String Match_Technician_Voice_Calls = "match_technician_voice_calls";
        public static final String Room_System_Notice = "room_system";
        /**
         * Its value repeats its name in mixed case, unlike the snake-case message values around
         * it.
         */
        public static final String Collect_Room_State = "Collect_Room_State";
        public static final String Add_Collect_Room = "add_collect_room";
        public static final String Update_Room = "update_room";
        public static final String Update_Notice = "update_notice";
    }

    /**
     * 全局IM消息
     */
    public static final class OverAllImMsg {
        /**
         * Global call message strings. User_Call_Abnormal_Kill is "video_abnormal_kill", so the
         * value, not the name, decides what matches.
         */
        public static final String User_Call_Abnormal_Kill = "video_abnormal_kill";
        public static final String User_Call_Start_Timing = "start_timing";
        public static final String User_Call_Kill = "call_kill";
        /**
         * The value is "matching_answer", which is the text any comparison against this constant
         * will match.
         */
        public static final String User_Call_Matching_Cancel = "matching_answer";
        public static final String User_Call_Matching_Decline = "matching_decline";
        public static final String User_Call_Call_Answer = "call_answer";
        public static final String User_Call_Voice_Matching = "user_voice_matching";
        /**
         * 快速匹配成功
         */
        public static final String Quick_Match_Success = "quick_match_success";
        /**
         * Both remaining global message values are lowercase snake case matching their names.
         */
        public static final String Local_Log_Upload = "local_log_upload";
        public static final String User_Kill_Online = "user_kill_online";
    }
}
