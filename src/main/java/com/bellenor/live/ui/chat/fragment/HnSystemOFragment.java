/*
 * Shows a paged list of notification items loaded through HnMessageBiz, where pull-to-refresh and
 * reload return to page one and scrolling near the end loads the next page. Every load goes
 * through fetchData, and the results arrive later in requestSuccess or requestFail, which this
 * fragment receives as the biz listener and sorts by tag. mPage and mData are shared between those
 * callbacks and the UI listeners: a page-one response replaces the list, later pages add to it,
 * and a failed later page rolls the counter back. Tapping a row opens a screen chosen by its type
 * string, and the two buttons on a pending organization invite send accept or reject calls whose
 * responses update that row's status.
 */
package com.bellenor.live.ui.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.R;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.model.HnSystemNotifyModel;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.biz.HnMessageBiz;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.account.activity.HnWithdrawLogActivity;
import com.bellenor.live.ui.chat.adapter.HnSystemNoticeAdapter;
import com.bellenor.live.ui.user.activity.HnUploadMineAlbumActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.wall.activity.HnConfessionWallDetailActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知页面
 */
public class HnSystemOFragment extends BaseScollFragment implements BaseRequestStateListener{

    /**
     * Filled by HnSystemOFragment_ViewBinding from the inflated layout; these fields are null
     * before binding and again after unbind.
     */
    @BindView(com.wanyou.chat.app.R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(com.wanyou.chat.app.R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout mLoadLayout;

    private HnSystemNoticeAdapter mAdapter;
    private View mEmptyLayout;
    /**
     * Collects items across pages; it is cleared only when a page-one response succeeds with a
     * list.
     */
    private List<HnSystemNotifyModel.DBean.ListBean> mData = new ArrayList<>();
    private HnMessageBiz mMsgBiz;
    /**
     * Page counter starting at 1; refresh and reload reset it, load-more raises it before the
     * request, and a failed later page lowers it again.
     */
    private int mPage = 1;
    /**
     * Read from the "isSystemNotice" argument in initView, and false when that argument is absent.
     */
    private boolean mIsSystemNotice = false;

    /**
     * Stores the flag in the fragment arguments under the key that initView reads back, so the
     * value survives when the system recreates the fragment.
     */
    public static HnSystemOFragment newInstance(boolean isSystem) {
        HnSystemOFragment fragment = new HnSystemOFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSystemNotice", isSystem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.fragment_systemo;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Expects arguments set through newInstance.
        mIsSystemNotice = getArguments().getBoolean("isSystemNotice", false);

        mMsgBiz = new HnMessageBiz(mActivity);
        // The listener is registered before any fetch can run, because results reach this fragment
        // only through requestSuccess and requestFail.
        mMsgBiz.setListener(this);
        initListener();
    }

    private void initListener() {

        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        setLoadViewState(4, mLoadLayout);
        // Reload from the loading layout starts again at page one, so the response replaces rather
        // than extends the list.
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        mRecycler.setBackgroundColor(ContextCompat.getColor(mActivity, com.bellenor.live.R.color.main_color));
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new HnSystemNoticeAdapter(mData);
        mRecycler.setHasFixedSize(true);

        // Inflated with the recycler's parent only for layout params and not attached;
        // showEmptyView hands it to the adapter later.
        mEmptyLayout = (LayoutInflater.from(mActivity)).inflate(com.bellenor.live.R.layout.empty_data_layout,
                (ViewGroup)mRecycler.getParent(), false);
        HnLoadingLayout emptyLoadLayout = mEmptyLayout.findViewById(com.wanyou.chat.app.R.id.mLoading);
        emptyLoadLayout.setEmptyText(HnUiUtils.getString(com.bellenor.live.R.string.now_no_data));
        emptyLoadLayout.setStatus(1);
        mRecycler.setAdapter(mAdapter);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts when the list scrolls to within six items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before fetching, so fetchData asks for the next page.
            mPage++;
            fetchData();
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Ignores taps at positions past the data, such as a footer row or a tap after the
                // list shrank.
                if (position >= mData.size()) {
                    return;
                }

                if (!TextUtils.isEmpty(mData.get(position).getType())) {
                    switch (mData.get(position).getType()) {

                        case "organization_invite":// 公会邀请
                            // Only an invite whose status is "C" reacts to its buttons; the
                            // responses set "Y" or "N", so later taps on that row do nothing.
                            if (!"C".equals(mData.get(position).getStatus())) {
                                return;
                            }
                            if (view.getId() == com.bellenor.live.R.id.mTvLeft) {
                                // 拒绝
                                mMsgBiz.rejectOrganization(mData.get(position).getSystem_message_id(),
                                        position);
                            } else if (view.getId() == com.bellenor.live.R.id.mTvRight) {
                                // 同意
                                mMsgBiz.acceptOrganization(mData.get(position).getSystem_message_id(),
                                        position);
                            }
                            break;
                    }
                }
            }
        });

