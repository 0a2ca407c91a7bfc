/*
 * Binds the views of an HnMainActivity layout onto the activity's fields and sends clicks from
 * five tabs and three red-packet views to the activity's single onClick. The constructor looks up
 * each id under the given root, assigns the typed fields, and keeps its own reference to every
 * view that got a listener. unbind later uses those references to drop the listeners and then
 * nulls the activity's fields. Binding must run after the layout is set, and unbind may run only
 * once per binding.
 */
package com.bellenor.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.HnHomeTabLayout;
import com.hn.library.view.viewpager.HnNoScrollViewPager;
import com.bellenor.live.room.view.HnMoveLinerLayout;

public class HnMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null here to detect a second call.
   */
  private HnMainActivity target;

  /**
   * Kept only so unbind can remove the click listener. The last three red-packet views have no
   * activity field and are held only in these references.
   */
  private View mTabHomeView;
  private View mTabPartyView;
  private View mTabMsgView;
  private View mTabMineView;
  private View mTabLiveView;
  private View mIvRedPacketRoomInView;
  private View mIvRedPacketCloseView;
  private View mRlRedpacketClickView;

  public HnMainActivity_ViewBinding(HnMainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public HnMainActivity_ViewBinding(final HnMainActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, stored, and given its listener
    // before the next lookup replaces it.
    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is missing
    // under source. castView throws if the view is not an HnHomeTabLayout.
    view = Utils.findRequiredView(source, R.id.mTabHome, "field 'mTabHome' and method 'onClick'");
    target.mTabHome = Utils.castView(view, R.id.mTabHome, "field 'mTabHome'", HnHomeTabLayout.class);
    mTabHomeView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until a
    // re-enable step posted after the first click has run. It passes on the clicked view so
    // onClick can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTabParty, "field 'mTabParty' and method 'onClick'");
    target.mTabParty = Utils.castView(view, R.id.mTabParty, "field 'mTabParty'", HnHomeTabLayout.class);
    mTabPartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTabMsg, "field 'mTabMsg' and method 'onClick'");
    target.mTabMsg = Utils.castView(view, R.id.mTabMsg, "field 'mTabMsg'", HnHomeTabLayout.class);
    mTabMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTabMine, "field 'mTabMine' and method 'onClick'");
    target.mTabMine = Utils.castView(view, R.id.mTabMine, "field 'mTabMine'", HnHomeTabLayout.class);
    mTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTabLive, "field 'mTabLive' and method 'onClick'");
    target.mTabLive = Utils.castView(view, R.id.mTabLive, "field 'mTabLive'", HnHomeTabLayout.class);
    mTabLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are found and cast in one step, and a missing id or wrong type throws
    // the same way.
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.mLlTab, "field 'mLlTab'", LinearLayout.class);
    // This id comes from com.dalriro.R and tvTimeCount's from com.wanyou.chat.app.R. The
    // inflated layout must still contain both.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.dalriro.R.id.mViewPager, "field 'mViewPager'", HnNoScrollViewPager.class);
    target.mTvRedPacketName = Utils.findRequiredViewAsType(source, R.id.mTvRedPacketName, "field 'mTvRedPacketName'", TextView.class);
    target.mTvRedPacketTitle = Utils.findRequiredViewAsType(source, R.id.mTvRedPacketTitle, "field 'mTvRedPacketTitle'", TextView.class);
    target.mIvRedPacketImg = Utils.findRequiredViewAsType(source, R.id.mIvRedPacketImg, "field 'mIvRedPacketImg'", FrescoImageView.class);
    target.mRlRedPacketHint = Utils.findRequiredViewAsType(source, R.id.mRlRedPacketHint, "field 'mRlRedPacketHint'", RelativeLayout.class);
    target.mLlMoveView = Utils.findRequiredViewAsType(source, R.id.mLlMoveView, "field 'mLlMoveView'", HnMoveLinerLayout.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
    target.tvCallingText = Utils.findRequiredViewAsType(source, R.id.tvCallingText, "field 'tvCallingText'", TextView.class);
    target.mIvMainBg = Utils.findRequiredViewAsType(source, R.id.mIvMainBg, "field 'mIvMainBg'", ImageView.class);
    // These three views only get a click listener. Their description names the method alone, since
    // the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mIvRedPacketRoomIn, "method 'onClick'");
    mIvRedPacketRoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRedPacketClose, "method 'onClick'");
    mIvRedPacketCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlRedpacketClick, "method 'onClick'");
    mRlRedpacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnMainActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.mTabHome = null;
    target.mTabParty = null;
    target.mTabMsg = null;
    target.mTabMine = null;
    target.mTabLive = null;
    target.mLlTab = null;
    target.mViewPager = null;
    target.mTvRedPacketName = null;
    target.mTvRedPacketTitle = null;
    target.mIvRedPacketImg = null;
    target.mRlRedPacketHint = null;
    target.mLlMoveView = null;
    target.tvTimeCount = null;
    target.tvCallingText = null;
    target.mIvMainBg = null;

    // Each saved view loses its listener, and the anonymous listeners hold the activity through
    // the captured target. After this, the views no longer reach the activity.
    mTabHomeView.setOnClickListener(null);
    mTabHomeView = null;
    mTabPartyView.setOnClickListener(null);
    mTabPartyView = null;
    mTabMsgView.setOnClickListener(null);
    mTabMsgView = null;
    mTabMineView.setOnClickListener(null);
    mTabMineView = null;
    mTabLiveView.setOnClickListener(null);
    mTabLiveView = null;
    mIvRedPacketRoomInView.setOnClickListener(null);
    mIvRedPacketRoomInView = null;
    mIvRedPacketCloseView.setOnClickListener(null);
    mIvRedPacketCloseView = null;
    mRlRedpacketClickView.setOnClickListener(null);
    mRlRedpacketClickView = null;
  }
}
