package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnEmojiEvent;
import com.seldarel.model.HnBroadCastModel;
import com.seldarel.model.HnRoomMsgModel;
import com.dalriro.manager.HnEmojiDownManager;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.live.dialog.pk.HnLiveRoomPkResultDialog;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.TtZegoInit;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.dialog.HnRoomBlindFailDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXResultDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXShowDialog;
import com.bellenor.live.room.dialog.HnRoomSuperHintInputDialog;
import com.bellenor.live.room.dialog.mic.HnRoomInviteSeatDialog;
import com.bellenor.live.room.dialog.pk.HnRoomPkRewardDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamDogfallDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamWinDialog;
import com.bellenor.live.room.entity.HnBlindAnimBean;
import com.bellenor.live.room.entity.HnMicSeatLocationEntity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomImPkEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.pk.HnPkNowFragment;
import com.bellenor.live.room.manager.TtEnterRoomManager;
import com.bellenor.live.room.model.BidingSet;
import com.bellenor.live.room.model.HnRoomPattedValueBean;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import pl.droidsonroids.gif.GifImageView;

/**
 * Room screen fragment. It handles the room's IM and socket messages, drives the host seat, the
 * boss seat and the ordinary seat fragment, and keeps the room bean in step with the server.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener,
        TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    @BindView(R.id.mIvCloseHostMic)
    ImageView mIvCloseHostMic;
    @BindView(R.id.tvRoomHotValue)
    TextView tvRoomHotValue;
    @BindView(R.id.mIvMicHostEmoji)
    GifImageView mIvMicHostEmoji;
    @BindView(R.id.mIvBossCloseMic)
    ImageView mIvBossCloseMic;
    @BindView(R.id.mIvBossMicEmoji)
    GifImageView mIvBossMicEmoji;
    @BindView(R.id.mFlEnterRoom)
    FrameLayout mFlEnterRoom;
    @BindView(R.id.mTvGoMic)
    TextView mTvGoMic;
    @BindView(R.id.mTvGoMicUserNum)
    TextView mTvGoMicUserNum;

    private TtEnterRoomMessageModel.DBean mRoomBean;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;

    private HnBaseMicSeatFragment mSeatFragment;
    private HnPkNowFragment mPkFragment;
    private HnRoomBiz mRoomBiz;
    private String mRoomId;
    private String mRoomPkId;//PK id

    private boolean MINE_MIC_OPEN;//麦克风是否打开
    private boolean MINE_MIC_SERVER_OPEN;//服务端是否开麦
    private boolean isMeOnSeat;//是否在麦上

    private HnSpeakHaloAnimator mPortraitAnimator;
    private HnSpeakHaloAnimator mPortraitBossAnimator;

    private int mMineSeatPosition;//我的麦位位置


    private Gson mGson;
    private HnRoomInviteSeatDialog mInviteSeatDialog;

    private TtEnterRoomMessageModel.DBean.OrderDemandBean mOrderBean;

    private HnRoomPattedGXShowDialog mRoomPattedGXShowDialog;//主持选择关系后显示的对话框

    private List<HnRoomPkRewardModel.DataBean.GiftListBean> mPkRewardList;

    private TtEnterRoomManager mEnterRoomManager;

    /**
     * Dispatches one room message by subtype. "o" is the raw payload, reparsed for some subtypes;
     * "model" is the already parsed entity.
     */
    private void matchImOrSocketMsg(String subtype,
                                    HnRoomImMsgEntity model,Object o) {
        // Messages arriving after the activity has gone or is finishing are dropped.
        if (mActivity == null){
            return;
        }
        if (getActivity() == null || mActivity.isFinishing()) {
            return;
        }
        // Room types "0" and "1" always show. Type "4" shows only when it matches the current
        // room. Other types are ignored.
        if ("room_system_notify".equals(subtype)) {//系统消息
            // One Gson instance is created lazily and shared by all branches.
            if (mGson == null) {
                mGson = new Gson();
            }
            HnRoomMsgModel roomMsgModel = mGson.fromJson(o.toString(), HnRoomMsgModel.class);
            // A notice with no content or no room type is ignored.
            if (roomMsgModel == null || roomMsgModel.getData() == null ||
                    roomMsgModel.getData().getContent() == null || roomMsgModel.getData().getContent().isEmpty()
                    || TextUtils.isEmpty(roomMsgModel.getData().getRoom_type())) {
                return;
            }
            switch (roomMsgModel.getData().getRoom_type()) {
                case "0"://全局
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(31)
                            .setObj(roomMsgModel.getData().getContent())
                            .build(), null);
                    break;
                case "1"://全平台
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(31)
                            .setObj(roomMsgModel.getData().getContent())
                            .build(), null);
                    break;
                case "4"://房间内
                    if (!TextUtils.isEmpty(mRoomId) && mRoomId.equals(model.getData().getRoom_id()))
                        addPublicChatData(new HnRoomPublicChatBean.Builder()
                                .setItemType(31)
                                .setObj(roomMsgModel.getData().getContent())
                                .build(), null);
                    break;
            }

        } else if ("all_platform_broadcast".equals(subtype)) {//全平台广播
            if (mGson == null) {
                mGson = new Gson();
            }
            // The broadcast needs a "data" object and a "time" string. A parse failure is only
            // logged, and the broadcast is dropped.
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                updateBroadCastData(mGson.fromJson(jsonObject.getJSONObject("data").toString(), HnBroadCastModel.class),
                        jsonObject.getString("time"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("hang_up_notify".equals(subtype)) {//挂机
            // Only the host seat holder sees the hang-up notice. The confirm callback is empty, so
            // the dialog only informs.
            if (model != null && model.getData() != null && mHostMessage != null &&
                    HnUserControl.getInstance().isMe(mHostMessage.getUser_id())) {
                CommDialog.newInstance(mActivity).setCanceledOnOutside(false)
                        .setTitleHint(model.getData().getTitle())
                        .setContent(model.getData().getContent())
                        .setRightText(model.getData().getBtn_text())
                        .setClickListen(new CommDialog.OneSelDialog() {
                            @Override
                            public void sureClick() {
                            }
                        }).show();
            }

        } else if ("first_enter_room_notify".equals(subtype)) {
            if (model != null) {
                model.getData();
            }

        } else if ("send_pk_reward_notify".equals(subtype)) {//PK结束奖励
            if (mGson == null) {
                mGson = new Gson();
            }
            HnRoomPkRewardModel roomPkRewardModel = mGson.fromJson(o.toString(),
                    HnRoomPkRewardModel.class);
            if (roomPkRewardModel == null || roomPkRewardModel.getData() == null ||
                    roomPkRewardModel.getData().getGift_list() == null ||
                    roomPkRewardModel.getData().getGift_list().size() <= 0) {
                return;
            }
            // Rewards are kept here because the PK end message may arrive later. They are shown
            // after the PK result dialog is dismissed.
            mPkRewardList = roomPkRewardModel.getData().getGift_list();
            if (mPkFragment != null) {
                mPkFragment.setmRewardList(roomPkRewardModel.getData().getGift_list());
            }
        }

        // A room_system message with no room id is shown here, before the room filter below
        // returns. One that carries this room's id skips this block and is shown by the
        // room_system branch further down, so each message reaches the public chat once.
        if (TextUtils.isEmpty(model.getData().getRoom_id()) && "room_system".equals(subtype) && model.getData() != null) {
            //房间系统通知
            addPublicChatData(new HnRoomPublicChatBean.Builder()
                    .setItemType(1)
                    .setContent("系统通知：" + model.getData().getContent())
                    .build(), null);
        }

        // Every branch below handles only messages for the current room. Messages with no room id,
        // or another room's id, stop here, including subtypes the branches above have already
        // handled.
        if (TextUtils.isEmpty(mRoomId) || !mRoomId.equals(model.getData().getRoom_id())) {//不是本房间的消息，不处理
            return;
        }


        // The public chat is cleared both here and on the activity.
        if ("room_clear_public".equals(subtype)) {//房间消除公屏

            clearPublicData();

            if (getActivity() instanceof HnRoomActivity) {
                ((HnRoomActivity) getActivity()).clearPublicData();
            }

        } else if ("violation_prompt".equals(subtype)) {//违规提示
            // The violation prompt is shown only to users on a seat.
            if (getMineMicSeatPosition() >= 0) {
                HnRoomSuperHintInputDialog.newInstance(false, model.getData().getContent(),
                        mRoomId, mRoomBean.getRoom_number()).show(getChildFragmentManager());
            }
        } else if ("room_system".equals(subtype)) {//房间系统通知
            if (model.getData() != null) {
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(1)
                        .setContent("系统通知：" + model.getData().getContent())
                        .build(), null);
            }
        } else if ("add_room_seat".equals(subtype)) {//上麦
            //写入日志
            HnWriteLogSDCard.writeLog("玩柚房消息分配-" + subtype, o.toString(), null);
            // Seat numbers are strings. "0" is the host seat and "9" is the boss seat; "1" to "8"
            // are ordinary seats, passed to the seat fragment as seat number minus one (seat "3"
            // becomes index 2).
            if ("0".equals(model.getData().getSeat_number())) {//房主上麦

                if (model != null && model.getData() != null && mRoomBean != null) {
                    mRoomBean.setHost_seat_effects_source(model.getData().getHost_seat_effects_source());
                    mRoomBean.setRoom_background_img(model.getData().getRoom_background_img());
                    mRoomBean.setHost_seat_effects_source(model.getData().getRoom_background_source());
                    if (mActivity != null)
                        updateHostBgSvga(model.getData().getRoom_background_img(),
                                model.getData().getRoom_background_source(),
                                model.getData().getHost_seat_effects_source());
                }


                if (getMineSeatPosition() == 0) {//我在房主麦位上
                    if (!HnUserControl.getInstance().isMe(model.getData().getFuser().getUser_id())) {//上房主麦的不是我，我下麦

                        setDownMicSeat(true);

                        setWaitMicNum();

                    }
                    if (mIvCloseHostMic != null)
                        mIvCloseHostMic.setVisibility(View.GONE);
                }

                mRoomBean.setRoom_total_radio_guard(model.getData().getRoom_total_radio_guard());
                if (mHostMessage == null) {
                    mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                // The host seat is always marked voice "Y". The boss seat below takes its voice
                // flag from the server instead.
                mHostMessage.setRoom_seat_number("0");
                mHostMessage.setUser_id(model.getData().getFuser().getUser_id());
                mHostMessage.setUser_avatar(model.getData().getFuser().getUser_avatar());
                mHostMessage.setUser_nickname(model.getData().getFuser().getUser_nickname());
                mHostMessage.setRoom_seat_voice_flg("Y");
                mHostMessage.setUser_avatar_frame(model.getData().getFuser().getUser_avatar_frame());
                mHostMessage.setUser_frame_source(model.getData().getFuser().getUser_frame_source());
                mHostMessage.setUser_sound_wave_source(model
                        .getData().getFuser().getUser_sound_wave_source());
                mHostMessage.setIs_last_month_super_user(model
                        .getData().getFuser().getIs_last_month_super_user());

                setHostMessage(mHostMessage);

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(28)
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setContent(model.getData().getSeat_number())
                        .setUpSeat(true)
                        .build(), null);
            } else if ("9".equals(model.getData().getSeat_number())) {//上嘉宾坐
                if (mBossMessage == null) {
                    mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                // Taking the boss seat myself ends my waiting state, so the wait flag and wait
                // location are reset.
                if (HnUserControl.getInstance().isMe(model.getData().getFuser().getUser_id())) {//我坐上去的
                    mRoomBean.setWait_flg("N");
                    mRoomBean.setNew_wait_location(null);
                }

                mBossMessage.setRoom_seat_number("9");
                mBossMessage.setUser_id(model.getData().getFuser().getUser_id());
                mBossMessage.setUser_avatar(model.getData().getFuser().getUser_avatar());
                mBossMessage.setUser_nickname(model.getData().getFuser().getUser_nickname());
                mBossMessage.setRoom_seat_voice_flg(model.getData().getRoom_seat_voice_flg());
                mBossMessage.setUser_avatar_frame(model.getData().getFuser().getUser_avatar_frame());
                mBossMessage.setUser_frame_source(model.getData().getFuser().getUser_frame_source());
                mBossMessage.setUser_sound_wave_source(model
                        .getData().getFuser().getUser_sound_wave_source());
                mBossMessage.setIs_last_month_super_user(model
                        .getData().getFuser().getIs_last_month_super_user());

                setBossMessage(mBossMessage);

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(28)
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setContent(model.getData().getSeat_number())
                        .setUpSeat(true)
                        .build(), null);
                //circle 房间更新候麦人数
                if (mRoomBean != null && "circle".equals(mRoomBean.getRoom_category()))
                    setWaitMicNum();

                // In binding rooms, taking the boss seat myself hides the queue count and switches
                // the button to leave the seat.
                if (isBiding()) {
                    if (HnUserControl.getInstance().isMe(model.getData().getFuser().getUser_id())) {
                        isMeOnSeat = true;
                        mTvGoMicUserNum.setVisibility(View.GONE);
                        if (mTvGoMic != null)
                            mTvGoMic.setText("下麦");
                    }
                }
            } else {
                // This covers ordinary seats 1 to 8, passed on as zero-based indexes.
                if (mSeatFragment != null)//用户上麦或者下麦
                    mSeatFragment.roomMicSeatUpOrDown(model,
                            Integer.parseInt(model.getData().getSeat_number()) - 1, true);


                // "active" means the host placed the user on the seat. For me, my own mic
                // preference is kept.
                if ("active".equals(model.getData().getAction_flg())) {//房主邀请用户上麦
                    if (HnUserControl.getInstance().isMe(model.getData().getFuser().getUser_id())) {//是我
                        setUpMicSeat(Integer.parseInt(model.getData().getSeat_number()), MINE_MIC_OPEN, false);

                        if ("free".equals(mRoomBean.getRoom_live_model())) {
                            mTvGoMic.setText("下麦");
                            isMeOnSeat = true;
                        }

                    }
                } else {//用户上麦

                    // A user who takes a seat from the queue lowers the ordinary wait count
                    // locally by one.
                    mRoomBean.getNew_room_seat_wait_count().setOrdinary(mRoomBean.getNew_room_seat_wait_count().getOrdinary() - 1);

                    if (HnUserControl.getInstance().isMe(model.getData().getFuser().getUser_id())) {//是我自己上麦
                        // The server voice flag decides whether my mic may open on taking the
                        // seat. With "Y" my own preference in MINE_MIC_OPEN applies; with anything
                        // else the mic starts closed whatever that preference is.
                        if ("Y".equals(model.getData().getRoom_seat_voice_flg())) {
                            MINE_MIC_SERVER_OPEN = true;
                            setUpMicSeat(Integer.parseInt(model.getData().getSeat_number()), MINE_MIC_OPEN, false);
                        } else {
                            MINE_MIC_SERVER_OPEN = false;
                            setUpMicSeat(Integer.parseInt(model.getData().getSeat_number()), false, false);
                        }

                        mRoomBean.setWait_flg("N");
                        mRoomBean.setNew_wait_location(null);

                        //设置等待人数
                        if (mSeatFragment != null)
                            mSeatFragment.setWaitNumState(mRoomBean.getNew_room_seat_wait_count().getOrdinary() + "", 1,
                                    mRoomBean.getNew_wait_location());

                    }

                    // Wait-list listeners are told that this user has left the queue.
                    EventBus.getDefault().post(new EventBusBean(0, "Leave_RoomWaitMicSeat_Num",
                            model.getData().getFuser()));
                    setWaitMicNum();

                }

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(28)
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setContent(model.getData().getSeat_number())
                        .setUpSeat(true)
                        .build(), null);
            }
            // After any change to a seat holder, the current seat user list is broadcast.
            EventBus.getDefault().post(new EventBusBean(0, "add_room_seat", getMicSeatUser()));

            if (model.getData() != null && model.getData().getIntimacy_relation() != null)
                startRelationAnim(model.getData().getIntimacy_relation());

        } else if ("leave_room_seat".equals(subtype)) {//下麦
            if (HnUserControl.getInstance().isMe(model.getData().getFuser().getUser_id())) {//我自己下麦
                setDownMicSeat(true);

            }
            if ("0".equals(model.getData().getSeat_number())) {//下房主麦

                if (model != null && model.getData() != null && mRoomBean != null) {
                    mRoomBean.setHost_seat_effects_source(model.getData().getHost_seat_effects_source());
                    mRoomBean.setRoom_background_img(model.getData().getRoom_background_img());
                    mRoomBean.setHost_seat_effects_source(model.getData().getRoom_background_source());
                    if (mActivity != null)
                        updateHostBgSvga(model.getData().getRoom_background_img(),
                                model.getData().getRoom_background_source(),
                                model.getData().getHost_seat_effects_source());
                }


                if (mHostMessage == null) {
                    mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                mHostMessage.setRoom_seat_number("0");
                // An empty seat is written as user id "0", avatar frame "0", empty avatar and
                // nickname, and a null frame source. Every branch that vacates the host or boss
                // seat uses these same values.
                mHostMessage.setUser_id("0");
                mHostMessage.setUser_avatar("");
                mHostMessage.setUser_nickname("");
                mHostMessage.setUser_avatar_frame("0");
                mHostMessage.setUser_frame_source(null);
                if (mIvCloseHostMic != null)
                    mIvCloseHostMic.setVisibility(View.GONE);
                // The speaking halo is stopped because nobody is left on the seat to drive it.
                if (mPortraitAnimator != null) mPortraitAnimator.forceStop();

                mHostMessage.setIs_last_month_super_user("");

                setHostMessage(mHostMessage);

                if (mPkFragment != null) {
                    // Vacating the host seat also clears the host id held by the PK view.
                    mPkFragment.setHostId("", true);
                }

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(28)
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setContent(model.getData().getSeat_number())
                        .setUpSeat(false)
                        .build(), null);


            } else if ("9".equals(model.getData().getSeat_number())) {//下嘉宾座
                if (mBossMessage == null) {
                    mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                mBossMessage.setRoom_seat_number("9");
                mBossMessage.setUser_id("0");
                mBossMessage.setUser_avatar("");
                mBossMessage.setUser_nickname("");
                mBossMessage.setUser_avatar_frame("0");
                mBossMessage.setUser_frame_source(null);
                if (mIvBossCloseMic != null)
                    mIvBossCloseMic.setVisibility(View.GONE);
                if (mPortraitBossAnimator != null) mPortraitBossAnimator.forceStop();

                mBossMessage.setIs_last_month_super_user("");

                setBossMessage(mBossMessage);

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(28)
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setContent(model.getData().getSeat_number())
                        .setUpSeat(false)
                        .build(), null);
            } else {
                //其他麦位下麦
                if (mSeatFragment != null)
                    mSeatFragment.roomMicSeatUpOrDown(null,
                            Integer.parseInt(model.getData().getSeat_number()) - 1, false);

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(28)
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setContent(model.getData().getSeat_number())
                        .setUpSeat(false)
                        .build(), null);
            }
            setWaitMicNum();
            setWaitBossMicNum();
            EventBus.getDefault().post(new EventBusBean(0, "add_room_seat", getMicSeatUser()));
        } else if ("change_room_seat".equals(subtype)) {//换麦
            // Both seat numbers must be numeric strings. When the old seat was the boss seat, it
            // is cleared by passing null rather than the empty-seat values.
            int oldAdmin = Integer.parseInt(model.getData().getOld_seat_number());

            if (9 == oldAdmin) {//老座号为嘉宾座
                setBossMessage(null);
            }
            // For other users the seat fragment moves them between seats; for me only my recorded
            // position changes.
            if (!HnUserControl.getInstance().isMe(model.getData().getFuser().getUser_id())) {
                int newAdmin = Integer.parseInt(model.getData().getNew_seat_number());
                if (mSeatFragment != null)
                    mSeatFragment.userChangeMicSeat(newAdmin, oldAdmin);
            } else {
                setMineSeatPostion(Integer.parseInt(model.getData().getNew_seat_number()));
            }

            EventBus.getDefault().post(new EventBusBean(0, "add_room_seat", getMicSeatUser()));

            //公屏消息添加
            addPublicChatData(new HnRoomPublicChatBean.Builder()
                    .setItemType(2)
                    .setContent(String.format(HnUiUtils.getString(R.string.user_go_to_number_seat),
                            model.getData().getFuser().getUser_nickname(), model.getData().getNew_seat_number()))
                    .setUserSex(model.getData().getFuser().getUser_gender())
                    .setUserId(model.getData().getFuser().getUser_id())
                    .setUserShowNew(false)
                    .build(), null);
        } else if ("update_notice".equals(subtype)) {//公告修改

            mRoomBean.setRoom_notice_word(model.getData().getRoom_notice_word());
            mRoomBean.setRoom_notice_title(model.getData().getRoom_notice_title());

        } else if ("cancel_prohibit_talk".equals(subtype)) {//解除禁言

            if (HnUserControl.getInstance().isMe(model.getData().getUser_id())) {//我自己

                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).setmIsShutUp(false);

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(2)
                        .setContent(HnUiUtils.getString(R.string.you_have_can_send_chat))
                        .setUserSex(HnUserControl.getInstance().getUserGender())
                        .setUserId(model.getData().getUser_id())
                        .setUserShowNew(false)
                        .build(), null);

            }
        } else if ("prohibit_talk".equals(subtype)) {//禁言
            if (HnUserControl.getInstance().isMe(model.getData().getUser_id())) {//我自己

                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).setmIsShutUp(true);

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(2)
                        .setContent(HnUiUtils.getString(R.string.you_have_notcan_send_chat))
                        .setUserSex(HnUserControl.getInstance().getUserGender())
                        .setUserId(model.getData().getUser_id())
                        .setUserShowNew(false)
                        .build(), null);
            }

        } else if ("kick".equals(subtype)) {//用户被踢出房间
            // Every forced exit follows this order: mark the leave as complete on the activity,
            // leave the channel, then finish.
            if (HnUserControl.getInstance().isMe(model.getData().getUser_id())) {//我自己被踢出房间
                HnToastUtils.showToastShort(model.getMsg());
                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).setCompleteLeaveRoom(true);
                setUserLeaveChannel();
                mActivity.finish();
            } else {
                // When another user is kicked, their seat is vacated, their queue entry is
                // removed, and the online count is refreshed.
                if ("Y".equals(model.getData().getSeat_flg())) {//如果在麦上
                    if ("0".equals(model.getData().getSeat_number())) {//在房主麦上

                        if (mHostMessage == null) {
                            mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                        }
                        mHostMessage.setRoom_seat_number("0");
                        mHostMessage.setUser_id("0");
                        mHostMessage.setUser_avatar("");
                        mHostMessage.setUser_nickname("");
                        mHostMessage.setUser_avatar_frame("0");
                        mHostMessage.setUser_frame_source(null);
                        if (mPortraitAnimator != null) mPortraitAnimator.forceStop();

                        mHostMessage.setIs_last_month_super_user("");

                        setHostMessage(mHostMessage);

                        if (mPkFragment != null) {
                            mPkFragment.setHostId("", true);
                        }

                        addPublicChatData(new HnRoomPublicChatBean.Builder()
                                .setItemType(2)
                                .setContent(String.format(HnUiUtils
                                                .getString(R.string.user_leave_host_seat),
                                        model.getData().getUser_nickname()))
                                .setUserSex("female")
                                .setUserId(model.getData().getUser_id())
                                .setUserShowNew(false)
                                .build(), null);

                    } else if ("9".equals(model.getData().getSeat_number())) {//在嘉宾座上

                        if (mBossMessage == null) {
                            mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                        }
                        mBossMessage.setRoom_seat_number("9");
                        mBossMessage.setUser_id("0");
                        mBossMessage.setUser_avatar("");
                        mBossMessage.setUser_nickname("");
                        mBossMessage.setUser_avatar_frame("0");
                        mBossMessage.setUser_frame_source(null);
                        if (mPortraitBossAnimator != null) mPortraitBossAnimator.forceStop();

                        mBossMessage.setIs_last_month_super_user("");

                        setBossMessage(mBossMessage);

                        addPublicChatData(new HnRoomPublicChatBean.Builder()
                                .setItemType(2)
                                .setContent(String.format(HnUiUtils
                                                .getString(R.string.user_leave_boss_seat),
                                        model.getData().getUser_nickname()))
                                .setUserSex("female")
                                .setUserId(model.getData().getUser_id())
                                .setUserShowNew(false)
                                .build(), null);

                    } else {//在其他麦坐上
                        if (mSeatFragment != null)
                            mSeatFragment.roomMicSeatUpOrDown(null,
                                    Integer.parseInt(model.getData().getSeat_number()) - 1, false);

                        addPublicChatData(new HnRoomPublicChatBean.Builder()
                                .setItemType(2)
                                .setContent(String.format(HnUiUtils
                                                .getString(R.string.user_leave_number_seat),
                                        model.getData().getUser_nickname(),
                                        model.getData().getSeat_number()))
                                .setUserSex("female")
                                .setUserId(model.getData().getUser_id())
                                .setUserShowNew(false)
                                .build(), null);
                    }
                }

                // Removing the user from the queue lowers only the counter of the queue they were
                // in.
                if ("Y".equals(model.getData().getSeat_wait_flg())) {//如果在候场
                    if ("boss".equals(model.getData().getSeat_wait_category())) {//在嘉宾座候场
                        mRoomBean.getNew_room_seat_wait_count().setBoss(mRoomBean.getNew_room_seat_wait_count().getBoss() - 1);
                    } else {//普通候场
                        mRoomBean.getNew_room_seat_wait_count().setOrdinary(mRoomBean.getNew_room_seat_wait_count().getOrdinary() - 1);
                    }

                    //设置等待人数
                    if (mSeatFragment != null)
                        mSeatFragment.setWaitNumState(mRoomBean.getNew_room_seat_wait_count().getOrdinary() + "", -1,
                                mRoomBean.getNew_wait_location());
                    setWaitMicNum();
                    setWaitBossMicNum();
                }
                //修改在线人数
                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).changeRoomOnlineNum(model.getData().getRoom_online_count());
                mRoomBean.setRoom_online_count(model.getData().getRoom_online_count());

            }
        } else if ("join".equals(subtype)) {//进入房间

            // The activity's online count changes only for other users' joins, but the room bean
            // is always updated.
            if (!HnUserControl.getInstance().isMe(model.getData().getUser_id())) {//不是我自己加入房间

                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).changeRoomOnlineNum(model.getData().getRoom_online_count());
            }
            //修改在线人数
            mRoomBean.setRoom_online_count(model.getData().getRoom_online_count());


            // Only one entry line is added per join, in this priority order: intimacy notify, then
            // all-platform notice, then invitation, then normal entry.
            if (model.getData().getIntimacy_relation_enter_notify() != null &&
                    !TextUtils.isEmpty(model.getData().getIntimacy_relation_enter_notify().getNotify())) {//亲密关系进场通知
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(32)
                        .setObj(model.getData().getIntimacy_relation_enter_notify())
                        .build(), null);
            } else if (!TextUtils.isEmpty(model.getData().getIs_all_notice()) &&
                    "Y".equals(model.getData().getIs_all_notice())) {//全平台公告
                // When the sender has an agent category it is used; otherwise the message-level
                // agent category is used. The same choice is repeated in the chat, expression and
                // sticker branches below.
                if (model.getData().getFuser() != null && !TextUtils.isEmpty(model.getData().getFuser().getUser_agent_category())) {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(12)
                            .setContent(model.getData().getIs_all_notice())
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserName(model.getData().getFuser().getUser_nicknameLength())
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                            .setUserShowNew(model.getData().getFuser().getUserShowNew())
                            .setUserMicName(model.getData().getInvite_user_nickname())
                            .setUserMicSex(model.getData().getInvite_user_gender())
                            .setUser_agent_category(model.getData().getFuser().getUser_agent_category())
                            .build(), null);
                } else {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(12)
                            .setContent(model.getData().getIs_all_notice())
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserName(model.getData().getFuser().getUser_nicknameLength())
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                            .setUserShowNew(model.getData().getFuser().getUserShowNew())
                            .setUserMicName(model.getData().getInvite_user_nickname())
                            .setUserMicSex(model.getData().getInvite_user_gender())
                            .setUser_agent_category(model.getData().getUser_agent_category())
                            .build(), null);
                }

            } else if (!TextUtils.isEmpty(model.getData().getInvite_user_id()) &&
                    !"0".equals(model.getData().getInvite_user_id())) {//邀请用户进入房间
                if (model.getData().getFuser() != null && !TextUtils.isEmpty(model.getData().getFuser().getUser_agent_category())) {

                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(12)
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserName(model.getData().getFuser().getUser_nicknameLength())
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                            .setUserShowNew(model.getData().getFuser().getUserShowNew())
                            .setUserMicName(model.getData().getInvite_user_nickname())
                            .setUserMicSex(model.getData().getInvite_user_gender())
                            .setUser_agent_category(model.getData().getFuser().getUser_agent_category())
                            .build(), null);
                } else {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(12)
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserName(model.getData().getFuser().getUser_nicknameLength())
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                            .setUserShowNew(model.getData().getFuser().getUserShowNew())
                            .setUserMicName(model.getData().getInvite_user_nickname())
                            .setUserMicSex(model.getData().getInvite_user_gender())
                            .setUser_agent_category(model.getData().getUser_agent_category())
                            .build(), null);
                }

            } else {//普通用户进入房间
                if (model.getData().getFuser() != null && !TextUtils.isEmpty(model.getData().getFuser().getUser_agent_category())) {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(3)
                            .setContent(model.getData().getFuser().getUser_nicknameLength())
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                            .setUserCharmLv(model.getData().getFuser().getUser_charm_level())
                            .setUserShowNew(model.getData().getFuser().getUserShowNew())
                            .setUserNobilitySource(model.getData().getFuser().getUser_nobility_source())
                            .setEnter_room_day_number(model.getData().getEnter_room_day_number())
                            .setUser_agent_category(model.getData().getFuser().getUser_agent_category())
                            .build(), null);
                } else {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(3)
                            .setContent(model.getData().getFuser().getUser_nicknameLength())
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                            .setUserCharmLv(model.getData().getFuser().getUser_charm_level())
                            .setUserShowNew(model.getData().getFuser().getUserShowNew())
                            .setUserNobilitySource(model.getData().getFuser().getUser_nobility_source())
                            .setEnter_room_day_number(model.getData().getEnter_room_day_number())
                            .setUser_agent_category(model.getData().getUser_agent_category())
                            .build(), null);
                }
            }

            // The entrance banner is shown when the user's rich level is at least the room's
            // threshold, when a guard flag is present, or when the user has a mount. With a
            // threshold of "10" and a level of "12" it shows. Both levels must be numeric strings,
            // because Integer.parseInt throws NumberFormatException otherwise.
            if (Integer.parseInt(mRoomBean.getUser_enter_room_scroll_rich_level()) <=
                    Integer.parseInt(model.getData().getFuser().getUser_rich_level()) ||
                    !TextUtils.isEmpty(model.getData().getUser_radio_guard_top_flg()) ||
                    !TextUtils.isEmpty(model.getData().getFuser().getUser_mount_source())) {

                if (mEnterRoomManager == null){
                    mEnterRoomManager = new TtEnterRoomManager(mFlEnterRoom,mActivity);
                }

                // The guard flag is copied onto the user before queueing, because the enter
                // manager receives only the user object.
                model.getData().getFuser().setGuardType(model.getData().getUser_radio_guard_top_flg());
                //等级用户进场提示
                mEnterRoomManager.addEnterUser(
                       model.getData().getFuser());
            }


            //加入坐骑动画
            if (getActivity() != null && model.getData().getFuser() != null && !TextUtils.isEmpty(model.getData().getFuser().getUser_mount_source())) {
                ((HnRoomActivity) getActivity()).addRoomEnterMount(new HnBigGiftBean(model.getData().getFuser().getUser_id(), model.getData().getFuser().getUser_mount_source(),
                        model.getData().getFuser().getUser_mount(), model.getData().getFuser().getUser_mount_name(),
                        model.getData().getFuser().getUser_nicknameLength()));
            }

            // The welcome line is never shown to the room owner, and is only shown when a welcome
            // user id is present.
            if (model.getData().getWelcome_user() != null && !TextUtils.isEmpty(model.getData().getWelcome_user().getUser_id()) && !HnUserControl.getInstance().isMe(mRoomBean.getRoom_owner_info().getUser_id())) {//欢迎通知

                if (model.getData().getFuser() != null && !TextUtils.isEmpty(model.getData().getFuser().getUser_agent_category())) {

                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(19)
                            .setContent(model.getData().getFuser().getUser_nickname())//替换的用户
                            .setUserId(model.getData().getWelcome_user().getUser_id())
                            .setUserName(model.getData().getWelcome_user().getUser_nickname())
                            .setUserAvater(model.getData().getWelcome_user().getUser_avatar())
                            .setUserTitleSource(model.getData().getWelcome_user().getUser_title_source())
                            .setUserSex(model.getData().getWelcome_user().getUser_gender())
                            .setUserRichLv(model.getData().getWelcome_user().getUser_rich_level())
                            .setUserType(model.getData().getWelcome_user().getUser_role_flg())
                            .setUserShowNew(model.getData().getWelcome_user().getUserShowNew())
                            .setGuardType(model.getData().getWelcome_user().getUser_radio_guard_top_flg())
                            .setUserNumber(model.getData().getWelcome_user().getUser_number())
                            .setUserCharmLv(model.getData().getWelcome_user().getUser_charm_level())
                            .setUserNobilitySource(model.getData().getWelcome_user().getUser_nobility_source())
                            .setHouse(TtRoomConstans.userIsOwner(model.getData().getWelcome_user().getUser_role_flg()))
                            .setRoomName(mRoomBean.getRoom_name())
                            .setUser_agent_category(model.getData().getFuser().getUser_agent_category())
                            .setUser_bubble_source(model.getData().getWelcome_user().getUser_bubble_source())
                            .build(), null);
                } else {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(19)
                            .setContent(model.getData().getFuser().getUser_nickname())//替换的用户
                            .setUserId(model.getData().getWelcome_user().getUser_id())
                            .setUserName(model.getData().getWelcome_user().getUser_nickname())
                            .setUserAvater(model.getData().getWelcome_user().getUser_avatar())
                            .setUserTitleSource(model.getData().getWelcome_user().getUser_title_source())
                            .setUserSex(model.getData().getWelcome_user().getUser_gender())
                            .setUserRichLv(model.getData().getWelcome_user().getUser_rich_level())
                            .setUserType(model.getData().getWelcome_user().getUser_role_flg())
                            .setUserShowNew(model.getData().getWelcome_user().getUserShowNew())
                            .setGuardType(model.getData().getWelcome_user().getUser_radio_guard_top_flg())
                            .setUserNumber(model.getData().getWelcome_user().getUser_number())
                            .setUserCharmLv(model.getData().getWelcome_user().getUser_charm_level())
                            .setUserNobilitySource(model.getData().getWelcome_user().getUser_nobility_source())
                            .setHouse(TtRoomConstans.userIsOwner(model.getData().getWelcome_user().getUser_role_flg()))
                            .setRoomName(mRoomBean.getRoom_name())
                            .setUser_agent_category(model.getData().getUser_agent_category())

                            .setUser_bubble_source(model.getData().getWelcome_user().getUser_bubble_source())
                            .build(), null);
                }
            }

        } else if ("leave".equals(subtype)) {//离开房间，修改人数

            if ("Y".equals(model.getData().getSeat_flg())) {//如果在麦上
                if ("0".equals(model.getData().getSeat_number())) {//在房主麦上

                    if (mHostMessage == null) {
                        mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                    }
                    mHostMessage.setRoom_seat_number("0");
                    mHostMessage.setUser_id("0");
                    mHostMessage.setUser_avatar("");
                    mHostMessage.setUser_nickname("");
                    mHostMessage.setUser_avatar_frame("0");
                    mHostMessage.setUser_frame_source(null);
                    if (mPortraitAnimator != null) mPortraitAnimator.forceStop();

                    mHostMessage.setIs_last_month_super_user("");


                    setHostMessage(mHostMessage);

                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(2)
                            .setContent(String.format(HnUiUtils
                                            .getString(R.string.user_leave_host_seat),
                                    model.getData().getFuser().getUser_nickname()))
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserShowNew(false)
                            .build(), null);
                    // The host background animation is cleared only while the activity is still
                    // alive.
                    if (mActivity != null && !mActivity.isFinishing())
                        updateHostBgSvga(null);

                } else if ("9".equals(model.getData().getSeat_number())) {//在嘉宾座上
                    if (mBossMessage == null) {
                        mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                    }
                    mBossMessage.setRoom_seat_number("9");
                    mBossMessage.setUser_id("0");
                    mBossMessage.setUser_avatar("");
                    mBossMessage.setUser_nickname("");
                    mBossMessage.setUser_avatar_frame("0");
                    mBossMessage.setUser_frame_source(null);
                    if (mPortraitBossAnimator != null) mPortraitBossAnimator.forceStop();

                    mBossMessage.setIs_last_month_super_user("");

                    setBossMessage(mBossMessage);

                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(2)
                            .setContent(String.format(HnUiUtils
                                            .getString(R.string.user_leave_boss_seat),
                                    model.getData().getFuser().getUser_nickname()))
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserShowNew(false)
                            .build(), null);

                } else {//在其他麦坐上
                    if (mSeatFragment != null)
                        mSeatFragment.roomMicSeatUpOrDown(null,
                                Integer.parseInt(model.getData().getSeat_number()) - 1, false);

                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(2)
                            .setContent(String.format(HnUiUtils
                                            .getString(R.string.user_leave_number_seat),
                                    model.getData().getFuser().getUser_nickname(),
                                    model.getData().getSeat_number()))
                            .setUserSex(model.getData().getFuser().getUser_gender())
                            .setUserId(model.getData().getFuser().getUser_id())
                            .setUserShowNew(false)
                            .build(), null);
                }
            }

            if ("Y".equals(model.getData().getSeat_wait_flg())) {//如果在候场
                if ("boss".equals(model.getData().getSeat_wait_category())) {//在嘉宾座候场
                    mRoomBean.getNew_room_seat_wait_count().setBoss(mRoomBean.getNew_room_seat_wait_count().getBoss() - 1);

                    EventBus.getDefault().post(new EventBusBean(0, "Leave_RoomWaitBossMicSeat_Num",
                            model.getData().getFuser()));
                } else {//普通候场
                    mRoomBean.getNew_room_seat_wait_count().setOrdinary(mRoomBean.getNew_room_seat_wait_count().getOrdinary() - 1);

                    EventBus.getDefault().post(new EventBusBean(0, "Leave_RoomWaitMicSeat_Num",
                            model.getData().getFuser()));
                }

                //设置等待人数
                if (mSeatFragment != null)
                    mSeatFragment.setWaitNumState(mRoomBean.getNew_room_seat_wait_count().getOrdinary() + "", -1,
                            mRoomBean.getNew_wait_location());
                setWaitMicNum();
                setWaitBossMicNum();
            }
            //离开房间
            if (HnUserControl.getInstance().isMe(model.getData().getFuser().getUser_id())) {//我自己离开房间
                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).setCompleteLeaveRoom(true);
                setUserLeaveChannel();
                mActivity.finish();
            } else {
                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).changeRoomOnlineNum(model.getData().getRoom_online_count());
                //修改在线人数
                mRoomBean.setRoom_online_count(model.getData().getRoom_online_count());

                //通知麦位用户变化
                EventBus.getDefault().post(new EventBusBean(0, "add_room_seat", getMicSeatUser()));
            }

        } else if ("update_room".equals(subtype)) {//修改房间信息
            // A room category that needs a newer app version forces the user out before any other
            // field is applied.
            if (TtRoomConstans.isNewRoomTip(model.getData().getRoom_category())) {//需要提示版本更新

                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.new_room_tip_please_updata_app));
                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).setCompleteLeaveRoom(true);
                setUserLeaveChannel();
                mActivity.finish();
                return;
            }
            if (model != null && model.getData() != null && mRoomBean != null) {
                mRoomBean.setHost_seat_effects_source(model.getData().getHost_seat_effects_source());
                if (mActivity != null)
                    updateHostBgSvga(model.getData().getRoom_background_img(),
                            model.getData().getRoom_background_source(),
                            model.getData().getHost_seat_effects_source());
            }

            // The old category is captured before it is overwritten, so the check further down can
            // tell whether the category changed.
            String room_category = mRoomBean.getRoom_category();

            // The live-model notice is posted only when the model actually changes.
            if (!mRoomBean.getRoom_live_model().equals(model.getData().getRoom_live_model())) {
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(2)
                        .setContent("free".equals(model.getData().getRoom_live_model()) ? "当前房间为自由麦模式" : "当前房间为排麦模式")
                        .build(), null);
            }
            //恢复状态
            mRoomBean.setRoom_step("0");
            mRoomBean.setRoom_step_duration(0);

            mRoomBean.setRoom_name(model.getData().getRoom_name());
            mRoomBean.setRoom_category(model.getData().getRoom_category());
            mRoomBean.setRoom_name(model.getData().getRoom_name());
            mRoomBean.setRoom_cover(model.getData().getRoom_cover());
            mRoomBean.setRoom_background(model.getData().getRoom_background());
            mRoomBean.setRoom_live_model(model.getData().getRoom_live_model());
            mRoomBean.setRoom_auth_flg(model.getData().getRoom_auth_flg());
            mRoomBean.setRoom_heart_stat_open_flg(model.getData().getRoom_heart_stat_open_flg());


            // The seat fragment gets the updated bean before the forbidden and closed checks,
            // which may finish the activity.
            if (mSeatFragment != null)
                mSeatFragment.roomChangeRoomMessage(mRoomBean);

            if ("Y".equals(model.getData().getRoom_forbidden_flg())) {//房间禁止
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.room_is_forbid));
                if (getActivity() != null)
                    ((HnRoomActivity) getActivity()).setCompleteLeaveRoom(true);
                setUserLeaveChannel();
                mActivity.finish();
                return;
            }

            // In a closed room, super admins and the owner stay. Others get a dialog if the
            // activity is resumed, and otherwise a toast and an immediate exit.
            if ("N".equals(model.getData().getRoom_open_flg())) {//关闭房间

                if (TtRoomConstans.userIsSuperAdmin(mRoomBean.getUser_role_flg()) ||
                        TtRoomConstans.userIsOwner(mRoomBean.getUser_role_flg())){
                    return;
                }
                if (mActivity.mActivityOnResume) {
                    mActivity.setTipDialog(HnUiUtils.getString(R.string.room_is_close), 2,
                            () -> {
                                // The dialog callback runs later, so the activity is checked again
                                // before leaving.
                                if (mActivity == null || mActivity.isFinishing()) {
                                    return;
                                }
                                if (getActivity() != null)
                                    ((HnRoomActivity) getActivity()).setCompleteLeaveRoom(true);
                                setUserLeaveChannel();
                                mActivity.finish();
                            });
                } else {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.room_is_close));
                    if (getActivity() != null)
                        ((HnRoomActivity) getActivity()).setCompleteLeaveRoom(true);
                    setUserLeaveChannel();
                    mActivity.finish();
                }
                return;
            }

            if (mSeatFragment != null)
                mSeatFragment.setShowHeart(model.getData().getRoom_heart_stat_open_flg());

            setHostHeart();

            setRoomMessage();
            setWaitMicNum();
            setWaitBossMicNum();
            if (getActivity() != null) {

                ((HnRoomActivity) getActivity()).setRoomChangeTip(mRoomBean.getRoom_category());
                ((HnRoomActivity) getActivity()).setRoomTitle(mRoomBean.getRoom_name());
                ((HnRoomActivity) getActivity()).setRoomTitlePwdIcon(mRoomBean.getRoom_auth_flg());
            }
            //电台模式下自己下麦
            if ("radio".equals(mRoomBean.getRoom_category())) {
                // In radio mode, everyone except the host seat holder steps down, and the seat
                // fragment is cleared with index -1.
                if (getMineSeatPosition() != 0) {
                    //如果不是房主下掉麦位
                    setDownMicSeat(true);
                }
                if (mSeatFragment != null)
                    mSeatFragment.roomMicSeatUpOrDown(null, -1, false);
            }

            // When the category changed, the host seat is redrawn and the boss seat gets
            // empty-seat values if it has none, before the seat layout is switched.
            if (!room_category.equals(mRoomBean.getRoom_category())) {//房间模式不同

                setHostMessage(mHostMessage);
                if (mBossMessage == null) {
                    //房间改变麦位模式 嘉宾麦
                    mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                    mBossMessage.setRoom_seat_number("9");
                    mBossMessage.setUser_id("0");
                    mBossMessage.setUser_avatar("");
                    mBossMessage.setUser_nickname("");
                    mBossMessage.setUser_avatar_frame("0");
                    mBossMessage.setUser_frame_source(null);
                    if (mPortraitBossAnimator != null) mPortraitBossAnimator.forceStop();

                }

                mBossMessage.setIs_last_month_super_user("");

                setBossMessage(mBossMessage);

                changeRoomMicSeatMode(room_category);
            }


        } else if ("open_treasure".equals(subtype)) {//宝箱开启
            // One chat item is built per gift, and all items are added in a single batch call.
            List<HnRoomPublicChatBean> list = new ArrayList<>();
            for (HnRoomImMsgEntity.DataBean.GiftListBean giftListBean : model.getData().getGift_list()) {
                list.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(17)
                        .setUserId(model.getData().getFuser().getUser_id())
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setUserSex(model.getData().getFuser().getUser_gender())
                        .setUserMicId(model.getData().getFuser().getUser_id())
                        .setUserMicName(model.getData().getFuser().getUser_nickname())
                        .setGiftNumber(giftListBean.getGift_number())
                        .setGiftLogo(giftListBean.getGift_logo())
                        .setGiftName(giftListBean.getGift_name())
                        .setTreasureIcon(model.getData().getTreasure_icon())
                        .setTreasureNum(model.getData().getTreasure_number())
                        .setTreasureName(model.getData().getTreasure_name())
                        .build());
            }
            addPublicChatData(null, list);
            list.clear();


        } else if ("enter_seat_wait".equals(subtype)) {//候麦

            // Both queue counters are overwritten with the server's totals rather than
            // incremented, so a repeated or missed event cannot make them drift.
            mRoomBean.getNew_room_seat_wait_count().setOrdinary(model.getData().getNew_wait_count().getOrdinary());
            mRoomBean.getNew_room_seat_wait_count().setBoss(model.getData().getNew_wait_count().getBoss());
            if (HnUserControl.getInstance().isMe(model.getData().getUser_id())) {//我自己候麦
                setMineSeatPostion(-1);
                mRoomBean.setWait_flg("Y");
                // A wait number of 9 means the boss-seat queue; any other value means the ordinary
                // queue.
                if (9 == model.getData().getWait_number()) {//嘉宾座候麦
                    mRoomBean.setNew_wait_location("boss");
                    mRoomBean.getNew_room_seat_wait_count().setBoss(model.getData().getNew_wait_count().getBoss());
                } else {//普通候麦
                    mRoomBean.getNew_room_seat_wait_count().setOrdinary(model.getData().getNew_wait_count().getOrdinary());
                    mRoomBean.setNew_wait_location("ordinary");
                    //设置等待人数
                    if (mSeatFragment != null)
                        mSeatFragment.setWaitNumState(mRoomBean.getNew_room_seat_wait_count().getOrdinary() + "", 0,
                                mRoomBean.getNew_wait_location());
                }
            }
            if (9 == model.getData().getWait_number()) {

                setWaitBossMicNum();
                EventBus.getDefault().post(new EventBusBean(0, "Add_RoomWaitBossMicSeat_Num",
                        model.getData().getFuser()));

            } else {
                setWaitMicNum();
                EventBus.getDefault().post(new EventBusBean(0, "Add_RoomWaitMicSeat_Num",
                        model.getData().getFuser()));
            }

        } else if ("leave_seat_wait".equals(subtype)) {//离开候麦
            // The counters are again replaced with server totals. Both "leave wait" events are
            // posted whatever queue the user was in, so listeners of both lists refresh.
            mRoomBean.getNew_room_seat_wait_count().setOrdinary(model.getData().getNew_wait_count().getOrdinary());
            mRoomBean.getNew_room_seat_wait_count().setBoss(model.getData().getNew_wait_count().getBoss());
            // The holder of the host seat never changes their own waiting state here.
            if (getMineSeatPosition() != 0) {//我不在房主麦上
                if (HnUserControl.getInstance().isMe(model.getData().getUser_id())) {//我自己离开候麦

                    mRoomBean.setWait_flg("N");
                    mRoomBean.setNew_wait_location(null);

                    setMineSeatPostion(-1);

                    //设置等待人数
                    if (mSeatFragment != null)
                        mSeatFragment.setWaitNumState(model.getData().getNew_wait_count().getOrdinary() + "", 1,
                                mRoomBean.getNew_wait_location());
                }

            }

            mRoomBean.getNew_room_seat_wait_count().setBoss(model.getData().getNew_wait_count().getBoss());
            mRoomBean.getNew_room_seat_wait_count().setOrdinary(model.getData().getNew_wait_count().getOrdinary());
            EventBus.getDefault().post(new EventBusBean(0, "Leave_RoomWaitBossMicSeat_Num",
                    model.getData().getFuser()));
            setWaitBossMicNum();
            EventBus.getDefault().post(new EventBusBean(0, "Leave_RoomWaitMicSeat_Num",
                    model.getData().getFuser()));
            setWaitMicNum();


        } else if ("clear_seat_wait".equals(subtype)) {//清空候麦

            // Clearing any queue resets my own wait flag, whatever the category. Events posted
            // here use type 1, while single leaves use type 0.
            mRoomBean.setWait_flg("N");
            mRoomBean.setNew_wait_location(null);

            if ("ordinary".equals(model.getData().getCategory())) {//清空普通候麦位
                mRoomBean.getNew_room_seat_wait_count().setOrdinary(0);
                EventBus.getDefault().post(new EventBusBean(1, "Leave_RoomWaitMicSeat_Num",
                        model.getData().getFuser()));
            } else if ("boss".equals(model.getData().getCategory())) {//清空嘉宾候麦位
                mRoomBean.getNew_room_seat_wait_count().setBoss(0);
                EventBus.getDefault().post(new EventBusBean(1, "Leave_RoomWaitBossMicSeat_Num",
                        model.getData().getFuser()));
            } else if ("all".equals(model.getData().getCategory())) {
                mRoomBean.getNew_room_seat_wait_count().setOrdinary(0);
                mRoomBean.getNew_room_seat_wait_count().setBoss(0);
                EventBus.getDefault().post(new EventBusBean(1, "Leave_RoomWaitMicSeat_Num",
                        model.getData().getFuser()));
            }
            setWaitMicNum();
            setWaitBossMicNum();


        } else if ("room_seat_voice_flg".equals(subtype)) {//房间麦上静音操作
            //获取seatindex
            int index = Integer.parseInt(model.getData().getSeat_number()) - 1;
            if (HnUserControl.getInstance().isMe(((HnMicSeatVacancy) getMicSeatUserData().get(index)).getSeat().getUser_id())) {//是我自己
                // A server unmute restores the user's own mic choice (MINE_MIC_OPEN) instead of
                // forcing the mic on; a server mute always forces it off. MINE_MIC_SERVER_OPEN
                // records the server's side separately.
                if ("Y".equals(model.getData().getRoom_seat_voice_flg())) {//开麦
                    setMicMuteState(MINE_MIC_OPEN, false);

                    MINE_MIC_SERVER_OPEN = true;
                } else {//静音
                    setMicMuteState(false, false);
                    MINE_MIC_SERVER_OPEN = false;
                }
            }
            // The boss seat's mute icon lives in this fragment; the other seats are handled by the
            // seat fragment.
            if ("9".equals(model.getData().getSeat_number())) {//操作嘉宾座
                if ("Y".equals(model.getData().getRoom_seat_voice_flg())) {
                    mIvBossCloseMic.setVisibility(View.GONE);
                } else {
                    mIvBossCloseMic.setVisibility(View.VISIBLE);
                }
            } else {

                if (mSeatFragment != null)
                    mSeatFragment.roomMicSeatVoiceChange(index,
                            model.getData().getRoom_seat_voice_flg(), false);
            }


        } else if ("send_room_seat_open_flg".equals(subtype)) {//打开和关闭麦上
            // Seat 9 updates the boss bean. Other seats become zero-based, and a negative result
            // (seat "0") is ignored.
            int seatNumber = Integer.parseInt(model.getData().getSeat_number());
            if (9 == seatNumber) {//房主开关嘉宾座

                if (mBossMessage != null) {
                    mBossMessage.setRoom_seat_open_flg(model.getData().getOpen_flg());
                    mBossMessage.setIs_last_month_super_user(model
                            .getData().getFuser().getIs_last_month_super_user());
                    setBossMessage(mBossMessage);
                }

            } else {
                seatNumber = seatNumber - 1;
                if (seatNumber >= 0) {
                    if (mSeatFragment != null)
                        mSeatFragment.roomMicSeatLock(seatNumber, model.getData().getOpen_flg());
                }
            }
        } else if ("send_room_chat".equals(subtype)) {//发送公屏聊天信息
            if (model.getData().getFuser() != null && !TextUtils.isEmpty(model.getData().getFuser().getUser_agent_category())) {

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(4)
                        .setContent(model.getData().getContent())
                        .setUserId(model.getData().getFuser().getUser_id())
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setUserAvater(model.getData().getFuser().getUser_avatar())
                        .setUserTitleSource(model.getData().getFuser().getUser_title_source())
                        .setUserSex(model.getData().getFuser().getUser_gender())
                        .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                        .setUserType(model.getData().getUser_role_flg())
                        .setUserShowNew(model.getData().getFuser().getUserShowNew())
                        .setGuardType(model.getData().getUser_radio_guard_top_flg())
                        .setUserNumber(model.getData().getFuser().getUser_number())
                        .setUserCharmLv(model.getData().getFuser().getUser_charm_level())
                        .setUserNobilitySource(model.getData().getFuser().getUser_nobility_source())
                        .setColor_word(model.getData().getColor_word())
                        .setWord_color(model.getData().getWord_color())
                        .setUser_agent_category(model.getData().getFuser().getUser_agent_category())
                        .setIs_last_month_super_user(model.getData().getFuser().getIs_last_month_super_user())
                        .setUser_bubble_source(model.getData().getFuser().getUser_bubble_source())
                        .build(), null);
            } else {
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(4)
                        .setContent(model.getData().getContent())
                        .setUserId(model.getData().getFuser().getUser_id())
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setUserAvater(model.getData().getFuser().getUser_avatar())
                        .setUserTitleSource(model.getData().getFuser().getUser_title_source())
                        .setUserSex(model.getData().getFuser().getUser_gender())
                        .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                        .setUserType(model.getData().getUser_role_flg())
                        .setUserShowNew(model.getData().getFuser().getUserShowNew())
                        .setGuardType(model.getData().getUser_radio_guard_top_flg())
                        .setUserNumber(model.getData().getFuser().getUser_number())
                        .setUserCharmLv(model.getData().getFuser().getUser_charm_level())
                        .setUserNobilitySource(model.getData().getFuser().getUser_nobility_source())
                        .setColor_word(model.getData().getColor_word())
                        .setWord_color(model.getData().getWord_color())
                        .setUser_agent_category(model.getData().getUser_agent_category())
                        .setIs_last_month_super_user(model.getData().getFuser().getIs_last_month_super_user())
                        .setUser_bubble_source(model.getData().getFuser().getUser_bubble_source())
                        .build(), null);
            }

            // The hot value is updated from the same chat message, according to its change flag.
            changeHomeHotValue(model.getData().getChange_room_host_value_flg(), model.getData().getRoom_hot_value());


        } else if ("send_room_chat_expression".equals(subtype)) {//发送公屏表情

            if (model.getData().getFuser() != null && !TextUtils.isEmpty(model.getData().getFuser().getUser_agent_category())) {
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(24)
                        .setContent(model.getData().getContent())
                        .setUserId(model.getData().getFuser().getUser_id())
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setUserAvater(model.getData().getFuser().getUser_avatar())
                        .setUserTitleSource(model.getData().getFuser().getUser_title_source())
                        .setUserSex(model.getData().getFuser().getUser_gender())
                        .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                        .setUserType(model.getData().getUser_role_flg())
                        .setUserShowNew(model.getData().getFuser().getUserShowNew())
                        .setGuardType(model.getData().getUser_radio_guard_top_flg())
                        .setUserNumber(model.getData().getFuser().getUser_number())
                        .setUserCharmLv(model.getData().getFuser().getUser_charm_level())
                        .setUserNobilitySource(model.getData().getFuser().getUser_nobility_source())
                        .setUser_agent_category(model.getData().getFuser().getUser_agent_category())
                        .setIs_last_month_super_user(model.getData().getFuser().getIs_last_month_super_user())
                        .setUser_bubble_source(model.getData().getFuser().getUser_bubble_source())
                        .build(), null);
            } else {
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(24)
                        .setContent(model.getData().getContent())
                        .setUserId(model.getData().getFuser().getUser_id())
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setUserAvater(model.getData().getFuser().getUser_avatar())
                        .setUserTitleSource(model.getData().getFuser().getUser_title_source())
                        .setUserSex(model.getData().getFuser().getUser_gender())
                        .setUserRichLv(model.getData().getFuser().getUser_rich_level())
                        .setUserType(model.getData().getUser_role_flg())
                        .setUserShowNew(model.getData().getFuser().getUserShowNew())
                        .setGuardType(model.getData().getUser_radio_guard_top_flg())
                        .setUserNumber(model.getData().getFuser().getUser_number())
                        .setUserCharmLv(model.getData().getFuser().getUser_charm_level())
                        .setUserNobilitySource(model.getData().getFuser().getUser_nobility_source())
                        .setUser_agent_category(model.getData().getUser_agent_category())
                        .setIs_last_month_super_user(model.getData().getFuser().getIs_last_month_super_user())
                        .setUser_bubble_source(model.getData().getFuser().getUser_bubble_source())
                        .build(), null);
            }

            changeHomeHotValue(model.getData().getChange_room_host_value_flg(), model.getData().getRoom_hot_value());

        } else if ("cancel_admin".equals(subtype)) {//取消管理员

            if (HnUserControl.getInstance().isMe(model.getData().getUser_id())) {
                mRoomBean.setUser_role_flg("normal");
                if (getActivity() != null && getActivity() instanceof HnRoomActivity) {
                    ((HnRoomActivity) getActivity()).setIdAdmin(false);
                }
            }
            //公屏提示
            addPublicChatData(new HnRoomPublicChatBean.Builder()
                    .setItemType(2)
                    .setContent(model.getData().getUser_nickname() + HnUiUtils
                            .getString(R.string.cancel_username_admin))
                    .build(), null);
        } else if ("add_admin".equals(subtype)) {//管理员

            if (HnUserControl.getInstance().isMe(model.getData().getUser_id())) {
                mRoomBean.setUser_role_flg("admin");
                if (getActivity() != null && getActivity() instanceof HnRoomActivity) {
                    ((HnRoomActivity) getActivity()).setIdAdmin(true);
                }
            }
            //公屏提示
            addPublicChatData(new HnRoomPublicChatBean.Builder()
                    .setItemType(2)
                    .setContent(model.getData().getUser_nickname() + HnUiUtils
                            .getString(R.string.set_username_admin))
                    .build(), null);
        } else if ("add_collect_room".equals(subtype)) {//添加房间收藏
            addPublicChatData(new HnRoomPublicChatBean.Builder()
                    .setItemType(5)
                    .setContent(model.getData().getFuser().getUser_nickname())
                    .setUserSex(model.getData().getFuser().getUser_gender())
                    .setUserId(model.getData().getFuser().getUser_id())
                    .setUserShowNew(false)
                    .build(), null);
        } else if ("invite_room_seat".equals(subtype)) {//邀请上麦

            if (HnUserControl.getInstance().isMe(model.getData().getUser_id())) {//是我自己

                if (getMineSeatPosition() < 0) {
                    if (mInviteSeatDialog == null) {
                        mInviteSeatDialog = HnRoomInviteSeatDialog
                                .newInstance(mActivity, model.getData().getSeat_number())
                                .setClickListen(new HnRoomInviteSeatDialog.TwoSelDialog() {
                                    @Override
                                    public void rightClick(String seatNumber) {
                                        // State may have changed while the dialog was open, so the
                                        // click guard and seat status are checked again on accept.
                                        if (!showCanClickTouch()) {
                                            return;
                                        }
                                        if (getMineSeatPosition() >= 0) {
                                            return;
                                        }
                                        // The invited flag is raised only around the setGoToSeat
                                        // call.
                                        HnUserControl.getInstance().setInvited(true);

                                        mRoomBiz.setGoToSeat(mRoomId, seatNumber);

                                        HnUserControl.getInstance().setInvited(false);
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).setContent("您被主持邀请上麦，是否接受").setRightText("接受");
                    }
                    //判断当前dialog是否显示，如果显示先关闭
                    if (mInviteSeatDialog.isShowing()) {
                        mInviteSeatDialog.dismiss();
                    }
                    mInviteSeatDialog.setSeatNumber(model.getData().getSeat_number());
                    mInviteSeatDialog.showDialog();
                }

            }

        } else if ("seat_user_change_info".equals(subtype)) {//房间麦位基本信息变动 昵称头像
            // Access to the host and boss beans is serialized during this update.
            synchronized (this) {
                int seatNumber = Integer.parseInt(model.getData().getSeat_number());
                if (seatNumber == 0) {

                    // The change is applied only if the seat still holds the same user.
                    if (mHostMessage != null &&
                            mHostMessage.getUser_id().equals(model.getData().getFuser().getUser_id())) {
                        mHostMessage.setUser_nickname(model.getData().getFuser().getUser_nickname());
                        mHostMessage.setUser_avatar(model.getData().getFuser().getUser_avatar());
                        mHostMessage.setUser_avatar_frame(model.getData().getFuser().getUser_avatar_frame());
                        mHostMessage.setUser_frame_source(model.getData().getFuser().getUser_frame_source());
                        mHostMessage.setUser_sound_wave_source(model
                                .getData().getFuser().getUser_sound_wave_source());
                        mHostMessage.setIs_last_month_super_user(model
                                .getData().getFuser().getIs_last_month_super_user());
                        setHostMessage(mHostMessage);
                    }

                } else if (9 == seatNumber) {

                    if (mBossMessage != null &&
                            mBossMessage.getUser_id().equals(model.getData().getFuser().getUser_id())) {
                        mBossMessage.setUser_nickname(model.getData().getFuser().getUser_nickname());
                        mBossMessage.setUser_avatar(model.getData().getFuser().getUser_avatar());
                        mBossMessage.setUser_avatar_frame(model.getData().getFuser().getUser_avatar_frame());
                        mBossMessage.setUser_frame_source(model.getData().getFuser().getUser_frame_source());
                        mBossMessage.setUser_sound_wave_source(model
                                .getData().getFuser().getUser_sound_wave_source());
                        mBossMessage.setIs_last_month_super_user(model
                                .getData().getFuser().getIs_last_month_super_user());
                        setBossMessage(mBossMessage);
                    }

                } else if (seatNumber > 0 && seatNumber < 9) {
                    if (mSeatFragment != null)
                        mSeatFragment.roomMicSeatUserMessageChange(model, seatNumber - 1, null, null);
                }
            }


        } else if ("send_room_seat_emoticon".equals(subtype)) {//房间麦位贴纸

            // The sticker is drawn on the seat only when its asset needs no download; the chat
            // line is added either way.
            if (!HnEmojiDownManager.getInstance().isNeedDownloadEmoji(new HnEmojiEvent(model.getData().getEmoticon_id(),
                    model.getData().getSeat_emoticon_gif()))) {
                int seatNumber = Integer.parseInt(model.getData().getSeat_number());
                if (seatNumber == 0) {
                    if (mHostMessage != null) {
                        // Sticker ids are queued. Loading starts only when no sticker is showing,
                        // so queued ones play in turn.
                        mHostMessage.getEmojiEmojiIds().add(model.getData().getEmoticon_id());
                        if (mHostMessage.getEmojiEmojiIds() != null && mHostMessage.getEmojiEmojiIds().size() > 0 &&
                                mIvMicHostEmoji.getVisibility() != View.VISIBLE) {
                            loadHostEmoji();
                        }
                    }
                } else if (9 == seatNumber) {
                    if (mBossMessage != null) {
                        mBossMessage.getEmojiEmojiIds().add(model.getData().getEmoticon_id());
                        if (mBossMessage.getEmojiEmojiIds() != null && mBossMessage.getEmojiEmojiIds().size() > 0 &&
                                mIvBossMicEmoji.getVisibility() != View.VISIBLE) {
                            loadBossEmoji();
                        }
                    }
                } else if (seatNumber > 0 && seatNumber < 9) {
                    if (mSeatFragment != null) {
                        mSeatFragment.roomMicSeatEmoticon(model, seatNumber - 1);
                    }
                }
            }

            if (model.getData().getFuser() != null && !TextUtils.isEmpty(model.getData().getFuser().getUser_agent_category())) {

                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(24)
                        .setContent(model.getData().getSeat_emoticon_gif())
                        .setUserId(model.getData().getUser_id())
                        .setUserName(model.getData().getUser_nickname())
                        .setUserAvater(model.getData().getUser_avatar())
                        .setUserTitleSource(model.getData().getUser_title_source())
                        .setUserSex(model.getData().getUser_gender())
                        .setUserRichLv(model.getData().getUser_rich_level())
                        .setUserType(model.getData().getUser_role_flg())
                        .setUserShowNew(model.getData().getUserShowNew())
                        .setGuardType(model.getData().getUser_radio_guard_top_flg())
                        .setUserNumber(model.getData().getUser_number())
                        .setUserCharmLv(model.getData().getUser_charm_level())
                        .setUserNobilitySource(model.getData().getUser_nobility_source())
                        .setFans_group_user_level(model.getData().getFans_group_user_level())
                        .setFans_group_name(model.getData().getFans_group_name())
                        .setUser_agent_category(model.getData().getFuser().getUser_agent_category())
                        .setIs_last_month_super_user(model.getData().getIs_last_month_super_user())
                        .setUser_bubble_source(model.getData().getUser_bubble_source())
                        .build(), null);
            } else {
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(24)
                        .setContent(model.getData().getSeat_emoticon_gif())
                        .setUserId(model.getData().getUser_id())
                        .setUserName(model.getData().getUser_nickname())
                        .setUserAvater(model.getData().getUser_avatar())
                        .setUserTitleSource(model.getData().getUser_title_source())
                        .setUserSex(model.getData().getUser_gender())
                        .setUserRichLv(model.getData().getUser_rich_level())
                        .setUserType(model.getData().getUser_role_flg())
                        .setUserShowNew(model.getData().getUserShowNew())
                        .setGuardType(model.getData().getUser_radio_guard_top_flg())
                        .setUserNumber(model.getData().getUser_number())
                        .setUserCharmLv(model.getData().getUser_charm_level())
                        .setUserNobilitySource(model.getData().getUser_nobility_source())
                        .setFans_group_user_level(model.getData().getFans_group_user_level())
                        .setFans_group_name(model.getData().getFans_group_name())
                        .setUser_agent_category(model.getData().getUser_agent_category())
                        .setIs_last_month_super_user(model.getData().getIs_last_month_super_user())
                        .setUser_bubble_source(model.getData().getUser_bubble_source())
                        .build(), null);
            }


        } else if ("reset_heart_value".equals(subtype)) {//重置麦位心动值

            // Seat 0 is the host, 9 is skipped, -1 resets the host and every seat, and other
            // positive numbers reset one seat within the list size.
            int seatNumber = Integer.parseInt(model.getData().getSeat_number());
            if (seatNumber == 0) {
                if (mHostMessage == null){
                    mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                mHostMessage.setRoom_seat_heart_value("0");
                setHostHeart();
            } else if (9 == seatNumber) {//嘉宾座不处理
            } else if (-1 == seatNumber) {//重置所有麦坐
                if (mHostMessage == null){
                    mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                mHostMessage.setRoom_seat_heart_value("0");
                setHostHeart();

                if (mSeatFragment != null && mSeatFragment.getMicSeatUserData() != null &&
                        !mSeatFragment.getMicSeatUserData().isEmpty()) {
                    for (int i = 0; i < mSeatFragment.getMicSeatUserData().size(); i++) {

                        mSeatFragment.roomMicSeatHeartCoin(model, i, "0");

                    }
                }
            } else if (seatNumber > 0) {
                seatNumber = seatNumber - 1;
                if (seatNumber < getMicSeatUserData().size()) {
                    if (mSeatFragment != null) {
                        mSeatFragment.roomMicSeatHeartCoin(model, seatNumber, "0");

                        // In friend rooms, the hat levels follow the reset. In team battle rooms,
                        // the team values do.
                        if ("friend".equals(mRoomBean.getRoom_category())) {
                            //改变麦上帽子等级
                            if (model.getData().getRoom_friend_hat_info() != null) {
                                mSeatFragment.setMicSeatHeartLevel(model.getData().getRoom_friend_hat_info());
                            }
                        }
                        if ("team_battles".equals(mRoomBean.getRoom_category())) {
                            //改变组队pk值
                            if (model.getData().getRoom_team_battles_value() != null) {
                                mSeatFragment.teamBattlesValueChange(model.getData().getRoom_team_battles_value());
                            }
                        }
                    }
                }
            }


        } else if ("seat_count_down".equals(subtype)) {//麦位倒计时

            int seatNumber = Integer.parseInt(model.getData().getSeat_number());

            // "Y" starts a countdown with the given seconds. Otherwise the duration is set to 0
            // and the timer is restarted with it.
            if ("Y".equals(model.getData().getCount_down_open_flg())) {//倒计时开始
                if (seatNumber == 0) {
                    if (mHostMessage == null){
                        mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                    }
                    mHostMessage.setRoom_seat_count_down_duration(model.getData().getCount_down_second());
                    startHostTimer();
                } else if (seatNumber == 9) {
                    if (mBossMessage == null){
                        mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                    }
                    mBossMessage.setRoom_seat_count_down_duration(model.getData().getCount_down_second());
                    startBossTimer();

                } else if (seatNumber > 0) {
                    seatNumber = seatNumber - 1;
                    if (seatNumber < getMicSeatUserData().size()) {//修改那个麦上倒计时
                        if (mSeatFragment != null)
                            mSeatFragment.roomMicSearCountDown(model.getData().getCount_down_second(), seatNumber);
                    }
                }
            } else {//倒计时结束
                if (seatNumber == 0) {
                    if (mHostMessage == null){
                        mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                    }
                    mHostMessage.setRoom_seat_count_down_duration(0);
                    startHostTimer();
                } else if (seatNumber == 9) {
                    if (mBossMessage == null){
                        mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                    }
                    mBossMessage.setRoom_seat_count_down_duration(0);
                    startBossTimer();
                } else if (seatNumber > 0) {
                    seatNumber = seatNumber - 1;
                    if (seatNumber < getMicSeatUserData().size()) {//修改那个麦上倒计时
                        if (mSeatFragment != null)
                            mSeatFragment.roomMicSearCountDown(0, seatNumber);
                    }
                }
            }

        } else if ("patted_binding_info".equals(subtype)) {//房间绑定信息

            mRoomBean.setRoom_step(model.getData().getRoom_step());
            HnUserControl.getInstance()
                    .setCanChangeSeatMic(mRoomBean.getRoom_category(),
                            mMineSeatPosition, mRoomBean.getRoom_step());
            changePattedStepState(Integer.parseInt(mRoomBean.getRoom_step()));
            if (mSeatFragment != null)//通知麦上用户发生切换
                mSeatFragment.setBlindStep(Integer.parseInt(mRoomBean.getRoom_step()));
            // The host does not see the binding result. The host instead resets heart coins on
            // every seat ("-1") and stops here, so the relationship dialog is left alone.
            if (getMineMicSeatPosition() == 0) {//我在房主麦上，重置心动值后不展示结果
                if (mRoomBiz != null)
                    mRoomBiz.resetMicHeartCoin(mRoomId, "-1");
                return;
            }
            HnRoomPattedGXResultDialog.newInstance(model.getData().getBind_info()).show(getChildFragmentManager());
            if (mRoomPattedGXShowDialog != null) {
                mRoomPattedGXShowDialog.dismissDialog();
                mRoomPattedGXShowDialog = null;
            }

        } else if ("batch_change_room_seat".equals(subtype)) {//房间批量上麦


            // An empty batch is ignored.
            if (model.getData().getRoom_seat() == null || model.getData().getRoom_seat().isEmpty()) {
                return;
            }

            if (mSeatFragment != null) {
                //通知麦上用户发生切换
                mSeatFragment.pattedChangeMicSeat(model.getData().getRoom_seat(), model.getData().getRoom_patted_info());
                //记录自己麦上位置
                for (TtEnterRoomMessageModel.DBean.RoomSeatBean seatModel : model.getData().getRoom_seat()) {
                    if (HnUserControl.getInstance().isMe(seatModel.getUser_id())) {
                        setMineSeatPostion(Integer.parseInt(seatModel.getRoom_seat_number()));
                    }
                }
            }
            EventBus.getDefault().post(new EventBusBean(0, "add_room_seat", getMicSeatUser()));


        } else if ("host_selection_relationship".equals(subtype)) {//主持选择关系
            // At least two winners are needed, because the first two entries supply the pair of
            // avatars and nicknames.
            if (model.getData().getWin_user() == null || model.getData().getWin_user().size() < 2) {
                return;
            }
            if (HnUserControl.getInstance().isMe(((HnRoomImMsgEntity.DataBean.UsersBean) model.getData().getWin_user().get(0)).getUser_id()) ||
                    HnUserControl.getInstance().isMe(((HnRoomImMsgEntity.DataBean.UsersBean) model.getData().getWin_user().get(1)).getUser_id())) {//我自己在服务器返回的用户关系中

                // The dialog is built once from the first pair it sees and then reused. It is only
                // rebuilt after patted_binding_info dismisses it and sets it back to null.
                if (mRoomPattedGXShowDialog == null) {
                    mRoomPattedGXShowDialog = HnRoomPattedGXShowDialog
                            .newInstance(((HnRoomImMsgEntity.DataBean.UsersBean) model.getData().getWin_user().get(0)).getAvatar(),
                                    ((HnRoomImMsgEntity.DataBean.UsersBean) model.getData().getWin_user().get(1)).getAvatar(),
                                    ((HnRoomImMsgEntity.DataBean.UsersBean) model.getData().getWin_user().get(0)).getNickname(),
                                    ((HnRoomImMsgEntity.DataBean.UsersBean) model.getData().getWin_user().get(1)).getNickname());
                }
                if (!mRoomPattedGXShowDialog.isShowing()) {
                    mRoomPattedGXShowDialog.show(getChildFragmentManager());
                }

            }

        } else if ("patted_express_finish".equals(subtype)) {
            mRoomBean.setRoom_step(model.getData().getRoom_step());
            HnUserControl.getInstance()
                    .setCanChangeSeatMic(mRoomBean.getRoom_category(), mMineSeatPosition,
                            mRoomBean.getRoom_step());
            if (mSeatFragment != null)//通知麦上用户发生切换
                mSeatFragment.setBlindStep(Integer.parseInt(model.getData().getRoom_step()));
            if (isPattedRoom()) {
                changePattedStepState(Integer.parseInt(model.getData().getRoom_step()));
            }
        } else if ("add_patted_express_count_down".equals(subtype)) {
            //设置当前阶段索引
            mRoomBean.setRoom_step(model.getData().getRoom_step());
            HnUserControl.getInstance()
                    .setCanChangeSeatMic(mRoomBean.getRoom_category(),
                            mMineSeatPosition, mRoomBean.getRoom_step());
            //记录当前阶段时间
            mRoomBean.setPatted_count_down_duration(model.getData().getDuration());
            if (mSeatFragment != null)//通知麦上用户发生切换
                mSeatFragment.setBlindStep(Integer.parseInt(model.getData().getRoom_step()));
            if (isPattedRoom()) {
                changePattedStepState(Integer.parseInt(model.getData().getRoom_step()));
            }
        } else if ("next_room_step".equals(subtype)) {
            mRoomBean.setRoom_step(model.getData().getRoom_step());
            HnUserControl.getInstance()
                    .setCanChangeSeatMic(mRoomBean.getRoom_category(),
                            mMineSeatPosition, mRoomBean.getRoom_step());
            //记录当前阶段时间
            mRoomBean.setRoom_step_duration(model.getData().getDuration());
            mRoomBean.setPatted_count_down_duration(model.getData().getDuration());
            if (mSeatFragment != null)//通知麦上用户发生切换
                mSeatFragment.setBlindStep(Integer.parseInt(model.getData().getRoom_step()));
            if (isPattedRoom()) {
                changePattedStepState(Integer.parseInt(model.getData().getRoom_step()));
            }
            // Step "0" starts a new round, so the host heart value is reset to zero.
            if ("0".equals(model.getData().getRoom_step())) {//清空房主心动值
                if (mHostMessage == null){
                    mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                }
                mHostMessage.setRoom_seat_heart_value("0");
                setHostHeart();
            }
        } else if ("select_like_user".equals(subtype)) {//麦位选择喜欢的用户
            if (mSeatFragment != null)
                mSeatFragment.setSelectLoveUser(model.getData().getSeat_number(),
                        model.getData().getLike_seat_number());
        } else if ("friend_finish".equals(subtype)) {
            if (mSeatFragment != null)
                mSeatFragment.setSelectLoveUserFinish(model);
            // With fewer than 4 seat locations no binding animation is drawn. Seat numbers are
            // 1-based, so seat "3" uses location index 2.
            if (getMicSeatUserLocationData() == null || getMicSeatUserLocationData().size() < 4) {
                //不绘制动画
                return;
            }
            if (model.getData().getSuccess_list() != null && model.getData().getSuccess_list().size() >= 1) {
                //成功 绘制绑定的动画
                for (HnRoomImMsgEntity.DataBean.SuccessListBean bean : model.getData().getSuccess_list()) {

                    if (getActivity() != null) {
                        ((HnRoomActivity) getActivity())
                                .addRoomBlindSuccessAnim(new HnBlindAnimBean(bean,
                                        (HnMicSeatLocationEntity) getMicSeatUserLocationData().get(Integer.parseInt(bean.getFirst_room_seat_number()) - 1),
                                        (HnMicSeatLocationEntity) getMicSeatUserLocationData().get(Integer.parseInt(bean.getSecond_room_seat_number()) - 1)));
                    }
                }

            } else {
                //失败弹出失败的 dialog
                HnRoomBlindFailDialog.newInstance()
                        .show(mActivity.getSupportFragmentManager(), "blindFail");
            }

        } else if ("team_battles_finish".equals(subtype)) {//组队pk结束
            if (mSeatFragment != null)
                mSeatFragment.teamBattlesFinish(model);
            //判断平局还是输赢
            if ("draw".equals(model.getData().getResult_flg())) {//平局
                HnRoomTeamDogfallDialog.newInstance().showDialog(mActivity.getSupportFragmentManager(), "teamDogfall");
            } else {
                HnRoomTeamWinDialog.newInstance(model.getData().getSuccess_team(),
                        model.getData().getResult_flg()).showDialog(mActivity.getSupportFragmentManager(), "teamWin");
            }


        } else if ("batch_leave_room_seat".equals(subtype)) {//房间批量下麦


            if (model.getData().getLeave_seat_number_list() != null) {
                for (HnRoomImMsgEntity.DataBean.LeaveSeatNumberListBean bean : model.getData().getLeave_seat_number_list()) {
                    if ("0".equals(bean.getRoom_seat_number())) {//在房主麦上

                        if (mHostMessage == null) {
                            mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                        }
                        mHostMessage.setRoom_seat_number("0");
                        mHostMessage.setUser_id("0");
                        mHostMessage.setUser_avatar("");
                        mHostMessage.setUser_nickname("");
                        mHostMessage.setUser_avatar_frame("0");
                        mHostMessage.setUser_frame_source(null);
                        if (mPortraitAnimator != null) mPortraitAnimator.forceStop();
                        mHostMessage.setIs_last_month_super_user("");

                        setHostMessage(mHostMessage);

                    } else if ("9".equals(bean.getRoom_seat_number())) {//在嘉宾座上

                        if (mBossMessage == null) {
                            mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                        }
                        mBossMessage.setRoom_seat_number("9");
                        mBossMessage.setUser_id("0");
                        mBossMessage.setUser_avatar("");
                        mBossMessage.setUser_nickname("");
                        mBossMessage.setUser_avatar_frame("0");
                        mBossMessage.setUser_frame_source(null);
                        if (mPortraitBossAnimator != null) mPortraitBossAnimator.forceStop();
                        mBossMessage.setIs_last_month_super_user("");

                        setBossMessage(mBossMessage);

                    } else {//在其他麦坐上
                        if (mSeatFragment != null)
                            mSeatFragment.roomMicSeatUpOrDown(null,
                                    Integer.parseInt(bean.getRoom_seat_number()) - 1, false);
                    }
                    // My seat counts as vacated when either my user id or my recorded seat number
                    // matches the entry.
                    if (HnUserControl.getInstance().isMe(bean.getRoom_seat_user_id())
                            || String.valueOf(getMineMicSeatPosition()).equals(bean.getRoom_seat_number())) {//我的麦上坐标
                        setDownMicSeat(true);
                        isMeOnSeat = false;
                        if (mTvGoMic != null)
                            mTvGoMic.setText("上麦");
                    }
                }
            }
            EventBus.getDefault().post(new EventBusBean(0, "add_room_seat", getMicSeatUser()));

        } else if ("buy_radio_guard".equals(subtype)) {//购买守护
            //更新电台守护值
            mRoomBean.setRoom_total_radio_guard(model.getData().getRoom_total_radio_guard());
            updataMarqueeData();
            if (model.getData().getFuser() != null) {
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(11)
                        .setUserId(model.getData().getFuser().getUser_id())
                        .setUserName(model.getData().getFuser().getUser_nickname())
                        .setUserMicId(model.getData().getGuard_user_id())
                        .setUserMicName(model.getData().getGuard_user_nickname())
                        .setGuardType(model.getData().getGuard_category())
                        .build(), null);
            }
        } else if ("room_order_demand".equals(subtype)) {//订单需求

            if (mOrderBean == null) {
                mOrderBean = new TtEnterRoomMessageModel.DBean.OrderDemandBean();
            }
            // A "cancel" or "over" state marks the order as absent by setting its id to "0".
            if (!"cancel".equals(model.getData().getState())
                    && !"over".equals(model.getData().getState())) {
                mOrderBean.setId(model.getData().getId());
                mOrderBean.setSkill_id(model.getData().getSkill_id());
                mOrderBean.setSkill_name(model.getData().getSkill_name());
                mOrderBean.setState(model.getData().getState());
                mOrderBean.setGender(model.getData().getGender());
                mOrderBean.setMax_price(model.getData().getMax_price());
                mOrderBean.setMin_price(model.getData().getMin_price());
                mOrderBean.setRemark(model.getData().getRemark());
                mOrderBean.setAccompany_type(model.getData().getAccompany_type());
                mOrderBean.setSkill_unit(model.getData().getSkill_unit());

                setBossOrderShow();

                showBossOrderMessage();
            } else {
                //无订单数据的情况
                mOrderBean.setId("0");

                setBossOrderShow();
            }

        } else if ("red_envelope_change".equals(subtype)) {//红包
            addPublicChatData(new HnRoomPublicChatBean.Builder()
                    .setItemType(14)
                    .setUserId(model.getData().getGet_user_id())
                    .setUserName(model.getData().getGet_user_nickname())
                    .setUserMicId(model.getData().getTo_user_id())
                    .setUserMicName(model.getData().getTo_user_nickname())
                    .setUserMicAvatar(model.getData().getTo_user_avatar())
                    .setRepacketId(model.getData().getT_id())
                    .setRepacketType(model.getData().getState())
                    .setContent(model.getData().getContent())
                    .build());

        } else if ("room_hot_change".equals(subtype) || "room_hot_result".equals(subtype)) {//房间热力值

            if (mRoomBean != null) {
                // The hot info is created on first use and updated in place afterwards.
                if (mRoomBean.getRoom_hot_info() == null) {
                    mRoomBean.setRoom_hot_info(new TtEnterRoomMessageModel.DBean
                            .RoomHotInfoBean(model.getData().getRank_index(), model.getData().getHot_value()));
                } else {
                    mRoomBean.getRoom_hot_info().setHot_value(model.getData().getHot_value());
                    mRoomBean.getRoom_hot_info().setRank_index(model.getData().getRank_index());
                }

                if (tvRoomHotValue != null)
                    tvRoomHotValue.setText(mRoomBean.getRoomHotInfoValue());
            }

            if ("room_hot_result".equals(subtype)) {//房间热力值结果

                showFreeGiftHotPop(model.getData());
            }
        } else if ("room_pk_invite".equals(subtype)) {//房间PK邀请
            showPkInviteNum(true);
            addPublicChatData(new HnRoomPublicChatBean.Builder()
                    .setItemType(27)
                    .setContent(model.getData().getPk_room_name())
                    .build(), null);


        } else if ("room_pk_step".equals(subtype)) {//房间PK

            HnRoomImPkEntity entity = mGson.fromJson(o.toString(), HnRoomImPkEntity.class);
            if (entity == null) return;

            // Only one PK is tracked at a time. A step message is accepted when no PK id is held
            // yet, or when it carries the id already held; step messages for any other PK id are
            // dropped.
            if(TextUtils.isEmpty(mRoomPkId)||mRoomPkId.equals(entity.getData().getRoom_pk_id())){
                mRoomPkId = entity.getData().getRoom_pk_id();
            }else{
                return;
            }

            // Step 3 ends the PK. The tracked id is cleared first so the next PK's messages are
            // accepted, and the opposing room's audio is left before the PK views are removed.
            if (3 == entity.getData().getRoom_pk_step()) {//PK结束
                mRoomPkId = null;
                TtZegoInit.getInstance().setLogoutMultiRoom(entity.getData().getPk_room_id());//退出zego房间
                // The PK data is read from the PK fragment before that fragment is dropped,
                // because the result text and the result dialog below need the opposing room id.
                HnRoomImPkEntity.DataBean dataBean = mPkFragment.getMessage();
                dataBean.setSuccess_room_id(entity.getData().getSuccess_room_id());
                dataBean.setPk_room_follow_flg(entity.getData().getPk_room_follow_flg());

                try {
                    if (mPkFragment != null) {
                        //移除存在的fragment
                        if (getChildFragmentManager().findFragmentByTag("mPkFrameLayout") != null) {
                            getChildFragmentManager().beginTransaction()
                                    .remove(mPkFragment);
                        }
                    }
                    mPkFragment = null;
                } catch (Exception e) {

                }

                removePkView();
                resetViewParams();
                //公屏显示结果
                if (entity != null) {
                    String result = "";
                    // The result is a win when the winning room id is ours and a loss when it is
                    // the opponent's. Any other value, including an empty one, is reported as a
                    // draw.
                    if (!TextUtils.isEmpty(entity.getData().getSuccess_room_id()) &&
                            entity.getData().getSuccess_room_id().equals(mRoomId)) {
                        result = "本场 PK 结束，我方获胜！我方" + entity.getData().getMy_value() +
                                "分｜对方" + entity.getData().getPk_value() + "分";

                    } else if (!TextUtils.isEmpty(entity.getData().getSuccess_room_id()) &&
                            entity.getData().getSuccess_room_id().equals(dataBean.getPk_room_id())) {
                        result = "本场 PK 结束，我方惜败！我方" + entity.getData().getMy_value() +
                                "分｜对方" + entity.getData().getPk_value() + "分";

                    } else {
                        result = "本场 PK 结束，双方平局！我方" + entity.getData().getMy_value() +
                                "分｜对方" + entity.getData().getPk_value() + "分";
                    }

                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(43).setContent(result)
                            .build(), null);
                }
                // The reward dialog waits until the result dialog is dismissed. The stored list is
                // cleared after it is shown, so the same rewards appear only once.
                HnLiveRoomPkResultDialog.newInstance(dataBean.getSuccess_room_id(), mRoomId,
                        dataBean.getPk_room_id(), mRoomBean.getRoom_cover())
                        .setOnPkResultDismiss(new HnLiveRoomPkResultDialog.OnPkResultDismiss() {
                            @Override
                            public void dismiss() {
                                //展示礼物奖励
                                if (mPkRewardList != null && !mPkRewardList.isEmpty()) {
                                    HnRoomPkRewardDialog.newInstance(mPkRewardList).show(getChildFragmentManager(),
                                            "pkRewardDialog");
                                    mPkRewardList.clear();
                                }
                            }
                        }).show(getChildFragmentManager(), "");
            } else {
                startPkMessage(entity.getData());
            }


        } else if ("room_pk_apply_skip".equals(subtype)) {//房间pk申请跳过
            if (mPkFragment != null) {
                // PK skip requests, refusals and early-end dialogs are shown only to the host seat
                // holder.
                if (getMineMicSeatPosition() == 0)
                    mPkFragment.skipStep(model.getData().getRoom_pk_step());
            }
        } else if ("room_pk_value_change".equals(subtype)) {//双方pk值变化

            if (mPkFragment != null) {
                mPkFragment.pkValueChange(model.getData().getPk_value(), model.getData().getMyRoomPKValueChange());
                if (model.getData().getMyRoomPKValueChange()) {
                    //我方加入
                    mPkFragment.updateConsumeAvatar(model.getData().getSend_gift_avatar(), null);
                } else {
                    //对方加入
                    mPkFragment.updateConsumeAvatar(null, model.getData().getSend_gift_avatar());
                }
            }
        } else if ("room_pk_invite_refuse".equals(subtype)) {//房间拒绝pk邀请
            if (getMineMicSeatPosition() == 0)
                HnToastUtils.showCenterToast(model.getData().getPk_room_name() + "已拒绝你的pk邀请");

        } else if ("room_pk_refuse_skip".equals(subtype)) {//拒绝pk申请跳转下一局

            if (getMineMicSeatPosition() == 0)
                HnToastUtils.showCenterToast("对方已拒绝结束惩罚申请");

        } else if ("room_pk_refuse_cut_short".equals(subtype)) {//拒绝pk申请结束pk

            if (getMineMicSeatPosition() == 0) {
                // A refusal during step 2 refers to ending the penalty; at other steps it refers
                // to ending the PK.
                if (2 == model.getData().getRoom_pk_step()) {
                    HnToastUtils.showCenterToast("对方已拒绝结束惩罚申请");
                } else {
                    HnToastUtils.showCenterToast("对方已拒绝结束pk申请");
                }
            }

        } else if ("room_pk_cut_short".equals(subtype)) {//房间pk提前结束

            //展示申请框
            if (mPkFragment != null) {
                if (getMineMicSeatPosition() == 0)
                    mPkFragment.otherShowApplyDialog();
            }
        } else if ("room_pk_voice_change".equals(subtype)) {//PK对方声音开关

            HnRoomImPkEntity entity = mGson.fromJson(o.toString(), HnRoomImPkEntity.class);
            if (entity == null) return;
            // Any voice flag other than "N" joins the opposing room's audio; only "N" leaves it.
            if (!"N".equals(entity.getData().getPk_voice_flg())) {
                TtZegoInit.getInstance().setLoginMultiRoom(entity.getData().getPk_room_id());//进入zego房间
            } else {
                TtZegoInit.getInstance().setLogoutMultiRoom(entity.getData().getPk_room_id());//退出zego房间

            }
            if (mPkFragment != null) {
                mPkFragment.showOpenOtherSoundState(!"N".equals(entity.getData().getPk_voice_flg()));
            }

        } else if ("biding_batch_change_room_seat".equals(subtype)) {//绑定结束更新麦位

            BidingSet bidingSet = model.getData().getBiding_set();
            if (bidingSet != null) mRoomBean.setBiding_set(bidingSet);

            HnRoomPattedValueBean patteBeand = model.getData().getRoom_intimacys();
            if (patteBeand != null) mRoomBean.setRoom_intimacys(patteBeand);

            List<TtEnterRoomMessageModel.DBean.RoomSeatBean> roomSeatBeans = model.getData().getRoom_seat();
            if (roomSeatBeans == null || roomSeatBeans.isEmpty()) return;
            // The seat list is replaced wholesale with the server's list, then redrawn.
            mRoomBean.getRoom_seat().clear();
            mRoomBean.getRoom_seat().addAll(roomSeatBeans);
            setSeatData();

            // The mic button label follows my seat position after the rebuild.
            if (getMineMicSeatPosition() >= 0) {
                //在麦上
                isMeOnSeat = true;
                if (mTvGoMic != null)
                    mTvGoMic.setText("下麦");
            } else {
                //不在麦上
                isMeOnSeat = false;
                if (mTvGoMic != null)
                    mTvGoMic.setText("上麦");
            }

            EventBus.getDefault().post(new EventBusBean(0, "add_room_seat", getMicSeatUser()));
        }

    }

}
