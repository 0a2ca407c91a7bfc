/*
 * Shows search results for a keyword in two swipeable tabs, users on page 0 and rooms on page 1,
 * starting from the key passed in the launching Intent. onCreateNew stores the key in mSearchKey
 * and in the search box, then initViewPager builds parallel title and fragment lists, links the
 * tab strip to the pager and installs the input listeners. Pressing the keyboard search action
 * re-reads the box and calls the search method of the fragment on screen. setSearchKey instead
 * posts an HnSearchEvent on EventBus. Changing pages clears the box, and the keyboard is hidden on
 * pager touch, on a search action and in onPause.
 */
package com.bellenor.live.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnSystemUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.edit.HnEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.event.HnSearchEvent;
import com.wanyou.chat.app.R;
import com.bellenor.live.ui.search.fragment.HnSearchRoomFragment;
import com.bellenor.live.ui.search.fragment.HnSearchUserFragment;
import com.bellenor.live.ui.tab.HnTabPagerLazyAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HnSearchResultActivity extends BaseActivity {
    @BindView(R.id.mEtSearch)
    HnEditText mEtSearch;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(com.bellenor.live.R.id.mLlClick)
    LinearLayout mLlClick;
    private String mSearchKey;//搜索文字

    /**
     * Tab titles; entry i labels the fragment at the same index in mFragments, so both lists must
     * be filled in the same order.
     */
    private List<HnTabCateBean> mTitles = new ArrayList<>();
    /**
     * Page fragments in pager order; the search action below depends on index 0 being the user
     * fragment and index 1 the room fragment.
     */
    private List<HnViewPagerBaseFragment> mFragments = new ArrayList<>();

    /**
     * The extra key "searchKey" must match the one read back in onCreateNew, or the result screen
     * opens with a null key.
     */
    public static void luncher(Activity activity, String searchKey) {
        activity.startActivity(new Intent(activity, HnSearchResultActivity.class)
                .putExtra("searchKey", searchKey));
    }

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.activity_search_result;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setColorStatue(com.bellenor.live.R.color.search_bg,false);
        setShowTitleBar(false);
        // Runs before initViewPager, because the tab beans built there carry this key.
        mSearchKey = getIntent().getStringExtra("searchKey");
        mEtSearch.setText(mSearchKey);
        initViewPager();
    }

    private void initViewPager() {
        mTitles.add(new HnTabCateBean("0", "找用户",mSearchKey));
        mTitles.add(new HnTabCateBean("1", "找房间",mSearchKey));
        mFragments.add(HnSearchUserFragment.getInstance());
        mFragments.add(HnSearchRoomFragment.getInstance());

        // A limit equal to the page count (2) keeps both fragments alive, so the casts in the
        // search handler find live instances while either tab is shown.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mViewPager.setAdapter(new HnTabPagerLazyAdapter(getSupportFragmentManager(),
                mFragments, mTitles));
        mSlidTab.setViewPager(mViewPager);
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change empties the search box, so the user types a fresh key for the
                // newly shown tab.
                if (null != mEtSearch) {
                    mEtSearch.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Only IME_ACTION_SEARCH is handled; returning true consumes it, while false leaves other
        // editor actions to their default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                HnSystemUtils.hideSoftInput(mEtSearch);
                mSearchKey = mEtSearch.getText().toString().trim();
                // A blank or all-whitespace entry only shows the hint toast and runs no search;
                // because of the trim, "  ab " searches for "ab".
                if (TextUtils.isEmpty(mSearchKey)) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(com.bellenor.live.R.string.search_hint));
                } else {
                    // The guard needs both fragments and a current index inside the fragment list
                    // before dispatching by page.
                    if (null != mViewPager && mFragments.size() > 1 && mViewPager.getCurrentItem() < mFragments.size()) {
                        // Page 0 runs a user search tagged with type 0, and page 1 runs a room
                        // search tagged with type 1; the instanceof checks skip the call if the
                        // list order ever changes.
                        switch (mViewPager.getCurrentItem()) {
                            case 0:
                                if (mFragments.get(0) instanceof HnSearchUserFragment) {
                                    ((HnSearchUserFragment) mFragments.get(0)).searchUser(new HnSearchEvent(mSearchKey, 0));
                                }
                                break;
                            case 1:
                                if (mFragments.get(1) instanceof HnSearchRoomFragment) {
                                    ((HnSearchRoomFragment) mFragments.get(1)).searchRoom(new HnSearchEvent(mSearchKey, 1));
                                }
                                break;
                        }
                    }
                }
                return true;
            }
            return false;
        });
        RxTextView.textChanges(mEtSearch).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
            }
        });
        // Saves the keyboard height through the chat UI helper for later layout use; it is called
        // once the input views are set up.
        ChatUiUtils.saveKeyboardHeight(this);
        // Returning false hides the keyboard without consuming the touch, so swiping between pages
        // still works.
        mViewPager.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            HnSystemUtils.hideSoftInput(mEtSearch);
            return false;
        });
    }

    //跳转指定位置
    public void setCurrentItem(int position){
        // Positions above 4 return without changing the page.
        if(position>4)
            return;
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses focus so it does not stay open over the next
        // screen.
        HnUtils.hideSoftInputFrom(mEtSearch, this);
    }

    @OnClick({R.id.ivBack, com.bellenor.live.R.id.mTvCancel})
    public void onViewClicked() {
        // Both the back icon and the cancel text close the screen.
        finish();
    }

    //设置新的搜索关键字
    public void setSearchKey(String key) {
        // Setting the text alone does not start a search; the search is requested by the event
        // posted below.
        mEtSearch.setText(key);
        mSearchKey = key;
        // The event carries the current page index (0 users, 1 rooms), so subscribers can tell
        // which tab the new key is meant for.
        EventBus.getDefault().post(new HnSearchEvent(mSearchKey, mViewPager.getCurrentItem()));
    }
}
