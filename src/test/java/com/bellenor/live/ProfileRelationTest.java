/*
 * Checks the user home of 10002 as reached by user 10001 through the fans list. The guard list is
 * built from the store's gift logs, the relation card opens the other profile, and a relation
 * application is written as an intimacy log with a matching chat card. openAmusProfile reaches the
 * profile, apply drives the add-relation dialog and find searches view trees by class. The
 * relation test edits the shared intimacies, intimacy_logs and chat_messages arrays, and its
 * finally block puts them back.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.user.activity.HnFansAndFollowActivity;
import com.bellenor.live.ui.user.adapter.HnFollowAdapter;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userhome.adapter.HnUserHomeGuardAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** A profile's guards, its relation cards and applying for a relation from it: from the start with user 10001's saved session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class ProfileRelationTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void profileGuards_listWhoGaveTheUserMostInGifts() {
        Activity home = openAmusProfile();
        RecyclerView guards = home.findViewById(R.id.mRecyclerGuard);
        // 小鹿 gave 阿木 gifts (the store's gift_logs); nobody else did.
        assertTrue("guards: " + guards.getAdapter(), host.runUntil(() -> guards.getAdapter() instanceof HnUserHomeGuardAdapter
                && ((HnUserHomeGuardAdapter) guards.getAdapter()).getData().size() > 0, 5000));
        // The guard list must be headed by the seed user who gave gifts to this profile.
        assertEquals("小鹿", ((HnUserHomeGuardAdapter) guards.getAdapter()).getData().get(0).getUser_nickname());
    }

    @Test
    public void profileRelations_cardsOpenTheOtherProfileAndAnApplyReachesTheStoreAndTheTargetsChat() {
        // 小鹿 and 阿木 are CP and 闺蜜 in the store: the 闺蜜 relation is taken away for the test.
        JsonArray relations = backend.store().getAsJsonArray("intimacies");
        // The relation with user_intimacy_id "2" is taken out, so only the CP relation stays
        // between the two users during the test.
        JsonObject friends = null;
        for (JsonElement e : relations) {
            if ("2".equals(e.getAsJsonObject().get("user_intimacy_id").getAsString())) friends = e.getAsJsonObject();
        }
        relations.remove(friends);
        // Sizes recorded before the test. They locate the new entries (the first new log is at
        // index logs) and are the lengths the finally block cuts back to.
        int logs = backend.store().has("intimacy_logs") ? backend.store().getAsJsonArray("intimacy_logs").size() : 0;
        int messages = backend.store().getAsJsonArray("chat_messages").size();
        try {
            Activity home = openAmusProfile();
            // 阿木's relation cards (the CP with 小鹿) over the page; her avatar opens her profile.
            assertTrue(host.runUntil(() -> home.findViewById(R.id.tvRelationUserName) != null, 5000));
            // The relation card joins the partner's nickname and the relation's name.
            assertEquals("小鹿 CP", text(home, R.id.tvRelationUserName) + " " + text(home, R.id.tvRelationName));
            host.follow = false;
            host.click(home.findViewById(R.id.fivRelationHeader));
            // The avatar's click starts a profile screen for 10001, which is read from the started
            // intent because follow is off.
            assertEquals("10001", org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("user_id"));
            // CP: they are already.
            apply(home, 0, null);
            // Applying for a relation that already exists is refused with a toast.
            assertTrue(host.runUntil(() -> "你们已经是CP关系了".equals(ShadowToast.getTextOfLatestToast()), 5000));
            apply(home, 1, "一起去看海");
            assertTrue(host.runUntil(() -> "申请已发送，等待对方同意".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // The new application is the first log appended after the recorded size.
            JsonObject log = backend.store().getAsJsonArray("intimacy_logs").get(logs).getAsJsonObject();
            // The log is checked as sender>receiver, then relation category, declaration and a
            // status of 0.
            assertEquals("10001>10002 2 一起去看海 0", log.get("user_id").getAsString() + ">" + log.get("to_user_id").getAsString() + " "
                    + log.get("intimacy_category_id").getAsString() + " " + log.get("declaration").getAsString() + " " + log.get("status").getAsString());
            // 阿木's chat with 小鹿 holds the relation card that he answers.
            JsonObject card = backend.store().getAsJsonArray("chat_messages").get(messages).getAsJsonObject();
            // The chat card is the first message appended after the recorded count. It goes to
            // 10002 and refers to the log by its intimacy_log_id.
            assertEquals("intimacy_relation 10002", card.get("user_chat_type").getAsString() + " " + card.get("user_chat_receive_user_id").getAsString());
            assertTrue(card.get("user_chat_extra").getAsString().contains("\"intimacy_log_id\":\"" + log.get("intimacy_log_id").getAsString() + "\""));
        } finally {
            // The removed relation is put back at the end of the array, and everything appended
            // during the test is cut off again.
            relations.add(friends);
            JsonArray all = backend.store().getAsJsonArray("intimacy_logs");
            while (all.size() > logs) all.remove(all.size() - 1);
            all = backend.store().getAsJsonArray("chat_messages");
            while (all.size() > messages) all.remove(all.size() - 1);
        }
    }

    // ---- helpers

    /** 阿木's profile, from the avatar in 小鹿's fans list. */
    private Activity openAmusProfile() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        // The fans count on the Mine tab opens the fans and follow screen.
        host.click(main.findViewById(R.id.mLlFansNum));
        assertTrue(host.runUntil(() -> host.isShowing(HnFansAndFollowActivity.class), 5000));
        // A one-element array lets the lambda hand the found list back to the caller.
        RecyclerView[] fans = new RecyclerView[1];
        assertTrue(host.runUntil(() -> (fans[0] = find(host.current().getWindow().getDecorView(), HnFollowAdapter.class)) != null
                && fans[0].getChildCount() > 0, 10000));
        // The first fan's avatar opens that fan's profile, and the profile is only accepted once
        // its name shows 阿木.
        host.click(fans[0].getChildAt(0).findViewById(R.id.mIvHead));
        assertTrue(host.runUntil(() -> host.isShowing(HnUserHomeActivity.class), 5000));
        Activity home = host.current();
        assertTrue(host.runUntil(() -> "阿木".contentEquals(((TextView) home.findViewById(R.id.mTvName)).getText()), 5000));
        return home;
    }

    /** The add-relation button, then the relation at {@code index} of the dialog, the declaration (null: as offered), 申请. */
    private void apply(Activity home, int index, String declaration) {
        host.click(home.findViewById(R.id.ivAddRelationShip));
        assertTrue(host.runUntil(() -> host.viewWithText("申请关系") != null, 5000));
        AlertDialog dialog = (AlertDialog) AppHost.topDialog();
        ListView types = dialog.getListView();
        // Clicks the list item at the index through its laid-out child, so that entry must be
        // visible in the dialog.
        types.performItemClick(types.getChildAt(index), index, index);
        if (declaration != null) {
            ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(declaration);
        }
        // The positive button sends the application with the chosen relation and declaration.
        host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View v, Class<?> type) {
        // A view matches when it is an instance of the type, or when it is a RecyclerView whose
        // adapter is. The search is depth-first and returns the first match, or null.
        if (type.isInstance(v) || (v instanceof RecyclerView && type.isInstance(((RecyclerView) v).getAdapter()))) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }
}
