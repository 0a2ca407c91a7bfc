/*
 * Builds a room ranking screen whose tab set depends on the roomId intent extra. "0" gives two
 * tabs with fixed titles, and any other value gives four tabs: charm, contribution, love and
 * guard. Tab descriptors and fragments go into two parallel lists handed to HnTabPagerLazyAdapter,
 * and the pos extra picks the starting tab. A tab-select listener swaps the background drawable
 * and height for the chosen tab. onResume and onPause bracket each visible period with page-start
 * and page-end tracking events that share one random string.
 */
package com.bellenor.live.ui.userrank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnUiUtils;
import com.seldarel.bean.HnTabCateBean;
import com.bellenor.live.R;
import com.bellenor.live.track.HnTracking;
import com.bellenor.live.track.HnTrackingConstant;
import com.bellenor.live.ui.tab.HnTabPagerLazyAdapter;
import com.bellenor.live.ui.userrank.all.HnRoomRankFragment;
import com.bellenor.live.ui.userrank.all.HnRoomRankGuardFragment;
import com.bellenor.live.ui.userrank.all.HnRoomRankLoveFragment;

import java.util.ArrayList;
import java.util.List;

public class HnRoomRankActivity extends BaseActivity {

    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(com.wanyou.chat.app.R.id.mSlidTitleTab)
    SlidingTabLayout mSlidTitleTab;
    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mIvBg)
    FrescoImageView mIvBg;
    private String mRoomId;
    private List<HnViewPagerBaseFragment> mFragments = new ArrayList<>();
    private List<HnTabCateBean> mTitles = new ArrayList<>();

    /**
     * Opens the screen on the first tab, with name sent as the roomId extra.
     */
    public static void luncher(Activity activity, String name) {
        luncher(activity, name, 0);
    }

    /**
     * pos is the index of the tab shown first. With roomId "0" only 0 and 1 are real tabs.
     */
    public static void luncher(Activity activity, String name, int pos) {
        activity.startActivity(
                new Intent(activity, HnRoomRankActivity.class)
                        .putExtra("roomId", name)
                        .putExtra("pos", pos)
        );
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        addRelateStatusBar(mViewTop);
        setImmersionStatue();

        // This is null when the extra is absent. Writing "0".equals keeps the checks below from
        // throwing, and a null id then counts as a specific room.
        mRoomId = getIntent().getStringExtra("roomId");

        // With roomId "0" the first two tabs get fixed titles; otherwise they use the charm_rank
        // and contribute_rank string resources. Both tabs use HnRoomRankFragment, differing in the
        // second argument, "0" or "1".
        HnTabCateBean hnTabCateBean = new HnTabCateBean(mRoomId, "0".equals(mRoomId) ? "总魅力榜" : HnUiUtils.getString(R.string.charm_rank));
        mTitles.add(hnTabCateBean);
        HnTabCateBean hnTabCateBean1 = new HnTabCateBean(mRoomId, "0".equals(mRoomId) ? "总贡献榜" : HnUiUtils.getString(R.string.contribute_rank));
        mTitles.add(hnTabCateBean1);
        mFragments.add(HnRoomRankFragment.newInstance(mRoomId, "0"));
        mFragments.add(HnRoomRankFragment.newInstance(mRoomId, "1"));

        // Only a specific room gets the love and guard pages, so the pager has two pages for "0"
        // and four otherwise. Titles and fragments are added in the same order to keep their
        // indexes aligned.
        if (!"0".equals(mRoomId)) {
            HnTabCateBean hnTabCateBean2 = new HnTabCateBean(mRoomId, "真爱榜");
            mTitles.add(hnTabCateBean2);
            HnTabCateBean hnTabCateBean3 = new HnTabCateBean(mRoomId, "守护榜");
            mTitles.add(hnTabCateBean3);
            mFragments.add(HnRoomRankLoveFragment.newInstance(mRoomId));
            mFragments.add(HnRoomRankGuardFragment.newInstance(mRoomId));

        }

        // The limit equals the page count, so every page stays alive once created.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new HnTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mSlidTitleTab.setViewPager(mViewPager);

        // ViewPager clamps an out-of-range item to the last page. For example, pos 3 with roomId
        // "0" lands on page 1.
        int pos = getIntent().getIntExtra("pos", 0);
        mSlidTitleTab.setCurrentTab(pos);
        mViewPager.setCurrentItem(pos);

        // Sets full width and 450 dp and applies it at once. The listener below keeps mutating
        // this same params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBg.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = HnDimenUtil.dp2px(this, 450f);
        mIvBg.setLayoutParams(layoutParams);
        // Registered after the starting tab is set, so that initial selection does not run it, and
        // the first drawable is the layout's own whatever pos is.
        mSlidTitleTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    FrescoExtKt.setControllerDefRes(mIvBg, R.drawable.icon_home_rank_main_bg_hot);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = HnDimenUtil.dp2px(HnRoomRankActivity.this, 450f);
                } else if (position == 1) {
                    FrescoExtKt.setControllerDefRes(mIvBg, R.drawable.icon_home_rank_main_bg);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = HnDimenUtil.dp2px(HnRoomRankActivity.this, 450f);
                } else if (position == 2) {
                    FrescoExtKt.setControllerDefRes(mIvBg, R.drawable.icon_home_rank_main_love_bg);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = HnDimenUtil.dp2px(HnRoomRankActivity.this, 450f);
                } else if (position == 3) {
                    FrescoExtKt.setControllerDefRes(mIvBg, R.drawable.icon_home_rank_main_protect_bg);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = HnDimenUtil.dp2px(HnRoomRankActivity.this, 200f);
                }
                mIvBg.setLayoutParams(layoutParams);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void getInitData() {
    }

    @OnClick(R.id.mIvBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh random string on each resume pairs this page-start event with the page-end event
        // logged in onPause.
        random = HnTracking.INSTANCE.getRandomStr();
        HnTracking.INSTANCE.onPageStart(HnTrackingConstant.Companion.getHOME_RANK(), random);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the tracking period opened in onResume, using the same random string.
        HnTracking.INSTANCE.onPageEnd(HnTrackingConstant.Companion.getHOME_RANK(), random);
        if (isFinishing()) {
        }
    }
}