        // Whole-row taps are routed by type; an empty or unlisted type does nothing, and
        // "withdraw_fail" falls through to the same screen as "withdraw".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (position >= mData.size()) {
                return;
            }

            if (!TextUtils.isEmpty(mData.get(position).getType())) {
                switch (mData.get(position).getType()) {
                    case "withdraw_fail":
                    case "withdraw": // 提现
                        openActivity(HnWithdrawLogActivity.class);
                        break;
                    case "recharge": // 充值
                        openActivity(HnRechargeCoinActivity.class);
                        break;
                    case "image_check": // 图片审核
                        openActivity(HnUploadMineAlbumActivity.class);
                        break;
                    case "organization_invite":// 公会邀请
                        HnUserHomeActivity.luncher(mActivity, mData.get(position).getTarget_id());
                        break;
                    case "general": // 普通
                        // A general notice without a target URL does nothing when tapped.
                        if (!TextUtils.isEmpty(mData.get(position).getTarget_url())) {
                            HnWebActivity.luncher(mActivity, HnUiUtils.getString(com.bellenor.live.R.string.app_name),
                                    mData.get(position).getTarget_url(), "Other");
                        }
                        break;
                    case "love_wall": // 示爱墙
                        HnConfessionWallDetailActivity.luncher(mActivity, null,
                                mData.get(position).getTarget_url());
                        break;
                }
            }
        });
    }

    @Override
    public void fetchData() {
        // Requests whatever page the caller left in mPage.
        mMsgBiz.getSystemNotify(mPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String message, Object obj) {
        // A response can arrive while the activity is finishing; it is dropped so no views are
        // touched.
        if (mMsgBiz == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if ("MessageSystem".equals(tag)) {
            refreshFinish();
            HnSystemNotifyModel sModel = (HnSystemNotifyModel)obj;
            // A missing body or list is handled like an empty page: mData is left as it was and
            // only the empty and load-more state are updated.
            if (sModel == null || sModel.getD() == null || sModel.getD().getList() == null) {
                showEmptyView();
            } else {
                // Page one replaces the list, so a refresh does not repeat items; later pages are
                // added to the end.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(sModel.getD().getList());
                mAdapter.notifyDataSetChanged();
                showEmptyView();
            }
            // Updates the adapter's load-more state from the current page and item count after
            // every list response, including one with no list.
            HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        } else if ("MessageAcceptOrganization".equals(tag)) {// 接受公会邀请
            if (TextUtils.isEmpty(message)) {
                return;
            }
            // The message carries the position sent with acceptOrganization; a non-numeric message
            // would make parseInt throw NumberFormatException.
            int position = Integer.parseInt(message);
            // A refresh may have replaced the list since the request was sent, so a position
            // outside the list is ignored.
            if (position >= mData.size()) {
                return;
            }
            mData.get(position).setStatus("Y");
            mAdapter.notifyItemChanged(position);
            HnToastUtils.showToastShort("\u60a8\u5df2\u63a5\u53d7\u8be5\u516c\u4f1a\u9080\u8bf7");
        } else if ("MessageRejectOrganization".equals(tag)) {// 拒绝公会邀请
            if (TextUtils.isEmpty(message)) {
                return;
            }
            int position = Integer.parseInt(message);
            if (position >= mData.size()) {
                return;
            }
            mData.get(position).setStatus("N");
            mAdapter.notifyItemChanged(position);
            HnToastUtils.showToastShort("\u60a8\u5df2\u62d2\u7edd\u8be5\u516c\u4f1a\u9080\u8bf7");
        }
    }

    @Override
    public void requestFail(String tag, int statusCode, String errorMsg) {
        if (mMsgBiz == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if ("MessageSystem".equals(tag)) {
            refreshFinish();
            showEmptyView();
            // A failed later page undoes the increment, so the next load-more asks for the same
            // page again; a failed first page keeps the existing rows and only updates load-more
            // state.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            } else {
                HnUiUtils.setRefreshMode(mAdapter, mPage,
                        20, mData.size());
            }
        }
        // Shows the error text for every tag, not just list loads, unless the early return above
        // was taken.
        HnToastUtils.showToastShort(errorMsg);
    }


    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * Runs after every list response; when no items remain it gives the prepared empty view to the
     * adapter, then passes the loading layout to setNetwork.
     */
    public synchronized void showEmptyView() {

        setLoadViewState(0, mLoadLayout);
        if (mData == null || mData.size() < 1) {
            if (mAdapter != null && mEmptyLayout != null) {
                // A view can have only one parent, so the empty view is detached first so it can
                // be set again on a later empty response.
                if (mEmptyLayout.getParent() != null) {
                    ((ViewGroup)mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }

        }
        setNetwork(mLoadLayout);
    }

    protected void refreshFinish() {
        // The null check covers a refresh callback that arrives after unbind cleared the view
        // fields.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }
}
