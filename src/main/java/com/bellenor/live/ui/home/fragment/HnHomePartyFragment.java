/*
 * Shows a party home page made of a paged, pull-to-refresh room list, a three-column grid of
 * recommended rooms, a carousel banner, a preview of the newest public chat message, and
 * quick-entry buttons. initView creates an HnHomeBiz that reports back to this fragment and then
 * wires every view. fetchData requests the chat history, the room list for the current mPage and
 * the banner. The room-list and chat responses come back through requestSuccess or requestFail,
 * which pick a branch by request identification. mPage is shared by the refresh handler, the
 * load-more listener and both callbacks: a value of 1 replaces the list, and any higher value
 * appends to it.
 */
package com.bellenor.live.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.group.HnLinearLayout;
import com.hn.library.view.image.HnImageView;
import com.seldarel.model.HnBannerModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.bellenor.live.R;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.track.HnTrackingConstant;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.banner.DaDaBannerAdapter;
import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.chat.model.HnPublicChatHistoryModel;
import com.bellenor.live.ui.chat.model.HnQuickRoomModel;
import com.bellenor.live.ui.home.activity.HnLiveRoomListActivity;
import com.bellenor.live.ui.home.activity.HnSkillGoldActivity;
import com.bellenor.live.ui.home.adapter.HnHomeCateRoomAdapter;
import com.bellenor.live.ui.home.adapter.HnHomePartyRecommendAdapter;
import com.bellenor.live.ui.invite.activity.HnInviteActivity;
import com.bellenor.live.ui.main.HnHomeNewPartyFragment;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HnHomePartyFragment extends BaseScollFragment implements BaseRequestStateListener {

    @BindView(R.id.ivQuickHot)
    HnImageView ivQuickHot;

    @BindView(R.id.ivQuickFriend)
    HnImageView ivQuickFriend;

    @BindView(R.id.ivQuickSkill)
    HnImageView ivQuickSkill;
    @BindView(R.id.loading_layout)
    HnLoadingLayout loading_layout;
    /**
     * Main room list adapter; it receives rooms from the HomeRoomList response after recommended
     * rooms are stripped out.
     */
    private HnHomeCateRoomAdapter mAdapter;
    private HnHomeBiz mHomeBiz;
    @BindView(R.id.recommendRoot)
    RelativeLayout recommendRoot;
    @BindView(R.id.mBanner)
    MZBannerView mBanner;
    @BindView(R.id.bannerLayout)
    HnLinearLayout bannerLayout;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;

    private HnHomePartyRecommendAdapter mRecommendAdapter;
    /**
     * Carousel entries for the banner; the page click listener indexes into this list, so
     * onSuccess refills it in place instead of replacing it.
     */
    private List<HnBannerModel.DBean.CarouselBean> mBannerData = new ArrayList<>();

    @BindView(R.id.publicChat)
    LinearLayout publicChat;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.userHeader)
    FrescoImageView userHeader;

    @BindView(R.id.mTvPublicChat)
    TextView mTvPublicChat;

    /**
     * Room list page number; refresh resets it to 1, load-more increments it before requesting,
     * and a failed load-more decrements it again.
     */
    private int mPage = 1;

    /**
     * Shared empty-state view handed to mAdapter whenever the list has no data items.
     */
    private View mEmptyLayout;

    @BindView(com.wanyou.chat.app.R.id.recyclerview)
    HnMeaRecyclerView mRecycler;

    @BindView(com.wanyou.chat.app.R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The biz object gets this fragment as its listener before any request is sent, so every
        // response reaches requestSuccess or requestFail.
        mHomeBiz = new HnHomeBiz(mActivity);
        mHomeBiz.setListener(this);
        initAdapter();
    }

    private void initAdapter() {
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes requestSuccess replace the list rather than append to
                // it.
                mPage = 1;
                fetchData();
            }
        });
        // Starts in the same loading state that requesting() sets; showEmptyView later switches it
        // to state 0 once a room list arrives.
        setLoadViewState(4, loading_layout);

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new HnLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new HnHomeCateRoomAdapter(new ArrayList<>());
        // Inflated against the recycler's parent only for layout params and not attached;
        // showEmptyView detaches it from any parent before giving it to the adapter.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = mEmptyLayout.findViewById(com.wanyou.chat.app.R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText(HnUiUtils.getString(R.string.now_no_data));
        // Status 1 is set on the inner loading layout so the empty image and text configured just
        // above are what it displays.
        mLoading.setStatus(1);
        mRecycler.setAdapter(mAdapter);
        // With a preload number of 6, load-more fires when the list is scrolled to within six
        // items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is bumped before fetchData so the request asks for the next page;
            // requestFail rolls this back if the request fails.
            mPage++;
            fetchData();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getDefItemCount counts only data items, so positions at or past it belong to extra
            // views such as the load-more footer and are ignored.
            if (position >= mAdapter.getDefItemCount()) return;
            // Room auth flag "Y" becomes true; any other value, including null, becomes false.
            HnRoomEnterActivity.actionStart(mActivity, HnTrackingConstant.Companion.getENTER_ROOM_PARTY_LIST(), mAdapter.getItem(position).getRoom_id(), "Y".equals(mAdapter.getItem(position).getRoom_auth_flg()), mAdapter.getItem(position).getRoom_user_id(), null);
        });
        mAdapter.setOnRvClickListener(new HnHomeCateRoomAdapter.OnRvClickListener() {
            @Override
            public void onClick(int position) {
                // Unlike the item click path, this one also rejects negative positions before
                // reading the item.
                if (position >= mAdapter.getDefItemCount() || position < 0) return;
                HnRoomEnterActivity.actionStart(mActivity, HnTrackingConstant.Companion.getENTER_ROOM_PARTY_LIST(), mAdapter.getItem(position).getRoom_id(), "Y".equals(mAdapter.getItem(position).getRoom_auth_flg()), mAdapter.getItem(position).getRoom_user_id(), null);
            }
        });

        // Both adapters get the parent's tag background map; when the fragment is not hosted by
        // HnHomeNewPartyFragment each gets a new empty map.
        mAdapter.setTabBgMap(getTabBgMap());

        mRecommendAdapter = new HnHomePartyRecommendAdapter(getTabBgMap());
        // Three-column grid with scrolling turned off in both directions.
        rvRecommend.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止纵向滚动
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;//禁止横向滚动
            }
        });

        ivQuickHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the request; the QuickRoom branch of requestSuccess enters the room
                // that the server returns.
                mHomeBiz.getQuickRoom("hot");
            }
        });

        ivQuickFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnLiveRoomListActivity.launch(mActivity, "-1");//快捷大厅
            }
        });

        ivQuickSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users with a skill open the gold page; other users switch the parent to tab type
                // 1, and nothing happens if there is no such parent.
                if (HnUserControl.getInstance().haveSkill()) {
                    HnSkillGoldActivity.launch(mActivity, 3);//跳转我撩金币页面
                } else if (getParentFragment() instanceof HnHomeNewPartyFragment) {
                    ((HnHomeNewPartyFragment) getParentFragment()).selectedTabByType(1);
                }
            }
        });

        publicChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnChatPublicAndRichActivity.actionStart(mActivity, 0, "-1");
            }
        });

        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Guards against a click index outside the current recommend data before reading
                // the room.
                if (mRecommendAdapter != null && i < mRecommendAdapter.getData().size()) {
                    if (mActivity != null) {
                        HnRoomEnterActivity.actionStart(mActivity, HnTrackingConstant.Companion.getENTER_ROOM_PARTY_LIST(), mRecommendAdapter.getData().get(i).getRoom_id(), "Y".equals(mRecommendAdapter.getData().get(i).getRoom_auth_flg()), mRecommendAdapter.getData().get(i).getRoom_user_id(), null);
                    }
                }
            }
        });

        rvRecommend.setAdapter(mRecommendAdapter);

        // initBanner also requests banner data, so the banner is fetched once during setup and
        // again on every fetchData.
        initBanner();
    }

    @Override
    public void requesting() {
        // Called when a biz request starts; shows the loading state again.
        setLoadViewState(4, loading_layout);
    }

    /**
     * Returns the parent's map when the parent is an HnHomeNewPartyFragment, otherwise a new empty
     * map each time.
     */
    private Map<String, String> getTabBgMap() {
        if (getParentFragment() != null && getParentFragment() instanceof HnHomeNewPartyFragment) {
            return ((HnHomeNewPartyFragment) getParentFragment()).getTagBgMap();
        }
        return new HashMap<>();
    }

    @Override
    public void requestSuccess(String requestIdentification, String interfaceName, Object object) {
        // Responses that arrive after the fragment lost its activity, or before the biz exists,
        // are dropped without touching views.
        if (null == mActivity) return;
        if (null == getActivity()) return;
        if (null == mHomeBiz) return;
        // Runs for every response type, so the pull indicator also stops when the only thing that
        // returned was the chat history or a quick room.
        refreshFinish();
        if (mHomeBiz.PublicChatHistory.equals(requestIdentification)) {
            HnPublicChatHistoryModel response = (HnPublicChatHistoryModel) object;
            if (response != null && response.getD() != null && response.getD().getList() != null
                    && !response.getD().getList().isEmpty()) {

                // Only the first entry of the history list is previewed.
                HnPublicChatHistoryModel.DBean.ListBean model = response.getD().getList().get(0);
                if (model == null) return;
                FrescoExtKt.setControllerDefUrl(userHeader, model.getUser_avatar());
                String name = model.getUser_nickname();
                if (!TextUtils.isEmpty(name)) {
                    // Names longer than six characters are cut and marked, for example "abcdefgh"
                    // becomes "abcdef..."; names of six or fewer characters are kept as they are.
                    name = name.length() > 6 ? name.substring(0, 6) + "..." : name;
                } else {
                    name = "";
                }
                userName.setText(name);
                mTvPublicChat.setText(model.getPublic_chat_content());
            }
        } else if (mHomeBiz.QuickRoom.equals(requestIdentification)) {
            HnQuickRoomModel response = (HnQuickRoomModel) object;
            if (response != null && response.getD() != null) {
                // A quick room is entered with the auth flag fixed to false and the recommend-home
                // tracking source.
                HnRoomEnterActivity.actionStart(mActivity, HnTrackingConstant.Companion.getENTER_ROOM_HOME_RECOMMOND(), response.getD().getRoom_id(), false, response.getD().getRoom_user_id(), null);
            }
        } else if (mHomeBiz.HomeRoomList.equals(requestIdentification)) {
            // Counts how many main-list rooms were removed as duplicates of recommended rooms; the
            // paging decision below uses it.
            int index = 0;
            HnHomeCateRoomModel response = (HnHomeCateRoomModel) object;
            List<HnHomeCateRoomModel.DBean.ListBean> list = null;

            if (response != null && response.getD() != null) {
                HnHomeCateRoomModel.DBean mD = response.getD();
                list = mD.getList();
                List<HnHomeCateRoomModel.DBean.ListBean> RecomendList = mD.getRecommend_list();
                if (list != null && !list.isEmpty()) {
                    if (RecomendList != null && !RecomendList.isEmpty()) {
                        // 从列表中去掉已在推荐里出现的房间
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (index >= RecomendList.size()) {
                                break;
                            }
                            HnHomeCateRoomModel.DBean.ListBean model = list.get(i);
                            for (int j = 0; j < RecomendList.size(); j++) {
                                HnHomeCateRoomModel.DBean.ListBean model1 = RecomendList.get(j);
                                // Rooms are matched by room_id; list entries that are null or have
                                // an empty id are never removed.
                                if (model != null && !TextUtils.isEmpty(model.getRoom_id())
                                        && model1 != null && model.getRoom_id().equals(model1.getRoom_id())) {
                                    list.remove(i);
                                    index++;
                                }
                            }
                        }
                    }

                    // Page 1 replaces the adapter contents and later pages append the filtered
                    // list.
                    if (mPage == 1) {
                        mAdapter.setList(list);
                    } else {
                        mAdapter.addData(list);
                    }

                } else {
                    if (mPage == 1) {
                        // An empty first page clears the list, while an empty later page leaves
                        // the rooms already loaded.
                        mAdapter.setList(null);
                    }
                }
                // The recommend grid changes only when recommend_list is present: a non-empty list
                // shows it, an empty list hides it, and null leaves the previous grid untouched.
                if (RecomendList != null) {
                    if (RecomendList != null && !RecomendList.isEmpty()) {
                        recommendRoot.setVisibility(View.VISIBLE);
                        mRecommendAdapter.setList(RecomendList);
                    } else {
                        recommendRoot.setVisibility(View.GONE);
                        mRecommendAdapter.setList(null);
                    }
                }
            } else {
                if (mPage == 1) {
                    mAdapter.setList(null);
                }
            }
            // Switches the loading state off and attaches the empty view if no rooms ended up in
            // the adapter.
            showEmptyView();
            // Paging ends when more than four duplicates were removed, when the list is null, or
            // when fewer than six rooms remain. For example, index 5 gives 20 − 5 = 15, which is
            // below 16, so paging ends; index 4 gives 16, so paging continues if at least six
            // rooms are left.
            if (20 - index < 16 || list == null || list.size() < 6) {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            refreshFinish();
        }
    }

    @Override
    public void requestFail(String requestIdentification, int failCode, String message) {
        if (null == mActivity) return;
        if (null == getActivity()) return;
        // Only room list failures are handled here; failures of the other requests are not acted
        // on.
        if (mHomeBiz.HomeRoomList.equals(requestIdentification)) {
            // Hides the recommend section only if no recommended rooms have been shown yet, so
            // earlier data survives a failed refresh.
            if (mRecommendAdapter.getData().isEmpty()) {
                recommendRoot.setVisibility(View.GONE);
            }
            HnToastUtils.showBottomToast(message);
            // A failed load-more restores the previous page number, so the next attempt asks for
            // the same page again, and marks the footer as failed. A failed first page only shows
            // the toast.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
            refreshFinish();
        }
    }

    @Override
    public void fetchData() {
        // Chat history, room list and banner are requested together; the quick-skill icon is also
        // refreshed.
        mHomeBiz.getPublicChatHistory(false);
        mHomeBiz.getRoomListData("hot", "-1", mPage, true);
        getBannerData();
        setmRefresh();
    }

    private void refreshAll() {
        // Re-requests only the room list for the current page, without the chat history or the
        // banner.
        mHomeBiz.getRoomListData("hot", "-1", mPage, true);
    }

    private void initBanner() {
        Log.e("---ssssbanner", "" + mBannerData.size());
        mBanner.setIndicatorVisible(true);
        mBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.icon_banner_select);
        mBanner.setBannerPageClickListener((view, position) -> {
            // Ignores clicks whose position falls outside the current carousel data.
            if (position >= 0 && position <= mBannerData.size() - 1) {
                if (null == mActivity) return;

                if (mBannerData.get(position) == null) return;
                // Placeholder entries marked NO_IMAGE do nothing when clicked.
                if (ConvenientBanner.NO_IMAGE.equals(mBannerData.get(position).getCarousel_url())) {
                    return;
                }

                // Dispatch is by target type. For "room" the href is used as the room id, with
                // owner id "0". For "profile" the href is used as the user id. Any other type
                // opens the href in a web page and passes along the carousel id and share flag.
                if ("inviteFriend".equals(mBannerData.get(position).getCarousel_target_type())) {
                    HnInviteActivity.actionStart(mActivity);
                } else if ("recharge".equals(mBannerData.get(position).getCarousel_target_type())) {
                    mActivity.openActivity(HnRechargeCoinActivity.class);
                } else if ("todaySignIn".equals(mBannerData.get(position).getCarousel_target_type())) {
                    mActivity.openActivity(HnMineSignAndTaskActivity.class);
                } else if ("room".equals(mBannerData.get(position).getCarousel_target_type())) {
                    if (!TextUtils.isEmpty(mBannerData.get(position).getCarousel_href())) {
                        HnRoomEnterActivity.actionStart(mActivity, HnTrackingConstant.Companion.getENTER_ROOM_BANNER(), mBannerData.get(position).getCarousel_href(), false, "0", null);
                    }
                } else if ("profile".equals(mBannerData.get(position).getCarousel_target_type())) {
                    if (!TextUtils.isEmpty(mBannerData.get(position).getCarousel_href())) {
                        HnUserHomeActivity.luncher(mActivity, mBannerData.get(position).getCarousel_href());
                    }
                } else {
                    if (!TextUtils.isEmpty(mBannerData.get(position).getCarousel_href())) {
                        HnWebActivity.luncher(mActivity, HnUiUtils.getString(R.string.app_name), mBannerData.get(position).getCarousel_href(), "carousel", mBannerData.get(position).getCarousel_id(), mBannerData.get(position).getShare_flg());
                    }
                }
            }
        });
        getBannerData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skill status may change while the user is on other screens, so the quick-skill icon is
        // updated on every resume.
        setmRefresh();
    }

    /**
     * Only swaps the quick-skill icon according to haveSkill; the null check covers calls made
     * before the views are bound.
     */
    private void setmRefresh() {
        if (ivQuickSkill != null) {
            if (HnUserControl.getInstance().haveSkill()) {
                ivQuickSkill.setImageResource(R.drawable.icon_quick_roomenter4);
            } else {
                ivQuickSkill.setImageResource(R.drawable.icon_quick_roomenter3);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel is paused whenever the fragment pauses.
        stopBanner();
    }

    public void startBanner() {
        // Autoplay starts only when there is at least one carousel entry.
        if (mBanner != null && mBannerData.size() > 0) {
            mBanner.start();
        }
    }

    public void stopBanner() {
        if (null != mBanner) {
            mBanner.pause();
        }
    }

    /**
     * 获取Banner数据
     */
    private void getBannerData() {
        // Requests the "party" banner set. On success the layout is shown and the data replaced in
        // place; on error autoplay stops, the layout is hidden and the message is toasted.
        HnUserControl.getInstance().getBanner("party", new HnUserControl.OnBannerListener() {
            @Override
            public void onSuccess(List<HnBannerModel.DBean.CarouselBean> carousel) {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                mBannerData.clear();
                mBannerData.addAll(carousel);
                if (null != mBanner) {
                    // Hands the refreshed list to the banner with a factory that creates a
                    // DaDaBannerAdapter for each page.
                    mBanner.setPages(mBannerData, () -> new DaDaBannerAdapter());
                }
                startBanner();
            }

            @Override
            public void onError(int code, String msg) {
                stopBanner();
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }
                HnToastUtils.showBottomToast(msg);
            }
        });
    }

    public synchronized void showEmptyView() {
        // State 0 replaces the loading state set by initAdapter and requesting().
        setLoadViewState(0, loading_layout);
        // The empty view is attached only when the adapter holds no data items; detaching it first
        // lets the same view be reused across refreshes.
        if (mAdapter != null && mAdapter.getDefItemCount() < 1 && mEmptyLayout != null) {
            if ((ViewGroup) mEmptyLayout.getParent() != null) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            mAdapter.setEmptyView(mEmptyLayout);
        }
        setNetwork(loading_layout);
    }

    protected void refreshFinish() {
        // Null check for calls that arrive before the refresh layout is bound.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }


    @Override
    public void refreshComplete() {

    }

    @Override
    public void pullToRefresh() {
        // Same effect as the pull handler: start again from page 1 and fetch everything.
        mPage = 1;
        fetchData();
    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }
}
