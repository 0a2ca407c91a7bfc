/*
 * Drives the app's rank boards end to end under Robolectric. Each test signs in through AppHost to
 * the main screen and reaches a board the way a user would. It then waits, bounded by runUntil,
 * for names drawn from the backend's gift data to appear, and taps a placing to check which screen
 * it starts and with which id. page locates ViewPager fragments by the tag FragmentPagerAdapter
 * gives them. text returns null instead of throwing while a page is still loading. assertOpens
 * holds back AppHost's following of started activities so the outgoing Intent can be inspected.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.fansgroup.HnFansGroupRankActivity;
import com.bellenor.live.ui.level.activity.HnSuperRichRankActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.activity.HnLastRankNewActivity;
import com.bellenor.live.ui.userrank.activity.HnRankPartyActivity;
import com.bellenor.live.ui.userrank.activity.HnRoomRankActivity;
import com.hn.library.tab.SegmentTabLayout;
import com.hn.library.tab.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rank boards, each from the program's start, on the stand-in backend's gift logs (rank.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class RankTest {
    /**
     * A new host per test; AppHost.room and AppHost.app are reached statically, so changes made
     * through them outlive this instance.
     */
    private final AppHost host = new AppHost();

    @Test
    public void partyRank_fromTheHomeRankButton_tabsAndPeriodsShowTheStoreAndAPlaceOpensTheProfile() {
        HnMainActivity main = host.toMainScreen("10001");
        // The title's rank button starts the party rank screen, and open waits until it is the
        // current activity.
        host.click(main.findViewById(R.id.titleRank));
        FragmentActivity rank = open(HnRankPartyActivity.class);
        // Charm of today: 阿木 received the most; wealth: 小鹿 sent the most; wealth of yesterday: 阿木.
        assertTrue(host.runUntil(() -> "阿木".equals(text(page(rank, 0, 0), R.id.ranksTvTopName1)), 5000));
        // Tab 1 of the outer sliding tabs switches the outer pager to its second page, whose inner
        // pager shows page 0 first.
        host.click(((SlidingTabLayout) rank.findViewById(com.wanyou.chat.app.R.id.mSlidTitleTab)).getTabView(1));
        assertTrue(host.runUntil(() -> "小鹿".equals(text(page(rank, 1, 0), R.id.ranksTvTopName1)), 5000));
        // Inner -1 returns the outer page itself, which holds the segment tabs; title 1 switches
        // its inner pager to page 1, read below as page(rank, 1, 1).
        host.click(((SegmentTabLayout) page(rank, 1, -1).getView().findViewById(com.wanyou.chat.app.R.id.mSlidTab)).getTitleView(1));
        assertTrue(host.runUntil(() -> "阿木".equals(text(page(rank, 1, 1), R.id.ranksTvTopName1)), 5000));
        // The avatar of the top placing must start the user home with 10002 among its extras, the
        // expected leader of that board.
        assertOpens(host, page(rank, 1, 1).getView().findViewById(R.id.ranksIvTop1), HnUserHomeActivity.class, "10002");
    }

    @Test
    public void roomRank_fromTheRoomsGuardButton_showsItsGuardPairsAndTheRoomsBoard() {
        // The finally block must run even on failure, because takeHostSeat writes a seats entry
        // into room 20001's shared record.
        try {
            HnMainActivity main = host.toMainScreen("10001");
            HnRoomEnterActivity.luncher(main, "20001", false, "10001", null);
            HnRoomActivity room = (HnRoomActivity) open(HnRoomActivity.class);
            // Both waits are needed: the guard button must exist to be clicked, and the fragment
            // tagged "room" must have a view before it is handed to takeHostSeat.
            assertTrue(host.runUntil(() -> room.findViewById(R.id.mIvGruadRank) != null, 5000));
            assertTrue(host.runUntil(() -> room.getSupportFragmentManager().findFragmentByTag("room") != null
                    && room.getSupportFragmentManager().findFragmentByTag("room").getView() != null, 5000));
            RoomHostSeatTest.takeHostSeat(host, (com.bellenor.live.room.fragment.HnRoomFragment) room.getSupportFragmentManager().findFragmentByTag("room"));
            host.click(room.findViewById(R.id.mIvGruadRank));
            FragmentActivity rank = open(HnRoomRankActivity.class);
            // Outer page 3 has no inner pager, hence inner -1; it shows a pair of names, checked
            // one per TextView.
            assertTrue(host.runUntil(() -> "小鹿".equals(text(page(rank, 3, -1), R.id.mTvName)), 5000));
            assertEquals("阿木", text(page(rank, 3, -1), R.id.mTvOtherName));
            assertOpens(host, page(rank, 3, -1).getView().findViewById(R.id.mIvHeadRight), HnUserHomeActivity.class, "10002");
            // Back to the first outer tab, whose inner page 0 shows the room's own board.
            host.click(((SlidingTabLayout) rank.findViewById(com.wanyou.chat.app.R.id.mSlidTitleTab)).getTabView(0));
            assertTrue(host.runUntil(() -> "阿木".equals(text(page(rank, 0, 0), R.id.mTvNameOne)), 5000));
        } finally {
            // Drops the seat so later tests see room 20001 without a host in it.
            AppHost.room("20001").remove("seats");
        }
    }

    @Test
    public void lastHourRank_showsThePreviousHoursRoomsAndAPlaceEntersTheRoom() {
        HnMainActivity main = host.toMainScreen("10001");
        host.click(main.findViewById(R.id.titleRank));
        // Nothing in the first commit opens it: started from the rank screen.
        HnLastRankNewActivity.Companion.actionStart(open(HnRankPartyActivity.class));
        FragmentActivity last = open(HnLastRankNewActivity.class);
        assertTrue(host.runUntil(() -> "小鹿的派对".equals(text(last.getWindow().getDecorView(), R.id.ranksTvTopName1)), 5000));
        // The period label must be a whole-hour span such as "13:00-14:00".
        assertTrue(text(last.getWindow().getDecorView(), R.id.tvLastTime).matches("\\d\\d:00-\\d\\d:00"));
        // A placing on this board names a room, so tapping it must start room entry with room id
        // 20001.
        assertOpens(host, last.findViewById(R.id.ranksIvTop1), HnRoomEnterActivity.class, "20001");
    }

    @Test
    public void superRichAndFansGroupRanks_showTheStoreInTheScreensThatHoldThem() {
        HnMainActivity main = host.toMainScreen("10001");
        // Nothing in the first commit opens the super-rich screen: started from the main screen.
        HnSuperRichRankActivity.luncher(main);
        FragmentActivity rich = open(HnSuperRichRankActivity.class);
        assertTrue(host.runUntil(() -> "小鹿".equals(text(page(rich, 0, -1), R.id.tvNameFirst)), 5000));
        // The signed-in user's own score equals the first place's score, which matches the first
        // place opening 10001 below.
        assertEquals(text(page(rich, 0, -1), R.id.tvScoreFirst), text(rich.getWindow().getDecorView(), R.id.tvMineScore));
        assertOpens(host, page(rich, 0, -1).getView().findViewById(R.id.mIvHeadFirst), HnUserHomeActivity.class, "10001");

        // Opens user 10002's home; its fans-group entry leads to that user's group ranking, where
        // 10001 is expected first.
        HnUserHomeActivity.luncher(main, "10002");
        host.click(open(HnUserHomeActivity.class).findViewById(R.id.tvMyFansGroup));
        FragmentActivity fans = open(HnFansGroupRankActivity.class);
        assertTrue(host.runUntil(() -> "1314".equals(text(fans.getWindow().getDecorView(), R.id.tvMineValue)), 5000));
        assertEquals("1", text(fans.getWindow().getDecorView(), R.id.tvMineRank));
        assertEquals("小鹿", text(fans.getWindow().getDecorView(), R.id.tvName1));
    }

    @Test
    public void fansGroupRank_ofAUserWithoutAGroup_showsTheServersMessageAndHidesTheEyes() {
        // Signed in as 10002 and viewing 10001, who has no fans group, so the server's refusal
        // arrives only as a toast.
        HnMainActivity main = host.toMainScreen("10002");
        HnUserHomeActivity.luncher(main, "10001");
        host.click(open(HnUserHomeActivity.class).findViewById(R.id.tvMyFansGroup));
        FragmentActivity fans = open(HnFansGroupRankActivity.class);
        assertTrue(host.runUntil(() -> "该用户还没有粉丝团".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.GONE, fans.findViewById(R.id.ivEyes).getVisibility());
    }

    private FragmentActivity open(Class<? extends FragmentActivity> type) {
        // Fails with the screen's simple name if it is not current within 5 s; otherwise the
        // current activity is returned cast to FragmentActivity.
        assertTrue("not shown: " + type.getSimpleName(), host.runUntil(() -> host.isShowing(type), 5000));
        return (FragmentActivity) host.current();
    }

    /** The page a FragmentPagerAdapter shows at pos, then (inner >= 0) the page of its own pager. */
    static Fragment page(FragmentActivity activity, int pos, int inner) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so a page
        // is found without touching the adapter; the result is null until that page has been
        // created.
        Fragment f = pagerPage(activity.getSupportFragmentManager(), com.dalriro.R.id.mViewPager, pos);
        // A null outer page is passed through as null so conditions inside runUntil keep polling
        // instead of throwing.
        return inner < 0 || f == null ? f : pagerPage(f.getChildFragmentManager(), R.id.mVp, inner);
    }

    private static Fragment pagerPage(FragmentManager fm, int pagerId, int pos) {
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + pos);
    }

    static String text(Fragment f, int id) {
        // Null while the fragment or its view does not exist yet, for the same polling reason.
        return f == null || f.getView() == null ? null : text(f.getView(), id);
    }

    static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** Taps the view with the app's starts held back, and checks the screen it asks for and a value it carries. */
    static void assertOpens(AppHost host, View view, Class<?> screen, String value) {
        // With following off, the started Intent stays queued on the shadow application, where
        // getNextStartedActivity takes it out for checking.
        host.follow = false;
        host.click(view);
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        boolean carried = false;
        // The value may sit under any key and be of any type; String.valueOf lets an int extra
        // 10002 match "10002".
        for (String key : extras.keySet()) {
            carried |= value.equals(String.valueOf(extras.get(key)));
        }
        assertTrue(value + " not in " + extras, carried);
        host.follow = true;
    }
}
