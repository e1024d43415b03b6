/*
 * Keeps the map, the route passed to setData or setRouteLine, and every overlay it has drawn.
 * addToMap always draws from the current route, and removeFromMap removes only what was recorded,
 * so repeated calls never stack copies.
 */
package com.garvora.tikbee.utils.overlayutil;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a cycling route on the Baidu map: the route as one line and the start and end icons, when
 * set, at its two ends.
 */
public class BikingRouteOverlay {

    /**
     * Public and read at addToMap time; a null icon leaves that end without a marker.
     */
    public BitmapDescriptor startIcon;
    public BitmapDescriptor endIcon;

    private final BaiduMap baiduMap;
    /**
     * Every result of addOverlay and addMarker is recorded here, because removeFromMap can only
     * remove what this list holds.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    private BikingRouteLine routeLine;
    private int lineColor = Color.parseColor("#2F86FE");

    public BikingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(BikingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void setRouteLine(BikingRouteLine routeLine) {
        setData(routeLine);
    }

    /**
     * Replaces whatever this overlay drew before. Without route data nothing is drawn.
     */
    public void addToMap() {
        // Clears the earlier drawing first, so calling again after a new setData replaces the old
        // line instead of adding to it.
        removeFromMap();
        if (baiduMap == null || routeLine == null) {
            return;
        }
        List<LatLng> points = RouteOverlays.routePoints(routeLine);
        // A polyline needs at least two points; a route with fewer still gets its markers.
        if (points.size() >= 2) {
            overlays.add(baiduMap.addOverlay(new PolylineOptions().width(10).color(lineColor).points(points)));
        }
        if (startIcon != null && routeLine.getStarting() != null) {
            overlays.add(RouteOverlays.addMarker(baiduMap, routeLine.getStarting().getLocation(), startIcon, new Bundle()));
        }
        if (endIcon != null && routeLine.getTerminal() != null) {
            overlays.add(RouteOverlays.addMarker(baiduMap, routeLine.getTerminal().getLocation(), endIcon, new Bundle()));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            // Entries are stored without checks when added, so null ones are skipped here.
            if (overlay != null) {
                overlay.remove();
            }
        }
        overlays.clear();
    }
}
