/*
 * Shows a popup screen for the nobility bean passed in the "msg" extra: either a level-up message
 * or a notice that privileges were lost, with the rule privileges listed in a grid. onCreate
 * registers the activity with HnAppManager and posts a 5-second auto-close, and onDestroy
 * unregisters it. onPause removes the pending close once the activity is finishing, and finish
 * adds a fade transition.
 */
package com.bellenor.live.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.manager.HnAppManager;
import com.hn.library.statusbar.StatusBarCompat;
import com.seldarel.bean.HnImKnighthoodUpgradBean;
import com.bellenor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 爵位升级界面
 */
public class HnMineKnighthoodUpgradeActivity extends AppCompatActivity {


    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(com.hn.library.R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mIvLv)
    FrescoImageView mIvLv;
    @BindView(R.id.maxView)
    View maxView;

    private List<HnImKnighthoodUpgradBean.DataBean.RuleBean> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    private HnImKnighthoodUpgradBean.DataBean mBean;

    @BindView(R.id.mTvFailure)
    TextView mTvFailure;

    /**
     * Only delegates to super and never calls setIntent, so a relaunch with a new intent keeps
     * showing the data from the first one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加入Activity管理列表
        HnAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);
        setContentView(R.layout.dialog_user_knighthood);
        ButterKnife.bind(this);

        mBean = getIntent().getParcelableExtra("msg");
        // Without a bean the layout keeps its defaults: no image, no text changes, no list and no
        // auto-close timer.
        if(mBean == null) return;

        FrescoExtKt.setControllerDefUrl(mIvLv, mBean.getNobility_show_img());

        // isFailure chooses between the lost-privilege wording with the failure notice shown and
        // the upgrade wording with it hidden.
        if (mBean.isFailure()) {
            mTvTitle.setText(mBean.getNobility_name()+"特权已失效");
            mTvContent.setText("以下特权将暂不可使用");
            mTvFailure.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("恭喜你升级为" + mBean.getNobility_name());
            mTvContent.setText("获得以下特权");
            mTvFailure.setVisibility(View.GONE);
        }

        // Must run after mBean is set, because it reads the bean's rule list. The close timer is
        // then posted on mTvTitle for 5000 ms.
        initAdapter();
        // 5 秒后自动退出
        mTvTitle.postDelayed(runnable, 5000);
    }

    /**
     * 初始化RecyclerView已经adapter
     */
    private void initAdapter() {
        mData.clear();
        if (mBean.getRule() != null) {
            mData.addAll(mBean.getRule());
        }
        // The rules area is hidden when the bean has no rules.
        maxView.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int position) {
                return R.layout.adapter_knighthood_upgrade;
            }

            @Override
            protected void onBindView(BaseViewHolder baseViewHolder, int position) {
                // Skips any position past the end of the data list.
                if (position >= mData.size()) return;

                FrescoImageView view = (FrescoImageView) baseViewHolder.getView(R.id.mIvImg);
                FrescoExtKt.setControllerDefUrl(view, mData.get(position).getNobility_rule_show_img());
                // 设置名称
                baseViewHolder.setTextViewText(R.id.mTvName, mData.get(position).getNobility_rule_name());
                TextView view1 = (TextView) baseViewHolder.getView(R.id.mTvSubtitle);
                // A null or empty subtitle hides the view. It is made visible again explicitly
                // because recycled holders may carry a hidden view.
                if (TextUtils.isEmpty(mData.get(position).getNobility_rule_subtitle())) {
                    view1.setVisibility(View.GONE);
                }else {
                    view1.setVisibility(View.VISIBLE);
                    view1.setText(mData.get(position).getNobility_rule_subtitle());
                }
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        // Fewer than 5 rules use 2 columns, so 4 rules fill 2 rows of 2. Five or more use 3
        // columns, so 6 rules fill 2 rows of 3.
        if (mData.size() < 5) {
            mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        }
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出销毁相应Activity
        HnAppManager.getInstance().finishActivity(this);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Skips finish when the activity is already finishing, for example after the close
            // button was tapped.
            if (isFinishing()) return;
            finish();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The pending close is removed only when the activity is really finishing. An ordinary
        // pause leaves the timer running, and run checks isFinishing itself.
        if (isFinishing()) {
            if (runnable != null && mTvTitle != null) {
                mTvTitle.removeCallbacks(runnable);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passes fade_out_center as the enter animation and 0 as the exit animation.
        overridePendingTransition(R.anim.fade_out_center, 0);
    }

    @OnClick({R.id.mIvClose, R.id.mLlClick, R.id.mRlClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // mIvClose and mLlClick both close the screen.
            case R.id.mIvClose:
            case R.id.mLlClick:
                finish();
                break;
        }
    }
}
