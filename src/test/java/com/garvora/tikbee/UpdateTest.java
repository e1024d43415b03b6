package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.RiderServer;

/** App update: checkVersion against the backend, the update dialog, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Backend.start();
        LoginActivity login = Backend.loginScreen();
        Backend.await(() -> Backend.dialogShows("TikBee 1.5.8"));
        Dialog update = ShadowDialog.getLatestDialog();
        Backend.click(update.findViewById(R.id.update_btn));
        Intent install = Backend.awaitStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(login.getPackageName() + ".fileprovider", install.getData().getAuthority());
        File apk = new File(login.getExternalFilesDir(null), "1.5.8.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").startsWith("PK"));
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
    }

    @Test
    public void settingsSaysWhenTheVersionIsNotNewer() {
        RiderServer server = Backend.start();
        server.state().getAsJsonObject("version").addProperty("version", "1.5.7");
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        Backend.click(main, R.id.menu_setting);
        SettingActivity settings = Backend.follow(SettingActivity.class);
        Backend.idleFor(2000);
        Backend.click(settings, R.id.activity_setting_update);
        Backend.await(() -> Backend.dialogShows("已是最新版本"));
    }
}
