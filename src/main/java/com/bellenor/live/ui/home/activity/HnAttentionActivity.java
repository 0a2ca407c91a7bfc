/*
 * Shows the attention fragment in its own screen, with a back button and a fixed title. The static
 * launcher starts it, and onCreateNew puts the fragment into the frame view.
 */
package com.bellenor.live.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;
import com.bellenor.live.ui.home.fragment.HnHomeAttentionFragment;

public class HnAttentionActivity extends BaseActivity {


    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void lunch(Activity activity) {
        activity.startActivity(new Intent(activity, HnAttentionActivity.class));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("关注");
        // Builds the fragment only while the field is empty, so a repeated call reuses the same
        // instance.
        if (mHnHomeAttentionFragment == null) {
            mHnHomeAttentionFragment = HnHomeAttentionFragment.newInstance("isFromMessage");
        }
        // commitAllowingStateLoss lets the replace run even after state is saved, but the change
        // may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, mHnHomeAttentionFragment).commitAllowingStateLoss();
    }

    @Override
    public void getInitData() {

    }

    private HnHomeAttentionFragment mHnHomeAttentionFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_attention;
    }


}
