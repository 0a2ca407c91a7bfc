/*
 * Base fragment. onCreateView inflates the subclass layout, binds it with ButterKnife and calls
 * initView, and initData and initEvent run once the host activity is created. The host is kept as
 * mActivity from onCreate until onDestroy, and the ButterKnife binding is released in
 * onDestroyView. Each time a view is created, the fragment's class and the user number are
 * recorded for crash reports.
 */
package com.hn.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.control.HnUserControl;
import com.hn.library.tab.SlidingTabBottomLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseFragment extends Fragment {

    /**
     * Simple name of the runtime subclass, giving each fragment its own tag.
     */
    protected String TAG = this.getClass().getSimpleName();
    /**
     * 根布局，必须设置
     */
    protected View mRootView;

    /**
     * 是否对用户可见
     */
    protected boolean isVisibleToUser;

    //绑定butterknife
    private Unbinder mUnbinder;

    /**
     * Cast in onCreate, so the host must be a BaseActivity or a ClassCastException is thrown; it
     * is null after onDestroy.
     */
    public BaseActivity mActivity;

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /*请求数据*/
    protected abstract void initData();

    protected void initEvent() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with mActivity and no parent, so the container argument plays no part in the
        // layout params; mRootView is replaced each time the view is recreated.
        mRootView = View.inflate(mActivity, getContentViewId(), null);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Bugly记录错误日志
        CrashReport.putUserData(getActivity(), "BUG_Fragment", this.getClass().getName());
        CrashReport.putUserData(getActivity(), "BUG_UserNumber", HnUserControl.getInstance().getUserNumber());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData runs before initEvent, and both run after onCreateView has called initView.
        initData();

        initEvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cached for subclasses and updated only through setUserVisibleHint.
        this.isVisibleToUser = isVisibleToUser;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }

    /********************
     * 页面跳转
     ******************/

    public void openActivity(Class<?> clz) {
        Intent intent = new Intent();
        // Relies on mActivity, so it is meant to be called between onCreate and onDestroy.
        intent.setClass(mActivity, clz);
        startActivity(intent);
    }



    ///////////////////////
    /////////////
    protected void setTabTextState(int pos, boolean state, SlidingTabBottomLayout tab) {
        // Overload for the bottom tab layout: 16sp when selected, 14sp otherwise.
        if (tab == null) {
            return;
        }
        TextView tex1 = tab.getTitleView(pos);
        tex1.setTextSize(state ? 16 : 14);
    }

    //设置TAB上字体
    protected void setTabTextState(int pos, boolean state, SlidingTabLayout tab) {
        if (tab == null) {
            return;
        }
        TextView tex1 = tab.getTitleView(pos);
        tex1.setTextSize(state ? 16 : 14);
    }


}
