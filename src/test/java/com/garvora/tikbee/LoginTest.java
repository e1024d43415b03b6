/*
 * Checks logging in from the app's start against a fresh backend: a good login stores the token
 * and the user and shows the rider's name. A wrong password shows the server's message and stays
 * on login. Without the agreement tick no token is stored. The call-manager button offers the
 * phone number shown in the popup.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.TextView;

import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in, from the app's start against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The test's Application, from which AppUtils reads the stored token and user.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts against an empty backend holding the seeded riders.
        Backend.start();
    }

    /** Fills in and submits the login screen from the app's start (kept for the other job tests). */
    static LoginActivity logIn(String phone, String password) {
        // Returns the login screen once the form has been sent; it does not wait for the answer.
        return Backend.submitLogin(phone, password);
    }

    @Test
    public void loginOpensTheMainScreenWithTheRider() {
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        // A token and the rider's phone are stored as soon as login succeeds.
        assertNotNull(AppUtils.getToken(app));
        assertEquals("61234567", AppUtils.getUser(app).getPhone());
        // The name in the menu header arrives with a later answer, so the test waits for it.
        Backend.await(() -> "陳明".equals(((TextView) main.findViewById(R.id.menu_name_tv)).getText().toString()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = Backend.submitLogin("61234567", "654321");
        // The dialog shows the server's error text as the server sent it.
        Backend.await(() -> Backend.dialogShows("账号或密码错误"));
        // The login screen stays open with nothing stored, and no main screen is started.
        assertFalse(AppUtils.isLoggedIn(app) || login.isFinishing());
        assertFalse(Backend.started(MainPagerActivity.class));
    }

    @Test
    public void withoutTheAgreementTickNothingIsSent() {
        LoginActivity login = Backend.loginScreen();
        // Only the phone is typed and the agreement is not ticked, so the app stops at the
        // user_agrees dialog.
        Backend.type(login, R.id.login_user, "61234567");
        Backend.click(login, R.id.login);
        Backend.await(() -> Backend.dialogShows(login.getString(R.string.user_agrees)));
        // No token shows that no login request succeeded.
        assertNull(AppUtils.getToken(app));
    }

    @Test
    public void callManagerOffersTheConfiguredNumber() {
        LoginActivity login = Backend.loginScreen();
        Backend.click(login, R.id.login_call_rider_manager);
        // The popup must show the manager's number 66880001.
        Backend.await(() -> Backend.shows(Backend.popup(), "66880001"));
    }
}
