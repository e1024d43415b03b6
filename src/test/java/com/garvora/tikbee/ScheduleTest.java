/*
 * Drives the rider's schedule screens end to end under Robolectric against a replacement backend
 * that is started fresh before each test, logging in from the app's start every time. Each test
 * walks the screens with Backend's taps and waits, then checks the adapters, dialogs and toasts
 * and the server's JSON state. To play the station or another phone between the app's requests,
 * tests read and change that state inside synchronized (server). Most flows work on next week,
 * whose bounds are held in next, because the seeded current week is already published.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.garvora.tikbee.adapter.ScheduleAdapter;
import com.garvora.tikbee.adapter.ScheduleLeaveAdapter;
import com.garvora.tikbee.adapter.ScheduleSetAdapter;
import com.garvora.tikbee.bean.ScheduleBean;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.LeaveTypeActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ScheduleActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ScheduleLeaveActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ScheduleSetActivity;
import com.garvora.tikbee.utils.DateUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.RiderServer;

/** Confirm a published shift, view the schedule, set it, leave: from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ScheduleTest {

    /**
     * Replaced in setUp before each test; Backend.start stops the previous server, so no state
     * carries over between tests.
     */
    private RiderServer server;
    /** Monday and Sunday of next week, as the screens' "next" shows them. */
    private final String[] next = DateUtil.getWeekBounds(DateUtil.getCurrentWeekBounds()[1], 1);

    /**
     * Runs before every test, so each one starts from the seed file's state and a base URL
     * pointing at the new server.
     */
    @Before
    public void setUp() {
        // Backend.start also resets the sound player's state once per test.
        server = Backend.start();
    }

    /**
     * Each call starts at the splash and goes through login to the main screen, so a test gets a
     * fresh screen stack from it.
     */
    private MainPagerActivity mainScreen() {
        return Backend.logIn("61234567", "123456");
    }

    /**
     * Every caller in this class wraps the use of this object in synchronized (server).
     */
    private JsonObject schedule() {
        return server.state().getAsJsonObject("schedule");
    }

    /** Changes the server's state as another device or the station would, between the app's requests. */
    private void station(String json, String key) {
        synchronized (server) {
            // The JSON is parsed and appended to the array under key, for example "leaves" or
            // "rosters".
            schedule().getAsJsonArray(key).add(JsonParser.parseString(json));
        }
    }

    /**
     * Returns the first leave with rid r1001 on that date, or null; the tests assert null after a
     * withdrawal.
     */
    private JsonObject leaveOf(String date) {
        synchronized (server) {
            for (JsonElement leave : schedule().getAsJsonArray("leaves")) {
                JsonObject one = leave.getAsJsonObject();
                // RiderServer.str reads a string property, so both the rid and the date must match
                // exactly.
                if ("r1001".equals(RiderServer.str(one, "rid")) && date.equals(RiderServer.str(one, "date"))) return one;
            }
            return null;
        }
    }

    /** The laid-out row of list at position. */
    private static View row(RecyclerView list, int position) {
        // Polls until the RecyclerView has laid out a holder at position; each poll advances the
        // clock 20 ms so layout can happen, and Backend.await fails with "timed out" after its
        // limit.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Asked again after the wait, because the await lambda can only return a boolean.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest showing dialog that holds a view with id. */
    private static Dialog dialogWith(int id) {
        // The shown dialogs are scanned from the end, so the most recently shown dialog holding
        // the id wins over an older one still open.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        }
        return null;
    }

    /**
     * Unlike Backend.dialogShows, this checks every showing dialog, not only the latest, and
     * accepts a part of a text.
     */
    private static boolean dialogShowing(String part) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && holds(dialog.getWindow().getDecorView(), part)) return true;
        }
        return false;
    }

    /**
     * Walks the tree depth first and matches when a TextView's text contains part; for example, a
     * line that includes "李華（病假）" counts as a match.
     */
    private static boolean holds(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ view the schedule

    @Test
    public void scheduleShowsThePublishedWeekThenTheOfferedSlotsOfNextWeek() {
        // The schedule entry sits in the side menu, which Backend.click opens first.
        Backend.click(mainScreen(), R.id.menu_schedule);
        ScheduleActivity screen = Backend.follow(ScheduleActivity.class);
        RecyclerView list = screen.findViewById(R.id.activity_history_recyclerView);
        ScheduleAdapter adapter = (ScheduleAdapter) list.getAdapter();
        // Seven rows mean one week has loaded.
        Backend.await(() -> adapter.getData().size() == 7);
        // this week's roster: Monday early shift, Thursday off
        assertEquals(DateUtil.getCurrentWeekBounds()[0], adapter.getData().get(0).getDate());
        assertTrue(Backend.shows(row(list, 0), "早班"));
        assertTrue(Backend.shows(row(list, 0), "09:00-14:00"));
        assertEquals("休息", adapter.getData().get(3).getShiftName());

        Backend.click(screen, R.id.activity_schedule_next_tv);
        // The adapter keeps the old week until the answer arrives, so the wait is on Monday's date
        // rather than on the size.
        Backend.await(() -> next[0].equals(adapter.getData().get(0).getDate()));
        assertEquals(DateUtil.toDotDate(next[1]), ((TextView) screen.findViewById(R.id.activity_schedule_end_tv)).getText().toString());
        // not published yet: Monday shows the slot the rider offers, Thursday nothing
        ScheduleBean.DateListBean monday = adapter.getData().get(0);
        assertEquals("-2", monday.getShiftId());
        assertEquals("09:00", monday.getTimeList().get(0).getBeg());
        assertTrue(Backend.shows(row(list, 3), screen.getString(R.string.schedule_no_info_text)));

        // The holiday button must be reachable from this screen; started consumes the intents it
        // reads.
        Backend.click(screen, R.id.activity_schedule_holiday);
        assertTrue(Backend.started(LeaveTypeActivity.class));
    }

    // ------------------------------------------------------------------ set the schedule

    private ScheduleSetActivity nextWeekInEditMode() {
        // The menu entry for setting the schedule is also opened through the side menu.
        Backend.click(mainScreen(), R.id.menu_schedule_set);
        ScheduleSetActivity screen = Backend.follow(ScheduleSetActivity.class);
        ScheduleSetAdapter adapter = (ScheduleSetAdapter) ((RecyclerView) screen.findViewById(R.id.activity_history_recyclerView)).getAdapter();
        Backend.await(() -> adapter.getData().size() == 7);
        // this week is published: nothing to edit
        assertFalse(screen.findViewById(R.id.activity_schedule_edit_tv).isEnabled());
        // Moving to next week, which is not yet published, enables editing.
        Backend.click(screen, R.id.activity_schedule_next_tv);
        Backend.await(() -> next[0].equals(adapter.getData().get(0).getDate()));
        assertTrue(screen.findViewById(R.id.activity_schedule_edit_tv).isEnabled());
        // The first tap enters edit mode; a second tap on the same view saves.
        Backend.click(screen, R.id.activity_schedule_edit_tv);
        return screen;
    }

    /** Taps Monday's empty slot and picks 17:00-22:00 on the wheels. */
    private void addMondaySlot(ScheduleSetActivity screen) {
        // Row 0 is Monday, and position 1 of its inner list is the empty slot after the existing
        // 09:00-14:00 slot.
        RecyclerView times = row(screen.findViewById(R.id.activity_history_recyclerView), 0).findViewById(R.id.item_schedule_time_rv);
        Backend.click(row(times, 1).findViewById(R.id.item_schedule_set_month_ll));
        // The time dialog is identified by its start-hour wheel.
        Dialog wheels = dialogWith(R.id.dialog_time_start_hour_wheel);
        assertNotNull(wheels);
        ((WheelView) wheels.findViewById(R.id.dialog_time_start_hour_wheel)).setCurrentItem(17);
        ((WheelView) wheels.findViewById(R.id.dialog_time_start_minute_wheel)).setCurrentItem(0);
        ((WheelView) wheels.findViewById(R.id.dialog_time_end_hour_wheel)).setCurrentItem(22);
        ((WheelView) wheels.findViewById(R.id.dialog_time_end_minute_wheel)).setCurrentItem(0);
        // The wheel values are read when confirm is tapped, so the items must be set before this.
        Backend.click(wheels.findViewById(R.id.dialog_base_confirm));
        // Confirming closes the dialog; a dialog still showing would mean the slot was rejected.
        assertFalse(wheels.isShowing());
    }

    /**
     * Returns null when the rider has no saved slots for that date.
     */
    private JsonArray savedSlots(String date) {
        synchronized (server) {
            return schedule().getAsJsonObject("riders").getAsJsonObject("r1001").getAsJsonObject("slots").getAsJsonArray(date);
        }
    }

    @Test
    public void settingTheScheduleSavesTheNewSlotAndReadsItBack() {
        ScheduleSetActivity screen = nextWeekInEditMode();
        addMondaySlot(screen);
        // This tap is the save.
        Backend.click(screen, R.id.activity_schedule_edit_tv);
        Backend.await(() -> dialogShowing("排班已保存"));
        // The saved list keeps the existing slot first and the new one after it.
        assertEquals("[{\"beg\":\"09:00\",\"end\":\"14:00\"},{\"beg\":\"17:00\",\"end\":\"22:00\"}]", savedSlots(next[0]).toString());
        // read back: out of edit mode, Monday with both slots
        ScheduleSetAdapter adapter = (ScheduleSetAdapter) ((RecyclerView) screen.findViewById(R.id.activity_history_recyclerView)).getAdapter();
        // The screen reloads after saving, so the wait is for Monday to show two slots.
        Backend.await(() -> adapter.getData().get(0).getTimeList().size() == 2);
        assertEquals(screen.getString(R.string.time_schedule_edit), ((TextView) screen.findViewById(R.id.activity_schedule_edit_tv)).getText().toString());
        assertTrue(Backend.shows(row(screen.findViewById(R.id.activity_history_recyclerView), 0), "17:00-22:00"));
    }

    @Test
    public void savingAfterTheSettingClosedIsRefusedAndAWeekChangeAsksToSave() {
        ScheduleSetActivity screen = nextWeekInEditMode();
        addMondaySlot(screen);
        // The setting closes between editing and saving, as the station would close it.
        synchronized (server) {
            schedule().addProperty("settingOpen", false);
        }
        Backend.click(screen, R.id.activity_schedule_edit_tv);
        Backend.await(() -> dialogShowing("排班設定已截止，暫不可修改"));
        // A refused save must leave nothing stored for that date.
        assertEquals(null, savedSlots(next[0]));
        // Changing the week while edits are unsaved brings up the dialog asking to save.
        Backend.click(screen, R.id.activity_schedule_next_tv);
        assertTrue(dialogShowing(screen.getString(R.string.schedule_set_save_text)));
    }

    // ------------------------------------------------------------------ leave

    private ScheduleLeaveActivity nextWeekOfLeave() {
        Backend.click(mainScreen(), R.id.menu_schedule);
        ScheduleActivity schedule = Backend.follow(ScheduleActivity.class);
        // The holiday button is waited for until it shows, since Backend.click asserts that its
        // target is visible.
        Backend.await(() -> Backend.shown(schedule.findViewById(R.id.activity_schedule_holiday)));
        Backend.click(schedule, R.id.activity_schedule_holiday);
        LeaveTypeActivity types = Backend.follow(LeaveTypeActivity.class);
        RecyclerView typeList = types.findViewById(R.id.activity_holiday_rv);
        // The leave types load from the server; three are expected.
        Backend.await(() -> typeList.getAdapter().getItemCount() == 3);
        assertTrue(Backend.shows(row(typeList, 0), "事假"));
        // Tapping the first type, 事假, opens the leave week for that type.
        Backend.click(row(typeList, 0));
        ScheduleLeaveActivity screen = Backend.follow(ScheduleLeaveActivity.class);
        ScheduleLeaveAdapter adapter = (ScheduleLeaveAdapter) ((RecyclerView) screen.findViewById(R.id.activity_holiday_rv)).getAdapter();
        Backend.await(() -> adapter.getData().size() == 7);
        // The leave screen also opens on this week, so the test moves it on to next week.
        Backend.click(screen, R.id.activity_schedule_next_tv);
        Backend.await(() -> next[0].equals(adapter.getData().get(0).getDate()));
        return screen;
    }

    /** Taps the apply/withdraw button of day and confirms. */
    private void applyOrWithdraw(ScheduleLeaveActivity screen, int day) {
        // The same button applies or withdraws, depending on the day's state.
        Backend.click(row(screen.findViewById(R.id.activity_holiday_rv), day).findViewById(R.id.item_leave_apply));
        // The confirm dialog is found by its confirm button.
        Backend.click(dialogWith(R.id.dialog_confirm).findViewById(R.id.dialog_confirm));
    }

    @Test
    public void leaveShowsWhoElseIsOffThenIsAppliedForAndWithdrawn() {
        ScheduleLeaveActivity screen = nextWeekOfLeave();
        ScheduleLeaveAdapter adapter = (ScheduleLeaveAdapter) ((RecyclerView) screen.findViewById(R.id.activity_holiday_rv)).getAdapter();
        // Thursday: the other rider is on sick leave
        Backend.click(row(screen.findViewById(R.id.activity_holiday_rv), 3).findViewById(R.id.item_schedule_quota));
        // Tapping the quota on Thursday, row 3, lists who else is off that day.
        Backend.await(() -> dialogShowing("李華（病假）"));

        applyOrWithdraw(screen, 0);
        // After applying, the row offers withdrawal, and the server holds the leave with the
        // chosen type name.
        Backend.await(() -> adapter.getData().get(0).getViewQuitBtn() == 1);
        assertEquals("事假", RiderServer.str(leaveOf(next[0]), "leaveName"));
        assertTrue(Backend.shows(row(screen.findViewById(R.id.activity_holiday_rv), 0), screen.getString(R.string.time_schedule_quit)));

        applyOrWithdraw(screen, 0);
        // After withdrawing, the row offers applying again, and the leave is gone from the server.
        Backend.await(() -> adapter.getData().get(0).getViewApplyBtn() == 1);
        assertEquals(null, leaveOf(next[0]));
    }

    @Test
    public void applyingTwiceForADayAndWithdrawingALeaveThatIsGoneAreRefused() {
        ScheduleLeaveActivity screen = nextWeekOfLeave();
        ScheduleLeaveAdapter adapter = (ScheduleLeaveAdapter) ((RecyclerView) screen.findViewById(R.id.activity_holiday_rv)).getAdapter();
        // applied from another phone meanwhile
        station("{\"rid\":\"r1001\",\"date\":\"" + next[0] + "\",\"leaveType\":1,\"leaveName\":\"事假\",\"reason\":\"事假\"}", "leaves");
        // The app still shows the apply button, so it asks for a leave the server already has.
        applyOrWithdraw(screen, 0);
        // String.valueOf turns a missing toast text into "null" so that contains can be called
        // before any toast appears.
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不可重複申請"));

        // Switching to this week and back reloads next week, which now shows the withdraw button.
        Backend.click(screen, R.id.activity_schedule_cur_tv);
        Backend.click(screen, R.id.activity_schedule_next_tv);
        Backend.await(() -> next[0].equals(adapter.getData().get(0).getDate()) && adapter.getData().get(0).getViewQuitBtn() == 1);
        // withdrawn from the other phone meanwhile
        synchronized (server) {
            // The leave is removed behind the app's back, so the next withdrawal finds nothing.
            schedule().getAsJsonArray("leaves").remove(leaveOf(next[0]));
        }
        applyOrWithdraw(screen, 0);
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("沒有可撤銷的事假"));
    }

    // ------------------------------------------------------------------ confirm a published shift

    private Dialog publishedShiftDialog() {
        // The roster is appended before login, so the main screen can find it as it starts.
        station("{\"rid\":\"r1001\",\"week\":1,\"confirmed\":false}", "rosters");
        mainScreen();
        // The dialog is identified by its title view.
        Backend.await(() -> dialogWith(R.id.dialog_schedule_title) != null);
        Dialog dialog = dialogWith(R.id.dialog_schedule_title);
        assertTrue(holds(dialog.getWindow().getDecorView(), "排班已發佈"));
        return dialog;
    }

    private boolean confirmed() {
        synchronized (server) {
            // Reads the roster at index 3, where this test expects the one that
            // publishedShiftDialog appended.
            return schedule().getAsJsonArray("rosters").get(3).getAsJsonObject().get("confirmed").getAsBoolean();
        }
    }

    @Test
    public void aPublishedShiftIsShownOnTheMainScreenAndConfirmed() {
        Dialog dialog = publishedShiftDialog();
        assertTrue(holds(dialog.getWindow().getDecorView(), "早班"));
        Backend.click(dialog.findViewById(R.id.dialog_confirm));
        // Both the server's flag and the success dialog must appear.
        Backend.await(() -> confirmed() && dialogShowing("排班已確認"));
        assertFalse(dialog.isShowing());
        // Confirming also stores next week's Monday as the roster's begDate.
        assertEquals(next[0], RiderServer.str(schedule().getAsJsonArray("rosters").get(3).getAsJsonObject(), "begDate"));
    }

    @Test
    public void confirmingAShiftAlreadyConfirmedElsewhereShowsTheRefusal() {
        Dialog dialog = publishedShiftDialog();
        synchronized (server) {
            // The roster is marked confirmed on the server after the dialog has shown, as if from
            // another phone.
            schedule().getAsJsonArray("rosters").get(3).getAsJsonObject().addProperty("confirmed", true);
        }
        Backend.click(dialog.findViewById(R.id.dialog_confirm));
        Backend.await(() -> dialogShowing("該週排班已確認"));
        // The shift dialog closes even when the confirmation is refused.
        assertFalse(dialog.isShowing());
    }
}
