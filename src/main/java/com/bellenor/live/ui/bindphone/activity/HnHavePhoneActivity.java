/*
 * Shows the signed-in user's phone number in masked form, read from HnUserControl. It refreshes in
 * onResume, so a number changed through the bind pages appears on return. The change button goes
 * through the hint page in its setting mode.
 */
package com.bellenor.live.ui.bindphone.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;

/**
 * 已绑定手机号页：显示打码后的手机号，“更换手机号”进入绑定流程。
 */
public class HnHavePhoneActivity extends BaseActivity {

    private TextView mTvPhone;

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_have_phone;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_have_phone_title);
        mTvPhone = findViewById(R.id.settingsTvHavePhone);
        findViewById(R.id.settingsTvChangePhone).setOnClickListener(v ->
                HnBindPhoneHintActivity.luncher(this, "-1", true));
    }

    @Override
    public void getInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = HnUserControl.getInstance().getUserInfo() == null ? null
                : HnUserControl.getInstance().getUserInfo().getUser_phone();
        if (TextUtils.isEmpty(phone)) {
            mTvPhone.setText("未绑定手机号");
        } else if (phone.length() >= 7) {
            mTvPhone.setText("已绑定手机号 " + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        } else {
            mTvPhone.setText("已绑定手机号 " + phone);
        }
    }
}
