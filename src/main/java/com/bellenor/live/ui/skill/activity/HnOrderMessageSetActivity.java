/*
 * Settings screen whose two switches read and write boolean preferences directly. Each switch
 * starts from its stored value, which defaults to on, and every toggle is saved at once under the
 * public key constants.
 */
package com.bellenor.live.ui.skill.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnPrefUtils;

/**
 * 派单设置：派单中心右上角进入。保存在本机的两个开关——新订单提醒、提醒声音（默认都开）。
 */
public class HnOrderMessageSetActivity extends BaseActivity {

    /** 是否提醒新派单 */
    public static final String PREF_ORDER_NOTIFY = "order_message_notify_flg";
    /** 新派单提醒时是否播放声音 */
    public static final String PREF_ORDER_SOUND = "order_message_sound_flg";

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_message_set;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setTitle("派单设置");
        setShowBack(true);
        bindSwitch(R.id.mCbOrderNotify, PREF_ORDER_NOTIFY);
        bindSwitch(R.id.mCbOrderSound, PREF_ORDER_SOUND);
    }

    private void bindSwitch(int id, final String key) {
        CompoundButton button = findViewById(id);
        // A layout that lacks this switch is tolerated: that key is left unbound and the other
        // switch still works.
        if (button == null) {
            return;
        }
        // The stored state is applied before the listener is attached, so loading it does not
        // trigger a write.
        button.setChecked(HnPrefUtils.getBoolean(key, true));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HnPrefUtils.setBoolean(key, isChecked);
            }
        });
    }

    @Override
    public void getInitData() {
    }
}
