// Stand-in for com.huawei.hms.hmsscankit.RemoteView (Huawei Scan Kit). The camera scanner is a
// device that is not here: this is a plain view (a dark placeholder for the camera preview) that
// keeps its result callback and hands it the code it is given through onScan(String), which a test
// or host calls. The lifecycle methods have nothing to start or stop.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    private OnResultCallback resultCallback;

    RemoteView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    /** A code was read: hands it to the result callback as the scanner would. */
    public void onScan(String originalValue) {
        if (resultCallback != null) {
            resultCallback.onResult(new HmsScan[]{new HmsScan(originalValue)});
        }
    }

    public void onCreate(android.os.Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public static class Builder {

        private Activity context;

        public Builder setContext(Activity activity) {
            this.context = activity;
            return this;
        }

        /** The scan area: nothing scans here, so it is not used. */
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        /** The code formats to look for: codes given to onScan are taken as they are. */
        public Builder setFormat(int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
