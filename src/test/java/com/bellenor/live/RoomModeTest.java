/*
 * Robolectric tests that drive a room screen through each room category's flow against the
 * in-process backend store that AppHost exposes. Each test seeds the room's JSON in the store
 * (seats, heart values, room_step, step_end), enters the room, often takes the host seat, then
 * taps views or posts requests as other users. It then polls with runUntil until the store or the
 * screen reaches the expected state. Server pushes are injected through
 * V2TIMManager.deliverFromServer. Several tests put back the store values they change, such as
 * room_step, intimacies, admins and mode_config.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.postAs;
import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.live.dialog.pk.HnLiveRoomPkResultDialog;
import com.bellenor.live.room.activity.HnRoomPattedRuleActivity;
import com.bellenor.live.room.dialog.BidingRoomApplyDialog;
import com.bellenor.live.room.dialog.BidingRoomRelationDialog;
import com.bellenor.live.room.dialog.BidingRoomResultDialog;
import com.bellenor.live.room.dialog.HnRoomBlindFailDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXResultDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXSetDialog;
import com.bellenor.live.room.dialog.HnRoomPattedGXShowDialog;
import com.bellenor.live.room.dialog.order.HnRoomOrderInputMessageDialog;
import com.bellenor.live.room.dialog.pk.HnRoomPkDialog;
import com.bellenor.live.room.dialog.pk.HnRoomPkRewardDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamDogfallDialog;
import com.bellenor.live.room.dialog.team.HnRoomTeamWinDialog;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.fragment.micseat.HnBidingSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnBlindDateMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnCircleMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnNormalMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnOrderMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnPattedMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnTeamMicSeatFragment;
import com.bellenor.live.room.fragment.pk.HnPkNowFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.utils.HnPrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The room modes (patted, biding, order, team battle, blind date) and PK between rooms, each in a room of its category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomModeTest {
    /**
     * JUnit builds a new test instance for each test method, so every test drives its own AppHost.
     * The room JSON, users and relations are reached through static calls instead, which is why
     * several tests undo their store edits by hand.
     */
    private final AppHost host = new AppHost();

    // ---- the patted room ----

    @Test
    public void patted_theHostStartsAddsTimeFinishesAndBindsThePair() throws Exception {
        // The returned object is the live store entry. Edits made here before entering are what
        // the room loads, and the assertions below read the backend's later writes from this same
        // object.
        JsonObject store = room("20101");
        seats("20101", "1", "10041", "2", "10042");
        // Call heart only after seats, because seats resets every seat's heart value to "0".
        heart("20101", "1", 30);
        // Step "0" is the idle state; the start button this test waits for is expected in it.
        store.addProperty("room_step", "0");
        // The count is taken first so that the relation this test adds is found at index relations
        // and removed again at the end.
        int relations = intimacies().size();
        HnRoomFragment room = enter("20101");
        // Host-only controls such as the start button are looked for only after the host seat is
        // taken.
        RoomHostSeatTest.takeHostSeat(host, room);
        assertTrue(seatFragment(room) instanceof HnPattedMicSeatFragment);
        View start = room.getView().findViewById(R.id.mIvPattedStart);
        assertTrue(host.runUntil(() -> start.getVisibility() == View.VISIBLE, 5000));
        host.click(start);
        // Tapping start moves the store's step from "0" to "1".
        assertTrue(host.runUntil(() -> "1".equals(str(store, "room_step")), 5000));
        TextView time = room.getView().findViewById(R.id.mTvPattedTime);
        // Waits until the countdown has rendered a value whose minutes begin with 0.
        assertTrue(host.runUntil(() -> time.getText().toString().startsWith("0"), 5000));
        // step_end is read before the tap so the extension can be checked exactly: one tap must
        // add 60000 ms.
        long end = store.get("step_end").getAsLong();
        host.click(room.getView().findViewById(R.id.mIvAddPattedTime));
        assertTrue(host.runUntil(() -> store.get("step_end").getAsLong() == end + 60000, 5000));
        // After one added minute the display reads 05:5x, so the remaining time before the tap was
        // in the 04:5x range.
        assertTrue(host.runUntil(() -> time.getText().toString().startsWith("05:5"), 5000));
        // Finishing moves the step to "2", where the bind button shows; the test waits for that
        // button before checking the step.
        host.click(room.getView().findViewById(R.id.mIvSetPattedFinish));
        View bind = room.getView().findViewById(R.id.mIvSetPattedGx2);
        assertTrue(host.runUntil(() -> bind.getVisibility() == View.VISIBLE, 5000));
        assertEquals("2", str(store, "room_step"));
        host.click(bind);
        HnRoomPattedGXSetDialog set = dialog(room, HnRoomPattedGXSetDialog.class);
        assertEquals("星河", text(set.getView(), R.id.mTvUserName1));
        assertEquals("晚晴", text(set.getView(), R.id.mTvUserName2));
        // Confirming before a relation is picked only raises a toast and leaves the dialog open.
        host.click(set.getView().findViewById(R.id.mTvSure));
        assertEquals("请选择关系", ShadowToast.getTextOfLatestToast());
        // clickRow taps the whole list row that holds the label, not the label itself.
        clickRow(host.viewWithText("CP3天"));
        host.click(set.getView().findViewById(R.id.mTvSure));
        HnRoomPattedGXResultDialog result = dialog(room, HnRoomPattedGXResultDialog.class);
        assertNotNull(result);
        // Binding appends exactly one relation. Seat 1's user is its user_id and seat 2's user is
        // its to_user_id.
        assertEquals(relations + 1, intimacies().size());
        JsonObject bound = intimacies().get(relations).getAsJsonObject();
        assertEquals("10041", str(bound, "user_id"));
        assertEquals("10042", str(bound, "to_user_id"));
        // After binding, the round resets to step "0" and the start button comes back.
        assertEquals("0", str(store, "room_step"));
        assertTrue(host.runUntil(() -> start.getVisibility() == View.VISIBLE, 5000));
        dropRelationsFrom(relations);
    }

    @Test
    public void patted_thePairSeesTheHostChoosing_andTheRulesOpen() throws Exception {
        JsonObject store = room("20101");
        // Seat 0 gets user 10002, the user who sends the request below.
        seats("20101", "0", "10002", "1", "10001", "2", "10042");
        // Step "2" is the state in which the host is choosing the pair's relation.
        store.addProperty("room_step", "2");
        // The finally block puts the step back to "0" even when an assertion fails, so later tests
        // find the room idle.
        try {
            HnRoomFragment room = enter("20101");
            // The request sent as user 10002 is what makes the show dialog appear on this client,
            // naming the users on seats 0 and 2.
            postAs("10002", "/live/patted_room/getRoomIntimateRelationships", "room_id", "20101");
            HnRoomPattedGXShowDialog shown = dialog(room, HnRoomPattedGXShowDialog.class);
            assertEquals("小鹿", text(shown.getView(), R.id.mTvUserName1));
            assertEquals("晚晴", text(shown.getView(), R.id.mTvUserName2));
            shown.dismissDialog();
            host.click(room.getView().findViewById(R.id.mTvRoomPattedRule));
            assertTrue(host.runUntil(() -> host.isShowing(HnRoomPattedRuleActivity.class), 5000));
            // The rules screen counts as loaded once any view with the text CP appears.
            assertTrue(host.runUntil(() -> host.viewWithText("CP") != null, 5000));
        } finally {
            store.addProperty("room_step", "0");
        }
    }

    // ---- the biding room ----

    @Test
    public void biding_theBidderCancelsThenSetsTheRelation_aPriceOutOfRangeIsRefused() throws Exception {
        JsonObject store = room("20102");
        seats("20102", "1", "10041", "7", "10001");
        // The host seat goes to 10002 through the backend, not through this client.
        postAs("10002", "/live/room/enterHostSeat", "room_id", "20102");
        store.addProperty("room_step", "0");
        // With no earlier setting left, the biding_set checked at the end can only come from this
        // test's confirm.
        store.remove("biding_set");
        HnRoomFragment room = enter("20102");
        assertTrue(seatFragment(room) instanceof HnBidingSeatFragment);
        View relation = room.getView().findViewById(R.id.bidingRelationBtn);
        assertTrue(host.runUntil(() -> relation.getVisibility() == View.VISIBLE, 5000));
        host.click(relation);
        BidingRoomRelationDialog dialog = dialog(room, BidingRoomRelationDialog.class);
        // Opening the relation dialog already moves the store to step "1", before anything is
        // confirmed.
        assertEquals("1", str(store, "room_step"));
        host.click(dialog.getView().findViewById(R.id.cancelBtn));
        // Cancel must both restore step "0" and dismiss the dialog.
        assertTrue(host.runUntil(() -> "0".equals(str(store, "room_step")) && dialog.getDialog() == null, 5000));
        // A condition that is never true makes runUntil simply advance time for the full 1100 ms.
        host.runUntil(() -> false, 1100); // the panel takes one tap a second
        host.click(relation);
        BidingRoomRelationDialog again = dialog(room, BidingRoomRelationDialog.class);
        // The search is limited to the dialog's relation list, so the label CP is not matched
        // elsewhere on screen.
        clickRow(textIn(again.getView().findViewById(R.id.relationRecyclerView), "CP"));
        clickRow(textIn(again.getView().findViewById(R.id.dayRecyclerView), "7天"));
        ((EditText) again.getView().findViewById(R.id.priceEt)).setText("50");
        host.click(again.getView().findViewById(R.id.confirmBtn));
        assertEquals("最低起拍价100钻石", ShadowToast.getTextOfLatestToast());
        ((EditText) again.getView().findViewById(R.id.priceEt)).setText("520");
        host.click(again.getView().findViewById(R.id.confirmBtn));
        // 520 is accepted: the step becomes "2" and biding_set stores the price as the string
        // "520".
        assertTrue(host.runUntil(() -> "2".equals(str(store, "room_step")), 5000));
        assertEquals("520", str(store.getAsJsonObject("biding_set"), "biding_price"));
        View countdown = room.getView().findViewById(R.id.countdownRl);
        assertTrue(host.runUntil(() -> countdown.getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void biding_theHostAddsTime_refusesAQuit_thenEndsTheRoundWithTheResult() throws Exception {
        JsonObject store = room("20102");
        seats("20102", "1", "10042", "7", "10041");
        // The admins list added here is removed again at the end of the test.
        store.add("admins", com.google.gson.JsonParser.parseString("[\"10001\"]")); // the owner made 10001 an admin earlier
        heart("20102", "1", 300);
        // A ready-made biding_set plus step "2" puts the room mid-auction without going through
        // the relation dialog.
        JsonObject set = new JsonObject();
        set.addProperty("intimacy_category_id", "1");
        set.addProperty("intimacy_category_name", "CP");
        set.addProperty("intimacy_days", "7");
        set.addProperty("biding_price", "200");
        store.add("biding_set", set);
        store.addProperty("room_step", "2");
        // step_end is set three minutes ahead so the round cannot expire while the test runs.
        store.addProperty("step_end", System.currentTimeMillis() + 180000);
        int relations = intimacies().size();
        HnRoomFragment room = enter("20102");
        RoomHostSeatTest.takeHostSeat(host, room);
        View addTime = room.getView().findViewById(R.id.bidingTimeBtn);
        assertTrue(host.runUntil(() -> addTime.isShown(), 5000));
        long end = store.get("step_end").getAsLong();
        host.click(addTime);
        assertTrue(host.runUntil(() -> store.get("step_end").getAsLong() == end + 60000, 5000));
        // User 10041 sits on seat 7; the host client is expected to see the apply dialog for this
        // quit request.
        postAs("10041", "/live/biding_room/bidderApplyQuit", "room_id", "20102");
        BidingRoomApplyDialog apply = dialog(room, BidingRoomApplyDialog.class);
        // Refusing only closes the dialog. The round stays at step "2", which the next assertion
        // checks.
        host.click(apply.getView().findViewById(R.id.tvApplyRefuse));
        assertTrue(host.runUntil(() -> apply.getDialog() == null, 5000));
        assertEquals("2", str(store, "room_step"));
        postAs("10041", "/live/biding_room/bidderApplyQuit", "room_id", "20102");
        // Waits for a new dialog instance, so the refused dialog is not mistaken for the second
        // application.
        assertTrue(host.runUntil(() -> dialog(room, BidingRoomApplyDialog.class) != apply, 5000));
        // Agreeing to the quit ends the round. The result dialog shows the category name and days
        // from biding_set, the step returns to "0", and one relation to seat 1's user is added.
        host.click(dialog(room, BidingRoomApplyDialog.class).getView().findViewById(R.id.tvApplyAgree));
        BidingRoomResultDialog result = dialog(room, BidingRoomResultDialog.class);
        assertEquals("CP关系7天", text(result.getView(), R.id.relationNameTv));
        assertEquals("0", str(store, "room_step"));
        assertEquals(relations + 1, intimacies().size());
        assertEquals("10042", str(intimacies().get(relations), "to_user_id"));
        dropRelationsFrom(relations);
        store.remove("admins");
    }

    // ---- order, team battle and blind date rooms ----

    @Test
    public void order_theHostSetsTheDemandThenCancelsIt() throws Exception {
        JsonObject store = room("20103");
        seats("20103");
        // With no demand stored, the set button is expected to show and the cancel path has
        // something to remove later.
        store.remove("order_demand");
        HnRoomFragment room = enter("20103");
        RoomHostSeatTest.takeHostSeat(host, room);
        assertTrue(seatFragment(room) instanceof HnOrderMicSeatFragment);
        View seats = seatFragment(room).getView();
        View set = seats.findViewById(R.id.mTvOrderSet);
        assertTrue(host.runUntil(() -> set.getVisibility() == View.VISIBLE, 5000));
        host.click(set);
        // The input dialog is attached to the activity's fragment manager, so it is found with
        // find and not with dialog.
        assertTrue(host.runUntil(() -> find(HnRoomOrderInputMessageDialog.class) != null && host.viewWithText("唱歌") != null, 5000));
        host.click(host.viewWithText("唱歌"));
        // Dispatching with a category but no remark raises a toast and does not call the backend.
        host.click(host.viewWithText("派单"));
        assertEquals("请填写需求", ShadowToast.getTextOfLatestToast());
        ((EditText) AppHost.topDialog().findViewById(R.id.mEtRemark)).setText("来首情歌");
        host.click(host.viewWithText("派单"));
        assertTrue(host.runUntil(() -> store.has("order_demand"), 5000));
        TextView demand = seats.findViewById(R.id.mTvOrderDemand);
        // The label joins the chosen category and the remark after a fixed prefix.
        assertTrue(host.runUntil(() -> "点单需求：唱歌  来首情歌".contentEquals(demand.getText()), 5000));
        host.click(seats.findViewById(R.id.mTvOrderCancel));
        // Cancel asks for confirmation; the right-hand button of the confirmation dialog confirms.
        host.click(AppHost.topDialog().findViewById(R.id.lib_tv_dialog_right));
        assertTrue(host.runUntil(() -> !store.has("order_demand"), 5000));
        assertTrue(host.runUntil(() -> "暂无点单需求".contentEquals(demand.getText()), 5000));
        // Once the demand is gone the set button is visible again, so another demand can be set.
        assertEquals(View.VISIBLE, set.getVisibility());
    }

    @Test
    public void teamAndBlindDate_theirSeatsAndThePushedResults() {
        HnRoomFragment team = enter("20104");
        assertTrue(seatFragment(team) instanceof HnTeamMicSeatFragment);
        // A win result naming the red team should open the win dialog. A draw result with no team
        // should open the draw dialog.
        push("20104", "{\"type\":\"team_battles_finish\",\"data\":{\"room_id\":\"20104\",\"result_flg\":\"win\",\"success_team\":\"red\"}}");
        assertTrue(host.runUntil(() -> find(HnRoomTeamWinDialog.class) != null, 5000));
        push("20104", "{\"type\":\"team_battles_finish\",\"data\":{\"room_id\":\"20104\",\"result_flg\":\"draw\"}}");
        assertTrue(host.runUntil(() -> find(HnRoomTeamDogfallDialog.class) != null, 5000));
        HnRoomFragment friend = enter("20105");
        assertTrue(seatFragment(friend) instanceof HnBlindDateMicSeatFragment);
        TextView selects = seatFragment(friend).getView().findViewById(R.id.mTvBlindSelect);
        // Seat 1 choosing seat 2 is rendered as the numbers joined by an arrow.
        push("20105", "{\"type\":\"select_like_user\",\"data\":{\"room_id\":\"20105\",\"seat_number\":\"1\",\"like_seat_number\":\"2\"}}");
        assertTrue(host.runUntil(() -> "1号 → 2号".contentEquals(selects.getText()), 5000));
        // An empty success_list should open the fail dialog and reset the label to its waiting
        // text.
        push("20105", "{\"type\":\"friend_finish\",\"data\":{\"room_id\":\"20105\",\"success_list\":[]}}");
        assertTrue(host.runUntil(() -> find(HnRoomBlindFailDialog.class) != null, 5000));
        assertEquals("等待嘉宾选择心动对象", selects.getText().toString());
    }

    // ---- a room whose category the owner changes ----

    @Test
    public void categoryChange_toCircleAndBack_swapsTheSeatLayout() {
        HnRoomFragment room = enter("20106");
        assertTrue(seatFragment(room) instanceof HnNormalMicSeatFragment);
        // Each update_room push with a new category replaces the fragment tagged "seatFragment",
        // so the test polls the tag and never holds the old fragment.
        push("20106", updateRoom("circle"));
        assertTrue(host.runUntil(() -> seatFragment(room) instanceof HnCircleMicSeatFragment, 5000));
        push("20106", updateRoom("normal"));
        assertTrue(host.runUntil(() -> seatFragment(room) instanceof HnNormalMicSeatFragment, 5000));
    }

    /**
     * Builds the update_room push body. room_id and room_name are fixed, so it suits room 20106
     * only.
     */
    private static String updateRoom(String category) {
        return "{\"type\":\"update_room\",\"data\":{\"room_id\":\"20106\",\"room_name\":\"月影PK房\",\"room_category\":\"" + category
                + "\",\"room_live_model\":\"free\",\"room_auth_flg\":\"N\",\"room_heart_stat_open_flg\":\"N\"}}";
    }

    // ---- PK between rooms ----

    @Test
    public void pk_theEndReachingARoomThatHasNoPkAreaYet_stillTellsTheResult() {
        // Room 20107 is entered with no PK running, so no PK area fragment exists when the end
        // arrives.
        HnRoomFragment room = enter("20107");
        // Step 3 is the end of a PK. Because success_room_id is this room, the values 30 and 10
        // are shown as this room's and the other room's scores.
        push("20107", "{\"type\":\"room_pk_step\",\"data\":{\"room_id\":\"20107\",\"room_pk_id\":\"pk-ended\",\"room_pk_step\":3,"
                + "\"pk_room_id\":\"20106\",\"success_room_id\":\"20107\",\"my_value\":\"30\",\"pk_value\":\"10\"}}");
        assertNotNull(dialog(room, HnLiveRoomPkResultDialog.class));
        // The result line is built from the win and both scores.
        assertTrue(host.visibleTexts().contains("本场 PK 结束，我方获胜！我方30分｜对方10分"));
    }

    @Test
    public void pk_inviteARoom_aRefusal_thenAcceptAPushedInvite_giftsCount_andTheResult() throws Exception {
        // config is the live mode_config object, so changing it later alters the timing of the
        // next PK.
        JsonObject config = AppHost.backend().store().getAsJsonObject("mode_config");
        seats("20107", "1", "10041");
        seats("20106");
        postAs("10002", "/live/room/enterHostSeat", "room_id", "20106");
        HnPrefUtils.setBoolean("Guide_Room_Pk", true); // the PK guide was seen on an earlier visit
        HnRoomFragment room = enter("20107");
        RoomHostSeatTest.takeHostSeat(host, room);
        // The other room's host invites this room: the invite badge shows; it opens the PK dialog.
        postAs("10002", "/room/pk/invite", "room_id", "20106", "pk_room_id", "20107");
        // The badge appears only while an invite is waiting for this room.
        View badge = room.getView().findViewById(R.id.mIvPkInvite);
        assertTrue(host.runUntil(() -> badge.getVisibility() == View.VISIBLE, 5000));
        host.click(badge);
        // The failure message dumps visible texts, the last toast, the activity's fragments and
        // shown dialogs, to show why the invite line did not appear.
        assertTrue(host.visibleTexts() + " " + ShadowToast.getTextOfLatestToast() + " " + ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()
                + " " + org.robolectric.shadows.ShadowDialog.getShownDialogs(), host.runUntil(() -> host.viewWithText("月影PK房 邀请你PK") != null, 5000));
        // Inviting the other room back reaches the store; its host refuses.
        host.click(rowAction(host.viewWithText("月影PK房"), R.id.mTvAction));
        // The invites array is live, so polling its text sees the backend's append.
        JsonArray invites = AppHost.backend().store().getAsJsonArray("pk_invites");
        assertTrue(host.runUntil(() -> invites.toString().contains("\"room_id\":\"20106\""), 5000));
        // The loop keeps the last invite for room 20106, which is the one just sent.
        String refused = null;
        for (JsonElement e : invites) {
            if ("20106".equals(str(e.getAsJsonObject(), "room_id"))) {
                refused = str(e.getAsJsonObject(), "room_pk_id");
            }
        }
        // Answering "N" as the other room's host should reach this client as the refusal toast.
        postAs("10002", "/room/pk/answerInvite", "room_id", "20106", "room_pk_id", refused, "agree", "N");
        assertTrue(host.runUntil(() -> "月影PK房已拒绝你的pk邀请".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A new invite from that room: this room accepts it; the PK area shows and a gift counts for this room.
        config.addProperty("pk_seconds", 6);
        config.addProperty("pk_penalty_seconds", 1);
        postAs("10002", "/room/pk/invite", "room_id", "20106", "pk_room_id", "20107");
        assertTrue(host.runUntil(() -> badge.getVisibility() == View.VISIBLE, 5000));
        host.click(badge);
        assertTrue(host.runUntil(() -> host.viewWithText("接受") != null, 5000));
        host.click(host.viewWithText("接受"));
        // Accepting must both show the PK area with its view and close the PK dialog.
        assertTrue(host.runUntil(() -> pkArea(room) != null && pkArea(room).getView() != null && find(HnRoomPkDialog.class) == null, 5000));
        JsonObject giver = AppHost.backend().userById("10002");
        // The giver's coin balance is saved before the gift and written back after it, so the gift
        // leaves the user's balance unchanged.
        String coins = str(giver, "user_coin");
        postAs("10002", "/live/gift/send", "room_id", "20107", "to_user_id", "10041", "gift_id", giftId(), "gift_number", "1");
        giver.addProperty("user_coin", coins);
        TextView mine = pkArea(room).getView().findViewById(R.id.mTvPkMyValue);
        // One gift of the store's first gift type to seat 1 brings this room's PK value to 10.
        assertTrue(host.runUntil(() -> "10".contentEquals(mine.getText()), 5000));
        // Time is up, then the penalty time: this room won; the result, then its reward.
        assertTrue(host.runUntil(() -> !room("20107").has("pk"), 15000));
        HnLiveRoomPkResultDialog result = dialog(room, HnLiveRoomPkResultDialog.class);
        assertTrue(host.runUntil(() -> "10".contentEquals(((TextView) result.getView().findViewById(R.id.mTvRedNum)).getText()), 5000));
        result.dismissDialog();
        // The reward dialog is expected only after the result dialog is dismissed.
        assertTrue(host.runUntil(() -> room.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HnRoomPkRewardDialog), 5000));
        // The PK timing is set to 300 and 180 seconds again for the tests that follow.
        config.addProperty("pk_seconds", 300);
        config.addProperty("pk_penalty_seconds", 180);
    }

    // ---- helpers ----

    /** The room as AppHost enters it, once its seats are there. */
    private HnRoomFragment enter(String roomId) {
        // AppHost opens the room; the seat area loads afterwards.
        HnRoomFragment room = host.enterRoom(roomId);
        // The runUntil result is ignored, so a room without seats still returns and callers check
        // seatFragment themselves.
        host.runUntil(() -> seatFragment(room) != null, 5000);
        return room;
    }

    private static Fragment seatFragment(HnRoomFragment room) {
        // The seat area is looked up by tag each time because a category change swaps it for
        // another fragment.
        return room.getChildFragmentManager().findFragmentByTag("seatFragment");
    }

    private static HnPkNowFragment pkArea(HnRoomFragment room) {
        // Gives null while no PK area has been added.
        return (HnPkNowFragment) room.getChildFragmentManager().findFragmentByTag("mPkFrameLayout");
    }

    private <T extends DialogFragment> T dialog(HnRoomFragment room, Class<T> type) {
        // Waits at most 5000 ms.
        return dialog(room, type, 5000);
    }

    /** The newest showing dialog fragment of a type among the room's children. */
    private <T extends DialogFragment> T dialog(HnRoomFragment room, Class<T> type, long millis) {
        // Polls up to millis, then looks once more so the assertion below reports the final state.
        host.runUntil(() -> shown(room, type) != null, millis);
        T found = shown(room, type);
        // The failure message lists the room's child fragments and the last toast.
        assertNotNull(type.getSimpleName() + " is not showing: " + room.getChildFragmentManager().getFragments() + " " + ShadowToast.getTextOfLatestToast(), found);
        return found;
    }

    /**
     * Returns the last matching fragment in the manager's list that has a showing dialog and a
     * created view. Dismissed or not yet shown dialogs of the same type are skipped.
     */
    private static <T extends DialogFragment> T shown(HnRoomFragment room, Class<T> type) {
        T found = null;
        for (Fragment f : room.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                    && f.getView() != null) {
                found = type.cast(f);
            }
        }
        return found;
    }

    /** A dialog fragment of a type shown over the room activity. */
    private <T extends Fragment> T find(Class<T> type) {
        // Returns the first fragment of the type in the activity's manager, whether or not its
        // dialog is showing.
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A tap on the list row that holds a view. */
    private void clickRow(View v) {
        // v must lie inside a RecyclerView row. The loop climbs to the ancestor whose parent is
        // the list, which is the row view.
        assertNotNull(v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        host.click(v);
    }

    /** A view of the row (a child of the row's parent list) that holds a view. */
    private static View rowAction(View v, int id) {
        assertNotNull(v);
        // Looks up the id among the views under v's parent, so the result is a sibling of v or a
        // view nested within one.
        return ((View) v.getParent()).findViewById(id);
    }

    /**
     * Depth-first search for the first TextView with exactly this text that is itself VISIBLE; the
     * visibility of its parents is not checked.
     */
    private static View textIn(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = textIn(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The id must belong to a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the backend pushes to a room's IM group. */
    private static void push(String roomId, String json) {
        // Delivers the JSON as a message from user 10002 to the room's group, and expects it to
        // have been handed to exactly one receiver.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer(roomId, null, "10002", json.getBytes(StandardCharsets.UTF_8)));
    }

    /** Puts users on a room's seats (pairs of seat number, user id); the other seats are emptied. */
    private static void seats(String roomId, String... seatUsers) {
        // Every seat is first reset to user "0" with heart "0", then given the listed user. For
        // example, ("1", "10041", "2", "10042") seats 10041 on seat 1 and 10042 on seat 2, and
        // empties all other seats. With no pairs, every seat is emptied.
        for (JsonElement e : room(roomId).getAsJsonArray("seats")) {
            JsonObject seat = e.getAsJsonObject();
            seat.addProperty("user_id", "0");
            seat.addProperty("room_seat_heart_value", "0");
            for (int i = 0; i < seatUsers.length; i += 2) {
                if (seatUsers[i].equals(str(seat, "room_seat_number"))) {
                    // The seat copies the user's nickname, avatar and gender from the backend's
                    // user record.
                    JsonObject user = AppHost.backend().userById(seatUsers[i + 1]);
                    seat.addProperty("user_id", seatUsers[i + 1]);
                    seat.addProperty("user_nickname", str(user, "user_nickname"));
                    seat.addProperty("user_avatar", str(user, "user_avatar"));
                    seat.addProperty("user_gender", str(user, "user_gender"));
                }
            }
        }
    }

    /**
     * Sets the heart value as a string on each seat with that number; other seats are left alone.
     */
    private static void heart(String roomId, String seatNumber, long value) {
        for (JsonElement e : room(roomId).getAsJsonArray("seats")) {
            if (seatNumber.equals(str(e.getAsJsonObject(), "room_seat_number"))) {
                e.getAsJsonObject().addProperty("room_seat_heart_value", String.valueOf(value));
            }
        }
    }

    /** Gives the store's relations back as they were (other tests count them). */
    private static void dropRelationsFrom(int size) {
        // Removes from the end, so only relations appended after the count was taken are dropped.
        while (intimacies().size() > size) {
            intimacies().remove(intimacies().size() - 1);
        }
    }

    private static JsonArray intimacies() {
        return AppHost.backend().store().getAsJsonArray("intimacies");
    }

    private static String giftId() {
        // Uses the first gift in the store's gift list.
        return str(AppHost.backend().store().getAsJsonArray("gifts").get(0).getAsJsonObject(), "gift_id");
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        // A missing key or a JSON null gives the empty string, so comparisons against it simply
        // fail instead of throwing.
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
