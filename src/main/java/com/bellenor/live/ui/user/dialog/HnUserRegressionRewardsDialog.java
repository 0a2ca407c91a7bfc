/*
 * Shows a centered, fixed-width modal that displays one reward as its name with a quantity suffix
 * and an image, and closes only through a tap on the view with id mViewClick, since cancelling is
 * turned off in getDialogBuilder. Callers build it with newInstance, which packs three strings
 * into the fragment's arguments, and initView reads them back under the same keys once the views
 * are bound.
 */
package com.bellenor.live.ui.user.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnDimenUtil;
import com.bellenor.live.R;

/**
 * 用户召回奖励弹窗 (单按钮)
 */

public class HnUserRegressionRewardsDialog extends TxBaseDialogFragment {
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;


    /**
     * The image URL is stored under the key "icon", not "img", and initView reads exactly these
     * three keys, so renaming one here breaks the display.
     */
    public static HnUserRegressionRewardsDialog newInstance(String name, String img, String number) {
        HnUserRegressionRewardsDialog hnUserCopyRightReminderDialog = new HnUserRegressionRewardsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("icon", img);
        bundle.putString("number", number);
        hnUserCopyRightReminderDialog.setArguments(bundle);
        return hnUserCopyRightReminderDialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_user_regression_rewards;
    }


    @Override
    public TxBaseDialogBuilder getDialogBuilder() {
        return new TxBaseDialogBuilder()
                .setStyleId(R.style.PXCenterDialog)
                .setGravity(Gravity.CENTER)
                .setHeight(PARAMS_WrapContent)
                .setWidth(HnDimenUtil.dp2px(getActivity(), 300))
                .setCanCancel(false)
                .setKeyIntercept(true);
    }

    @Override
    public void initView(View view) {
        // The arguments exist only when the dialog was made through newInstance.
        String name = getArguments().getString("name");
        String icon = getArguments().getString("icon");
        String number = getArguments().getString("number");
        // For name "Gold" and number "3" the label reads "Gold *3"; a null argument is joined in
        // as the text "null".
        mTvName.setText(name+" *"+number);
        FrescoExtKt.setControllerDefUrl(mIvImg, icon, 120);
    }


    @Override
    public void initData() {

    }


    @OnClick(R.id.mViewClick)
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.mViewClick:
                dismissDialog();
                break;
        }
    }


}
