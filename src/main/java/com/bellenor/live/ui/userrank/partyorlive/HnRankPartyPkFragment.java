package com.bellenor.live.ui.userrank.partyorlive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnRankPkWeekModel;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.ui.userrank.HnRankPodium;
import com.bellenor.live.ui.userrank.adapter.HnRankPartyPkAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Room PK board of this week: the first three rooms on the podium, the rest in the list.
 * Tapping a room enters it. showQuestionDialog explains how the board is scored.
 */
public class HnRankPartyPkFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    private HnLoadingLayout mLoadingLayout;
    private HnRankPodium mPodium;
    private HnRankPartyPkAdapter2 mAdapter;
    private HnRankBiz mRankBiz;

    public static HnRankPartyPkFragment newInstance() {
        return new HnRankPartyPkFragment();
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
        mLoadingLayout.setOnReloadListener(v -> {
            mLoadingLayout.setStatus(4);
            fetchData();
        });
        mPodium = new HnRankPodium(mRootView);
        mPodium.clear();

        RecyclerView recycler = mRootView.findViewById(R.id.ranksRecycler);
        mAdapter = new HnRankPartyPkAdapter2(new ArrayList<>());
        recycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position < mAdapter.getData().size()) {
                enterRoom(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public void fetchData() {
        mRankBiz.getRankPkWeek("week");
    }

    private void enterRoom(HnRankPkWeekModel.DBean.ListBean bean) {
        if (mActivity == null || bean == null) {
            return;
        }
        HnRoomEnterActivity.luncher(mActivity, bean.getRoom_id(), false, bean.getUser_id(), null);
    }

    /**
     * Shows how the PK board is scored and when it resets.
     */
    public void showQuestionDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.ranks_pk_rule_title)
                .setMessage(R.string.ranks_pk_rule_content)
                .setPositiveButton(R.string.ranks_know, null)
                .show();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        if (mActivity == null || !HnRankBiz.RankPkWeek.equals(tag) || mLoadingLayout == null) {
            return;
        }
        HnRankPkWeekModel model = (HnRankPkWeekModel) object;
        List<HnRankPkWeekModel.DBean.ListBean> list = model.getD() == null ? null : model.getD().getList();
        mPodium.clear();
        List<HnRankPkWeekModel.DBean.ListBean> rest = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size() && i < 3; i++) {
                HnRankPkWeekModel.DBean.ListBean bean = list.get(i);
                mPodium.setPlace(i + 1, bean.getRoom_cover(), bean.getRoom_name(), bean.getScore() + "分", v -> enterRoom(bean));
            }
            if (list.size() > 3) {
                rest.addAll(list.subList(3, list.size()));
            }
        }
        mAdapter.setList(rest);
        showEmpty(list == null || list.isEmpty());
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mActivity == null || mLoadingLayout == null) {
            return;
        }
        HnToastUtils.showToastShort(msg);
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
