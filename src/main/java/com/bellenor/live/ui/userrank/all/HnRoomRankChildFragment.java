/*
 * Shows one period of a charm or wealth board. initView reads its settings from the arguments and
 * registers itself as the listener of its own HnRankBiz, and fetchData asks for the board.
 * requestSuccess splits the reply into the podium for places 1 to 3 and the list from place 4 on.
 * mData is the list shared with the adapter, so it is changed in place and followed by
 * notifyDataSetChanged rather than replaced. The loading layout moves to content or empty through
 * showEmpty, and its reload action repeats the request.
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
import com.seldarel.model.HnRankModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.ui.userrank.HnRankPodium;
import com.bellenor.live.ui.userrank.adapter.HnRoomRankAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One period (day, yesterday, week) of the global charm or wealth board: the first three on the
 * podium, the rest in the list. The parent HnRoomRankFragment sets the arguments "roomId",
 * "type", "isRich" and "rankType".
 */
public class HnRoomRankChildFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    private HnLoadingLayout mLoadingLayout;
    private HnRankPodium mPodium;
    private HnRoomRankAdapter mAdapter;
    /**
     * Handed to the adapter by reference in initView, so it must be cleared and refilled, never
     * reassigned.
     */
    private final List<HnRankModel.DBean.RankBean> mData = new ArrayList<>();
    private HnRankBiz mRankBiz;
    private String mRoomId;
    private String mType = "day";
    private boolean mIsRich;

    /**
     * Only "rankType" is set here. Unless the parent adds the others, initView falls back to no
     * room (sent as "0"), the "day" period and the charm board.
     */
    public static HnRoomRankChildFragment newInstance(String rankType) {
        HnRoomRankChildFragment fragment = new HnRoomRankChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rankType", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranks_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mRoomId = args.getString("roomId");
        mType = args.getString("type", "day");
        mIsRich = args.getBoolean("isRich", false);
        String rankType = args.getString("rankType");
        mRankBiz = new HnRankBiz(mActivity);
        mRankBiz.setListener(this);

        mLoadingLayout = mRootView.findViewById(R.id.ranksLoading);
        mLoadingLayout.setStatus(4);
        // Reload puts the layout back into the state set at start, then asks again.
        mLoadingLayout.setOnReloadListener(v -> {
            mLoadingLayout.setStatus(4);
            fetchData();
        });
        mPodium = new HnRankPodium(mRootView);
        // The podium starts cleared, so placeholders show until the first answer.
        mPodium.clear();

        RecyclerView recycler = mRootView.findViewById(R.id.ranksRecycler);
        // The last flag is true only for a real room id, meaning neither empty nor "0".
        mAdapter = new HnRoomRankAdapter(mIsRich, mData, rankType, !TextUtils.isEmpty(mRoomId) && !"0".equals(mRoomId));
        recycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // List row 0 is fourth place, and positions beyond the data are ignored.
            if (position < mData.size()) {
                openUser(mData.get(position));
            }
        });
    }

    @Override
    public void fetchData() {
        mRankBiz.getRankData(mRoomId, mIsRich, mType);
    }

    private void openUser(HnRankModel.DBean.RankBean bean) {
        // A user whose show flag is "N" is never opened, whether tapped on the podium or in the
        // list.
        if (mActivity == null || bean == null || "N".equals(bean.getUser_rank_show_flg())) {
            return;
        }
        HnUserHomeActivity.luncher(mActivity, bean.getUser_id());
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        // Ignores answers with other tags and answers that arrive before initView has set up the
        // layout.
        if (mActivity == null || !HnRankBiz.RankData.equals(tag) || mLoadingLayout == null) {
            return;
        }
        HnRankModel model = (HnRankModel) object;
        // A reply without a body counts as an empty board.
        List<HnRankModel.DBean.RankBean> rank = model.getD() == null ? null : model.getD().getRank();
        mData.clear();
        mPodium.clear();
        if (rank != null) {
            // With 5 entries, entries 0 to 2 go to places 1 to 3 and entries 3 and 4 go to the
            // list. With 2 entries, places 1 and 2 are filled, place 3 stays cleared and the list
            // is empty.
            for (int i = 0; i < rank.size() && i < 3; i++) {
                HnRankModel.DBean.RankBean bean = rank.get(i);
                mPodium.setPlace(i + 1, bean.getUser_avatar(), bean.getUser_nickname(),
                        String.valueOf(bean.getRank_score()), v -> openUser(bean));
            }
            if (rank.size() > 3) {
                // setThreeCoin receives the third-place score only when there is a fourth entry,
                // that is, when the list has rows.
                mAdapter.setThreeCoin(rank.get(2).getRank_score());
                mData.addAll(rank.subList(3, rank.size()));
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty state follows the whole reply, so a board of 1 to 3 entries counts as
        // non-empty even though the list has no rows.
        showEmpty(rank == null || rank.isEmpty());
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mActivity == null || mLoadingLayout == null) {
            return;
        }
        HnToastUtils.showToastShort(msg);
        // A failure keeps the list already shown, and switches to the empty state only when there
        // was none.
        showEmpty(mData.isEmpty());
    }

    private void showEmpty(boolean empty) {
        if (empty) {
            // The empty text and image are set before the state is switched, and setNetwork
            // receives the layout in both branches.
            mLoadingLayout.setEmptyText(R.string.now_no_data).setEmptyImage(R.drawable.icon_def_empty);
            setLoadViewState(1, mLoadingLayout);
        } else {
            setLoadViewState(0, mLoadingLayout);
        }
        setNetwork(mLoadingLayout);
    }
}
