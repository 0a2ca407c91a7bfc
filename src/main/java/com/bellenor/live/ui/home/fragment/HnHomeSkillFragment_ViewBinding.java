/*
 * Fills the fragment's six view fields from its inflated root and clears them again on unbind. The
 * constructor must run before the fragment touches any bound view; unbind may run only once,
 * because it drops its target and a second call throws. Each field's id matches the one named in
 * the fragment's BindView annotation.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.dalriro.R;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

public class HnHomeSkillFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private HnHomeSkillFragment target;

    public HnHomeSkillFragment_ViewBinding(HnHomeSkillFragment target, View source) {
        this.target = target;

        // Uses the imported com.dalriro R ids; the other views use fully qualified ids.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mSlidTab = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mLoadLayout, "field 'mLoadLayout'", HnLoadingLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mScrollableViewPagerLayout = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.scroll_layout, "field 'mScrollableViewPagerLayout'", ScrollableViewPagerLayout.class);
        // Kept as a plain View, so no type check is made.
        target.mIvSearch = Utils.findRequiredView(source, com.bellenor.live.R.id.mIvSearch, "field 'mIvSearch'");
    }

    @Override
    public void unbind() {
        HnHomeSkillFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // With the fields null, the fragment's null checks on mSlidTab and mRefresh skip work
        // after unbind.
        target.mViewPager = null;
        target.mSlidTab = null;
        target.mLoadLayout = null;
        target.mRefresh = null;
        target.mScrollableViewPagerLayout = null;
        target.mIvSearch = null;
    }
}
