/*
 * Shows one user's profile tab, built from two sources. The profile record arrives from outside
 * through updateUserBean and is drawn by showUser. fetchData sends two separate POSTs, one for the
 * user's party rooms and one for the first page of posts, and each answer fills its own adapter.
 * The profile can arrive before or after initView, so mUser keeps it, and whichever of
 * updateUserBean or initView runs second draws it. A pull to refresh repeats fetchData, and only
 * the posts answer tells the hosting HnUserHomeActivity that the refresh is complete.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.community.adapter.HsCommunityAdapter;
import com.bellenor.live.ui.fansgroup.HnFansGroupRankActivity;
import com.bellenor.live.ui.userhome.adapter.HnUserHomeRoomAdapter;
import com.hn.library.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.model.HnCommunityListModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.seldarel.model.HnSkillUserListModel;
import com.seldarel.model.HnUserMessageDetailModel;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * 用户主页的“动态”页：签名与资料、正在所在的房间、粉丝团、技能、Ta 的房间和 Ta 发布的动态。
 * 资料由主页拿到后经 updateUserBean 交给本页；房间和动态由本页按用户 id 拉取。
 * 视图由 HnUserHomeCommunityFragment_ViewBinding 绑定。
 */
public class HnUserHomeCommunityFragment extends BaseScollFragment {

    /**
     * initView dereferences these views, so they must be set before it runs. updateUserBean treats
     * a null tvSign as meaning the views are not made yet.
     */
    RecyclerView mRvCommunity;
    FrescoImageView mIvRoomImg;
    TextView mTvRoomName;
    GifImageView mIvGif;
    TextView mTvRoomNameHint;
    RelativeLayout mLlInRoom;
    TextView mTvFansNum;
    RecyclerView mRvFansHead;
    RelativeLayout mRlFansGroup;
    TextView mTvCancelAccountHint;
    TextView mTvAge;
    TextView mTvJob;
    TextView mTvCity;
    TextView mTvXZ;
    TextView mTvSkillTitle;
    RecyclerView mRvSkill;
    HnSkinCenterTextView mTvPlayEach;
    TextView mTvRoomTitle;
    RecyclerView mRvRoom;
    TextView mTvCommunityNum;
    HnSkinCenterTextView mTvPublishCommunity;
    ScrollView mScrollView;
    TextView mTvComEmptyView;
    TextView tvSign;
    TextView mTvCommunityNums;
    TextView mTvFollowNums;
    TextView mTvFansNums;

    /**
     * Read from the "userId" argument in initView and sent as-is in both requests and to isMe. It
     * becomes an empty string when there are no arguments.
     */
    private String mUserId;
    /**
     * Holds the last profile handed in. initView draws it when it arrived before the views
     * existed, and onBindClick reads it for the in-room and play-together taps.
     */
    private HnUserMessageDetailModel.DBean mUser;
    /**
     * Created in initView. Until then the posts callback sees it as null and returns early.
     */
    private HsCommunityAdapter mCommunityAdapter;
    private HnUserHomeRoomAdapter mRoomAdapter;

