/*
 * Shows a room's true-love board as a list of sender and receiver pairs. initView reads the room
 * id, hides the podium, and wires up the loading layout and the adapter; fetchData then asks
 * HnRankBiz for the board. HnRankBiz answers through requestSuccess or requestFail. On success,
 * only rows carrying both users are handed to the adapter. Both paths end in showEmpty, which
 * picks the empty or content state from what the adapter now holds, so a failed refresh keeps the
 * earlier rows on screen.
 */
package com.bellenor.live.ui.userrank.all;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnRoomRankLoveModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.ui.userrank.HnRankPodium;
import com.bellenor.live.ui.userrank.adapter.HnRoomRankLoveAdapter;

import java.util.ArrayList;

/**
 * True-love board: the latest big gifts sent between two users, sender on the left and receiver
 * on the right. Room "0" is the whole-site board.
 */
public class HnRoomRankLoveFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    private HnLoadingLayout mLoadingLayout;
    private HnRoomRankLoveAdapter mAdapter;
    private HnRankBiz mRankBiz;
    /**
     * Room id sent with every request. It is passed on as read, and stays null or empty when
     * neither argument key holds a value.
     */
    private String mRoomId;

    public static HnRoomRankLoveFragment newInstance(String roomId) {
        HnRoomRankLoveFragment fragment = new HnRoomRankLoveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranks_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments fall back to an empty bundle, so the lookups below return null instead
        // of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mRoomId = args.getString("roomId");
        if (TextUtils.isEmpty(mRoomId)) {
            // The "id" key is read only when "roomId" is null or empty, so callers that store the
            // id under "id" still reach the right board.
            mRoomId = args.getString("id");
        }
        mRankBiz = new HnRankBiz(mActivity);
        // The listener must be set before fetchData, because results arrive only through
        // requestSuccess and requestFail.
        mRankBiz.setListener(this);

        // This board has no top three, so the podium in the shared list layout is hidden.
        new HnRankPodium(mRootView).setVisible(false);
        mLoadingLayout = mRootView.findViewById(R.id.ranksLoading);
        mLoadingLayout.setStatus(4);
        // Reload puts the layout back to status 4 and refetches the same room.
        mLoadingLayout.setOnReloadListener(v -> {
            mLoadingLayout.setStatus(4);
            fetchData();
        });

        RecyclerView recycler = mRootView.findViewById(R.id.ranksRecycler);
        mAdapter = new HnRoomRankLoveAdapter(new ArrayList<>());
        recycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps that arrive after the activity is gone, or at a position past the data rows,
            // are ignored.
            if (mActivity == null || position >= mAdapter.getDefItemCount()) {
                return;
            }
            HnRoomRankLoveModel.DBean.RowsBean item = mAdapter.getItem(position);
            HnRoomRankLoveModel.DBean.RowsBean.UserBean user =
                    view.getId() == R.id.mIvHeadLeft ? item.getUser() : item.getGet_user();
            // A user whose flag is "N" is not opened, while a null flag still opens the profile.
            if (user != null && !"N".equals(user.getUser_rank_show_flg())) {
                HnUserHomeActivity.luncher(mActivity, user.getUser_id());
            }
        });
    }

    @Override
    public void fetchData() {
        mRankBiz.getRankLoveData(mRoomId);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        // Results for other tags, or results arriving after the activity or layout is gone, are
        // dropped.
        if (mActivity == null || !HnRankBiz.RankLove.equals(tag) || mLoadingLayout == null) {
            return;
        }
        HnRoomRankLoveModel model = (HnRoomRankLoveModel) object;
        // When d or its rows are null, the adapter keeps its previous list.
        if (model.getD() != null && model.getD().getRows() != null) {
            // Rows without both users cannot be drawn by the adapter.
            ArrayList<HnRoomRankLoveModel.DBean.RowsBean> rows = new ArrayList<>();
            for (HnRoomRankLoveModel.DBean.RowsBean row : model.getD().getRows()) {
                if (row.getUser() != null && row.getGet_user() != null) {
                    rows.add(row);
                }
            }
            mAdapter.setList(rows);
        }
        // Runs even when nothing was set, so the initial loading status always gives way to a
        // result state.
        showEmpty();
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mActivity == null || mLoadingLayout == null) {
            return;
        }
        HnToastUtils.showToastShort(msg);
        showEmpty();
    }

    private void showEmpty() {
        // Emptiness is counted after filtering: a reply of three rows that all lack get_user shows
        // the empty image.
        if (mAdapter.getDefItemCount() < 1) {
            mLoadingLayout.setEmptyText(R.string.now_no_data).setEmptyImage(R.drawable.icon_def_empty);
            setLoadViewState(1, mLoadingLayout);
        } else {
            setLoadViewState(0, mLoadingLayout);
        }
        setNetwork(mLoadingLayout);
    }
}
