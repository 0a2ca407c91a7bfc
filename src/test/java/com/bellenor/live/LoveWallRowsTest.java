/*
 * Checks that the love wall adapter, fed by HnWallBiz over the main screen, lists the backend's
 * posts with a freshly added post first, flips a row's like icon after a like request, and opens
 * the post's detail screen from a row. A seeded post is appended to the shared store before the
 * screen opens and removed in finally. The biz listener is the only path from network results into
 * the adapter, and the adapter's like callback is the only path back to the biz, so both must be
 * wired before getWallData is called.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.biz.HnWallBiz;
import com.bellenor.live.ui.wall.activity.HnConfessionWallDetailActivity;
import com.bellenor.live.ui.wall.adapter.HnLoveWallAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hn.library.base.BaseRequestStateListener;
import com.seldarel.model.HnWallModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import standin.backend.StandInServer;

/** The love wall's rows (HnLoveWallAdapter), held over the main screen as a wall screen would hold them (the first commit has none). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class LoveWallRowsTest {
    /**
     * The backend is shared across tests, so anything this test adds to its store must be removed
     * again.
     */
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void theWallShowsTheStoresPostsNewestFirst_aRowIsLikedAndOpensThePost() {
        // The appended post is expected in row 0, ahead of the store's existing post, which lands
        // in row 1.
        JsonArray walls = backend.store().getAsJsonArray("love_walls");
        JsonObject post = new JsonObject();
        post.addProperty("love_wall_id", "3002");
        post.addProperty("user_id", "10001");
        post.addProperty("get_user_id", "10002");
        post.addProperty("love_wall_content", "一起看星星");
        post.addProperty("love_wall_create_time", "1765760000");
        // An empty likes array means a later like can be checked as exactly one id.
        post.add("likes", new JsonArray());
        walls.add(post);
        try {
            HnMainActivity main = host.toMainScreen("10001");
            RecyclerView list = new RecyclerView(main);
            list.setLayoutManager(new LinearLayoutManager(main));
            HnLoveWallAdapter adapter = new HnLoveWallAdapter();
            list.setAdapter(adapter);
            // Adding the list to the activity's content lets it be laid out, so its children exist
            // for findViewById and clicks.
            main.addContentView(list, new android.view.ViewGroup.LayoutParams(-1, -1));
            HnWallBiz biz = new HnWallBiz(main);
            // Results are routed by request type: WallData replaces the adapter's list, and
            // WallLike toggles one row's flag locally.
            biz.setListener(new BaseRequestStateListener() {
                @Override
                public void requesting() {
                }

                @Override
                public void requestSuccess(String type, String response, Object obj) {
                    if (biz.WallData.equals(type)) {
                        adapter.setList(((HnWallModel) obj).getD().getList());
                    } else if (biz.WallLike.equals(type)) {
                        // The response string is parsed as the row index, which is the position
                        // handed to getWallLike by the like callback; for a tap on row 0 it is
                        // "0".
                        HnWallModel.DBean.ListBean row = adapter.getData().get(Integer.parseInt(response));
                        // Toggling rather than setting "Y" keeps a second like on the same row
                        // reversible; any value other than "Y" counts as not liked.
                        row.setMy_like_flg("Y".equals(row.getMy_like_flg()) ? "N" : "Y");
                        // Notifying only the changed position rebinds that row, which swaps its
                        // like drawable.
                        adapter.notifyItemChanged(Integer.parseInt(response));
                    }
                }

                @Override
                public void requestFail(String type, int code, String msg) {
                }
            });
            // Both lambdas return Unit.INSTANCE because the adapter's callbacks are Kotlin
            // functions that return Unit.
            adapter.setListener(b -> {
                b.onLikeClickFun((id, flg, pos) -> {
                    biz.getWallLike(id, flg, pos);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            // Page 1 with the Wall_New ordering is the request whose result the WallData branch
            // puts into the adapter.
            biz.getWallData(1, HnWallBiz.Wall_New);

            // Two children means both posts are bound; the wait allows for the asynchronous
            // request.
            assertTrue(host.runUntil(() -> list.getChildCount() == 2, 10000));
            assertEquals("小鹿对阿木表白：一起看星星", content(list, 0));
            assertEquals("阿木对小鹿表白：愿你每天都开心", content(list, 1));

            ImageView like = list.getChildAt(0).findViewById(R.id.ivLike);
            assertEquals(R.drawable.icon_love_wall_love_unselect, shadowOf(like.getDrawable()).getCreatedFromResId());
            host.click(like);
            // The row is looked up again on each poll because notifyItemChanged may rebind or
            // replace the row's view.
            assertTrue(host.runUntil(() -> shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.ivLike)).getDrawable())
                    .getCreatedFromResId() == R.drawable.icon_love_wall_love_select, 5000));
            // The backend records the signed-in user 10001 in the post's likes, which started
            // empty.
            assertEquals("[\"10001\"]", post.get("likes").toString());

            host.click(list.getChildAt(1).findViewById(R.id.rlRoot));
            assertTrue(host.runUntil(() -> host.isShowing(HnConfessionWallDetailActivity.class)
                    && "阿木对小鹿表白：愿你每天都开心".equals(((TextView) host.current().findViewById(R.id.tvContent)).getText().toString()), 5000));
        } finally {
            // Runs even when an assertion fails, so later tests see the store without the seeded
            // post.
            walls.remove(post);
        }
    }

    /**
     * Child index equals adapter position here only because both rows fit on screen and none are
     * recycled.
     */
    private static String content(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvContent)).getText().toString();
    }
}
