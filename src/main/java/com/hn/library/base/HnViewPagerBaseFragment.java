/*
 * Lazy loading rests on three flags. isViewInitiated becomes true in onActivityCreated, the
 * visible hint comes from setUserVisibleHint, and isDataInitiated records that fetchData has
 * already run. Both callbacks lead into prepareFetchData, so whichever arrives last triggers the
 * load, in either order. onDestroyView unbinds ButterKnife and resets the flags. The class also
 * has small helpers for starting an activity and switching an HnLoadingLayout's state.
 */
package com.hn.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ViewPager里的Fragment基类: 懒加载
 * <p>
 * Like BaseFragment (layout from getContentViewId, ButterKnife binding, initView, mActivity), but
 * instead of initData the page has fetchData, which runs once, the first time the page is both
 * created and visible to the user. A fragment outside a ViewPager keeps the default visible hint
 * (true), so it loads as soon as its activity is created. Pages may call fetchData again to
 * refresh.
 */
public abstract class HnViewPagerBaseFragment extends Fragment {

    /**
     * Holds the simple name of the concrete subclass, not of this base class.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * 埋点用的随机串, 每次页面可见时由子类重新生成
     */
    public String random = "";

    /**
     * 根布局
     */
    protected View mRootView;

    /**
     * 是否对用户可见
     */
    protected boolean isVisibleToUser;

    /**
     * 宿主Activity; 宿主不是 BaseActivity 时为 null
     */
    public BaseActivity mActivity;

    //视图是否已创建
    protected boolean isViewInitiated;
    //数据是否已加载
    protected boolean isDataInitiated;

    private Unbinder mUnbinder;

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 懒加载数据
     */
    public abstract void fetchData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Binding before initView lets initView use the bound fields; the Unbinder is kept so
        // onDestroyView can release it.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view now exists; if the page was already marked visible, this call is the one that
        // loads.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A hint that arrives before the view exists makes prepareFetchData return false;
        // onActivityCreated tries again later.
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * Runs fetchData when the view exists and the page is visible, and either nothing was loaded
     * yet or forceUpdate is true. Returns whether it ran.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        // Worked case: a page created off-screen (hint false) loads nothing. When it is swiped to,
        // the hint is true, isViewInitiated is true and isDataInitiated is false, so fetchData
        // runs once. Swiping away and back runs nothing unless forceUpdate is true. The flag is
        // set before fetchData, so a call from inside fetchData does not fetch twice.
        if (getUserVisibleHint() && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            isDataInitiated = true;
            fetchData();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // A page whose view is rebuilt by the pager loads again when it becomes visible.
        isViewInitiated = false;
        isDataInitiated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The host is dropped here, so the fragment does not keep the activity reachable after it
        // is destroyed.
        mActivity = null;
    }

    /********************
     * 页面跳转
     ******************/

    public void openActivity(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        startActivity(intent);
    }

    /**
     * 设置加载布局状态, 与当前状态相同时不再设置 (same as BaseActivity.setLoadViewState)
     */
    public void setLoadViewState(int state, com.hn.library.loadstate.HnLoadingLayout loadingLayout) {
        if (loadingLayout == null) {
            return;
        }
        try {
            // A state equal to the current one is skipped, so the layout is not reset to itself;
            // exceptions from the layout are ignored.
            if (state != loadingLayout.getStatus()) {
                loadingLayout.setStatus(state);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 无网络时显示网络错误页 (same as BaseActivity.setNetwork)
     */
    public void setNetwork(com.hn.library.loadstate.HnLoadingLayout loadViewStatue) {
        if (loadViewStatue == null) {
            return;
        }
        // Nothing changes while connected. Offline, the hint text is set first and then state 3
        // goes through setLoadViewState.
        if (!com.hn.library.utils.HnUtils.checkConnectionOk(getContext())) {
            loadViewStatue.setEmptyText("请检查网络是否正常");
            setLoadViewState(3, loadViewStatue);
        }
    }
}
