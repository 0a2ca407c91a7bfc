/*
 * Builds a user card for the voice room: a custom header inflated from a layout, then a list of
 * actions built from who is viewing and the target's flags. Tapped items are told apart by their
 * label text, so the labels added while building and the ones compared in the click handler must
 * match exactly. Actions either run through an HnRoomBiz request, open the user's home page, or go
 * back to the caller through OnUserMsgClickListener. Follow state is kept on mUser and redrawn
 * after each follow call.
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DateUtils;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.TtUserMessageDialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间用户资料卡（麦位或公屏用户）：头像、昵称、ID、性别年龄、等级、关注；@TA、查看主页；自己在麦上时可下麦；
 * 相亲房麦上嘉宾看别的嘉宾时（isHang，麦位的 showSelectBlind）可选TA为心动对象。
 * 房主或管理（owner_role_flg）对房主以外的用户（管理只对普通用户）按其状态可禁麦/开麦、抱下麦（在麦上时）、
 * 禁言/解除禁言、踢出房间、设为管理/取消管理、拉黑/取消拉黑；房间随服务器的推送变化。
 * 结果通过 OnUserMsgClickListener 回调："atUser"（昵称）、"downMicMine"（自己下麦）
 */
public class HnRoomUserMsgDialog extends AppCompatDialogFragment {

    private TtUserMessageDialogModel.DBean mUser;
    private String mUserId;
    private String mRoomId;
    /**
     * Viewer's own seat position; a negative value means the viewer is not on a seat, and 下麦 is
     * then not offered on their own card.
     */
    private int mMineSeatPosition;
    /**
     * Set from isHang in the factory; when true and card data exists, another user's card offers
     * 选TA为心动对象.
     */
    private boolean mSelectBlind;
    private OnUserMsgClickListener mListener;

    public static HnRoomUserMsgDialog newInstance(TtUserMessageDialogModel.DBean user, String userId, String roomId,
                                                  boolean inRoom, boolean isHang, int mineSeatPosition, boolean isOtherRoom) {
        HnRoomUserMsgDialog dialog = new HnRoomUserMsgDialog();
        dialog.mUser = user;
        dialog.mUserId = userId;
        dialog.mRoomId = roomId;
        dialog.mMineSeatPosition = mineSeatPosition;
        dialog.mSelectBlind = isHang;
        return dialog;
    }

