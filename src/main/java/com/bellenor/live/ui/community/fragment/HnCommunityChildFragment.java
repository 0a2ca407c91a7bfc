/*
 * Feed of posts: loadPage fetches /user/shortposts/index 20 per page into mData through the
 * adapter. mPage advances only on a successful load, so load-more always asks for the page after
 * it. While the view exists, the fragment listens on EventBus: a publish event reloads page 1, and
 * like or comment events from other screens are matched by post id and copied into the matching
 * row here. onPostChildClick is static and shared with the detail and topic pages, so every post
 * row handles likes, gifts, report, avatar view, follow and chat the same way.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;
import com.bellenor.live.ui.community.adapter.HsCommunityAdapter;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.web.HnWebActivity;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnCommunityListModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发现 -> 动态列表页。Posts are paged from the server; scrolling to the end loads the next page.
 */
public class HnCommunityChildFragment extends HnViewPagerBaseFragment {

    private RecyclerView mRecycler;
    private HsCommunityAdapter mAdapter;
    /**
     * The list the adapter is created with, so adapter changes show up in it.
     */
    private final List<HnCommunityListModel.DBean.ItemsBean> mData = new ArrayList<>();
    private int mPage = 1;

    public static HnCommunityChildFragment getInstance() {
        return new HnCommunityChildFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_fragment_community_child;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecycler = mRootView.findViewById(R.id.mHpRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HsCommunityAdapter(mData);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(mPage + 1));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onPostChildClick(mActivity, mAdapter, view, position));
        // Guards against a second registration, which EventBus rejects; onDestroyView unregisters,
        // so a rebuilt view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发布成功后从第一页重新加载；详情页的点赞、评论同步到列表里的同一条动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        // With no adapter, the view has not been built yet and there is no row to update.
        if (mAdapter == null || event == null) {
            return;
        }
        if (HnConstants.EventBus.Community_Punlish_Success.equals(event.getType())) {
            // A new post may now head page 1, so the list restarts from there.
            loadPage(1);
            return;
        }
        // Every row holding the event's post id is updated, not just the first.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            HnCommunityListModel.DBean.ItemsBean item = mAdapter.getData().get(i);
            // Like events carry the post object, with the new count in pos; copying the like id
            // and count makes this row show the same state as the screen that liked it.
            if (HnConstants.EventBus.Community_Detail_Click_Zan.equals(event.getType())
                    && event.getObj() instanceof HnCommunityListModel.DBean.ItemsBean
                    && item.getShort_posts_id().equals(((HnCommunityListModel.DBean.ItemsBean) event.getObj()).getShort_posts_id())) {
                item.setPosts_like_id(((HnCommunityListModel.DBean.ItemsBean) event.getObj()).getPosts_like_id());
                item.setShort_posts_like_num(event.getPos());
                mAdapter.notifyItemChanged(i, "zan");
            } else if (HnConstants.EventBus.Community_Comment.equals(event.getType()) && item.getShort_posts_id().equals(event.getObj())) {
                item.setShort_posts_comment_num(event.getPos());
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 动态上的点击（列表与详情共用）：点赞、送礼、举报、头像大图、关注、私聊
     */
    public static void onPostChildClick(BaseActivity activity, HsCommunityAdapter adapter, View view, int position) {
        // item is read at tap time; the callbacks below find its row again with indexOf, since the
        // list may have changed while the request ran.
        HnCommunityListModel.DBean.ItemsBean item = adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.mTvZanNum) {
            OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/shortposts/like"))
                    .params("short_posts_id", item.getShort_posts_id())
                    .execute(new JsonCallback<BaseResponseModel>() {
                        @Override
                        public void onRequestSuccess(BaseResponseModel model, String msg) {
                            // Reads the state before the tap: a null, empty or "0" like id means
                            // not liked. A liked post with count 5 becomes "0" and 4; an unliked
                            // post with count 5 becomes "1" and 6.
                            boolean liked = item.getPosts_like_id() != null && !"0".equals(item.getPosts_like_id()) && !item.getPosts_like_id().isEmpty();
                            item.setPosts_like_id(liked ? "0" : "1");
                            item.setShort_posts_like_num(item.getShort_posts_like_num() + (liked ? -1 : 1));
                            adapter.notifyItemChanged(adapter.getData().indexOf(item), "zan");
                            // The new count goes out with the item so other lists holding this
                            // post by id pick it up; this list receives the event too and writes
                            // the same values.
                            EventBus.getDefault().post(new EventBusBean(item.getShort_posts_like_num(), HnConstants.EventBus.Community_Detail_Click_Zan, item));
                        }

                        @Override
                        public void onRequestFailure(int code, String msg) {
                            HnToastUtils.showToastShort(msg);
                        }
                    });
        } else if (id == R.id.mTvGiftNum) {
            // The gift dialog takes its recipients as seat beans, so the post's author is wrapped
            // as one seat with id and nickname; setPostId ties the gift to this post.
            TtEnterRoomMessageModel.DBean.RoomSeatBean author = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
            author.setUser_id(item.getUser_id());
            author.setUser_nickname(item.getUser_nickname());
            HnGiftDialog.newInstance("", "0", "", "", new ArrayList<>(Collections.singletonList(author)), "SendCommunity",
                    false, false, "N", false).setPostId(item.getShort_posts_id()).show(activity.getSupportFragmentManager(), "gift");
        } else if (id == R.id.mTvReport) {
            // Opens the general report web page with the "Other" type; no post id is passed.
            HnWebActivity.luncher(activity, activity.getString(R.string.homepages_community_report), NetConstant.REPORT_URL, "Other");
        } else if (id == R.id.mIvImag) {
            // The avatar opens alone in the image viewer, at index 0.
            HnCommunityLookMaxImageActivity.luncher(activity, Collections.singletonList(item.getUser_avatar()), 0);
        } else if (id == R.id.mTvFollow) {
            // Sends the current follow flag, which the listener gets back as state.
            HnUserControl.getInstance().setFollowState(item.getUser_id(), item.getIs_like_user(), new HnUserControl.OnUserFollowListener() {
                @Override
                public void onSuccess(String uid, String state, Object obj) {
                    // state is the flag before the toggle.
                    item.setIs_like_user("Y".equals(state) ? "N" : "Y");
                    adapter.notifyItemChanged(adapter.getData().indexOf(item), "follow");
                }

                @Override
                public void onError(int errCode, String msg) {
                    HnToastUtils.showToastShort(msg);
                }
            });
        } else if (id == R.id.chatTv) {
            // Opens a private chat with the author, passing the author's id, avatar, nickname,
            // frame and bubble info.
            HnPrivateChatActivity.luncher(activity, new HnChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(), item.getUser_nickname(),
                    item.getUser_frame_source(), item.getUser_bubble_info()));
        }
    }

    @Override
    public void fetchData() {
        // Each fetch starts over from page 1, replacing the list.
        loadPage(1);
    }

    private void loadPage(final int page) {
        OkGo.<HnCommunityListModel>post(NetConstant.setHttpUrl("/user/shortposts/index"))
                .params("page", page)
                .params("pagesize", 20)
                .execute(new JsonCallback<HnCommunityListModel>() {
                    @Override
                    public void onRequestSuccess(HnCommunityListModel model, String msg) {
                        // A null adapter means the view was never built, so the reply is dropped.
                        if (mAdapter == null || model == null || model.getD() == null) {
                            return;
                        }
                        mPage = page;
                        List<HnCommunityListModel.DBean.ItemsBean> items = model.getD().getItems();
                        if (page == 1) {
                            mAdapter.setList(items);
                        } else if (items != null) {
                            mAdapter.addData(items);
                        }
                        // Paging ends when next is not past this page or when the page came back
                        // empty: page 3 with next 4 but no items still ends it.
                        if (model.getD().getNext() <= page || items == null || items.isEmpty()) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // The footer is marked failed only when the view exists; mPage stays put,
                        // so the retry asks for the same page.
                        if (mAdapter != null) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
