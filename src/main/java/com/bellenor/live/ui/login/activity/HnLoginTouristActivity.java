/*
 * Lets the user pick a gender and calls HnLoginBiz.executeTouristLogin with "1" or "2". HnLoginBiz
 * reports back through the BaseRequestStateListener methods here. On success they open
 * HnMainActivity and close the login pages; on failure they show the message as a toast.
 */
package com.bellenor.live.ui.login.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnLoginBiz;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;

/**
 * Tourist sign-up for a device the server does not know yet: the user picks a gender and enters as a
 * tourist (HnLoginBiz.executeTouristLogin), then goes on to the main screen.
 */
public class HnLoginTouristActivity extends BaseActivity implements BaseRequestStateListener {
    private HnLoginBiz mLoginBiz;
    /**
     * Default before any radio change, so tapping enter without touching the group sends "1".
     */
    private String mGender = "1";

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_tourist;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mLoginBiz = new HnLoginBiz(this);
        mLoginBiz.setLoginListener(this);
        RadioGroup gender = findViewById(R.id.mRgGender);
        // Only mRbFemale gives "2"; every other checked id gives "1".
        gender.setOnCheckedChangeListener((group, checkedId) -> mGender = checkedId == R.id.mRbFemale ? "2" : "1");
        findViewById(R.id.mTvEnter).setOnClickListener(v -> mLoginBiz.executeTouristLogin(mGender));
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void requesting() {
        showDoing(getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        done();
        openActivity(HnMainActivity.class);
        HnLoginSuccessEventKt.finishLoginActivity();
        finish();
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        done();
        HnToastUtils.showToastShort(msg);
    }
}
