package com.bellenor.live.room.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnBroadCastBiz;
import com.bellenor.live.biz.HnNuggetBiz;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.live.dialog.pk.HnLiveRoomPkResultDialog;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.TtZegoInit;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomGiftActivity;
import com.bellenor.live.room.activity.HnRoomGuardRankActivity;
import com.bellenor.live.room.activity.HnRoomNoticeSetActivity;
import com.bellenor.live.room.activity.HnRoomOnlineUserActivity;
import com.bellenor.live.room.activity.HnRoomEarningsActivity;
import com.bellenor.live.room.activity.HnRoomPattedRuleActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.dialog.BidingRoomApplyDialog;
import com.bellenor.live.room.dialog.BidingRoomRelationDialog;
import com.bellenor.live.room.dialog.BidingRoomResultDialog;
import com.bellenor.live.room.dialog.HnRoomBlindFailDialog;
import com.bellenor.live.room.dialog.HnRoomCamptionDialog;
import com.bellenor.live.room.dialog.HnRoomFirstCardDialog;
import com.bellenor.live.room.dialog.HnRoomGuideDialog;
import com.bellenor.live.room.dialog.HnRoomMoreFunDialog;
import com.bellenor.live.room.dialog.HnRoomNoticePop;
import com.bellenor.live.room.dialog.HnRoomPattedGXResultDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXSetDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXShowDialog;
import com.bellenor.live.room.dialog.HnRoomSoundEffectDialog;
import com.bellenor.live.room.dialog.HnRoomSuperHintInputDialog;
import com.bellenor.live.room.dialog.HnRoomUserMsgDialog;
import com.bellenor.live.room.dialog.HnRoomVolDialog;
import com.bellenor.live.room.dialog.mic.HnRoomHostMicOperateDialog;
import com.bellenor.live.room.dialog.mic.HnRoomInviteSeatDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicEmojiDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicOperateDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicRankAdminDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicRankUserDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicTimerDialog;
import com.bellenor.live.room.dialog.msg.HnRoomMsgChatDialog;
import com.bellenor.live.room.dialog.msg.HnRoomMsgListDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderBossApplyMicDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderBossApplyOrDownDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderInputMessageDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderPlayUserApplyOrDownDialog;
import com.bellenor.live.room.dialog.pk.HnRoomPkDialog;
import com.bellenor.live.room.dialog.pk.HnRoomPkRewardDialog;
import com.bellenor.live.room.dialog.radio.HnRoomGuardSuccessDialog;
import com.bellenor.live.room.dialog.radio.HnRoomRadioGuardBuyDialog;
import com.bellenor.live.room.dialog.radio.HnRoomRadioGuardMicDialog;
import com.bellenor.live.room.dialog.roomhotrank.HnRoomFreeGiftRankDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamApplyMicDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamDogfallDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamWinDialog;
import com.bellenor.live.room.entity.BidingMsgBean;
import com.bellenor.live.room.entity.HnBlindAnimBean;
import com.bellenor.live.room.entity.HnMicSeatLocationEntity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomGameRewardBean;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomImPkEntity;
import com.bellenor.live.room.entity.HnRoomNotifyBean;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.entity.TtSmallRoomGiftBean;
import com.bellenor.live.room.fragment.micseat.BidingViewBinding;
import com.bellenor.live.room.fragment.micseat.BidingViewClickListener;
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
import com.bellenor.live.room.fragment.pk.HnPkNowFragment;
import com.bellenor.live.room.game.nugget.HnNuggetDialog;
import com.bellenor.live.room.manager.HnGetBitmapControl;
import com.bellenor.live.room.manager.HnGifListener;
import com.bellenor.live.room.manager.HnRedpacketAllManager;
import com.bellenor.live.room.manager.HnRoomRelationManager;
import com.bellenor.live.room.manager.TtEnterRoomManager;
import com.bellenor.live.room.manager.TtKnighthoodUpgradManager;
import com.bellenor.live.room.manager.TtRoomGiftManager;
import com.bellenor.live.room.model.BidingRoomConfigModel;
import com.bellenor.live.room.model.BidingSet;
import com.bellenor.live.room.model.HnAcceptPkInviteModel;
import com.bellenor.live.room.model.HnRoomEnterInfoModel;
import com.bellenor.live.room.model.HnRoomPattedGxInfoModel;
import com.bellenor.live.room.model.HnRoomPattedGxResultModel;
import com.bellenor.live.room.model.HnRoomPattedValueBean;
import com.bellenor.live.room.model.HnSeatOperationModel;
import com.bellenor.live.room.model.RoomMsgSendModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.TtRoomMicOperateModel;
import com.bellenor.live.room.model.TtRoomSendMessageModel;
import com.bellenor.live.room.model.pk.HnRoomGameDetailtModel;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;
import com.bellenor.live.room.music.HnMusicPlayBus;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.music.util.ZegoMusicPlayer;
import com.bellenor.live.room.music.util.ZegoResultCode;
import com.bellenor.live.room.utils.HnRoomMessageBuffer;
import com.bellenor.live.room.utils.HnRoomPublicChatUtils;
import com.bellenor.live.room.utils.OnBufferMessagePollListener;
import com.bellenor.live.room.utils.TtRoomJoinGroupUtil;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;
import com.bellenor.live.room.view.RoomGiftLayout;
import com.bellenor.live.ui.account.dailog.HnFirstRechargeNewDialog;
import com.bellenor.live.ui.gift.anim.GiftAnimationControl;
import com.bellenor.live.ui.gift.anim.GiftFrameLayout;
import com.bellenor.live.ui.gift.anim.GiftModel;
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiPosition;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;
import com.bellenor.live.ui.inputdialog.HnOnInputTextSendListener;
import com.bellenor.live.ui.music.dialog.HnMusicHomeDialog;
import com.bellenor.live.ui.setting.activity.HnRealNameActivity;
import com.bellenor.live.ui.setting.activity.HnRealNameStateActivity;
import com.bellenor.live.ui.skillauth.activity.HnSkillAuthChooseSkillActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.ui.web.HnWebDialog;
import com.bellenor.live.utils.CommonUtil;
import com.bellenor.live.widget.HnBannerRecomRoomHolderView;
import com.bellenor.live.widget.HnBannerRoomHolderView;
import com.bellenor.live.widget.HnPileView;
import com.coorchice.library.SuperTextView;
import com.dalriro.manager.HnEmojiDownManager;
import com.bellenor.live.widget.HnFullNotifyView;
import com.seldarel.model.HnFullNotifyModel;
import com.example.redpacketlibrary.activity.LyRedpacketDetailActivity;
import com.example.redpacketlibrary.bean.LyOpenModel;
import com.example.redpacketlibrary.dialog.LyRedpacketOpenDialog;
import com.example.redpacketlibrary.activity.LyRedpacketSendActivity;
import com.bellenor.live.room.game.HnRoomGameEnterDialog;
import com.bellenor.live.ui.eggfrenzy.dialog.HnEggFrenzyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.Router;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.convenientbanner.holder.CBViewHolderCreator;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxBaseDialogCallBack;
import com.hn.library.dialogDismissLis.HnOnDialogDismissBean;
import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;
import com.hn.library.ext.ExtKt;
import com.hn.library.ext.SVGALoadUtilKt;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoGifListener;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.livedatabus.LiveDataBus;
import com.hn.library.network.HnNetworkUtils;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.HnCheckPermissionUtil;
import com.hn.library.permission.RuntimeRationale;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnSpacesLinearDecoration;
import com.hn.library.svga.SVGAUtilKt;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.entity.TabEntity;
import com.hn.library.tab.listener.CustomTabEntity;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.userguide.newbieguide.NewbieGuide;
import com.hn.library.userguide.newbieguide.core.Controller;
import com.hn.library.userguide.newbieguide.listener.OnLayoutInflatedListener;
import com.hn.library.userguide.newbieguide.model.GuideHighLight;
import com.hn.library.userguide.newbieguide.model.GuidePage;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnSystemUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.ViewColor;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.hn.library.view.roundbutton.RoundButton;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.bean.HnEmojiDownBean;
import com.seldarel.bean.HnEnterRoomRedpacketBean;
import com.seldarel.bean.HnGiftScrawlSendBean;
import com.seldarel.bean.HnImKnighthoodAllBean;
import com.seldarel.bean.HnImMessageBean;
import com.seldarel.bean.HnMediaFileInfo;
import com.seldarel.bean.HnRoomSayHiBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnEmojiEvent;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.event.HnRecomRoomViewEvent;
import com.seldarel.event.HnRoomPushConst;
import com.seldarel.model.HnBroadCastCurrentModel;
import com.seldarel.model.HnBroadCastModel;
import com.seldarel.model.HnMessageListDataModel;
import com.seldarel.model.HnNuggetInfoModel;
import com.seldarel.model.HnRecommendRoomModel;
import com.seldarel.model.HnRoomActivityBannerModel;
import com.seldarel.model.HnRoomCamptionModel;
import com.seldarel.model.HnRoomCamptionNotiyModel;
import com.seldarel.model.HnRoomChatRecordModel;
import com.seldarel.model.HnRoomIntimacyRelationModel;
import com.seldarel.model.HnRoomMicTimerModel;
import com.seldarel.model.HnRoomMsgModel;
import com.seldarel.model.HnRoomOrderSkillModel;
import com.seldarel.model.HnRoomPubMsgModle;
import com.seldarel.model.HnStringModel;
import com.seldarel.model.TtUserMessageDialogModel;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import butterknife.BindView;
import butterknife.OnClick;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request-state, chat-room, mic-seat and music-playback callbacks all land on this one instance,
 * so the fields below are shared by all four paths.
 *
 * Room screen: wires room IM, the voice engine's event handler and the room request classes, and
 * drives seat halo animations from sound levels. The `what` codes below are handled by mHandler.
 *
 * This is the room screen. It hosts the seat fragment for the room category, the gift animations,
 * the public chat and the music callbacks, and it acts as the seat controller.
 *
 * Room screen fragment. It hosts the mic seat child fragment in mFrameMicSeat and resizes the boss
 * and host head views to match the room category.
 *
 * Room screen fragment that shows public chat with a type filter, the activity banner, mic seats
 * and user cards.
 *
 * 直播间 fragment
 *
 * Room screen fragment. It handles request results, chat room callbacks, mic seat control and
 * music playback callbacks, and opens the room's dialogs from one place.
 *
 * Room screen fragment. It receives chat-room messages, controls the mic seats and receives music
 * playback callbacks, so it must detach from each of these when destroyed.
 *
 * 聊天室一级界面 fragment
 * 包填聊天室 各种功能界面
 * 将聊天室的加变功能提出
 *
 * Room screen fragment. It drives mic-seat actions for the seat fragment and turns failed room
 * requests into toasts or UI changes.
 *
 * Describe: 聊天室页面
 *
 * Room screen fragment. It handles the room's IM and socket messages, drives the host seat, the
 * boss seat and the ordinary seat fragment, and keeps the room bean in step with the server.
 *
 * Room screen fragment that ties the mic seat, the chat group, the music player and the
 * first-visit guides together. A seat position of -1 means the user is not on a seat, and 0 is the
 * seat that starts publishing on its own.
 *
 * Room screen fragment that drives the boss seat (seat "9") countdown and taps, and the room red
 * packet badge with its countdown.
 *
 * Room screen fragment. The parts here handle red-packet broadcasts, the recommended-room banner
 * pop and the free-gift hint and hot-value pops.
 *
 * @description 直播间
 *
 * @Desc 房间页面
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
    //亲密关系开始动画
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
    //麦位上的麦位特效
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
    //麦位上的麦位特效
    @BindView(com.bellenor.live.R.id.mIvMicHostMagical)
    FrescoImageView mIvMicHostMagical;
    @BindView(com.bellenor.live.R.id.mSVGASpeak)
    SVGAImageView mSVGASpeak;
    @BindView(com.bellenor.live.R.id.mIvMicHostEmoji)
    GifImageView mIvMicHostEmoji;
    //房主位禁麦
    @BindView(com.bellenor.live.R.id.mIvCloseHostMic)
    ImageView mIvCloseHostMic;
    //主持位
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
    //嘉宾位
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

    /**
     * Index [0] holds the x and [1] the y of the host seat on screen, used as both the start and
     * end point of gift flights.
     */
    private int[] mHostLocation;//房主位位置

    /**
     * 消息显示类型
     */
    private int showType;
    //我自己的麦上的位置
    //我的麦位位置
    /**
     * This is the user's own seat number. HnUserControl receives it together with the room step to
     * decide whether the user may change seats.
     */
    private int mMineSeatPosition = -1;

    //当前是否播放音乐
    private boolean mIsPlayMusic = false; // 是否正在播放背景音乐
    //开始音量监听的时间
    /**
     * Wall-clock millis of the last recommend-room lookup; throttles lookups to one per 30 s.
     */
    private long mRecommendRoomTime = 0;
    /**
     * Time of the last accepted click, used by showCanClickTouch.
     */
    private long mClickTime = 0;

    private float mScreenW = 0, mScreenH = 0;

    private BidingViewBinding bidingViewBinding;
    private HnSpeakHaloAnimator mPortraitAnimator, mPortraitBossAnimator;

    private int mStatusBarHeight = 0;// 状态栏高度 + 44dp
    //老板位位置
    private int[] mBossLocation;

    /**
     * Kept so that a repeated config response can detect the dialog that is already showing.
     */
    private BidingRoomRelationDialog mBidingRelationDialog;
    private BidingRoomApplyDialog bidingRoomApplyDialog; // 申请连麦的弹窗
    private ObjectAnimator mEggAnimation;

    //IM消息
    private TCChatRoomMgr mTcChatRoomListener;
    //公屏消息缓冲队列
    /**
     * Chat history is fed through this buffer rather than added to the adapter directly.
     */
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
    //队长头像的倒计时
    private CountDownTimer mBossCountDownTimer;
    //红包倒计时
    private CountDownTimer mRedpacketCountDownTimer;
    private CountDownTimer mHostCountDownTimer;

    private final int CANCLE_HOST_COUNTDOWN_TIMER = 0x10021;
    private final int COLLECT_ROOM_HINT = 0x10022;// 收藏房间消息

    private final int FIRST_RECHAEGE = 0x10023;// 首次充值

    private final int CANCLE_BOSS_COUNTDOWN_TIMER = 0x10024;

    private final int RECOMMEND_ROOM_DIALOG_DISMISS = 0x10025;// 推荐房间消失
    private final int ROOM_SHOW_NOTICE_POP_AUTO = 0x10026;// 房间公告自动展示
    private final int ROOM_TO_SEAT_AUTO = 0x10027;// 上麦提示
    private final int FREE_GIFT_RANK_HOT_RESULT = 0x10028;// 免费礼物热礼出结果

    private final int INVITE_USER_DIALOG_DISMISS = 0x10029;// 邀请上麦消失
    /**
     * Null until the first non-empty recommend-room response. After that it is cleared and
     * refilled in place, so the object never changes.
     */
    private List<HnRecommendRoomModel.DBean.ListBean> mBannerRecommRoomData;
    private int COLLECT_ROOM_HINT_NUM = 0;

    /**
     * Counts consecutive chat group join failures. It goes back to 0 on every success.
     */
    private int mImReconnectNum = 0;// IM重连次数
    private boolean mMsgAllowScrolling = true;
    //是否自动滚动
    /**
     * While this is true, the message list is not auto-scrolled to the newest item.
     */
    private boolean mRecyclerMsgScroll = false;// 消息滑动状态
    //新消息数量
    private int mRecyclerMsgNewNum = 0;

    //当前倒计时时间
    // 计时器相关
    //倒计时
    /**
     * Milliseconds left on the red packet timer, updated on every tick; it is never reset when the
     * timer finishes.
     *
     * In milliseconds; it is compared with a packet's start_time in seconds times 1000.
     */
    private long currentCountdownTime = 0;

    //主持选择关系后显示的对话框
    private HnRoomPattedGXShowDialog mRoomPattedGXShowDialog;
    /**
     * This is null whenever the room has no naming sponsor.
     */
    private TtEnterRoomMessageModel.DBean.NamingUserBean camptionBean;
    //自己是否在麦上
    //是否在麦上
    private boolean isMeOnSeat = false;
    /**
     * These are compile-time constants, so Java copies 100 and 200 into any class that reads them.
     * Changing a value only reaches those classes once they are recompiled.
     */
    public static final int TYPE_CACHE_HOST_WEAR = 100;
    public static final int TYPE_CACHE_HOST_SPEAK = 200;
    //麦序
    //麦位fragment
    /**
     * The seat fragment now in mFrameMicSeat. It is replaced on every mode change.
     */
    private HnBaseMicSeatFragment mSeatFragment;
    //扭一扭
    private HnNuggetBiz mNuggetBiz;
    //频道Biz
    private HnRoomBiz mRoomBiz;
    //语音广播
    private HnBroadCastBiz mBroadCastBiz;
    private HnRedpacketAllManager mRedpacketAllManager;
    //红包数据
    private HnEnterRoomRedpacketBean.DataBean mRedpacketBean;
    private List<HnRoomActivityBannerModel.DBean.ListBean> mBannerData;
    private HnRoomNoticePop mPopWindow;
    private TtKnighthoodUpgradManager mKnighthoodUpgradManager;
    private List<HnRoomPublicChatBean> mPublicData;
    private HnRoomPublicChatAdapter mPublicChatAdapter;

    // 麦相关
    //真实状态
    //麦克风是否打开
    //自己是否开麦
    /**
     * Mirrors the "ROOM_SAVE_NOW_MIC_OPEN" preference. Change it only through setMineMicOpen so
     * the two stay equal.
     */
    private boolean MINE_MIC_OPEN = false;// 我是否打开了麦
    //房间状态
    //服务端是否开麦
    //当前是否是开麦的
    private boolean MINE_MIC_SERVER_OPEN = true;// 服务端给我的麦状态
    private int mRestartPublishStreamNum = 0;
    // 流ID
    private String mMyStreamId;
    private ZegoMusicPlayer mMusicManager;
    //播放的音乐信息
    private HnMediaFileInfo mPlayMusicInfo;
    //房间id
    private String mRoomId;
    //PK id
    private String mRoomPkId;
    //公共房间Bean
    private TtEnterRoomMessageModel.DBean mRoomBean;
    //房主信息
    //主持麦位
    /**
     * Host seat. It is always listed first in getMicSeatUser when occupied by someone else.
     */
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    //老板麦位
    //队长信息
    /**
     * Boss seat. It is added to the mic user list only when no listed seat numbered "9" is
     * present.
     *
     * The boss occupies seat number 9 in gift and seat-position checks.
     */
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;
    //是否是第一次进入
    //是否是刚进入房间
    //记录是不是第一次加入房间了
    //是否第一次进房间
    /**
     * Passed unchanged to every seat fragment that changeRoomMicSeatMode creates.
     */
    private boolean isFirstJoin = true;// 是否第一次加入房间
    private TtRoomGiftManager mGiftRoomManager;
    private HnRoomRelationManager mRelationManager;
    //全服红包所在的房间
    private String mNowRedpacketAllRoomId = "";// 上次的全麦红包房间初始化
    private TtEnterRoomManager mEnterRoomManager;
    private int mRoomPkInviteNum = 0;// 邀请pk的个数
    private List<HnRoomPkRewardModel.DataBean.GiftListBean> mPkRewardList = new ArrayList<>();
    //是否开启房间动画
    private boolean mRoomAnimOpen = true;// 房间的动画是否开启

    @BindView(com.bellenor.live.R.id.view123456)
    View view123;

    // 房间全服广播Fragment
    private HnRoomBroadCastFragment mRoomBroadCastFragment;
    private HnRoomGuardSuccessDialog mGuardSuccessDialog;
    private Controller mGuideController;

    private List<HnRoomImGiftMsgEntity> receiveMsgList = new ArrayList<>();

    private HnRoomInviteSeatDialog mInviteSeatDialog;
    /**
     * True while the compact patted/biding sizes are applied. It starts false, so a first call for
     * any other room leaves the layout untouched.
     */
    private boolean isPattedSeat = false;

    private GiftAnimationControl mGiftAnimationControl;
    //推荐人员数据
    private TtEnterRoomMessageModel.DBean.OrderDemandBean mOrderBean;
    private Gson mGson;
    private HnPkNowFragment mPkFragment;

    //打开礼物框时是否弹出免费礼物红包
    /**
     * Passed to the activity's gift dialog once and then cleared, so it applies only to the next
     * opening.
     */
    private boolean mFreeGiftPacketPopShow = false;
    private HnInputTextDialog mInputDialog;
    /**
     * Messages and runnables posted to a Handler stay queued until they run or are removed, so
     * anything sent through this one can fire after the fragment has left the screen.
     *
     * Every delayed message is dropped once the activity is gone or finishing, so no case touches
     * views after the screen closes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case ROOM_SHOW_NOTICE_POP_AUTO:// 展示房间公告PopuWindow
                    // The room id is saved before the checks, so this room counts as notified even
                    // when the popup is not shown.
                    Hawk.put("room_show_notice_room_id", mRoomId);
                    // The popup needs both the stored guide key and a non-empty notice title.
                    if (Hawk.contains("Guide_Room_Normal") &&
                            !TextUtils.isEmpty(mRoomBean.getRoom_notice_title())) {
                        showNoticePop(mIvNoticeTitle, true);
                    }
                    break;
                case RECOMMEND_ROOM_DIALOG_DISMISS:// 推荐房间消失
                    dismissRecommendRoomTip();
                    if (mBannerRecommRoomData != null) {
                        mBannerRecommRoomData.clear();
                    }
                    break;
                case COLLECT_ROOM_HINT:
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // A room already collected ("Y") never shows the hint and does not advance the
                    // counter.
                    if ("Y".equals(mRoomBean.getCollect_flg())) {
                        return;
                    }
                    // The counter goes up before the check, so the hint is posted at most twice
                    // per fragment: counts 1 and 2 pass, 3 and above return.
                    COLLECT_ROOM_HINT_NUM++;
                    if (COLLECT_ROOM_HINT_NUM > 2) {
                        return;
                    }
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(10)
                            .setCollectFlg(false)
                            .build(), null);
                    break;
                case FIRST_RECHAEGE:// 首充
                    showFirstRecharge();
                    break;
                case CANCLE_BOSS_COUNTDOWN_TIMER:
                    if (mBossCountDownTimer != null) {
                        mBossCountDownTimer.cancel();
                    }
                    break;
                case CANCLE_HOST_COUNTDOWN_TIMER:
                    if (mHostCountDownTimer != null) {
                        mHostCountDownTimer.cancel();
                    }
                    break;
                case ROOM_TO_SEAT_AUTO:// 上麦提示
                    // The seat prompt is only posted when the user holds no seat and the wait flag
                    // is off.
                    if (getMineMicSeatPosition() < 0 && !mRoomBean.getWait_flg()) {
                        addPublicChatData(new HnRoomPublicChatBean.Builder()
                                .setItemType(18)
                                .build(), null);
                    }
                    break;
                case FREE_GIFT_RANK_HOT_RESULT:// 免费礼物热礼出结果
                    dismissFreeGiftHotTip();
                    break;
                case INVITE_USER_DIALOG_DISMISS:// 清除邀请上麦Tip
                    dismissInviteUserTip();
                    break;
            }
        }
    };

    private ArrayList<String> randomMic = new ArrayList<>();

    //记录当前的麦上用户信息
    /**
     * Reused by getMicSeatUser. Its contents change on every call.
     */
    private ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> mAllMicUserData = new ArrayList<>();

    //Zego房间监听
    IZegoEventHandler zegoEventHandler = new IZegoEventHandler() {
        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            // This error code triggers a fresh login to the same room with the same sound-effect
            // level.
            if (1000002 == errorCode) {// 错误码1000002时重新登录房间
                TtZegoInit.getInstance().setLoginRoom(mRoomId, mRoomBean.getRoom_sound_effect_level());
            }
        }

        @Override
        public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
            super.onRemoteSoundLevelUpdate(soundLevels);
            //FOR MIC ANIMATION
            if (getActivity() != null && mActivity != null) {
                int volumeItemCount = 0;
                String speakUserId = "-1";
                for (Map.Entry<String, Float> entry : soundLevels.entrySet()) {
                    String streamID = entry.getKey();
                    // Only streams of this room, prefixed "roomId_", are counted.
                    if (!TextUtils.isEmpty(streamID) && streamID.startsWith(mRoomId + "_")) {
                        Float soundLevel = entry.getValue();
                        if (soundLevel >= 0.5) {
                            // Host and boss are matched by either "roomId_userId" or the bare user
                            // id.
                            if (mHostMessage != null && (streamID.equals(mRoomId + "_" + mHostMessage.getUser_id())
                                    || streamID.equals(mHostMessage.getUser_id()))) {
                                // Seat 0 is the host. When the local user holds it, the halo also
                                // needs the local mic open.
                                if (getMineSeatPosition() == 0) {
                                    if (mPortraitAnimator != null && MINE_MIC_OPEN && mActivity.mActivityOnResume) {
                                        mPortraitAnimator.startAnimation();
                                    }
                                } else {
                                    if (mPortraitAnimator != null && mActivity.mActivityOnResume) {
                                        mPortraitAnimator.startAnimation();
                                    }
                                }
                            } else if (mBossMessage != null && (streamID.equals(mRoomId + "_" + mBossMessage.getUser_id())
                                    || streamID.equals(mBossMessage.getUser_id()))) {
                                // Seat 9 is the boss seat, with the same mic-open rule as the
                                // host.
                                if (getMineSeatPosition() == 9) {
                                    if (mPortraitBossAnimator != null && MINE_MIC_OPEN && mActivity.mActivityOnResume) {
                                        mPortraitBossAnimator.startAnimation();
                                    }
                                } else {
                                    if (mPortraitBossAnimator != null && mActivity.mActivityOnResume) {
                                        mPortraitBossAnimator.startAnimation();
                                    }
                                }
                            } else {
                                // speakUserId keeps the last of the first two other speakers.
                                if (volumeItemCount < 2) {
                                    speakUserId = streamID;
                                }
                                volumeItemCount++;
                                setAudioVolumeItemState(streamID);
                            }
                        }
                    }
                }
                // The recommend lookup runs only when exactly one non-host, non-boss stream is at
                // or above 0.5. Zero speakers leave "-1`, and two or more fail the count check.
                if (volumeItemCount < 2 && !"-1".equals(speakUserId)) {
                    getRecommendRoomUserId(speakUserId);
                }
            }
        }

        @Override
        public void onCapturedSoundLevelUpdate(float soundLevel) {
            super.onCapturedSoundLevelUpdate(soundLevel);
            //FOR MIC ANIMATION
            if (getActivity() != null && mActivity != null) {
                // The local capture level uses a threshold of 1, separate from the remote 0.5.
                if (soundLevel >= 1) {
                    // The local stream id is compared with host and boss, so the local user's own
                    // halo follows the same seat rules as remote users.
                    if (mHostMessage != null && (mMyStreamId.equals(mRoomId + "_" + mHostMessage.getUser_id())
                            || mMyStreamId.equals(mHostMessage.getUser_id()))) {
                        if (getMineSeatPosition() == 0) {
                            if (mPortraitAnimator != null && mActivity.mActivityOnResume && MINE_MIC_OPEN) {
                                mPortraitAnimator.startAnimation();
                            }
                        } else {
                            if (mPortraitAnimator != null && mActivity.mActivityOnResume) {
                                mPortraitAnimator.startAnimation();
                            }
                        }
                    } else if (mBossMessage != null && (mMyStreamId.equals(mRoomId + "_" + mBossMessage.getUser_id())
                            || mMyStreamId.equals(mBossMessage.getUser_id()))) {
                        if (getMineSeatPosition() == 9) {
                            if (mPortraitBossAnimator != null && mActivity.mActivityOnResume && MINE_MIC_OPEN) {
                                mPortraitBossAnimator.startAnimation();
                            }
                        } else {
                            if (mPortraitBossAnimator != null && mActivity.mActivityOnResume) {
                                mPortraitBossAnimator.startAnimation();
                            }
                        }
                    } else {
                        setAudioVolumeItemState(mMyStreamId);
                    }
                }
            }
        }

        @Override
        public void onRoomStreamUpdate(String s1, ZegoUpdateType updateType, ArrayList<ZegoStream> arrayList, JSONObject j) {
            super.onRoomStreamUpdate(s1, updateType, arrayList, j);
        }

        @Override
        public void onPublisherStateUpdate(String s, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            super.onPublisherStateUpdate(s, state, errorCode, extendedData);
            // Any successful publisher update clears the failure count.
            if (0 == errorCode) {
                mRestartPublishStreamNum = 0;
            } else if (1000002 == errorCode) {// 错误码1000002时重新登录房间
                TtZegoInit.getInstance().setLoginRoom(mRoomId, mRoomBean.getRoom_sound_effect_level());
            } else {
                // Other errors only count up. With the count starting at 0, the fifth consecutive
                // failure without a success exceeds 3, shows the error code, leaves the seat (-1)
                // and resets the count.
                if (mRestartPublishStreamNum > 3) {
                    mRestartPublishStreamNum = 0;
                    HnToastUtils.showToastShort("上麦失败，请联系客服：" + errorCode);
                    mRoomBiz.setLeaveMicSeat(mRoomId, -1);
                } else {
                    mRestartPublishStreamNum++;
                }
            }
        }
    };

    /**
     * The argument keys must match the ones read in initView.
     */
    public static HnRoomFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean,
                                             boolean isFirstJoinRoom) {
        Bundle args = new Bundle();
        HnRoomFragment fragment = new HnRoomFragment();
        args.putString("roomId", roomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isFirstJoinRoom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded for
        // repeated initView calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTcChatRoomListener = TCChatRoomMgr.getInstance();
        mTcChatRoomListener.setMessageListener(this);
        mScreenH = HnSystemUtils.getScreenH(mActivity);
        mScreenW = HnSystemUtils.getScreenW(mActivity);
        mRoomId = getArguments().getString("roomId");
        // The stream id format is "roomId_userId", for example room "123" and user "45" give
        // "123_45". The sound-level callbacks match streams by this same format.
        mMyStreamId = mRoomId + "_" + HnUserControl.getInstance().getUserId();
        mRoomBean = (TtEnterRoomMessageModel.DBean) getArguments().getParcelable("bean");
        // The "join" argument wins. The bean's flag is only used when the argument is absent.
        isFirstJoin = getArguments().getBoolean("join", mRoomBean.isFirstJoin());

        // Mic and music preferences are reset only on a real first join, so a recreated fragment
        // keeps the current mic and music state.
        if (isFirstJoin) {// 仅首次加入房间时执行
            HnPrefUtils.setBoolean("ROOM_SAVE_NOW_MIC_OPEN", false);// 默认关闭麦
            HnPrefUtils.setBoolean("ROOM_FLOAT_MUSIC_PLAY", false);// 默认背景音乐不打开
        }

        //房间配置音变
        TtZegoInit.getInstance().createVoiceAPI(mRoomBean == null ? "0" : mRoomBean.getRoom_sound_effect_level());
        //Zego添加监听
        TtZegoInit.getInstance().addIZegoEventHandler(zegoEventHandler);
        TtZegoInit.getInstance().setBuiltInSpeakerOn(true);
        // Room login happens only on first join. A recreated fragment relies on the existing
        // login.
        if (isFirstJoin) {// 仅首次加入房间时执行
            TtZegoInit.getInstance().setLoginRoom(mRoomId, mRoomBean.getRoom_sound_effect_level());
        }
        mRoomBiz = new HnRoomBiz(mActivity);
        mRoomBiz.setListener(this);

        mBroadCastBiz = new HnBroadCastBiz(mActivity);
        mBroadCastBiz.setListener(this);

        mNuggetBiz = new HnNuggetBiz();
        mNuggetBiz.setListener(this);

        // This is a sticky observer, so a finish event posted before this fragment existed still
        // hides the broadcast area. commitAllowingStateLoss lets the removal run even after state
        // is saved.
        LiveDataBus.INSTANCE.with("ROOM_BROADCAST_FINISH").observeStick(this, o -> {
            if (flBroadCast != null) {
                flBroadCast.setVisibility(View.GONE);
            }
            if (mRoomBroadCastFragment != null) {
                try {
                    if (getChildFragmentManager().findFragmentByTag("broadCastFragment") != null) {
                        getChildFragmentManager().beginTransaction().remove(mRoomBroadCastFragment)
                                .commitAllowingStateLoss();
                    }
                    mRoomBroadCastFragment = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            resetViewParams();
        }, true);

        if (mActivity != null) {
            // Top offset is the status bar plus 44dp in px. For example, a 72px status bar at
            // density 3 gives 72 + 132 = 204.
            mStatusBarHeight = ViewColor.getStatusBarHeight(mActivity) + HnDimenUtil.dp2px(mActivity, 44);
            resetMarginTop(mStatusBarHeight);
        }
    }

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
        // The guides run 800 ms after initData: the newbie guide only for normal and order rooms,
        // the PK guide where the room allows PK. It does nothing if the fragment has detached by then.
        mKeyBoardLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                if ("normal".equals(mRoomBean.getRoom_category())) {
                    showNormalGuide();
                } else if ("order".equals(mRoomBean.getRoom_category())) {
                    showOrderGuide();
                }
                showPkGuide();
            }
        }, 800L);
        if (!TextUtils.isEmpty(HnUserControl.getInstance().getDeviceRechargeUrl())) {
            mHandler.sendEmptyMessageDelayed(FIRST_RECHAEGE, 5000);
        }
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

    /**
     * Rebuilds the seat fragment for the room category. Both mRoomBean and roomId must be set
     * first. roomMode is read only when the category matches no known value.
     */
    private synchronized void changeRoomMicSeatMode(String roomMode) {
        // A detached fragment has no activity, so the child transaction below is never attempted.
        if (getActivity() == null) {
            return;
        }
        // Any exception here is dropped silently, including a null list or a null mRoomBean.
        try {
            List<HnMicSeatVacancy> userData = getMicSeatUserData();
            for (int i = 0; i < userData.size(); i++) {
                if (userData.get(i).getSeat() != null) {
                    // User entry i is written to room seat i + 1, so seat 0 is never overwritten.
                    // Entries past the end of the list are skipped.
                    if (i + 1 < mRoomBean.getRoom_seat().size()) {
                        userData.get(i).getSeat().setUser_hat_flg("0");
                        mRoomBean.getRoom_seat().set(i + 1, userData.get(i).getSeat());
                    }
                }
            }
        } catch (Exception e) {
        }
        if (mRoomBean != null) {
            mRoomBean.setRoom_step("0");
            mRoomBean.setRoom_step_duration(0);
            mRoomBean.setPatted_count_down_duration(0);
            mRoomBean.setBiding_count_down_duration("0");
        }
        if (mRoomBean.getRoom_seat() != null) {
            // Pads the list to 10 seats: a list of 4 gets 6 added, and a list of 10 or more gets
            // none.
            for (int i = mRoomBean.getRoom_seat().size() - 1; i < 9; i++) {
                mRoomBean.getRoom_seat().add(new TtEnterRoomMessageModel.DBean.RoomSeatBean());
            }
            // Order rooms get one more seat, making 11 after padding. It is added on every call,
            // even if the list is already longer.
            if ("order".equals(mRoomBean.getRoom_category())) {
                mRoomBean.getRoom_seat().add(new TtEnterRoomMessageModel.DBean.RoomSeatBean());
            }
        }
        // The old fragment is detached from this controller before it is replaced, so it cannot
        // call back while it is being removed.
        if (mSeatFragment != null) {
            mSeatFragment.removeMicSeatController();
        }
        if ("team_battles".equals(mRoomBean.getRoom_category())) {
            HnTeamMicSeatFragment micSeatFragment = HnTeamMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            // Each branch uses the same container and tag, so only one seat fragment exists.
            // commitAllowingStateLoss avoids an exception if the state was already saved.
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("friend".equals(mRoomBean.getRoom_category())) {// 相亲
            HnBlindDateMicSeatFragment micSeatFragment = HnBlindDateMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("radio".equals(mRoomBean.getRoom_category())) {//电台房间
            HnRadioMicSeatFragment micSeatFragment = HnRadioMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("order".equals(mRoomBean.getRoom_category())) {// 点单
            HnOrderMicSeatFragment micSeatFragment = HnOrderMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("patted".equals(mRoomBean.getRoom_category())) {// 拍拍麦
            HnPattedMicSeatFragment micSeatFragment = HnPattedMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("biding".equals(mRoomBean.getRoom_category())) {// 加价模式
            HnBidingSeatFragment micSeatFragment = HnBidingSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("circle".equals(mRoomBean.getRoom_category())) {
            HnCircleMicSeatFragment micSeatFragment = HnCircleMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if (roomMode.equals("team_battles") || roomMode.equals("order") || roomMode.equals("patted") || roomMode.equals("biding") || roomMode.equals("friend") || roomMode.equals("radio") || roomMode.equals("circle")) {
            HnNormalMicSeatFragment micSeatFragment = HnNormalMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        }
        // The head sizes are fixed before seat data is pushed to the new fragment.
        setupBossAndHostSeat();
        mSeatFragment.setMicSeatController(this);
        setSeatData();
    }

    /**
     * Switches the head and margin layout only when patted/biding state changes, so repeated calls
     * in the same kind of room do nothing.
     */
    private void setupBossAndHostSeat() {
        if (isPattedSeat == (isPattedRoom() || isBiding())) {
            return;
        }
        isPattedSeat = !isPattedSeat;
        View mIvBossHeadCard = mKeyBoardLayout.findViewById(R.id.mIvBossHeadCard);
        View mIvBossHead = mKeyBoardLayout.findViewById(R.id.mIvBossHead);
        View mIvBossHeadWear = mKeyBoardLayout.findViewById(R.id.mIvBossHeadWear);
        View mRlHead = mKeyBoardLayout.findViewById(R.id.mRlHead);
        View mIvHostCard = mKeyBoardLayout.findViewById(R.id.mIvHostCard);
        View mIvHost = mKeyBoardLayout.findViewById(R.id.mIvHost);
        View mIvHeadWear = mKeyBoardLayout.findViewById(R.id.mIvHeadWear);
        View mRlHostHead = mKeyBoardLayout.findViewById(R.id.mRlHostHead);
        if (isPattedSeat) {
            // The compact layout uses 48dp heads, 64dp head wear and 74dp containers. The chat
            // area is pulled up by 14dp and the seat bottom margin is removed.
            int mDp48 = HnUtils.dip2px(mActivity, 48);
            int mDp64 = HnUtils.dip2px(mActivity, 64);
            int mDp74 = HnUtils.dip2px(mActivity, 74);
            int mDp14 = HnUtils.dip2px(mActivity, 14);
            ViewGroup.LayoutParams bossHeadLayoutParams = mIvBossHeadCard.getLayoutParams();
            bossHeadLayoutParams.width = mDp48;
            bossHeadLayoutParams.height = mDp48;
            mIvBossHeadCard.setLayoutParams(bossHeadLayoutParams);
            ViewGroup.LayoutParams bossHeadParams = mIvBossHead.getLayoutParams();
            bossHeadParams.width = mDp48;
            bossHeadParams.height = mDp48;
            mIvBossHead.setLayoutParams(bossHeadParams);
            ViewGroup.LayoutParams bossHeadWearParams = mIvBossHeadWear.getLayoutParams();
            bossHeadWearParams.width = mDp64;
            bossHeadWearParams.height = mDp64;
            mIvBossHeadWear.setLayoutParams(bossHeadWearParams);
            ViewGroup.LayoutParams bossHeadRLParams = mRlHead.getLayoutParams();
            bossHeadRLParams.width = mDp74;
            bossHeadRLParams.height = mDp74;
            mRlHead.setLayoutParams(bossHeadRLParams);
            ViewGroup.LayoutParams hostHeadLayoutParams = mIvHostCard.getLayoutParams();
            hostHeadLayoutParams.width = mDp48;
            hostHeadLayoutParams.height = mDp48;
            mIvHostCard.setLayoutParams(hostHeadLayoutParams);
            ViewGroup.LayoutParams hostHeadParams = mIvHost.getLayoutParams();
            hostHeadParams.width = mDp48;
            hostHeadParams.height = mDp48;
            mIvHost.setLayoutParams(hostHeadParams);
            ViewGroup.LayoutParams hostHeadWearParams = mIvHeadWear.getLayoutParams();
            hostHeadWearParams.width = mDp64;
            hostHeadWearParams.height = mDp64;
            mIvHeadWear.setLayoutParams(hostHeadWearParams);
            ViewGroup.LayoutParams hostHeadRLParams = mRlHostHead.getLayoutParams();
            hostHeadRLParams.width = mDp74;
            hostHeadRLParams.height = mDp74;
            mRlHostHead.setLayoutParams(hostHeadRLParams);
            // The casts need parents whose layout params support margins.
            ViewGroup.MarginLayoutParams chatLayoutParams = (ViewGroup.MarginLayoutParams) mRlSeatAndChat.getLayoutParams();
            chatLayoutParams.topMargin = -mDp14;
            mRlSeatAndChat.setLayoutParams(chatLayoutParams);
            ViewGroup.MarginLayoutParams seatLayoutParams = (ViewGroup.MarginLayoutParams) mFrameMicSeat.getLayoutParams();
            seatLayoutParams.bottomMargin = 0;
            mFrameMicSeat.setLayoutParams(seatLayoutParams);
        } else {
            // The standard layout uses 60dp heads, 80dp head wear and 84dp containers. The chat
            // margin is reset to 0 and the seats get a 16dp bottom margin.
            int mDp60 = HnUtils.dip2px(mActivity, 60);
            int mDp80 = HnUtils.dip2px(mActivity, 80);
            int mDp84 = HnUtils.dip2px(mActivity, 84);
            ViewGroup.LayoutParams bossHeadLayoutParams = mIvBossHeadCard.getLayoutParams();
            bossHeadLayoutParams.width = mDp60;
            bossHeadLayoutParams.height = mDp60;
            mIvBossHeadCard.setLayoutParams(bossHeadLayoutParams);
            ViewGroup.LayoutParams bossHeadParams = mIvBossHead.getLayoutParams();
            bossHeadParams.width = mDp60;
            bossHeadParams.height = mDp60;
            mIvBossHead.setLayoutParams(bossHeadParams);
            ViewGroup.LayoutParams bossHeadWearParams = mIvBossHeadWear.getLayoutParams();
            bossHeadWearParams.width = mDp80;
            bossHeadWearParams.height = mDp80;
            mIvBossHeadWear.setLayoutParams(bossHeadWearParams);
            ViewGroup.LayoutParams bossHeadRLParams = mRlHead.getLayoutParams();
            bossHeadRLParams.width = mDp84;
            bossHeadRLParams.height = mDp84;
            mRlHead.setLayoutParams(bossHeadRLParams);
            ViewGroup.LayoutParams hostHeadLayoutParams = mIvHostCard.getLayoutParams();
            hostHeadLayoutParams.width = mDp60;
            hostHeadLayoutParams.height = mDp60;
            mIvHostCard.setLayoutParams(hostHeadLayoutParams);
            ViewGroup.LayoutParams hostHeadParams = mIvHost.getLayoutParams();
            hostHeadParams.width = mDp60;
            hostHeadParams.height = mDp60;
            mIvHost.setLayoutParams(hostHeadParams);
            ViewGroup.LayoutParams hostHeadWearParams = mIvHeadWear.getLayoutParams();
            hostHeadWearParams.width = mDp80;
            hostHeadWearParams.height = mDp80;
            mIvHeadWear.setLayoutParams(hostHeadWearParams);
            ViewGroup.LayoutParams hostHeadRLParams = mRlHostHead.getLayoutParams();
            hostHeadRLParams.width = mDp84;
            hostHeadRLParams.height = mDp84;
            mRlHostHead.setLayoutParams(hostHeadRLParams);
            ViewGroup.MarginLayoutParams chatLayoutParams = (ViewGroup.MarginLayoutParams) mRlSeatAndChat.getLayoutParams();
            chatLayoutParams.topMargin = 0;
            mRlSeatAndChat.setLayoutParams(chatLayoutParams);
            ViewGroup.MarginLayoutParams seatLayoutParams = (ViewGroup.MarginLayoutParams) mFrameMicSeat.getLayoutParams();
            seatLayoutParams.bottomMargin = HnUtils.dip2px(mActivity, 16);
            mFrameMicSeat.setLayoutParams(seatLayoutParams);
        }
    }

    /**
     * 显示更多公告
     */
    private synchronized void showNoticePop(View v, boolean isUp) {
        // The popup is created once and reused for later calls.
        if (mPopWindow == null) {
            mPopWindow = new HnRoomNoticePop(mActivity);
        }
        mPopWindow.showUp(v, mRoomBean.getRoom_notice_title(), mRoomBean.getRoom_notice_word(), isUp);
    }

    /**
     * Reads mRoomBean, so the room data must be loaded first. The host activity is cast to
     * HnRoomActivity.
     */
    private synchronized void initOther() {
        mPortraitAnimator = new HnSpeakHaloAnimator(getActivity(), mSVGASpeak);
        mPortraitBossAnimator = new HnSpeakHaloAnimator(getActivity(), mSVGABossSpeak);
        initInputDiaolog();
        // If the preference was never set, room animations default to on.
        if (HnPrefUtils.getBoolean("ROOM_ANIM_OPEN", true)) {
            mRoomAnimOpen = true;
            mRoomGiftLayout.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                ((HnRoomActivity) getActivity()).showBigGift(true);
            }
        } else {
            mRoomAnimOpen = false;
            mRoomGiftLayout.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((HnRoomActivity) getActivity()).showBigGift(false);
            }
        }
        // Runs whichever animation branch was taken above.
        setCamptionData(mRoomBean.getNaming_user());
    }

    /**
     * Loads a speaking halo into svga. The bundled default is used when there is no URL or the
     * user is not the owner.
     */
    private synchronized void setSvgaSpeakHalo(SVGAImageView svga, String url, boolean isOwner) {
        try {
            // mSVGASpeak is stopped and cleared even when svga is the boss view.
            if (mSVGASpeak != null) {
                mSVGASpeak.stopAnimation(true);
                mSVGASpeak.clearAnimation();
            }
            if (TextUtils.isEmpty(url) || !isOwner) {
                HnWriteLogSDCard.writeLog("玩柚房缓存", "svga文件：主持默认光波");
                // The callbacks return null to satisfy the Kotlin Unit-returning function type.
                // The failure callback does nothing.
                SVGAUtilKt.loadSVGAFromAssets("def_speak_halo.svga", it -> {
                    // The view is checked again inside the callback before the loaded item is set.
                    if (svga != null) {
                        svga.setVideoItem(it);
                    }
                    return null;
                }, () -> null);
                return;
            }
            SVGALoadUtilKt.loadSVGAWithCache(url, it -> {
                        if (svga != null) {
                            svga.setVideoItem(it);
                        }
                        return null;
                    }, () -> null
            );
        } catch (Exception e) {
            // A load error is only printed, and the previous halo stays cleared.
            e.printStackTrace();
        }
    }

    /**
     * mRoomBean must be set before this runs, because the fast-chat data is read from it at the
     * end.
     */
    private synchronized void initInputDiaolog() {
        (mInputDialog = HnInputTextDialog.newInstance().setOnInputTextSendListener(new HnOnInputTextSendListener() {
            @Override
            public void onTextSend(String s, boolean isFastChat, boolean isVoice) {
                // Sending is dropped without a host activity, without a room id or with empty
                // text.
                if (getActivity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(mRoomId)) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (mRoomBiz != null) {
                    mRoomBiz.sendRoomPubMsg(mRoomId, s, isFastChat, new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                        }

                        @Override
                        public void requestSuccess(String url, String msg, Object data) {
                            // The reply may arrive after the activity has finished, so it is
                            // dropped then.
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            if (mRoomBiz == null) {
                                return;
                            }
                            // done() runs before the payload checks, so the loading state ends
                            // even when there is nothing to echo.
                            mActivity.done();
                            TtRoomSendMessageModel msgModel = (TtRoomSendMessageModel) data;
                            // No D or no push data means nothing is echoed into the room.
                            if (msgModel.getD() == null || msgModel.getD().getMsg_push_data() == null) {
                                return;
                            }
                            // The sent message is echoed only when the host is HnRoomActivity.
                            if (getActivity() instanceof HnRoomActivity) {
                                ((HnRoomActivity) getActivity()).matchImMessage(msgModel.getD().getMsg_push_data());
                            }
                        }

                        @Override
                        public void requestFail(String url, int errcode, String msg) {
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.done();
                            // Error 10089 becomes a local type 4 item marked forbidden, carrying
                            // the typed text and the current user's profile. Any other error only
                            // shows a toast.
                            if (errcode == 10089) {
                                // User info is read many times in the builder, so the item is
                                // skipped when it is null.
                                if (HnUserControl.getInstance().getUserInfo() == null) {
                                    return;
                                }
                                HnRoomPublicChatBean publicChatBean = new HnRoomPublicChatBean.Builder().setItemType(4)
                                        .setIsForbidden(true)
                                        .setForbiddenMsg(msg)
                                        .setContent(s)
                                        .setUserId(HnUserControl.getInstance().getUserId())
                                        .setUserName(HnUserControl.getInstance().getUserName())
                                        .setUserAvater(HnUserControl.getInstance().getUserAvatar())
                                        .setUserTitleSource(HnUserControl.getInstance().getUserInfo().getUser_title_source())
                                        .setUserSex(HnUserControl.getInstance().getUserInfo().getUser_gender())
                                        .setUserRichLv(HnUserControl.getInstance().getUserInfo().getUser_rich_level())
                                        .setUserShowNew(HnUserControl.getInstance().getUserInfo().getUserShowNew())
                                        .setUserNumber(HnUserControl.getInstance().getUserInfo().getUser_number())
                                        .setUserCharmLv(HnUserControl.getInstance().getUserInfo().getUser_charm_level())
                                        .setUserNobilitySource(HnUserControl.getInstance().getUserInfo().getUser_nobility_source())
                                        .setUser_agent_category(HnUserControl.getInstance().getUserInfo().getUser_agent_category())
                                        .setUser_bubble_source(HnUserControl.getInstance().getUserInfo().getUser_bubble_source())
                                        .build();
                                addPublicChatData(publicChatBean, null);
                                return;
                            }
                            HnToastUtils.showToastShort(msg);
                        }
                    });
                }

            }

            @Override
            public void onTextMsg(String msg) {
            }

        })).setHintText(HnUiUtils.getString(R.string.please_input_chat_room), false);

        //设置常用语消息
        mInputDialog.setFastChatData(mRoomBean.getFast_chat());
    }

    private synchronized void showFirstRecharge() {
        // Nothing is shown without a recharge URL.
        if (TextUtils.isEmpty(HnUserControl.getInstance().getDeviceRechargeUrl())) {
            return;
        }
        // The day is judged on the stored value, which is written in seconds below. The default 0
        // counts as not yet shown today.
        boolean isFirstShowRechargeToday = !DataTimeUtils.IsToday(HnPrefUtils.getLong("FIRST_RECHARGE_ACTIVITY", 0L));
        if (!isFirstShowRechargeToday) {
            return;
        }
        if (mActivity == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mRoomBean == null) {
            return;
        }
        // Written only after every check has passed, so a skipped attempt does not use up the
        // day's one showing.
        HnPrefUtils.setLong("FIRST_RECHARGE_ACTIVITY", System.currentTimeMillis() / 1000);
        HnFirstRechargeNewDialog.newInstance().show(getChildFragmentManager(), "");
    }

    public TtEnterRoomMessageModel.DBean getRoomBean() {
        return mRoomBean;
    }

    public String getHostUserId() {
        // Returns an empty string, never null, when there is no host seat.
        return mHostMessage != null ? mHostMessage.getUser_id() : "";
    }

    private void addPublicChatSysData(boolean isEnterRoom) {
        // When entering, system items are added in this order: notice, shown message, welcome
        // word, seat mode. mRoomBean must be non-null.
        if (isEnterRoom) {
            //公告消息
            if (!TextUtils.isEmpty(mRoomBean.getSystem_notice())) {
                HnRoomPublicChatBean msgSystem = new HnRoomPublicChatBean.Builder().setItemType(1)
                        .setContent(mRoomBean.getSystem_notice())
                        .build();
                mPublicData.add(msgSystem);
            }
            //欢迎信息
            if (!TextUtils.isEmpty(mRoomBean.getMsg_show())) {
                HnRoomPublicChatBean msgSystem = new HnRoomPublicChatBean.Builder().setItemType(1)
                        .setContent(mRoomBean.getMsg_show())
                        .build();
                mPublicData.add(msgSystem);
            }
            //欢迎词
            if (!TextUtils.isEmpty(mRoomBean.getRoom_welcome_word()) && !TextUtils.isEmpty(mRoomBean.getRoom_welcome_word().trim())) {
                HnRoomPublicChatBean msgSystem = new HnRoomPublicChatBean.Builder().setItemType(7)
                        .setContent(mRoomBean.getRoom_welcome_word())
                        .build();
                mPublicData.add(msgSystem);
            }
            //麦位模式
            HnRoomPublicChatBean seatModel = new HnRoomPublicChatBean.Builder().setItemType(2)
                    .setContent("free".equals(mRoomBean.getRoom_live_model()) ? "当前房间为自由麦模式" : "当前房间为排麦模式")
                    .build();
            mPublicData.add(seatModel);
        }
    }

    private synchronized void initAdapter() {
        HnLogUtils.e("", "示例房：initAdapter -> isFirstJoin ：" + isFirstJoin);

        // A first join empties the shared store. Later joins copy it into mPublicData, so
        // mPublicData must already be non-null.
        if (isFirstJoin) {
            HnRoomPublicChatUtils.getInstance().clearPublicData();
        } else {
            HnLogUtils.e("", "示例房：initAdapter ：addAll:" + HnRoomPublicChatUtils.getInstance().getPublicData());
            mPublicData.addAll(HnRoomPublicChatUtils.getInstance().getPublicData());
        }

        //设置聊天内容部分
        final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("全部"));
        tabs.add(new TabEntity("聊天"));
        tabs.add(new TabEntity("礼物"));
        msgTab.setTabData(tabs);
        // Tab 1 is selected on the bar and in the adapter, so both start in step.
        msgTab.setCurrentTab(1);
        msgTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setPublicChatShowType(position);
                setNewMsgGone(false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //设置消息显示部分
        ExtKt.cancelTwinkle(mRecyclerMsg);
        mRecyclerMsg.setLayoutManager(new HnLinearLayoutManager(getActivity(), 1, false));
        mRecyclerMsg.addItemDecoration(new HnSpacesLinearDecoration(HnDimenUtil.dp2px(mActivity, 8f)));
        mPublicChatAdapter = new HnRoomPublicChatAdapter(new ArrayList<>());
        // The show type is set before the adapter is attached, so the first layout already uses
        // it.
        setPublicChatShowType(1);
        mPublicChatAdapter.setNowRoomId(mRoomId);
        mRecyclerMsg.setAdapter(mPublicChatAdapter);
        mPublicChatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions at or past getDefItemCount are ignored, so getItem is only read for data
            // rows.
            if (position >= mPublicChatAdapter.getDefItemCount()) {
                return;
            }
            switch (view.getId()) {
                case R.id.mTvSendName:
                    HnUserHomeActivity.luncher(mActivity, mPublicChatAdapter.getItem(position).getUserId());
                    break;
                case R.id.mTvIncomeName:
                    HnUserHomeActivity.luncher(mActivity, mPublicChatAdapter.getItem(position).getUserMicId());
                    break;
                case R.id.mTvToSeatHint:
                    // Going to a seat is offered only when the user holds no seat and is not
                    // already waiting.
                    if (getMineMicSeatPosition() >= 0) {
                        HnToastUtils.showCenterToast("您已经在麦位上了~");
                        return;
                    }
                    if (mRoomBean.getWait_flg()) {
                        HnToastUtils.showCenterToast("您已经在等待位了哦~");
                        return;
                    }
                    onGotoMicSeat("-1");
                    break;
                case R.id.llPkInviteRoot:
                    showPkInviteDialog();
                    break;
                case R.id.mTvCollectRoom:
                    // An already collected room ("Y") is ignored. Otherwise the current flag is
                    // passed to setCollect.
                    if ("Y".equals(mRoomBean.getCollect_flg())) {
                        return;
                    }
                    setCollect(mRoomBean.getCollect_flg());
                    break;
            }
        });

        mPublicChatAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= mPublicChatAdapter.getDefItemCount()) {
                return;
            }
            // Clicks on type 8 items do nothing.
            if (8 == mPublicChatAdapter.getItem(position).getItemType()) {
                return;
            }
            if (14 == mPublicChatAdapter.getItem(position).getItemType()) {
                LyRedpacketDetailActivity.Companion.luncher(mActivity, mPublicChatAdapter.getItem(position).getRepacketId(),
                        mPublicChatAdapter.getItem(position).getUserMicAvatar(),
                        mPublicChatAdapter.getItem(position).getUserMicName(),
                        mPublicChatAdapter.getItem(position).getContent());
            } else if (16 == mPublicChatAdapter.getItem(position).getItemType()) {
                // Entering another room happens only when the current room id is known and the
                // item belongs to a different room.
                if (!TextUtils.isEmpty(mRoomId) && !mRoomId.equals(mPublicChatAdapter.getItem(position).getRoomId())) {
                    HnRoomEnterActivity.luncher(getActivity(), mPublicChatAdapter.getItem(position).getRoomId(), false, "", mPublicChatAdapter.getItem(position).getUserId());
                }
            } else {
                if (15 == mPublicChatAdapter.getItem(position).getItemType()) {
                    if (TextUtils.isEmpty(mPublicChatAdapter.getItem(position).getUserId())) {
                        return;
                    }
                    showUserDialog(mPublicChatAdapter.getItem(position).getUserId());
                } else if (13 == mPublicChatAdapter.getItem(position).getItemType()) {
                    // "normal" and "repeatGet" go straight to the detail page. Any other type
                    // opens the dialog, built from the row with a duration of "0".
                    if ("normal".equals(mPublicChatAdapter.getItem(position).getRepacketType()) || "repeatGet".equals(mPublicChatAdapter.getItem(position).getRepacketType())) {
                        LyRedpacketDetailActivity.Companion.luncher(mActivity, mPublicChatAdapter.getItem(position).getRepacketId(), mPublicChatAdapter.getItem(position).getUserAvater(),
                                mPublicChatAdapter.getItem(position).getUserName(), mPublicChatAdapter.getItem(position).getContent());
                    } else {
                        HnRoomPublicChatBean chatBean = mPublicChatAdapter.getItem(position);
                        HnEnterRoomRedpacketBean.DataBean redpacketBean = new HnEnterRoomRedpacketBean.DataBean();
                        redpacketBean.setRoom_id(mRoomId);
                        redpacketBean.setContent(chatBean.getContent());
                        redpacketBean.setDuraiont_time("0");
                        redpacketBean.setUser_id(chatBean.getUserId());
                        redpacketBean.setUser_avatar(chatBean.getUserAvater());
                        redpacketBean.setUser_nickname(chatBean.getUserName());
                        redpacketBean.setT_id(chatBean.getRepacketId());
                        redpacketBean.setGet_type("room");
                        redpacketBean.setRedpacketType(chatBean.getRepacketType());
                        redpacketBean.setRedpacketMsg(chatBean.getRedpacketMsg());

                        LyRedpacketOpenDialog.Companion.newInstance(redpacketBean).setOnNewRedpacketListener(new LyRedpacketOpenDialog.OnNewRedpacketListener() {
                            @Override
                            public void newRedpacket(LyOpenModel.DBean.NextRedEnvelopeBean newRedEnvelopeBean, String redpacketType, String redpacketMsg, Integer id) {
                                chatBean.setRedpacketMsg(redpacketMsg);
                                switch (redpacketType) {
                                    // The reported type is remapped before storing: "repeatGet"
                                    // becomes "normal" and "return" becomes "over". Once the type
                                    // is "normal", the next click on this row opens the detail
                                    // page instead of this dialog.
                                    case "repeatGet":
                                        chatBean.setRepacketType("normal");
                                        break;
                                    case "return":
                                        chatBean.setRepacketType("over");
                                        break;
                                    default:
                                        chatBean.setRepacketType(redpacketType);
                                        break;
                                }
                                // The row is looked up again because messages may have been added
                                // or removed while the dialog was open, so the clicked position
                                // may no longer match.
                                mPublicChatAdapter.notifyItemChanged(mPublicChatAdapter.getData().indexOf(chatBean));

                            }
                        }).show(mActivity.getSupportFragmentManager(), "");
                    }

                } else {
                    if (TextUtils.isEmpty(mPublicChatAdapter.getItem(position).getUserId())) {
                        return;
                    }
                    showUserDialog(mPublicChatAdapter.getItem(position).getUserId());
                }
            }
        });
        mRecyclerMsg.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://手指触摸屏幕
                case MotionEvent.ACTION_MOVE://手指在屏幕中
                    mRecyclerMsgScroll = true;
                    // Returning false leaves the touch to the RecyclerView, so scrolling and item
                    // clicks still work.
                    return false;
                case MotionEvent.ACTION_UP://手指离开屏幕
                case MotionEvent.ACTION_CANCEL:
                    // Lifting the finger clears the flag only when the list cannot scroll further
                    // down. A user left reading older messages keeps the new-message hint.
                    if (mRecyclerMsg != null && !mRecyclerMsg.canScrollVertically(1)) {
                        mRecyclerMsgScroll = false;
                    }
            }
            return false;
        });

        mRecyclerMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // True only while idle. Any onScrolled call clears it again.
                mMsgAllowScrolling = RecyclerView.SCROLL_STATE_IDLE == newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mMsgAllowScrolling) {
                    mMsgAllowScrolling = false;
                }
                //判断是否可以滑动
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    //已滑到底部，隐藏新消息提示并清零计数
                    if (mRbHintNewMsg != null) {
                        mRbHintNewMsg.setVisibility(View.GONE);
                    }
                    mRecyclerMsgScroll = false;
                    mRecyclerMsgNewNum = 0;
                }
            }
        });

        setNewMsgGone(true);



        // Incoming messages go through this buffer with a delay of 400 instead of reaching the
        // adapter one by one.
        msgBuffer = new HnRoomMessageBuffer.Builder()
                .setDelayTime(400)
                .bindListener(new OnBufferMessagePollListener() {
                    @Override
                    public void onPoll(HnRoomMessageBuffer.MessageBundle messageBundle) {
                        if (mRecyclerMsg != null && messageBundle != null && mPublicChatAdapter != null) {
                            // Posted to the RecyclerView so adapter changes run on the UI thread,
                            // whatever thread the buffer polls on.
                            mRecyclerMsg.post(() -> {
                                //超过80条的消息先去掉
                                if (mPublicChatAdapter.getDefItemCount() > 80) {
                                    mPublicChatAdapter.removeAt(0);
                                }
                                boolean isNeedChangeHintNum = false;
                                if (messageBundle.bean != null) {
                                    //保存数据源
                                    mPublicData.add(messageBundle.bean);
                                    if (shouldShowMessage(showType, messageBundle.bean)) {
                                        isNeedChangeHintNum = true;
                                        //显示消息
                                        mPublicChatAdapter.addData(messageBundle.bean);
                                    }
                                    // Single items of type 18 are stored and shown but not posted
                                    // on EventBus. The list branch below posts the whole list
                                    // without this filter.
                                    if (18 != messageBundle.bean.getItemType()) {
                                        //主动发送一条数据给别处
                                        EventBus.getDefault().post(messageBundle.bean);
                                    }
                                } else if (messageBundle.list != null && messageBundle.list.size() > 0) {
                                    //保存数据源
                                    mPublicData.addAll(messageBundle.list);
                                    for (HnRoomPublicChatBean item : messageBundle.list) {
                                        if (shouldShowMessage(showType, item)) {
                                            isNeedChangeHintNum = true;
                                            //显示消息
                                            mPublicChatAdapter.addData(item);
                                        }
                                    }
                                    EventBus.getDefault().post(messageBundle.list);
                                }
                                // The counter rises once per poll that showed something, not once
                                // per message: a bundle of five visible items adds 1. The hint
                                // shows only while the user has touched the list and has not
                                // returned to the bottom.
                                if (mRecyclerMsgScroll) {
                                    if (mRbHintNewMsg != null && isNeedChangeHintNum) {
                                        mRbHintNewMsg.setVisibility(View.VISIBLE);
                                        mRecyclerMsgNewNum++;
                                        mRbHintNewMsg.setText(mRecyclerMsgNewNum + "条新消息");
                                    }
                                } else {
                                    setNewMsgGone(false);
                                }
                            });
                        }
                    }
                })
                .build();
    }

    public synchronized void showUserDialog(String userID) {
        // Ignored while showCanClickTouch() is false, and then no loading indicator is shown.
        if (!showCanClickTouch()) {
            return;
        }

        showUserDialog(userID, false);

    }

    private void setBanner() {
        synchronized (this) {
            if (mBannerData.size() == 0) {
                mBannerActivity.setVisibility(View.GONE);
            } else {
                mBannerActivity.setVisibility(View.VISIBLE);
                // A single banner page does not rotate.
                if (mBannerData.size() < 2) {
                    mBannerActivity.stopTurning();
                } else {
                    mBannerActivity.startTurning();
                }

                mBannerActivity.setPages(new CBViewHolderCreator() {
                    @Override
                    public HnBannerRoomHolderView createHolder(View itemView) {
                        return new HnBannerRoomHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_layout_room;
                    }
                }, mBannerData)
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 0)
                        //设置指示器
                        .setPageIndicator(new int[]{R.drawable.indicator_point_unselect_room, R.drawable.indicator_point_select_room})
                        //点击监听
                        .setOnItemClickListener(position -> {
                            // The bound check guards against a click arriving after mBannerData
                            // has shrunk.
                            if (getActivity() != null && position < mBannerData.size()) {
                                // Only category "1" with a non-empty target opens a web page;
                                // other clicks do nothing.
                                if ("1".equals(mBannerData.get(position).getActivity_target_category_id()) &&
                                        !TextUtils.isEmpty(mBannerData.get(position).getActivity_target_info())) {

                                    HnWebActivity.luncher(mActivity, mBannerData.get(position).getActivity_name(),
                                            mBannerData.get(position).getActivity_target_info(), "activity",
                                            mBannerData.get(position).getActivity_id(), mBannerData.get(position).getShare_flg());

                                }
                            }
                        });
            }
        }
    }

    /**
     * 显示用户弹窗
     * <p>
     * targetUserID
     */
    private synchronized void showUserDialog(String targetUserID, boolean isHang) {

        if (getActivity() == null) return;
        if (mActivity == null) return;

        // Every path that starts this indicator clears it with done() in both callbacks, unless
        // the fragment has detached by then.
        mActivity.showDoing("", null);
        HnUserControl.getInstance().getRoomUserCardMessage(
                targetUserID,
                mRoomId,
                new HnUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String action, String value, Object bean) {
                        // The response can arrive after the fragment has left its activity, so
                        // nothing is shown then.
                        if (getActivity() == null) return;
                        if (mActivity == null) return;

                        mActivity.done();
                        synchronized (this) {
                            HnRoomUserMsgDialog msgDialog = HnRoomUserMsgDialog.newInstance((TtUserMessageDialogModel.DBean) bean,
                                    targetUserID, mRoomId, true, isHang, getMineMicSeatPosition(), false);
                            msgDialog.setOnUserMsgClickListener((s, s2) -> {
                                if ("atUser".equals(s)) {
                                    //显示输入框并添加@头部
                                    if (mInputDialog == null) {
                                        initInputDiaolog();
                                    }
                                    mInputDialog.setHintText("@" + s2, true);
                                    showInputMsgDialog(true);
                                } else if ("downMicMine".equals(s)) {
                                    //下自己麦
                                    mRlGoMic.setVisibility(View.VISIBLE);
                                    if (mActivity != null) {
                                        updateHostBgSvga(null);
                                    }
                                    // Resetting to -1 keeps setSeatData from releasing the seat a
                                    // second time.
                                    mMineSeatPosition = -1;
                                    if (mSeatFragment != null && mSeatFragment instanceof HnOrderMicSeatFragment) {
                                        ((HnOrderMicSeatFragment) mSeatFragment).changeOrderBossHeader();
                                    }
                                }
                            });
                            msgDialog.show(mActivity.getSupportFragmentManager(), "userMessageDialog");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getActivity() == null) return;
                        if (mActivity == null) return;

                        mActivity.done();
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    public synchronized void showUserDialogInPk(String targetUserID, boolean isPkingHang) {

        if (!showCanClickTouch()) {
            return;
        }
        // isHang is always false here; the PK flag is passed on as isOtherRoom.
        showUserDialog(targetUserID, false, isPkingHang);

    }

    /**
     * @param targetUserID 需要获取卡片信息的用户UID
     */
    private synchronized void showUserDialog(String targetUserID, boolean isHang, boolean isOtherRoom) {

        if (getActivity() == null) return;
        if (mActivity == null) return;

        mActivity.showDoing("", null);
        HnUserControl.getInstance().getRoomUserCardMessage(
                targetUserID,
                mRoomId,
                new HnUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String action, String value, Object bean) {
                        if (getActivity() == null) return;
                        if (mActivity == null) return;

                        mActivity.done();
                        synchronized (this) {
                            HnRoomUserMsgDialog msgDialog = HnRoomUserMsgDialog.newInstance((TtUserMessageDialogModel.DBean) bean, targetUserID, mRoomId,
                                    true, isHang, getMineMicSeatPosition(), isOtherRoom);
                            msgDialog.setOnUserMsgClickListener((s, s2) -> {
                                if ("atUser".equals(s)) {
                                    //显示输入框并添加@头部
                                    if (mInputDialog == null) {
                                        initInputDiaolog();
                                    }
                                    mInputDialog.setHintText("@" + s2, true);
                                    showInputMsgDialog(true);
                                } else if ("downMicMine".equals(s)) {
                                    //下自己麦
                                    mRlGoMic.setVisibility(View.VISIBLE);
                                    // Unlike the two-argument overload, the host background
                                    // animation is left as it is here.
                                    mMineSeatPosition = -1;
                                    if (mSeatFragment != null && mSeatFragment instanceof HnOrderMicSeatFragment) {
                                        ((HnOrderMicSeatFragment) mSeatFragment).changeOrderBossHeader();
                                    }
                                }
                            });
                            msgDialog.show(mActivity.getSupportFragmentManager(), "userMessageDialog");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getActivity() == null) return;
                        if (mActivity == null) return;

                        mActivity.done();
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /**
     * 设置公屏聊天显示类型 0全部显示 1聊天消息 2游戏消息
     *
     * @param showType
     */
    private void setPublicChatShowType(int showType) {
        // Stored so later messages use the same filter as the rebuilt list.
        this.showType = showType;
        if (showType == 0) {
            if (mPublicChatAdapter != null)
                mPublicChatAdapter.setList(mPublicData);
        } else {
            List<HnRoomPublicChatBean> temDataList = new ArrayList<>();
            for (HnRoomPublicChatBean bean : mPublicData) {
                if (shouldShowMessage(showType, bean)) {
                    temDataList.add(bean);
                }
            }
            if (mPublicChatAdapter != null)
                mPublicChatAdapter.setList(temDataList);
        }
    }

    /**
     * 根据显示类型过滤消息
     *
     * @param showType
     * @param bean
     * @return
     */
    private boolean shouldShowMessage(int showType, HnRoomPublicChatBean bean) {
        // 0 shows everything, 1 only non-game and 2 only game messages. Any other value shows
        // nothing.
        if (showType == 0) {
            return true;
        }
        boolean isGameMsg = isGameMessage(bean);
        if (isGameMsg) {
            // showType 2: 只显示游戏消息, 1: 只显示聊天消息
            return showType == 2;
        } else {
            return showType == 1;
        }
    }

    /**
     * 判断是否是游戏消息
     *
     * @param bean 消息对象
     * @return true如果是游戏消息
     */
    private boolean isGameMessage(HnRoomPublicChatBean bean) {
        int itemType = bean.getItemType();
        return itemType == 6 ||
                itemType == 8 ||
                itemType == 17 ||
                itemType == 33 ||
                itemType == 42;
    }

    /**
     * Exactly one of itemData or dataArray is used; itemData wins when both are given. Nothing is
     * added once the activity is finishing.
     */
    private synchronized void addPublicChatData(
            HnRoomPublicChatBean itemData, List<HnRoomPublicChatBean> dataArray
    ) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (itemData != null) {
            // Messages with no user id skip the buffer and appear at once; user messages go
            // through msgBuffer and are dropped if it is null.
            if (TextUtils.isEmpty(itemData.getUserId())) {
                addPublicChatData(itemData);
            } else {
                if (msgBuffer != null) {
                    msgBuffer.addDataToBuffer(itemData);
                }
            }
        } else {
            if (dataArray != null && dataArray.size() > 0) {
                // 游戏消息直接显示，其他消息进缓冲区
                if (dataArray.get(0).getItemType() == 6
                        || dataArray.get(0).getItemType() == 17
                        || dataArray.get(0).getItemType() == 33
                        || dataArray.get(0).getItemType() == 42
                        || dataArray.get(0).getItemType() == 8) {
                    addPublicChatData(dataArray);
                } else {
                    if (msgBuffer != null) {
                        msgBuffer.addDataToBuffer(dataArray);
                    }
                }

            }
        }


    }

    /**
     * Appends one message to the full history and, if it passes the filter, to the adapter, then
     * updates the hint or scrolls.
     */
    private synchronized void addPublicChatData(HnRoomPublicChatBean itemData) {
        if (itemData == null) return;
        if (mPublicChatAdapter == null) return;
        // Only one row is removed per call, so the adapter stays near 81 rows for single adds.
        if (mPublicChatAdapter.getDefItemCount() > 80) {//超过80条移除最早的一条
            mPublicChatAdapter.removeAt(0);
        }

        // The list is trimmed before the add, so it can hold 201 items afterwards, for example 201
        // trimmed to 200 and then one added.
        while (mPublicData.size() > 200) {
            mPublicData.remove(0);
        }
        boolean hasNew = false;
        if (mPublicChatAdapter != null) {
            mPublicChatAdapter.setNowRoomId(mRoomId);
            // mPublicData keeps every message whatever the filter, so setPublicChatShowType can
            // rebuild the adapter from it later.
            mPublicData.add(itemData);//保存全部数据
            // 根据显示参数来决定是否显示该数据
            boolean shouldShow = shouldShowMessage(showType, itemData);
            if (shouldShow) {
                hasNew = true;
                mPublicChatAdapter.addData(itemData);
            }
        }
        // While the user has scrolled away, the list is not moved; the "new messages" counter
        // grows instead.
        if (mRecyclerMsgScroll) {
            if (mRbHintNewMsg != null) {
                if (hasNew) {
                    mRbHintNewMsg.setVisibility(View.VISIBLE);
                    mRecyclerMsgNewNum += 1;
                    mRbHintNewMsg.setText(mRecyclerMsgNewNum + "条新消息");
                }
            }
        } else {
            setNewMsgGone(false);
        }
        // Type 18 and forbidden messages are kept off the EventBus; the list overload posts the
        // whole batch with no such check.
        if (18 != itemData.getItemType() && !itemData.isForbidden()) {
            EventBus.getDefault().post(itemData);
        }
    }

    /**
     * Batch version of the single add. The whole batch goes into the history, but only filtered
     * items reach the adapter.
     */
    private synchronized void addPublicChatData(List<HnRoomPublicChatBean> dataArray) {
        if (dataArray == null || dataArray.size() == 0) return;
        if (mPublicChatAdapter == null) return;
        if (mPublicChatAdapter != null && mPublicChatAdapter.getDefItemCount() > 80) {//超过80条移除最早的一条
            mPublicChatAdapter.removeAt(0);
        }

        while (mPublicData.size() > 200) {
            mPublicData.remove(0);
        }

        boolean hasNew = false;

        if (mPublicChatAdapter != null) {
            mPublicChatAdapter.setNowRoomId(mRoomId);
            mPublicData.addAll(dataArray);
            // 根据显示参数来决定是否显示该数据
            for (HnRoomPublicChatBean bean : dataArray) {
                if (shouldShowMessage(showType, bean)) {
                    mPublicChatAdapter.addData(bean);
                    hasNew = true;
                }
            }
        }

        if (mRecyclerMsgScroll) {
            if (mRbHintNewMsg != null) {
                if (hasNew) {
                    mRbHintNewMsg.setVisibility(View.VISIBLE);
                    // The counter grows by the batch size even when the filter showed only part of
                    // it, for example 5 received and 2 shown adds 5.
                    mRecyclerMsgNewNum += dataArray.size();
                    mRbHintNewMsg.setText(mRecyclerMsgNewNum + "条新消息");
                }
            }
        } else {
            setNewMsgGone(false);
        }

        EventBus.getDefault().post(dataArray);
    }

    /**
     * Clears the new-message hint and marks the list as at the bottom.
     */
    private void setNewMsgGone(boolean isClick) {
        mRecyclerMsgNewNum = 0;
        mRecyclerMsgScroll = false;
        if (mRbHintNewMsg != null) {
            mRbHintNewMsg.setVisibility(View.GONE);
        }

        if (mRecyclerMsg == null) return;

        // The empty check keeps the scroll target from becoming -1. Without first join, allowed
        // scrolling or a click, the counter is cleared but the list stays where it is.
        if ((isFirstJoin || mMsgAllowScrolling || isClick) && !mPublicChatAdapter.getData().isEmpty()) {
            mRecyclerMsg.smoothScrollToPosition(mPublicChatAdapter.getDefItemCount() - 1);//新信息置底
        }
    }

    /**
     * Rebuilds the vacancy list and this user's mic state from mRoomBean.getRoom_seat().
     */
    private synchronized void setSeatData() {
        int i;
        boolean isMineOnMic = false;
        List<HnMicSeatVacancy> vacancyList = new ArrayList<>();
        // Runs before the null check, so the mic control is hidden even when there is no seat
        // data.
        setRoomMineMicVisibility(false);
        if (mRoomBean == null || mRoomBean.getRoom_seat() == null) return;
        for (i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
            //设置上麦状态
            if (!"circle".equals(mRoomBean.getRoom_category()) &&
                    !"0".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number()) &&
                    !"9".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number())) {
                vacancyList.add(new HnMicSeatVacancy(mRoomBean.getRoom_seat().get(i)));
            }
            // Whether the local mic is on comes from the seat's voice flag, "Y" meaning open.
            if (HnUserControl.getInstance().isMe(mRoomBean.getRoom_seat().get(i).getUser_id())) {
                isMineOnMic = true;

                if ("Y".equals(mRoomBean.getRoom_seat()
                        .get(i).getRoom_seat_voice_flg())) {//本地开麦
                    MINE_MIC_SERVER_OPEN = true;
                    // parseInt throws if the seat number is not numeric.
                    setUpMicSeat(Integer.parseInt(mRoomBean.getRoom_seat().get(i).getRoom_seat_number()), true, false);
                } else {
                    MINE_MIC_SERVER_OPEN = false;
                    //被下麦处理
                    setUpMicSeat(Integer.parseInt(mRoomBean.getRoom_seat().get(i).getRoom_seat_number()), false, false);
                }
            }
        }
        // -1 means "not on a mic". If a seat is still recorded but the server list no longer has
        // this user, the local seat is released.
        if (mMineSeatPosition != -1 && !isMineOnMic) {
            setDownMicSeat(true);
        }
        if (mSeatFragment != null) {
            mSeatFragment.seatMicSeatDate(vacancyList);
        }
    }

    /**
     * 更新跑马灯信息
     */
    private void setRoomMessage() {
        if (mActivity == null) return;
        if (mRoomBean == null) return;
        updataMarqueeData();
    }

    /*
     * @Method: setHostMessage
     * @Remark: 设置老板信息
     */
    private void setHostMessage(TtEnterRoomMessageModel.DBean.RoomSeatBean hostBean) {
        setHostMessage(hostBean, false);

    }

    private void setHostMessage(TtEnterRoomMessageModel.DBean.RoomSeatBean bean, boolean isInitMic) {
        // The bean is stored before the view check, so the timer, heart and wait-count logic see
        // the newest host even when views are unbound.
        mHostMessage = bean;
        if (mActivity == null || mIvHost == null) {
            return;
        }

        if (mHostMessage != null && mHostMessage.haveUser()) {
            FrescoExtKt.setControllerRoomHead(mIvHost, mHostMessage.getUser_avatar());
            if ("Y".equals(mHostMessage.getIs_last_month_super_user())) {
                mTvName.setTextColor(ContextCompat.getColor(mActivity, R.color.super_rich_in_room));
            } else {
                mTvName.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
            }
            mTvName.setText(mHostMessage.getUser_nickname());
            mSVGASpeak.setVisibility(View.VISIBLE);
            mTvHostType.setVisibility(View.GONE);
            setSvgaSpeakHalo(mSVGASpeak, mHostMessage.getUser_sound_wave_source(), true);
            if (TextUtils.isEmpty(mHostMessage.getUser_frame_source()) && TextUtils.isEmpty(mHostMessage.getUser_avatar_frame_svga())) {
                mIvHeadWear.setVisibility(View.GONE);
                mIvHeadWear.clearFrescoCacheUrl();
            } else {
                mIvHeadWear.setVisibility(View.VISIBLE);
                mIvHeadWear.loadUrl(mHostMessage.getUser_frame_source()
                        , CommonUtil.getCompleteUserAvatarFrameSvga(mHostMessage.getUser_avatar_frame_svga()));
            }
            if (HnUserControl.getInstance().isMe(mHostMessage.getUser_id()) && isInitMic) {
                MINE_MIC_SERVER_OPEN = true;
                if (isFirstJoin) {
                    setMineMicOpen(true);
                    setUpMicSeat(0, true, false);
                } else {
                    setMineMicOpen(MINE_MIC_OPEN);
                    setUpMicSeat(0, MINE_MIC_OPEN, false);
                }
            }
        } else {//房主没在麦上
            mIvHost.setImageResource(R.drawable.icon_room_mic_anchor);
            mTvName.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
            mTvName.setText(HnUiUtils.getString(R.string.now_no_host));
            mIvMicHostEmoji.setVisibility(View.GONE);
            // A bean without a user is still kept. Its emoji and magic lists are emptied so
            // nothing stale is shown when a user takes the seat.
            if (mHostMessage != null) {
                mHostMessage.getEmojiEmojiIds().clear();
                mHostMessage.getMagicalUrls().clear();
            }
            mSVGASpeak.setVisibility(View.GONE);
            mTvHostType.setVisibility(View.VISIBLE);
            mSVGASpeak.stopAnimation(true);
            mSVGASpeak.clearAnimation();
            mIvHeadWear.setVisibility(View.GONE);
            mSVGASpeak.clear();
            FrescoExtKt.clearCacheUrl(mIvHost);
            mIvHeadWear.clearFrescoCacheUrl();
        }
        // These run in both branches after mHostMessage is set, because each one reads it.
        setWaitMicNum();
        setWaitBossMicNum();
        startHostTimer();
        setHostHeart();
        setBossOrderShow();
        mTvRoomPattedRule.setVisibility(isPattedRoom() || isBiding() ? View.VISIBLE : View.GONE);
        if (isPattedRoom()) {
            mRlPattedStep.setVisibility(View.VISIBLE);
            // Outside bidding mode the binding is dropped, so setMineSeatPostion stops pushing
            // seat data into the hidden panel.
            bidingViewBinding = null;
            bidingRoomSpace.setVisibility(View.GONE);
            mRlBidingStep.setVisibility(View.GONE);
            if (mLlCamption.getVisibility() != View.GONE) {
                mLlCamption.setVisibility(View.GONE);
            }
            // room_step must hold a decimal integer here, because parseInt throws on null or
            // non-numeric text.
            changePattedStepState(Integer.parseInt(mRoomBean.getRoom_step()));
        } else if (isOrderOrCircle()) {
            // Same as the patted branch: with no binding, seat changes leave the bidding panel
            // alone.
            bidingViewBinding = null;
            bidingRoomSpace.setVisibility(View.GONE);
            mRlBidingStep.setVisibility(View.GONE);
            mRlPattedStep.setVisibility(View.GONE);
            if (mLlCamption.getVisibility() != View.VISIBLE) {
                mLlCamption.setVisibility(View.VISIBLE);
            }
        } else if (isBiding()) {
            mRlPattedStep.setVisibility(View.GONE);
            if (mLlCamption.getVisibility() != View.GONE) {
                mLlCamption.setVisibility(View.GONE);
            }
            // Once the bidding panel is showing, later host updates stop here. The existing
            // binding and its listener are kept and not rebuilt.
            if (mRlBidingStep.getVisibility() == View.VISIBLE) return;
            mRlBidingStep.setVisibility(View.VISIBLE);
            bidingRoomSpace.setVisibility(View.VISIBLE);
            bidingViewBinding = new BidingViewBinding(mRlBidingStep);
            bidingViewBinding.setData(mMineSeatPosition, mRoomBean.getRoom_step(), mRoomBean.getBiding_count_down_duration());
            bidingViewBinding.setListener(new BidingViewClickListener() {
                @Override
                public void onClickEnd() {
                    mRoomBiz.bidingRoomEnd(mRoomId);
                }

                @Override
                public void onClickTime() {
                    mRoomBiz.bidingRoomAddTime(mRoomId);
                }

                @Override
                public void onClickRelation() {
                    mRoomBiz.getBidingRoomConfig(mRoomId);
                }
            });
        }

    }

    /**
     * 设置红心显示
     */
    private synchronized void setHostHeart() {
        if (mRoomBean == null || mTvHostHeart == null) {
            return;
        }
        // The heart is shown when the heart-stat flag is "Y", or the category is "friend" or
        // "team_battles". Any other room hides both views.
        if (!"Y".equals(mRoomBean.getRoom_heart_stat_open_flg())
                && !"friend".equals(mRoomBean.getRoom_category())
                && !"team_battles".equals(mRoomBean.getRoom_category())) {
            mLlHostHeart.setVisibility(View.GONE);
            mTvHostHeart.setVisibility(View.GONE);
            return;
        } else {
            mTvHostHeart.setVisibility(View.VISIBLE);
            mLlHostHeart.setVisibility(View.VISIBLE);
        }
        if (mHostMessage == null) {
            // With no host, a blank bean supplies the default heart value to format.
            mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
        }
        mTvHostHeart.setText(HnUtils.setRoomMicHeart(mHostMessage.getRoom_seat_heart_value() + ""));
    }

    private synchronized void startHostTimer() {
        // Any running timer is cancelled first, so only one timer writes to the host countdown
        // view.
        if (mHostCountDownTimer != null) {
            mHostCountDownTimer.cancel();
        }
        if (mHostMessage != null && mHostMessage.getRoom_seat_count_down_duration() > 0) {
            // The duration is in seconds and ticks every second. For example, 30 gives a 30000 ms
            // timer. The seconds times 1000 product is computed as an int before widening to long.
            mHostCountDownTimer = new CountDownTimer(mHostMessage.getRoom_seat_count_down_duration() * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if (mActivity != null && !mActivity.isFinishing() && mTvHostTimeCount != null) {
                        // Ticks can outlive a host change. A blank bean stands in so the duration
                        // check reads a default value.
                        if (mHostMessage == null) {
                            mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                        }
                        if (mHostMessage.getRoom_seat_count_down_duration() > 0) {
                            if (mTvHostTimeCount.getVisibility() != View.VISIBLE) {
                                mTvHostTimeCount.setVisibility(View.VISIBLE);
                            }
                            // The remaining seconds are written back into the bean, so a later
                            // startHostTimer resumes from what is left rather than the first
                            // value. For example, l = 12400 stores 12 and shows "12s".
                            mHostMessage.setRoom_seat_count_down_duration((int) (l / 1000));
                            mTvHostTimeCount.setText(l / 1000 + "s");
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(65569);
                            }
                            mHostMessage.setRoom_seat_count_down_duration(0);
                            if (mTvHostTimeCount != null) {
                                mTvHostTimeCount.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Zeroing the duration keeps a later startHostTimer call from starting again.
                    if (mHostMessage != null) {
                        mHostMessage.setRoom_seat_count_down_duration(0);
                    }
                    if (mTvHostTimeCount != null) {
                        mTvHostTimeCount.setVisibility(View.GONE);
                    }
                }
            }.start();
        } else {
            if (mHostMessage != null) {
                mHostMessage.setRoom_seat_count_down_duration(0);
            }
            mTvHostTimeCount.setVisibility(View.GONE);
        }
    }

    /**
     * 设置等待面板显示
     */
    private synchronized void setWaitMicNum() {
        // Free mode only toggles between going on and off mic. The wait panel and boss-order logic
        // are skipped.
        if ("free".equals(mRoomBean.getRoom_live_model())) {//自由发言
            if (getMineMicSeatPosition() >= 0) {
                if (mTvGoMic != null)
                    mTvGoMic.setText("下麦");
            } else {
                if (mTvGoMic != null)
                    mTvGoMic.setText("上麦");
            }
        } else {
            if (isBiding()) {
                int position = getMineSeatPosition();
                // In bidding mode, seat 0 counts as on seat but still falls through to the normal
                // panel logic. Only positions above 0 show "下麦" and stop here.
                isMeOnSeat = position >= 0;
                if (position > 0) {
                    mTvGoMicUserNum.setVisibility(View.GONE);
                    if (mTvGoMic != null)
                        mTvGoMic.setText("下麦");
                    return;
                }
            }
            if (mRlGoMic != null) {
                if (9 == getMineSeatPosition()) {
                    mRlGoMic.setVisibility(View.GONE);
                } else {
                    mRlGoMic.setVisibility(View.VISIBLE);
                }
            }
            if (mRlBossOrder != null) {
                // The boss-order entry shows only for seats 0 and 9, and only in the "order"
                // category.
                if (getMineSeatPosition() == 0 || 9 == getMineSeatPosition()) {
                    if ("order".equals(mRoomBean.getRoom_category()))
                        mRlBossOrder.setVisibility(View.VISIBLE);
                    else {
                        mRlBossOrder.setVisibility(View.GONE);
                    }
                } else {
                    mRlBossOrder.setVisibility(View.GONE);
                }
            }
            // A negative ordinary wait count is clamped before display. For example, -1 becomes 0.
            if (mRoomBean.getNew_room_seat_wait_count().getOrdinary() < 0) {
                mRoomBean.getNew_room_seat_wait_count().setOrdinary(0);
            }
            if ("order".equals(mRoomBean.getRoom_category())) {//点歌
                if (mTvGoMic != null)
                    mTvGoMic.setText("试音");
            } else {
                if (mTvGoMic != null)
                    mTvGoMic.setText("上麦");
            }
            if (mSeatFragment != null)
                mSeatFragment.setWaitNumState(mRoomBean.getNew_room_seat_wait_count().getOrdinary() + "", -1, mRoomBean.getNew_wait_location());
            if (mTvGoMicUserNum == null) {
                return;
            }
            //自己是老板位置或者房间展示普通用户角标的时候再展示
            if (getMineSeatPosition() == 0) {// 1.老板位置用户，角标展示普通等待数量
                mTvGoMicUserNum.setText(mRoomBean.getNew_room_seat_wait_count().getNormalWaitNum());
                mTvGoMicUserNum.setVisibility(View.VISIBLE);

            } else if (TtRoomConstans.isRoomWaitNormal(mRoomBean.getNew_wait_location())) {// 2.显示普通等待数量
                mTvGoMicUserNum.setVisibility(View.VISIBLE);
                mTvGoMicUserNum.setText(mRoomBean.getNew_room_seat_wait_count().getNormalWaitNum());
            } else {
                // 3.是否是已麦上的
                if (getMineSeatPosition() > 0 && 9 != getMineSeatPosition()) {
                    mTvGoMicUserNum.setVisibility(View.GONE);
                    if (mTvGoMic != null)
                        mTvGoMic.setText("下麦");
                    return;
                }
                mTvGoMicUserNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @description 设置自己的麦上位置
     */
    private void setMineSeatPostion(int mineSeatPostion) {
        // The position is saved before the activity check, so getMineSeatPosition stays current
        // even when detached.
        this.mMineSeatPosition = mineSeatPostion;
        if (getActivity() == null) {
            return;
        }
        ((HnRoomActivity) getActivity()).setMineSeatPosition(mMineSeatPosition);
        // The order-room boss header is refreshed only when moving into seat 0 of an
        // order-category room.
        if (mSeatFragment != null && mineSeatPostion == 0) {
            if (mRoomBean != null && mSeatFragment instanceof HnOrderMicSeatFragment && "order".equals(mRoomBean.getRoom_category())) {
                ((HnOrderMicSeatFragment) mSeatFragment).changeOrderBossHeader();
            }
        }
        // Seat-mic change permission is recomputed from category, position and step on every seat
        // change.
        HnUserControl.getInstance().setCanChangeSeatMic(mRoomBean.getRoom_category(), mMineSeatPosition, mRoomBean.getRoom_step());
        if (bidingViewBinding != null) {
            // null is passed for the countdown duration on seat changes; the initial duration is
            // set only when the binding is created.
            bidingViewBinding.setData(mMineSeatPosition, mRoomBean.getRoom_step(), null);
        }
    }

    public int getMineSeatPosition() {
        return this.mMineSeatPosition;
    }

    private void setShareMusicVisibility(boolean shareMusicVisibility) {
        if (mIvShareMusic != null) {
            mIvShareMusic.setVisibility(shareMusicVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置收藏
     */
    private void setCollect() {
        if (mRoomBean == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // The flag reaches the title bar only when hosted by HnRoomActivity.
        if (getActivity() != null && getActivity() instanceof HnRoomActivity) {
            ((HnRoomActivity) getActivity()).setRoomCollect(mRoomBean.getCollect_flg());
        }

    }

    /**
     * @description 房间收藏
     */
    public void setCollect(String bookTagName) {
        HnUserControl.getInstance().setCollectRoom(bookTagName, mRoomId,
                new HnUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String isFollowSuccess, String isFollow, Object o) {
                        if (getActivity() == null) {
                            return;
                        }
                        // isFollow is treated as the state before the request, so the stored flag
                        // is its opposite. "Y" becomes "N" and "N" becomes "Y".
                        if ("Y".equals(isFollow)) {
                            mRoomBean.setCollect_flg("N");
                        } else {
                            mRoomBean.setCollect_flg("Y");
                        }
                        if (mHandler != null) {
                            // Any queued 65570 message is dropped before the collect state is
                            // redrawn.
                            mHandler.removeMessages(65570);
                        }
                        setCollect();
                        // Only non-owners post the change. The event value is 1 when the room
                        // became collected and 0 otherwise.
                        if (!TtRoomConstans.userIsOwner(mRoomBean.getUser_role_flg())) {
                            EventBus.getDefault().post(new EventBusBean("N".equals(isFollow) ?
                                    1 : 0, "Collect_Room_State", mRoomBean));
                        }
                        for (int i = 0; i < mPublicChatAdapter.getData().size(); i++) {
                            if (10 == ((HnRoomPublicChatBean) mPublicChatAdapter.getItem(i)).getItemType()) {
                                ((HnRoomPublicChatBean) mPublicChatAdapter.getItem(i)).setCollectFlg(true);
                            }
                        }
                        if (mPublicChatAdapter != null) {
                            mPublicChatAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int error, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Error 10031 ends silently with no toast. Other errors show the server
                        // message.
                        if (10031 == error) {
                            return;
                        }
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }

    //显示PK的弹框
    private void showPkInviteDialog() {
        // Only the user at seat position 0 or the room owner may open PK. The invite badge and its
        // count are cleared before the in-PK check, so they reset even when the dialog is refused.
        if (getMineMicSeatPosition() == 0 || TtRoomConstans.userIsOwner(mRoomBean.getUser_role_flg())) {
            mIvPkInvite.setVisibility(View.GONE);
            mTvPkInviteNum.setVisibility(View.GONE);
            mRoomPkInviteNum = 0;
            //正在PK中
            if (mFramePk.getVisibility() == View.VISIBLE) {
                HnToastUtils.showCenterToast(R.string.now_in_pk_please_finish_this_pk);
                return;
            }
            HnRoomPkDialog.newInstance(true,mRoomId).show(getFragmentManager(), "pkDialogShow");
        }
    }

    @OnClick({R.id.hslCamption, R.id.mIvAddPattedTime, R.id.mIvBossHead, R.id.mIvHost, R.id.mIvGiftLog, R.id.mRlGoMic, R.id.mRbHintNewMsg
            , R.id.mIvSetPattedFinish, R.id.mIvSetPattedGx2, R.id.mIvGift
            , R.id.mIvMic, R.id.mIvPrivateMsg, R.id.mIvGruadRank, R.id.mIvPkInvite, R.id.ivEmotion
            , R.id.mIvPublicChat, R.id.mRlAllRedpacket, R.id.mIvPattedStart, R.id.mTvGoOtherRoom
            , R.id.mRlBossOrder, R.id.mIvMore, R.id.mTvRoomPattedRule, R.id.tvRoomHotValue, R.id.mIvNoticeTitle, R.id.mIvShareMusic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hslCamption: {//冠名
                // Any role other than "normal" opens the naming dialog, subject to the click gate.
                // Normal users instead see the naming user's profile, or a toast when nobody holds
                // the naming.
                if (!"normal".equals(mRoomBean.getUser_role_flg())) {
                    if (!showCanClickTouch()) {
                        return;
                    }
                    showCamptionDialog();
                    break;
                }
                if (camptionBean == null) {
                    HnToastUtils.showCenterToast("暂无冠名");
                    break;
                }
                showUserDialog(camptionBean.getUser_id());
            }
            break;
            case R.id.ivEmotion://麦上表情
                // showCanClickTouch gates most actions. A false result ends the click before any
                // dialog or request.
                if (!showCanClickTouch()) {
                    return;
                }
                // The login and IM connection are checked again before a dialog that sends room
                // messages.
                judgeLoginReconnect();
                HnRoomMicEmojiDialog.newInstance(mRoomId).show(mActivity.getSupportFragmentManager(), "micEmoji");
                break;
            case R.id.mIvShareMusic://音乐播放
                showMusicPlayDialog();
                break;
            case R.id.mRbHintNewMsg://新消息提示
                setNewMsgGone(true);
                break;
            case R.id.mIvNoticeTitle: {//公告
                if (mRoomBean == null) {
                    return;
                }
                // Managers edit the title and text, passing the current values to prefill. Others
                // get the notice pop-up only when the text is non-empty.
                if (TtRoomConstans.userIsManage(mRoomBean.getUser_role_flg())) {//管理者设置公告
                    HnRoomNoticeSetActivity.luncher(mActivity, mRoomId, mRoomBean.getRoom_notice_title(), mRoomBean.getRoom_notice_word());
                } else {//点击公告查看公告
                    if (!TextUtils.isEmpty(mRoomBean.getRoom_notice_word())) {
                        showNoticePop(view, false);
                    }
                }
            }
            break;
            case R.id.mIvBossNeed: {
                if (!showCanClickTouch()) {
                    return;
                }
                bossNeedClick();
            }
            break;
            case R.id.tvRoomHotValue:
                if (!showCanClickTouch()) {
                    return;
                }
                HnRoomFreeGiftRankDialog.getInstance(mRoomId)
                        .setOnEnterOtherRoomListener(new HnRoomFreeGiftRankDialog.OnEnterOtherRoomListener() {
                            @Override
                            public void onEnter(String roomId) {
                                // Choosing an empty id or the current room from the rank list does
                                // nothing, so the user never re-enters the room they are in.
                                if (TextUtils.isEmpty(roomId) || mRoomId.equals(roomId)) {
                                    return;
                                }
                                HnRoomEnterActivity.luncher(mActivity, roomId, false, "", null);
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "freeGiftRank");
                break;
            case R.id.mTvRoomPattedRule://玩法说明
                // While bidding, the bidding rules scene replaces the owner-specific rule page.
                if (isBiding()) {
                    Router.Companion.openScene(mActivity, "/extra/bidingRule", null);
                    return;
                }
                // The owner passes the fixed value "10" to the rule page, while everyone else
                // passes the owner's user id.
                if (HnUserControl.getInstance().isMe(mRoomBean.getRoom_owner_info().getUser_id())) {//房主查看
                    HnRoomPattedRuleActivity.luncher(mActivity, "10");
                } else {
                    HnRoomPattedRuleActivity.luncher(mActivity, mRoomBean.getRoom_owner_info().getUser_id());
                }
                break;
            case R.id.mTvGoOtherRoom:
                if (!showCanClickTouch()) {
                    return;
                }
                // The all-server packet room id must be non-empty, not "0", and differ from the
                // current room. Any of these cases leaves the click with no effect.
                if (TextUtils.isEmpty(mNowRedpacketAllRoomId)) {
                    return;
                }
                if ("0".equals(mNowRedpacketAllRoomId)) {
                    return;
                }
                if (mRoomId.equals(mNowRedpacketAllRoomId)) {
                    return;
                }
                HnRoomEnterActivity.luncher(getActivity(), mNowRedpacketAllRoomId, false, "", "");
                break;
            case R.id.mIvAddPattedTime:
                // The next four buttons only forward the room id to the business layer. The result
                // comes back through the request state listener.
                mRoomBiz.addPattedRoomTime(mRoomBean.getRoom_id());
                break;
            case R.id.mIvPattedStart:
                mRoomBiz.startPattedRoomStep(mRoomBean.getRoom_id());
                break;
            case R.id.mIvSetPattedFinish:
                mRoomBiz.setPattedRoomFinishTime(mRoomBean.getRoom_id());
                break;
            case R.id.mIvSetPattedGx2:
                mRoomBiz.getPattedRoomGxInfo(mRoomBean.getRoom_id());
                break;
            case R.id.mRlAllRedpacket://领取红包
                // The area can be clicked only while shown, and only with a bean that still
                // reports a packet. An empty or already-taken state opens nothing.
                if (mRlAllRedpacket.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (mRedpacketBean == null) {
                    return;
                }
                if (!mRedpacketBean.havaRedpacket()) {
                    return;
                }
                // The get type is forced to "all" on the shared bean before the dialog reads it.
                // The callback below may overwrite it with the next packet's type.
                mRedpacketBean.setGet_type("all");
                LyRedpacketOpenDialog.Companion.newInstance(mRedpacketBean)
                        .setOnNewRedpacketListener(new LyRedpacketOpenDialog.OnNewRedpacketListener() {
                            @Override
                            public void newRedpacket(LyOpenModel.DBean.NextRedEnvelopeBean redpacket, String ad_url, String type, Integer dataCount) {
                                // This runs when the dialog reports the next packet. The room's
                                // packet count is updated from dataCount, and the bean is
                                // recreated if it was cleared meanwhile.
                                mRoomBean.getRed_envelope().setDataCount(dataCount);
                                if (mRedpacketBean == null) {
                                    mRedpacketBean = new HnEnterRoomRedpacketBean.DataBean();
                                }
                                // With no next packet, only T_id is blanked and the other fields
                                // keep the old packet's values. setRedpacketData then receives a
                                // bean marked by the empty T_id.
                                if (redpacket == null) {
                                    mRedpacketBean.setT_id("");
                                } else {
                                    mRedpacketBean.setRoom_id(redpacket.getRoom_id());
                                    mRedpacketBean.setContent(redpacket.getContent());
                                    mRedpacketBean.setDuraiont_time(redpacket.getDuraiont_time());
                                    mRedpacketBean.setGet_type(redpacket.getGet_type());
                                    mRedpacketBean.setUser_id(redpacket.getUser_id());
                                    mRedpacketBean.setUser_avatar(redpacket.getUser_avatar());
                                    mRedpacketBean.setUser_nickname(redpacket.getUser_nickname());
                                    mRedpacketBean.setT_id(redpacket.getT_id());
                                }
                                setRedpacketData(mRedpacketBean);
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "");
                break;
            case R.id.mIvPublicChat://公屏
                if (getActivity() == null) {
                    return;
                }
                // The host activity is cast to HnRoomActivity. A muted user gets a tip dialog
                // instead of the input box.
                if (((HnRoomActivity) getActivity()).ismIsShutUp()) {
                    mActivity.setTipDialog(HnUiUtils.getString(R.string.you_have_notcan_send_chat), 3);
                    return;
                }
                showInputMsgDialog(false);
                break;
            case R.id.mIvPkInvite://pk
                showPkInviteDialog();
                break;
            case R.id.mIvGruadRank://守护榜
                if (mHostMessage == null) {
                    return;
                }
                // The guard rank opens only when the host seat bean exists and has a user on it.
                if (!mHostMessage.haveUser()) {
                    return;
                }
                HnRoomGuardRankActivity.luncher(mActivity, mRoomId, mHostMessage, mRoomBean.getRoom_total_radio_guard());
                break;
            case R.id.mIvPrivateMsg: //私信列表
                if (!showCanClickTouch()) {
                    return;
                }
                judgeLoginReconnect();
                // The selected state is cleared when the list opens and again on dismiss.
                mIvPrivateMsg.setSelected(false);
                HnRoomMsgListDialog.newInstance(true,mRoomId).setOnItemClickListener(new HnRoomMsgListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(boolean isChat, HnMessageListDataModel.DBean.UserDialogBean mMessageGroupBean) {
                        if (isChat) {//私聊
                            HnRoomMsgChatDialog
                                    .newInstance(new HnChatFriendMsgBean(mMessageGroupBean.getUser_id()
                                            , mMessageGroupBean.getUser_avatar(), mMessageGroupBean.getUser_nickname()
                                            , mMessageGroupBean.getUser_frame_source(), mMessageGroupBean.getUser_bubble_info()), mMessageGroupBean.getUserShowNew(),mRoomId,true)
                                    .show(mActivity.getSupportFragmentManager(), "msgChat");
                        } else { //进入个人主页
                            HnUserHomeActivity.luncher(mActivity, mMessageGroupBean.getUser_id());
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // The dismiss can arrive after the views are unbound, so the view is
                        // null-checked first.
                        if (mIvPrivateMsg != null) {
                            mIvPrivateMsg.setSelected(false);
                        }
                    }
                }).show(mActivity.getSupportFragmentManager(), "msgList");
                break;
            case R.id.mIvMore://更多功能
                showMoreFunDialog();
                break;
            case R.id.mIvHost://点击房主头像
                // These seat and boss actions need the room data loaded, so a null room bean ends
                // the click here.
                if (mRoomBean == null) {
                    return;
                }
                clickHostSeat();
                break;
            case R.id.mRlBossOrder://老板申请上麦
                if (mRoomBean == null) {
                    return;
                }
                if (!showCanClickTouch()) {
                    return;
                }
                clickBossApply();
                break;
            case R.id.mIvBossHead://老板点击头像
                if (mRoomBean == null) {
                    return;
                }
                clickBossSeat();
                break;
            case R.id.mIvGiftLog://房间送礼记录
                HnRoomGiftActivity.luncher(mActivity, mRoomId);
                break;
            case R.id.mIvGift://点击送礼物
                if (getActivity() == null) {
                    return;
                }
                if (!showCanClickTouch()) {
                    return;
                }
                ((HnRoomActivity) getActivity()).showGiftDialog(mFreeGiftPacketPopShow);
                // The free gift red packet pop-up is requested only on the first gift dialog after
                // the flag is set. Clearing it here keeps it from reappearing on later opens.
                mFreeGiftPacketPopShow = false;
                break;
            case R.id.mIvMic://开关麦
                if (!showCanClickTouch()) {
                    return;
                }

                AndPermission.with(getActivity())
                        .runtime()
                        .permission(Permission.Group.MICROPHONE)
                        .rationale(new RuntimeRationale())
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // Permission results arrive asynchronously, so the fragment may
                                // already be detached by then. Without this check the dialog and
                                // toast would use a null activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                // The mic toggle needs two flags: MINE_MIC_SERVER_OPEN is the
                                // room-side state and MINE_MIC_OPEN is the real local state. Only
                                // when the room side allows it does the click flip the local state
                                // to its opposite. Otherwise the user is told a manager has closed
                                // their mic, and nothing changes.
                                if (getMineSeatPosition() >= 0) {
                                    if (MINE_MIC_SERVER_OPEN) {
                                        if (MINE_MIC_OPEN) {
                                            setMicMuteState(false, true);
                                            HnToastUtils.showCenterToast("已闭麦");
                                        } else {
                                            setMicMuteState(true, true);
                                            HnToastUtils.showCenterToast("已开麦");

                                        }
                                    } else {
                                        HnToastUtils.showCenterToast("你已被管理闭麦");
                                    }
                                }

                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // The denied callback is also asynchronous and needs the activity
                                // for the settings dialog, so it is guarded the same way.
                                if (getActivity() == null) {
                                    return;
                                }
                                HnCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(),
                                        String.format(HnUiUtils.getString(R.string.message_permission_always_failed),
                                                TextUtils.join("\n", Permission.transformText(getActivity(), permissions))));
                            }
                        })
                        .start();

                break;
            case R.id.mRlGoMic://上麦
                if (!showCanClickTouch()) {
                    return;
                }

                // In free mode the button toggles: a user already on a seat leaves it, and anyone
                // else takes a seat.
                if ("free".equals(mRoomBean.getRoom_live_model())) {//自由麦
                    if (getMineMicSeatPosition() >= 0) {
                        mRoomBiz.setLeaveMicSeat(mRoomId, -1, false);
                        return;
                    }
                    // During bidding a free-mode user may only take seat "7". The first seat with
                    // that number and no user wins, null entries are skipped, and if none
                    // qualifies the seats are reported full.
                    if (isBiding()) {//只能上7号位
                        for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                            TtEnterRoomMessageModel.DBean.RoomSeatBean seatBean = mRoomBean.getRoom_seat().get(i);
                            if (seatBean == null) {
                                continue;
                            }
                            if ("7".equals(seatBean.getRoom_seat_number()) && (!seatBean.haveUser())) {
                                mRoomBiz.setGoToSeat(mRoomId, "7");
                                return;
                            }
                        }
                        HnToastUtils.showCenterToast("当前麦位已满");
                        return;
                    }
                    String mEmptyPos = getRandomMicPos();
                    // "-1" from getRandomMicPos is the marker for no empty seat, so it must be
                    // checked before onGotoMicSeat.
                    if ("-1".equals(mEmptyPos)) {
                        HnToastUtils.showCenterToast("当前麦位已满");
                        return;
                    }
                    onGotoMicSeat(mEmptyPos);
                } else {
                    if (isBiding()) {
                        // Outside free mode, a bidding user on position 9 leaves the seat. Every
                        // other case joins the waiting queue instead of taking a seat directly.
                        if (getMineMicSeatPosition() == 9) {//老板下麦
                            mRoomBiz.setLeaveMicSeat(mRoomId, -1, false);
                            return;
                        }
                    }
                    //加入等待队列
                    waitMicSeatButtonClick();
                }
                break;
        }
    }

    public void bossNeedClick() {
        // Only acts in rooms of category "order". The current host may fetch the skill list.
        // Anyone else sees the order only if one with an id exists.
        if (mRoomBean != null && "order".equals(mRoomBean.getRoom_category())) {
            if (mHostMessage != null && HnUserControl.getInstance().isMe(mHostMessage.getUser_id())) {
                if (mOrderBean != null && mOrderBean.haveId()) {
                    showBossOrderMessage();
                } else if (mBossMessage != null && mBossMessage.haveUser()) {
                    mRoomBiz.getOrderSkillList();
                } else {
                    mRoomBiz.getOrderSkillList();
                }
            } else {
                if (mOrderBean != null && mOrderBean.haveId()
                ) showBossOrderMessage();
            }
        }
    }

    /**
     * Both the local list and the adapter's list are emptied before notifying. The system entries
     * are added after the clear so they are not wiped with it.
     */
    private void clearPublicData() {
        mPublicData.clear();
        mPublicChatAdapter.getData().clear();
        mPublicChatAdapter.notifyDataSetChanged();
        addPublicChatSysData(true);
    }

    /**
     * 显示更多功能
     */
    private void showMoreFunDialog() {
        if (mActivity != null && !mActivity.isFinishing()) {
            // mRoomBean and its owner info must already be set, since only the activity is checked
            // here.
            boolean isManage = TtRoomConstans.userIsManage(mRoomBean.getUser_role_flg());
            String room_owner_id = mRoomBean.getRoom_owner_info().getUser_id();

            // Stays 0 when there is no PK fragment.
            int step = 0;
            if (mPkFragment != null) step = mPkFragment.getStep();
            HnRoomMoreFunDialog moreFunDialog =
                    HnRoomMoreFunDialog.newInstance(mRoomId,
                            isManage,
                            mRoomBean.getRoom_welcome_word(),
                            mRoomBean.getRoom_heart_stat_open_flg(),
                            room_owner_id,
                            mRoomBean.getRoom_sign_flg(),
                            getMineMicSeatPosition(),
                            mRoomBean.getUser_role_flg(),
                            step, "Y".equals(mRoomBean.getCan_pk_flg()),
                            mRoomBean != null && "Y".equals(mRoomBean.getRoom_game_flg()),
                            mRoomBean.getRoom_background_img(),
                            mRoomBean.getRoom_background_source());

            moreFunDialog.setOnSmallOrAnimListener(new HnRoomMoreFunDialog.OnSmallOrAnimListener() {
                @Override
                public void onClickNotify(boolean isOpen) {
                    //关闭房间通知时清除通知动画
                    if (isOpen && !HnPrefUtils.getBoolean("ROOM_NOTIFY_OPEN", true)
                            && getActivity() != null && getActivity() instanceof HnRoomActivity) {
                        ((HnRoomActivity) getActivity()).clearRoomNotifyAnim();
                    }
                }

                @Override
                public void onClick(boolean isOpen) {
                    //屏幕内动画
                    if (isOpen) {//开启
                        // Reads the stored preference, defaulting to true, rather than trusting
                        // isOpen alone. The off branch also clears the gift manager and animation
                        // control, and the on branch does not restore them.
                        if (HnPrefUtils.getBoolean("ROOM_ANIM_OPEN", true)) {
                            mRoomAnimOpen = true;
                            mRoomGiftLayout.setVisibility(View.VISIBLE);
                            if (getActivity() != null) {
                                ((HnRoomActivity) getActivity()).showBigGift(true);
                            }
                            if (mSeatFragment != null)
                                mSeatFragment.openHeadSvga(true);//打开座位动画
                        } else {
                            mRoomAnimOpen = false;
                            mRoomGiftLayout.setVisibility(View.GONE);
                            if (mGiftRoomManager != null) mGiftRoomManager.clear();
                            if (getActivity() != null) {
                                ((HnRoomActivity) getActivity()).showBigGift(false);
                            }
                            if (mGiftAnimationControl != null) mGiftAnimationControl.clearData();
                            if (mSeatFragment != null) mSeatFragment.openHeadSvga(false);//关闭座位动画
                        }
                    } else {
                        // isOpen false means shrink the room rather than toggle animations.
                        if (getActivity() == null) return;
                        ((HnRoomActivity) getActivity()).smallRoom();
                    }
                }

                @Override
                public void onClickType(String action) {
                    if (getActivity() == null || mActivity == null) return;
                    switch (action) {
                        case "roomMicEmoji"://上下麦表情
                            judgeLoginReconnect();
                            HnRoomMicEmojiDialog.newInstance(mRoomId)
                                    .show(mActivity.getSupportFragmentManager(), "micEmoji");
                            break;
                        case "clearHeart":
                            CommDialog.newInstance(mActivity)
                                    .setContent("是否一键清空心动值")
                                    .setRightText("确认").setLeftText("取消")
                                    .setClickTwoListener(new CommDialog.TwoSelDialog() {
                                        @Override
                                        public void rightClick() {
                                            if (mRoomBiz != null)
                                                mRoomBiz.resetMicHeartCoin(mRoomId, "-1");
                                        }

                                        @Override
                                        public void leftClick() {

                                        }
                                    }).setTitleHint("清空心动值")
                                    .show();
                            break;
                        case "roomMute"://关闭他人语音和礼物音效
                            setRoomSoundState();
                            break;
                        case "roomVol"://音量
                            showRoomVolDialog();
                            break;
                        case "soundEff"://音效
                            if (!showCanClickTouch()) return;
                            HnRoomSoundEffectDialog.newInstance(mRoomId)
                                    .show(getFragmentManager(), "");
                            break;
                        case "pk":
                            if (mPkFragment == null) return;
                            mPkFragment.showApplyDialog();
                            break;
                        case "redPacket"://发红包
                            LyRedpacketSendActivity.Companion.luncher(mActivity, mRoomId, mRoomBean.getRoom_number());
                            break;
                        case "game"://房间游戏
                            showGameEnterDialog();
                            break;
                        case "earnings"://房间流水
                            HnRoomEarningsActivity.luncher(mActivity, mRoomId, mRoomBean.getUser_role_flg());
                            break;
                        // Nothing is cleared here directly. A ROOM_CLEAR_PUBLIC event is posted
                        // with a message model built like an IM push, with type room_clear_public
                        // and this room id.
                        case "clearPublic": {//清空公屏
                            TtRoomSendMessageModel messageModel = new TtRoomSendMessageModel();
                            // D must be set before getD() is used below, otherwise
                            // setMsg_push_data would run on null.
                            messageModel.setD(new TtRoomSendMessageModel.DBean());

                            HnRoomImMsgEntity roomImMsgEntity = new HnRoomImMsgEntity();
                            roomImMsgEntity.setType("room_clear_public");
                            HnRoomImMsgEntity.DataBean dataBean = new HnRoomImMsgEntity.DataBean();
                            dataBean.setRoom_id(mRoomId);
                            roomImMsgEntity.setData(dataBean);

                            messageModel.getD().setMsg_push_data(roomImMsgEntity);

                            EventBus.getDefault().post(new HnRoomPushConst("ROOM_CLEAR_PUBLIC", messageModel));
                            break;
                        }
                    }
                }
            }).show(mActivity.getSupportFragmentManager(), "moreFun");
        }
    }

    /**
     * 房间游戏入口：许愿瓶先取挖金子信息（NuggetInfo 打开 HnNuggetDialog），金蛋打开砸蛋，网页游戏先取游戏详情（ROOM_GAMES_LIST_DETAIL 打开 HnWebDialog）
     */
    private void showGameEnterDialog() {
        if (mActivity == null || mActivity.isFinishing()) return;
        boolean egg = "Y".equals(mRoomBean.getEgg_open_flg());
        HnRoomGameEnterDialog.Companion.getInstance(mRoomId, egg, false, true, true, false, true, false)
                .setCallBack((event, s2, o) -> {
                    if (HnRoomGameEnterDialog.EVENT_NUGGET.equals(event)) {
                        mNuggetBiz.getNuggetInfo(mRoomId);
                    } else if (HnRoomGameEnterDialog.EVENT_EGG.equals(event)) {
                        HnEggFrenzyDialog.newInstance(mRoomId).show(mActivity.getSupportFragmentManager(), "egg");
                    } else if (HnRoomGameEnterDialog.EVENT_FOREST.equals(event)) {
                        mRoomBiz.getGameDetail("1", mRoomId);
                    } else if (HnRoomGameEnterDialog.EVENT_SPACE_TRAVEL.equals(event)) {
                        mRoomBiz.getGameDetail("3", mRoomId);
                    }
                }).show(mActivity.getSupportFragmentManager());
    }

    private void showRoomVolDialog() {
        // Skips showing while the activity is finishing.
        if (mActivity == null || mActivity.isFinishing()) return;
        HnRoomVolDialog.Companion.getInstance().show(getChildFragmentManager());
    }

    private ZegoMusicPlayer getMusicPlayer() {
        // Caches the player singleton on first use.
        if (mMusicManager == null) {
            mMusicManager = ZegoMusicPlayer.getInstance();
        }
        return mMusicManager;
    }

    /**
     * 点歌
     */

    private void showMusicPlayDialog() {
        if (!showCanClickTouch()) return;
        // Throttle first, so even a rejected activity check still counts as a click.
        if (mActivity == null || mActivity.isFinishing()) return;
        HnMusicHomeDialog.Companion.getInstance().show(getChildFragmentManager());
    }

    /**
     * 字幕
     */
    private void showCamptionDialog() {
        HnRoomCamptionDialog.newInstance(mRoomId).setOnCamptionListener(new HnRoomCamptionDialog.OnCamptionListener() {
            @Override
            public void onSureClick() {

            }
        }).show(getChildFragmentManager(), "camptionDialog");
    }

    /**
     * 获取麦上人
     */

    public synchronized ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> getMicSeatUser() {
        // Fills one shared list, which is cleared on every call. Callers all get the same
        // instance, and the next call rewrites it. Order is host first, then the listed seats,
        // then the boss. The current user is never included, and each entry is copied into a new
        // RoomSeatBean.
        mAllMicUserData.clear();
        if (mHostMessage != null && mHostMessage.haveUser()
                && !HnUserControl.getInstance().isMe(mHostMessage.getUser_id())) {
            mAllMicUserData.add(new TtEnterRoomMessageModel.DBean.RoomSeatBean(
                    mHostMessage.getUser_id(),
                    mHostMessage.getUser_avatar(),
                    mHostMessage.getUser_nickname(),
                    mHostMessage.getRoom_seat_number()
            ));
        }


        List<HnMicSeatVacancy> data = getMicSeatUserData();


        // Set when a listed seat has number "9". In that case mBossMessage is not appended
        // afterwards.
        boolean isHostMic = false;//接口里的老板麦

        for (int i = 0; i < data.size(); i++) {
            // Vacancies without a seat object are skipped.
            if (data.get(i).getSeat() == null) continue;

            if (data.get(i).getSeat().haveUser()
                    && !HnUserControl.getInstance().isMe(data.get(i).getSeat().getUser_id())) {
                if ("9".equals(data.get(i).getSeat().getRoom_seat_number())) {
                    isHostMic = true;
                }
                mAllMicUserData.add(new TtEnterRoomMessageModel.DBean.RoomSeatBean(
                        data.get(i).getSeat().getUser_id(),
                        data.get(i).getSeat().getUser_avatar(),
                        data.get(i).getSeat().getUser_nickname(),
                        data.get(i).getSeat().getRoom_seat_number()
                ));
            }
        }

        if (!isHostMic && mBossMessage != null && mBossMessage.haveUser()
                && !HnUserControl.getInstance().isMe(mBossMessage.getUser_id())) {
            mAllMicUserData.add(new TtEnterRoomMessageModel.DBean.RoomSeatBean(
                    mBossMessage.getUser_id(),
                    mBossMessage.getUser_avatar(),
                    mBossMessage.getUser_nickname(),
                    mBossMessage.getRoom_seat_number()
            ));
        }
        return mAllMicUserData;
    }

    /**
     * 点击主持座位
     */
    private void clickHostSeat() {
        if (mRoomBean == null) return;
        // A user id of "0" counts as an empty host seat. Only empty seats are throttled and
        // restricted to managers.
        if (mHostMessage != null && !"0".equals(mHostMessage.getUser_id())) {
            if (HnUserControl.getInstance().isMe(mHostMessage.getUser_id())) {
                showUserDialog(mHostMessage.getUser_id());
            } else {
                if (TtRoomConstans.userIsOwner(mRoomBean.getUser_role_flg())) {
                    showUserDialog(mHostMessage.getUser_id());
                } else {
                    showUserDialog(mHostMessage.getUser_id());
                }
            }
        } else {
            if (!showCanClickTouch()) return;
            if (TtRoomConstans.userIsManage(mRoomBean.getUser_role_flg())) {
                CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        // Position is read again at confirm time, so the call matches the seat
                        // held when the user confirms. The dialog text was chosen when it was
                        // shown. -1 means no seat, which leads straight to the host seat.
                        // Otherwise setLeaveMicSeat is called with true, matching the "leave to
                        // host seat" text.
                        if (getMineSeatPosition() == -1) {
                            mRoomBiz.setGoToHostSeat(mRoomId);
                        } else {
                            mRoomBiz.setLeaveMicSeat(mRoomId, getMineSeatPosition(), true);
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(HnUiUtils.getString(getMineSeatPosition() == -1
                        ? R.string.if_you_sure_goto_host_seat : R.string.if_you_sure_leave_to_host_seat))
                        .showDialog();
            } else {
                HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.you_is_user_not_have_host_permission));
            }
        }
    }

    private void clickMineHost() {
        // Requires mRoomBean and mHostMessage to be non-null. Every call from this dialog passes
        // seat 0 or "0".
        HnRoomHostMicOperateDialog.newInstance(mRoomBean.getRoom_heart_stat_open_flg(), mHostMessage.getRoom_seat_count_down_duration())
                .setOnItemClickListener(new HnRoomHostMicOperateDialog.OnItemClickListener() {
                    @Override
                    public void onDownHostMic() {
                        CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void rightClick() {
                                mRoomBiz.setLeaveMicSeat(mRoomId, 0);
                            }

                            @Override
                            public void leftClick() {

                            }
                        })
                                .setContent(HnUiUtils.getString(R.string.if_you_sure_leave_host_seat))
                                .showDialog();
                    }

                    @Override
                    public void onClearHeartbeat() {
                        CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void rightClick() {
                                mRoomBiz.resetMicHeartCoin(mRoomId, "0");
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).setContent(getString(R.string.sure_clear_mic_heartbeat)).showDialog();
                    }

                    @Override
                    public void onTimer(boolean isTimer) {
                        if (isTimer) {
                            HnRoomMicTimerDialog.newInstance()
                                    .setOnItemTimeClickListener(new HnRoomMicTimerDialog.OnItemTimeClickListener() {
                                        @Override
                                        public void onClick(int id, String time) {
                                            // Turning the timer on sends the chosen time with "Y".
                                            // Turning it off sends "0" with "N".
                                            mRoomBiz.setMicTimerState(mRoomId, "0", time, "Y");
                                        }
                                    }).show(mActivity.getSupportFragmentManager(), "timer");
                        } else {
                            mRoomBiz.setMicTimerState(mRoomId, "0", "0", "N");
                        }
                    }
                })
                .show(mActivity.getSupportFragmentManager(), "hostMicOperate");
    }

    private void showInputMsgDialog(boolean isInput) {
        // Typed input (isInput true) bypasses the one-second throttle. Other entry points do not.
        if (!isInput)
            if (!showCanClickTouch()) return;
        // The dialog is created once and reused. The current chat data and room id are pushed to
        // it on each show.
        if (mInputDialog == null) {
            initInputDiaolog();
        }
        // Passes the adapter's live list, not a copy, when one exists.
        if (mPublicChatAdapter != null && mPublicChatAdapter.getData() != null)
            mInputDialog.setMsgChatData(mPublicChatAdapter.getData());
        mInputDialog.setRoomId(mRoomId);
        mInputDialog.show(getActivity().getSupportFragmentManager(), "roomInput");
    }

    /**
     * 一秒内不响应重复点击
     */
    private boolean showCanClickTouch() {
        // Accepts a click only if 1000 ms have passed since the last accepted one. A rejected
        // click does not move mClickTime, so accepts at 0 ms, rejects at 400 and 900 ms, and
        // accepts again at 1000 ms. The timestamp is shared by every caller, so a sound-effect tap
        // also blocks the music dialog for one second.
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        } else {
            mClickTime = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * 关闭房间所有声音
     */
    private void setRoomSoundState() {
        // The stored state, defaulting to open, decides the direction. When sound is stored as
        // open, others are muted, otherwise they are unmuted.
        boolean setOpen = HnPrefUtils.getBoolean("ROOM_SOUND_OPEN", true);
        if (setOpen) {
            setOtherMuteState(true);
        } else {
            setOtherMuteState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FrescoExtKt.setControllerDefRes(mIvGift, R.drawable.gif_room_gift_nomarl_s);
        startEggAnimation();
        setSoundLevelUpdate(true);
        // A single banner is not auto-turned. Turning started here is stopped in onPause.
        if (mBannerActivity != null && mBannerData != null && mBannerData.size() > 1)
            mBannerActivity.startTurning();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner turning whether or not it was started.
        if (mBannerActivity != null) mBannerActivity.stopTurning();
        dismissRecommendRoomTip();
        finishAddPublicChatData();
    }

    /**
     * Stops the speaking halos, seat animations and the banner while the screen is hidden. All
     * checks are null-safe, because this can run before the views or helpers exist.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPortraitAnimator != null) {
            mPortraitAnimator.forceStop();
        }

        if (mPortraitBossAnimator != null) {
            mPortraitBossAnimator.forceStop();
        }

        if (mSeatFragment != null) {
            mSeatFragment.forceStopAllAnimations();
        }

        // Re-applies the stored mic flag instead of changing it, so the mic state set before
        // stopping is kept.
        setMineMicOpen(MINE_MIC_OPEN);

        stopEggAnimation();//蛋中结束动画还原

        if (mBannerActivity != null) {
            mBannerActivity.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hands the current public chat list to the shared singleton so another screen can show it.
     * Any exception is caught and dropped, so callers never see a failure here.
     */
    public void finishAddPublicChatData() {
        try {
            if (mPublicChatAdapter != null && mPublicChatAdapter.getData() != null) {
                HnLogUtils.e("", "玩柚房：finishAddPublicChatData ：" + mPublicChatAdapter.getData().size());
                HnRoomPublicChatUtils.getInstance().setPublicData(mPublicChatAdapter.getData());
            }
        }catch (Exception e){
        }
    }

    /**
     * The message buffer is released and listeners are removed here, so nothing posts to this
     * fragment after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgBuffer != null) {
            msgBuffer.release();
        }

        stopPattedStepTwoTimer();
        EventBus.getDefault().unregister(this);
        clearData();

        if (mMusicManager != null) {
            mMusicManager.removeMusicPlayCallback(this);
        }

        if (mTcChatRoomListener != null) {
            mTcChatRoomListener.removeMsgListener();
        }
    }

    /**
     * Each helper is cleared and then set to null. A second call skips what is already released.
     */
    private void clearData() {
        if (mSVGABossSpeak != null) {
            mSVGABossSpeak.stopAnimation(true);
            mSVGABossSpeak.clearAnimation();
        }

        if (mSVGASpeak != null) {
            mSVGASpeak.stopAnimation(true);
            mSVGASpeak.clearAnimation();
        }

        if (mRedpacketAllManager != null) {
            mRedpacketAllManager.clearAllData();
            mRedpacketAllManager = null;
        }

        if (mEnterRoomManager != null) {
            mEnterRoomManager.clearAllData();
            mEnterRoomManager = null;
        }

        if (mRelationManager != null) {
            mRelationManager.clearAllData();
            mRelationManager = null;
        }

        if (mGiftRoomManager != null) {
            mGiftRoomManager.clearAllData();
            mGiftRoomManager = null;
        }

        if (mKnighthoodUpgradManager != null) {
            mKnighthoodUpgradManager.clearAllData();
            mKnighthoodUpgradManager = null;
        }

        if (mGiftAnimationControl != null) {
            mGiftAnimationControl.clearData();
            mGiftAnimationControl = null;
        }

        // Cancelled timers never fire their tick or finish callbacks after teardown.
        if (mHostCountDownTimer != null) {
            mHostCountDownTimer.cancel();
            mHostCountDownTimer = null;
        }

        if (mBossCountDownTimer != null) {
            mBossCountDownTimer.cancel();
            mBossCountDownTimer = null;
        }

        if (mRedpacketCountDownTimer != null) {
            mRedpacketCountDownTimer.cancel();
            mRedpacketCountDownTimer = null;
        }

        if (mSeatFragment != null) {
            // The seat timers are stopped before the seat fragment is removed.
            mSeatFragment.cancelAllTimers();
            // This can run after the state is saved, where a plain commit() would throw
            // IllegalStateException.
            getChildFragmentManager().beginTransaction().remove(mSeatFragment).commitAllowingStateLoss();
            mSeatFragment = null;
        }
    }

    /**
     * 更新步骤名称
     */
    private void upOrDownMicChangeTeamStepName() {
        // Does nothing once the seat fragment has been released.
        if (mSeatFragment != null) {
            mSeatFragment.teamBattlesSetStepName();
        }
    }

    @Override
    public void requesting() {
        mActivity.showDoing("", null);
    }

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

    /**
     * Does nothing until the relation frame, the model and the activity all exist. The manager is
     * built on the first call and reused, so later models go to the same manager.
     */
    private void startRelationAnim(HnRoomIntimacyRelationModel model){
        if(mFlRelationRoom != null && model!=null && mActivity != null){
            if(mRelationManager == null){
                mRelationManager = new HnRoomRelationManager(mActivity,mFlRelationRoom);
            }
            mRelationManager.addAnim(model);
        }
    }

    /**
     * Returns early if the enter info or its push data is null. Any exception inside the try block
     * ends the method with no error, so the later steps are skipped.
     */
    private void setRoomEnterInfo(HnRoomEnterInfoModel infoModel){
        if (infoModel == null||infoModel.getD()==null||infoModel.getD().getMsg_push_dataX()==null) return;
        try {
            // The "join" argument is treated as true when it is absent.
            if(getArguments().getBoolean("join",true)){
                if(mActivity != null && mActivity instanceof HnRoomActivity){
                    ((HnRoomActivity)mActivity).matchImMessage(infoModel.getD().getMsg_push_dataX());
                }
                // The invite popup is only set up when the room names an inviting user.
                if(!TextUtils.isEmpty(mRoomBean.getInviteUserId())){
                    // Runs 1500 ms later, so the seat data may have changed by then. The activity
                    // may also be gone, which is checked first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()){
                                // The host seat is checked first, then the boss seat, then the
                                // other mic seats. Only the first match shows a popup.
                                if(mHostMessage != null && mHostMessage.haveUser() && mRoomBean.getInviteUserId().equals(mHostMessage.getUser_id())){
                                    showInviteUserPop(mIvHost,0);
                                    return;
                                }
                                if(mBossMessage != null && mBossMessage.haveUser() && mRoomBean.getInviteUserId().equals(mBossMessage.getUser_id())){
                                    showInviteUserPop(mIvBossHead,0);
                                    return;
                                }
                                // Seats are looked up by "roomId_userId". For example, room "100"
                                // and user "42" give "100_42".
                                HnRecomRoomViewEvent event = mSeatFragment.getRoomUserMicId(mRoomId+"_"+mRoomBean.getInviteUserId());
                                if(event != null){
                                    // An offset of 0 is used for the host and boss views. Other
                                    // seats use -1 when the seat is on the left and 1 otherwise.
                                    showInviteUserPop(event.getView(), event.isLeft() ? -1 : 1);
                                }
                            }
                        }
                    },1500);
                }
            }
        }catch (Exception e){}
    }

    /**
     * done() runs for every request type, so the loading state always ends. It is skipped only
     * when the activity or the biz object is missing.
     */
    @Override
    public void requestFail(String requestType, int errorCode, String errorMsg) {
        if (mActivity == null || mRoomBiz == null) return;
        mActivity.done();
        if ("RoomGotoHostSeat".equals(requestType)) {//上主持位
            HnToastUtils.showCenterToast(errorMsg);
        } else if ("RoomLeaveMicSeat".equals(requestType)) {//下麦
            HnToastUtils.showCenterToast(errorMsg);
        } else if ("RoomGotoSeat".equals(requestType)) {//上麦位
            // On error 10022 the user is marked as waiting and the wait count is refreshed. The
            // error toast still shows afterwards.
            if(10022 == errorCode){
                mRoomBean.setWait_flg("Y");
                if (mSeatFragment != null) {
                    mSeatFragment.setWaitNumState(mRoomBean.getNew_room_seat_wait_count().getOrdinary()+"",0,mRoomBean.getNew_wait_location());
                }
                setWaitMicNum();
            }
            HnToastUtils.showCenterToast(errorMsg);
        } else if("ActivityBanner".equals(requestType)){//轮播图
            if(mBannerActivity != null){
                mBannerActivity.setVisibility(View.GONE);
            }
        } else if("RoomSendRoomMsg".equals(requestType)){//在线人员点击后的消息
            HnToastUtils.showCenterToast(errorMsg);
        } else if("RoomMicLock".equals(requestType)){//上锁和解锁
            HnToastUtils.showCenterToast(errorMsg);
        } else if("RoomPKInfo".equals(requestType)){//我的队伍没有选择PK

        } else {
            HnToastUtils.showCenterToast(errorMsg);
        }
    }

    /**
     * In an order room nothing happens while the user waits at the boss location. Nothing happens
     * either when the user's seat position is 9. Position -1 opens the waiting or applying flow.
     * Position 0 opens the wait-queue admin dialog. Any other position means leaving the mic.
     */
    private void waitMicSeatButtonClick(){
        if ("order".equals(mRoomBean.getRoom_category()) && TtRoomConstans.isRoomWaitBoss(mRoomBean.getNew_wait_location())) return;
        if (9==getMineSeatPosition()) return;
        if(-1 == getMineSeatPosition()){
            if(mRoomBean.getWait_flg()){//管理等麦
                HnRoomMicRankUserDialog
                        .newInstance(mRoomId,mRoomBean.getRoom_category())
                        .setOnItemClickListener(bean -> {
                            if(bean != null && mRoomBean != null){
                                mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                // The wait location is "ordinary" while waiting and null
                                // otherwise.
                                mRoomBean.setNew_wait_location(mRoomBean.getWait_flg() ? "ordinary" : null);
                                // Integer.parseInt throws NumberFormatException if the wait count
                                // is not a number.
                                mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(bean.getWaitCount()));
                                setWaitMicNum();
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(),"micUserAdmin");
            }else{//用户等麦
                if ("team_battles".equals(mRoomBean.getRoom_category())) {
                    HnRoomTeamApplyMicDialog
                            .newInstance()
                            .setOnItemClickListener(new HnRoomTeamApplyMicDialog.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // The dialog position is sent as the seat number string, for
                                    // example 2 becomes "2".
                                    mRoomBiz.setGoToSeat(mRoomId, position+"");
                                }
                            })
                            .show(mActivity.getSupportFragmentManager(),"roomTeamApply");
                } else if("radio".equals(mRoomBean.getRoom_category())){
                    radioGruadMic();
                } else if ("order".equals(mRoomBean.getRoom_category())) {
                    // Users without a skill get the real-name dialog instead of the apply dialog.
                    if (!HnUserControl.getInstance().haveSkill()) {
                        showRealNameDialog();
                    }else {
                        HnRoomOrderPlayUserApplyOrDownDialog
                                .newInstance(mRoomId, true)
                                .setOnDismissListener(new HnOnDialogDismissListener() {
                                    @Override
                                    public void onDismiss(HnOnDialogDismissBean dismissBean) {
                                        mRoomBean.setNew_wait_location("ordinary");
                                        mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(dismissBean.getWaitCount()));
                                        mRoomBean.setWait_flg("Y");
                                        if (mSeatFragment != null){
                                            mSeatFragment.setWaitNumState(dismissBean.getWaitCount()+"",0,mRoomBean.getNew_wait_location());
                                        }
                                        setWaitMicNum();
                                    }
                                })
                                .show(mActivity.getSupportFragmentManager(), "");
                    }
                } else {
                    // When bound, seat "7" is requested only if the seat list contains a seat
                    // numbered "7". Otherwise a "full" toast is shown and nothing is sent.
                    if(isBiding()){//绑定后判断
                        for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                            TtEnterRoomMessageModel.DBean.RoomSeatBean roomSeatBean = mRoomBean.getRoom_seat().get(i);
                            if (roomSeatBean != null && "7".equals(roomSeatBean.getRoom_seat_number())){
                                mRoomBiz.setGoToSeat(mRoomId,"7");
                                return;
                            }
                        }
                        HnToastUtils.showCenterToast("当前麦位已满");
                    }else{
                        // "-1" is sent as the seat number here.
                        mRoomBiz.setGoToSeat(mRoomId,"-1");
                    }
                }
            }
        }else{
            // Position 0 is the only one that opens the admin queue dialog.
            if(getMineSeatPosition()==0){//等麦管理
                HnRoomMicRankAdminDialog
                        .newInstance(mRoomId,mRoomBean.getRoom_category())
                        .setOnItemClickListener(bean -> {
                            if(bean != null && mRoomBean != null){
                                mRoomBean.setWait_flg("N");
                                mRoomBean.setNew_wait_location(null);
                                mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(bean.getWaitCount()));
                                setWaitMicNum();
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(),"micRankAdmin");
            }else{//下麦
                if ("order".equals(mRoomBean.getRoom_category())){
                    HnRoomOrderPlayUserApplyOrDownDialog
                            .newInstance(mRoomId,false)
                            .setOnDismissListener(new HnOnDialogDismissListener() {
                                @Override
                                public void onDismiss(HnOnDialogDismissBean dismissBean) {
                                    // This branch clears the location to "" and passes it to
                                    // setWaitNumState. The admin branch uses null instead.
                                    mRoomBean.setNew_wait_location("");
                                    mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(dismissBean.getWaitCount()));
                                    mRoomBean.setWait_flg("N");
                                    if (mSeatFragment != null){
                                        mSeatFragment.setWaitNumState(dismissBean.getWaitCount()+"",0,mRoomBean.getNew_wait_location());
                                    }
                                    setWaitMicNum();
                                }
                            })
                            .show(mActivity.getSupportFragmentManager(),"");

                } else {
                    // The user must confirm. Only the right button leaves, and it passes -1 as the
                    // seat.
                    CommDialog
                            .newInstance(mActivity)
                            .setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    mRoomBiz.setLeaveMicSeat(mRoomId, -1,false);
                                }

                                @Override
                                public void leftClick() {

                                }
                            })
                            .setContent(HnUiUtils.getString(R.string.if_you_sure_leave_seat)).showDialog();
                }
            }
        }
    }

    /**
     * The right button leads to skill auth when certification has passed. With flag "R" or "C" it
     * opens the state page instead. Any other flag opens the real-name form.
     */
    private void showRealNameDialog() {
        CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
                if(HnUserControl.getInstance().isCertificationPass()){
                    HnSkillAuthChooseSkillActivity.luncher(mActivity);
                }else{
                    if("R".equals(HnUserControl.getInstance().getUserInfo().getUser_certification_flg())
                            || "C".equals(HnUserControl.getInstance().getUserInfo().getUser_certification_flg()) ){
                        openActivity(HnRealNameStateActivity.class);
                    }else{
                        openActivity(HnRealNameActivity.class);
                    }
                }
            }

            @Override
            public void leftClick() {

            }
        }).setContent("达人资质才能上麦试音哦")
                .setRightText(HnUiUtils.getString(R.string.to_realname))
                .showDialog();
    }

    /**
     * Nothing happens when the room id is empty. When no user holds the host seat, the user gets a
     * toast instead of the dialog.
     */
    private void radioGruadMic(){
        if(!TextUtils.isEmpty(mRoomId)){
            if(mHostMessage != null && mHostMessage.haveUser()){
                HnRoomRadioGuardMicDialog.newInstance(mRoomId,mHostMessage.getUser_id(),"-1",false)
                        .setOnRadioGuardMicClickListener(new HnRoomRadioGuardMicDialog.OnRadioGuardMicClickListener() {
                            @Override
                            public void onClick(int pos, String type) {
                                // The host is checked again because the click comes later and the
                                // host may have left.
                                if(mHostMessage != null && mHostMessage.haveUser()){
                                    if ("Y".equals(type)) {
                                        // Positions 1 and 3 are swapped before sending; all other
                                        // positions pass through unchanged. For example, pos 1
                                        // sends "3" and pos 3 sends "1".
                                        if (pos == 1) {
                                            pos = 3;
                                        } else if (pos == 3) {
                                            pos = 1;
                                        }
                                        mRoomBiz.setGoToSeat(mRoomId,""+pos);
                                    } else {
                                        // A type other than "Y" opens the guard purchase dialog
                                        // instead of requesting the seat.
                                        HnRoomRadioGuardBuyDialog
                                                .newInstance(mRoomId, pos, mHostMessage)
                                                .setOnRadioGuardBuyClickListener(new HnRoomRadioGuardBuyDialog.OnRadioGuardBuyClickListener() {
                                                    @Override
                                                    public void onClick(int guardLv, String micPos) {
                                                        if(mActivity != null&& getActivity() !=null && mFrameMicSeat != null){
                                                            // One success dialog is created and reused for every
                                                            // purchase in this fragment.
                                                            if(mGuardSuccessDialog == null){
                                                                mGuardSuccessDialog = HnRoomGuardSuccessDialog.newInstance();
                                                            }
                                                            mGuardSuccessDialog.setGuardLv(guardLv);
                                                            mGuardSuccessDialog.show(mActivity.getSupportFragmentManager(),"guardSuccess");
                                                            // The success dialog is dismissed after 3000 ms. The
                                                            // post is tied to the mic-seat view, and the
                                                            // activity is checked again before dismissing.
                                                            mFrameMicSeat.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if(mActivity != null&& getActivity() !=null){
                                                                        if(mGuardSuccessDialog != null){
                                                                            mGuardSuccessDialog.dismiss();
                                                                        }
                                                                    }
                                                                }
                                                            },3000);
                                                        }
                                                    }
                                                }).show(mActivity.getSupportFragmentManager(),"roomRadioGuradBuy");
                                    }
                                }else{
                                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.room_not_host));
                                }
                            }
                        }).show(mActivity.getSupportFragmentManager(),"roomRadioGuradMic");
            }else{
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.room_not_host));
            }
        }
    }

    @Override
    public void clickToWaitMicSeat(boolean isRelease) {//点击等麦
        waitMicSeatButtonClick();
    }

    @Override
    public void onGotoMicSeat(String micPos) {
        // Radio rooms go through the guard flow and order rooms through the apply dialog. All
        // other rooms request the given seat directly.
        if (mRoomBean != null && "radio".equals(mRoomBean.getRoom_category())) {
            radioGruadMic();
        }else if ("order".equals(mRoomBean.getRoom_category())){
            HnRoomOrderPlayUserApplyOrDownDialog
                    .newInstance(mRoomId, true)
                    .setOnDismissListener(new HnOnDialogDismissListener() {
                        @Override
                        public void onDismiss(HnOnDialogDismissBean dismissBean) {
                            mRoomBean.setNew_wait_location("ordinary");
                            mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(dismissBean.getWaitCount()));
                            mRoomBean.setWait_flg("Y");
                            if (mSeatFragment != null){
                                mSeatFragment.setWaitNumState(dismissBean.getWaitCount()+"",0,mRoomBean.getNew_wait_location());
                            }
                            setWaitMicNum();
                        }
                    })
                    .show(mActivity.getSupportFragmentManager(),"");
        } else {
            mRoomBiz.setGoToSeat(mRoomId, micPos);
        }
    }

    @Override
    public void onSetMicTimerState(String micPos, String timer_time, String timer_state) {
        mRoomBiz.setMicTimerState(mRoomId,micPos,timer_time,timer_state);
    }

    @Override
    public void onSetMicHeartCoin(String micPos,boolean bResetHeartCoin) {
        if(bResetHeartCoin){//重置值
            mRoomBiz.resetMicHeartCoin(mRoomId,micPos);
        }
    }

    @Override
    public void onSetRoomMicLock(String micPos, String isLock) {
        mRoomBiz.setRoomMicLock(mRoomId, micPos, isLock);
    }

    @Override
    public void onChangeMicSeatNumber(int destMicPos, int srcNum) {
        // Sends the user's current seat position and srcNum as the change request.
        mRoomBiz.setChangeMicSeat(mRoomId, getMineSeatPosition(), srcNum);
    }

    @Override
    public void onSendMicGift(String freeGiftRoomId, String myMicPos, String otherMicPos) {
        // A free-gift room id that is neither empty nor "0" opens a gift dialog aimed at the two
        // mic positions. Otherwise the activity's own gift dialog is used.
        if(!TextUtils.isEmpty(freeGiftRoomId) && !"0".equals(freeGiftRoomId)){
            HnGiftDialog.newInstance(mRoomId,freeGiftRoomId,myMicPos,otherMicPos,null,"SendRoomUser",false,true,"N",false).show(mActivity.getSupportFragmentManager(), "gift");
        }else{
            ((HnRoomActivity)getActivity()).showGiftDialog(mFreeGiftPacketPopShow);
            mFreeGiftPacketPopShow=false;
        }
    }

    @Override
    public void onLeveaMicSeat(int mineSeatPos) {
        mRoomBiz.setLeaveMicSeat(mRoomId, mineSeatPos,false);
    }

    @Override
    public void onShowUserMessageDialig(String userId,boolean showSelectBlind) {
        showUserDialog(userId, showSelectBlind);
    }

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

    /**
     * Only messages for the current room are handled; if no room id is set yet, every message is
     * dropped. A message flagged old_treasure_show "Y" returns before the hot value and totals are
     * touched.
     */
    private void giftMsgShow(HnRoomImGiftMsgEntity.DataBean data, String shijiasongshu) {
        if (TextUtils.isEmpty(mRoomId) || !mRoomId.equals(data.getRoom_id())) {
            return;
        }
        //不遍历收礼人
        if ("Y".equals(data.getOld_treasure_show())) {
            return;
        }
        //房间热度值展示处理
        if (data.getRoom_hot_value() != null && !TextUtils.isEmpty(data.getRoom_hot_value().getRoom_id()) && mRoomId.equals(data.getRoom_hot_value().getRoom_id()) && !TextUtils.isEmpty(data.getRoom_hot_value().getRank_index()) && !TextUtils.isEmpty(data.getRoom_hot_value().getHot_value()))
            changeHomeHotValue("Y", data.getRoom_hot_value());
        // The hot value above is applied even when there are no recipients; everything below needs
        // at least one, because recipient 0 is read directly.
        if (data.getUser_list() == null || data.getUser_list().isEmpty()) {
            return;
        }
        // There are three shapes of message. send_treasure_user plays one animation per gift and
        // adds one combined chat line (type 33). A single recipient only queues the animation and
        // adds no chat line here. Several recipients play one shared effect plus one entry per
        // recipient.
        if ("send_treasure_user".equals(shijiasongshu)) {
            if (data.getGift_list() != null && !data.getGift_list().isEmpty()) {
                for (HnRoomImGiftMsgEntity.DataBean.GiftBean giftBean : data.getGift_list()) {
                    // gift_number must parse as an int; a non-numeric value throws
                    // NumberFormatException, which is not caught in this method.
                    mGiftAnimationControl.loadGift(
                            GiftModel.create(
                                    giftBean.getGift_id(),
                                    giftBean.getGift_name(),
                                    Integer.parseInt(giftBean.getGift_number()),
                                    giftBean.getGift_logo(),
                                    data.getFuser().getUser_id(),
                                    data.getFuser().getUser_nickname(),
                                    data.getFuser().getUser_avatar(),
                                    data.getUser_list().get(0).getUser_nickname(),
                                    data.getUser_list().get(0).getUser_id(),
                                    data,
                                    false,
                                    true));
                    data.setGift_magical_source(giftBean.getGift_magical_source());
                    showGiftAnim(data, data.getUser_list(), data.getFuser(), giftBean.getGift_id(), giftBean.getGift_logo(), giftBean.getGift_name(), giftBean.getGift_source(), giftBean.getGift_mp4_source(), "", giftBean.getSingle_duration());
                }
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(33)
                        .setUserId(data.getFuser().getUser_id())
                        .setUserName(data.getFuser().getUser_nickname())
                        .setUserSex(data.getFuser().getUser_gender())
                        .setUserMicId(data.getUser_list().get(0).getUser_id())
                        .setUserMicName(data.getUser_list().get(0).getUser_nickname())
                        .setGiftList(data.getGift_list())
                        .setTreasureIcon(data.getTreasure_icon())
                        .setTreasureNum(data.getTreasure_number())
                        .setTreasureName(data.getTreasure_name())
                        .build(), null);
            }
        } else if (data.getUser_list().size() == 1) {
            mGiftAnimationControl.loadGift(GiftModel.create(data.getGift_id(), data.getGift_name(),
                    Integer.parseInt(data.getGift_number()), data.getGift_logo(), data.getFuser().getUser_id(),
                    data.getFuser().getUser_nickname(), data.getFuser().getUser_avatar(),
                    data.getUser_list().get(0).getUser_nickname(), data.getUser_list().get(0).getUser_id(),
                    data, true, !TextUtils.isEmpty(data.getTreasure_name()),data.getUser_list().get(0).getIntimacy_relation()));
        } else {

            showGiftAnim(data, data.getUser_list(), data.getFuser(), data.getGift_id(), data.getGift_logo(), data.getGift_name(), data.getGift_source(), data.getGift_mp4_source(), data.getSpecial_gift_json_url(), data.getSingle_duration());
            List<HnRoomPublicChatBean> bean = new ArrayList<>();
            // With a treasure name, the per-recipient lines (type 17) are collected and added as
            // one batch. Otherwise each line (type 6) is added on its own, and the batch passed
            // below stays empty.
            if (!TextUtils.isEmpty(data.getTreasure_name())) {
                for (HnRoomImGiftMsgEntity.DataBean.UserListBean user : data.getUser_list()) {
                    mGiftAnimationControl.loadGift(GiftModel.create(data.getGift_id(), data.getGift_name(),
                            Integer.parseInt(data.getGift_number()), data.getGift_logo(), data.getFuser().getUser_id(),
                            data.getFuser().getUser_nickname(), data.getFuser().getUser_avatar(),
                            user.getUser_nickname(), user.getUser_id(),
                            data, false, true));
                    bean.add(new HnRoomPublicChatBean.Builder().setItemType(17)
                            .setUserId(data.getFuser().getUser_id())
                            .setUserName(data.getFuser().getUser_nickname())
                            .setUserSex(data.getFuser().getUser_gender())
                            .setUserMicId(user.getUser_id())
                            .setUserMicName(user.getUser_nickname())
                            .setGiftNumber(data.getGift_number())
                            .setGiftName(data.getGift_name())
                            .setGiftLogo(data.getGift_logo())
                            .setTreasureIcon(data.getTreasure_icon())
                            .setTreasureNum(data.getTreasure_number())
                            .setTreasureName(data.getTreasure_name())
                            .build());
                }
            } else {
                for (HnRoomImGiftMsgEntity.DataBean.UserListBean user : data.getUser_list()) {
                    mGiftAnimationControl.loadGift(GiftModel.create(data.getGift_id(), data.getGift_name(),
                            Integer.parseInt(data.getGift_number()), data.getGift_logo(), data.getFuser().getUser_id(),
                            data.getFuser().getUser_nickname(), data.getFuser().getUser_avatar(),
                            user.getUser_nickname(), user.getUser_id(),
                            data, false, false, user.getIntimacy_relation()));
                    addPublicChatData(new HnRoomPublicChatBean.Builder().setItemType(6)
                            .setContent(user.getIntimacy_relation())
                            .setUserId(data.getFuser().getUser_id())
                            .setUserName(data.getFuser().getUser_nickname())
                            .setUserSex(data.getFuser().getUser_gender())
                            .setUserMicId(user.getUser_id())
                            .setUserMicName(user.getUser_nickname())
                            .setGiftNumber(data.getGift_number())
                            .setGiftLogo(data.getGift_logo())
                            .setGiftName(data.getGift_name())
                            .build(), null);
                }
            }
            addPublicChatData(null, bean);
            bean.clear();
        }
        // Room totals and the rank avatar are updated for every branch above. An empty top avatar
        // keeps the previous one.
        mRoomBean.setRoom_total_rich(data.getRoom_total_rich());
        if (!TextUtils.isEmpty(data.getWeek_rank_top_avatar())) {
            mRoomBean.setWeek_rank_top_avatar(data.getWeek_rank_top_avatar());
        }

        if (mActivity != null && mRoomBean != null) {
            HnRoomActivity roomActivity = (HnRoomActivity) mActivity;
            roomActivity.updateHeadRank(mRoomBean.getWeek_rank_top_avatar());
        }
        if (data.getRoom_seat() != null && !data.getRoom_seat().isEmpty()) {
            for (HnRoomImGiftMsgEntity.DataBean.RoomSeatBean seatBean : data.getRoom_seat()) {
                // Seat number 0 is treated as the host seat, so its heart value goes to
                // mHostMessage, which is created on first use. A non-numeric seat number throws
                // here and aborts the rest of the update.
                if (Integer.parseInt(seatBean.getRoom_seat_number()) == 0) {
                    if (mHostMessage == null) {
                        mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                    }
                    mHostMessage.setRoom_seat_heart_value(seatBean.getRoom_seat_heart_value());
                    setHostHeart();
                    break;
                }
            }
            if (mSeatFragment != null) {
                mSeatFragment.roomMicSeatHeartCoinGift(data, -1, "0");
            }
        }
        if ("team_battles".equals(mRoomBean.getRoom_category()) && mSeatFragment != null && data.getRoom_team_battles_value() != null) {
            mSeatFragment.teamBattlesValueChange(data.getRoom_team_battles_value());
        }
        if ("friend".equals(mRoomBean.getRoom_category()) && mSeatFragment != null && data.getRoom_friend_hat_info() != null) {
            mSeatFragment.setMicSeatHeartLevel(data.getRoom_friend_hat_info());
        }
        updataMarqueeData();
    }

    private void setCamptionData(TtEnterRoomMessageModel.DBean.NamingUserBean mNamingUserBean) {
        if (mNamingUserBean == null)
            return;
        // A null bean or empty user id leaves the current naming display untouched.
        if (TextUtils.isEmpty(mNamingUserBean.getUser_id())) {
            return;
        } else {
            // User id "0" means there is no naming sponsor, so the avatar is hidden and
            // camptionBean is cleared.
            if ("0".equals(mNamingUserBean.getUser_id())) {
                mIvComption.setVisibility(View.GONE);
                tvNoCamption.setText("暂无冠名");
                camptionBean = null;
            } else {
                FrescoExtKt.setControllerDefUrlNoPlace(mIvComption, mNamingUserBean.getUser_avatar());
                mIvComption.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mNamingUserBean.getUser_nickname())) {
                    // The nickname is cut to its first 3 characters, e.g. "abcdef" becomes
                    // "abc...冠名". Shorter names still get the "..." suffix. An empty nickname
                    // leaves the previous text in place.
                    if (mNamingUserBean.getUser_nickname().length() >= 3) {
                        tvNoCamption.setText(mNamingUserBean.getUser_nickname().substring(0, 3) + "...冠名");
                    } else {
                        tvNoCamption.setText(mNamingUserBean.getUser_nickname() + "...冠名");
                    }
                }

                camptionBean = mNamingUserBean;
            }
        }
    }

    /**
     * 添加聊天室公告
     */
    private void addNotifyAnim(HnRoomNotifyBean bean) {
        // The preference defaults to true, so notices show unless they were turned off. They are
        // only forwarded when the host is HnRoomActivity.
        boolean mRoomNotify = HnPrefUtils.getBoolean("ROOM_NOTIFY_OPEN", true);
        if (!mRoomNotify) return;
        if (getActivity() != null && getActivity() instanceof HnRoomActivity) {
            HnRoomActivity roomActivity = (HnRoomActivity) getActivity();
            roomActivity.addRoomNotifyAnim(bean);
        }
    }

    /**
     * 显示房间内全服广播的banner
     */
    private synchronized void updateBroadCastData(HnBroadCastModel data, String mCurServerTime) {
        // Market builds never show room broadcasts.
        if (HnAppConfigUtil.isMarket()) {
            return;
        }
        // A broadcast needs a user id and the current server time; without either it is ignored.
        if (data == null || TextUtils.isEmpty(data.getUser_id()) || TextUtils.isEmpty(mCurServerTime))
            return;
        try {
            // A non-numeric send_time, server time or duration throws into the catch below, and
            // that broadcast is skipped.
            long mStartShowSendTime = Long.parseLong(data.getSend_time());
            long mCurrentServerTime = Long.parseLong(mCurServerTime);
            //已超过展示时长的播报不再展示
            if (mCurrentServerTime >= mStartShowSendTime + Long.parseLong(data.getDuration())) {
                HnLogUtils.e("", "房间全服广播：ser_time=" + mCurrentServerTime
                        + ",send_time=" + mStartShowSendTime
                        + ",Long.parseLong(model.getDuration())=" + Long.parseLong(data.getDuration()));
                return;
            }
            // The child fragment is created once and then only updated. commitAllowingStateLoss
            // avoids a throw when this runs after the host state has been saved.
            if (mRoomBroadCastFragment == null) {
                mRoomBroadCastFragment = HnRoomBroadCastFragment.Companion.newInstance(data, mCurrentServerTime);
                mRoomBroadCastFragment.setLiveHost(false);
                getChildFragmentManager().beginTransaction().replace(R.id.flBroadCast, mRoomBroadCastFragment,
                        "broadCastFragment").commitAllowingStateLoss();
            } else {
                mRoomBroadCastFragment.updateData(data, mCurrentServerTime);
            }
            mRoomBroadCastFragment.setMCurrentRoomId(mRoomId);
            flBroadCast.setVisibility(View.VISIBLE);
            // This must run after flBroadCast is made visible, because resetViewParams picks the
            // layout from the current visibility.
            resetViewParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置布局参数
     */
    private synchronized void resetViewParams() {
        if (mFramePk == null || flBroadCast == null || mRecyclerMsg == null || mActivity == null) {
            return;
        }
        RelativeLayout.LayoutParams broadCastParams = (RelativeLayout.LayoutParams) flBroadCast.getLayoutParams();
        RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) msgTab.getLayoutParams();
        RelativeLayout.LayoutParams pkParams = (RelativeLayout.LayoutParams) mFramePk.getLayoutParams();
        broadCastParams.leftMargin = HnUtils.dip2px(mActivity, 16);
        broadCastParams.rightMargin = HnUtils.dip2px(mActivity, 75);
        // There are four layouts: PK visible or not, combined with broadcast visible or not. The
        // message tab always sits below the lowest visible block.
        if (mFramePk.getVisibility() == View.VISIBLE) {
            pkParams.addRule(RelativeLayout.BELOW, R.id.mFrameMicSeat);
            //有广播时消息tab在广播之下，否则在pk布局之下
            if (flBroadCast.getVisibility() == View.VISIBLE) {
                broadCastParams.topMargin = HnUtils.dip2px(mActivity, 52);
                tabParams.addRule(RelativeLayout.BELOW, R.id.flBroadCast);
            } else {
                broadCastParams.topMargin = HnUtils.dip2px(mActivity, 8);
                tabParams.addRule(RelativeLayout.BELOW, R.id.flPk);
            }
        } else {
            if (flBroadCast.getVisibility() == View.VISIBLE) {
                broadCastParams.topMargin = HnUtils.dip2px(mActivity, 16);
                broadCastParams.addRule(RelativeLayout.BELOW, R.id.mFrameMicSeat);
                tabParams.addRule(RelativeLayout.BELOW, R.id.flBroadCast);
            } else {
                broadCastParams.topMargin = HnUtils.dip2px(mActivity, 8);
                tabParams.addRule(RelativeLayout.BELOW, R.id.mFrameMicSeat);
            }
        }
        flBroadCast.setLayoutParams(broadCastParams);
        msgTab.setLayoutParams(tabParams);
        mFramePk.setLayoutParams(pkParams);
        try {
            if (mRecyclerMsg != null) {
                boolean isCanScrollUp = mRecyclerMsg.canScrollVertically(1); // 是否还能向下滚动
                // The list only jumps to the newest message while the user has not scrolled it
                // (mRecyclerMsgScroll false) and it is not already at the bottom.
                if (!mRecyclerMsgScroll && isCanScrollUp) mRecyclerMsg.scrollToPosition(mPublicChatAdapter.getDefItemCount() - 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 匹配服务端是以哪种方式推送的消息
     */
    public void matchServerImOrSocketMsg(HnRoomImMsgEntity im) {
        // The Gson instance is created lazily once and reused for every pushed message.
        if (mGson == null) {
            mGson = new Gson();
        }
        // The entity is serialized back to JSON so the shared matcher receives the same raw string
        // form for both IM and socket pushes.
        String res = mGson.toJson(im);
        matchImOrSocketMsg(im.getType(), im, res);
    }

    /**
     * 进房信息请求
     */
    private synchronized void setMineEnterRoomAnim() {
        try {
            // "join" defaults to true, so enter info is requested unless the arguments explicitly
            // set it to false. Missing arguments or any other exception are ignored silently.
            boolean join = getArguments().getBoolean("join", true);
            if (join) {
                mRoomBiz.getRoomEnterInfo(mRoomId, mRoomBean.getInviteUserId());
            }
        } catch (Exception e) {
        }
    }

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
        } else if (HnConstants.RoomImMsg.LAST_MONTH_SUPER_USER_ONLINE.equals(subtype)) {//上月超级富豪上线：全屏通知排队播放
            HnFullNotifyView.get().addQueue(new Gson().fromJson(o.toString(), HnFullNotifyModel.class).getData());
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
            // The host seat (0) and the boss seat (9) are not among the ordinary seats; their
            // holders come from the host and boss messages.
            List<HnMicSeatVacancy> seats = getMicSeatUserData();
            TtEnterRoomMessageModel.DBean.RoomSeatBean holder = index < 0 ? mHostMessage
                    : index < seats.size() ? seats.get(index).getSeat() : mBossMessage;
            if (holder != null && HnUserControl.getInstance().isMe(holder.getUser_id())) {//是我自己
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
                // Without a PK fragment (the room came in as the PK ended) the message's own data
                // serves.
                HnRoomImPkEntity.DataBean dataBean = mPkFragment != null ? mPkFragment.getMessage() : entity.getData();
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

    /**
     * 更改房间热度值
     * @param room_hot_value
     */
    public void changeRoomHotValue(String room_hot_value) {
        // An empty value is ignored so the label keeps its previous text.
        if(tvRoomHotValue != null && !TextUtils.isEmpty(room_hot_value)) {
            tvRoomHotValue.setText(room_hot_value + "");
        }
    }

    /**
     * Applied only when result is exactly "Y". The hot info is created if absent, otherwise
     * updated in place, and the label shows the room bean's combined value.
     */
    private void changeHomeHotValue(String result, TtEnterRoomMessageModel.DBean.RoomHotInfoBean roomHotInfoBean) {
        if("Y".equals(result) && roomHotInfoBean != null) {
            if(mRoomBean != null) {
                if(mRoomBean.getRoom_hot_info() == null) {
                    mRoomBean.setRoom_hot_info(new TtEnterRoomMessageModel.DBean.RoomHotInfoBean(roomHotInfoBean.getRank_index(),roomHotInfoBean.getHot_value()));
                }else {
                    mRoomBean.getRoom_hot_info().setHot_value(roomHotInfoBean.getHot_value());
                    mRoomBean.getRoom_hot_info().setRank_index(roomHotInfoBean.getRank_index());
                }
                if(tvRoomHotValue != null){
                    tvRoomHotValue.setText(mRoomBean.getRoomHotInfoValue());
                }
            }
        }
    }

    /**
     * pk同意啦
     * @param acceptPkInviteModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreePkInvite(HnAcceptPkInviteModel acceptPkInviteModel) {
        // Starting the PK also consumes one pending invite from the badge count.
        startPkMessage(acceptPkInviteModel.getD());
        showPkInviteNum(false);
    }

    private void startPkMessage(HnRoomImPkEntity.DataBean message) {
        mRoomPkId = message.getRoom_pk_id();
        // The child fragment is created once and later messages only update it. mRoomBean must be
        // non-null on this first call.
        if(mPkFragment == null) {
            mPkFragment = HnPkNowFragment.newInstence(message,mHostMessage,mRoomId,mRoomBean.getRoom_name(),mRoomBean.getRoom_cover());
            getChildFragmentManager().beginTransaction().replace(R.id.flPk,mPkFragment,"mPkFrameLayout").commitAllowingStateLoss();
        }else {
            mPkFragment.setMessage(message);
        }
        // Layout reset and joining the PK voice room happen only when the panel turns visible, so
        // repeated PK messages do not rejoin. Only an exact "N" skips the voice join.
        if(mFramePk.getVisibility() != View.VISIBLE) {
            mFramePk.setVisibility(View.VISIBLE);
            resetViewParams();
            //开启PK连麦配置
            if(!"N".equals(message.getPk_voice_flg())){
                TtZegoInit.getInstance().setLoginMultiRoom(message.getPk_room_id());
            }

        }

    }

    /**
     * Only hides the panel and keeps mPkFragment, so the next startPkMessage reuses it and rejoins
     * voice because the frame is hidden again.
     */
    private void removePkView() {
        if(mFramePk.getVisibility() == View.VISIBLE) {
            mFramePk.setVisibility(View.GONE);
        }

    }

    /**
     * PK进度变化
     * @param showStep
     */
    public void setPKStepChange(int showStep) {
        // Progress is forwarded only while the PK panel is shown.
        if(mPkFragment != null && mFramePk != null && mFramePk.getVisibility() == View.VISIBLE) {
            mPkFragment.setHeartStep(showStep);
        }
    }

    /**
     * True shows the stored count plus one without storing it. False decrements and hides both
     * views once the count drops below zero. Example: count 2 then false shows "1"; count 0 then
     * false resets to 0 and hides.
     */
    private void showPkInviteNum(boolean flg) {
        if(flg) {
            if(mIvPkInvite != null) {
                mIvPkInvite.setVisibility(View.VISIBLE);
            }
            if(mRoomPkInviteNum < 0) {
                mRoomPkInviteNum = 0;
            }
            if(mTvPkInviteNum != null) {
                mTvPkInviteNum.setVisibility(View.VISIBLE);
                mTvPkInviteNum.setText((mRoomPkInviteNum + 1) + "");
            }
        }else {
            if(mTvPkInviteNum != null) {
                if(--mRoomPkInviteNum < 0) {
                    mRoomPkInviteNum = 0;
                    mTvPkInviteNum.setVisibility(View.GONE);
                    mIvPkInvite.setVisibility(View.GONE);
                }else {
                    mIvPkInvite.setVisibility(View.VISIBLE);
                    mTvPkInviteNum.setVisibility(View.VISIBLE);
                    mTvPkInviteNum.setText("" + mRoomPkInviteNum);
                }
            }
        }

    }

    /**
     * 房间游戏飘屏
     */
    private synchronized void gameRewardNotify(HnRoomGameRewardBean.DataBean data) {
        // Differs from gameRewardScrollNotify only in the notify type string; both post the same
        // chat item type 42.
        if(data != null) {
            addNotifyAnim(new HnRoomNotifyBean("Notify_GameReward", data.getFloatUrl(), data.getFloatText(), data.getConversationText(),data.getShowParam()));
            if(HnAppConfigUtil.isCanChowPublicSuper()){
                List<HnRoomPublicChatBean> chatList = new ArrayList<>();
                chatList.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(42)
                        .setFloatUrl(data.getFloatUrl())
                        .setFloatText(data.getFloatText())
                        .setConversationText(data.getConversationText())
                        .build());
                // chatList is cleared right after this call, so addPublicChatData must not keep a
                // reference to it.
                addPublicChatData(null, chatList);
                chatList.clear();
            }
        }
    }

    /**
     * 房间游戏飘屏-滚动
     */
    private synchronized void gameRewardScrollNotify(HnRoomGameRewardBean.DataBean data) {
        if(data != null) {
            addNotifyAnim(new HnRoomNotifyBean("scroll_show_notify", data.getFloatUrl(), data.getFloatText(), data.getConversationText(),data.getShowParam()));
            if(HnAppConfigUtil.isCanChowPublicSuper()){
                List<HnRoomPublicChatBean> chatList = new ArrayList<>();
                chatList.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(42)
                        .setFloatUrl(data.getFloatUrl())
                        .setFloatText(data.getFloatText())
                        .setConversationText(data.getConversationText())
                        .build());
                // chatList is cleared right after this call, so addPublicChatData must not keep a
                // reference to it.
                addPublicChatData(null, chatList);
                chatList.clear();
            }
        }
    }

    /**
     * A null recipient list means nothing is shown. A non-empty treasure name selects the treasure
     * branch, otherwise the plain gift branch is used.
     */
    private void sendSuperGift(HnRoomImMsgEntity superImMsg) {
        if(superImMsg.getData().getUser_list() == null) {
            return;
        }
        List<HnRoomPublicChatBean> chatList = new ArrayList<>();
        if(!TextUtils.isEmpty(superImMsg.getData().getTreasure_name())) {
            for(HnRoomImMsgEntity.DataBean.UserListBean userListBean : superImMsg.getData().getUser_list()) {
                // Each recipient gets two notify animations in the treasure branch, the box gift
                // one and the treasure chest one.
                addNotifyAnim(new HnRoomNotifyBean("boxGiftRoom", superImMsg.getData().getFuser().getUser_nickname(),
                        superImMsg.getData().getFuser().getUser_avatar(),
                        userListBean.getUser_nickname(), superImMsg.getData().getGift_name(),
                        superImMsg.getData().getGift_logo(), superImMsg.getData().getGift_number(),
                        superImMsg.getData().getGift_coin(), superImMsg.getData().getTreasure_icon(),
                        superImMsg.getData().getTreasure_number()));
                chatList.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(17)
                        .setUserId(superImMsg.getData().getFuser().getUser_id())
                        .setUserName(superImMsg.getData().getFuser().getUser_nickname())
                        .setUserSex(superImMsg.getData().getFuser().getUser_gender())
                        .setUserMicId(userListBean.getUser_id())
                        .setUserMicName(userListBean.getUser_nickname())
                        .setContent("官方公告：")
                        .setGiftNumber(superImMsg.getData().getGift_number())
                        .setGiftLogo(superImMsg.getData().getGift_logo())
                        .setGiftName(superImMsg.getData().getGift_name())
                        .setTreasureIcon(superImMsg.getData().getTreasure_icon())
                        .setTreasureNum(superImMsg.getData().getTreasure_number())
                        .setTreasureName(superImMsg.getData().getTreasure_name())
                        .build());
                addNotifyAnim(new HnRoomNotifyBean("TreasureChest", superImMsg.getData().getFuser().getUser_nickname(),
                        userListBean.getUser_nickname(), superImMsg.getData().getGift_name(),
                        superImMsg.getData().getGift_logo(), superImMsg.getData().getGift_number(),
                        superImMsg.getData().getTreasure_name(), superImMsg.getData().getTreasure_number(),0));

            }
        }else {
            for(HnRoomImMsgEntity.DataBean.UserListBean userListBean : superImMsg.getData().getUser_list()) {
                // Gifts sent in this room use the variant without a room id; gifts from other
                // rooms also pass their room id. mRoomId must be non-null here.
                if(mRoomId.equals(superImMsg.getData().getRoom_id())) {
                    addNotifyAnim(new HnRoomNotifyBean("giftAllRoom", superImMsg.getData().getFuser().getUser_nickname(),
                            superImMsg.getData().getFuser().getUser_avatar(),
                            userListBean.getUser_nickname(), superImMsg.getData().getGift_name(),
                            superImMsg.getData().getGift_logo(), superImMsg.getData().getGift_number(),
                            superImMsg.getData().getGift_coin(), superImMsg.getData().getSend_gift_text(),
                            false));
                }else {
                    addNotifyAnim(new HnRoomNotifyBean("giftAllRoom", superImMsg.getData().getFuser().getUser_nickname(),
                            superImMsg.getData().getFuser().getUser_avatar(),
                            userListBean.getUser_nickname(), superImMsg.getData().getGift_name(),
                            superImMsg.getData().getGift_logo(), superImMsg.getData().getGift_number(),
                            superImMsg.getData().getGift_coin(),superImMsg.getData().getRoom_id(), superImMsg.getData().getSend_gift_text(),
                            false));
                }
                chatList.add(new HnRoomPublicChatBean.Builder()
                        .setItemType(8)
                        .setUserId(superImMsg.getData().getFuser().getUser_id())
                        .setUserName(superImMsg.getData().getFuser().getUser_nickname())
                        .setUserSex(superImMsg.getData().getFuser().getUser_gender())
                        .setUserMicId(userListBean.getUser_id())
                        .setUserMicName(userListBean.getUser_nickname())
                        .setGiftNumber(superImMsg.getData().getGift_number())
                        .setGiftCoin(superImMsg.getData().getGift_coin())
                        .setGiftName(superImMsg.getData().getGift_name())
                        .setSend_gift_text(superImMsg.getData().getSend_gift_text())
                        .build());
            }
        }
        // Notify animations always play, but the chat entries are posted only when the config
        // allows; the list is cleared right after, so addPublicChatData must not keep a reference
        // to it.
        if(HnAppConfigUtil.isCanChowPublicSuper()) {
            addPublicChatData(null, chatList);
        }
        chatList.clear();
    }

    /**
     * 上麦表情
     */
    private void loadHostEmoji() {
        // Nothing plays without a seated user or a queued emoji id.
        if(mHostMessage == null ||
                TextUtils.isEmpty(mHostMessage.getUser_id()) ||
                mHostMessage.getEmojiEmojiIds().size() == 0) {
            return;
        }

        loadGifEmoji(mIvMicHostEmoji,(String) mHostMessage.getEmojiEmojiIds().get(0),new HnGifListener() {

            @Override
            public void gifPlayComplete(GifImageView v,int sourceId) {
                if(mIvMicHostEmoji != null) {
                    mIvMicHostEmoji.setVisibility(View.GONE);
                }

                // If the seat has emptied meanwhile, the remaining ids stay queued and are not
                // played.
                if(!mHostMessage.haveUser()) {
                    return;
                }

                // The played id stays at the head of the list until here, so the next call always
                // plays index 0.
                if(mHostMessage.getEmojiEmojiIds().size() > 0) {
                    mHostMessage.getEmojiEmojiIds().remove(0);
                }

                if(mHostMessage.getEmojiEmojiIds() != null && mHostMessage.getEmojiEmojiIds().size() > 0) {
                    loadHostEmoji();
                }
            }

        });

    }

    /**
     * 上麦表情
     */
    private void loadBossEmoji() {
        // Nothing plays without a seated user or a queued emoji id.
        if(mBossMessage == null ||
                TextUtils.isEmpty(mBossMessage.getUser_id()) ||
                mBossMessage.getEmojiEmojiIds().size() == 0) {
            return;
        }

        loadGifEmoji(mIvBossMicEmoji,(String) mBossMessage.getEmojiEmojiIds().get(0),new HnGifListener() {

            @Override
            public void gifPlayComplete(GifImageView v,int sourceId) {
                if(mIvBossMicEmoji != null) {
                    mIvBossMicEmoji.setVisibility(View.GONE);
                }

                // If the seat has emptied meanwhile, the remaining ids stay queued and are not
                // played.
                if(!mBossMessage.haveUser()) {
                    return;
                }

                // The played id stays at the head of the list until here, so the next call always
                // plays index 0.
                if(mBossMessage.getEmojiEmojiIds().size() > 0) {
                    mBossMessage.getEmojiEmojiIds().remove(0);
                }

                if(mBossMessage.getEmojiEmojiIds() != null && mBossMessage.getEmojiEmojiIds().size() > 0) {
                    loadBossEmoji();
                }
            }

        });
    }

    private synchronized void loadGifEmoji(GifImageView img, String gifId,HnGifListener listener) {
        try {
            // Any exception in this block is swallowed without calling the listener, so that
            // seat's emoji queue stops advancing until loadHostEmoji or loadBossEmoji is called
            // again.
            HnEmojiDownBean gifFilePath = (HnEmojiDownBean) Hawk.get("emoji_id_" + gifId);
            File gifFile = new File(gifFilePath.getEmojiSourcePath());
            // A missing file reports completion at once, so the caller drops this id and moves on
            // to the next one.
            if (!gifFile.exists()) {
                if (listener != null) {
                    listener.gifPlayComplete(img, 0);
                }
                return;
            }

            GifDrawable gifFromResource = new GifDrawable(gifFilePath.getEmojiSourcePath());
            img.setVisibility(View.VISIBLE);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img.setImageDrawable(gifFromResource);
            // 表情播放3秒后结束
            img.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gifFromResource != null) gifFromResource.stop();
                    if (listener != null) {
                        listener.gifPlayComplete(img, 0);
                    }
                    if (gifFromResource != null && gifFromResource.isRecycled()) {
                        gifFromResource.recycle();
                    }
                }

            }, 3000);
        }catch (Exception e){

        }
    }

    /**
     * playFlg is a JSON array of scrawl points; an empty string returns before any parsing.
     */
    private synchronized void setScrawlGift(String playFlg, String userId, HnRoomImGiftMsgEntity.DataBean giftBean) {
        if (TextUtils.isEmpty(playFlg)) {
            return;
        }
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            // Malformed JSON throws and lands in the catch below, so nothing is drawn; an empty or
            // null list returns without loading images.
            ArrayList<HnGiftScrawlSendBean> drawGift = mGson.fromJson(playFlg, new TypeToken<ArrayList<HnGiftScrawlSendBean>>() {
            }.getType());
            if (drawGift == null || drawGift.size() == 0) {
                return;
            }
            List<GraffitiPosition> mPointData = new ArrayList<>();
            // The callback runs later, so mPointData is filled inside it. drawGift is cleared on
            // both success and error once it has been used.
            HnGetBitmapControl.putImgs(mActivity, drawGift, new HnGetBitmapControl.UploadCallback() {
                @Override
                public void onSuccess(HashMap<String, Bitmap> bitmapList) {
                    // 按发送方画布尺寸换算到当前屏幕坐标
                    for (int z = 0; z < drawGift.size(); z++) {
                        // Every point is scaled by the first entry's canvas size, not its own, so
                        // all points must come from one canvas. Example: x 270 on a 540-wide
                        // sender canvas with mScreenW 1080 gives 540.
                        mPointData.add(z, new GraffitiPosition(drawGift.get(z).getX() * mScreenW / drawGift.get(0).getW(), drawGift.get(z).getY() * mScreenH / drawGift.get(0).getH(), new HnGiftEvent(drawGift.get(z).getModel().getGift_id(), drawGift.get(z).getModel().getGift_coin(), drawGift.get(z).getModel().getGift_logo()), 0));
                    }
                    // The fragment may be detached by the time images arrive; the cast requires
                    // the host to be HnRoomActivity.
                    if (getActivity() != null) {
                        ((HnRoomActivity) getActivity()).addRoomBigAnim(new HnBigGiftBean(userId, true, mPointData, bitmapList, giftBean));
                    }
                    if (drawGift != null) {
                        drawGift.clear();
                    }
                }

                @Override
                public void onError(String msg) {
                    if (drawGift != null) {
                        drawGift.clear();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The branches are checked in a fixed order: mp4, then scrawl, then svga, then small gift, and
     * the first one that matches returns. The method is synchronized so that two gift messages
     * never build their animations at the same time.
     */
    private synchronized void showGiftAnim(HnRoomImGiftMsgEntity.DataBean giftMessageData,
                                           final List<HnRoomImGiftMsgEntity.DataBean.UserListBean> userListData,
                                           final HnRoomImGiftMsgEntity.DataBean.FuserBean userData,
                                           final String giftId, final String giftIconUrl,
                                           final String giftName,
                                           final String svgaGiftNumber, final String mp4GiftNumber,
                                           final String scrawlGiftNumber, int giftCount) {
        try {
            if (!mRoomAnimOpen) {
                //房间关闭了礼物动画
                return;
            }

            // The mp4 check runs before the scrawl and svga checks, so a gift with both an mp4 and
            // an svga path always plays as mp4. The svga path still goes into the bean.
            if (!TextUtils.isEmpty(mp4GiftNumber) && mp4GiftNumber.endsWith(".mp4") && getActivity() != null) {
                //大礼物
                HnBigGiftBean bigGiftBean = new HnBigGiftBean(
                        //礼物赠送者id
                        (userData != null) ? userData.getUser_id() : "",
                        //礼物id
                        giftId,
                        //接收者id
                        "",
                        //礼物路径
                        svgaGiftNumber,
                        //礼物名字
                        giftName,
                        //赠送者名称
                        (userData != null) ? userData.getUser_nickname() : "",
                        //接收者名称
                        "",
                        //礼物数量
                        giftCount,
                        //礼物信息
                        giftMessageData);
                bigGiftBean.setBigGiftUrlMp4(mp4GiftNumber);
                ((HnRoomActivity) getActivity()).addRoomBigAnim(bigGiftBean);
                return;
            }
            //当前是真机设备才显示涂鸦礼物
            if (!TextUtils.isEmpty(scrawlGiftNumber) &&
                    !HnPrefUtils.getBoolean("DEVICE_NOT_REAL", false)) {
                //涂鸦礼物
                OkGo.get(scrawlGiftNumber)
                        .execute(new JsonCallback<String>() {
                            @Override
                            public void onRequestSuccess(String result, String msg) {
                                // This runs after the request completes, when the fragment may
                                // already be detached, so it stops if there is no activity or no
                                // result.
                                if (mActivity == null || TextUtils.isEmpty(result)) {
                                    return;
                                }
                                setScrawlGift(result, userData.getUser_id(),
                                        giftMessageData);
                            }

                            @Override
                            public void onRequestFailure(int errCode, String msg) {
                            }
                        });
                // A scrawl gift ends here even if the request later fails or returns empty, so it
                // never falls back to the svga or small-gift animation.
                return;
            }
            //宝箱礼物不播放svga，按小礼物处理
            if (!TextUtils.isEmpty(svgaGiftNumber) && svgaGiftNumber.endsWith(".svga")
                    && (giftMessageData.getTreasure_name() == null
                    || !giftMessageData.getTreasure_name().contains("宝箱"))) {
                //动态礼物
                if (svgaGiftNumber.endsWith(".svga")) {
                    if (getActivity() == null) {
                        return;
                    }
                    HnBigGiftBean bigGiftBean = new HnBigGiftBean(
                            //礼物赠送者id
                            (userData != null) ? userData.getUser_id() : "",
                            //礼物id
                            giftId,
                            //接收者id
                            "",
                            //礼物路径
                            svgaGiftNumber,
                            //礼物名字
                            giftName,
                            //赠送者名称
                            (userData != null) ? userData.getUser_nickname() : "",
                            //接收者名称
                            "",
                            //礼物数量
                            giftCount,
                            //礼物信息
                            giftMessageData);
                    bigGiftBean.setBigGiftUrlMp4(mp4GiftNumber);
                    ((HnRoomActivity) getActivity()).addRoomBigAnim(bigGiftBean);
                }
                return;
            }
            //小礼物
            //麦位用户
            List<HnMicSeatVacancy> seatList = getMicSeatUserData();
            //赠送者位置
            TtSmallRoomGiftBean sendBespokeGiftBean = new TtSmallRoomGiftBean(-1, -1);
            //判断是否是房主赠送礼物
            if (mHostMessage != null && !"0".equals(mHostMessage.getUser_id()) &&
                    userData.getUser_id().equals(mHostMessage.getUser_id())) {
                sendBespokeGiftBean.setSendX(mHostLocation[0]);
                sendBespokeGiftBean.setSendY(mHostLocation[1]);
            }
            //判断是否是管理赠送礼物
            else if (mBossMessage != null && !"0".equals(mBossMessage.getUser_id()) &&
                    userData.getUser_id().equals(mBossMessage.getUser_id())) {
                sendBespokeGiftBean.setSendX(mBossLocation[0]);
                sendBespokeGiftBean.setSendY(mBossLocation[1]);
            } else {
                if (getMicSeatUserLocationData() == null) {
                    return;
                }
                // Index i is used in both the seat list and the location list, so both lists must
                // hold the seats in the same order and be at least equally long.
                for (int i = 0; i < seatList.size(); i++) {
                    if (userData.getUser_id().equals(seatList.get(i).getSeat().getUser_id())) {
                        sendBespokeGiftBean.setSendX(getMicSeatUserLocationData().get(i).getX());
                        sendBespokeGiftBean.setSendY(getMicSeatUserLocationData().get(i).getY());
                        break;
                    }
                }
            }

            //用于接受礼物角色播放的礼物动画
            List<TtSmallRoomGiftBean> giftBeans = new ArrayList<>();
            // Each receiver is matched to the host, then the boss, then the mic seats. A receiver
            // found nowhere gets no entry. A receiver whose id matches several seats gets one
            // entry per seat, because the seat loop below has no break.
            for (HnRoomImGiftMsgEntity.DataBean.UserListBean teamData : userListData) {
                //添加消息对应的麦位信息
                //判断是否是房主接收礼物
                if (mHostMessage != null && !"0".equals(mHostMessage.getUser_id()) &&
                        teamData.getUser_id().equals(mHostMessage.getUser_id())) {
                    if (sendBespokeGiftBean.getSendX() > 0) {
                        giftBeans.add(new TtSmallRoomGiftBean(
                                giftIconUrl,
                                mHostLocation[0], mHostLocation[1],
                                sendBespokeGiftBean.getSendX(),
                                sendBespokeGiftBean.getSendY()));
                    } else {
                        giftBeans.add(new TtSmallRoomGiftBean(
                                giftIconUrl,
                                mHostLocation[0], mHostLocation[1],
                                -1, -1));
                    }
                }
                //判断是否是管理接收礼物
                else if (mBossMessage != null && !"0".equals(mBossMessage.getUser_id()) &&
                        teamData.getUser_id().equals(mBossMessage.getUser_id())) {
                    if (sendBespokeGiftBean.getSendX() > 0) {
                        giftBeans.add(new TtSmallRoomGiftBean(
                                giftIconUrl,
                                mBossLocation[0], mBossLocation[1],
                                sendBespokeGiftBean.getSendX(),
                                sendBespokeGiftBean.getSendY()));
                    } else {
                        giftBeans.add(new TtSmallRoomGiftBean(
                                giftIconUrl,
                                mBossLocation[0], mBossLocation[1],
                                -1, -1));
                    }
                } else {
                    //是麦位的具体那个位置兑现相对父类坐标系的坐标
                    if (getMicSeatUserLocationData() == null) {
                        // Returning here also drops the entries already collected for earlier
                        // receivers, so nothing is shown for this gift.
                        return;
                    }
                    for (int i = 0; i < seatList.size(); i++) {
                        if (teamData.getUser_id().equals(seatList.get(i).getSeat().getUser_id())) {
                            if (sendBespokeGiftBean.getSendX() > 0) {
                                giftBeans.add(new TtSmallRoomGiftBean(
                                        giftIconUrl,
                                        getMicSeatUserLocationData().get(i).getX(),
                                        getMicSeatUserLocationData().get(i).getY(),
                                        sendBespokeGiftBean.getSendX(),
                                        sendBespokeGiftBean.getSendY()));
                            } else {
                                giftBeans.add(new TtSmallRoomGiftBean(
                                        giftIconUrl,
                                        getMicSeatUserLocationData().get(i).getX(),
                                        getMicSeatUserLocationData().get(i).getY(),
                                        -1, -1));
                            }
                        }
                    }
                }
            }

            // A batch is queued only if at least one receiver was placed on screen.
            if (giftBeans.size() > 0) {
                mGiftRoomManager.addGiftMsg(giftBeans, userData.getUser_id());
            }
        } catch (Exception e) {
            // Any exception in building the animation is caught and logged with an empty message,
            // so that gift is simply not shown.
            HnLogUtils.e("");
        }
    }

    /**
     * 送礼物回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(HnRoomImGiftMsgEntity.DataBean bean) {
        if (getActivity() == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        // Only gifts with a magical source are handled here. Their effect plays on each receiver's
        // seat, not as a flight.
        if (TextUtils.isEmpty(bean.getGift_magical_source())) {
            return;
        }
        final List<HnRoomImGiftMsgEntity.DataBean.UserListBean> countlist = bean.getUser_list();
        for (HnRoomImGiftMsgEntity.DataBean.UserListBean userListBean : countlist) {
            // Seat number 0 is the host and 9 is the boss. Any other positive number n is the mic
            // seat at index n - 1, so seat 3 goes to index 2. Negative numbers are ignored.
            if (userListBean.getRoom_seat_number() == 0) {
                //显示在房主
                if (mHostMessage != null) {
                    // URLs are appended to the seat's list, so several magical gifts for one seat
                    // are all kept for showMagicalGif to play.
                    mHostMessage.getMagicalUrls().add(bean.getGift_magical_source());
                    showMagicalGif(true);
                }
            } else if (userListBean.getRoom_seat_number() == 9) {
                //管理位置个展示幻影播放
                if (mBossMessage != null) {
                    mBossMessage.getMagicalUrls().add(bean.getGift_magical_source());
                    showMagicalGif(false);
                }
            } else if (userListBean.getRoom_seat_number() > 0) {
                if (mSeatFragment != null) {
                    //麦上播放礼物动画
                    mSeatFragment.roomMicSeatMagical(bean.getGift_magical_source(),
                            userListBean.getRoom_seat_number() - 1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(EventBusBean bean) {
        if (HnConstants.EventBus.Network_Change_Hint.equals(bean.getType())) {
            if (getActivity() != null) {
                ((HnRoomActivity) getActivity()).
                        setImConnectState(HnNetworkUtils.NetworkType.NETWORK_NO == HnNetworkUtils.getNetworkType() ? 2 : 0);
            }

        } else if ("room_heart_reconnect_im".equals(bean.getType())) {
            //判断是否重新登录
            judgeLoginReconnect();
        } else if ("Change_HeadWear_Success".equals(bean.getType())) {
            //更换头像框
            //房主
            if (getMineSeatPosition() == 0) {
                mHostMessage.setUser_avatar_frame(HnUserControl.getInstance().getUserInfo().getUser_avatar_frame());
                mHostMessage.setUser_frame_source(HnUserControl.getInstance().getUserInfo().getUser_frame_source());
                //SVGA
                mHostMessage.setUser_avatar_frame_svga(HnUserControl.getInstance().getUserInfo().getUser_avatar_frame_svga());
                if (mIvHeadWear != null) {
                    // The frame view is hidden and its cached image cleared only when both the
                    // static frame and the svga frame are empty.
                    if (TextUtils.isEmpty(mHostMessage.getUser_frame_source())
                            && TextUtils.isEmpty(mHostMessage.getUser_avatar_frame_svga())) {
                        mIvHeadWear.setVisibility(View.GONE);
                        mIvHeadWear.clearFrescoCacheUrl();
                    } else {
                        mIvHeadWear.setVisibility(View.VISIBLE);
                        // The host frame svga goes through CommonUtil before loading, while the
                        // boss frame below passes its svga value unchanged.
                        mIvHeadWear.loadUrl(mHostMessage.getUser_frame_source(),
                                CommonUtil.getCompleteUserAvatarFrameSvga(mHostMessage.getUser_avatar_frame_svga()));
                    }
                }
            }
            //管理
            if (getMineSeatPosition() == 9) {
                // Without boss seat data the whole event is dropped.
                if (mBossMessage == null) {
                    return;
                }
                mBossMessage.setUser_avatar_frame(HnUserControl.getInstance().getUserInfo().getUser_avatar_frame());
                mBossMessage.setUser_frame_source(HnUserControl.getInstance().getUserInfo().getUser_frame_source());
                if (mIvBossHeadWear != null) {
                    if (TextUtils.isEmpty(mBossMessage.getUser_frame_source())
                            && TextUtils.isEmpty(mBossMessage.getUser_avatar_frame_svga())) {
                        mIvBossHeadWear.setVisibility(View.GONE);
                        mIvBossHeadWear.clearFrescoCacheUrl();
                    } else {
                        mIvBossHeadWear.setVisibility(View.VISIBLE);
                        mIvBossHeadWear.loadUrl(mBossMessage.getUser_frame_source(),
                                mBossMessage.getUser_avatar_frame_svga());
                    }
                }
            } else if (getMineSeatPosition() > 0) {
                //麦位
                if (mSeatFragment != null) {
                    // Only the avatar frame is passed for this seat. The other two arguments are
                    // null.
                    mSeatFragment.roomMicSeatUserMessageChange(null,
                            getMineSeatPosition() - 1,
                            HnUserControl.getInstance().getUserInfo().getUser_avatar_frame(),
                            null);
                }
            }

        } else if ("Change_SpeakHalo_Success".equals(bean.getType())) {
            //房主
            if (getMineSeatPosition() == 0) {
                if (mHostMessage != null) {
                    mHostMessage.setUser_sound_wave_source(HnUserControl.getInstance().getUserInfo().getUser_sound_wave_source());
                }
                setSvgaSpeakHalo(mSVGASpeak, HnUserControl.getInstance().getUserInfo().getUser_sound_wave_source(), true);
            }
            //管理
            if (getMineSeatPosition() == 9) {
                if (mBossMessage != null) {
                    mBossMessage.setUser_sound_wave_source(HnUserControl.getInstance().getUserInfo().getUser_sound_wave_source());
                }
                setSvgaSpeakHalo(mSVGABossSpeak, HnUserControl.getInstance().getUserInfo().getUser_sound_wave_source(), true);
            } else if (getMineSeatPosition() > 0) {
                //麦位
                if (mSeatFragment != null) {
                    mSeatFragment.roomMicSeatUserMessageChange(null,
                            getMineSeatPosition() - 1,
                            null,
                            HnUserControl.getInstance().getUserInfo().getUser_sound_wave_source());
                }
            }
        } else if ("User_Not_InThisRoom".equals(bean.getType())) {
            HnToastUtils.showToastShort("房间服务断开，请重新进入");
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            ((HnRoomActivity) getActivity()).
                    setCompleteLeaveRoom(true);
            // The complete-leave flag is set and the channel left before finish(), so both are
            // done before the activity tears down.
            setUserLeaveChannel();
            getActivity().finish();
        } else if ("rand_reward_start".equals(bean.getType())) {
            HnImMessageBean cmdBody = (HnImMessageBean) bean.getObj();
            if (cmdBody != null) {
                // An empty reward id or "0" means there is no red packet to show. The public-chat
                // line below is added on its own check either way.
                if (cmdBody.getData() != null && !TextUtils.isEmpty(cmdBody.getData().getRand_reward_id()) &&
                        !"0".equals(cmdBody.getData().getRand_reward_id())) {
                    if (getActivity() != null) {
                        ((HnRoomActivity) getActivity()).setRoomRedpacketId(cmdBody.getData().getRand_reward_id(),
                                cmdBody.getData().getEnd_duration());
                    }
                }
                if (cmdBody.getData() != null && !TextUtils.isEmpty(cmdBody.getData().getMsg_show())) {
                    //添加公屏数据
                    HnRoomPublicChatBean roomPublicChatBean = new HnRoomPublicChatBean.Builder().
                            //普通文本
                                    setItemType(1).setContent(cmdBody.getData().getMsg_show()).
                            build();
                    addPublicChatData(roomPublicChatBean, null);
                }
            }
        } else if ("rand_reward_show".equals(bean.getType())) {
            HnImMessageBean cmdBody = (HnImMessageBean) bean.getObj();
            if (cmdBody != null) {
                if (cmdBody.getData() != null && !TextUtils.isEmpty(cmdBody.getData().getMsg_show())) {
                    //添加公屏数据
                    HnRoomPublicChatBean roomPublicChatBean = new HnRoomPublicChatBean.Builder().
                            //普通文本
                                    setItemType(1).setContent(cmdBody.getData().getMsg_show()).
                            build();
                    addPublicChatData(roomPublicChatBean, null);
                }
            }
        } else if ("rand_reward_end".equals(bean.getType())) {
            HnImMessageBean cmdBody = (HnImMessageBean) bean.getObj();
            if (cmdBody != null) {
                if (cmdBody.getData() != null && !TextUtils.isEmpty(cmdBody.getData().getMsg_show())) {
                    //添加公屏数据
                    HnRoomPublicChatBean roomPublicChatBean = new HnRoomPublicChatBean.Builder().
                            //普通文本
                                    setItemType(1).setContent(cmdBody.getData().getMsg_show()).
                            build();
                    addPublicChatData(roomPublicChatBean, null);
                }
            }
        }
    }

    /**
     * 播放音乐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMusic(HnMusicPlayBus entity) {
        //处理界面列表选中或者不选中
        entity.getInfo().setSelected(entity.isPlay());
        mPlayMusicInfo = entity.getInfo();
        // The assignment inside the condition records whether music is playing. State 1 is set
        // only when it starts. Stopping does not reset the state here.
        if ((mIsPlayMusic = entity.isPlay())) {
            mPlayMusicInfo.setMusicState(1);
        }
        // The play flag is stored in preferences on every start and stop.
        HnPrefUtils.setBoolean("ROOM_FLOAT_MUSIC_PLAY", mIsPlayMusic);
        //判断自己是否是房主, 如果播放音乐则开启麦，如果不是播放音乐则关闭麦
        if (getMineSeatPosition() == 0) {
            // The mic follows the music only when the host has not opened it: playing opens it and
            // stopping closes it. A mic the host opened is left alone.
            if (!MINE_MIC_OPEN) {
                //自己没有开麦
                setMineMuteState(mIsPlayMusic);
            }
        }
    }

    /**
     * 开启音量监听
     */
    private void setSoundLevelUpdate(boolean isOpen) {
        try {
            if (isOpen) {
                // The start time of the monitor is recorded each time it is turned on. Passing
                // false does nothing, and any error from the audio room is swallowed.
                mRecommendRoomTime = System.currentTimeMillis();
                TtZegoInit
                        .getInstance()
                        .getZegoAudioRoom()
                        .startSoundLevelMonitor(400);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 麦克风状态
     */
    private void setMicMuteState(boolean isOpen, boolean isMine) {
        //自己麦的状态
        if (isMine) {
            // The own-mic flag is updated first, so every MINE_MIC_OPEN check below already sees
            // the new value when isMine is true.
            setMineMicOpen(isOpen);
        }
        //房主区域
        if (getMineSeatPosition() == 0) {
            // On the host seat, music playing takes priority. A tap by the host follows isOpen.
            // Any other update keeps the button on the host's own flag. With no music, an open mic
            // follows isOpen and a closed mic forces everything off. Off the host seat, a guest's
            // own flag decides everything.
            if (isMine && mIsPlayMusic) {
                //(手点击开麦)房主，自己开麦状态 && 播放音乐,  自己的开麦状态为准
                //掉麦状态
                setHostMuteState(isOpen);
                //麦克风按钮
                mIvMic.setSelected(isOpen);
            } else if (mIsPlayMusic) {
                //房主，正在播放音乐(因为音乐此时会播放音乐开麦)
                //掉麦状态
                setHostMuteState(isOpen);
                //麦克风按钮
                mIvMic.setSelected(MINE_MIC_OPEN);
            } else if (MINE_MIC_OPEN) {
                //房主，自己开麦
                //掉麦状态
                setHostMuteState(isOpen);
                //麦克风按钮
                mIvMic.setSelected(isOpen);
            } else {
                //房主，自己关麦
                //掉麦状态
                setHostMuteState(false);
                //麦克风按钮
                mIvMic.setSelected(false);
            }
        } else {
            //房客以自己状态为标准
            if (MINE_MIC_OPEN) {
                //掉麦状态
                setHostMuteState(true);
                //自己状态
                setMineMuteState(isOpen);
                //麦克风按钮
                mIvMic.setSelected(isOpen);
            } else {
                //掉麦状态
                setMineMuteState(false);
                //麦克风按钮
                mIvMic.setSelected(false);
            }
        }
        //房主区域
        if (getMineSeatPosition() == 0) {
            //显示或者关闭房主关麦图标
            if (MINE_MIC_OPEN) {
                // The closed-mic icon follows the own-mic flag, not isOpen.
                mIvCloseHostMic.setVisibility(View.GONE);
            } else {
                mIvCloseHostMic.setVisibility(View.VISIBLE);
            }
        }
        //管理区域
        else if (getMineSeatPosition() == 9) {
            //显示或者关闭管理关麦图标
            if (MINE_MIC_OPEN) {
                mIvBossCloseMic.setVisibility(View.GONE);
            } else {
                mIvBossCloseMic.setVisibility(View.VISIBLE);
            }
        } else if (getMineSeatPosition() > 0) {
            // Position minus 1 must be a valid index into the seat data. If it is not, the seat
            // view is left unchanged.
            if (getMineSeatPosition() - 1 >= getMicSeatUserData().size()) {
                return;
            }
            //麦位
            if (mSeatFragment != null) {
                // The voice state is sent as "Y" or "N" from the own-mic flag.
                mSeatFragment.roomMicSeatVoiceChange(getMineSeatPosition() - 1,
                        MINE_MIC_OPEN ? "Y" : "N", true);
            }
        }
    }

    /**
     * Synchronized with setDownMicSeat on this fragment, so going up and going down never
     * interleave.
     */
    private synchronized void setUpMicSeat(int position, boolean isHostMicMute, boolean isOtherSeat) {
        // The position must be stored first, because the seat-0 check below reads it back through
        // getMineSeatPosition.
        setMineSeatPostion(position);
        setRoomMineMicVisibility(true);
        // In a "patted" room only seat 0 gets the share music control. In every other room any
        // seat gets it.
        if (isPattedRoom() && position != 0) {
            setShareMusicVisibility(false);
        } else {
            setShareMusicVisibility(true);
        }

        setMicMuteState(isHostMicMute, isOtherSeat);
        upOrDownMicChangeTeamStepName();

        // 0号麦位默认开始推流
        if (getMineSeatPosition() == 0) {
            setMineMuteState(true);
        }
    }

    /**
     * Publishing stops first, then the UI, the seat and the mic state are reset. Music is cleared
     * and stopped so nothing keeps playing once the user is off the seat.
     */
    private synchronized void setDownMicSeat(boolean needDown) {
        setMineMuteState(false);

        setRoomMineMicVisibility(false);
        setShareMusicVisibility(false);

        mRoomBean.setWait_flg("N");
        setUserLeaveMicSeat();
        // 修改当前状态
        setMineSeatPostion(-1);
        setMineMicOpen(false);
        mPlayMusicInfo = null;
        mIsPlayMusic = false;
        // The floating music flag is cleared together with the in-memory play state so the two
        // never disagree.
        HnPrefUtils.setBoolean("ROOM_FLOAT_MUSIC_PLAY", false);
        mMusicManager.stop();
        upOrDownMicChangeTeamStepName();
    }

    /**
     * Keeps the field and the persisted preference written together.
     */
    private void setMineMicOpen(boolean isOpen) {
        MINE_MIC_OPEN = isOpen;
        HnPrefUtils.setBoolean("ROOM_SAVE_NOW_MIC_OPEN", isOpen);
    }

    private void setRoomMineMicVisibility(boolean visibility) {
        if (mIvMic != null) {
            mIvMic.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
        if (ivEmotion != null) {
            ivEmotion.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param isMineOpen 自己开启或关闭麦克风
     */
    public void setMineMuteState(boolean isMineOpen) {
        if (isMineOpen) {
            TtZegoInit.getInstance().startPublishingStream(mMyStreamId, MINE_MIC_OPEN, mRoomId);
        } else {
            TtZegoInit.getInstance().stopPublishingStream();
        }
    }

    private void setHostMuteState(boolean open) {
        if (open) {
            TtZegoInit.getInstance().openMic(true);
        } else {
            TtZegoInit.getInstance().openMic(false);
        }
    }

    /**
     * 开启或关闭所有人扬声器
     */
    private void setOtherMuteState(boolean isOpen) {
        TtZegoInit.getInstance().openSpeaker(isOpen);
    }

    /**
     * 用户离开麦位，停止自己的推流
     */
    public void setUserLeaveMicSeat() {
        TtZegoInit.getInstance().stopPublishingStream();
    }

    /**
     * 用户离开当前房间
     */
    public void setUserLeaveChannel() {
        // Only a user who is still on a seat goes through the full step-down.
        if (getMineSeatPosition() > -1) {
            setDownMicSeat(true);
        }
        if (mTcChatRoomListener != null) {
            mTcChatRoomListener.quitGroup(mRoomId);
        }

        // The music player is stopped even when the user was not on a seat. The mic preference is
        // cleared last, so it ends up false on every exit path.
        ZegoMusicPlayer.getInstance().stop();
        TtZegoInit.getInstance().setUserLeaveChannel(mRoomId);
        //离开房间，清除麦的状态
        HnPrefUtils.setBoolean("ROOM_SAVE_NOW_MIC_OPEN", false);
    }

    /**
     * 通过属性动画执行缩放循环效果
     *
     * @param view 动作目标
     */
    private void startShakeByPropertyAnim(View view) {
        if (view == null) {
            return;
        }
        mEggAnimation = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.85f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.85f, 1f));
        // 动画时长
        mEggAnimation.setDuration(1800);
        // 循环次数
        mEggAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        mEggAnimation.start();
    }

    /**
     * Does nothing until startShakeByPropertyAnim has created an animator.
     */
    private void startEggAnimation() {
        if (mEggAnimation != null) {
            mEggAnimation.start();
        }
    }

    private void stopEggAnimation() {
        if (mEggAnimation != null) {
            mEggAnimation.cancel();
        }
    }

    public void showOrderGuide() {
        if (mIvHost == null) {
            return;
        }
        // This key is shared with showNormalGuide, so once either guide has run, neither one shows
        // again.
        if (Hawk.contains("Guide_Room_Normal")) {
            return;
        }
        // The guide is built 500 ms after posting on the host view. mActivity is checked again
        // when the runnable runs, because it may be gone by then.
        mIvHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null) {
                    return;
                }
                // 标记已经显示过
                Hawk.put("Guide_Room_Normal", true);
                try {
                    mGuideController = NewbieGuide.with(mActivity)
                            .setLabel("guideRoomNormal")
                            .alwaysShow(false)//是否每次都显示蒙层
                            .addGuidePage(GuidePage.newInstance()
                                    .setEverywhereCancelable(true)
                                    .addHighLight(mIvHost, GuideHighLight.Shape.CIRCLE, HnUtils.dip2px(mActivity, 6), 0)
                                    .setLayoutRes(R.layout.layout_guide_room_order)
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                            if (view != null) {
                                                view.findViewById(R.id.ivSkip).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mGuideController != null) {
                                                            // Removing the controller closes the whole guide, so
                                                            // skip ends every remaining page, not only this one.
                                                            mGuideController.remove();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    })
                            )
                            .addGuidePage(GuidePage.newInstance()
                                    .setEverywhereCancelable(true)
                                    .addHighLight(mIvPublicChat, GuideHighLight.Shape.ROUND_RECTANGLE, HnUtils.dip2px(mActivity, 1), HnUtils.dip2px(mActivity, 17))
                                    .setLayoutRes(R.layout.layout_guide_room_step_2)
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                            if (view != null) {
                                                view.findViewById(R.id.ivGuideRoomSkip2).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mGuideController != null) {
                                                            mGuideController.remove();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    })
                            )
                            .addGuidePage(GuidePage.newInstance()
                                    .setEverywhereCancelable(true)
                                    .addHighLight(mIvGift, GuideHighLight.Shape.CIRCLE, HnUtils.dip2px(mActivity, 2), 0)
                                    .setLayoutRes(R.layout.layout_guide_room_step_3)
                            )
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);

    }

    /**
     * Same flow as showOrderGuide with a different first page. Skipping on page 2 can also post
     * message 65574 to mHandler.
     */
    public void showNormalGuide() {
        if (mIvHost == null) {
            return;
        }
        if (Hawk.contains("Guide_Room_Normal")) {
            return;
        }
        mIvHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null) {
                    return;
                }
                // 标记已经显示过
                Hawk.put("Guide_Room_Normal", true);
                try {
                    mGuideController = NewbieGuide.with(mActivity)
                            .setLabel("guideRoomNormal")
                            .alwaysShow(false)//是否每次都显示蒙层
                            .addGuidePage(GuidePage.newInstance()
                                    .setEverywhereCancelable(true)
                                    .addHighLight(mIvHost, GuideHighLight.Shape.CIRCLE, HnUtils.dip2px(mActivity, 6), 0)
                                    .setLayoutRes(R.layout.layout_guide_room_step_1)
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                            if (view != null) {
                                                view.findViewById(R.id.ivGuideRoomSkip1).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mGuideController != null) {
                                                            mGuideController.remove();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    })
                            )
                            .addGuidePage(GuidePage.newInstance()
                                    .setEverywhereCancelable(true)
                                    .addHighLight(mIvPublicChat, GuideHighLight.Shape.ROUND_RECTANGLE, HnUtils.dip2px(mActivity, 1), HnUtils.dip2px(mActivity, 17))
                                    .setLayoutRes(R.layout.layout_guide_room_step_2)
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                            if (view != null) {
                                                view.findViewById(R.id.ivGuideRoomSkip2).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mGuideController != null) {
                                                            mGuideController.remove();
                                                        }
                                                        // && binds tighter than ||, so this reads as (first
                                                        // join with no stored room id) OR (stored room id
                                                        // differs from mRoomId), and in both cases the user
                                                        // must not be a manager. mRoomId and mRoomBean must
                                                        // be non-null by the time the skip button is tapped.
                                                        if ((isFirstJoin && !Hawk.contains("room_show_notice_room_id")
                                                                || !mRoomId.equals(Hawk.get("room_show_notice_room_id")))
                                                                && !TtRoomConstans.userIsManage(mRoomBean.getUser_role_flg())) {
                                                            mHandler.sendEmptyMessage(65574);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    })
                            )
                            .addGuidePage(GuidePage.newInstance()
                                    .setEverywhereCancelable(true)
                                    .addHighLight(mIvGift, GuideHighLight.Shape.CIRCLE, HnUtils.dip2px(mActivity, 2), 0)
                                    .setLayoutRes(R.layout.layout_guide_room_step_3)
                            )
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);

    }

    /**
     * Runs only when the room allows PK and "Guide_Room_Pk" is still false. This method reads that
     * flag but never writes it.
     */
    public void showPkGuide() {
        if (mRoomBean != null && "Y".equals(mRoomBean.getCan_pk_flg()) && !HnPrefUtils.getBoolean("Guide_Room_Pk", false)) {
            // The guide dialog needs the final on-screen position and size of the more button, so
            // it waits for a layout pass.
            mIvMore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] moreLoction = new int[2];
                    mIvMore.getLocationOnScreen(moreLoction);
                    // 移除测量完成监听
                    mIvMore.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    HnRoomGuideDialog.newInstance(moreLoction, mIvMore.getHeight(), mIvMore.getWidth()).setOnClickListener(new HnRoomGuideDialog.OnClickListener() {
                        @Override
                        public void itemClick() {
                            showMoreFunDialog();
                        }
                    }).show(getChildFragmentManager(), "roomGuideDialog");
                }
            });
        }

    }

    @Override
    public void onMusicPlayStateChange(HnMediaFileInfo playingInfo, int state, ZegoResultCode zegoErrorCode) {
        // A null update leaves the last known music info as it was.
        if (playingInfo == null) {
            // 忽略空的播放信息
            return;
        }
        mPlayMusicInfo = playingInfo;
        // An empty playlist means nothing is playing, so the info is cleared even though an update
        // arrived.
        if (mMusicManager == null || mMusicManager.getPlayList().size() == 0) {
            mPlayMusicInfo = null;
        }
    }

    @Override
    public void onMusicPlayProgress(int state, long index, long total) {
        if (mMusicManager != null) {
            if (mMusicManager.getCurrentResource() != null) {
                // Entries are compared by file path. mPlayMusicInfo's path must be non-null here,
                // or equals throws.
                if (mPlayMusicInfo == null || !mPlayMusicInfo.getFilePath().equals(mMusicManager.getCurrentResource().getFilePath())) {
                    // 与当前播放资源不一致时同步mPlayMusicInfo
                    mPlayMusicInfo = mMusicManager.getCurrentResource();
                    if (mMusicManager == null || mMusicManager.getPlayList().size() == 0) {
                        mPlayMusicInfo = null;
                    }
                }
            }
        }

    }

    /**
     * 判断Im重连，同步房间
     */
    private synchronized void judgeLoginReconnect() {
        joinRoomGroup(true);
    }

    private synchronized void joinRoomGroup(boolean isReloading) {
        Log.e("----check room", "judgeLoginReconnect" + mRoomId);
        TtRoomJoinGroupUtil.getInstence().loginAndJoinRoom(mRoomId, isReloading, new TtRoomJoinGroupUtil.TtRoomJoinGroupCallback() {
            @Override
            public void onSuccess(String comment, boolean isRefresh) {
                Log.e("----check room", "judgeLoginReconnect" + comment + "   " + isRefresh);
                // Callbacks can arrive after the fragment is detached, so every use of the
                // activity is guarded.
                if (getActivity() != null) {
                    ((HnRoomActivity) getActivity()).setImConnectState(0);
                }
                // A successful join clears the failure streak so later outages get the full count
                // again.
                mImReconnectNum = 0;
                // On refresh the seat list is cleared and refilled in place rather than replaced.
                // Any holder of that same list object sees the new seats.
                if (isRefresh) {
                    ((PostRequest) ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/room/detail"))
                            .params("room_id", mRoomId, new boolean[0]))
                            .isMultipart(true))
                            .execute(new JsonCallback<TtEnterRoomMessageModel>() {
                                @Override
                                public void onRequestSuccess(TtEnterRoomMessageModel enterRoomMessageModel, String msg) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // Without room data or a seat list the room is treated as
                                    // missing, and the current seats stay untouched.
                                    if (enterRoomMessageModel.getD() != null && enterRoomMessageModel.getD().getRoom_seat() != null) {
                                        try {
                                            mRoomBean.getRoom_seat().clear();
                                            mRoomBean.getRoom_seat().addAll(enterRoomMessageModel.getD().getRoom_seat());
                                            setSeatData();
                                            setWaitMicNum();
                                        } catch (Exception e) {
                                            HnLogUtils.e("ss");
                                        }
                                    } else {
                                        HnToastUtils.showToastShort("房间不存在");
                                    }
                                }

                                @Override
                                public void onRequestFailure(int code, String msg) {
                                }
                            });
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.e("----check room", "judgeLoginReconnect onFailure" + errorCode + "   " + errorMsg);
                // With the counter starting at 0, failures 1 to 5 report state 2 and increment it.
                // From the 6th failure on, the count stays at 5 and every failure reports state 1
                // with the re-enter message. Only a success resets it.
                if (mImReconnectNum >= 5) {
                    if (getActivity() != null) {
                        HnToastUtils.showToastShort("由于网络波动，房间消息服务已断开，请检测网络并重新进入房间");
                    }
                    if (getActivity() != null) {
                        ((HnRoomActivity) getActivity()).setImConnectState(1);
                    }
                } else {
                    if (getActivity() != null) {
                        ((HnRoomActivity) getActivity()).setImConnectState(2);
                    }
                    mImReconnectNum++;
                    HnToastUtils.showToastShort(errorMsg + "：" + errorCode);
                }
            }
        });
    }

    /**
     * A null room bean counts as neither category. The same holds for isPattedRoom and isBiding.
     */
    private boolean isOrderOrCircle() {
        if (mRoomBean == null) {
            return false;
        }
        if ("order".equals(mRoomBean.getRoom_category()) || "circle".equals(mRoomBean.getRoom_category())) {
            return true;
        }
        return false;
    }

    private boolean isPattedRoom() {
        if (mRoomBean == null) {
            return false;
        }
        if ("patted".equals(mRoomBean.getRoom_category())) {
            return true;
        }
        return false;
    }

    private boolean isBiding() {
        if (mRoomBean == null) {
            return false;
        }
        if ("biding".equals(mRoomBean.getRoom_category())) {
            return true;
        }
        return false;
    }

    /**
     * Steps 0, 1 and 2 drive the three-stage progress bar; any other value leaves the views as
     * they are. Only the user in seat 0 gets the start, finish, add-time and step-three controls.
     */
    private void changePattedStepState(int step) {
        switch (step) {
            case 0:
                mIvPattedPro1.setImageResource(R.drawable.icon_patted_step_progress_wait);
                mIvPattedPro2.setImageResource(R.drawable.icon_patted_step_progress_wait);

                mTvPattedStep1.setBackgroundResource(R.drawable.icon_patted_step_now);
                mTvPattedStep2.setVisibility(View.VISIBLE);
                mTvPattedStepNow2.setVisibility(View.GONE);
                mTvPattedStep3.setBackgroundResource(R.drawable.icon_patted_step_wait);

                if ((getMineSeatPosition()) == 0) {
                    mIvPattedStart.setVisibility(View.VISIBLE);
                } else {
                    mIvPattedStart.setVisibility(View.GONE);
                }
                mRlPattedTime.setVisibility(View.GONE);
                mIvPattedTimeUser.setVisibility(View.GONE);
                mIvSetPattedFinish.setVisibility(View.GONE);
                mIvSetPattedGx2.setVisibility(View.GONE);

                stopPattedStepTwoTimer();
                break;
            case 1:
                mIvPattedPro1.setImageResource(R.drawable.icon_patted_step_progress_now);
                mIvPattedPro2.setImageResource(R.drawable.icon_patted_step_progress_wait);

                mTvPattedStep1.setBackgroundResource(R.drawable.icon_patted_step_wait);
                mTvPattedStep2.setVisibility(View.GONE);
                mTvPattedStepNow2.setVisibility(View.VISIBLE);
                mTvPattedStep3.setBackgroundResource(R.drawable.icon_patted_step_wait);

                mIvPattedStart.setVisibility(View.GONE);
                mIvSetPattedGx2.setVisibility(View.GONE);
                // The countdown resumes from the duration stored on the room bean, which the timer
                // keeps updating.
                startPattedStepTwoimer(mRoomBean.getPatted_count_down_duration());
                if ((getMineSeatPosition()) == 0) {
                    mIvSetPattedFinish.setVisibility(View.VISIBLE);
                    mIvAddPattedTime.setVisibility(View.VISIBLE);
                    mRlPattedTime.setVisibility(View.VISIBLE);
                } else {
                    mIvSetPattedFinish.setVisibility(View.GONE);
                    mRlPattedTime.setVisibility(View.GONE);
                    mIvPattedTimeUser.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mIvPattedPro1.setImageResource(R.drawable.icon_patted_step_progress_now);
                mIvPattedPro2.setImageResource(R.drawable.icon_patted_step_progress_now);

                mTvPattedStep1.setBackgroundResource(R.drawable.icon_patted_step_wait);
                mTvPattedStep2.setVisibility(View.VISIBLE);
                mTvPattedStepNow2.setVisibility(View.GONE);
                mTvPattedStep3.setBackgroundResource(R.drawable.icon_patted_step_now);

                mIvPattedStart.setVisibility(View.GONE);
                mRlPattedTime.setVisibility(View.GONE);
                mIvPattedTimeUser.setVisibility(View.GONE);
                mIvSetPattedFinish.setVisibility(View.GONE);
                mIvSetPattedGx2.setVisibility(View.GONE);

                // The step-two countdown is stopped on leaving that step so it no longer updates
                // hidden labels.
                stopPattedStepTwoTimer();

                if ((getMineSeatPosition()) == 0) {
                    mIvSetPattedGx2.setVisibility(View.VISIBLE);
                } else {
                    mIvSetPattedGx2.setVisibility(View.GONE);
                }
                break;
        }

    }

    private void startPattedStepTwoimer(long time) {
        // Any running countdown is cancelled and dropped first, so two timers never write to the
        // same labels.
        if (mPattedCountDownTimer != null) {
            mPattedCountDownTimer.cancel();

        }
        mPattedCountDownTimer = null;
        mTvPattedTime.setText(HnDateUtils.getMinute(time / 1000));
        mIvPattedTimeUser.setText(HnDateUtils.getMinute(time / 1000));
        // With zero, the labels are set but no timer starts, and the previous one stays cancelled.
        if (time == 0) {
            return;
        }
        // The timer treats time as seconds: 90 becomes 90000 ms with a tick every 1000 ms, and
        // each tick shows the whole seconds left.
        mPattedCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after the fragment is detached or its views are unbound,
                // so those ticks are ignored.
                if (getActivity() == null) {
                    return;
                }
                if (mTvPattedTime == null) {
                    return;
                }
                // Writes the remaining seconds back into the room bean, so entering step 1 again
                // restarts the countdown from what was left rather than from the full duration.
                mRoomBean.setPatted_count_down_duration((int) (millisUntilFinished / 1000));
                mTvPattedTime.setText(HnDateUtils.getMinute(millisUntilFinished / 1000));
                mIvPattedTimeUser.setText(HnDateUtils.getMinute(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (getActivity() == null) {
                    return;
                }
            }
        };
        mPattedCountDownTimer.start();
    }

    private void stopPattedStepTwoTimer() {
        if (mPattedCountDownTimer != null) {
            mPattedCountDownTimer.cancel();
        }
    }

    private synchronized void setBossMessage(TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage) {
        // The boss seat is shown only for order/circle, patted and biding rooms. Other rooms show
        // the caption area instead, drop the biding binding and return before any boss data is
        // stored.
        if (isOrderOrCircle() || isPattedRoom() || isBiding()) {
            view123.setVisibility(View.GONE);
            mRlBossSeat.setVisibility(View.VISIBLE);
        } else {
            view123.setVisibility(View.VISIBLE);
            mRlBossSeat.setVisibility(View.GONE);
            mRlPattedStep.setVisibility(View.GONE);
            //展示广告语
            if (mLlCamption.getVisibility() != View.VISIBLE) {
                mLlCamption.setVisibility(View.VISIBLE);
            }
            bidingViewBinding = null;
            bidingRoomSpace.setVisibility(View.GONE);
            mRlBidingStep.setVisibility(View.GONE);
            return;
        }
        //老板显示
        if (mBossMessage == null) {
            mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
            mBossMessage.setUser_id("0");
        }
        // The bean is stored before the view checks, so the latest seat data is kept even when the
        // views are not ready to draw it.
        this.mBossMessage = mBossMessage;
        if (mActivity == null) {
            return;
        }
        if (mIvBossHead == null) {
            return;
        }
        if (!this.mBossMessage.haveUser()) {
            // An open flag of "N" shows the not-opened icon; any other value shows the empty-seat
            // icon.
            if (mBossMessage != null && !"N".equals(mBossMessage.getRoom_seat_open_flg())) {//如果没开通就显示没有开通
                FrescoExtKt.setControllerDefRes(mIvBossHead, R.drawable.icon_room_mic_user_end);
            } else {
                FrescoExtKt.setControllerDefRes(mIvBossHead, R.drawable.icon_room_no_open_mic_end);
            }
            mTvBossMicName.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
            if (isBiding()) {
                mTvBossType.setText("贵宾");
                mTvBossMicName.setText("虚位以待");
            } else {
                mTvBossType.setText("老板");
                mTvBossMicName.setText("等待上麦");
            }
            mIvBossMicEmoji.setVisibility(View.GONE);
            // Stale emoji and magic effects are cleared from the stored bean so they do not carry
            // over to the next user.
            this.mBossMessage.getEmojiEmojiIds().clear();
            this.mBossMessage.getMagicalUrls().clear();
            mIvBossHeadWear.setVisibility(View.GONE);
            mIvBossCloseMic.setVisibility(View.GONE);
            mTvBossType.setVisibility(View.VISIBLE);
            mSVGABossSpeak.setVisibility(View.GONE);

            mSVGASpeak.stopAnimation(true);
            mSVGASpeak.clearAnimation();
            mSVGASpeak.clear();

            FrescoExtKt.clearCacheUrl(mIvBossHead);
            mIvBossHeadWear.clearFrescoCacheUrl();

        } else {
            FrescoExtKt.setControllerRoomHead(mIvBossHead, this.mBossMessage.getUser_avatar());
            if ("Y".equals(this.mBossMessage.getIs_last_month_super_user())) {
                mTvBossMicName.setTextColor(ContextCompat.getColor(mActivity, R.color.super_rich_in_room));
            } else {
                mTvBossMicName.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
            }
            mTvBossMicName.setText(this.mBossMessage.getUser_nickname());
            setSvgaSpeakHalo(mSVGABossSpeak, this.mBossMessage.getUser_sound_wave_source(), true);
            mSVGABossSpeak.setVisibility(View.VISIBLE);
            mTvBossType.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mBossMessage.getUser_frame_source()) && TextUtils.isEmpty(mBossMessage.getUser_avatar_frame_svga())) {
                mIvBossHeadWear.setVisibility(View.GONE);
                mIvBossHeadWear.clearFrescoCacheUrl();
            } else {
                mIvBossHeadWear.setVisibility(View.VISIBLE);
                mIvBossHeadWear.loadUrl(mBossMessage.getUser_frame_source(), mBossMessage.getUser_avatar_frame_svga());
            }
            // Seat 9 is this boss seat. When the server reports its voice flag as not "Y", the
            // seat is set up with the mic off whatever the local mic state is.
            if (HnUserControl.getInstance().isMe(this.mBossMessage.getUser_id())) {
                //我是否是开麦
                if ("Y".equals(mBossMessage.getRoom_seat_voice_flg())) {
                    MINE_MIC_SERVER_OPEN = true;
                    setUpMicSeat(9, MINE_MIC_OPEN, false);
                }else {
                    MINE_MIC_SERVER_OPEN = false;
                    setUpMicSeat(9,  false, false);
                }
            }
            if ("Y".equals(this.mBossMessage.getRoom_seat_voice_flg())) {//更新开关麦状态
                // While the seat voice is on, the closed-mic icon shows only for the current user,
                // and only when the saved local mic state is off. While the seat voice is off, the
                // icon always shows.
                if (!(HnPrefUtils.getBoolean("ROOM_SAVE_NOW_MIC_OPEN", false)) && HnUserControl.getInstance().isMe(this.mBossMessage.getUser_id())) {//自己在麦上且自己关了麦时显示闭麦图标
                    mIvBossCloseMic.setVisibility(View.VISIBLE);
                } else {
                    mIvBossCloseMic.setVisibility(View.GONE);
                }
            } else {
                mIvBossCloseMic.setVisibility(View.VISIBLE);
            }
        }
        // These refreshes run only when the boss seat is visible and its views are bound.
        setBossOrderShow();
        setWaitBossMicNum();
        startBossTimer();
    }

    /**
     * 刷新等待老板坑的人数
     */
    private synchronized void setWaitBossMicNum() {
        // Returns quietly until the room data and views exist, and only order rooms show the
        // waiting count.
        if (mRoomBean == null || mRlBossOrder == null || mActivity == null) {
            return;
        }
        if (!"order".equals(mRoomBean.getRoom_category())) {
            mRlBossOrder.setVisibility(View.GONE);
            return;
        }
        mRlBossOrder.setVisibility(View.VISIBLE);
        mTvGoBossMic.setText("点单");
        // Seat 0 always sees the boss-seat queue size. Other users see it only while they are
        // queued for the boss seat. The user in seat 9 sees "下麦" in place of "点单".
        if (getMineSeatPosition() == 0) {
            mTvBossUserNum.setText(mRoomBean.getNew_room_seat_wait_count().getBossWaitNum());
            mTvBossUserNum.setVisibility(View.VISIBLE);
        } else {
            if (TtRoomConstans.isRoomWaitBoss(mRoomBean.getNew_wait_location())) {
                mTvBossUserNum.setVisibility(View.VISIBLE);
                mTvBossUserNum.setText(mRoomBean.getNew_room_seat_wait_count().getBossWaitNum());
            } else {
                if (getMineSeatPosition()==9) {
                    mTvBossUserNum.setVisibility(View.GONE);
                    mTvGoBossMic.setText("下麦");
                }else {
                    mTvBossUserNum.setVisibility(View.GONE);

                }
            }
        }
        if (mRlGoMic != null) {
            // The go-to-mic row is hidden for the user already in seat 9.
            if (9 == getMineSeatPosition()) {
                mRlGoMic.setVisibility(View.GONE);
            } else {
                mRlGoMic.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Applies only to order rooms with a seat fragment. The skill port shows when there is no
     * order with an id.
     */
    public synchronized void setBossOrderShow() {
        if (mIvBossNeed == null) {
            return;
        }
        if (mSeatFragment == null) {
            return;
        }
        if (mRoomBean == null) {
            return;
        }
        if (!"order".equals(mRoomBean.getRoom_category())) {
            return;
        }
        if (mOrderBean == null || !mOrderBean.haveId()) {
            //设置没有需求
            if (mSeatFragment instanceof HnOrderMicSeatFragment) {
                ((HnOrderMicSeatFragment) mSeatFragment).setOrderSkillPort(true);
            }
        } else {
            if (mSeatFragment instanceof HnOrderMicSeatFragment) {
                ((HnOrderMicSeatFragment) mSeatFragment).setOrderSkillPort(false);
            }
        }
    }

    public void orderCancel() {
        if (mActivity == null) {
            return;
        }
        // Does nothing without an order id. The order is read again when the confirm button is
        // clicked, so it acts on the order current at that moment.
        if (mOrderBean == null || !mOrderBean.haveId()) {
        } else {
            // The left button only closes the dialog; the right one sends the "cancel" state.
            CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    mRoomBiz.changeOrderState(mRoomId, mOrderBean.getId(), "cancel");
                }
            }).setContent("确认取消派单?").showDialog();
        }
    }

    public void orderComplete() {
        if (mActivity == null) {
            return;
        }
        // Same rule as cancelling: no order id means no dialog, and the right button sends "over".
        if (mOrderBean == null || !mOrderBean.haveId()) {
        } else {
            CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    mRoomBiz.changeOrderState(mRoomId, mOrderBean.getId(), "over");
                }
            }).setContent("确认完成派单?").showDialog();
        }
    }

    //编辑需求
    public void orderEdit() {
        if (mRoomBiz == null) {
            return;
        }
        // The skill list is requested only when an order with an id exists to edit.
        if (mOrderBean == null || !mOrderBean.haveId()) {
        } else {
            mRoomBiz.getOrderSkillList();
        }
    }

    /**
     * The boss's demand is pushed only to an order seat fragment; other seat fragments ignore it.
     */
    private synchronized void showBossOrderMessage() {
        if (mOrderBean == null || !mOrderBean.haveId()) {
        } else {
            if (mSeatFragment == null) {
                return;
            }
            if (mSeatFragment instanceof HnOrderMicSeatFragment) {
                ((HnOrderMicSeatFragment) mSeatFragment).setBossNeedInfo(mOrderBean);
            }
        }
    }

    private synchronized void startBossTimer(){
        // Cancel the old timer first so two timers never write the same label and bean at once.
        if (mBossCountDownTimer != null){
            mBossCountDownTimer.cancel();
        }

        // A timer runs only for a positive duration; zero or negative zeroes the stored value and
        // hides the label.
        if(mBossMessage != null && mBossMessage.getRoom_seat_count_down_duration() > 0){
            // The duration is in seconds and the timer uses milliseconds, e.g. 30 becomes 30000
            // ms, ticking every 1000 ms.
            mBossCountDownTimer = new CountDownTimer(mBossMessage.getRoom_seat_count_down_duration()*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mActivity != null && !mActivity.isFinishing() && mTvBossTimeCount != null){
                        // Replaces a cleared bean with an empty one so the reads below cannot
                        // throw.
                        if (mBossMessage == null){
                            mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                        }
                        // This reads the seconds written by the previous tick, so the else branch
                        // runs on the tick after the stored value reaches 0.
                        if (mBossMessage.getRoom_seat_count_down_duration() > 0){
                            if (mTvBossTimeCount.getVisibility() != View.VISIBLE){
                                mTvBossTimeCount.setVisibility(View.VISIBLE);
                            }
                            // Writing the remaining seconds back keeps the bean current for the
                            // mic operate dialog, which is handed this value when opened.
                            mBossMessage.setRoom_seat_count_down_duration((int) (millisUntilFinished / 1000));
                            mTvBossTimeCount.setText(millisUntilFinished / 1000+"s");
                        }else {//0 秒時
                            if(mHandler != null){
                                // Message 65572 is sent from the zero branch of a tick, not from
                                // onFinish.
                                mHandler.sendEmptyMessage(65572);
                            }
                            mBossMessage.setRoom_seat_count_down_duration(0);
                            if (mTvBossTimeCount != null) {
                                mTvBossTimeCount.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish ends with the same state as the zero branch: duration 0 and the
                    // label hidden.
                    if (mBossMessage != null){
                        mBossMessage.setRoom_seat_count_down_duration(0);
                    }
                    if (mTvBossTimeCount != null) {
                        mTvBossTimeCount.setVisibility(View.GONE);
                    }
                }
            };
            mBossCountDownTimer.start();
        } else {
            if (mBossMessage != null) {
                mBossMessage.setRoom_seat_count_down_duration(0);
            }
            mTvBossTimeCount.setVisibility(View.GONE);
        }
    }

    /*
    点击房间上面的头像 麦上申请主持抱麦还是看下自己的排麦信息并且取消
 */
    public synchronized void clickBossApply(){
        // Both tap handlers do nothing without room data or when isRoomWaitNormal accepts the
        // current wait location.
        if (mRoomBean == null || TtRoomConstans.isRoomWaitNormal(mRoomBean.getNew_wait_location())){
            return;
        }
        if (-1 == getMineSeatPosition()){
            // The queued state picks the dialog: already queued opens the apply dialog, not queued
            // opens the apply-or-down dialog.
            if (mRoomBean.getWait_flg()){//我是否申请排麦了 true 排麦
                HnRoomOrderBossApplyMicDialog.newInstance(mRoomId,false)
                        .setOnItemClickListener(new HnOnDialogDismissListener() {
                    @Override
                    public void onDismiss(HnOnDialogDismissBean bean) {
                        if (bean != null){
                            // Room data can be cleared while the dialog is open, so it is checked
                            // again on dismiss.
                            if(mRoomBean != null) {
                                mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                // parseInt throws NumberFormatException if the returned wait count
                                // is null or not a number.
                                mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                setWaitBossMicNum();
                            }
                        }
                    }
                }).show(mActivity.getSupportFragmentManager(),"BossApply");

            }else {
                HnRoomOrderBossApplyOrDownDialog.newInstance(mRoomId,true)
                        .setOnDismissListener(new HnOnDialogDismissListener() {
                            @Override
                            public void onDismiss(HnOnDialogDismissBean bean) {
                                if (bean != null){
                                    if(mRoomBean != null) {
                                        mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                        mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                        mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                        setWaitBossMicNum();
                                    }
                                }
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(),"BossApply");
            }
        }else if (getMineSeatPosition() == 0){
            //点击自己作为主持了
            HnRoomOrderBossApplyMicDialog.newInstance(mRoomId,true)
                    .setOnItemClickListener(new HnOnDialogDismissListener() {
                        @Override
                        public void onDismiss(HnOnDialogDismissBean bean) {
                            if (bean != null){
                                if(mRoomBean != null) {
                                    mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                    mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                    mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                    setWaitBossMicNum();
                                }
                            }
                        }
                    })
                    .show(mActivity.getSupportFragmentManager(),"BossApply");
        }else if(getMineMicSeatPosition() == 9){
            //队长 自己坐上面点击
            HnRoomOrderBossApplyOrDownDialog.newInstance(mRoomId,false)
                    .setOnDismissListener(new HnOnDialogDismissListener() {
                        @Override
                        public void onDismiss(HnOnDialogDismissBean bean) {
                            if (bean != null){
                                if(mRoomBean != null) {
                                    mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                    // Unlike the other dismiss handlers, this one leaves the boss
                                    // wait count unchanged.
                                    mRoomBean.setNew_wait_location(mRoomBean.getWait_flg() ? "boss" : null);
                                    setWaitBossMicNum();
                                }
                            }
                        }
                    })
                    .show(mActivity.getSupportFragmentManager(),"BossApply");
        }
    }

    /*
        点击队长位置，开麦闭麦，申请排麦 ，设置倒计时 ，清心跳
     */
    private synchronized void clickBossSeat(){

        if (mRoomBean == null || TtRoomConstans.isRoomWaitNormal(mRoomBean.getNew_wait_location())){
            return;
        }
        // mBossMessage is read without a null check, so it must be set before this runs; only
        // mRoomBean is checked above.
        if (!mBossMessage.haveUser()){
            if (!showCanClickTouch()) return;
            if (-1 == getMineSeatPosition()) {//我不在房间座位上
                // "N" marks the seat as closed, so an empty closed seat ignores the tap.
                if ("N".equals(mBossMessage.getRoom_seat_open_flg())){//不開麥
                    return;
                }else {//是否正在上麦申请
                    // While a request to go on mic is pending, the user is told to wait for the
                    // host instead of opening another request.
                    if (isBiding()){
                        HnToastUtils.showToastShort("请等待主持抱麦");
                        return;
                    }else {
                        // In "free" mode the user sits straight down on seat 9 with no queue
                        // dialog.
                        if ("free".equals(mRoomBean.getRoom_live_model())) {//自由模式
                            mRoomBiz.setGoToSeat(mRoomId,"9");
                        }else {
                            if (mRoomBean.getWait_flg()){//我是否申请排麦了 true 排麦
                                    HnRoomOrderBossApplyMicDialog.newInstance(mRoomId,false)
                                            .setOnItemClickListener(new HnOnDialogDismissListener() {
                                                @Override
                                                public void onDismiss(HnOnDialogDismissBean bean) {
                                                    if (bean != null){
                                                        if(mRoomBean != null) {
                                                            mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                                            mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                                            mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                                            setWaitBossMicNum();
                                                        }
                                                    }
                                                }
                                            }).show(mActivity.getSupportFragmentManager(),"BossApply");

                            }else {
                                HnRoomOrderBossApplyOrDownDialog.newInstance(mRoomId,true)
                                        .setOnDismissListener(new HnOnDialogDismissListener() {
                                            @Override
                                            public void onDismiss(HnOnDialogDismissBean bean) {
                                                if (bean != null){
                                                    if(mRoomBean != null) {
                                                        mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                                        mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                                        mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                                        setWaitBossMicNum();
                                                    }
                                                }
                                            }
                                        })
                                        .show(mActivity.getSupportFragmentManager(),"BossApply");
                            }
                        }
                    }
                }
            } else if (getMineSeatPosition() == 0){
                // As host, the operate dialog receives the seat open flag, the room heartbeat flag
                // and the remaining countdown seconds.
                HnRoomMicOperateDialog.newInstance(
                        mBossMessage.getRoom_seat_open_flg(),
                        mRoomBean.getRoom_heart_stat_open_flg(),
                        mBossMessage.getRoom_seat_count_down_duration())
                        .setOnItemClickListener(new HnRoomMicOperateDialog.OnItemClickListener() {
                    @Override
                    public void onTimer(boolean isTimerOn) {
                        if (isTimerOn){
                            HnRoomMicTimerDialog.newInstance()
                                    .setOnItemTimeClickListener(new HnRoomMicTimerDialog.OnItemTimeClickListener() {
                                        @Override
                                        public void onClick(int position, String time) {
                                            // The chosen time string turns the seat timer on with
                                            // "Y".
                                            onSetMicTimerState(mBossMessage.getRoom_seat_number(),time,"Y");
                                        }
                                    }).show(mActivity.getSupportFragmentManager(),"timer");
                        }else{
                            // Turning the timer off sends "0" seconds with "N".
                            onSetMicTimerState(mBossMessage.getRoom_seat_number(),"0","N");
                        }
                    }

                    @Override
                    public void onClearHeartbeat() {
                        // Clearing the heartbeat needs confirmation; the left button does nothing.
                        CommDialog.newInstance(getActivity())
                                .setClickListen(new CommDialog.TwoSelDialog() {
                                    @Override
                                    public void leftClick() {

                                    }

                                    @Override
                                    public void rightClick() {
                                        onSetMicHeartCoin(mBossMessage.getRoom_seat_number(),true);
                                    }
                                })
                                .setContent(getString(R.string.sure_clear_mic_heartbeat))
                                .showDialog();
                    }

                    @Override
                    public void onClick(boolean isOpen,boolean openLock) {
                        // With the seat open the choice is about the lock: locking asks for
                        // confirmation, unlocking is immediate.
                        if (isOpen){
                            if (openLock){
                                CommDialog.newInstance(mActivity)
                                        .setClickListen(new CommDialog.TwoSelDialog() {
                                            @Override
                                            public void leftClick() {

                                            }
                                            @Override
                                            public void rightClick() {
                                                onSetRoomMicLock("9","Y");
                                            }
                                        })
                                        .setContent(HnUiUtils.getString(R.string.sure_open_this_mic_lock)).showDialog();
                            }else {
                                onSetRoomMicLock("9","N");
                            }
                        }else {//闭麦
                            // With the seat closed, a pending queue opens the online user list for
                            // seat 9; otherwise the host apply dialog opens.
                            if (isBiding()){//正在排麦
                                HnRoomOnlineUserActivity.luncher(mActivity,mRoomId,mRoomBean,9);
                            }else {
                                HnRoomOrderBossApplyMicDialog.newInstance(mRoomId,true)
                                        .setOnItemClickListener(new HnOnDialogDismissListener() {
                                            @Override
                                            public void onDismiss(HnOnDialogDismissBean bean) {
                                                if (bean != null){
                                                    if(mRoomBean != null) {
                                                        mRoomBean.setWait_flg(bean.getMyWaitFlg());
                                                        mRoomBean.setNew_wait_location(mRoomBean.getWait_flg()?"boss":null);
                                                        mRoomBean.getNew_room_seat_wait_count().setBoss(Integer.parseInt(bean.getWaitCount()));
                                                        setWaitBossMicNum();
                                                    }
                                                }
                                            }
                                        }).show(mActivity.getSupportFragmentManager(),"BossApply");
                            }
                        }
                    }

                })
                        .show(mActivity.getSupportFragmentManager(),"micOperate");
            }
        }else {
            // A tap on an occupied boss seat shows that user instead.
            showUserDialog(mBossMessage.getUser_id());
        }
    }

    /*
        收到進入房間的消息勒  ，显示红包
     */
    private synchronized void setRedpacketData(HnEnterRoomRedpacketBean.DataBean dataBean) {
        // With the room red packet flag not "Y" the badge is hidden and the incoming data is not
        // stored, so an earlier mRedpacketBean stays.
        if (!"Y".equals(mRoomBean.getRed_envelope_flg())){
            mRlAllRedpacket.setVisibility(View.GONE);
            return;
        }
        mRedpacketBean = dataBean;
        // The badge needs packets in dataBean and a nonzero count in the room data; passing null
        // hides it.
        if (mRedpacketBean != null && mRedpacketBean.havaRedpacket() &&
                mRoomBean.getRed_envelope().getDataCount() != 0){
            mRlAllRedpacket.setVisibility(View.VISIBLE);
            mTvRedpacketNum.setText(mRoomBean.getRed_envelope().getRecpacketCount());
            // The duration string is parsed as seconds; parseInt throws if it is null or not a
            // number.
            startRedpacketTimer(Integer.parseInt(mRedpacketBean.getDuraiont_time()));
        }else {
            mRlAllRedpacket.setVisibility(View.GONE);
        }
    }

    /*
        红包倒计时
     */
    private synchronized void startRedpacketTimer(int durationTime){
        // Cancelling before restarting keeps a single red packet timer, even when room entry
        // messages arrive in quick succession.
        if (mRedpacketCountDownTimer != null){
            mRedpacketCountDownTimer.cancel();
        }
        // A zero or negative duration blanks the label and zeroes the residue time without
        // starting a timer.
        if (durationTime > 0){
            mRedpacketCountDownTimer = new CountDownTimer(durationTime*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentCountdownTime = millisUntilFinished;
                    HnLogUtils.e("devuser",""+currentCountdownTime);
                    if (mActivity != null && mTvRedracketTime != null){
                        // getMinute is given whole seconds, e.g. 125000 ms left is passed as 125.
                        mTvRedracketTime.setText(HnDateUtils.getMinute(millisUntilFinished/1000));
                        if (mRedpacketBean != null) {
                            // Residue time is kept in whole seconds so others reading the bean see
                            // the time left.
                            mRedpacketBean.setResidueTime((int) (millisUntilFinished / 1000));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Only the text is blanked at the end; the badge keeps its visibility.
                    if (mActivity != null && mTvRedracketTime != null){
                        mTvRedracketTime.setText("");
                        if (mRedpacketBean != null){
                            mRedpacketBean.setResidueTime(0);
                        }
                    }
                }
            };
            mRedpacketCountDownTimer.start();
        }else {
            if (mTvRedracketTime != null) {
                mTvRedracketTime.setText("");
            }
            if (mRedpacketBean != null){
                mRedpacketBean.setResidueTime(0);
            }
        }
    }

    /**
     * Routes one red-packet message. "all" packets from this room update the counter, the chat and
     * the scrolling strip. "all" packets from other rooms only post a chat item and go to the
     * strip. Any other packet is used only when it belongs to this room and is dropped otherwise.
     * Synchronized so the count and the shown packet change together.
     */
    private synchronized void setAllRedpacketMsg(HnRoomImMsgEntity mMsgInfo) {
        if ("all".equals(mMsgInfo.getData().getGet_type())) {
            if (mRoomId.equals(mMsgInfo.getData().getRoom_id())) {
                // The count goes up before the branch below, so the number shown at 81 already
                // includes this packet.
                mRoomBean.getRed_envelope().setDataCount(mRoomBean.getRed_envelope().getDataCount() + 1);
                if (mRedpacketBean == null) {
                    mRedpacketBean = new HnEnterRoomRedpacketBean.DataBean();
                }
                // Keeps the packet already shown while its countdown is not past the new packet's
                // start time, and only refreshes the count. Otherwise the new packet replaces it.
                // start_time is in seconds, so 30 becomes 30000 ms. parseInt throws on an empty or
                // non-numeric start_time.
                if (mRedpacketBean.havaRedpacket() && currentCountdownTime <= Integer.parseInt(mMsgInfo.getData().getStart_time()) * 1000) {
                    mTvRedpacketNum.setText(mRoomBean.getRed_envelope().getRecpacketCount());
                } else {
                    mRedpacketBean.setRoom_id(mMsgInfo.getData().getRoom_id());
                    mRedpacketBean.setContent(mMsgInfo.getData().getContent());
                    mRedpacketBean.setDuraiont_time(mMsgInfo.getData().getStart_time());
                    mRedpacketBean.setGet_type(mMsgInfo.getData().getGet_type());
                    mRedpacketBean.setUser_id(mMsgInfo.getData().getFuser().getUser_id());
                    mRedpacketBean.setUser_avatar(mMsgInfo.getData().getFuser().getUser_avatar());
                    mRedpacketBean.setUser_nickname(mMsgInfo.getData().getFuser().getUser_nickname());
                    mRedpacketBean.setT_id(mMsgInfo.getData().getT_id());
                    setRedpacketData(mRedpacketBean);
                }
                // Both branches build the same item and differ only in the source of the agent
                // category: the sender's when it is present, otherwise the message's own.
                if (mMsgInfo.getData().getFuser() != null && !TextUtils.isEmpty(mMsgInfo.getData().getFuser().getUser_agent_category())) {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(15)
                            .setContent(mMsgInfo.getData().getContent())
                            .setUserId(mMsgInfo.getData().getFuser().getUser_id())
                            .setUserName(mMsgInfo.getData().getFuser().getUser_nickname())
                            .setUserAvater(mMsgInfo.getData().getFuser().getUser_avatar())
                            .setUserSex(mMsgInfo.getData().getFuser().getUser_gender())
                            .setUserType(mMsgInfo.getData().getUser_role_flg())
                            .setUserShowNew(mMsgInfo.getData().getFuser().getUserShowNew())
                            .setGuardType(mMsgInfo.getData().getUser_radio_guard_top_flg())
                            .setUserRichLv(mMsgInfo.getData().getFuser().getUser_rich_level())
                            .setUserNumber(mMsgInfo.getData().getFuser().getUser_number())
                            .setUserCharmLv(mMsgInfo.getData().getFuser().getUser_charm_level())
                            .setUserNobilitySource(mMsgInfo.getData().getFuser().getUser_nobility_source())
                            .setRoomId(mMsgInfo.getData().getRoom_id())
                            .setUser_agent_category(mMsgInfo.getData().getFuser().getUser_agent_category())
                            .setRoomName(mMsgInfo.getData().getRoom_name())
                            .setCount_down_time(mMsgInfo.getData().getStart_time())
                            .build(), null);
                } else {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(15)
                            .setContent(mMsgInfo.getData().getContent())
                            .setUserId(mMsgInfo.getData().getFuser().getUser_id())
                            .setUserName(mMsgInfo.getData().getFuser().getUser_nickname())
                            .setUserAvater(mMsgInfo.getData().getFuser().getUser_avatar())
                            .setUserSex(mMsgInfo.getData().getFuser().getUser_gender())
                            .setUserType(mMsgInfo.getData().getUser_role_flg())
                            .setUserShowNew(mMsgInfo.getData().getFuser().getUserShowNew())
                            .setGuardType(mMsgInfo.getData().getUser_radio_guard_top_flg())
                            .setUserRichLv(mMsgInfo.getData().getFuser().getUser_rich_level())
                            .setUserNumber(mMsgInfo.getData().getFuser().getUser_number())
                            .setUserCharmLv(mMsgInfo.getData().getFuser().getUser_charm_level())
                            .setUserNobilitySource(mMsgInfo.getData().getFuser().getUser_nobility_source())
                            .setRoomId(mMsgInfo.getData().getRoom_id())
                            .setUser_agent_category(mMsgInfo.getData().getUser_agent_category())
                            .setRoomName(mMsgInfo.getData().getRoom_name())
                            .setCount_down_time(mMsgInfo.getData().getStart_time())
                            .build(), null);
                }

                // Created lazily on the first whole-site packet and shared with the other-room
                // branch below.
                if (mRedpacketAllManager == null) {
                    mRedpacketAllManager = new HnRedpacketAllManager(mHScrollRedpacket, mActivity);
                }
                mRedpacketAllManager.addData(mMsgInfo.getData());
            } else {
                // Remembers the room of the latest whole-site packet sent from another room.
                mNowRedpacketAllRoomId = mMsgInfo.getData().getRoom_id();
                addPublicChatData(new HnRoomPublicChatBean.Builder()
                        .setItemType(16)
                        .setUserId(mMsgInfo.getData().getFuser().getUser_id())
                        .setUserName(mMsgInfo.getData().getFuser().getUser_nickname())
                        .setUserAvater(mMsgInfo.getData().getFuser().getUser_avatar())
                        .setRoomId(mMsgInfo.getData().getRoom_id())
                        .setRoomName(mMsgInfo.getData().getRoom_name())
                        .setCount_down_time(mMsgInfo.getData().getStart_time())
                        .build(), null);

                if (mRedpacketAllManager == null) {
                    mRedpacketAllManager = new HnRedpacketAllManager(mHScrollRedpacket, mActivity);
                }
                mRedpacketAllManager.addData(mMsgInfo.getData());
            }
        } else {
            // Room-only packets: the chat line comes first, then the counter and the shown packet
            // update as in the "all" case.
            if (mRoomId.equals(mMsgInfo.getData().getRoom_id())) {
                if (mMsgInfo.getData().getFuser() != null && !TextUtils.isEmpty(mMsgInfo.getData().getFuser().getUser_agent_category())) {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(13)
                            .setContent(mMsgInfo.getData().getContent())
                            .setRepacketId(mMsgInfo.getData().getT_id())
                            .setRepacketType("openCan")
                            .setUserId(mMsgInfo.getData().getFuser().getUser_id())
                            .setUserName(mMsgInfo.getData().getFuser().getUser_nickname())
                            .setUserAvater(mMsgInfo.getData().getFuser().getUser_avatar())
                            .setUserSex(mMsgInfo.getData().getFuser().getUser_gender())
                            .setUserRichLv(mMsgInfo.getData().getFuser().getUser_rich_level())
                            .setUserType(mMsgInfo.getData().getUser_role_flg())
                            .setUserShowNew(mMsgInfo.getData().getFuser().getUserShowNew())
                            .setGuardType(mMsgInfo.getData().getUser_radio_guard_top_flg())
                            .setUserNumber(mMsgInfo.getData().getFuser().getUser_number())
                            .setUserCharmLv(mMsgInfo.getData().getFuser().getUser_charm_level())
                            .setUserNobilitySource(mMsgInfo.getData().getFuser().getUser_nobility_source())
                            .setUser_agent_category(mMsgInfo.getData().getFuser().getUser_agent_category())
                            .build(), null);
                } else {
                    addPublicChatData(new HnRoomPublicChatBean.Builder()
                            .setItemType(13)
                            .setContent(mMsgInfo.getData().getContent())
                            .setRepacketId(mMsgInfo.getData().getT_id())
                            .setRepacketType("openCan")
                            .setUserId(mMsgInfo.getData().getFuser().getUser_id())
                            .setUserName(mMsgInfo.getData().getFuser().getUser_nickname())
                            .setUserAvater(mMsgInfo.getData().getFuser().getUser_avatar())
                            .setUserSex(mMsgInfo.getData().getFuser().getUser_gender())
                            .setUserRichLv(mMsgInfo.getData().getFuser().getUser_rich_level())
                            .setUserType(mMsgInfo.getData().getUser_role_flg())
                            .setUserShowNew(mMsgInfo.getData().getFuser().getUserShowNew())
                            .setGuardType(mMsgInfo.getData().getUser_radio_guard_top_flg())
                            .setUserNumber(mMsgInfo.getData().getFuser().getUser_number())
                            .setUserCharmLv(mMsgInfo.getData().getFuser().getUser_charm_level())
                            .setUserNobilitySource(mMsgInfo.getData().getFuser().getUser_nobility_source())
                            .setUser_agent_category(mMsgInfo.getData().getUser_agent_category())
                            .build(), null);
                }

                mRoomBean.getRed_envelope().setDataCount(mRoomBean.getRed_envelope().getDataCount() + 1);
                if (mRedpacketBean == null) {
                    mRedpacketBean = new HnEnterRoomRedpacketBean.DataBean();
                }
                if (mRedpacketBean.havaRedpacket() && currentCountdownTime <= Integer.parseInt(mMsgInfo.getData().getStart_time()) * 1000) {
                    mTvRedpacketNum.setText(mRoomBean.getRed_envelope().getRecpacketCount());
                } else {
                    mRedpacketBean.setRoom_id(mMsgInfo.getData().getRoom_id());
                    mRedpacketBean.setContent(mMsgInfo.getData().getContent());
                    mRedpacketBean.setDuraiont_time(mMsgInfo.getData().getStart_time());
                    mRedpacketBean.setGet_type(mMsgInfo.getData().getGet_type());
                    mRedpacketBean.setUser_id(mMsgInfo.getData().getFuser().getUser_id());
                    mRedpacketBean.setUser_avatar(mMsgInfo.getData().getFuser().getUser_avatar());
                    mRedpacketBean.setUser_nickname(mMsgInfo.getData().getFuser().getUser_nickname());
                    mRedpacketBean.setT_id(mMsgInfo.getData().getT_id());
                    setRedpacketData(mRedpacketBean);
                }
            }
        }
    }

    /**
     * Replaces any open recommend pop. Nothing is shown for an empty list.
     */
    private synchronized void showRecommendRoomPop(View view, boolean isLeft) {
        dismissRecommendRoomTip();
        if (mBannerRecommRoomData.size() < 1) {
            return;
        }
        // Drops any queued 65573 so only the one posted at the end of this method stays pending.
        mHandler.removeMessages(65573);

        mRecommendRoomPop = new TransformersTip(view, R.layout.pop_recommend_room) {
            public ConvenientBanner mBannerRoom;

            @Override
            protected void initView(View view) {
                mBannerRoom = view.findViewById(R.id.mBannerRoom);
                setRecommendRoomBanner(mBannerRoom);
            }
        }.setBgColor(Color.parseColor("#ffffffff"))
                .setArrowHeightDp(6)
                .setRadiusDp(6)
                .setTipGravity(isLeft ? 80 : 272)
                .setTipOffsetXDp(isLeft ? -10 : 10)
                .setTipOffsetYDp(0)
                .setArrowOffsetXDp(isLeft ? 32 : -32)
                .setArrowOffsetYDp(0)
                .setArrowGravity(isLeft ? 65 : 257)
                .setShadowSizeDp(6)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();

        // How long before 65573 fires: 4000 ms for a single room, else 2000 ms per room plus one.
        // For example, 3 rooms give 8000 ms. Any count from 15 up is held at 28000 ms.
        mHandler.sendEmptyMessageDelayed(65573, mBannerRecommRoomData.size() == 1 ? 4000 : (mBannerRecommRoomData.size() * 2000 >= 30000 ? 28000 : ((mBannerRecommRoomData.size() + 1) * 2000)));
    }

    /**
     * Stops the banner's turning before dismissing, then clears the field so the next show builds
     * a new pop. Failures while dismissing are ignored.
     */
    private void dismissRecommendRoomTip() {
        try {
            if (mRecommendRoomPop != null) {
                ConvenientBanner mBannerRoom = mRecommendRoomPop.getContentView().findViewById(R.id.mBannerRoom);
                mBannerRoom.stopTurning();
                mRecommendRoomPop.dismissTip();
                mRecommendRoomPop = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Auto-turning only makes sense with two or more pages, so a single room stays still.
     */
    private synchronized void setRecommendRoomBanner(ConvenientBanner banner) {
        if (mBannerRecommRoomData.size() < 2) {
            banner.stopTurning();
        } else {
            banner.startTurning();
        }

        banner.setPages(new CBViewHolderCreator() {
            @Override
            public HnBannerRecomRoomHolderView createHolder(View itemView) {
                return new HnBannerRecomRoomHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_layout_recommend_room;
            }
        }, mBannerRecommRoomData).setOnItemClickListener(i -> {
            // The list can be replaced by a later response, so the index is bounds-checked.
            // Clicking the room already open does nothing, and so does any click while mRoomId is
            // empty or the fragment is detached.
            if (getActivity() != null) {
                if (i < mBannerRecommRoomData.size()) {
                    if (!TextUtils.isEmpty(mRoomId)) {
                        if (!mRoomId.equals(mBannerRecommRoomData.get(i).getRoom_id())) {
                            HnRoomEnterActivity.luncher(mActivity, mBannerRecommRoomData.get(i).getRoom_id(), false, "", "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs only while the fragment is visible and the room's flag is "Y". At most one lookup goes
     * out per 30 s.
     */
    private void getRecommendRoomUserId(String toUserId) {
        if (!isVisibleToUser) {
            return;
        }
        if (mRoomBean != null) {
            if ("Y".equals(mRoomBean.getTop_recommend_room_flg())) {
                if (System.currentTimeMillis() - mRecommendRoomTime > 30000) {
                    if (mSeatFragment != null) {
                        // The time is stamped before the seat lookup, so a lookup that finds no
                        // event still uses up the 30 s window.
                        mRecommendRoomTime = System.currentTimeMillis();
                        HnRecomRoomViewEvent event = mSeatFragment.getRoomUserMicId(toUserId);
                        if (event != null) {
                            getRecommendRoom(event);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for the rooms linked to the target user. Failures are ignored. An empty list leaves the
     * earlier data and shows no pop.
     */
    private void getRecommendRoom(HnRecomRoomViewEvent event) {
        HnHashMap params = new HnHashMap();
        params.put("to_user_id", event.getUserId());

        OkGo.<HnRecommendRoomModel>post(NetConstant.setHttpUrl("/user/Organization/userRoomList")).
                params(params).
                isMultipart(true).
                execute(new JsonCallback<HnRecommendRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnRecommendRoomModel mRequestUserInfo, String devcode) {
                        // Skips all UI work once the fragment is detached.
                        if (getActivity() != null) {
                            if (mRequestUserInfo.getD() != null) {
                                if (mRequestUserInfo.getD().getList() != null) {
                                    if (mRequestUserInfo.getD().getList().size() == 0) {
                                        return;
                                    }

                                    if (mBannerRecommRoomData == null) {
                                        mBannerRecommRoomData = new ArrayList<>();
                                    }
                                    mBannerRecommRoomData.clear();
                                    mBannerRecommRoomData.addAll(mRequestUserInfo.getD().getList());
                                    showRecommendRoomPop(event.getView(), event.isLeft());
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {

                    }
                });
    }

    private void dismissFreeGiftPacketTip() {
        try {
            if (mFreeGiftPacketPop != null) {
                mFreeGiftPacketPop.dismissTip();
                mFreeGiftPacketPop = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the flag each time this is shown. This pop has no timed dismiss and closes only on an
     * outside touch or on the next show.
     */
    public void showFreeGiftPacketPop() {
        dismissFreeGiftPacketTip();
        mFreeGiftPacketPopShow = true;

        mFreeGiftPacketPop = new TransformersTip(mIvGift, R.layout.pop_free_gift_packet_hint) {
            @Override
            protected void initView(View view) {
            }
        }.setBgColor(Color.parseColor("#ffffffff"))
                .setArrowHeightDp(6)
                .setRadiusDp(6)
                .setTipGravity(257)
                .setTipOffsetXDp(10)
                .setTipOffsetYDp(0)
                .setArrowOffsetXDp(-16)
                .setArrowOffsetYDp(0)
                .setArrowGravity(272)
                .setShadowSizeDp(6)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    private void dismissFreeGiftHotTip() {
        try {
            if (mFreeGiftHotPop != null) {
                mFreeGiftHotPop.dismissTip();
                mFreeGiftHotPop = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the rank and hot value from one message near the hot-value text. 65576 is cleared
     * first and re-posted 3500 ms later, so a quick repeat restarts the delay.
     */
    public void showFreeGiftHotPop(HnRoomImMsgEntity.DataBean entity) {
        dismissFreeGiftHotTip();
        mHandler.removeMessages(65576);

        mFreeGiftHotPop = new TransformersTip(tvRoomHotValue, R.layout.pop_free_gift_hot) {
            private HnSkinTextView mTvRankState;

            @Override
            protected void initView(View view) {
                TextView mTvRank = view.findViewById(R.id.mTvRank);
                TextView mTvHot = view.findViewById(R.id.mTvHot);

                mTvRank.setText("获得名次：" + entity.getRank_index());
                mTvHot.setText("总热度：" + entity.getHot_value());

                mTvRankState = view.findViewById(R.id.mTvRankState);
                // The sign of the change picks the style: positive means up, zero means unchanged,
                // negative means down.
                if (entity.getChange_number() > 0) {
                    mTvRankState.setTextColor(0xFFFF6B64);
                    mTvRankState.setRightDrawable(R.drawable.icon_free_gift_rank_up);
                } else if (entity.getChange_number() == 0) {
                    mTvRankState.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_black_s));
                    mTvRankState.setRightDrawable(R.drawable.icon_free_gift_rank_balance);
                } else if (entity.getChange_number() < 0) {
                    mTvRankState.setTextColor(0xFF29EB80);
                    mTvRankState.setRightDrawable(R.drawable.icon_free_gift_rank_down);
                }
            }
        }.setBgColor(Color.parseColor("#00000000"))
                .setArrowHeightDp(0)
                .setRadiusDp(0)
                .setTipGravity(272)
                .setTipOffsetXDp(20)
                .setTipOffsetYDp(10)
                .setArrowOffsetXDp(-16)
                .setArrowOffsetYDp(0)
                .setArrowGravity(272)
                .setShadowSizeDp(0)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();

        mHandler.sendEmptyMessageDelayed(65576, 3500);
    }

    private void dismissInviteUserTip() {
        try {
            if (mInviteUserPop != null) {
                mInviteUserPop.dismissTip();
                mInviteUserPop = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_room;
    }

    @Override
    public void onJoinGroupCallback(int i, String s) {

    }

    @Override
    public void onGroupDelete(String s) {

    }

    @Override
    public void onChangeTvGoMicAndNumBackground(int position) {

    }

    /**
     * Plays the next queued seat effect for the host seat (isHost) or the boss seat. Each seat's
     * getMagicalUrls() acts as a FIFO queue: the head is removed before playing. Only one effect
     * per seat plays at a time, because a VISIBLE view means one is still running. onStop below
     * drains the rest of the queue.
     */
    private synchronized void showMagicalGif(boolean isHost) {
        if (getActivity() == null) return;
        String svga_source = "";
        if (isHost) {
            if (mIvMicHostMagical == null) return;
            if (mHostMessage == null) return;
            if (TextUtils.isEmpty(mHostMessage.getUser_id())) return;
            // An empty queue, an empty seat (no user id) or a missing view stops here without
            // consuming anything.
            if (mHostMessage.getMagicalUrls().size() == 0) return;
            if (mIvMicHostMagical.getVisibility() == View.VISIBLE) return;
            //如果有消息
            svga_source = mHostMessage.getMagicalUrls().get(0);
            // Always true here, since size() == 0 returned above. The head is consumed even if its
            // URL turns out empty and is then skipped below.
            if (mHostMessage.getMagicalUrls().size() > 0) {
                mHostMessage.getMagicalUrls().remove(0);
            }

        } else {
            if (mIvBossMicMagical == null) return;
            if (mBossMessage == null) return;
            if (TextUtils.isEmpty(mBossMessage.getUser_id())) return;
            if (mBossMessage.getMagicalUrls().size() == 0) return;
            if (mIvBossMicMagical.getVisibility() == View.VISIBLE) return;
            //如果有消息
            svga_source = mBossMessage.getMagicalUrls().get(0);
            if (mBossMessage.getMagicalUrls().size() > 0) {
                mBossMessage.getMagicalUrls().remove(0);
            }

        }
        String finalSvga_source = svga_source;


        if (!TextUtils.isEmpty(finalSvga_source) && getActivity() != null) {


            FrescoConfig.showGifOnce(isHost ? mIvMicHostMagical : mIvBossMicMagical, svga_source,new FrescoGifListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                    // Hides the finished view first. This lets the recursive call pass its VISIBLE
                    // check and start the next queued effect.
                    if (getActivity() == null) return;
                    if (isHost) {
                        if (mIvMicHostMagical != null)
                            mIvMicHostMagical.setVisibility(View.GONE);

                    } else {
                        if (mIvBossMicMagical != null) {
                            mIvBossMicMagical.setVisibility(View.GONE);

                        }
                    }
                    //继续播放动效
                    if (isHost) {
                        if (mHostMessage == null) return;
                        if (TextUtils.isEmpty(mHostMessage.getUser_id())) return;
                        if (mHostMessage.getMagicalUrls().size() == 0) return;
                        showMagicalGif(isHost);

                    } else {
                        if (mBossMessage == null) return;

                        if (TextUtils.isEmpty(mBossMessage.getUser_id())) return;
                        if (mBossMessage.getMagicalUrls().size() == 0) return;
                        showMagicalGif(isHost);
                    }

                }
            });
        }
    }

    public interface OnCacheLoadCallBack {
        void callback(SVGAVideoEntity entity);
    }

    /**
     * Only one invite tip exists at a time. The old tip is dismissed, and any pending 65577
     * message is removed before a new one is posted. Each tip therefore gets a fresh 3000 ms delay
     * instead of inheriting an older timer. index 0, -1 and any other value select three placement
     * variants.
     */
    private void showInviteUserPop(View view, int index) {
        dismissInviteUserTip();
        mHandler.removeMessages(65577);
        mInviteUserPop = new TransformersTip(view, R.layout.pop_invite_user_in_room) {
            @Override
            protected void initView(View view) {

            }
        }.setBgColor(ContextCompat.getColor(mActivity, R.color.main_color_theme))
                .setArrowHeightDp(6)
                .setRadiusDp(4)
                .setTipGravity(index == 0 ? 129 : index == -1 ? 65 : 257)
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(index == 0 ? -10 : 6)
                .setArrowOffsetXDp(index == 0 ? 0 : index == -1 ? 16 : -16)
                .setArrowOffsetYDp(0)
                .setArrowGravity(index == 0 ? 144 : index == -1 ? 80 : 272)
                .setShadowSizeDp(0)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
        mHandler.sendEmptyMessageDelayed(65577, 3000);
    }

    /**
     * Returns the seat number of a random free seat, or "-1" when none qualifies. A seat qualifies
     * when it has no user, its number is not "0" and its open flag is not "N". randomMic is
     * cleared and refilled on every call.
     */
    private String getRandomMicPos() {
        randomMic.clear();
        // "circle" rooms only consider the first five seats (indices 0 to 4), so room_seat must
        // hold at least five entries there. Other rooms scan every seat.
        if ("circle".equals(mRoomBean.getRoom_category())) {
            for (int i = 0; i < 5; i++) {
                if (mRoomBean.getRoom_seat().get(i) != null && !mRoomBean.getRoom_seat().get(i).haveUser() &&
                        !"0".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number()) &&
                        !"N".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_open_flg())) {
                    randomMic.add(mRoomBean.getRoom_seat().get(i).getRoom_seat_number());
                }
            }
        } else {
            for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                if (mRoomBean.getRoom_seat().get(i) != null && !mRoomBean.getRoom_seat().get(i).haveUser() &&
                        !String.valueOf(0).equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number()) &&
                        !"N".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_open_flg()) &&
                        !"N".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_open_flg())) {
                    randomMic.add(mRoomBean.getRoom_seat().get(i).getRoom_seat_number());
                }
            }
        }
        HnLogUtils.e("所有麦位：", "randomMic：" + randomMic.toString());
        //随机一个麦位
        if (randomMic.size() > 0) {
            // Math.random() is in [0, 1), so the index always stays in range. With 3 candidates,
            // 0.99 * 3 truncates to 2.
            int index = (int) (Math.random() * randomMic.size());
            HnLogUtils.e("随机生成麦位：", "result mic：" + randomMic.get(index));
            if (randomMic.get(index) == null) {
                return "-1";
            }

            return randomMic.get(index);
        } else {
            return "-1";

        }

    }

    @Override
    public void onMusicSeekTo(long position) {

    }

    /**
     * Starts the talking animation on the seat whose user matches ID. ID may be either
     * "<roomId>_<userId>" or the bare user id. For room "88" and user "123", both "88_123" and
     * "123" match. Seats with user id "0" count as empty and are skipped. The loop stops at the
     * first match, and the animation is skipped while the activity is not resumed. The list
     * position i is the seat index given to startAnimations.
     */
    private void setAudioVolumeItemState(String ID) {
        List<HnMicSeatVacancy> micSeatUserData = getMicSeatUserData();
        for (int i = 0; i < micSeatUserData.size(); i++) {
            if (micSeatUserData.get(i) != null && micSeatUserData.get(i).getSeat() != null && !"0".equals(micSeatUserData.get(i).getSeat().getUser_id())) {
                if (ID.equals(mRoomId + "_" + micSeatUserData.get(i).getSeat().getUser_id()) || ID.equals(micSeatUserData.get(i).getSeat().getUser_id())) {
                    if (mSeatFragment != null  && mActivity.mActivityOnResume)
                        mSeatFragment.startAnimations(i);
                    break;
                }
            }
        }
    }

    private void showFirstEnterRoomDialog(String num, String onceTipUser, String show_source) {

        HnRoomFirstCardDialog.newInstance(num, onceTipUser, show_source).setListener(new HnRoomFirstCardDialog.OnUseListener() {
            @Override
            public void onUse() {
                // The current free-gift flag is passed once and then cleared. Later uses of this
                // dialog open the gift dialog without it.
                if (getActivity() == null) return;
                ((HnRoomActivity) getActivity()).showGiftDialog(mFreeGiftPacketPopShow, true);
                mFreeGiftPacketPopShow = false;
            }

            @Override
            public void dismiss() {

            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * 房主背景SVGA
     */
    public void initHostBgSvga() {
        // "order" rooms never show a host background. An empty source clears the view and hides it
        // (INVISIBLE, so its layout space is kept).
        if (mRoomBean == null) return;
        if ("order".equals(mRoomBean.getRoom_category())) return;
        //更新svg背景
        if (!TextUtils.isEmpty(mRoomBean.getHost_seat_effects_source())) {
            // The source URL itself is used as the memory cache key.
            passCacheLoad(100, mRoomBean.getHost_seat_effects_source(), mRoomBean.getHost_seat_effects_source(), null);
        } else {
            if (mSVGARoomHostBg != null) {
                mSVGARoomHostBg.clear();
                mSVGARoomHostBg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads an SVGA through the shared cache and routes the result by messageEvent. 100 plays it
     * as the host background, and 200 hands it to callBack. Any other value, or a load failure,
     * leaves every view unchanged. The lambdas return null to satisfy Kotlin's Unit-returning
     * function types.
     */
    public void passCacheLoad(int messageEvent, String svgaUrl, String svgaMemoryCacheKey, OnCacheLoadCallBack callBack) {
        SVGALoadUtilKt.loadSVGAWithCache(svgaMemoryCacheKey,
                entity -> {
                    switch (messageEvent) {
                        // 房主背景
                        case 100:
                            if (mSVGARoomHostBg != null) {
                                mSVGARoomHostBg.setVisibility(View.VISIBLE);
                                mSVGARoomHostBg.setVideoItem(entity);
                                mSVGARoomHostBg.startAnimation();
                            }
                            break;
                        // 交给回调处理
                        case 200:
                            if (callBack != null) {
                                callBack.callback(entity);
                            }
                            break;
                    }
                    return null;
                },
                () -> {
                    return null;
                }
        );
    }

    /**
     * 更新房主背景SVGA
     *
     * @param svgaUrl 源文件网络地址
     */
    public void updateHostBgSvga(String svgaUrl) {
        // Nothing is stored when the view is not bound yet. Otherwise the URL is written to
        // mRoomBean first, because initHostBgSvga reads it from there.
        if (mRoomBean == null || mSVGARoomHostBg == null) return;
        mRoomBean.setHost_seat_effects_source(svgaUrl);
        if (TextUtils.isEmpty(svgaUrl)) {
            mSVGARoomHostBg.clear();
            mSVGARoomHostBg.setVisibility(View.INVISIBLE);
        } else {
            initHostBgSvga();
        }
    }

    /**
     * 更新房主背景SVGA、房间背景及背景网络地址
     */
    public void updateHostBgSvga(String room_background_img, String room_background_source, String svgaUrl) {
        if (mRoomBean == null || mSVGARoomHostBg == null) return;
        mRoomBean.setHost_seat_effects_source(svgaUrl);
        if (TextUtils.isEmpty(svgaUrl)) {
            mSVGARoomHostBg.clear();
            mSVGARoomHostBg.setVisibility(View.INVISIBLE);
        } else {
            initHostBgSvga();
        }
        mRoomBean.setRoom_background_img(room_background_img);
        mRoomBean.setRoom_background_source(room_background_source);
        ((HnRoomActivity) mActivity).updateRoomBg(room_background_img,room_background_source);
        ((HnRoomActivity) mActivity).setRoomBg(mRoomBean.getRoom_category(), mRoomBean.getRoom_background());
    }

    /**
     * 屏蔽公屏消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomMsgForbiddenAdd(RoomMsgSendModel data) {
        if (data == null || data.getBean() == null) return;
        addPublicChatData(data.getBean());
    }

    @Override
    public void onSoundEffectStart(HnMediaFileInfo mediaFileInfo) {

    }

    //好运礼物
    public void onLotsMessage(HnRoomImMsgEntity msgEntity) {
        //userAgentCategory
        if (msgEntity.getData().getFuser() != null && !TextUtils.isEmpty(msgEntity.getData().getFuser().getUser_agent_category())) {
            addPublicChatData(new HnRoomPublicChatBean.Builder().setItemType(36)
                    .setContent(msgEntity.getType() + "#" + msgEntity.getData().getInfo())
                    .setLuck(true)
                    .setUserId(msgEntity.getData().getFuser().getUser_id())
                    .setUserName(msgEntity.getData().getFuser().getUser_nickname())
                    .setUserAvater(msgEntity.getData().getFuser().getUser_avatar())
                    .setUserTitleSource(msgEntity.getData().getFuser().getUser_title_source())
                    .setUserSex(msgEntity.getData().getFuser().getUser_gender())
                    .setUserRichLv(msgEntity.getData().getFuser().getUser_rich_level())
                    .setUserType(msgEntity.getData().getUser_role_flg())
                    .setUserShowNew(msgEntity.getData().getFuser().getUserShowNew())
                    .setGuardType(msgEntity.getData().getUser_radio_guard_top_flg())
                    .setUserNumber(msgEntity.getData().getFuser().getUser_number())
                    .setUserCharmLv(msgEntity.getData().getFuser().getUser_charm_level())
                    .setUserNobilitySource(msgEntity.getData().getFuser().getUser_nobility_source())
                    .setFans_group_user_level(msgEntity.getData().getFuser().getFans_group_user_level())
                    .setFans_group_name(msgEntity.getData().getFuser().getFans_group_name())
                    .setUser_agent_category(msgEntity.getData().getFuser().getUser_agent_category())
                    .setIs_last_month_super_user(msgEntity.getData().getFuser().getIs_last_month_super_user())
                    .build(), null);
        } else {
            addPublicChatData(new HnRoomPublicChatBean.Builder().setItemType(36)
                    .setContent(msgEntity.getType() + "#" + msgEntity.getData().getInfo())
                    .setLuck(true)
                    .setUserId(msgEntity.getData().getFuser().getUser_id())
                    .setUserName(msgEntity.getData().getFuser().getUser_nickname())
                    .setUserAvater(msgEntity.getData().getFuser().getUser_avatar())
                    .setUserTitleSource(msgEntity.getData().getFuser().getUser_title_source())
                    .setUserSex(msgEntity.getData().getFuser().getUser_gender())
                    .setUserRichLv(msgEntity.getData().getFuser().getUser_rich_level())
                    .setUserType(msgEntity.getData().getUser_role_flg())
                    .setUserShowNew(msgEntity.getData().getFuser().getUserShowNew())
                    .setGuardType(msgEntity.getData().getUser_radio_guard_top_flg())
                    .setUserNumber(msgEntity.getData().getFuser().getUser_number())
                    .setUserCharmLv(msgEntity.getData().getFuser().getUser_charm_level())
                    .setUserNobilitySource(msgEntity.getData().getFuser().getUser_nobility_source())
                    .setFans_group_user_level(msgEntity.getData().getFuser().getFans_group_user_level())
                    .setFans_group_name(msgEntity.getData().getFuser().getFans_group_name())
                    .setUser_agent_category(msgEntity.getData().getUser_agent_category())
                    .setIs_last_month_super_user(msgEntity.getData().getFuser().getIs_last_month_super_user())
                    .build(), null);
        }

    }

    /**
     * Banner page that alternates by position parity. Even positions show the weekly rank avatars,
     * odd positions show the room hot-info text.
     */
    class HnBannerRankViewHolder implements MZViewHolder<String> {
        private LinearLayout mLl1;
        private TextView mTvFreeGiftRank;
        private HnPileView mRecyclerRank;
        private boolean isfirst=true;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.room_banner_rank_viewholder, null);
            mLl1 = view.findViewById(R.id.mLl1);
            mTvFreeGiftRank = view.findViewById(R.id.mTvFreeGiftRank);
            mRecyclerRank = view.findViewById(R.id.mRecyclerRank);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            switch (position % 2) {
                case 0:
                    mLl1.setVisibility(View.VISIBLE);
                    mTvFreeGiftRank.setVisibility(View.GONE);
                    // The avatar field is a comma-separated URL list, so "a,b,c" gives three
                    // avatars. It is only re-applied when it differs from what the pile view
                    // already holds.
                    if (!TextUtils.isEmpty(mRoomBean.getWeek_rank_top_avatar()) && !mRoomBean.getWeek_rank_top_avatar().equals(mRecyclerRank.getData())) {
                        mRecyclerRank.setUrls(Arrays.asList(mRoomBean.getWeek_rank_top_avatar().split(",")));
                    }else if (!TextUtils.isEmpty(mRecyclerRank.getData())){
                        //有清空
                        mRecyclerRank.clearData();
                    }else if (isfirst){
                        isfirst=false;
                        mRecyclerRank.clearData();
                    }
                    break;
                case 1:
                    mLl1.setVisibility(View.GONE);
                    mTvFreeGiftRank.setVisibility(View.VISIBLE);
                    mTvFreeGiftRank.setText(mRoomBean.getRoomHotInfoValue());
                    break;
            }


        }
    }
}
