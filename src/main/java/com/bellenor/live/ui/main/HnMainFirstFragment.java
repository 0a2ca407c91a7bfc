/*
 * Builds the home screen's single-page pager, choosing its one child page from the "party"
 * argument, and handles group IM messages delivered through the TCChatRoomMgr singleton. initView
 * must run first: it reads the argument, registers this fragment as the message listener and
 * builds the tab, after which page changes restyle the titles and refresh the floating
 * red-envelope list. A "red_envelope_coming" message of get_type "all" feeds a lazily created
 * HnRedpacketAllManager and records the room id that the go-to-room button opens behind a
 * one-second click gate. Becoming visible releases MediaManager audio and Jzvd videos.
 */
package com.bellenor.live.ui.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.HnConstants;
import com.hn.library.im.TCChatRoomMgr;
import com.bellenor.live.manager.NotificationControlManager;
import com.hn.library.network.HnNetworkUtils;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.bean.HnTabCateBean;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.floatingview.RedEnvelopeFloatingView;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.manager.HnRedpacketAllManager;
import com.bellenor.live.ui.home.fragment.HnHomeLiveFragment;
import com.bellenor.live.ui.home.fragment.HnHomeSkillFragment;
import com.bellenor.live.ui.tab.HnViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HnMainFirstFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener {
    @BindView(R.id.mTvNetHint)
    TextView mTvNetHint;
    @BindView(com.wanyou.chat.app.R.id.viewStatus)
    View mViewStatus;
    @BindView(com.wanyou.chat.app.R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mIvTopList)
    View mIvTopList;
    @BindView(R.id.mHScrollRedpacket)
    HorizontalScrollView mHScrollRedpacket;
    @BindView(R.id.mTvGoOtherRoom)
    TextView mTvGoOtherRoom;

    /**
     * Parallel lists: title i labels page i, and initTab clears and refills both together.
     */
    private List<HnTabCateBean> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private HnHomeBiz mHomeBiz;
    /**
     * Holds the shared TCChatRoomMgr itself; this fragment registers on it as the message
     * listener.
     */
    private TCChatRoomMgr mTcChatRoomListener;
    private HnRedpacketAllManager mRedpacketAllManager;
    /**
     * Empty or "0" means there is no room to open; only an all-room red envelope sets it.
     */
    private String mNowRedpacketAllRoomId = "";//跳转点击的房间id
    /**
     * Starting at 0 lets the first go-to-room click through.
     */
    private long mClickTime = 0;//抖动限制

    private Gson mGson;
    /**
     * Overwritten from the "party" argument in initView; when the argument key is absent it stays
     * true and the live page is built.
     */
    private boolean mIsParty = true;

    public static HnMainFirstFragment newInstance(boolean isParty) {
        HnMainFirstFragment fragment = new HnMainFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("party", isParty);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the arguments Bundle set by newInstance.
        mIsParty = getArguments().getBoolean("party", true);

        mActivity.addLinearStatusBar(mViewStatus);

        mHomeBiz = new HnHomeBiz(mActivity);
        mHomeBiz.setListener(this);

        mTcChatRoomListener = TCChatRoomMgr.getInstance();
        mTcChatRoomListener.setMessageListener(this);

        // initTab styles page 0 itself because the page-change listener that restyles later
        // selections is added only by initListener.
        initTab();
        initListener();
    }

    private void initTab() {
        mTitles.clear();
        mFragments.clear();
        // Either branch builds exactly one page; a false flag is the one that hosts
        // HnHomeNewPartyFragment.
        if (!mIsParty) {
            HnTabCateBean hnTabCateBean = new HnTabCateBean("", "首页");
            mTitles.add(hnTabCateBean);
            mFragments.add(new HnHomeNewPartyFragment());
        } else {
            HnTabCateBean hnTabCateBean = new HnTabCateBean("selection", getString(R.string.main_live), "");
            mTitles.add(hnTabCateBean);
            mFragments.add(new HnHomeLiveFragment());
        }

        HnViewPagerAdapter fragmentPagerAdapter = new HnViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(fragmentPagerAdapter);

        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);

        selectedTab(0);
    }

    /**
     * Applies the selected style to the title at index and the plain style to every other title;
     * an out-of-range index leaves all of them plain. Returns early while views or the activity
     * are missing, and exceptions from the tab layout are swallowed so styling cannot break page
     * switching.
     */
    private void selectedTab(int index) {
        if (mActivity == null || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == index) {
                    updateTabTextUi(index, true);
                } else {
                    updateTabTextUi(i, false);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Looks up the title view at position side and applies the bundled asset font, 25 sp when
     * selected or 20 sp otherwise (setTextSize(float) is in sp); a missing title view is skipped.
     */
    private void updateTabTextUi(int side, boolean selected) {
        if (mSlidTab == null) {
            return;
        }
        TextView textView = mSlidTab.getTitleView(side);
        if (textView != null) {
            Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/YouSheBiaoTiYuan.otf");
            textView.setTypeface(typeface);

            if (selected) {
                textView.setTextSize(25f);
            } else {
                textView.setTextSize(20f);
            }
        }
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionOffset, float positionOffsetPixels, int i2) {
            }

            @Override
            public void onPageSelected(int side) {
                // Restyles the titles, then has the floating red-envelope singleton refresh its
                // list for the new page.
                selectedTab(side);

                RedEnvelopeFloatingView.getInstance().refreshRedEnvelopeList();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Empty body; nothing in this fragment calls mHomeBiz after setting its listener.
     */
    @Override
    public void fetchData() {

    }

    @OnClick({R.id.mTvNetHint, R.id.mTvGoOtherRoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvNetHint:
                HnNetworkUtils.openWirelessSettings(mActivity);
                break;
            case R.id.mTvGoOtherRoom:
                // Rejected when less than one second has passed since the last accepted click.
                if (!showCanClickTouch()) {
                    return;
                }
                if (!TextUtils.isEmpty(mNowRedpacketAllRoomId) && !"0".equals(mNowRedpacketAllRoomId)) {
                    HnRoomEnterActivity.luncher(getActivity(), mNowRedpacketAllRoomId, false, "", "");
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();

        RedEnvelopeFloatingView.getInstance().refreshRedEnvelopeList();
        Glide.with(this).resumeRequests();

        // Skipped if the host activity or hint view is missing; the flag passed on is true
        // whenever the reported network type is anything but NETWORK_NO.
        if (mActivity != null && mTvNetHint != null) {
            HnNetworkUtils.NetworkType networkType = HnNetworkUtils.getNetworkType();
            mActivity.setNetHintsetVisibility(HnNetworkUtils.NetworkType.NETWORK_NO != networkType, mTvNetHint);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (!mIsParty && mFragments.size() > 1 && mFragments.get(mFragments.size() - 1) instanceof HnHomeSkillFragment) {
                ((HnHomeSkillFragment) mFragments.get(mFragments.size() - 1)).stopPlayingVoice();
            }
            pagePause();
        } else {
            // Becoming visible pauses and releases any MediaManager audio and releases every Jzvd
            // video, logging the release under this class's simple name first.
            pageResume();

            MediaManager.pause();
            HnLogUtils.logMediaPlayRelease(getClass().getSimpleName());
            MediaManager.release();

            Jzvd.releaseAllVideos();
        }
    }

    public void pagePause() {

    }

    public void pageResume() {

    }

    public void removeGuide() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_room;
    }

    /**
     * These BaseRequestStateListener callbacks are empty, so results reported by mHomeBiz are
     * ignored.
     */
    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String resultCode, Object obj) {
    }

    @Override
    public void requestFail(String tag, int errorFlag, String msg) {
    }

    /**
     * Group deletion and join results are ignored; only onReceiveMsg acts on chat-room events.
     */
    @Override
    public void onGroupDelete(String groupId) {

    }

    /**
     * Only the "type" field is read here; missing or malformed JSON throws and is written to the
     * SD-card log. The full entity is parsed later on the UI thread, and with no host activity the
     * message is dropped.
     */
    @Override
    public void onReceiveMsg(int groupEventType, String content, V2TIMMessage msg) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            String type = new JSONObject(content).getString("type");
            if (mGson == null) {
                mGson = new Gson();
            }

            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Red-envelope messages go to setAllRedpacketMsg, app notifications show a
                        // dialog built from the data's title and content, and any other type is
                        // ignored.
                        if ("red_envelope_coming".equals(type)) {
                            //红包来了
                            HnRoomImMsgEntity hnRoomImMsgEntity = mGson.fromJson(content, HnRoomImMsgEntity.class);
                            setAllRedpacketMsg(hnRoomImMsgEntity);
                        } else if (HnConstants.RoomImMsg.APP_NOTIFYCATION.equals(type)) {
                            //应用内通知：前台时在页面顶部提示
                            HnRoomImMsgEntity notify = mGson.fromJson(content, HnRoomImMsgEntity.class);
                            NotificationControlManager.getInstance().showNotificationDialog(notify.getData().getTitle(),
                                    notify.getData().getContent(), null, null);
                        }
                    }
                });
            }
        } catch (Exception e) {
            HnWriteLogSDCard.writeLog("红包消息通知", e.toString(), null);
        }
    }

    @Override
    public void onJoinGroupCallback(int code, String msg) {

    }

    /***
     * 直播间红包
     */
    private synchronized void setAllRedpacketMsg(HnRoomImMsgEntity hnRoomImMsgEntity) {
        // Only get_type "all" is handled; each such envelope overwrites the room id, so the
        // go-to-room button targets the latest one.
        if ("all".equals(hnRoomImMsgEntity.getData().getGet_type())) {
            mNowRedpacketAllRoomId = hnRoomImMsgEntity.getData().getRoom_id();
            // Created on the first all-room envelope, bound to the horizontal scroll view, and
            // reused afterwards.
            if (mRedpacketAllManager == null) {
                mRedpacketAllManager = new HnRedpacketAllManager(mHScrollRedpacket, mActivity);
            }
            mRedpacketAllManager.addData(hnRoomImMsgEntity.getData());
        }
    }

    /**
     * 连续点击限制
     * true能点击  false不能点击
     *
     */
    private boolean showCanClickTouch() {
        // Example: an accepted click at 5000 ms stores 5000; a click at 5600 gives 600 < 1000 and
        // is rejected without moving the mark; one at 6000 gives 1000, which is not below 1000,
        // and is accepted.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mClickTime < 1000) {
            //抖动点击不处理
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }
}
