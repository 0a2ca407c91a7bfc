// Stand-in for SuperTextView (com.coorchice.library, not served by any Maven registry here):
// only the members this app calls. A TextView whose background is a fill colour with an
// optional outline, rebuilt whenever either colour changes.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private int mSolid = Color.TRANSPARENT;
    /** Outline colour; null until a caller sets one, and then the outline is drawn. */
    private Integer mStrokeColor;

    public SuperTextView(Context context) {
        super(context);
    }

    /**
     * The stub reads no stv_ attributes from attrs, so a fill or outline set in layout XML is not
     * drawn, unlike SuperTextView, which applies them.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fill colour of the background (ARGB). Kotlin callers use it as the {@code solid} property. */
    public int getSolid() {
        return mSolid;
    }

    public void setSolid(int solid) {
        mSolid = solid;
        applyBackground();
    }

    /** Outline colour (ARGB), drawn 1 dp wide around the fill. */
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mSolid);
        if (mStrokeColor != null) {
            int width = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
            drawable.setStroke(width, mStrokeColor);
        }
        setBackground(drawable);
    }
}
