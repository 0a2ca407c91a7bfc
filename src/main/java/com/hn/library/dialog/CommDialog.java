/*
 * Shows a prompt dialog with a title, a message and one or two buttons whose labels, visibility
 * and callbacks come from chained setters. Setters only store values until onCreate has found the
 * views. After that, every setter calls refreshViews, so changes also take effect on a dialog that
 * is already showing. The number of buttons depends on which listener was set last. show is
 * overridden to skip owners that are ending and to walk wrapped contexts to find the activity.
 */
package com.hn.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.R;

/**
 * 通用提示对话框: 标题 + 内容 + 一个或两个按钮
 * <p>
 * With a OneSelDialog listener only the right button shows ("确定" unless setRightText changed
 * it). With a TwoSelDialog listener both buttons show ("取消" / "确定" by default). Either button
 * dismisses the dialog before its callback runs. Every setter returns the dialog for chaining.
 */
public class CommDialog extends Dialog {

    /**
     * These views are null until onCreate runs. refreshViews uses mTvTitle as the marker for that.
     */
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvLeft;
    private TextView mTvRight;
    private View mViewDivider;

    private String mTitle;
    /**
     * The title starts visible; setTitleShow(false) collapses it even when a title text was set.
     */
    private boolean mTitleShow = true;
    private CharSequence mContent;
    private String mLeftText;
    private String mRightText;

    /**
     * At most one of the two listeners is non-null, because each setClickListen overload clears
     * the other.
     */
    private OneSelDialog mOneListener;
    private TwoSelDialog mTwoListener;

    public CommDialog(Context context) {
        super(context, R.style.lib_CommDialog);
    }

    public static CommDialog newInstance(Context context) {
        return new CommDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_dialog_comm);
        mTvTitle = findViewById(R.id.lib_tv_dialog_title);
        mTvContent = findViewById(R.id.lib_tv_dialog_content);
        mTvLeft = findViewById(R.id.lib_tv_dialog_left);
        mTvRight = findViewById(R.id.lib_tv_dialog_right);
        mViewDivider = findViewById(R.id.lib_view_dialog_divider);

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the callback open another dialog without
                // this one still being on screen.
                dismiss();
                if (mTwoListener != null) {
                    mTwoListener.leftClick();
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener at all, the right button only dismisses the dialog.
                dismiss();
                if (mTwoListener != null) {
                    mTwoListener.rightClick();
                } else if (mOneListener != null) {
                    mOneListener.sureClick();
                }
            }
        });
        // Applies every value stored by setters that were called before the dialog was first
        // shown.
        refreshViews();
    }

    private void refreshViews() {
        if (mTvTitle == null) {
            return;
        }
        // Empty title, left and right texts are skipped rather than cleared, so the layout's own
        // text stays.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mTvTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        // Content is always applied, so null or empty content leaves the message view blank.
        mTvContent.setText(mContent);
        // Having no listener at all also counts as the single-button layout.
        boolean one = mTwoListener == null;
        mTvLeft.setVisibility(one ? View.GONE : View.VISIBLE);
        mViewDivider.setVisibility(one ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(mLeftText)) {
            mTvLeft.setText(mLeftText);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            mTvRight.setText(mRightText);
        }
    }

    /**
     * 单按钮
     */
    public CommDialog setClickListen(OneSelDialog listener) {
        mOneListener = listener;
        mTwoListener = null;
        refreshViews();
        return this;
    }

    /**
     * 双按钮
     */
    public CommDialog setClickListen(TwoSelDialog listener) {
        mTwoListener = listener;
        mOneListener = null;
        refreshViews();
        return this;
    }

    /**
     * Named aliases that route to the matching setClickListen overload.
     */
    public CommDialog setClickOneListener(OneSelDialog listener) {
        return setClickListen(listener);
    }

    public CommDialog setClickTwoListener(TwoSelDialog listener) {
        return setClickListen(listener);
    }

    public CommDialog setTitleHint(String title) {
        mTitle = title;
        refreshViews();
        return this;
    }

    public CommDialog setTitleShow(boolean show) {
        mTitleShow = show;
        refreshViews();
        return this;
    }

    public CommDialog setContent(String content) {
        mContent = content;
        refreshViews();
        return this;
    }

    public CommDialog setContent(int resId) {
        // A string resource ID is resolved with the dialog's context, and the text then goes
        // through the String setter.
        return setContent(getContext().getString(resId));
    }

    public CommDialog setLeftText(String text) {
        mLeftText = text;
        refreshViews();
        return this;
    }

    public CommDialog setLeftText(int resId) {
        return setLeftText(getContext().getString(resId));
    }

    public CommDialog setRightText(String text) {
        mRightText = text;
        refreshViews();
        return this;
    }

    public CommDialog setRightText(int resId) {
        return setRightText(getContext().getString(resId));
    }

    /**
     * 是否允许不选任何按钮就取消（返回键或点外部关闭）；两个按钮都执行操作时用它留一条退路。
     */
    public CommDialog setCancleShow(boolean show) {
        // Turns off both the back key and outside touches, so when false only the buttons can
        // close the dialog.
        setCancelable(show);
        setCanceledOnTouchOutside(show);
        return this;
    }

    /**
     * 点击外部是否关闭
     */
    public CommDialog setCanceledOnOutside(boolean cancel) {
        // Changes only outside touches; the back key keeps its current setting.
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommDialog showDialog() {
        show();
        return this;
    }

    /**
     * Not shown for a finishing or destroyed activity, where the window token is gone.
     */
    @Override
    public void show() {
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        // Exceptions from super.show are discarded, so a show that cannot attach its window leaves
        // the dialog hidden and does not throw.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers such as themed wrappers until an Activity is found. A
        // non-wrapper context, such as an application context's base, gives null, and the dialog
        // is then shown with no activity check.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 单按钮回调
     */
    public interface OneSelDialog {
        void sureClick();
    }

    /**
     * 双按钮回调
     */
    public interface TwoSelDialog {
        void leftClick();

        void rightClick();
    }
}
