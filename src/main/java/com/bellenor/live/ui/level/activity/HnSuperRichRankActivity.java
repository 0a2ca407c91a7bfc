/*
 * onCreateNew builds the screen. It fills the bottom bar from the locally stored user, then wires
 * a ViewPager whose two pages are HnSuperRichRankChildFragment instances, each told which period
 * to load through the "type" argument. A page reports back through updateMineInfo, which replaces
 * the bar with the server's data and stores the rule URL the 规则 button opens. Until that call the
 * score shows "-" and the rule URL is null, so tapping 规则 does nothing.
 */
package com.bellenor.live.ui.level.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.model.HnSuperRichRankModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.level.fragment.HnSuperRichRankChildFragment;
import com.bellenor.live.ui.web.HnWebActivity;

/**
 * 超级富豪榜：本期（"now"）与上期（"last"）两个分页，底部显示自己在本期榜单的名次信息，
 * 右上角“规则”打开服务器给的规则页。
 */
public class HnSuperRichRankActivity extends BaseActivity {

    /**
     * TYPES and TITLES are paired by index and must have the same length, since getCount uses
     * TYPES.length while getPageTitle indexes TITLES.
     */
    private static final String[] TYPES = {"now", "last"};
    private static final String[] TITLES = {"本期", "上期"};

    private FrescoImageView mIvMineHead;
    private TextView mTvMineName;
    private TextView mTvMineScore;
    private TextView mTvRule;
    private String mRuleUrl;

    public static void luncher(Context context) {
        context.startActivity(new Intent(context, HnSuperRichRankActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_super_rich_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle("超级富豪榜");
        setShowBack(true);
        mIvMineHead = findViewById(R.id.ivMineHead);
        mTvMineName = findViewById(R.id.tvMineName);
        mTvMineScore = findViewById(R.id.tvMineScore);
        mTvRule = findViewById(R.id.tvRule);
        // Taps are ignored while no rule URL has arrived.
        mTvRule.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mRuleUrl)) {
                HnWebActivity.luncher(this, "规则", mRuleUrl, "super_rich");
            }
        });
        // Local user data fills the bar until the current-period page supplies the server values.
        FrescoExtKt.setControllerDefUrl(mIvMineHead, HnUserControl.getInstance().getUserAvatar());
        mTvMineName.setText(HnUserControl.getInstance().getUserName());
        mTvMineScore.setText("-");

        ViewPager pager = findViewById(R.id.mViewPager);
        SlidingTabLayout tab = findViewById(R.id.mSlidTab);
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position yet, so each page gets its "type" argument once, at creation.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                HnSuperRichRankChildFragment fragment = new HnSuperRichRankChildFragment();
                Bundle args = new Bundle();
                args.putString("type", TYPES[position]);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Tabs are bound after the adapter is set, so they can read the page count and titles from
        // it.
        tab.setViewPager(pager);
    }

    @Override
    public void getInitData() {
    }

    /**
     * 本期榜单返回后由分页调用：user 是自己在本期的数据（为空时显示“-”），ruleUrl 是规则页地址。
     */
    public void updateMineInfo(HnSuperRichRankModel.DBean.ListBean user, String ruleUrl) {
        // Called from a page after its network reply, which can arrive after the screen has
        // started finishing.
        if (isFinishing()) return;
        mRuleUrl = ruleUrl;
        mTvRule.setVisibility(TextUtils.isEmpty(ruleUrl) ? View.GONE : View.VISIBLE);
        if (user == null) {
            mTvMineScore.setText("-");
            return;
        }
        // The avatar and name are replaced only by non-empty values, so the local ones stay
        // otherwise.
        if (!TextUtils.isEmpty(user.getUser_avatar())) {
            FrescoExtKt.setControllerDefUrl(mIvMineHead, user.getUser_avatar());
        }
        if (!TextUtils.isEmpty(user.getUser_nickname())) {
            mTvMineName.setText(user.getUser_nickname());
        }
        // An empty score falls back to "-", matching the initial placeholder.
        mTvMineScore.setText(TextUtils.isEmpty(user.getScore()) ? "-" : user.getScore());
    }
}
