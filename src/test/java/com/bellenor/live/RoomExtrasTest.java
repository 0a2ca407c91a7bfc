package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.dialog.HnRoomReportSuccessDialog;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The room's small pieces: the report-success dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomExtrasTest {
    private final AppHost host = new AppHost();

    @Test
    public void report_aSongReportedFromTheRoomsMusic_reachesTheStore_showsReportSuccess() {
        JsonArray reports = AppHost.backend().store().getAsJsonArray("music_reports");
        int before = reports.size();
        RoomPlayTest.leaveSeats("20001");
        HnRoomFragment room = RoomPlayTest.enter(host, "20001");
        RoomPlayTest.openRoomMusic(host, room);
        try {
            assertTrue(host.runUntil(() -> host.viewWithText("晴天") != null, 5000));
            host.click(((View) host.viewWithText("晴天").getParent()).findViewById(R.id.tvMusicReport));
            assertTrue(host.runUntil(() -> host.viewWithText("侵犯版权") != null, 5000));
            host.click(host.viewWithText("侵犯版权"));
            assertTrue(host.runUntil(() -> room.getActivity().getSupportFragmentManager()
                    .findFragmentByTag("reportSuccess") instanceof HnRoomReportSuccessDialog, 10000));
            assertTrue(host.runUntil(() -> host.viewWithText("举报成功") != null, 5000));
            assertEquals(before + 1, reports.size());
            assertEquals("侵犯版权", reports.get(before).getAsJsonObject().get("content").getAsString());
        } finally {
            while (reports.size() > before) {
                reports.remove(reports.size() - 1);
            }
            RoomPlayTest.leaveSeats("20001");
        }
    }
}
