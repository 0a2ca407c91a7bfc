package com.bellenor.live.room.fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.livedatabus.LiveDataBus;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnSystemUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ViewColor;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnRecommendRoomModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnBroadCastBiz;
import com.bellenor.live.biz.HnNuggetBiz;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtZegoInit;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Room screen: wires room IM, the voice engine's event handler and the room request classes, and
 * drives seat halo animations from sound levels. The `what` codes below are handled by mHandler.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener,
        TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {
    private final int CANCLE_HOST_COUNTDOWN_TIMER = 0x10021;
    private final int COLLECT_ROOM_HINT = 0x10022;// 收藏房间消息
    private final int FIRST_RECHAEGE = 0x10023;// 首次充值
    private final int CANCLE_BOSS_COUNTDOWN_TIMER = 0x10024;
    private final int RECOMMEND_ROOM_DIALOG_DISMISS = 0x10025;// 推荐房间消失
    private final int ROOM_SHOW_NOTICE_POP_AUTO = 0x10026;// 房间公告自动展示
    private final int ROOM_TO_SEAT_AUTO = 0x10027;// 上麦提示
    private final int FREE_GIFT_RANK_HOT_RESULT = 0x10028;// 免费礼物热礼出结果
    private final int INVITE_USER_DIALOG_DISMISS = 0x10029;// 邀请上麦消失
    private int COLLECT_ROOM_HINT_NUM = 0;
    private float mScreenW = 0, mScreenH = 0;

    // 麦相关
    private boolean MINE_MIC_OPEN = false;// 我是否打开了麦
    private boolean MINE_MIC_SERVER_OPEN = true;// 服务端给我的麦状态
    private int mMineSeatPosition = -1;

    private String mMyStreamId;// 流ID
    private int mRestartPublishStreamNum = 0;
    private HnRoomBiz mRoomBiz;
    private HnBroadCastBiz mBroadCastBiz;
    private boolean mIsPlayMusic = false; // 是否正在播放背景音乐
    private boolean mRecyclerMsgScroll = false;// 消息滑动状态
    private int mRecyclerMsgNewNum = 0;
    private boolean isFirstJoin = true;// 是否第一次加入房间
    private boolean mRoomAnimOpen = true;// 房间的动画是否开启
    private long mClickTime = 0;
    private int mImReconnectNum = 0;// IM重连次数
    private String mNowRedpacketAllRoomId = "";// 上次的全麦红包房间初始化
    private boolean isMeOnSeat = false;
    private HnRoomBroadCastFragment mRoomBroadCastFragment;

    private HnNuggetBiz mNuggetBiz;
    private CountDownTimer mHostCountDownTimer, mBossCountDownTimer;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage, mBossMessage;

    private int mRoomPkInviteNum = 0;// 邀请pk的个数
    private List<HnRoomPkRewardModel.DataBean.GiftListBean> mPkRewardList = new ArrayList<>();

    private int mStatusBarHeight = 0;// 状态栏高度 + 44dp
    private HnSpeakHaloAnimator mPortraitAnimator, mPortraitBossAnimator;
    private boolean mMsgAllowScrolling = true;

    private TtEnterRoomMessageModel.DBean mRoomBean;

    private String mRoomId;
    // 计时器相关
    private long currentCountdownTime = 0;
    private boolean isPattedSeat = false;

    private TCChatRoomMgr mTcChatRoomListener;

    private List<HnRecommendRoomModel.DBean.ListBean> mBannerRecommRoomData;
    private ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> mAllMicUserData = new ArrayList<>();
    private List<HnRoomImGiftMsgEntity> receiveMsgList = new ArrayList<>();
    private long mRecommendRoomTime = 0;
    private boolean mFreeGiftPacketPopShow = false;
    private ArrayList<String> randomMic = new ArrayList<>();

    @BindView(R.id.flBroadCast)
    FrameLayout flBroadCast;
    @BindView(R.id.mIvNoticeTitle)
    TextView mIvNoticeTitle;

    /**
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

}
