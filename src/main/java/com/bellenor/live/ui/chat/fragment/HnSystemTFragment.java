/*
 * Shows a paged, pull-to-refresh list of system messages and opens a screen for each tapped
 * message, chosen by its type string. initView creates an HnMessageBiz with this fragment as its
 * listener, so every request (page loads, organization accept or reject, music leader detail)
 * answers asynchronously through requestSuccess or requestFail, keyed by a protocol string. mPage
 * and mData are shared by the refresh handler, the load-more listener, the reload button and those
 * callbacks: page 1 replaces the list and later pages append to it. Organization invites are
 * answered in place by writing a new status into the item and redrawing only that row.
 */
package com.bellenor.live.ui.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.R;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.HnUrl;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMusicLeaderDetailModel;
import com.seldarel.model.HnSystemMessageModel;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.biz.HnMessageBiz;
import com.bellenor.live.live.LiveRoomStartSetMessageActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.account.activity.HnWithdrawLogActivity;
import com.bellenor.live.ui.chat.adapter.HnSystemMessageAdapter;
import com.bellenor.live.ui.guild.activity.HnGuildMessageActivity;
import com.bellenor.live.ui.mall.activity.HnMyDressUpNewActivity;
import com.bellenor.live.ui.user.activity.HnUploadMineAlbumActivity;
import com.bellenor.live.ui.wall.activity.HnConfessionWallDetailActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with its own HnMessageBiz, so the outcome of each request it starts comes back
 * to the two callbacks below.
 */
public class HnSystemTFragment extends BaseScollFragment implements BaseRequestStateListener {

    @BindView(com.wanyou.chat.app.R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(com.wanyou.chat.app.R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout mLoadLayout;
    private HnSystemMessageAdapter mAdapter;
    private View mEmptyLayout;
    /**
     * The adapter is given this list, and the callbacks change it and then notify the adapter, so
     * it is edited in place and never reassigned.
     */
    private List<HnSystemMessageModel.DBean.ListBean> mData = new ArrayList<>();

    /**
     * Page number sent with the next system-message request: it starts at 1, is reset to 1 on
     * refresh or reload, goes up before a load-more request and comes back down if that request
     * fails.
     */
    private int mPage = 1;

    private HnMessageBiz mMsgBiz;

    /**
     * initView reads the "isSystemNotice" argument through getArguments(), so the fragment needs
     * the Bundle set here before its views are built.
     */
    public static HnSystemTFragment newInstance(boolean isSystemNotice)
    {
        HnSystemTFragment hnSystemFragment = new HnSystemTFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSystemNotice",isSystemNotice);
        hnSystemFragment.setArguments(bundle);
        return hnSystemFragment;
    }

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.fragment_systemo;
    }

    private  boolean mIsSystemNotice=false;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
       // Falls back to false when the key is missing from the arguments.
       mIsSystemNotice=getArguments().getBoolean("isSystemNotice",false);

        // Created before initListener because the handlers registered there all call mMsgBiz.
        mMsgBiz = new HnMessageBiz(mActivity);
        mMsgBiz.setListener(this);
        initListener();
    }

