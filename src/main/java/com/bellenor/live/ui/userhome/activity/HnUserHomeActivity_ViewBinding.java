/*
 * Wires HnUserHomeActivity's view fields and its single onViewClicked handler to the views under a
 * given root, and releases them in unbind. The constructor looks up each id and casts it into the
 * activity's field. For seventeen clickable views it installs a debouncing listener that forwards
 * to onViewClicked, which therefore has to tell callers apart by view id. Every clickable view is
 * also kept in a field here, so unbind can remove each listener after nulling the activity's
 * fields; unbind must run at most once per binding.
 */
package com.bellenor.live.ui.userhome.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.R;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

public class HnUserHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to the bound activity by the constructor and cleared by unbind; a null value marks the
     * binding as already released.
     */
    private HnUserHomeActivity target;

    /**
     * Each of the following fields holds one clickable view only so unbind can detach its
     * listener; the activity's own field for the same view is nulled separately.
     */
    private View mTvLongClick;
    private View mIvBackClick;
    private View mIvMoreClick;
    private View mIvEditClick;
    private View mLlVoiceClick;
    private View tvOrderClick;
    private View ivVoiceWaveClick;
    private View tvMyFansGroupClick;
    private View tvIdClick;
    private View mTvFollowNumClick;
    private View mTvFansNumClick;
    private View ivAddRelationShipClick;
    private View mTvChatClick;
    private View mRlInRoomClick;
    /**
     * mTvGift, mTvFollow and mTvFans have no matching field in the activity, so these references
     * are the only ones kept for them.
     */
    private View mTvGiftClick;
    private View mTvFollowClick;
    private View mTvFansClick;

    /**
     * Uses the window's decor view as the search root, so ids are resolved across the whole
     * activity window; the content view must already be set, or the required lookups fail.
     */
    public HnUserHomeActivity_ViewBinding(HnUserHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HnUserHomeActivity_ViewBinding(final HnUserHomeActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws an exception carrying the quoted description
        // when the id is absent from source or the view is not of the given class; no binding in
        // this class is optional.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
        target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", HnHeadWearContainerView.class);
        // A view that is both a field and a click target is fetched untyped first and then cast
        // into the field, and the same untyped reference gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.mTvLong, "field 'mTvLong' and method 'onViewClicked'");
        target.mTvLong = Utils.castView(view, R.id.mTvLong, "field 'mTvLong'", TextView.class);
        mTvLongClick = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled; every listener in this class forwards to the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // p0 is the view that was tapped, so onViewClicked receives mTvLong itself here.
            target.onViewClicked(p0);
          }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", HnSkinTextView.class);
        target.mIvService = Utils.findRequiredViewAsType(source, R.id.mIvService, "field 'mIvService'", ImageView.class);
        target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
        target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mIvHeadTitle, "field 'mIvHeadTitle'", FrescoImageView.class);
        target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
        target.mTvLabor = Utils.findRequiredViewAsType(source, R.id.mTvLabor, "field 'mTvLabor'", TextView.class);
        target.mRlOrgLabor = Utils.findRequiredViewAsType(source, R.id.mRlOrgLabor, "field 'mRlOrgLabor'", RelativeLayout.class);
        target.mIvOrgLabor = Utils.findRequiredViewAsType(source, R.id.mIvOrgLabor, "field 'mIvOrgLabor'", FrescoImageView.class);
        target.mSquareTop = Utils.findRequiredViewAsType(source, R.id.mSquareTop, "field 'mSquareTop'", RelativeLayout.class);
        // mRlTop and, further down, mViewTop are bound as plain View with no cast, so any view
        // type with these ids is accepted.
        target.mRlTop = Utils.findRequiredView(source, R.id.mRlTop, "field 'mRlTop'");
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
        target.mLlFuntion = Utils.findRequiredViewAsType(source, R.id.mLlFuntion, "field 'mLlFuntion'", LinearLayout.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", AppCompatTextView.class);
        target.mRlBar = Utils.findRequiredViewAsType(source, R.id.mRlBar, "field 'mRlBar'", LinearLayout.class);
        // The back, more and edit buttons are cast to AppCompatImageButton and forward to the same
        // onViewClicked as every other click here.
        view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
        mIvBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.mIvMore, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.mIvMore, "field 'mIvMore'", AppCompatImageButton.class);
        mIvMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.mIvEdit, "field 'mIvEdit' and method 'onViewClicked'");
        target.mIvEdit = Utils.castView(view, R.id.mIvEdit, "field 'mIvEdit'", AppCompatImageButton.class);
        mIvEditClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        // The id mLlVoice fills the field named mRlVoice, so the id and the field name differ; the
        // listener reference keeps the id's name.
        view = Utils.findRequiredView(source, R.id.mLlVoice, "field 'mRlVoice' and method 'onViewClicked'");
        target.mRlVoice = Utils.castView(view, R.id.mLlVoice, "field 'mRlVoice'", LinearLayout.class);
        mLlVoiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // mRecyclerGuard and mContributionLevel are only located here; this binding sets no
        // adapter or layout manager on them.
        target.mRecyclerGuard = Utils.findRequiredViewAsType(source, R.id.mRecyclerGuard, "field 'mRecyclerGuard'", RecyclerView.class);
        // mSVGAImage is only located here; binding starts no animation on it.
        target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
        target.mTvNoLong = Utils.findRequiredViewAsType(source, R.id.mTvNoLong, "field 'mTvNoLong'", TextView.class);
        target.tvTitleOnline = Utils.findRequiredViewAsType(source, R.id.tvTitleOnline, "field 'tvTitleOnline'", TextView.class);
        // tvOrder is cast to HnSkinCenterTextView, so the layout must use that type or a subclass
        // for the cast to pass.
        view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'onViewClicked'");
        target.tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", HnSkinCenterTextView.class);
        tvOrderClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.ivVoiceWave, "field 'ivVoiceWave' and method 'onViewClicked'");
        target.ivVoiceWave = Utils.castView(view, R.id.ivVoiceWave, "field 'ivVoiceWave'", ImageView.class);
        ivVoiceWaveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // tvMyFansGroup is cast to ImageView, so the view at this id must be an ImageView or a
        // subclass.
        view = Utils.findRequiredView(source, R.id.tvMyFansGroup, "field 'tvMyFansGroup' and method 'onViewClicked'");
        target.tvMyFansGroup = Utils.castView(view, R.id.tvMyFansGroup, "field 'tvMyFansGroup'", ImageView.class);
        tvMyFansGroupClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tvId, "field 'tvId' and method 'onViewClicked'");
        target.tvId = Utils.castView(view, R.id.tvId, "field 'tvId'", TextView.class);
        tvIdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.mTvFollowNum, "field 'mTvFollowNum' and method 'onViewClicked'");
        target.mTvFollowNum = Utils.castView(view, R.id.mTvFollowNum, "field 'mTvFollowNum'", TextView.class);
        mTvFollowNumClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.mTvFansNum, "field 'mTvFansNum' and method 'onViewClicked'");
        // The follower and fan counts are clickable text views that feed the same handler as the
        // follow and fans labels bound at the end.
        target.mTvFansNum = Utils.castView(view, R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
        mTvFansNumClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.ivAddRelationShip, "field 'ivAddRelationShip' and method 'onViewClicked'");
        target.ivAddRelationShip = Utils.castView(view, R.id.ivAddRelationShip, "field 'ivAddRelationShip'", ImageView.class);
        ivAddRelationShipClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.mAlbumBanner = Utils.findRequiredViewAsType(source, R.id.mAlbumBanner, "field 'mAlbumBanner'", ConvenientBanner.class);
        // The field receives the ViewStub itself, not the layout it inflates into.
        target.vsRelationShip = Utils.findRequiredViewAsType(source, R.id.vsRelationShip, "field 'vsRelationShip'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.mTvChat, "field 'mTvChat' and method 'onViewClicked'");
        target.mTvChat = Utils.castView(view, R.id.mTvChat, "field 'mTvChat'", HnSkinCenterTextView.class);
        mTvChatClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // The field is filled from id scrollable_layout, whose name differs from the field's.
        target.mContributionLevel = Utils.findRequiredViewAsType(source, R.id.mContributionLevel, "field 'mContributionLevel'", RecyclerView.class);
        target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableViewPagerLayout.class);
        // This id and the next one come from R classes of other packages, not the app's own R, so
        // the layout must contain views with those ids.
        target.mViewPager = Utils.findRequiredViewAsType(source, com.dalriro.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mSlidTab = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.mRlInRoom, "field 'mRlInRoom' and method 'onViewClicked'");
        target.mRlInRoom = Utils.castView(view, R.id.mRlInRoom, "field 'mRlInRoom'", RelativeLayout.class);
        mRlInRoomClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.mIvRoomGIf = Utils.findRequiredViewAsType(source, R.id.mIvRoomGIf, "field 'mIvRoomGIf'", ImageView.class);
        // Bound for its click only: the view is found untyped and never assigned into the
        // activity.
        view = Utils.findRequiredView(source, R.id.mTvGift, "method 'onViewClicked'");
        mTvGiftClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.mTvFollow, "method 'onViewClicked'");
        mTvFollowClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // This is the last click binding; unbind removes the listeners in the same order they are
        // set up here.
        view = Utils.findRequiredView(source, R.id.mTvFans, "method 'onViewClicked'");
        mTvFansClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }

    /**
     * unbind clears the activity's fields first and the listeners second; both steps run only on
     * the first call.
     */
    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before anything else, so a second
        // unbind call throws IllegalStateException instead of clearing twice.
        HnUserHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the activity drop its view references after unbind; any
        // later read of them in the activity gets null.
        target.mIvHead = null;
        target.mIvHeadWear = null;
        target.mTvLong = null;
        target.mTvName = null;
        target.mIvService = null;
        target.mIvRichLv = null;
        target.mIvMedal = null;
        target.mIvHeadTitle = null;
        target.mIvCharmLv = null;
        target.mTvLabor = null;
        target.mRlOrgLabor = null;
        target.mIvOrgLabor = null;
        target.mSquareTop = null;
        target.mRlTop = null;
        target.mHnLoadingLayout = null;
        target.mLlFuntion = null;
        target.mTvUserName = null;
        target.mRlBar = null;
        target.mIvBack = null;
        target.mIvMore = null;
        target.mIvEdit = null;
        target.mViewTop = null;
        target.mRlVoice = null;
        target.mRecyclerGuard = null;
        target.mSVGAImage = null;
        target.mTvNoLong = null;
        target.tvTitleOnline = null;
        target.tvOrder = null;
        target.ivVoiceWave = null;
        target.tvMyFansGroup = null;
        target.tvId = null;
        target.mTvFollowNum = null;
        target.mTvFansNum = null;
        target.ivAddRelationShip = null;
        target.mAlbumBanner = null;
        target.vsRelationShip = null;
        target.mTvChat = null;
        target.mContributionLevel = null;
        target.mScrollableLayout = null;
        target.mViewPager = null;
        target.mSlidTab = null;
        target.mRlInRoom = null;
        target.mIvRoomGIf = null;

        // The listeners are anonymous classes holding the final constructor parameter target,
        // which nulling this.target does not release. Each listener must be removed from its view
        // to break the view-to-activity reference and to stop clicks from reaching onViewClicked
        // after unbind.
        mTvLongClick.setOnClickListener(null);
        mTvLongClick = null;
        mIvBackClick.setOnClickListener(null);
        mIvBackClick = null;
        mIvMoreClick.setOnClickListener(null);
        mIvMoreClick = null;
        mIvEditClick.setOnClickListener(null);
        mIvEditClick = null;
        mLlVoiceClick.setOnClickListener(null);
        mLlVoiceClick = null;
        tvOrderClick.setOnClickListener(null);
        tvOrderClick = null;
        ivVoiceWaveClick.setOnClickListener(null);
        ivVoiceWaveClick = null;
        tvMyFansGroupClick.setOnClickListener(null);
        tvMyFansGroupClick = null;
        tvIdClick.setOnClickListener(null);
        tvIdClick = null;
        mTvFollowNumClick.setOnClickListener(null);
        mTvFollowNumClick = null;
        mTvFansNumClick.setOnClickListener(null);
        mTvFansNumClick = null;
        ivAddRelationShipClick.setOnClickListener(null);
        ivAddRelationShipClick = null;
        mTvChatClick.setOnClickListener(null);
        mTvChatClick = null;
        mRlInRoomClick.setOnClickListener(null);
        mRlInRoomClick = null;
        // These three views have no activity field, so removing their listeners here is the only
        // cleanup they get.
        mTvGiftClick.setOnClickListener(null);
        mTvGiftClick = null;
        mTvFollowClick.setOnClickListener(null);
        mTvFollowClick = null;
        // Each click reference is nulled right after its listener is removed, so the binding no
        // longer holds any view it bound.
        mTvFansClick.setOnClickListener(null);
        mTvFansClick = null;
    }
}
