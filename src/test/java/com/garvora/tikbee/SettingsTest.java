package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvora.tikbee.mvp.view.ui.OpenActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ChangePasswordActivity;
import com.garvora.tikbee.mvp.view.ui.menu.FeedbackActivity;
import com.garvora.tikbee.mvp.view.ui.menu.SettingActivity;
import com.garvora.tikbee.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.RiderServer;

/** Settings, opened from the main screen's menu after logging in against the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    private SettingActivity settings() {
        Backend.click(Backend.logIn("61234567", "123456"), R.id.menu_setting);
        SettingActivity settings = Backend.follow(SettingActivity.class);
        Backend.idleFor(2000);
        return settings;
    }

    @Test
    public void switchesClearCacheOpenPagesAndLogOut() throws Exception {
        SettingActivity settings = settings();
        Backend.click(settings, R.id.activity_setting_switch);
        Backend.await(() -> !AppUtils.getUser(app).getRemindFlag());
        assertFalse(server.rider("61234567").getAsJsonObject("profile").get("remindFlag").getAsBoolean());
        boolean sound = AppUtils.isSoundEnabled(app);
        Backend.click(settings, R.id.menu_sound_control);
        assertEquals(!sound, AppUtils.isSoundEnabled(app));
        File junk = Files.write(new File(app.getCacheDir(), "junk").toPath(), new byte[4096]).toFile();
        Backend.click(settings, R.id.activity_setting_clear_cache);
        assertFalse(junk.exists());
        Backend.click(settings, R.id.activity_setting_change_psw);
        assertTrue(Backend.started(ChangePasswordActivity.class));
        Backend.click(settings, R.id.activity_setting_advice);
        assertTrue(Backend.started(FeedbackActivity.class));
        Backend.click(settings, R.id.activity_setting_logout);
        Backend.click(Backend.popup().findViewById(R.id.dialog_confirm));
        Backend.await(() -> !AppUtils.isLoggedIn(app));
    }

    @Test
    public void languageRestartsTheAppInTheNewLanguage() {
        SettingActivity settings = settings();
        assertEquals("切換成功", settings.getString(R.string.change_success));
        Backend.click(settings, R.id.activity_setting_language_layout);
        ((RadioGroup) Backend.popup().findViewById(R.id.popupwindow_language_rg)).check(R.id.popupwindow_language_simplified);
        Backend.idleFor(1600);
        Intent restart = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(OpenActivity.class.getName()));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class, restart).setup().get();
        assertEquals("切换成功", open.getString(R.string.change_success));
        Backend.idleFor(1600);
        MainPagerActivity main = Backend.follow(MainPagerActivity.class);
        assertEquals("筛选", ((TextView) main.findViewById(R.id.main_type_tv)).getText().toString());
        Backend.click(main, R.id.seek_type);
        Backend.await(() -> Backend.dialogShows("筛选订单"));
    }
}