    /**
     * Built at field time, so showUser can fill it before or after initView. Rows reuse the
     * skill-user item layout but fill only the icon and name; skill and price are set to empty
     * text and the voice view is hidden, so a reused row keeps no earlier values there.
     */
    private final BaseQuickAdapter<HnSkillUserListModel.DBean.ListBean, BaseViewHolder> mSkillAdapter =
            new BaseQuickAdapter<HnSkillUserListModel.DBean.ListBean, BaseViewHolder>(R.layout.homepages_item_skill_user) {
                @Override
                protected void convert(BaseViewHolder helper, HnSkillUserListModel.DBean.ListBean item) {
                    FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mHpIvAvatar), item.getSkill_icon());
                    helper.setText(R.id.mHpTvName, item.getSkill_name());
                    helper.setText(R.id.mHpTvSkill, "");
                    helper.setText(R.id.mHpTvPrice, "");
                    helper.setGone(R.id.mHpTvVoice, true);
                }
            };

    /**
     * The id is the only argument. initView reads it back under the same "userId" key, so the two
     * keys must match.
     */
    public static HnUserHomeCommunityFragment newInstance(String userId) {
        HnUserHomeCommunityFragment fragment = new HnUserHomeCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_home_community;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments give an empty id, not null.
        mUserId = getArguments() == null ? "" : getArguments().getString("userId", "");
        mCommunityAdapter = new HsCommunityAdapter(new ArrayList<>());
        mRvCommunity.setLayoutManager(new LinearLayoutManager(mActivity));
        // Each list has nested scrolling off because it sits inside mScrollView, so a drag moves
        // the whole page rather than the single list.
        mRvCommunity.setNestedScrollingEnabled(false);
        mRvCommunity.setAdapter(mCommunityAdapter);
        mRoomAdapter = new HnUserHomeRoomAdapter(false, new ArrayList<>());
        // Only taps on the mRlClick child enter a room. The room's auth flag turns into true only
        // when it equals "Y"; any other value, null included, gives false.
        mRoomAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.mRlClick) {
                HnHomeCateRoomModel.DBean.ListBean room = mRoomAdapter.getItem(position);
                HnRoomEnterActivity.luncher(mActivity, room.getRoom_id(), "Y".equals(room.getRoom_auth_flg()), room.getRoom_user_id(), null);
            }
        });
        mRvRoom.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvRoom.setNestedScrollingEnabled(false);
        mRvRoom.setAdapter(mRoomAdapter);
        mRvSkill.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSkill.setNestedScrollingEnabled(false);
        mRvSkill.setAdapter(mSkillAdapter);
        // The publish button appears only when this page belongs to the viewer.
        mTvPublishCommunity.setVisibility(HnUserControl.getInstance().isMe(mUserId) ? View.VISIBLE : View.GONE);
        // The profile may have come through updateUserBean before the views existed; it is drawn
        // now.
        if (mUser != null) {
            showUser(mUser);
        }
    }

    @Override
    public void fetchData() {
        // The two requests finish in either order and touch separate views.
        loadRooms();
        loadCommunity();
    }

    /** The profile's data; shown at once when the page's views exist, else when they are made. */
    public void updateUserBean(HnUserMessageDetailModel.DBean user) {
        mUser = user;
        // While tvSign is still null the profile is only stored, and initView draws it later.
        if (tvSign != null) {
            showUser(user);
        }
    }

    private void showUser(HnUserMessageDetailModel.DBean user) {
        // An empty intro is replaced by a fixed placeholder line.
        tvSign.setText(TextUtils.isEmpty(user.getUser_intro()) ? "这个人很懒，什么都没有留下" : user.getUser_intro());
        // An age of 0 or less becomes an empty string, which setTag hides; an age of 25 shows as
        // "25岁".
        int age = DateUtils.getAge(user.getUser_birth());
        setTag(mTvAge, age > 0 ? age + "岁" : "");
        // A stored constellation takes precedence; only when it is empty is one derived from the
        // birth date.
        setTag(mTvXZ, TextUtils.isEmpty(user.getUser_constellation()) ? DateUtils.getUserStar(user.getUser_birth()) : user.getUser_constellation());
        setTag(mTvJob, user.getUser_profession());
        setTag(mTvCity, user.getUser_city());
        // The totals are shown as the strings sent, and an empty one reads as 0, e.g. "关注 0".
        mTvFollowNums.setText("关注 " + (TextUtils.isEmpty(user.getUser_follow_total()) ? "0" : user.getUser_follow_total()));
        mTvFansNums.setText("粉丝 " + (TextUtils.isEmpty(user.getUser_fans_total()) ? "0" : user.getUser_fans_total()));
        mTvFansNum.setText("粉丝团");
        HnUserMessageDetailModel.DBean.UserEnterRoomBean room = user.getUser_enter_room();
        // The user counts as in a room only when a room object with a non-empty id is present.
        // onBindClick applies the same test before entering that room.
        boolean inRoom = room != null && !TextUtils.isEmpty(room.getRoom_id());
        mLlInRoom.setVisibility(inRoom ? View.VISIBLE : View.GONE);
        if (inRoom) {
            mTvRoomName.setText(room.getRoom_name());
            FrescoExtKt.setControllerDefUrl(mIvRoomImg, room.getRoom_cover());
        }
        // A null or empty skill list clears the adapter and hides the title. The play-together
        // button also needs the page to belong to someone other than the viewer.
        boolean hasSkill = user.getTechnician_list() != null && !user.getTechnician_list().isEmpty();
        mSkillAdapter.setList(hasSkill ? user.getTechnician_list() : new ArrayList<>());
        mTvSkillTitle.setVisibility(hasSkill ? View.VISIBLE : View.GONE);
        mTvPlayEach.setVisibility(hasSkill && !HnUserControl.getInstance().isMe(mUserId) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the text and hides the tag when the text is empty or null, so a missing field leaves no
     * blank chip.
     */
    private static void setTag(TextView tag, String text) {
        tag.setText(text);
        tag.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The rooms the user owns. */
    private void loadRooms() {
        // Always asks for page 1 with 20 rooms owned by mUserId, with the category parameter sent
        // as "-1"; no later page is requested.
        OkGo.<HnHomeCateRoomModel>post(NetConstant.setHttpUrl("/live/room/getPartyRoomList"))
                .params("party_category_id", "-1")
                .params("room_user_id", mUserId)
                .params("page", 1)
                .params("pagesize", 20)
                .execute(new JsonCallback<HnHomeCateRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnHomeCateRoomModel model, String msg) {
                        // Returns early when initView has not created the adapter or the reply has
                        // no body.
                        if (mRoomAdapter == null || model == null || model.getD() == null) {
                            return;
                        }
                        mRoomAdapter.setList(model.getD().getList());
                        // The title follows what the adapter holds after setList, not the raw
                        // reply.
                        boolean has = !mRoomAdapter.getData().isEmpty();
                        mTvRoomTitle.setVisibility(has ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                    }
                });
    }

    /** The user's posts, newest first. */
    private void loadCommunity() {
        // Always asks for page 1 with 20 posts, and the counts shown are the size of that page: 7
        // posts received shows "动态（7）" and "动态 7".
        OkGo.<HnCommunityListModel>post(NetConstant.setHttpUrl("/user/shortposts/index"))
                .params("user_id", mUserId)
                .params("page", 1)
                .params("pagesize", 20)
                .execute(new JsonCallback<HnCommunityListModel>() {
                    @Override
                    public void onRequestSuccess(HnCommunityListModel model, String msg) {
                        if (mCommunityAdapter == null || model == null || model.getD() == null) {
                            return;
                        }
                        mCommunityAdapter.setList(model.getD().getItems());
                        int total = mCommunityAdapter.getData().size();
                        mTvCommunityNum.setText("动态（" + total + "）");
                        mTvCommunityNums.setText("动态 " + total);
                        // An empty page shows the empty view instead of the list.
                        mTvComEmptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        // Only a HnUserHomeActivity host is told that the refresh finished; under
                        // any other host nothing is called.
                        if (getActivity() instanceof com.bellenor.live.ui.userhome.activity.HnUserHomeActivity) {
                            ((com.bellenor.live.ui.userhome.activity.HnUserHomeActivity) getActivity()).refreshComplete();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // Shows the server message as a toast and keeps the current list.
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /**
     * Dispatches on the clicked view's id, and each branch checks its own data first.
     */
    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.mLlInRoom) {
            // Before the profile arrives mUser is null and the tap does nothing, as it also does
            // when the room id is empty.
            HnUserMessageDetailModel.DBean.UserEnterRoomBean room = mUser == null ? null : mUser.getUser_enter_room();
            if (room != null && !TextUtils.isEmpty(room.getRoom_id())) {
                HnRoomEnterActivity.luncher(mActivity, room.getRoom_id(), "Y".equals(room.getRoom_auth_flg()), room.getRoom_user_id(), null);
            }
        } else if (id == R.id.mRlFansGroup) {
            HnFansGroupRankActivity.luncher(mActivity, mUserId);
        } else if (id == R.id.mTvCommunityNum) {
            // Scrolls the outer page smoothly down to the top edge of the post list.
            mScrollView.smoothScrollTo(0, mRvCommunity.getTop());
        } else if (id == R.id.mTvPublishCommunity) {
            openActivity(HnCommunityPublishActivity.class);
        } else if (id == R.id.mTvPlayEach && mUser != null) {
            // 一起玩: the app has no order screen; playing is arranged in the private chat, as the profile's 私聊 opens it.
            HnPrivateChatActivity.luncher(mActivity, new HnChatFriendMsgBean(mUserId, mUser.getUser_avatar(), mUser.getUser_nickname(),
                    mUser.getUser_frame_source(), mUser.getUser_bubble_info()));
        }
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    @Override
    public void pullToRefresh() {
        // A refresh requests rooms and posts again; the profile itself is only replaced through
        // updateUserBean.
        fetchData();
    }

    @Override
    public void refreshComplete() {
    }
}
