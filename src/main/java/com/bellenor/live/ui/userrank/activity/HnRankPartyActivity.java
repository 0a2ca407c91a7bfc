/*
 * Builds a three-page ranking screen. onCreateNew fills two parallel lists, one of tab descriptors
 * and one of prebuilt fragments. An inner FragmentPagerAdapter serves those same fragment
 * instances and stamps each one with an argument Bundle. A page-change listener keeps the tab
 * highlighting and the top background image in step with the selected page, reusing one
 * layout-params object for the background view. Views come from the companion binding class, and
 * setScrollEnable lets other code toggle paging on the pager.
 */
package com.bellenor.live.ui.userrank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.ext.ExtKt;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnDimenUtil;
import com.seldarel.bean.HnTabCateBean;
import com.bellenor.live.R;
import com.bellenor.live.ui.userrank.all.HnRoomRankFragment;
import com.bellenor.live.ui.userrank.all.HnRoomRankLoveFragment;
import com.bellenor.live.ui.userrank.partyorlive.HnRankPartyPkFragment;
import com.bellenor.live.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HnRankPartyActivity extends BaseActivity {

    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(com.wanyou.chat.app.R.id.mSlidTitleTab)
    SlidingTabLayout mSlidTitleTab;
    @BindView(com.dalriro.R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.mTvQuestions)
    ImageView mTvQuestions;
    @BindView(R.id.mIvBg)
    FrescoImageView mIvBg;

    /**
     * Parallel to mTitles: fragment i is the page for title i. The adapter counts pages from
     * mTitles, so the two lists must grow together and stay the same length.
     */
    private List<HnViewPagerBaseFragment> mFragments = new ArrayList<>();
    private List<HnTabCateBean> mTitles = new ArrayList<>();

    /**
     * Starts this screen from the given activity, carrying isParty as a boolean intent extra.
     */
    public static void luncher(Activity activity, boolean isParty) {
        activity.startActivity(
                new Intent(activity, HnRankPartyActivity.class)
                        .putExtra("isParty", isParty)
        );
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_party_or_live_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Turns off the base class title bar and passes mViewTop to the base class status-bar
        // handling before switching the window to immersive mode.
        setShowTitleBar(false);
        addRelateStatusBar(mViewTop);
        setImmersionStatue();

        // The first two tabs both use HnRoomRankFragment with room id "0" and differ only in the
        // second argument, "0" or "1". Their titles carry pos 0 and 1, which getItem later copies
        // into the fragment arguments.
        HnTabCateBean hnTabCateBean = new HnTabCateBean("0", "魅力榜", 0);
        mTitles.add(hnTabCateBean);
        HnTabCateBean hnTabCateBean1 = new HnTabCateBean("1", "财富榜", 1);
        mTitles.add(hnTabCateBean1);
        mFragments.add(HnRoomRankFragment.newInstance("0", "0"));
        mFragments.add(HnRoomRankFragment.newInstance("0", "1"));

        // The third title is built without a pos argument, so the position value getItem reads for
        // page 2 is whatever this constructor leaves there.
        HnTabCateBean hnTabCateBean2 = new HnTabCateBean("0", "真爱榜");
        mTitles.add(hnTabCateBean2);
        mFragments.add(HnRoomRankLoveFragment.newInstance("0"));

        // With three fragments a limit of 3 covers every other page from any selected one, so no
        // page's view is torn down while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mSlidTitleTab.setViewPager(mViewPager);
        // The page-change listener is only registered below, so the first title must be
        // highlighted by calling setCheckTitle(0) directly here.
        mSlidTitleTab.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        setCheckTitle(0);

        // This is the params object mIvBg holds, and the listener below captures and mutates it.
        // Here it is only set to full width and 450 dp without a setLayoutParams call, so the new
        // size takes effect on the view's next layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBg.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = HnDimenUtil.dp2px(this, 450f);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlighting runs first. The background params are then applied once before and
                // once after the per-page adjustments below.
                setCheckTitle(position);
                mIvBg.setLayoutParams(layoutParams);
                // Each page picks its own background drawable, and all three keep full width and
                // 450 dp. For example, selecting page 2 loads the love background at dp2px(450).
                if (position == 0) {
                    FrescoExtKt.setControllerDefRes(mIvBg, R.drawable.icon_home_rank_main_bg_hot);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = HnDimenUtil.dp2px(HnRankPartyActivity.this, 450f);
                } else if (position == 1) {
                    FrescoExtKt.setControllerDefRes(mIvBg, R.drawable.icon_home_rank_main_bg);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = HnDimenUtil.dp2px(HnRankPartyActivity.this, 450f);
                } else if (position == 2) {
                    FrescoExtKt.setControllerDefRes(mIvBg, R.drawable.icon_home_rank_main_love_bg);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = HnDimenUtil.dp2px(HnRankPartyActivity.this, 450f);
                }
                // Reapplying the mutated params asks the view to lay out again with the new size.
                mIvBg.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener looks up the third page and asks it to show its question dialog, with 1000L
        // passed to ExtKt.onClick as its interval argument.
        if (mTvQuestions != null) {
            ExtKt.onClick(mTvQuestions, 1000L, it -> {
                // Any exception from the lookup, the cast or the dialog call is caught and
                // printed, and the click then has no further effect.
                try {
                    HnRankPartyPkFragment hnRankPartyPkFragment = (HnRankPartyPkFragment) mFragments.get(2);
                    hnRankPartyPkFragment.showQuestionDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            });
        }
    }

    /**
     * Walks every title index and marks only the selected one as checked. For example, position 1
     * with three titles calls setTabTextState with 0 false, 1 true and 2 false. It returns at once
     * while finishing or after the tab view is unbound, and swallows any exception.
     */
    private void setCheckTitle(int position) {
        if (isFinishing() || mSlidTitleTab == null)
            return;
        try {
            for (int j = 0; j < mTitles.size(); j++) {
                if (j == position) {
                    setTabTextState(position, true, mSlidTitleTab);
                } else {
                    setTabTextState(j, false, mSlidTitleTab);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getInitData() {
    }

    /**
     * Wired to the back button by the binding class.
     */
    @OnClick(R.id.mIvBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing once unbinding has cleared the pager reference; otherwise the flag goes to
     * setNoScroll unchanged.
     */
    public void setScrollEnable(boolean isEnable) {
        if (mViewPager != null) {
            mViewPager.setNoScroll(isEnable);
        }
    }

    /**
     * Hands out the prebuilt fragments in mFragments rather than creating new ones, so each
     * position always maps to the same instance.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mTitles, so mFragments needs at least as many entries.
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getName();
        }

        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for the position
         * yet. For position 0 the Bundle holds roomId "0", position 0 from the first title, type
         * "hour_list" and isParty true. Positions 1 and 2 get "weekly_list" instead.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("roomId", "0");//roomId
            bundle.putInt("position", mTitles.get(position).getPos());
            bundle.putString("type", position == 0 ? "hour_list" : "weekly_list");
            bundle.putBoolean("isParty", true);
            // setArguments replaces the fragment's existing argument Bundle with this one.
            fragment.setArguments(bundle);

            return fragment;
        }
    }
}
