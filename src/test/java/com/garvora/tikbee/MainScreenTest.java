/*
 * Drives the main screen after a real login through the app, against a backend started fresh for
 * each test. The tests cover the header and rating figures and each side menu entry with the
 * screen it starts. They also cover going off and on duty with the order count stepper, the crowd
 * and sound switches, the area filter, the order queue, and the color set by status polling.
 * Assertions check both the views and the server's stored rider or state, so a passing test shows
 * the click reached the backend. Answers arrive asynchronously, so a test waits with Backend.await
 * for a first value before asserting the rest.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.garvora.tikbee.mvp.view.ui.MapActivity;
import com.garvora.tikbee.mvp.view.ui.main.AssessActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.main.MessageActivity;
import com.garvora.tikbee.mvp.view.ui.main.RequestListActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ChoiceMapActivity;
import com.garvora.tikbee.mvp.view.ui.menu.EfficiencyActivity;
import com.garvora.tikbee.mvp.view.ui.menu.InviteActivity;
import com.garvora.tikbee.mvp.view.ui.menu.PunchCheckActivity;
import com.garvora.tikbee.mvp.view.ui.menu.Rank2Activity;
import com.garvora.tikbee.mvp.view.ui.menu.RespOrderActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ScheduleActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ScheduleSetActivity;
import com.garvora.tikbee.mvp.view.ui.menu.SettingActivity;
import com.garvora.tikbee.mvp.view.ui.menu.TakeOrderActivity;
import com.garvora.tikbee.mvp.view.ui.menu.WalletActivity;
import com.garvora.tikbee.service.BaiduLocationService;
import com.garvora.tikbee.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.RiderServer;

/**
 * The main screen, from the app's start against the replacement backend. Auto-accept
 * has no test: setUser hides its switch for every position, so no rider can tap it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The test's Application, used to read the app's stored user and started activities and
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The per-test backend, read through rider() and state() to see what the app sent.
     */
    private RiderServer server;

    @Before
    public void setUp() {
        // A fresh backend per test, so riders start in their seeded status and queues start empty.
        server = Backend.start();
    }

    /** Logs in through the app and returns the main screen once it shows the rider. */
    private static MainPagerActivity mainAs(String phone, String password, String name) {
        // Waits for the rider's name in the header, since it fills only after the login answer is
        // handled.
        MainPagerActivity main = Backend.logIn(phone, password);
        Backend.await(() -> name.equals(text(main, R.id.menu_name_tv)));
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the server's own record for a phone, so tests see what was stored rather than what
     * the screen shows.
     */
    private JsonObject rider(String phone) {
        return server.rider(phone);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mainScreenShowsTheRiderAndItsMenu() {
        MainPagerActivity main = mainAs("61234567", "123456", "陳明");
        // The job number is the job_number string, a space and the rider's number TB1001.
        assertEquals(main.getString(R.string.job_number) + " TB1001", text(main, R.id.menu_num_tv));
        // the rating figures agree with the rider's ratings: 12 of them, 9 good, 2 middle, 1 bad
        assertEquals("4.2", text(main, R.id.menu_start_tv));
        assertEquals("9", text(main, R.id.menu_good_assess));
        assertEquals("2", text(main, R.id.menu_middle_assess));
        assertEquals("1", text(main, R.id.menu_bad_assess));
        assertEquals("已審核", text(main, R.id.menu_state_old));
        assertEquals("未打卡", text(main, R.id.menu_state_day));
        // Before any change, the stepper shows 8, which the capacity test shows is this rider's
        // upper bound.
        assertEquals("8", text(main, R.id.pick_order_num));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.menu_recyclerView)).getAdapter().getItemCount());
        assertEquals(4, ((TabLayout) main.findViewById(R.id.main_tabs)).getTabCount());
        // The message badge is set once the unread count arrives from the server, hence the wait.
        Backend.await(() -> "2".equals(((cn.bingoogolapple.badgeview.BGABadgeTextView) main.findViewById(R.id.menu_message))
                .getBadgeViewHelper().getBadgeText()));

        Backend.click(main, R.id.main_more);
        assertTrue(shown(main, R.id.menu_layout));
        // The shift text fills in after the menu opens, so the test waits for it before reading
        // the day and distance figures.
        Backend.await(() -> "早班 09:00-18:00".equals(text(main, R.id.menu_on_work_tv)));
        assertEquals("3.5", text(main, R.id.menu_day));
        assertEquals("2.1km", text(main, R.id.menu_basic));

        // entries and screens are parallel arrays: tapping entries[i] must start screens[i], so an
        // entry added to one array needs its screen at the same index in the other.
        int[] entries = {R.id.menu_wallet, R.id.menu_check, R.id.menu_tack, R.id.menu_rank, R.id.menu_resp, R.id.menu_time,
                R.id.menu_schedule, R.id.menu_schedule_set, R.id.menu_assess, R.id.menu_message, R.id.menu_setting,
                R.id.menu_bonus, R.id.menu_choice_map, R.id.main_location_ll, R.id.seek_single};
        Class<?>[] screens = {WalletActivity.class, PunchCheckActivity.class, TakeOrderActivity.class, Rank2Activity.class,
                RespOrderActivity.class, EfficiencyActivity.class, ScheduleActivity.class, ScheduleSetActivity.class,
                AssessActivity.class, MessageActivity.class, SettingActivity.class, InviteActivity.class,
                ChoiceMapActivity.class, MapActivity.class, RequestListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Clearing first means getNextStartedActivity returns only what this tap started, not
            // a screen started by login or by an earlier tap.
            shadowOf(app).clearNextStartedActivities();
            Backend.click(main, entries[i]);
            Intent next = shadowOf(app).getNextStartedActivity();
            // The failure message names the screen that did not start.
            assertNotNull(screens[i].getSimpleName(), next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        // The first back only closes the menu; the second shows the exit toast but keeps the task;
        // the third moves the task to the back.
        main.onBackPressed();
        assertFalse(shown(main, R.id.menu_layout));
        main.onBackPressed();
        assertEquals(main.getString(R.string.activity_main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void goingOffAndOnDutyChangesTheStatusAndStartsLocation() {
        // Rider 62345678 starts on duty, so both status labels read opened.
        MainPagerActivity main = mainAs("62345678", "888888", "李華");
        assertEquals(main.getString(R.string.activity_main__opened), text(main, R.id.main_menu_state));
        assertEquals(main.getString(R.string.activity_main__opened), text(main, R.id.main_states));
        // While on duty, the status button opens the end-work dialog.
        Backend.click(main, R.id.menu_state_tv);
        assertTrue(shown(main, R.id.dialog_end_work_layout));
        Backend.click(main, R.id.dialog_end_work_end);
        // The server stores status 4 after work ends, and the dialog closes only after its answer.
        Backend.await(() -> rider("62345678").get("status").getAsInt() == 4 && !shown(main, R.id.dialog_end_work_layout));
        assertEquals(main.getString(R.string.activity_main_down), text(main, R.id.main_menu_state));
        assertEquals(main.getString(R.string.activity_main_down), text(main, R.id.main_states));
        assertEquals(4, (int) AppUtils.getUser(app).getStatus());

        // Clearing started services means the next one seen is the one started by going on duty.
        shadowOf(app).clearStartedServices();
        Backend.click(main, R.id.menu_state_tv);
        assertTrue(shown(main, R.id.dialog_start_work_layout));
        // One tap on minus makes the count read 3, and starting work sends that value, which the
        // server then stores as orderVal.
        Backend.click(main, R.id.minus_pick_order_num);
        assertEquals("3", text(main, R.id.pick_order_num));
        Backend.click(main, R.id.dialog_start_work_start);
        // Status 3 is on duty; the start dialog closes after the server accepts it.
        Backend.await(() -> rider("62345678").get("status").getAsInt() == 3 && !shown(main, R.id.dialog_start_work_layout));
        assertEquals(3, rider("62345678").get("orderVal").getAsInt());
        assertEquals(main.getString(R.string.activity_main__opened), text(main, R.id.main_menu_state));
        assertEquals(main.getString(R.string.activity_main__opened), text(main, R.id.main_states));
        // Going on duty starts BaiduLocationService.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(BaiduLocationService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void capacityStaysInRangeAndARefusedStatusChangeKeepsTheStatus() {
        // rider 61234567 (full range 1-8) holds undone orders: on duty it can't end work
        MainPagerActivity main = mainAs("61234567", "123456", "陳明");
        Backend.click(main, R.id.menu_state_tv);
        // Plus at 8 leaves 8, so 8 is the upper bound of this rider's range.
        Backend.click(main, R.id.plus_pick_order_num);
        assertEquals("8", text(main, R.id.pick_order_num));
        // Nine taps on minus from 8 would reach -1 without a bound, so reading 1 shows the lower
        // bound holds.
        for (int i = 0; i < 9; i++) Backend.click(main, R.id.minus_pick_order_num);
        assertEquals("1", text(main, R.id.pick_order_num));
        Backend.click(main, R.id.dialog_start_work_start);
        // The server status and the app's stored user must both reach 3 before the refusal is
        // tried.
        Backend.await(() -> rider("61234567").get("status").getAsInt() == 3 && AppUtils.getUser(app).getStatus() == 3);

        Backend.click(main, R.id.menu_state_tv);
        Backend.click(main, R.id.dialog_end_work_end);
        // The server refuses to end work while orders are undone, and its message appears as a
        // toast.
        Backend.await(() -> "還有未完成的訂單，暫不能收工".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the status stays 3 on both the server and the app, and the dialog
        // stays open.
        assertEquals(3, rider("61234567").get("status").getAsInt());
        assertEquals(3, (int) AppUtils.getUser(app).getStatus());
        assertTrue(shown(main, R.id.dialog_end_work_layout));
    }

    @Test
    public void newCrowdOrderAlertsAndTheSoundSwitch() {
        MainPagerActivity main = mainAs("61234567", "123456", "陳明");
        SwitchButton crowd = main.findViewById(R.id.menu_sound_crowd);
        assertTrue(crowd.isChecked());
        // Tapping the crowd row toggles the switch and sends newGrabNotify to the server; "0" and
        // a false local flag mean the alert is off.
        Backend.click(main, R.id.menu_crowd_tv);
        Backend.await(() -> !crowd.isChecked());
        assertEquals("0", rider("61234567").getAsJsonObject("profile").get("newGrabNotify").getAsString());
        assertFalse(AppUtils.isCrowdNotifyEnabled());
        // A second tap turns it back on, giving "1" on the server and a true local flag.
        Backend.click(main, R.id.menu_crowd_tv);
        Backend.await(crowd::isChecked);
        assertEquals("1", rider("61234567").getAsJsonObject("profile").get("newGrabNotify").getAsString());
        assertTrue(AppUtils.isCrowdNotifyEnabled());

        Backend.click(main, R.id.menu_setting);
        SettingActivity setting = Backend.follow(SettingActivity.class);
        SwitchButton sound = setting.findViewById(R.id.menu_sound_control);
        assertTrue(sound.isChecked());
        // The sound switch is only checked locally; no server field is read for it.
        Backend.click(sound);
        assertFalse(AppUtils.isSoundEnabled(app));
    }

    @Test
    public void theFilterOffersTheServersChoicesAndStoresTheChoice() {
        MainPagerActivity main = mainAs("61234567", "123456", "陳明");
        // The filter dialog lists the areas the server offers, so the test waits for one of them
        // to appear.
        Backend.click(main, R.id.seek_type);
        Backend.await(() -> Backend.dialogShows("澳門半島"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Backend.shows(dialog, "路環"));
        // find returns the view whose text is exactly the area name, so the tap lands on that
        // choice.
        Backend.click(find(dialog, "澳門半島"));
        Backend.click(dialog.findViewById(R.id.dialog_save));
        // The saved filter string must match exactly, so any change to how a choice is stored
        // fails here.
        assertEquals("0,0;澳門半島;/;", AppUtils.getOrderTypeFilter());
        // With a filter set, the filter label takes color_00ae3a.
        assertEquals(main.getColor(R.color.color_00ae3a), ((TextView) main.findViewById(R.id.main_type_tv)).getCurrentTextColor());
    }

    @Test
    public void queueForOrdersJoinsAndLeavesOnTheServer() {
        MainPagerActivity main = mainAs("62345678", "888888", "李華");
        Backend.click(main, R.id.seek_single);
        RequestListActivity queue = Backend.follow(RequestListActivity.class);
        // Rider 62345678 has no undone orders, so the button offers get_order and nobody is ahead.
        Backend.await(() -> queue.getString(R.string.get_order).equals(text(queue, R.id.activity_line_queue_btn)));
        assertEquals("前面還有0人排隊", text(queue, R.id.activity_line_queue_hints));
        Backend.click(queue, R.id.activity_line_queue_btn);
        Backend.await(() -> queue.getString(R.string.cancel_for_order).equals(text(queue, R.id.activity_line_queue_btn)));
        // Joining adds one entry to the server's askQueue and one row to the screen's list.
        assertEquals(1, server.state().getAsJsonArray("askQueue").size());
        assertEquals(1, ((RecyclerView) queue.findViewById(R.id.activity_line_queue_recycler)).getAdapter().getItemCount());

        // Pressing back while queued asks first, using the activity_request_ask dialog.
        queue.onBackPressed();
        Backend.await(() -> Backend.dialogShows(queue.getString(R.string.activity_request_ask)));
        // the dialog's left button reads "exit"
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        // Leaving through that dialog closes the screen and empties the server's queue.
        Backend.await(queue::isFinishing);
        assertEquals(0, server.state().getAsJsonArray("askQueue").size());
    }

    @Test
    public void aRiderWithUndoneOrdersCannotQueue() {
        MainPagerActivity main = mainAs("61234567", "123456", "陳明");
        Backend.click(main, R.id.seek_single);
        RequestListActivity queue = Backend.follow(RequestListActivity.class);
        // Rider 61234567 holds undone orders, so the button shows order_not_finish and cannot be
        // tapped.
        Backend.await(() -> queue.getString(R.string.order_not_finish).equals(text(queue, R.id.activity_line_queue_btn)));
        assertFalse(queue.findViewById(R.id.activity_line_queue_btn).isClickable());
    }

    @Test
    public void statusPollingHighlightsTheLocationButtonForUndoneOrders() {
        MainPagerActivity main = mainAs("61234567", "123456", "陳明");
        int green = main.getColor(R.color.color_00ae3a);
        // Polling reports undone orders, so the location label turns color_00ae3a while the
        // request label keeps color_060518.
        Backend.await(() -> ((TextView) main.findViewById(R.id.main_location_tv)).getCurrentTextColor() == green);
        assertEquals(main.getColor(R.color.color_060518), ((TextView) main.findViewById(R.id.main_request_tv)).getCurrentTextColor());
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text matches,
     * or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
