/*
 * Checks two ways a session ends. In the first, a backend restarted after login no longer knows
 * the saved token, so the app's first request gets a 401. The app must then start the login screen
 * in a cleared new task. In the second, EmergencyActivity opens with a notice text and a message
 * id, shows the text and asks the server to delete that login message.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garvora.tikbee.mvp.view.ui.EmergencyActivity;
import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.RiderServer;

/** Forced logout: a 401 from the backend, and the "logged in elsewhere" screen. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Test
    public void aTokenTheServerNoLongerKnowsLeavesLoginAsTheOnlyScreen() {
        Backend.start();
        // Logging in saves a token that the second Backend.start() below no longer accepts.
        Backend.logIn("61234567", "123456");
        Backend.start(); // a restarted backend knows none of the tokens it issued before
        // The main screen starts with that stale token, so its requests are answered with 401.
        Backend.startApp(MainPagerActivity.class);
        Intent login = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName()));
        // Masking keeps only the two task flags, so any other flags on the intent do not matter;
        // both must be set for login to replace the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void loggedInElsewhereShowsTheNoticeAndDeletesTheLoginMessage() {
        RiderServer server = Backend.start();
        Backend.logIn("61234567", "123456");
        // The extras are the notice text the screen shows and cancelID, the id of the login
        // message to delete.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmergencyActivity.class)
                .putExtra("EmergencyInfo", "您的賬號曾在另一台設備登錄").putExtra("cancelID", "lm1");
        EmergencyActivity notice = Robolectric.buildActivity(EmergencyActivity.class, intent).setup().get();
        assertEquals("您的賬號曾在另一台設備登錄", ((TextView) notice.findViewById(R.id.dialog_other_info)).getText().toString());
        // Deleting is an asynchronous request, so the test waits until lm1 is gone from the
        // server's loginMessages.
        Backend.await(() -> !server.state().getAsJsonArray("loginMessages").toString().contains("lm1"));
    }
}
