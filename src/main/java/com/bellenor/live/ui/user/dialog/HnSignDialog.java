/*
 * Dialog for today's sign-in. It is built from a sign-in detail passed in its arguments, and it
 * draws the streak and one evenly spaced cell per reward day. Its button posts the sign-in
 * request. initView reads the detail and binds the views, and updateViews redraws everything from
 * mDetail. signIn first disables the button, then on success updates mDetail locally, redraws and
 * closes. On failure it enables the button again for a retry.
 */
package com.bellenor.live.ui.user.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellenor.live.R;
import com.bellenor.live.base.dialog.BaseDialogFragment;
import com.bellenor.live.base.dialog.DialogBuilder;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnSignDetailModel;

import java.util.List;

/**
 * Daily sign-in dialog. It shows the streak and the reward of each day of the sign-in table
 * (days already signed are marked), and the sign button posts today's sign-in. On success the
 * streak moves on by one, the button turns into "signed" and the dialog closes.
 */
public class HnSignDialog extends BaseDialogFragment {

    /**
     * Argument key under which newInstance stores the detail and initView reads it back.
     */
    private static final String KEY_DETAIL = "signDetail";

    /**
     * Every redraw reads this detail, and signIn updates it in place after a successful request.
     */
    private HnSignDetailModel.DBean mDetail;
    private TextView mTvSerial;
    private TextView mTvSign;
    private LinearLayout mLlDays;

    public HnSignDialog() {
        // The layout and the width of 300 are fixed for every instance through the builder.
        super(new DialogBuilder().setResId(R.layout.dialog_mainui_sign).setWidth(300));
    }

    /**
     * Use this rather than the bare constructor: without the argument, mDetail stays null and the
     * dialog shows a streak of 0 with a disabled button.
     */
    public static HnSignDialog newInstance(HnSignDetailModel.DBean detail) {
        HnSignDialog dialog = new HnSignDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DETAIL, detail);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(@Nullable View rootView) {
        // With no root view nothing is bound, and updateViews is never reached with null fields.
        if (rootView == null) {
            return;
        }
        if (getArguments() != null) {
            mDetail = (HnSignDetailModel.DBean) getArguments().getSerializable(KEY_DETAIL);
        }
        mTvSerial = rootView.findViewById(R.id.mainuiTvSignSerial);
        mTvSign = rootView.findViewById(R.id.mainuiTvSignDo);
        mLlDays = rootView.findViewById(R.id.mainuiLlSignDays);
        rootView.findViewById(R.id.mainuiIvSignClose).setOnClickListener(v -> dismissAllowingStateLoss());
        // The click is checked again against the flag, so a tap can only send a request while
        // today is exactly "N".
        mTvSign.setOnClickListener(v -> {
            if (mDetail != null && "N".equals(mDetail.getToday_is_signin())) {
                signIn();
            }
        });
        updateViews();
    }

    /**
     * Redraws the streak text, the button and the day cells from mDetail; it can run many times
     * because the day cells are removed first.
     */
    private void updateViews() {
        if (mDetail == null) {
            mTvSerial.setText(getString(R.string.mainui_sign_serial, 0));
            mTvSign.setEnabled(false);
            return;
        }
        // Any flag other than "N", null included, counts as already signed, which disables the
        // button.
        boolean signed = !"N".equals(mDetail.getToday_is_signin());
        mTvSerial.setText(getString(R.string.mainui_sign_serial, mDetail.getUser_signin_serial_total()));
        mTvSign.setText(signed ? R.string.mainui_sign_done : R.string.mainui_sign_now);
        mTvSign.setEnabled(!signed);
        // Without this, the redraw after a sign-in would add a second set of day cells.
        mLlDays.removeAllViews();
        List<HnSignDetailModel.DBean.SigninConfigBean> days = mDetail.getSignin_config();
        if (days == null) {
            return;
        }
        for (HnSignDetailModel.DBean.SigninConfigBean day : days) {
            TextView tv = new TextView(mLlDays.getContext());
            // Zero width with weight 1 makes every day cell share the row equally, e.g. seven days
            // each take one seventh.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(11);
            tv.setText(getString(R.string.mainui_sign_day, day.getUser_signin_serial_total(), day.getUser_signin_score()));
            // A day counts as signed when the streak has reached it.
            tv.setSelected(day.getUser_signin_serial_total() <= mDetail.getUser_signin_serial_total());
            // The colour is chosen in order: the signed colour wins, then the special-day colour
            // for days flagged "Y", otherwise the default grey.
            tv.setTextColor(tv.isSelected() ? 0xFF8A5CFF : "Y".equals(day.getUser_signin_special_flg()) ? 0xFFFFB400 : 0xFF888A95);
            mLlDays.addView(tv);
        }
    }

    private void signIn() {
        // Disabling first stops a second tap from sending a duplicate sign-in while the request is
        // in flight; only a failure turns it back on.
        mTvSign.setEnabled(false);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/task/signin"))
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String response) {
                        // The dialog may have been dismissed or its activity finished while the
                        // request ran, so nothing is touched then.
                        if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
                            return;
                        }
                        // The streak is advanced locally rather than refetched: a streak of 2
                        // becomes 3, so the cell for day 3 turns selected on the redraw.
                        mDetail.setToday_is_signin("Y");
                        mDetail.setUser_signin_serial_total(mDetail.getUser_signin_serial_total() + 1);
                        updateViews();
                        HnToastUtils.showCenterToast(getString(R.string.mainui_sign_success));
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
                            return;
                        }
                        // Turns the button back on so the user can try again; mDetail is left
                        // unchanged.
                        mTvSign.setEnabled(true);
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }
}
