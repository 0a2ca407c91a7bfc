/*
 * Binds the community profile fragment's view fields to views inside a root view and routes clicks
 * on five of them to the fragment's onBindClick. Each clickable view is also kept in a field of
 * its own, because unbind must remove its listener after the fragment's fields are nulled. A
 * second unbind on the same binding throws.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.bellenor.live.R;

import pl.droidsonroids.gif.GifImageView;

public class HnUserHomeCommunityFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; unbind sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private HnUserHomeCommunityFragment target;

    /**
     * References to the five clickable views, kept only so unbind can detach their listeners; they
     * do not depend on the fragment's fields, which unbind nulls first.
     */
    private View mLlInRoomClickView;
    private View mRlFansGroupClickView;
    private View mTvPlayEachClickView;
    private View mTvCommunityNumClickView;
    private View mTvPublishCommunityClickView;

    /**
     * Views without click handling use findRequiredViewAsType. Clickable ones are found once as a
     * plain View, cast to their field type, stored, and then given a listener.
     */
    public HnUserHomeCommunityFragment_ViewBinding(final HnUserHomeCommunityFragment target, View source) {
        this.target = target;

        target.mRvCommunity = Utils.findRequiredViewAsType(source, R.id.mRvCommunity, "field 'mRvCommunity'", RecyclerView.class);
        target.mIvRoomImg = Utils.findRequiredViewAsType(source, R.id.mIvRoomImg, "field 'mIvRoomImg'", FrescoImageView.class);
        target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.mTvRoomName, "field 'mTvRoomName'", TextView.class);
        target.mIvGif = Utils.findRequiredViewAsType(source, R.id.mIvGif, "field 'mIvGif'", GifImageView.class);
        target.mTvRoomNameHint = Utils.findRequiredViewAsType(source, R.id.mTvRoomNameHint, "field 'mTvRoomNameHint'", TextView.class);
        // The description names both the field and onBindClick, so a missing view is reported as
        // needed for both.
        View inRoomView = Utils.findRequiredView(source, R.id.mLlInRoom, "field 'mLlInRoom' and method 'onBindClick'");
        // castView checks the view against the field type; a view that is not a RelativeLayout
        // fails here, with the field named in the message.
        target.mLlInRoom = Utils.castView(inRoomView, R.id.mLlInRoom, "field 'mLlInRoom'", RelativeLayout.class);
        mLlInRoomClickView = inRoomView;
        // DebouncingOnClickListener ignores clicks that follow another such click before the main
        // thread re-enables it, so a rapid double tap calls onBindClick once. target is final so
        // this anonymous class can capture it.
        inRoomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged, in the same way for all five
                // clickable views.
                target.onBindClick(v);
            }
        });
        target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
        target.mRvFansHead = Utils.findRequiredViewAsType(source, R.id.mRvFansHead, "field 'mRvFansHead'", RecyclerView.class);
        View fansGroupView = Utils.findRequiredView(source, R.id.mRlFansGroup, "field 'mRlFansGroup' and method 'onBindClick'");
        target.mRlFansGroup = Utils.castView(fansGroupView, R.id.mRlFansGroup, "field 'mRlFansGroup'", RelativeLayout.class);
        mRlFansGroupClickView = fansGroupView;
        fansGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.mTvCancelAccountHint = Utils.findRequiredViewAsType(source, R.id.mTvCancelAccountHint, "field 'mTvCancelAccountHint'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.mTvAge, "field 'mTvAge'", TextView.class);
        target.mTvJob = Utils.findRequiredViewAsType(source, R.id.mTvJob, "field 'mTvJob'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.mTvCity, "field 'mTvCity'", TextView.class);
        target.mTvXZ = Utils.findRequiredViewAsType(source, R.id.mTvXZ, "field 'mTvXZ'", TextView.class);
        target.mTvSkillTitle = Utils.findRequiredViewAsType(source, R.id.mTvSkillTitle, "field 'mTvSkillTitle'", TextView.class);
        target.mRvSkill = Utils.findRequiredViewAsType(source, R.id.mRvSkill, "field 'mRvSkill'", RecyclerView.class);
        // Same find, cast, store and listen sequence as above; here the field type is
        // HnSkinCenterTextView.
        View playEachView = Utils.findRequiredView(source, R.id.mTvPlayEach, "field 'mTvPlayEach' and method 'onBindClick'");
        target.mTvPlayEach = Utils.castView(playEachView, R.id.mTvPlayEach, "field 'mTvPlayEach'", HnSkinCenterTextView.class);
        mTvPlayEachClickView = playEachView;
        playEachView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.mTvRoomTitle = Utils.findRequiredViewAsType(source, R.id.mTvRoomTitle, "field 'mTvRoomTitle'", TextView.class);
        target.mRvRoom = Utils.findRequiredViewAsType(source, R.id.mRvRoom, "field 'mRvRoom'", RecyclerView.class);
        // mTvCommunityNum is clickable, while mTvCommunityNums further down is only bound as a
        // TextView with no listener.
        View communityNumView = Utils.findRequiredView(source, R.id.mTvCommunityNum, "field 'mTvCommunityNum' and method 'onBindClick'");
        target.mTvCommunityNum = Utils.castView(communityNumView, R.id.mTvCommunityNum, "field 'mTvCommunityNum'", TextView.class);
        mTvCommunityNumClickView = communityNumView;
        communityNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        View publishCommunityView = Utils.findRequiredView(source, R.id.mTvPublishCommunity, "field 'mTvPublishCommunity' and method 'onBindClick'");
        target.mTvPublishCommunity = Utils.castView(publishCommunityView, R.id.mTvPublishCommunity, "field 'mTvPublishCommunity'", HnSkinCenterTextView.class);
        mTvPublishCommunityClickView = publishCommunityView;
        publishCommunityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // The field is typed as ScrollView here, so the layout must provide a ScrollView or a
        // subclass for this id.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.mTvComEmptyView = Utils.findRequiredViewAsType(source, R.id.mTvComEmptyView, "field 'mTvComEmptyView'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        target.mTvCommunityNums = Utils.findRequiredViewAsType(source, R.id.mTvCommunityNums, "field 'mTvCommunityNums'", TextView.class);
        target.mTvFollowNums = Utils.findRequiredViewAsType(source, R.id.mTvFollowNums, "field 'mTvFollowNums'", TextView.class);
        target.mTvFansNums = Utils.findRequiredViewAsType(source, R.id.mTvFansNums, "field 'mTvFansNums'", TextView.class);
    }

    /**
     * Clears every fragment field, then detaches the five click listeners and drops their views;
     * after this the fragment must not use these fields.
     */
    @Override
    public void unbind() {
        HnUserHomeCommunityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommunity = null;
        target.mIvRoomImg = null;
        target.mTvRoomName = null;
        target.mIvGif = null;
        target.mTvRoomNameHint = null;
        target.mLlInRoom = null;
        target.mTvFansNum = null;
        target.mRvFansHead = null;
        target.mRlFansGroup = null;
        target.mTvCancelAccountHint = null;
        target.mTvAge = null;
        target.mTvJob = null;
        target.mTvCity = null;
        target.mTvXZ = null;
        target.mTvSkillTitle = null;
        target.mRvSkill = null;
        target.mTvPlayEach = null;
        target.mTvRoomTitle = null;
        target.mRvRoom = null;
        target.mTvCommunityNum = null;
        target.mTvPublishCommunity = null;
        target.mScrollView = null;
        target.mTvComEmptyView = null;
        target.tvSign = null;
        target.mTvCommunityNums = null;
        target.mTvFollowNums = null;
        target.mTvFansNums = null;

        // Removing the listeners breaks the link from each view to the fragment held by the
        // anonymous listeners, which capture target; otherwise views that outlive the fragment
        // would keep it reachable.
        mLlInRoomClickView.setOnClickListener(null);
        mLlInRoomClickView = null;
        mRlFansGroupClickView.setOnClickListener(null);
        mRlFansGroupClickView = null;
        mTvPlayEachClickView.setOnClickListener(null);
        mTvPlayEachClickView = null;
        mTvCommunityNumClickView.setOnClickListener(null);
        mTvCommunityNumClickView = null;
        mTvPublishCommunityClickView.setOnClickListener(null);
        mTvPublishCommunityClickView = null;
    }
}
