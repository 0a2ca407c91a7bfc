/*
 * A SimpleDraweeView whose constructors pass straight to the parent. It differs only in catching
 * failures thrown while drawing, so one bad draw does not end the app.
 */
package com.hn.library.fresco;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * <p>描述：基于Fresco SimpleDraweeView的图片控件<br/>
 */
public class FrescoImageView extends SimpleDraweeView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public FrescoImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    // 忽略绘制时抛出的异常
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Only Exception subclasses are caught, so an Error such as OutOfMemoryError still
            // propagates. A caught failure leaves that frame undrawn.
            super.onDraw(canvas);
        }catch (Exception e){}
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }




}
