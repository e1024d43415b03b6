/*
 * Presenter base that reaches its view through both a weak reference and a direct field, and
 * shares status-code strings with subclasses.
 */
package com.garvora.tikbee.mvp.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends MvpView> {
    protected static final String CODE_SUCCESS = "0000";
    protected static final String CODE_ERROR = "9999";
    protected static final String CODE_BAD_REQUEST = "400";
    protected static final String CODE_UNAUTHORIZED = "401";
    protected static final String CODE_UNAVAILABLE = "503";

    protected static final String CODE_1056 = "1056";

    private WeakReference<V> viewRef;
    protected V view;

    public abstract void initModel(Class modelClass);

    public abstract void release();

    public void attachView(V mvpView) {
        this.viewRef = new WeakReference(mvpView);
        // view is read from the reference right away, so it is non-null just after a non-null view
        // is attached.
        this.view = ((V) this.viewRef.get());
    }

    public void detachView() {
        if (this.viewRef != null) {
            this.viewRef.clear();
        }
        // Calling this twice, or before attachView, does nothing more because of the null check.
        this.viewRef = null;
    }
}
