/*
 * Shows one of two system lists under a matching title. luncher puts a boolean extra in the
 * Intent, and onCreateNew reads it back to pick both the title string and the fragment placed into
 * mFlSystemMsg.
 */
package com.bellenor.live.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellenor.live.R;
import com.bellenor.live.ui.chat.fragment.HnSystemOFragment;
import com.bellenor.live.ui.chat.fragment.HnSystemTFragment;
import com.hn.library.base.BaseActivity;

/**
 * 系统通知 (HnSystemOFragment) or 系统消息 (HnSystemTFragment), opened from the messages page.
 */
public class HnSystemMsgActivity extends BaseActivity {

    /**
     * Key shared by luncher and onCreateNew; both must use it for the choice to reach the new
     * screen.
     */
    private static final String EXTRA_NOTICE = "isSystemNotice";

    public static void luncher(Activity activity, boolean isSystemNotice) {
        activity.startActivity(new Intent(activity, HnSystemMsgActivity.class).putExtra(EXTRA_NOTICE, isSystemNotice));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // A missing extra defaults to true, so the notice list is shown.
        boolean notice = getIntent().getBooleanExtra(EXTRA_NOTICE, true);
        setShowBack(true);
        setTitle(getString(notice ? R.string.system_h7_notice : R.string.system_h7_message));
        // After recreation the fragment manager restores the fragment itself, and replacing again
        // would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mFlSystemMsg,
                    notice ? HnSystemOFragment.newInstance(true) : HnSystemTFragment.newInstance(false)).commit();
        }
    }

    @Override
    public void getInitData() {
    }
}
