package com.garvora.tikbee.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.garvora.tikbee.MyApplication;

public class PermissionUtils {

    /**
     * Whether the app holds the location permission (fine or coarse), which the location report
     * needs.
     */
    public static boolean isGranted() {
        Context context = MyApplication.getContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
