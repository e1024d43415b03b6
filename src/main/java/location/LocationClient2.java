package location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * A Baidu location client set up in one call. scanSpan is the time between fixes in ms (below 1000
 * gives one fix per start), coorType the coordinate system of the results ("bd09ll", "gcj02"), and
 * the address is always asked for. The listener gets every fix until destroy.
 */
public class LocationClient2 implements LocationClient3 {

    private final LocationClient client;
    private BDLocationListener listener;
    private BDAbstractLocationListener abstractListener;

    /**
     * Locates with GPS and network.
     */
    public LocationClient2(Context context, int scanSpan, String coorType, BDLocationListener listener) {
        client = new LocationClient(context);
        client.setLocOption(option(scanSpan, coorType, true));
        this.listener = listener;
        client.registerLocationListener(listener);
    }

    /**
     * openGps 1 locates with GPS and network, 0 with the network only.
     */
    public LocationClient2(Context context, int scanSpan, String coorType, int openGps, BDAbstractLocationListener listener) {
        client = new LocationClient(context);
        client.setLocOption(option(scanSpan, coorType, openGps == 1));
        this.abstractListener = listener;
        client.registerLocationListener(listener);
    }

    private static LocationClientOption option(int scanSpan, String coorType, boolean openGps) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(openGps ? LocationClientOption.LocationMode.Hight_Accuracy
                : LocationClientOption.LocationMode.Battery_Saving);
        option.setOpenGps(openGps);
        option.setCoorType(coorType);
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        return option;
    }

    /**
     * Starts the fixes; when already started, asks for one more at once.
     */
    @Override
    public void start() {
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    @Override
    public void stop() {
        client.stop();
    }

    /**
     * Stops and lets go of the listener; the client is not used afterwards.
     */
    @Override
    public void destroy() {
        client.stop();
        if (listener != null) {
            client.unRegisterLocationListener(listener);
            listener = null;
        }
        if (abstractListener != null) {
            client.unRegisterLocationListener(abstractListener);
            abstractListener = null;
        }
    }
}
