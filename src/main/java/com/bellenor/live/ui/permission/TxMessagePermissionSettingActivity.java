/*
 * Each switch is bound to a boolean preference key: bind shows the stored value, defaulting to on,
 * and writes every toggle back at once.
 */
package com.bellenor.live.ui.permission;

import android.os.Bundle;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.view.SwitchButton;

/**
 * 新消息提醒设置：声音、震动两个开关，保存在本地偏好里（默认开启）。
 */
public class TxMessagePermissionSettingActivity extends BaseActivity {

    /**
     * Public so that code reading these preferences uses the same keys.
     */
    public static final String PREF_MSG_SOUND = "msg_remind_sound_flg";
    public static final String PREF_MSG_VIBRATE = "msg_remind_vibrate_flg";

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_message_permission;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_message_remind_title);
        bind(R.id.settingsSbMsgSound, PREF_MSG_SOUND);
        bind(R.id.settingsSbMsgVibrate, PREF_MSG_VIBRATE);
    }

    private void bind(int id, final String key) {
        SwitchButton sb = findViewById(id);
        // A key that was never written counts as enabled, so on first open both switches are on.
        sb.setChecked(HnPrefUtils.getBoolean(key, true));
        // Saved on every change; the screen has no separate save step.
        sb.setOnCheckedChangeListener((view, isChecked) -> HnPrefUtils.setBoolean(key, isChecked));
    }

    @Override
    public void getInitData() {
    }
}
