// Stand-in for the Baidu Map SDK entry point (com.baidu.mapapi.SDKInitializer): no native map engine here.
// It keeps the application context for the other stand-ins and, like the app expects, refuses to
// initialize before privacy consent was given.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {

    private static boolean agreePrivacy;
    private static Context context;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context ctx) throws BaiduMapSDKException {
        if (!agreePrivacy) {
            throw new BaiduMapSDKException("privacy agreement not accepted: call setAgreePrivacy(context, true) first");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to initialize, or null before it. Used by the other stand-ins. */
    public static Context getContext() {
        return context;
    }
}
