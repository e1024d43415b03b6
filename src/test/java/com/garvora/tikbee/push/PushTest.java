/*
 * Each test starts a fresh backend, logs a rider in, and feeds messages built by PushEndpoints
 * into PushMessageService through deliver. It then checks what the app does: sounds, the order
 * banner, dialogs, broadcasts, toasts, and the positions the backend receives. Sound state comes
 * from OrderSoundPlayer's static players array, read by reflection. soundsEnded completes any
 * playback left over, so a test that checks sounds starts silent. The location tests hand a
 * simulated GPS fix to the shadow LocationManager, then poll the server with
 * PushEndpoints.position until a report with a time arrives.
 */
package com.garvora.tikbee.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garvora.tikbee.Backend;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.jiguang.PushMessageService;
import com.garvora.tikbee.mvp.view.ui.OpenActivity;
import com.garvora.tikbee.service.BaiduLocationService;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.main.OrderDetailActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.OrderSoundPlayer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.PushEndpoints;
import backend.RiderServer;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Push messages (and their parts of forced logout, cancelled orders, position reports and new shifts), call muting and the GPS warning, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The rider most tests log in as, and the one that assignOrder, notify, publishShift and
     * position address.
     */
    private static final String PHONE = "61234567";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew before each test and passed to PushEndpoints, both to build messages and to read
     * back what the app reported.
     */
    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /** The JPush stand-in hands the backend's message to the app's service, as the SDK does. */
    private void deliver(JsonObject push) {
        // The whole backend message goes in as the extra. The 50 ms idle lets the main looper run
        // what the service posted, so the checks right after deliver see its effect.
        CustomMessage message = new CustomMessage();
        message.extra = push.toString();
        JPushInterface.deliverMessage(app, PushMessageService.class, message);
        Backend.idleFor(50);
    }

    private static MediaPlayer[] players() throws Exception {
        // The field is private and static. The array itself is returned, so isPlaying reflects the
        // live players, indexed by SoundType.getIndex.
        Field players = OrderSoundPlayer.class.getDeclaredField("players");
        players.setAccessible(true);
        return (MediaPlayer[]) players.get(null);
    }

    private static boolean playing(OrderSoundPlayer.SoundType sound) throws Exception {
        return players()[sound.getIndex()].isPlaying();
    }

    /** The sounds still playing from an earlier test end (their players outlive that test's looper). */
    private static void soundsEnded() throws Exception {
        for (MediaPlayer player : players()) {
            // Running the completion listener ends the playback only for players still playing;
            // idle ones are left alone.
            if (player.isPlaying()) shadowOf(player).invokeCompletionListener();
        }
    }

    @Test
    public void newOrderPushRingsShowsTheBannerThatOpensThePickUpTabOnce() throws Exception {
        MainPagerActivity main = Backend.logIn(PHONE, "123456");
        // Cleared after login, so the playing check below can only come from this push.
        soundsEnded();
        JsonObject push = PushEndpoints.assignOrder(server, "o2001", PHONE);
        deliver(push);
        assertTrue(playing(OrderSoundPlayer.SoundType.STORE_ORDER));
        View banner = main.findViewById(R.id.main_order_hint_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(main.getString(R.string.order_hint_2), ((TextView) main.findViewById(R.id.main_order_hint)).getText().toString());
        // Clicking the banner must hide it and switch the pager to page 1.
        Backend.click(banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        // The same JsonObject carries the same msgId, so the banner must stay hidden.
        deliver(push); // the same msgId again: dropped
        assertEquals(View.GONE, banner.getVisibility());
        // Opening a notification must start OpenActivity.
        JPushInterface.deliverNotificationOpened(app, PushMessageService.class, new NotificationMessage());
        assertTrue(Backend.started(OpenActivity.class));
    }

    @Test
    public void goOfflinePushShowsTheRiderOffDuty() {
        MainPagerActivity main = Backend.logIn("62345678", "888888");
        TextView state = main.findViewById(R.id.main_menu_state);
        // The open state is awaited first, so the change that follows is due to the push.
        Backend.await(() -> main.getString(R.string.activity_main__opened).equals(state.getText().toString()));
        deliver(PushEndpoints.goOffline(server, "62345678"));
        // a user reply still on its way from before the push may show the old state for a moment
        Backend.await(() -> main.getString(R.string.activity_main_down).equals(state.getText().toString()));
        // The saved user's status must also reach 4.
        Backend.await(() -> AppUtils.getUser(app).getStatus() == 4);
    }

    @Test
    public void positionPushReportsTheFixAtOnce() {
        MainPagerActivity main = Backend.logIn(PHONE, "123456");
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated before the push, so the app has a location to report when the push
        // arrives.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.1987);
        fix.setLongitude(113.5439);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        // Code "0006" with no text, built for this rider.
        deliver(PushEndpoints.notify(server, PHONE, "0006", null));
        // The report counts only once it has a time, and each coordinate must match the fix within
        // 0.0005.
        Backend.await(() -> PushEndpoints.position(server, PHONE) != null && PushEndpoints.position(server, PHONE).has("time"));
        JsonObject where = PushEndpoints.position(server, PHONE);
        assertEquals(22.1987, where.get("latitude").getAsDouble(), 0.0005);
        assertEquals(113.5439, where.get("longitude").getAsDouble(), 0.0005);
    }

    @Test
    public void theLocationServiceOfTheMainScreenReportsEachFixAndRestartsWhenTheScreenGoesOff() {
        MainPagerActivity main = Backend.logIn(PHONE, "123456");
        // Runs the looper for 2100 ms, then skips past other started services until the location
        // service's intent, which must exist.
        Backend.idleFor(2100);
        Intent intent = shadowOf(app).getNextStartedService();
        while (intent != null && !intent.getComponent().getClassName().equals(BaiduLocationService.class.getName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        assertNotNull(intent);
        // Only created here. startCommand follows once the fix is in place.
        ServiceController<BaiduLocationService> service = Robolectric.buildService(BaiduLocationService.class, intent).create();
        LocationManager manager = (LocationManager) service.get().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.1612);
        fix.setLongitude(113.5567);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        service.startCommand(0, 1);
        Backend.await(() -> PushEndpoints.position(server, PHONE) != null && PushEndpoints.position(server, PHONE).has("time"));
        assertEquals(22.1612, PushEndpoints.position(server, PHONE).get("latitude").getAsDouble(), 0.0005);
        assertEquals(113.5567, PushEndpoints.position(server, PHONE).get("longitude").getAsDouble(), 0.0005);
        service.destroy();
        // the screen going off starts it again, should the system have stopped it
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Backend.idleFor(50);
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(BaiduLocationService.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void cancelledOrderAlertLooksAtTheOrder() {
        MainPagerActivity main = Backend.logIn(PHONE, "123456");
        deliver(PushEndpoints.cancelOrder(server, "o2004"));
        Backend.await(() -> Backend.dialogShows(main.getString(R.string.dialog_order_cancelled, "o2004")));
        // The positive button must open the order detail with the cancelled order's id in
        // "OrderID".
        Backend.click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE));
        Intent detail = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(OrderDetailActivity.class.getName()));
        assertEquals("o2004", detail.getStringExtra("OrderID"));
        // recovered: the same alert queue tells of it
        deliver(PushEndpoints.recoverOrder(server, "o2004"));
        Backend.await(() -> Backend.dialogShows(main.getString(R.string.dialog_order_recovered, "o2004")));
    }

    @Test
    public void kickedPushShowsTheNoticeAndEndsTheSession() {
        Backend.logIn(PHONE, "123456");
        // Code "0011" carrying the notice text. A showing dialog must contain that text, and the
        // login broadcast must have been sent.
        deliver(PushEndpoints.notify(server, PHONE, "0011", "您的賬號已被管理員下線"));
        boolean shown = false;
        // Every shown dialog is searched, not only the latest one.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog.isShowing() && Backend.shows(dialog.getWindow().getDecorView(), "您的賬號已被管理員下線");
        }
        assertTrue(shown);
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) sent |= "com.garvora.tikbee.login".equals(intent.getAction());
        assertTrue(sent);
    }

    @Test
    public void newShiftPushAsksToConfirmIt() {
        Backend.logIn(PHONE, "123456");
        // Idles 500 ms first, so a roster dialog shown at login would already be up, and the first
        // check means something.
        Backend.idleFor(500);
        assertFalse(rosterShows());
        deliver(PushEndpoints.publishShift(server, PHONE));
        Backend.await(this::rosterShows);
    }

    private boolean rosterShows() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The roster dialog is recognized by its dialog_schedule_rv view.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_schedule_rv) != null;
    }

    @Test
    public void orderSoundsAreMutedDuringACallAndTheCrowdSoundFollowsItsSwitch() throws Exception {
        MainPagerActivity main = Backend.logIn(PHONE, "123456");
        soundsEnded();
        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        // While the phone rings, a new order must stay silent. Once the call is idle, a second
        // order rings. It uses another order id, so it is a new push rather than a repeat.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        deliver(PushEndpoints.assignOrder(server, "o2001", PHONE));
        assertFalse(playing(OrderSoundPlayer.SoundType.STORE_ORDER));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        deliver(PushEndpoints.assignOrder(server, "o2007", PHONE));
        assertTrue(playing(OrderSoundPlayer.SoundType.STORE_ORDER));
        soundsEnded();
        // The crowd sound on a "0012" push must follow the saveNewGrab switch: silent when off,
        // playing when on.
        AppUtils.saveNewGrab(false);
        deliver(PushEndpoints.notify(server, PHONE, "0012", null));
        assertFalse(playing(OrderSoundPlayer.SoundType.STORE_CROWD));
        AppUtils.saveNewGrab(true);
        deliver(PushEndpoints.notify(server, PHONE, "0012", null));
        assertTrue(playing(OrderSoundPlayer.SoundType.STORE_CROWD));
    }

    @Test
    public void switchingGpsOffWarns() {
        MainPagerActivity main = Backend.logIn(PHONE, "123456");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is switched on before the toasts are reset, so exactly one toast, the GPS hint, is
        // counted when it goes off.
        ShadowToast.reset();
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Backend.idleFor(50);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.GPS_hint), ShadowToast.getTextOfLatestToast());
    }
}
