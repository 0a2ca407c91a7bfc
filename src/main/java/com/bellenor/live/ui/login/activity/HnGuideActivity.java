/*
 * Shows the guide layout before login; its start button opens HnLoginActivity.
 */
package com.bellenor.live.ui.login.activity;

import android.os.Bundle;
import android.view.View;

import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;

/**
 * 登录前的引导页，"立即体验"进入登录页。
 */
public class HnGuideActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        findViewById(R.id.mTvGuideStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HnLoginActivity.class);
                // Finishing here keeps the guide off the back stack, so Back from the login page
                // does not return to it.
                finish();
            }
        });
    }

    @Override
    public void getInitData() {

    }
}
