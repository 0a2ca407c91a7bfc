/*
 * Shows the user's real-name certification state. getInitData, and again onNewIntent, post to
 * /user/profile/certification; on success setMessage masks the returned name and ID number and
 * sets the title, remark, icon and commit button from the certification flag. The callbacks and
 * setMessage share the bound views and move the loading layout from status 4 to 0 on success, or
 * to 1 on failure or missing data. A flag other than Y, R or C opens HnRealNameActivity and closes
 * this screen.
 */
package com.bellenor.live.ui.setting.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnRealNameStateModel;
import com.bellenor.live.R;

@Route(path = "/main/HnRealNameStateActivity", group = "app")
public class HnRealNameStateActivity extends BaseActivity {
    @BindView(R.id.mIvState)
    ImageView mIvState;
    @BindView(R.id.mTvTitle)
    TextView  mTvTitle;
    @BindView(R.id.mTvContent)
    TextView  mTvContent;
    @BindView(R.id.mTvRealName)
    TextView  mTvRealName;
    @BindView(R.id.mTvCardId)
    TextView  mTvCardId;
    @BindView(R.id.mTvCommit)
    TextView  mTvCommit;
    /**
     * This id comes from com.wanyou.chat.app.R rather than the imported com.bellenor.live.R, and
     * the binding class looks it up the same way.
     */
    @BindView(com.wanyou.chat.app.R.id.mLoading)
    HnLoadingLayout mLoadLayout;

    public static void luncher(Context mContext) {
        Intent intent = new Intent(mContext, HnRealNameStateActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.real_name_authentication);
        setShowBack(true);
        // The empty text is set first; status 4 then stays until a response callback switches it.
        mLoadLayout.setEmptyText(HnUiUtils.getString(R.string.now_no_real_name));
        mLoadLayout.setStatus(4);
    }

    @Override
    public void getInitData() {
        getRealNameMessage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_real_name_state;
    }

    @OnClick({R.id.mTvCommit, com.wanyou.chat.app.R.id.mLoading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCommit:
                openActivity(HnRealNameActivity.class);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance fetches the state again instead of keeping what the earlier request
        // showed.
        getInitData();
    }

    /**
     * 获取实名数据
     */
    public void getRealNameMessage() {
        OkGo.post(NetConstant.setHttpUrl("/user/profile/certification"))
                .execute(new JsonCallback<HnRealNameStateModel>() {
                    @Override
                    public void onRequestSuccess(HnRealNameStateModel hnResponse, String msg) {
                        // The answer can arrive after the activity starts finishing or after
                        // unbind has nulled the bound fields; this check skips the view updates in
                        // either case.
                        if (!isFinishing() && mLoadLayout != null) {
                            mLoadLayout.setStatus(0);
                            setMessage(hnResponse.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (!isFinishing() && mLoadLayout != null) {
                            mLoadLayout.setStatus(1);
                        }
                    }
                });
    }

    /**
     * 展示数据，姓名和身份证号打码显示
     */
    private void setMessage(HnRealNameStateModel.DBean bean) {
        // A success without a data body ends in the same status 1 as a failed request.
        if (bean == null) {
            mLoadLayout.setStatus(1);
            return;
        }
        //处理姓名
        if (!TextUtils.isEmpty(bean.getReal_name()) && bean.getReal_name().length() > 1) {
            // Every character except the first and last becomes '*': 'ABC' runs one pass at index
            // 1 and gives 'A*C', while a two-character name runs no pass and stays as it is.
            for (int i = 1; i < bean.getReal_name().length() - 1; i++) {
                StringBuilder b = new StringBuilder(bean.getReal_name());
                b.replace(i, i + 1, "*");
                // The masked text is written back into the bean, so each pass builds on the last
                // and later reads see only masked text.
                bean.setReal_name(b.toString());
            }
            mTvRealName.setText(bean.getReal_name());
        } else {
            mTvRealName.setText(bean.getReal_name());
        }
        //处理身份证
        if (!TextUtils.isEmpty(bean.getId_number()) && bean.getId_number().length() > 7) {
            // Keeps the first four characters and the last: '12345678' gets indices 4 to 6
            // replaced and shows as '1234***8', and a value of seven characters or fewer is shown
            // unmasked.
            for (int i = 4; i < bean.getId_number().length() - 1; i++) {
                StringBuilder b = new StringBuilder(bean.getId_number());
                b.replace(i, i + 1, "*");
                bean.setId_number(b.toString());
            }
            mTvCardId.setText(bean.getId_number());
        } else {
            mTvCardId.setText(bean.getId_number());
        }
        // 认证状态：Y 通过，R 不通过，C 审核中，其他未认证
        if ("Y".equals(bean.getUser_certification_flg())) {
            mTvTitle.setText("实名认证成功");
            mTvContent.setVisibility(View.INVISIBLE);
            mTvCommit.setVisibility(View.GONE);
            mIvState.setImageResource(R.drawable.iocn_real_name_pass);
        } else if ("R".equals(bean.getUser_certification_flg())) {
            mTvTitle.setText("实名认证不通过，请重新提交");
            mTvContent.setText(bean.getRemark());
            mTvContent.setVisibility(View.VISIBLE);
            mTvCommit.setVisibility(View.VISIBLE);
            mIvState.setImageResource(R.drawable.iocn_real_name_no_pass);
        } else if ("C".equals(bean.getUser_certification_flg())) {
            mTvTitle.setText("实名认证审核中");
            mTvContent.setText(bean.getRemark());
            mTvContent.setVisibility(View.VISIBLE);
            mTvCommit.setVisibility(View.GONE);
            mIvState.setImageResource(R.drawable.iocn_real_name_applying);
        } else {
            // Any other flag, null included, replaces this screen with the submission form; finish
            // removes it so leaving the form does not return here.
            openActivity(HnRealNameActivity.class);
            finish();
        }
    }
}