    public void setOnUserMsgClickListener(OnUserMsgClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The viewer's own card never gets @TA, the heart pick or any manager action; it can offer
        // only 下麦 and 查看主页.
        final boolean isMe = HnUserControl.getInstance().isMe(mUserId);
        final String name = mUser == null ? "" : mUser.getUser_nickname();
        final List<String> items = new ArrayList<>();
        if (isMe) {
            if (mMineSeatPosition >= 0) {
                items.add("下麦");
            }
        } else {
            items.add("@TA");
            if (mSelectBlind && mUser != null) {
                items.add("选TA为心动对象");
            }
        }
        // The viewer's role is read from the card data's owner_role_flg and checked against the
        // target's user_role_flg by manages().
        if (!isMe && mUser != null && manages(mUser.getOwner_role_flg(), mUser.getUser_role_flg())) {
            // Seat actions appear only while the target's room_seat_flg is "Y". A voice flag of
            // "N" offers 开麦; any other value, null included, offers 禁麦.
            if ("Y".equals(mUser.getRoom_seat_flg())) {
                items.add("N".equals(mUser.getRoom_seat_voice_flg()) ? "开麦" : "禁麦");
                items.add("抱下麦");
            }
            items.add("Y".equals(mUser.getRoom_chat_forbidden_flg()) ? "解除禁言" : "禁言");
            items.add("踢出房间");
            items.add(TtRoomConstans.userIsAdmin(mUser.getUser_role_flg()) ? "取消管理" : "设为管理");
            items.add("Y".equals(mUser.getRoom_black_flg()) ? "取消拉黑" : "拉黑");
        }
        // 查看主页 is always the last item, so the list is never empty even for a viewer's own card
        // when they are off a seat.
        items.add("查看主页");
        return new AlertDialog.Builder(requireContext())
                .setCustomTitle(header(isMe, name))
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    // The list is captured by the lambda, so which indexes the same order that was
                    // shown, for example [@TA, 查看主页] gives 1 for the home page.
                    String item = items.get(which);
                    if ("@TA".equals(item)) {
                        if (mListener != null) {
                            mListener.onClick("atUser", name);
                        }
                    } else if ("选TA为心动对象".equals(item)) {
                        // Passing null to biz() means a success shows no toast; only a refusal
                        // message from the server is shown.
                        biz(null).blindSelectUser(mRoomId, mUser.getRoom_seat_number(), mUserId);
                    } else if ("下麦".equals(item)) {
                        // The leave-seat request is sent, and the listener is told at once with
                        // the user id, without waiting for the server's answer.
                        new HnRoomBiz(getActivity()).setLeaveMicSeat(mRoomId, mMineSeatPosition);
                        if (mListener != null) {
                            mListener.onClick("downMicMine", mUserId);
                        }
                    } else if ("查看主页".equals(item)) {
                        HnUserHomeActivity.luncher(getActivity(), mUserId);
                    } else {
                        // Every remaining label is a manager action, which manage() sorts out by
                        // its text.
                        manage(item);
                    }
                })
                .create();
    }

    /** Whether a user of this role manages the target: the owner anyone but the owner, an admin ordinary users. */
    private static boolean manages(String mineRole, String targetRole) {
        // An owner manages every target whose role is not owner; this branch returns before the
        // admin rule below is checked.
        if (TtRoomConstans.userIsOwner(mineRole)) {
            return !TtRoomConstans.userIsOwner(targetRole);
        }
        return TtRoomConstans.userIsManage(mineRole) && !TtRoomConstans.userIsManage(targetRole);
    }

    /** A manager's action on the user; the room shows its result from the server's push. */
    private void manage(String item) {
        // seat is -1 for a target who is off a seat. When room_seat_flg is "Y", the seat number
        // must be a numeric string, for example "3" gives 3, or parseInt throws.
        int seat = "Y".equals(mUser.getRoom_seat_flg()) ? Integer.parseInt(mUser.getRoom_seat_number()) : -1;
        // Success toast is the label followed by 成功, for example 踢出房间成功.
        HnRoomBiz biz = biz(item + "成功");
        if ("禁麦".equals(item) || "开麦".equals(item)) {
            // 开麦 sends "Y" and 禁麦 sends "N", together with both the raw seat number string and its
            // parsed int.
            biz.setSeatHaveVoice(mRoomId, mUserId, mUser.getRoom_seat_number(), "开麦".equals(item) ? "Y" : "N", seat);
        } else if ("抱下麦".equals(item)) {
            biz.setRoomLeaveUserMic(mRoomId, mUserId, seat);
        } else if ("禁言".equals(item) || "解除禁言".equals(item)) {
            // For mute, admin and black, the label that undoes the current state sends "Y" (解除禁言,
            // 取消管理, 取消拉黑) and the other label sends "N".
            biz.setRoomUserShutUp(mRoomId, mUserId, "解除禁言".equals(item) ? "Y" : "N", seat);
        } else if ("踢出房间".equals(item)) {
            biz.setRoomKickOutUser(mRoomId, mUserId, seat);
        } else if ("设为管理".equals(item) || "取消管理".equals(item)) {
            biz.setRoomAdmin(mRoomId, mUserId, "取消管理".equals(item) ? "Y" : "N", seat);
        } else {
            // Only the 拉黑 and 取消拉黑 labels reach this final branch, because every other manager
            // label is matched above.
            biz.setRoomBlack(mRoomId, mUserId, "取消拉黑".equals(item) ? "Y" : "N", seat);
        }
    }

    /** The room calls, telling a refusal (and, when {@code done} is given, the success) in a toast. */
    private HnRoomBiz biz(String done) {
        // Each call creates a fresh HnRoomBiz with its own listener, so one action's toast cannot
        // fire for another action's request.
        HnRoomBiz biz = new HnRoomBiz(getActivity());
        biz.setListener(new BaseRequestStateListener() {
            @Override
            public void requesting() {
            }

            @Override
            public void requestSuccess(String type, String response, Object obj) {
                if (done != null) {
                    HnToastUtils.showToastShort(done);
                }
            }

            @Override
            public void requestFail(String type, int code, String msg) {
                // Every refused request shows the server's message, whether or not a success text
                // was given.
                HnToastUtils.showToastShort(msg);
            }
        });
        return biz;
    }

    /** The card's head: avatar, name, ID, gender and age, levels, and 关注 / 已关注 for another user. */
    private View header(boolean isMe, String name) {
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_room_user_msg, null);
        ((TextView) v.findViewById(R.id.mTvName)).setText(name);
        TextView follow = v.findViewById(R.id.mTvFollow);
        // With no card data, only the name is filled in and the follow button is hidden; avatar,
        // ID, gender, age and level views keep their layout defaults.
        if (mUser == null) {
            follow.setVisibility(View.GONE);
            return v;
        }
        FrescoExtKt.setControllerDefUrl((FrescoImageView) v.findViewById(R.id.mIvAvatar), mUser.getUser_avatar());
        ((TextView) v.findViewById(R.id.mTvId)).setText("ID: " + mUser.getUser_number());
        // Any gender value other than "female", null included, is shown as 男 with the second
        // colour.
        boolean female = "female".equals(mUser.getUser_gender());
        int age = DateUtils.getAge(mUser.getUser_birth());
        TextView sex = v.findViewById(R.id.mTvSexAndAge);
        // Age is appended only when it is above zero, for example 女 23岁, or just 女 when the birth
        // date gives 0 or less.
        sex.setText((female ? "女" : "男") + (age > 0 ? " " + age + "岁" : ""));
        sex.setTextColor(female ? Color.parseColor("#FFFF5EA0") : Color.parseColor("#FF3D8BFF"));
        HnLevelUtil.setUserLevel((ImageView) v.findViewById(R.id.mIvCharmLv), mUser.getUser_charm_level(),
                (ImageView) v.findViewById(R.id.mIvRichLv), mUser.getUser_rich_level(), null, null);
        follow.setVisibility(isMe ? View.GONE : View.VISIBLE);
        showFollow(follow);
        // The current follow flag goes to the follow call, so the user control can tell whether to
        // follow or unfollow.
        follow.setOnClickListener(view -> HnUserControl.getInstance().setFollowState(mUserId, mUser.getUser_follow_flg(),
                new HnUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String id, String flag, Object data) {
                        // On success the stored flag becomes the opposite of the returned flag:
                        // "Y" becomes "N", and anything else becomes "Y". The button is then
                        // redrawn from it.
                        mUser.setUser_follow_flg("Y".equals(flag) ? "N" : "Y");
                        showFollow(follow);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                }));
        return v;
    }

    private void showFollow(TextView follow) {
        // Only "Y" counts as followed; null or any other value shows the 关注 style.
        boolean followed = "Y".equals(mUser.getUser_follow_flg());
        follow.setText(followed ? "已关注" : "关注");
        follow.setTextColor(followed ? Color.parseColor("#FF666666") : Color.WHITE);
        follow.setBackgroundResource(followed ? R.drawable.shape_search_unattion : R.drawable.shape_search_attion);
    }

    public interface OnUserMsgClickListener {
        void onClick(String type, String value);
    }
}
