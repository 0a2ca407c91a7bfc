/*
 * Builds another user's or the viewer's own profile page from a user id passed in the launch
 * intent. onCreateNew chooses between the edit button and the action bar and sets up the four
 * content pages. getInitData then sends four requests through HnUserBiz and HnRelationShipBiz, and
 * both report back to this activity. requestSuccess and requestFail dispatch on the request's type
 * string. The profile response is stored in mUser by showUser and passed on to three of the pages,
 * and most click actions are ignored until it exists. Following, unfollowing and relation changes
 * all re-run getInitData, so the header is always redrawn from fresh data.
 */
package com.bellenor.live.ui.userhome.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnotix.chatui.util.MediaManager;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.convenientbanner.holder.CBViewHolderCreator;
import com.hn.library.banner.convenientbanner.holder.Holder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.control.HnUserVisitBiz;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnRankModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.seldarel.model.RelationTopModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRelationShipBiz;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.fansgroup.HnFansGroupRankActivity;
import com.bellenor.live.ui.relationship.model.HnRelationShipListModel;
import com.bellenor.live.ui.relationship.model.HnRelationShipTypeModel;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;
import com.bellenor.live.ui.user.activity.HnFansAndFollowActivityKt;
import com.bellenor.live.ui.userhome.adapter.HnUserHomeGuardAdapter;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.bellenor.live.ui.userhome.fragment.HnUserHomeAllFragment;
import com.bellenor.live.ui.userhome.fragment.HnUserHomeCommunityFragment;
import com.bellenor.live.ui.userhome.fragment.HnUserHomeGiftFragment;
import com.bellenor.live.ui.userhome.fragment.HnUserHomeMessageFragment;
import com.bellenor.live.widget.HnBannerUserHomeRelationShipView;
import com.bellenor.live.widget.scollorlayout.ScrollableHelper;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页：头像、头像框、昵称、等级、ID、关注/粉丝数、所在房间、语音介绍，下方是礼物墙等分页。
 * 视图由 HnUserHomeActivity_ViewBinding 绑定（它同时把 17 个可点击视图交给 onViewClicked）；
 * 头部随 ScrollableViewPagerLayout 先上滑收起，再滚动当前分页的列表。
 * 看自己的主页时显示编辑按钮，隐藏私聊/关注等操作栏。
 */
