/*
 * Robolectric tests of the room's PK newbie guide, of the rooms-recommended screen shown on exit
 * and of the danmaku lane. The guide tests use the Guide_Room_Pk preference as the once-only
 * marker and check it both ways. The recommend tests build the room list from the backend store
 * through Gson into the app's own model and open the screen. The danmaku test adds
 * HnRoomDamukeManager to the room view by hand and drives it directly.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomRecommondActivity;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.manager.HnRoomDamukeManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hn.library.anim.danmaku.HnDanmakuSocketBean;
import com.hn.library.utils.HnPrefUtils;
import com.seldarel.model.HnLoginTargetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The room's PK guide, the rooms recommended on exit and the danmaku lane. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomHintsTest {
    private final AppHost host = new AppHost();

    // ---- the newbie guides (the PK guide)

    @Test
    public void pkGuide_aRoomThatAllowsPkShowsItOnce_andTappingItOpensTheMoreFunctions() {
        HnRoomFragment room = host.enterRoom("20106");
        FragmentManager fm = room.getChildFragmentManager();
        // The guide is looked for as homeGuide in the room fragment's child manager, not in the
        // activity's manager.
        assertTrue(host.runUntil(() -> fm.findFragmentByTag("homeGuide") != null, 5000));
        // One tap on the guide's root sets Guide_Room_Pk, opens the more sheet as moreFun in the
        // activity's manager and removes the guide.
        host.click(AppHost.topDialog().findViewById(R.id.rlGuideRoot));
        assertTrue(HnPrefUtils.getBoolean("Guide_Room_Pk", false));
        FragmentManager activityFm = ((HnRoomActivity) host.current()).getSupportFragmentManager();
        assertTrue(host.runUntil(() -> activityFm.findFragmentByTag("moreFun") != null, 5000));
        assertNull(fm.findFragmentByTag("homeGuide"));

        HnRoomFragment again = host.enterRoom("20106");
        // A condition that never holds simply lets 1.5 s of the main looper run, giving the guide
        // time to appear if it were going to.
        host.runUntil(() -> false, 1500);
        assertNull(again.getChildFragmentManager().findFragmentByTag("homeGuide"));
    }

    @Test
    public void pkGuide_aRoomWithoutPkShowsNone() {
        HnRoomFragment room = host.enterRoom("20001");
        host.runUntil(() -> false, 1500);
        assertNull(room.getChildFragmentManager().findFragmentByTag("homeGuide"));
        // A room without PK leaves the preference unset.
        assertFalse(HnPrefUtils.getBoolean("Guide_Room_Pk", false));
    }

    // ---- the rooms recommended on exit (no first-commit line opens the screen: its test does)

    @Test
    public void exitRecommend_showsTheRooms_andEnterOpensTheChosenRoom() {
        host.toMainScreen("10001");
        JsonArray rooms = new JsonArray();
        // Each row copies the room's id, title and logo from the store into the field names that
        // the list model reads.
        for (String id : new String[]{"20001", "20002"}) {
            JsonObject row = new JsonObject();
            row.addProperty("room_id", id);
            row.addProperty("room_name", room(id).get("room_title").getAsString());
            row.addProperty("room_cover", room(id).get("room_logo").getAsString());
            rooms.add(row);
        }
        JsonObject target = new JsonObject();
        target.add("room_list", rooms);
        // Gson maps the object onto TargetInfoBean, so getRoom_list yields the typed ListBean list
        // that luncher takes.
        ArrayList<HnLoginTargetModel.DBean.TargetInfoBean.ListBean> list =
                new Gson().fromJson(target, HnLoginTargetModel.DBean.TargetInfoBean.class).getRoom_list();
        HnRoomRecommondActivity.luncher(host.current(), list);
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomRecommondActivity.class), 5000));
        RecyclerView rv = host.current().findViewById(R.id.rvRecommondRoom);
        // Waits for both rows without asserting; the name check below relies on row 0 following
        // the list order.
        host.runUntil(() -> rv.getChildCount() == 2, 3000);
        assertEquals(room("20001").get("room_title").getAsString(),
                ((TextView) rv.getChildAt(0).findViewById(R.id.mTvRoomName)).getText().toString());

        host.click(host.current().findViewById(R.id.mTvEnterRoom));
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        // The room opened is 20001, the first one in the list.
        assertEquals("20001", ((HnRoomActivity) host.current()).getIntent().getStringExtra("roomId"));
    }

    @Test
    public void exitRecommend_anEmptyListClosesAtOnce() {
        host.toMainScreen("10001");
        // Started directly with an empty bean list; the activity is expected to finish at once, so
        // it must not be showing.
        host.start(new Intent(host.current(), HnRoomRecommondActivity.class)
                .putParcelableArrayListExtra("bean", new ArrayList<HnLoginTargetModel.DBean.TargetInfoBean.ListBean>()));
        assertFalse(host.isShowing(HnRoomRecommondActivity.class));
    }

    // ---- the danmaku (no push, layout or caller in the first commit holds it: its test does)

    @Test
    public void danmaku_aMessageAddedOnPauseWaitsForTheStart_thenFliesInTheLane() {
        HnRoomFragment room = host.enterRoom("20001");
        // Built by hand and added to the room view, so the test decides when start is called.
        HnRoomDamukeManager danmaku = new HnRoomDamukeManager(room.getActivity());
        ((ViewGroup) room.getView()).addView(danmaku);
        TextView lane = danmaku.findViewById(R.id.libb_tv_pop_msg);
        // Added while paused, the message only waits in the queue: after 300 ms the lane is still
        // empty.
        danmaku.addMsgOnPause(danmakuOf("小鹿", "先存着"));
        host.runUntil(() -> false, 300);
        assertEquals("", lane.getText().toString());
        danmaku.start();
        // An empty queue means the message was taken, and the lane then shows the name and the
        // content joined by a full-width colon.
        assertTrue(host.runUntil(() -> danmaku.getQueue().isEmpty(), 3000));
        assertEquals("小鹿：先存着", lane.getText().toString());
    }

    private static HnDanmakuSocketBean danmakuOf(String name, String content) {
        HnDanmakuSocketBean bean = new HnDanmakuSocketBean();
        bean.setUser_nickname(name);
        bean.setContent(content);
        return bean;
    }
}
