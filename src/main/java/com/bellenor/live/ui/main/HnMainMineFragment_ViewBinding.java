/*
 * Binds the mine fragment's views. Each required view is looked up in the inflated source, cast to
 * its field type and stored on the target. The header, sign, setting, play-auth, edit, question,
 * VIP, skill, mall, counter and wallet entries get debounced listeners that all call
 * target.onViewClicked with the clicked view. The constructor must run after the layout is
 * inflated and before the target reads its fields. unbind must run once when the views go away: it
 * clears the target's fields, then removes each listener through the view kept for it.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellenor.live.R;
import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;

/**
 * ButterKnife binding for HnMainMineFragment, in the shape butterknife-compiler gives it. It fills the
 * header, counter, banner and grid fields and routes the header, wallet and skill entries to
 * target.onViewClicked; unbind() reverses both.
 */
public class HnMainMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so it also acts as the flag that turns a
   * second unbind into an IllegalStateException.
   */
  private HnMainMineFragment target;

  /**
   * Each of these keeps the view a listener was set on, so unbind can detach it. For ivEdit,
   * ivQuestion, mIvGo, mIvVip, the four skill entries, mTvOrg, mTvMall, mTvLevel, mTvActivity,
   * mTvTask, the four counter rows and both wallet rows, this is the only reference, because the
   * target has no field for them.
   */
  private View ivEditView;
  private View ivQuestionView;
  private View ivSignView;
  private View mIvGoView;
  private View mIvVipView;
  private View tvSkillLevelView;
  private View tvSkillTaskView;
  private View tvSkillOrderView;
  private View tvSkillProjectView;
  private View mTvOrgView;
  private View mTvMallView;
  private View mTvLevelView;
  private View mTvActivityView;
  private View mTvTaskView;
  private View ivSettingView;
  private View tvPlayAuthView;
  private View mIvHeadView;
  private View mLlFollowNumView;
  private View mLlFansNumView;
  private View mLlCommunityNumView;
  private View mLlCollectNumView;
  private View walletRl1View;
  private View walletRl2View;

  /**
   * Throws IllegalStateException both when a required id is missing from source and when a view
   * has the wrong type. The description string names the field or method, so the error points at
   * the binding that failed. Fields bound before the failure stay set on the target.
   */
  public HnMainMineFragment_ViewBinding(final HnMainMineFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or a listener alone; each
    // block finishes with it before the next lookup overwrites it.
    View view;
    // mIvHeadWear is only a field; the click handler sits on mIvHead, which is bound next.
    target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", HnHeadWearContainerView.class);
    // Looked up once and then cast, rather than through findRequiredViewAsType, because the same
    // View is needed both for the typed field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.mIvHead, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
    mIvHeadView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A click on any
    // bound view is therefore dropped until the main thread has run the re-enable step posted by
    // the previous accepted click. doClick receives the clicked view, which onViewClicked can tell
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no listener are found and cast in one call, so nothing beyond the target
    // field is kept for unbind.
    target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.mIvOpen, "field 'mIvOpen'", HnImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", HnSkinTextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", HnSkinTextView.class);
    target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
    target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
    target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mIvHeadTitle, "field 'mIvHeadTitle'", FrescoImageView.class);
    // The grid, the banner container and the banner are only bound here; nothing in this class
    // feeds them data.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", HnMeaRecyclerView.class);
    target.backBg = Utils.findRequiredViewAsType(source, R.id.backBg, "field 'backBg'", FrescoImageView.class);
    target.mRlBanner = Utils.findRequiredViewAsType(source, R.id.mRlBanner, "field 'mRlBanner'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", MZBannerView.class);
    // Same pattern as mIvHead: a typed field on the target plus a listener kept in ivSignView.
    // ivSetting and tvPlayAuth follow it too.
    view = Utils.findRequiredView(source, R.id.ivSign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.ivSign, "field 'ivSign'", ImageView.class);
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivSetting's listener reaches the same onViewClicked as every other entry; the handler, not
    // the binding, decides what each id does.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSkillRoot is bound as a field only, with no listener, unlike the skill entries bound by id
    // further down.
    target.llSkillRoot = Utils.findRequiredViewAsType(source, R.id.llSkillRoot, "field 'llSkillRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPlayAuth, "field 'tvPlayAuth' and method 'onViewClicked'");
    target.tvPlayAuth = Utils.castView(view, R.id.tvPlayAuth, "field 'tvPlayAuth'", TextView.class);
    tvPlayAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counters and the sex-and-age label are display-only. The follow, fans, community and
    // collect rows are separate ids with their own listeners further down.
    target.mTvDotNum = Utils.findRequiredViewAsType(source, R.id.mTvDotNum, "field 'mTvDotNum'", TextView.class);
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.mTvCoinNum, "field 'mTvCoinNum'", TextView.class);
    target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.mTvCollectNum, "field 'mTvCollectNum'", TextView.class);
    target.mTvCommunityNum = Utils.findRequiredViewAsType(source, R.id.mTvCommunityNum, "field 'mTvCommunityNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.mTvFollowNum, "field 'mTvFollowNum'", TextView.class);
    target.mTvSexAndAge = Utils.findRequiredViewAsType(source, R.id.mTvSexAndAge, "field 'mTvSexAndAge'", TextView.class);
    // From here on, each id is bound for its click only, with no field on the target. The
    // description string mentions only the method, and that is what appears in the exception when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onViewClicked'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuestion, "method 'onViewClicked'");
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvGo, "method 'onViewClicked'");
    mIvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvVip, "method 'onViewClicked'");
    mIvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkillLevel, "method 'onViewClicked'");
    tvSkillLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkillTask, "method 'onViewClicked'");
    tvSkillTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkillOrder, "method 'onViewClicked'");
    tvSkillOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkillProject, "method 'onViewClicked'");
    tvSkillProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvOrg, "method 'onViewClicked'");
    mTvOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvMall, "method 'onViewClicked'");
    mTvMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLevel, "method 'onViewClicked'");
    mTvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvActivity, "method 'onViewClicked'");
    mTvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTask, "method 'onViewClicked'");
    mTvTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlFollowNum, "method 'onViewClicked'");
    mLlFollowNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlFansNum, "method 'onViewClicked'");
    mLlFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlCommunityNum, "method 'onViewClicked'");
    mLlCommunityNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlCollectNum, "method 'onViewClicked'");
    mLlCollectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two wallet rows go to the same handler as everything else, so onViewClicked must tell
    // them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.walletRl1, "method 'onViewClicked'");
    walletRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.walletRl2, "method 'onViewClicked'");
    walletRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying into a local, checking it, then nulling the field makes a second call fail fast
    // instead of touching the fragment again.
    HnMainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops its references to the destroyed hierarchy; fragment
    // code that reads them after unbind gets null.
    target.mIvHeadWear = null;
    target.mIvHead = null;
    target.mIvOpen = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mIvRichLv = null;
    target.mIvCharmLv = null;
    target.mIvMedal = null;
    target.mIvHeadTitle = null;
    target.mGridView = null;
    target.backBg = null;
    target.mRlBanner = null;
    target.mBanner = null;
    target.ivSign = null;
    target.ivSetting = null;
    target.llSkillRoot = null;
    target.tvPlayAuth = null;
    target.mTvDotNum = null;
    target.mTvCoinNum = null;
    target.mTvCollectNum = null;
    target.mTvCommunityNum = null;
    target.mTvFansNum = null;
    target.mTvFollowNum = null;
    target.mTvSexAndAge = null;

    // Each listener is removed before its view is dropped, so the anonymous listeners, which hold
    // the target, cannot keep the fragment reachable through views that outlive it. Every stored
    // view is non-null here, because the constructor either assigned all of them or threw.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    mIvGoView.setOnClickListener(null);
    mIvGoView = null;
    mIvVipView.setOnClickListener(null);
    mIvVipView = null;
    tvSkillLevelView.setOnClickListener(null);
    tvSkillLevelView = null;
    tvSkillTaskView.setOnClickListener(null);
    tvSkillTaskView = null;
    tvSkillOrderView.setOnClickListener(null);
    tvSkillOrderView = null;
    tvSkillProjectView.setOnClickListener(null);
    tvSkillProjectView = null;
    mTvOrgView.setOnClickListener(null);
    mTvOrgView = null;
    mTvMallView.setOnClickListener(null);
    mTvMallView = null;
    mTvLevelView.setOnClickListener(null);
    mTvLevelView = null;
    mTvActivityView.setOnClickListener(null);
    mTvActivityView = null;
    mTvTaskView.setOnClickListener(null);
    mTvTaskView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvPlayAuthView.setOnClickListener(null);
    tvPlayAuthView = null;
    // Listeners are detached in the order the holder fields are declared, not the order they were
    // bound. The order carries no meaning, since each view is handled on its own.
    mIvHeadView.setOnClickListener(null);
    mIvHeadView = null;
    mLlFollowNumView.setOnClickListener(null);
    mLlFollowNumView = null;
    mLlFansNumView.setOnClickListener(null);
    mLlFansNumView = null;
    mLlCommunityNumView.setOnClickListener(null);
    mLlCommunityNumView = null;
    mLlCollectNumView.setOnClickListener(null);
    mLlCollectNumView = null;
    walletRl1View.setOnClickListener(null);
    walletRl1View = null;
    walletRl2View.setOnClickListener(null);
    walletRl2View = null;
  }
}
