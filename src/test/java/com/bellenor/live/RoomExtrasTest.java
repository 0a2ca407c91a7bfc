/*
 * Robolectric tests of two small room features, driven through AppHost in room 20001. A song is
 * reported from the room's music list and checked both in the backend store's music_reports array
 * and by the report-success dialog. A pushed join message whose user carries a mount is checked by
 * watching children being added to the room's mount frame. The report test clears the seats before
 * and after through RoomPlayTest.leaveSeats.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.dialog.HnRoomReportSuccessDialog;
import com.google.gson.JsonArray;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** The room's small pieces: the report-success dialog and the mount of a user who comes in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomExtrasTest {
    private final AppHost host = new AppHost();

    @Test
    public void report_aSongReportedFromTheRoomsMusic_reachesTheStore_showsReportSuccess() {
        JsonArray reports = AppHost.backend().store().getAsJsonArray("music_reports");
        // The size taken here lets the assertions find the new entry at index before, and lets
        // finally trim exactly what this test added.
        int before = reports.size();
        RoomPlayTest.leaveSeats("20001");
        HnRoomFragment room = host.enterRoom("20001");
        RoomPlayTest.openRoomMusic(host, room);
        try {
            // The music list loads after the room opens, so the row's text is awaited before the
            // report button is found through the text's parent row.
            assertTrue(host.runUntil(() -> host.viewWithText("晴天") != null, 5000));
            host.click(((View) host.viewWithText("晴天").getParent()).findViewById(R.id.tvMusicReport));
            assertTrue(host.runUntil(() -> host.viewWithText("侵犯版权") != null, 5000));
            host.click(host.viewWithText("侵犯版权"));
            // The dialog is looked up by its reportSuccess tag in the activity's fragment manager,
            // not the room fragment's child manager.
            assertTrue(host.runUntil(() -> room.getActivity().getSupportFragmentManager()
                    .findFragmentByTag("reportSuccess") instanceof HnRoomReportSuccessDialog, 10000));
            assertTrue(host.runUntil(() -> host.viewWithText("举报成功") != null, 5000));
            assertEquals(before + 1, reports.size());
            assertEquals("侵犯版权", reports.get(before).getAsJsonObject().get("content").getAsString());
        } finally {
            // Removes from the end whatever was appended since the start, even when an assertion
            // failed midway, so the shared store is as other tests expect.
            while (reports.size() > before) {
                reports.remove(reports.size() - 1);
            }
            RoomPlayTest.leaveSeats("20001");
        }
    }

    @Test
    public void mount_aJoinPushWithAMountPlaysItOverTheRoom() {
        HnRoomFragment room = host.enterRoom("20001");
        FrameLayout mount = room.getActivity().findViewById(R.id.mFlRoomMount);
        AtomicBoolean played = new AtomicBoolean();
        // The listener must be set before the push, so that it sees the mount view being added.
        mount.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // compareAndSet with false as the expected value keeps a true once set, so later
                // children without the image cannot turn it back to false.
                played.compareAndSet(false, child.findViewById(R.id.mSVGAImage) instanceof SVGAImageView);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        String join = "{\"type\":\"join\",\"data\":{\"room_id\":\"20001\",\"user_id\":\"10002\",\"room_online_count\":\"3\","
                + "\"fuser\":{\"user_id\":\"10002\",\"user_nickname\":\"阿木\",\"user_rich_level\":\"1\","
                + "\"user_mount_source\":\"http://127.0.0.1:18090/cdn/mount_car.svga\",\"user_mount\":\"1\",\"user_mount_name\":\"星光跑车\"}}}";
        // The join is delivered to group 20001 as sent by 10002, and the call is expected to
        // return 1.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer("20001", null, "10002", join.getBytes(StandardCharsets.UTF_8)));
        // Waits up to 10 s for a child holding an SVGAImageView to be added to the mount frame.
        assertTrue(host.runUntil(played::get, 10000));
        // The stand-in player cannot read a file from a URL: the queue moves on and the frame hides again.
        assertTrue(host.runUntil(() -> mount.getVisibility() == View.GONE, 10000));
    }
}
