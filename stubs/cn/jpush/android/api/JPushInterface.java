// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK). The push service is not rebuilt:
// init makes and keeps (in the app's preferences) a registration id, and the deliver* methods hand
// a push to the app's JPushMessageService subclass as the SDK would, for tests or a host.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageService;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Makes the registration id on the first call and keeps it for later runs. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
    }

    /** The id init made, or "" when init has never run. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    /** Delivers a custom message to the service: calls its onMessage. */
    public static void deliverMessage(Context context, JPushMessageService service, CustomMessage message) {
        log("custom message " + message.extra);
        service.onMessage(context, message);
    }

    /** Delivers a custom message to a new instance of the service class. */
    public static void deliverMessage(Context context, Class<? extends JPushMessageService> serviceClass,
                                      CustomMessage message) {
        deliverMessage(context, newService(serviceClass), message);
    }

    /** A notification arrived: calls the service's onNotifyMessageArrived. */
    public static void deliverNotificationArrived(Context context, JPushMessageService service,
                                                  NotificationMessage message) {
        log("notification arrived " + message.notificationExtras);
        service.onNotifyMessageArrived(context, message);
    }

    public static void deliverNotificationArrived(Context context, Class<? extends JPushMessageService> serviceClass,
                                                  NotificationMessage message) {
        deliverNotificationArrived(context, newService(serviceClass), message);
    }

    /** The user opened a notification: calls the service's onNotifyMessageOpened. */
    public static void deliverNotificationOpened(Context context, JPushMessageService service,
                                                 NotificationMessage message) {
        log("notification opened " + message.notificationExtras);
        service.onNotifyMessageOpened(context, message);
    }

    public static void deliverNotificationOpened(Context context, Class<? extends JPushMessageService> serviceClass,
                                                 NotificationMessage message) {
        deliverNotificationOpened(context, newService(serviceClass), message);
    }

    private static void log(String text) {
        if (debugMode) {
            Log.d("JPush", text);
        }
    }

    private static JPushMessageService newService(Class<? extends JPushMessageService> serviceClass) {
        try {
            return serviceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot instantiate " + serviceClass, e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
