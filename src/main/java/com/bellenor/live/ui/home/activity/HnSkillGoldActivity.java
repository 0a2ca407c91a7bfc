/*
 * Screen that shows HnSkillGoldChildFragment. launch passes a pos extra. onCreateNew reuses the
 * live-room-list layout with its own title, places the fragment in mFrameLayout and starts its
 * load directly. The mIvFinish icon closes the screen.
 */
package com.bellenor.live.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;
import com.bellenor.live.ui.skill.fragment.HnSkillGoldChildFragment;

public class HnSkillGoldActivity extends BaseActivity {
    private AppCompatTextView mTvTitleName;

    public static void launch(Activity activity, int pos) {
        Intent intent = new Intent(activity, HnSkillGoldActivity.class);
        intent.putExtra("pos", pos);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_room_list;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);
        mTvTitleName = findViewById(R.id.mTvTitleName);
        mTvTitleName.setText("萌新");
        // Without the extra, pos falls back to 3.
        int pos = getIntent().getIntExtra("pos", 3);
        showHomeFragment(pos);

        // Requires showHomeFragment to have run, since mFragment is created there; these calls
        // reach the fragment before the queued transaction executes.
        mFragment.setUserVisibleHint(true);
        mFragment.fetchData();

        initlistener();
    }


    public void initlistener() {
        findViewById(R.id.mIvFinish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private HnSkillGoldChildFragment mFragment;

    private void showHomeFragment(int pos) {
        if (mFragment == null) {
            // Built once through the Kotlin companion factory, so a repeat call keeps the first
            // pos.
            mFragment = HnSkillGoldChildFragment.Companion.newInstance(pos);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, mFragment).commitAllowingStateLoss();
    }
}
