/*
 * A process-wide event bus built on an RxJava subject. post sends any object to current
 * subscribers, and toObservable filters by type. Subscribers see only events posted after they
 * subscribe. Sticky events keep the latest event per class so toObservableSticky can replay it.
 */
package com.garvora.tikbee.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance = null;
    private final Subject<Object> subject;
    private final Map<Class<?>, Object> stickyEvents;

    private RxBus() {
        // toSerialized makes concurrent post calls reach observers one at a time.
        subject = io.reactivex.subjects.PublishSubject.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }

    public static RxBus getInstance() {
        // Double-checked creation; the volatile field makes the built instance visible to other
        // threads.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public <T> T getSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by the exact runtime class, so a newer sticky event of that class replaces the
            // old one. A lookup by superclass will not find it.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    public <T> T removeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public void reset() {
        // Drops only the static reference. The next getInstance builds a fresh subject with an
        // empty sticky map, and old subscribers stay on the old bus.
        instance = null;
    }

    public Observable<Object> asObservable() {
        return subject;
    }

    public <T> Observable<T> toObservable(final Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            // Merges the live stream with a one-shot emission of the stored event, read now under
            // the lock. The stored event stays in the map until removeSticky is called.
            Observable<T> observable = subject.ofType(eventType);
            final Object event = stickyEvents.get(eventType);
            if (event != null) {
                return observable.mergeWith(Observable.create(new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                            emitter.onNext(eventType.cast(event));
                    }
                }));
            }
            return observable;
        }
    }
}
