/*
 * Collects a gender and a nickname from a new user and saves them with a POST to
 * /user/profile/updateInfo. It then refreshes the cached profile and opens HnMainActivity. submit
 * validates and sends, refreshUserAndEnter reloads the user, and toMain closes this page together
 * with every login page through finishLoginActivity. The submit button stays disabled while a
 * request is in flight and comes back only on failure, so a second tap cannot send the form twice.
 * mFromLogin is read once from the launch intent and only decides whether the quick-login listener
 * is cleared on exit.
 */
package com.bellenor.live.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnLoginModel;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.R;

/**
 * 新用户首次完善资料：选择性别、填写昵称后进入主页。
 */
public class HnFirstEditMessageActivity extends BaseActivity {
    /**
     * Intent key that luncher writes and onCreateNew reads; both sides must use this constant.
     */
    private static final String EXTRA_FROM_LOGIN = "fromLogin";

    private RadioGroup mRgGender;
    private EditText mEtNickname;
    private TextView mTvSubmit;
    /**
     * true：从登录流程进入，完成后关闭登录页面；false：从闪屏进入
     */
    private boolean mFromLogin;

    /**
     * Starts this page from any activity and leaves the caller open; toMain later closes the
     * caller if it is one of the login pages.
     */
    public static void luncher(Activity activity, boolean fromLogin) {
        activity.startActivity(new Intent(activity, HnFirstEditMessageActivity.class)
                .putExtra(EXTRA_FROM_LOGIN, fromLogin));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_first_edit_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        // An intent without the extra counts as false.
        mFromLogin = getIntent().getBooleanExtra(EXTRA_FROM_LOGIN, false);
        mRgGender = findViewById(R.id.mRgFirstEditGender);
        mEtNickname = findViewById(R.id.mEtFirstEditNickname);
        mTvSubmit = findViewById(R.id.mTvFirstEditSubmit);
        // Pre-fills the nickname from the cached user and puts the cursor after the last
        // character; with no cached user or an empty nickname the field keeps its layout default.
        HnLoginModel.DBean user = HnUserControl.getInstance().getUserInfo();
        if (user != null && !TextUtils.isEmpty(user.getUser_nickname())) {
            mEtNickname.setText(user.getUser_nickname());
            mEtNickname.setSelection(mEtNickname.getText().length());
        }
        mTvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void getInitData() {
    }

    /**
     * Checks gender first and nickname second, stops at the first missing value with a centered
     * toast, then sends both fields in one request.
     */
    private void submit() {
        String gender;
        int checkedId = mRgGender.getCheckedRadioButtonId();
        // Only the two known radio ids map to a value; -1 (nothing checked) or any other id ends
        // in the choose-gender toast.
        if (checkedId == R.id.mRbFirstEditMale) {
            gender = HnConstants.BOY;
        } else if (checkedId == R.id.mRbFirstEditFemale) {
            gender = HnConstants.GIRL;
        } else {
            HnToastUtils.showCenterToast(getString(R.string.appstart_choose_gender));
            return;
        }
        // Trimmed, so a nickname of only spaces becomes empty and is rejected.
        String nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            HnToastUtils.showCenterToast(getString(R.string.appstart_nickname_hint));
            return;
        }
        HnUtils.hideSoftInputFrom(mEtNickname, this);
        // The button is disabled and a progress dialog shown before the request, so repeated taps
        // cannot post the form twice; onRequestFailure is the only path that re-enables it.
        mTvSubmit.setEnabled(false);
        showDoing("", null);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/updateInfo"))
                .params("user_nickname", nickname)
                .params("user_gender", gender)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        // The page may be closing by the time the response arrives; in that case
                        // views are not touched and no screen is started.
                        if (isFinishing()) {
                            return;
                        }
                        refreshUserAndEnter();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // Dismisses the progress dialog and re-enables the button so the user can
                        // correct the input and retry, then shows the server message.
                        done();
                        mTvSubmit.setEnabled(true);
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }

    /**
     * 资料已保存：重新拉取用户信息（性别、昵称），再进入主页
     */
    private void refreshUserAndEnter() {
        // Both outcomes go to toMain: the profile is already saved, so a failed reload only leaves
        // the cached user stale and does not block entry.
        HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
            @Override
            public void onSuccess(String msg, HnLoginModel beans, String isShowNew) {
                toMain();
            }

            @Override
            public void onError(int errorCode, String msg) {
                toMain();
            }
        });
    }

    /**
     * Guarded again because the profile callbacks above do not check isFinishing themselves.
     */
    private void toMain() {
        if (isFinishing()) {
            return;
        }
        done();
        // Clears the quick-login listener only when this page was reached from the login flow; the
        // other path leaves it as it is.
        if (mFromLogin) {
            HnLocalPhoneUtil.getInstance().removeLocalPhoneListener();
        }
        openActivity(HnMainActivity.class);
        // Closes the login pages still on the stack, such as the HnMultiAccountActivity that may
        // have launched this page, before this page finishes itself.
        HnLoginSuccessEventKt.finishLoginActivity();
        finish();
    }
}
