/*
 * Drives the room music dialog from the song library to playback: it clears sheet entry 10001 and
 * the seats of room 20001, opens the dialog, adds one library song, waits until the sheet count
 * and the downloaded file both appear, then plays the sheet and waits for the player to reach
 * PLAYING. The finally block frees the seats and deletes the file, so every run starts from the
 * same state.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellenor.live.ui.music.dialog.HnMusicHomeDialog;
import com.lzy.okserver.OkDownload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/** First-commit library classes as the app joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class LibraryJoinsTest {
    private final AppHost host = new AppHost();

    /** HnMusicUploadManager.downloadMusic: a library song added to the sheet is downloaded under its title and plays. */
    @Test
    public void music_aLibrarySongAddedToTheSheetIsDownloadedAndPlays() {
        // With this entry removed the sheet starts empty, so the later "(1)" label can only come
        // from this add.
        AppHost.backend().store().getAsJsonObject("music_sheets").remove("10001");
        RoomPlayTest.leaveSeats("20001");
        HnMusicHomeDialog music = RoomPlayTest.openRoomMusic(host, host.enterRoom("20001"));
        // The song is expected under its title with a .png extension; deleting it first means
        // isFile turns true only after this run's download.
        File song = new File(OkDownload.getInstance().getFolder(), "晴天.png");
        song.delete();
        try {
            assertTrue(host.runUntil(() -> host.viewWithText("晴天") != null, 5000));
            // The add button is searched inside the title's parent row, so it belongs to that song
            // and not to another row.
            host.click(((View) host.viewWithText("晴天").getParent()).findViewById(R.id.tvMusicAdd));
            assertTrue(host.runUntil(() -> host.viewWithText("我的歌单(1)") != null && song.isFile(), 10000));
            host.click(music.getDialog().findViewById(R.id.tvMusicMySheet));
            assertEquals("正在播放：晴天", ShadowToast.getTextOfLatestToast());
            assertTrue(host.runUntil(() -> RoomPlayTest.playerState() == ZegoMediaPlayerState.PLAYING, 5000));
        } finally {
            RoomPlayTest.leaveSeats("20001");
            song.delete();
        }
    }
}
