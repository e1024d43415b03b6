package com.garvora.tikbee.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens system settings pages for this app.
 */
public class Navigator {

    /**
     * The page where the app may be allowed to start by itself: the vendor's auto-start manager
     * on Xiaomi and Samsung, else the app's details page, else the settings home.
     */
    public static void openAutoStartSettings(Activity activity) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        Intent intent = null;
        if (maker.contains("xiaomi")) {
            intent = new Intent().setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (maker.contains("samsung")) {
            intent = new Intent().setComponent(new ComponentName("com.samsung.android.sm",
                    "com.samsung.android.sm.ui.ram.AutoRunActivity"));
        }
        if (intent != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return;
        }
        openSelf(activity);
    }

    public static void openLoginSettings(Activity activity) {
        openAutoStartSettings(activity);
    }

    /**
     * The app's details page in system settings, or the settings home if that cannot open.
     */
    public static void openSelf(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
