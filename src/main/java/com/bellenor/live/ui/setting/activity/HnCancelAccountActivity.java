/*
 * Two gates come before the request: the agreement checkbox must be ticked, and then the confirm
 * dialog's right button calls cancelAccount. cancelAccount opens a progress view with showDoing,
 * and each reply closes it with done. On success the IM session is logged out and cached data is
 * cleared before the login page replaces the whole task.
 */
package com.bellenor.live.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.bellenor.live.R;
import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.dialog.CommDialog;
import com.hn.library.im.TCLoginMgr;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

/**
 * 注销账号：说明注销后果，勾选知晓并二次确认后提交注销申请；成功后与退出登录一样清理本地数据回到登录页。
 */
public class HnCancelAccountActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_cancel_account;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_cancel_account_title);
        final CheckBox cbAgree = findViewById(R.id.settingsCbCancelAgree);
        findViewById(R.id.settingsTvCancelSure).setOnClickListener(v -> {
            // An unticked box only shows a toast; no dialog opens and nothing is sent.
            if (!cbAgree.isChecked()) {
                HnToastUtils.showBottomToast("请先阅读并勾选注销须知");
                return;
            }
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    cancelAccount();
                }
            }).setContent("注销后账号数据将无法恢复，确定注销？").show();
        });
    }

    @Override
    public void getInitData() {
    }

    private void cancelAccount() {
        // Closed by done in both callbacks, except when the activity is already finishing, since
        // both callbacks return before reaching done.
        showDoing("", null);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/cancelAccount"))
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (isFinishing()) return;
                        done();
                        HnToastUtils.showBottomToast("注销申请已提交");
                        // Local sign-out happens only after the server accepts the request; on
                        // failure the user stays signed in and only the server's message is shown.
                        TCLoginMgr.getInstance().imLogout();
                        HnConstants.clearCacheData();
                        // A fresh task with only the login page: the main page and the settings
                        // page below this one are closed too.
                        startActivity(new Intent(HnCancelAccountActivity.this, HnLoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        // This page is finished explicitly as well, after the new task has been
                        // started.
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        done();
                        HnToastUtils.showBottomToast(msg);
                    }
                });
    }
}
