/*
 * Shows every topic under 发现 -> 话题. initView builds a RecyclerView whose rows show each topic's
 * image, name and post count. fetchData posts to /user/shortposts/tagList and hands the response's
 * d.list to that same adapter. The adapter is the only state the two steps share, so initView has
 * to run before a response arrives, or the list stays empty. A tap reads the row's item back from
 * the adapter and opens HnCommunityTipActivity with that topic's id and text.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnCommunityTagsModel;

/**
 * 发现 -> 话题页: every topic with its post count; a tap opens that topic's posts.
 */
public class HnCommunityTipFragment extends HnViewPagerBaseFragment {

    /**
     * Created in initView and filled by fetchData's success callback; it is null until initView
     * has run.
     */
    private BaseQuickAdapter<HnCommunityTagsModel.DBean.ListBean, BaseViewHolder> mAdapter;

    public static HnCommunityTipFragment getInstance() {
        return new HnCommunityTipFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_fragment_community_child;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = mRootView.findViewById(R.id.mHpRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<HnCommunityTagsModel.DBean.ListBean, BaseViewHolder>(R.layout.homepages_item_community_tag) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HnCommunityTagsModel.DBean.ListBean item) {
                // The tag text is wrapped in hash marks and the count gets a suffix, so a tag
                // Travel with 12 posts shows #Travel# and 12条动态.
                holder.setText(R.id.mHpTvTagName, "#" + item.getShort_posts_tag_text() + "#");
                holder.setText(R.id.mHpTvTagNum, item.getShort_posts_num() + "条动态");
                FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mHpIvTag), item.getShort_posts_tag_image());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter when the tap happens, so it always matches the
            // list that the last setList installed.
            HnCommunityTagsModel.DBean.ListBean item = mAdapter.getItem(position);
            HnCommunityTipActivity.luncher(mActivity, item.getShort_posts_tag_id(), item.getShort_posts_tag_text());
        });
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void fetchData() {
        OkGo.<HnCommunityTagsModel>post(NetConstant.setHttpUrl("/user/shortposts/tagList"))
                .execute(new JsonCallback<HnCommunityTagsModel>() {
                    @Override
                    public void onRequestSuccess(HnCommunityTagsModel model, String msg) {
                        // A response without d, or one that arrives before the adapter exists,
                        // leaves the current rows as they are.
                        if (mAdapter != null && model != null && model.getD() != null) {
                            mAdapter.setList(model.getD().getList());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // A failure only shows the server's message; rows already on screen are
                        // not cleared.
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
