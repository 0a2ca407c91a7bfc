/*
 * Drives search from the main screen as user 10001. An empty key only raises the hint toast. A
 * real key becomes the first entry in the history list and opens the result screen, whose page 0
 * lists matching users and page 1 matching rooms. Rows are found by walking the view tree with row
 * and shows. RankTest.page, text and assertOpens reach a result page and check which screen, for
 * which id, a row opens. The second test checks the empty-state text when no user matches the key.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.search.activity.HnSearchActivity;
import com.bellenor.live.ui.search.activity.HnSearchResultActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.hn.library.tab.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search from the home's search icon: the key is kept in the history, users and rooms come from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class SearchTest {
    private final AppHost host = new AppHost();

    @Test
    public void search_keepsTheKey_findsUsersAndRooms_andTheirRowsOpenTheProfileAndTheRoom() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.titleSearch));
        assertTrue(host.runUntil(() -> host.isShowing(HnSearchActivity.class), 5000));
        HnSearchActivity search = (HnSearchActivity) host.current();
        EditText edit = search.findViewById(R.id.ranksSearchEdit);
        // The edit is still empty here, so the search action has to stay on this screen, and the
        // latest toast must be the search_hint string.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());

        edit.setText("阿");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After this first search the key is expected in the first child of the history container,
        // inside its mTvHistory view.
        assertEquals("阿", ((TextView) ((ViewGroup) search.findViewById(R.id.ranksSearchHistory)).getChildAt(0)
                .findViewById(R.id.mTvHistory)).getText().toString());
        assertTrue(host.runUntil(() -> host.isShowing(HnSearchResultActivity.class), 5000));
        FragmentActivity result = (FragmentActivity) host.current();
        // The result list fills in asynchronously, so the row is awaited before it is handed to
        // assertOpens. Page 0 is the users page, and -1 is passed to RankTest.page as it stands.
        assertTrue(host.runUntil(() -> row(RankTest.page(result, 0, -1).getView(), "阿木") != null, 5000));
        // Tapping the user row must open HnUserHomeActivity for id 10002.
        RankTest.assertOpens(host, row(RankTest.page(result, 0, -1).getView(), "阿木"), HnUserHomeActivity.class, "10002");

        // The second tab of the sliding tab layout selects page 1, the rooms list, which is then
        // searched the same way.
        host.click(((SlidingTabLayout) result.findViewById(R.id.mSlidTab)).getTabView(1));
        assertTrue(host.runUntil(() -> row(RankTest.page(result, 1, -1).getView(), "阿木的夜聊") != null, 5000));
        // For a room row the click target is its mRlClick child, not the row itself. 20002 is the
        // room id that assertOpens expects on the room screen.
        RankTest.assertOpens(host, row(RankTest.page(result, 1, -1).getView(), "阿木的夜聊").findViewById(R.id.mRlClick),
                HnRoomEnterActivity.class, "20002");
    }

    @Test
    public void search_aKeyNothingMatches_showsTheEmptyPage() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.titleSearch));
        assertTrue(host.runUntil(() -> host.isShowing(HnSearchActivity.class), 5000));
        EditText edit = host.current().findViewById(R.id.ranksSearchEdit);
        edit.setText("无此人");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.runUntil(() -> host.isShowing(HnSearchResultActivity.class), 5000));
        FragmentActivity result = (FragmentActivity) host.current();
        // With no match the users page shows its state text instead of rows, and that text is
        // compared with the ranks_search_no_user string.
        assertTrue(host.runUntil(() -> result.getString(R.string.ranks_search_no_user)
                .equals(RankTest.text(RankTest.page(result, 0, -1), R.id.libb_state_text)), 5000));
    }

    /** The list row (the RecyclerView's child) that shows this text. */
    private static View row(View root, String text) {
        // Depth-first search. A child is returned only when its direct parent is a RecyclerView
        // and something inside it shows the text. Otherwise the search descends into the child.
        // Example: a RecyclerView holding a row layout whose TextView reads the text returns the
        // row layout, not the TextView.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // The row test runs before the descent, so the outermost list row that matches
                // wins over any nested views inside it.
                if (g instanceof RecyclerView && shows(child, text)) {
                    return child;
                }
                View found = row(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no list row shows the text yet; the callers' runUntil conditions treat that
        // as not ready.
        return null;
    }

    private static boolean shows(View v, String text) {
        // contentEquals compares only the characters of the CharSequence, so the styling of the
        // text does not affect the match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // Descends into every child, so the text may sit at any depth inside the row.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
