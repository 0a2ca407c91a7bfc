/*
 * Draws the profile-detail tab from a profile record handed in through updateUserBean: tags for
 * age, star sign and job, a four-column photo grid, and a one-row voice intro that plays when
 * tapped. The page makes no requests of its own, so fetchData and pullToRefresh do nothing. As in
 * the posts tab, mUser holds a profile that arrives before the views exist, and whichever of
 * initView or updateUserBean runs second calls showUser.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.calnotix.chatui.util.MediaManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DateUtils;
import com.hn.library.view.roundbutton.RoundButton;
import com.seldarel.model.HnUserMessageDetailModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 用户主页的“资料”页：年龄、星座、职业标签，相册和语音介绍；都为空时显示空提示。
 * 资料由主页拿到后经 updateUserBean 交给本页。
 */
public class HnUserHomeMessageFragment extends BaseScollFragment {

    /**
     * Must be set before initView runs. updateUserBean treats a null mTvUserAge as meaning the
     * views are not made yet.
     */
    RecyclerView mRecyclerVoice;
    RecyclerView mRecyclerImage;
    ScrollView mScrollView;
    RoundButton mTvUserAge;
    RoundButton mTvUserStar;
    RoundButton mTvUserJob;
    RoundButton mTvUserLove;
    TextView mTvImage;
    TextView mTvVoice;
    FrescoImageView empty_img;
    LinearLayout mTvEmpty;

    /**
     * Holds the last profile handed in, so initView can draw it if it came first.
     */
    private HnUserMessageDetailModel.DBean mUser;

    /**
     * Each cell shows one photo URL, taken straight from the profile's image list.
     */
    private final BaseQuickAdapter<HnUserMessageDetailModel.DBean.UserImageBean, BaseViewHolder> mImageAdapter =
            new BaseQuickAdapter<HnUserMessageDetailModel.DBean.UserImageBean, BaseViewHolder>(R.layout.item_user_home_image) {
                @Override
                protected void convert(BaseViewHolder helper, HnUserMessageDetailModel.DBean.UserImageBean item) {
                    FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_image_url());
                }
            };

    /** The voice introduction as a row: its duration; a tap plays it. */
    private final BaseQuickAdapter<HnUserMessageDetailModel.DBean, BaseViewHolder> mVoiceAdapter =
            new BaseQuickAdapter<HnUserMessageDetailModel.DBean, BaseViewHolder>(R.layout.item_user_home_voice) {
                // The row's item is the whole profile, so this adapter never holds more than one
                // row. A duration of 15 shows as 15".
                @Override
                protected void convert(BaseViewHolder helper, HnUserMessageDetailModel.DBean item) {
                    helper.setText(R.id.mTvDuration, item.getUser_voice_intro_duration() + "\"");
                }
            };

    public static HnUserHomeMessageFragment newInstance(String userId) {
        HnUserHomeMessageFragment fragment = new HnUserHomeMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_home_message;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Four photos per row.
        mRecyclerImage.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerImage.setAdapter(mImageAdapter);
        mRecyclerVoice.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerVoice.setAdapter(mVoiceAdapter);
        // Plays the intro URL of the tapped row; the completion callback is empty.
        mVoiceAdapter.setOnItemClickListener((adapter, view, position) ->
                MediaManager.playSound(mVoiceAdapter.getItem(position).getUser_voice_intro(), mp -> { }));
        if (mUser != null) {
            showUser(mUser);
        }
    }

    @Override
    public void fetchData() {
    }

    /** The profile's data; shown at once when the page's views exist, else when they are made. */
    public void updateUserBean(HnUserMessageDetailModel.DBean user) {
        mUser = user;
        // This one view stands for all of them: while it is null the profile is only stored.
        if (mTvUserAge != null) {
            showUser(user);
        }
    }

    private void showUser(HnUserMessageDetailModel.DBean user) {
        int age = DateUtils.getAge(user.getUser_birth());
        // An age of 0 or less gives an empty tag, which is hidden; an age of 30 shows as "30岁".
        setTag(mTvUserAge, age > 0 ? age + "岁" : "");
        // A stored constellation takes precedence; only an empty one is derived from the birth
        // date.
        setTag(mTvUserStar, TextUtils.isEmpty(user.getUser_constellation()) ? DateUtils.getUserStar(user.getUser_birth()) : user.getUser_constellation());
        setTag(mTvUserJob, user.getUser_profession());
        // The profile carries no relationship status, so that tag stays hidden.
        mTvUserLove.setVisibility(View.GONE);
        // A null or empty image list clears the grid and hides its title.
        boolean hasImage = user.getUser_image() != null && !user.getUser_image().isEmpty();
        mImageAdapter.setList(hasImage ? user.getUser_image() : new ArrayList<>());
        mTvImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        boolean hasVoice = !TextUtils.isEmpty(user.getUser_voice_intro());
        // When a voice intro URL exists, the list holds the profile itself once; otherwise it is
        // empty.
        mVoiceAdapter.setList(hasVoice ? Collections.singletonList(user) : new ArrayList<>());
        mTvVoice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        // The empty hint depends only on photos and voice; the tags above do not count.
        mTvEmpty.setVisibility(hasImage || hasVoice ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the tag when its text is empty or null.
     */
    private static void setTag(TextView tag, String text) {
        tag.setText(text);
        tag.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void refreshComplete() {
    }
}
