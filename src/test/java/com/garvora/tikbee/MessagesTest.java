/*
 * Drives the rider's system-message flow end to end: log in, watch the unread badge on the main
 * screen's side menu, open the message list, then delete, mark all read and open one message. The
 * checks read both the screens and the JSON state of the server that Backend.start returns.
 * openMessages must run first in each test, because it sets main, and badge() and the final resume
 * depend on it. The main screen is paused and stopped while the message list is open, then resumed
 * at the end so the badge can refresh.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.main.MessageActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.utils.AppUtils;
import com.google.gson.JsonElement;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import backend.RiderServer;

/** The system messages, from the side menu against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Set fresh in setUp for each test. Tests both read its state() JSON and mutate it directly to
     * stage server-side changes.
     */
    private RiderServer server;
    /**
     * Stays null until openMessages builds it, so calling badge() before that throws a
     * NullPointerException.
     */
    private ActivityController<MainPagerActivity> main;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /**
     * Reads the badge view from the main screen held in main, not from whatever screen is in
     * front.
     */
    private BGABadgeTextView badge() {
        return main.get().findViewById(R.id.menu_message);
    }

    /** Rider 61234567 logs in, sees 2 unread on the side menu and opens the messages (the main screen goes behind). */
    private MessageActivity openMessages() {
        // Building MainPagerActivity from the intent the login screen started gives it the same
        // extras the app passed along.
        Backend.submitLogin("61234567", "123456");
        Intent intent = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(MainPagerActivity.class.getName()));
        main = Robolectric.buildActivity(MainPagerActivity.class, intent).setup();
        // The badge must show exactly "2" before the menu is opened. This proves the unread count
        // arrived before the list changes it.
        Backend.await(() -> badge().isShowBadge() && "2".equals(badge().getBadgeViewHelper().getBadgeText()));
        Backend.click(main.get(), R.id.main_more);
        Backend.click(main.get(), R.id.menu_message);
        // Pausing and stopping puts the main screen behind the message list. The test later calls
        // start and resume on it to check that the badge reloads.
        main.pause().stop();
        MessageActivity screen = Backend.follow(MessageActivity.class);
        // the list pulls itself down to refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Three messages are expected on the list at first. Every index used below assumes this
        // order: m1, m2, m3.
        Backend.await(() -> screen.getAdapter().getItemCount() == 3);
        return screen;
    }

    /** The rider swipes the row open and taps its delete item. */
    private static void swipeDelete(MessageActivity screen, int position) {
        SwipeRecyclerView list = screen.findViewById(R.id.activity_message_recyclerview);
        // Opening the right menu only moves the row's content aside. The delete item still has to
        // be clicked through the row's SwipeMenuView child.
        list.smoothOpenRightMenu(position);
        // findViewByPosition returns null for a row that is not laid out, and the cast and loop
        // would then throw.
        ViewGroup row = (ViewGroup) list.getLayoutManager().findViewByPosition(position);
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof SwipeMenuView && ((ViewGroup) child).getChildCount() > 0) {
                Backend.click(((ViewGroup) child).getChildAt(0));
                return;
            }
        }
        // Reached when no SwipeMenuView child holds an item, so a missing menu fails here and not
        // in a later wait.
        throw new AssertionError("no delete item");
    }

    /**
     * Scans the server's "messages" array by "id". An empty array gives false.
     */
    private boolean onServer(String id) {
        for (JsonElement message : server.state().getAsJsonArray("messages")) {
            if (id.equals(RiderServer.str(message.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    @Test
    public void messagesDeleteReadAllAndOpenWithTheToken() {
        MessageActivity screen = openMessages();
        assertEquals("m1", screen.getAdapter().getData().get(0).getId());
        // Deleting index 1 (m2) must shrink the list to two and drop m2 on the server. After that,
        // m3 moves up from index 2 to index 1.
        swipeDelete(screen, 1);
        Backend.await(() -> screen.getAdapter().getItemCount() == 2 && !onServer("m2"));
        assertEquals("m3", screen.getAdapter().getData().get(1).getId());

        // A tap on the title marks everything read. Only messages whose "rid" is r1001 are then
        // required to have readFlag true; other riders' messages are not checked.
        Backend.click(screen, R.id.activity_message_title);
        Backend.await(() -> Backend.dialogShows("已全部標為已讀"));
        for (JsonElement message : server.state().getAsJsonArray("messages")) {
            if ("r1001".equals(RiderServer.str(message.getAsJsonObject(), "rid"))) assertTrue(message.getAsJsonObject().get("readFlag").getAsBoolean());
        }

        SwipeRecyclerView list = screen.findViewById(R.id.activity_message_recyclerview);
        Backend.click(list.getLayoutManager().findViewByPosition(0));
        Intent page = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(WebViewActivity.class.getName()));
        // The page URL is ApiClient.getMsgDeleteUrl() with the message id appended, here m1 from
        // row 0.
        assertEquals(ApiClient.getMsgDeleteUrl() + "m1", page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.wx_webview);
        assertEquals(ApiClient.getMsgDeleteUrl() + "m1", shadowOf(webView).getLastLoadedUrl());
        // the page finishes loading
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:getAppToken(") && script.contains(AppUtils.getToken(RuntimeEnvironment.getApplication())));

        // back on the main screen the unread badge follows
        main.start().resume();
        // Every message is now read, so the resumed main screen must hide the badge altogether.
        Backend.await(() -> !badge().isShowBadge());
    }

    @Test
    public void deletingAMessageThatIsGoneShowsTheServersMessage() {
        MessageActivity screen = openMessages();
        // deleted meanwhile elsewhere
        server.state().getAsJsonArray("messages").remove(1);
        assertFalse(onServer("m2"));
        swipeDelete(screen, 1);
        Backend.await(() -> Backend.dialogShows("消息不存在"));
        // The server refuses the delete, so the local list keeps all three rows.
        assertEquals(3, screen.getAdapter().getItemCount());
    }
}
