/*
 * Drives profile flows against the backend. It signs up a new phone through the login code and the
 * first-profile form, edits the own profile, checks the mine tab's counters and technician
 * entries, follows clicks on profiles, and tries the home's quick buttons. Expected numbers and
 * texts come from the store at test time or are seeded into it directly, and seeds are removed in
 * finally blocks. Screens are reached through host clicks and awaited with host.runUntil. mine()
 * finds the mine tab's view by fragment type, because ids repeat across tabs.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.home.activity.HnLiveRoomListActivity;
import com.bellenor.live.ui.login.activity.HnFirstEditMessageActivity;
import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.skill.activity.HnSkillManagerActivity;
import com.bellenor.live.ui.skill.activity.HnSkillManitoExclusiveNewActivity;
import com.bellenor.live.ui.skill.activity.HnSkillOrderLogActivity;
import com.bellenor.live.ui.skill.activity.HnSkillTaskActivity;
import com.bellenor.live.ui.skillauth.activity.HnSkillAuthChooseSkillActivity;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;
import com.bellenor.live.ui.user.activity.HnFansAndFollowActivity;
import com.bellenor.live.ui.user.activity.HnRoomCollectActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import standin.backend.StandInServer;

/** Sign-up's first profile, the own profile's edit, the mine tab's counts and technician entries, a profile's clicks, the home's quick buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class SignUpProfileTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    private int count(String list, Predicate<JsonObject> which) {
        // Tallies the entries of a top-level store array that match which. Example: follows whose
        // to_user_id is 10001 gives the fans count shown on the mine tab.
        int n = 0;
        // If the list key is absent, getAsJsonArray yields null and this loop throws.
        for (JsonElement e : backend.store().getAsJsonArray(list)) {
            n += which.test(e.getAsJsonObject()) ? 1 : 0;
        }
        return n;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The mine tab's page (ids like mTvName recur on the other tabs). */
    private static View mine(HnMainActivity main) {
        // Only the fragment manager's direct fragments are checked. The first HnMainMineFragment
        // found gives its view, which is null if that fragment has no view yet.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bellenor.live.ui.main.HnMainMineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the entry, waits for its screen to show the text, then goes back. */
    private void opens(View entry, Class<? extends android.app.Activity> screen, String shown) {
        host.click(entry);
        // The failure message lists the current activity and the visible texts, to show what
        // appeared instead.
        assertTrue(host.current() + " " + host.visibleTexts(), host.runUntil(() -> host.isShowing(screen) && host.visibleTexts().contains(shown), 8000));
        // The screen is finished and host.step runs, so the close is processed before the caller
        // taps the next entry.
        host.current().finish();
        host.step();
    }

    @Test
    public void newPhone_firstProfileReachesTheMainScreen_andTheMineTabsEditIsStoredAndShown() {
        JsonElement ad = backend.store().get("start_ad");
        // start_ad is set to JSON null for this launch. The old value is kept in ad and put back
        // in finally.
        backend.store().add("start_ad", JsonNull.INSTANCE);
        try {
            host.launch();
            assertTrue(host.runUntil(() -> host.isShowing(HnLoginActivity.class), 10000));
            View login = host.current().getWindow().getDecorView();
            ((EditText) login.findViewById(R.id.et_phone)).setText("13900002323");
            host.click(login.findViewById(R.id.mBtnSendCode));
            // The backend records the sent code under the phone in sms_codes. It is then read back
            // and typed into et_pwd.
            assertTrue(host.runUntil(() -> backend.store().getAsJsonObject("sms_codes").has("13900002323"), 10000));
            ((EditText) login.findViewById(R.id.et_pwd)).setText(backend.store().getAsJsonObject("sms_codes").get("13900002323").getAsString());
            ((CheckBox) login.findViewById(R.id.cbLoginAgree)).setChecked(true);
            host.click(login.findViewById(R.id.tv_login));
            assertTrue(host.runUntil(() -> host.isShowing(HnFirstEditMessageActivity.class), 10000));
        } finally {
            backend.store().add("start_ad", ad);
        }
        View first = host.current().getWindow().getDecorView();
        // Choosing the female option must end up stored as user_gender 2.
        host.click(first.findViewById(R.id.mRbFirstEditFemale));
        ((EditText) first.findViewById(R.id.mEtFirstEditNickname)).setText("晚风");
        host.click(first.findViewById(R.id.mTvFirstEditSubmit));
        // The message includes the latest toast, so a refused submit shows its reason.
        assertTrue(host.current() + " " + ShadowToast.getTextOfLatestToast(), host.runUntil(() -> host.isShowing(HnMainActivity.class), 10000));
        // The new account's id is known only after sign-up, so it is read from HnUserControl.
        JsonObject user = backend.userById(HnUserControl.getInstance().getUserId());
        assertEquals("晚风", user.get("user_nickname").getAsString());
        assertEquals("2", user.get("user_gender").getAsString());

        HnMainActivity main = (HnMainActivity) host.current();
        host.click(main.findViewById(R.id.mTabMine));
        assertTrue(host.runUntil(() -> "晚风".equals(text(mine(main), R.id.mTvName)), 10000));
        // mTvSexAndAge is selected for this female profile.
        assertTrue(mine(main).findViewById(R.id.mTvSexAndAge).isSelected());

        host.click(main.findViewById(R.id.ivEdit));
        assertTrue(host.runUntil(() -> host.isShowing(HnEditMessageActivity.class), 5000));
        View edit = host.current().getWindow().getDecorView();
        assertEquals("晚风", text(edit, R.id.mineBEtNickname));
        ((EditText) edit.findViewById(R.id.mineBEtNickname)).setText("晚风吹");
        ((EditText) edit.findViewById(R.id.mineBEtIntro)).setText("喜欢听歌");
        host.click(edit.findViewById(R.id.mineBTvSave));
        assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class), 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The save must reach the store: both the new nickname and the new intro.
        assertEquals("晚风吹", user.get("user_nickname").getAsString());
        assertEquals("喜欢听歌", user.get("user_intro").getAsString());
        // Android resumes the main screen once the page over it closes (the test host does not by itself).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Once the screen is resumed, the mine tab must reload and show the new nickname.
        assertTrue(host.runUntil(() -> "晚风吹".equals(text(mine(main), R.id.mTvName)), 5000));
    }

    @Test
    public void editProfile_showsTheStoredIntro_andSavingOnlyANewNicknameKeepsIt() {
        // 10001 wrote an intro earlier, on another phone.
        JsonObject user = backend.userById("10001");
        // The seeded nickname is kept, so the finally block can restore it along with removing the
        // intro.
        String nickname = user.get("user_nickname").getAsString();
        user.addProperty("user_intro", "喜欢听歌");
        try {
            HnMainActivity main = host.toMainScreen("10001");
            host.click(main.findViewById(R.id.mTabMine));
            assertTrue(host.runUntil(() -> nickname.equals(text(mine(main), R.id.mTvName)), 10000));
            host.click(main.findViewById(R.id.ivEdit));
            assertTrue(host.runUntil(() -> host.isShowing(HnEditMessageActivity.class), 5000));
            View edit = host.current().getWindow().getDecorView();
            // The edit form loads the intro from the store, not from this phone.
            assertEquals("喜欢听歌", text(edit, R.id.mineBEtIntro));
            ((EditText) edit.findViewById(R.id.mineBEtNickname)).setText("小鹿鹿");
            host.click(edit.findViewById(R.id.mineBTvSave));
            assertTrue(host.runUntil(() -> "小鹿鹿".equals(user.get("user_nickname").getAsString()), 10000));
            // Only the nickname was typed, yet the stored intro must still be the seeded one after
            // the save.
            assertEquals("喜欢听歌", user.get("user_intro").getAsString());
        } finally {
            user.addProperty("user_nickname", nickname);
            user.remove("user_intro");
        }
    }

    @Test
    public void mineTab_countsComeFromTheStore_andCollectListsTheCollectedRoom() throws Exception {
        // 10001 collected room 20002 earlier, on another phone.
        AppHost.postAs("10001", "/live/room/setCollect", "room_id", "20002", "remove_flg", "N");
        // The collect was posted as 10001 before the screen opened. The finally block posts
        // remove_flg Y to undo it.
        try {
            HnMainActivity main = host.toMainScreen("10001");
            host.click(main.findViewById(R.id.mTabMine));
            View mine = mine(main);
            // Expected counts are tallied from the store now: fans are follows whose to_user_id is
            // 10001, and posts are 10001's short_posts.
            int fans = count("follows", f -> "10001".equals(f.get("to_user_id").getAsString()));
            int posts = count("short_posts", p -> "10001".equals(p.get("user_id").getAsString()));
            // The seed must give at least one fan and two posts, so a zero default on screen
            // cannot pass by accident.
            assertTrue(fans >= 1 && posts >= 2);
            // Only the fans count is awaited. The other counters are read right after it.
            assertTrue(host.runUntil(() -> String.valueOf(fans).equals(text(mine, R.id.mTvFansNum)), 10000));
            assertEquals(String.valueOf(posts), text(mine, R.id.mTvCommunityNum));
            assertEquals(String.valueOf(count("follows", f -> "10001".equals(f.get("user_id").getAsString()))), text(mine, R.id.mTvFollowNum));
            assertEquals(String.valueOf(count("room_collects", c -> "10001".equals(c.get("user_id").getAsString()))), text(mine, R.id.mTvCollectNum));
            // A non-zero collect count shows that the collect posted above was counted.
            assertFalse("0".equals(text(mine, R.id.mTvCollectNum)));
            // The collect list row shows the room title, two spaces, then ID:20002.
            opens(main.findViewById(R.id.mLlCollectNum), HnRoomCollectActivity.class,
                    AppHost.room("20002").get("room_title").getAsString() + "  ID:20002");
        } finally {
            AppHost.postAs("10001", "/live/room/setCollect", "room_id", "20002", "remove_flg", "Y");
        }
    }

    @Test
    public void technicianEntries_answerFromTheStore() {
        // A technician (the server approved them) whose skill is stored, and a patron's order they took earlier.
        JsonObject me = backend.userById("10001").deepCopy();
        // me is a deep copy of 10001's record, so changing its id, phone and status leaves 10001
        // untouched.
        me.addProperty("user_id", "20231");
        me.addProperty("user_phone", "");
        me.addProperty("technician_user_status", "Y");
        // The copy gets its own tim account and sign.
        JsonObject tim = new JsonObject();
        tim.addProperty("account", "20231");
        tim.addProperty("sign", "seed-sign-20231");
        me.add("tim", tim);
        backend.store().getAsJsonArray("users").add(me);
        JsonObject skill = new JsonObject();
        skill.addProperty("user_id", "20231");
        skill.addProperty("skill_id", "1");
        skill.addProperty("technician_coin", "40");
        skill.addProperty("technician_title", "带飞上分");
        backend.store().getAsJsonArray("technicians").add(skill);
        // A copy of the third seeded release order is handed to 20231 as order 631.
        // confirm_deadline is in epoch seconds, 60 ahead. Example: currentTimeMillis of 5,000,000
        // gives 5,000 + 60 = 5,060.
        JsonObject order = backend.store().getAsJsonArray("release_orders").get(2).getAsJsonObject().deepCopy();
        order.addProperty("release_order_id", "631");
        order.addProperty("accepted_by", "20231");
        order.addProperty("confirm_deadline", System.currentTimeMillis() / 1000 + 60);
        backend.store().getAsJsonArray("release_orders").add(order);
        try {
            HnMainActivity main = host.toMainScreen("20231");
            host.click(main.findViewById(R.id.mTabMine));
            // tvSkillOrder showing means the mine tab has loaded the technician rows.
            assertTrue(host.runUntil(() -> main.findViewById(R.id.tvSkillOrder).isShown(), 10000));
            host.click(main.findViewById(R.id.mIvOpen));
            assertTrue(host.runUntil(() -> main.findViewById(R.id.mIvOpen).isSelected(), 5000));
            // me is the very object in the users list, so the toggle's effect on five_response_flg
            // can be read from it directly.
            assertEquals("Y", me.get("five_response_flg").getAsString());
            // Each entry must open its screen showing text built from the seeded order, skill and
            // user. opens then closes the screen before the next entry.
            opens(main.findViewById(R.id.tvSkillOrder), HnSkillOrderLogActivity.class, "金主阿豪  王者荣耀  100/1小时");
            opens(main.findViewById(R.id.tvSkillProject), HnSkillManagerActivity.class, "王者荣耀\n带飞上分\n40");
            opens(main.findViewById(R.id.tvSkillLevel), HnSkillManitoExclusiveNewActivity.class, "金主阿豪\n喜欢听歌");
            opens(main.findViewById(R.id.tvSkillTask), HnSkillTaskActivity.class, "已连续签到 0 天，今日可得 10 积分");
        } finally {
            backend.store().getAsJsonArray("release_orders").remove(order);
            backend.store().getAsJsonArray("technicians").remove(skill);
        }
    }

    @Test
    public void becomeTechnician_storesTheApplication_andASecondOneIsRefused() {
        HnMainActivity main = host.toMainScreen("10002");
        host.click(main.findViewById(R.id.mTabMine));
        try {
            // The same application is made twice. The first tap expects the submitted toast, the
            // second the already-submitted toast, and both times the store must hold exactly one
            // application by 10002 for skill 2.
            for (String toast : new String[]{"申请已提交，请等待审核", "已提交申请，请等待审核"}) {
                host.click(main.findViewById(R.id.tvPlayAuth));
                assertTrue(host.runUntil(() -> host.isShowing(HnSkillAuthChooseSkillActivity.class) && host.viewWithText("唱歌") != null, 8000));
                View row = host.viewWithText("唱歌");
                // Climbs to the view whose parent is the RecyclerView, which is the row that takes
                // the tap.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                host.click(row);
                assertTrue(host.runUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
                assertEquals(1, count("skill_applies", a -> "10002".equals(a.get("user_id").getAsString()) && "2".equals(a.get("skill_id").getAsString())));
                // The choose screen may already have closed after applying; it is finished only if
                // it is still showing.
                if (host.isShowing(HnSkillAuthChooseSkillActivity.class)) {
                    host.current().finish();
                }
                assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class), 5000));
            }
        } finally {
            // The whole skill_applies list is removed.
            backend.store().remove("skill_applies");
        }
    }

    @Test
    public void profileClicks_editFansGuardsOrderAndPlayTogether() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.mIvHead));
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
        View own = host.current().getWindow().getDecorView();
        // The own profile's edit button opens the edit screen, recognised by its 编辑资料 title.
        opens(own.findViewById(R.id.mIvEdit), HnEditMessageActivity.class, "编辑资料");
        host.click(own.findViewById(R.id.mTvFansNum));
        assertTrue(host.runUntil(() -> host.isShowing(HnFansAndFollowActivity.class) && host.viewWithText("阿木") != null, 8000));
        View row = host.viewWithText("阿木");
        // Climbs from the name to the list row, whose avatar opens that user's profile.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        host.click(row.findViewById(R.id.mIvHead));
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class) && host.visibleTexts().contains("ID:10002"), 8000));

        View amu = host.current().getWindow().getDecorView();
        RecyclerView guards = amu.findViewById(R.id.mRecyclerGuard);
        // The guard list needs children and a laid-out height before its first row is read.
        assertTrue(host.runUntil(() -> guards.getChildCount() > 0 && guards.getHeight() > 0, 5000));
        assertEquals("小鹿", text(guards.getChildAt(0), R.id.mTvMyName));
        host.click(amu.findViewById(R.id.tvOrder));
        // tvOrder switches the pager to index 3 straight away, since the page index is read right
        // after the click.
        assertEquals(3, ((ViewPager) amu.findViewById(R.id.mViewPager)).getCurrentItem());
        assertTrue(host.runUntil(() -> amu.findViewById(R.id.mTvPlayEach).isShown() && host.viewWithText("王者荣耀") != null, 5000));
        // The play-together button on this profile opens a private chat.
        host.click(amu.findViewById(R.id.mTvPlayEach));
        assertTrue(host.runUntil(() -> host.isShowing(HnPrivateChatActivity.class), 5000));
    }

    @Test
    public void friendQuickButton_firstVisitOpensTheRoomListWithoutTheMainScreensGuide() {
        // Guide_Home_Live is deleted so this counts as a first visit. It must still be absent at
        // the end, meaning no guide recorded itself.
        Hawk.delete("Guide_Home_Live");
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.ivQuickFriend));
        assertTrue(host.runUntil(() -> host.isShowing(HnLiveRoomListActivity.class) && host.viewWithText("小鹿的派对") != null, 8000));
        // The condition never holds, so this waits the full 1500 and gives anything delayed on the
        // main screen the time to appear. The result is ignored.
        host.runUntil(() -> false, 1500);
        assertTrue(host.isShowing(HnLiveRoomListActivity.class));
        assertFalse(Hawk.contains("Guide_Home_Live"));
    }

    @Test
    public void homeAndMineButtons_showTheirWords_andThePartyTabsAreOnTheMainColour() {
        HnMainActivity main = host.toMainScreen("10001");
        for (String word : new String[]{"热门", "交友", "技能", "搜索", "榜单"}) {
            assertNotNull(word, host.viewWithText(word));
        }
        View tabs = main.findViewById(R.id.sliding_tab_layout);
        // The tab layout's parent background must be a ColorDrawable in mainui_main; any other
        // drawable makes the cast throw.
        assertEquals(main.getResources().getColor(R.color.mainui_main), ((ColorDrawable) ((View) tabs.getParent()).getBackground()).getColor());
        host.click(main.findViewById(R.id.mTabMine));
        // The mine tab's labels are awaited one by one, because the tab loads after the click.
        for (String word : new String[]{"签到", "特权", "设置", "编辑", "主页"}) {
            assertTrue(word, host.runUntil(() -> host.viewWithText(word) != null, 5000));
        }
    }
}
