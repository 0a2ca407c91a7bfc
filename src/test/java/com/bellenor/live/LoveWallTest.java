/*
 * Drives a love wall post end to end from the message tab's system notices: opening a notice shows
 * its post and existing comments, a like and a reply reach the backend store, and a notice
 * pointing at an unknown post shows the server's error. openNotice walks main screen, message tab,
 * system notice list and notice row to the detail activity. The helpers read views from whichever
 * activity is current. Each test snapshots the store arrays it touches and restores them in
 * finally.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.chat.activity.HnSystemMsgActivity;
import com.bellenor.live.ui.wall.activity.HnConfessionWallDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** The love wall post a system notice points to: shown, liked and replied to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class LoveWallTest {
    /**
     * The store is shared by all tests; changes made here are undone in each test's finally block.
     */
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void aLoveWallNoticeOpensThePost_whichIsLikedAndRepliedTo() {
        // The likes and replies arrays are live store objects, so the assertions read what the
        // backend wrote, and cleanup edits them in place.
        JsonArray likes = wall("3001").getAsJsonArray("likes");
        JsonArray replies = backend.store().getAsJsonArray("love_wall_replies");
        // The reply count before the test lets cleanup trim only the replies this test added.
        int before = replies.size();
        try {
            // The notice titled this way is expected to lead to post 3001, whose content and
            // existing comment are checked next.
            openNotice("示爱墙");
            assertTrue(host.runUntil(() -> "阿木对小鹿表白：愿你每天都开心".equals(text(R.id.tvContent))
                    && comment("说到做到"), 10000));
            ImageView like = host.current().findViewById(R.id.ivLike);
            assertEquals(R.drawable.icon_love_wall_love_unselect, shadowOf(like.getDrawable()).getCreatedFromResId());

            host.click(like);
            assertTrue(host.runUntil(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.icon_love_wall_love_select, 5000));
            // Post 3001 already holds "10002"; the like appends the signed-in "10001" after it.
            assertEquals("[\"10002\",\"10001\"]", likes.toString());

            ((EditText) host.current().findViewById(R.id.etWallComment)).setText("谢谢你的表白");
            // Sending is expected to post the reply, show the success toast and add the reply to
            // the visible comment list.
            host.click(host.current().findViewById(R.id.tvWallCommentSend));
            assertTrue(host.runUntil(() -> comment("谢谢你的表白"), 5000));
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
            // The newest reply is the last element, since the backend appends to the array.
            JsonObject reply = replies.get(replies.size() - 1).getAsJsonObject();
            assertEquals("10001", reply.get("user_id").getAsString());
            assertEquals("3001", reply.get("love_wall_id").getAsString());
        } finally {
            // Removing the primitive drops the like added above; the while loop pops replies until
            // the count matches the snapshot, which also covers a failure part way through.
            likes.remove(new JsonPrimitive("10001"));
            while (replies.size() > before) replies.remove(replies.size() - 1);
        }
    }

    @Test
    public void aPostThatIsGoneShowsTheServersError_andAnEmptyReplyIsNotSent() {
        // A notice for the signed-in user is added whose target_url carries a post id; the test
        // expects the server to refuse that id with an error toast.
        JsonArray notices = backend.store().getAsJsonArray("system_notices");
        JsonObject notice = new JsonObject();
        notice.addProperty("system_message_id", "4");
        notice.addProperty("user_id", "10001");
        notice.addProperty("type", "love_wall");
        notice.addProperty("title", "过期的表白");
        notice.addProperty("target_url", "3999");
        notice.addProperty("create_time", "1765760000");
        notices.add(notice);
        // Only the count is kept, because this test must not add any reply.
        int replies = backend.store().getAsJsonArray("love_wall_replies").size();
        try {
            openNotice("过期的表白");
            assertTrue(host.runUntil(() -> "该表白不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));

            // With the field left empty, the send tap is refused on the client at once, so the
            // toast is checked without waiting and the reply count stays unchanged.
            host.click(host.current().findViewById(R.id.tvWallCommentSend));
            assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
            assertEquals(replies, backend.store().getAsJsonArray("love_wall_replies").size());
        } finally {
            // Runs even on failure, so later tests see the original notice list.
            notices.remove(notice);
        }
    }

    /**
     * Each step waits for its screen before clicking, because the tab content and the notice list
     * load asynchronously; a wrong title fails at the row wait.
     */
    private void openNotice(String title) {
        host.toMainScreen("10001");
        host.click(host.current().findViewById(R.id.mTabMsg));
        // The notice entry is looked up twice because it may not exist yet while the tab is still
        // inflating.
        assertTrue(host.runUntil(() -> host.current().findViewById(R.id.msgpageSystemNotice) != null
                && host.current().findViewById(R.id.msgpageSystemNotice).isShown(), 10000));
        host.click(host.current().findViewById(R.id.msgpageSystemNotice));
        assertTrue(host.runUntil(() -> host.isShowing(HnSystemMsgActivity.class) && row(title) != null, 10000));
        host.click(row(title));
        assertTrue(host.runUntil(() -> host.isShowing(HnConfessionWallDetailActivity.class), 5000));
    }

    /** The notice row with this title, or null. */
    private View row(String title) {
        RecyclerView list = host.current().findViewById(R.id.recyclerview);
        // The list null check covers polls made before the notice activity has inflated its list.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.mTvTitle);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the comment list shows a comment with this content. */
    private boolean comment(String content) {
        // No null check: this is called only on the detail screen, where the comment list is
        // expected to exist.
        RecyclerView list = host.current().findViewById(R.id.rvWallComment);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tvWallCommentContent);
            if (t != null && content.contentEquals(t.getText())) return true;
        }
        return false;
    }

    private String text(int id) {
        TextView t = host.current().findViewById(id);
        // Returns null instead of throwing, so the runUntil poll keeps waiting until the view
        // exists.
        return t == null ? null : t.getText().toString();
    }

    private JsonObject wall(String id) {
        for (JsonElement e : backend.store().getAsJsonArray("love_walls")) {
            if (id.equals(e.getAsJsonObject().get("love_wall_id").getAsString())) return e.getAsJsonObject();
        }
        // Failing with an AssertionError reports a missing seed post as a test failure rather than
        // a null error.
        throw new AssertionError("no love wall post " + id);
    }
}
