package com.bellenor.live.room.fragment;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.userguide.newbieguide.core.Controller;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.hn.library.view.roundbutton.RoundButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.bean.HnEnterRoomRedpacketBean;
import com.seldarel.bean.HnMediaFileInfo;
import com.seldarel.model.HnRecommendRoomModel;
import com.seldarel.model.HnRoomActivityBannerModel;
import com.bellenor.live.biz.HnBroadCastBiz;
import com.bellenor.live.biz.HnNuggetBiz;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.dialog.BidingRoomApplyDialog;
import com.bellenor.live.room.dialog.BidingRoomRelationDialog;
import com.bellenor.live.room.dialog.HnRoomNoticePop;
import com.bellenor.live.room.dialog.HnRoomPattedGXShowDialog;
import com.bellenor.live.room.dialog.mic.HnRoomInviteSeatDialog;
import com.bellenor.live.room.dialog.radio.HnRoomGuardSuccessDialog;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.BidingViewBinding;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.pk.HnPkNowFragment;
import com.bellenor.live.room.manager.HnRedpacketAllManager;
import com.bellenor.live.room.manager.HnRoomRelationManager;
import com.bellenor.live.room.manager.TtEnterRoomManager;
import com.bellenor.live.room.manager.TtKnighthoodUpgradManager;
import com.bellenor.live.room.manager.TtRoomGiftManager;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.music.util.ZegoMusicPlayer;
import com.bellenor.live.room.utils.HnRoomMessageBuffer;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;
import com.bellenor.live.room.view.RoomGiftLayout;
import com.bellenor.live.ui.gift.anim.GiftAnimationControl;
import com.bellenor.live.ui.gift.anim.GiftFrameLayout;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import java.util.ArrayList;
import java.util.List;
import pl.droidsonroids.gif.GifImageView;

