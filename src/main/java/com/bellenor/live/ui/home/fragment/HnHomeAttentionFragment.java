/*
 * Each request posts to the follow endpoint, flattens the two room groups of the reply into
 * String[] rows and hands them to RoomAdapter, while HnLoadingLayout shows loading, empty, error
 * or success. fetchData is the first load and sets the loading state. The reload button and
 * pageResume call loadRooms directly without that state, so a refresh keeps the old rows visible
 * until the reply replaces them. Rows are indexed arrays, and index 0 is the room id the click
 * handler uses.
 */
package com.bellenor.live.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnHomeFollowModel;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注: rooms of the users I follow (POST /live/room/followRoom, HnHomeFollowModel). Live rooms
 * of followed users come first, then followed party rooms. Tapping a row enters the room. The
 * list is loaded again when the page comes back.
 */
public class HnHomeAttentionFragment extends HnViewPagerBaseFragment {

    private static final String KEY_FROM = "from";

    private HnLoadingLayout mLoadingLayout;
    private RoomAdapter mAdapter;

    public static HnHomeAttentionFragment newInstance(String from) {
        HnHomeAttentionFragment fragment = new HnHomeAttentionFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msgpage_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingLayout = mRootView.findViewById(R.id.msgpageLoading);
        mLoadingLayout.setEmptyText(R.string.msgpage_no_attention);
        // Reloading from the error or empty view calls loadRooms without switching to Loading
        // first.
        mLoadingLayout.setOnReloadListener(v -> loadRooms());
        RecyclerView recycler = mRootView.findViewById(R.id.msgpageRecycler);
        recycler.setLayoutManager(new HnLinearLayoutManager(getContext()));
        mAdapter = new RoomAdapter();
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is checked against the current data because the list can be replaced
            // between the tap and its handling.
            if (mActivity != null && position < mAdapter.getData().size()) {
                // Element 0 of the row is the room_id; the remaining arguments are passed as they
                // stand.
                HnRoomEnterActivity.luncher(mActivity, mAdapter.getData().get(position)[0], false, "", "");
            }
        });
    }

    @Override
    public void fetchData() {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        loadRooms();
    }

    private void loadRooms() {
        OkGo.<HnHomeFollowModel>post(NetConstant.setHttpUrl("/live/room/followRoom"))
                .isMultipart(true)
                .execute(new JsonCallback<HnHomeFollowModel>(HnHomeFollowModel.class) {
                    @Override
                    public void onRequestSuccess(HnHomeFollowModel model, String msg) {
                        // Returns without touching any views when initView has not yet set the
                        // loading layout.
                        if (mLoadingLayout == null) {
                            return;
                        }
                        // Rows are rebuilt from scratch on every reply. For example, 2 followed
                        // live rooms and 3 followed party rooms give 5 rows, with the live ones at
                        // indices 0 and 1.
                        List<String[]> rows = new ArrayList<>();
                        HnHomeFollowModel.DBean d = model.getD();
                        if (d != null && d.getLive_follow_user_room() != null) {
                            for (HnHomeFollowModel.DBean.LiveFollowUserRoomBean r : d.getLive_follow_user_room()) {
                                // Live-room rows use the host's avatar as the image and "nickname
                                // · category" as the subtitle.
                                rows.add(new String[]{r.getRoom_id(), r.getUser_avatar(), r.getRoom_name(),
                                        r.getUser_nickname() + " · " + r.getCategory_name()});
                            }
                        }
                        if (d != null && d.getFollow_room() != null) {
                            for (HnHomeFollowModel.DBean.FollowRoomBean r : d.getFollow_room()) {
                                // Party-room rows use the room cover as the image and "category ·
                                // 在线 count" as the subtitle.
                                rows.add(new String[]{r.getRoom_id(), r.getRoom_cover(), r.getRoom_name(),
                                        r.getCategory_name() + " · 在线 " + r.getRoom_online_count()});
                            }
                        }
                        mAdapter.setList(rows);
                        // The status is Empty when both groups are missing or empty, and Success
                        // otherwise.
                        mLoadingLayout.setStatus(rows.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // The error state is shown only when nothing is listed; a failed refresh
                        // keeps the existing rows and status.
                        if (mLoadingLayout != null && mAdapter.getData().isEmpty()) {
                            mLoadingLayout.setStatus(HnLoadingLayout.Error);
                        }
                    }
                });
    }

    public void pageResume() {
        // Reloads only once isDataInitiated is set; otherwise the first load is left to fetchData.
        if (isDataInitiated) {
            loadRooms();
        }
    }

    public void pagePause() {
    }

    /** Rows are {room_id, image, title, subtitle}. */
    private static class RoomAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
        RoomAdapter() {
            super(R.layout.item_msgpage_row);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String[] item) {
            // Columns 1 to 3 of the row map to the image, the title and the subtitle.
            FrescoExtKt.setControllerDefUrl(helper.getView(R.id.msgpageRowImage), item[1]);
            helper.setText(R.id.msgpageRowTitle, item[2]);
            helper.setText(R.id.msgpageRowSub, item[3]);
        }
    }
}
