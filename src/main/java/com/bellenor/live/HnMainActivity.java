/*
 * Runs the home screen: five pages sit in a non-swiping ViewPager and five tab views mirror it,
 * with the POS_* values as the shared index into mTabs, mFragments and the pager. Taps go through
 * onClick to selectTab, and page changes go through the pager listener to setTabSelected; both
 * keep mCurrentPos in step. onCreateNew must build the tabs and the pager before the first
 * selectTab, and it registers EventBus, the network/screen receiver and the red envelope float,
 * which onDestroy takes down again. getInitData then starts IM login and the websocket; EventBus
 * events can start the websocket again or send the user to the login page.
 */
package com.bellenor.live;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCLoginMgr;
import com.hn.library.location.HnLocationBiz;
import com.hn.library.network.NetBroadcastReceiver;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.HnHomeTabLayout;
import com.hn.library.view.viewpager.HnNoScrollViewPager;
import com.hn.library.websocket.WebSocketHandler;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.seldarel.event.EventBusBean;
import com.bellenor.live.floatingview.RedEnvelopeFloatingView;
import com.garvedor.module_debug.DebugWindowManager;
import com.bellenor.live.room.model.HnRedEnvelopeListModel;
import com.bellenor.live.room.view.HnMoveLinerLayout;
import com.bellenor.live.ui.home.fragment.HnHomeLiveFragment;
import com.bellenor.live.ui.main.HnMainDiscoverFragment;
import com.bellenor.live.ui.main.HnMainFirstFragment;
import com.bellenor.live.ui.main.HnMainMessageFragment;
import com.bellenor.live.ui.main.HnMainMineFragment;
import com.bellenor.live.ui.skill.HnOrderPushDispatcher;
import com.bellenor.live.ui.home.dailog.HnRedEnvelopeListDialog;
import com.bellenor.live.ui.login.activity.HnLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部五个导航（首页、发现、直播、消息、我的）切换不滑动的 ViewPager。
 * 视图由 HnMainActivity_ViewBinding 绑定，点击都进 onClick。
 * 同时负责：IM 登录、websocket 连接、被挤下线跳登录、红包浮窗。
 */
@Route(path = "/app/HnMainActivity", group = "app")
public class HnMainActivity extends BaseActivity {

    /**
     * 页面下标，直播页固定为 2（HnLiveRoomChildFragment 以此判断是否显示引导）
     */
    public static final int POS_HOME = 0;
    /**
     * These values must equal each page's index in mFragments (set in initViewPager) and each
     * tab's index in mTabs (set in initTab). The discover tab is the view named mTabParty.
     */
    public static final int POS_DISCOVER = 1;
    public static final int POS_LIVE = 2;
    public static final int POS_MSG = 3;
    public static final int POS_MINE = 4;

    /**
     * These package-private views are used without null checks by initTab, initViewPager and
     * onClick, so they must be bound before onCreateNew. Only setTabVisibility and getCurrentVpPos
     * test for null.
     */
    HnHomeTabLayout mTabHome;
    HnHomeTabLayout mTabParty;
    HnHomeTabLayout mTabMsg;
    HnHomeTabLayout mTabMine;
    HnHomeTabLayout mTabLive;
    LinearLayout mLlTab;
    HnNoScrollViewPager mViewPager;
    TextView mTvRedPacketName;
    TextView mTvRedPacketTitle;
    FrescoImageView mIvRedPacketImg;
    RelativeLayout mRlRedPacketHint;
    HnMoveLinerLayout mLlMoveView;
    TextView tvTimeCount;
    TextView tvCallingText;
    ImageView mIvMainBg;

