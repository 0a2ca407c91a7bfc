/*
 * Hosts the emoji panel: a horizontal strip of tab icons above a ViewPager with one page per tab.
 * initData shows the category list cached in Hawk at once and refreshes it from the server when
 * the cache is over an hour old. With no cache, the panel waits for the server reply before
 * building tabs. initTab builds the pages only once, putting built-in tabs first and then one page
 * per server category. Tab clicks move the pager, and page changes update mCurrentPos and redraw
 * the tab highlights. sendEmotion passes a chosen sticker on to the registered listener.
 */
package com.calnotix.chatui.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.EmojiCateEnity;
import com.seldarel.bean.HnTabCateBean;

import java.util.ArrayList;
import java.util.List;

public class ChatEmotionFragment extends BaseFragment {

    private RecyclerView mRecyclerTab;
    private HnLoadingLayout mLoadingLayout;
    private CommRecyclerAdapter mAdapter;
    private OnSendEmotionListener mOnSendEmotionListener;
    private ViewPager mViewPager;
    public static final String Emotion_Cache_Data = "Emotion_Cache_Data";
    public static final String Emotion_Cache_Data_Time = "Emotion_Cache_Data_Time_";
    public static final String Emotion_Cache_Data_Item = "Emotion_Cache_Data_Item_";
    public static final String Emotion_Cache_Data_Item_Time = "Emotion_Cache_Data_Item_Time_";
    /**
     * True only when no usable cache existed, so the network reply itself must build the tabs.
     * When false, a reply only refreshes the cache.
     */
    private boolean mGetServerData = false;

    /**
     * Kept index-aligned with mFragments: tab i shows page i.
     */
    private List<HnTabCateBean> mTabData = new ArrayList<>();
    private List<HnViewPagerBaseFragment> mFragments = new ArrayList<>();
    private int mCurrentPos = 0;//当前位置

    public static ChatEmotionFragment newInstance(boolean showLots){
        ChatEmotionFragment fragment = new ChatEmotionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showLots",showLots);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_all;
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewPager = (ViewPager)mRootView.findViewById(R.id.mViewPager);
        mRecyclerTab = (RecyclerView)mRootView.findViewById(R.id.mRecyclerTab);
        mLoadingLayout = (HnLoadingLayout)mRootView.findViewById(R.id.mLoadingLayout);
        // Loading state stays in place until initTab switches it to state 0.
        mLoadingLayout.setLoadViewState(4,mLoadingLayout);
        initAdapter();
    }

    private void initAdapter(){
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.adapter_chat_emotion_tab;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards against bind positions beyond the current tab list.
                if(position >= mTabData.size()){
                    return;
                }

                // Built-in tabs carry a drawable resource. Server tabs use -1 and keep the
                // category image URL in the name field.
                if(mTabData.get(position).getPos() != -1){
                    FrescoExtKt.setControllerDefRes((FrescoImageView)holder.getView(R.id.mIvTab),mTabData.get(position).getPos());
                }else{
                    FrescoExtKt.setControllerDefUrl((FrescoImageView)holder.getView(R.id.mIvTab),mTabData.get(position).getName());
                }
                // Only the tab whose index equals mCurrentPos is drawn as selected.
                holder.getView(R.id.mViewBg).setSelected(mCurrentPos == position);
            }

            @Override
            public int getItemCount() {
                return mTabData.size();
            }
        };
        mRecyclerTab.setLayoutManager(new HnLinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        mRecyclerTab.setHasFixedSize(true);
        mRecyclerTab.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position >= mTabData.size()){
                    return;
                }

                mCurrentPos = position;
                // The tab highlight is refreshed by onPageSelected, not here.
                mViewPager.setCurrentItem(position);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                // Rebinds every tab so the old highlight clears and the new one shows.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        EmojiCateEnity.DBean bean = Hawk.get(Emotion_Cache_Data);
        // A missing timestamp reads as 0, so any cached data without one counts as stale.
        long last = Hawk.get(Emotion_Cache_Data_Time, 0L);
        if(bean == null || bean.getList() == null || bean.getList().size() < 1){
            mGetServerData = true;
            getEmotionData();
        }else{
            mGetServerData = false;
            initTab(bean.getList());
            // 60*60*1000 ms is one hour. Data cached 90 minutes ago is shown right away, and a
            // background refresh still starts.
            if(System.currentTimeMillis() - last > 60 * 60 * 1000){
                getEmotionData();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void getEmotionData() {
        OkGo.<EmojiCateEnity>post(NetConstant.setHttpUrl("/live/room/getExpressionCategory"))
                .execute(new JsonCallback<EmojiCateEnity>() {
                    @Override
                    public void onRequestSuccess(EmojiCateEnity response, String msg) {
                        // An empty but non-null list is still cached. A null list leaves the old
                        // cache and timestamp untouched.
                        if(response.getD().getList() != null) {
                            Hawk.put(Emotion_Cache_Data, response.getD());
                            Hawk.put(Emotion_Cache_Data_Time, System.currentTimeMillis());
                        }
                        if(mGetServerData) {
                            // When tabs came from the cache, fresh data is only stored here and
                            // appears on a later initData.
                            initTab(response.getD().getList());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if(mGetServerData) {
                            // With no cache and a failed request, only the built-in tabs are
                            // shown.
                            initTab(null);
                        }
                    }
                });
    }

    private void initTab(List<EmojiCateEnity.DBean.ListBean> tab){
        // Skips the build when the fragment is no longer attached to an activity.
        if(getActivity() == null){
            return;
        }
        if(mLoadingLayout != null) {
            // The loading state is cleared even when the pages already exist.
            mLoadingLayout.setLoadViewState(0, mLoadingLayout);
        }

        // Pages are built once. Later calls, such as a background refresh, return here without
        // rebuilding.
        if(mViewPager.getAdapter() != null){
            return;
        }
        mTabData.clear();
        mFragments.clear();
        // The first tab is always the plain emoji page. It is created without arguments, so it
        // shows the eight-column emoji grid.
        mTabData.add(new HnTabCateBean(R.drawable.emotion_weixiao,""));
        mFragments.add(new ChatEmotionDefFragment());
        Bundle bundle = getArguments();
        // The optional second page is the five-column grid, requested through the showLots
        // argument.
        if(bundle != null && bundle.getBoolean("showLots")){
            mTabData.add(new HnTabCateBean(R.drawable.icon_emotion_lots,""));
            mFragments.add(ChatEmotionDefFragment.newInstance(true));
        }
        if(tab!= null && tab.size() > 0) {
            for (int i = 0; i < tab.size(); i++) {
                mTabData.add(new HnTabCateBean(-1, tab.get(i).getExpression_category_image()));
                // Each server category adds its image as a tab icon and its id as the argument of
                // a new page.
                mFragments.add(ChatEmotionItemFragment.newInstance(tab.get(i).getExpression_category_id()));
            }
        }
        // A limit equal to the page count keeps every page alive while the user swipes.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Restores the previously selected page. On a first build this is page 0.
        mViewPager.setCurrentItem(mCurrentPos);
    }

    public void setOnSendEmotionListener(OnSendEmotionListener listener){
        this.mOnSendEmotionListener = listener;
    }

    public void sendEmotion(String url,String moji){
        // With no listener registered, the chosen sticker is dropped.
        if(mOnSendEmotionListener != null){
            mOnSendEmotionListener.onSendEmotionMsg(url,moji);
        }
    }

    public interface OnSendEmotionListener{
        void onSendEmotionMsg(String url, String moji);
    }
}
