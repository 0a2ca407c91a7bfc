/*
 * Shows the user's sign-in streak, today's score and the table of daily rewards, and offers a
 * button that opens HnSignDialog. The detail is fetched again on every resume and kept in mDetail.
 * That same object is what the dialog receives. The reward rows are rebuilt from each response,
 * and the button shows only while today is still unsigned.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.ui.user.dialog.HnSignDialog;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnSignDetailModel;

/**
 * 签到与任务：显示连续签到天数和签到表，未签到时可打开签到弹窗。
 */
public class HnMineSignAndTaskActivity extends BaseActivity {

    private TextView mTvHeader;
    private LinearLayout mLlList;
    private TextView mTvAction;
    /**
     * Null until the first successful response, so the action button does nothing before data
     * arrives.
     */
    private HnSignDetailModel.DBean mDetail;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mineb_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setTitle(R.string.mineB_sign_task_title);
        mTvHeader = findViewById(R.id.mineBTvHeader);
        mLlList = findViewById(R.id.mineBLlList);
        mTvAction = findViewById(R.id.mineBTvAction);
        mTvAction.setText(R.string.mineB_sign_go);
        // Clicks before the first successful load are ignored rather than opening an empty dialog.
        mTvAction.setOnClickListener(v -> {
            if (mDetail != null) {
                HnSignDialog.newInstance(mDetail).show(getSupportFragmentManager(), "sign");
            }
        });
    }

    @Override
    protected void onResume() {
        // Fetching in onResume rather than once means that coming back to this page always reloads
        // the streak from the server.
        super.onResume();
        getInitData();
    }

    @Override
    public void getInitData() {
        OkGo.<HnSignDetailModel>post(NetConstant.setHttpUrl("/user/task/signinDetail"))
                .execute(new JsonCallback<HnSignDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnSignDetailModel data, String msg) {
                        // After finish the views may no longer be usable, and a missing payload
                        // leaves the earlier content untouched.
                        if (isFinishing() || data == null || data.getD() == null) {
                            return;
                        }
                        mDetail = data.getD();
                        mTvHeader.setText(getString(R.string.mineB_sign_serial,
                                mDetail.getUser_signin_serial_total(), mDetail.getToday_score()));
                        // Only the exact flag "N" shows the button; "Y", null or any other value
                        // hides it.
                        mTvAction.setVisibility("N".equals(mDetail.getToday_is_signin())
                                ? android.view.View.VISIBLE : android.view.View.GONE);
                        // The rows are cleared before the null check below, so a response without
                        // a table leaves an empty list rather than stale rows.
                        mLlList.removeAllViews();
                        if (mDetail.getSignin_config() == null) {
                            return;
                        }
                        for (HnSignDetailModel.DBean.SigninConfigBean day : mDetail.getSignin_config()) {
                            TextView tv = new TextView(HnMineSignAndTaskActivity.this);
                            tv.setPadding(0, 24, 0, 24);
                            // Each row reads threshold then reward, e.g. a threshold of 3 with a
                            // score of 10 gives "3：+10".
                            tv.setText(day.getUser_signin_serial_total() + "：+" + day.getUser_signin_score());
                            // A row is selected once the user's streak has reached its threshold:
                            // with a streak of 3, the rows for thresholds 1, 2 and 3 are selected
                            // and 4 onward are not.
                            tv.setSelected(day.getUser_signin_serial_total() <= mDetail.getUser_signin_serial_total());
                            mLlList.addView(tv);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (!isFinishing()) {
                            // A failure only shows the message; the previous header, rows and
                            // mDetail stay as they were.
                            HnToastUtils.showCenterToast(msg);
                        }
                    }
                });
    }
}
