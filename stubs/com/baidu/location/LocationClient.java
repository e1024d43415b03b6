// Stand-in for com.baidu.location.LocationClient (Baidu location SDK). Positioning is the device's
// job: once started, the client hands its listeners the location the platform's LocationManager
// knows (last known fix of the GPS and/or network provider, as the option's mode asks), on the
// main thread, once or every scanSpan milliseconds, converted to the option's coordinate type.
// No fix gives TypeCriteriaException, or TypeNetWorkException when a network fix was wanted and the
// device has no network.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every result carries TypeGpsLocation, TypeNetWorkLocation, TypeCriteriaException or
 * TypeNetWorkException; unlike the public client, this stub never reports TypeServerError, since
 * no server is asked.
 */
public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private final Runnable once = new Runnable() {
        @Override
        public void run() {
            if (started) {
                deliver();
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(once);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one extra result now. Returns 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        // The stub returns only 0 or 1, while the public client also has codes for cases such as
        // having no listener.
        if (!started) {
            return 1;
        }
        handler.post(once);
        return 0;
    }

    private void deliver() {
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(abstractListeners)) {
            listener.onReceiveLocation(location);
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        boolean useGps = option.locationMode == LocationClientOption.LocationMode.Device_Sensors
                || (option.locationMode == LocationClientOption.LocationMode.Hight_Accuracy && option.openGps);
        boolean useNetwork = option.locationMode != LocationClientOption.LocationMode.Device_Sensors;
        Location fix = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            if (useGps) {
                fix = newer(fix, lastKnown(manager, LocationManager.GPS_PROVIDER));
            }
            if (useNetwork) {
                fix = newer(fix, lastKnown(manager, LocationManager.NETWORK_PROVIDER));
            }
        }
        BDLocation result = new BDLocation();
        if (fix == null) {
            result.setLocType(useNetwork && !useGps && !networkConnected()
                    ? BDLocation.TypeNetWorkException : BDLocation.TypeCriteriaException);
            return result;
        }
        LatLng latLng = convert(new LatLng(fix.getLatitude(), fix.getLongitude()));
        result.setLatitude(latLng.latitude);
        result.setLongitude(latLng.longitude);
        result.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        result.setRadius(fix.getAccuracy());
        result.setDirection(fix.getBearing());
        result.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime())));
        if (option.isNeedAddress) {
            // The address comes from the platform Geocoder, run synchronously on the main thread,
            // not from the Baidu service behind the public client.
            result.setAddrStr(address(fix));
        }
        return result;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Location newer(Location a, Location b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return b.getTime() > a.getTime() ? b : a;
    }

    private LatLng convert(LatLng wgs84) {
        String type = option.coorType != null ? option.coorType.toLowerCase(Locale.US) : "gcj02";
        if ("wgs84".equals(type)) {
            return wgs84;
        }
        LatLng gcj02 = CoordinateConverter.gpsToGcj02(wgs84);
        return "bd09ll".equals(type) ? CoordinateConverter.gcj02ToBd09(gcj02) : gcj02;
    }

    private boolean networkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }

    /** The platform geocoder's address of the fix, or null when it has none. */
    private String address(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getMaxAddressLineIndex() < 0) {
                return null;
            }
            return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            return null;
        }
    }
}
