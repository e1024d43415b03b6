/*
 * Walks the change-password screen from settings under Robolectric. It checks two local form
 * hints, a wrong old password refused by the server, then a successful change. After logging out,
 * the old password is refused and the new one logs in, which shows the server's stored password
 * changed.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertTrue;

import com.garvora.tikbee.mvp.view.ui.menu.ChangePasswordActivity;
import com.garvora.tikbee.mvp.view.ui.menu.SettingActivity;
import com.garvora.tikbee.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change password, from settings, against the backend; the next login takes the new password only. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Each submission lets 2 s of app time pass, then fills all three fields and presses confirm.
     * An empty confirmation or one that differs from the new password must fail before anything is
     * sent.
     */
    private static void submit(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        Backend.idleFor(2000);
        Backend.type(screen, R.id.activity_change_old_password_ed, old);
        Backend.type(screen, R.id.activity_change_new_password_ed, fresh);
        Backend.type(screen, R.id.activity_change_confirm_password_ed, confirm);
        Backend.click(screen, R.id.activity_change_confirm_bt);
    }

    @Test
    public void theChecksThenTheNewPasswordWorksAndTheOldNoLonger() {
        Backend.start();
        Backend.click(Backend.logIn("61234567", "123456"), R.id.menu_setting);
        Backend.click(Backend.follow(SettingActivity.class), R.id.activity_setting_change_psw);
        ChangePasswordActivity screen = Backend.follow(ChangePasswordActivity.class);
        submit(screen, "123456", "abc123", "");
        assertTrue(Backend.dialogShows(screen.getString(R.string.password_hints_1)));
        submit(screen, "123456", "abc123", "abc999");
        assertTrue(Backend.dialogShows(screen.getString(R.string.password_hints_2)));
        submit(screen, "000000", "abc123", "abc123");
        Backend.await(() -> Backend.dialogShows("原密码错误"));
        submit(screen, "123456", "abc123", "abc123");
        Backend.await(() -> Backend.dialogShows("密码修改成功"));
        // After the success message the screen finishes itself; 2 s of app time lets that happen
        // before isFinishing is checked.
        Backend.idleFor(2000);
        assertTrue(screen.isFinishing());

        // Marks the app logged out first, so submitLogin reaches the login form again instead of a
        // stored session.
        AppUtils.setLoggedOut(RuntimeEnvironment.getApplication(), true);
        Backend.submitLogin("61234567", "123456");
        Backend.await(() -> Backend.dialogShows("账号或密码错误"));
        Backend.logIn("61234567", "abc123");
    }
}
