/*
 * Lets the user send a gift to someone on a mic seat in a room, or on a short post when a post id
 * is set. newInstance and setPostId put the room id, a copy of the seat users, the opening page
 * and the post id into the arguments, and onCreate reads them back. onCreateDialog builds the view
 * in code, fills the target list from the seats and loads either the coin gifts or the backpack
 * into one shared list. Each gift row calls sendGift with the current target, which posts to the
 * room or post path and closes the dialog on success.
 */
package com.bellenor.live.ui.gift.dialog;

import com.bellenor.live.ui.gift.adapter.HnMicPersonAdapter;
import com.dalriro.manager.HnGiftDownManager;
import com.seldarel.bean.HnGiftDownBean;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnGiftBackpackModel;
import com.seldarel.model.HnGiftListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 房间礼物面板：选择收礼人（麦上用户）和礼物后赠送，花费金币；背包页送出背包里的礼物（不花金币）。
 * 礼物消息由服务器经 IM 推送给房间
 */
public class HnGiftDialog extends AppCompatDialogFragment {

    private String mRoomId;
    /** 给动态送礼时动态的 id：礼物记在这条动态上，不经房间 */
    private String mPostId;
    private ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> mSeatUsers;
    /**
     * Seats that hold another user, filled in onCreateDialog; sendGift and the target label read
     * from it.
     */
    private final List<TtEnterRoomMessageModel.DBean.RoomSeatBean> mTargets = new ArrayList<>();
    /**
     * Index of the current recipient in mTargets; starts at 0 and wraps on each tap of the target
     * label.
     */
    private int mTarget;
    private LinearLayout mLlGifts;
    private TextView mTvTarget, mTvCoin;
    /** 打开时显示背包页 */
    private boolean mShowPacket;

    /**
     * @param roomId         房间 id
     * @param freeGiftRoomId 免费礼物房间 id（"0" 为普通礼物）
     * @param myMicPos       自己的麦位
     * @param otherMicPos    收礼人的麦位
     * @param seatUsers      麦上用户（收礼人候选），为空时从房间取
     * @param sendType       送礼场景，房间内为 "SendRoomUser"
     * @param packetFlg      "Y" 打开时显示背包页
     * @param showPacket     打开时显示背包页
     */
    public static HnGiftDialog newInstance(String roomId, String freeGiftRoomId, String myMicPos, String otherMicPos,
                                           ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> seatUsers, String sendType,
                                           boolean showFreeHint, boolean freeGift, String packetFlg, boolean showPacket) {
        HnGiftDialog dialog = new HnGiftDialog();
        // Kept in the arguments, so a dialog the system makes again (rotation, restore) has them too.
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        // The list is copied before it goes into the arguments; a null list stays null.
        args.putParcelableArrayList("seatUsers", seatUsers == null ? null : new ArrayList<>(seatUsers));
        // Either flag opens the backpack page, e.g. showPacket false with packetFlg "Y" still
        // gives true.
        args.putBoolean("showPacket", showPacket || "Y".equals(packetFlg));
        dialog.setArguments(args);
        return dialog;
    }

