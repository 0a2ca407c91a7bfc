package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.bean.HnImKnighthoodAllBean;
import com.seldarel.model.HnRoomCamptionNotiyModel;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.dialog.BidingRoomApplyDialog;
import com.bellenor.live.room.dialog.BidingRoomResultDialog;
import com.bellenor.live.room.entity.BidingMsgBean;
import com.bellenor.live.room.entity.HnMicSeatLocationEntity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomGameRewardBean;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.fragment.micseat.BidingViewBinding;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.manager.TtKnighthoodUpgradManager;
import com.bellenor.live.room.model.BidingSet;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {
    private int mMineSeatPosition;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private String mRoomId;
    @BindView(com.bellenor.live.R.id.mFlKninghtood) FrameLayout mFlKninghtood;
    @BindView(com.bellenor.live.R.id.mIvPrivateMsg) ImageView mIvPrivateMsg;
    private Gson mGson;
    private TtKnighthoodUpgradManager mKnighthoodUpgradManager;
    private List<HnRoomImGiftMsgEntity> receiveMsgList;
    private BidingRoomApplyDialog bidingRoomApplyDialog;
    private BidingViewBinding bidingViewBinding;
    private HnRoomBiz mRoomBiz;
    private HnBaseMicSeatFragment mSeatFragment;

    @Override
    public int getMineMicSeatPosition() {
        return getMineSeatPosition();
    }

    @Override
    public List<HnMicSeatVacancy> getMicSeatUserData() {
        if (mSeatFragment != null) {
            return mSeatFragment.getMicSeatUserData();
        } else {
            // Without the seat fragment, callers still get 8 empty seats, so indexes 0 to 7 stay
            // valid.
            List<HnMicSeatVacancy> list = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                HnMicSeatVacancy manager = new HnMicSeatVacancy();
                list.add(manager);
            }
            return list;
        }


    }

    @Override
    public List<HnMicSeatLocationEntity> getMicSeatUserLocationData() {
        if (mSeatFragment != null) {
            return mSeatFragment.getMicSeatUserLocationData();
        } else {
            // Unlike the seat list, location data has no fallback, so callers must handle null.
            return null;
        }
    }

    /**
     * IM消息接收回调
     */

    @Override
    public void onReceiveMsg(int id, String s, V2TIMMessage v2TIMMessage) {
        try {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(s);
            // getString throws if "type" is missing. The catch below then logs it and the message
            // is dropped.
            String msgType = jsonObject.getString("type");
            // One Gson instance is created lazily and reused for every message.
            if (mGson == null) {
                mGson = new Gson();
            }
            // With no activity, the message is dropped rather than handled off the UI thread.
            if (mActivity == null) {
                return;
            }
            // Parsing runs on the calling thread and handling is posted to the UI thread. Only the
            // parse and type lookup are covered by the catch below; anything thrown inside run()
            // happens later and is not caught here.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("red_envelope_coming".equals(msgType)) {  //房间发红包推送
                        // The activity can finish between posting and running, so it is checked
                        // again here.
                        if (mActivity == null || getActivity() == null || mActivity.isFinishing()) {
                            return;
                        }
                        HnRoomImMsgEntity redPackgeMsgEntity = mGson.fromJson(s, HnRoomImMsgEntity.class);
                        setAllRedpacketMsg(redPackgeMsgEntity);
                    } else if ("privateMsg".equals(msgType)) {  //房间私聊消息
                        if (mIvPrivateMsg != null) {
                            mIvPrivateMsg.setSelected(true);
                        }
                    } else if ("nobility_level_up".equals(msgType)) {
                        HnImKnighthoodAllBean knighthoodAllBean = mGson.fromJson(s, HnImKnighthoodAllBean.class);
                        // Created on the first level-up and reused, bound to mFlKninghtood.
                        if (mKnighthoodUpgradManager == null) {
                            mKnighthoodUpgradManager = new TtKnighthoodUpgradManager(mFlKninghtood, mActivity);
                        }
                        mKnighthoodUpgradManager.addUpgradUser(knighthoodAllBean.getData());

                    } else if ("send_super_gift".equals(msgType)) {    //全服超级礼物
                        HnRoomImMsgEntity roomImMsgEntity = mGson.fromJson(s, HnRoomImMsgEntity.class);
                        sendSuperGift(roomImMsgEntity);

                    } else if ("room_naming".equals(msgType)) {
                        HnRoomCamptionNotiyModel notiyModel = mGson.fromJson(s, HnRoomCamptionNotiyModel.class);
                        // A payload without data is ignored rather than clearing the current
                        // naming info.
                        if (notiyModel == null || notiyModel.getData() == null) {
                            return;
                        }
                        TtEnterRoomMessageModel.DBean.NamingUserBean bean = new TtEnterRoomMessageModel.DBean.NamingUserBean();
                        bean.setRoom_id(notiyModel.getData().getRoom_id());
                        bean.setUser_avatar(notiyModel.getData().getUser_avatar());
                        bean.setUser_id(notiyModel.getData().getUser_id());
                        bean.setUser_nickname(notiyModel.getData().getUser_nickname());
                        bean.setUser_number(notiyModel.getData().getUser_number());
                        setCamptionData(bean);
                    } else if ("send_gift".equals(msgType) || "send_treasure_user".equals(msgType)) {
                        if (mActivity == null || getActivity() == null || mActivity.isFinishing()) {
                            return;
                        }
                        HnRoomImGiftMsgEntity giftMsgEntity = mGson.fromJson(s, HnRoomImGiftMsgEntity.class);
                        onReceiveGiftMsg(giftMsgEntity);
                    } else if ("send_room_chat_expression_draw_lots".equals(msgType) || "room_chat_expression_game_dice".equals(msgType) || "room_chat_expression_game_rock_paper_scissors".equals(msgType)) {
                        if (mActivity == null || getActivity() == null || mActivity.isFinishing()) {
                            return;
                        }
                        HnRoomImMsgEntity en = mGson.fromJson(s, HnRoomImMsgEntity.class);
                        // Messages for other rooms are ignored. mRoomId must be set, or this
                        // throws.
                        if (mRoomId.equals(en.getData().getRoom_id())) {
                            onLotsMessage(en);
                        }
                    } else if ("biding_config_set".equals(msgType) || "biding_config_cancel".equals(msgType) || "next_room_step".equals(msgType) || "biding_add_count_down".equals(msgType) || "biding_bind_relationship".equals(msgType)) {//配房状态变化

                        if (mActivity == null || getActivity() == null || mActivity.isFinishing()) {
                            return;
                        }
                        BidingMsgBean bean = mGson.fromJson(s, BidingMsgBean.class);
                        String startDate = bean.getData().getDuration();
                        String oldRoomStep = mRoomBean.getRoom_step();
                        String roomStep = bean.getData().getRoom_step();
                        // The binding is refreshed on every one of these messages, even when the
                        // step is unchanged, so a new duration still reaches it.
                        if (bidingViewBinding != null) {
                            bidingViewBinding.setData(mMineSeatPosition, roomStep, startDate);
                        }
                        // oldRoomStep was read before any update. Everything below runs only on a
                        // real step change, and an empty step is ignored.
                        if (TextUtils.isEmpty(roomStep) || roomStep.equals(oldRoomStep)) {
                            return;
                        }
                        // This uses the new step and runs before mRoomBean is updated.
                        HnUserControl.getInstance().setCanChangeSeatMic(mRoomBean.getRoom_category(), mMineSeatPosition, roomStep);
                        mRoomBean.setRoom_step(roomStep);
                        if (mSeatFragment != null) {
                            // roomStep must be a decimal integer string. parseInt throws
                            // otherwise, and that happens outside the catch above.
                            mSeatFragment.setBlindStep(Integer.parseInt(roomStep));
                        }
                        // Step "0" clears the stored biding set. It shows the result dialog only
                        // when bind info is present.
                        if ("0".equals(roomStep)) {
                            BidingMsgBean.BindInfo bindInfo = bean.getData().getBind_info();
                            if (bindInfo != null) {
                                BidingRoomResultDialog.Companion.getInstance(bindInfo).show(getChildFragmentManager());
                            }
                            mRoomBean.setBiding_set(null);
                            if (mSeatFragment != null) {
                                mSeatFragment.setCustomData(null);
                            }
                        } else {
                            BidingSet bidingSet = bean.getData().getBiding_set();
                            // Any other step keeps the previous biding set unless the message
                            // carries one with a non-empty intimacy category id.
                            if (bidingSet != null && !TextUtils.isEmpty(bidingSet.getIntimacy_category_id())) {
                                mRoomBean.setBiding_set(bidingSet);
                                if (mSeatFragment != null) {
                                    mSeatFragment.setCustomData(bidingSet);
                                }
                            }
                        }
                    } else if ("biding_apply_quit".equals(msgType)) {//下麦
                        // Only the user on seat 0 handles this. A second request while the dialog
                        // is showing is ignored rather than stacking dialogs.
                        if (mMineSeatPosition != 0) {
                            return;
                        }
                        if (bidingRoomApplyDialog != null && bidingRoomApplyDialog.isShowing()) {
                            return;

                        }
                        bidingRoomApplyDialog = BidingRoomApplyDialog.Companion.getInstance();
                        bidingRoomApplyDialog.setCallBack((s2, s1, o) -> {
                            // "-1" refuses the request. Any other value ends it.
                            if ("-1".equals(s2)) {
                                mRoomBiz.bidingRoomRefuse(mRoomId);
                            } else {
                                mRoomBiz.bidingRoomEnd(mRoomId);
                            }
                        }).show(getChildFragmentManager());

                    } else if ("biding_refuse_quit".equals(msgType)) {//下麦
                        // Only the user on seat 7 sees this toast.
                        if (mMineSeatPosition == 7) {
                            HnToastUtils.showToastShort("主持拒绝了你的下麦申请");
                        }
                    } else if ("send_game_reward".equals(msgType)) {
                        if (mActivity == null || getActivity() == null || mActivity.isFinishing()) {
                            return;
                        }
                        HnRoomGameRewardBean gameRewardBean = mGson.fromJson(s, HnRoomGameRewardBean.class);
                        if (gameRewardBean == null || gameRewardBean.getData() == null) {
                            return;
                        }
                        gameRewardNotify(gameRewardBean.getData());
                    } else if ("scroll_show_notify".equals(msgType)) {
                        if (mActivity == null || getActivity() == null || mActivity.isFinishing()) {
                            return;
                        }
                        HnRoomGameRewardBean gameRewardBean = mGson.fromJson(s, HnRoomGameRewardBean.class);
                        if (gameRewardBean == null || gameRewardBean.getData() == null) {
                            return;
                        }
                        gameRewardScrollNotify(gameRewardBean.getData());
                    } else {   //房间消息
                        HnRoomImMsgEntity roomMsgEntity = mGson.fromJson(s, HnRoomImMsgEntity.class);
                        matchImOrSocketMsg(msgType, roomMsgEntity, s);
                    }
                }
            });
        } catch (Exception e) {
            HnWriteLogSDCard.writeLog("玩柚房消息分配",e.toString(),null);
        }
    }


    /**
     * 接收礼物控制
     */
    public void onReceiveGiftMsg(HnRoomImGiftMsgEntity giftMsgEntity) {
        if ("send_gift".equals(giftMsgEntity.getType())) {
            // Only "send_gift" is checked for duplicates. If a gift_group_log_id is already among
            // the last 10 recorded, the gift is not shown again. A null id is never treated as a
            // duplicate. "send_treasure_user" always goes straight to display. receiveMsgList must
            // exist before the first gift arrives.
            for (HnRoomImGiftMsgEntity receiveMsg : receiveMsgList) {
                if (giftMsgEntity.getData().getGift_group_log_id() != null && giftMsgEntity.getData().getGift_group_log_id().equals(receiveMsg.getData().getGift_group_log_id())) {
                    return;
                }
            }
            // Keeps at most 10 entries: the 11th distinct gift evicts the oldest, so a repeat
            // older than 10 gifts is shown again.
            if (receiveMsgList.size() == 10) {
                receiveMsgList.remove(0);
            }
            receiveMsgList.add(giftMsgEntity);
        }
        giftMsgShow(giftMsgEntity.getData(), giftMsgEntity.getType());
    }

}
