package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;
import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;
import com.bellenor.live.ui.community.activity.HnCommunityMyRelateActivity;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;
import com.bellenor.live.ui.community.adapter.HsCommunityAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.config.NetConstant;
import com.seldarel.model.HnCommunityListModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInServer;

/** The community (发现): the post's buttons, new posts, comments, topics and 与我相关, as user 10001. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class CommunityTest {
    /**
     * The store reached through this field is what the snapshot copies and restore() puts back.
     */
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();
    /**
     * The store arrays the tests below change; mall_backpack is not listed and is put back in its
     * own test's finally block.
     */
    private static final String[] KEYS = {"short_posts", "short_posts_likes", "short_posts_comments", "follows"};
    private final JsonObject saved = new JsonObject();
    /**
     * Read as a string when the instance is built, before the test runs; restore() and the coin
     * checks compare against this value.
     */
    private final String coin = backend.userById("10001").get("user_coin").getAsString();

    {
        // JUnit builds a new instance for each test method, so this block takes a fresh copy
        // before every test; deepCopy keeps the copy unchanged while the store's arrays are
        // altered.
        for (String key : KEYS) {
            saved.add(key, backend.store().get(key).deepCopy());
        }
    }

    /** Each test leaves the store's community rows, follows and coins as it found them. */
    @After
    public void restore() {
        for (String key : KEYS) {
            // Each key gets its saved array back, replacing rows the test added, such as likes,
            // comments, follows and published posts.
            backend.store().add(key, saved.get(key));
        }
        backend.userById("10001").addProperty("user_coin", coin);
    }

    @Test
    public void feedButtons_likeAndGiftReachTheStore_theOthersOpenTheirScreens() {
        HnMainActivity main = host.toMainScreen("10001");
        RecyclerView feed = feed(main);
        host.follow = false;
        host.click(row(feed, "2").findViewById(R.id.mTvZanNum));
        // The row is looked up again on every check because a rebind may leave the earlier view
        // showing another post.
        assertTrue(host.runUntil(() -> "1".contentEquals(((TextView) row(feed, "2").findViewById(R.id.mTvZanNum)).getText()), 5000));
        assertTrue(row(feed, "2").findViewById(R.id.mTvZanNum).isSelected());
        // Index 0 means this like is the first row in short_posts_likes, which holds because the
        // array is reset after every test.
        assertEquals("10001", backend.store().getAsJsonArray("short_posts_likes").get(0).getAsJsonObject().get("user_id").getAsString());
        host.click(row(feed, "2").findViewById(R.id.mIvImag));
        assertEquals(HnCommunityLookMaxImageActivity.class.getName(), AppHost.nextStarted());
        // Takes the image screen's intent off the queue so that the next getNextStartedActivity
        // call returns the report screen's intent.
        shadowOf(AppHost.app()).getNextStartedActivity();
        host.click(row(feed, "2").findViewById(R.id.mTvReport));
        assertEquals(NetConstant.REPORT_URL, shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("url"));
        // The gift screen, with the post's author as the receiver: coins go, the post counts it.
        host.click(row(feed, "2").findViewById(R.id.mTvGiftNum));
        assertTrue(host.runUntil(() -> host.viewWithText("玫瑰（10金币）") != null, 5000));
        assertTrue(host.visibleTexts().contains("送给：阿木"));
        host.click(host.viewWithText("玫瑰（10金币）"));
        assertTrue(host.runUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The rose costs 10, so with coin at 100 the stored balance must read "90".
        assertEquals(String.valueOf(Long.parseLong(coin) - 10), backend.userById("10001").get("user_coin").getAsString());
        assertEquals(1, post("2").get("short_posts_gift_num").getAsInt());
        // Follow and chat show on the post's detail.
        host.follow = true;
        host.click(row(feed, "2").findViewById(R.id.mLlClick));
        assertTrue(host.runUntil(() -> host.isShowing(HnCommunityDetailActivity.class), 5000));
        Activity detail = host.current();
        host.click(detail.findViewById(R.id.mTvFollow));
        assertTrue(host.runUntil(() -> "已关注".contentEquals(((TextView) detail.findViewById(R.id.mTvFollow)).getText()), 5000));
        // The newest follow is the last element, and joining its two ids must give 10001 following
        // 10002, the author of post 2.
        JsonObject follow = backend.store().getAsJsonArray("follows").get(backend.store().getAsJsonArray("follows").size() - 1).getAsJsonObject();
        assertEquals("10001>10002", follow.get("user_id").getAsString() + ">" + follow.get("to_user_id").getAsString());
        host.click(detail.findViewById(R.id.chatTv));
        assertTrue(host.runUntil(() -> host.isShowing(HnPrivateChatActivity.class), 5000));
    }

    @Test
    public void postGift_fromTheBackpack_takesTheItemWithoutCoins() {
        // The mall's box gave 10001 two 棒棒糖 earlier.
        JsonObject bags = backend.store().getAsJsonObject("mall_backpack");
        // Kept so that the finally block can put back whatever bag 10001 had before, or none.
        JsonElement before = bags.get("10001");
        JsonObject bag = new JsonObject();
        bag.addProperty("g2", 2);
        bags.add("10001", bag);
        try {
            RecyclerView feed = feed(host.toMainScreen("10001"));
            host.click(row(feed, "2").findViewById(R.id.mTvGiftNum));
            assertTrue(host.runUntil(() -> host.viewWithText("背包") != null, 5000));
            host.click(host.viewWithText("背包"));
            assertTrue(host.runUntil(() -> host.viewWithText("棒棒糖 x2") != null, 5000));
            host.click(host.viewWithText("棒棒糖 x2"));
            assertTrue(host.runUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // bag is the object placed in the store, so this reads the count the gift left there:
            // 2 minus the one item sent gives 1.
            assertEquals(1, bag.get("g2").getAsInt());
            assertEquals(coin, backend.userById("10001").get("user_coin").getAsString());
            assertEquals(1, post("2").get("short_posts_gift_num").getAsInt());
        } finally {
            bags.remove("10001");
            // If 10001 had no bag before, removing the test bag leaves the store as it was.
            if (before != null) {
                bags.add("10001", before);
            }
        }
    }

    @Test
    public void publishedPost_showsAtTheTopOfTheFeed() {
        HnMainActivity main = host.toMainScreen("10001");
        RecyclerView feed = feed(main);
        host.click(main.findViewById(R.id.mSlPublish));
        assertTrue(host.runUntil(() -> host.isShowing(HnCommunityPublishActivity.class), 5000));
        Activity publish = host.current();
        ((EditText) publish.findViewById(R.id.mHpEtContent)).setText("#心情 第一次发动态");
        host.click(publish.findViewById(R.id.mHpTvPublish));
        // Both checks are needed: the main screen must be back and the first adapter item must be
        // the new post.
        assertTrue(host.runUntil(() -> host.isShowing(HnMainActivity.class) && "#心情 第一次发动态".equals(item(feed, 0).getShort_posts_word()), 5000));
        // The list must hold an element exactly equal to the text after the topic, so the row
        // shows the body apart from its "#心情 " prefix.
        assertTrue(host.visibleTexts().contains("第一次发动态"));
        // The id comes from the adapter; post() fails the test if the store has no such row.
        JsonObject top = post(item(feed, 0).getShort_posts_id());
        assertEquals("10001", top.get("user_id").getAsString());
    }

    @Test
    public void postDetail_showsItsCommentsAndSendsOne_theFeedCountsIt() throws Exception {
        // The comment by 10002 is posted before the screen opens so the detail's first load
        // includes it.
        AppHost.postAs("10002", "/user/shortposts/comment", "short_posts_id", "4", "comment_content", "真替你高兴");
        HnMainActivity main = host.toMainScreen("10001");
        RecyclerView feed = feed(main);
        host.click(row(feed, "4").findViewById(R.id.mLlClick));
        assertTrue(host.runUntil(() -> host.isShowing(HnCommunityDetailActivity.class) && host.visibleTexts().contains("真替你高兴"), 5000));
        Activity detail = host.current();
        host.click(detail.findViewById(R.id.mHpTvSend));
        // Sending with an empty input must show this toast, which checks the empty case before a
        // real comment is sent.
        assertTrue(host.runUntil(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) detail.findViewById(R.id.mHpEtComment)).setText("谢谢");
        host.click(detail.findViewById(R.id.mHpTvSend));
        // The cleared input together with the shown text marks the send as finished before the
        // store is read.
        assertTrue(host.runUntil(() -> ((EditText) detail.findViewById(R.id.mHpEtComment)).length() == 0 && host.visibleTexts().contains("谢谢"), 5000));
        JsonArray comments = backend.store().getAsJsonArray("short_posts_comments");
        // Index 1 because index 0 is the comment 10002 posted at the start.
        assertEquals("10001:谢谢", comments.get(1).getAsJsonObject().get("user_id").getAsString() + ":" + comments.get(1).getAsJsonObject().get("comment_content").getAsString());
        detail.finish();
        // After the detail closes, post 4's count must show 2: the seeded comment plus the one
        // just sent.
        assertTrue(host.runUntil(() -> "2".contentEquals(((TextView) row(feed, "4").findViewById(R.id.mTvCommentNum)).getText()), 5000));
    }

    @Test
    public void topicsTab_listsTheTopicsAndATopicShowsItsPosts() {
        HnMainActivity main = host.toMainScreen("10001");
        feed(main);
        // The click goes to the label's parent.
        host.click((View) host.viewWithText("话题").getParent());
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("#日常#"), 5000));
        // The count label is taken as the element right after the topic name in visibleTexts
        // order.
        assertEquals("2条动态", host.visibleTexts().get(host.visibleTexts().indexOf("#日常#") + 1));
        host.click((View) host.viewWithText("#日常#").getParent());
        assertTrue(host.runUntil(() -> host.isShowing(HnCommunityTipActivity.class) && host.visibleTexts().contains("今天的晚霞"), 5000));
        assertTrue(host.visibleTexts().contains("周末出去玩"));
        // A post outside #日常# must not be listed, which shows the topic screen filters the posts.
        assertTrue(!host.visibleTexts().contains("今天好开心"));
    }

    @Test
    public void mineTabRelated_showsOthersCommentsAndLikesOnMyPosts() throws Exception {
        // Both actions come from 10002, whose name 阿木 is what the related list must show.
        AppHost.postAs("10002", "/user/shortposts/like", "short_posts_id", "3");
        AppHost.postAs("10002", "/user/shortposts/comment", "short_posts_id", "4", "comment_content", "真替你高兴");
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.mTabMine));
        host.click(main.findViewById(R.id.mLlCommunityNum));
        assertTrue(host.runUntil(() -> host.isShowing(HnCommunityMyRelateActivity.class)
                && host.visibleTexts().stream().anyMatch(t -> t.contains("阿木：真替你高兴")), 5000));
        assertTrue(host.visibleTexts().stream().anyMatch(t -> t.contains("阿木：赞了你的动态")));
    }

    /**
     * Scans the stored posts in order; a missing id throws AssertionError so the test fails there.
     */
    private JsonObject post(String id) {
        for (JsonElement e : backend.store().getAsJsonArray("short_posts")) {
            if (id.equals(e.getAsJsonObject().get("short_posts_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no post " + id);
    }

    /** 发现's first feed page, once it shows rows. */
    private RecyclerView feed(HnMainActivity main) {
        // A one-element array carries the result out of the lambda, which cannot assign a local
        // variable.
        host.click(main.findViewById(R.id.mTabParty));
        RecyclerView[] found = new RecyclerView[1];
        // Waits until the community list exists and has laid out at least one child, with 10000 as
        // the limit, twice that of the other waits.
        assertTrue(host.runUntil(() -> (found[0] = find(main.getWindow().getDecorView())) != null && found[0].getChildCount() > 0, 10000));
        return found[0];
    }

    private static HnCommunityListModel.DBean.ItemsBean item(RecyclerView feed, int position) {
        // position is an adapter index, not a child index, and the cast assumes every item is an
        // ItemsBean.
        return (HnCommunityListModel.DBean.ItemsBean) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(position);
    }

    /** The feed's row of a post, scrolled into view. */
    private View row(RecyclerView feed, String postId) {
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            if (postId.equals(item(feed, i).getShort_posts_id())) {
                // The row may be off screen, so the list scrolls to it and step() lets layout run
                // before the holder is asked for.
                feed.scrollToPosition(i);
                host.step();
                RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
                // With no holder the loop goes on to later positions, and the method throws if
                // none gives a view.
                if (holder != null) {
                    return holder.itemView;
                }
            }
        }
        throw new AssertionError("no row of post " + postId);
    }

    private static RecyclerView find(View v) {
        // Matching on the adapter type picks the community feed and skips other lists in the same
        // window.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof HsCommunityAdapter) {
            return (RecyclerView) v;
        }
        // Depth-first over children; the ViewGroup test stops the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
