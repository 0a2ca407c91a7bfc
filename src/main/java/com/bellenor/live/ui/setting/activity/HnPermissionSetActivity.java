/*
 * Shows one row per permission and refreshes each row's status in onResume, so a change made in
 * the system settings shows up when the user comes back. Every row opens the same app details
 * screen. Permission status is only read here and never requested.
 */
package com.bellenor.live.ui.setting.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;

/**
 * 权限设置：列出应用用到的系统权限（麦克风、相机、存储、定位）是否已授权，点击一行跳到系统的应用详情页去修改。
 */
public class HnPermissionSetActivity extends BaseActivity {

    /**
     * ROW_IDS, PERMISSIONS and NAMES are read with one shared index, so they must keep the same
     * length and order. For example, index 0 is the microphone row, RECORD_AUDIO and 麦克风.
     */
    private static final int[] ROW_IDS = {R.id.settingsTvPermMic, R.id.settingsTvPermCamera,
            R.id.settingsTvPermStorage, R.id.settingsTvPermLocation};
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] NAMES = {"麦克风", "相机", "存储", "定位"};

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_permission_set;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_permission_title);
        for (int id : ROW_IDS) {
            findViewById(id).setOnClickListener(v -> openAppDetails());
        }
    }

    @Override
    public void getInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < ROW_IDS.length; i++) {
            boolean granted = ContextCompat.checkSelfPermission(this, PERMISSIONS[i]) == PackageManager.PERMISSION_GRANTED;
            ((TextView) findViewById(ROW_IDS[i])).setText(NAMES[i] + "权限：" + (granted ? "已开启" : "去设置"));
        }
    }

    private void openAppDetails() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            // If no activity can take the intent, the exception is swallowed and the tap does
            // nothing.
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
