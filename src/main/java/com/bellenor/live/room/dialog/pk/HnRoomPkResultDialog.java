/*
 * Shows how a room PK battle ended, with this room as the red side and the opposing room as the
 * blue side. newInstance puts the winner id, both room ids and this room's cover into the
 * arguments, and every method reads them back through getArguments, so the dialog must be created
 * through newInstance. initView marks win, loss or draw straight from those ids. initData then
 * posts both room ids to /room/pk/result and, when the reply arrives, fills in the two PK values,
 * the opponent's name and cover, and whether its collect button shows. Tapping collect favourites
 * the opposing room; tapping again opens a fresh HnRoomPkDialog and closes this one.
 */
package com.bellenor.live.room.dialog.pk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.model.HnAcceptPkInviteModel;
import com.coorchice.library.SuperTextView;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 房间PK结果：红方为本房间，蓝方为对方房间，各自的PK值与胜负；可收藏对方房间、再来一局
 */
public class HnRoomPkResultDialog extends TxBaseDialogFragment {
    @BindView(R.id.mTvRedNum)
    TextView mTvRedNum;
    @BindView(R.id.mTvBlueNum)
    TextView mTvBlueNum;
    @BindView(R.id.mViewRed)
    View mViewRed;
    @BindView(R.id.mViewBlue)
    View mViewBlue;
    @BindView(R.id.mIvRedHead)
    FrescoImageView mIvRedHead;
    @BindView(R.id.mTvRedName)
    TextView mTvRedName;
    @BindView(R.id.mLlRed)
    LinearLayout mLlRed;
    @BindView(R.id.mIvBlueHead)
    FrescoImageView mIvBlueHead;
    @BindView(R.id.mTvBlueName)
    TextView mTvBlueName;
    @BindView(R.id.mLlBlue)
    LinearLayout mLlBlue;
    @BindView(R.id.mIvRedPkResult)
    ImageView mIvRedPkResult;
    @BindView(R.id.mIvBluePkResult)
    ImageView mIvBluePkResult;
    @BindView(R.id.mTvRedCollect)
    SuperTextView mTvRedCollect;
    @BindView(R.id.mTvBlueCollect)
    SuperTextView mTvBlueCollect;
    @BindView(R.id.mTvAgain)
    TextView mTvAgain;

    /**
     * initView, initData and onViewClicked read back these four keys, so renaming one means
     * renaming it at every read; a null value is stored as it is and read back as null.
     */
    protected static Bundle args(String winId, String roomId, String pkRoomId, String cover) {
        Bundle args = new Bundle();
        args.putString("winId", winId);
        args.putString("roomId", roomId);
        args.putString("pkRoomId", pkRoomId);
        args.putString("cover", cover);
        return args;
    }

    public static HnRoomPkResultDialog newInstance(String winId, String roomId, String pkRoomId, String cover) {
        HnRoomPkResultDialog dialog = new HnRoomPkResultDialog();
        dialog.setArguments(args(winId, roomId, pkRoomId, cover));
        return dialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_room_pk_result;
    }

    @Override
    public TxBaseDialogBuilder getDialogBuilder() {
        // The dialog is centred with wrap-content height; the width value 80 goes to
        // TxBaseDialogBuilder, which decides how it is applied.
        return new TxBaseDialogBuilder().setStyleId(R.style.PXCenterDialog)
                .setGravity(Gravity.CENTER).setHeight(PARAMS_WrapContent).setWidth(80);
    }

    @Override
    public void initView(View view) {
        // An empty or missing winId means a draw, and showResult then gives both sides the draw
        // icon.
        String winId = getArguments().getString("winId");
        FrescoExtKt.setControllerDefUrl(mIvRedHead, getArguments().getString("cover"));
        // These are fixed labels until the reply arrives: onRequestSuccess replaces the blue name
        // with the opposing room's name, while the red label stays as it is.
        mTvRedName.setText("我方");
        mTvBlueName.setText("对方");
        showResult(mIvRedPkResult, mViewRed, winId, getArguments().getString("roomId"));
        showResult(mIvBluePkResult, mViewBlue, winId, getArguments().getString("pkRoomId"));
        // The red side is this room, so its collect button stays hidden and only the blue one can
        // be shown, by initData.
        mTvRedCollect.setVisibility(View.GONE);
    }

