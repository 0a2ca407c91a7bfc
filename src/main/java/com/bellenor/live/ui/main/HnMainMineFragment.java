/*
 * Builds the user's own profile tab: a header with avatar, frame, name, id, levels and counters, a
 * four-column grid of menu entries, a server-driven carousel, a sign-in icon and a row of talent
 * shortcuts. initView wires the carousel click handler, the grid adapter and the HnSkillBiz
 * listener. fetchData then fills the header through updateUi, which also rebuilds the grid keys in
 * mData, and requests the "mine" carousel. Grid rows and grid clicks are both driven by the string
 * keys in mData, so a key needs a case in onBindView for its label and in onItemClick for its
 * action. Most user data is read from the HnUserControl singleton at call time; only the carousel
 * list, the grid keys and the last room-tap time are held here.
 */
package com.bellenor.live.ui.main;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.HnUrl;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.ext.ExtKt;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnSkillUserFiveResponseBean;
import com.seldarel.model.HnBannerModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnSignDetailModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnSkillBiz;
import com.bellenor.live.live.LiveRoomStartSetMessageActivity;
import com.bellenor.live.manager.HnSuperRichConfig;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomSetMessageActivity;
import com.bellenor.live.track.HnTrackingConstant;
import com.bellenor.live.ui.account.activity.HnMyDotActivity;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.banner.DaDaBannerAdapter;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.community.activity.HnCommunityMyRelateActivity;
import com.bellenor.live.ui.fansgroup.HnFansGroupActivity;
import com.bellenor.live.ui.guild.activity.HnGuildRankActivity;
import com.bellenor.live.ui.invite.activity.HnInviteActivity;
import com.bellenor.live.ui.level.activity.HnMyLevelActivity;
import com.bellenor.live.ui.mall.activity.HnPersonalityMallActivity;
import com.bellenor.live.ui.mine.activity.HnMyActivityCenterActivity;
import com.bellenor.live.ui.mine.activity.HnPrivilegeActivity;
import com.bellenor.live.ui.mine.dailog.HnHomeRoomBottomDialog;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.skill.activity.HnSkillManagerActivity;
import com.bellenor.live.ui.skill.activity.HnSkillManitoExclusiveNewActivity;
import com.bellenor.live.ui.skill.activity.HnSkillOrderLogActivity;
import com.bellenor.live.ui.skill.activity.HnSkillTaskActivity;
import com.bellenor.live.ui.skill.dialog.HnSkillQuestionDialog;
import com.bellenor.live.ui.skillauth.activity.HnSkillAuthChooseSkillActivity;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;
import com.bellenor.live.ui.user.activity.HnFansAndFollowActivityKt;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.user.activity.HnRoomCollectActivity;
import com.bellenor.live.ui.user.dialog.HnSignDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.ui.web.HnWebServiceActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements BaseRequestStateListener so HnSkillBiz can report back; of its three callbacks only
 * requestSuccess with the "OrderFiveResponse" tag changes any state, updating mIvOpen's selected
 * state.
 */
public class HnMainMineFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {
    /**
     * Loaded in updateUi with the user's frame source and frame svga values.
     */
    @BindView(R.id.mIvHeadWear)
    HnHeadWearContainerView mIvHeadWear;
    @BindView(R.id.mIvHead)
    FrescoImageView mIvHead;
    @BindView(R.id.mIvOpen)
    HnImageView mIvOpen;
    @BindView(R.id.mTvName)
    HnSkinTextView mTvName;
    @BindView(R.id.mTvId)
    HnSkinTextView mTvId;
    @BindView(R.id.mIvRichLv)
    ImageView mIvRichLv;
    @BindView(R.id.mIvCharmLv)
    ImageView mIvCharmLv;
    /**
     * Filled, together with the title image and both level icons, by the single
     * HnLevelUtil.setUserLevel call in updateUi.
     */
    @BindView(R.id.mIvMedal)
    FrescoImageView mIvMedal;
    @BindView(R.id.mIvHeadTitle)
    FrescoImageView mIvHeadTitle;
    /**
     * Menu grid; initView gives it a four-column GridLayoutManager and the adapter built in
     * initAdapter.
     */
    @BindView(R.id.mGridView)
    HnMeaRecyclerView mGridView;

