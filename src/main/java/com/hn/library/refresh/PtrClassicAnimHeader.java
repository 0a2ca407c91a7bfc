/*
 * A pull-to-refresh header that inflates a layout with a GIF view and message labels, and changes
 * the message text as a PtrFrameLayout reports pull progress through the PtrUIHandler callbacks.
 * The GIF drawable is created lazily when a pull is prepared or progresses, started there, and
 * stopped and dropped on refresh completion, reset or detachment, so each later pull builds a
 * fresh one. The position callback compares the previous and current offsets with the frame's
 * refresh threshold to detect crossings in either direction while the user is still touching.
 */
package com.hn.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.R;
import com.hn.library.refresh.indicator.PtrIndicator;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PtrClassicAnimHeader extends LinearLayout implements PtrUIHandler {

    /**
     * Null until the first pullStep0 and again after cancelAnimationThird; start paths check for
     * null and recreate it.
     */
    private GifDrawable gifFromResource;
    GifImageView ivThird;
    TextView tvMsg;
    TextView mTvText;
    LinearLayout mLlPer;
    private static final String TAG = PtrClassicAnimHeader.class.getSimpleName();

    public PtrClassicAnimHeader(Context context) {
        this(context, null);
    }

    public PtrClassicAnimHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicAnimHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root attaches the layout's views to this header, so init finds
        // them by id on the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.header_meituan, this);
        init( view);
    }

    private void init( View view) {
        ivThird = (GifImageView) view.findViewById(R.id.ivThird);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        mTvText = (TextView) view.findViewById(R.id.mTvText);
        mLlPer = (LinearLayout) view.findViewById(R.id.mLlPer);
    }

    private void initGifDrawable() {
        try {
            // Any failure loading the GIF is swallowed, leaving gifFromResource null so pullStep0
            // skips starting it and tries again on its next call.
            gifFromResource = new GifDrawable(getResources(), R.drawable.icon_def_refresh);
            ivThird.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivThird.setImageDrawable(gifFromResource);
        } catch (Exception e) {
        }
    }

    public void hideLogo(){
        if (ivThird != null){
            ivThird.setVisibility(GONE);
        }
    }

    /**
     * 设置开头背景
     *
     * @param resId       背景资源
     * @param isLightText 是否要更改头部文字颜色为白色
     */
    public void setRefreshHeadColor(int resId, boolean isLightText) {
        if (getContext() == null) {
            return;
        }
        // Text colors change only when isLightText is true; passing false leaves the current
        // colors as they are.
        if (isLightText) {
            if (mTvText != null) {
                mTvText.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            }
            if (tvMsg != null) {
                tvMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            }
        }
        if (mLlPer != null) {
            mLlPer.setBackgroundResource(resId);
        }
    }


    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Starts the GIF and shows the pull-down prompt when a new pull is prepared.
        pullStep0(0);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pullStep2();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
        pullStep3();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2: pull prepared
        if (lastPos < mOffsetToRefresh && isUnderTouch && status == 2) {
            // The threshold is boxed as Float, so the division is done in floating point, e.g.
            // lastPos 60 with threshold 120 gives 0.5; this runs on every move below the
            // threshold, restarting the GIF and prompt each time.
            pullStep0(lastPos / Float.valueOf(mOffsetToRefresh));
        }

        Log.i(TAG,"mOffsetToRefresh =" + mOffsetToRefresh + ",currentPos =" + currentPos + ",lastPos =" + lastPos);

        // Moving from at or above the threshold to below it, e.g. last 130 and current 110 with
        // threshold 120, means the user pulled back, so the pull-down prompt returns.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {

            if (isUnderTouch && status == 2) {
                pullStep4();
            }

        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // Crossing upward past the threshold, e.g. last 110 and current 130, switches to the
            // release prompt, but only while touching with status 2.
            if (isUnderTouch && status == 2) {
                pullStep1(frame);
            }
        }
    }

    private void pullStep0(float offset) {
        if (gifFromResource == null) {
            initGifDrawable();
        }
        if (gifFromResource != null) {
            gifFromResource.start();
        }
        tvMsg.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
    }

    private void pullStep1(PtrFrameLayout frame) {
        // The release prompt is shown only when the frame's isPullToRefresh returns false.
        if (!frame.isPullToRefresh()) {
            tvMsg.setText(getResources().getString(R.string.cube_ptr_release_to_refresh));
        }
    }

    private void pullStep2() {
        tvMsg.setText(R.string.cube_ptr_refreshing);
    }

    private void pullStep3() {
        // Stopping and nulling the GIF here means the next pull rebuilds it in pullStep0.
        cancelAnimationThird();
        tvMsg.setText(getResources().getString(R.string.cube_ptr_refresh_complete));
    }

    private void pullStep4() {
        // Makes the GIF view visible again in case hideLogo set it to GONE.
        ivThird.setVisibility(VISIBLE);
        tvMsg.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the GIF when the header leaves the window so it does not keep animating after
        // detachment.
        resetView();
    }

    private void resetView() {
        cancelAnimationThird();
    }

    private void cancelAnimationThird() {
        if (gifFromResource != null) {
            gifFromResource.stop();
            gifFromResource = null;
        }
    }
}
