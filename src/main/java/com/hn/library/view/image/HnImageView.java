/*
 * Adds no behaviour of its own: each constructor passes its arguments unchanged to the matching
 * AppCompatImageView constructor.
 */
package com.hn.library.view.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 项目通用ImageView
 */
public class HnImageView extends AppCompatImageView {

    public HnImageView(Context context) {
        super(context);
    }

    public HnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
