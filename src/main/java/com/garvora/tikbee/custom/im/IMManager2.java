package com.garvora.tikbee.custom.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvora.tikbee.MyApplication;

/**
 * The IM login certificate: whose IM session this is and its token. MyApplication.loginCertificate
 * holds the current one; save keeps it on disk, clear removes it.
 */
public class IMManager2 {
    private static final String PREFS = "im_login_certificate";

    public String userId;
    public String token;

    public void save(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("userId", userId)
                .putString("token", token)
                .apply();
    }

    public static void clear() {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
    }
}
