/*
 * Shows a user's gift wall as a three-column grid with two switchable lists, received gifts (type
 * "1") and all gifts (type "0"), which share one RecyclerView, one adapter and one header holding
 * the tab buttons. Each list keeps its own page counter and item cache, so a tab switch refills
 * the adapter from the cache or, if the cache is empty, starts a page-1 request through HnUserBiz.
 * Results come back through requestSuccess and requestFail, which treat the tag as the list type,
 * drop results for the tab not currently shown and roll that tab's page back. initView must run
 * before fetchData or changeGiftTab, since both return early while the adapter or biz object is
 * still null.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.CustomNoTextLoadMoreView;
import com.seldarel.model.HnUserHomeGiftWallModel;
import com.bellenor.live.R;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userhome.adapter.HnUserGiftAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>个人主页：礼物墙</p>
 *
 */


public class HnUserHomeGiftFragment extends BaseScollFragment implements BaseRequestStateListener {
    /**
     * 参数
     */
    private static final String TYPE_GET = "1";
    /**
     * Sent as the type to getUserGiftWallData and compared with each result's tag to tell which
     * list a response belongs to.
     */
    private static final String TYPE_ALL = "0";
    /**
     * 数据层
     */
    private HnUserBiz mUserBiz;
    /**
     * 适配器
     */
    private HnUserGiftAdapter mGetAdapter;

   /**
    * Tab views from the adapter header, assigned in initGetRv; tabGetSelect returns early while
    * they are still null.
    */
   private  TextView mTvLit;

    private TextView mTvAll;

    private ImageView tips;

    /**
     * 页数
     */
    private int mGetPage = 1;
    /**
     * One page counter per list, starting at 1; load-more raises the counter for the shown tab
     * before requesting, and a dropped or failed later page lowers it again.
     */
    private int mAllPage = 1;
    /**
     * 数据
     */
    private List<HnUserHomeGiftWallModel.DBean.ListBean> mGetData = new ArrayList<>();
    /**
     * Cached items per list, so switching back to a tab needs no request; an empty cache,
     * including after a response with no items, makes the next switch show loading and request
     * page 1 again.
     */
    private List<HnUserHomeGiftWallModel.DBean.ListBean> mAllData = new ArrayList<>();

    private String mUserUid;//用户的账号

    /**
     * Which list the shared adapter currently shows; it decides which counter load-more advances
     * and whether an incoming result is kept.
     */
    private boolean mCurrentIsGet = true;

    @BindView(R.id.rvGet)
    RecyclerView rvGet;

    @BindView(com.wanyou.chat.app.R.id.mLoadLayout)
    HnLoadingLayout mLoadLayout;

    public HnUserHomeGiftFragment() {
        // Required empty public constructor
    }

    /**
     * The uid is stored under "id"; initView reads it back with "" as the default when it is
     * absent.
     */
    public static HnUserHomeGiftFragment newInstance(String uid){
        HnUserHomeGiftFragment fragment = new HnUserHomeGiftFragment();
        Bundle args = new Bundle();
        args.putString("id", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_home_gift_child;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (getArguments() != null) {
            mUserUid = getArguments().getString("id", "");
        }
        mUserBiz = new HnUserBiz(mActivity);
        // The listener is registered before any request is sent, so every result reaches
        // requestSuccess or requestFail.
        mUserBiz.setListener(this);
        initGetRv();

        mLoadLayout.setEmptyText(R.string.now_no_data);
        showLoading();
    }

    private void showLoading() {
        mLoadLayout.setVisibility(View.VISIBLE);
        // 加载中
        setLoadViewState(4, mLoadLayout);
    }

    private void initGetRv() {
        mGetAdapter = new HnUserGiftAdapter(new ArrayList<>());
        mGetAdapter.getLoadMoreModule().setLoadMoreView(new CustomNoTextLoadMoreView());
        // Load-more fires when six items remain before the end of the grid.
        mGetAdapter.getLoadMoreModule().setPreLoadNumber(6);
        // One listener serves both tabs; for example, on the all tab at page 2 a scroll raises
        // mAllPage to 3 and requests type "0" page 3.
        mGetAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (mCurrentIsGet) {
                mGetPage++;
                getGetData();
                HnLogUtils.e("", "礼物墙：mCurrentIsGet:" + mCurrentIsGet + "，mGetPage:" + mGetPage);
            } else {
                mAllPage++;
                getAllData();
                HnLogUtils.e("", "礼物墙：mCurrentIsGet:" + mCurrentIsGet + "，mAllPage:" + mAllPage);
            }
        });
        rvGet.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvGet.setAdapter(mGetAdapter);

