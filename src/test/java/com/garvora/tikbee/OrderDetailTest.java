/*
 * Exercises order actions from the order detail screen, which is always opened by tapping the
 * order's row on the main screen's tab. Each action is checked against the server state through
 * order(id), which copies an order under the server's lock. untilStatus polls it for status
 * strings "1" to "6". Helpers build on each other: detail opens and waits for the screen to load,
 * and scan and more start from detail before adding their own steps. setUp grants camera and phone
 * permissions, and one test takes the phone permission back.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.view.ui.main.HomeTypeFragment;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.main.OrderDetailActivity;
import com.garvora.tikbee.mvp.view.ui.main.ScanActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.RiderServer;

/** From the order detail screen, opened from a list row, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddresses.class)
public class OrderDetailTest {

    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // The camera permission serves the scanner and the proof photo, the phone permission the
        // call to the shop. aCallWithoutThePhonePermissionOnlyTellsSo denies the phone permission
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /**
     * Holds the server's monitor while reading, the same lock the tests take when they change the
     * state. It returns a deep copy, so a caller's checks read a snapshot. A missing id throws, so
     * a has() check on an order that is gone fails, not returns false.
     */
    JsonObject order(String id) {
        synchronized (server) {
            for (com.google.gson.JsonElement order : server.state().getAsJsonArray("orders")) {
                if (id.equals(order.getAsJsonObject().get("id").getAsString())) return order.getAsJsonObject().deepCopy();
            }
        }
        throw new AssertionError(id);
    }

    /** The detail of order id, opened by a tap on its row in the tab of status. */
    OrderDetailActivity detail(OrderStatus status, String id) {
        MainPagerActivity main = OrderTabsTest.mainScreen(server, true);
        // Orders in SELL status are reached through the delivering helper, other statuses through
        // the tab of that status.
        HomeTypeFragment tab = status == OrderStatus.SELL ? OrderTabsTest.delivering(main) : OrderTabsTest.tab(main, status);
        Backend.click(OrderTabsTest.row(tab, id));
        OrderDetailActivity detail = Backend.follow(OrderDetailActivity.class);
        // The merchant's name appearing on the detail screen is taken as the sign that the order
        // has loaded.
        OrderTabsTest.until(() -> Backend.shows(detail.getWindow().getDecorView(), order(id).get("merchantName").getAsString()));
        return detail;
    }

    @Test
    public void aWaitingOrdersDetailIsLockedWhileOpenWithItsCountdown() {
        OrderDetailActivity detail = detail(OrderStatus.WAIT, "o2001");
        // Merely opening a waiting order locks it to rider r1001 on the server. Leaving with back
        // must clear lockRid before the screen finishes.
        assertEquals("r1001", order("o2001").get("lockRid").getAsString());
        OrderTabsTest.until(() -> detail.findViewById(R.id.activity_order_detail_time).getVisibility() == View.VISIBLE);
        detail.onBackPressed();
        OrderTabsTest.until(() -> !order("o2001").has("lockRid"));
        OrderTabsTest.until(detail::isFinishing);
    }

    @Test
    public void anOrderNoLongerThereShowsTheMessageAndCloses() {
        MainPagerActivity main = OrderTabsTest.mainScreen(server, true);
        HomeTypeFragment tab = OrderTabsTest.tab(main, OrderStatus.WAIT);
        synchronized (server) {
            // Removes index 0, which is o2001, after the tab has loaded, so the row tapped next
            // points at an order the server no longer has.
            server.state().getAsJsonArray("orders").remove(0);
        }
        Backend.click(OrderTabsTest.row(tab, "o2001"));
        OrderDetailActivity detail = Backend.follow(OrderDetailActivity.class);
        OrderTabsTest.until(() -> Backend.dialogShows("訂單不存在或已被取消"));
        OrderTabsTest.until(detail::isFinishing);
    }
    /**
     * Polls a fresh copy of the order until its status string matches.
     */
    void untilStatus(String id, String status) {
        OrderTabsTest.until(() -> status.equals(order(id).get("status").getAsString()));
    }

    @Test
    public void grabFromTheDetailWithItsLock() {
        OrderDetailActivity detail = detail(OrderStatus.WAIT, "o2001");
        Backend.click(detail, R.id.item_order_grab);
        OrderTabsTest.confirm();
        // Grabbing moves the order from waiting to status "2" and assigns it to the rider.
        untilStatus("o2001", "2");
        assertEquals("r1001", order("o2001").get("rid").getAsString());
    }

    /** Scans code in the detail of o2002 through the scanner's manual entry. */
    OrderDetailActivity scan(String code) {
        OrderDetailActivity detail = detail(OrderStatus.GET, "o2002");
        Backend.click(detail, R.id.item_order_grab);
        // Tapping the action button on a to-pick-up order starts ScanActivity. The test builds the
        // scanner itself from that intent.
        Intent intent = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(ScanActivity.class.getName()));
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        Backend.click(scanner, R.id.activity_scan_code_text);
        Backend.type(scanner, R.id.layout_check_edittext, code);
        Backend.click(scanner, R.id.layout_check_btn);
        // The two activities are built separately, so the scanner's result is handed to the detail
        // with receiveResult.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        return detail;
    }

    @Test
    public void scanAtTheShopFromTheDetail() {
        scan("TB2026121700002");
        // This code matches the order number of o2002, which moves it to status "3".
        untilStatus("o2002", "3");
    }

    @Test
    public void aWrongCodeScannedInTheDetailSendsNothing() {
        // A code that does not match o2002 shows scan_error and leaves the status at "2", so
        // nothing was sent.
        OrderDetailActivity detail = scan("TB2026121700003");
        OrderTabsTest.until(() -> Backend.dialogShows(detail.getString(R.string.scan_error)));
        assertEquals("2", order("o2002").get("status").getAsString());
    }

    @Test
    public void checkTheGoodsAndPickUpFromTheDetail() {
        OrderDetailActivity detail = detail(OrderStatus.GET, "o2003");
        Backend.click(detail, R.id.item_order_grab);
        // The goods check dialog must list the order's items before it is confirmed. Two
        // confirmations take o2003 to status "4".
        OrderTabsTest.until(() -> Backend.dialogShows("香蕉"));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check_confirm));
        OrderTabsTest.confirm();
        untilStatus("o2003", "4");
    }

    @Test
    public void arriveAtTheDeliveryPointFromTheDetail() {
        OrderDetailActivity detail = detail(OrderStatus.SELL, "o2004");
        Backend.click(detail, R.id.item_order_grab);
        OrderTabsTest.confirm();
        untilStatus("o2004", "6");
    }

    @Test
    public void confirmAReturnFromTheDetail() {
        OrderDetailActivity detail = detail(OrderStatus.SELL, "o2008");
        // The return layout shows only for an order with a return to confirm, here o2008.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.item_order_return_layout).getVisibility());
        Backend.click(detail, R.id.item_order_return_confirm);
        OrderTabsTest.until(() -> order("o2008").has("cancelConfirmed"));
    }

    /** The more dialog of the detail of o2002, showing the transfers left. */
    OrderDetailActivity more() {
        OrderDetailActivity detail = detail(OrderStatus.GET, "o2002");
        // The service button opens the more dialog, whose text includes the number of transfers
        // left.
        Backend.click(detail, R.id.activity_order_detail_service);
        return detail;
    }

    @Test
    public void transferAnOrderBack() {
        OrderDetailActivity detail = more();
        OrderTabsTest.until(() -> Backend.dialogShows(detail.getString(R.string.more_1, "3")));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_transit));
        Backend.click(Backend.popup().findViewById(R.id.dialog_confirm));
        // A transfer back puts the order in status "1" with a JSON null rid, so other riders can
        // take it again.
        untilStatus("o2002", "1");
        assertTrue(order("o2002").get("rid").isJsonNull());
    }

    @Test
    public void aTransferOverTheDaysLimitIsRefused() {
        synchronized (server) {
            // Seeds three transfers by r1001 timestamped now, in seconds, so the dialog shows "0"
            // left and the server refuses the next one.
            for (int i = 0; i < 3; i++) {
                JsonObject transfer = new JsonObject();
                transfer.addProperty("rid", "r1001");
                transfer.addProperty("orderId", "o2009");
                transfer.addProperty("time", System.currentTimeMillis() / 1000);
                server.state().getAsJsonArray("orderTransfers").add(transfer);
            }
        }
        OrderDetailActivity detail = more();
        OrderTabsTest.until(() -> Backend.dialogShows(detail.getString(R.string.more_1, "0")));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_transit));
        Backend.click(Backend.popup().findViewById(R.id.dialog_confirm));
        OrderTabsTest.until(() -> Backend.dialogShows("今日轉單次數已用完"));
        // After the refusal the order is unchanged at status "2".
        assertEquals("2", order("o2002").get("status").getAsString());
    }

    @Test
    public void reportThatTheCustomerCannotBeReached() {
        more();
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_call));
        Backend.click(Backend.popup().findViewById(R.id.dialog_confirm));
        OrderTabsTest.until(() -> order("o2002").has("unableContactPosition"));
    }

    @Test
    public void smsAPlainNumberOpensTheSmsApp() {
        OrderDetailActivity detail = detail(OrderStatus.GET, "o2002");
        Backend.click(detail, R.id.item_connection_client_2);
        // a plain number: only the rider's preset words
        RecyclerView words = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_short_recycler_view);
        // The list inside the dialog is not laid out, so it has no child views. Measuring at 1080
        // wide, up to 1400 high, and laying it out creates row 0.
        words.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.AT_MOST));
        words.layout(0, 0, 1080, words.getMeasuredHeight());
        Backend.click(words.getChildAt(0).findViewById(R.id.item_dialog_short_send));
        Intent sms = Backend.awaitStarted(i -> Intent.ACTION_SENDTO.equals(i.getAction()));
        assertEquals("smsto:66001002", sms.getDataString());
        // A plain number sends the chosen preset text through the phone's SMS app, using a smsto
        // URI and the sms_body extra.
        assertEquals("我已到達，請下樓取餐", sms.getStringExtra("sms_body"));
    }

    @Test
    public void smsAMaskedNumberGoesThroughTheServer() {
        synchronized (server) {
            for (com.google.gson.JsonElement order : server.state().getAsJsonArray("orders")) {
                // A maskedPhone on the order makes the message go through the server. It is found
                // afterwards as the first entry of the order's smsLog.
                if ("o2002".equals(order.getAsJsonObject().get("id").getAsString())) order.getAsJsonObject().addProperty("maskedPhone", "85399990000");
            }
        }
        OrderDetailActivity detail = detail(OrderStatus.GET, "o2002");
        Backend.click(detail, R.id.item_connection_client_2);
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_short_open));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_short_et)).setText("到了");
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_short_send));
        OrderTabsTest.confirm();
        OrderTabsTest.until(() -> order("o2002").has("smsLog"));
        assertEquals("到了", order("o2002").getAsJsonArray("smsLog").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void callTheShopThroughThePlatform() {
        OrderDetailActivity detail = detail(OrderStatus.GET, "o2002");
        Backend.click(detail, R.id.item_connection_shop_1);
        Backend.click(Backend.popup().findViewById(R.id.dialog_shop_call));
        Intent call = Backend.awaitStarted(i -> Intent.ACTION_CALL.equals(i.getAction()));
        // The call goes to the shop's number with ACTION_CALL, which the phone permission granted
        // in setUp allows.
        assertEquals("tel:28300002", call.getDataString());
    }

    @Test
    public void aCallWithoutThePhonePermissionOnlyTellsSo() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailActivity detail = detail(OrderStatus.GET, "o2002");
        Backend.click(detail, R.id.item_connection_shop_1);
        Backend.click(Backend.popup().findViewById(R.id.dialog_shop_call));
        OrderTabsTest.until(() -> Backend.dialogShows(detail.getString(R.string.call_tip)));
    }
    @Test
    public void theDetailShowsRouteFeesGoodsAndCopiesTheOrderNumber() {
        OrderDetailActivity detail = detail(OrderStatus.GET, "o2003");
        // Map overlays appearing means the route was drawn. Fees and goods are checked by visible
        // text, and the copy button must put the order number on the clipboard.
        OrderTabsTest.until(() -> !detail.getMapView().getMap().getOverlays().isEmpty());
        OrderTabsTest.until(() -> Backend.shows(detail.getWindow().getDecorView(), "配送費") && Backend.shows(detail.getWindow().getDecorView(), "富士蘋果"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.item_order_urgent).getVisibility());
        Backend.click(detail, R.id.item_order_detail_order_num_copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TB2026121700003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deliverWithAPhotoProofFromTheDetail() throws java.io.IOException {
        OrderDetailActivity detail = detail(OrderStatus.SELL, "o2005");
        Backend.click(detail, R.id.item_order_grab);
        OrderTabsTest.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.check_photo_confirm) != null);
        android.app.Dialog proof = ShadowDialog.getLatestDialog();
        // The url that takeProofPhoto returns must be exactly what the server stores in "images"
        // once the delivery reaches status "5".
        String url = OrderTabsTest.takeProofPhoto(detail, proof);
        ((TextView) proof.findViewById(R.id.check_photo_edit_text)).setText("放在門口");
        Backend.click(proof.findViewById(R.id.check_photo_confirm));
        untilStatus("o2005", "5");
        assertEquals(url, order("o2005").get("images").getAsString());
        // The reloaded detail shows the rider's proof.
        OrderTabsTest.until(() -> Backend.shows(detail.getWindow().getDecorView(), "放在門口")
                && detail.findViewById(R.id.layout_rider_layout).getVisibility() == View.VISIBLE);
    }
}
