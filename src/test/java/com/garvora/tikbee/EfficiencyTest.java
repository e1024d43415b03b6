/*
 * Checks the efficiency figures and the grab-order rules, both reached from the side menu and both
 * computed by the backend from rider r1001's orders. setUp starts a fresh backend, takes midnight
 * in Macau as the reference time, and replaces r1001's orders with a known set. The first test
 * reads the figures from that set. The second test adds one slow delivery and checks the lowered
 * holding limit. Screen data arrives asynchronously, so each test waits for a first value with
 * Backend.await before asserting the rest.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.EfficiencyActivity;
import com.garvora.tikbee.mvp.view.ui.menu.TakeOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import backend.RiderServer;

/** The efficiency figures and the grab rules, from the side menu; the backend computes them from the orders. */
@RunWith(RobolectricTestRunner.class)
public class EfficiencyTest {

    /**
     * A new server per test from Backend.start(), whose state() the tests edit directly.
     */
    private RiderServer server;
    /** Midnight of today in Macau, epoch seconds. */
    private long today;

    @Before
    public void setUp() {
        server = Backend.start();
        // Clearing hour, minute, second and millisecond in the Macau zone gives the start of the
        // current local day; dividing by 1000 turns it into epoch seconds, the unit that
        // createTime uses.
        Calendar midnight = Calendar.getInstance(TimeZone.getTimeZone("Asia/Macau"));
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        today = midnight.getTimeInMillis() / 1000;
        // rider 61234567's orders: delivered yesterday at 12:00 in 40 minutes and at 18:00 in 20, one in hand from now
        JsonArray orders = server.state().getAsJsonArray("orders");
        // The loop walks backwards so that each removal only shifts entries already checked; going
        // forwards would skip the entry after each removed one.
        for (int i = orders.size() - 1; i >= 0; i--) {
            if ("r1001".equals(RiderServer.str(orders.get(i).getAsJsonObject(), "rid"))) orders.remove(i);
        }
        // 12 hours before midnight is 12:00 yesterday, and 40 minutes gives a successTime of
        // created + 2400 seconds.
        order("5", today - 12 * 3600, 40);
        order("5", today - 6 * 3600, 20);
        // Status "2" with the current time gets no successTime, so it counts as the order still in
        // hand.
        order("2", System.currentTimeMillis() / 1000, 0);
    }

    /**
     * Adds one order for r1001 with a fresh server id; only delivered orders (status "5") get a
     * successTime, and minutes * 60L is done in long arithmetic.
     */
    private void order(String status, long created, int minutes) {
        JsonObject order = new JsonObject();
        order.addProperty("id", server.newId());
        order.addProperty("rid", "r1001");
        order.addProperty("status", status);
        order.addProperty("createTime", created);
        if ("5".equals(status)) order.addProperty("successTime", created + minutes * 60L);
        server.state().getAsJsonArray("orders").add(order);
    }

    /**
     * Logs in as rider 61234567, opens the side menu, taps the given entry and returns the screen
     * that tap started.
     */
    private static <T extends Activity> T open(int menuItem, Class<T> screen) {
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        Backend.click(main, R.id.main_more);
        Backend.click(main, menuItem);
        return Backend.follow(screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void efficiencyFiguresFromTheRidersOrders() {
        EfficiencyActivity screen = open(R.id.menu_time, EfficiencyActivity.class);
        // (40 + 20) / 2 = 30 minutes is the average delivery time of the two deliveries, so the
        // current figure is the first value to wait for.
        Backend.await(() -> "30".equals(text(screen, R.id.activity_efficiency_cur)));
        assertEquals("30", text(screen, R.id.activity_efficiency_base));
        assertEquals("1", text(screen, R.id.activity_efficiency_day));
        assertEquals("5", text(screen, R.id.activity_efficiency_limit));
        assertEquals("時效達標，按上限接單", text(screen, R.id.activity_efficiency_type));
        RecyclerView periods = screen.findViewById(R.id.activity_efficiency_time_rv);
        // The period list holds five rows and shows the two deliveries' times, 40 and 20.
        assertEquals(5, periods.getAdapter().getItemCount());
        assertTrue(Backend.shows(periods, "11:00-14:00") && Backend.shows(periods, "40") && Backend.shows(periods, "20"));
        assertTrue(Backend.shows(screen.findViewById(R.id.activity_efficiency_limit_rv), "氹仔"));
    }

    @Test
    public void grabRulesLowerTheLimitWhenDeliveriesAreLate() {
        // A fourth delivery at 04:00 yesterday takes 90 minutes, so the average becomes (40 + 20 +
        // 90) / 3 = 50, above 30. The holding limit drops from 5 to 2, and with one order in hand
        // 2 - 1 = 1 more can be grabbed.
        order("5", today - 20 * 3600, 90);
        TakeOrderActivity screen = open(R.id.menu_tack, TakeOrderActivity.class);
        RecyclerView rules = screen.findViewById(R.id.activity_take_rv);
        // The rules list fills after the server answers, so the test waits for its five rows
        // before reading them.
        Backend.await(() -> rules.getAdapter().getItemCount() == 5);
        assertTrue(Backend.shows(rules, "同時持有訂單上限") && Backend.shows(rules, "2 單"));
        assertTrue(Backend.shows(rules, "還可搶單") && Backend.shows(rules, "1 單"));
        assertEquals("平均送達時效超過 30 分鐘時，同時持有訂單上限由 5 單降為 2 單。", text(screen, R.id.activity_take_tip));
    }
}
