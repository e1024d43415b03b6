// Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu Map SDK). Nothing is rendered: the map keeps
// the overlays (markers, polylines), map status and my-location data the app gives it, and answers
// the marker-click listener through performMarkerClick (for tests or a host).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private MyLocationData locationData;
    private MapStatus mapStatus;
    private boolean myLocationEnabled;
    private boolean indoorEnable;
    private boolean showIndoorPoi = true;

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Removes every overlay; location data and status stay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /**
     * Taps a marker that is on this map: hands it to the marker-click listener and returns what the
     * listener returns (false when there is no listener or the marker is not on the map).
     */
    public boolean performMarkerClick(Marker marker) {
        if (markerClickListener == null || !overlays.contains(marker)) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        this.mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setIndoorEnable(boolean enable) {
        this.indoorEnable = enable;
    }

    public boolean isIndoorEnable() {
        return indoorEnable;
    }

    public void showMapIndoorPoi(boolean show) {
        this.showIndoorPoi = show;
    }

    public boolean isShowMapIndoorPoi() {
        return showIndoorPoi;
    }
}
