/*
 * Shows a four-column grid of relationship categories (name, declaration and icon) for the user id
 * passed in the intent. onCreateNew creates HnRelationShipBiz with this activity as listener.
 * getInitData then builds the adapter, attaches it and starts the request, so the adapter exists
 * before any response can call notifyDataSetChanged. A successful response replaces the grid's
 * data, and a failure shows the server message as a toast.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.hn.library.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnGridLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.utils.HnToastUtils;
import com.bellenor.live.biz.HnRelationShipBiz;
import com.bellenor.live.ui.relationship.model.HnRelationShipTypeModel;

import java.util.ArrayList;
import java.util.List;

public class HnRoomPattedRuleActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.mRecycler)
    HnMeaRecyclerView mRecycler;

    private List<HnRelationShipTypeModel.DBean.ListBean> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    private HnRelationShipBiz mBiz;

    public static void luncher(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, HnRoomPattedRuleActivity.class).putExtra("userId", userId));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle("拍拍关系");
        setShowBack(true);
        mBiz = new HnRelationShipBiz();
        mBiz.setListener(this);
    }

    @Override
    public void getInitData() {
        // The anonymous adapter reads mData directly by position, so the list must only change
        // together with notifyDataSetChanged.
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                holder.setTextViewText(com.bellenor.live.R.id.mTvName, mData.get(position).getIntimacy_category_name());
                holder.setTextViewText(com.bellenor.live.R.id.mTvConetnt, mData.get(position).getIntimacy_category_declaration());
                // Uses the second icon field of each category for the grid image.
                FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(com.bellenor.live.R.id.mIvImg), mData.get(position).getIntimacy_category_icon_2());
            }

            @Override
            protected int getLayoutID(int viewType) {
                return com.bellenor.live.R.layout.adapter_room_patter_rule;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        // Lays the categories out four per row.
        mRecycler.setLayoutManager(new HnGridLayoutManager(this,4));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // The user id is whatever the launcher put in "userId", and null if the extra is absent.
        mBiz.getRelationShipType(getIntent().getStringExtra("userId"));
    }


    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.activity_room_patted_rule;
    }

    /**
     * No progress indicator is shown while the request runs.
     */
    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestName, String requestId, Object response) {
        if (isFinishing() || mBiz == null) {
            return;
        }
        if ("RelationShipType" == requestName) {
            HnRelationShipTypeModel model = (HnRelationShipTypeModel) response;
            // The list is replaced only when the model, its data and its list are all present;
            // otherwise the grid keeps its earlier contents.
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                mData.clear();
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestFail(String requestName, int code, String message) {
        // Skips the toast once the screen is closing.
        if (isFinishing()) {
            return;
        }
        HnToastUtils.showCenterToast(message);

    }
}
