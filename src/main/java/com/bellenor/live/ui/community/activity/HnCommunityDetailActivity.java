package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.community.adapter.HsCommunityAdapter;
import com.dalriro.jzvd.Jzvd;
import com.hn.library.base.BaseActivity;
import com.seldarel.model.HnCommunityListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情: shows one post in full (detail mode of the community row).
 */
public class HnCommunityDetailActivity extends BaseActivity {

    private static final String EXTRA_ITEM = "item";
    private static final String EXTRA_ID = "postId";
    private static final String EXTRA_FROM_LIST = "fromList";

    public static void luncher(Activity context, HnCommunityListModel.DBean.ItemsBean item, String postId, boolean fromList) {
        context.startActivity(new Intent(context, HnCommunityDetailActivity.class)
                .putExtra(EXTRA_ITEM, item).putExtra(EXTRA_ID, postId).putExtra(EXTRA_FROM_LIST, fromList));
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_activity_community_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.homepages_detail_title));
        RecyclerView recycler = findViewById(R.id.mHpRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        List<HnCommunityListModel.DBean.ItemsBean> data = new ArrayList<>();
        HnCommunityListModel.DBean.ItemsBean item =
                (HnCommunityListModel.DBean.ItemsBean) getIntent().getSerializableExtra(EXTRA_ITEM);
        if (item != null) {
            data.add(item);
        }
        recycler.setAdapter(new HsCommunityAdapter(data, true, true));
    }

    @Override
    public void getInitData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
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
}
