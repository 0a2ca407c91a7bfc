/*
 * Edits the winning-gift notice flag. The checkbox starts from the flag passed to newInstance, and
 * on confirm the chosen Y or N is sent through HnEggBiz. The sent value is kept in mNewFlag, so
 * that on success the listener gets exactly what was sent and the dialog closes. A failure shows
 * the server's message and leaves the dialog open so the user can try again.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnEggBiz;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;

/**
 * 砸蛋设置：中奖礼物通知开关（Y/N），保存成功后把新值回调给砸蛋页。
 */
public class HnEggSettingDialog extends AppCompatDialogFragment implements BaseRequestStateListener {
    private static final String FLAG = "flag";

    private OnSettingSuccessListener mListener;
    private CheckBox mCbNotice;
    /**
     * Set on each confirm tap and read by requestSuccess, so it holds the last value that was
     * sent.
     */
    private String mNewFlag;

    public static HnEggSettingDialog newInstance(String noticeGiftFlg) {
        HnEggSettingDialog dialog = new HnEggSettingDialog();
        Bundle bundle = new Bundle();
        bundle.putString(FLAG, noticeGiftFlg);
        dialog.setArguments(bundle);
        return dialog;
    }

    public HnEggSettingDialog setOnSettingSuccessListener(OnSettingSuccessListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_egg_setting, null);
        mCbNotice = view.findViewById(R.id.cbEggNotice);
        // Only an exact Y checks the box; a missing flag, missing arguments or any other string
        // leave it unchecked.
        mCbNotice.setChecked("Y".equals(getArguments() == null ? null : getArguments().getString(FLAG)));
        HnEggBiz biz = new HnEggBiz((BaseActivity) getActivity());
        biz.setListener(this);
        view.findViewById(R.id.tvEggSettingSure).setOnClickListener(v -> {
            mNewFlag = mCbNotice.isChecked() ? "Y" : "N";
            biz.setNoticeGiftFlg(mNewFlag);
        });
        Dialog dialog = new Dialog(getActivity(), R.style.PXCenterDialog);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // A response that arrives after the dialog has left its activity is dropped, so the
        // listener is not called for it.
        if (getActivity() == null) return;
        if (mListener != null) {
            mListener.success(mNewFlag);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (getActivity() == null) return;
        HnToastUtils.showCenterToast(msg);
    }

    public interface OnSettingSuccessListener {
        void success(String notice_gift_flg);
    }
}
