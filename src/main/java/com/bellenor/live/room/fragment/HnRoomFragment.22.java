package com.bellenor.live.room.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.ext.SVGALoadUtilKt;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoGifListener;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.seldarel.bean.HnMediaFileInfo;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.dialog.HnRoomFirstCardDialog;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.model.RoomMsgSendModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.widget.HnPileView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener,
        HnMicSeatController, ZegoMusicPlayCallback {
    //麦位上的麦位特效
    @BindView(R.id.mIvBossMicMagical)
    FrescoImageView mIvBossMicMagical;
    //麦位上的麦位特效
    @BindView(R.id.mIvMicHostMagical)
    FrescoImageView mIvMicHostMagical;

    private TtEnterRoomMessageModel.DBean mRoomBean;



    private Handler mHandler;



    private ArrayList<String> randomMic;



    @BindView(R.id.mSVGARoomHostBg)
    SVGAImageView mSVGARoomHostBg;


    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage, mHostMessage;


    private HnBaseMicSeatFragment mSeatFragment;


    private boolean mFreeGiftPacketPopShow;


    private String mRoomId;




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
    private TransformersTip mInviteUserPop;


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
