/*
 * Checks the popup of recommended rooms in room 20001, which shows only while exactly one seated
 * user speaks. Tests seat users through the API and set top_recommend_room_flg. They then set
 * remote sound levels on the audio engine and poll the latest PopupWindow for a banner page with a
 * given room name. putBack runs after each test: it stops both remote streams, drops the flag and
 * takes both users off their seats, so later tests find 20001 unchanged. recommendPage and
 * withText find the page by exact TextView text.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.post;
import static com.bellenor.live.AppHost.postAs;
import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellenor.live.room.activity.HnRoomEnterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import im.zego.zegoexpress.ZegoExpressEngine;

/** Rooms recommended in the voice room while a seated user speaks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomRecommendTest {
    private final AppHost host = new AppHost();

    @After
    public void putBack() throws Exception {
        // Stream ids are the room id and the user id joined by "_", matching the ones the tests
        // speak on.
        ZegoExpressEngine.stopRemotePublishing("20001", "20001_10002");
        ZegoExpressEngine.stopRemotePublishing("20001", "20001_10041");
        room("20001").remove("top_recommend_room_flg");
        post("10002", "/live/room/leaveSeat", "room_id", "20001");
        post("10041", "/live/room/leaveSeat", "room_id", "20001");
    }

    @Test
    public void recommendRooms_aSeatedUserSpeaks_thePopupShowsTheirRooms_andATapEntersOne() throws Exception {
        // Turns recommending on for 20001; putBack removes the flag.
        room("20001").addProperty("top_recommend_room_flg", "Y");
        postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "1");
        host.enterRoom("20001");
        // 阿木 (10002) on seat 1 speaks; the popup comes 30 s after entering at the earliest (the app's clock is the real one).
        ZegoExpressEngine.setRemoteSoundLevel("20001", "20001_10002", 30f);
        assertTrue(host.runUntil(() -> recommendPage("阿木的夜聊") != null, 40000));
        // 阿木's own rooms: 阿木的夜聊 (20002), 拍卖会客厅, 月影PK房.
        View page = recommendPage("阿木的夜聊");
        // follow is off so the room start is only recorded and can be read back with
        // getNextStartedActivity.
        host.follow = false;
        // The page's parent view is the one that takes the tap.
        host.click((View) page.getParent());
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(HnRoomEnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20002", next.getStringExtra("roomId"));
    }

    @Test
    public void recommendRooms_notWhileTwoSeatedUsersSpeak_butOnceOnlyOneDoes() throws Exception {
        room("20001").addProperty("top_recommend_room_flg", "Y");
        postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "1");
        postAs("10041", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
        host.enterRoom("20001");
        ZegoExpressEngine.setRemoteSoundLevel("20001", "20001_10002", 30f);
        ZegoExpressEngine.setRemoteSoundLevel("20001", "20001_10041", 30f);
        // While both speak, no popup shows for 32 s, past the 30 s minimum; this relies on
        // runUntil returning false when its time runs out.
        assertFalse(host.runUntil(() -> recommendPage("阿木的夜聊") != null, 32000));
        // 星河 falls silent: 阿木 alone speaks, past the 30 s since entering.
        ZegoExpressEngine.setRemoteSoundLevel("20001", "20001_10041", 0f);
        // With 10041 at level 0, the popup shows within 5 s.
        assertTrue(host.runUntil(() -> recommendPage("阿木的夜聊") != null, 5000));
    }

    /** The recommend popup's banner page showing a room's name. */
    private static View recommendPage(String roomName) {
        // Only the latest popup is checked; it must be showing and contain mBannerRoom, so other
        // popups never match.
        PopupWindow pop = shadowOf(AppHost.app()).getLatestPopupWindow();
        return pop == null || !pop.isShowing() || pop.getContentView().findViewById(R.id.mBannerRoom) == null ? null
                : withText(pop.getContentView(), roomName);
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; null when none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
