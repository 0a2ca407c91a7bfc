/*
 * Static about page: shows the running version name and opens the user agreement and privacy
 * policy in HnWebFirstActivity, or the collected-info list in HnUserInfoCollectActivity. Nothing
 * is loaded, so getInitData is empty.
 */
package com.bellenor.live.ui.setting.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.ui.web.HnWebFirstActivity;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.HnUrl;
import com.hn.library.utils.HnUtils;

/**
 * 关于我们：应用名、当前版本号，以及用户协议 / 隐私政策 / 个人信息收集清单入口。
 */
public class HnAboutUsActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_about_us;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_about_title);
        TextView tvVersion = findViewById(R.id.settingsTvAboutVersion);
        // Prefixed with 当前版本 V; the name is read from HnUtils.getVersionName each time the page is
        // created.
        tvVersion.setText("当前版本 V" + HnUtils.getVersionName(this));
        // Both agreement rows pass the same Rule tag; only the title and the HnUrl address differ.
        findViewById(R.id.settingsTvAboutUserRule).setOnClickListener(v ->
                HnWebFirstActivity.luncher(this, "用户注册协议", HnUrl.REGISTER_AGREEMENT, "Rule"));
        findViewById(R.id.settingsTvAboutPrivacy).setOnClickListener(v ->
                HnWebFirstActivity.luncher(this, "隐私政策", HnUrl.PRIVACY_AGREEMENT, "Rule"));
        findViewById(R.id.settingsTvAboutCollectInfo).setOnClickListener(v -> HnUserInfoCollectActivity.launch(this));
    }

    @Override
    public void getInitData() {
    }
}
