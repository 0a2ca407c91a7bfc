/*
 * Loads pages of 20 players from /technician/skill/userList for the skill id in the arguments plus
 * the current filter, and shows each with a voice button. loadPage is the single entry point:
 * fetchData, pull-to-refresh and updateData ask for page 1, which replaces the list, while
 * load-more asks for mPage + 1, which appends. mPlayingPos links toggleVoice, stopPlayingVoice and
 * the adapter, and every change to it is followed by a full redraw so each row's voice mark
 * matches the playback. Every reply, success or failure, ends the host's refresh spinner.
 */
package com.bellenor.live.ui.skill.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.ui.home.fragment.HnHomeSkillFragment;
import com.calnotix.chatui.util.MediaManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnSkillUserListModel;

/**
 * 陪玩 -> one skill's players ("-1" = 热门, all skills), filtered by gender, level and online state.
 * A player's voice intro plays on tapping its voice button; only one plays at a time.
 */
public class HnSkillChildFragment extends BaseScollFragment {

    private static final String ARG_SKILL_ID = "skillId";

    private RecyclerView mRecycler;
    private SkillUserAdapter mAdapter;
    /**
     * These filter values are sent as gender, level and online_flg; the defaults apply until
     * updateData replaces them.
     */
    private String mSex = "all";
    private String mLv = "0";
    private String mOther = "all";
    /**
     * Last page loaded; it moves only when a reply succeeds, so a failed load-more asks for the
     * same next page again.
     */
    private int mPage = 1;
    /** Position of the player whose voice is playing, or -1. */
    private int mPlayingPos = -1;

    public static HnSkillChildFragment newInstance(String skillId) {
        HnSkillChildFragment fragment = new HnSkillChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SKILL_ID, skillId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_fragment_community_child;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecycler = mRootView.findViewById(R.id.mHpRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SkillUserAdapter();
        // Only the voice view is registered for child clicks; a tap elsewhere in the row opens
        // that player's home page through the item listener.
        mAdapter.addChildClickViewIds(R.id.mHpTvVoice);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                HnUserHomeActivity.luncher(getContext(), mAdapter.getItem(position).getUser_id()));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> toggleVoice(position));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(mPage + 1));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void fetchData() {
        loadPage(1);
    }

    @Override
    public View getScrollableView() {
        // The list is the view handed over when the host asks this page for its scrollable
        // content.
        return mRecycler;
    }

    @Override
    public void pullToRefresh() {
        loadPage(1);
    }

    /** Ends the pull-down spinner of the home skill page that hosts this list. */
    @Override
    public void refreshComplete() {
        if (getParentFragment() instanceof HnHomeSkillFragment) {
            ((HnHomeSkillFragment) getParentFragment()).refreshComplete();
        }
    }

    /** Applies a new filter and reloads from the first page. */
    public void updateData(String sex, String lv, String other) {
        mSex = sex;
        mLv = lv;
        mOther = other;
        // The playing position refers to the old rows, so playback stops before the reload
        // replaces them.
        stopPlayingVoice();
        loadPage(1);
    }

    public void stopPlayingVoice() {
        // Does nothing when nothing is playing. Otherwise it stops the MediaManager playback,
        // clears the position and redraws, so the row shows ▶ again.
        if (mPlayingPos >= 0) {
            MediaManager.pause();
            MediaManager.release();
            mPlayingPos = -1;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void toggleVoice(int position) {
        // Read before stopPlayingVoice resets mPlayingPos. Tapping row 3 while row 3 plays stops
        // it and returns; tapping row 5 while row 3 plays stops row 3 and starts row 5.
        boolean wasPlaying = mPlayingPos == position;
        stopPlayingVoice();
        String url = mAdapter.getItem(position).getTechnician_voice_intro();
        // A row with no voice url only stops whatever was playing.
        if (wasPlaying || TextUtils.isEmpty(url)) {
            return;
        }
        mPlayingPos = position;
        mAdapter.notifyDataSetChanged();
        // When playback ends on its own, the position is cleared and the rows are redrawn, so the
        // ■ mark turns back into ▶.
        MediaManager.playSound(url, mp -> {
            mPlayingPos = -1;
            mAdapter.notifyDataSetChanged();
        });
    }

    private void loadPage(final int page) {
        // Missing arguments or a missing key fall back to "-1".
        String skillId = getArguments() == null ? "-1" : getArguments().getString(ARG_SKILL_ID, "-1");
        OkGo.<HnSkillUserListModel>post(NetConstant.setHttpUrl("/technician/skill/userList"))
                .params("skill_id", skillId)
                .params("gender", mSex)
                .params("level", mLv)
                .params("online_flg", mOther)
                .params("page", page)
                .params("pagesize", 20)
                .execute(new JsonCallback<HnSkillUserListModel>() {
                    @Override
                    public void onRequestSuccess(HnSkillUserListModel model, String msg) {
                        // Called first, so the spinner stops even when the reply carries no data.
                        refreshComplete();
                        if (mAdapter == null || model == null || model.getD() == null) {
                            return;
                        }
                        // The page number is recorded only once data has arrived; page 1 replaces
                        // the rows and later pages append to them.
                        mPage = page;
                        if (page == 1) {
                            mAdapter.setList(model.getD().getList());
                        } else {
                            mAdapter.addData(model.getD().getList());
                        }
                        // Loading more stops for good when a page comes back empty or next_page is
                        // "0"; otherwise the footer is ready for the next request.
                        if (model.getD().getList().isEmpty() || "0".equals(model.getD().getNext_page())) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // Stops the spinner and marks the footer as failed so loading more can be
                        // retried; the server message is shown as a toast.
                        refreshComplete();
                        if (mAdapter != null) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    private class SkillUserAdapter extends BaseQuickAdapter<HnSkillUserListModel.DBean.ListBean, BaseViewHolder>
            implements LoadMoreModule {

        SkillUserAdapter() {
            super(R.layout.homepages_item_skill_user);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HnSkillUserListModel.DBean.ListBean item) {
            FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mHpIvAvatar), item.getUser_avatar());
            holder.setText(R.id.mHpTvName, item.getUser_nickname());
            holder.setText(R.id.mHpTvSkill, item.getSkill_name());
            // The price reads coin, then unit; for example, coin 50 and unit 小时 give 50/小时.
            holder.setText(R.id.mHpTvPrice, item.getTechnician_coin() + "/" + item.getSkill_single_unit());
            boolean hasVoice = !TextUtils.isEmpty(item.getTechnician_voice_intro());
            // The voice button is gone for players without an intro url, so toggleVoice is reached
            // only from rows that have one.
            holder.setGone(R.id.mHpTvVoice, !hasVoice);
            // Compares the row's layout position with mPlayingPos. The playing row shows ■ and the
            // others ▶, each followed by the duration, for example ▶ 12″.
            boolean playing = holder.getLayoutPosition() == mPlayingPos;
            holder.setText(R.id.mHpTvVoice, (playing ? "■ " : "▶ ") + item.getTechnician_voice_duration() + "″");
        }
    }
}
