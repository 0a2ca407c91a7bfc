/*
 * Drives the room's naming badge and naming dialog through a shared AppHost. Each test enters a
 * room and edits or reads that room's JSON record from room(...). It then taps views and polls
 * with runUntil until the UI or the record reaches the expected state. Other tests use the same
 * record, so each test puts back naming_user_id and any other key it changed in a finally block.
 * openDialog and rowName are the shared steps: the first opens the dialog and waits for its view,
 * and the second reads a name off a list row that may not be laid out yet.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.postAs;
import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.dialog.HnRoomCamptionDialog;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The room's naming (冠名): the badge above the seats and the managers' naming dialog behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomNamingTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own host and none of its
     * settings carry over.
     */
    private final AppHost host = new AppHost();

    @Test
    public void naming_theOwnerSearchesPicksAUserAndTheBadgeShowsIt() {
        // store is the record of room 20001 that the app's requests change, so the test can assert
        // on it directly and clean it up afterwards.
        JsonObject store = room("20001");
        try {
            HnRoomFragment room = host.enterRoom("20001");
            TextView badge = room.getView().findViewById(R.id.tvNoCamption);
            assertEquals("暂无冠名", badge.getText().toString());
            HnRoomCamptionDialog dialog = openDialog(room);
            RecyclerView list = dialog.getView().findViewById(R.id.mRecycler);
            // The candidates, ranked by what they gave in the room: 小鹿 (720) before 阿木 (300).
            assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() >= 2 && "小鹿".equals(rowName(list, 0)), 10000));
            // Row 1 may have no view holder until it is scrolled into view; rowName returns "" for
            // such a row, so the wait below keeps polling instead of failing.
            list.scrollToPosition(1);
            assertTrue(host.runUntil(() -> "阿木".equals(rowName(list, 1)), 5000));
            ((EditText) dialog.getView().findViewById(R.id.mEtSearch)).setText("阿木");
            host.click(dialog.getView().findViewById(R.id.mTvSearch));
            assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 1 && "阿木".equals(rowName(list, 0)), 10000));
            // Picking the row only selects it; the naming is sent when mTvSure is tapped.
            host.click(list.findViewHolderForAdapterPosition(0).itemView);
            host.click(dialog.getView().findViewById(R.id.mTvSure));
            // A missing key reads as "", so the poll keeps going until the store holds 10002 as
            // naming_user_id.
            assertTrue(host.runUntil(() -> "10002".equals(store.has("naming_user_id") ? store.get("naming_user_id").getAsString() : ""), 10000));
            // The badge text and the dialog's removal are checked in one condition, so neither is
            // asserted before the other has settled.
            assertTrue(host.runUntil(() -> "阿木...冠名".equals(badge.getText().toString()) && !dialog.isAdded(), 10000));
        } finally {
            // Dropping the key leaves room 20001 unnamed for later tests.
            store.remove("naming_user_id");
        }
    }

    @Test
    public void naming_aNormalUserGetsTheToastOrTheNamingUsersCard() throws Exception {
        JsonObject store = room("20002");
        // room_password is cleared for this test, and the finally block sets it back to "1234".
        store.addProperty("room_password", "");
        try {
            HnRoomFragment room = host.enterRoom("20002");
            // With no naming set, this user's tap only shows the toast, and no dialog is added
            // under the tag camptionDialog.
            host.click(room.getView().findViewById(R.id.hslCamption));
            assertEquals("暂无冠名", ShadowToast.getTextOfLatestToast());
            assertNull(room.getChildFragmentManager().findFragmentByTag("camptionDialog"));
            // The owner names the room after himself; the push reaches this client.
            postAs("10002", "/live/room/settingNaming", "room_id", "20002", "to_user_id", "10002");
            TextView badge = room.getView().findViewById(R.id.tvNoCamption);
            assertTrue(host.runUntil(() -> "阿木...冠名".equals(badge.getText().toString()), 10000));
            // Once the room is named, the same tap shows the naming user's card in an AlertDialog
            // instead.
            host.click(room.getView().findViewById(R.id.hslCamption));
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("阿木") && AppHost.topDialog() instanceof AlertDialog, 10000));
        } finally {
            store.addProperty("room_password", "1234");
            store.remove("naming_user_id");
        }
    }

    @Test
    public void naming_anAdminWhoLostTheRightMeanwhileIsRefused() {
        JsonObject store = room("20002");
        store.addProperty("room_password", "");
        // This makes 10001, the client's user, an admin of 20002, so the naming dialog opens for a
        // user who is not the owner.
        JsonArray admins = new JsonArray();
        admins.add("10001");
        store.add("admins", admins);
        try {
            HnRoomFragment room = host.enterRoom("20002");
            HnRoomCamptionDialog dialog = openDialog(room);
            RecyclerView list = dialog.getView().findViewById(R.id.mRecycler);
            assertTrue(host.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 10000));
            // The admin list is dropped after the dialog is already open, so the refusal can only
            // come from the request sent on confirm.
            store.remove("admins");
            host.click(list.findViewHolderForAdapterPosition(0).itemView);
            host.click(dialog.getView().findViewById(R.id.mTvSure));
            assertTrue(host.runUntil(() -> "你没有操作权限".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // After the refusal the dialog stays open and no naming is stored.
            assertTrue(dialog.isAdded());
            assertFalse(store.has("naming_user_id"));
        } finally {
            store.addProperty("room_password", "1234");
            store.remove("admins");
        }
    }

    /**
     * Returns the naming dialog once it is added under camptionDialog and its view exists, so
     * callers can look up its children at once.
     */
    private HnRoomCamptionDialog openDialog(HnRoomFragment room) {
        // The condition never holds, so runUntil simply spends its whole 1100 ms before the tap.
        host.runUntil(() -> false, 1100);
        host.click(room.getView().findViewById(R.id.hslCamption));
        assertTrue(host.runUntil(() -> room.getChildFragmentManager().findFragmentByTag("camptionDialog") != null
                && room.getChildFragmentManager().findFragmentByTag("camptionDialog").getView() != null, 5000));
        return (HnRoomCamptionDialog) room.getChildFragmentManager().findFragmentByTag("camptionDialog");
    }

    /**
     * Returns the mTvName text of the row at position, or "" when that row has no view holder;
     * callers compare with equals, so "" just keeps a poll going.
     */
    private static String rowName(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.mTvName)).getText().toString();
    }
}
