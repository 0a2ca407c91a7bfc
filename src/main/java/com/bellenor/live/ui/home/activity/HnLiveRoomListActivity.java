/*
 * Screen that shows HnLiveRoomChildFragment for one room category. launch passes a typeId extra.
 * onCreateNew hides the standard title bar, fills its own title view, places the fragment in
 * mFrameLayout and starts its load directly. The mIvFinish icon closes the screen.
 */
package com.bellenor.live.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;
import com.bellenor.live.ui.home.fragment.HnLiveRoomChildFragment;

public class HnLiveRoomListActivity extends BaseActivity {
    private AppCompatTextView mTvTitleName;

    public static void launch(Activity activity, String typeId) {
        Intent intent = new Intent(activity, HnLiveRoomListActivity.class);
        intent.putExtra("typeId", typeId);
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
        mTvTitleName.setText("个人电台");
        String typeId = getIntent().getStringExtra("typeId");
        // Without the extra, the category falls back to "0".
        if (typeId == null) {
            typeId = "0";
        }
        showHomeFragment(typeId);

        // Works only after showHomeFragment, which creates mFragment; these calls reach the
        // fragment right away, while the committed transaction runs later.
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


    private HnLiveRoomChildFragment mFragment;

    private void showHomeFragment(String typeId) {
        if (mFragment == null) {
            // Created once and reused, so a repeat call keeps the typeId it was first built with.
            mFragment = HnLiveRoomChildFragment.newInstance(typeId, "category");
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, mFragment).commitAllowingStateLoss();
    }
}
