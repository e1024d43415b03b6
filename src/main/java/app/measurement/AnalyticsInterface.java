/*
 * Declares the contract of an analytics client: logging events, setting and reading user
 * properties, and managing conditional user properties that become active, expire or time out
 * around trigger events. Event listeners receive events through EventCallback. They are registered
 * by subscribeEvents, which returns an EventSubscription whose event-name filter and active state
 * the caller controls. Methods marked @WorkerThread are meant to run off the main thread.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface AnalyticsInterface {
    @KeepForSdk
    void setConditionalUserProperty(@NonNull ConditionalUserProperty property);

    @WorkerThread
    @KeepForSdk
    int getMaxUserProperties(@NonNull @Size(min = 1L) String origin);

    @WorkerThread
    @KeepForSdk
    List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String origin, @Nullable @Size(min = 1L,max = 23L) String namePrefix);

    @WorkerThread
    @KeepForSdk
    Map<String, Object> getUserProperties(boolean includeInternal);

    @KeepForSdk
    void logEvent(@NonNull String origin, @NonNull String name, Bundle params);

    @KeepForSdk
    void setUserProperty(@NonNull String origin, @NonNull String name, Object value);

    @KeepForSdk
    void clearConditionalUserProperty(@NonNull @Size(min = 1L,max = 24L) String name, @Nullable String eventName, @Nullable Bundle eventParams);

    /**
     * The returned subscription is the handle for narrowing the event names and for switching
     * delivery to the callback on or off.
     */
    @KeepForSdk
    EventSubscription subscribeEvents(String origin, EventCallback callback);


    @KeepForSdk
    interface EventCallback {
        @KeepForSdk
        void onEvent(int id, @Nullable Bundle extras);
    }

    @KeepForSdk
    interface EventSubscription {
        @KeepForSdk
        void setEventNames(Set<String> eventNames);

        @KeepForSdk
        void activate();

        @KeepForSdk
        void deactivate();
    }

    @KeepForSdk
    public static class ConditionalUserProperty {
        @KeepForSdk
        public boolean active;
        @KeepForSdk
        public long creationTimestamp;
        @KeepForSdk
        public String name;
        @KeepForSdk
        public String origin;
        @KeepForSdk
        public long timeToLive;
        @KeepForSdk
        public String expiredEventName;
        @KeepForSdk
        public Bundle expiredEventParams;
        @KeepForSdk
        public String triggerEventName;
        @KeepForSdk
        public long triggerTimestamp;
        @KeepForSdk
        public long triggerTimeout;
        @KeepForSdk
        public String triggeredEventName;
        @KeepForSdk
        public Bundle triggeredEventParams;
        @KeepForSdk
        public Object value;
        @KeepForSdk
        public String timedOutEventName;
        @KeepForSdk
        public Bundle timedOutEventParams;

    }

}
