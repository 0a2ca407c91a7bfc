/*
 * Tests home feeds, community posts, follows, profiles and several pop-ups, each starting from the
 * main screen of a user with a saved session. A typical test taps through AppHost, polls with
 * runUntil, then checks the screen, the backend store, or both. Setting host.follow to false
 * before a tap means the started activity is not opened, and its intent is read from the shadow
 * application instead. Tests that change the store (room users, banners, version, collects, likes,
 * user fields) put the change back in finally. Static helpers walk the view tree to find lists by
 * adapter type, their row counts, pager pages and texts.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.track.HnTrackingConstant;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.community.adapter.HsCommunityAdapter;
import com.bellenor.live.ui.home.adapter.HnHomeCateRoomAdapter;
import com.bellenor.live.ui.home.adapter.HnHomeLiveRoomAdapter;
import com.bellenor.live.ui.home.adapter.HnHomePartyRecommendAdapter;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.user.activity.HnFansAndFollowActivity;
import com.bellenor.live.ui.user.adapter.HnFollowAdapter;
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userhome.adapter.HnUserGiftAdapter;
import com.bellenor.live.ui.home.activity.HnLiveRoomListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.loadstate.HnLoadingLayout;
import com.seldarel.model.HnCommunityListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** Home feeds, fans and follows, profiles: from the start with user 10001's saved session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class HomeTest {
    /**
     * The same store the app's requests read; tests change it to set up cases and read it to check
     * writes.
     */
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void partyHome_showsTheStoresRoomsAndARoomTapEntersIt() {
        HnMainActivity main = host.toMainScreen("10001");
        host.follow = false;
        // Each list is looked up by its adapter type, and the wait lasts until it has both
        // laid-out rows and adapter data.
        RecyclerView list = waitForRows(main, HnHomeCateRoomAdapter.class);
        RecyclerView recommend = waitForRows(main, HnHomePartyRecommendAdapter.class);
        // 20002 is recommended, so the list below leaves it out.
        java.util.Set<String> listed = new java.util.HashSet<>();
        // Room ids are collected into a set, so the size check below counts distinct rooms.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            listed.add(((com.seldarel.model.HnHomeCateRoomModel.DBean.ListBean) row).getRoom_id());
        }
        // The list holds every stored room except the recommended one: 3 rooms in the store give 2
        // listed.
        assertEquals(AppHost.backend().store().getAsJsonArray("rooms").size() - 1, listed.size());
        assertTrue(!listed.contains("20002"));
        assertTrue(texts(recommend.getChildAt(0)).contains("阿木的夜聊"));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("大家晚上好，来派对玩呀"), 5000));
        // Follow is off, so the tapped room is not entered; only its intent is checked, with room
        // 20001 owned by 10001.
        host.click(list.getChildAt(0));
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(HnRoomEnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("roomId"));
        assertEquals("10001", next.getStringExtra("roomUserId"));
        // The banner's room page enters its room too.
        assertTrue(host.runUntil(() -> viewPagerPage(main.findViewById(R.id.mBanner)) != null, 5000));
        host.click(viewPagerPage(main.findViewById(R.id.mBanner)));
        next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("20001", next.getStringExtra("roomId"));
        // The track tag tells a banner entry apart from a list entry.
        assertEquals(HnTrackingConstant.Companion.getENTER_ROOM_BANNER(), next.getStringExtra("trackTag"));
    }

    @Test
    public void quickButtons_hotEntersTheBusiestOpenRoomAndFriendOpensTheRoomListPage() {
        HnMainActivity main = host.toMainScreen("10001");
        waitForRows(main, HnHomeCateRoomAdapter.class);
        host.follow = false;
        host.click(main.findViewById(R.id.ivQuickHot));
        // The busiest room is picked after a request, so the wait lasts until some activity has
        // been started.
        assertTrue(host.runUntil(() -> AppHost.nextStarted() != null, 5000));
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(HnRoomEnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("roomId"));
        // Follow is switched back on so the room-list page actually opens and can be checked.
        host.follow = true;
        host.click(main.findViewById(R.id.ivQuickFriend));
        assertTrue(host.runUntil(() -> host.isShowing(HnLiveRoomListActivity.class), 5000));
        waitForRows(host.current(), HnHomeLiveRoomAdapter.class);
        assertTrue(host.visibleTexts().contains("个人电台"));
    }

    @Test
    public void partyCategoryTab_listsThatCategorysRooms() {
        HnMainActivity main = host.toMainScreen("10001");
        host.follow = false;
        waitForRows(main, HnHomeCateRoomAdapter.class);
        // The tap goes to the text's parent, the tab item, not to the label.
        host.click((View) host.viewWithText("交友").getParent());
        // The category page asks without recommendations, so both rooms of category 1 are listed.
        assertTrue(host.runUntil(() -> rowCounts(main.getWindow().getDecorView(), HnHomeCateRoomAdapter.class).contains(2), 10000));
    }

    @Test
    public void liveTab_showsTheLiveRoomsOfItsFirstCategoryAndARoomTapEntersIt() {
        HnMainActivity main = host.toMainScreen("10001");
        host.follow = false;
        host.click(main.findViewById(R.id.mTabLive));
        // The first live category's name appears once categories have loaded.
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("唱歌"), 5000));
        RecyclerView live = waitForRows(main, HnHomeLiveRoomAdapter.class);
        assertTrue(texts(live.getChildAt(0)).contains("小鹿的派对"));
        host.click(live.getChildAt(0));
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(HnRoomEnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("roomId"));
    }

    @Test
    public void fansList_followBackAndUnfollowReachTheStore() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.mLlFansNum));
        assertTrue(host.runUntil(() -> host.isShowing(HnFansAndFollowActivity.class), 5000));
        RecyclerView fans = waitForRows(host.current(), HnFollowAdapter.class);
        // The first fan is not yet followed back, so the button offers to follow.
        TextView follow = fans.getChildAt(0).findViewById(R.id.mTvFollow);
        assertEquals("关注", follow.getText().toString());
        host.click(follow);
        assertTrue(host.runUntil(() -> follows("10001", "10002"), 5000));
        // The row is fetched again on each poll, since the adapter may rebind its rows after the
        // change.
        assertTrue(host.runUntil(() -> "已关注".contentEquals(((TextView) fans.getChildAt(0).findViewById(R.id.mTvFollow)).getText()), 5000));
        host.click(fans.getChildAt(0).findViewById(R.id.mTvFollow));
        // A second tap on the same button unfollows, and the store's follow record disappears.
        assertTrue(host.runUntil(() -> !follows("10001", "10002"), 5000));
    }

    @Test
    public void profile_fromAFansAvatar_showsTheUserAndFollowIsStored() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.mLlFansNum));
        assertTrue(host.runUntil(() -> host.isShowing(HnFansAndFollowActivity.class), 5000));
        RecyclerView fans = waitForRows(host.current(), HnFollowAdapter.class);
        host.click(fans.getChildAt(0).findViewById(R.id.mIvHead));
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
        Activity home = host.current();
        assertTrue(host.runUntil(() -> "阿木".contentEquals(((TextView) home.findViewById(R.id.mTvName)).getText()), 5000));
        // The fan count reads "0" before following; it becomes "1" after the follow below.
        assertEquals("0", ((TextView) home.findViewById(R.id.mTvFansNum)).getText().toString());
        // The relations tab counts the user's relations (the store's, one row per kind).
        assertTrue(host.runUntil(() -> host.visibleTexts().stream().anyMatch(t -> t.matches("Ta的关系（[1-9]\\d*）")), 5000));
        assertNotNull(viewPagerPage(home.findViewById(R.id.mAlbumBanner)));
        host.click((View) host.viewWithText("资料").getParent());
        assertTrue(host.visibleTexts().contains("相册"));
        // The gift wall, from the gift logs: the lit gifts (真爱戒指, 玫瑰), then the room's gifts too (跑车, 城堡).
        host.click(home.findViewById(R.id.mTvGift));
        // The gift wall first lists only lit gifts (2), then "all" adds the room's gifts (4).
        assertTrue(host.runUntil(() -> rowCounts(home.getWindow().getDecorView(), HnUserGiftAdapter.class).contains(2), 5000));
        host.click(home.findViewById(R.id.tvAll));
        assertTrue(host.runUntil(() -> rowCounts(home.getWindow().getDecorView(), HnUserGiftAdapter.class).contains(4), 5000));
        host.click(home.findViewById(R.id.mTvFollow));
        assertTrue(host.runUntil(() -> follows("10001", "10002"), 5000));
        assertTrue(host.runUntil(() -> "1".contentEquals(((TextView) home.findViewById(R.id.mTvFansNum)).getText()), 5000));
        host.click(home.findViewById(R.id.mTvFollow));
        assertTrue(host.runUntil(() -> !follows("10001", "10002"), 5000));
        host.click(home.findViewById(R.id.mTvChat));
        // The chat button opens a private chat with the profile's user.
        assertTrue(host.runUntil(() -> host.isShowing(HnPrivateChatActivity.class), 5000));
    }

    @Test
    public void profile_ofAUserInARoom_showsTheInRoomBadgeThatEntersIt() {
        // 小鹿 is in 20002 only (other tests may have left her in a room): each room's users saved, then set.
        java.util.Map<JsonObject, JsonElement> saved = new java.util.IdentityHashMap<>();
        for (JsonElement e : backend.store().getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            saved.put(r, r.get("online"));
            com.google.gson.JsonArray online = new com.google.gson.JsonArray();
            if ("20002".equals(r.get("room_id").getAsString())) {
                // Only room 20002 lists user 10001 as online; every other room gets an empty list.
                online.add("10001");
            }
            r.add("online", online);
        }
        try {
            HnMainActivity main = host.toMainScreen("10002");
            host.click(main.findViewById(R.id.mTabMine));
            host.click(main.findViewById(R.id.mLlFollowNum));
            assertTrue(host.runUntil(() -> host.isShowing(HnFansAndFollowActivity.class), 5000));
            // Signed in as 10002, the first followed user is 10001, whose profile should show the
            // in-room badge.
            host.click(waitForRows(host.current(), HnFollowAdapter.class).getChildAt(0).findViewById(R.id.mIvHead));
            assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
            Activity home = host.current();
            assertTrue(host.runUntil(() -> home.findViewById(R.id.mRlInRoom).getVisibility() == View.VISIBLE, 5000));
            host.follow = false;
            host.click(home.findViewById(R.id.mRlInRoom));
            assertEquals("20002", shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("roomId"));
        } finally {
            for (java.util.Map.Entry<JsonObject, JsonElement> e : saved.entrySet()) {
                // A room that had no "online" field gets none back, rather than an empty array.
                if (e.getValue() == null) {
                    e.getKey().remove("online");
                } else {
                    e.getKey().add("online", e.getValue());
                }
            }
        }
    }

    @Test
    public void profileCommunityTab_showsTheUsersPostsAndRoomsAndARoomEntersIt() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.mLlFansNum));
        assertTrue(host.runUntil(() -> host.isShowing(HnFansAndFollowActivity.class), 5000));
        host.click(waitForRows(host.current(), HnFollowAdapter.class).getChildAt(0).findViewById(R.id.mIvHead));
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
        Activity home = host.current();
        assertTrue(host.runUntil(() -> host.viewWithText("动态") != null, 5000));
        host.click((View) host.viewWithText("动态").getParent());
        // 阿木's two posts of the store, and the room he owns.
        assertTrue(host.runUntil(() -> rowCounts(home.getWindow().getDecorView(), HsCommunityAdapter.class).contains(2), 5000));
        assertTrue(host.visibleTexts().contains("动态（2）"));
        RecyclerView rooms = waitForRows(home, com.bellenor.live.ui.userhome.adapter.HnUserHomeRoomAdapter.class);
        assertTrue(texts(rooms.getChildAt(0)).contains("阿木的夜聊"));
        host.follow = false;
        // The room row's click area enters room 20002, the user's own room.
        host.click(rooms.getChildAt(0).findViewById(R.id.mRlClick));
        assertEquals("20002", shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("roomId"));
    }

    @Test
    public void ownProfile_fromTheMineTab_offersEditInsteadOfFollowAndChat() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.mIvHead));
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
        Activity home = host.current();
        assertTrue(host.runUntil(() -> "小鹿".contentEquals(((TextView) home.findViewById(R.id.mTvName)).getText()), 5000));
        // On one's own profile, edit is shown and the follow-and-chat bar is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mIvEdit).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mLlFuntion).getVisibility());
        // The own fan count comes from the store's follow records, which hold one follower of
        // 10001.
        assertEquals("1", ((TextView) home.findViewById(R.id.mTvFansNum)).getText().toString());
    }

    @Test
    public void settingsUpdateCheck_showsTheUpgradeDialogWhenTheServerOffersANewerVersion() {
        JsonObject version = new JsonObject();
        version.addProperty("app_version_name", "V1.2.0");
        version.addProperty("app_version_code", 10020);
        version.addProperty("app_version_content", "修复已知问题");
        version.addProperty("app_version_is_force", "N");
        version.addProperty("app_version_download_url", "http://127.0.0.1:18090/cdn/app.apk");
        // The update check reads this config entry; finally removes it so no other test is offered
        // the upgrade.
        backend.store().getAsJsonObject("config").add("version", version);
        try {
            HnMainActivity main = host.toMainScreen("10001");
            host.click(main.findViewById(R.id.mTabMine));
            host.click(main.findViewById(R.id.ivSetting));
            assertTrue(host.runUntil(() -> host.isShowing(HnSettingActivity.class), 5000));
            host.click(host.current().findViewById(R.id.mTvUpdata));
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("修复已知问题"), 5000));
            // The dialog shows both the offered version name and its release notes.
            assertTrue(host.visibleTexts().contains("V1.2.0"));
        } finally {
            backend.store().getAsJsonObject("config").remove("version");
        }
    }

    @Test
    public void communityFeed_showsWordImageVideoAndVoicePosts() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabParty));
        RecyclerView feed = waitForRows(main, HsCommunityAdapter.class);
        java.util.Set<Integer> types = new java.util.HashSet<>();
        for (Object post : ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData()) {
            // Item types come from the adapter's data, not from laid-out rows, so posts scrolled
            // off screen count too.
            types.add(((HnCommunityListModel.DBean.ItemsBean) post).getItemType());
        }
        // Every one of the four item types must occur, and no other.
        assertEquals(java.util.Set.of(0, 1, 2, 3), types);
        assertTrue(host.visibleTexts().contains("今天好开心"));
    }

    @Test
    public void profileOfAnUnknownUser_fromAProfileBanner_showsTheServersError() {
        JsonObject banner = backend.store().getAsJsonObject("banners").getAsJsonArray("party").get(0).getAsJsonObject();
        JsonObject saved = banner.deepCopy();
        // The first party banner is made to open profile 99999, which no stored user has.
        banner.addProperty("carousel_target_type", "profile");
        banner.addProperty("carousel_href", "99999");
        try {
            HnMainActivity main = host.toMainScreen("10001");
            assertTrue(host.runUntil(() -> viewPagerPage(main.findViewById(R.id.mBanner)) != null, 10000));
            host.click(viewPagerPage(main.findViewById(R.id.mBanner)));
            assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
            assertTrue(host.runUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // The server's error is shown as a toast, and the profile's loading layout stays in
            // its error state.
            assertEquals(HnLoadingLayout.Error, ((HnLoadingLayout) host.current().findViewById(R.id.mHnLoadingLayout)).getStatus());
        } finally {
            // Each key saved from the deep copy is written back onto the same banner object the
            // store holds.
            for (String key : saved.keySet()) {
                banner.add(key, saved.get(key));
            }
        }
    }

    @Test
    public void communityPublish_storesThePostAndEmptyTextIsRefused() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabParty));
        host.click(main.findViewById(R.id.mSlPublish));
        assertTrue(host.runUntil(() -> host.isShowing(HnCommunityPublishActivity.class), 5000));
        Activity publish = host.current();
        host.click(publish.findViewById(R.id.mHpTvPublish));
        // Publishing with no text is refused at once with a toast; the activity stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) publish.findViewById(R.id.mHpEtContent)).setText("#日常 新的一天");
        host.click(publish.findViewById(R.id.mHpTvPublish));
        assertTrue(host.runUntil(publish::isFinishing, 5000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonArray posts = backend.store().getAsJsonArray("short_posts");
        // The new post is the last stored one; it is removed afterwards so later feed tests see
        // only the seeded posts.
        JsonObject last = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("#日常 新的一天", last.get("short_posts_word").getAsString());
        assertEquals("10001", last.get("user_id").getAsString());
        posts.remove(last);
    }

    @Test
    public void liveTab_firstVisitShowsTheNewbieGuideOverTheFirstRoom() {
        HnMainActivity main = host.toMainScreen("10001");
        // The live list is waited for before the tab is tapped, so the guide has a first room to
        // point at.
        waitForRows(main, HnHomeLiveRoomAdapter.class);
        host.click(main.findViewById(R.id.mTabLive));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("点击进入直播间，和主播一起互动吧"), 5000));
        // Showing the guide records its Hawk key, which the next test sets beforehand to suppress
        // it.
        assertTrue(com.orhanobut.hawk.Hawk.contains("Guide_Home_Live"));
        assertTrue(main.isShowGuide());
    }

    @Test
    public void liveTab_guideSeenBefore_isNotShownAgain() {
        com.orhanobut.hawk.Hawk.put("Guide_Home_Live", true);
        HnMainActivity main = host.toMainScreen("10001");
        waitForRows(main, HnHomeLiveRoomAdapter.class);
        host.click(main.findViewById(R.id.mTabLive));
        // Absence cannot be waited for, so the test just lets 1.5 s pass and then checks the guide
        // never appeared.
        host.runUntil(() -> false, 1500);
        assertTrue(!host.visibleTexts().contains("点击进入直播间，和主播一起互动吧"));
    }

    @Test
    public void quickSkill_aPlayerOpensTheGoldList() {
        JsonObject me = backend.userById("10001");
        // A technician status of "Y" sends the quick-skill button to the gold list instead.
        me.addProperty("technician_user_status", "Y");
        try {
            HnMainActivity main = host.toMainScreen("10001");
            waitForRows(main, HnHomeCateRoomAdapter.class);
            host.click(main.findViewById(R.id.ivQuickSkill));
            assertTrue(host.runUntil(() -> host.isShowing(com.bellenor.live.ui.home.activity.HnSkillGoldActivity.class), 5000));
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("金主阿豪"), 10000));
        } finally {
            me.remove("technician_user_status");
        }
    }

    @Test
    public void quickSkill_withoutASkill_showsTheNextCategoryPage() {
        HnMainActivity main = host.toMainScreen("10001");
        waitForRows(main, HnHomeCateRoomAdapter.class);
        host.click(main.findViewById(R.id.ivQuickSkill));
        com.bellenor.live.ui.main.HnHomeNewPartyFragment home = fragment(main.getSupportFragmentManager(), com.bellenor.live.ui.main.HnHomeNewPartyFragment.class);
        // Without a skill, the home pager moves to its second page (index 1).
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(com.dalriro.R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void skillTab_listsEachSkillsPlayersAndTheFilterAsksAgain() {
        HnMainActivity main = host.toMainScreen("10001");
        // Nothing in the app holds the skill tab: the test adds it over the main screen.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.bellenor.live.ui.home.fragment.HnHomeSkillFragment()).commitNow();
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("王者荣耀"), 5000));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("阿木") && host.visibleTexts().contains("20/局"), 5000));
        assertTrue(host.visibleTexts().contains("30/小时"));
        host.click(host.viewWithText("筛选"));
        android.app.Dialog filter = AppHost.topDialog();
        host.click(filter.findViewById(R.id.mHpRbSexFemale));
        host.click(filter.findViewById(R.id.mHpTvSelectOk));
        // The female filter sends a new request whose results drop the per-game price and keep the
        // hourly one.
        assertTrue(host.runUntil(() -> !host.visibleTexts().contains("20/局") && host.visibleTexts().contains("30/小时"), 5000));
    }

    @Test
    public void followFeed_showsFollowedUsersLiveRoomsAndCollectedRooms() {
        JsonObject collect = new JsonObject();
        collect.addProperty("user_id", "10002");
        collect.addProperty("room_id", "20002");
        // Adds 10002's collection of room 20002, so the feed has a collected room beside the
        // followed users' live room.
        backend.store().getAsJsonArray("room_collects").add(collect);
        try {
            HnMainActivity main = host.toMainScreen("10002");
            // Nothing in the app opens the follow feed: the test does, from the main screen.
            host.start(new Intent(main, com.bellenor.live.ui.home.activity.HnAttentionActivity.class));
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("阿木的夜聊"), 5000));
            assertTrue(host.visibleTexts().contains("小鹿的派对"));
            host.follow = false;
            View row = host.viewWithText("小鹿的派对");
            // Climbs to the row, the direct child of the list; this throws if the text is not
            // inside a RecyclerView.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            host.click(row);
            assertEquals("20001", shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("roomId"));
        } finally {
            backend.store().getAsJsonArray("room_collects").remove(collect);
        }
    }

    @Test
    public void hotChatHall_showsThePublicChat() {
        HnMainActivity main = host.toMainScreen("10001");
        // Nothing in the app opens the hall: the test does, from the main screen.
        host.start(new Intent(main, com.bellenor.live.ui.home.activity.HnHotChatActivity.class));
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("大家晚上好，来派对玩呀"), 5000));
        assertTrue(host.visibleTexts().contains("阿木"));
    }

    @Test
    public void match_aLikeIsStoredAndTheGenderPopupAsksAgain() {
        HnMainActivity main = host.toMainScreen("10001");
        // Nothing in the app opens the match screen: the test does, from the main screen.
        host.start(new Intent(main, com.bellenor.live.ui.home.activity.HnHomeMatchActivity.class));
        Activity match = host.current();
        RecyclerView queue = match.findViewById(com.hn.library.R.id.mRecycler);
        // Queue items are "uid:gender", so this waits for user 10002 listed as male.
        assertTrue(host.runUntil(() -> matchQueue(queue).contains("10002:male"), 5000));
        assertTrue(host.visibleTexts().contains("阿木"));
        host.click(match.findViewById(R.id.mIvLove));
        try {
            assertTrue(host.runUntil(() -> backend.store().getAsJsonArray("match_likes").toString().contains("\"to_user_id\":\"10002\""), 5000));
            // A like removes that user from the queue.
            assertTrue(host.runUntil(() -> !matchQueue(queue).contains("10002:male"), 5000));
        } finally {
            // The likes array is replaced with an empty one, so every stored like is dropped, not
            // only this one.
            backend.store().add("match_likes", new com.google.gson.JsonArray());
        }
        host.click(match.findViewById(R.id.mIvSelect));
        host.click(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvOnlyBoy));
        // The colon keeps ":male" from matching inside ":female", so each gender can be checked on
        // its own.
        assertTrue(host.runUntil(() -> matchQueue(queue).contains("10002:male") && !matchQueue(queue).contains(":female"), 5000));
        host.click(match.findViewById(R.id.mIvSelect));
        host.click(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvOnlyGirl));
        assertTrue(host.runUntil(() -> !matchQueue(queue).contains(":male"), 5000));
    }

    @Test
    public void knighthoodPage_showsEveryLevelAndOpensOnTheOneReached() {
        JsonObject me = backend.userById("10001");
        // 1500 rich experience reaches the second level, so the page opens on index 1 with both of
        // its privileges active.
        me.addProperty("user_rich_exp", "1500");
        try {
            HnMainActivity main = host.toMainScreen("10001");
            // Nothing in the app holds the knighthood page: the test adds it over the main screen.
            com.bellenor.live.ui.user.activity.HnMineKnighthoodActivity page = new com.bellenor.live.ui.user.activity.HnMineKnighthoodActivity();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("子爵特权"), 5000));
            assertTrue(host.visibleTexts().contains("骑士特权"));
            assertTrue(host.visibleTexts().contains("已激活 2/2 项特权"));
            assertEquals(1, ((androidx.viewpager.widget.ViewPager) page.getView().findViewById(com.dalriro.R.id.mViewPager)).getCurrentItem());
        } finally {
            me.remove("user_rich_exp");
        }
    }

    @Test
    public void knighthoodUpgrade_showsTheNewPrivilegesAndClosesItselfAfterFiveSeconds() {
        HnMainActivity main = host.toMainScreen("10001");
        // Nothing in the app starts the popup (the push that would bring it has no handler): the test does.
        Activity popup = host.start(new Intent(main, com.bellenor.live.ui.user.activity.HnMineKnighthoodUpgradeActivity.class)
                .putExtra("msg", upgrade(false)));
        assertTrue(host.visibleTexts().contains("恭喜你升级为子爵"));
        assertTrue(host.visibleTexts().contains("进场特效"));
        // advance moves the clock 5 s, the popup's self-close delay.
        host.advance(5000);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void knighthoodLost_showsThePrivilegesThatStop() {
        HnMainActivity main = host.toMainScreen("10001");
        host.start(new Intent(main, com.bellenor.live.ui.user.activity.HnMineKnighthoodUpgradeActivity.class).putExtra("msg", upgrade(true)));
        // With failure true, the same popup announces the lost level and the privileges that stop.
        assertTrue(host.visibleTexts().contains("子爵特权已失效"));
        assertTrue(host.visibleTexts().contains("以下特权将暂不可使用"));
    }

    @Test
    public void regressionReward_showsTheRewardAndItsButtonCloses() {
        HnMainActivity main = host.toMainScreen("10001");
        // Nothing in the app shows the reward: the test does, over the main screen.
        com.bellenor.live.ui.user.dialog.HnUserRegressionRewardsDialog.newInstance("金币", "http://127.0.0.1:18090/cdn/ad.png", "100")
                .show(main.getSupportFragmentManager(), "regression");
        // One step lets the dialog fragment's transaction run so its views exist.
        host.step();
        // The reward line joins the name and the amount: "金币" and "100" become "金币 *100".
        assertTrue(host.visibleTexts().contains("金币 *100"));
        android.app.Dialog dialog = AppHost.topDialog();
        host.click(dialog.findViewById(R.id.mViewClick));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void phonograph_fromHome_countsDownAndEntersTheRoom() {
        HnMainActivity main = host.toMainScreen("10001");
        // A one-element array lets the lambda record the call, since captured locals must be
        // effectively final.
        boolean[] entered = {false};
        // Nothing in the app shows the phonograph: the test does, over the main screen.
        com.bellenor.live.ui.user.dialog.PhonographDialog.Companion.getInstance("阿木", "10002", true, "一起听首歌吧",
                "http://127.0.0.1:18090/cdn/voice.mp3", "2", "http://127.0.0.1:18090/cdn/avatar.png", () -> {
                    entered[0] = true;
                    return kotlin.Unit.INSTANCE;
                }).show(main.getSupportFragmentManager(), "phonograph");
        host.step();
        assertTrue(host.visibleTexts().contains("阿木"));
        assertTrue(host.visibleTexts().contains("ID:10002"));
        // The dialog counts down from "2" and then calls the enter callback.
        assertTrue(host.runUntil(() -> entered[0], 5000));
    }

    private static com.seldarel.bean.HnImKnighthoodUpgradBean.DataBean upgrade(boolean lost) {
        // The boolean is concatenated as a JSON literal, true or false, for the failure field.
        return new com.google.gson.Gson().fromJson("{\"nobility_name\":\"子爵\",\"failure\":" + lost
                + ",\"rule\":[{\"nobility_rule_name\":\"进场特效\"}]}", com.seldarel.bean.HnImKnighthoodUpgradBean.DataBean.class);
    }

    /** The match queue as "uid:gender" items. */
    private static String matchQueue(RecyclerView queue) {
        // Each item is followed by a space, so contains checks on "uid:gender" stay within one
        // item.
        StringBuilder b = new StringBuilder();
        for (Object o : ((BaseQuickAdapter<?, ?>) queue.getAdapter()).getData()) {
            com.seldarel.model.HnUserListModel.DBean.ListBean u = (com.seldarel.model.HnUserListModel.DBean.ListBean) o;
            b.append(u.getUser_id()).append(':').append(u.getUser_gender()).append(' ');
        }
        return b.toString();
    }

    /**
     * Searches depth first through fragments and their child managers. Only added fragments are
     * entered, since an unattached fragment has no usable child manager.
     */
    private static <T> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * True when the store holds a follow record from one user to the other.
     */
    private boolean follows(String from, String to) {
        for (JsonElement e : backend.store().getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(f.get("user_id").getAsString()) && to.equals(f.get("to_user_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The list on the screen whose adapter is of this type, once it shows rows. */
    private RecyclerView waitForRows(Activity a, Class<?> adapter) {
        RecyclerView[] found = new RecyclerView[1];
        // The list is found again on each poll, since it may be created after the screen opens.
        // Both laid-out rows and adapter data are needed, within 10 s.
        assertTrue("no rows of " + adapter.getSimpleName(), host.runUntil(() -> {
            found[0] = find(a.getWindow().getDecorView(), adapter);
            return found[0] != null && found[0].getChildCount() > 0
                    && ((BaseQuickAdapter<?, ?>) found[0].getAdapter()).getData().size() > 0;
        }, 10000));
        return found[0];
    }

    /** The row counts of every list on the screen whose adapter is of this type. */
    private static java.util.List<Integer> rowCounts(View v, Class<?> adapter) {
        java.util.List<Integer> counts = new java.util.ArrayList<>();
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) {
            counts.add(((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().size());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                counts.addAll(rowCounts(((ViewGroup) v).getChildAt(i), adapter));
            }
        }
        return counts;
    }

    /** The shown page of the first pager under a view. */
    private static View viewPagerPage(View v) {
        if (v instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) v;
            // Returns null while the pager has no pages yet, so callers can poll it until its data
            // arrives.
            return pager.getChildCount() == 0 ? null : pager.getChildAt(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View page = viewPagerPage(((ViewGroup) v).getChildAt(i));
                if (page != null) {
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first matching list found depth first, or null.
     */
    private static RecyclerView find(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Joins every text under the view, one per line, so contains checks any label in a row.
     */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
