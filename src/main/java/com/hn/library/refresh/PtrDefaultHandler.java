/*
 * Base PtrHandler that allows a pull only when the content cannot scroll further up; subclasses
 * still supply onRefreshBegin. The recursive canScroll test is also used by PtrDefaultHandler2 for
 * its bottom check, with the opposite direction.
 */
package com.hn.library.refresh;

import android.view.View;
import android.view.ViewGroup;

/**
 * 默认的下拉判断：内容不能再向上滚动时才允许下拉。
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * 内容（或它里面正在显示的可滚动子view）还能向上滚动时返回 true。
     */
    public static boolean canChildScrollUp(View view) {
        return canScroll(view, -1, 0);
    }

    /**
     * Direction -1 asks about scrolling toward the top and 1 about scrolling toward the bottom. A
     * null or invisible view counts as unable to scroll. Any visible scrollable descendant makes
     * the result true, not only the first child. Recursion stops below depth 4, so a scrollable
     * view nested more than four levels under the content is not found.
     */
    static boolean canScroll(View view, int direction, int depth) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // 内容外面包了一层（如状态布局）时，看里面显示着的子view
        if (view instanceof ViewGroup && depth < 4) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction, depth + 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 默认实现：内容已经在顶部时可以下拉
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
