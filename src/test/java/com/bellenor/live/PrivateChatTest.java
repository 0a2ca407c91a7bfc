/*
 * Covers the private-chat flow of user 10001 against the store: the conversation list on the
 * messages tab, and then one conversation with user 10002, whose history, sends, refusals, pushed
 * messages, panels, uploads and expressions are checked. messagesTab and openConversation open the
 * screens, incoming and push deliver messages as the IM service would, and row, text, last and
 * popupText read the UI back. messages and unread filter the store's chat_messages so that
 * assertions compare the UI with the server's data. Tests that change shared store arrays undo
 * their change in finally blocks.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.calnotix.chatui.ui.HnLookImageActivity;
import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.google.gson.Gson;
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
import java.util.List;

import standin.backend.StandInServer;

/** Private chat from the messages tab: the conversation list, then one conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class PrivateChatTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void messagesTab_listsConversationsAndTheLongPressMenuMarksReadAndDeletes() throws Exception {
        // The messages tab is opened with 10001's saved session and signature.
        host.click(messagesTab().findViewById(R.id.mTabMsg));
        // Waits for both the partner's row and the strangers' group row, since the list fills
        // asynchronously.
        assertTrue(host.runUntil(() -> row("小满") != null && row("陌生人消息") != null, 10000));
        assertEquals("谢谢~", text(row("小满"), R.id.mTvMsg));
        // mTvNum holds the unread count, 1 for each row in the seed data.
        assertEquals("1", text(row("小满"), R.id.mTvNum));
        assertEquals("你好，交个朋友", text(row("陌生人消息"), R.id.mTvMsg));
        assertEquals("1", text(row("陌生人消息"), R.id.mTvNum));

        // The long-press menu opens in a popup window outside the activity's views, hence
        // popupText.
        row("小满").findViewById(R.id.mLlClick).performLongClick();
        host.click(popupText("标记已读"));
        assertTrue(host.runUntil(() -> !row("小满").findViewById(R.id.mTvNum).isShown(), 5000));
        // Marking a conversation read has to change the store too, leaving no unread message from
        // 10032.
        assertEquals(0, unread("10032"));

        row("小满").findViewById(R.id.mLlClick).performLongClick();
        host.click(popupText("删除消息"));
        assertTrue(host.runUntil(() -> row("小满") == null, 5000));
        // Deleting a conversation only hides it: the messages stay in the store with 10001 added
        // to their hidden list.
        assertTrue(messages("10032").toString().contains("\"hidden\":[\"10001\"]"));
    }

    @Test
    public void conversation_showsHistory_sendsATextThroughImAndShowsTheReply() {
        openConversation();
        RecyclerView log = host.current().findViewById(R.id.mRecyclerChat);
        // Baseline item count, used to tell whether a send added an item.
        int shown = log.getAdapter().getItemCount();

        EditText input = host.current().findViewById(R.id.mEtChatInput);
        // Input that is only whitespace is not sent, and the list keeps its size.
        input.setText("  ");
        host.click(host.current().findViewById(R.id.mTvChatSend));
        assertEquals(shown, log.getAdapter().getItemCount());

        input.setText("收到，九点见");
        host.click(host.current().findViewById(R.id.mTvChatSend));
        // The text has to reach the store, and exactly one item is added locally.
        assertTrue(host.runUntil(() -> messages("10002").toString().contains("收到，九点见"), 5000));
        assertEquals(shown + 1, log.getAdapter().getItemCount());

        // The partner answers; the service pushes it to this client.
        push(incoming("word", "好的"));
        // An incoming push has to show up in the open conversation.
        assertTrue(host.runUntil(() -> host.viewWithText("好的") != null, 5000));

        // Closing the chat returns to the main screen. Switching to the Mine tab and back to the
        // messages tab refreshes the list, so the partner's row shows the last sent text.
        host.current().finish();
        host.click(host.current().findViewById(R.id.mTabMine));
        host.click(host.current().findViewById(R.id.mTabMsg));
        assertTrue(host.runUntil(() -> row("阿木") != null && "收到，九点见".equals(text(row("阿木"), R.id.mTvMsg)), 5000));
    }

    @Test
    public void aRefusedMessageShowsItsFailedStateAndResendsFromTheFailedIcon() {
        openConversation();
        // Blacklisting is added only after the conversation opens, so opening is unaffected. Here
        // 10002 blocks 10001, and every send from 10001 is then refused.
        JsonObject black = new JsonObject();
        black.addProperty("user_id", "10002");
        black.addProperty("black_user_id", "10001");
        backend.store().getAsJsonArray("chat_blacklist").add(black);

        ((EditText) host.current().findViewById(R.id.mEtChatInput)).setText("在吗");
        host.click(host.current().findViewById(R.id.mTvChatSend));
        RecyclerView log = host.current().findViewById(R.id.mRecyclerChat);
        // last(log) is the newest laid-out item. Its failed icon shows while the server's refusal
        // appears as a toast, and the message never reaches the store.
        assertTrue(host.runUntil(() -> last(log).findViewById(R.id.iv_failed).isShown(), 5000));
        assertEquals("对方已将你拉黑，消息发送失败", ShadowToast.getTextOfLatestToast());
        assertFalse(messages("10002").toString().contains("在吗"));

        // Once the block is lifted, tapping the failed icon sends the same message again and
        // clears the failed state.
        backend.store().getAsJsonArray("chat_blacklist").remove(black);
        host.click(last(log).findViewById(R.id.iv_failed));
        assertTrue(host.runUntil(() -> messages("10002").toString().contains("在吗"), 5000));
        assertFalse(last(log).findViewById(R.id.iv_failed).isShown());
    }

    @Test
    public void pushedGiftAndRedPacketShow_andTheRedPacketButtonOpensTheSender() {
        openConversation();
        IMMessageImpl gift = incoming("gift", "赠送礼物玫瑰");
        // A gift of 3 roses. The chat shows it as "送你3个玫瑰", built from the count and the gift
        // name.
        gift.setGift(new IMMessageImpl.GiftBean("1", "", "玫瑰", "3", "30", "30"));
        push(gift);
        IMMessageImpl packet = incoming("redpacket", "[红包]");
        packet.setRepacket_content("恭喜发财");
        packet.setRepacket_coin("100");
        // openCan marks the red packet as still openable. The red packet's content text is what
        // the test expects to find on screen.
        packet.setRepacket_state("openCan");
        push(packet);
        assertTrue(host.runUntil(() -> host.viewWithText("送你3个玫瑰") != null && host.viewWithText("恭喜发财") != null, 5000));

        // With follow off, the red-packet button's target is only recorded, and the test reads it
        // through nextStarted.
        host.follow = false;
        host.click(host.current().findViewById(R.id.mTvChatRedpacket));
        assertEquals(LyRedpackSendPriActivity.class.getName(), AppHost.nextStarted());
    }

    @Test
    public void aPictureMessageOpensTheFullScreenViewer() {
        openConversation();
        IMMessageImpl picture = incoming("image", "发送一张图片");
        picture.setFile(new IMMessageImpl.FileBean());
        // The picture URL points at the server's CDN path.
        picture.getFile().setFileUrl("http://127.0.0.1:18090/cdn/avatar.png");
        push(picture);
        RecyclerView log = host.current().findViewById(R.id.mRecyclerChat);
        assertTrue(host.runUntil(() -> last(log).findViewById(R.id.iv_msg_content) != null, 5000));
        host.click(last(log).findViewById(R.id.iv_msg_content));
        assertTrue(host.runUntil(() -> host.isShowing(HnLookImageActivity.class), 5000));
        // The full-screen viewer receives the picture's URL as its "url" extra.
        assertEquals("http://127.0.0.1:18090/cdn/avatar.png", host.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void theInputOpensTheEmotionVoiceAndMoreFunctionsPanels() {
        openConversation();
        host.click(host.current().findViewById(R.id.mTvChatEmotion));
        assertTrue(host.runUntil(() -> panelPages() == 2, 5000)); // built-in emoji + the server's one category
        host.click(host.current().findViewById(R.id.mTvChatMore));
        // The more-functions panel offers the photo and video entries.
        assertTrue(host.runUntil(() -> host.viewWithText("相片") != null && host.viewWithText("视频") != null, 5000));
        host.click(host.current().findViewById(R.id.mTvChatVoice));
        // The voice toggle replaces the text input with the hold-to-talk button mTvRecord.
        assertTrue(host.runUntil(() -> host.current().findViewById(R.id.mTvRecord) != null
                && host.current().findViewById(R.id.mTvRecord).isShown(), 5000));
    }

    @Test
    public void aPictureIsUploadedThroughCosAndSentAsItsUrl() throws Exception {
        openConversation();
        // A small file in the app's cache directory stands for the chosen picture. onSendImgMsg is
        // called directly, without any picker.
        java.io.File picture = new java.io.File(AppHost.app().getCacheDir(), "chat-picture.png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ((HnPrivateChatActivity) host.current()).onSendImgMsg(picture.getAbsolutePath(), false);
        assertTrue(host.runUntil(() -> messages("10002").toString().contains("\"user_chat_type\":\"image\""), 10000));
        // The image message is the last of the conversation's messages in the store. Its file URL
        // sits inside user_chat_extra, which is a JSON string and has to be parsed a second time.
        JsonObject sent = messages("10002").get(messages("10002").size() - 1).getAsJsonObject();
        String url = com.google.gson.JsonParser.parseString(sent.get("user_chat_extra").getAsString())
                .getAsJsonObject().getAsJsonObject("file").get("fileUrl").getAsString();
        // The uploaded picture must be served from the CDN's image path before the message carries
        // its URL.
        assertTrue(url, url.startsWith("http://127.0.0.1:18090/cdn/image/"));
    }

    @Test
    public void holdToTalkShorterThanPointEightSecondsIsNotSent() {
        openConversation();
        // The recording permission is granted first, so that the touch starts a recording and is
        // not turned into a permission request.
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        RecyclerView log = host.current().findViewById(R.id.mRecyclerChat);
        int shown = log.getAdapter().getItemCount();
        host.click(host.current().findViewById(R.id.mTvChatVoice));
        assertTrue(host.runUntil(() -> host.current().findViewById(R.id.mTvRecord) != null, 5000));
        View record = host.current().findViewById(R.id.mTvRecord);
        // Down at event time 0 and up at 100 ms gives a press of 0.1 s, below the 0.8 s minimum,
        // so the app shows 说话时间太短 and nothing is added to the chat.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(host.runUntil(() -> "说话时间太短".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(shown, log.getAdapter().getItemCount());
    }

    @Test
    public void thePartyHomeOpensPublicChatAndTheGiftTopListWithItsRules() {
        HnMainActivity main = host.toMainScreen("10001");
        // The party home's public-chat entry is awaited on the main screen without opening any
        // tab.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.publicChat) != null && main.findViewById(R.id.publicChat).isShown(), 10000));
        host.click(main.findViewById(R.id.publicChat));
        assertTrue(host.runUntil(() -> host.isShowing(HnChatPublicAndRichActivity.class), 5000));
        host.click(host.current().findViewById(R.id.mHpTvTabRich));
        // The gift top list shows an entry built from the store's gift log.
        assertTrue(host.runUntil(() -> host.viewWithText("阿木对小鹿送，壕刷 城堡 x1") != null, 5000));
        host.click(host.current().findViewById(R.id.mHpTvRichRule));
        // The rules button shows the list's threshold text.
        assertTrue(host.runUntil(() -> host.viewWithText("单次送出价值5200金币以上的礼物即可上榜") != null, 5000));
    }

    @Test
    public void aServerExpressionIsSentFromTheEmotionPanel() {
        openConversation();
        host.click(host.current().findViewById(R.id.mTvChatEmotion));
        assertTrue(host.runUntil(() -> panelPages() == 2, 5000));
        ((androidx.viewpager.widget.ViewPager) host.current().findViewById(R.id.mFlChatPanel).findViewById(R.id.mViewPager)).setCurrentItem(1);
        assertTrue(host.runUntil(() -> host.viewWithText("摇尾巴") != null, 5000));
        View item = host.viewWithText("摇尾巴");
        // Climbs from the label to the item's root view, the direct child of the RecyclerView, so
        // the click reaches the item's own listener.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        host.click(item);
        assertTrue(host.runUntil(() -> messages("10002").toString().contains("\"user_chat_type\":\"expression\""), 5000));
    }

    @Test
    public void aStoredGiftNoticeWithoutItsSenderShowsInTheConversation() {
        // The server kept a public-chat gift notice from 阿木 without the sender's profile.
        JsonObject notice = new JsonObject();
        // The stored gift notice has the partner as sender and 10001 as receiver, so it falls into
        // this conversation's history. Its gift data is only in user_chat_extra, with no sender
        // profile.
        notice.addProperty("user_chat_id", "990");
        notice.addProperty("user_chat_user_id", "10002");
        notice.addProperty("user_chat_receive_user_id", "10001");
        notice.addProperty("user_chat_type", "public_chat_gift");
        notice.addProperty("user_chat_extra", "{\"msgType\":\"public_chat_gift\",\"gift\":{\"send_user_nickname\":\"阿木\","
                + "\"get_user_nickname\":\"小满\",\"giftName\":\"玫瑰\",\"giftNum\":\"1\"}}");
        notice.addProperty("user_chat_create_time", "1765700500");
        notice.addProperty("user_chat_forbid_flg", "N");
        notice.addProperty("read", "Y");
        notice.add("hidden", new JsonArray());
        backend.store().getAsJsonArray("chat_messages").add(notice);
        try {
            openConversation();
            // The notice renders with the names, the gift and the count joined in one line.
            assertTrue(host.runUntil(() -> host.viewWithText("阿木  送给  小满  玫瑰 x1") != null, 5000));
            // The conversation is still the showing screen after rendering the notice.
            assertTrue(host.isShowing(HnPrivateChatActivity.class));
        } finally {
            // Removes the notice again so the shared chat_messages array is left as it was.
            backend.store().getAsJsonArray("chat_messages").remove(notice);
        }
    }

    private int panelPages() {
        // Returns 0 while the pager is missing or has no adapter yet, so runUntil keeps polling
        // until the panel is built.
        View pager = host.current().findViewById(R.id.mFlChatPanel).findViewById(R.id.mViewPager);
        return pager instanceof androidx.viewpager.widget.ViewPager && ((androidx.viewpager.widget.ViewPager) pager).getAdapter() != null
                ? ((androidx.viewpager.widget.ViewPager) pager).getAdapter().getCount() : 0;
    }

    private void openConversation() {
        host.click(messagesTab().findViewById(R.id.mTabMsg));
        assertTrue(host.runUntil(() -> row("阿木") != null, 10000));
        host.click(row("阿木").findViewById(R.id.mLlClick));
        // The history is the store's: every line between the two users.
        assertTrue(host.runUntil(() -> host.isShowing(HnPrivateChatActivity.class) && ((RecyclerView) host.current()
                .findViewById(R.id.mRecyclerChat)).getAdapter().getItemCount() == messages("10002").size(), 10000));
    }

    /** A message from 阿木 to 10001 as its app builds it. */
    private static IMMessageImpl incoming(String type, String content) {
        // Built as a p2p text message addressed to 10001, then given the requested type and 10002
        // as its sender.
        IMMessageImpl m = MessageBuilder.createTextMessage("10001", "p2p", content);
        m.setMsgType(type);
        m.setFromUser(new IMMessageImpl.UserBean("", "10002", "阿木"));
        return m;
    }

    /** The IM service delivers it to this client. */
    private static void push(IMMessageImpl m) {
        // The message is wrapped in MessageInfo and serialised with Gson to UTF-8 JSON, as it
        // would arrive from the IM service.
        byte[] data = new Gson().toJson(new MessageInfo(m)).getBytes(StandardCharsets.UTF_8);
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer(null, "10001", "10002", data));
    }

    private static View last(RecyclerView log) {
        // The last laid-out child, which is the newest message as long as the list is scrolled to
        // its end.
        return log.getChildAt(log.getChildCount() - 1);
    }

    /** The main screen of 10001's saved session, which also keeps the IM signature of its login. */
    private HnMainActivity messagesTab() {
        // The signature is written before the main screen is reached, so the main screen starts
        // with the IM signature matching 10001's login.
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        return host.toMainScreen("10001");
    }

    /** The conversation row showing this name, or null. */
    private View row(String name) {
        // Returns null unless the main screen is in front. It also returns null when the row is
        // not laid out, because only attached children are searched.
        if (!host.isShowing(HnMainActivity.class)) {
            return null;
        }
        RecyclerView list = host.current().findViewById(R.id.msgpageRecycler);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.mTvName))) {
                return row;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        TextView t = row.findViewById(id);
        // Returns null when the row has no view with this id.
        return t == null ? null : t.getText().toString();
    }

    private JsonArray messages(String peer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : backend.store().getAsJsonArray("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            // Keeps every stored message where the peer is either sender or receiver, whoever the
            // other side is.
            if (peer.equals(m.get("user_chat_user_id").getAsString()) || peer.equals(m.get("user_chat_receive_user_id").getAsString())) {
                out.add(m);
            }
        }
        return out;
    }

    private int unread(String from) {
        int n = 0;
        for (JsonElement e : messages(from)) {
            JsonObject m = e.getAsJsonObject();
            // Counts only messages sent by this user that are still marked read = "N".
            if (from.equals(m.get("user_chat_user_id").getAsString()) && "N".equals(m.get("read").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** A text in a popup window (the long-press menu), found among the window manager's views. */
    @SuppressWarnings("unchecked")
    private static View popupText(String text) throws Exception {
        // Popups are separate window roots, so the roots are read from WindowManagerGlobal's
        // mViews field through reflection.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        // Searches from the newest root backwards, so the most recently opened popup wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        // A missing entry fails at once rather than later on a null click.
        throw new AssertionError("no popup shows " + text);
    }

    private static View find(View v, String text) {
        // Depth-first search. contentEquals compares against the CharSequence itself, so styled
        // text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
