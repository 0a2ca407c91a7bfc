/*
 * A TextView used as the send-code button. startCountDownTimer runs a 60-second CountDownTimer
 * that rewrites the label each second and restores it at the end, while mIsStart tracks whether
 * that countdown is live. The timer is cancelled when a new countdown starts and when the view is
 * detached.
 */
package com.hn.library.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hn.library.R;

/**
 * 发送验证码按钮: 60秒倒计时
 * <p>
 * startCountDownTimer disables the button and shows "Ns后重发" each second; when the time is up
 * it shows "重新获取" and is enabled again. getIsStart tells whether a countdown is running, so
 * callers do not request a new code meanwhile.
 */
public class HnSendVerifyCodeButton extends AppCompatTextView {

    /**
     * 60 000 ms in total, ticked every INTERVAL ms.
     */
    private static final long TOTAL_TIME = 60 * 1000L;
    private static final long INTERVAL = 1000L;

    private CountDownTimer mTimer;
    private boolean mIsStart = false;

    public HnSendVerifyCodeButton(Context context) {
        this(context, null);
    }

    public HnSendVerifyCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HnSendVerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fills in the default label only when the layout gave no text, so text set in XML wins.
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.lib_send_code);
        }
    }

    /**
     * 是否正在倒计时
     */
    public boolean getIsStart() {
        return mIsStart;
    }

    /**
     * 是否可点击(请求验证码期间置为false)
     */
    public void setEnble(boolean enable) {
        // Sets both flags so the view neither looks enabled nor accepts clicks while a countdown
        // or request runs.
        setEnabled(enable);
        setClickable(enable);
    }

    /**
     * 开始60秒倒计时
     */
    public void startCountDownTimer() {
        // Cancelling first keeps two timers from writing the label at once when this is called
        // again mid-countdown.
        cancelTimer();
        mIsStart = true;
        setEnble(false);
        mTimer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label counts 60 down to 1 rather than 59 down to 0. For
                // example, 59 400 ms left shows 60 and 400 ms left shows 1.
                int second = (int) Math.ceil(millisUntilFinished / 1000.0);
                setText(getContext().getString(R.string.lib_send_code_count, second));
            }

            @Override
            public void onFinish() {
                mIsStart = false;
                setText(R.string.lib_send_code_again);
                setEnble(true);
            }
        };
        // Shows the full count straight away instead of waiting for the first tick.
        setText(getContext().getString(R.string.lib_send_code_count, (int) (TOTAL_TIME / 1000)));
        mTimer.start();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer touches a detached view. mIsStart is reset here because
        // onFinish will not run.
        cancelTimer();
        mIsStart = false;
    }
}
