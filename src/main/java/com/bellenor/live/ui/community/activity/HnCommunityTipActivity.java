/*
 * Topic post list that requests tagPosts 20 per page. The topic is added to the request through
 * addTopicParams, so a subclass can select the topic another way. Rows use the shared post adapter
 * with the feed's click handler. mPage records the last page that loaded and moves only on
 * success, so load-more always asks for the page after it; page 1 replaces the list and later
 * pages append.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.community.adapter.HsCommunityAdapter;
import com.bellenor.live.ui.community.fragment.HnCommunityChildFragment;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.HnCommunityListModel;

import java.util.ArrayList;

/**
 * 话题详情: the posts of one topic, found by its id, paged as the list scrolls.
 */
public class HnCommunityTipActivity extends BaseActivity {

    /**
     * These keys are protected so the voice-topic subclass can fill the same extras.
     */
    protected static final String EXTRA_TAG_ID = "tagId";
    protected static final String EXTRA_TAG_TEXT = "tagText";

    protected HsCommunityAdapter mAdapter;
    private int mPage = 1;

    public static void luncher(Activity context, String tagId, String tagText) {
        context.startActivity(new Intent(context, HnCommunityTipActivity.class)
                .putExtra(EXTRA_TAG_ID, tagId).putExtra(EXTRA_TAG_TEXT, tagText));
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_activity_community_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        String text = getIntent().getStringExtra(EXTRA_TAG_TEXT);
        // The title wraps the topic text in # marks, so 旅行 becomes #旅行#; with no text, a fixed
        // title is used.
        setTitle(text == null ? getString(R.string.homepages_tip_title) : "#" + text + "#");
        RecyclerView recycler = findViewById(R.id.mHpRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HsCommunityAdapter(new ArrayList<>(), false, true);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> HnCommunityChildFragment.onPostChildClick(this, mAdapter, view, position));
        recycler.setAdapter(mAdapter);
        // Reaching the end requests the page after the last one loaded.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(mPage + 1));
    }

    @Override
    public void getInitData() {
        loadPage(1);
    }

    /**
     * Adds the topic to the request: by id here, by its text in the voice-topic page.
     */
    protected void addTopicParams(PostRequest<HnCommunityListModel> request) {
        request.params("short_posts_tag_id", getIntent().getStringExtra(EXTRA_TAG_ID));
    }

    private void loadPage(final int page) {
        PostRequest<HnCommunityListModel> request = OkGo.<HnCommunityListModel>post(NetConstant.setHttpUrl("/user/shortposts/tagPosts"))
                .params("page", page)
                .params("pagesize", 20);
        // This must run before execute, so the topic parameter goes out with the request.
        addTopicParams(request);
        request.execute(new JsonCallback<HnCommunityListModel>() {
            @Override
            public void onRequestSuccess(HnCommunityListModel model, String msg) {
                // A closing page or a bodiless reply is ignored without touching the paging state.
                if (isFinishing() || model == null || model.getD() == null) {
                    return;
                }
                mPage = page;
                if (page == 1) {
                    mAdapter.setList(model.getD().getItems());
                } else if (model.getD().getItems() != null) {
                    mAdapter.addData(model.getD().getItems());
                }
                // Paging ends when the server's next page is not beyond this one: loaded page 4
                // with next 4 ends it, while next 5 allows another load.
                if (model.getD().getNext() <= page) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (!isFinishing()) {
                    // A failure leaves mPage unchanged, so the retry asks for the same page.
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }
}
