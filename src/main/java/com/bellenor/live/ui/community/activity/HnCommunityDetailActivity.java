/*
 * Detail page for one post, which arrives whole in the intent and is shown as the only row of a
 * post adapter, while its comments come from the server 20 per page into a second list. Paging
 * state lives in mPage, which moves only when a page loads, so load-more always asks for the page
 * after the last one that arrived. Sending a comment inserts the server's copy at the top and
 * bumps the post's count in place. It then posts a Community_Comment event with the new count and
 * post id, which the feed fragment matches to update its own row. Taps on the post row go through
 * the feed fragment's shared click handler.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.community.adapter.HsCommunityAdapter;
import com.bellenor.live.ui.community.fragment.HnCommunityChildFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.jzvd.Jzvd;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnCommunityCommentModle;
import com.seldarel.model.HnCommunityListModel;
import com.seldarel.model.HnCommunitySendCommentModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情: shows one post in full (detail mode of the community row), its comments paged as the
 * list scrolls, and sends a comment.
 */
public class HnCommunityDetailActivity extends BaseActivity {

    /**
     * Intent keys written by luncher and read back in onCreateNew, loadComments and sendComment.
     */
    private static final String EXTRA_ITEM = "item";
    private static final String EXTRA_ID = "postId";
    private static final String EXTRA_FROM_LIST = "fromList";

    /**
     * The post shown at row 0, kept so its comment count can be raised after a send. If the intent
     * had no item, the post list stays empty, but comments still load by the separate post id.
     */
    private HnCommunityListModel.DBean.ItemsBean mItem;
    private HsCommunityAdapter mPostAdapter;
    private CommentAdapter mCommentAdapter;
    private EditText mEtComment;
    /**
     * Last comment page that loaded; it starts at 1 and is set only in the success callback.
     */
    private int mPage = 1;

