/*
 * A process-wide singleton caches the signed-in user in memory, reloads it lazily from Hawk and
 * writes every change back through save, so the getters match the stored key. Almost every getter
 * goes through getUserInfo and turns a missing user or field into a neutral default: empty text,
 * "0" or false. Separate state records the room the user sits in, which canChangeSeatMic uses to
 * judge seat moves. That state is set only by setCanChangeSeatMic and setInvited. The request
 * methods post multipart forms through OkGo with JsonCallback and report through small listener
 * interfaces, each accepting a null listener.
 */
package com.hn.library.control;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.library.HnBaseApplication;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.im.TCLoginMgr;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnPrefUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnBannerModel;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.TtUserMessageDialogModel;
import com.tencent.imsdk.v2.V2TIMManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's session. The user (HnLoginModel.DBean) is kept in memory and, as a whole
 * HnLoginModel like HnConstants.setUserData writes it, in Hawk under "USER_INFO"; once that key is
 * gone (HnConstants.clearCacheData) there is no user. The class also answers the questions the
 * screens ask about the user, fetches the profile and banners, and sends the follow, collect,
 * user-card and greeting requests.
 */
public class HnUserControl {

    /**
     * The single Hawk key for the session user; in this class it is read, written and deleted only
     * through getUserInfo and save.
     */
    private static final String USER_INFO = "USER_INFO";
    /** Pref: the session is a tourist (guest) account without a bound phone. */
    private static final String TOURIST_USER = "TOURIST_USER";

    /**
     * The category value that isBidingRoom compares with mRoomCategory.
     */
    private static final String ROOM_BIDING = "biding";
    /** Biding rooms: seat 0 is the host, seat 7 the person being bid for, the others bidders. */
    private static final int SEAT_HOST = 0;
    private static final int SEAT_BIDING_FACE = 7;

    /** canChangeSeatMic actions and answers. */
    private static final int ACTION_UP = 0;
    private static final int ACTION_LEAVE = 1;
    private static final int ACTION_CHANGE = 2;
    /**
     * These answers are private, so callers compare the returned numbers 0, 1 and 2 directly.
     */
    private static final int SEAT_ALLOWED = 0;
    private static final int SEAT_REFUSED = 1;
    private static final int SEAT_APPLY_QUIT = 2;

    /**
     * Returned unchanged by getFiveResponseDesc; the text is not built from any setting.
     */
    private static final String FIVE_RESPONSE_DESC = "开启急速响应后，新订单会优先派给您，请在5分钟内接单并联系用户；"
            + "超时未响应的订单会转给其他达人，多次超时将关闭急速响应。";

    /**
     * volatile, so the double-checked lazy init in getInstance publishes a fully built instance.
     */
    private static volatile HnUserControl sInstance;

    /**
     * The in-memory copy of the stored user. Null means either not loaded yet or signed out, and
     * getUserInfo tells the two apart by checking Hawk.
     */
    private HnLoginModel.DBean mUserInfo;

    /** The room the user is in: its category, the user's seat (-1 none) and the room's step. */
    private String mRoomCategory;
    /**
     * -1 means no seat. 0 is the host seat, and on it canChangeSeatMic allows every move.
     */
    private int mMineSeat = -1;
    private String mRoomStep;
    /** Raised while the user accepts the host's invitation to a seat. */
    private boolean mInvited;

    public interface OnUserInfoListener {
        /** The profile reply; {@code isShowNew} is its user_show_new flag. */
        void onSuccess(String uid, HnLoginModel model, String isShowNew);

        void onError(int code, String msg);
    }

    public interface OnBannerListener {
        void onSuccess(List<HnBannerModel.DBean.CarouselBean> list);

        void onError(int code, String msg);
    }

    /**
     * Result of a follow, collect or user-card request: the id it was about, the flag it was
     * sent with (the state before the request) and the reply's data.
     */
    public interface OnUserFollowListener {
        void onSuccess(String id, String flag, Object data);

        void onError(int code, String msg);
    }

    private HnUserControl() {
    }

