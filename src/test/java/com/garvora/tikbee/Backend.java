package com.garvora.tikbee;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvora.tikbee.mvp.view.ui.OpenActivity;
import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.OrderSoundPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.Queue;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.RiderServer;

/**
 * For the job tests: a fresh replacement backend (stubs/backend) in this process on a free port, with the app's
 * base-URL setting pointed at it, and the few steps that every job takes from the app's start.
 */
public final class Backend {

    private static RiderServer server;
    private static Application soundsOf;

    private Backend() {
    }

    /** A new server from the seed (the previous one stops), and the app's saved base URL set to it. */
    public static RiderServer start() {
        if (server != null) server.stop();
        try {
            server = new RiderServer(0, RiderServer.seedFile());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AppUtils.saveBaseUrl(RuntimeEnvironment.getApplication(), server.url());
        // The device plays each sound for 300 ms (OrderSoundPlayer loads its sounds once in the run, then or later).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        if (soundsOf != RuntimeEnvironment.getApplication()) soundsOfANewProcess();
        return server;
    }

    /**
     * OrderSoundPlayer's players live as long as its class: a sound that an earlier test left playing stops (its end
     * was due on that test's looper, so it would play on for good), and the player's state is that of a new process.
     * Once in each test (its first start).
     */
    private static void soundsOfANewProcess() {
        soundsOf = RuntimeEnvironment.getApplication();
        try {
            for (MediaPlayer player : (MediaPlayer[]) FreshProcess.get(OrderSoundPlayer.class, "players")) {
                if (player.isPlaying()) player.pause();
                player.seekTo(0);
            }
            FreshProcess.set(OrderSoundPlayer.class, "isPlaying", false);
            ((Queue<?>) FreshProcess.get(OrderSoundPlayer.class, "pendingQueue")).clear();
            FreshProcess.set(OrderSoundPlayer.class, "soundEnabled", false);
            FreshProcess.set(OrderSoundPlayer.class, "soundAllowed", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The login screen from the app's start, with the rules agreed and the permissions that login asks granted. */
    public static LoginActivity loginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.setRulesAgreed(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        return startApp(LoginActivity.class);
    }

    /** Fills in the login screen, ticks the agreement and taps login. */
    public static LoginActivity submitLogin(String phone, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.login_user, phone);
        type(login, R.id.login_pass, password);
        click(login, R.id.activity_login_agree_click);
        click(login, R.id.login);
        return login;
    }

    /** Logs in from the app's start and returns the main screen that login opens. */
    public static MainPagerActivity logIn(String phone, String password) {
        submitLogin(phone, password);
        return follow(MainPagerActivity.class);
    }

    /** Starts the app at its splash and returns the screen that the splash routes to, which must be screen. */
    public static <T extends Activity> T startApp(Class<T> screen) {
        Robolectric.buildActivity(OpenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return follow(screen);
    }

    /** Waits for the activity of class screen to be started and builds it (other started intents are dropped). */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for a started intent that matches; the started intents before it are dropped. */
    public static Intent awaitStarted(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (match.test(i)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether an activity of class screen was started (the started intents are consumed). */
    public static boolean started(Class<? extends Activity> screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }

    /** Runs the main looper until condition holds (answers arrive from Rx's io threads), for at most 10 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A tap as a rider makes it, on what the rider sees: apart from the previous one, so AppUtils.isFastClick lets it through. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        View menu = activity.findViewById(R.id.menu_layout);
        // an entry of the main screen's side menu: the rider opens the menu first
        for (ViewParent holder = view.getParent(); menu != null && holder != null && !shown(menu); holder = holder.getParent()) {
            if (holder == menu) click(activity.findViewById(R.id.main_more));
        }
        click(view);
    }

    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertTrue("a rider can't see " + view, shown(view));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a rider sees view: it and every view that holds it are visible. */
    public static boolean shown(View view) {
        for (Object shown = view; shown instanceof View; shown = ((View) shown).getParent()) {
            if (((View) shown).getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** Like await, but the clock moves on too: the lists load through pull-to-refresh animations. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets time pass on the main looper (e.g. a tip dialog's 1.5 s countdown). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Whether the latest dialog shows text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /** The content of the latest popup window, or null when none shows. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    public static boolean shows(View view, String text) {
        if (view == null) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
