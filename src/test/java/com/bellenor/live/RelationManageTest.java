/*
 * Checks user 10001's owned relations by assembling the screen's pieces by hand over the main
 * screen. A HnRelationShipBiz reports to a listener that fills a HnRelationShipMyHaveAdapter, and
 * a RecyclerView holding it is added to the activity's content view. The listener is the only
 * control path: a list response fills the adapter, any other success asks for the list again, and
 * failures are toasted. Each change (declaration, sort, split) is therefore seen through the rows
 * only after the refreshed list arrives. The finally block puts the shared store's intimacies and
 * the user's coins back to their original order and values.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.biz.HnRelationShipBiz;
import com.bellenor.live.ui.relationship.adapter.HnRelationShipMyHaveAdapter;
import com.bellenor.live.ui.relationship.model.HnRelationShipListModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import kotlin.Unit;
import standin.backend.StandInServer;

/**
 * 小鹿's owned relations (HnRelationShipMyHaveAdapter, filled by HnRelationShipBiz.getRelationShipList): the first commit
 * has no screen that holds them, so the test plays the holder over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RelationManageTest {
    /**
     * The backend is shared, so edits to its store outlive this test unless undone.
     */
    private final StandInServer backend = AppHost.backend();
    private final AppHost host = new AppHost();

    @Test
    public void ownedRelations_declarationSortAndSplitReachTheStoreAndTheList() {
        JsonObject me = backend.userById("10001");
        // Original balance, restored in finally.
        String coin = me.get("user_coin").getAsString();
        JsonArray relations = backend.store().getAsJsonArray("intimacies");
        // The CP relation is kept so it can be put back at the front if the split removes it.
        JsonObject cp = relation("1");
        // A balance of 1000 makes the split's cost visible: 1000 - 520 = 480.
        me.addProperty("user_coin", "1000");
        try {
            HnMainActivity main = host.toMainScreen("10001");
            HnRelationShipBiz biz = new HnRelationShipBiz();
            HnRelationShipMyHaveAdapter adapter = new HnRelationShipMyHaveAdapter();
            // The holder: the list fills the adapter; a stored sort, declaration or split asks for the list again; errors toast.
            BaseRequestStateListener holder = new BaseRequestStateListener() {
                @Override
                public void requesting() {
                }

                @Override
                public void requestSuccess(String type, String response, Object obj) {
                    // Only the list response fills the adapter; declaration, sort and split
                    // successes fall to the else and reload the list.
                    if (biz.RelationShipList.equals(type)) adapter.setList(((HnRelationShipListModel) obj).getD().getList());
                    else biz.getRelationShipList("10001", false);
                }

                @Override
                public void requestFail(String type, int code, String msg) {
                    HnToastUtils.showToastShort(msg);
                }
            };
            biz.setListener(holder);
            adapter.setListener(b -> {
                // Item and header clicks do nothing; only the minus button acts.
                b.onItemClickFun((m, pos) -> Unit.INSTANCE);
                b.onUserHeaderClickFun(id -> Unit.INSTANCE);
                b.onReduceClickFun((m, pos) -> {
                    // The split reports to the same holder, so its success reloads the list.
                    biz.splitRelationShip(m.getUser_intimacy_id(), holder);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            adapter.updateEditStatus(false);
            RecyclerView rows = new RecyclerView(main);
            rows.setLayoutManager(new LinearLayoutManager(main));
            rows.setAdapter(adapter);
            ((ViewGroup) main.findViewById(android.R.id.content)).addView(rows, new ViewGroup.LayoutParams(-1, -1));
            biz.getRelationShipList("10001", false);
            // The store's relations with 阿木: CP (1), then 闺蜜 (2).
            assertTrue(host.runUntil(() -> row(rows, 1).startsWith("阿木 闺蜜"), 5000));
            // An empty declaration leaves the trailing space of the row format.
            assertEquals("阿木 CP ", row(rows, 0));

            biz.updateRelationShipText("2", "一起去看海");
            assertTrue(host.runUntil(() -> row(rows, 1).equals("阿木 闺蜜 一起去看海"), 5000));
            assertEquals("一起去看海", relation("2").get("declaration").getAsString());
            // Id 999 names no relation, so the request fails and requestFail toasts the server's
            // message.
            biz.updateRelationShipText("999", "不是我的");
            assertTrue(host.runUntil(() -> "关系不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));

            // The rows' new order: 闺蜜 first.
            List<HnRelationShipListModel.DBean.ListBean> order = new java.util.ArrayList<>(adapter.getData());
            // Moves the second row to the front; sort values are 1-based, from the array's size
            // before each add.
            order.add(0, order.remove(1));
            JsonArray sort = new JsonArray();
            for (HnRelationShipListModel.DBean.ListBean item : order) {
                JsonObject o = new JsonObject();
                o.addProperty("user_intimacy_id", item.getUser_intimacy_id());
                o.addProperty("sort", String.valueOf(sort.size() + 1));
                sort.add(o);
            }
            biz.updateRelationShipSort(sort.toString());
            assertTrue(host.runUntil(() -> row(rows, 0).startsWith("阿木 闺蜜"), 5000));
            // The store writes each position into the sort field for 10001's side of the record:
            // to_user_sort in relation 2 and user_sort in relation 1.
            assertEquals("1 2", relation("2").get("to_user_sort").getAsString() + " " + relation("1").get("user_sort").getAsString());

            // The minus of the CP row: the relation is gone from the store for its split price (520) and from the list.
            host.click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivReduce));
            assertTrue(host.runUntil(() -> adapter.getData().size() == order.size() - 1, 5000));
            assertEquals(null, relation("1"));
            // Worked numbers: 1000 - 520 = 480.
            assertEquals("480", me.get("user_coin").getAsString());
            assertTrue(row(rows, 0).startsWith("阿木 闺蜜"));
        } finally {
            // Drains the array and re-adds CP first so the original order returns.
            if (!relations.contains(cp)) {
                List<JsonElement> rest = new java.util.ArrayList<>();
                while (relations.size() > 0) rest.add(relations.remove(0));
                relations.add(cp);
                rest.forEach(relations::add);
            }
            me.addProperty("user_coin", coin);
            // Clears the keys this test may have written on every remaining relation.
            for (JsonElement e : relations) {
                for (String key : new String[]{"declaration", "user_sort", "to_user_sort"}) e.getAsJsonObject().remove(key);
            }
        }
    }

    private JsonObject relation(String id) {
        for (JsonElement e : backend.store().getAsJsonArray("intimacies")) {
            if (id.equals(e.getAsJsonObject().get("user_intimacy_id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A row's user, relation and declaration ("" while it is not laid out). */
    private static String row(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // Empty while the row is not laid out, so runUntil keeps polling.
        if (holder == null) return "";
        View v = holder.itemView;
        return text(v, R.id.tvRelationUserName) + " " + text(v, R.id.tvRelationName) + " " + text(v, R.id.tvRelationText);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