    /**
     * The index is the page position. The adapter holds this same list object, so the list must
     * not be reordered after initViewPager.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * This fragment is also stored at POS_MSG in mFragments; the typed field lets the IM success
     * callback call initHeadMsgNum.
     */
    private HnMainMessageFragment mMessageFragment;
    private HnHomeTabLayout[] mTabs;
    private int mCurrentPos = POS_HOME;
    /**
     * 直播页的新手引导是否正在显示
     */
    private boolean mShowGuide = false;
    /**
     * 已因登录失效跳转登录页，避免多个请求同时失效时重复打开
     */
    private boolean mIsLoginFailure = false;
    private final NetBroadcastReceiver mNetReceiver = new NetBroadcastReceiver();

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped when EventBus already holds this activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: selectTab reads the mTabs array built by initTab and drives the adapter
        // set by initViewPager.
        initTab();
        initViewPager();
        selectTab(POS_HOME);
        // 派单推送（用户发布订单、心动订单、服务订单）转给派单中心
        HnOrderPushDispatcher.start();
        // 网络变化提示房间的连接状态；亮屏/解锁时重连 websocket
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mNetReceiver, filter);

        // 红包浮窗挂在主页上，点击打开可领取红包的房间列表
        RedEnvelopeFloatingView.getInstance().show(new RedEnvelopeFloatingView.OnRedEnvelopeFloatCallClickListener() {
            @Override
            public void onCallClick() {
                showRedEnvelopeList();
            }
        }, this);
        // 调试包：显示调试浮窗（日志、推送、内存）
        if (HnLogUtils.LOG_DEBUG) {
            DebugWindowManager.showDebugWindow(this);
        }
    }

    @Override
    public void getInitData() {
        // Both calls start asynchronous work and neither waits for the other. startWebSocket does
        // nothing if a websocket already exists.
        loginIm();
        startWebSocket();
        // 登录后定位一次，城市报给服务器
        HnLocationBiz.getInsrance().startLocation(this);
    }

    private void initTab() {
        mTabs = new HnHomeTabLayout[]{mTabHome, mTabParty, mTabLive, mTabMsg, mTabMine};
        mTabHome.setTabName(R.string.appmore_tab_home);
        mTabParty.setTabName(R.string.appmore_tab_discover);
        mTabLive.setTabName(R.string.appmore_tab_live);
        mTabMsg.setTabName(R.string.appmore_tab_msg);
        mTabMine.setTabName(R.string.appmore_tab_mine);
    }

    private void initViewPager() {
        mFragments.clear();
        // HnMainFirstFragment serves two pages: newInstance(false) at POS_HOME 0 and
        // newInstance(true) at POS_LIVE 2. The second is where showLiveGuide looks for
        // HnHomeLiveFragment.
        mFragments.add(HnMainFirstFragment.newInstance(false));
        mFragments.add(HnMainDiscoverFragment.newInstance());
        mFragments.add(HnMainFirstFragment.newInstance(true));
        mMessageFragment = new HnMainMessageFragment();
        mFragments.add(mMessageFragment);
        mFragments.add(new HnMainMineFragment());

        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments));
        // 五个页面都保留，切换导航时不重建
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Keeps mCurrentPos and the tab highlight in step with any page change, including changes
        // not made through selectTab.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                setTabSelected(position);
            }
        });
    }

    /**
     * 切换到第 pos 页并刷新导航选中状态
     */
    private void selectTab(int pos) {
        // Sets the state itself instead of waiting for onPageSelected. ViewPager does not fire
        // onPageSelected when pos is already the current item, as in the first selectTab(POS_HOME)
        // with the pager at 0.
        mCurrentPos = pos;
        mViewPager.setCurrentItem(pos);
        setTabSelected(pos);
    }

    private void setTabSelected(int pos) {
        // Exactly one tab gets the selected drawable when pos is 0 to 4; any other pos leaves all
        // five tabs normal.
        for (int i = 0; i < mTabs.length; i++) {
            boolean select = i == pos;
            mTabs[i].selectTab(select, select ? R.drawable.appmore_ic_tab_selected : R.drawable.appmore_ic_tab_normal);
        }
    }

    /**
     * Dispatches by view id and ignores ids not listed. Both red packet actions hide the hint
     * first, and only the two enter actions fetch the list.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mTabHome) {
            selectTab(POS_HOME);
        } else if (id == R.id.mTabParty) {
            selectTab(POS_DISCOVER);
        } else if (id == R.id.mTabLive) {
            selectTab(POS_LIVE);
            showLiveGuide();
        } else if (id == R.id.mTabMsg) {
            selectTab(POS_MSG);
        } else if (id == R.id.mTabMine) {
            selectTab(POS_MINE);
        } else if (id == R.id.mIvRedPacketClose) {
            mRlRedPacketHint.setVisibility(View.GONE);
        } else if (id == R.id.mIvRedPacketRoomIn || id == R.id.mRlRedpacketClick) {
            mRlRedPacketHint.setVisibility(View.GONE);
            showRedEnvelopeList();
        }
    }

    /**
     * 进入直播页时，直播页在首次进入时给出新手引导
     */
    private void showLiveGuide() {
        Fragment live = mFragments.get(POS_LIVE);
        // Returns quietly if the live page has not yet been added to the FragmentManager, so no
        // guide is shown on that tap.
        if (!live.isAdded()) {
            return;
        }
        // HnHomeLiveFragment is a child of the page fragment, not the page itself, so it is looked
        // up in the child FragmentManager. Every matching child gets showGuide.
        for (Fragment child : live.getChildFragmentManager().getFragments()) {
            if (child instanceof HnHomeLiveFragment) {
                ((HnHomeLiveFragment) child).showGuide();
            }
        }
    }

    /**
     * 当前所在页面下标
     */
    public int getCurrentVpPos() {
        return mViewPager == null ? mCurrentPos : mViewPager.getCurrentItem();
    }

    public boolean isShowGuide() {
        return mShowGuide;
    }

    public void setShowGuide(boolean showGuide) {
        mShowGuide = showGuide;
    }

    /**
     * 显示或隐藏底部导航（消息页的部分子页面全屏显示）
     */
    public void setTabVisibility(boolean visible) {
        if (mLlTab != null) {
            mLlTab.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 用登录时保存的 userSig 登录 IM
     */
    private void loginIm() {
        TCLoginMgr.getInstance().imLogin(HnPrefUtils.getString("userSig", ""), new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                // The callback is posted to the UI thread. The message page is refreshed only if
                // the activity is not finishing and the fragment is attached.
                runOnUiThread(() -> {
                    if (!isFinishing() && mMessageFragment.isAdded()) {
                        mMessageFragment.initHeadMsgNum();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is only logged; nothing on this screen retries the login.
                HnWriteLogSDCard.writeLog("主页IM登录失败", "code=" + code + ",msg=" + msg, null);
            }
        });
    }

    /**
     * 未连接时先取 websocket 地址再连接
     */
    private void startWebSocket() {
        // Returns early when a websocket exists, so repeated start events do not request another
        // URL.
        if (WebSocketHandler.getInstance().haveWebSocket()) {
            return;
        }
        WebSocketHandler.getInstance().getWebSocketUrl(new BaseRequestStateListener() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(String type, String url, Object obj) {
                // haveWebSocket is checked again because another connection may have opened while
                // the URL request was in flight. An empty URL is skipped.
                if (!TextUtils.isEmpty(url) && !WebSocketHandler.getInstance().haveWebSocket()) {
                    WebSocketHandler.getInstance().connect(url);
                }
            }

            @Override
            public void requestFail(String type, int code, String msg) {
                HnWriteLogSDCard.writeLog("获取websocket地址失败", "code=" + code + ",msg=" + msg, null);
            }
        });
    }

    /**
     * 取可领取红包的房间列表，有数据时弹出列表
     */
    private void showRedEnvelopeList() {
        // The request is tagged with this activity, so OkGo.cancelTag in onDestroy drops it if it
        // is still running.
        OkGo.<HnRedEnvelopeListModel>get(NetConstant.setHttpUrl("/live/redenvelopet/redEnvelopeDelivery")).tag(this)
                .execute(new JsonCallback<HnRedEnvelopeListModel>() {
                    @Override
                    public void onRequestSuccess(HnRedEnvelopeListModel model, String msg) {
                        // The response may arrive after the activity has started finishing, and
                        // then nothing is shown.
                        if (isFinishing()) {
                            return;
                        }
                        // Any missing level (model, data or list), or an empty list, shows the
                        // empty toast instead of the dialog.
                        if (model == null || model.getD() == null || model.getD().getList() == null
                                || model.getD().getList().isEmpty()) {
                            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.appmore_red_envelope_empty));
                            return;
                        }
                        HnRedEnvelopeListDialog.getInstance(new ArrayList<>(model.getD().getList()))
                                .show(getSupportFragmentManager(), "RedEnvelopeList");
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        // Runs on the main thread (ThreadMode.MAIN); events that arrive while the activity is
        // finishing are dropped.
        if (event == null || isFinishing()) {
            return;
        }
        if ("LoginFailure".equals(event.getType())) {
            // 登录失效：跳登录页并提示，登录页会关闭其余页面
            if (mIsLoginFailure) {
                return;
            }
            mIsLoginFailure = true;
            String msg = event.getObj() instanceof String ? (String) event.getObj() : "";
            HnLoginActivity.luncher(this, true, msg);
        } else if ("start_websocket_service".equals(event.getType())) {
            startWebSocket();
        }
    }

    /**
     * 从资料编辑等页面回来时，我的页按缓存的用户信息（保存后已重新拉取）刷新头部、计数和入口
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The size check and the view check skip the refresh until the mine page exists and has a
        // view. The cast relies on initViewPager placing HnMainMineFragment at POS_MINE.
        if (mFragments.size() > POS_MINE && mFragments.get(POS_MINE).getView() != null) {
            ((HnMainMineFragment) mFragments.get(POS_MINE)).updateUi();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreateNew set up: the EventBus registration, pending requests tagged with
        // this activity, the float and the receiver.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
        // 浮窗持有本页的点击回调，主页关闭后移除，下次进入主页重新创建
        RedEnvelopeFloatingView.getInstance().remove();
        unregisterReceiver(mNetReceiver);
        super.onDestroy();
    }

    /**
     * Serves the prebuilt fragments by index instead of creating new ones in getItem.
     */
    private static class MainPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mList;

        MainPagerAdapter(FragmentManager fm, List<Fragment> list) {
            // 只有可见页面收到 setUserVisibleHint(true)，HnViewPagerBaseFragment 据此懒加载
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
            mList = list;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }
}
