/*
 * Exercises the main screen's order tabs end to end under Robolectric: listing and counting orders
 * per status, grabbing, scanning at the shop, checking goods, arriving, delivering with a photo,
 * confirming a return and browsing completed orders by day. A test starts a backend, logs in via
 * mainScreen, finds a status's tab with tab, binds a row by hand with row, clicks its controls and
 * answers the confirm dialog. The outcome is read back from the server's JSON through order and
 * untilStatus. Server statuses are strings: 2 after a grab, 3 at the shop, 4 picked up, 6 at the
 * delivery point, 5 delivered. OrderMapTest reuses the static helpers.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.adapter.CheckPhotoAdapter;
import com.garvora.tikbee.adapter.OrderListAdapter;
import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.view.ui.main.HomeTypeFragment;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.main.ScanActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.RiderServer;

/** The order tabs, from the app's start against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddresses.class)
public class OrderTabsTest {

    /**
     * The application whose camera permission setUp grants before any screen asks for it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The device's position (WGS-84) as the location stand-in reads it; null: no fix at all. */
    static void locate(Double lat, Double lng) {
        // Stays null when lat is null, and setLastKnownLocation then records no position for the
        // GPS provider. lng is read only when lat is set, and a null lng with a non-null lat
        // throws on unboxing.
        Location fix = null;
        if (lat != null) {
            fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setTime(System.currentTimeMillis());
        }
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Rider 61234567, on duty when onDuty, logged in from the app's start: the main screen. */
    static MainPagerActivity mainScreen(RiderServer server, boolean onDuty) {
        // The first rider in the server's list gets status 3 on duty and 1 off duty. This is set
        // before logIn, so the app reads the chosen status.
        server.state().getAsJsonArray("riders").get(0).getAsJsonObject().addProperty("status", onDuty ? 3 : 1);
        // Every login starts from the same position; tests that need no position call locate(null,
        // null) afterwards.
        locate(22.1930, 113.5400);
        return Backend.logIn("61234567", "123456");
    }

    /** Waits for condition while the app's clock runs on (the lists refresh after a delay and animate). */
    static void until(BooleanSupplier condition) {
        Backend.await(() -> {
            // Each poll advances the paused main looper by 100 ms before testing, so delayed
            // refreshes and animations make progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The tab of status, once its list has loaded. */
    static HomeTypeFragment tab(MainPagerActivity main, OrderStatus status) {
        // A one-element array, because the lambda can only write into an effectively final holder.
        HomeTypeFragment[] found = new HomeTypeFragment[1];
        until(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Keeps the last HomeTypeFragment with the wanted status. The wait ends only when
                // that tab's adapter holds a non-empty list, so tab cannot serve a status whose
                // list stays empty.
                if (fragment instanceof HomeTypeFragment && ((HomeTypeFragment) fragment).getOrderStatus() == status) found[0] = (HomeTypeFragment) fragment;
            }
            return found[0] != null && found[0].getAdapter().getData() != null && !found[0].getAdapter().getData().isEmpty();
        });
        return found[0];
    }

    /** The delivering tab, after the rider swipes to it. */
    static HomeTypeFragment delivering(MainPagerActivity main) {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.main_tabs);
        // Index 2 is the delivering tab, whose orders have status SELL.
        tabs.getTabAt(2).select();
        return tab(main, OrderStatus.SELL);
    }

    /** The row of the order with id, as the list shows it. */
    @SuppressWarnings("unchecked")
    static View row(HomeTypeFragment tab, String id) {
        OrderListAdapter adapter = tab.getAdapter();
        // Binds the matching item into a new holder instead of reading the RecyclerView's
        // children, so the row exists even if the list has not laid it out. The double cast only
        // makes bindViewHolder accept the holder type.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (id.equals(adapter.getData().get(i).getId())) {
                RecyclerView list = tab.getView().findViewById(R.id.fragment_recyclerview);
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                ((RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) adapter).bindViewHolder(holder, i);
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /**
     * Callers that can run while the app is talking to the server take the server's lock around
     * this call, as untilStatus does.
     */
    JsonObject order(String id) {
        for (com.google.gson.JsonElement order : server.state().getAsJsonArray("orders")) {
            if (id.equals(order.getAsJsonObject().get("id").getAsString())) return order.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /** Waits until the server has order id at status. */
    void untilStatus(String id, String status) {
        until(() -> {
            synchronized (server) {
                // An order without a status field makes get return null and the comparison throw.
                return status.equals(order(id).get("status").getAsString());
            }
        });
    }

    static void confirm() {
        // Waits for a showing dialog that has a dialog_confirm button, so a different latest
        // dialog, such as a loading one, does not end the wait.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm) != null);
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
    }

    @Test
    public void tabsListTheOrdersAndCountThem() {
        MainPagerActivity main = mainScreen(server, true);
        HomeTypeFragment waiting = tab(main, OrderStatus.WAIT);
        // Two waiting orders with o2001 first. Tab 0's badge must show that count, and tab 2's
        // badge must reach 3 once the delivering list is counted.
        assertEquals(2, waiting.getAdapter().getData().size());
        assertEquals("o2001", waiting.getAdapter().getData().get(0).getId());
        HomeTypeFragment toPick = tab(main, OrderStatus.GET);
        assertEquals("o2002", toPick.getAdapter().getData().get(0).getId());
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.main_tabs);
        until(() -> tabs.getTabAt(2).getBadge() != null && tabs.getTabAt(2).getBadge().getNumber() == 3);
        assertEquals(2, tabs.getTabAt(0).getBadge().getNumber());
    }

    @Test
    public void offDutyTheWaitingTabShowsTheServersNotice() {
        MainPagerActivity main = mainScreen(server, false);
        // Off duty, with status 1, the waiting tab shows the server's notice text instead of
        // orders.
        until(() -> Backend.shows(main.getWindow().getDecorView(), "您當前處於休息狀態，開工後才能查看待搶訂單"));
    }

    @Test
    public void grabAWaitingOrderFromTheList() {
        MainPagerActivity main = mainScreen(server, true);
        HomeTypeFragment waiting = tab(main, OrderStatus.WAIT);
        View row = row(waiting, "o2001");
        // The row shows the order's price text and a visible red-bag section.
        assertEquals("35.5", ((TextView) row.findViewById(R.id.item_order_price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_order_red_bag_layout).getVisibility());
        Backend.click(row.findViewById(R.id.item_order_grab));
        confirm();
        // Status 2 with rid r1001 means the logged-in rider took the order; the waiting list then
        // shrinks to one row.
        untilStatus("o2001", "2");
        assertEquals("r1001", order("o2001").get("rid").getAsString());
        until(() -> waiting.getAdapter().getData().size() == 1);
    }

    @Test
    public void aGrabTakenByAnotherRiderShowsItsMessage() {
        MainPagerActivity main = mainScreen(server, true);
        HomeTypeFragment waiting = tab(main, OrderStatus.WAIT);
        // Hands o2001 to another rider on the server after the list loaded, so the app still
        // offers the grab. The server's refusal comes back as a toast, and rid stays r1002.
        synchronized (server) {
            order("o2001").addProperty("rid", "r1002");
            order("o2001").addProperty("status", "2");
        }
        Backend.click(row(waiting, "o2001").findViewById(R.id.item_order_grab));
        confirm();
        until(() -> ShadowToast.getLatestToast() != null && Backend.shows(ShadowToast.getLatestToast().getView(), "手慢了，該訂單已被其他騎手搶走"));
        assertEquals("r1002", order("o2001").get("rid").getAsString());
    }

    /** Scans code at the shop for order o2002 through the scanner's manual entry. */
    void scan(MainPagerActivity main, String code) {
        HomeTypeFragment toPick = tab(main, OrderStatus.GET);
        // The to-pick row's status button starts ScanActivity. The test builds that screen from
        // the same intent, uses manual entry, and checks that it finished before passing its
        // result intent back to the main screen as RESULT_OK.
        Backend.click(row(toPick, "o2002").findViewById(R.id.item_order_change_status));
        Intent intent = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(ScanActivity.class.getName()));
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        Backend.click(scanner, R.id.activity_scan_code_text);
        Backend.type(scanner, R.id.layout_check_edittext, code);
        Backend.click(scanner, R.id.layout_check_btn);
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void arriveAtTheShopByScanningTheOrdersCode() {
        MainPagerActivity main = mainScreen(server, true);
        // The code of o2002 itself: the arrival is sent, the status becomes 3 and the shop
        // position is stored.
        scan(main, "TB2026121700002");
        untilStatus("o2002", "3");
        assertNotNull(order("o2002").get("toShopPosition"));
    }

    @Test
    public void aScannedCodeOfAnotherOrderSendsNothing() {
        MainPagerActivity main = mainScreen(server, true);
        // A code of another order is refused on the device: scan_error shows and o2002 stays at
        // status 2.
        scan(main, "TB2026121700003");
        until(() -> Backend.dialogShows(main.getString(R.string.scan_error)));
        assertEquals("2", order("o2002").get("status").getAsString());
    }

    @Test
    public void checkTheGoodsAndPickUp() {
        MainPagerActivity main = mainScreen(server, true);
        HomeTypeFragment toPick = tab(main, OrderStatus.GET);
        Backend.click(row(toPick, "o2003").findViewById(R.id.item_order_change_status));
        // Opening o2003's pick-up shows the goods checklist, found here by one item's name.
        until(() -> Backend.dialogShows("富士蘋果"));
        // Not every item ticked: the app asks once more before the pick-up.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check_confirm));
        confirm();
        untilStatus("o2003", "4");
    }

    @Test
    public void arriveAtTheDeliveryPoint() {
        MainPagerActivity main = mainScreen(server, true);
        HomeTypeFragment delivering = delivering(main);
        Backend.click(row(delivering, "o2004").findViewById(R.id.item_order_change_status));
        confirm();
        // At the delivery point the status becomes 6 and an arrival position is stored.
        untilStatus("o2004", "6");
        assertNotNull(order("o2004").get("arrivePosition"));
    }

    @Test
    public void withoutALocationFixTheQueuedArrivalIsDropped() {
        MainPagerActivity main = mainScreen(server, true);
        HomeTypeFragment delivering = delivering(main);
        // The position is cleared after the tab loaded but before the arrival is sent. Restoring
        // it and running 20 s of app time must not send the arrival later, so o2004 stays at 4.
        locate(null, null);
        Backend.click(row(delivering, "o2004").findViewById(R.id.item_order_change_status));
        confirm();
        until(() -> Backend.dialogShows("无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位"));
        locate(22.1930, 113.5400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("4", order("o2004").get("status").getAsString());
    }
    /** Opens the proof dialog of o2005 (at the delivery point) on the delivering tab. */
    static android.app.Dialog proofDialog(MainPagerActivity main) {
        HomeTypeFragment delivering = delivering(main);
        // o2005 is already at the delivery point, so its status button opens the proof dialog,
        // recognised by its check_photo_confirm button.
        Backend.click(row(delivering, "o2005").findViewById(R.id.item_order_change_status));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.check_photo_confirm) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** A 1x1 PNG where the camera would leave its picture. */
    static File cameraPicture() throws IOException {
        // Written to the app's cache directory under a fixed name; each call overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        return file;
    }

    /** Takes a picture from the proof dialog's first photo slot on screen; the URL it was uploaded to. */
    @SuppressWarnings("unchecked")
    static String takeProofPhoto(Activity screen, android.app.Dialog proof) throws IOException {
        RecyclerView photos = proof.findViewById(R.id.check_photo_recyclerview);
        // The first slot is bound by hand, as in row, so its add button can be clicked without a
        // layout pass.
        RecyclerView.ViewHolder slot = photos.getAdapter().createViewHolder(photos, photos.getAdapter().getItemViewType(0));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) photos.getAdapter()).bindViewHolder(slot, 0);
        Backend.click(slot.itemView.findViewById(R.id.item_photo_add));
        // The camera screen that PictureSelector opens hands back the picture it took.
        Intent camera = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().startsWith("com.luck.picture"));
        LocalMedia picture = new LocalMedia();
        picture.setPath(cameraPicture().getPath());
        picture.setAndroidQToPath(picture.getPath());
        // putIntentResult packs the picture list into the intent the camera screen returns. Both
        // paths point at the written PNG, and receiving the result on the started intent routes it
        // back to the dialog's request.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picture))));
        CheckPhotoAdapter adapter = (CheckPhotoAdapter) photos.getAdapter();
        // The slot reports a URL only after the upload answers; that URL is what the method
        // returns.
        until(() -> adapter.getData().get(0).isHasURL());
        return adapter.getData().get(0).getUrl();
    }

    @Test
    public void deliverWithAPhotoProof() throws IOException {
        MainPagerActivity main = mainScreen(server, true);
        android.app.Dialog proof = proofDialog(main);
        String url = takeProofPhoto(main, proof);
        // The upload must land on this test server's port under the feedback path. The confirm
        // then stores that URL as the order's images, together with the typed remark.
        assertTrue(url, url.startsWith("http://localhost:" + server.port() + "/system/riderfeedback/"));
        ((TextView) proof.findViewById(R.id.check_photo_edit_text)).setText("放在門口");
        Backend.click(proof.findViewById(R.id.check_photo_confirm));
        confirm();
        untilStatus("o2005", "5");
        assertEquals(url, order("o2005").get("images").getAsString());
        assertEquals("放在門口", order("o2005").get("riderRemarks").getAsString());
    }

    @Test
    public void aDeliveryWithoutAPhotoIsRefused() {
        MainPagerActivity main = mainScreen(server, true);
        android.app.Dialog proof = proofDialog(main);
        // Confirming without a photo shows the upload hint and leaves the order at status 6.
        Backend.click(proof.findViewById(R.id.check_photo_confirm));
        confirm();
        until(() -> Backend.dialogShows("請上傳送達照片"));
        assertEquals("6", order("o2005").get("status").getAsString());
    }

    @Test
    public void confirmAReturnedOrder() {
        MainPagerActivity main = mainScreen(server, true);
        HomeTypeFragment delivering = delivering(main);
        View row = row(delivering, "o2008");
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_order_return_layout).getVisibility());
        // The return confirm for o2008 sends directly, with no confirm dialog. The server records
        // cancelConfirmed, and only then does the app show its message.
        Backend.click(row.findViewById(R.id.item_order_return_confirm));
        until(() -> {
            synchronized (server) {
                return order("o2008").has("cancelConfirmed");
            }
        });
        until(() -> Backend.dialogShows("已確認收到退回的貨品"));
    }

    @Test
    public void completedOrdersOfADayPickedOnTheDatePicker() {
        MainPagerActivity main = mainScreen(server, true);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.main_tabs);
        // Tab 3 holds the history view. Its time layout exists only once the tab is built, hence
        // the wait before clicking it.
        tabs.getTabAt(3).select();
        until(() -> main.findViewById(R.id.activity_order_history_time_layout) != null);
        Backend.click(main, R.id.activity_order_history_time_layout);
        until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picking a day and pressing the positive button reloads the history for that day, in
        // which o2006 is the only completed order.
        picker.getDatePicker().updateDate(2026, 11, 16);
        Backend.click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        RecyclerView list = main.findViewById(R.id.activity_history_recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("o2006", ((OrderListAdapter) list.getAdapter()).getData().get(0).getId());
    }
}