        //头部
        View header = LayoutInflater.from(mActivity).inflate(R.layout.header_layout_uh_gift, null);
        mTvLit = header.findViewById(R.id.tvLit);
        mTvAll = header.findViewById(R.id.tvAll);
        tips = header.findViewById(R.id.tips);
        mTvLit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabGetSelect(true);
            }
        });

        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabGetSelect(false);
            }
        });

        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });
        mGetAdapter.addHeaderView(header);
    }

    /**
     * The popup wraps its content, is focusable, and is anchored directly below the tapped tip
     * icon with no offset.
     */
    private void showPopup(View view){
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_layout, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 获取屏幕密度
        float density = getResources().getDisplayMetrics().density;
        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Switches the list through changeGiftTab first, then gives the chosen tab the selected
     * background and the other the unselected one.
     */
    private void tabGetSelect(boolean isGetType) {
        if (mTvLit == null || mTvAll == null)
            return;
        changeGiftTab(isGetType);
        if (isGetType) {
            mTvLit.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mTvLit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_main_select));

            mTvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mTvAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_main_unselect));

        } else {
            mTvLit.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mTvLit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_main_unselect));

            mTvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            mTvAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_main_select));
        }

    }

    @Override
    public void fetchData() {
        // Every fetch, including one triggered by pull-to-refresh, lands on the received tab.
        tabGetSelect(true);
    }

    public void changeGiftTab(boolean isGetType) {
        // Returns early until binding and initGetRv have run.
        if (rvGet == null || mGetAdapter == null) {
            return;
        }
        mCurrentIsGet = isGetType;
        // When the other list has items the grid is first scrolled back to the top; then a cached
        // list is shown at once, otherwise loading is shown and page 1 is requested.
        if (isGetType) {
            if (mAllData.size() > 0) {
                rvGet.scrollToPosition(0);
            }
            if (mGetData.isEmpty()) {
                showLoading();
                mGetPage = 1;
                getGetData();
            } else {
                mGetAdapter.setList(mGetData);
                showGetEmptyView(true);
            }


        } else {
            if (mGetData.size() > 0) {
                rvGet.scrollToPosition(0);
            }
            if (mAllData.isEmpty()) {
                showLoading();
                mAllPage = 1;
                getAllData();
            } else {
                mGetAdapter.setList(mAllData);
                showGetEmptyView(false);
            }

        }
    }

    private void getAllData() {
        // Does nothing before initView has created the biz object.
        if (mUserBiz != null) {
            mUserBiz.getUserGiftWallData(mUserUid, TYPE_ALL, mAllPage);
        }
    }

    private void getGetData() {
        if (mUserBiz != null) {
            mUserBiz.getUserGiftWallData(mUserUid, TYPE_GET, mGetPage);
        }
    }

    /**
     * Checks the adapter's own item count rather than a cache, so the empty state always reflects
     * the list currently shown.
     */
    private synchronized void showGetEmptyView(boolean isGetType) {
        if (mGetAdapter==null || mGetAdapter.getDefItemCount() < 1) {
            // 空数据
            setLoadViewState(1, mLoadLayout);
            mLoadLayout.setVisibility(View.VISIBLE);
        } else {
            // 显示结果
            setLoadViewState(0, mLoadLayout);
            mLoadLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void pullToRefresh() {
        // Both caches are dropped so the received list is requested again from page 1.
        mGetData.clear();
        // Clearing the all cache too makes that tab reload from page 1 the next time it is opened.
        mAllData.clear();
        fetchData();
    }

    @Override
    public void refreshComplete() {
        // Ignores calls once the fragment has no activity, and forwards the end of the refresh
        // only when the host is HnUserHomeActivity.
        if (mActivity == null) {
            return;
        }
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity)getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        return rvGet;
    }

    @Override
    public void requestSuccess(String requestTag, String tag, Object obj) {
        // Results that arrive after the activity is gone or finishing are ignored.
        if (mActivity == null || mActivity.isFinishing()  || mUserBiz == null) {
            return;
        }
        // Called before the tag checks, so the pull-to-refresh indicator ends for any request that
        // succeeds.
        refreshComplete();
        if (mUserBiz.UserGiftWall.equals(requestTag)) {
            if (TYPE_GET.equals(tag) != mCurrentIsGet) {
                // The other tab is shown now; the result is dropped and requested again later.
                stepBackPage(TYPE_GET.equals(tag));
                return;
            }
            HnUserHomeGiftWallModel model = (HnUserHomeGiftWallModel) obj;
            // A missing body or list leaves the caches, adapter and page counter unchanged and
            // only updates the empty state.
            if (model == null || model.getD() == null || model.getD().getList() == null) {
                showGetEmptyView(TYPE_GET.equals(tag));
                return;
            }
            if (TYPE_GET.equals(tag)) {
                // Page 1 replaces both adapter content and cache; later pages append to both, for
                // example 20 items on page 1 and 5 on page 2 leave 25 in each.
                if (mGetPage == 1) {
                    mGetData.clear();
                    mGetAdapter.setList(model.getD().getList());
                } else {
                    mGetAdapter.addData(model.getD().getList());
                }
                mGetData.addAll(model.getD().getList());
                // The page number, 20 and the adapter's item count are passed to HnUiUtils, which
                // sets the load-more state of the shared adapter.
                HnUiUtils.setRefreshMode(mGetAdapter, mGetPage, 20, mGetAdapter.getData().size());
                HnLogUtils.e("", "礼物墙结果：mGetPage:" + mGetPage + "，mGetData:" + mGetData.size());
            } else {
                if (mAllPage == 1) {
                    mAllData.clear();
                    mGetAdapter.setList(model.getD().getList());
                } else {
                    mGetAdapter.addData(model.getD().getList());
                }
                mAllData.addAll(model.getD().getList());
                HnUiUtils.setRefreshMode(mGetAdapter, mAllPage, 20, mGetAdapter.getData().size());
                HnLogUtils.e("", "礼物墙结果：mAllPage:" + mAllPage + "，mAllData:" + mAllData.size());
            }
            showGetEmptyView(TYPE_GET.equals(tag));
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String failMsg, int completionStatus, String tag) {
        // Failure leaves cached data and adapter untouched, rolls back a load-more page and
        // updates the empty state.
        if (mActivity == null || mActivity.isFinishing()  || mUserBiz == null) {
            return;
        }
        refreshComplete();
        // The counter is stepped back even for the hidden tab, so after a failed page 3 on the all
        // list mAllPage returns to 2 and the next scroll requests page 3 again.
        boolean isGet = TYPE_GET.equals(tag);
        // The shared footer belongs to the list now shown.
        if (stepBackPage(isGet) && isGet == mCurrentIsGet) {
            mGetAdapter.getLoadMoreModule().loadMoreFail();
        }
        showGetEmptyView(isGet);
    }

    /** Steps the received or the all list back from a later page; true when it did. */
    private boolean stepBackPage(boolean isGet) {
        // Page 1 is never lowered, so a failed first load returns false and leaves the load-more
        // footer alone.
        if (isGet && mGetPage > 1) {
            mGetPage--;
            return true;
        } else if (!isGet && mAllPage > 1) {
            mAllPage--;
            return true;
        }
        return false;
    }
}
