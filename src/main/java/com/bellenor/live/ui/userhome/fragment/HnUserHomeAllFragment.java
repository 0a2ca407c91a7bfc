/*
 * Shows a profile page's relationship section: a title with an item count, a list of relation
 * items, and a banner and a "more" link that open relation scenes through Router. The profile's
 * userId is passed to those scenes only when the profile is not the signed-in user's. Relation
 * data arrives from outside through updateRelationData. If the views are not bound yet, it is held
 * in dataList and replayed by initView. Opening a relation scene sets needRefresh, so the next
 * onStart asks the host HnUserHomeActivity to reload relation data.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.Router;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnUserMessageDetailModel;
import com.seldarel.model.RelationTopModel;
import com.solnetix.cheng.extra.ui.relationList.UserHomeRelationItemView;
import com.bellenor.live.R;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.List;

public class HnUserHomeAllFragment extends BaseScollFragment {

    @BindView(R.id.mScrollView)
    View mScrollView;
    @BindView(R.id.rvRelation)
    RecyclerView rvRelation;
    @BindView(R.id.banner)
    View banner;
    @BindView(R.id.tvMyRelationShipTitle)
    TextView tvMyRelationShipTitle;
    @BindView(R.id.mTvMore)
    TextView mTvMore;

    /**
     * Profile owner id read from the "userId" argument; it stays null if the fragment was created
     * without arguments.
     */
    private String mUserId;
    /**
     * True when mUserId is the signed-in user; it decides the title wording and whether userId is
     * sent to relation scenes, and it stays false when there are no arguments.
     */
    private boolean isMe;
    private HnUserMessageDetailModel.DBean mUserBean;
    /**
     * Relation list parked by updateRelationData while the views are unbound; initView consumes it
     * and resets it to null.
     */
    private List<RelationTopModel.ListBean> dataList;
    /**
     * Set just before opening a relation scene and cleared in onStart, so only the first start
     * after such a navigation triggers a reload.
     */
    private boolean needRefresh;

    /**
     * The id goes into the arguments bundle so it survives fragment re-creation, and initView
     * reads it back under the same "userId" key.
     */
    public static HnUserHomeAllFragment newInstance(String userId) {
        HnUserHomeAllFragment fragment = new HnUserHomeAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_home_all;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isMe must be set here, before the click handlers and the title logic below read it.
        if (null != getArguments()) {
            mUserId = getArguments().getString("userId");
            isMe = HnUserControl.getInstance().isMe(mUserId);
        }
        banner.setOnClickListener(v -> {
            // On the user's own profile the bundle stays null, so the scene is opened without a
            // userId.
            Bundle bundle = null;
            if (!isMe) {
                bundle = new Bundle();
                bundle.putString("userId", mUserId);
            }
            Router.Companion.openScene(mActivity, "/extra/relationList", bundle);
        });
        mTvMore.setOnClickListener(v -> {
            // Flagged before navigating so that returning to this fragment reloads the relation
            // data in onStart.
            needRefresh = true;
            Bundle bundle = null;
            if (!isMe) {
                bundle = new Bundle();
                bundle.putString("userId", mUserId);
            }
            Router.Companion.openScene(mActivity, "/extra/myRelation", bundle);
        });
        rvRelation.setLayoutManager(new LinearLayoutManager(mActivity));
        // Data that arrived before the views existed is applied now and then dropped so it is not
        // applied twice; without such data only the title without a count is shown.
        if (null != dataList) {
            updateRelationData(dataList);
            dataList = null;
        } else {
            if (isMe) {
                tvMyRelationShipTitle.setText("我的关系");
            } else {
                tvMyRelationShipTitle.setText("Ta的关系");
            }
        }
    }

    @Override
    public void fetchData() {

    }

    public void updateUserBean(HnUserMessageDetailModel.DBean dBean) {
        mUserBean = dBean;
    }

    /**
     * Sets the title with the item count and replaces the list adapter. The list must be non-null
     * because its size is read at once. For example, with three items the title ends in a
     * full-width parenthesised 3.
     */
    public void updateRelationData(List<RelationTopModel.ListBean> list) {
        // views not bound yet: keep the data until initView runs
        if (isDetached() || tvMyRelationShipTitle == null) {
            dataList = list;
            return;
        }
        if (isMe) {
            tvMyRelationShipTitle.setText("我的关系（" + list.size() + "）");
        } else {
            tvMyRelationShipTitle.setText("Ta的关系（" + list.size() + "）");
        }
        // Both the item count and each bound row read the passed list, and each row's
        // UserHomeRelationItemView is filled from its ListBean.
        CommRecyclerAdapter adapter = new CommRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            protected void onBindView(BaseViewHolder helper, int position) {
                RelationTopModel.ListBean listBean = list.get(position);
                UserHomeRelationItemView itemView = (UserHomeRelationItemView) helper.getView(R.id.relationView);
                itemView.setData(listBean);
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.item_user_home_relation;
            }
        };
        // Unlike the banner and the more link, this always passes a bundle: tabId carries the
        // clicked item's intimacy category id, and userId is added only for another user's
        // profile.
        adapter.setOnItemClickListener(position -> {
            needRefresh = true;
            RelationTopModel.ListBean relationModel = list.get(position);
            Bundle bundle = new Bundle();
            if (!isMe) {
                bundle.putString("userId", mUserId);
            }
            bundle.putString("tabId", relationModel.getIntimacy_category_id());
            Router.Companion.openScene(mActivity, "/extra/myRelation", bundle);
        });
        rvRelation.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset before calling the activity, so a later onStart without a new navigation does not
        // reload again.
        if (needRefresh) {
            needRefresh = false;
            // The reload happens only when the host is HnUserHomeActivity; with any other host the
            // flag is simply cleared.
            if (getActivity() instanceof HnUserHomeActivity) {
                ((HnUserHomeActivity) getActivity()).updateRelationShipData();
            }
        }
    }

    @Override
    public void pullToRefresh() {
        fetchData();
    }

    @Override
    public void refreshComplete() {
        // Returns early once the fragment has no activity; otherwise completion is forwarded to
        // HnUserHomeActivity.
        if (mActivity == null) {
            return;
        }
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity) getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }


}
