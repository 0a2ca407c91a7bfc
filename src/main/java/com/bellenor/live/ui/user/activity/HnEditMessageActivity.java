/*
 * Prefills a profile form from the cached user and posts the edited nickname, gender and intro to
 * /user/profile/updateInfo. It then refreshes the cached profile before closing. save validates
 * and locks the form, the update callback starts HnUserControl.getProfile, and either outcome of
 * that refresh leads to finishSaved. The save button and the progress indicator are set in save
 * and undone on update failure, while a successful save ends with the screen closed.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellenor.live.R;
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

/**
 * 编辑自己的资料：昵称、性别、个人简介，保存后重新拉取用户信息。
 */
public class HnEditMessageActivity extends BaseActivity {

    private EditText mEtNickname;
    private EditText mEtIntro;
    private RadioGroup mRgGender;
    private TextView mTvSave;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mineb_edit_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setTitle(R.string.mineB_edit_title);
        mEtNickname = findViewById(R.id.mineBEtNickname);
        mEtIntro = findViewById(R.id.mineBEtIntro);
        mRgGender = findViewById(R.id.mineBRgGender);
        mTvSave = findViewById(R.id.mineBTvSave);
        HnLoginModel.DBean user = HnUserControl.getInstance().getUserInfo();
        // Without cached user info, the form starts empty with no gender chosen.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getUser_nickname())) {
                mEtNickname.setText(user.getUser_nickname());
                mEtNickname.setSelection(mEtNickname.getText().length());
            }
            if (!TextUtils.isEmpty(user.getUser_intro())) {
                mEtIntro.setText(user.getUser_intro());
            }
            // A stored gender other than BOY or GIRL leaves both radio buttons unchecked.
            if (HnConstants.BOY.equals(user.getUser_gender())) {
                mRgGender.check(R.id.mineBRbMale);
            } else if (HnConstants.GIRL.equals(user.getUser_gender())) {
                mRgGender.check(R.id.mineBRbFemale);
            }
        }
        mTvSave.setOnClickListener(v -> save());
    }

    @Override
    public void getInitData() {
    }

    private void save() {
        // The nickname is trimmed before the check, so "  Tom  " is sent as "Tom", and a nickname
        // of only spaces is refused with the hint toast.
        String nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            HnToastUtils.showCenterToast(getString(R.string.mineB_nickname_hint));
            return;
        }
        int checkedId = mRgGender.getCheckedRadioButtonId();
        // When no button is checked the gender is null, which is sent below as an empty
        // user_gender.
        String gender = checkedId == R.id.mineBRbMale ? HnConstants.BOY
                : checkedId == R.id.mineBRbFemale ? HnConstants.GIRL : null;
        HnUtils.hideSoftInputFrom(mEtNickname, this);
        // Disabled before the request, so repeated taps send only one update; it is enabled again
        // only on failure, since success closes the screen.
        mTvSave.setEnabled(false);
        showDoing("", null);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/updateInfo"))
                .params("user_nickname", nickname)
                .params("user_gender", gender == null ? "" : gender)
                .params("user_intro", mEtIntro.getText().toString().trim())
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // The update has already been accepted, so success and error of the
                        // profile refresh both go to finishSaved and close the screen with the
                        // saved message.
                        HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
                            @Override
                            public void onSuccess(String msg, HnLoginModel beans, String isShowNew) {
                                finishSaved();
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                finishSaved();
                            }
                        });
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // The form stays open, with the save button usable again and the server
                        // message shown.
                        done();
                        mTvSave.setEnabled(true);
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }

    private void finishSaved() {
        // Runs after a second request, so it checks again that the screen is still open before
        // clearing the indicator and showing the toast.
        if (isFinishing()) {
            return;
        }
        done();
        HnToastUtils.showCenterToast(getString(R.string.mineB_save_success));
        finish();
    }
}
