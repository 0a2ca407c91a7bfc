package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.HnConstants;
import com.hn.library.control.HnUserControl;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.network.HnNetworkUtils;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnHeadWearContainerView;
import com.lzy.okgo.OkGo;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.bean.HnImMessageBean;
import com.seldarel.bean.HnMediaFileInfo;
import com.seldarel.event.EventBusBean;
import com.bellenor.live.R;
import com.bellenor.live.room.TtZegoInit;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.entity.TtSmallRoomGiftBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.manager.TtRoomGiftManager;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.HnMusicPlayBus;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean;
import com.bellenor.live.utils.CommonUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc 房间页面
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener,
        TCChatRoomMgr.TCChatRoomListener,
        HnMicSeatController, ZegoMusicPlayCallback {
    @BindView(R.id.mSVGASpeak)
    SVGAImageView mSVGASpeak;
    @BindView(R.id.mIvMic)
    ImageView mIvMic;
    @BindView(R.id.mIvCloseHostMic)
    ImageView mIvCloseHostMic;
    @BindView(R.id.mIvBossHeadWear)
    HnHeadWearContainerView mIvBossHeadWear;
    @BindView(R.id.mSVGABossSpeak)
    SVGAImageView mSVGABossSpeak;
    @BindView(R.id.mIvBossCloseMic)
    ImageView mIvBossCloseMic;
    @BindView(R.id.mIvHeadWear)
    HnHeadWearContainerView mIvHeadWear;
    private TtRoomGiftManager mGiftRoomManager;
    //房主信息
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    /**
     * The boss occupies seat number 9 in gift and seat-position checks.
     */
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;
    /**
     * Index [0] holds the x and [1] the y of the host seat on screen, used as both the start and
     * end point of gift flights.
     */
    private int[] mHostLocation;
    private int[] mBossLocation;
    //当前是否播放音乐
    private boolean mIsPlayMusic;
    //播放的音乐信息
    private HnMediaFileInfo mPlayMusicInfo;
    //自己是否开麦
    private boolean MINE_MIC_OPEN;
    //是否开启房间动画
    private boolean mRoomAnimOpen;
    //开始音量监听的时间
    private long mRecommendRoomTime;
    //麦位fragment
    private HnBaseMicSeatFragment mSeatFragment;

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
}
