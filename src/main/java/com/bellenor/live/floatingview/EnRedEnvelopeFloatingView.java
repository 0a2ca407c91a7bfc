/*
 * Floating badge that shows a count refreshed from EventBus events. It subscribes only while
 * attached to a window and handles each HnRedEnvelopeListModel.DBean on the main thread by passing
 * its red number to updateNum. Taps detected by the base view are relayed through the inherited
 * call-click hook to the listener given to the constructor.
 */
package com.bellenor.live.floatingview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.model.HnRedEnvelopeListModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnRedEnvelopeFloatingView extends FloatingMagnetView {

    private View parentView;
    private TextView mTvRedEnvelopeCount;
    private RedEnvelopeFloatingView.OnRedEnvelopeFloatCallClickListener onRedEnvelopeFloatCallClickListener;

    public EnRedEnvelopeFloatingView(Context context, RedEnvelopeFloatingView.OnRedEnvelopeFloatCallClickListener onCallClickListener) {
        super(context);
        parentView = inflate(context, R.layout.float_red_envelope_samll, this);
        onRedEnvelopeFloatCallClickListener = onCallClickListener;
        initView();
        setOnFloatCallClickListener(new OnFloatCallClickListener() {
            @Override
            public void onCallClick() {
                if (onRedEnvelopeFloatCallClickListener != null) {
                    onRedEnvelopeFloatCallClickListener.onCallClick();
                }
            }
        });
    }

    private void initView() {
        mTvRedEnvelopeCount = parentView.findViewById(R.id.mTvRedEnvelopeCount);

    }

    /**
     * Counts above 99 show "99+", e.g. 150; 5 shows "5". Zero or below hides the view, though the
     * text is still set first.
     */
    public void updateNum(int num) {
        String ns;
        if (num <= 99)
            ns = "" + num;
        else
            ns = "99+";

        mTvRedEnvelopeCount.setText(ns);
        if (num <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // The check avoids registering twice when the view is attached again, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HnRedEnvelopeListModel.DBean event) {
        int num = event.getRed_number();
        updateNum(num);
    }
}
