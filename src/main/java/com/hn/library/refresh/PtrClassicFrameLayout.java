/*
 * Pull-to-refresh container that creates its own header in every constructor. It installs that
 * header as the header view and registers it for UI callbacks, so callers only add a content child
 * and set a PtrHandler.
 */
package com.hn.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带默认头部（{@link PtrClassicAnimHeader}，布局 header_meituan）的下拉刷新容器。
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicAnimHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Because one instance is both the header view and a UI handler, it is laid out above the
        // content and is also told about every prepare, position change, begin, complete and
        // reset.
        mPtrClassicHeader = new PtrClassicAnimHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }
}
