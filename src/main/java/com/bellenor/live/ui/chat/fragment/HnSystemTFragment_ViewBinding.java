/*
 * Binds the fragment's three views by looking each one up by id in the inflated layout and storing
 * it in the matching field, and unbind sets those fields back to null.
 */
package com.bellenor.live.ui.chat.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.wanyou.chat.app.R;

public class HnSystemTFragment_ViewBinding implements Unbinder {
    private HnSystemTFragment target;

    public HnSystemTFragment_ViewBinding(HnSystemTFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        // The loading view's id comes from the library's R class, while the other two ids come
        // from the app's R class.
        target.mLoadLayout = Utils.findRequiredViewAsType(source, com.hn.library.R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnSystemTFragment target = this.target;
        // Clearing target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
    }
}
