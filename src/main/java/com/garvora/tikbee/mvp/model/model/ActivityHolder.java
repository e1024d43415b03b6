/*
 * Keeps one mutable Activity reference behind a getter and setter; it is null until setActivity
 * runs.
 */
package com.garvora.tikbee.mvp.model.model;

import android.app.Activity;

import contract.IActivityHolder;

public class ActivityHolder implements IActivityHolder {
    Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
