package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.google.gson.JsonObject;
import com.hn.library.config.NetConstant;
import com.hn.library.utils.HnPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import im.zego.zegoexpress.ZegoExpressEngine;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Rooms recommended in the voice room while a seated user speaks (issue 6, job 6). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomRecommendTest {
    private final AppHost host = new AppHost();

    @After
    public void putBack() throws Exception {
        ZegoExpressEngine.stopRemotePublishing("20001", "20001_10002");
        ZegoExpressEngine.stopRemotePublishing("20001", "20001_10041");
        room("20001").remove("top_recommend_room_flg");
        postAs("10002", "/live/room/leaveSeat", "room_id", "20001");
        postAs("10041", "/live/room/leaveSeat", "room_id", "20001");
    }

    @Test
    public void recommendRooms_aSeatedUserSpeaks_thePopupShowsTheirRooms_andATapEntersOne() throws Exception {
        room("20001").addProperty("top_recommend_room_flg", "Y");
        postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "1");
        enter("20001");
        // 阿木 (10002) on seat 1 speaks; the popup comes 30 s after entering at the earliest (the app's clock is the real one).
        ZegoExpressEngine.setRemoteSoundLevel("20001", "20001_10002", 30f);
        assertTrue(host.runUntil(() -> recommendPage("阿木的夜聊") != null, 40000));
        // 阿木's own rooms: 阿木的夜聊 (20002), 拍卖会客厅, 月影PK房.
        View page = recommendPage("阿木的夜聊");
        host.follow = false;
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
        enter("20001");
        ZegoExpressEngine.setRemoteSoundLevel("20001", "20001_10002", 30f);
        ZegoExpressEngine.setRemoteSoundLevel("20001", "20001_10041", 30f);
        assertFalse(host.runUntil(() -> recommendPage("阿木的夜聊") != null, 32000));
        // 星河 falls silent: 阿木 alone speaks, past the 30 s since entering.
        ZegoExpressEngine.setRemoteSoundLevel("20001", "20001_10041", 0f);
        assertTrue(host.runUntil(() -> recommendPage("阿木的夜聊") != null, 5000));
    }

    private void enter(String roomId) {
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        HnMainActivity main = host.toMainScreen("10001");
        HnRoomEnterActivity.luncher(main, roomId, false, "", null);
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        HnRoomActivity activity = (HnRoomActivity) host.current();
        host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("room") != null
                && activity.getSupportFragmentManager().findFragmentByTag("room").getView() != null, 5000);
    }

    /** The recommend popup's banner page showing a room's name. */
    private static View recommendPage(String roomName) {
        PopupWindow pop = shadowOf(AppHost.app()).getLatestPopupWindow();
        return pop == null || !pop.isShowing() || pop.getContentView().findViewById(R.id.mBannerRoom) == null ? null
                : withText(pop.getContentView(), roomName);
    }

    private static JsonObject room(String id) {
        for (com.google.gson.JsonElement e : AppHost.backend().store().getAsJsonArray("rooms")) {
            if (id.equals(e.getAsJsonObject().get("room_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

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

    /** What another user's phone would send: a request with that user's token. */
    private static void postAs(String uid, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(NetConstant.setHttpUrl(path))
                .header("Authorization", AppHost.backend().userById(uid).get("access_token").getAsString())
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            response.body().string();
        }
    }
}
