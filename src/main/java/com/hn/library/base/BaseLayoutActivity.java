/*
 * Builds every subclass screen inside a fixed frame. onCreate installs the base layout, looks up
 * the title bar views and the content frame, wires the back arrow and copies the activity title
 * into the bar. The setContentView overrides then put the page into that frame, and onTitleChanged
 * keeps the bar text in step with later setTitle calls. The title bar setters check for null, so
 * they do nothing if they run before onCreate has found the views. The swipe-back flag is only
 * stored here, and scrollToFinishActivity is the close path for a finished swipe.
 */
package com.hn.library.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hn.library.R;

/**
 * 带标题栏的Activity布局基类
 * <p>
 * The window holds a title bar (back arrow, centred title, optional subtitle on the right), a thin
 * line under it and a content frame. setContentView puts the subclass layout into the content
 * frame, so ButterKnife and findViewById see both the title bar and the page.
 */
public abstract class BaseLayoutActivity extends AppCompatActivity {

    /**
     * 根布局
     */
    protected RelativeLayout mRlParent;
    /**
     * 标题栏
     */
    protected RelativeLayout mToolbar;
    /**
     * 返回按钮
     */
    protected ImageView mIvBack;
    /**
     * 标题
     */
    protected TextView mTitle;
    /**
     * 右侧副标题
     */
    protected TextView mSubtitle;
    /**
     * 标题栏下的分割线
     */
    protected View mToolLine;
    /**
     * 内容布局
     */
    protected FrameLayout mContentLayout;

    //是否可以滑动返回
    private boolean mSwipeBackEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the base layout as the window content by calling the platform method directly;
        // every findViewById below depends on it being in place.
        super.setContentView(R.layout.lib_activity_base_layout);
        mRlParent = findViewById(R.id.lib_rl_parent);
        mToolbar = findViewById(R.id.lib_toolbar);
        mIvBack = findViewById(R.id.lib_iv_back);
        mTitle = findViewById(R.id.lib_tv_title);
        mSubtitle = findViewById(R.id.lib_tv_subtitle);
        mToolLine = findViewById(R.id.lib_tool_line);
        mContentLayout = findViewById(R.id.lib_fl_content);

        // The keyboard is hidden before going back, so it is closed by the time the page leaves.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onBackPressed();
            }
        });
        // The back arrow is hidden until a page asks for it.
        mIvBack.setVisibility(View.GONE);
        // Starts from the activity's title, which is its manifest label unless set otherwise;
        // later changes arrive through onTitleChanged.
        mTitle.setText(getTitle());
    }

    /**
     * The page layout goes into the content frame below the title bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Before onCreate has found the frame (mContentLayout still null), the layout goes to the
        // window as usual.
        if (mContentLayout == null) {
            super.setContentView(layoutResID);
            return;
        }
        // Clearing first makes a second call replace the page instead of stacking on it. Inflating
        // into the frame with attach set to true gives the page root frame layout params built
        // from its XML.
        mContentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, mContentLayout, true);
        // Notifies the activity as the platform's own setContentView does, so code hooked on
        // onContentChanged runs once the page is in place.
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        if (mContentLayout == null) {
            super.setContentView(view);
            return;
        }
        mContentLayout.removeAllViews();
        // Any layout params the view carried are replaced, so the page always fills the frame.
        mContentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        onContentChanged();
    }

    /**
     * setTitle(String) and setTitle(int) both end here, so the title bar always shows the
     * activity title.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // This callback can run before onCreate has looked up mTitle, which is why the null check
        // is needed.
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /*******************
     * 标题栏设置
     ****************/

    //是否显示标题栏(连同分割线)
    public void setShowTitleBar(boolean show) {
        if (mToolbar != null) {
            mToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // The divider follows the bar, so hiding the bar leaves no stray line.
        setToolLineVisibility(show);
    }

    //是否显示返回按钮
    public void setShowBack(boolean show) {
        if (mIvBack != null) {
            mIvBack.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    //是否显示右侧副标题
    public void setShowSubTitle(boolean show) {
        if (mSubtitle != null) {
            mSubtitle.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    //副标题左侧图标, 0 表示去掉
    public void setSubLeftDrawable(int resId) {
        if (mSubtitle == null) {
            return;
        }
        // A resId of 0 clears all four compound drawables. Any other id puts the icon left of the
        // text at its intrinsic size and clears the other sides.
        if (resId == 0) {
            mSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mSubtitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, resId), null, null, null);
        }
    }

    //标题栏下面的分割线
    public void setToolLineVisibility(boolean visible) {
        if (mToolLine != null) {
            mToolLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //标题栏背景颜色(颜色资源id)
    public void setToolbarColor(int colorRes) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
    }

    //内容布局背景颜色(颜色资源id)
    public void setContentLayoutColor(int colorRes) {
        // The colour is resolved once and set on both the root and the content frame, so both show
        // the same background.
        int color = ContextCompat.getColor(this, colorRes);
        if (mRlParent != null) {
            mRlParent.setBackgroundColor(color);
        }
        if (mContentLayout != null) {
            mContentLayout.setBackgroundColor(color);
        }
    }

    /*******************
     * 滑动返回
     ****************/

    public void setSwipeBackEnable(boolean enable) {
        // The value is only stored here; isSwipeBackEnable is how it is read.
        mSwipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return mSwipeBackEnable;
    }

    /**
     * Closes the page the way a finished swipe would: the keyboard is hidden and the activity
     * finishes, unless it is already finishing or only being recreated.
     */
    public void scrollToFinishActivity() {
        hideSoftInput();
        // finish is skipped while the activity is already finishing or is being recreated for a
        // configuration change. This stops one gesture from finishing twice or ending a page that
        // is only being rebuilt.
        if (!isFinishing() && !isChangingConfigurations()) {
            finish();
        }
    }

    private void hideSoftInput() {
        try {
            // Hiding needs the window token of the focused view, so with nothing focused there is
            // nothing to hide. Any exception is swallowed, so closing a page never fails here.
            View focus = getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }
}