    /**
     * postId travels separately from item and is what every comment request sends, so comments
     * load even when item is null.
     */
    public static void luncher(Activity context, HnCommunityListModel.DBean.ItemsBean item, String postId, boolean fromList) {
        context.startActivity(new Intent(context, HnCommunityDetailActivity.class)
                .putExtra(EXTRA_ITEM, item).putExtra(EXTRA_ID, postId).putExtra(EXTRA_FROM_LIST, fromList));
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_activity_community_detail;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.homepages_detail_title));
        RecyclerView recycler = findViewById(R.id.mHpRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        List<HnCommunityListModel.DBean.ItemsBean> data = new ArrayList<>();
        mItem = (HnCommunityListModel.DBean.ItemsBean) getIntent().getSerializableExtra(EXTRA_ITEM);
        if (mItem != null) {
            data.add(mItem);
        }
        mPostAdapter = new HsCommunityAdapter(data, true, true);
        // Likes, gifts, follow and the other post taps go through the same static method the feed
        // uses, so the detail row behaves like a feed row.
        mPostAdapter.setOnItemChildClickListener((adapter, view, position) ->
                HnCommunityChildFragment.onPostChildClick(this, mPostAdapter, view, position));
        recycler.setAdapter(mPostAdapter);

        RecyclerView comments = findViewById(R.id.mHpRvComment);
        comments.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter();
        // Asks for mPage + 1: after pages 1 and 2 have loaded, reaching the end requests page 3. A
        // failed request leaves mPage unchanged, so the next attempt repeats the same page.
        mCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadComments(mPage + 1));
        comments.setAdapter(mCommentAdapter);
        mEtComment = findViewById(R.id.mHpEtComment);
        findViewById(R.id.mHpTvSend).setOnClickListener(v -> sendComment());
    }

    @Override
    public void getInitData() {
        // Page 1 replaces whatever the comment list holds.
        loadComments(1);
    }

    private void loadComments(final int page) {
        OkGo.<HnCommunityCommentModle>post(NetConstant.setHttpUrl("/user/shortposts/commentList"))
                .params("short_posts_id", getIntent().getStringExtra(EXTRA_ID))
                .params("page", page)
                .params("pagesize", 20)
                .execute(new JsonCallback<HnCommunityCommentModle>() {
                    @Override
                    public void onRequestSuccess(HnCommunityCommentModle model, String msg) {
                        // Drops the reply once the page is closing or when there is no body,
                        // leaving the load-more state as it was.
                        if (isFinishing() || model == null || model.getD() == null) {
                            return;
                        }
                        mPage = page;
                        // Page 1 replaces the list; later pages append, and a null item list is
                        // skipped so addData never receives null.
                        if (page == 1) {
                            mCommentAdapter.setList(model.getD().getItems());
                        } else if (model.getD().getItems() != null) {
                            mCommentAdapter.addData(model.getD().getItems());
                        }
                        // next is the page the server would serve after this one; when it is not
                        // past the page just loaded, paging stops. For page 2, next 2 ends paging
                        // with the end view hidden (the true argument), while next 3 keeps
                        // load-more open.
                        if (model.getD().getNext() <= page) {
                            mCommentAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            mCommentAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (!isFinishing()) {
                            // Marking the load as failed lets the load-more footer retry the same
                            // page.
                            mCommentAdapter.getLoadMoreModule().loadMoreFail();
                            HnToastUtils.showToastShort(msg);
                        }
                    }
                });
    }

    /**
     * The new comment goes to the top of the list; the post's count rises here and, through
     * Community_Comment, in the feed.
     */
    private void sendComment() {
        OkGo.<HnCommunitySendCommentModel>post(NetConstant.setHttpUrl("/user/shortposts/comment"))
                .params("short_posts_id", getIntent().getStringExtra(EXTRA_ID))
                .params("comment_content", mEtComment.getText().toString())
                .execute(new JsonCallback<HnCommunitySendCommentModel>() {
                    @Override
                    public void onRequestSuccess(HnCommunitySendCommentModel model, String msg) {
                        if (isFinishing() || model == null || model.getD() == null || model.getD().getComment() == null) {
                            return;
                        }
                        // Round-trips the server's comment through JSON to turn it into the
                        // comment-list item type; fields whose JSON names match carry over, and
                        // the others stay unset.
                        Gson gson = new Gson();
                        mCommentAdapter.addData(0, gson.fromJson(gson.toJson(model.getD().getComment()), HnCommunityCommentModle.DBean.ItemsBean.class));
                        // The box is cleared only after success, so the text is still there to
                        // resend when sending fails.
                        mEtComment.setText("");
                        HnToastUtils.showToastShort(getString(R.string.homepages_comment_ok));
                        if (mItem != null) {
                            // The post row and the feed get the same count: for example, 4 becomes
                            // 5, row 0 is redrawn, and the event carries 5 with the post id for
                            // the feed to match.
                            mItem.setShort_posts_comment_num(mItem.getShort_posts_comment_num() + 1);
                            mPostAdapter.notifyItemChanged(0);
                            EventBus.getDefault().post(new EventBusBean(mItem.getShort_posts_comment_num(),
                                    HnConstants.EventBus.Community_Comment, mItem.getShort_posts_id()));
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (!isFinishing()) {
                            HnToastUtils.showToastShort(msg);
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Jzvd player pauses and resumes along with the page, and all its players are released
        // when the page is destroyed.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    /** A comment: the commenter's avatar and name, the text and how long ago. */
    private static class CommentAdapter extends BaseQuickAdapter<HnCommunityCommentModle.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {
        /**
         * Each row uses the comment item layout; implementing LoadMoreModule is what makes
         * getLoadMoreModule() available on this adapter.
         */
        CommentAdapter() {
            super(R.layout.homepages_item_community_comment);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HnCommunityCommentModle.DBean.ItemsBean item) {
            FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mHpIvAvatar), item.getUser_avatar());
            holder.setText(R.id.mHpTvName, item.getUser_nickname());
            holder.setText(R.id.mHpTvContent, item.getComment_content());
            // create_time is shown as a relative time through timecha rather than as the raw
            // value.
            holder.setText(R.id.mHpTvTime, DataTimeUtils.timecha(item.getCreate_time()));
        }
    }
}
