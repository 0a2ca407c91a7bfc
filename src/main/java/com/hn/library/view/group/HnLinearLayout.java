/*
 * A LinearLayout subclass that only forwards the three standard constructors and adds no
 * behaviour, so layouts can use it under this type name.
 */
package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 项目通用LinearLayout
 */
public class HnLinearLayout extends LinearLayout {

    public HnLinearLayout(Context context) {
        super(context);
    }

    public HnLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