    public HnGiftDialog setPostId(String postId) {
        // Writes into the arguments, which onCreate reads, so it must be called before the dialog
        // is shown; a later call does not change mPostId.
        requireArguments().putString("postId", postId);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        mRoomId = args.getString("roomId");
        mPostId = args.getString("postId");
        mSeatUsers = args.getParcelableArrayList("seatUsers");
        mShowPacket = args.getBoolean("showPacket");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTvCoin = new TextView(requireContext());
        mTvTarget = new TextView(requireContext());
        mLlGifts = new LinearLayout(requireContext());
        mLlGifts.setOrientation(LinearLayout.VERTICAL);
        root.addView(mTvCoin);
        root.addView(mTvTarget);
        // 麦上用户一览
        TextView tvMicPerson = new TextView(requireContext());
        tvMicPerson.setText("麦上用户");
        // With no seat users an empty list is passed, so the seat list can still open.
        tvMicPerson.setOnClickListener(v -> HnMicPersonAdapter.Companion.start(mSeatUsers == null ? new ArrayList<>() : mSeatUsers)
                .show(getChildFragmentManager(), "micPerson"));
        root.addView(tvMicPerson);
        // 礼物 / 背包 两页
        LinearLayout tabs = new LinearLayout(requireContext());
        TextView tvGiftTab = new TextView(requireContext());
        tvGiftTab.setText("礼物");
        tvGiftTab.setPadding(0, 0, 40, 0);
        tvGiftTab.setOnClickListener(v -> loadGifts());
        TextView tvPacketTab = new TextView(requireContext());
        tvPacketTab.setText("背包");
        tvPacketTab.setOnClickListener(v -> loadPacket());
        tabs.addView(tvGiftTab);
        tabs.addView(tvPacketTab);
        root.addView(tabs);
        root.addView(mLlGifts);
        if (mSeatUsers != null) {
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean seat : mSeatUsers) {
                // Null seats, empty seats and the current user are left out, so nobody can pick
                // themselves.
                if (seat != null && seat.haveUser() && !HnUserControl.getInstance().isMe(seat.getUser_id())) {
                    mTargets.add(seat);
                }
            }
        }
        // 点击收礼人切换到下一位麦上用户
        mTvTarget.setOnClickListener(v -> {
            if (!mTargets.isEmpty()) {
                // Wraps to the first seat, e.g. with 3 targets index 2 goes to 0.
                mTarget = (mTarget + 1) % mTargets.size();
                showTarget();
            }
        });
        showTarget();
        // The page chosen at creation loads first; the two tabs can switch at any time, and each
        // switch posts again.
        if (mShowPacket) {
            loadPacket();
        } else {
            loadGifts();
        }
        return new AlertDialog.Builder(requireContext()).setTitle("礼物").setView(root).create();
    }

    private void showTarget() {
        mTvTarget.setText(mTargets.isEmpty() ? "麦上没有人哦~" : "送给：" + mTargets.get(mTarget).getUser_nickname());
    }

    private void loadGifts() {
        OkGo.<HnGiftListModel>post(NetConstant.setHttpUrl("/live/gift/list"))
                .params("room_id", mRoomId)
                .isMultipart(true)
                .execute(new JsonCallback<HnGiftListModel>() {
                    @Override
                    public void onRequestSuccess(HnGiftListModel model, String msg) {
                        // Stops when the view is not built, the fragment has no context, or the
                        // reply has no data.
                        if (mLlGifts == null || getContext() == null || model == null || model.getD() == null) {
                            return;
                        }
                        // The coin balance is shown even when the gift list turns out to be
                        // missing.
                        mTvCoin.setText("金币：" + model.getD().getUser_coin());
                        mLlGifts.removeAllViews();
                        if (model.getD().getGift() == null) {
                            return;
                        }
                        // 大礼物动画（svga）先下到本地
                        List<HnGiftDownBean> downloads = new ArrayList<>();
                        for (HnGiftListModel.DBean.GiftBean category : model.getD().getGift()) {
                            if (category.getItems() != null) {
                                for (HnGiftListModel.DBean.GiftBean.ItemsBean gift : category.getItems()) {
                                    if (!TextUtils.isEmpty(gift.getGift_source())) {
                                        downloads.add(new HnGiftDownBean(gift.getGift_id(), gift.getGift_source()));
                                    }
                                }
                            }
                        }
                        // Only gifts with a non-empty gift_source are collected and handed to
                        // checkNeedDown in one list.
                        if (!downloads.isEmpty()) {
                            HnGiftDownManager.getInstance().checkNeedDown(downloads);
                        }
                        // A second pass builds one row per gift, including gifts with no source.
                        for (HnGiftListModel.DBean.GiftBean category : model.getD().getGift()) {
                            if (category.getItems() == null) {
                                continue;
                            }
                            for (HnGiftListModel.DBean.GiftBean.ItemsBean gift : category.getItems()) {
                                TextView tv = new TextView(getContext());
                                tv.setText(gift.getGift_name() + "（" + gift.getGift_coin() + "金币）");
                                // A null backpack id marks a gift paid with coins.
                                tv.setOnClickListener(v -> sendGift(gift.getGift_id(), null));
                                mLlGifts.addView(tv);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    private void loadPacket() {
        OkGo.<HnGiftBackpackModel>post(NetConstant.setHttpUrl("/live/gift/backpack"))
                .isMultipart(true)
                .execute(new JsonCallback<HnGiftBackpackModel>() {
                    @Override
                    public void onRequestSuccess(HnGiftBackpackModel model, String msg) {
                        if (mLlGifts == null || getContext() == null || model == null || model.getD() == null) {
                            return;
                        }
                        mLlGifts.removeAllViews();
                        // A null or empty backpack shows a single placeholder row instead of
                        // gifts.
                        if (model.getD().getList() == null || model.getD().getList().isEmpty()) {
                            TextView empty = new TextView(getContext());
                            empty.setText("背包里还没有礼物");
                            mLlGifts.addView(empty);
                            return;
                        }
                        for (HnGiftBackpackModel.DBean.ListBean gift : model.getD().getList()) {
                            TextView tv = new TextView(getContext());
                            tv.setText(gift.getGift_name() + " x" + gift.getGift_number());
                            // The backpack item id goes along so the server takes the gift from
                            // the backpack.
                            tv.setOnClickListener(v -> sendGift(gift.getGift_id(), gift.getKnapsack_item_id()));
                            mLlGifts.addView(tv);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /** knapsackItemId: the backpack item sent, null for a gift bought with coins */
    private void sendGift(String giftId, String knapsackItemId) {
        // With nobody to receive, only a toast is shown and nothing is sent.
        if (mTargets.isEmpty()) {
            HnToastUtils.showToastShort("麦上没有人哦~");
            return;
        }
        // The recipient is read at tap time, so cycling the target label before tapping a gift
        // changes who receives it.
        final String toUserId = mTargets.get(mTarget).getUser_id();
        // The post id picks the path and the id field: without one, room_id goes to
        // /live/gift/send; with one, short_posts_id goes to /user/shortposts/sendGift.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl(mPostId == null ? "/live/gift/send" : "/user/shortposts/sendGift"))
                .params(mPostId == null ? "room_id" : "short_posts_id", mPostId == null ? mRoomId : mPostId)
                .params("gift_id", giftId)
                .params("gift_number", "1")
                .params("to_user_id", toUserId)
                .params(knapsackItemId == null ? Collections.emptyMap() : Collections.singletonMap("knapsack_item_id", knapsackItemId))
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        HnToastUtils.showToastShort("赠送成功");
                        // Closes only while the dialog is still showing; the state-loss variant
                        // lets it close even after the host saved its state.
                        if (!TextUtils.isEmpty(toUserId) && getDialog() != null) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure the dialog stays open, so the user can retry or choose
                        // another gift.
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
