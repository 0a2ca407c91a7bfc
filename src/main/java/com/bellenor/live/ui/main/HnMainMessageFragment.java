/*
 * Runs the message tab: a pager whose titles and pages are built only when fetchData runs, plus
 * two header buttons, one clearing all messages on the message page and one leading to the
 * order-message screen. initView just adds the status-bar spacer and sets the mTvPaiDan button's
 * visibility. fetchData fills the parallel lists, attaches the lazy adapter and tab strip, and
 * registers the page-change listener that restyles titles and toggles the buttons. Visibility
 * changes reach the current child through pageResume and pagePause, which cast by page position.
 * The mTvPaiDan button reads the stored technician status to decide between the order-message
 * screen, a notice and a skill-authentication offer.
 */
package com.bellenor.live.ui.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnUiUtils;
import com.seldarel.bean.HnTabCateBean;
import com.wanyou.chat.app.R;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.chat.fragment.HnHotChatFragment;
import com.bellenor.live.ui.chat.fragment.HnMessageFragment;
import com.bellenor.live.ui.home.fragment.HnHomeAttentionFragment;
import com.bellenor.live.ui.skill.activity.HnOrderMessageNewActivity;
import com.bellenor.live.ui.skillauth.activity.HnSkillAuthChooseSkillActivity;
import com.bellenor.live.ui.tab.HnTabPagerLazyAdapter;

import java.util.ArrayList;
import java.util.List;

public class HnMainMessageFragment extends HnViewPagerBaseFragment {
    @BindView(R.id.viewStatus)
    View viewStatus;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(com.bellenor.live.R.id.mTvNeglect)
    ImageView mTvNeglect;
    @BindView(com.bellenor.live.R.id.mTvPaiDan)
    ImageView mTvPaiDan;

    /**
     * Parallel to mTitles by index. It stays empty until fetchData, which is why pagePause,
     * pageChildResume, initHeadMsgNum and onClick check its size before indexing.
     */
    private List<HnViewPagerBaseFragment> mFragments = new ArrayList<>();
    private List<HnTabCateBean> mTitles = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.fragment_home_message;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity.addConstraintStatusBar(viewStatus);

