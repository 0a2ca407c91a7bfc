package com.bellenor.live.ui.inputdialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calnotix.chatui.widget.NoScrollViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.live.R;

/**
 * Binds the input dialog's views by id, and unbind clears them again.
 */
public class HnInputTextDialog_ViewBinding implements Unbinder {
  private HnInputTextDialog target;

  @UiThread
  public HnInputTextDialog_ViewBinding(HnInputTextDialog target, View source) {
    this.target = target;

    target.mRecyclerMsg = Utils.findRequiredViewAsType(source, R.id.mRecyclerMsg, "field 'mRecyclerMsg'", RecyclerView.class);
    target.mRecyclerFast = Utils.findRequiredViewAsType(source, R.id.mRecyclerFast, "field 'mRecyclerFast'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", RelativeLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
    target.mIvEmoji = Utils.findRequiredViewAsType(source, R.id.mIvEmoji, "field 'mIvEmoji'", ImageView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    target.mLLInput = Utils.findRequiredViewAsType(source, R.id.mLLInput, "field 'mLLInput'", LinearLayout.class);
    target.mVpFunction = Utils.findRequiredViewAsType(source, R.id.mVpFunction, "field 'mVpFunction'", NoScrollViewPager.class);
    target.mRlBottomContainer = Utils.findRequiredViewAsType(source, R.id.mRlBottomContainer, "field 'mRlBottomContainer'", RelativeLayout.class);
    target.llAllRoom = Utils.findRequiredViewAsType(source, R.id.llAllRoom, "field 'llAllRoom'", LinearLayout.class);
    target.ivAllRoom = Utils.findRequiredViewAsType(source, R.id.ivAllRoom, "field 'ivAllRoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnInputTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMsg = null;
    target.mRecyclerFast = null;
    target.mLlContent = null;
    target.mEtContent = null;
    target.mIvEmoji = null;
    target.mTvSend = null;
    target.mLLInput = null;
    target.mVpFunction = null;
    target.mRlBottomContainer = null;
    target.llAllRoom = null;
    target.ivAllRoom = null;
  }
}
