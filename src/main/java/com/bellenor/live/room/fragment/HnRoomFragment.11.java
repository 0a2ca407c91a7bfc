package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.TxBaseDialogCallBack;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnSystemUtils;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnBroadCastCurrentModel;
import com.seldarel.model.HnNuggetInfoModel;
import com.seldarel.model.HnRoomActivityBannerModel;
import com.seldarel.model.HnRoomCamptionModel;
import com.seldarel.model.HnRoomChatRecordModel;
import com.seldarel.model.HnRoomMicTimerModel;
import com.seldarel.model.HnRoomOrderSkillModel;
import com.seldarel.model.HnRoomPubMsgModle;
import com.seldarel.model.HnStringModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnBroadCastBiz;
import com.bellenor.live.biz.HnNuggetBiz;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.dialog.BidingRoomRelationDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXResultDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXSetDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderInputMessageDialog;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.micseat.HnOrderMicSeatFragment;
import com.bellenor.live.room.fragment.pk.HnPkNowFragment;
import com.bellenor.live.room.game.nugget.HnNuggetDialog;
import com.bellenor.live.room.model.BidingRoomConfigModel;
import com.bellenor.live.room.model.HnAcceptPkInviteModel;
import com.bellenor.live.room.model.HnRoomEnterInfoModel;
import com.bellenor.live.room.model.HnRoomPattedGxInfoModel;
import com.bellenor.live.room.model.HnRoomPattedGxResultModel;
import com.bellenor.live.room.model.HnSeatOperationModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.TtRoomMicOperateModel;
import com.bellenor.live.room.model.TtRoomSendMessageModel;
import com.bellenor.live.room.model.pk.HnRoomGameDetailtModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.utils.HnRoomMessageBuffer;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;
import com.bellenor.live.ui.web.HnWebDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天室一级界面 fragment
 * 包填聊天室 各种功能界面
 * 将聊天室的加变功能提出
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    private HnBaseMicSeatFragment mSeatFragment;
    private HnPkNowFragment mPkFragment;
    @BindView(R.id.mIvCloseHostMic)
    ImageView mIvCloseHostMic;
    @BindView(R.id.mIvBossCloseMic)
    ImageView mIvBossCloseMic;
    private HnRoomBiz mRoomBiz;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private String mRoomId;
    private HnBroadCastBiz mBroadCastBiz;
    private HnSpeakHaloAnimator mPortraitAnimator;
    private HnSpeakHaloAnimator mPortraitBossAnimator;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    private boolean MINE_MIC_OPEN;
    private boolean MINE_MIC_SERVER_OPEN;
    private boolean isMeOnSeat;
    /**
     * This is the user's own seat number. HnUserControl receives it together with the room step to
     * decide whether the user may change seats.
     */
    private int mMineSeatPosition;
    private boolean isFirstJoin;
    /**
     * Chat history is fed through this buffer rather than added to the adapter directly.
     */
    private HnRoomMessageBuffer msgBuffer;
    private HnRoomPublicChatAdapter mPublicChatAdapter;
    private HnNuggetBiz mNuggetBiz;//扭一扭
    private List<HnRoomActivityBannerModel.DBean.ListBean> mBannerData;
    /**
     * Kept so that a repeated config response can detect the dialog that is already showing.
     */
    private BidingRoomRelationDialog mBidingRelationDialog;

    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;
    private TtEnterRoomMessageModel.DBean.OrderDemandBean mOrderBean;

    @BindView(R.id.mBannerActivity)
    ConvenientBanner mBannerActivity;
    @BindView(R.id.mRlGoMic)
    LinearLayout mRlGoMic;
    @BindView(R.id.mTvGoMic)
    TextView mTvGoMic;
    @BindView(R.id.mRecyclerMsg)
    RecyclerView mRecyclerMsg;

    /**
     * Results are routed by tag. Nothing runs, including mActivity.done(), unless both the
     * activity and mRoomBiz exist.
     */
    @Override
    public void requestSuccess(String tag, String extra, Object data) {
        if (mActivity == null) {
            return;
        }
        if (mRoomBiz == null) {
            return;
        }
        mActivity.done();
        if ("BidingRoomConfig".equals(tag)) {
            // If a binding dialog is already showing, a second config response does not stack
            // another one on top.
            if (mBidingRelationDialog != null && mBidingRelationDialog.isShowing()) {
                return;
            }
            BidingRoomConfigModel.DBean configBean = ((BidingRoomConfigModel) data).getD();
            if (configBean == null) {
                return;
            }
            mBidingRelationDialog = BidingRoomRelationDialog.Companion.getInstance(configBean);
            mBidingRelationDialog.setCallBack((info1, info2, info3) -> {
                // "-1" from the dialog means cancel the binding. Any other value is sent as the
                // new config, with info3 cast to String.
                if ("-1".equals(info1)) {
                    mRoomBiz.cancelBidingRoomConfig(mRoomId);
                } else {
                    mRoomBiz.setBidingRoomConfig(mRoomId, info1, info2, (String) info3);
                }
            }).show(getChildFragmentManager());
        } else if ("RoomPattedFinishTime".equals(tag)) {//心动表结束
            // The finish step is forced to "3" in three places: the seat permission in
            // HnUserControl, the room bean, and the seat fragment, so all of them agree.
            HnUserControl.getInstance().setCanChangeSeatMic(mRoomBean.getRoom_category(), mMineSeatPosition, "3");
            mRoomBean.setRoom_step("3");
            changePattedStepState(3);
            if (mSeatFragment != null) {
                mSeatFragment.setBlindStep(3);
            }
        } else if ("RoomPattedGXSet".equals(tag)) {
            HnRoomPattedGXResultDialog.newInstance(((HnRoomPattedGxResultModel) data).getD()).show(getChildFragmentManager());
        } else if ("RoomPattedGXInfo".equals(tag)) {
            HnRoomPattedGXSetDialog.newInstance(((HnRoomPattedGxInfoModel) data).getD(), getMineSeatPosition() == 0).setCallBack(new TxBaseDialogCallBack() {
                @Override
                public void callBack(String info1, String info2, Object info3) {
                    // "-1" from the dialog is sent as an empty first value.
                    mRoomBiz.setPattedRoomGxInfo(mRoomBean.getRoom_id(), "-1".equals(info1) ? "" : info1, info2);
                }
            }).show(getChildFragmentManager());
        } else if ("RoomPattedStart".equals(tag)) {//开始心动表
            HnStringModel model = (HnStringModel) data;
            if (model == null || model.getD() == null) {
                return;
            }
            mRoomBean.setRoom_step(model.getD().getRoom_step());
            HnUserControl.getInstance().setCanChangeSeatMic(mRoomBean.getRoom_category(), mMineSeatPosition, mRoomBean.getRoom_step());
            mRoomBean.setPatted_count_down_duration(model.getD().getDuration());
            // room_step must be numeric, or parseInt throws after the bean has already been
            // updated.
            changePattedStepState(Integer.parseInt(mRoomBean.getRoom_step()));
            HnToastUtils.showCenterToast("进入心动表白阶段");
        } else if ("RoomPattedAddTime".equals(tag)) {//增加心动表时长
            HnStringModel model = (HnStringModel) data;
            if (model == null || model.getD() == null) {
                return;
            }
            mRoomBean.setRoom_step(model.getD().getRoom_step());
            HnUserControl.getInstance().setCanChangeSeatMic(mRoomBean.getRoom_category(), mMineSeatPosition, mRoomBean.getRoom_step());
            mRoomBean.setPatted_count_down_duration(model.getD().getDuration());
            changePattedStepState(Integer.parseInt(mRoomBean.getRoom_step()));
            HnToastUtils.showCenterToast("已成功增加时长");
        } else if ("BroadCastCurrent".equals(tag)) {
            HnBroadCastCurrentModel broadCastModel = (HnBroadCastCurrentModel) data;
            if (broadCastModel == null || broadCastModel.getD() == null || TextUtils.isEmpty(broadCastModel.getT())) {
                return;
            }
            updateBroadCastData(broadCastModel.getD().getRow(), broadCastModel.getT());
        } else if ("RoomChatRecord".equals(tag)) {
            HnRoomChatRecordModel model = (HnRoomChatRecordModel) data;
            // Even with no history the system message is still added, so a first join always shows
            // it.
            if (model == null || model.getD() == null || model.getD().getList() == null || model.getD().getList().size() <= 0) {
                addPublicChatSysData(isFirstJoin);
                return;
            }
            // Without an adapter the method returns early, and the system message is skipped too.
            if (mPublicChatAdapter == null) {
                return;
            }
            // The list is reversed in place before buffering, which changes the order inside the
            // response model itself.
            Collections.reverse(model.getD().getList());//倒序显示
            for (int i = 0; i < model.getD().getList().size(); i++) {
                HnRoomChatRecordModel.DBean.ListBean item = model.getD().getList().get(i);
                // Without a buffer every item is skipped, but the system message and scroll below
                // still run.
                if (msgBuffer == null) {
                    continue;
                }
                // Only "word" and "expression" records are buffered, as item types 4 and 24.
                // Records of any other chat type are dropped.
                if ("word".equals(item.getChat_type())) {
                    msgBuffer.addDataToBuffer(new HnRoomPublicChatBean.Builder().setItemType(4)
                            .setContent(item.getContent())
                            .setUserId(item.getUser_id())
                            .setUserName(item.getUser_nickname())
                            .setUserAvater(item.getUser_avatar())
                            .setUserTitleSource(item.getUser_title_source())
                            .setUserSex(item.getUser_gender())
                            .setUserRichLv(item.getUser_rich_level())
                            .setUserType(item.getUser_role_flg())
                            .setUserShowNew("Y".equals(item.getUser_show_new()))
                            .setGuardType(item.getUser_radio_guard_top_flg())
                            .setUserNumber(item.getUser_number())
                            .setUserCharmLv(item.getUser_charm_level())
                            .setUserNobilitySource(item.getUser_nobility_source())
                            .setUser_agent_category(item.getUser_agent_category())//代理标识
                            .setIs_last_month_super_user(item.getIs_last_month_super_user())
                            .setUser_bubble_source(item.getUser_bubble_source())//气泡
                            .build());
                } else if ("expression".equals(item.getChat_type())) {
                    msgBuffer.addDataToBuffer(new HnRoomPublicChatBean.Builder().setItemType(24)
                            .setContent(item.getContent())
                            .setUserId(item.getUser_id())
                            .setUserName(item.getUser_nickname())
                            .setUserAvater(item.getUser_avatar())
                            .setUserTitleSource(item.getUser_title_source())
                            .setUserSex(item.getUser_gender())
                            .setUserRichLv(item.getUser_rich_level())
                            .setUserType(item.getUser_role_flg())
                            .setUserShowNew("Y".equals(item.getUser_show_new()))
                            .setGuardType(item.getUser_radio_guard_top_flg())
                            .setUserNumber(item.getUser_number())
                            .setUserCharmLv(item.getUser_charm_level())
                            .setUserNobilitySource(item.getUser_nobility_source())
                            .setUser_agent_category(item.getUser_agent_category())//代理标识
                            .setIs_last_month_super_user(item.getIs_last_month_super_user())
                            .setUser_bubble_source(item.getUser_bubble_source())//气泡
                            .build());
                }
            }
            // The system message is added after the history, so it lands behind the buffered
            // records.
            addPublicChatSysData(isFirstJoin);
            try {
                // Scrolls to the last item. Any exception from the list or the scroll is
                // swallowed.
                if (mRecyclerMsg != null && !mPublicChatAdapter.getData().isEmpty()) {
                    mRecyclerMsg.smoothScrollToPosition(mPublicChatAdapter.getDefItemCount() - 1);
                }
            } catch (Exception ignored) {
            }
        } else if ("RoomPubMsg".equals(tag)) {
            HnRoomPubMsgModle model = (HnRoomPubMsgModle) data;
            if (model != null && model.getD() != null) {
                model.getD().getList();
            }
        } else if ("RoomEnterInfo".equals(tag)) {//用户进入信息提示
            HnRoomEnterInfoModel model = (HnRoomEnterInfoModel) data;
            // The entry notice is shown only when send_flgX is exactly "Y".
            if (model == null || model.getD() == null || TextUtils.isEmpty(model.getD().getSend_flgX()) || !"Y".equals(model.getD().getSend_flgX())) {
                return;
            }
            setRoomEnterInfo(model);
        } else if ("RoomOrderChangeState".equals(tag)) {
            if (mOrderBean == null) {
                mOrderBean = new TtEnterRoomMessageModel.DBean.OrderDemandBean();
            }
            // The id is reset to "0" before setBossOrderShow reads mOrderBean, and the bean is
            // created first if none exists.
            mOrderBean.setId("0");
            setBossOrderShow();
        } else if ("RoomOrderSkill".equals(tag)) {
            HnRoomOrderSkillModel model = (HnRoomOrderSkillModel) data;
            if (model.getD() == null || model.getD().getList() == null || model.getD().getList().isEmpty()) {
                HnToastUtils.showToastShort("暂无可派单技能");
                return;
            }
            // mBossMessage must already be set here, or this line throws.
            HnRoomOrderInputMessageDialog.newInstance(mBossMessage.getUser_id(),
                    mRoomId, model.getD().getList(), mOrderBean).show(mActivity.getSupportFragmentManager(), "");
        } else if ("RoomGotoHostSeat".equals(tag)) {//上Boss麦
            // The current user becomes the host in seat "0", built from the logged-in user's
            // profile, with voice on.
            mRlGoMic.setVisibility(View.GONE);
            HnStringModel model = (HnStringModel) data;
            mRoomBean.getNew_room_seat_wait_count().setOrdinary(model.getD().getNew_wait_count().getOrdinary());
            mRoomBean.setRoom_total_radio_guard(model.getD().getRoom_total_radio_guard());
            if (mHostMessage == null) {
                mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
            }
            mHostMessage.setRoom_seat_number("0");
            mHostMessage.setUser_id(HnUserControl.getInstance().getUserId());
            mHostMessage.setUser_avatar(HnUserControl.getInstance().getUserAvatar());
            mHostMessage.setUser_nickname(HnUserControl.getInstance().getUserName());
            mHostMessage.setRoom_seat_voice_flg("Y");
            mHostMessage.setUser_avatar_frame(HnUserControl.getInstance().getUserInfo().getUser_avatar_frame());
            mHostMessage.setUser_avatar_frame_svga(HnUserControl.getInstance().getUserInfo().getUser_avatar_frame_svga());
            mHostMessage.setUser_frame_source(HnUserControl.getInstance().getUserInfo().getUser_frame_source());
            mHostMessage.setUser_sound_wave_source(HnUserControl.getInstance().getUserInfo().getUser_sound_wave_source());

            setMineMicOpen(true);
            setHostMessage(mHostMessage, true);
            if (mSeatFragment != null && mRoomBean != null && "order".equals(mRoomBean.getRoom_category())) {
                if (mSeatFragment instanceof HnOrderMicSeatFragment) {
                    ((HnOrderMicSeatFragment) mSeatFragment).changeOrderBossHeader();
                }
            }
            if (mPkFragment != null) {
                mPkFragment.setHostId(HnUserControl.getInstance().getUserId(), true);
            }
        } else if ("RoomLeaveMicSeat".equals(tag)) {//下麦
            setDownMicSeat(true);
            mRlGoMic.setVisibility(View.VISIBLE);
            if (mActivity != null) {
                updateHostBgSvga(null);
            }
            // extra carries the seat being left. 0 is the host seat, 9 is the boss seat, -1 means
            // no seat to clear, and any other value is a 1-based seat number. A non-numeric extra
            // throws NumberFormatException here, after the go-mic button is already shown.
            int seatNumber = Integer.parseInt(extra);
            if (seatNumber == 0) {

                if (mPkFragment != null) {
                    mPkFragment.setHostId("", true);
                }
                if (mHostMessage == null) {
                    mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                mHostMessage.setRoom_seat_number("0");
                // Clearing the host seat sets the user id and avatar frame to "0", empties the
                // text fields, and stops the speaking halo.
                mHostMessage.setUser_id("0");
                mHostMessage.setUser_avatar("");
                mHostMessage.setUser_nickname("");
                mHostMessage.setUser_avatar_frame("0");
                mHostMessage.setUser_frame_source(null);
                mHostMessage.setUser_sound_wave_source("");
                mIvCloseHostMic.setVisibility(View.GONE);
                mHostMessage.setIs_last_month_super_user("");
                if (mPortraitAnimator != null) {
                    mPortraitAnimator.forceStop();
                }
                setHostMessage(mHostMessage, true);

            } else if (9 == seatNumber) {
                if (mBossMessage == null) {
                    mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                // The boss seat "9" is cleared the same way as the host seat.
                mBossMessage.setRoom_seat_number("9");
                mBossMessage.setUser_id("0");
                mBossMessage.setUser_avatar("");
                mBossMessage.setUser_nickname("");
                mBossMessage.setUser_avatar_frame("0");
                mBossMessage.setUser_frame_source(null);
                mBossMessage.setUser_sound_wave_source("");
                mIvBossCloseMic.setVisibility(View.GONE);
                mBossMessage.setIs_last_month_super_user("");
                setBossMessage(mBossMessage);
                if (mPortraitBossAnimator != null) {
                    mPortraitBossAnimator.forceStop();
                }
            } else if (-1 != seatNumber) {
                if (mSeatFragment != null) {
                    // The seat fragment indexes seats from 0, so server seat 1 becomes index 0.
                    mSeatFragment.roomMicSeatUpOrDown(null, seatNumber - 1, false);
                }
            }

            // The go-mic label and isMeOnSeat are reset only in free mode.
            if ("free".equals(mRoomBean.getRoom_live_model())) {
                mTvGoMic.setText("上麦");
                isMeOnSeat = false;
            }
            if (mSeatFragment != null && mRoomBean != null && "order".equals(mRoomBean.getRoom_category())) {
                if (mSeatFragment instanceof HnOrderMicSeatFragment) {
                    ((HnOrderMicSeatFragment) mSeatFragment).changeOrderBossHeader();
                }
            }
            try {
                // data is unboxed as a boolean. When true, leaving the current seat is followed at
                // once by a request for the host seat. A null or non-Boolean data throws here and
                // is only logged.
                if ((boolean) data) {
                    mRoomBiz.setGoToHostSeat(mRoomId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("RoomGotoSeat".equals(tag)) {//上麦
            TtRoomSendMessageModel messageModel = (TtRoomSendMessageModel) data;

            if (getActivity() instanceof HnRoomActivity) {
                ((HnRoomActivity) getActivity()).matchImMessage(messageModel.getD().getMsg_push_data());
            }

            // The IM message is forwarded before this check, so an empty live model still delivers
            // it.
            if (TextUtils.isEmpty(messageModel.getD().getLive_model())) {
                return;
            }
            mRoomBean.setRoom_live_model(messageModel.getD().getLive_model());
            // The user takes a seat directly in free mode, or when any of three conditions holds:
            // an admin in a normal-category room, a push of type add_room_seat, or
            // auth_can_enter_seat equal to "Y". Every other case joins the ordinary wait queue
            // instead.
            boolean adminIsOnSeat = TtRoomConstans.userIsAdmin(mRoomBean.getUser_role_flg()) && "normal".equals(mRoomBean.getRoom_category());

            if (messageModel.getD().getMsg_push_data() != null && "add_room_seat".equals(messageModel.getD().getMsg_push_data().getType())) {
                adminIsOnSeat = true;
            }

            if ("Y".equals(messageModel.getD().getAuth_can_enter_seat())) {
                adminIsOnSeat = true;
            }
            if ("free".equals(messageModel.getD().getLive_model()) || adminIsOnSeat) {
                if ("Y".equals(messageModel.getD().getSeat_voice_flg())) {
                    // MINE_MIC_SERVER_OPEN follows the server's seat_voice_flg. The user's own
                    // choice stays in MINE_MIC_OPEN, which is what setUpMicSeat receives.
                    MINE_MIC_SERVER_OPEN = true;
                } else {
                    MINE_MIC_SERVER_OPEN = false;
                }
                // A non-empty save_seat_number from the server wins over the seat number passed in
                // extra.
                if (!TextUtils.isEmpty(messageModel.getD().getSave_seat_number())) {
                    setUpMicSeat(Integer.parseInt(messageModel.getD().getSave_seat_number()), MINE_MIC_OPEN, false);
                    mRoomBean.setRoom_live_model(messageModel.getD().getLive_model());

                } else {
                    setUpMicSeat(Integer.parseInt(extra), MINE_MIC_OPEN, false);
                }
                mTvGoMic.setText("下麦");
                isMeOnSeat = true;
            } else {
                // This is the queue path: the room is marked as waiting in the ordinary queue with
                // the server's count, and no seat is taken.
                mRoomBean.setNew_wait_location("ordinary");
                mRoomBean.getNew_room_seat_wait_count().setOrdinary(messageModel.getD().getNew_wait_count().getOrdinary());
                mRoomBean.setWait_flg("Y");
                if (mSeatFragment != null) {
                    mSeatFragment.setWaitNumState(messageModel.getD().getNew_wait_count().getOrdinary() + "", 0, mRoomBean.getNew_wait_location());
                }
                setWaitMicNum();
            }
        } else if ("RoomChangeMicSeat".equals(tag)) {//换麦
            HnSeatOperationModel seatOperationModel = (HnSeatOperationModel) data;
            if ("free".equals(seatOperationModel.getD().getLive_model())) {
                if ("Y".equals(seatOperationModel.getD().getSeat_voice_flg())) {
                    MINE_MIC_SERVER_OPEN = true;
                } else {
                    MINE_MIC_SERVER_OPEN = false;
                }
            }
            // save_seat_number is the new seat and extra is the seat being left. Both must be
            // numeric, or parsing throws before any state changes.
            int saveSeatNum = Integer.parseInt(seatOperationModel.getD().getSave_seat_number());
            int preSeatNum = Integer.parseInt(extra);
            setMineSeatPostion(saveSeatNum);
            if (mSeatFragment != null) {
                mSeatFragment.userChangeMicSeat(saveSeatNum, preSeatNum);
            }
            // After a seat change the local mic is always closed and muted, whatever the server
            // voice flag says.
            setMineMicOpen(false);
            setMicMuteState(false, false);
        } else if ("RoomMicLock".equals(tag)) {//麦位锁定
            TtRoomMicOperateModel micMuteModel = (TtRoomMicOperateModel) data;
            if (micMuteModel == null || micMuteModel.getD() == null) {
                return;
            }
            if (mSeatFragment != null) {
                // The server seat number is 1-based and the seat fragment is 0-based, so seat 3
                // locks index 2.
                mSeatFragment.roomMicSeatLock(micMuteModel.getD().getSeat_number() - 1, micMuteModel.getD().getOpen_flg());
            }
        } else if ("RoomMicHeartCoinReset".equals(tag)) {
            TtRoomSendMessageModel messageModel = (TtRoomSendMessageModel) data;
            if (getActivity() instanceof HnRoomActivity) {
                ((HnRoomActivity) getActivity()).matchImMessage(messageModel.getD().getMsg_push_data());
            }
        } else if ("RoomMicTimer".equals(tag)) {
            HnRoomMicTimerModel timerModel = (HnRoomMicTimerModel) data;
            try {
                Integer.parseInt(timerModel.getD().getSeat_number());
            } catch (Exception ignored) {
            }
        } else if ("ActivityBanner".equals(tag)) {//获取房间顶部活动列表
            HnRoomActivityBannerModel rsp = (HnRoomActivityBannerModel) data;
            if (rsp.getD() != null && rsp.getD().getList() != null) {
                if (mBannerData == null) {
                    mBannerData = new ArrayList<>();
                }
                // The old list is replaced. An empty list still goes to setBanner, and only a
                // missing list hides the banner.
                mBannerData.clear();
                mBannerData.addAll(rsp.getD().getList());
                setBanner();
            } else {
                if (mBannerActivity != null) {
                    mBannerActivity.setVisibility(View.GONE);
                }
            }
        } else if ("PartyRoomCamption".equals(tag)) {
            HnRoomCamptionModel model = (HnRoomCamptionModel) data;
            if (model == null) {
                return;
            }
            if (model.getD() == null) {
                return;
            }
        } else if ("RoomPKInfo".equals(tag)) {//PK 开始
            HnAcceptPkInviteModel acceptModle = (HnAcceptPkInviteModel) data;
            if (acceptModle.getD() == null) {
                return;
            }
            startPkMessage(acceptModle.getD());
        } else if ("RoomSendRoomMsg".equals(tag)) {
            TtRoomSendMessageModel messageModel = (TtRoomSendMessageModel) data;
            if (getActivity() instanceof HnRoomActivity) {
                ((HnRoomActivity) getActivity()).matchImMessage(messageModel.getD().getMsg_push_data());
            }
        } else if ("NuggetInfo".equals(tag)) {
            HnNuggetInfoModel model = (HnNuggetInfoModel) data;
            if (model == null || model.getD() == null) {
                return;
            }
            // The dialog height is 1.34 times the screen width, converted from px to dp. For
            // example, a 1080 px wide screen gives 1447.2 px before conversion.
            HnNuggetDialog.Companion.getInstance(mRoomId, HnDimenUtil.px2dip(mActivity, (float) (HnSystemUtils.getScreenW(mActivity) * 1.34)), model.getD()).show(mActivity.getSupportFragmentManager());
        } else if ("ROOM_GAMES_LIST_DETAIL".equals(tag)) {
            HnRoomGameDetailtModel model = (HnRoomGameDetailtModel) data;
            if (model == null) {
                return;
            }
            // getGameUrl is assumed non-null. An empty URL opens nothing.
            if (!model.getD().getGameUrl().isEmpty()) {
                HnWebDialog.newInstance(model.getD().getGameUrl())
                        .show(mActivity.getSupportFragmentManager(), "webDialog");
            }
        }
    }
}
