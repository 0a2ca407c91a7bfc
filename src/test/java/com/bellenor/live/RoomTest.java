package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.fragment.micseat.HnNormalMicSeatFragment;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;
import com.hn.library.config.NetConstant;
import com.hn.library.utils.HnPrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The voice room, entered from the main screen the way every "enter room" caller does (HnRoomEnterActivity.luncher). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RoomTest {
    private final AppHost host = new AppHost();

    @Test
    public void enterRoom_showsTheSeatsAndJoinsTheRoomsImGroup() {
        HnRoomFragment room = enter("20001");
        Fragment seats = room.getChildFragmentManager().getFragments().get(0);
        assertTrue(seats instanceof HnNormalMicSeatFragment);
        RecyclerView seatList = seats.getView().findViewById(R.id.mRecyclerMic);
        assertEquals(8, seatList.getAdapter().getItemCount());
        // The room's IM group holds this client: a server push reaches it and the room reacts.
        int reached = V2TIMManager.getInstance().deliverFromServer("20001", null, "10002",
                "{\"type\":\"privateMsg\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, reached);
        host.step();
        assertTrue(room.getView().findViewById(R.id.mIvPrivateMsg).isSelected());
    }

    @Test
    public void passwordRoom_asksForThePasswordAndRefusesAWrongOne() {
        HnMainActivity main = toMainScreen();
        HnRoomEnterActivity.luncher(main, "20002", true, "10002", null);
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
        typePassword("0000");
        assertTrue(host.runUntil(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(host.isShowing(HnRoomActivity.class));
        assertTrue(host.runUntil(() -> AppHost.topDialog() instanceof AlertDialog, 10000));
        typePassword("1234");
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
    }

    @Test
    public void publicChat_sentLineAndAnotherUsersPushedLineAppear() throws Exception {
        HnRoomFragment room = enter("20001");
        host.click(room.getView().findViewById(R.id.mIvPublicChat));
        HnInputTextDialog input = (HnInputTextDialog) ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("roomInput");
        assertNotNull(input);
        ((EditText) input.getView().findViewById(R.id.mEtContent)).setText("大家好");
        host.click(input.getView().findViewById(R.id.mTvSend));
        RecyclerView chat = room.getView().findViewById(R.id.mRecyclerMsg);
        assertTrue(host.runUntil(() -> hasLine(chat, "大家好"), 10000));
        // Another user in the room says something: the server pushes the line through IM.
        sendChatAs("10002", "20001", "晚上好");
        assertTrue(host.runUntil(() -> hasLine(chat, "晚上好"), 10000));
    }

    /** The main screen from a saved session; a signed-in phone also kept the IM sign of the sign-in. */
    private HnMainActivity toMainScreen() {
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        return host.toMainScreen("10001");
    }

    private HnRoomFragment enter(String roomId) {
        HnMainActivity main = toMainScreen();
        HnRoomEnterActivity.luncher(main, roomId, false, "", null);
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class), 10000));
        HnRoomActivity activity = (HnRoomActivity) host.current();
        host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("room") != null
                && activity.getSupportFragmentManager().findFragmentByTag("room").getView() != null, 5000);
        return (HnRoomFragment) activity.getSupportFragmentManager().findFragmentByTag("room");
    }

    private void typePassword(String password) {
        Dialog dialog = AppHost.topDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(password);
        host.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static boolean hasLine(RecyclerView chat, String content) {
        HnRoomPublicChatAdapter adapter = (HnRoomPublicChatAdapter) chat.getAdapter();
        for (HnRoomPublicChatBean bean : adapter.getData()) {
            if (content.equals(bean.getContent())) {
                return true;
            }
        }
        return false;
    }

    /** What another user's phone would send: the room's chat request with that user's token. */
    private static void sendChatAs(String uid, String roomId, String content) throws Exception {
        Request request = new Request.Builder().url(NetConstant.setHttpUrl("/live/room/sendChat"))
                .header("Authorization", "seed-token-" + uid)
                .post(new FormBody.Builder().add("room_id", roomId).add("content", content).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"c\":0"));
        }
    }
}
