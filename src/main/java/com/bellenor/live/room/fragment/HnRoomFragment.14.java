package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.seldarel.model.HnBroadCastModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomNotifyBean;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.ui.gift.anim.GiftAnimationControl;
import com.bellenor.live.ui.gift.anim.GiftModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 聊天室页面
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {


    @BindView(R.id.flBroadCast)
    FrameLayout flBroadCast;
    // 房间全服广播Fragment
    private HnRoomBroadCastFragment mRoomBroadCastFragment;
    @BindView(R.id.flPk)
    FrameLayout mFramePk;


    @BindView(R.id.mRecyclerMsg)
    RecyclerView mRecyclerMsg;
    /**
     * While this is true, the message list is not auto-scrolled to the newest item.
     */
    private boolean mRecyclerMsgScroll;
    private HnRoomPublicChatAdapter mPublicChatAdapter;


    @BindView(R.id.mIvComption)
    FrescoImageView mIvComption;
    @BindView(R.id.tvNoCamption)
    TextView tvNoCamption;

    private GiftAnimationControl mGiftAnimationControl;


    private Gson mGson;

    @BindView(R.id.msgTab)
    CommonTabLayout msgTab;

    private String mRoomId;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;
    private HnBaseMicSeatFragment mSeatFragment;
    private HnRoomBiz mRoomBiz;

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


    /**
     * This is null whenever the room has no naming sponsor.
     */
    private TtEnterRoomMessageModel.DBean.NamingUserBean camptionBean;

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
}
