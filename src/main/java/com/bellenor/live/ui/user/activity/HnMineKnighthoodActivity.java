/*
 * Loads the user's nobility data and shows one tab and one pager page per nobility level, with
 * icons in place of the tab text. It is a fragment (it extends HnViewPagerBaseFragment). initView
 * creates HnUserBiz and registers this class as its listener. fetchData starts the request, and
 * requestSuccess stores the returned D bean, then calls initTab. initTab rebuilds the parallel
 * title and fragment lists, attaches the adapter, swaps tab text for state-based icons and links
 * tab taps and page swipes so both move the same selection. It opens on the user's current level.
 */
package com.bellenor.live.ui.user.activity;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnMyKnighthoodModel;
import com.wanyou.chat.app.R;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.ui.mine.fragment.HnMineKnighthoodFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爵位-界面
 */
public class HnMineKnighthoodActivity extends HnViewPagerBaseFragment implements BaseRequestStateListener {


    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * mFragments and mTitles are parallel lists: entry i of each describes the same level. The
     * adapter reads both by position, so they must be filled and cleared together.
     */
    private List<HnViewPagerBaseFragment> mFragments = new ArrayList<>();
    private List<HnTabCateBean> mTitles = new ArrayList<>();
    private HnUserBiz mUserBiz;
    private HnMyKnighthoodModel.DBean mBean;
    /**
     * Holds the icon view added to each tab, in tab order, so updateTabIcons can set their
     * selected state by index.
     */
    private List<ImageView> mTabIcons = new ArrayList<>(); // 保存所有tab图标的引用

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.activity_knighthood;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering this class as the listener routes the knighthood response back through
        // requestSuccess or requestFail below.
        mUserBiz = new HnUserBiz(mActivity);
        mUserBiz.setListener(this);
    }

    @Override
    public void fetchData() {
        // Does nothing if initView has not yet created mUserBiz. The data arrives later through
        // requestSuccess, not as a return value.
        if (mUserBiz != null) {
            mUserBiz.getUserKnighthood();
        }
    }


    private void initTab() {
        // Views and resources are touched below, so this needs loaded data and a host activity
        // that is not finishing.
        if (mBean == null) return;
        if (mActivity == null) return;
        if (mActivity.isFinishing()) return;

        mTitles.clear();
        mFragments.clear();
        mTabIcons.clear(); // 清空之前的图标引用
        // index stays 0 when no entry's level equals the current level. If several entries match,
        // the last one wins.
        int index = 0;
        for (int i = 0; i < mBean.getList().size(); i++) {
            HnMyKnighthoodModel.DBean.ListBean listBean = mBean.getList().get(i);
            HnTabCateBean cateBean = new HnTabCateBean(listBean.getNobility_level(), listBean.getNobility_name());
            mTitles.add(cateBean);
            mFragments.add(HnMineKnighthoodFragment.getInstance());
            if (mBean.getCurrent_nobility_level().equals(listBean.getNobility_level()))
                index = i;
        }

        // A limit equal to the page count keeps every created page fragment alive, so swiping back
        // does not recreate it.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mViewPager.setAdapter(new PagerLazyAdapter(getChildFragmentManager()));
        mSlidTab.setViewPager(mViewPager);

        // 动态添加图标到tab并保存引用
        setupTabIcons();

        // Tab taps and pager swipes both end in updateTabIcons. The pager listener also moves the
        // tab strip, so strip, page and icons stay in step whichever one the user touches.
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 更新tab图标的选中状态
                updateTabIcons(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 添加ViewPager页面切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 更新tab选中状态
                mSlidTab.setCurrentTab(position);
                // 更新tab图标的选中状态
                updateTabIcons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Moves both the strip and the pager to the current level found in the loop above.
        mSlidTab.setCurrentTab(index);
        mViewPager.setCurrentItem(index);
    }

    /**
     * 设置tab图标
     */
    private void setupTabIcons() {
        // Tab i is paired with list entry i to choose its icon, so this depends on the tab count
        // matching mBean.getList().
        int tabCount = mSlidTab.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View tabView = mSlidTab.getTabView(i);
            if (tabView != null) {
                // 隐藏默认的文字
                TextView titleView = tabView.findViewById(com.bellenor.live.R.id.tv_tab_title);
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }

                // 创建ImageView并添加图标
                ImageView iconView = new ImageView(mActivity);
                // The view is later added to tabView cast as a RelativeLayout, so RelativeLayout
                // params are needed here. CENTER_IN_PARENT centres the icon within the tab.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // dp转px: 8dp
                float density = getResources().getDisplayMetrics().density;
                // Converts an 8dp right margin to pixels: with a density of 2.0 this gives 16px.
                params.setMargins(0, 0, (int)(8 * density), 0);
                iconView.setLayoutParams(params);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // 根据状态设置不同图标
                int iconResSelected = getTabIconResource(mBean.getList().get(i).getNobility_level(), true);
                int iconResUnselected = getTabIconResource(mBean.getList().get(i).getNobility_level(), false);

                // 使用StateListDrawable根据selected状态自动切换图标
                StateListDrawable stateListDrawable = new StateListDrawable();
                // StateListDrawable uses the first state set that matches. The selected entry must
                // therefore come before the empty set, which matches every state and serves as the
                // unselected fallback.
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        mActivity.getResources().getDrawable(iconResSelected));
                stateListDrawable.addState(new int[]{},
                        mActivity.getResources().getDrawable(iconResUnselected));

                iconView.setImageDrawable(stateListDrawable);

                // 先将ImageView添加到引用列表
                mTabIcons.add(iconView);

                // 设置初始选中状态
                iconView.setSelected(i == mSlidTab.getCurrentTab());

                // 再将ImageView添加到tabView中（在文字前面）
                ((RelativeLayout) tabView).addView(iconView, 0);
            }
        }
    }

    /**
     * 更新tab图标的选中状态
     */
    private void updateTabIcons(int position) {
        for (int i = 0; i < mTabIcons.size(); i++) {
            ImageView iconView = mTabIcons.get(i);
            if (iconView != null) {
                // Only the icon at position ends up selected. A position outside the list leaves
                // every icon unselected.
                iconView.setSelected(i == position);
            }
        }
    }

    /**
     * 根据爵位等级获取图标资源ID
     * @param nobilityLevel 爵位等级，如 "1", "2", "3" 等
     * @param isSelected 是否选中
     */
    private int getTabIconResource(String nobilityLevel, boolean isSelected) {
        // The level is normalised: null or blank becomes "1" and whitespace is trimmed. For
        // example, " 3 " gives icon_knighthood_3 when selected and icon_knighthood_3_n when not.
        if (nobilityLevel == null) {
            nobilityLevel = "";
        } else {
            nobilityLevel = nobilityLevel.trim();
        }
        if (nobilityLevel.length() == 0) {
            nobilityLevel = "1"; // 默认使用1级图标
        }

        // 构建drawable文件名: icon_knighthood_{等级}_{状态}
        // 例如: icon_knighthood_1, icon_knighthood_1_n
        String drawableName = "icon_knighthood_" + nobilityLevel + (isSelected ? "" : "_n");

        // 动态获取资源ID
        int resId = getResources().getIdentifier(drawableName, "drawable", mActivity.getPackageName());

        // 如果找不到对应的图标，使用默认的
        if (resId == 0) {
            // getIdentifier returns 0 when no drawable has the built name, so unknown levels fall
            // back to the level-2 icons.
            return isSelected ? com.bellenor.live.R.drawable.icon_knighthood_2 : com.bellenor.live.R.drawable.icon_knighthood_2_n;
        }

        return resId;
    }

    @Override
    public void requesting() {

    }

    class PagerLazyAdapter extends FragmentPagerAdapter {

        public PagerLazyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles == null && mTitles.size() <= 0) {
                return super.getPageTitle(position);
            }
            return mTitles.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt fragment for this position, with its position, type and the
            // whole data bean as arguments. FragmentPagerAdapter asks for an item only when its
            // FragmentManager does not already hold one for that position.
            HnViewPagerBaseFragment pagerLazyFragment = mFragments.get(position);
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("type", mTitles.get(position).getType());
            args.putParcelable("bean", mBean);
            pagerLazyFragment.setArguments(args);
            return pagerLazyFragment;
        }
    }


    @Override
    public void requestSuccess(String url, String msg, Object jsonEntity) {
        if (mActivity == null) return;
        if (mActivity.isFinishing()) return;
        if (mUserBiz == null) return;
        // Only the response tagged "UserKnighthood" is handled. A payload with no D or no list is
        // ignored, which leaves any existing tabs unchanged.
        if ("UserKnighthood".equals(url)) {
            HnMyKnighthoodModel model = (HnMyKnighthoodModel) jsonEntity;
            if (model.getD() == null) return;
            if (model.getD().getList() == null) return;
            mBean = model.getD();
            initTab();
        }
    }

    @Override
    public void requestFail(String msg, int anInt, String url) {
        if (mActivity == null) return;
        if (mActivity.isFinishing()) return;
        if (mUserBiz == null) return;
        HnToastUtils.showToastShort(url);
    }
}