    /**
     * Ordered keys of the grid entries, rebuilt by initData. The adapter takes its count and each
     * row from this list and the click listener maps the same key to an action, so a position
     * means the same entry in both.
     */
    private List<String> mData = new ArrayList<>();

    /**
     * Anonymous adapter created in initAdapter; initData calls notifyDataSetChanged on it, so
     * initView must have run before updateUi.
     */
    private CommRecyclerAdapter mAdapter;
    @BindView(R.id.backBg)
    FrescoImageView backBg;
    @BindView(R.id.mRlBanner)
    RelativeLayout mRlBanner;
    @BindView(R.id.mBanner)
    MZBannerView mBanner;
    @BindView(R.id.ivSign)
    ImageView ivSign;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.llSkillRoot)
    LinearLayout llSkillRoot;
    @BindView(R.id.tvPlayAuth)
    TextView tvPlayAuth;
    /**
     * Carousel entries from the last successful "mine" request. They are cleared and refilled in
     * place, so the same list object backs both the banner pages and the click handler in
     * initBanner, which indexes into it by page position.
     */
    private List<HnBannerModel.DBean.CarouselBean> mBannerData = new ArrayList<>();
    /**
     * Created in initView with this fragment as listener; the mIvOpen click uses it to call
     * changeFiveResponseStatus.
     */
    private HnSkillBiz mSkillBiz;
    @BindView(R.id.mTvDotNum)
    TextView mTvDotNum;
    @BindView(R.id.mTvCoinNum)
    TextView mTvCoinNum;
    @BindView(R.id.mTvCollectNum)
    TextView mTvCollectNum;
    @BindView(R.id.mTvCommunityNum)
    TextView mTvCommunityNum;
    @BindView(R.id.mTvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.mTvFollowNum)
    TextView mTvFollowNum;
    @BindView(R.id.mTvSexAndAge)
    TextView mTvSexAndAge;


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initBanner runs first so the page click listener is attached before fetchData sets any
        // pages.
        initBanner();
        mSkillBiz = new HnSkillBiz(mActivity);
        // Registering this fragment routes HnSkillBiz results to requestSuccess and requestFail
        // below.
        mSkillBiz.setListener(this);
        // Four columns per row; initData produces between two and six keys, so the grid shows one
        // or two rows.
        mGridView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mGridView.setHasFixedSize(true);
        initAdapter();
        mGridView.setAdapter(mAdapter);


        // Tapping the id copies the user number from HnUserControl, the same value updateUi shows
        // in mTvId, to the clipboard; the handler is registered through ExtKt.onClick with an
        // argument of 1000.
        if (mTvId != null && mActivity != null) {
            ExtKt.onClick(mTvId, 1000L, new Function1<HnSkinTextView, Unit>() {
                @Override
                public Unit invoke(HnSkinTextView hnSkinTextView) {
                    ClipBoardUtil.copyText(mActivity, HnUserControl.getInstance().getUserNumber());
                    return null;
                }
            });
        }

        if (mIvOpen != null) {
            // The toggle only sends a request when the activity is alive and the technician status
            // is "Y". The icon is not changed here but in requestSuccess, once the reply carries
            // the new flag.
            ExtKt.onClick(mIvOpen, 800L, view -> {
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (mSkillBiz != null) {
                        if (HnUserControl.getInstance().getUserInfo() != null && "Y".equals(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                            mSkillBiz.changeFiveResponseStatus();
                        }
                    }
                }
                return null;
            });
        }

        // The same bundled DIN font asset is applied to all six counter views; each call builds a
        // separate Typeface from the activity's assets.
        if (mActivity != null) {
            mTvFollowNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvFansNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvCommunityNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvCollectNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvCoinNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvDotNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
        }
    }

    /**
     * Every row uses the adapter_mine layout, with its label and icon chosen by the row's key in
     * mData. Clicks are dispatched by that same key.
     */
    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int type) {
                return R.layout.adapter_mine;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Bounds check against mData; a position outside the list leaves the row unbound
                // instead of throwing.
                if (position < mData.size() && position >= 0) {
                    String item = mData.get(position);
                    // Keys with no case here reach default and set neither text nor icon.
                    switch (item) {

                        case "room":
                            holder.setTextViewText(R.id.mTvItem, "房间");
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_room);
                            break;
                        case "order":
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_orders);
                            holder.setTextViewText(R.id.mTvItem, "下单记录");
                            break;
                        case "hostAuth":
                            // The label has three variants: anchors with a non-empty anchor center
                            // URL, anchors without one, and non-anchors. The icon is the same for
                            // all three.
                            if (HnUserControl.getInstance().isAnchor()) {
                                if (!TextUtils.isEmpty(HnSuperRichConfig.getInstance().getAnchorCenterUrl())) {
                                    holder.setTextViewText(R.id.mTvItem, "主播中心");
                                } else {
                                    holder.setTextViewText(R.id.mTvItem, "已认证");
                                }
                            } else {
                                holder.setTextViewText(R.id.mTvItem, "主播认证");
                            }
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_tauth);
                            break;
                        case "user_protocol":
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_user);
                            holder.setTextViewText(R.id.mTvItem, "用户协议");
                            break;
                        case "private_protocol":
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_private);
                            holder.setTextViewText(R.id.mTvItem, "隐私政策");
                            break;
                        case "help":
                            holder.setTextViewText(R.id.mTvItem, "专属客服");
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_service);
                            break;
                        case "setting":
                            holder.setTextViewText(R.id.mTvItem, "通用设置");
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_setting);
                            break;
                        case "invite":
                            holder.setTextViewText(R.id.mTvItem, R.string.mine_invite_friend);
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_invite);
                            break;
                        case "skill":
                            // The label switches on haveSkill, in step with the click below, which
                            // opens the skill manager for users with a skill and skill
                            // authentication for the rest.
                            holder.setTextViewText(R.id.mTvItem, HnUserControl.getInstance().haveSkill() ? "我的达人" : "认证达人");
                            holder.setImageResource(R.id.mIvItem, R.drawable.icon_mine_skill);
                            break;
                        case "mylevel":
                            holder.setTextViewText(R.id.mTvItem, "我的等级");
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_mylevel);
                            break;
                        case "activityCenter":
                            holder.setTextViewText(R.id.mTvItem, "活动中心");
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_activity);
                            break;
                        case "fans":
                            holder.setTextViewText(R.id.mTvItem, "粉丝团");
                            holder.setImageResource(R.id.mIvItem, R.drawable.zy_icon_mine_fans);
                            break;

                        default:
                            break;
                    }

                }

            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        // Actions are chosen by key rather than by position, so changing the order in initData
        // needs no change here.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < mData.size() && position >= 0) {
                    String item = mData.get(position);
                    switch (item) {
                        case "mylevel":
                            openActivity(HnMyLevelActivity.class);
                            break;
                        case "activityCenter":
                            if (mActivity != null) {
                                HnMyActivityCenterActivity.Companion.actionStart(mActivity);
                            }
                            break;

                        case "activity_center":
                            // Both "activity_center" and "help" open the customer-service URL from
                            // HnUserControl with the tag "help". This branch needs mActivity;
                            // "help" instead needs loaded user info.
                            if (mActivity == null) return;
                            HnWebServiceActivity.luncher(mActivity, "常见问题", HnUserControl.getInstance().getCustomerServiceUrl(), "help");
                            break;
                        case "help":
                            if (HnUserControl.getInstance().getUserInfo() == null) {
                                return;
                            }

                            HnWebServiceActivity.luncher(mActivity, "常见问题", HnUserControl.getInstance().getCustomerServiceUrl(), "help");

                            break;
                        case "hostAuth":
                            // Non-anchors get the host authentication web page, whose URL is
                            // LIVE_HOST_AUTH with the user id appended. Anchors open the anchor
                            // center only when its URL is non-empty; otherwise the tap does
                            // nothing.
                            if (!HnUserControl.getInstance().isAnchor()) {

                                String url = HnUrl.LIVE_HOST_AUTH + HnUserControl.getInstance().getUserId();
                                HnWebActivity.luncher(mActivity, "主播认证申请", url, "certification");
                            } else {
                                if (!TextUtils.isEmpty(HnSuperRichConfig.getInstance().getAnchorCenterUrl())) {
                                    String anchorCenterUrl = HnSuperRichConfig.getInstance().getAnchorCenterUrl();
                                    HnWebActivity.luncher(mActivity, "主播中心", anchorCenterUrl, "anchorCenter");
                                }
                            }
                            break;
                        case "user_protocol":
                            HnWebActivity.luncher(mActivity, HnUiUtils.getString(R.string.user_register_rule), HnUrl.REGISTER_AGREEMENT, "Rule");
                            break;
                        case "private_protocol":
                            HnWebActivity.luncher(mActivity, HnUiUtils.getString(R.string.private_rule_title), HnUrl.PRIVACY_AGREEMENT, "Rule");
                            break;
                        case "fans":
                            if (mActivity != null) {
                                HnFansGroupActivity.Companion.actionStart(mActivity);
                            }
                            break;
                        case "setting":
                            mActivity.openActivity(HnSettingActivity.class);
                            break;
                        case "invite":
                            HnInviteActivity.actionStart(mActivity);
                            break;
                        case "skill":
                            // Returns without action while no user info is loaded. Users with a
                            // skill then go to the skill manager with the SKILL_APPLY_MANAGER
                            // tracking value, and others go to skill authentication.
                            if (HnUserControl.getInstance().getUserInfo() == null) {
                                return;
                            }
                            if (HnUserControl.getInstance().haveSkill()) {
                                HnSkillManagerActivity.actionStart(mActivity, HnTrackingConstant.Companion.getSKILL_APPLY_MANAGER());
                            } else {
                                HnSkillAuthChooseSkillActivity.luncher(mActivity);
                            }
                            break;
                        case "order":
                            // Opens the order log with false, while the tvSkillOrder shortcut uses
                            // actionStart with true and a tracking value.
                            HnSkillOrderLogActivity.luncher(mActivity, false);
                            break;
                        case "room":
                            // showCanClickTouch accepts at most one room tap per second, so a
                            // double tap cannot open the dialog or a room screen twice.
                            if (showCanClickTouch()) {
                                showBottomDialog();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Refreshes the header and grid synchronously from cached user data, then requests the "mine"
     * carousel. The banner area is shown only for a non-empty result and hidden when the result is
     * empty or the request fails.
     */
    @Override
    public void fetchData() {
        updateUi();

        HnUserControl.getInstance().getBanner("mine", new HnUserControl.OnBannerListener() {
            @Override
            public void onSuccess(List<HnBannerModel.DBean.CarouselBean> d) {
                if (d != null && !d.isEmpty()) {
                    if (mRlBanner != null) {
                        mRlBanner.setVisibility(View.VISIBLE);
                    }
                    mBannerData.clear();
                    mBannerData.addAll(d);
                    if (mBanner != null) {
                        // setPages receives mBannerData itself plus a factory that returns a new
                        // DaDaBannerAdapter on each call. startBanner then runs now that the list
                        // is non-empty.
                        mBanner.setPages(mBannerData, () -> new DaDaBannerAdapter());
                    }
                    startBanner();
                } else {
                    if (mRlBanner != null) {
                        mRlBanner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int error, String msg) {
                if (mRlBanner != null) {
                    mRlBanner.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Rebuilds the grid keys in display order, with "room" always first and "setting" always last.
     * Market builds skip skill, hostAuth and mylevel. "skill" needs anchor status or an
     * organization, "hostAuth" is added only for non-anchors, and "help" needs a customer-service
     * URL. Example: a non-market, non-anchor organization member with a service URL gets room,
     * skill, hostAuth, mylevel, help, setting.
     */
    private void initData() {
        mData.clear();
        mData.add("room");
        if (!HnAppConfigUtil.isMarket()) {
            if (HnUserControl.getInstance().isAnchor() || HnUserControl.getInstance().isUserHaveOrganization()) {
                mData.add("skill");
            }
            if (!HnUserControl.getInstance().isAnchor()) {
                mData.add("hostAuth");
            }
            mData.add("mylevel");
        }
        if (HnUserControl.getInstance().haveCustomerServiceUrl()) {
            mData.add("help");
        }
        mData.add("setting");

        // Full refresh, because the list can change length and order between calls.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns at once when no user info is loaded, so header and grid keep their previous content.
     * Otherwise it rebuilds the grid keys and refills every header view from the
     * HnLoginModel.DBean, plus the avatar, number, coin, dot and sex values read through
     * HnUserControl.
     */
    public void updateUi() {
        HnLoginModel.DBean userInfo = HnUserControl.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        initData();


        FrescoExtKt.setControllerDefUrl(mIvHead, HnUserControl.getInstance().getUserAvatar());
        // The same avatar URL is drawn sharp in mIvHead and blurred as the header background.
        FrescoExtKt.setControllerBlur(backBg, HnUserControl.getInstance().getUserAvatar(), 4, 2);
        mIvHeadWear.loadUrl(userInfo.getUser_frame_source(), userInfo.getUser_avatar_frame_svga());
        mTvName.setText(userInfo.getUser_nickname());
        mTvId.setText(HnUserControl.getInstance().getUserNumber());
        // The new-user badge is set on the id only for other-channel builds and new-device users;
        // otherwise the id's drawables are left untouched.
        if (HnUiUtils.isOtherChannel() && HnUserControl.getInstance().userIsNewDevice()) {
            mTvId.setLeftAndRightDrawable(R.drawable.icon_new_user_type, R.drawable.icon_user_home_copy_id);
        }

        // The name is selected only when getUserSex returns 1.
        mTvName.setSelected(1 == HnUserControl.getInstance().getUserSex());

        HnLevelUtil.setUserLevel(mIvCharmLv, userInfo.getUser_charm_level(), mIvRichLv, userInfo.getUser_rich_level(), mIvMedal, userInfo.getUser_nobility_source(), mIvHeadTitle, userInfo.getUser_title_source());


        // Follow, fans, post and room-collect totals use setNoPoint; the coin balance uses
        // setNoPointAndUnit and the dot balance setTwoPoint.
        mTvFollowNum.setText(HnUtils.setNoPoint(userInfo.getUser_follow_total()));
        mTvFansNum.setText(HnUtils.setNoPoint(userInfo.getUser_fans_total()));
        mTvCommunityNum.setText(HnUtils.setNoPoint(userInfo.getUser_posts_total()));
        mTvCollectNum.setText(HnUtils.setNoPoint(userInfo.getUser_room_collect_total()));
        mTvCoinNum.setText(HnUtils.setNoPointAndUnit(HnUserControl.getInstance().getUserCoin()));
        mTvDotNum.setText(HnUtils.setTwoPoint(HnUserControl.getInstance().getUserDot()));


        // Selected only for the exact string "female"; any other value, including null, clears it,
        // because equals is called on the literal.
        mTvSexAndAge.setSelected("female".equals(userInfo.getUser_gender()));


    }

    /**
     * Users without an organization never see the dialog. With live opening enabled they go to
     * live-room setup with an empty room id, or to the bind-phone hint when no phone is bound;
     * with it disabled they get a toast. Organization members choose between the party room and
     * their own live room in HnHomeRoomBottomDialog.
     */
    private void showBottomDialog() {
        if (!HnUserControl.getInstance().isUserHaveOrganization()) {
            if (HnAppConfigUtil.getOpenlive()) {
                if (HnUserControl.getInstance().isHavePhone()) {
                    LiveRoomStartSetMessageActivity.luncher(mActivity, "");
                } else {
                    HnBindPhoneHintActivity.luncher(mActivity, HnUiUtils.getString(R.string.create_room_need_bind_phone));
                }
            } else {
                HnToastUtils.showBottomToast("暂无权限");
            }
            return;
        }

        HnHomeRoomBottomDialog.newInstance()
                .setOnItemClickListener(new HnHomeRoomBottomDialog.OnItemClickListener() {
                    @Override
                    public void onPartyRoomClick() {
                        if (HnUserControl.getInstance().isHavePhone()) {
                            // A stored room id of the string "0" leads to room setup; any other id
                            // enters that room as the current user.
                            if ("0".equals(HnUserControl.getInstance().getUserRoomId())) {
                                HnRoomSetMessageActivity.luncher(mActivity, "");
                            } else {
                                HnRoomEnterActivity.luncher(mActivity, HnUserControl.getInstance().getUserRoomId(), false, HnUserControl.getInstance().getUserId(), null);
                            }
                        } else {
                            HnBindPhoneHintActivity.luncher(mActivity, HnUiUtils.getString(R.string.create_room_need_bind_phone));
                        }
                    }

                    @Override
                    public void onMyLiveRoomClick() {
                        if (HnUserControl.getInstance().isHavePhone()) {
                            // Uses getOwnerLiveRoomId, while the no-organization path above passes
                            // an empty id to the same activity.
                            LiveRoomStartSetMessageActivity.luncher(mActivity, HnUserControl.getInstance().getOwnerLiveRoomId());
                        } else {
                            HnBindPhoneHintActivity.luncher(mActivity, HnUiUtils.getString(R.string.create_room_need_bind_phone));
                        }
                    }
                })
                .show(getFragmentManager(), "bottomPop");
    }

    /**
     * Same phone check and "0" room-id branching as the party-room option in showBottomDialog,
     * without showing the dialog.
     */
    private void toMineRoom() {


        if (HnUserControl.getInstance().isHavePhone()) {
            if ("0".equals(HnUserControl.getInstance().getUserRoomId())) {
                HnRoomSetMessageActivity.luncher(mActivity, "");
            } else {
                HnRoomEnterActivity.luncher(mActivity, HnUserControl.getInstance().getUserRoomId(), false, HnUserControl.getInstance().getUserId(), null);
            }
        } else {
            HnBindPhoneHintActivity.luncher(mActivity, HnUiUtils.getString(R.string.create_room_need_bind_phone));
        }

    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Time in milliseconds of the last accepted room tap; it starts at 0, so the first tap always
     * passes.
     */
    private long mClickTime = 0;

    /**
     * Accepts a tap only when at least 1000 ms have passed since the last accepted one, and only
     * accepted taps update mClickTime. Example: after a tap accepted at 5000, a tap at 5600 is
     * rejected (600 < 1000) and mClickTime stays 5000, so a tap at 6100 is accepted (1100).
     */
    private boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        } else {
            mClickTime = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * ButterKnife routes clicks on every id listed here to this method, and each listed id has a
     * case in the switch.
     */
    @OnClick({R.id.ivEdit, R.id.ivQuestion, R.id.ivSign, R.id.mIvGo, R.id.mIvVip, R.id.tvSkillLevel, R.id.tvSkillTask, R.id.tvSkillOrder, R.id.tvSkillProject, R.id.mTvOrg, R.id.mTvMall, R.id.mTvLevel, R.id.mTvActivity, R.id.mTvTask, R.id.ivSetting, R.id.tvPlayAuth, R.id.mIvHead, R.id.mLlFollowNum, R.id.mLlFansNum, R.id.mLlCommunityNum, R.id.mLlCollectNum, R.id.walletRl1, R.id.walletRl2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvTask:
                HnToastUtils.showBottomToast("敬请期待");
                break;
            case R.id.ivQuestion:
                //显示规则
                HnSkillQuestionDialog.newInstance(HnUserControl.getInstance().getFiveResponseDesc()).show(getChildFragmentManager(), "");
                break;
            case R.id.ivSign:
                getSignDetail(true);
                break;
            case R.id.ivEdit:
                openActivity(HnEditMessageActivity.class);
                break;
            case R.id.ivSetting:
                openActivity(HnSettingActivity.class);
                break;
            // Only users without a skill are sent to skill authentication; for others the tap does
            // nothing.
            case R.id.tvPlayAuth:
                if (HnUserControl.getInstance().getUserInfo() == null) {
                    return;
                }
                if (!HnUserControl.getInstance().haveSkill()) {
                    HnSkillAuthChooseSkillActivity.luncher(mActivity);
                }
                break;
            // The four talent shortcuts (order, task, level, project) share one gate: user info
            // must be loaded and the technician status non-empty. A status of "N" shows the
            // server's cancel description as a toast instead of opening anything; any other
            // non-empty status passes.
            case R.id.tvSkillOrder:
                if (HnUserControl.getInstance().getUserInfo() == null) {
                    return;
                }
                if (TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                    return;
                }
                if ("N".equals(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                    HnToastUtils.showBottomToast(HnUserControl.getInstance().getUserInfo().getTechnician_user_cancel_desc());
                    return;
                }


                if (mActivity != null) {
                    HnSkillOrderLogActivity.actionStart(mActivity, true, HnTrackingConstant.Companion.getSKILL_APPLY_ORDER_RECORD());
                }
                break;
            case R.id.tvSkillTask:
                if (HnUserControl.getInstance().getUserInfo() == null) {
                    return;
                }
                if (TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                    return;
                }
                if ("N".equals(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                    HnToastUtils.showBottomToast(HnUserControl.getInstance().getUserInfo().getTechnician_user_cancel_desc());
                    return;
                }
                if (mActivity != null) {
                    HnSkillTaskActivity.Companion.actionStart(mActivity);
                }
                break;
            case R.id.tvSkillLevel:
                if (HnUserControl.getInstance().getUserInfo() == null) {
                    return;
                }
                if (TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                    return;
                }
                if ("N".equals(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                    HnToastUtils.showBottomToast(HnUserControl.getInstance().getUserInfo().getTechnician_user_cancel_desc());
                    return;
                }
                openActivity(HnSkillManitoExclusiveNewActivity.class);
                break;
            case R.id.tvSkillProject:
                if (HnUserControl.getInstance().getUserInfo() == null) {
                    return;
                }
                if (TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                    return;
                }
                if ("N".equals(HnUserControl.getInstance().getUserInfo().getTechnician_user_status())) {
                    HnToastUtils.showBottomToast(HnUserControl.getInstance().getUserInfo().getTechnician_user_cancel_desc());
                    return;
                }
                if (mActivity != null) {
                    HnSkillManagerActivity.actionStart(mActivity, HnTrackingConstant.Companion.getSKILL_APPLY_MANAGER());
                }
                break;
            // Both mIvGo and mIvHead open the current user's own home page.
            case R.id.mIvGo:
            case R.id.mIvHead:
                HnUserHomeActivity.luncher(mActivity, HnUserControl.getInstance().getUserId());
                break;
            case R.id.mIvVip:
                openActivity(HnPrivilegeActivity.class);
                break;
            case R.id.walletRl1:
                HnRechargeCoinActivity.luncher(mActivity);
                break;
            case R.id.walletRl2:
                openActivity(HnMyDotActivity.class);
                break;
            case R.id.mTvMall:
                openActivity(HnPersonalityMallActivity.class);
                break;
            case R.id.mTvLevel:
                openActivity(HnMyLevelActivity.class);
                break;
            case R.id.mTvActivity:
                if (mActivity != null) {
                    HnMyActivityCenterActivity.Companion.actionStart(mActivity);
                }
                break;
            case R.id.mTvOrg:
                if (mActivity != null) {
                    HnGuildRankActivity.Companion.start(mActivity);
                }
                break;
            case R.id.mLlFollowNum:
                // Both counters open the same activity, passing 0 from the follow counter and 1
                // from the fans counter.
                HnFansAndFollowActivityKt.startFansAndFollowActivity(mActivity, HnUserControl.getInstance().getUserId(), 0);
                break;
            case R.id.mLlFansNum:
                HnFansAndFollowActivityKt.startFansAndFollowActivity(mActivity, HnUserControl.getInstance().getUserId(), 1);
                break;
            case R.id.mLlCommunityNum:
                mActivity.openActivity(HnCommunityMyRelateActivity.class);
                break;
            case R.id.mLlCollectNum:
                mActivity.openActivity(HnRoomCollectActivity.class);
                break;

        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Ignores results once the activity is finishing. For the "OrderFiveResponse" tag the payload
     * is cast to HnSkillUserFiveResponseBean, and mIvOpen is selected only when five_response_flg
     * is "Y". An empty flag leaves the icon unchanged, and other tags are ignored.
     */
    @Override
    public void requestSuccess(String requestTag, String json, Object t) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mSkillBiz != null) {
                if ("OrderFiveResponse".equals(requestTag)) {
                    HnSkillUserFiveResponseBean data = (HnSkillUserFiveResponseBean) t;
                    if (data != null && data.getD() != null) {
                        if (!TextUtils.isEmpty(data.getD().getFive_response_flg())) {
                            mIvOpen.setSelected("Y".equals(data.getD().getFive_response_flg()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void requestFail(String json, int code, String msg) {

    }

    /**
     * Sets the indicator drawables and the page click handler. A click counts only for a position
     * inside mBannerData whose entry's carousel_url is not ConvenientBanner.NO_IMAGE.
     * carousel_target_type then picks the destination; room and profile targets also need a
     * non-empty href, and without one they fall to the last branch.
     */
    private void initBanner() {
        mBanner.setIndicatorVisible(true);
        mBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.icon_banner_select);
        mBanner.setBannerPageClickListener((view, position) -> {
            // With an empty list, size - 1 is -1, so no position passes.
            if (position >= 0 && position <= mBannerData.size() - 1) {
                if (mActivity != null && mBannerData.get(position) != null && !ConvenientBanner.NO_IMAGE.equals(mBannerData.get(position).getCarousel_url())) {
                    if ("inviteFriend".equals(mBannerData.get(position).getCarousel_target_type())) {
                        HnInviteActivity.actionStart(mActivity);
                    } else if ("recharge".equals(mBannerData.get(position).getCarousel_target_type())) {
                        mActivity.openActivity(HnRechargeCoinActivity.class);
                    } else if ("todaySignIn".equals(mBannerData.get(position).getCarousel_target_type())) {
                        mActivity.openActivity(HnMineSignAndTaskActivity.class);
                    } else if ("room".equals(mBannerData.get(position).getCarousel_target_type()) && !TextUtils.isEmpty(mBannerData.get(position).getCarousel_href())) {
                        HnRoomEnterActivity.actionStart(mActivity, HnTrackingConstant.Companion.getENTER_ROOM_BANNER(), mBannerData.get(position).getCarousel_href(), false, "0", null);
                    } else if ("profile".equals(mBannerData.get(position).getCarousel_target_type()) && !TextUtils.isEmpty(mBannerData.get(position).getCarousel_href())) {
                        HnUserHomeActivity.luncher(mActivity, mBannerData.get(position).getCarousel_href());
                    } else {
                        // The fallback opens the href in the web activity with the carousel id and
                        // share flag, and does nothing when the href is empty.
                        if (!TextUtils.isEmpty(mBannerData.get(position).getCarousel_href()))
                            HnWebActivity.luncher(mActivity, HnUiUtils.getString(R.string.app_name), mBannerData.get(position).getCarousel_href(), "carousel", mBannerData.get(position).getCarousel_id(), mBannerData.get(position).getShare_flg());
                    }
                }
            }
        });
    }


    /**
     * 获取签到信息
     */
    public void getSignDetail(final boolean isClick) {
        // Posts to the sign-in detail endpoint through OkGo. Every response sets the sign icon's
        // tint; the dialog or toast appears only when isClick is true, so a call with false only
        // refreshes the icon.
        OkGo.<HnSignDetailModel>post(NetConstant.setHttpUrl("/user/task/signinDetail"))
                .execute(new JsonCallback<HnSignDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnSignDetailModel data, String msg) {
                        // The reply can arrive after the fragment is detached or the activity is
                        // closing; returning here avoids touching views then.
                        if (getActivity() == null || getActivity().isFinishing()) return;

                        // A value of "N" clears any grey filter from the icon. A null d takes the
                        // else branch as well.
                        if (data.getD() != null && "N".equals(data.getD().getToday_is_signin())) {
                            ivSign.clearColorFilter();
                            if (isClick) {
                                // Before the dialog opens, the current time in seconds
                                // (milliseconds divided by 1000, turned into a string by the ""
                                // prefix) is formatted by HnDateUtils and stored under the
                                // SIGN_DIALOG preference key.
                                HnPrefUtils.setString("SIGN_DIALOG", HnDateUtils.dateFormat("" + System.currentTimeMillis() / 1000));
                                HnSignDialog.newInstance(data.getD()).show(getActivity().getSupportFragmentManager(), "signDetail");
                            }


                        } else {
                            // already signed in today: show the sign icon greyed out
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            cm.setScale(0.75f, 0.75f, 0.75f, 1);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);

                            // The filter stays on ivSign until a later reply with "N" clears it in
                            // the branch above.
                            ivSign.setColorFilter(filter);
                            if (isClick)
                                HnToastUtils.showCenterToast("今日已签到");
                        }


                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {

                    }
                });

    }

    /**
     * The banner is paused whenever the fragment pauses, and onResume restarts it through
     * startBanner.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        startBanner();
    }

    /**
     * Does nothing while mBannerData is empty, so an onResume before the carousel reply arrives
     * has no effect; fetchData calls it again once pages are set.
     */
    public void startBanner() {
        if (mBanner != null && mBannerData.size() > 0) {
            mBanner.start();
        }
    }

    public void stopBanner() {
        if (mBanner != null) {
            mBanner.pause();
        }
    }
}
