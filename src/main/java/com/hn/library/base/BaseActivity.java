/*
 * Base class for app screens. onCreate inflates the subclass layout, binds its views and applies a
 * white light status bar. It then calls the subclass hooks onCreateNew and getInitData, and
 * registers the activity with HnAppManager, which onDestroy later asks to finish it. The lifecycle
 * callbacks keep mActivityOnResume in step with the foreground state, and tip dialogs appear only
 * while it is true. One reusable HnLoadingDialog backs showDoing and done, and crash-report data,
 * MobclickAgent calls and local log lines run only when the "first_agree_urle" preference is true.
 */
package com.hn.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.hn.library.HnBaseApplication;
import com.hn.library.R;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.HnLoadingDialog;
import com.hn.library.dialog.HnTipDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.manager.HnAppManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.statusbar.HnStatusBarCompat;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.ViewColor;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */

public abstract class BaseActivity extends BaseLayoutActivity {
    /**
     * Uses the simple name of the runtime subclass, so each screen logs under its own tag.
     */
    protected String TAG = this.getClass().getSimpleName();

    //是否在onResume生命周期
    public boolean mActivityOnResume = false;

    public String random = "";

    /**
     * Set in onCreate from getTheme(), after the layout is inflated; it is null before then.
     */
    protected Resources.Theme mTheme;

    /**
     * 显示加载数据圈圈
     */
    protected HnLoadingDialog mLoadingDialog;

    /**
     * Layout resource that onCreate passes to setContentView before ButterKnife binds the views.
     */
    public abstract int getContentViewId();

    /**
     * Runs after binding and after the default white status bar is applied, so a subclass can
     * change the status bar style here.
     */
    public abstract void onCreateNew(Bundle savedInstanceState);

    /**
     * Called right after onCreateNew, so it can rely on the fields the subclass set up there.
     */
    public abstract void getInitData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //界面生成
        setContentView(getContentViewId());

        //绑定布局
        ButterKnife.bind(this);

        mTheme = this.getTheme();

        //设置状态栏颜色
        setColorStatue(R.color.white, true);

        //写代码
        onCreateNew(savedInstanceState);

        /*请求数据*/
        getInitData();

        //activity管理
        HnAppManager.getInstance().addActivity(this);