    public static HnUserControl getInstance() {
        // The unlocked check keeps the common path free of locking. The second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (HnUserControl.class) {
                if (sInstance == null) {
                    sInstance = new HnUserControl();
                }
            }
        }
        return sInstance;
    }

    // ------------------------------------------------------------------ the stored user

    /** The signed-in user, or null when nobody is signed in. */
    public synchronized HnLoginModel.DBean getUserInfo() {
        // Before Hawk is initialised, only the memory copy can answer.
        if (!Hawk.isBuilt()) {
            return mUserInfo;
        }
        // A deleted key clears the memory copy too, so a sign-out that removes the key is seen at
        // the next read.
        if (!Hawk.contains(USER_INFO)) {
            mUserInfo = null;
            return null;
        }
        // Hawk is read only while the memory copy is empty; later reads come from memory.
        if (mUserInfo == null) {
            try {
                Object stored = Hawk.get(USER_INFO);
                // Accepts both the wrapped HnLoginModel, which save writes, and a bare DBean. Any
                // other stored type leaves the user null.
                if (stored instanceof HnLoginModel) {
                    mUserInfo = ((HnLoginModel) stored).getD();
                } else if (stored instanceof HnLoginModel.DBean) {
                    mUserInfo = (HnLoginModel.DBean) stored;
                }
            } catch (Exception e) {
                // An unreadable stored value counts as no user instead of failing the caller.
                mUserInfo = null;
            }
        }
        return mUserInfo;
    }

    public synchronized void setUserInfo(HnLoginModel.DBean userInfo) {
        // Passing null signs out, because save then deletes the Hawk key.
        mUserInfo = userInfo;
        save();
    }

    private void save() {
        if (!Hawk.isBuilt()) {
            return;
        }
        if (mUserInfo == null) {
            Hawk.delete(USER_INFO);
            return;
        }
        // save writes the whole user again on every change; there is no partial update.
        HnLoginModel model = new HnLoginModel();
        model.setD(mUserInfo);
        Hawk.put(USER_INFO, model);
    }

    private static String text(String s) {
        // Turns null fields into empty text for the display getters.
        return s == null ? "" : s;
    }

    public boolean isMe(String userId) {
        // An empty id never matches. With no user, getUserId returns empty, and an empty userId is
        // still not treated as me.
        return !TextUtils.isEmpty(userId) && userId.equals(getUserId());
    }

    /** The user's id; before the profile is loaded, the id stored at login (pref "UID"). */
    public String getUserId() {
        HnLoginModel.DBean user = getUserInfo();
        if (user != null && !TextUtils.isEmpty(user.getUser_id())) {
            return user.getUser_id();
        }
        // Covers the time after login and before the profile is stored; the result is empty when
        // neither value exists.
        return HnPrefUtils.getString(HnPrefUtils.KEY_UID, "");
    }

    /** The number shown as the user's ID: the good number when there is one, else the user id. */
    public String getUserNumber() {
        HnLoginModel.DBean user = getUserInfo();
        if (user != null && !TextUtils.isEmpty(user.getUser_number())) {
            return user.getUser_number();
        }
        return getUserId();
    }

    public String getUserName() {
        HnLoginModel.DBean user = getUserInfo();
        return user == null ? "" : text(user.getUser_nickname());
    }

    public String getUserAvatar() {
        HnLoginModel.DBean user = getUserInfo();
        return user == null ? "" : text(user.getUser_avatar());
    }

    /** The raw gender text of the profile. */
    public String getUserGender() {
        HnLoginModel.DBean user = getUserInfo();
        return user == null ? "" : text(user.getUser_gender());
    }

    /** 1 male, 2 female, 0 not set yet (the first-login profile screen asks for it). */
    public int getUserSex() {
        String gender = getUserGender();
        // Both the named constants and the digits are accepted: "2" and HnConstants.GIRL both give
        // 2. Anything else, including empty text, gives 0.
        if (HnConstants.BOY.equals(gender) || "1".equals(gender)) {
            return 1;
        }
        if (HnConstants.GIRL.equals(gender) || "2".equals(gender)) {
            return 2;
        }
        return 0;
    }

    public String getPhone() {
        HnLoginModel.DBean user = getUserInfo();
        return user == null ? "" : text(user.getUser_phone());
    }

    public boolean isHavePhone() {
        // An empty or missing phone counts as not bound.
        return !TextUtils.isEmpty(getPhone());
    }

    public String getUserCoin() {
        HnLoginModel.DBean user = getUserInfo();
        // A missing user or an empty balance reads as "0", so userCoinEnough compares against zero
        // instead of failing.
        return user == null || TextUtils.isEmpty(user.getUser_coin()) ? "0" : user.getUser_coin();
    }

    public String getUserDot() {
        HnLoginModel.DBean user = getUserInfo();
        return user == null || TextUtils.isEmpty(user.getUser_dot()) ? "0" : user.getUser_dot();
    }

    public synchronized void setUserCoin(String coin) {
        // getUserInfo is called first so that mUserInfo is loaded from Hawk after a restart. With
        // no user, the new balance is dropped.
        if (getUserInfo() != null) {
            mUserInfo.setUser_coin(coin);
            save();
        }
    }

    public synchronized void setUserDot(String dot) {
        if (getUserInfo() != null) {
            mUserInfo.setUser_dot(dot);
            save();
        }
    }

    public synchronized void setUserCash(String cash) {
        if (getUserInfo() != null) {
            mUserInfo.setUser_cash(cash);
            save();
        }
    }

    /** True when the coin balance covers {@code coin}; text that is not a number is never covered. */
    public boolean userCoinEnough(String coin) {
        try {
            // BigDecimal compares exact decimals. A balance of "10.5" against "10" gives true,
            // against "10.50" also true because compareTo ignores scale, and against "11" false. A
            // null coin throws, which is caught and gives false.
            return new BigDecimal(getUserCoin().trim()).compareTo(new BigDecimal(coin.trim())) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** The user's party room id, "0" when the user has none yet. */
    public String getUserRoomId() {
        HnLoginModel.DBean user = getUserInfo();
        // Uses the same default as the balances: no user or an empty field reads as "0".
        return user == null || TextUtils.isEmpty(user.getUser_room_id()) ? "0" : user.getUser_room_id();
    }

    public String getOwnerLiveRoomId() {
        HnLoginModel.DBean user = getUserInfo();
        return user == null ? "" : text(user.getUser_live_room_id());
    }

    public boolean getUserShowNew() {
        HnLoginModel.DBean user = getUserInfo();
        return user != null && user.getUserShowNew();
    }

    public String getUserAgentCategory() {
        HnLoginModel.DBean user = getUserInfo();
        return user == null ? "" : text(user.getUser_agent_category());
    }

    /** An approved companion (technician status "Y"); "N" is a cancelled one, empty never applied. */
    public boolean haveSkill() {
        HnLoginModel.DBean user = getUserInfo();
        // Any status other than exactly "Y", including null, reads as false.
        return user != null && "Y".equals(user.getTechnician_user_status());
    }

    public boolean isAnchor() {
        HnLoginModel.DBean user = getUserInfo();
        return user != null && "Y".equals(user.getUser_is_anchor());
    }

    public boolean isUserHaveOrganization() {
        HnLoginModel.DBean user = getUserInfo();
        String org = user == null ? null : user.getUser_organization_id();
        // "0" is treated as no organization, the same as an empty id.
        return !TextUtils.isEmpty(org) && !"0".equals(org);
    }

    /** Real-name check passed ("Y"; "C" is under review, "R" refused). */
    public boolean isCertificationPass() {
        HnLoginModel.DBean user = getUserInfo();
        return user != null && "Y".equals(user.getUser_certification_flg());
    }

    public boolean havePassword() {
        HnLoginModel.DBean user = getUserInfo();
        return user != null && "Y".equals(user.getHas_password());
    }

    public boolean userIsNewDevice() {
        HnLoginModel.DBean user = getUserInfo();
        return user != null && "Y".equals(user.getNew_device_flg());
    }

    public boolean isTouristUser() {
        // Kept in prefs rather than in the stored user, so setUserInfo and save do not change it.
        return HnPrefUtils.getBoolean(TOURIST_USER, false);
    }

    public void setTouristUser(boolean tourist) {
        HnPrefUtils.setBoolean(TOURIST_USER, tourist);
    }

    /** The help page: the user's own link, else the one of the app config. */
    public String getCustomerServiceUrl() {
        HnLoginModel.DBean user = getUserInfo();
        // The user's own link wins when it is not empty. HnAppConfigUtil's config is the fallback,
        // and empty text is the last answer.
        if (user != null && !TextUtils.isEmpty(user.getCustomer_service_url())) {
            return user.getCustomer_service_url();
        }
        if (HnAppConfigUtil.getmConfihBean() != null) {
            return text(HnAppConfigUtil.getmConfihBean().getCustomer_service_url());
        }
        return "";
    }

    public boolean haveCustomerServiceUrl() {
        return !TextUtils.isEmpty(getCustomerServiceUrl());
    }

    /** The first-recharge offer page of this device, empty when there is no offer. */
    public String getDeviceRechargeUrl() {
        HnLoginModel.DBean user = getUserInfo();
        return user == null ? "" : text(user.getDevice_first_recharge_url());
    }

    /** The rule text of the five-minute quick response switch on the mine page. */
    public String getFiveResponseDesc() {
        return FIVE_RESPONSE_DESC;
    }

    /** Sending pictures, voice, video and stickers in chat needs a bound phone (not a tourist). */
    public boolean chatCanSendMedia() {
        // For example, a phone-bound account that is flagged as a tourist still may not send
        // media.
        return isHavePhone() && !isTouristUser();
    }

    /**
     * A good (pretty) number: with {@code userId} given, a number that differs from it; otherwise
     * a short number (4 digits or fewer), four equal digits in a row ("6666") or a run of five
     * consecutive digits ("12345", "98765").
     */
    public boolean isGoodUserNumber(String number, String userId) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // When there is an id to compare with, any number that differs from it counts as good,
        // whatever its digits.
        if (!TextUtils.isEmpty(userId)) {
            return !number.equals(userId);
        }
        // With no id, a number of up to four characters is good outright.
        if (number.length() <= 4) {
            return true;
        }
        // The lengths of the current runs of equal, rising and falling digits; each goes back to 1
        // when its run breaks.
        int same = 1;
        int up = 1;
        int down = 1;
        for (int i = 1; i < number.length(); i++) {
            // Trace "98765": d is -1 at every step, so down reaches 5 at i=4 and the number is
            // good. In "1233345", same peaks at 3 and up at 3, so it is not.
            int d = number.charAt(i) - number.charAt(i - 1);
            same = d == 0 ? same + 1 : 1;
            up = d == 1 ? up + 1 : 1;
            down = d == -1 ? down + 1 : 1;
            if (same >= 4 || up >= 5 || down >= 5) {
                return true;
            }
        }
        return false;
    }

    /** The Shumei anti-fraud device id; without that SDK, the device id (ANDROID_ID). */
    public String getSmAntiFraudDeviceId() {
        // A stored device id wins; otherwise the app's unique id is used.
        String id = HnPrefUtils.getString(HnConstants.KEY_DEVICE_ID, "");
        return TextUtils.isEmpty(id) ? HnBaseApplication.getUniqueid() : id;
    }

    // ------------------------------------------------------------------ IM

    /** True when the IM SDK has no login for the current user. */
    public boolean isImNotLogin() {
        V2TIMManager im = V2TIMManager.getInstance();
        // Also true when the IM SDK is logged in under a different user id than the current
        // session, for example after switching accounts.
        return im.getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED
                || !TextUtils.equals(im.getLoginUser(), getUserId());
    }

    /** Logs in to IM again with the cached signature when the IM login is gone. */
    public void checkImLoginIn() {
        if (isImNotLogin()) {
            // Login runs only when needed, so a live IM login is left alone.
            TCLoginMgr.getInstance().checkCacheAndLogin();
        }
    }

    // ------------------------------------------------------------------ seats of the current room

    /** Records the room the user is in: category, the user's seat (-1 none) and the room step. */
    public void setCanChangeSeatMic(String roomCategory, int mineSeatPosition, String roomStep) {
        // The values stay until the next call; nothing else in this class resets them when the
        // user leaves a room.
        mRoomCategory = roomCategory;
        mMineSeat = mineSeatPosition;
        mRoomStep = roomStep;
    }

    /**
     * Needs an exact match, so a null category is not a biding room.
     */
    public boolean isBidingRoom() {
        return ROOM_BIDING.equals(mRoomCategory);
    }

    public void setInvited(boolean invited) {
        // Stays raised until setInvited(false) is called, and canChangeSeatMic reads it on every
        // take-seat check.
        mInvited = invited;
    }

    /**
     * Whether a seat move is allowed in the current room: {@code action} 0 take a seat, 1 leave
     * the seat, 2 change to {@code seat}. Answers 0 allowed, 1 refused at this stage, 2 leaving
     * needs the host's consent (a bidder applies to quit). Only a biding room in progress (step 1
     * setting the relation, step 2 bidding) restricts moves: a seat is taken only on the host's
     * invitation, the person bid for stays on seat 7, and bidders neither change seats nor leave
     * without applying while the bidding runs.
     */
    public int canChangeSeatMic(int action, int seat) {
        // Only the exact strings "1" and "2" count as in progress. A null or other step, any other
        // category, or sitting on seat 0 allows everything.
        boolean inProgress = "1".equals(mRoomStep) || "2".equals(mRoomStep);
        if (!isBidingRoom() || !inProgress || mMineSeat == SEAT_HOST) {
            return SEAT_ALLOWED;
        }
        switch (action) {
            case ACTION_UP:
                // Taking a seat in step "1" gives 1 without an invitation and 0 once mInvited is
                // raised.
                return mInvited ? SEAT_ALLOWED : SEAT_REFUSED;
            case ACTION_LEAVE:
                if (mMineSeat == SEAT_BIDING_FACE) {
                    return SEAT_REFUSED;
                }
                // Leaving: in step "2", a bidder on seat 3 gets 2 (apply to quit), and in step "1"
                // gets 0. With no seat (-1), the answer is 0.
                return mMineSeat > 0 && "2".equals(mRoomStep) ? SEAT_APPLY_QUIT : SEAT_ALLOWED;
            case ACTION_CHANGE:
                // Moving onto or off seat 7 is refused in either step; other moves are refused
                // only while bidding runs (step "2").
                if (mMineSeat == SEAT_BIDING_FACE || seat == SEAT_BIDING_FACE) {
                    return SEAT_REFUSED;
                }
                return "2".equals(mRoomStep) ? SEAT_REFUSED : SEAT_ALLOWED;
            default:
                return SEAT_ALLOWED;
        }
    }

    // ------------------------------------------------------------------ requests

    /** Reloads the signed-in user (POST /user/profile/index) and stores it. */
    public void getProfile(final OnUserInfoListener listener) {
        OkGo.<HnLoginModel>post(NetConstant.setHttpUrl("/user/profile/index"))
                .isMultipart(true)
                .execute(new JsonCallback<HnLoginModel>() {
                    @Override
                    public void onRequestSuccess(HnLoginModel model, String msg) {
                        // A reply without its data block is reported as error -1, and nothing is
                        // stored.
                        if (model == null || model.getD() == null) {
                            if (listener != null) {
                                listener.onError(-1, "获取用户信息失败");
                            }
                            return;
                        }
                        // The profile is stored before the listener runs, so getters called from
                        // onSuccess already see it.
                        setUserInfo(model.getD());
                        if (listener != null) {
                            listener.onSuccess(model.getD().getUser_id(), model, model.getD().getUser_show_new());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                });
    }

    /** The banners of one place ("mine", "party", ...), POST /app/basic/banner; empty when none. */
    public void getBanner(String type, final OnBannerListener listener) {
        OkGo.<HnBannerModel>post(NetConstant.setHttpUrl("/app/basic/banner"))
                .params("type", type)
                .isMultipart(true)
                .execute(new JsonCallback<HnBannerModel>() {
                    @Override
                    public void onRequestSuccess(HnBannerModel model, String msg) {
                        // A missing model, data block or carousel becomes an empty list, so
                        // listeners never get null.
                        List<HnBannerModel.DBean.CarouselBean> list = model == null || model.getD() == null
                                || model.getD().getCarousel() == null
                                ? new ArrayList<>() : model.getD().getCarousel();
                        if (listener != null) {
                            listener.onSuccess(list);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Follows or unfollows a user (POST /user/user/setFollow, to_user_id and remove_flg):
     * {@code followFlag} is the current state, "Y" (following) unfollows, anything else follows.
     * The listener gets the user id, that flag and the HnFollowModel reply (the user's room).
     */
    public void setFollowState(final String userId, final String followFlag, final OnUserFollowListener listener) {
        HnHashMap params = new HnHashMap();
        params.put("to_user_id", userId);
        // remove_flg is "Y" only for exactly "Y"; null, "N" or anything else sends "N", which
        // follows.
        params.put("remove_flg", "Y".equals(followFlag) ? "Y" : "N");
        OkGo.<HnFollowModel>post(NetConstant.setHttpUrl("/user/user/setFollow"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnFollowModel>() {
                    @Override
                    public void onRequestSuccess(HnFollowModel model, String msg) {
                        if (listener != null) {
                            // The flag is passed back unchanged, so the new state is its opposite.
                            listener.onSuccess(userId, followFlag, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Collects or un-collects a room (POST /live/room/setCollect, room_id and remove_flg):
     * {@code collectFlag} is the current state, "Y" removes the room from the collection.
     */
    public void setCollectRoom(final String collectFlag, final String roomId, final OnUserFollowListener listener) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        // Same rule as for following: only an exact "Y" removes.
        params.put("remove_flg", "Y".equals(collectFlag) ? "Y" : "N");
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setCollect"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            // The room id comes back as the id, with the original collect flag as
                            // the flag.
                            listener.onSuccess(roomId, collectFlag, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * After following a user, also collects that user's room when it is not collected yet
     * ({@code collectFlag} not "Y") and the user has one.
     */
    public void setCollectRoom(final Activity activity, String collectFlag, String roomId) {
        // Returns when the room is already collected, or when the room id is empty or "0" (no
        // room). Past this point collectFlag is not "Y", so the request always collects.
        if ("Y".equals(collectFlag) || TextUtils.isEmpty(roomId) || "0".equals(roomId)) {
            return;
        }
        // The activity is only checked, never used; a finishing one skips the request.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // With a null listener, both the result and any failure are ignored.
        setCollectRoom(collectFlag, roomId, null);
    }

    /**
     * The user card of {@code userId} in a room (POST /live/room/userCard, room_id and
     * to_user_id); the listener gets the user id, the room id and the TtUserMessageDialogModel.DBean.
     */
    public void getRoomUserCardMessage(final String userId, final String roomId, final OnUserFollowListener listener) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        params.put("to_user_id", userId);
        OkGo.<TtUserMessageDialogModel>post(NetConstant.setHttpUrl("/live/room/userCard"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<TtUserMessageDialogModel>() {
                    @Override
                    public void onRequestSuccess(TtUserMessageDialogModel model, String msg) {
                        // With no listener, the reply is dropped, including one that has no data
                        // block.
                        if (listener == null) {
                            return;
                        }
                        if (model == null || model.getD() == null) {
                            listener.onError(-1, "获取用户信息失败");
                        } else {
                            // Success returns the room id in the flag slot of
                            // OnUserFollowListener.
                            listener.onSuccess(userId, roomId, model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Sends the automatic greeting (POST /user/user/sayHi): {@code type} says where it comes from
     * (e.g. "say_hi_type_enter_room"), then an optional single user and text, and the users as a
     * JSON list [{user_id, user_gender}]. Nothing is reported back.
     */
    public void sayHi(String type, String toUserId, String content, String userListJson) {
        HnHashMap params = new HnHashMap();
        params.put("type", type);
        // Empty optional values are left out of the form rather than sent as empty fields.
        if (!TextUtils.isEmpty(toUserId)) {
            params.put("to_user_id", toUserId);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(userListJson)) {
            params.put("user_list", userListJson);
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/sayHi"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    // Both callbacks are empty, so nothing is done with the reply or a failure.
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                    }
                });
    }
}
