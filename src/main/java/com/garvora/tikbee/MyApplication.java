/*
 * Sets up process-wide state when the app process starts: onCreate publishes the instance and its
 * context through static fields, initializes MMKV and the config helper, writes a default language
 * on first run, registers activity tracking and installs a global RxJava error handler. The
 * lifecycle callback keeps a stack of live activities and a count of started ones, which back
 * getCurActivity and isAppBackground. The map, push and IM SDKs start through JPushInit only when
 * AppUtils.canInitSdk allows it, and each of them reads mApp, so they depend on onCreate having
 * run. hookWebView, a separate entry point, uses reflection to create the WebView provider if none
 * exists yet.
 */
package com.garvora.tikbee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.garvora.tikbee.custom.im.ImSdkHelper;
import com.garvora.tikbee.custom.im.IMManager2;
import com.garvora.tikbee.utils.PrefsHelper;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.AppUtils;
import locale.AppConfigHelper;
import com.tencent.mmkv.MMKV;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Stack;

public class MyApplication extends MultiDexApplication {
    public static final String TAG = "MyApplication";

    /**
     * True until the first activity starts, and set back to true whenever the started-activity
     * count falls to zero.
     */
    public boolean isAppBackground = true;
    /**
     * Activities in creation order, added in onActivityCreated and removed in onActivityDestroyed;
     * null until onCreate runs.
     */
    public static Stack<Activity> store;

    /**
     * Number of activities between onStart and onStop; 0 means no activity is visible. volatile
     * makes the latest value visible to readers on other threads.
     */
    private volatile int activityCount = 0;

    /**
     * Assigned at the start of onCreate; JPushInit, initImSdk and initBaiduSDK all pass it to
     * their SDKs, so calling them earlier hands them null.
     */
    public static MyApplication mApp;
    public int count = 0;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    public IMManager2 loginCertificate;

    public static final int SDKAPPID = 1400322547;

    static {
        // The pull-to-refresh screens declare no header or footer: every SmartRefreshLayout gets a plain one, without
        // which a pull (or autoRefresh/autoLoadMore) never reaches the refreshing or loading state.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new View(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new View(context)));
    }

    /**
     * Starts the map SDK, then JPush with its notification style, then the IM SDK, in that order;
     * requires mApp to be set.
     */
    public static void JPushInit() {
        initBaiduSDK();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mApp);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mApp);
        builder.statusBarDrawable = R.mipmap.logo;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; //设置为铃声、震动、呼吸灯闪烁都要
        // Registers the builder under id 3 with the status-bar icon, auto-cancel flag and sound,
        // vibration and light defaults set above.
        JPushInterface.setPushNotificationBuilder(3, builder);
        initImSdk();
    }

    private static void initImSdk() {
        // Any Exception from the IM init is discarded, so a failed IM setup does not stop startup.
        try {
            ImSdkHelper.init(mApp);
        } catch (Exception e) {
        }
    }

    /**
     * Application context captured in onCreate; null if read before then.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Creates the WebView provider ahead of the framework: it reads WebViewFactory's private
     * static sProviderInstance and, only when it is still null, builds a provider with a fresh
     * WebViewDelegate and writes it back. The provider class comes from getProviderClass above API
     * 22 or getFactoryClass on API 22; below 22 nothing is done. Any Throwable along the way is
     * logged, and because the only write is the final field.set, a failure earlier leaves the
     * field untouched.
     */
    public static void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            // Static field, so the receiver passed to get is null.
            Object sProviderInstance = field.get(null);
            if (sProviderInstance != null) {
                LogUtils.d(TAG, "sProviderInstance isn't null");
                return;
            }
            Method getProviderClassMethod;
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                LogUtils.d(TAG, "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            // getProviderClass and getFactoryClass are static, so the argument passed to invoke is
            // ignored.
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Before API 26 the provider is built through its public constructor taking a
            // WebViewDelegate; from 26 on through a static factory method whose name is read from
            // CHROMIUM_WEBVIEW_FACTORY_METHOD.
            if (sdkInt < 26) {//低于Android O版本
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create";//默认的是create
                }
                Method staticFactory = factoryProviderClass.getMethod(
                        chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null) {
                // For a static field Field.set ignores its first argument, so the value is stored
                // in WebViewFactory.sProviderInstance regardless of the string passed.
                field.set("sProviderInstance", sProviderInstance);
                LogUtils.d(TAG, "Hook success!");
            } else {
                LogUtils.d(TAG, "Hook failed!");
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }


    }

    /**
     * Records privacy consent before calling initialize; a BaiduMapSDKException is printed and
     * startup carries on.
     */
    public static void initBaiduSDK() {
        SDKInitializer.setAgreePrivacy(mApp, true);
        try {
            SDKInitializer.initialize(mApp);
        } catch (BaiduMapSDKException e) {
            e.printStackTrace();
        }
    }

    public int getActivityCount() {
        return activityCount;
    }


    /**
     * Returns the most recently created activity that has not been destroyed, which need not be
     * the one in front; throws NoSuchElementException when the stack is empty.
     */
    public Activity getCurActivity() {
        return store.lastElement();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because every static initializer called later in this method reads mApp.
        mApp = this;
        // Created before the lifecycle callbacks are registered, since onActivityCreated adds to
        // it.
        store = new Stack<>();
        appContext = this.getApplicationContext();
        // MMKV must be initialized before any MMKV instance is opened.
        MMKV.initialize(this);
        AppConfigHelper.init(mApp);
        // Only when the stored language is the empty string: sets language code 3 and stores
        // "zh-TW", so later launches skip this branch.
        if (PrefsHelper.getInstance(this).getString("language").equals("")) {
            AppConfigHelper.getInstance().setLanguage(3);
            PrefsHelper.getInstance(this).putString("language", "zh-TW");
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                store.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Paired with the decrement in onActivityStopped; the first start after the count
                // was zero marks the app as foreground.
                activityCount++;
                if (isAppBackground) {
                    isAppBackground = false;
                    //这里代表的的是从后台返回前台逻辑, 你可以在这里进行你的相关逻辑操作
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // When the last started activity stops, the count reaches 0 and the app is treated
                // as background. Example: A started (1), B started (2), A stopped (1), B stopped
                // (0) sets isAppBackground.
                activityCount--;
                if (activityCount == 0) {
                    isAppBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removes this instance wherever it sits in the stack, not only from the top.
                store.remove(activity);
            }
        });
        // Without a handler RxJava hands errors that cannot be delivered to the thread's uncaught
        // exception handler, which crashes the app; here they are only printed.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        if (AppUtils.canInitSdk(this)) {
            JPushInit();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
