/*
 * Connects HnSkillSureOrderRechargeDialog to its inflated layout. The constructor looks up each
 * required view by id, fills the dialog's view fields and attaches click listeners to four views,
 * all of which forward to the dialog's onViewClicked. unbind reverses this: it nulls those fields
 * and detaches the listeners, and it may run only once.
 */
package com.bellenor.live.ui.skill.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.live.R;

public class HnSkillSureOrderRechargeDialog_ViewBinding implements Unbinder {
    /**
     * Stays non-null while bound; unbind uses null as its "already cleared" marker.
     */
    private HnSkillSureOrderRechargeDialog target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View mTvWxView;
    private View mTvAliView;
    private View mIvCloseView;
    private View mTvPayView;

    public HnSkillSureOrderRechargeDialog_ViewBinding(final HnSkillSureOrderRechargeDialog target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or the view has the
        // wrong type.
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
        target.mTvProportion = Utils.findRequiredViewAsType(source, R.id.mTvProportion, "field 'mTvProportion'", TextView.class);
        target.mTvNeedPrice = Utils.findRequiredViewAsType(source, R.id.mTvNeedPrice, "field 'mTvNeedPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvWx, "field 'mTvWx' and method 'onViewClicked'");
        target.mTvWx = Utils.castView(view, R.id.mTvWx, "field 'mTvWx'", CheckBox.class);
        mTvWxView = view;
        // The debouncing listener ignores repeat clicks in quick succession; onViewClicked tells
        // the four sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAli, "field 'mTvAli' and method 'onViewClicked'");
        target.mTvAli = Utils.castView(view, R.id.mTvAli, "field 'mTvAli'", CheckBox.class);
        mTvAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The close and pay views have no dialog field, only a click binding.
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
        mIvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvPay, "method 'onViewClicked'");
        mTvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HnSkillSureOrderRechargeDialog target = this.target;
        // A second unbind throws, so the dialog unbinds only once, in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrame = null;
        target.mTvPrice = null;
        target.mTvProportion = null;
        target.mTvNeedPrice = null;
        target.mTvWx = null;
        target.mTvAli = null;

        // Detaching the listeners keeps the views from calling back into a dialog that has been
        // torn down.
        mTvWxView.setOnClickListener(null);
        mTvWxView = null;
        mTvAliView.setOnClickListener(null);
        mTvAliView = null;
        mIvCloseView.setOnClickListener(null);
        mIvCloseView = null;
        mTvPayView.setOnClickListener(null);
        mTvPayView = null;
    }
}
