/*
 * Listens for location-provider change broadcasts, re-reads whether the GPS provider is on, logs
 * that state, and shows the GPS_hint string as a long toast when GPS is off.
 */
package com.garvora.tikbee.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Toast;

import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.LogUtils;

public class GpsStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only PROVIDERS_CHANGED is handled; it fires for a change to any provider, so the GPS
        // state is queried afresh rather than read from the intent.
        if (action.equals("android.location.PROVIDERS_CHANGED")) {
            boolean gpsEnabled = isGpsEnabled(context);
            LogUtils.log("loacation", gpsEnabled+"");
            if (!gpsEnabled){
                Toast.makeText(context, R.string.GPS_hint, Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean isGpsEnabled(Context context) {
        LocationManager lm = ((LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE));
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
