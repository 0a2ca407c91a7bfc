/*
 * Each test prepares the backend store (notices, guild members, relation logs, messages, coins),
 * opens the messages page or a conversation with user 10002 through AppHost, and checks both the
 * screen and what the app's requests changed in the store. Most tests put their store changes back
 * in finally, so later tests start from the same data. Incoming IM messages are built from
 * IMMessageImpl as JSON and delivered through V2TIMManager.deliverFromServer. With follow off, an
 * activity the app starts stays queued, so a test can read its class and extras without leaving
 * the screen.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.chat.activity.HnSystemMsgActivity;
import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.bellenor.live.ui.skill.activity.HnSkillOrderLogActivity;
import com.bellenor.live.ui.web.HnWebFirstActivity;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.MessageBuilder;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.utils.HnPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** The messages page's system notices and messages, the chat's message kinds with actions, the room's private messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class ChatActionsTest {
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void systemNotices_listTheUsersNoticesAndAGuildInviteIsAccepted() {
        // Notice 2 is the guild invite. It starts from status C whatever an earlier test left.
        JsonObject invite = invite("2");
        invite.addProperty("status", "C");
        // A deep copy, so finally can put back exactly the members guild 2001 had.
        JsonArray before = guild("2001").getAsJsonArray("members").deepCopy();
        // Takes 10001 out of its guild first. The next test shows the server refuses an invite
        // while the user is in one.
        leaveGuild("2001");
        try {
            openSystemPage(R.id.msgpageSystemNotice);
            assertTrue(host.runUntil(() -> row("公会邀请") != null && row("充值成功") != null, 10000));
            // The right button accepts.
            host.click(row("公会邀请").findViewById(R.id.mTvRight));
            assertTrue(host.runUntil(() -> "已同意".equals(text(row("公会邀请"), R.id.mTvState)), 5000));
            assertEquals("您已接受该公会邀请", ShadowToast.getTextOfLatestToast());
            assertEquals("Y", invite.get("status").getAsString());
            // Accepting moves 10001 into guild 2002, the invite's guild.
            assertTrue(guild("2002").getAsJsonArray("members").toString().contains("\"user_id\":\"10001\""));
        } finally {
            // Undoes the accept: removes 10001 from 2002, from the end so indices stay valid. Then
            // it restores 2001's list, the user's organisation id, and the invite's status.
            JsonArray members = guild("2002").getAsJsonArray("members");
            for (int i = members.size() - 1; i >= 0; i--) {
                if ("10001".equals(members.get(i).getAsJsonObject().get("user_id").getAsString())) members.remove(i);
            }
            guild("2001").add("members", before);
            backend.userById("10001").addProperty("user_organization_id", "2001");
            invite.addProperty("status", "C");
        }
    }

    @Test
    public void aGuildInviteIsRefused_orRefusedByTheServerWhileInAGuild() {
        JsonObject invite = invite("2");
        invite.addProperty("status", "C");
        openSystemPage(R.id.msgpageSystemNotice);
        assertTrue(host.runUntil(() -> row("公会邀请") != null, 10000));
        host.click(row("公会邀请").findViewById(R.id.mTvRight)); // 10001 is in 星河公会 already
        // The refusal leaves the invite unanswered, so status stays C.
        assertTrue(host.runUntil(() -> "您已加入公会".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("C", invite.get("status").getAsString());

        // The left button refuses and sets status N.
        host.click(row("公会邀请").findViewById(R.id.mTvLeft));
        assertTrue(host.runUntil(() -> "已拒绝".equals(text(row("公会邀请"), R.id.mTvState)), 5000));
        assertEquals("N", invite.get("status").getAsString());
        // Reset without a finally, so a failed assertion above leaves the status changed.
        invite.addProperty("status", "C");
    }

    @Test
    public void systemRowsOpenTheirScreens() {
        openSystemPage(R.id.msgpageSystemNotice);
        assertTrue(host.runUntil(() -> row("充值成功") != null, 10000));
        // With follow off, the recharge screen is only queued, and nextStarted can name it.
        host.follow = false;
        host.click(row("充值成功"));
        assertEquals(HnRechargeCoinActivity.class.getName(), AppHost.nextStarted());
        // Drops the queued intent so it cannot be launched or read later.
        org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity();

        // Closing the notice page makes current() fall back to the main screen, whose messages tab
        // is opened again.
        host.current().finish();
        // Follow is back on, so the system page can open from the main screen.
        host.follow = true;
        openSystemPageFromCurrent(R.id.msgpageSystemMessage);
        assertTrue(host.runUntil(() -> row("开播提醒") != null && row("活动通知") != null, 10000));
        host.follow = false;
        host.click(row("开播提醒"));
        assertEquals(HnRoomEnterActivity.class.getName(), AppHost.nextStarted());
        // getNextStartedActivity removes the room intent, so the next click's intent is at the
        // head of the queue.
        assertEquals("20001", org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("roomId"));
        host.click(row("活动通知"));
        assertEquals(HnWebFirstActivity.class.getName(), AppHost.nextStarted());
    }

    @Test
    public void systemMessagesComeTwentyAPage_theNextPageOnScrolling() {
        JsonArray all = backend.store().getAsJsonArray("system_messages");
        int before = all.size();
        // 23 extra general messages for 10001, ids 1001 to 1023, so loading must take more than
        // one page of 20.
        for (int i = 1; i <= 23; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("system_message_id", String.valueOf(1000 + i));
            m.addProperty("user_id", "10001");
            m.addProperty("type", "general");
            m.addProperty("title", "通知" + i);
            m.addProperty("content", "");
            m.addProperty("create_time", "1765800000");
            all.add(m);
        }
        try {
            openSystemPage(R.id.msgpageSystemMessage);
            RecyclerView list = host.current().findViewById(R.id.recyclerview);
            // The first page must show exactly 20 rows.
            assertTrue(host.runUntil(() -> list.getAdapter() != null && rows(list) == 20, 10000));
            // Scrolling to the twentieth row, the last loaded one, makes the list ask for the next
            // page.
            list.scrollToPosition(19);
            // 25 means both pages together, the 23 added plus the messages the store already held
            // for 10001.
            assertTrue(host.runUntil(() -> rows(list) == 25, 10000));
        } finally {
            while (all.size() > before) all.remove(all.size() - 1);
        }
    }

    @Test
    public void theRoomsPrivateMessageButtonOpensAConversationInsideTheRoom() {
        // The saved IM signature must be there before the app starts.
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        HnMainActivity main = host.toMainScreen("10001");
        HnRoomEnterActivity.luncher(main, "20001", false, "", null);
        assertTrue(host.runUntil(() -> host.isShowing(HnRoomActivity.class) && host.current().findViewById(R.id.mIvPrivateMsg) != null, 10000));
        host.click(host.current().findViewById(R.id.mIvPrivateMsg));
        // The room's message dialog lists conversations; the row of user 10002 has to appear.
        assertTrue(host.runUntil(() -> dialogRow("阿木") != null, 10000));
        host.click(dialogRow("阿木").findViewById(R.id.mLlClick));
        // The conversation opens as a dialog over the room, and its history must have loaded.
        assertTrue(host.runUntil(() -> AppHost.topDialog() != null && AppHost.topDialog().findViewById(R.id.mRecyclerChat) != null
                && ((RecyclerView) AppHost.topDialog().findViewById(R.id.mRecyclerChat)).getAdapter().getItemCount() > 0, 10000));

        android.app.Dialog chat = AppHost.topDialog();
        ((android.widget.EditText) chat.findViewById(R.id.mEtChatInput)).setText("房间里见");
        host.click(chat.findViewById(R.id.mTvChatSend));
        assertTrue(host.runUntil(() -> backend.store().getAsJsonArray("chat_messages").toString().contains("房间里见"), 5000));
        // Sending happens inside the room: the room activity is still the one on screen.
        assertTrue(host.isShowing(HnRoomActivity.class));
    }

    @Test
    public void theChatsRedPacketButtonSendsAPacketThatShowsInTheConversation_andPaysTheReceiver() {
        // The balances are kept as JsonElements, so finally puts back the exact values.
        com.google.gson.JsonElement myCoins = backend.userById("10001").get("user_coin"), theirCoins = backend.userById("10002").get("user_coin");
        // 10001 is marked certified for this test only; finally removes the flag.
        backend.userById("10001").addProperty("user_certification_flg", "Y");
        try {
            openConversation();
            Activity chat = host.current();
            host.click(chat.findViewById(R.id.mTvChatRedpacket));
            assertTrue(host.runUntil(() -> host.isShowing(LyRedpackSendPriActivity.class), 5000));
            Activity send = host.current();
            ((android.widget.EditText) send.findViewById(R.id.mEtCoin)).setText("200");
            ((android.widget.EditText) send.findViewById(R.id.mEtRemark)).setText("一起喝奶茶");
            host.click(send.findViewById(R.id.mTvSend));
            // After sending, the same chat activity must be back on screen and show the packet's
            // remark.
            assertTrue(host.runUntil(() -> host.current() == chat && host.viewWithText("一起喝奶茶") != null, 5000));
            assertTrue(backend.store().getAsJsonArray("chat_messages").toString().contains("一起喝奶茶"));
            assertTrue(host.viewWithText("已送出") != null);
            // The sender pays 204 for a 200 packet, while the receiver gets exactly 200.
            assertEquals(myCoins.getAsInt() - 204, backend.userById("10001").get("user_coin").getAsInt());
            assertEquals(theirCoins.getAsInt() + 200, backend.userById("10002").get("user_coin").getAsInt());
        } finally {
            backend.userById("10001").remove("user_certification_flg");
            backend.userById("10001").add("user_coin", myCoins);
            backend.userById("10002").add("user_coin", theirCoins);
        }
    }

    @Test
    public void messageKindsWithActions_roomInviteRelationCardsOrderRecordsNoticesAndTheMatchCard() {
        // Log 901 asks to build a relation, and 902 asks to split existing relation 2. Both wait
        // with status 0.
        JsonObject apply = relationLog("901", "build", "");
        JsonObject split = relationLog("902", "split", "2");
        try {
            openConversation();
            RecyclerView log = host.current().findViewById(R.id.mRecyclerChat);
            // From here on, screens the messages open are only queued, so the chat stays current
            // for the next pushes.
            host.follow = false;

            JsonObject invite = incoming("room_invite", "邀请你进入房间");
            invite.addProperty("room_id", "20001");
            invite.addProperty("room_name", "派对");
            push(invite);
            // The invite must be the newest row, with its accept button.
            assertTrue(host.runUntil(() -> last(log).findViewById(R.id.mIvAccept) != null, 5000));
            host.click(last(log).findViewById(R.id.mIvAccept));
            assertEquals(HnRoomEnterActivity.class.getName(), AppHost.nextStarted());
            assertEquals("20001", org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("roomId"));

            push(relation("intimacy_relation", "901"));
            assertTrue(host.runUntil(() -> host.viewWithText("我送出了闺蜜信物，想要和你结成闺蜜关系。") != null, 5000));
            host.click(last(log).findViewById(R.id.tvRelationSure));
            // Accepting the build card sets log 901 to status 1, and the store gains an intimacy
            // with id chat901.
            assertTrue(host.runUntil(() -> "1".equals(apply.get("status").getAsString()), 5000));
            assertTrue(backend.store().getAsJsonArray("intimacies").toString().contains("\"user_intimacy_id\":\"chat901\""));

            push(relation("split_intimacy_relation", "902"));
            assertTrue(host.runUntil(() -> host.viewWithText("阿木申请和你解除\n闺蜜关系") != null, 5000));
            // Refusing the split sets log 902 to status 2 and leaves relation 2 in place.
            host.click(last(log).findViewById(R.id.tvRelationRefruse));
            assertTrue(host.runUntil(() -> "2".equals(split.get("status").getAsString()), 5000));
            assertTrue(backend.store().getAsJsonArray("intimacies").toString().contains("\"user_intimacy_id\":\"2\""));

            // An order message carries its order as a nested object.
            JsonObject order = incoming("order", "");
            JsonObject o = new JsonObject();
            o.addProperty("order_id", "77");
            o.addProperty("skill_name", "王者荣耀");
            o.addProperty("order_status", "1");
            o.addProperty("order_create_time", "1765700000");
            order.add("order", o);
            push(order);
            assertTrue(host.runUntil(() -> host.viewWithText("王者荣耀") != null, 5000));
            host.click(last(log).findViewById(R.id.mLlOrderClick));
            // The order log screen is queued after the room intent was taken at the invite, so it
            // is at the head.
            assertEquals(HnSkillOrderLogActivity.class.getName(), AppHost.nextStarted());

            JsonObject call = incoming("voice_call", "");
            call.addProperty("textType", "voice_chat_answer_hang_up");
            // 75 seconds is shown as 01:15 below: one minute, 15 seconds.
            call.addProperty("user_chat_duration", "75");
            push(call);
            push(incoming("heartbeat_voice_call", "心动连线已结束"));
            push(incoming("notice", "对方撤回了一条消息"));
            push(incoming("quick_match", "匹配成功"));
            // The quick-match card, pushed last, must be the newest row and show its left image.
            assertTrue(host.runUntil(() -> host.viewWithText("心动连线已结束") != null
                    && host.viewWithText("对方撤回了一条消息") != null && last(log).findViewById(R.id.mIvLeft) != null, 5000));
            assertTrue(host.viewWithText("通话时长 01:15") != null);
        } finally {
            // Removes the intimacy that accepting created and both logs, whether or not the
            // assertions passed.
            JsonArray all = backend.store().getAsJsonArray("intimacies");
            for (int i = all.size() - 1; i >= 0; i--) {
                if ("chat901".equals(all.get(i).getAsJsonObject().get("user_intimacy_id").getAsString())) all.remove(i);
            }
            backend.store().getAsJsonArray("intimacy_logs").remove(apply);
            backend.store().getAsJsonArray("intimacy_logs").remove(split);
        }
    }

    @Test
    public void aRelationSplitAgreedEndsTheRelation_andAnAnsweredApplyIsRefusedByTheServer() {
        JsonObject split = relationLog("903", "split", "2");
        JsonObject apply = relationLog("904", "build", "");
        // Apply 904 is already answered, so tapping accept on its card must be refused.
        apply.addProperty("status", "1"); // answered on another phone
        JsonArray all = backend.store().getAsJsonArray("intimacies");
        JsonObject relation = null;
        // Keeps relation 2's object, so finally can put it back after the agreed split removes it.
        for (JsonElement e : all) {
            if ("2".equals(e.getAsJsonObject().get("user_intimacy_id").getAsString())) relation = e.getAsJsonObject();
        }
        try {
            openConversation();
            RecyclerView log = host.current().findViewById(R.id.mRecyclerChat);
            push(relation("split_intimacy_relation", "903"));
            assertTrue(host.runUntil(() -> last(log).findViewById(R.id.tvRelationSure) != null, 5000));
            host.click(last(log).findViewById(R.id.tvRelationSure));
            assertTrue(host.runUntil(() -> "1".equals(split.get("status").getAsString()), 5000));
            // Agreeing to the split removes relation 2 from the store.
            assertTrue(!all.toString().contains("\"user_intimacy_id\":\"2\""));

            push(relation("intimacy_relation", "904"));
            assertTrue(host.runUntil(() -> last(log).findViewById(R.id.tvRelationText) != null, 5000));
            host.click(last(log).findViewById(R.id.tvRelationSure));
            assertTrue(host.runUntil(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            // The relation is added back only when the split removed it; the same object is used.
            if (!all.contains(relation)) all.add(relation);
            backend.store().getAsJsonArray("intimacy_logs").remove(split);
            backend.store().getAsJsonArray("intimacy_logs").remove(apply);
        }
    }

    @Test
    public void aRelationCardWithoutAnOperateStatusOnTheRowOfAnAnswerableOneOffersNoAnswer() {
        openConversation();
        RecyclerView log = host.current().findViewById(R.id.mRecyclerChat);
        assertTrue(host.runUntil(() -> log.getAdapter().getItemCount() > 0, 5000)); // the history
        // The card of log 901 is answerable; its row holder is the one the later card must reuse.
        push(relation("intimacy_relation", "901"));
        assertTrue(host.runUntil(() -> last(log).findViewById(R.id.tvRelationSure) != null, 5000));
        RecyclerView.ViewHolder first = log.getChildViewHolder(last(log)); // 901's row, reused once it scrolls away
        // Ten text messages push the card's row off screen, so its holder is recycled.
        for (int i = 1; i <= 10; i++) {
            String text = "第" + i + "条";
            push(incoming("word", text));
            assertTrue(host.runUntil(() -> host.viewWithText(text) != null, 5000));
        }
        JsonObject card = relation("intimacy_relation", "905");
        // An empty operate_status: the card must show no answer buttons.
        card.getAsJsonObject("intimacy_relation").addProperty("operate_status", "");
        push(card);
        assertTrue(host.runUntil(() -> last(log).findViewById(R.id.tvRelationSure) != null, 5000));
        // The same holder now shows card 905, so its binding must hide the buttons that 901's card
        // left visible.
        assertSame(first, log.getChildViewHolder(last(log)));
        assertFalse(last(log).findViewById(R.id.tvRelationSure).isShown());
        assertFalse(last(log).findViewById(R.id.tvRelationRefruse).isShown());
    }

    @Test
    public void theChatsAlbumButtonOffersPhotoOrVideo_andAChosenPhotoIsSent() throws Exception {
        openConversation();
        Activity chat = host.current();
        host.click(chat.findViewById(R.id.mTvChatAlbum));
        assertTrue(host.runUntil(() -> host.viewWithText("相册视频") != null, 5000));
        host.click(AppHost.topDialog().findViewById(R.id.mTvPhoto));
        // Runs the looper for 300 ms, so the photo option's picker request is made.
        host.runUntil(() -> false, 300);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        java.io.File photo = new java.io.File(AppHost.app().getCacheDir(), "album-photo.png");
        // A real PNG in the app's cache, so the picked uri points at a readable image.
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/standin/backend/cdn/avatar.png"), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Hands the picker's answer back as a file uri, as the gallery would.
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        int before = backend.store().getAsJsonArray("chat_messages").size();
        RecyclerView log = chat.findViewById(R.id.mRecyclerChat);
        int shown = log.getAdapter().getItemCount();
        assertTrue("shown", host.runUntil(() -> log.getAdapter().getItemCount() > shown, 10000));
        // The message stored first after the pick must be an image.
        assertTrue(host.runUntil(() -> backend.store().getAsJsonArray("chat_messages").size() > before
                && backend.store().getAsJsonArray("chat_messages").get(before).toString().contains("\"user_chat_type\":\"image\""), 10000));
    }

    @Test
    public void aVideoChosenFromTheAlbumIsUploadedAndSentAsItsUrl() throws Exception {
        openConversation();
        Activity chat = host.current();
        host.click(chat.findViewById(R.id.mTvChatAlbum));
        assertTrue(host.runUntil(() -> host.viewWithText("相册视频") != null, 5000));
        host.click(AppHost.topDialog().findViewById(R.id.mTvVideo));
        host.runUntil(() -> false, 300);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        // The device reads the copied video's length; here Robolectric's retriever is told it (8 s) for the
        // copy's path, known once the copy starts reading the album's stream.
        android.net.Uri album = android.net.Uri.parse("content://com.android.providers.media.documents/document/video%3A7");
        org.robolectric.Shadows.shadowOf(AppHost.app().getContentResolver()).registerInputStream(album,
                new java.io.FilterInputStream(new java.io.ByteArrayInputStream(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'})) {
                    @Override
                    public int read(byte[] b, int off, int len) throws java.io.IOException {
                        // On every read, every copy in the Movies folder is given a duration of
                        // 8000 ms.
                        java.io.File[] copies = AppHost.app().getExternalFilesDir("Movies").listFiles();
                        for (java.io.File copy : copies) {
                            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy.getAbsolutePath(),
                                    android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
                        }
                        return super.read(b, off, len);
                    }
                });
        RecyclerView log = chat.findViewById(R.id.mRecyclerChat);
        int shown = log.getAdapter().getItemCount();
        int before = backend.store().getAsJsonArray("chat_messages").size();
        // The album's content uri is returned, so the app copies the stream registered above.
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(album));
        assertTrue("shown", host.runUntil(() -> log.getAdapter().getItemCount() > shown, 10000));
        assertTrue(host.runUntil(() -> backend.store().getAsJsonArray("chat_messages").size() > before, 10000));
        // The first message stored after the pick is the video.
        JsonObject sent = backend.store().getAsJsonArray("chat_messages").get(before).getAsJsonObject();
        assertEquals("video", sent.get("user_chat_type").getAsString());
        // user_chat_extra is JSON inside a string, so it is parsed again to reach file.fileUrl.
        String url = com.google.gson.JsonParser.parseString(sent.get("user_chat_extra").getAsString())
                .getAsJsonObject().getAsJsonObject("file").get("fileUrl").getAsString();
        // The message carries the backend's CDN video URL of the upload, ending .mp4.
        assertTrue(url, url.startsWith("http://127.0.0.1:18090/cdn/video/") && url.endsWith(".mp4"));
    }

    // ---- helpers

    /** A waiting relation apply (build) or split of relation {@code intimacyId} from 阿木 to 10001, in the store. */
    private JsonObject relationLog(String id, String kind, String intimacyId) {
        // Status 0 is a waiting log. The live object is returned, so tests read the server's
        // status changes on it and remove it by identity.
        JsonObject log = new JsonObject();
        log.addProperty("intimacy_log_id", id);
        log.addProperty("kind", kind);
        log.addProperty("user_id", "10002");
        log.addProperty("to_user_id", "10001");
        log.addProperty("intimacy_category_id", "2");
        log.addProperty("user_intimacy_id", intimacyId);
        log.addProperty("status", "0");
        // Creates the intimacy_logs array when the store has none.
        if (!backend.store().has("intimacy_logs")) backend.store().add("intimacy_logs", new JsonArray());
        backend.store().getAsJsonArray("intimacy_logs").add(log);
        return log;
    }

    /** The relation card of that log, as 阿木's app sends it. */
    private static JsonObject relation(String type, String logId) {
        JsonObject m = incoming(type, "");
        JsonObject r = new JsonObject();
        r.addProperty("intimacy_log_id", logId);
        r.addProperty("relation_name", "闺蜜");
        r.addProperty("declaration", "一直做好朋友");
        r.addProperty("operate_status", "0");
        // Expires one day from now, in seconds: a now of 1765700000 gives 1765786400.
        r.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        m.add("intimacy_relation", r);
        return m;
    }

    /** A message from 阿木 to 10001 as its app builds it (the wire form of IMMessageImpl). */
    private static JsonObject incoming(String type, String content) {
        // Built as a p2p text message to 10001, then retyped and given user 10002 as sender. Gson
        // gives IMMessageImpl's field names.
        IMMessageImpl m = MessageBuilder.createTextMessage("10001", "p2p", content);
        m.setMsgType(type);
        m.setFromUser(new IMMessageImpl.UserBean("", "10002", "阿木"));
        return new Gson().toJsonTree(m).getAsJsonObject();
    }

    /** The IM service delivers it to 10001. */
    private static void push(JsonObject message) {
        // Wraps the message as {"data": message, "type": "privateMsg"}, delivered to 10001 from
        // 10002.
        JsonObject wire = new JsonObject();
        wire.add("data", message);
        wire.addProperty("type", "privateMsg");
        assertEquals(1, V2TIMManager.getInstance().deliverFromServer(null, "10001", "10002",
                wire.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private static View last(RecyclerView log) {
        // The last laid-out child, which is the newest row while the list stays scrolled to the
        // bottom.
        return log.getChildAt(log.getChildCount() - 1);
    }

    /** The messages tab, then the conversation with 阿木. */
    private void openConversation() {
        // The saved IM signature must be there before the app starts, so the conversation can
        // load.
        HnPrefUtils.setString("userSig", "seed-sign-10001");
        host.toMainScreen("10001");
        host.click(host.current().findViewById(R.id.mTabMsg));
        assertTrue(host.runUntil(() -> conversation("阿木") != null, 10000));
        host.click(conversation("阿木").findViewById(R.id.mLlClick));
        assertTrue(host.runUntil(() -> host.isShowing(HnPrivateChatActivity.class), 10000));
    }

    private View conversation(String name) {
        RecyclerView list = host.current().findViewById(R.id.msgpageRecycler);
        // Only laid-out rows are searched. Before the messages page exists, the list is null and
        // the result is null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.mTvName))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private void openSystemPage(int entry) {
        host.toMainScreen("10001");
        openSystemPageFromCurrent(entry);
    }

    private void openSystemPageFromCurrent(int entry) {
        host.click(host.current().findViewById(R.id.mTabMsg));
        // Waits until the entry on the messages page is found and shown before tapping it.
        assertTrue(host.runUntil(() -> host.current().findViewById(entry) != null && host.current().findViewById(entry).isShown(), 10000));
        host.click(host.current().findViewById(entry));
        assertTrue(host.runUntil(() -> host.isShowing(HnSystemMsgActivity.class), 5000));
    }

    /** The conversation row of the room's message list dialog showing this name, or null. */
    private static View dialogRow(String name) {
        android.app.Dialog d = AppHost.topDialog();
        // No dialog, or a dialog without the room's message list, gives null.
        RecyclerView list = d == null ? null : d.findViewById(R.id.mRvRoomMsg);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.mTvName))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The data rows the system list holds (the adapter's count less header/footer/empty views). */
    private static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The row of the current list whose title is this, or null. */
    private View row(String title) {
        // Rows are matched by their mTvTitle text. With no activity on screen, the list is null
        // and so is the result.
        RecyclerView list = host.current() == null ? null : host.current().findViewById(R.id.recyclerview);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.mTvTitle))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        TextView t = row == null ? null : row.findViewById(id);
        // A missing or hidden view gives null, so a row whose state label is hidden reads as
        // having no state.
        return t == null || !t.isShown() ? null : t.getText().toString();
    }

    private JsonObject invite(String id) {
        // Finds a notice by its system_message_id in the store's system_notices, or fails the
        // test.
        for (JsonElement e : backend.store().getAsJsonArray("system_notices")) {
            if (id.equals(e.getAsJsonObject().get("system_message_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no notice " + id);
    }

    private JsonObject guild(String id) {
        // Finds a guild by organization_id, or fails the test.
        for (JsonElement e : backend.store().getAsJsonArray("guilds")) {
            if (id.equals(e.getAsJsonObject().get("organization_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no guild " + id);
    }

    /** Takes 10001 out of the guild's members (the caller puts the list back as it was). */
    private JsonObject leaveGuild(String id) {
        JsonArray members = guild(id).getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            if ("10001".equals(members.get(i).getAsJsonObject().get("user_id").getAsString())) {
                // Only the first membership of 10001 is removed. The removed member is returned,
                // though the caller does not use it.
                return members.remove(i).getAsJsonObject();
            }
        }
        throw new AssertionError("10001 is not in guild " + id);
    }
}
