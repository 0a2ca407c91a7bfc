/*
 * Builds a home tab with three rows of top-consumer avatars above a one-page ViewPager, with
 * pull-to-refresh over both. onViewCreated finds the views, wires the three card clicks, creates
 * HnSkillBiz with this fragment as its listener, and sets up the avatar rows, the pager, the
 * refresh header and the header-height hook. It then calls fetchData. The biz answers through
 * requestSuccess or requestFail, keyed by a string tag. For "SkillTopConsumerTop", each adapter
 * receives a comma-split avatar list, and active_consumer_access_level_name is kept to decide what
 * the middle card's click opens.
 */
package com.bellenor.live.ui.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.ext.ExtKt;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnSkillTopConsumerModel;
import com.wanyou.chat.app.R;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.biz.HnSkillBiz;
import com.bellenor.live.ui.skill.activity.HnSkillGoldActivity;
import com.bellenor.live.ui.skill.adapter.HnSkillGoldHeadAdapter;
import com.bellenor.live.ui.skill.dialog.HnSkillActiveGoldDialog;
import com.bellenor.live.ui.skill.fragment.HnSkillGoldChildFragment;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HnHomePlayWithFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {
    private PtrClassicFrameLayout mRefresh;
    private HnSkillBiz mSkillBiz;
    private ScrollableViewPagerLayout mScrollableLayout;
    private RecyclerView rvGoldMaster1;
    private RecyclerView rvGoldMaster2;
    private RecyclerView rvGoldMaster3;
    private ViewPager mViewPager;
    private LinearLayout llRecommendHead;
    private HnSkillGoldHeadAdapter mHeadAdapter1;
    private HnSkillGoldHeadAdapter mHeadAdapter2;
    private HnSkillGoldHeadAdapter mHeadAdapter3;
    private RelativeLayout rlActiveGold;
    private RelativeLayout rlImGold;
    private RelativeLayout rlNewGold;
    /**
     * Child pages of the pager. The field is set once at declaration and initRv adds a page only
     * when the list is empty, so index 0 always exists once initRv has run.
     */
    private List<BaseScollFragment> mFragments = new ArrayList();
    /**
     * Level name from the last successful top-consumer response. While it is null or empty, the
     * middle card opens the gold screen instead of the dialog.
     */
    private String active_consumer_access_level_name;

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.fragment_home_play_with;
    }

    public static HnHomePlayWithFragment newInstance() {
        HnHomePlayWithFragment fragment = new HnHomePlayWithFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the inflater and container arguments go unused
        // and the root's XML layout params are not resolved against a container.
        return View.inflate(mActivity, getContentViewId(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: views must be found before listeners and adapters use them. initMView
        // must create mSkillBiz before fetchData, which does nothing while mSkillBiz is null.
        initViewId(view);
        initViewListener();
        initMView();
        fetchData();
    }

    /**
     * Left empty because all view setup happens in onViewCreated.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    private void initViewListener( ) {
        if(rlImGold != null){
            // Each card opens HnSkillGoldActivity with its own index: 0 here, 2 for the new card,
            // and 1 for the active card when no level name is known. Each lambda returns null
            // because the helper takes a function that returns a value.
            ExtKt.onClick(rlImGold, 1000L,(relativeLayout -> {
                if(mActivity != null){
                    HnSkillGoldActivity.Companion.actionStart(mActivity,0);
                }
                return null;
            }));
        }

        if(rlActiveGold != null){
            ExtKt.onClick(rlActiveGold, 1000L,(relativeLayout -> {
                // Before the first successful fetch, or when the response has no level name, this
                // opens index 1. Otherwise it shows the dialog for that name in the child fragment
                // manager under an empty tag.
                if(TextUtils.isEmpty(active_consumer_access_level_name)){
                    HnSkillGoldActivity.Companion.actionStart(mActivity,1);
                }else{
                    HnSkillActiveGoldDialog.newInstance(active_consumer_access_level_name).show(getChildFragmentManager(),"");
                }
                return null;
            }));
        }

        if(rlNewGold != null){
            ExtKt.onClick(rlNewGold, 1000L,(relativeLayout -> {
                if(mActivity != null){
                    HnSkillGoldActivity.Companion.actionStart(mActivity,2);
                }
                return null;
            }));
        }

    }

    private void initViewId(View view) {
        // A view missing from the layout leaves its field null. The click and result code checks
        // for null, but initRv and initRefresh use mViewPager, mScrollableLayout and mRefresh
        // directly, so the layout must provide those three.
        mRefresh = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_refresh);
        mScrollableLayout = (ScrollableViewPagerLayout) view.findViewById(com.bellenor.live.R.id.scrollable_layout);
        rvGoldMaster1 = (RecyclerView) view.findViewById(com.bellenor.live.R.id.rvGoldMaster1);
        rvGoldMaster2 = (RecyclerView) view.findViewById(com.bellenor.live.R.id.rvGoldMaster2);
        rvGoldMaster3 = (RecyclerView) view.findViewById(com.bellenor.live.R.id.rvGoldMaster3);
        // The pager id comes from com.dalriro.R, so the layout must keep that id.
        mViewPager = (ViewPager) view.findViewById(com.dalriro.R.id.mViewPager);
        llRecommendHead = (LinearLayout) view.findViewById(com.bellenor.live.R.id.llRecommendHead);
        rlActiveGold = (RelativeLayout) view.findViewById(com.bellenor.live.R.id.rlActiveGold);
        rlImGold = (RelativeLayout) view.findViewById(com.bellenor.live.R.id.rlImGold);
        rlNewGold = (RelativeLayout) view.findViewById(com.bellenor.live.R.id.rlNewGold);
    }

    private void initMView() {
        // The biz reports back into this fragment's requestSuccess and requestFail.
        mSkillBiz = new HnSkillBiz(mActivity);
        mSkillBiz.setListener(this);
        // The avatar rows are set up first and the header-height hook last. initRv and initRefresh
        // both rely on the views found by initViewId.
        initGoldRv();
        initRv();
        initRefresh();
        getHeadHeight();
    }

    private void initRv() {
        List<HnTabCateBean> skillTopics = new ArrayList<>();
        skillTopics.add(new HnTabCateBean("hot", "", "-1"));

        // The list is an instance field, so if the view is recreated while the fragment survives,
        // this check keeps a second page from being added.
        if (mFragments.isEmpty()) {
            mFragments.add(HnSkillGoldChildFragment.Companion.newInstance(3));
        }

        // The limit equals the page count, so every page stays alive. With the single page the
        // limit is 1.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.setCurrentItem(0);
        // Makes page 0 the container that the scrollable layout works with. Index 0 exists because
        // of the add above.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(0));
    }

    private void initGoldRv(){
        mHeadAdapter1 = new HnSkillGoldHeadAdapter();
        mHeadAdapter2 = new HnSkillGoldHeadAdapter();
        mHeadAdapter3 = new HnSkillGoldHeadAdapter();
        // An exception at any step stops the rest of this setup and is ignored, so a later row can
        // be left without layout manager, adapter or touch hand-off.
        try {
            // A horizontal row whose layout manager refuses horizontal scrolling, so the avatars
            // stay in place.
            rvGoldMaster1.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            rvGoldMaster1.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each item after the first gets a -8 dp left offset so the avatars overlap.
                    // For example, positions 0, 1 and 2 get 0, -8 dp and -8 dp. A view with no
                    // adapter position gets -1 and is treated like the first item.
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos > 0) {
                        outRect.left = HnUtils.dip2px(view.getContext(), -8);
                    } else {
                        outRect.left = 0;
                    }
                }
            });
            rvGoldMaster1.setAdapter(mHeadAdapter1);

            // Touches on the avatar row are passed on to the surrounding card
            rvGoldMaster1.setOnTouchListener((v, event) -> rlImGold != null && rlImGold.onTouchEvent(event));


            rvGoldMaster2.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            rvGoldMaster2.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos > 0) {
                        outRect.left = HnUtils.dip2px(view.getContext(), -8);
                    } else {
                        outRect.left = 0;
                    }
                }
            });
            rvGoldMaster2.setAdapter(mHeadAdapter2);
            // Touches are handed to the active card, and the card's result decides whether the
            // event counts as consumed. If the card is absent, false is returned and the row
            // handles the touch itself.
            rvGoldMaster2.setOnTouchListener((v, event) -> rlActiveGold != null && rlActiveGold.onTouchEvent(event));


            rvGoldMaster3.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            rvGoldMaster3.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos > 0) {
                        outRect.left = HnUtils.dip2px(view.getContext(), -8);
                    } else {
                        outRect.left = 0;
                    }
                }
            });
            rvGoldMaster3.setAdapter(mHeadAdapter3);
            // Same hand-off as the other rows, here to the new card.
            rvGoldMaster3.setOnTouchListener((view, event) -> rlNewGold != null && rlNewGold.onTouchEvent(event));
        } catch (Exception ignored) {

        }
    }

    @Override
    public void fetchData() {
        // Does nothing until initMView has created mSkillBiz. Results arrive later through
        // requestSuccess or requestFail.
        if(mSkillBiz!=null){
            mSkillBiz.getSKillConsumerTop();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String what, String message, Object result) {
        // Drops the result if the activity is gone or finishing, or if setup did not produce the
        // biz or the refresh view, so nothing touches the UI after the screen closes.
        if (mActivity == null || mActivity.isFinishing() || mSkillBiz == null || mRefresh == null) {
            return;
        }
        refreshComplete();
        mActivity.done();
        HnUiUtils.closeRefresh(mRefresh);
        if ("SkillTopConsumerTop".equals(what)) {
            // The biz must deliver an HnSkillTopConsumerModel for this tag, or the cast throws
            // ClassCastException.
            HnSkillTopConsumerModel consumerModel = (HnSkillTopConsumerModel) result;
            if(consumerModel == null || consumerModel.getD() == null || rvGoldMaster1 == null || rvGoldMaster2 == null || rvGoldMaster3 == null || mHeadAdapter1 == null || mHeadAdapter2 == null || mHeadAdapter3 == null ){
                return;
            }
            // Each row is hidden when its avatar string is null or empty. Otherwise it is shown
            // with one item per comma-separated entry, so "a,b,c" gives three avatars. split drops
            // trailing empty pieces, so "a,b," gives two.
            if(TextUtils.isEmpty(consumerModel.getD().getMy_consumer_avatar())){
                rvGoldMaster1.setVisibility(View.GONE);
            }else{
                rvGoldMaster1.setVisibility(View.VISIBLE);
                mHeadAdapter1.setList(Arrays.asList(consumerModel.getD().getMy_consumer_avatar().split(",")));
            }

            if(TextUtils.isEmpty(consumerModel.getD().getActive_consumer_avatar())){
                rvGoldMaster2.setVisibility(View.GONE);
            }else{
                rvGoldMaster2.setVisibility(View.VISIBLE);
                mHeadAdapter2.setList(Arrays.asList(consumerModel.getD().getActive_consumer_avatar().split(",")));
            }

            if(TextUtils.isEmpty(consumerModel.getD().getNew_consumer_avatar())){
                rvGoldMaster3.setVisibility(View.GONE);
            }else{
                rvGoldMaster3.setVisibility(View.VISIBLE);
                mHeadAdapter3.setList(Arrays.asList(consumerModel.getD().getNew_consumer_avatar().split(",")));
            }

            // Stored after the rows are filled, even when null, and read on each later click of
            // the active card.
            active_consumer_access_level_name = consumerModel.getD().getActive_consumer_access_level_name();
        } else if ("SkillGoldList".equals(what)) {

        } else if ("SkillSayHiToGold".equals(what)) {

        }
    }

    @Override
    public void requestFail(String what, int status, String errorMessage) {
        // The same guard as requestSuccess, so a failure after the screen closes is ignored.
        if (mActivity == null || mActivity.isFinishing() || mSkillBiz == null || mRefresh == null) {
            return;
        }
        HnUiUtils.closeRefresh(mRefresh);
        // Only a non-empty error message is shown. The refresh header is closed whatever the tag.
        if (!TextUtils.isEmpty(errorMessage))
            HnToastUtils.showBottomToast(errorMessage);

        if ("SkillTopConsumerTop".equals(what)) {

        } else if ("SkillGoldList".equals(what)) {

        }
    }

    /**
     * Ends the pull-to-refresh state. It does nothing while mRefresh is null.
     */
    public void refreshComplete() {
        if(mRefresh!=null){
            mRefresh.refreshComplete();
        }
    }

    private void initRefresh() {
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the avatar rows and tells the first page to refresh. mFragments
                // is never null, and initRv guarantees an entry at index 0.
                fetchData();
                if (mFragments != null) {
                    mFragments.get(0).pullToRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the scrollable layout allows a pull and the
                // default content check also allows it.
                if(mScrollableLayout.isCanPullToRefresh()){
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }else{
                    return false;
                }
            }
        });
    }

    private void getHeadHeight() {
        if(llRecommendHead != null){
            llRecommendHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mScrollableLayout != null) {
                        // The maximum scroll is the header's laid-out height plus 18 dp. For
                        // example, a 300 px header at density 2 gives 300 + 36 = 336.
                        mScrollableLayout.setScrollMaxY((int) (llRecommendHead.getHeight() + HnUtils.dp2px(getResources(), 18)));
                    }
                    if (llRecommendHead != null) {
                        // The listener removes itself after the first layout pass that reaches it,
                        // so later header height changes do not update the maximum scroll.
                        llRecommendHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }
}