        //Bugly记录错误日志
        if (HnPrefUtils.getBoolean("first_agree_urle", false)) {
            // Runs only once the preference is true, and tags the next crash report with this
            // screen's class name and the current user number.
            CrashReport.putUserData(this, "BUG_Activity", this.getClass().getName());
            CrashReport.putUserData(this, "BUG_UserNumber", HnUserControl.getInstance().getUserNumber());
        }
    }


    /*******************
     * 几个常用设置方法
     ****************/

    //透明状态栏模式
    public void setImmersionStatue() {
        // Hides the inherited toolbar line first, then switches the status bar to translucent
        // mode.
        setToolLineVisibility(false);
        HnStatusBarCompat.translucentStatusBar(this, true);
    }


    //设置状态栏演示模式
    public void setColorStatue(int color, boolean status) {
        //设置状态颜色
        HnStatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, color));
        //字设置为深色
        if (status) {
            // The color argument is a color resource id resolved through ContextCompat, not an
            // ARGB value; status true requests the light status bar style and false clears it.
            HnStatusBarCompat.changeToLightStatusBar(this);
        } else {
            HnStatusBarCompat.cancelLightStatusBar(this);
        }
    }

    //设置为主菜单样式,通用主题色布局
    public void setMainColorTitleBar() {
        // Applies main_color to the status bar, the inherited toolbar and the content layout,
        // always with the light status bar style.
        setColorStatue(R.color.main_color, true);
        setToolbarColor(R.color.main_color);
        setContentLayoutColor(R.color.main_color);
    }

    //设置为主菜单样式,通用主题色布局2
    public void setMainColorTitleBar2() {
        // Same as setMainColorTitleBar but with white for all three parts.
        setColorStatue(R.color.white, true);
        setToolbarColor(R.color.white);
        setContentLayoutColor(R.color.white);
    }

    //设置为主菜单样式,自定义颜色
    public void setActivityColor(int color, boolean status) {
        // The same color resource goes to all three parts; status affects only the status bar
        // style.
        setColorStatue(color, status);
        setToolbarColor(color);
        setContentLayoutColor(color);
    }

    /**************************
     * 加载对话框
     *******************/

    //正在加载的状态
    public boolean isShowDoing() {
        // Returns false when no dialog has been created yet or the activity is finishing, whatever
        // the dialog's own state.
        if (mLoadingDialog == null) {
            return false;
        }
        if (isFinishing()) {
            return false;
        }
        return mLoadingDialog.isShowing();
    }

    /**
     * Always cancelable; otherwise it behaves like the three-argument overload.
     */
    public void showDoing(String hint, final DialogInterface.OnCancelListener listener) {
        if (isFinishing()) {
            return;
        }

        if (mLoadingDialog == null) {
            // The first call builds the dialog; later calls reuse the same instance and only swap
            // its hint and listener.
            mLoadingDialog = HnUtils.progressLoading(this, hint, listener);
        } else {
            if (mLoadingDialog.isShowing()) {
                // Cancelling a showing dialog fires its current cancel listener, so the previous
                // caller is notified before the new listener replaces it.
                mLoadingDialog.cancel();
            }
            // On reuse the hint is stored with setTag, while the first call hands it to
            // HnUtils.progressLoading.
            mLoadingDialog.setTag(hint);
            mLoadingDialog.setOnCancelListener(listener);
        }

        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();
    }

    //显示对话框
    public void showDoing(String hint, boolean cancel, final DialogInterface.OnCancelListener listener) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = HnUtils.progressLoading(this, hint, listener);
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
            mLoadingDialog.setTag(hint);
            mLoadingDialog.setOnCancelListener(listener);
        }
        // With cancel false the back key cannot cancel the dialog, so done() has to close it.
        mLoadingDialog.setCancelable(cancel);
        mLoadingDialog.show();
    }

    //隐藏对方框
    public void done() {
        // The dialog is dismissed only when its context is a ContextWrapper; if that wrapper's
        // base is an Activity that is finishing or destroyed, dismiss is skipped. Any exception is
        // swallowed.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                Context context = mLoadingDialog.getContext();
                if (context instanceof ContextWrapper) {
                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                    if (baseContext instanceof Activity) {
                        if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed()) {
                            mLoadingDialog.dismiss();
                        }
                    } else {
                        mLoadingDialog.dismiss();
                    }
                }
            } else {
                // When there is no showing dialog the reference is dropped, so the next showDoing
                // builds a fresh one.
                mLoadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /********************
     * 页面跳转
     ******************/

    //静态跳转
    public void openActivity(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        startActivity(intent);
    }

    //带参数跳转
    public void openActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, clz);
        startActivity(intent);
    }

    /************************
     * 加载对话框
     **************/

    public void setLoadViewState(int state, HnLoadingLayout loadingLayout) {
        if (loadingLayout == null) {
            return;
        }
        // Skips setStatus when the layout already has this state, and ignores any exception that
        // setStatus throws.
        try {
            //设置状态 ,如果和之前一样不再设置
            if (state != loadingLayout.getStatus()) {
                loadingLayout.setStatus(state);
            }
        } catch (Exception e) {
        }
    }

    public void closeRefresh(final PtrClassicFrameLayout frameLayout) {
        if (frameLayout != null) {
            // Ends the pull-to-refresh animation; a null layout is ignored.
            frameLayout.refreshComplete();
        }
    }

    /////////////////////////===========================Activity的生命周期===========================
    /*Activity*/
    @Override
    protected void onResume() {
        // Set before super.onResume, so code running during the resume already sees the screen as
        // in the foreground.
        mActivityOnResume = true;
        super.onResume();
        // Analytics and the log entry here are paired with the ones in onPause, and both run only
        // when the preference flag is true.
        if (HnPrefUtils.getBoolean("first_agree_urle", false)) {
            //友盟统计
            MobclickAgent.onResume(this);
            //本地日志
            HnWriteLogSDCard.writeLog("Activity_onResume", this.getClass().getName(), null);
        }
    }

    @Override
    protected void onPause() {
        mActivityOnResume = false;
        super.onPause();
        if (HnPrefUtils.getBoolean("first_agree_urle", false)) {
            //友盟统计
            MobclickAgent.onPause(this);
            //本地日志
            HnWriteLogSDCard.writeLog("Activity_onPause", this.getClass().getName(), null);
        }
    }

    @Override
    protected void onStop() {
        // Cleared again in onStop as well as in onPause.
        mActivityOnResume = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //本地日志
        if (HnPrefUtils.getBoolean("first_agree_urle", false)) {
            HnWriteLogSDCard.writeLog("Activity_onDestroy", this.getClass().getName(), null);
        }

        mActivityOnResume = false;
        // Calls the inherited scrollToFinishActivity, then removes this activity through
        // HnAppManager, the counterpart of addActivity in onCreate.
        scrollToFinishActivity();
        HnAppManager.getInstance().finishActivity(this);

    }

    public void GangUpInvite() {

    }

    /**
     * Callback fired after a tip dialog has been dismissed automatically.
     */
    public abstract interface OnTipDismissListener {
        public void onTipDisMiss();
    }

    //是否显示网络提示条
    public void setNetHintsetVisibility(boolean isShowNet, TextView tvNetHint) {
        if (tvNetHint == null || isFinishing()) {
            return;
        }
        // When isShowNet is true the hint bar is hidden, otherwise it is shown; a null view or a
        // finishing activity leaves it unchanged.
        if (isShowNet) {
            tvNetHint.setVisibility(View.GONE);
        } else {
            tvNetHint.setVisibility(View.VISIBLE);
        }
    }

    public synchronized void setTipDialog(String mealWord, int dialogType) {
        // A call made while the screen is not in the foreground is dropped silently, and no dialog
        // is built.
        if (!mActivityOnResume) {
            return;
        }
        HnTipDialog dialog = new HnTipDialog.Builder(this).setIconType(dialogType).setTipWord(mealWord).create();
        showAndDismissTipDialog(dialog, null);
    }

    /**
     * Same as the two-argument form, plus a listener that runs after the automatic dismiss.
     */
    public synchronized void setTipDialog(String mealWord, int dialogType, final OnTipDismissListener mTipDismissListener) {
        if (!mActivityOnResume) {
            return;
        }
        HnTipDialog dialog = new HnTipDialog.Builder(this).setIconType(dialogType).setTipWord(mealWord).create();
        showAndDismissTipDialog(dialog, mTipDismissListener);
    }

    /**
     * Synchronized on this activity together with both setTipDialog overloads.
     */
    protected synchronized void showAndDismissTipDialog(final HnTipDialog mealTipDialog, final OnTipDismissListener mtipDismissListener) {
        if (!mActivityOnResume) {
            return;
        }
        if (mealTipDialog != null) {
            mealTipDialog.show();
        }
        // The automatic dismiss is posted on the inherited mRlParent; when it is null, the dialog
        // stays up and the listener is never called.
        if (mRlParent != null) {
            mRlParent.postDelayed(new Runnable() {
                public void run() {
                    // After 1500 ms, if the activity is finishing, both the dismiss and the
                    // callback are skipped.
                    if (isFinishing()) {
                        return;
                    }
                    if (mealTipDialog != null && mRlParent != null) {
                        mealTipDialog.dismiss();
                        if (mtipDismissListener != null) {
                            mtipDismissListener.onTipDisMiss();
                        }
                    }
                }
            }, 1500L);
        }
    }

    /*获取错误页面,是否有网*/
    public void setNetwork(HnLoadingLayout loadViewStatue) {
        if (loadViewStatue == null) {
            return;
        }
        // Acts only when offline: it sets the empty text and switches to state 3; with a
        // connection the layout is left as it is.
        if (!HnUtils.checkConnectionOk(HnBaseApplication.getContext())) {
            loadViewStatue.setEmptyText("请检查网络是否正常");
            setLoadViewState(3, loadViewStatue);
        }
    }

    /*******************
     * TAB样式
     ***************/

    //设置标题字体
    protected void setTabTextStateTitle(int pos, boolean state, SlidingTabLayout tab) {
        if (tab == null) {
            return;
        }
        // The selected tab gets 18sp bold and the others 16sp normal; unlike the other tab
        // helpers, this one has no try/catch.
        TextView tex1 = tab.getTitleView(pos);
        tex1.setTextSize(state ? 18 : 16);
        if (state) {
            tex1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tex1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    //设置TAB上字体
    protected void setTabTextState(int pos, boolean state, SlidingTabLayout tab) {
        if (tab == null) {
            return;
        }
        // Selected 16sp, others 14sp; exceptions from looking up or resizing the title are
        // ignored.
        try {
            TextView tex1 = tab.getTitleView(pos);
            tex1.setTextSize(state ? 16 : 14);
        } catch (Exception e) {
        }
    }

    //设置TAB上字体加粗
    protected void setTabTextStateBold(int pos, boolean state, SlidingTabLayout tab) {
        if (tab == null) {
            return;
        }
        // Same sizes as setTabTextState, plus bold for the selected tab and normal for the rest.
        try {
            TextView tex1 = tab.getTitleView(pos);
            tex1.setTextSize(state ? 16 : 14);

            if (state) {
                tex1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tex1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } catch (Exception e) {
        }
    }

    //设置状态栏高度
    public int addRelateStatusBar(View view) {
        if (view == null) {
            return 0;
        }
        //获取手机屏幕宽度
        int width = getResources().getDisplayMetrics().widthPixels;  // 屏幕宽度（像素）

        int statusHeight = ViewColor.getStatusBarHeight(this);

        // Replaces the view's params with RelativeLayout params of full screen width by status bar
        // height, which fits a view whose parent is a RelativeLayout. For example, a 1080 px
        // screen with a 72 px status bar gives 1080x72 and returns 72.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, statusHeight));
        view.requestLayout();
        // The height is returned so the caller can offset other content; a null view returns 0.
        return statusHeight;
    }

    //设置状态栏高度
    public int addLinearStatusBar(View view) {
        if (view == null) {
            return 0;
        }
        //获取手机屏幕宽度
        int width = getResources().getDisplayMetrics().widthPixels;  // 屏幕宽度（像素）

        int statusHeight = ViewColor.getStatusBarHeight(this);
        // Variant for a view whose parent is a LinearLayout; the size and return value are the
        // same.
        view.setLayoutParams(new LinearLayout.LayoutParams(width, statusHeight));
        view.requestLayout();
        return statusHeight;
    }

    //设置状态栏高度
    public int addConstraintStatusBar(View view) {
        if (view == null) {
            return 0;
        }
        //获取手机屏幕宽度
        int width = getResources().getDisplayMetrics().widthPixels;  // 屏幕宽度（像素）

        int statusHeight = ViewColor.getStatusBarHeight(this);
        // Variant for a ConstraintLayout parent; the new params carry no constraints.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(width, statusHeight));
        view.requestLayout();
        return statusHeight;
    }

}
