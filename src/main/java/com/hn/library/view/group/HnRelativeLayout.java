/*
 * A RelativeLayout subclass that only forwards the three standard constructors and adds no
 * behaviour, so layouts can use it under this type name.
 */
package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 项目通用RelativeLayout
 */
public class HnRelativeLayout extends RelativeLayout {

    public HnRelativeLayout(Context context) {
        super(context);
    }

    public HnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
