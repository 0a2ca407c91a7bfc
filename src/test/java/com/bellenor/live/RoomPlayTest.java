/*
 * Drives the room's music panel, chat input, all-room messages and gift visuals through the real
 * activities under Robolectric, against the in-process backend from AppHost. Each test enters room
 * 20001 as user 10001 and taps views through the AppHost instance. It then waits with runUntil
 * until the screen or the backend's JSON store reaches the expected state. The store is one object
 * shared by every test, so tests that take seats, add songs or add broadcasts put it back in
 * finally blocks. The helpers below read state the screen does not expose: the music player's
 * state by reflection, the broadcast bar's text, and the chat adapter's lines.
 */
package com.bellenor.live;

import static com.bellenor.live.AppHost.postAs;
import static com.bellenor.live.AppHost.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.gift.adapter.HnMicPersonAdapter;
import com.bellenor.live.ui.gift.anim.GiftFrameLayout;
import com.bellenor.live.ui.gift.anim.box.AnimMessage;
import com.bellenor.live.ui.gift.anim.box.LPGiftView;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiDisplayView;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;
import com.bellenor.live.ui.music.HnMusicLocalListActivity;
import com.bellenor.live.ui.music.HnMusicPlayerController;
import com.bellenor.live.ui.music.dialog.HnMusicHomeDialog;
import com.calnotix.chatui.adapter.EmotionGridViewAdapter;
import com.calnotix.chatui.adapter.LotsGridViewAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okserver.OkDownload;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import standin.backend.StandInServer;