    private void initListener()
    {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // Sets the initial loading state; showEmptyView switches it to state 0 once a page
        // response or page failure arrives.
        setLoadViewState(4, mLoadLayout);
        // Reload always starts again from the first page, so the response replaces rather than
        // appends.
        mLoadLayout.setOnReloadListener(view -> {
            mPage=1;
            fetchData();
        });

        mRecycler.setBackgroundColor(ContextCompat.getColor(mActivity, com.bellenor.live.R.color.main_color));
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new HnSystemMessageAdapter(mData, mActivity);
        mRecycler.setHasFixedSize(true);
        // Inflated with the recycler's parent only to get layout params, without attaching it;
        // showEmptyView hands it to the adapter when there are no rows.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(com.bellenor.live.R.layout.empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoadingLayout = mEmptyLayout.findViewById(com.wanyou.chat.app.R.id.mLoading);
        mLoadingLayout.setEmptyText(HnUiUtils.getString(com.bellenor.live.R.string.now_no_data));
        mLoadingLayout.setStatus(1);
        mRecycler.setAdapter(mAdapter);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        // Load-more triggers when the list scrolls within 6 items of its end, and the listener
        // raises mPage before fetching, so requestSuccess appends the next page.
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions at or beyond mData's size have no message behind them, so the tap is
                // ignored.
                if (position >= mData.size()) {
                    return;
                }
                if (!TextUtils.isEmpty(mData.get(position).getType())) {
                    switch (mData.get(position).getType()) {
                        case "organization_invite":
                            // Only invites whose status is "C" still take an answer; after a
                            // successful accept or reject the row is set to "Y" or "N", so later
                            // taps on it do nothing.
                            if(!"C".equals(mData.get(position).getStatus())){
                                return;
                            }
                            if (view.getId() == com.bellenor.live.R.id.mTvLeft) {
                                // Sending the row position with the request lets the response find
                                // the same row again to update its status.
                                mMsgBiz.rejectOrganization(mData.get(position).getSystem_message_id(), position);
                            } else if (view.getId() == com.bellenor.live.R.id.mTvRight) {
                                mMsgBiz.acceptOrganization(mData.get(position).getSystem_message_id(), position);
                            }
                            break;
                    }
                }
            }
        });
        // Whole-row taps are routed by the message type; an empty or unlisted type does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= mData.size()) {
                return;
            }
            if (!TextUtils.isEmpty(mData.get(position).getType())) {
                switch (mData.get(position).getType()) {
                    case "withdraw_fail":
                    case "withdraw":
                        openActivity(HnWithdrawLogActivity.class);
                        break;
                    case "recharge":
                        openActivity(HnRechargeCoinActivity.class);
                        break;
                    case "music_game":
                        // The reply to this request arrives in requestSuccess under the
                        // "MessageMusicLeaderDetail" protocol.
                        mMsgBiz.getMusicLeaderDetail(mData.get(position).getTarget_url());
                        break;
                    case "general":
                        if (!TextUtils.isEmpty(mData.get(position).getTarget_url())) {
                            HnWebActivity.luncher(mActivity, HnUiUtils.getString(com.bellenor.live.R.string.app_name),
                                    mData.get(position).getTarget_url(), "Other");
                        }
                        break;
                    case "room_number":
                        if (TextUtils.isEmpty(mData.get(position).getTarget_url())) {
                            return;
                        }
                        HnRoomEnterActivity.luncher(mActivity, mData.get(position).getTarget_url(), false, "", "");
                        break;
                    case "certification_anchor":
                        // For this type target_url holds a flag rather than an address: "Y" opens
                        // live-room setup for the user's own room, and any other value opens a web
                        // page whose URL is LIVE_HOST_AUTH followed by the current user id.
                        if("Y".equals(mData.get(position).getTarget_url())){
                            LiveRoomStartSetMessageActivity.luncher(mActivity, HnUserControl.getInstance().getOwnerLiveRoomId(),true);
                        } else {
                            String  url = HnUrl.LIVE_HOST_AUTH + HnUserControl.getInstance().getUserId();
                            HnWebActivity.luncher(mActivity, "主播认证申请", url, "certification");
                        }

                        break;
                    case "love_wall":
                        HnConfessionWallDetailActivity.luncher(mActivity, null, mData.get(position).getTarget_url());
                        break;
                    case "mydress":
                        HnMyDressUpNewActivity.Companion.actionStart(mActivity,false);
                        break;
                    case "image_check":
                        openActivity(HnUploadMineAlbumActivity.class);
                        break;
                    case "apply_for_join_organization":
                       HnGuildMessageActivity.Companion.start(mActivity);
                       break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Loads whichever page mPage names, so callers set mPage before calling this.
     */
    @Override
    public void fetchData() {

        mMsgBiz.getSystemMessage(mPage);
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void requesting()
    {

    }

    @Override
    public View getScrollableView()
    {
        return null;
    }

    @Override
    public void refreshComplete()
    {

    }
    @Override
    public void requestSuccess(String protocol, String msg, Object data)
    {
        // Responses that arrive once the activity is finishing are dropped, so no view is touched.
        if (mMsgBiz!=null&&mActivity!=null&&!mActivity.isFinishing())
        {
            int local = 0;
            if ("MessageSystem".equals(protocol))
            {
                // Stops the pull-to-refresh indicator whether or not the page brought any rows.
                refreshFinish();
                HnSystemMessageModel systemMessageModel = (HnSystemMessageModel)data;
                if (systemMessageModel != null && systemMessageModel.getD() != null && systemMessageModel.getD().getList() != null)
                {
                    // Page 1 replaces the rows: after a pull-to-refresh sets mPage to 1, old rows
                    // are cleared, while a response for page 3 is added after the rows from pages
                    // 1 and 2.
                    if (mPage == 1)
                    {
                        mData.clear();
                    }
                    mData.addAll(systemMessageModel.getD().getList());
                    mAdapter.notifyDataSetChanged();
                    showEmptyView();
                } else {
                    showEmptyView();
                }
                // Runs for every page response, passing 20 as the page size together with mPage
                // and the total row count, to update the adapter's load-more state.
                HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            }
            else if("MessageAcceptOrganization".equals(protocol))
            {
                BaseResponseModel systemMessageModel = (BaseResponseModel)data;
                // msg carries the list position of the handled item
                local = Integer.parseInt(msg);
                // A returned position that no longer fits the list, for example after a refresh
                // shortened it, leaves the rows unchanged.
                if (local >= mData.size())
                {
                    return;
                }
                // "Y" records the acceptance; since the status is no longer "C", the row's buttons
                // stop sending requests.
                mData.get(local).setStatus("Y");
                mAdapter.notifyItemChanged(local);
                HnToastUtils.showToastShort(systemMessageModel.getM());
            }
            else if("MessageRejectOrganization".equals(protocol))
            {
                BaseResponseModel systemMessageModel = (BaseResponseModel)data;
                local = Integer.parseInt(msg);
                if (local >= mData.size())
                {
                    return;
                }
                // "N" records the rejection, with the same effect on the row's buttons.
                mData.get(local).setStatus("N");
                mAdapter.notifyItemChanged(local);
                HnToastUtils.showToastShort(systemMessageModel.getM());
            }
            else if("MessageMusicLeaderDetail".equals(protocol))
            {
                HnMusicLeaderDetailModel systemMessageModel = (HnMusicLeaderDetailModel)data;
                systemMessageModel.getD();

            }
        }
    }

    @Override
    public void requestFail(String protocol, int errorCode, String msg)
    {
        // Uses the same guard as requestSuccess; the toast with the failure message is shown for
        // every protocol, not only page loads.
        if (mMsgBiz!=null&&mActivity!=null&&!mActivity.isFinishing())
        {
            if ("MessageSystem".equals(protocol))
            {
                refreshFinish();
                showEmptyView();
                if (mPage > 1)
                {
                    // A failed load-more steps back a page; the footer offers a tap to retry that same page.
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                else
                {
                    HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
                }
            }
            HnToastUtils.showToastShort(msg);
        }
    }

    /**
     * Puts the loading layout into state 0 and attaches the empty view only while mData has no
     * rows. The view is first removed from any earlier parent because an Android View can have
     * only one parent.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(0, mLoadLayout);
        if ((mData == null || mData.size() < 1) && mAdapter != null && mEmptyLayout != null) {
            if (((ViewGroup) mEmptyLayout.getParent()) != null) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            mAdapter.setEmptyView(mEmptyLayout);

        }
        setNetwork(mLoadLayout);
    }

    /**
     * mRefresh is set to null when the bindings are cleared, so a response arriving later skips
     * the call instead of touching a missing view.
     */
    protected void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }

    }
}
