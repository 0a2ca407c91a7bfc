package com.bellenor.live.room.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.userguide.newbieguide.NewbieGuide;
import com.hn.library.userguide.newbieguide.core.Controller;
import com.hn.library.userguide.newbieguide.listener.OnLayoutInflatedListener;
import com.hn.library.userguide.newbieguide.model.GuideHighLight;
import com.hn.library.userguide.newbieguide.model.GuidePage;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnMediaFileInfo;
import com.bellenor.live.R;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.TtZegoInit;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.dialog.HnRoomGuideDialog;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.music.util.ZegoMusicPlayer;
import com.bellenor.live.room.music.util.ZegoResultCode;
import com.bellenor.live.room.utils.TtRoomJoinGroupUtil;

/**
 * Room screen fragment that ties the mic seat, the chat group, the music player and the
 * first-visit guides together. A seat position of -1 means the user is not on a seat, and 0 is the
 * seat that starts publishing on its own.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    @BindView(R.id.ivEmotion)
    ImageView ivEmotion;
    @BindView(R.id.mIvMic)
    ImageView mIvMic;
    @BindView(R.id.mIvMore)
    ImageView mIvMore;
    @BindView(R.id.mIvHost)
    FrescoImageView mIvHost;
    @BindView(R.id.mIvGift)
    FrescoImageView mIvGift;
    @BindView(R.id.mIvPublicChat)
    TextView mIvPublicChat;

    private Handler mHandler;

    private TCChatRoomMgr mTcChatRoomListener;
    private Controller mGuideController;
    private ObjectAnimator mEggAnimation;
    private ZegoMusicPlayer mMusicManager;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private String mRoomId;
    private HnMediaFileInfo mPlayMusicInfo;
    private boolean mIsPlayMusic;
    private String mMyStreamId;
    private boolean isFirstJoin;
    /**
     * Counts consecutive chat group join failures. It goes back to 0 on every success.
     */
    private int mImReconnectNum;
    /**
     * Mirrors the "ROOM_SAVE_NOW_MIC_OPEN" preference. Change it only through setMineMicOpen so
     * the two stay equal.
     */
    private boolean MINE_MIC_OPEN;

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
}
