/*
 * Drives the guild screens end to end through AppHost and checks both what they show and what they
 * write to the backend's JSON store. The helpers build on one another: ranking opens the mine
 * tab's guild ranking, guildHome taps a guild row there, and members taps the member-count title
 * on that guild's home. Each helper waits with runUntil for text that only appears once the page's
 * data has loaded, then returns host.current(). The store lookups idOf, memberOf and logStatus
 * read the same JsonObject tree the screens' requests use, so a tap can be checked against the
 * stored change. row, rowIn and hasText find a list row by the exact text it shows.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.guild.activity.HnGuildActivity;
import com.bellenor.live.ui.guild.activity.HnGuildMemberActivity;
import com.bellenor.live.ui.guild.activity.HnGuildMessageActivity;
import com.bellenor.live.ui.guild.activity.HnGuildRankActivity;
import com.bellenor.live.ui.guild.activity.HnGuildRoomRewardActivity;
import com.bellenor.live.ui.web.HnWebFirstActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldarel.model.HnGuildRoomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.backend.StandInServer;

/** Guilds from the mine tab: the ranking, a guild's home, its members and the owner's join/exit logs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class GuildTest {
    /**
     * One store shared through AppHost; the tests both read it and add to it, and the screens'
     * requests see those changes.
     */
    private final StandInServer backend = AppHost.backend();
    /**
     * JUnit makes a new test instance per method, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    /** Mine tab → 公会 (the ranking). */
    private HnGuildRankActivity ranking(String uid) {
        HnMainActivity main = host.toMainScreen(uid);
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.mTvOrg));
        // An open activity is not enough: the wait also needs a guild name, so the list has been
        // filled before callers tap rows.
        waitFor(host.runUntil(() -> host.isShowing(HnGuildRankActivity.class) && host.viewWithText("星河公会") != null, 10000));
        return (HnGuildRankActivity) host.current();
    }

    /** Ranking → 星河公会 (guild 2001, owner 10001). */
    private HnGuildActivity guildHome(String uid, String name) {
        ranking(uid);
        host.click(row(name));
        // Waiting for "ID:" plus the store's id shows that the home page loaded the named guild.
        // If idOf finds no guild, the text becomes "ID:null" and the wait fails.
        waitFor(host.runUntil(() -> host.isShowing(HnGuildActivity.class) && host.viewWithText("ID:" + idOf(name)) != null, 10000));
        return (HnGuildActivity) host.current();
    }

    private HnGuildMemberActivity members(String uid) {
        HnGuildActivity home = guildHome(uid, "星河公会");
        TextView title = home.findViewById(R.id.tvGuildtitle);
        // The title is tapped only after it shows the member-count prefix, which it has only once
        // the guild's details have arrived.
        waitFor(host.runUntil(() -> title.getText().toString().startsWith("公会成员（"), 5000));
        host.click(title);
        // The member page counts as ready only when the leader's row text is shown.
        waitFor(host.runUntil(() -> host.isShowing(HnGuildMemberActivity.class) && host.viewWithText("小鹿") != null, 10000));
        return (HnGuildMemberActivity) host.current();
    }

    /**
     * Scans the store's guilds for the first exact organization_name match and returns its
     * organization_id, or null if there is none.
     */
    private String idOf(String name) {
        for (JsonElement g : backend.store().getAsJsonArray("guilds")) {
            if (name.equals(g.getAsJsonObject().get("organization_name").getAsString())) {
                return g.getAsJsonObject().get("organization_id").getAsString();
            }
        }
        return null;
    }

    /**
     * Returns the live member JsonObject, so repeated calls inside runUntil see role and flag
     * changes as the app makes them. Null means the user is not in that guild, and the tests use
     * that to check removals.
     */
    private JsonObject memberOf(String guildId, String uid) {
        for (JsonElement g : backend.store().getAsJsonArray("guilds")) {
            if (guildId.equals(g.getAsJsonObject().get("organization_id").getAsString())) {
                for (JsonElement m : g.getAsJsonObject().getAsJsonArray("members")) {
                    if (uid.equals(m.getAsJsonObject().get("user_id").getAsString())) {
                        return m.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a guild_logs entry's status ("pass" or "not_pass" in these tests), or null for an
     * unknown log id.
     */
    private String logStatus(String logId) {
        for (JsonElement l : backend.store().getAsJsonArray("guild_logs")) {
            if (logId.equals(l.getAsJsonObject().get("log_id").getAsString())) {
                return l.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    private void waitFor(boolean ok) {
        // The failure message joins the current activity with its visible texts, so a timed-out
        // wait shows which screen it stopped on.
        assertTrue(String.valueOf(host.current()) + host.visibleTexts(), ok);
    }

    /** The list row (a RecyclerView child) showing this text. */
    private View row(String text) {
        View v = host.viewWithText(text);
        while (v != null && !(v.getParent() instanceof RecyclerView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // If the first match is not inside a list, for example a header with the same text, the
        // decor view's lists are searched instead. assertNotNull then fails with the text as its
        // message.
        if (v == null || !(v.getParent() instanceof RecyclerView)) {
            v = rowIn(host.current().getWindow().getDecorView(), text);
        }
        assertNotNull(text, v);
        return v;
    }

    /**
     * Searches depth first. Inside a RecyclerView only its direct children (rows) are checked, and
     * nested lists are not entered. The RecyclerView test comes before the visibility test, so a
     * hidden list is still searched, but a hidden ViewGroup's lists are not.
     */
    private static View rowIn(View v, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        } else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowIn(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        // contentEquals needs an exact match: a row showing "ID:20003" does not match "20003".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits up to 3 s for a dialog, then presses its right-hand button, which these flows use as
     * the confirm action.
     */
    private void confirm() {
        waitFor(host.runUntil(() -> AppHost.topDialog() != null, 3000));
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
    }

    /** The popup window holding a view with this id, if one is shown. */
    private static View window(int id) {
        // Popups are added straight to the window manager and are not under the activity's decor
        // view, so the shadow's list of attached views is scanned instead. isShown also needs
        // every ancestor to be visible.
        ShadowWindowManagerImpl wm = Shadow.extract(AppHost.app().getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v.findViewById(id) != null && v.findViewById(id).isShown()) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void ranking_monthAndWeek_orderByIncome_andOpenTheRulePages() {
        HnGuildRankActivity rank = ranking("10002");
        RecyclerView month = rank.findViewById(R.id.mRvRank);
        // The month list is shown first, and its first row is the top-income guild.
        assertEquals("星河公会", ((TextView) month.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        host.click(rank.findViewById(R.id.mTvRankWeek));
        waitFor(host.runUntil(() -> {
            View shown = host.viewWithText("晚风公会");
            // After switching to the week tab, the other guild must be the first child of a list
            // other than the month list. This proves the week ranking was loaded into its own list
            // with a different order.
            return shown != null && row("晚风公会").getParent() != month && ((ViewGroup) row("晚风公会").getParent()).indexOfChild(row("晚风公会")) == 0;
        }, 10000));
        host.click(rank.findViewById(R.id.mTvGuildPower));
        waitFor(host.runUntil(() -> host.isShowing(HnWebFirstActivity.class), 5000));
    }

    @Test
    public void guildHome_showsDetailsMemberAvatarsAndRooms() {
        HnGuildActivity home = guildHome("10001", "星河公会");
        // The expected count is read from the store's first guild, so that guild must be the one
        // opened here (2001).
        int count = backend.store().getAsJsonArray("guilds").get(0).getAsJsonObject().getAsJsonArray("members").size();
        TextView title = home.findViewById(R.id.tvGuildtitle);
        waitFor(host.runUntil(() -> ("公会成员（" + count + "）").equals(title.getText().toString()), 5000));
        assertEquals("一起唱歌一起玩", ((TextView) home.findViewById(R.id.mTvGuildManifesto)).getText().toString());
        // The avatar strip is capped at six: 8 members give 6 avatars, 4 members give 4.
        assertEquals(Math.min(count, 6), ((RecyclerView) home.findViewById(R.id.rvHeader)).getAdapter().getItemCount());
        assertNotNull(host.viewWithText("星河电台"));
    }

    @Test
    public void owner_opensARoomsEarnings_itsGiftsAndLassoOrdersThisWeek() {
        // The store keeps times in Unix seconds, so the logs are stamped with the current second
        // to fall into this week and today.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject gift = new JsonObject(); // 阿木 gave a gift in the guild's room, and played the lasso game there
        gift.addProperty("gift_log_user_id", "10002");
        gift.addProperty("gift_log_get_user_id", "10001");
        gift.addProperty("gift_log_room_id", "3001");
        gift.addProperty("gift_log_gift_total_coin", "520");
        gift.addProperty("gift_log_create_time", now);
        JsonObject lasso = new JsonObject();
        lasso.addProperty("room_id", "3001");
        lasso.addProperty("coin", "300");
        lasso.addProperty("create_time", now);
        backend.store().getAsJsonArray("gift_logs").add(gift);
        backend.store().getAsJsonArray("cattle_orders").add(lasso);
        try {
            guildHome("10001", "星河公会");
            host.click(row("星河电台"));
            waitFor(host.runUntil(() -> host.isShowing(HnGuildRoomRewardActivity.class)
                    && "520".equals(((TextView) host.current().findViewById(R.id.mTvRoomWeekCoin)).getText().toString()), 10000));
            assertEquals("300", ((TextView) host.current().findViewById(R.id.mTvCattleWeekCoin)).getText().toString());
            // The days' list (below the totals, off the test screen's height): today first.
            HnGuildRoomModel.DBean.RoomDaysCoinListBean today = ((com.chad.library.adapter.base.BaseQuickAdapter<HnGuildRoomModel.DBean.RoomDaysCoinListBean, ?>)
                    ((RecyclerView) host.current().findViewById(R.id.mRvRoomReward)).getAdapter()).getItem(0);
            // LocalDate.toString gives yyyy-MM-dd in the default zone, which the first day row
            // must match.
            assertEquals(java.time.LocalDate.now().toString(), today.getStat_date());
            assertEquals("520", today.getStat_coin());
        } finally {
            // JsonArray.remove drops the first element equal to the added object, so the store
            // keeps only its seeded logs for later tests.
            backend.store().getAsJsonArray("gift_logs").remove(gift);
            backend.store().getAsJsonArray("cattle_orders").remove(lasso);
        }
    }

    @Test
    public void owner_searchesSetsAdminGivesRedRightAndRemovesAMember() {
        HnGuildMemberActivity page = members("10001");
        TextView search = page.findViewById(R.id.mEtSearch);
        search.setText("20004");
        RecyclerView list = page.findViewById(R.id.rvMember);
        // Searching by a member id must narrow the list to exactly that one member.
        waitFor(host.runUntil(() -> list.getAdapter().getItemCount() == 1 && host.viewWithText("北辰") != null, 5000));

        // The row's manage button is tapped again before each of the three actions.
        host.click(row("北辰").findViewById(R.id.mTvAdminNew));
        waitFor(host.runUntil(() -> AppHost.topDialog() != null, 3000));
        host.click(AppHost.topDialog().findViewById(R.id.mIvAdmin));
        confirm();
        // Making a member an admin stores user_role "100", and the row then shows the admin label.
        waitFor(host.runUntil(() -> "100".equals(memberOf("2001", "20004").get("user_role").getAsString()), 5000));
        waitFor(host.runUntil(() -> host.viewWithText("管理员") != null, 5000));

        host.click(row("北辰").findViewById(R.id.mTvAdminNew));
        waitFor(host.runUntil(() -> AppHost.topDialog() != null, 3000));
        host.click(AppHost.topDialog().findViewById(R.id.mIvRedPacket));
        // The red-packet right needs no confirm dialog; it is stored as red "Y".
        waitFor(host.runUntil(() -> "Y".equals(memberOf("2001", "20004").get("red").getAsString()), 5000));

        host.click(row("北辰").findViewById(R.id.mTvAdminNew));
        waitFor(host.runUntil(() -> AppHost.topDialog() != null, 3000));
        host.click(AppHost.topDialog().findViewById(R.id.mTvRemove));
        confirm();
        // After removal the member is gone from the store and the filtered list is empty.
        waitFor(host.runUntil(() -> memberOf("2001", "20004") == null && list.getAdapter().getItemCount() == 0, 5000));
    }

    @Test
    public void member_leavesPayingTheExitCost_thenAppliesToAnotherGuildAfterTheJoinRules() {
        JsonObject user = backend.userById("10002");
        long coins = Long.parseLong(user.get("user_coin").getAsString());
        // 50 coins is below the 100-coin exit cost shown later, so the first exit attempt must be
        // refused.
        user.addProperty("user_coin", "50");
        HnGuildMemberActivity page = members("10002");
        host.click(page.findViewById(R.id.tvExitGuild));
        waitFor(host.runUntil(() -> window(R.id.mTvDetermine) != null, 3000));
        host.click(window(R.id.mTvDetermine).findViewById(R.id.mTvDetermine));
        confirm();
        waitFor(host.runUntil(() -> host.viewWithText("金币不足，无法退出公会") != null, 5000));
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
        // A refused exit leaves the member in the store.
        assertNotNull(memberOf("2001", "10002"));
        user.addProperty("user_coin", String.valueOf(coins));
        host.runUntil(() -> false, 1100); // the exit button takes one tap a second
        // An ordinary member has no manage button; a missing view and a GONE one are treated
        // alike.
        assertEquals(View.GONE, page.findViewById(R.id.mTvAdminNew) == null ? View.GONE : page.findViewById(R.id.mTvAdminNew).getVisibility());
        host.click(page.findViewById(R.id.tvExitGuild));
        waitFor(host.runUntil(() -> window(R.id.mTvDetermine) != null, 3000));
        assertEquals("100", ((TextView) window(R.id.mTvExitCoin).findViewById(R.id.mTvExitCoin)).getText().toString());
        host.click(window(R.id.mTvDetermine).findViewById(R.id.mTvDetermine));
        confirm();
        waitFor(host.runUntil(() -> memberOf("2001", "10002") == null, 5000));
        // Exit deducts exactly the shown cost from the restored balance: if coins were 1000, 900
        // remains.
        assertEquals(coins - 100, Long.parseLong(user.get("user_coin").getAsString()));
        // After leaving, the app returns to the ranking, where a new guild can be chosen.
        waitFor(host.runUntil(() -> host.isShowing(HnGuildRankActivity.class), 8000));

        host.click(row("晚风公会"));
        waitFor(host.runUntil(() -> host.isShowing(HnGuildActivity.class) && host.viewWithText("申请加入") != null, 10000));
        host.click(host.current().findViewById(R.id.mTvGuildApply));
        waitFor(host.runUntil(() -> AppHost.topDialog() != null && AppHost.topDialog().findViewById(R.id.mTvAgree) != null, 3000));
        host.click(AppHost.topDialog().findViewById(R.id.mTvAgree));
        // Applying shows a toast, and the home page then marks the request as pending review.
        waitFor(host.runUntil(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 5000));
        waitFor(host.runUntil(() -> host.viewWithText("审核中") != null, 5000));
    }

    @Test
    public void owner_approvesAndRefusesJoinRequests_andSeesTheExitLog() {
        guildHome("10001", "星河公会");
        waitFor(host.runUntil(() -> host.viewWithText("公会消息") != null, 5000));
        host.click(host.viewWithText("公会消息"));
        waitFor(host.runUntil(() -> host.isShowing(HnGuildMessageActivity.class) && host.viewWithText("木子") != null, 10000));
        host.click(row("木子").findViewById(R.id.tvPass));
        // Passing log 1 sets its status to "pass" and adds user 20005 to guild 2001.
        waitFor(host.runUntil(() -> "pass".equals(logStatus("1")) && host.viewWithText("已通过") != null, 5000));
        assertNotNull(memberOf("2001", "20005"));
        host.click(row("远山").findViewById(R.id.tvRefruse));
        // Refusing log 2 sets "not_pass" and leaves user 20006 out of the guild.
        waitFor(host.runUntil(() -> "not_pass".equals(logStatus("2")) && host.viewWithText("已拒绝") != null, 5000));
        assertNull(memberOf("2001", "20006"));

        host.click(host.current().findViewById(R.id.mTvGuildMsgExit));
        // The exit-log tab loads separately and lists an exit entry.
        waitFor(host.runUntil(() -> host.viewWithText("晚风") != null, 10000));
    }

    @Test
    public void ownerRules_noExitButton_noManagingTheLeaderRow_andSearchMatchesAnExactId() {
        HnGuildMemberActivity page = members("10001");
        // The owner cannot leave their own guild, so the exit button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tvExitGuild).getVisibility());
        assertEquals(View.GONE, row("小鹿").findViewById(R.id.mTvAdminNew).getVisibility());
        RecyclerView list = page.findViewById(R.id.rvMember);
        ((TextView) page.findViewById(R.id.mEtSearch)).setText("20003");
        // The search matches an id exactly and narrows to the one row showing that member's ID.
        waitFor(host.runUntil(() -> list.getAdapter().getItemCount() == 1 && host.viewWithText("ID:20003") != null, 5000));
    }
}