    /** 胜、负或平局（winId 为空）的标记 */
    private void showResult(ImageView result, View winBg, String winId, String roomId) {
        // Each side is judged on its own against the same winId. For example, winId "12", roomId
        // "12" and pkRoomId "34" give red the win icon with its highlight shown, and blue the lose
        // icon with its highlight hidden; an empty winId gives both sides the draw icon.
        if (TextUtils.isEmpty(winId)) {
            result.setImageResource(R.drawable.icon_room_pk_result_draw);
        } else if (winId.equals(roomId)) {
            result.setImageResource(R.drawable.icon_room_pk_result_win);
        } else {
            result.setImageResource(R.drawable.icon_room_pk_result_lose);
        }
        // The highlight view shows only for the winning side and is GONE on a loss or a draw, so a
        // draw shows no highlight at all.
        winBg.setVisibility(!TextUtils.isEmpty(winId) && winId.equals(roomId) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // This request runs after initView has set the result icons, so the reply only adds the
        // scores, the opponent's name and cover, and its follow state.
        OkGo.<HnAcceptPkInviteModel>post(NetConstant.setHttpUrl("/room/pk/result"))
                .params("room_id", getArguments().getString("roomId"))
                .params("pk_room_id", getArguments().getString("pkRoomId"))
                .execute(new JsonCallback<HnAcceptPkInviteModel>() {
                    @Override
                    public void onRequestSuccess(HnAcceptPkInviteModel model, String msg) {
                        // A null bound view means the views were released before the reply came,
                        // for example after the dialog closed. A reply without d is ignored too,
                        // which leaves the placeholders in place.
                        if (mTvRedNum == null || model.getD() == null) {
                            return;
                        }
                        mTvRedNum.setText(model.getD().getMy_value());
                        mTvBlueNum.setText(model.getD().getPk_value());
                        mTvBlueName.setText(model.getD().getPk_room_name());
                        FrescoExtKt.setControllerDefUrl(mIvBlueHead, model.getD().getPk_room_cover());
                        // Only a follow flag of exactly "Y" hides the blue collect button; any
                        // other value, including null, shows it.
                        mTvBlueCollect.setVisibility("Y".equals(model.getD().getPk_room_follow_flg()) ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure only the server message is toasted; the numbers and names
                        // keep what initView and the layout set.
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    @OnClick({R.id.mTvRedCollect, R.id.mTvBlueCollect, R.id.mTvAgain})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the blue side can be collected, because it is the opposing room; its id comes from
        // the pkRoomId argument.
        if (id == R.id.mTvBlueCollect) {
            // The "N" flag and the opposing room id go to HnUserControl, which makes the request
            // and reports back through this listener.
            HnUserControl.getInstance().setCollectRoom("N", getArguments().getString("pkRoomId"), new HnUserControl.OnUserFollowListener() {
                @Override
                public void onSuccess(String uid, String flag, Object obj) {
                    HnToastUtils.showToastShort("收藏成功");
                    // The listener can fire after the dialog has closed and its views are gone,
                    // hence the null check before hiding the button.
                    if (mTvBlueCollect != null) {
                        mTvBlueCollect.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    HnToastUtils.showToastShort(msg);
                }
            });
        } else if (id == R.id.mTvAgain) {
            // The new PK dialog goes into the same fragment manager that holds this one, not into
            // a child manager, so dismissing this dialog right after does not take it down. true
            // and this room's id are passed on unchanged.
            HnRoomPkDialog.newInstance(true, getArguments().getString("roomId")).show(getParentFragmentManager(), "pkDialogShow");
            dismissDialog();
        }
    }
}
