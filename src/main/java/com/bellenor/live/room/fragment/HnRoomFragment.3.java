package com.bellenor.live.room.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.hn.library.Router;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.ext.ExtKt;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnPrefUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnRoomSayHiBean;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnBroadCastBiz;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnBidingSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnBlindDateMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnCircleMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.micseat.HnNormalMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnOrderMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnPattedMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnRadioMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnTeamMicSeatFragment;
import com.bellenor.live.room.manager.TtRoomGiftManager;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.music.util.ZegoMusicPlayer;
import com.bellenor.live.room.view.RoomGiftLayout;
import com.bellenor.live.ui.gift.anim.GiftAnimationControl;
import com.bellenor.live.ui.gift.anim.GiftFrameLayout;
import com.bellenor.live.ui.gift.anim.GiftModel;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the room screen. It hosts the seat fragment for the room category, the gift animations,
 * the public chat and the music callbacks, and it acts as the seat controller.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController,ZegoMusicPlayCallback {
    @BindView(R.id.mIvBossHead)
    FrescoImageView mIvBossHead;
    @BindView(R.id.mIvHost)
    FrescoImageView mIvHost;
    @BindView(R.id.mIvPkInvite)
    FrescoImageView mIvPkInvite;

    @BindView(R.id.mRlBossOrder)
    LinearLayout mRlBossOrder;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.mGiftFrame1)
    GiftFrameLayout mGiftFrame1;
    @BindView(R.id.mGiftFrame2)
    GiftFrameLayout mGiftFrame2;

    private TtEnterRoomMessageModel.DBean.OrderDemandBean mOrderBean;//推荐人员数据
    private List<HnRoomPublicChatBean> mPublicData;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    private ZegoMusicPlayer mMusicManager;
    private Gson mGson;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private HnRoomBiz mRoomBiz;
    private String mRoomId;
    private HnBaseMicSeatFragment mSeatFragment;
    private TtRoomGiftManager mGiftRoomManager;
    private GiftAnimationControl mGiftAnimationControl;
    private int[] mHostLocation;
    private int[] mBossLocation;
    private int mStatusBarHeight;
    private Handler mHandler;

    @BindView(R.id.mIvNoticeTitle)
    TextView mIvNoticeTitle;
    @BindView(R.id.mIvGruadRank)
    TextView mIvGruadRank;
    @BindView(R.id.mRoomGiftLayout)
    RoomGiftLayout mRoomGiftLayout;
    @BindView(R.id.mKeyBoardLayout)
    RelativeLayout mKeyBoardLayout;
    private boolean MINE_MIC_OPEN = false;
    private int mMineSeatPosition;
    private boolean mIsPlayMusic;

    private boolean isFirstJoin = false;//是否是第一次进入
    private boolean isMeOnSeat;
    @BindView(R.id.tvRoomHotValue)
    TextView tvRoomHotValue;

    private HnBroadCastBiz mBroadCastBiz;//语音广播

    @BindView(R.id.ivGameEnter)
    ImageView ivGameEnter;

    /**
     * mSeatFragment only exists after initMicSeatFragment, so that call must stay ahead of
     * setMicSeatController. mRoomBean is read without a null check here and must be set before the
     * view is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMicSeatFragment();
        //设置 数据控制器
        mSeatFragment.setMicSeatController(this);
        mMusicManager = ZegoMusicPlayer.getInstance();
        mMusicManager.addMusicPlayCallback(this);
        mMusicManager.initData();
        // The local mic state is restored from the saved preference, with false when none was
        // stored.
        MINE_MIC_OPEN = HnPrefUtils.getBoolean("ROOM_SAVE_NOW_MIC_OPEN", false);
        setMineMicOpen(MINE_MIC_OPEN);
        mIsPlayMusic = HnPrefUtils.getBoolean("ROOM_FLOAT_MUSIC_PLAY", false);
        mOrderBean = mRoomBean.getOrder_demand();
        // The chat list is created only once. The system greeting line is added on first entry,
        // and only when the biz object and room id are available.
        if (mPublicData == null) {
            mPublicData = new ArrayList<>();
            if (isFirstJoin&&mRoomBiz != null&&!TextUtils.isEmpty(mRoomId)) {
                addPublicChatSysData(isFirstJoin);
            }
        }
        joinRoomGroup(false);
        initAdapter();
        initOther();
        //初始化PKgif View
        FrescoExtKt.setControllerDefRes(mIvPkInvite,R.drawable.gif_room_pk_inviet_hint,30f);
        //热度值
        if (tvRoomHotValue!=null){
            if("Y".equals(mRoomBean.getRoom_party_flg())){
                tvRoomHotValue.setVisibility(View.VISIBLE);
                tvRoomHotValue.setText(mRoomBean.getRoomHotInfoValue());
            }else{
                tvRoomHotValue.setVisibility(View.GONE);
            }
        }
        if (ivGameEnter!=null){
            if (mRoomBean!=null&&"Y".equals(mRoomBean.getEgg_open_flg())){
                ivGameEnter.setVisibility(View.VISIBLE);
            }else{
                ivGameEnter.setVisibility(View.GONE);
            }
            // Taps are throttled to one per 1000 ms. The lambda returns null because the callback
            // expects a Unit result.
            ExtKt.onClick(ivGameEnter, 1000L, v -> {
                if (mRoomBean==null)return null;
                Bundle bundle = new Bundle();
                bundle.putString("roomId",mRoomId);
                Router.Companion.openDialogScene(mActivity,"/extra/gameList",bundle);
                return null;
            });
        }
        initHostBgSvga();

        // The gift log entry is shown to super admins, owners and admins. Nothing here hides it
        // again for other roles.
        if(TtRoomConstans.userIsSuperAdmin(mRoomBean.getUser_role_flg())||
                TtRoomConstans.userIsOwnerOrAdmin(mRoomBean.getUser_role_flg())){
            view.findViewById(R.id.mIvGiftLog).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        // Without room data or a seat list the room cannot be shown. The activity is marked as
        // fully left, the channel is left and the activity finishes before anything else reads
        // mRoomBean.
        if (mRoomBean == null || mRoomBean.getRoom_seat() == null) {
            if (getActivity() != null) {
                ((HnRoomActivity) getActivity()).setCompleteLeaveRoom(true);
            }
            setUserLeaveChannel();
            mActivity.finish();
            return;
        }
        if (isOrderOrCircle() || isPattedRoom() || isBiding()) {
            // In order, circle, patted and biding rooms the boss seat is the last entry of
            // room_seat. An empty seat list would throw here and at the host lookup below.
            setBossMessage(mRoomBean.getRoom_seat().get(mRoomBean.getRoom_seat().size() - 1));
        } else {
            mRlBossOrder.setVisibility(View.GONE);
        }
        HnUserControl.getInstance().setCanChangeSeatMic(mRoomBean.getRoom_category(), mMineSeatPosition, mRoomBean.getRoom_step());
        setSeatData();
        setWaitMicNum();
        setRoomSoundState();
        setCollect();
        setMineEnterRoomAnim();//登陆完成播放自己进入动画
        // The host always sits at index 0 of room_seat.
        setHostMessage(mRoomBean.getRoom_seat().get(0), true);
        setRoomMessage();

        // 请求语音广播
        if (mBroadCastBiz != null) {
            mBroadCastBiz.getCurrentBroadCast();
        }

        // isMeOnSeat is only ever set to true here, never reset. It stops at the first seat whose
        // user is the current user.
        for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
            TtEnterRoomMessageModel.DBean.RoomSeatBean bean = mRoomBean.getRoom_seat().get(i);
            if (bean != null && !TextUtils.isEmpty(bean.getUser_id()) && HnUserControl.getInstance().isMe(bean.getUser_id())) {
                isMeOnSeat = true;
                break;
            }
        }
        mHostLocation = new int[2];//获取 房主 位置
        // The listener removes itself after its first call, so the host position is read once,
        // from the first layout pass. The y value is shifted up by mStatusBarHeight so it is
        // relative to the area below the status bar.
        mIvHost.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    mIvHost.getLocationOnScreen(mHostLocation);
                    mHostLocation[1] -= mStatusBarHeight;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mIvHost.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Unlike mHostLocation, mBossLocation is only allocated inside the callback, so it stays
        // null until the boss head has been laid out.
        mIvBossHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    mBossLocation = new int[2];
                    mIvBossHead.getLocationOnScreen(mBossLocation);
                    mBossLocation[1] -= mStatusBarHeight;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mIvBossHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The guide runs 800 ms after initData, only for normal and order rooms. It does nothing
        // if the fragment has detached by then.
        mKeyBoardLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                if ("normal".equals(mRoomBean.getRoom_category())) {
                    showNormalGuide();
                } else if ("order".equals(mRoomBean.getRoom_category())) {
                    showOrderGuide();
                }
            }
        }, 800L);
        TextUtils.isEmpty(HnUserControl.getInstance().getDeviceRechargeUrl());
        if (!"Y".equals(mRoomBean.getCollect_flg())) {
            // Message 65570 is queued 30 s later only when collect_flg is not "Y".
            mHandler.sendEmptyMessageDelayed(65570, 30000);
        }

        if (mRoomBean.getRed_envelope() != null) {
            setRedpacketData(mRoomBean.getRed_envelope().getData());
        }
        mRoomBiz.getActivityBanner();
        if (isFirstJoin) {
            mIvNoticeTitle.setVisibility(View.VISIBLE);
            // 本房间的公告尚未展示过，且当前用户不是管理人员时弹出公告
            if ((!Hawk.contains("room_show_notice_room_id") || !mRoomId.equals(Hawk.get("room_show_notice_room_id")))
                    && !TtRoomConstans.userIsManage(mRoomBean.getUser_role_flg())) {
                mHandler.sendEmptyMessageDelayed(65574, 1500);
            }

            // Message 65575 is queued only on first entry, 20 s later.
            mHandler.sendEmptyMessageDelayed(65575, 20000);
        }

        mIvNoticeTitle.setVisibility(View.VISIBLE);

        // Both gift helpers are built only once, so a repeated initData reuses the same layouts
        // and listener.
        if (mGiftRoomManager == null) {
            mGiftRoomManager = new TtRoomGiftManager(mRoomGiftLayout, mActivity, true, false);
        }
        if (mGiftAnimationControl == null) {
            mGiftAnimationControl = new GiftAnimationControl(mGiftFrame1,mGiftFrame2);
            mGiftAnimationControl.setGiftAnimationEndListener(new GiftAnimationControl.GiftAnimationEndListener() {
                @Override
                public void endAnimation(GiftModel giftModel) {
                    // Public chat lines are added only for gifts that played an animation.
                    // getFuser() is dereferenced without a check, so a gift entity with an
                    // animation is expected to carry a sender.
                    if(giftModel==null||giftModel.getEntity()==null)return;
                    if (giftModel.isHaveAnim()) {
                        showGiftAnim(giftModel.getEntity(),giftModel.getEntity().getUser_list(),
                                giftModel.getEntity().getFuser(),
                                giftModel.getEntity().getGift_id(),
                                giftModel.getEntity().getGift_logo(),
                                giftModel.getEntity().getGift_name(),
                                giftModel.getEntity().getGift_source(),
                                giftModel.getEntity().getGift_mp4_source(),
                                giftModel.getEntity().getSpecial_gift_json_url(),
                                giftModel.getEntity().getSingle_duration());
                        // 公屏消息：17 为带宝箱奖励的礼物，6 为普通礼物
                        if (!TextUtils.isEmpty(giftModel.getEntity().getTreasure_name())) {
                            addPublicChatData(new HnRoomPublicChatBean.Builder().setItemType(17)
                                    .setUserId(giftModel.getEntity().getFuser().getUser_id())
                                    .setUserName(giftModel.getEntity().getFuser().getUser_nickname())
                                    .setUserSex(giftModel.getEntity().getFuser().getUser_gender())
                                    .setUserMicId(giftModel.getOtherId())
                                    .setUserMicName(giftModel.getOtherName())
                                    .setGiftLogo(giftModel.getEntity().getGift_logo())
                                    .setGiftNumber(giftModel.getGiftCuont() + "")
                                    .setGiftName(giftModel.getEntity().getGift_name())
                                    .setTreasureIcon(giftModel.getEntity().getTreasure_icon())
                                    .setTreasureNum(giftModel.getEntity().getTreasure_number())
                                    .setTreasureName(giftModel.getEntity().getTreasure_name())
                                    .build(), null);
                        } else {
                            addPublicChatData(new HnRoomPublicChatBean.Builder().setItemType(6)
                                    .setContent(giftModel.getIntimacy_relation())
                                    .setUserId(giftModel.getEntity().getFuser().getUser_id())
                                    .setUserName(giftModel.getEntity().getFuser().getUser_nickname())
                                    .setUserSex(giftModel.getEntity().getFuser().getUser_gender())
                                    .setUserMicId(giftModel.getOtherId())
                                    .setUserMicName(giftModel.getOtherName())
                                    .setGiftNumber(giftModel.getGiftCuont() + "")
                                    .setGiftLogo(giftModel.getEntity().getGift_logo())
                                    .setGiftName(giftModel.getEntity().getGift_name())
                                    .build(), null);
                        }
                    }

                }
            });
        }
        if("Y" .equals(mRoomBean.getIn_room_pk_flg())){
            mRoomBiz.getRoomPKInfo(mRoomId);
        }

        if (isFirstJoin){
            // The greeting waits say_hi_stay_duration seconds, so 5 gives 5000 ms. Once it fires
            // it skips if the activity is gone or finishing.
            mKeyBoardLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null||getActivity().isFinishing()) return;
                    List<HnRoomSayHiBean> list = new ArrayList<>();
                    // The host and seated users are collected, excluding the current user. If
                    // nobody is left, no sayHi request is sent.
                    if (mHostMessage != null && mHostMessage.haveUser() &&!HnUserControl.getInstance().isMe(mHostMessage.getUser_id()) ) {
                        list.add(new HnRoomSayHiBean(mHostMessage.getUser_id(), mHostMessage.getUser_gender()));
                    }
                    for (HnMicSeatVacancy vacancy : getMicSeatUserData()) {
                        if (vacancy.getSeat() != null && vacancy.getSeat().haveUser()&&!HnUserControl.getInstance().isMe(vacancy.getSeat().getUser_id())) {
                            list.add(new HnRoomSayHiBean(vacancy.getSeat().getUser_id(), vacancy.getSeat().getUser_gender()));
                        }
                    }
                    if (list.size() == 0) return;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    HnUserControl.getInstance().sayHi("say_hi_type_enter_room", "", "", mGson.toJson(list));
                    // The list is cleared once its JSON has been sent.
                    list.clear();
                }
            }, mRoomBean.getSay_hi_stay_duration()* 1000L);
        }
    }

    /**
     * The cast requires rlRoot to sit inside a RelativeLayout. The call does nothing before the
     * view is bound.
     */
    public void resetMarginTop(int topMargin) {
        if (rlRoot==null)return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
        lp.topMargin = topMargin;
        rlRoot.setLayoutParams(lp);
    }

    private synchronized void updataMarqueeData(){
        if (getActivity()!=null&&getActivity() instanceof HnRoomActivity){
            ((HnRoomActivity) getActivity()).setRoomCoinRank(mRoomBean.getRoom_total_rich());
        }
        if (mIvGruadRank!=null){
            // The guard rank label shows only in radio rooms whose host seat has a user.
            if ("radio".equals(mRoomBean.getRoom_category())&&mHostMessage!=null && mHostMessage.haveUser()){
                mIvGruadRank.setVisibility(View.VISIBLE);
            }else{
                mIvGruadRank.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The seat layout is chosen by room_category, and any unknown category falls back to the
     * normal layout. Every variant gets the same room id, room data and first-join flag.
     */
    private synchronized void initMicSeatFragment(){
        if ("team_battles".equals(mRoomBean.getRoom_category())) {
            mSeatFragment = HnTeamMicSeatFragment.newInstance(mRoomId,mRoomBean,isFirstJoin);
        } else if ("friend".equals(mRoomBean.getRoom_category())) {
            mSeatFragment = HnBlindDateMicSeatFragment.newInstance(mRoomId,mRoomBean,isFirstJoin);
        } else if ("radio".equals(mRoomBean.getRoom_category())) {
            mSeatFragment = HnRadioMicSeatFragment.newInstance(mRoomId,mRoomBean,isFirstJoin);
        }else if ("order".equals(mRoomBean.getRoom_category())) {
            mSeatFragment = HnOrderMicSeatFragment.newInstance(mRoomId,mRoomBean,isFirstJoin);
        }else if ("circle".equals(mRoomBean.getRoom_category())) {
            mSeatFragment = HnCircleMicSeatFragment.newInstance(mRoomId,mRoomBean,isFirstJoin);
        }else if ("patted".equals(mRoomBean.getRoom_category())) {
            mSeatFragment = HnPattedMicSeatFragment.newInstance(mRoomId,mRoomBean,isFirstJoin);
        }else if ("biding".equals(mRoomBean.getRoom_category())) {
            mSeatFragment = HnBidingSeatFragment.newInstance(mRoomId,mRoomBean,isFirstJoin);
        }else {
            mSeatFragment = HnNormalMicSeatFragment.newInstance(mRoomId,mRoomBean,isFirstJoin);
        }
        // replace swaps out any earlier seat fragment under the same tag. commitAllowingStateLoss
        // lets this run even after the state was saved, at the cost of losing the change if the
        // state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, mSeatFragment,"seatFragment").commitAllowingStateLoss();
        //设置 房主boss data
        setupBossAndHostSeat();
    }
}
