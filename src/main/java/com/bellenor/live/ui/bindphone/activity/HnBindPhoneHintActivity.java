/*
 * Explains why a phone number is needed and forwards to HnBindPhoneActivity in its ordinary mode,
 * closing itself as it does so. The only state it carries is the hint text and fromSetting, both
 * taken from the launch extras.
 */
package com.bellenor.live.ui.bindphone.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;

/**
 * 绑定手机号提示：说明为什么需要绑定（hint 为空或 "-1" 时用默认文案），“去绑定”进入
 * {@link HnBindPhoneActivity}。fromSetting 为 true 时从设置页进入，绑定页不强制绑定。
 */
@Route(path = "/main/HnBindPhoneHintActivity", group = "app")
public class HnBindPhoneHintActivity extends BaseActivity {
    private static final String EXTRA_HINT = "hint";
    private static final String EXTRA_FROM_SETTING = "fromSetting";

    /**
     * The shorter overloads default to no hint and fromSetting false, which makes the later
     * binding compulsory.
     */
    public static void luncher(Activity activity) {
        luncher(activity, null, false);
    }

    public static void luncher(Activity activity, String hint) {
        luncher(activity, hint, false);
    }

    public static void luncher(Activity activity, String hint, boolean fromSetting) {
        // A null activity quietly starts nothing.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, HnBindPhoneHintActivity.class)
                .putExtra(EXTRA_HINT, hint)
                .putExtra(EXTRA_FROM_SETTING, fromSetting));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone_hint;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.bind_phone_hint_title);
        setShowBack(true);
        String hint = getIntent().getStringExtra(EXTRA_HINT);
        TextView tvHint = findViewById(R.id.tvBindPhoneHint);
        // Example: HnHavePhoneActivity passes "-1", so the default text is shown; any other
        // non-empty string is displayed as given.
        tvHint.setText(TextUtils.isEmpty(hint) || "-1".equals(hint) ? getString(R.string.bind_phone_hint_default) : hint);
        boolean fromSetting = getIntent().getBooleanExtra(EXTRA_FROM_SETTING, false);
        findViewById(R.id.tvBindPhoneGo).setOnClickListener(v -> {
            // Passes an empty phone and fromLogin false, so a successful binding only closes the
            // bind page. Finishing here means pressing back on the bind page skips this screen.
            HnBindPhoneActivity.luncher(this, false, "", fromSetting ? "N" : "Y");
            finish();
        });
    }

    @Override
    public void getInitData() {
    }
}