public class HnUserHomeActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * Intent key written by luncher and read in onCreateNew.
     */
    private static final String EXTRA_USER_ID = "user_id";

    /**
     * These view fields are package-private and never assigned in this class, yet onCreateNew uses
     * them at once, so they must be set before onCreateNew runs.
     */
    FrescoImageView mIvHead;
    HnHeadWearContainerView mIvHeadWear;
    TextView mTvLong;
    HnSkinTextView mTvName;
    ImageView mIvService;
    ImageView mIvRichLv;
    FrescoImageView mIvMedal;
    FrescoImageView mIvHeadTitle;
    ImageView mIvCharmLv;
    TextView mTvLabor;
    RelativeLayout mRlOrgLabor;
    FrescoImageView mIvOrgLabor;
    RelativeLayout mSquareTop;
    View mRlTop;
    HnLoadingLayout mHnLoadingLayout;
    LinearLayout mLlFuntion;
    AppCompatTextView mTvUserName;
    LinearLayout mRlBar;
    AppCompatImageButton mIvBack;
    AppCompatImageButton mIvMore;
    AppCompatImageButton mIvEdit;
    View mViewTop;
    LinearLayout mRlVoice;
    RecyclerView mRecyclerGuard;
    SVGAImageView mSVGAImage;
    TextView mTvNoLong;
    TextView tvTitleOnline;
    HnSkinCenterTextView tvOrder;
    ImageView ivVoiceWave;
    ImageView tvMyFansGroup;
    TextView tvId;
    TextView mTvFollowNum;
    TextView mTvFansNum;
    ImageView ivAddRelationShip;
    ConvenientBanner mAlbumBanner;
    ViewStub vsRelationShip;
    HnSkinCenterTextView mTvChat;
    RecyclerView mContributionLevel;
    ScrollableViewPagerLayout mScrollableLayout;
    ViewPager mViewPager;
    SlidingTabLayout mSlidTab;
    RelativeLayout mRlInRoom;
    ImageView mIvRoomGIf;

    /**
     * Id of the profile being shown; every request, visit record and child page is keyed on it.
     */
    private String mUserId;
    private HnUserBiz mUserBiz;
    private HnRelationShipBiz mRelationBiz;
    /**
     * Last profile received; stays null until the first successful home request, and the copy,
     * follow, chat, room and voice actions do nothing while it is null.
     */
    private HnUserMessageDetailModel.DBean mUser;
    /**
     * Created the first time there are relation cards, by inflating vsRelationShip, and kept so
     * the stub is inflated only once.
     */
    private ConvenientBanner mRelationBanner;
    /**
     * The pages and their titles are filled in pairs, so index 0 is 全部, 1 资料, 2 礼物墙 and 3 动态; the
     * casts in showUser and requestSuccess and the setCurrentItem calls rely on this order.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public static void luncher(Context context, String userId) {
        // A null context or an empty id returns without starting anything, so the page never opens
        // without a user id.
        if (context == null || TextUtils.isEmpty(userId)) return;
        Intent intent = new Intent(context, HnUserHomeActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_home;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mUserBiz = new HnUserBiz(this);
        // Both biz objects report to this activity, which is why requestSuccess and requestFail
        // must tell the results apart by type.
        mUserBiz.setListener(this);
        mRelationBiz = new HnRelationShipBiz();
        mRelationBiz.setListener(this);

        // On one's own page the edit button shows, while the chat/follow bar and the add-relation
        // button are hidden.
        boolean isMe = HnUserControl.getInstance().isMe(mUserId);
        mIvEdit.setVisibility(isMe ? View.VISIBLE : View.GONE);
        mLlFuntion.setVisibility(isMe ? View.GONE : View.VISIBLE);
        ivAddRelationShip.setVisibility(isMe ? View.GONE : View.VISIBLE);
        mRecyclerGuard.setLayoutManager(new LinearLayoutManager(this));
        // Visits are recorded only when viewing someone else's page.
        if (!isMe) {
            HnUserVisitBiz.userVisit(mUserId, HnUserVisitBiz.TYPE_HOME_PAGE);
        }
        // Reload from the error or empty state sends all four requests again.
        mHnLoadingLayout.setOnReloadListener(v -> getInitData());
        // The page stays in the loading state until the home request ends in success, empty or
        // error.
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);

        mTitles.add("全部");
        mFragments.add(HnUserHomeAllFragment.newInstance(mUserId));
        mTitles.add("资料");
        mFragments.add(HnUserHomeMessageFragment.newInstance(mUserId));
        mTitles.add("礼物墙");
        mFragments.add(HnUserHomeGiftFragment.newInstance(mUserId));
        mTitles.add("动态");
        mFragments.add(HnUserHomeCommunityFragment.newInstance(mUserId));
        // The adapter hands out the instances already in mFragments rather than creating new ones,
        // so the page objects the activity casts and updates are the ones the adapter shows.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        mSlidTab.setViewPager(mViewPager);
        // The header scrolls away before the current page's list; the layout asks that page whether
        // its list is at the top.
        mScrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(0));
        // Keeps the scroll container in step with the selected page, so after a swipe the header
        // checks the new page's list.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mScrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(position));
            }
        });
    }

    @Override
    public void getInitData() {
        // All four requests are sent together and may finish in any order; each result is handled
        // separately by type.
        if (mUserBiz != null && !TextUtils.isEmpty(mUserId)) {
            mUserBiz.getUserHome(mUserId);
            mUserBiz.getUserGuard(mUserId);
            mRelationBiz.getRelationTop(mUserId);
            mRelationBiz.getRelationShipList(mUserId, false);
        }
    }

    /**
     * 分页数据刷新完成时由分页调用，收起加载提示。
     */
    public void refreshComplete() {
        // Does nothing once the activity is finishing.
        if (isFinishing()) return;
        done();
    }

    /**
     * 关系数据可能变了（从关系页返回时由分页调用），重新拉取主页资料。
     */
    public void updateRelationShipData() {
        // Re-sends all four requests, so the profile and the guard list refresh along with the
        // relation data.
        getInitData();
    }

    /**
     * Dispatches every bound click by view id; an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mIvBack) {
            finish();
        } else if (id == R.id.tvId) {
            copyUserNumber();
        } else if (id == R.id.mTvFollow) {
            toggleFollow();
        } else if (id == R.id.mRlInRoom) {
            // The room entry opens only when the loaded profile has a room with a non-empty id,
            // matching the visibility rule for mRlInRoom in showUser.
            if (mUser != null && mUser.getUser_enter_room() != null && !TextUtils.isEmpty(mUser.getUser_enter_room().getRoom_id())) {
                HnUserMessageDetailModel.DBean.UserEnterRoomBean room = mUser.getUser_enter_room();
                // The room's auth flag is passed as true only when it is exactly "Y".
                HnRoomEnterActivity.luncher(this, room.getRoom_id(), "Y".equals(room.getRoom_auth_flg()), room.getRoom_user_id(), null);
            }
        } else if (id == R.id.mLlVoice || id == R.id.ivVoiceWave || id == R.id.mTvLong) {
            if (mUser != null && !TextUtils.isEmpty(mUser.getUser_voice_intro())) {
                // Each tap plays the intro URL and records a voice visit; the completion callback
                // is empty.
                MediaManager.playSound(mUser.getUser_voice_intro(), mp -> { });
                HnUserVisitBiz.userVisit(mUserId, HnUserVisitBiz.TYPE_VOICE);
            }
        } else if (id == R.id.tvMyFansGroup) {
            HnFansGroupRankActivity.luncher(this, mUserId);
        } else if (id == R.id.ivAddRelationShip) {
            // Only the relation types are fetched here; the apply dialog opens when that result
            // arrives as RelationShipType in requestSuccess.
            mRelationBiz.getRelationShipType(mUserId);
        } else if (id == R.id.mTvGift) {
            // Index 2 is the 礼物墙 page.
            mViewPager.setCurrentItem(2);
        } else if (id == R.id.mTvChat) {
            if (mUser != null) {
                HnUserVisitBiz.userVisit(mUserId, HnUserVisitBiz.TYPE_PRIVATE_CHAT);
                // The chat screen is opened with the avatar, nickname, frame and bubble taken from
                // the loaded profile.
                HnPrivateChatActivity.luncher(this, new HnChatFriendMsgBean(mUserId, mUser.getUser_avatar(), mUser.getUser_nickname(),
                        mUser.getUser_frame_source(), mUser.getUser_bubble_info()));
            }
        } else if (id == R.id.mIvEdit) {
            openActivity(HnEditMessageActivity.class);
        } else if (id == R.id.mTvFollowNum) {
            // The follow count opens the list with 0 and the fans count or label with 1.
            HnFansAndFollowActivityKt.startFansAndFollowActivity(this, mUserId, 0);
        } else if (id == R.id.mTvFansNum || id == R.id.mTvFans) {
            HnFansAndFollowActivityKt.startFansAndFollowActivity(this, mUserId, 1);
        } else if (id == R.id.tvOrder) {
            // 下单: the 动态 page lists the user's skills, each to play together.
            mViewPager.setCurrentItem(3);
        } else if (id == R.id.mIvMore) {
            // Opens the report web page with the title 举报 and the tag "report".
            HnWebActivity.luncher(this, "举报", NetConstant.REPORT_URL, "report");
        }
    }

    /**
     * Copies the user number to the clipboard; without a loaded profile or a clipboard service
     * nothing is copied and no toast appears.
     */
    private void copyUserNumber() {
        if (mUser == null) return;
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("user_number", mUser.getUser_number()));
            HnToastUtils.showToastShort("已复制ID");
        }
    }

    /**
     * Sends the current follow flag, and the result is applied to mUser only if it is still the
     * same user.
     */
    private void toggleFollow() {
        if (mUser == null) return;
        HnUserControl.getInstance().setFollowState(mUser.getUser_id(), mUser.getUser_follow_flg(), new HnUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String uid, String state, Object obj) {
                // A late result is dropped if the page is finishing or the callback's uid no
                // longer matches the shown user.
                if (isFinishing() || mUser == null || !mUser.getUser_id().equals(uid)) return;
                // state is the flag before the toggle.
                mUser.setUser_follow_flg("Y".equals(state) ? "N" : "Y");
                // Only after a new follow (previous state "N") that returns an HnFollowModel is
                // the returned room-collect flag and room id passed on to setCollectRoom.
                if ("N".equals(state) && obj instanceof HnFollowModel) {
                    HnFollowModel model = (HnFollowModel) obj;
                    if (model.getD() != null) {
                        HnUserControl.getInstance().setCollectRoom(HnUserHomeActivity.this, model.getD().getRoom_collect_flg(), model.getD().getRoom_id());
                    }
                }
                // Refetches the whole page so the fans count and other figures match the new
                // follow state.
                getInitData();
            }

            @Override
            public void onError(int errCode, String msg) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * Stores the profile first, so click handlers can use it, then redraws the header and passes
     * the data to the pages.
     */
    private void showUser(HnUserMessageDetailModel.DBean user) {
        mUser = user;
        FrescoExtKt.setControllerDefUrl(mIvHead, user.getUser_avatar());
        mIvHeadWear.loadUrl(user.getUser_frame_source(), user.getUser_avatar_frame_svga());
        mTvName.setText(user.getUser_nickname());
        mTvUserName.setText(user.getUser_nickname());
        tvId.setText("ID:" + user.getUser_number());
        // Empty counts display as "0" rather than blank.
        mTvFollowNum.setText(TextUtils.isEmpty(user.getUser_follow_total()) ? "0" : user.getUser_follow_total());
        mTvFansNum.setText(TextUtils.isEmpty(user.getUser_fans_total()) ? "0" : user.getUser_fans_total());
        HnLevelUtil.setUserLevel(mIvCharmLv, user.getUser_charm_level(), mIvRichLv, user.getUser_rich_level(),
                mIvMedal, user.getUser_nobility_source(), mIvHeadTitle, user.getUser_title_source());
        tvTitleOnline.setText("Y".equals(user.getUser_online_flg()) ? "在线" : "离线");
        // The room bar is shown only when the user has a room with a non-empty id, the same test
        // the click handler uses.
        mRlInRoom.setVisibility(user.getUser_enter_room() == null || TextUtils.isEmpty(user.getUser_enter_room().getRoom_id()) ? View.GONE : View.VISIBLE);
        // The casts rely on index order: pages 0, 1 and 3 receive the profile, while page 2 (礼物墙)
        // is not updated here.
        showAlbum(user);
        ((HnUserHomeAllFragment) mFragments.get(0)).updateUserBean(user);
        ((HnUserHomeMessageFragment) mFragments.get(1)).updateUserBean(user);
        ((HnUserHomeCommunityFragment) mFragments.get(3)).updateUserBean(user);
        boolean hasVoice = !TextUtils.isEmpty(user.getUser_voice_intro());
        // Either the voice row or the no-voice text is visible, never both.
        mRlVoice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        mTvNoLong.setVisibility(hasVoice ? View.GONE : View.VISIBLE);
        // The duration gets a trailing quote mark, e.g. "15" shows as 15"; an empty duration shows
        // nothing.
        mTvLong.setText(TextUtils.isEmpty(user.getUser_voice_intro_duration()) ? "" : user.getUser_voice_intro_duration() + "\"");
    }

    /** The photos at the top of the page; the avatar stands in when there are none. */
    private void showAlbum(HnUserMessageDetailModel.DBean user) {
        List<String> album = new ArrayList<>();
        // A null image list is skipped, and the avatar fallback below still applies.
        if (user.getUser_image() != null) {
            for (HnUserMessageDetailModel.DBean.UserImageBean image : user.getUser_image()) {
                album.add(image.getUser_image_url());
            }
        }
        // Falling back to the avatar means the banner always has at least one page.
        if (album.isEmpty()) {
            album.add(user.getUser_avatar());
        }
        mAlbumBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new Holder<String>(itemView) {
                    @Override
                    protected void initView(View itemView) {
                    }

                    @Override
                    public void updateUI(String url) {
                        // The cast requires the root view of the album item layout to be a
                        // FrescoImageView.
                        FrescoExtKt.setControllerDefUrl((FrescoImageView) itemView, url);
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_user_home_album;
            }
        }, album);
    }

    /** 关系卡片轮播：用户有关系时展开 vsRelationShip，点头像进入对方的主页。 */
    private void showRelationCards(HnRelationShipListModel model) {
        // A null model, payload or list all become an empty list.
        List<HnRelationShipListModel.DBean.ListBean> cards = model == null || model.getD() == null || model.getD().getList() == null
                ? new ArrayList<>() : model.getD().getList();
        // With no cards and no banner yet, the stub is left uninflated.
        if (mRelationBanner == null && cards.isEmpty()) return;
        if (mRelationBanner == null) {
            // ViewStub.inflate can run only once because the stub leaves the layout, which is why
            // the inflated banner is kept in mRelationBanner.
            mRelationBanner = (ConvenientBanner) vsRelationShip.inflate();
        }
        // Hides an already inflated banner when a later response has no cards.
        mRelationBanner.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        mRelationBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                // Tapping a card's user opens that user's home page through luncher, which ignores
                // an empty uid.
                return new HnBannerUserHomeRelationShipView(itemView, uid -> luncher(HnUserHomeActivity.this, uid));
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_user_home_relationship;
            }
        }, cards);
    }

    /** 申请关系：选一种关系，写下宣言（先填该关系的默认宣言），向对方发出申请。 */
    private void showApplyRelation(HnRelationShipTypeModel model) {
        // With no relation types returned, no dialog is shown.
        if (model == null || model.getD() == null || model.getD().getList() == null || model.getD().getList().isEmpty()) return;
        List<HnRelationShipTypeModel.DBean.ListBean> types = model.getD().getList();
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getIntimacy_category_name();
        }
        // A one-element array lets the choice listener record the selection from inside the
        // lambda.
        int[] chosen = {0};
        EditText declaration = new EditText(this);
        declaration.setHint("写下你的关系宣言");
        // The first type is preselected, so its default declaration is filled in from the start.
        declaration.setText(types.get(0).getIntimacy_category_declaration());
        new AlertDialog.Builder(this)
                .setTitle("申请关系")
                .setSingleChoiceItems(names, 0, (dialog, which) -> {
                    chosen[0] = which;
                    // Switching type replaces whatever the user typed with that type's default
                    // declaration.
                    declaration.setText(types.get(which).getIntimacy_category_declaration());
                })
                .setView(declaration)
                .setNegativeButton("取消", null)
                .setPositiveButton("申请", (dialog, which) -> mRelationBiz.applyBuildRelationShip(mUserId,
                        types.get(chosen[0]).getIntimacy_category_id(), declaration.getText().toString().trim()))
                .show();
    }

    @Override
    public void requesting() {
    }

    /**
     * Receives results from both biz objects; type picks the branch, and obj is cast to the model
     * that branch expects.
     */
    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Results arriving after finish are dropped.
        if (isFinishing() || mUserBiz == null) return;
        // A RelationShipList result with a non-empty response body redraws the relation cards.
        if (mRelationBiz.RelationShipList.equals(type) && !TextUtils.isEmpty(response)) {
            showRelationCards((HnRelationShipListModel) obj);
        } else if (mRelationBiz.RelationShipList.equals(type)) {
            RelationTopModel model = (RelationTopModel) obj;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                ((HnUserHomeAllFragment) mFragments.get(0)).updateRelationData(model.getD().getList());
            }
        } else if (mUserBiz.UserGuard.equals(type)) {
            HnRankModel model = (HnRankModel) obj;
            // A missing payload or rank list becomes an empty list, which hides the guard list.
            List<HnRankModel.DBean.RankBean> rows = model == null || model.getD() == null || model.getD().getRank() == null
                    ? new ArrayList<>() : model.getD().getRank();
            // A new adapter is set on every result, so the guard rows always reflect the latest
            // response.
            mRecyclerGuard.setAdapter(new HnUserHomeGuardAdapter(rows));
            mRecyclerGuard.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (mRelationBiz.RelationShipType.equals(type)) {
            showApplyRelation((HnRelationShipTypeModel) obj);
        } else if (mRelationBiz.RelationShipApplyBuild.equals(type)) {
            // Only a toast follows a sent application; the page is not refetched.
            HnToastUtils.showToastShort("申请已发送，等待对方同意");
        } else if (mUserBiz.UserHome.equals(type)) {
            HnUserMessageDetailModel model = (HnUserMessageDetailModel) obj;
            // A home response without a payload shows the empty state and leaves mUser unchanged.
            if (model == null || model.getD() == null) {
                mHnLoadingLayout.setStatus(HnLoadingLayout.Empty);
                return;
            }
            // Success is shown before showUser fills the header from the payload.
            mHnLoadingLayout.setStatus(HnLoadingLayout.Success);
            showUser(model.getD());
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Failures arriving after finish are dropped.
        if (isFinishing() || mUserBiz == null) return;
        if (mUserBiz.UserHome.equals(type)) {
            // The error state appears only if no profile has been loaded yet; after a refetch
            // fails, the old profile stays on screen with a toast.
            if (mUser == null) {
                mHnLoadingLayout.setStatus(HnLoadingLayout.Error);
            }
            HnToastUtils.showToastShort(msg);
        } else if (mRelationBiz.RelationShipType.equals(type) || mRelationBiz.RelationShipApplyBuild.equals(type)) {
            HnToastUtils.showToastShort(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the media player before the activity is destroyed, so a voice intro that is
        // still playing is shut down with the page.
        MediaManager.release();
        super.onDestroy();
    }
}
