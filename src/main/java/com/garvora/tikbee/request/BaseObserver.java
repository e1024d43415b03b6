/*
 * Adapts RxJava's Observer to two hooks: each emitted value goes to handleNext and a terminal
 * error to handleError. Subscription and completion are ignored, and the Disposable is not kept.
 */
package com.garvora.tikbee.request;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        handleNext(t);
    }

    protected abstract void handleNext(T t);

    protected abstract void handleError(Throwable e);
}
