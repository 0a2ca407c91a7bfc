/*
 * Shows a room's guard ranking: the first-ranked row, a pair held as user and get_user, fills a
 * fixed header, and the remaining rows fill a RecyclerView. fetchData asks HnRankBiz for the data,
 * and both pull-to-refresh and the loading layout's reload call it. The biz reports back through
 * requestSuccess or requestFail, because this fragment registers itself as the listener. Both
 * callbacks end the refresh and then settle the loading and empty states through showEmptyView.
 */
package com.bellenor.live.ui.userrank.all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.seldarel.model.HnRoomRankGuardModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.ui.userrank.adapter.HnRoomRankGuardAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 房间守护排行
 */
public class HnRoomRankGuardFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    @BindView(com.hn.library.R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(com.hn.library.R.id.mRefresh)
    PtrClassicFrameLayout mSpring;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mLoadingLayout;

    @BindView(R.id.mLlClick)
    RelativeLayout mLlClick;
    @BindView(R.id.mIvHeadRight)
    FrescoImageView mIvHeadRight;
    @BindView(R.id.mIvHeadLeft)
    FrescoImageView mIvHeadLeft;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvOtherName)
    TextView mTvOtherName;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mIvCharmLv)
    ImageView mIvCharmLv;
    @BindView(R.id.mIvRichLv)
    ImageView mIvRichLv;
    @BindView(R.id.mIvMedal)
    FrescoImageView mIvMedal;
    @BindView(R.id.mIvHeadTitle)
    FrescoImageView mIvHeadTitle;

    /**
     * 适配器
     */
    private HnRoomRankGuardAdapter mAdapter;
    /**
     * Room id that is passed to HnRankBiz on every fetch.
     */
    private String mRoomId;
    private HnRankBiz mRankBiz;
    /**
     * Placeholder view created once in initView and handed back to the adapter each time the list
     * comes back empty.
     */
    private View mEmptyLayout;


    public static HnRoomRankGuardFragment newInstance(String roomId) {
        HnRoomRankGuardFragment fragment = new HnRoomRankGuardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoomId = getArguments().getString("id");
        // The biz is created and given this listener here, so fetchData must not run before
        // initView.
        mRankBiz = new HnRankBiz(mActivity);
        mRankBiz.setListener(this);
        // 4: 加载中
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.main_item_bg));
        mAdapter = new HnRoomRankGuardAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        // Inflated against the list's parent only to get layout params; attachToRoot false keeps
        // it detached until showEmptyView gives it to the adapter.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = mEmptyLayout.findViewById(com.wanyou.chat.app.R.id.mLoading);
        mLoading.setEmptyText(HnUiUtils.getString(R.string.now_no_data));
        // 1: 无数据
        mLoading.setStatus(1);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions outside the data list, where getItem would have no row to
                // return.
                if (position >= mAdapter.getDefItemCount()) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.mIvHeadLeft) {
                    // The left avatar opens the profile of the row's user and the right avatar
                    // opens that of get_user; either is skipped when that user's show flag is "N".
                    if (!"N".equals(mAdapter.getItem(position).getUser().getUser_rank_show_flg())) {
                        HnUserHomeActivity.luncher(mActivity, mAdapter.getItem(position).getUser().getUser_id());
                    }
                } else if (id == R.id.mIvHeadRight) {
                    if (!"N".equals(mAdapter.getItem(position).getGet_user().getUser_rank_show_flg())) {
                        HnUserHomeActivity.luncher(mActivity, mAdapter.getItem(position).getGet_user().getUser_id());
                    }
                }
            }
        });
        // Reload and pull-to-refresh both just call fetchData, and the results land in
        // requestSuccess or requestFail.
        mLoadingLayout.setOnReloadListener(view -> fetchData());
        mSpring.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_room_child_rank_project;
    }

    @Override
    public void fetchData() {
        mRankBiz.getRankGuardData(mRoomId);
    }

    /**
     * Stops the pull-to-refresh animation; both request callbacks call it so the spinner ends
     * whether or not the request succeeded.
     */
    protected void refreshFinish() {
        if (mSpring != null) {
            mSpring.refreshComplete();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestTag, String serviceCode, Object datas) {
        // Drops results that arrive without a host activity or biz; only the "RankData" tag is
        // handled, and other tags are ignored.
        if (mActivity == null || mRankBiz == null) {
            return;
        }
        if ("RankData".equals(requestTag)) {
            refreshFinish();
            HnRoomRankGuardModel model = (HnRoomRankGuardModel) datas;
            // If d or its rows are null, the adapter keeps its old list and only the loading state
            // below is updated.
            if (model.getD() != null && model.getD().getRows() != null) {
                if (model.getD().getRows().size() > 0) {
                    mLlClick.setVisibility(View.VISIBLE);
                    // Row 0 goes to the header: the avatars, nicknames, formatted score and level
                    // icons of its user, with click handlers bound to this bean.
                    HnRoomRankGuardModel.DBean.RowsBean bean = model.getD().getRows().get(0);
                    FrescoExtKt.setControllerDefUrlNoPlace(mIvHeadLeft, bean.getUser().getUser_avatar());
                    FrescoExtKt.setControllerDefUrlNoPlace(mIvHeadRight, bean.getGet_user().getUser_avatar());
                    mTvName.setText(bean.getUser().getUser_nickname());
                    mTvOtherName.setText(bean.getGet_user().getUser_nickname());
                    mTvHint.setText(HnUtils.setRoomMicHeart(bean.getRank_score(), false));
                    HnLevelUtil.setUserLevel(mIvCharmLv, null, mIvRichLv, bean.getUser().getUser_rich_level(), mIvMedal, bean.getUser().getUser_nobility_source(), mIvHeadTitle, "");
                    mIvHeadLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"N".equals(bean.getUser().getUser_rank_show_flg())) {
                                HnUserHomeActivity.luncher(mActivity, bean.getUser().getUser_id());
                            }
                        }
                    });
                    mIvHeadRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"N".equals(bean.getGet_user().getUser_rank_show_flg())) {
                                HnUserHomeActivity.luncher(mActivity, bean.getGet_user().getUser_id());
                            }
                        }
                    });
                } else {
                    mLlClick.setVisibility(View.GONE);
                }
                // The first row is removed before the rest go to the adapter, so rows [A, B, C]
                // show A in the header and B, C in the list; the header listeners keep their own
                // reference to A, so the removal doesn't affect them.
                List<HnRoomRankGuardModel.DBean.RowsBean> list = model.getD().getRows();
                if (list.size() > 0) {
                    list.remove(0);
                }
                mAdapter.setList(list);
            }
            // Runs even when d or its rows are null, so the loading state is settled for every
            // RankData reply.
            showEmptyView();
        }

    }

    @Override
    public void requestFail(String requestTag, int errorCode, String errorMsg) {
        // A failure with any tag ends the refresh and falls through to the same empty-state
        // handling as an empty result.
        if (mActivity == null) {
            return;
        }
        refreshFinish();
        showEmptyView();
    }


    /**
     * 无数据提示
     */
    public synchronized void showEmptyView() {
        // Passes the loading layout to setLoadViewState with 0 before deciding on the empty view;
        // setNetwork then runs on the same layout.
        setLoadViewState(0, mLoadingLayout);
        if (mAdapter.getDefItemCount() < 1) {
            if (mAdapter != null && mEmptyLayout != null) {
                // A view can have only one parent, and adding a child that is still attached
                // throws, so the placeholder is removed from any previous parent before the
                // adapter adds it again.
                if ((ViewGroup) mEmptyLayout.getParent() != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }
        setNetwork(mLoadingLayout);
    }

}