        // The dispatch-centre button shows for technicians (haveSkill()); onPageSelected sets it
        // again on each page change.
        mTvPaiDan.setVisibility(HnUserControl.getInstance().haveSkill() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds both lists from scratch on each call. They are filled before the activity check, so
     * even when it returns early mFragments holds the message page while the pager gets no
     * adapter.
     */
    private void initFragments() {
        mFragments.clear();
        mTitles.clear();
        mTitles.add(new HnTabCateBean("home", HnUiUtils.getString(com.bellenor.live.R.string.main_msg), "1"));
        mFragments.add(HnMessageFragment.newInstance());

        if (mActivity == null || getActivity() == null) {
            return;
        }

        HnTabPagerLazyAdapter fragmentPagerAdapter = new HnTabPagerLazyAdapter(getChildFragmentManager(), mFragments, mTitles);
        // Keeps every page alive off-screen; the limit equals the page count, 1 here.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(fragmentPagerAdapter);

        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // Styles page 0 directly because the page-change listener is registered only afterwards.
        setCheckTitle(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionOffset, float positionOffsetPixels, int i2) {

            }

            @Override
            public void onPageSelected(int side) {
                setCheckTitle(side);
                if (mTvNeglect != null) {
                    // The clear button is shown only on page 0, the message page that
                    // clearAllMessage acts on.
                    mTvNeglect.setVisibility(side == 0 ? View.VISIBLE : View.GONE);
                }
                if (mTvPaiDan != null) {
                    mTvPaiDan.setVisibility(HnUserControl.getInstance().haveSkill() ? View.VISIBLE : View.GONE);
                }


                // On page index 2 the host's bottom tab bar is hidden, and on any other page it is
                // shown. getActivity() must be a HnMainActivity or the cast throws.
                if (side == 2) {
                    ((HnMainActivity) getActivity()).setTabVisibility(false);
                } else {
                    ((HnMainActivity) getActivity()).setTabVisibility(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the title at index the selected style and every other title the plain one. It returns
     * early while views or the activity are missing, and exceptions from the tab layout are
     * swallowed.
     */
    private void setCheckTitle(int index) {
        if (mActivity == null || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == index) {
                    setTabTextStateTitle(index, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置tab标题字体和大小
     *
     */
    protected void setTabTextStateTitle(int side, boolean selected, SlidingTabLayout mSlidTab) {
        if (mSlidTab == null) {
            return;
        }
        TextView textView = mSlidTab.getTitleView(side);
        if (textView != null) {
            if (selected) {
                textView.setTextSize(20);
            } else {
                textView.setTextSize(15);
            }
            Typeface typeface = selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL);
            textView.setTypeface(typeface);
        }
    }


    @Override
    public void fetchData() {
        // The pager is populated here, not in initView, so it has no adapter until fetchData is
        // called.
        initFragments();
    }

    @OnClick({com.bellenor.live.R.id.mTvNeglect, com.bellenor.live.R.id.mTvPaiDan})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.bellenor.live.R.id.mTvNeglect:
                // Acts only on page 0 and casts page 0 to HnMessageFragment, which initFragments
                // always places there.
                if (mViewPager.getCurrentItem() == 0) {
                    if (0 < mFragments.size()) {//消息
                        ((HnMessageFragment) mFragments.get(0)).clearAllMessage();
                    }
                }
                break;
            case com.bellenor.live.R.id.mTvPaiDan:
                if (mViewPager.getCurrentItem() == 0) {
                    if (0 < mFragments.size()) {
                        // Checks run in this order: missing user info or an empty technician
                        // status shows the authentication offer, status "N" shows a one-button
                        // notice dialog, and any other value opens HnOrderMessageNewActivity.
                        if (HnUserControl.getInstance().getUserInfo() != null) {
                            if (TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                                showAuthDialog();
                            } else {
                                if ("N".equals(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                                    if (mActivity != null) {
                                        CommDialog.newInstance(mActivity).setContent("你已被取消陪玩身份，无法进入派单中心").setClickListen(() -> {
                                        }).setRightText("知道了").show();
                                    }
                                } else {
                                    if (mActivity != null) {
                                        HnOrderMessageNewActivity.Companion.actionStart(mActivity);
                                    }
                                }
                            }
                        } else {
                            showAuthDialog();
                        }
                    }
                }

                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible maps to pageResume and hidden to pagePause, each acting only on the current
        // child.
        if (isVisibleToUser) {
            pageResume();
        } else {
            pagePause();
        }
    }

    // 恢复
    public void pageResume() {
        pageChildResume();
    }

    /**
     * Casts the current page by position: 0 to HnMessageFragment, 1 to HnHomeAttentionFragment, 2
     * to HnHotChatFragment. The size check skips everything before fetchData; with an empty list
     * and current item 0, the test 0 < 0 is false.
     */
    public void pageChildResume() {
        if (mViewPager != null && mViewPager.getCurrentItem() < mFragments.size()) {
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    ((HnMessageFragment) mFragments.get(mViewPager.getCurrentItem())).pageResume();
                    break;
                case 1:
                    ((HnHomeAttentionFragment) mFragments.get(mViewPager.getCurrentItem())).pageResume();
                    break;
                case 2:
                    ((HnHotChatFragment) mFragments.get(mViewPager.getCurrentItem())).pageResume();
                    break;
            }
        }
    }

    /**
     * Mirrors pageChildResume with the same position-to-type casts and size guard.
     */
    public void pagePause() {
        if (mViewPager != null && mViewPager.getCurrentItem() < mFragments.size()) {
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    ((HnMessageFragment) mFragments.get(mViewPager.getCurrentItem())).pagePause();
                    break;
                case 1:
                    ((HnHomeAttentionFragment) mFragments.get(mViewPager.getCurrentItem())).pagePause();
                    break;
                case 2:
                    ((HnHotChatFragment) mFragments.get(mViewPager.getCurrentItem())).pagePause();
                    break;
            }
        }
    }

    /**
     * Forwards to the message page when it exists; before fetchData the call does nothing.
     */
    public void initHeadMsgNum() {
        if (mFragments.size() > 0) {
            ((HnMessageFragment) mFragments.get(0)).initHeadMsgNum();
        }
    }

    /**
     * Returns without effect while the pager is not bound.
     */
    public void setViewPagerCurrentItem() {
        if (mViewPager == null) {
            return;
        }
        mViewPager.setCurrentItem(0);
    }

    /**
     * leftClick does nothing here, while rightClick re-checks mActivity at click time and then
     * opens the skill authentication chooser.
     */
    private void showAuthDialog() {
        if (mActivity == null) {
            return;
        }
        CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                if (mActivity == null) {
                    return;
                }
                HnSkillAuthChooseSkillActivity.luncher(mActivity);
            }
        }).setContent(com.bellenor.live.R.string.message_skill_auth_can_to_order_center).setRightText(com.bellenor.live.R.string.to_certification).showDialog();
    }

}