/**
 * Request-state, chat-room, mic-seat and music-playback callbacks all land on this one instance,
 * so the fields below are shared by all four paths.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    /**
     * ButterKnife writes these fields when the view is bound, so they must stay non-private and
     * non-static. They hold nothing until binding has run.
     */
    @BindView(com.bellenor.live.R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(com.bellenor.live.R.id.mKeyBoardLayout)
    RelativeLayout mKeyBoardLayout;

    //聊天消息列表
    @BindView(com.bellenor.live.R.id.mIvPublicChat)
    TextView mIvPublicChat;
    @BindView(com.bellenor.live.R.id.mIvPrivateMsg)
    ImageView mIvPrivateMsg;
    @BindView(com.bellenor.live.R.id.msgTab)
    CommonTabLayout msgTab;
    @BindView(com.bellenor.live.R.id.mRecyclerMsg)
    RecyclerView mRecyclerMsg;

    @BindView(com.bellenor.live.R.id.mViewChat)
    View mViewChat;
    @BindView(com.bellenor.live.R.id.mRbHintNewMsg)
    RoundButton mRbHintNewMsg;

    @BindView(com.bellenor.live.R.id.mFlKninghtood)
    FrameLayout mFlKninghtood;
    @BindView(com.bellenor.live.R.id.mFlEnterRoom)
    FrameLayout mFlEnterRoom;
    @BindView(com.bellenor.live.R.id.mFlRelationRoom)
    FrameLayout mFlRelationRoom;

    @BindView(com.bellenor.live.R.id.mRlSeatAndChat)
    RelativeLayout mRlSeatAndChat;
    @BindView(com.bellenor.live.R.id.mIvMic)
    ImageView mIvMic;
    @BindView(com.bellenor.live.R.id.mTvGoMic)
    TextView mTvGoMic;
    @BindView(com.bellenor.live.R.id.mTvGoMicUserNum)
    TextView mTvGoMicUserNum;
    @BindView(com.bellenor.live.R.id.mIvMore)
    ImageView mIvMore;

    @BindView(com.bellenor.live.R.id.mTvGoOtherRoom)
    TextView mTvGoOtherRoom;

    @BindView(com.bellenor.live.R.id.mBannerActivity)
    ConvenientBanner mBannerActivity;
    @BindView(com.bellenor.live.R.id.tvRoomHotValue)
    TextView tvRoomHotValue;

    @BindView(com.bellenor.live.R.id.mLlHostHeart)
    LinearLayout mLlHostHeart;
    @BindView(com.bellenor.live.R.id.mTvHostHeart)
    TextView mTvHostHeart;
    @BindView(com.bellenor.live.R.id.mIvBossMicMagical)
    FrescoImageView mIvBossMicMagical;
    //老板位相关
    @BindView(com.bellenor.live.R.id.mIvBossCloseMic)  //老板位禁麦
            ImageView mIvBossCloseMic;
    @BindView(com.bellenor.live.R.id.mIvBossNeed)
    TextView mIvBossNeed;
    @BindView(com.bellenor.live.R.id.mTvGoBossMic)
    TextView mTvGoBossMic;
    @BindView(com.bellenor.live.R.id.mRlBossOrder) //可下单
            LinearLayout mRlBossOrder;
    @BindView(com.bellenor.live.R.id.mRlGoMic) //可麦上
            LinearLayout mRlGoMic;
    @BindView(com.bellenor.live.R.id.mRlBossSeat) //老板位
            RelativeLayout mRlBossSeat;
    @BindView(com.bellenor.live.R.id.mIvHeadWear)
    HnHeadWearContainerView mIvHeadWear;
    @BindView(com.bellenor.live.R.id.mIvComption)
    FrescoImageView mIvComption;
    @BindView(com.bellenor.live.R.id.mTvName)
    TextView mTvName;
    @BindView(com.bellenor.live.R.id.mIvComptionWear)
    ImageView mIvComptionWear;
    @BindView(com.bellenor.live.R.id.mLlCamption)
    LinearLayout mLlCamption;
    @BindView(com.bellenor.live.R.id.tvNoCamption)
    TextView tvNoCamption;
    //红包活动区
    @BindView(com.bellenor.live.R.id.mHScrollRedpacket)
    HorizontalScrollView mHScrollRedpacket;
    @BindView(com.bellenor.live.R.id.mTvRedracketTime)
    TextView mTvRedracketTime;
    @BindView(com.bellenor.live.R.id.mIvAddPattedTime)
    ImageView mIvAddPattedTime;
    @BindView(com.bellenor.live.R.id.mTvRedpacketNum)
    SuperTextView mTvRedpacketNum;
    @BindView(com.bellenor.live.R.id.mRlAllRedpacket)
    RelativeLayout mRlAllRedpacket;

    @BindView(com.bellenor.live.R.id.flBroadCast)
    FrameLayout flBroadCast;

    @BindView(com.bellenor.live.R.id.mTvRoomPattedRule)
    TextView mTvRoomPattedRule;

    //房主位相关
    @BindView(com.bellenor.live.R.id.mIvMicHostMagical)
    FrescoImageView mIvMicHostMagical;
    @BindView(com.bellenor.live.R.id.mSVGASpeak)
    SVGAImageView mSVGASpeak;
    @BindView(com.bellenor.live.R.id.mIvMicHostEmoji)
    GifImageView mIvMicHostEmoji;
    //房主位禁麦
    @BindView(com.bellenor.live.R.id.mIvCloseHostMic)
    ImageView mIvCloseHostMic;
    @BindView(com.bellenor.live.R.id.mIvHost)
    FrescoImageView mIvHost;
    @BindView(com.bellenor.live.R.id.mSVGARoomHostBg)
    SVGAImageView mSVGARoomHostBg;
    @BindView(com.bellenor.live.R.id.mTvHostTimeCount)
    TextView mTvHostTimeCount;
    @BindView(com.bellenor.live.R.id.mTvHostType)
    SuperTextView mTvHostType;

    @BindView(com.bellenor.live.R.id.mIvGruadRank)
    TextView mIvGruadRank;
    @BindView(com.bellenor.live.R.id.mIvGift)
    FrescoImageView mIvGift;
    //底部布局
    @BindView(com.bellenor.live.R.id.ivEmotion)
    ImageView ivEmotion;
    @BindView(com.bellenor.live.R.id.mIvShareMusic)
    TextView mIvShareMusic;
    //游戏入口
    @BindView(com.bellenor.live.R.id.ivGameEnter)
    ImageView ivGameEnter;

    @BindView(com.bellenor.live.R.id.mIvPkInvite)  //邀请按钮
            FrescoImageView mIvPkInvite;
    @BindView(com.bellenor.live.R.id.mTvPkInviteNum) //pk邀请次数
            TextView mTvPkInviteNum;

    @BindView(com.bellenor.live.R.id.mTvBossTimeCount) //老板下单倒计时
            TextView mTvBossTimeCount;
    @BindView(com.bellenor.live.R.id.mTvBossUserNum)  //老板位下单用户数量
            TextView mTvBossUserNum;
    @BindView(com.bellenor.live.R.id.mIvBossHead)  //老板位用户头像
            FrescoImageView mIvBossHead;
    @BindView(com.bellenor.live.R.id.mIvBossHeadWear) //老板位用户头像框
            HnHeadWearContainerView mIvBossHeadWear;
    @BindView(com.bellenor.live.R.id.mTvBossType) //老板位身份标识
            SuperTextView mTvBossType;
    @BindView(com.bellenor.live.R.id.mTvBossMicName) //老板位用户名称
            TextView mTvBossMicName;
    @BindView(com.bellenor.live.R.id.mIvBossMicEmoji)   //老板位麦上表情
            GifImageView mIvBossMicEmoji;
    @BindView(com.bellenor.live.R.id.bidingRoomSpace)
    View bidingRoomSpace;
    @BindView(com.bellenor.live.R.id.mRlBidingStep)
    View mRlBidingStep;

    @BindView(com.bellenor.live.R.id.mIvNoticeTitle)
    TextView mIvNoticeTitle;
    @BindView(com.bellenor.live.R.id.mRoomGiftLayout)  //连续礼物父布局
            RoomGiftLayout mRoomGiftLayout;
    @BindView(com.bellenor.live.R.id.mGiftFrame1)  //礼物动画框1
            GiftFrameLayout mGiftFrame1;
    @BindView(com.bellenor.live.R.id.mGiftFrame2)  //礼物动画框2
            GiftFrameLayout mGiftFrame2;
    @BindView(com.bellenor.live.R.id.mSVGABossSpeak)  //boss位说话动画
            SVGAImageView mSVGABossSpeak;

    @BindView(com.bellenor.live.R.id.mRlPattedTime)
    LinearLayout mRlPattedTime;
    @BindView(com.bellenor.live.R.id.mIvPattedPro2)
    ImageView mIvPattedPro2;
    @BindView(com.bellenor.live.R.id.mIvPattedStart)
    ImageView mIvPattedStart;
    @BindView(com.bellenor.live.R.id.mTvPattedTime)
    TextView mTvPattedTime;

    @BindView(com.bellenor.live.R.id.mIvPattedTimeUser)
    TextView mIvPattedTimeUser;
    @BindView(com.bellenor.live.R.id.mIvPattedPro1)
    ImageView mIvPattedPro1;
    @BindView(com.bellenor.live.R.id.mRlPattedStep)
    RelativeLayout mRlPattedStep;
    @BindView(com.bellenor.live.R.id.mIvSetPattedGx2)
    ImageView mIvSetPattedGx2;
    @BindView(com.bellenor.live.R.id.mIvSetPattedFinish)
    ImageView mIvSetPattedFinish;
    @BindView(com.bellenor.live.R.id.mTvPattedStep3)
    TextView mTvPattedStep3;
    @BindView(com.bellenor.live.R.id.mTvPattedStep1)
    TextView mTvPattedStep1;
    @BindView(com.bellenor.live.R.id.mTvPattedStep2)
    TextView mTvPattedStep2;
    @BindView(com.bellenor.live.R.id.mTvPattedStepNow2)
    TextView mTvPattedStepNow2;
    @BindView(com.bellenor.live.R.id.mFrameMicSeat)
    FrameLayout mFrameMicSeat;

    @BindView(com.bellenor.live.R.id.flPk)
    FrameLayout mFramePk;

    private int[] mHostLocation;//房主位位置


    private int showType;
    private int mMineSeatPosition;

    private boolean mIsPlayMusic;
    private long mRecommendRoomTime;
    private long mClickTime;


    private float mScreenW;
    private float mScreenH;

    private BidingViewBinding bidingViewBinding;
    private HnSpeakHaloAnimator mPortraitAnimator, mPortraitBossAnimator;

    private int mStatusBarHeight;
    //老板位位置
    private int[] mBossLocation;


    private BidingRoomRelationDialog mBidingRelationDialog;
    private BidingRoomApplyDialog bidingRoomApplyDialog; // 申请连麦的弹窗
    private ObjectAnimator mEggAnimation;


    //IM消息
    private TCChatRoomMgr mTcChatRoomListener;
    private HnRoomMessageBuffer msgBuffer;

    private TransformersTip mRecommendRoomPop;

    private TransformersTip mFreeGiftPacketPop;
    private TransformersTip mFreeGiftHotPop;

    private TransformersTip mInviteUserPop;

    /**
     * A CountDownTimer keeps ticking until cancel() is called on it. Assigning a new timer to one
     * of these fields does not stop the timer it held, and a timer still ticking after the view is
     * gone would keep calling back into this fragment.
     */
    private CountDownTimer mPattedCountDownTimer;
    private CountDownTimer mBossCountDownTimer;
    private CountDownTimer mRedpacketCountDownTimer;
    private CountDownTimer mHostCountDownTimer;


    /**
     * These blank finals have no initializer, so Java requires every constructor of this class to
     * assign each of them exactly once. After that their values cannot change for the life of the
     * instance.
     */
    private final int CANCLE_HOST_COUNTDOWN_TIMER;
    private final int COLLECT_ROOM_HINT;

    private final int FIRST_RECHAEGE;

    private final int CANCLE_BOSS_COUNTDOWN_TIMER;

    private final int RECOMMEND_ROOM_DIALOG_DISMISS;
    private final int ROOM_SHOW_NOTICE_POP_AUTO;
    private final int ROOM_TO_SEAT_AUTO;
    private final int FREE_GIFT_RANK_HOT_RESULT;

    private final int INVITE_USER_DIALOG_DISMISS;
    private List<HnRecommendRoomModel.DBean.ListBean> mBannerRecommRoomData;
    private int COLLECT_ROOM_HINT_NUM;

    private int mImReconnectNum; //IM重连次数
    private boolean mMsgAllowScrolling;
    private boolean mRecyclerMsgScroll; //是否自动滚动
    private int mRecyclerMsgNewNum; //新消息数量


    private long currentCountdownTime; //当前倒计时时间


    private HnRoomPattedGXShowDialog mRoomPattedGXShowDialog;
    private TtEnterRoomMessageModel.DBean.NamingUserBean camptionBean;
    private boolean isMeOnSeat;//自己是否在麦上
    /**
     * These are compile-time constants, so Java copies 100 and 200 into any class that reads them.
     * Changing a value only reaches those classes once they are recompiled.
     */
    public static final int TYPE_CACHE_HOST_WEAR = 100;
    public static final int TYPE_CACHE_HOST_SPEAK = 200;
    private HnBaseMicSeatFragment mSeatFragment;
    private HnNuggetBiz mNuggetBiz;
    private HnRoomBiz mRoomBiz;
    private HnBroadCastBiz mBroadCastBiz;
    private HnRedpacketAllManager mRedpacketAllManager;
    private HnEnterRoomRedpacketBean.DataBean mRedpacketBean;
    private List<HnRoomActivityBannerModel.DBean.ListBean> mBannerData;
    private HnRoomNoticePop mPopWindow;
    private TtKnighthoodUpgradManager mKnighthoodUpgradManager;
    private List<HnRoomPublicChatBean> mPublicData;
    private HnRoomPublicChatAdapter mPublicChatAdapter;

    private boolean MINE_MIC_OPEN;
    private boolean MINE_MIC_SERVER_OPEN;
    private int mRestartPublishStreamNum;
    private String mMyStreamId;
    private ZegoMusicPlayer mMusicManager;
    private HnMediaFileInfo mPlayMusicInfo;
    private String mRoomId;
    private String mRoomPkId;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;
    private boolean isFirstJoin;
    private TtRoomGiftManager mGiftRoomManager;
    private HnRoomRelationManager mRelationManager;
    private String mNowRedpacketAllRoomId;
    private TtEnterRoomManager mEnterRoomManager;
    private int mRoomPkInviteNum;
    private List<HnRoomPkRewardModel.DataBean.GiftListBean> mPkRewardList;
    private boolean mRoomAnimOpen;

    @BindView(com.bellenor.live.R.id.view123456)
    View view123;

    private HnRoomBroadCastFragment mRoomBroadCastFragment;
    private HnRoomGuardSuccessDialog mGuardSuccessDialog;
    private Controller mGuideController;


    private List<HnRoomImGiftMsgEntity> receiveMsgList;

    private HnRoomInviteSeatDialog mInviteSeatDialog;
    private boolean isPattedSeat;

    private GiftAnimationControl mGiftAnimationControl;
    private TtEnterRoomMessageModel.DBean.OrderDemandBean mOrderBean;
    private Gson mGson;
    private HnPkNowFragment mPkFragment;

    private boolean mFreeGiftPacketPopShow;
    private HnInputTextDialog mInputDialog;
    /**
     * Messages and runnables posted to a Handler stay queued until they run or are removed, so
     * anything sent through this one can fire after the fragment has left the screen.
     */
    private Handler mHandler;

    private ArrayList<String> randomMic;


    //记录当前的麦上用户信息
    private ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> mAllMicUserData;

    IZegoEventHandler zegoEventHandler;

}
