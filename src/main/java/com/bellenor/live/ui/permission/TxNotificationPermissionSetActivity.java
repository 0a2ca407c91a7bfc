/*
 * Shows whether the app may post notifications and opens the system settings page where that can
 * be changed. The state is re-read in onResume, so coming back from that page updates the label.
 */
package com.bellenor.live.ui.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;

/**
 * 消息提醒权限：显示系统通知是否已允许，点击按钮跳到系统的通知设置页。
 */
public class TxNotificationPermissionSetActivity extends BaseActivity {

    private TextView mTvState;

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_notification_permission;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_notification_title);
        mTvState = findViewById(R.id.settingsTvNotifyState);
        findViewById(R.id.settingsTvNotifyOpen).setOnClickListener(v -> openNotificationSettings());
    }

    @Override
    public void getInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume, not onCreate, so the label reflects a change just made in system
        // settings.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        mTvState.setText(enabled ? "系统通知：已开启" : "系统通知：未开启，开启后才能及时收到消息提醒");
    }

    private void openNotificationSettings() {
        Intent intent;
        // API 26 and later have a page for the app's notification settings keyed by the package
        // name; older versions open the app's details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // If no activity handles the intent, startActivity throws. The exception is swallowed, and
        // the tap then does nothing.
        try {
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
