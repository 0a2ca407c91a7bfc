/*
 * Connects HnRoomFragment to its inflated layout. The constructor looks up each required view by
 * resource id under the given root, casts it to the declared field type and stores it in the
 * fragment. It attaches a debounced click listener to 25 of those views, and each listener
 * forwards to the fragment's single onViewClicked handler. References to the clicked views are
 * kept privately so unbind can detach those listeners later. unbind reverses the binding by
 * nulling every fragment field it set, and it may run only once per instance; the constructor must
 * run on a fully inflated view tree before the fragment reads any of these fields.
 */
package com.bellenor.live.room.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.roundbutton.RoundButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.R;
import com.bellenor.live.room.view.RoomGiftLayout;
import com.bellenor.live.ui.gift.anim.GiftFrameLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the ButterKnife Unbinder contract: one instance covers one bound view tree, is
 * created with the fragment and that tree's root, and is released through unbind when the tree is
 * discarded.
 */
public class HnRoomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings. It is non-null from construction until unbind, which sets
   * it to null and then treats that null as its already-unbound marker.
   */
  private HnRoomFragment target;

  /**
   * This field and the View fields after it hold each view that got a click listener, whether or
   * not the fragment keeps its own field for it. unbind can therefore remove every listener even
   * after the fragment's references have been nulled.
   */
  private View mIvNoticeTitleView;

  private View mIvMicView;

  private View mIvPrivateMsgView;

  private View mIvGiftView;

  private View mIvHostView;

  private View mIvShareMusicView;

  private View mRbHintNewMsgView;

  private View mRlGoMicView;

  private View mRlBossOrderView;

  private View mIvBossHeadView;

  private View mIvGruadRankView;

  private View mRlAllRedpacketView;

  private View mTvGoOtherRoomView;

  private View mIvMoreView;

  private View mIvPkInviteView;

  private View tvRoomHotValueView;

  private View ivEmotionView;

  private View mIvPublicChatView;

  private View mTvRoomPattedRuleView;

  private View mIvPattedStartView;

  private View mIvAddPattedTimeView;

  private View mIvSetPattedFinishView;

  private View mIvSetPattedGx2View;

  /**
   * mIvGiftLog and hslCamption are bound only for clicks and the fragment has no field for either,
   * so this and the next reference are the only handles unbind has on those two views.
   */
  private View mIvGiftLogView;

  private View hslCamptionView;

  /**
   * Binds views in layout order. Every lookup is required, so any missing id or wrong view type
   * throws here and no half-bound instance is returned. source must be a root that contains every
   * id below, normally the fragment's inflated view.
   */
  public HnRoomFragment_ViewBinding(final HnRoomFragment target, View source) {
    // Stored before any lookup so unbind has a target. The listeners capture the final parameter
    // rather than this field, so clearing this field alone would not stop clicks from reaching the
    // fragment; that is why unbind also detaches each listener.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not an instance of the given class. The quoted string is used only in that error
    // message.
    target.mSVGARoomHostBg = Utils.findRequiredViewAsType(source, R.id.mSVGARoomHostBg, "field 'mSVGARoomHostBg'", SVGAImageView.class);
    // The field name and the resource id differ here, as with mFramePk and flPk further down.
    // Renaming either side means updating this line, since nothing else ties the two together.
    target.view123 = Utils.findRequiredView(source, R.id.view123456, "field 'view123'");
    target.msgTab = Utils.findRequiredViewAsType(source, R.id.msgTab, "field 'msgTab'", CommonTabLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.mKeyBoardLayout = Utils.findRequiredViewAsType(source, R.id.mKeyBoardLayout, "field 'mKeyBoardLayout'", RelativeLayout.class);
    // Shared scratch variable reused by every block that also attaches a listener. Each block
    // copies it into its own private field before the next lookup overwrites it.
    View view;
    // Clickable views use two steps: findRequiredView first, so the plain View can receive the
    // listener, then castView to check the type before the fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.mIvNoticeTitle, "field 'mIvNoticeTitle' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView. On success, the fragment field and the
    // listener-holding reference point to the same object.
    target.mIvNoticeTitle = Utils.castView(view, R.id.mIvNoticeTitle, "field 'mIvNoticeTitle'", TextView.class);
    mIvNoticeTitleView = view;
    // DebouncingOnClickListener drops a tap that arrives before its re-enable post has run, then
    // calls doClick. Every listener here passes the raw clicked view to onViewClicked, so that
    // handler must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, so a click still reaches the fragment
        // after unbind has nulled this.target, unless the listener has been removed first.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMic, "field 'mIvMic' and method 'onViewClicked'");
    target.mIvMic = Utils.castView(view, R.id.mIvMic, "field 'mIvMic'", ImageView.class);
    // Saved before the listener is set, as in every clickable block. Each stored reference is
    // always paired with a listener, and unbind relies on that pairing when it detaches listeners
    // field by field.
    mIvMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPrivateMsg, "field 'mIvPrivateMsg' and method 'onViewClicked'");
    target.mIvPrivateMsg = Utils.castView(view, R.id.mIvPrivateMsg, "field 'mIvPrivateMsg'", ImageView.class);
    mIvPrivateMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvGift, "field 'mIvGift' and method 'onViewClicked'");
    target.mIvGift = Utils.castView(view, R.id.mIvGift, "field 'mIvGift'", FrescoImageView.class);
    mIvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound in a single call, because no separate reference
    // needs to be kept for them.
    target.mIvMicHostEmoji = Utils.findRequiredViewAsType(source, R.id.mIvMicHostEmoji, "field 'mIvMicHostEmoji'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvHost, "field 'mIvHost' and method 'onViewClicked'");
    target.mIvHost = Utils.castView(view, R.id.mIvHost, "field 'mIvHost'", FrescoImageView.class);
    mIvHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvMicHostMagical = Utils.findRequiredViewAsType(source, R.id.mIvMicHostMagical, "field 'mIvMicHostMagical'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mFrameMicSeat = Utils.findRequiredViewAsType(source, R.id.mFrameMicSeat, "field 'mFrameMicSeat'", FrameLayout.class);
    // Bound as the androidx RecyclerView class, so a layout that declared a different RecyclerView
    // class under this id would fail the type check.
    target.mRecyclerMsg = Utils.findRequiredViewAsType(source, R.id.mRecyclerMsg, "field 'mRecyclerMsg'", RecyclerView.class);
    target.mIvCloseHostMic = Utils.findRequiredViewAsType(source, R.id.mIvCloseHostMic, "field 'mIvCloseHostMic'", ImageView.class);
    target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", HnHeadWearContainerView.class);
    target.mTvHostTimeCount = Utils.findRequiredViewAsType(source, R.id.mTvHostTimeCount, "field 'mTvHostTimeCount'", TextView.class);
    target.mTvHostHeart = Utils.findRequiredViewAsType(source, R.id.mTvHostHeart, "field 'mTvHostHeart'", TextView.class);
    target.mLlHostHeart = Utils.findRequiredViewAsType(source, R.id.mLlHostHeart, "field 'mLlHostHeart'", LinearLayout.class);
    target.mTvHostType = Utils.findRequiredViewAsType(source, R.id.mTvHostType, "field 'mTvHostType'", SuperTextView.class);
    target.mFlEnterRoom = Utils.findRequiredViewAsType(source, R.id.mFlEnterRoom, "field 'mFlEnterRoom'", FrameLayout.class);
    target.mRoomGiftLayout = Utils.findRequiredViewAsType(source, R.id.mRoomGiftLayout, "field 'mRoomGiftLayout'", RoomGiftLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvShareMusic, "field 'mIvShareMusic' and method 'onViewClicked'");
    target.mIvShareMusic = Utils.castView(view, R.id.mIvShareMusic, "field 'mIvShareMusic'", TextView.class);
    mIvShareMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRbHintNewMsg, "field 'mRbHintNewMsg' and method 'onViewClicked'");
    // The RoundButton cast follows the same rule: the layout element under this id must be that
    // class or a subclass, otherwise binding throws before the listener is set.
    target.mRbHintNewMsg = Utils.castView(view, R.id.mRbHintNewMsg, "field 'mRbHintNewMsg'", RoundButton.class);
    mRbHintNewMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBannerActivity = Utils.findRequiredViewAsType(source, R.id.mBannerActivity, "field 'mBannerActivity'", ConvenientBanner.class);
    // Bound as a plain View with no cast, like view123, mRlBidingStep and bidingRoomSpace, so any
    // view type in the layout satisfies it.
    target.mViewChat = Utils.findRequiredView(source, R.id.mViewChat, "field 'mViewChat'");
    target.mSVGASpeak = Utils.findRequiredViewAsType(source, R.id.mSVGASpeak, "field 'mSVGASpeak'", SVGAImageView.class);
    target.mFlKninghtood = Utils.findRequiredViewAsType(source, R.id.mFlKninghtood, "field 'mFlKninghtood'", FrameLayout.class);
    target.mIvBossNeed = Utils.findRequiredViewAsType(source, R.id.mIvBossNeed, "field 'mIvBossNeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlGoMic, "field 'mRlGoMic' and method 'onViewClicked'");
    target.mRlGoMic = Utils.castView(view, R.id.mRlGoMic, "field 'mRlGoMic'", LinearLayout.class);
    mRlGoMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoMicUserNum = Utils.findRequiredViewAsType(source, R.id.mTvGoMicUserNum, "field 'mTvGoMicUserNum'", TextView.class);
    target.mTvGoMic = Utils.findRequiredViewAsType(source, R.id.mTvGoMic, "field 'mTvGoMic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlBossOrder, "field 'mRlBossOrder' and method 'onViewClicked'");
    target.mRlBossOrder = Utils.castView(view, R.id.mRlBossOrder, "field 'mRlBossOrder'", LinearLayout.class);
    mRlBossOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBossUserNum = Utils.findRequiredViewAsType(source, R.id.mTvBossUserNum, "field 'mTvBossUserNum'", TextView.class);
    target.mTvGoBossMic = Utils.findRequiredViewAsType(source, R.id.mTvGoBossMic, "field 'mTvGoBossMic'", TextView.class);
    target.mSVGABossSpeak = Utils.findRequiredViewAsType(source, R.id.mSVGABossSpeak, "field 'mSVGABossSpeak'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvBossHead, "field 'mIvBossHead' and method 'onViewClicked'");
    target.mIvBossHead = Utils.castView(view, R.id.mIvBossHead, "field 'mIvBossHead'", FrescoImageView.class);
    mIvBossHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBossMicMagical = Utils.findRequiredViewAsType(source, R.id.mIvBossMicMagical, "field 'mIvBossMicMagical'", FrescoImageView.class);
    target.mRlBossSeat = Utils.findRequiredViewAsType(source, R.id.mRlBossSeat, "field 'mRlBossSeat'", RelativeLayout.class);
    target.mIvBossHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvBossHeadWear, "field 'mIvBossHeadWear'", HnHeadWearContainerView.class);
    target.mTvBossTimeCount = Utils.findRequiredViewAsType(source, R.id.mTvBossTimeCount, "field 'mTvBossTimeCount'", TextView.class);
    target.mTvBossType = Utils.findRequiredViewAsType(source, R.id.mTvBossType, "field 'mTvBossType'", SuperTextView.class);
    target.mIvBossMicEmoji = Utils.findRequiredViewAsType(source, R.id.mIvBossMicEmoji, "field 'mIvBossMicEmoji'", GifImageView.class);
    target.mIvBossCloseMic = Utils.findRequiredViewAsType(source, R.id.mIvBossCloseMic, "field 'mIvBossCloseMic'", ImageView.class);
    target.mTvBossMicName = Utils.findRequiredViewAsType(source, R.id.mTvBossMicName, "field 'mTvBossMicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvGruadRank, "field 'mIvGruadRank' and method 'onViewClicked'");
    target.mIvGruadRank = Utils.castView(view, R.id.mIvGruadRank, "field 'mIvGruadRank'", TextView.class);
    mIvGruadRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlAllRedpacket, "field 'mRlAllRedpacket' and method 'onViewClicked'");
    target.mRlAllRedpacket = Utils.castView(view, R.id.mRlAllRedpacket, "field 'mRlAllRedpacket'", RelativeLayout.class);
    mRlAllRedpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRedracketTime = Utils.findRequiredViewAsType(source, R.id.mTvRedracketTime, "field 'mTvRedracketTime'", TextView.class);
    target.mTvRedpacketNum = Utils.findRequiredViewAsType(source, R.id.mTvRedpacketNum, "field 'mTvRedpacketNum'", SuperTextView.class);
    target.mHScrollRedpacket = Utils.findRequiredViewAsType(source, R.id.mHScrollRedpacket, "field 'mHScrollRedpacket'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.mTvGoOtherRoom, "field 'mTvGoOtherRoom' and method 'onViewClicked'");
    target.mTvGoOtherRoom = Utils.castView(view, R.id.mTvGoOtherRoom, "field 'mTvGoOtherRoom'", TextView.class);
    mTvGoOtherRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGiftFrame1 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame1, "field 'mGiftFrame1'", GiftFrameLayout.class);
    target.mGiftFrame2 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame2, "field 'mGiftFrame2'", GiftFrameLayout.class);
    target.mIvComption = Utils.findRequiredViewAsType(source, R.id.mIvComption, "field 'mIvComption'", FrescoImageView.class);
    target.mIvComptionWear = Utils.findRequiredViewAsType(source, R.id.mIvComptionWear, "field 'mIvComptionWear'", ImageView.class);
    target.tvNoCamption = Utils.findRequiredViewAsType(source, R.id.tvNoCamption, "field 'tvNoCamption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvMore, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.mIvMore, "field 'mIvMore'", ImageView.class);
    mIvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id flPk. The layout id is what the lookup uses, so renaming
    // the fragment field alone keeps binding working only if the field name on the left is also
    // updated.
    target.mFramePk = Utils.findRequiredViewAsType(source, R.id.flPk, "field 'mFramePk'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvPkInvite, "field 'mIvPkInvite' and method 'onViewClicked'");
    target.mIvPkInvite = Utils.castView(view, R.id.mIvPkInvite, "field 'mIvPkInvite'", FrescoImageView.class);
    mIvPkInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPkInviteNum = Utils.findRequiredViewAsType(source, R.id.mTvPkInviteNum, "field 'mTvPkInviteNum'", TextView.class);
    target.mRlSeatAndChat = Utils.findRequiredViewAsType(source, R.id.mRlSeatAndChat, "field 'mRlSeatAndChat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRoomHotValue, "field 'tvRoomHotValue' and method 'onViewClicked'");
    target.tvRoomHotValue = Utils.castView(view, R.id.tvRoomHotValue, "field 'tvRoomHotValue'", TextView.class);
    tvRoomHotValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmotion, "field 'ivEmotion' and method 'onViewClicked'");
    target.ivEmotion = Utils.castView(view, R.id.ivEmotion, "field 'ivEmotion'", ImageView.class);
    ivEmotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPublicChat, "field 'mIvPublicChat' and method 'onViewClicked'");
    target.mIvPublicChat = Utils.castView(view, R.id.mIvPublicChat, "field 'mIvPublicChat'", TextView.class);
    mIvPublicChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGameEnter = Utils.findRequiredViewAsType(source, R.id.ivGameEnter, "field 'ivGameEnter'", ImageView.class);
    // No type check is made here, so the fragment can use this field only through View methods
    // unless it casts the view itself.
    target.mRlBidingStep = Utils.findRequiredView(source, R.id.mRlBidingStep, "field 'mRlBidingStep'");
    target.bidingRoomSpace = Utils.findRequiredView(source, R.id.bidingRoomSpace, "field 'bidingRoomSpace'");
    target.mLlCamption = Utils.findRequiredViewAsType(source, R.id.mLlCamption, "field 'mLlCamption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvRoomPattedRule, "field 'mTvRoomPattedRule' and method 'onViewClicked'");
    target.mTvRoomPattedRule = Utils.castView(view, R.id.mTvRoomPattedRule, "field 'mTvRoomPattedRule'", TextView.class);
    mTvRoomPattedRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each view in the patted group below is required. Removing any of these ids from the layout
    // makes the whole constructor throw, not just this group.
    target.mRlPattedStep = Utils.findRequiredViewAsType(source, R.id.mRlPattedStep, "field 'mRlPattedStep'", RelativeLayout.class);
    target.mTvPattedStep1 = Utils.findRequiredViewAsType(source, R.id.mTvPattedStep1, "field 'mTvPattedStep1'", TextView.class);
    target.mTvPattedStep2 = Utils.findRequiredViewAsType(source, R.id.mTvPattedStep2, "field 'mTvPattedStep2'", TextView.class);
    target.mTvPattedStepNow2 = Utils.findRequiredViewAsType(source, R.id.mTvPattedStepNow2, "field 'mTvPattedStepNow2'", TextView.class);
    target.mTvPattedStep3 = Utils.findRequiredViewAsType(source, R.id.mTvPattedStep3, "field 'mTvPattedStep3'", TextView.class);
    target.mTvPattedTime = Utils.findRequiredViewAsType(source, R.id.mTvPattedTime, "field 'mTvPattedTime'", TextView.class);
    target.mIvPattedTimeUser = Utils.findRequiredViewAsType(source, R.id.mIvPattedTimeUser, "field 'mIvPattedTimeUser'", TextView.class);
    target.mRlPattedTime = Utils.findRequiredViewAsType(source, R.id.mRlPattedTime, "field 'mRlPattedTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvPattedStart, "field 'mIvPattedStart' and method 'onViewClicked'");
    target.mIvPattedStart = Utils.castView(view, R.id.mIvPattedStart, "field 'mIvPattedStart'", ImageView.class);
    mIvPattedStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvAddPattedTime, "field 'mIvAddPattedTime' and method 'onViewClicked'");
    target.mIvAddPattedTime = Utils.castView(view, R.id.mIvAddPattedTime, "field 'mIvAddPattedTime'", ImageView.class);
    mIvAddPattedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSetPattedFinish, "field 'mIvSetPattedFinish' and method 'onViewClicked'");
    target.mIvSetPattedFinish = Utils.castView(view, R.id.mIvSetPattedFinish, "field 'mIvSetPattedFinish'", ImageView.class);
    mIvSetPattedFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSetPattedGx2, "field 'mIvSetPattedGx2' and method 'onViewClicked'");
    target.mIvSetPattedGx2 = Utils.castView(view, R.id.mIvSetPattedGx2, "field 'mIvSetPattedGx2'", ImageView.class);
    mIvSetPattedGx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPattedPro1 = Utils.findRequiredViewAsType(source, R.id.mIvPattedPro1, "field 'mIvPattedPro1'", ImageView.class);
    target.mIvPattedPro2 = Utils.findRequiredViewAsType(source, R.id.mIvPattedPro2, "field 'mIvPattedPro2'", ImageView.class);
    // These are the last field bindings. The two lookups after the next one exist only to attach
    // listeners.
    target.flBroadCast = Utils.findRequiredViewAsType(source, R.id.flBroadCast, "field 'flBroadCast'", FrameLayout.class);
    target.mFlRelationRoom = Utils.findRequiredViewAsType(source, R.id.mFlRelationRoom, "field 'mFlRelationRoom'", FrameLayout.class);
    // The description names only the method because no fragment field receives this view.
    // findRequiredView still throws if the id is missing, so the layout must keep this id even
    // though the fragment never reads the view directly.
    view = Utils.findRequiredView(source, R.id.mIvGiftLog, "method 'onViewClicked'");
    mIvGiftLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding like the one above. No cast is performed, so any view type under this id
    // is accepted.
    view = Utils.findRequiredView(source, R.id.hslCamption, "method 'onViewClicked'");
    hslCamptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. Afterwards, every fragment field set by the constructor is null
   * and no bound view forwards clicks. Call it when the fragment's view is torn down, so neither
   * the views nor the fragment keep the other reachable.
   */
  @Override
  public void unbind() {
    // A local copy lets the method clear this.target first while still reaching the fragment to
    // null its fields.
    HnRoomFragment target = this.target;
    // A second call fails here instead of silently succeeding, because the first call left
    // this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched; everything below works through the local copy.
    this.target = null;

    // Nulls each fragment field assigned in the constructor, in the same order. After this, any
    // fragment code that reads them, for example in a delayed callback, must handle null.
    target.mSVGARoomHostBg = null;
    target.view123 = null;
    target.msgTab = null;
    target.rlRoot = null;
    target.mKeyBoardLayout = null;
    target.mIvNoticeTitle = null;
    target.mIvMic = null;
    target.mIvPrivateMsg = null;
    target.mIvGift = null;
    target.mIvMicHostEmoji = null;
    target.mIvHost = null;
    target.mIvMicHostMagical = null;
    target.mTvName = null;
    target.mFrameMicSeat = null;
    target.mRecyclerMsg = null;
    target.mIvCloseHostMic = null;
    target.mIvHeadWear = null;
    target.mTvHostTimeCount = null;
    target.mTvHostHeart = null;
    target.mLlHostHeart = null;
    target.mTvHostType = null;
    target.mFlEnterRoom = null;
    target.mRoomGiftLayout = null;
    target.mIvShareMusic = null;
    target.mRbHintNewMsg = null;
    target.mBannerActivity = null;
    target.mViewChat = null;
    target.mSVGASpeak = null;
    target.mFlKninghtood = null;
    target.mIvBossNeed = null;
    target.mRlGoMic = null;
    target.mTvGoMicUserNum = null;
    target.mTvGoMic = null;
    target.mRlBossOrder = null;
    target.mTvBossUserNum = null;
    target.mTvGoBossMic = null;
    target.mSVGABossSpeak = null;
    target.mIvBossHead = null;
    target.mIvBossMicMagical = null;
    target.mRlBossSeat = null;
    target.mIvBossHeadWear = null;
    target.mTvBossTimeCount = null;
    target.mTvBossType = null;
    target.mIvBossMicEmoji = null;
    target.mIvBossCloseMic = null;
    target.mTvBossMicName = null;
    target.mIvGruadRank = null;
    target.mRlAllRedpacket = null;
    target.mTvRedracketTime = null;
    target.mTvRedpacketNum = null;
    target.mHScrollRedpacket = null;
    target.mTvGoOtherRoom = null;
    target.mGiftFrame1 = null;
    target.mGiftFrame2 = null;
    target.mIvComption = null;
    target.mIvComptionWear = null;
    target.tvNoCamption = null;
    target.mIvMore = null;
    target.mFramePk = null;
    target.mIvPkInvite = null;
    target.mTvPkInviteNum = null;
    target.mRlSeatAndChat = null;
    target.tvRoomHotValue = null;
    target.ivEmotion = null;
    target.mIvPublicChat = null;
    target.ivGameEnter = null;
    target.mRlBidingStep = null;
    target.bidingRoomSpace = null;
    target.mLlCamption = null;
    target.mTvRoomPattedRule = null;
    target.mRlPattedStep = null;
    target.mTvPattedStep1 = null;
    target.mTvPattedStep2 = null;
    target.mTvPattedStepNow2 = null;
    target.mTvPattedStep3 = null;
    target.mTvPattedTime = null;
    target.mIvPattedTimeUser = null;
    target.mRlPattedTime = null;
    target.mIvPattedStart = null;
    target.mIvAddPattedTime = null;
    target.mIvSetPattedFinish = null;
    target.mIvSetPattedGx2 = null;
    target.mIvPattedPro1 = null;
    target.mIvPattedPro2 = null;
    target.flBroadCast = null;
    // This is the last fragment field. The two click-only views have no fragment field and are
    // handled only through the listener references below.
    target.mFlRelationRoom = null;

    // Detaches each listener before dropping its reference. The listeners capture the fragment, so
    // leaving them attached would keep the fragment reachable from any view that outlives this
    // binding. None of these fields can be null here, because the constructor throws rather than
    // finish without one.
    mIvNoticeTitleView.setOnClickListener(null);
    mIvNoticeTitleView = null;
    mIvMicView.setOnClickListener(null);
    mIvMicView = null;
    mIvPrivateMsgView.setOnClickListener(null);
    mIvPrivateMsgView = null;
    mIvGiftView.setOnClickListener(null);
    mIvGiftView = null;
    mIvHostView.setOnClickListener(null);
    mIvHostView = null;
    mIvShareMusicView.setOnClickListener(null);
    mIvShareMusicView = null;
    mRbHintNewMsgView.setOnClickListener(null);
    mRbHintNewMsgView = null;
    mRlGoMicView.setOnClickListener(null);
    mRlGoMicView = null;
    mRlBossOrderView.setOnClickListener(null);
    mRlBossOrderView = null;
    mIvBossHeadView.setOnClickListener(null);
    mIvBossHeadView = null;
    mIvGruadRankView.setOnClickListener(null);
    mIvGruadRankView = null;
    mRlAllRedpacketView.setOnClickListener(null);
    mRlAllRedpacketView = null;
    mTvGoOtherRoomView.setOnClickListener(null);
    mTvGoOtherRoomView = null;
    mIvMoreView.setOnClickListener(null);
    mIvMoreView = null;
    mIvPkInviteView.setOnClickListener(null);
    mIvPkInviteView = null;
    tvRoomHotValueView.setOnClickListener(null);
    tvRoomHotValueView = null;
    ivEmotionView.setOnClickListener(null);
    ivEmotionView = null;
    mIvPublicChatView.setOnClickListener(null);
    mIvPublicChatView = null;
    mTvRoomPattedRuleView.setOnClickListener(null);
    mTvRoomPattedRuleView = null;
    mIvPattedStartView.setOnClickListener(null);
    mIvPattedStartView = null;
    mIvAddPattedTimeView.setOnClickListener(null);
    mIvAddPattedTimeView = null;
    mIvSetPattedFinishView.setOnClickListener(null);
    mIvSetPattedFinishView = null;
    mIvSetPattedGx2View.setOnClickListener(null);
    mIvSetPattedGx2View = null;
    // The two click-only views are detached the same way; these references are the only ones
    // unbind holds for them.
    mIvGiftLogView.setOnClickListener(null);
    mIvGiftLogView = null;
    // This is the last listener removal. After it, this instance holds no references to any view
    // or to the fragment.
    hslCamptionView.setOnClickListener(null);
    hslCamptionView = null;
  }
}
