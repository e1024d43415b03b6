package com.garvora.tikbee.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garvora.tikbee.BuildConfig;

public class ChannelUtils {

    /**
     * The distribution channel: the manifest's "CHANNEL" meta-data, or the build flavor when the
     * manifest names none. "tikbee" builds update themselves; others go to their store.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null && !channel.toString().isEmpty()) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return BuildConfig.FLAVOR;
    }
}
