/*
 * Robolectric tests that drive the patron screens through AppHost and check them against the
 * backend's JSON store. bossHome starts HnBossHomeActivity over a user's main screen, patrons goes
 * on from there to the patron list, and sayHiTo then taps the greeting button of one list row. The
 * tests read the store directly, and some change it before the screens load: a patron's online
 * flag, which is put back in a finally block, or a user's greeting entry. Rows and pop entries are
 * found by their visible text and then by climbing to the list item that holds them.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.skill.activity.HnBossHomeActivity;
import com.bellenor.live.ui.skill.activity.HnSkillGoldActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.backend.StandInServer;

/** Patron lists: nothing in the build opens the play-with screen (HnBossHomeActivity), so the test starts it from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class SkillGoldTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    /**
     * Starts the screen with the main screen of uid as its context and waits up to 5 s for it. The
     * cast of host.current() holds only because that wait passed.
     */
    private HnBossHomeActivity bossHome(String uid) {
        HnBossHomeActivity.Companion.start(host.toMainScreen(uid));
        assertTrue(host.runUntil(() -> host.isShowing(HnBossHomeActivity.class), 5000));
        return (HnBossHomeActivity) host.current();
    }

    private View sayHiTo(String uid, String name) {
        patrons(uid, name);
        View row = host.viewWithText(name);
        // Climbs from the text to the direct child of the RecyclerView, which is the item view.
        // Looking up tvSayHello on that item gives this row's button and not another row's.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        host.click(row.findViewById(R.id.tvSayHello));
        return row;
    }

    /** Play-with screen → 我的金主, once the patron {@code name} shows. */
    private void patrons(String uid, String name) {
        bossHome(uid);
        host.click(host.current().findViewById(R.id.rlImGold));
        // The list loads asynchronously, so the wait needs both the activity and the patron's
        // text, with up to 10 s for both.
        assertTrue(host.runUntil(() -> host.isShowing(HnSkillGoldActivity.class) && host.viewWithText(name) != null, 10000));
    }

    /** Picks an entry of the filter pop (a popup window over the screen). */
    private void pick(String text) {
        // A popup window is not part of the activity's view tree, so every root view held by the
        // shadow window manager is searched.
        ShadowWindowManagerImpl wm = Shadow.extract(AppHost.app().getSystemService(Context.WINDOW_SERVICE));
        View found = null;
        for (View v : wm.getViews()) {
            // Keeps the first match. Once found is set, find is no longer called for the remaining
            // roots.
            found = found != null ? found : find(v, text);
        }
        assertTrue(text, found != null);
        // Stops at the first ancestor with a click listener or at the list item, whichever comes
        // first. For example, a bare TextView inside a pop row resolves to the row.
        while (!found.hasOnClickListeners() && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        host.click(found);
    }

    /**
     * Depth-first search in child order that matches only shown TextViews. contentEquals compares
     * against any CharSequence, so styled text also matches. Returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Linear scan of the store's patrons by user_id. It returns the live element, so edits to it
     * change the store itself. Returns null for an unknown uid.
     */
    private JsonElement patron(String uid) {
        for (JsonElement e : backend.store().getAsJsonArray("patrons")) {
            if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void patronLists_genderAndOnlineFilters_andARowOpensTheProfile() {
        patrons("10001", "金主阿豪");
        assertTrue(host.viewWithText("我的金主") != null);
        host.click(host.current().findViewById(R.id.mTvAccompanySex));
        host.advance(300);
        pick("只看女生");
        // With the female-only filter, 金主阿豪 drops out and 金主小雅 stays, and the filter label then
        // shows the chosen entry.
        assertTrue(host.runUntil(() -> host.viewWithText("金主阿豪") == null && host.viewWithText("金主小雅") != null, 5000));
        assertEquals("只看女生", ((TextView) host.current().findViewById(R.id.mTvAccompanySex)).getText().toString());
        host.advance(1100);
        host.click(host.current().findViewById(R.id.mTvAccompanyOther));
        host.advance(300);
        pick("只看在线");
        // The online-only filter stacks on the gender filter and also removes 金主小雅, so in the seed
        // data she is offline.
        assertTrue(host.runUntil(() -> host.viewWithText("金主小雅") == null, 5000));
        host.advance(1100);
        // The recommend tab brings both patrons back, so it clears the gender and online filters
        // together.
        host.click(host.current().findViewById(R.id.mTvAccompanyRecommend));
        assertTrue(host.runUntil(() -> host.viewWithText("金主阿豪") != null && host.viewWithText("金主小雅") != null, 5000));
        View row = host.viewWithText("金主阿豪");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        host.click(row);
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
    }

    /** Nothing opens the play-with screen (发现老板); the test starts it over the main screen. */
    @Test
    public void bossDiscovery_showsThePatronGroups_andWithNoActivePatronExplainsThem() {
        HnBossHomeActivity boss = bossHome("10002");
        // The groups show once the answer is in (the layout shows all three before it).
        assertTrue(host.runUntil(() -> boss.findViewById(R.id.rvGoldMaster2).isShown() && boss.findViewById(R.id.rvGoldMaster3).isShown()
                && !boss.findViewById(R.id.rvGoldMaster1).isShown(), 5000));
        // Finishes the first instance so the next bossHome waits for a new screen and the `none`
        // checks read that one.
        boss.finish();
        JsonElement hao = patron("20011");
        // Marks patron 20011 offline. The active group (rvGoldMaster2) then has no one to show,
        // and tapping rlActiveGold explains the rule instead of opening the patron list.
        hao.getAsJsonObject().addProperty("user_online_flg", "N");
        try {
            HnBossHomeActivity none = bossHome("10002");
            assertTrue(host.runUntil(() -> !none.findViewById(R.id.rvGoldMaster2).isShown() && none.findViewById(R.id.rvGoldMaster3).isShown(), 5000));
            host.click(none.findViewById(R.id.rlActiveGold));
            assertTrue(host.runUntil(() -> host.viewWithText("近期消费等级达到富豪3即可成为活跃金主") != null, 5000));
            assertFalse(host.isShowing(HnSkillGoldActivity.class));
        } finally {
            // Puts the flag back to "Y" even when an assertion fails, so later screens see 20011
            // online again.
            hao.getAsJsonObject().addProperty("user_online_flg", "Y");
        }
    }

    @Test
    public void withNoGreetingSet_sayHiShowsThePromptToAddOne() {
        // Removes user 10002's greeting entry so the greeting tap reaches the prompt to add one.
        backend.store().getAsJsonObject("say_hi").remove("10002");
        sayHiTo("10002", "金主小雅");
        assertTrue(host.runUntil(() -> host.viewWithText("您还没有设置打招呼内容，去添加吧") != null, 5000));
    }

    @Test
    public void myPatrons_listFromTheStore_sayHiReachesTheStore() {
        com.hn.library.utils.HnPrefUtils.setString("userSig", "seed-sign-10001");
        String greeting = null;
        // Takes the content of the first greeting with status "1" in user 10001's list. Later
        // entries are skipped once one is found.
        for (JsonElement e : backend.store().getAsJsonObject("say_hi").getAsJsonObject("10001").getAsJsonArray("list")) {
            if (greeting == null && "1".equals(e.getAsJsonObject().get("status").getAsString())) {
                greeting = e.getAsJsonObject().get("content").getAsString();
            }
        }
        // Effectively final copy so the lambda below can use it.
        String sent = greeting;
        sayHiTo("10001", "金主阿豪");
        // say_hi_sent holds "sender>receiver" records, and the whole array's JSON text is searched
        // for the 10001-to-20011 pair.
        assertTrue(host.runUntil(() -> backend.store().getAsJsonArray("say_hi_sent").toString().contains("10001>20011"), 5000));
        // The greeting goes to the patron as a private message (stored by the chat backend as IM passes it on).
        assertTrue(host.runUntil(() -> {
            // Polls the chat messages for one sent from 10001 to 20011 whose extra field contains
            // the chosen greeting text.
            for (JsonElement e : backend.store().getAsJsonArray("chat_messages")) {
                JsonObject m = e.getAsJsonObject();
                if ("10001".equals(m.get("user_chat_user_id").getAsString()) && "20011".equals(m.get("user_chat_receive_user_id").getAsString())
                        && m.get("user_chat_extra").getAsString().contains(sent)) {
                    return true;
                }
            }
            return false;
        }, 5000));
    }
}