/** The room's music button (local songs and their player), chat input, all-room message and gift visuals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomPlayTest {
    /**
     * The backend's JSON store is edited in place here and on the server side, so a change made by
     * one test is still there for the next one unless that test removes it.
     */
    private final StandInServer backend = AppHost.backend();
    /**
     * Each test gets its own host, but the backend it talks to is the shared one above.
     */
    private final AppHost host = new AppHost();

    /** The device's audio files, as MediaStore lists them. */
    public static class DeviceAudio extends ContentProvider {
        /**
         * Must be set before the provider is queried. The second row uses this path with
         * ".short.mp3" appended, a file the tests never write.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; there is nothing to open.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Two rows with the columns the local song list reads. Row 7 lasts 240 000 ms and
            // points at the file the test wrote. Row 8 lasts 5 000 ms and points at a file that
            // does not exist. The first music test expects only row 7 to be listed.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST});
            c.addRow(new Object[]{7, path, "夜曲(本地)", 4_000_000L, 240_000L, "小鹿"});
            c.addRow(new Object[]{8, path + ".short.mp3", "铃声", 4_000_000L, 5_000L, "小鹿"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: insert gives no Uri, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void music_aDeviceSongPickedInTheRoomJoinsTheSheetAndPlaysThroughTheAudioEngine() throws Exception {
        // 4096 zero bytes are enough for the DATA column to name a real file; its content is never
        // played from disk here.
        File song = new File(AppHost.app().getCacheDir(), "yequ.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[4096]);
        }
        DeviceAudio.path = song.getAbsolutePath();
        // This has to happen before the local list opens, because that screen queries MediaStore
        // as soon as it shows.
        Robolectric.setupContentProvider(DeviceAudio.class, MediaStore.AUTHORITY);
        // openRoomMusic takes seat 0, so the seat must be free before the room opens.
        leaveSeats("20001");
        HnMusicHomeDialog music = openRoomMusic(host.enterRoom("20001"));
        try {
            host.click(music.getDialog().findViewById(R.id.tvMusicLocal));
            // The list activity loads the rows asynchronously, which is why the wait allows up to
            // 10 s.
            assertTrue(host.runUntil(() -> host.isShowing(HnMusicLocalListActivity.class) && host.viewWithText("夜曲(本地)") != null, 10000));
            // The 5-second row pointing at a missing file must not be listed.
            assertEquals(null, host.viewWithText("铃声"));
            // The tap goes to the title's parent, which is the row that toggles the selection.
            host.click((View) host.viewWithText("夜曲(本地)").getParent());
            host.click(host.current().findViewById(R.id.tvAdd));
            // Adding returns to the room, and the sheet button's label counts the songs now in the
            // sheet.
            assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class) && host.viewWithText("我的歌单(1)") != null, 5000));
            host.click(music.getDialog().findViewById(R.id.tvMusicMySheet));
            // The toast is read straight after the tap, so the sheet button must toast the title
            // before it returns.
            assertEquals("正在播放：夜曲(本地)", ShadowToast.getTextOfLatestToast());
            assertTrue(host.runUntil(() -> playerState() == ZegoMediaPlayerState.PLAYING, 5000));
        } finally {
            // Leaves the seat even when an assertion fails, so later tests find seat 0 free.
            leaveSeats("20001");
        }
    }

    @Test
    public void music_aSheetSongWhoseFileIsGoneGivesTheLoadError() throws Exception {
        File song = new File(AppHost.app().getCacheDir(), "yequ.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[4096]);
        }
        DeviceAudio.path = song.getAbsolutePath();
        Robolectric.setupContentProvider(DeviceAudio.class, MediaStore.AUTHORITY);
        leaveSeats("20001");
        HnMusicHomeDialog music = openRoomMusic(host.enterRoom("20001"));
        try {
            // With the sheet still empty, the sheet button only toasts the tip and plays nothing.
            host.click(music.getDialog().findViewById(R.id.tvMusicMySheet));
            assertEquals("歌单里还没有本地歌曲哦~", ShadowToast.getTextOfLatestToast());
            host.click(music.getDialog().findViewById(R.id.tvMusicLocal));
            assertTrue(host.runUntil(() -> host.isShowing(HnMusicLocalListActivity.class) && host.viewWithText("夜曲(本地)") != null, 10000));
            host.click((View) host.viewWithText("夜曲(本地)").getParent());
            host.click(host.current().findViewById(R.id.tvAdd));
            assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class) && host.viewWithText("我的歌单(1)") != null, 5000));
            // The sheet keeps the song's path, so deleting the file afterwards makes the next play
            // fail to load.
            assertTrue(song.delete());
            host.click(music.getDialog().findViewById(R.id.tvMusicMySheet));
            // The load error comes back asynchronously from the player, hence the wait rather than
            // a direct read.
            assertTrue(host.runUntil(() -> "资源加载失败，请稍后再试~".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            leaveSeats("20001");
        }
    }

    @Test
    public void music_theSheetPlaysOnAfterThePanelIsClosed() {
        // Drops 10001's saved sheet, so the label starts from zero and counts (1) and then (2).
        backend.store().getAsJsonObject("music_sheets").remove("10001");
        leaveSeats("20001");
        HnMusicHomeDialog music = openRoomMusic(host.enterRoom("20001"));
        // Downloaded songs land in OkDownload's folder under these names. They are deleted first
        // so that isFile below turns true only after a fresh download.
        File first = new File(OkDownload.getInstance().getFolder(), "晴天.png");
        File second = new File(OkDownload.getInstance().getFolder(), "稻香.png");
        first.delete();
        second.delete();
        // Downloads saved by earlier tests point into those tests' own app folders.
        OkDownload.getInstance().removeAll();
        try {
            // The online song list comes from the backend; its second entry showing means the list
            // is complete.
            assertTrue(host.runUntil(() -> host.viewWithText("稻香") != null, 5000));
            // The add button sits in the same row as the song title, so it is found through the
            // title's parent.
            host.click(((View) host.viewWithText("晴天").getParent()).findViewById(R.id.tvMusicAdd));
            assertTrue(host.runUntil(() -> host.viewWithText("我的歌单(1)") != null && first.isFile(), 10000));
            host.click(((View) host.viewWithText("稻香").getParent()).findViewById(R.id.tvMusicAdd));
            assertTrue(host.runUntil(() -> host.viewWithText("我的歌单(2)") != null && second.isFile(), 10000));
            // Each song lasts a second.
            ShadowMediaMetadataRetriever.addMetadata(first.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
            ShadowMediaMetadataRetriever.addMetadata(second.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
            // Playing starts from the first song in the sheet.
            host.click(music.getDialog().findViewById(R.id.tvMusicMySheet));
            assertEquals("正在播放：晴天", ShadowToast.getTextOfLatestToast());
            // Closing the panel must not stop the player; after the 1000 ms duration the next
            // song's toast shows.
            music.getDialog().onBackPressed();
            assertTrue(host.runUntil(() -> "正在播放：稻香".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertTrue(host.runUntil(() -> playerState() == ZegoMediaPlayerState.PLAYING, 5000));
        } finally {
            leaveSeats("20001");
            // The files are removed again so the next run downloads them afresh.
            first.delete();
            second.delete();
        }
    }

    @Test
    public void input_theAllRoomMessageCostsCoinsAndShowsOnTheRoomsBroadcastBar() {
        // With 1000 coins and 900 left after one send, the backend charges 100 coins for an
        // all-room message.
        backend.userById("10001").addProperty("user_coin", "1000");
        HnRoomFragment room = host.enterRoom("20001");
        HnInputTextDialog input = openInput(room);
        host.click(input.getView().findViewById(R.id.ivAllRoom));
        // The send box is a separate dialog, found as the top one once it has its content field.
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null && AppHost.topDialog().findViewById(R.id.etAllRoomContent) != null, 5000));
        ((EditText) AppHost.topDialog().findViewById(R.id.etAllRoomContent)).setText("今晚八点来听歌");
        host.click(AppHost.topDialog().findViewById(R.id.tvAllRoomSend));
        // Taken before the waits, so the finally block can empty the store's list even if the
        // message never shows.
        JsonArray broadcasts = backend.store().getAsJsonArray("broadcasts");
        try {
            // The bar shows the sender's nickname and the text joined by a full-width colon.
            assertTrue(host.runUntil(() -> "小鹿：今晚八点来听歌".equals(broadcastBar(room)), 10000));
            assertEquals(900, backend.userById("10001").get("user_coin").getAsLong());
        } finally {
            // Emptied completely, so the next test's room does not still see this message as on
            // show.
            while (broadcasts.size() > 0) {
                broadcasts.remove(0);
            }
        }
    }

    @Test
    public void broadcast_aRoomEnteredWhileAnAllRoomMessageIsOnShowShowsIt() {
        // The message belongs to room 20002, yet it must show in 20001. send_time is the current
        // Unix time in seconds, so the message is still inside its 60-unit duration when the room
        // opens.
        JsonObject b = JsonParser.parseString("{\"id\":\"1\",\"user_id\":\"10002\",\"user_nickname\":\"阿木\",\"user_avatar\":\"\","
                + "\"content\":\"欢迎来玩\",\"duration\":\"60\",\"room_id\":\"20002\",\"send_time\":\"" + System.currentTimeMillis() / 1000 + "\"}").getAsJsonObject();
        JsonArray broadcasts = backend.store().getAsJsonArray("broadcasts");
        broadcasts.add(b);
        try {
            HnRoomFragment room = host.enterRoom("20001");
            assertTrue(host.runUntil(() -> "阿木：欢迎来玩".equals(broadcastBar(room)), 10000));
        } finally {
            // Removed by identity, leaving any other entries alone.
            broadcasts.remove(b);
        }
    }

    @Test
    public void gift_aRepeatedGiftCountsUpOnTheComboBanner_andTheGiftPanelListsTheMicUsers() throws Exception {
        leaveSeats("20001");
        HnRoomFragment room = host.enterRoom("20001");
        try {
            // User 10002 takes seat 2 on the server; the push updates this room's seat data.
            postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            assertTrue(host.runUntil(() -> room.getMicSeatUser().size() == 1, 10000));
            host.click(room.getView().findViewById(R.id.mIvGift));
            assertTrue(host.runUntil(() -> host.viewWithText("玫瑰（10金币）") != null, 10000));
            // The gift panel's mic-user tab must list the seated user together with its build
            // button.
            host.click(host.viewWithText("麦上用户"));
            assertTrue(host.runUntil(() -> host.viewWithText("阿木") != null && AppHost.topDialog().findViewById(R.id.tvBuild) != null, 5000));
            // Dismissed so the next lookup finds the gift text on the panel, not in this dialog.
            AppHost.topDialog().dismiss();
            // The banner stays 3 s from the last gift (SystemClock): from the first gift on, the app's clock
            // moves only as far as the test lets it, however long the answers take on this machine.
            host.clockHeld = true;
            host.click(host.viewWithText("玫瑰（10金币）"));
            GiftFrameLayout frame = room.getView().findViewById(R.id.mGiftFrame1);
            // The first gift fills the first gift frame with one banner view.
            assertTrue(host.runUntil(() -> frame.getChildCount() == 1 && frame.getChildAt(0) instanceof LPGiftView, 10000));
            LPGiftView banner = (LPGiftView) frame.getChildAt(0);
            assertEquals("小鹿", ((TextView) banner.findViewById(R.id.send_user)).getText().toString());
            assertEquals("阿木", ((TextView) banner.findViewById(R.id.toUserName)).getText().toString());
            assertEquals("送出 玫瑰", ((TextView) banner.findViewById(R.id.gift_name)).getText().toString());
            TextView number = banner.findViewById(R.id.giftNum);
            // One held second is enough for the combo animation to finish with the count at 1.
            host.advance(1000);
            assertEquals("1", number.getText().toString());
            assertTrue(((AnimMessage) banner.getTag()).isComboAnimationOver());
            // The gift button takes one tap a second by System.currentTimeMillis, which here is the wall clock.
            host.runUntil(() -> false, 1000);
            host.click(room.getView().findViewById(R.id.mIvGift));
            assertTrue(host.runUntil(() -> host.viewWithText("玫瑰（10金币）") != null, 10000));
            host.click(host.viewWithText("玫瑰（10金币）"));
            // The second rose counts up on the same frame's gift rather than starting a new
            // banner.
            assertTrue(host.runUntil(() -> frame.getGift() != null && frame.getGift().getGiftCuont() == 2, 10000));
            // Releasing the clock lets the banner animate the new count.
            host.clockHeld = false;
            assertTrue(host.runUntil(() -> "2".equals(number.getText().toString()), 10000));
            // The same banner object must still be the frame's child, which shows the combo reused
            // it.
            assertEquals(banner, frame.getChildAt(0));
        } finally {
            leaveSeats("20001");
        }
    }

    @Test
    public void gift_aScrawlGiftIsDrawnAlongItsPathOverTheRoom() {
        HnRoomFragment room = host.enterRoom("20001");
        GraffitiDisplayView scrawl = room.getActivity().findViewById(R.id.mGraffitiView);
        // The scrawl view stays hidden until a scrawl gift arrives.
        assertEquals(View.GONE, scrawl.getVisibility());
        // Another user sends a scrawl gift to two seats; the backend pushes it with the path's url.
        String gift = "{\"type\":\"send_gift\",\"data\":{\"room_id\":\"20001\",\"gift_id\":\"1\",\"gift_name\":\"玫瑰\","
                + "\"gift_logo\":\"http://127.0.0.1:18090/cdn/avatar.png\",\"gift_coin\":\"10\",\"gift_number\":\"1\",\"gift_group_log_id\":\"scrawl1\","
                + "\"special_gift_json_url\":\"http://127.0.0.1:18090/cdn/scrawl_rose.json\","
                + "\"fuser\":{\"user_id\":\"10002\",\"user_nickname\":\"阿木\"},"
                + "\"user_list\":[{\"user_id\":\"10003\",\"user_nickname\":\"小雨\",\"room_seat_number\":\"2\"},"
                + "{\"user_id\":\"10004\",\"user_nickname\":\"大山\",\"room_seat_number\":\"3\"}]}}";
        // deliverFromServer returns how many clients received the push; 1 means this client is in
        // room 20001's group.
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer("20001", null, "10002", gift.getBytes(StandardCharsets.UTF_8)));
        // The view shows once the path JSON has been fetched from the url in the push.
        assertTrue(host.runUntil(() -> scrawl.getVisibility() == View.VISIBLE, 10000));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void input_fastPhraseEmojiAndAtUser_eachSendsItsLine_aLotsDrawIsPushedToTheRoom() throws Exception {
        // The fast phrases come with the room's data, so the phrase must be in the store before
        // the room is entered.
        JsonObject roomData = room("20001");
        JsonArray fast = JsonParser.parseString("[{\"fast_chat_id\":\"1\",\"fast_chat_content\":\"欢迎新朋友\"}]").getAsJsonArray();
        roomData.add("fast_chat", fast);
        leaveSeats("20001");
        try {
            HnRoomFragment room = host.enterRoom("20001");
            RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
            HnInputTextDialog input = openInput(room);
            // Tapping a fast phrase row sends it straight away, with no send button.
            host.click((View) host.viewWithText("欢迎新朋友").getParent());
            assertTrue(host.runUntil(() -> hasLine(chat, c -> c.equals("欢迎新朋友")), 10000));

            // A fresh openInput for each step also waits out the one-second tap guard.
            input = openInput(room);
            HnInputTextDialog emojiInput = input;
            // The emotion grid is found by its adapter type, because it is built inside the
            // dialog.
            assertTrue(host.runUntil(() -> grid(emojiInput.getView(), EmotionGridViewAdapter.class) != null, 5000));
            AdapterView<?> emoji = grid(input.getView(), EmotionGridViewAdapter.class);
            // Item 0 inserts an emoji code into the text field; such codes start with "[".
            emoji.performItemClick(null, 0, 0);
            String typed = ((EditText) input.getView().findViewById(R.id.mEtContent)).getText().toString();
            assertTrue(typed, typed.startsWith("["));
            host.click(input.getView().findViewById(R.id.mTvSend));
            // The chat line must carry exactly the typed code.
            assertTrue(host.runUntil(() -> hasLine(chat, typed::equals), 10000));

            HnInputTextDialog lotsInput = openInput(room);
            // The lots tab of the emotion panel (its page fills when shown).
            RecyclerView tabs = lotsInput.getView().findViewById(R.id.mRecyclerTab);
            // Adapter position 1 of the tab strip is the lots tab.
            assertTrue(host.runUntil(() -> tabs.findViewHolderForAdapterPosition(1) != null, 5000));
            host.click(tabs.findViewHolderForAdapterPosition(1).itemView);
            assertTrue(host.runUntil(() -> grid(lotsInput.getView(), LotsGridViewAdapter.class) != null, 5000));
            grid(lotsInput.getView(), LotsGridViewAdapter.class).performItemClick(null, 0, 0);
            // The dice result is random, so any face from 1 to 6 is accepted.
            assertTrue(host.runUntil(() -> hasLine(chat, c -> c.matches("room_chat_expression_game_dice#[1-6]")), 10000));

            postAs("10002", "/live/room/enterSeat", "room_id", "20001", "seat_number", "2");
            // The seat list lives in the room's first child fragment.
            RecyclerView seats = room.getChildFragmentManager().getFragments().get(0).getView().findViewById(com.hn.library.R.id.mRecycler);
            assertTrue(host.runUntil(() -> seats.findViewHolderForAdapterPosition(1) != null
                    && "阿木".contentEquals(((TextView) seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mTvMicName)).getText()), 10000));
            host.click(seats.findViewHolderForAdapterPosition(1).itemView);
            assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
            // "@TA" opens the room input with the user's name already put in.
            host.chooseItem((AlertDialog) AppHost.topDialog(), "@TA");
            HnInputTextDialog at = (HnInputTextDialog) ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("roomInput");
            ((EditText) at.getView().findViewById(R.id.mEtContent)).setText("唱一首吧");
            host.click(at.getView().findViewById(R.id.mTvSend));
            // The sent line starts with "@", then the nickname and a space.
            assertTrue(host.runUntil(() -> hasLine(chat, "@阿木 唱一首吧"::equals), 10000));
        } finally {
            // Runs even on failure, so other tests get room 20001 without fast phrases.
            roomData.remove("fast_chat");
            leaveSeats("20001");
        }
    }

    @Test
    public void allRoom_withoutAPhoneGoesToBindOne_tooFewCoinsGivesTheAppsMessage() {
        JsonObject user = backend.userById("10001");
        // Kept so the finally block can restore it.
        String phone = user.get("user_phone").getAsString();
        user.addProperty("user_phone", "");
        try {
            HnInputTextDialog input = openInput(host.enterRoom("20001"));
            // With follow off, the next started activity is recorded instead of shown, so its
            // class name can be read.
            host.follow = false;
            host.click(input.getView().findViewById(R.id.ivAllRoom));
            assertEquals(HnBindPhoneHintActivity.class.getName(), AppHost.nextStarted());
        } finally {
            host.follow = true;
            user.addProperty("user_phone", phone);
        }
        // 50 coins is below the 100 that one all-room message cost above.
        user.addProperty("user_coin", "50");
        HnInputTextDialog input = openInput(host.enterRoom("20001"));
        host.click(input.getView().findViewById(R.id.ivAllRoom));
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null && AppHost.topDialog().findViewById(R.id.etAllRoomContent) != null, 5000));
        ((EditText) AppHost.topDialog().findViewById(R.id.etAllRoomContent)).setText("有人吗");
        host.click(AppHost.topDialog().findViewById(R.id.tvAllRoomSend));
        assertTrue(host.runUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused send must leave the balance untouched.
        assertEquals(50, user.get("user_coin").getAsLong());
    }

    // ---- helpers ----

    /** On the first seat the room shows its music button; its tap opens the music dialog. */
    static HnMusicHomeDialog openRoomMusic(AppHost host, HnRoomFragment room) {
        // The seat tap needs these permissions to go ahead.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView seats = room.getChildFragmentManager().getFragments().get(0).getView().findViewById(com.hn.library.R.id.mRecycler);
        // The seat's view holder exists only after the list is laid out.
        host.runUntil(() -> seats.findViewHolderForAdapterPosition(0) != null, 5000);
        // Tapping the first empty seat takes it, which is store seat number 1.
        host.click(seats.findViewHolderForAdapterPosition(0).itemView);
        View button = room.getView().findViewById(R.id.mIvShareMusic);
        // The music button shows only to a user on a seat.
        assertTrue(host.runUntil(button::isShown, 10000));
        // Lets 1100 ms pass, because taps less than a second after the last one are ignored.
        host.runUntil(() -> false, 1100);
        host.click(button);
        // The dialog is a child fragment of the room, so it is searched there rather than in the
        // activity.
        HnMusicHomeDialog music = (HnMusicHomeDialog) room.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HnMusicHomeDialog).findFirst().orElse(null);
        assertNotNull(music);
        assertTrue(host.runUntil(() -> music.getDialog() != null && music.getDialog().isShowing(), 5000));
        return music;
    }

    /**
     * Convenience form that uses this test's host.
     */
    private HnMusicHomeDialog openRoomMusic(HnRoomFragment room) {
        return openRoomMusic(host, room);
    }

    /** Gives a room of the store its empty seats back (tests share it). */
    static void leaveSeats(String roomId) {
        // Dropping the whole "seats" key removes every seated user at once.
        room(roomId).remove("seats");
    }

    private HnInputTextDialog openInput(HnRoomFragment room) {
        // Waits out the one-second tap guard before tapping the chat button.
        host.runUntil(() -> false, 1100);
        host.click(room.getView().findViewById(R.id.mIvPublicChat));
        // The input dialog is added to the activity under the tag "roomInput".
        HnInputTextDialog input = (HnInputTextDialog) ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("roomInput");
        assertNotNull(input);
        assertTrue(host.runUntil(() -> input.getView() != null, 5000));
        return input;
    }

    /**
     * Reads the controller's private player through reflection. It returns null when no player has
     * been created, so callers waiting for PLAYING keep waiting.
     */
    static ZegoMediaPlayerState playerState() {
        try {
            java.lang.reflect.Field f = HnMusicPlayerController.class.getDeclaredField("mMusicPlayer");
            f.setAccessible(true);
            ZegoMediaPlayer player = (ZegoMediaPlayer) f.get(HnMusicPlayerController.INSTANCE);
            return player == null ? null : player.getCurrentState();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null unless the bar is on screen and the broadcast fragment's root view is a
     * TextView, so a wait keeps polling until the text is actually visible.
     */
    private static String broadcastBar(HnRoomFragment room) {
        View bar = room.getView().findViewById(R.id.flBroadCast);
        Fragment f = room.getChildFragmentManager().findFragmentByTag("broadCastFragment");
        return bar.isShown() && f != null && f.getView() instanceof TextView ? ((TextView) f.getView()).getText().toString() : null;
    }

    /**
     * Lines with null content, such as non-text items, are skipped before the predicate runs.
     */
    private static boolean hasLine(RecyclerView chat, Predicate<String> content) {
        for (HnRoomPublicChatBean bean : ((HnRoomPublicChatAdapter) chat.getAdapter()).getData()) {
            if (bean.getContent() != null && content.test(bean.getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first AdapterView whose adapter is of the given type, or
     * null.
     */
    private static AdapterView<?> grid(View v, Class<?> adapterType) {
        if (v instanceof AdapterView && adapterType.isInstance(((AdapterView<?>) v).getAdapter())) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> g = grid(((ViewGroup) v).getChildAt(i), adapterType);
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
