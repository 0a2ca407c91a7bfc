/*
 * Shows the previous hour's party room ranking, with the first three rooms on the podium and the
 * remaining rooms in the list adapter. fetchData asks HnRankBiz for the board, and requestSuccess
 * fills both parts. When the host is HnLastRankNewActivity, requestSuccess also passes it the
 * ranking time. The third room's price goes to the adapter as a reference. Podium places and list
 * rows both lead to enterRoom, and price turns the string party_price into a number, treating
 * anything unparsable as zero.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnRankPartyOrLiveModel;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.ui.userrank.HnRankPodium;
import com.bellenor.live.ui.userrank.activity.HnLastRankNewActivity;
import com.bellenor.live.ui.userrank.adapter.HnRankPartyOrLiveAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Party room board of the previous hour: the first three rooms on the podium, the rest in the
 * list with the gap to the room above. The hour it covers is shown by the host
 * HnLastRankNewActivity. Tapping a room enters it.
 */
public class HnRankPartyHourLastFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    private HnLoadingLayout mLoadingLayout;
    /**
     * Cleared on setup and before every refill, so places from an earlier result never linger when
     * a new list has fewer than three rooms.
     */
    private HnRankPodium mPodium;
    private HnRankPartyOrLiveAdapter mAdapter;
    private HnRankBiz mRankBiz;

    public static HnRankPartyHourLastFragment newInstance() {
        return new HnRankPartyHourLastFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranks_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRankBiz = new HnRankBiz(mActivity);
        mRankBiz.setListener(this);
        mLoadingLayout = mRootView.findViewById(R.id.ranksLoading);
        mLoadingLayout.setStatus(4);
        // Reload resets the layout to status 4 and asks for the same board again.
        mLoadingLayout.setOnReloadListener(v -> {
            mLoadingLayout.setStatus(4);
            fetchData();
        });
        mPodium = new HnRankPodium(mRootView);
        mPodium.clear();

        RecyclerView recycler = mRootView.findViewById(R.id.ranksRecycler);
        mAdapter = new HnRankPartyOrLiveAdapter(true, new ArrayList<>());
        recycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against taps on positions beyond the data rows.
            if (position < mAdapter.getData().size()) {
                enterRoom(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public void fetchData() {
        mRankBiz.getRankPartyHourLast();
    }

    private void enterRoom(HnRankPartyOrLiveModel.DBean.ListBean bean) {
        // No room is entered once the activity is gone or the row is null.
        if (mActivity == null || bean == null) {
            return;
        }
        HnRoomEnterActivity.luncher(mActivity, bean.getRoom_id(), false, bean.getUser_id(), null);
    }

    /**
     * Parses party_price as a long. "1500" gives 1500, while null, empty, decimal or out-of-range
     * text such as "12.5" gives 0.
     */
    private static long price(HnRankPartyOrLiveModel.DBean.ListBean bean) {
        try {
            return Long.parseLong(bean.getParty_price());
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        // Drops results for other tags and results arriving after teardown.
        if (mActivity == null || !HnRankBiz.RankPartyHourLast.equals(tag) || mLoadingLayout == null) {
            return;
        }
        HnRankPartyOrLiveModel model = (HnRankPartyOrLiveModel) object;
        // A null d leaves list null, which ends in the empty state below.
        List<HnRankPartyOrLiveModel.DBean.ListBean> list = model.getD() == null ? null : model.getD().getList();
        // The hour label lives in the host activity. An empty string is sent when d or its
        // rank_time is null.
        if (mActivity instanceof HnLastRankNewActivity) {
            ((HnLastRankNewActivity) mActivity).updateLastTime(model.getD() == null || model.getD().getRank_time() == null
                    ? "" : model.getD().getRank_time());
        }
        mPodium.clear();
        List<HnRankPartyOrLiveModel.DBean.ListBean> rest = new ArrayList<>();
        if (list != null) {
            // Places 1 to 3 come from indexes 0 to 2, so a list of two rooms fills only places 1
            // and 2.
            for (int i = 0; i < list.size() && i < 3; i++) {
                HnRankPartyOrLiveModel.DBean.ListBean bean = list.get(i);
                // Each lambda captures its own bean, so tapping a place enters that room.
                mPodium.setPlace(i + 1, bean.getRoom_cover(), bean.getRoom_name(), String.valueOf(price(bean)), v -> enterRoom(bean));
            }
            if (list.size() > 3) {
                // The adapter parses party_price of every row, so rows without a number are dropped.
                for (HnRankPartyOrLiveModel.DBean.ListBean bean : list.subList(3, list.size())) {
                    // Keeps only rows whose price is a whole number, optionally negative. "1,200"
                    // or "12.5" is dropped here, even though price would read it as 0.
                    if (bean.getParty_price() != null && bean.getParty_price().matches("-?\\d+")) {
                        rest.add(bean);
                    }
                }
                // Set only when rows exist past the podium. The adapter receives the third room's
                // price as its reference, e.g. 900 when that room's party_price is "900".
                mAdapter.setThreeCoin(price(list.get(2)));
            }
        }
        // Always replaced, so a list of three rooms or fewer clears rows left from an earlier
        // result.
        mAdapter.setList(rest);
        // Empty only when the server list itself is missing or empty, so a result of just three
        // podium rooms still shows content.
        showEmpty(list == null || list.isEmpty());
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mActivity == null || mLoadingLayout == null) {
            return;
        }
        HnToastUtils.showToastShort(msg);
        // On failure, emptiness is judged from the adapter rows alone, so an earlier result that
        // filled only the podium shows the empty state.
        showEmpty(mAdapter.getData().size() < 1);
    }

    private void showEmpty(boolean empty) {
        if (empty) {
            mLoadingLayout.setEmptyText(R.string.now_no_data).setEmptyImage(R.drawable.icon_def_empty);
            setLoadViewState(1, mLoadingLayout);
        } else {
            setLoadViewState(0, mLoadingLayout);
        }
        setNetwork(mLoadingLayout);
    }
}
