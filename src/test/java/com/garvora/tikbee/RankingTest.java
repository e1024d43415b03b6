/*
 * Drives the ranking, red-packet ranking, reward-record and invite screens under Robolectric,
 * against a RiderServer that setUp starts before every test. Tests put completed orders straight
 * into the server's JSON state with done. They then log in and reach a screen through the side
 * menu with openRanking, openWallet or openInvite. Backend.await and until poll until the adapters
 * reach an expected row count. Lists are measured and laid out by hand with laidOut so their row
 * views exist for text checks. Paging is driven through SmartRefreshLayout.autoLoadMore, but only
 * once the layout has settled in RefreshState.None.
 */
package com.garvora.tikbee;

import static com.garvora.tikbee.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.mvp.view.ui.MapActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.InviteActivity;
import com.garvora.tikbee.mvp.view.ui.menu.Rank2Activity;
import com.garvora.tikbee.mvp.view.ui.menu.RankActivity;
import com.garvora.tikbee.mvp.view.ui.menu.RedActivity;
import com.garvora.tikbee.mvp.view.ui.menu.RewardRecordActivity;
import com.garvora.tikbee.mvp.view.ui.menu.WalletActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Calendar;

import backend.RiderServer;

/** Ranking, red-packet ranking, reward records and invite, from the app's start against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * Seconds since the epoch, read once per test instance, so every order time shares one
     * reference point; offsets are in seconds too, for example now - 86400 - 60 is a day and a
     * minute earlier.
     */
    private final long now = System.currentTimeMillis() / 1000;
    /**
     * Assigned by setUp; tests read and change its state() JSON directly, before opening the
     * screens that query it.
     */
    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /** A done order of rider rid at time: near (within Macau peninsula) or far (to Coloane), with a tip. */
    private void done(String rid, long time, String tip, boolean far, String region) {
        // Clones the first order in state with deepCopy, so the template object is left unchanged;
        // any field not overwritten below, such as the merchant, comes from that template.
        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        // Gives the clone its own id from the server's newId, so clones don't carry the template's
        // id.
        order.addProperty("id", "o" + server.newId());
        order.addProperty("rid", rid);
        order.addProperty("status", "5");
        // createTime is 1500 seconds (25 minutes) before successTime, giving each order the same
        // delivery span.
        order.addProperty("createTime", time - 1500);
        order.addProperty("successTime", time);
        order.addProperty("tipFee", tip);
        order.addProperty("mchRegionName", region);
        // Only the receiver latitude is moved for a far order; a near order keeps the template's
        // latitude.
        if (far) order.addProperty("receiverLatitude", "22.1200");
        // Appended after the template, so index 0 stays the template for the next call.
        server.state().getAsJsonArray("orders").add(order);
    }

    /**
     * Measures at an exact 1080 px width and up to 20000 px height, then lays the list out at the
     * measured size, so the RecyclerView creates views for its rows; getChildAt returns nothing
     * useful before this.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Returns -1 when the list or its adapter is missing, which keeps it distinct from 0 for an
     * empty list, so an await for 0 rows can't pass before the screen has bound its adapter.
     */
    private static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static int rows(Activity screen, int id) {
        return rows(screen.getWindow().getDecorView(), id);
    }

    private static String text(Activity screen, int id) {
        // Casts without checking, so an id that isn't a TextView fails the test with a
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static WalletActivity openWallet() {
        // Logs in with a seeded rider's phone and password, opens the side menu with main_more,
        // taps the wallet entry, and follow returns the activity that this tap started.
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        Backend.click(main, R.id.main_more);
        Backend.click(main, R.id.menu_wallet);
        return Backend.follow(WalletActivity.class);
    }

    private static Rank2Activity openRanking() {
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        Backend.click(main, R.id.main_more);
        Backend.click(main, R.id.menu_rank);
        return Backend.follow(Rank2Activity.class);
    }

    @Test
    public void rankingInPagesOfTwentyAndARowOpensThatRidersOrderMap() {
        // Adds 22 riders cloned from riders[1]: phones 69000010 to 69000031, profile ids r30 to
        // r321, each with one done order a minute ago. r1001 gets three orders, so it leads, and
        // the ranking holds 23 rows: 20 on the first page and 3 on the second.
        JsonArray riders = server.state().getAsJsonArray("riders");
        for (int i = 0; i < 22; i++) {
            JsonObject rider = riders.get(1).getAsJsonObject().deepCopy();
            rider.addProperty("phone", "690000" + (10 + i));
            rider.getAsJsonObject("profile").addProperty("id", "r3" + i);
            rider.getAsJsonObject("profile").addProperty("nickname", "騎手" + i);
            riders.add(rider);
            done("r3" + i, now - 60, "0", false, "澳門半島");
        }
        // The three r1001 orders are at now - 120, now - 121 and now - 122, all today.
        for (int i = 0; i < 3; i++) done("r1001", now - 120 - i, "0", false, "澳門半島");
        Rank2Activity rank = openRanking();
        Backend.await(() -> rows(rank, R.id.activity_level_rv) == 20);
        // The date tab starts on today's ranking.
        assertEquals("今日", text(rank, R.id.activity_level_date_tv));
        RecyclerView list = laidOut(rank.getWindow().getDecorView(), R.id.activity_level_rv);
        // The top row must show the r1001 rider and the order count 3單.
        assertTrue(Backend.shows(list.getChildAt(0), "阿明") && Backend.shows(list.getChildAt(0), "3單"));

        SmartRefreshLayout layout = rank.findViewById(R.id.activity_smartFreshLayout);
        // autoLoadMore is asserted to return true, so it is called only once the initial refresh
        // has ended and the layout is idle.
        until(() -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
        // Advances the paused main looper's clock by 500 ms, so load-more work that the layout
        // posts with a delay can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The second page is appended: 20 + 3 = 23 rows.
        until(() -> rows(rank, R.id.activity_level_rv) == 23);

        // Clears the record of earlier activity starts, such as the ranking screen itself, so the
        // await below sees only what the row tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Laid out again because paging changed the adapter; the tap goes to img_layout inside the
        // top row.
        Backend.click(laidOut(rank.getWindow().getDecorView(), R.id.activity_level_rv).getChildAt(0).findViewById(R.id.img_layout));
        Intent map = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(MapActivity.class.getName()));
        // The map intent carries the row's RankBean under "rider", here r1001's, and a "type" flag
        // that must be true.
        assertEquals("r1001", ((RankBean) map.getSerializableExtra("rider")).getRid());
        assertTrue(map.getBooleanExtra("type", false));
    }

    /** Picks the row that shows label on the filter popup of tab. */
    private static void filter(Rank2Activity rank, int tab, String label) {
        // Tapping the tab opens its popup, whose list is laid out so its rows can be searched by
        // their text.
        Backend.click(rank, tab);
        RecyclerView popup = laidOut(rank.getWindow().getDecorView(), R.id.popup_rv);
        for (int i = 0; i < popup.getChildCount(); i++) {
            if (Backend.shows(popup.getChildAt(i), label)) {
                Backend.click(popup.getChildAt(i).findViewById(R.id.item_rank_name));
                return;
            }
        }
        // Reached only when no popup row shows the label, so a renamed option fails with its name
        // in the message.
        throw new AssertionError("no filter " + label);
    }

    @Test
    public void filtersSortAndAFilterWithNoRiders() {
        // Each rider has two orders today: r1001's are near and r1002's are far, giving scores of
        // 2 and 4 under the doubling rule.
        done("r1001", now - 60, "0", false, "澳門半島");
        done("r1001", now - 90, "0", false, "澳門半島");
        done("r1002", now - 60, "0", true, "澳門半島");
        done("r1002", now - 90, "0", true, "澳門半島");
        Rank2Activity rank = openRanking();
        Backend.await(() -> rows(rank, R.id.activity_level_rv) == 2);
        RecyclerView list = laidOut(rank.getWindow().getDecorView(), R.id.activity_level_rv);
        // With the default sort, the r1001 rider is first.
        assertTrue(Backend.shows(list.getChildAt(0), "阿明"));

        // by score a far order counts double: 小華 (4) before 阿明 (2)
        filter(rank, R.id.activity_level_sort, "按積分");
        Backend.await(() -> Backend.shows(laidOut(rank.getWindow().getDecorView(), R.id.activity_level_rv).getChildAt(0), "4分"));
        assertEquals("按積分", text(rank, R.id.activity_level_sort_tv));

        filter(rank, R.id.activity_level_area, "遠距離");
        // Only r1002 has far orders, so the far filter leaves one row.
        Backend.await(() -> rows(rank, R.id.activity_level_rv) == 1);
        assertTrue(Backend.shows(laidOut(rank.getWindow().getDecorView(), R.id.activity_level_rv).getChildAt(0), "小華"));

        filter(rank, R.id.activity_level_date, "昨日");
        // Every order is from today (now - 60 or now - 90), so yesterday's list is empty and the
        // empty hint is shown.
        Backend.await(() -> rows(rank, R.id.activity_level_rv) == 0);
        assertEquals(View.VISIBLE, rank.findViewById(R.id.activity_hint_view).getVisibility());
    }

    @Test
    public void olderRankingScreenStartedDirectlyLoadsItsTabsAndLists() {
        // r1001 has one near order from a day and a minute ago, and r1002 has one far order from
        // today, so yesterday's page lists only r1001.
        done("r1001", now - 86400 - 60, "0", false, "澳門半島");
        done("r1002", now - 60, "0", true, "澳門半島");
        // The login only sets up the session; the older RankActivity is then built directly with
        // setup(), not reached through the menu.
        Backend.logIn("61234567", "123456");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        TabLayout tabs = rank.findViewById(R.id.activity_rank_tab_sub);
        // Tabs are added once the screen has loaded, so the test waits for all three before
        // selecting one.
        Backend.await(() -> tabs.getTabCount() == 3);
        // the first page is yesterday's ranking
        View yesterday = rank.getSupportFragmentManager().getFragments().get(0).getView();
        Backend.await(() -> rows(yesterday, R.id.fragment_recyclerview) == 1);
        assertTrue(Backend.shows(laidOut(yesterday, R.id.fragment_recyclerview), "阿明"));

        // far orders only: none yesterday (the list is cleared at once, the hint shows with the answer)
        tabs.getTabAt(2).select();
        Backend.await(() -> yesterday.findViewById(R.id.fragment_hint_view).getVisibility() == View.VISIBLE);
        // 0 rather than -1: the adapter stays bound and only its rows are cleared.
        assertEquals(0, rows(yesterday, R.id.fragment_recyclerview));
    }

    @Test
    public void redPacketRankingByDayAndRegion() {
        // Tips of 10 and 3 in two regions; the first seeded reward is moved to yesterday, so the
        // yesterday page later shows its amount, 8.00.
        done("r1001", now - 60, "10", false, "澳門半島");
        done("r1002", now - 60, "3", false, "氹仔");
        server.state().getAsJsonArray("rankRewards").get(0).getAsJsonObject().addProperty("time", now - 86400);
        WalletActivity wallet = openWallet();
        Backend.click(wallet, R.id.activity_envelopes_level_read);
        RedActivity red = Backend.follow(RedActivity.class);
        View today = red.getSupportFragmentManager().getFragments().get(0).getView();
        // Today's page opens on the first region, where only the 10.00 tip counts.
        Backend.await(() -> rows(today, R.id.fragment_recyclerview) == 1);
        assertTrue(Backend.shows(laidOut(today, R.id.fragment_recyclerview), "10.00"));

        // The dangzai button switches today's list to the second region's rider and tip, 3.00.
        Backend.click(red, R.id.activity_level_dangzai);
        Backend.await(() -> Backend.shows(laidOut(today, R.id.fragment_recyclerview), "小華"));
        assertTrue(Backend.shows(laidOut(today, R.id.fragment_recyclerview), "3.00"));
        View yesterday = red.getSupportFragmentManager().getFragments().get(1).getView();
        Backend.await(() -> Backend.shows(laidOut(yesterday, R.id.fragment_recyclerview), "8.00"));
    }

    @Test
    public void rewardRecordsOfTheMonthInPagesOfTenWithTheTotal() {
        // Eleven orders with a tip of 2 each, at now - 60 to now - 70, so the month total is 11 ×
        // 2 = 22.00.
        for (int i = 0; i < 11; i++) done("r1001", now - 60 - i, "2", false, "澳門半島");
        WalletActivity wallet = openWallet();
        Backend.click(wallet, R.id.activity_wallet_rule);
        RewardRecordActivity reward = Backend.follow(RewardRecordActivity.class);
        // Calendar.MONTH is zero-based, hence the + 1; for example, January yields 1月獎勵：.
        String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月獎勵：";
        until(() -> rows(reward, R.id.activity_history_recyclerView) == 10);
        // The total already reads 22.00 with only 10 rows shown, so it comes from the whole month,
        // not from the visible rows.
        assertEquals(month + "22.00", text(reward, R.id.activity_order_history_total));

        SmartRefreshLayout layout = reward.findViewById(R.id.activity_history_refresh_layout);
        until(() -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
        // The second page adds the eleventh record: 10 + 1 = 11.
        until(() -> rows(reward, R.id.activity_history_recyclerView) == 11);
        assertEquals(View.GONE, reward.findViewById(R.id.activity_history_hint_view).getVisibility());
    }

    @Test
    public void noRewardsThisMonthShowsTheHintAndZero() {
        // Moves the first seeded reward 40 days back, which is beyond any month's length, so it
        // can't fall in the current month; the second seeded rider then logs in.
        server.state().getAsJsonArray("rankRewards").get(0).getAsJsonObject().addProperty("time", now - 40 * 86400);
        MainPagerActivity main = Backend.logIn("62345678", "888888");
        Backend.click(main, R.id.main_more);
        Backend.click(main, R.id.menu_wallet);
        Backend.click(Backend.follow(WalletActivity.class), R.id.activity_wallet_rule);
        RewardRecordActivity reward = Backend.follow(RewardRecordActivity.class);
        // Matched by suffix because the month prefix depends on the current date.
        until(() -> text(reward, R.id.activity_order_history_total).endsWith("：0.00"));
        assertEquals(View.VISIBLE, reward.findViewById(R.id.activity_history_hint_view).getVisibility());
        assertEquals(0, rows(reward, R.id.activity_history_recyclerView));
    }

    private static InviteActivity openInvite() {
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        Backend.click(main, R.id.main_more);
        // The invite screen hangs off the menu_bonus entry.
        Backend.click(main, R.id.menu_bonus);
        return Backend.follow(InviteActivity.class);
    }

    @Test
    public void inviteCopiesTheRidersLinkAndWithoutWeChatSaysSo() {
        InviteActivity invite = openInvite();
        // The copy button puts the rider's share link, with jobNumber and an encoded name, on the
        // clipboard.
        Backend.click(invite, R.id.activity_invite_link);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.share.example/rider/?jobNumber=TB1001&name=%E9%99%B3%E6%98%8E", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // No WeChat package is installed in this test, so sharing shows the not-installed dialog.
        Backend.click(invite, R.id.activity_invite_weixin);
        assertTrue(Backend.dialogShows(invite.getString(R.string.not_install_weChat)));
    }

    /** Native graphics: the legacy shadow's Bitmap.compress doesn't compress, and the SDK refuses a thumbnail over 64 KB. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withWeChatInstalledTheLinkIsSharedToMoments() {
        try {
            // Registering a package with WeChat's name in the shadow package manager makes the app
            // treat WeChat as installed.
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
            InviteActivity invite = openInvite();
            Backend.click(invite, R.id.activity_invite_friends);
            // Waits for an intent addressed to that package; its extras hold the SDK request.
            Intent sent = Backend.awaitStarted(i -> i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName()));
            // Rebuilds the request from the extras, so the test can check the scene (Moments
            // timeline) and the shared page URL.
            SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals("https://m.share.example/rider/?jobNumber=TB1001&name=%E9%99%B3%E6%98%8E", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertFalse(Backend.dialogShows(invite.getString(R.string.not_install_weChat)));
        } finally {
            // this sandbox (native graphics) is left by the next test: leave no server or timers running in it
            server.stop();
            Schedulers.shutdown();
        }
    }
}
