/*
 * A TextView whose setters swap one compound drawable at a time by resource id. setSide reads the
 * current four drawables, replaces one slot and writes all four back. load gives each drawable its
 * intrinsic bounds before it is passed to setCompoundDrawables.
 */
package com.hn.library.view.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.hn.library.R;

/**
 * 可以方便地设置上下左右图标的TextView
 * <p>
 * Every setter takes a drawable resource id; 0 removes the icon on that side. Icons on the other
 * sides are kept.
 */
public class HnSkinTextView extends AppCompatTextView {

    public HnSkinTextView(Context context) {
        super(context);
    }

    public HnSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnSkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Drawable load(int resId) {
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            // setCompoundDrawables uses each drawable's existing bounds, so without this the icon
            // would have no size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    private void setSide(int index, int resId) {
        // The indices are left, top, right, bottom. There is no bottom setter, but slot 3 is
        // always passed through unchanged.
        Drawable[] drawables = getCompoundDrawables();
        drawables[index] = load(resId);
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void setLeftDrawable(int resId) {
        setSide(0, resId);
    }

    public void setTopDrawable(int resId) {
        setSide(1, resId);
    }

    public void setRightDrawable(int resId) {
        setSide(2, resId);
    }

    public void setLeftAndRightDrawable(int leftResId, int rightResId) {
        Drawable[] drawables = getCompoundDrawables();
        // Both sides are loaded fresh, so 0 for either side removes that icon; top and bottom are
        // kept.
        setCompoundDrawables(load(leftResId), drawables[1], load(rightResId), drawables[3]);
    }

    /**
     * 官方账号标识: "Y" 在昵称右侧显示官方图标, 其他值去掉
     */
    public void setOfficialFlag(String flag) {
        // equalsIgnoreCase means "y" also counts. Null or any other value removes the right icon,
        // including one set by other code.
        setRightDrawable("Y".equalsIgnoreCase(flag) ? R.drawable.lib_ic_official : 0);
    }
}
