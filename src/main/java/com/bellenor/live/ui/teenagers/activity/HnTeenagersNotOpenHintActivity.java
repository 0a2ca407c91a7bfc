/*
 * Shows the current teenager-mode state and submits the opposite one. The notOpen extra picks both
 * labels and which flag the button sends: Y turns the mode on and N turns it off. submit posts
 * that flag to /user/profile/teenagers behind a progress indicator. Only after the server accepts
 * it are the cached user info updated, a toast shown and the screen closed; a failure leaves the
 * screen open with the server message.
 */
package com.bellenor.live.ui.teenagers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

/**
 * 青少年模式说明页。notOpen 为 true 时（用户的青少年标记不是 "Y"）按钮为“开启青少年模式”，否则为“关闭青少年模式”；
 * 提交后把新的标记写回本地用户信息。
 */
public class HnTeenagersNotOpenHintActivity extends BaseActivity {

    private static final String EXTRA_NOT_OPEN = "notOpen";
    private boolean mNotOpen;

    public static void luncher(Activity activity, boolean notOpen) {
        // A null activity starts nothing.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, HnTeenagersNotOpenHintActivity.class).putExtra(EXTRA_NOT_OPEN, notOpen));
    }

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_teenagers_hint;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_teenager_title);
        // A missing extra is treated as not open, so the button offers to turn the mode on.
        mNotOpen = getIntent().getBooleanExtra(EXTRA_NOT_OPEN, true);
        TextView tvState = findViewById(R.id.settingsTvTeenState);
        TextView tvButton = findViewById(R.id.settingsTvTeenSwitch);
        tvState.setText(mNotOpen ? "青少年模式未开启" : "青少年模式已开启");
        tvButton.setText(mNotOpen ? "开启青少年模式" : "关闭青少年模式");
        // mNotOpen is read at tap time; true sends Y and false sends N.
        tvButton.setOnClickListener(v -> submit(mNotOpen ? "Y" : "N"));
    }

    @Override
    public void getInitData() {
    }

    private void submit(final String flg) {
        showDoing("", null);
        HnHashMap params = new HnHashMap();
        params.put("user_teenagers_flg", flg);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/teenagers"))
                .params(params)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // A reply that arrives after the screen has started closing changes
                        // nothing, not even the cached flag.
                        if (isFinishing()) return;
                        // The progress indicator is cleared in both callbacks before any toast.
                        done();
                        // Without cached user info, only the server side changes; otherwise the
                        // local flag is set to the value just sent.
                        if (HnUserControl.getInstance().getUserInfo() != null) {
                            HnUserControl.getInstance().getUserInfo().setUser_teenagers_flg(flg);
                        }
                        HnToastUtils.showBottomToast("Y".equals(flg) ? "青少年模式已开启" : "青少年模式已关闭");
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        done();
                        HnToastUtils.showBottomToast(msg);
                    }
                });
    }
}
