/*
 * Shows a paged, pull-to-refresh list of the users online in a room, and lets the viewer invite
 * one of them to a mic seat. onCreateNew reads the room id, room bean and host flag from the
 * intent, creates HnRoomBiz with this activity as its listener, and wires the refresh, reload and
 * item-click handlers. Each fetch goes through getInitData with the shared mPage counter. Results
 * come back through requestSuccess and requestFail, keyed by request name: "RoomOnlineUser" fills
 * mData, and "RoomHostInviteUserMic" shows a tip and then closes the screen.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.wanyou.chat.app.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.adapter.HnRoomUserNoSeatAdapter;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.TtRoomOnlineUserModel;

import java.util.ArrayList;
import java.util.List;

public class HnRoomOnlineUserActivity extends BaseActivity implements BaseRequestStateListener {
    private HnRoomBiz mRoomBiz;
    @BindView(com.hn.library.R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(com.hn.library.R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mLoading)
    HnLoadingLayout mLoadLayout;
    private View mEmptyLayout;
    private HnRoomUserNoSeatAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<TtRoomOnlineUserModel.DBean.OnlineUserBean> mData = new ArrayList<>();
    /**
     * Page is 1-based: load-more raises it before the request, refresh and reload reset it to 1,
     * and a failed load rolls it back.
     */
    private int mPage = 1;
    private String mRoomId;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private boolean isShowHost = false;

    /**
     * This overload sets no "isShowHost" extra, so onCreateNew's default of true applies and the
     * room owner row is shown.
     */
    public static void luncher(Activity activity, String roomId, TtEnterRoomMessageModel.DBean bean, int seat) {
        activity.startActivity(new Intent(activity, HnRoomOnlineUserActivity.class).putExtra("roomId", roomId).putExtra("bean", bean).putExtra("seat", seat));
    }
    public static void luncher(Activity activity, String roomId, TtEnterRoomMessageModel.DBean bean, int seat,boolean isShowHost) {
        activity.startActivity(new Intent(activity, HnRoomOnlineUserActivity.class).putExtra("roomId", roomId).putExtra("bean", bean).putExtra("seat", seat).putExtra("isShowHost",isShowHost));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle("在线用户");
        setShowBack(true);
        mRoomId = getIntent().getStringExtra("roomId");
        mRoomBean = getIntent().getParcelableExtra("bean");
        // The default is true, so the field's own false value only matters before this line runs.
        isShowHost = getIntent().getBooleanExtra("isShowHost",true);
        mRoomBiz = new HnRoomBiz(this);
        mRoomBiz.setListener(this);
        initListener();

    }

    @Override
    public void getInitData() {
        mRoomBiz.getRoomOnlineUser(mRoomId, mPage);

    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request; requestFail lowers it again so a failed
                // page is asked for again on the next pull.
                mPage += 1;
                getInitData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });
        setLoadViewState(4, mLoadLayout);
        mLoadLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                getInitData();
            }
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new HnRoomUserNoSeatAdapter(mData);
        // Inflated against the list's parent for layout params but not attached; showEmptyView
        // attaches it as the adapter's empty view when there is no data.
        mEmptyLayout = LayoutInflater.from(this).inflate(com.bellenor.live.R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout emptyList = (HnLoadingLayout) mEmptyLayout.findViewById(R.id.mLoading);
        emptyList.setEmptyText(HnUiUtils.getString(com.bellenor.live.R.string.now_no_data));
        emptyList.setStatus(1);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against a click that arrives for a row that no longer exists after the
                // list was reloaded.
                if (position >= mData.size()) {
                    return;
                }
                if (view.getId() == com.bellenor.live.R.id.mRlClick) {
                    // A user whose seat flag is "Y" already holds a seat, so only a toast is shown
                    // and no invite is sent.
                    if ("Y".equals(mData.get(position).getRoom_seat_flg())) {
                        HnToastUtils.showCenterToast("Ta已在麦上");
                        return;
                    }
                    // The target seat comes from the launch intent and is -1 when the caller gave
                    // none; the row position is passed along with the request.
                    mRoomBiz.setRoomInviteUserMic(mRoomId, mData.get(position).getUser_id(), getIntent().getIntExtra("seat", -1), position);
                }

            }
        });
    }


    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.activity_room_online_user;
    }

    @Override
    public void requesting() {

        showDoing("", null);
    }

    @Override
    public void requestSuccess(String requestName, String requestId, Object response) {
        // Drops responses that arrive after the screen has started closing.
        if (isFinishing() || mRoomBiz == null) {
            return;
        }
        done();
        if ("RoomOnlineUser".equals(requestName)) {
            refreshFinish();
            setLoadViewState(0, mLoadLayout);
            TtRoomOnlineUserModel model = (TtRoomOnlineUserModel) response;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Page 1 replaces the whole list; when the host row is enabled and the owner is in
                // the room, the owner is tagged with role "owner" and put first.
                if (mPage == 1) {
                    mData.clear();
                    if (isShowHost&&model.getD().getRoom_owner_info() != null && "Y".equals(model.getD().getRoom_owner_info().getUser_on_room_flg())) {
                        model.getD().getRoom_owner_info().setUser_role_flg("owner");
                        mData.add(model.getD().getRoom_owner_info());
                    }

                }
                // Later pages append: with 20 rows already shown, a page 2 of 20 leaves 40 rows.
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                // A response without a list leaves mData as it was and only updates the empty
                // view.
                showEmptyView();

            }
        } else if ("RoomHostInviteUserMic".equals(requestName)) {
            // A successful invite shows a tip and closes the screen once the tip is dismissed,
            // unless the screen is already closing.
            setTipDialog("邀请成功，等待接受", 2, new OnTipDismissListener() {
                @Override
                public void onTipDisMiss() {
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }
            });


        }

    }

    @Override
    public void requestFail(String requestName, int code, String message) {
        // The progress indicator is cleared before the finishing check, so it is hidden even when
        // the rest is skipped.
        done();
        if (isFinishing() || mRoomBiz == null) {
            return;
        }
        if ("RoomOnlineUser".equals(requestName)) {
            // Example: a failed load of page 3 sets mPage back to 2, so the next load-more
            // requests page 3 again; page 1 stays at 1.
            if (mPage > 1) {
                mPage -= 1;
            }
            refreshFinish();
            showEmptyView();
        } else {
            HnToastUtils.showCenterToast(message);
        }
    }

    /**
     * Attaches the empty layout only when there are no rows, and refreshes the loading and network
     * state either way.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(0, mLoadLayout);
        if ((mData == null || mData.size() < 1) && mAdapter != null && mEmptyLayout != null) {
            // A view can have only one parent, so the empty layout is detached from any earlier
            // parent before it is set again.
            if (mEmptyLayout.getParent() != null) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            mAdapter.setEmptyView(mEmptyLayout);
        }
        setNetwork(mLoadLayout);
    }

    /***
     * 刷新结束
     */
    protected void refreshFinish() {
        // Stops the pull-to-refresh animation for both refresh and load-more.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }
}
