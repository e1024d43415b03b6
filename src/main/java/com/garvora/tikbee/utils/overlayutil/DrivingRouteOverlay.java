/*
 * Turns one Baidu driving route into map overlays and keeps a handle to each one it adds, so the
 * next addToMap or removeFromMap can take them off again. Callers set icons, colour and context
 * with the chained setters, pass the route to setData or setRouteLine, then call addToMap.
 * RouteOverlays builds the point list and places the markers, and addLocationMarkers adds location
 * markers only when the two-argument constructor got a non-null list.
 */
package com.garvora.tikbee.utils.overlayutil;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.PositionInfoBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the Baidu map: the route as one line, a marker at its start and end,
 * and, when built with the rider's order locations, one marker per location labelled with its
 * pick-up code. A location marker carries its index under "ObjectIndex" and the location under
 * "Object", which the map's marker listener reads.
 */
public class DrivingRouteOverlay {

    private final BaiduMap baiduMap;
    private final List<PositionInfoBean.Ulocation> ulocations;
    /**
     * Every overlay added by addToMap, including null entries where addMarker had no position to
     * place; removeFromMap walks and empties this list.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    private Context context;
    private DrivingRouteLine routeLine;
    /**
     * 0 means no start marker is drawn.
     */
    private int startIcon;
    /**
     * 0 means no end marker is drawn; it is also the fallback icon for location markers when no
     * context is set.
     */
    private int endIcon;
    private int lineColor = Color.parseColor("#2F86FE");

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        // With no location list, addToMap draws only the route line and its start and end markers.
        this(baiduMap, null);
    }

    public DrivingRouteOverlay(BaiduMap baiduMap, List<PositionInfoBean.Ulocation> ulocations) {
        this.baiduMap = baiduMap;
        // The list is held by reference, so any change made to it later shows up on the next
        // addToMap.
        this.ulocations = ulocations;
    }

    /**
     * Needed for the labelled location markers.
     */
    public DrivingRouteOverlay setContext(Context context) {
        this.context = context;
        return this;
    }

    public DrivingRouteOverlay setStartIcon(int resId) {
        this.startIcon = resId;
        return this;
    }

    public DrivingRouteOverlay setEndIcon(int resId) {
        this.endIcon = resId;
        return this;
    }

    public DrivingRouteOverlay setLineColor(int color) {
        this.lineColor = color;
        return this;
    }

    public void setData(DrivingRouteLine routeLine) {
        // Only stores the route; nothing appears on the map until addToMap is called.
        this.routeLine = routeLine;
    }

    public void setRouteLine(DrivingRouteLine routeLine) {
        setData(routeLine);
    }

    /**
     * Replaces whatever this overlay drew before. Without route data nothing is drawn.
     */
    public void addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate lines and markers.
        removeFromMap();
        if (baiduMap == null || routeLine == null) {
            return;
        }
        List<LatLng> points = RouteOverlays.routePoints(routeLine);
        // A polyline needs at least two points; for example, a route with only a known start gives
        // one point, and no line is drawn.
        if (points.size() >= 2) {
            overlays.add(baiduMap.addOverlay(new PolylineOptions().width(10).color(lineColor).points(points)));
        }
        // getLocation may still return null here, in which case addMarker returns null and that
        // null is stored in overlays.
        if (startIcon != 0 && routeLine.getStarting() != null) {
            overlays.add(RouteOverlays.addMarker(baiduMap, routeLine.getStarting().getLocation(),
                    BitmapDescriptorFactory.fromResource(startIcon), new Bundle()));
        }
        if (endIcon != 0 && routeLine.getTerminal() != null) {
            overlays.add(RouteOverlays.addMarker(baiduMap, routeLine.getTerminal().getLocation(),
                    BitmapDescriptorFactory.fromResource(endIcon), new Bundle()));
        }
        addLocationMarkers();
    }

    /**
     * Order locations come from the server in WGS-84 and are placed at their Baidu position.
     */
    private void addLocationMarkers() {
        if (ulocations == null) {
            return;
        }
        for (int i = 0; i < ulocations.size(); i++) {
            PositionInfoBean.Ulocation ulocation = ulocations.get(i);
            LatLng position;
            try {
                // Latitude comes first. For example, ulat "22.3" and ulng "114.1" parse to 22.3
                // and 114.1 before conversion. A null or non-numeric coordinate skips only that
                // location.
                position = AppUtils.wgs84ToBd09(Double.parseDouble(ulocation.getUlat()), Double.parseDouble(ulocation.getUlng()));
            } catch (NullPointerException | NumberFormatException e) {
                continue;
            }
            Bundle bundle = new Bundle();
            // i is the index in the full list, so it stays aligned with ulocations even when
            // earlier entries were skipped.
            bundle.putInt("ObjectIndex", i);
            bundle.putSerializable("Object", ulocation);
            overlays.add(RouteOverlays.addMarker(baiduMap, position, locationIcon(ulocation), bundle));
        }
    }

    private BitmapDescriptor locationIcon(PositionInfoBean.Ulocation ulocation) {
        if (context == null) {
            // With no context, no view can be inflated, so the end icon is reused, or null when no
            // end icon is set.
            return endIcon != 0 ? BitmapDescriptorFactory.fromResource(endIcon) : null;
        }
        View markerView = LayoutInflater.from(context).inflate(R.layout.item_map_order, null, false);
        TextView codeTv = markerView.findViewById(R.id.item_map_order_tv);
        // An empty pick code hides the label, but the text is still set.
        codeTv.setVisibility(AppUtils.isEmpty(ulocation.getPickCode()) ? View.GONE : View.VISIBLE);
        codeTv.setText("# " + AppUtils.safeText(ulocation.getPickCode()));
        ((ImageView) markerView.findViewById(R.id.item_map_order_iv)).setImageResource(R.mipmap.map_song);
        // The inflated view is rendered into the marker image here, so each location gets its own
        // descriptor.
        return BitmapDescriptorFactory.fromView(markerView);
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            // Entries can be null because addMarker returns null for a missing position.
            if (overlay != null) {
                overlay.remove();
            }
        }
        overlays.clear();
    }
}
