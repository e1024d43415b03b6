package com.garvora.tikbee;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.garvora.tikbee.custom.im.IMManager;
import com.garvora.tikbee.custom.mqtt.MQTTService;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.DownLoad.DownloadManager;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageUtils;
import com.garvora.tikbee.utils.PrefsHelper;
import com.garvora.tikbee.utils.PushCodeDispatcher;
import com.garvora.tikbee.utils.RxBus;
import com.garvora.tikbee.utils.ToastUtils;

import com.baidu.mapapi.SDKInitializer;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import locale.AppConfigHelper;
import okhttp3.OkHttpClient;

/**
 * Each test starts in a new app process, as the app does on a device. Robolectric gives every test a new Application,
 * but it keeps the classes that it loaded for the next tests, and so the static state that the app and its libraries
 * hold for the life of their process, and the threads that an earlier test's screens left running. Without this, an
 * earlier test's screen kept acting in the next test (its timers on Rx's threads, its EventBus/IM subscribers, its
 * context in ApiClient with that test's token, so a 401 sent the next test to the login screen), one click that threw
 * left butterknife ignoring all later clicks, and FileProvider kept the first test's directories.
 * <p>
 * A Robolectric plugin (META-INF/services), run before each test in the test's sandbox, before its Application.
 * OrderSoundPlayer, whose players can only be made with the app there, is reset by Backend.start().
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) return; // the first test in this sandbox: nothing ran before it
        try {
            // The previous test's timers and requests on Rx's shared threads stop.
            Schedulers.shutdown();
            Schedulers.start();
            OkHttpClient client = (OkHttpClient) get(ApiClient.class, "client");
            if (client != null) {
                client.dispatcher().cancelAll();
                client.connectionPool().evictAll();
            }
            set(ApiClient.class, "client", null);
            set(ApiClient.class, "retrofit", null);
            set(ApiClient.class, "appContext", null);
            set(DownloadManager.class, "instance", null);
            MqttAsyncClient mqtt = (MqttAsyncClient) get(MQTTService.class, "clientInstance");
            if (mqtt != null) {
                try {
                    mqtt.setCallback(null);
                    mqtt.disconnectForcibly(0, 0);
                    mqtt.close();
                } catch (Exception e) {
                    // it may be closed already
                }
                set(MQTTService.class, "clientInstance", null);
            }
            // The dead screens' subscribers go with their process.
            set(EventBus.class, "defaultInstance", null);
            set(RxBus.class, "instance", null);
            for (String listeners : new String[]{"connListeners", "conversationListeners", "advanceMsgListeners"}) {
                ((List<?>) get(IMManager.getInstance(), listeners)).clear();
            }
            // A click whose handler threw never ran butterknife's re-enable: every later click was dropped.
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
            // FileProvider keeps each authority's roots, which lie in the first test's own directories.
            ((Map<?, ?>) get(FileProvider.class, "sCache")).clear();
            set(PrefsHelper.class, "instance", null);
            set(AppConfigHelper.class, "instance", null);
            set(AppUtils.class, "lastClickTime", 0L);
            set(ImageUtils.class, "cachePath", null);
            set(ToastUtils.class, "cachedToast", null);
            set(ToastUtils.class, "spareToast", null);
            set(PushCodeDispatcher.class, "mVibrator", null);
            set(MainPagerActivity.class, "exitPressed", false);
            set(SDKInitializer.class, "agreePrivacy", false);
            set(SDKInitializer.class, "context", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object owner, String name) throws ReflectiveOperationException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
