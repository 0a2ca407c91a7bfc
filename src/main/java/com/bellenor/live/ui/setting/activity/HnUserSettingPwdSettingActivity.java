/*
 * Checks the two typed passwords on the client, then posts the encrypted password to setPassword
 * with a progress view open. On success it marks the locally held user info as having a password
 * and closes the page. On failure it shows the server's message and stays open.
 */
package com.bellenor.live.ui.setting.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.AESCBCUtil;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

/**
 * 设置登录密码（账号还没有密码时从设置页进入）。成功后把本地用户信息标记为已有密码。
 */
public class HnUserSettingPwdSettingActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_pwd_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_pwd_setting_title);
        final EditText etPwd = findViewById(R.id.settingsEtPwd);
        final EditText etPwdAgain = findViewById(R.id.settingsEtPwdAgain);
        findViewById(R.id.settingsTvPwdSure).setOnClickListener(v -> {
            // Both fields are trimmed, so leading or trailing spaces never count toward the length
            // or the comparison.
            String pwd = etPwd.getText().toString().trim();
            String again = etPwdAgain.getText().toString().trim();
            // Checks run in order and stop at the first failure: an empty field, then fewer than 6
            // characters (for example, 12345 is rejected), then a mismatch with the second field.
            if (pwd.isEmpty()) {
                HnToastUtils.showBottomToast("请输入密码");
            } else if (pwd.length() < 6) {
                HnToastUtils.showBottomToast("密码最少输入6位");
            } else if (!pwd.equals(again)) {
                HnToastUtils.showBottomToast("两次输入的密码不一致");
            } else {
                setPassword(pwd);
            }
        });
    }

    @Override
    public void getInitData() {
    }

    private void setPassword(String pwd) {
        showDoing("", null);
        HnHashMap params = new HnHashMap();
        // Only the value from AESCBCUtil.encryptPwd is sent, not the typed text.
        params.put("password", AESCBCUtil.encryptPwd(pwd));
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/setPassword"))
                .params(params)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (isFinishing()) return;
                        done();
                        // The cached user info may be null; in that case nothing local is updated.
                        if (HnUserControl.getInstance().getUserInfo() != null) {
                            HnUserControl.getInstance().getUserInfo().setHas_password("Y");
                        }
                        HnToastUtils.showBottomToast("密码设置成功");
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
