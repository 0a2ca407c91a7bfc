package com.bellenor.live.room.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.coorchice.library.SuperTextView;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.convenientbanner.holder.CBViewHolderCreator;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnEnterRoomRedpacketBean;
import com.seldarel.event.HnRecomRoomViewEvent;
import com.seldarel.model.HnRecommendRoomModel;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.manager.HnRedpacketAllManager;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.widget.HnBannerRecomRoomHolderView;
import java.util.ArrayList;
import java.util.List;

/**
 * Room screen fragment. The parts here handle red-packet broadcasts, the recommended-room banner
 * pop and the free-gift hint and hot-value pops.
 */
public class HnRoomFragment extends BaseFragment implements
        BaseRequestStateListener,
        TCChatRoomMgr.TCChatRoomListener,
        HnMicSeatController,
        ZegoMusicPlayCallback {

    @BindView(R.id.mTvRedpacketNum)
    SuperTextView mTvRedpacketNum;
    @BindView(R.id.mIvGift)
    FrescoImageView mIvGift;
    @BindView(R.id.mHScrollRedpacket)
    HorizontalScrollView mHScrollRedpacket;
    @BindView(R.id.tvRoomHotValue)
    TextView tvRoomHotValue;
    private TransformersTip mFreeGiftPacketPop;
    private TransformersTip mFreeGiftHotPop;
    private TransformersTip mInviteUserPop;
    private TransformersTip mRecommendRoomPop;
    private HnBaseMicSeatFragment mSeatFragment;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private HnEnterRoomRedpacketBean.DataBean mRedpacketBean;
    private HnRedpacketAllManager mRedpacketAllManager;
    private boolean mFreeGiftPacketPopShow;
    /**
     * Wall-clock millis of the last recommend-room lookup; throttles lookups to one per 30 s.
     */
    private long mRecommendRoomTime;
    /**
     * Null until the first non-empty recommend-room response. After that it is cleared and
     * refilled in place, so the object never changes.
     */
    private List<HnRecommendRoomModel.DBean.ListBean> mBannerRecommRoomData;
    /**
     * In milliseconds; it is compared with a packet's start_time in seconds times 1000.
     */
    private long currentCountdownTime;
    private String mNowRedpacketAllRoomId;
    private String mRoomId;
    private Handler mHandler;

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


}
