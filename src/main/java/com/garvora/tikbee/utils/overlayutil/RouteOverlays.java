/*
 * Helpers for the route overlays: one flattens a route into an ordered list of points, and the
 * other places a marker that carries extra data and skips any missing position.
 */
package com.garvora.tikbee.utils.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * What the route overlays share.
 */
class RouteOverlays {

    /**
     * The route from its start through every step's way points to its end.
     */
    static List<LatLng> routePoints(RouteLine<? extends RouteStep> routeLine) {
        // Points go in this order: start, then each step's way points in step order, then
        // terminal. Nothing is deduplicated, so a step whose first way point equals the start
        // repeats that point.
        List<LatLng> points = new ArrayList<>();
        if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null) {
            points.add(routeLine.getStarting().getLocation());
        }
        if (routeLine.getAllStep() != null) {
            for (RouteStep step : routeLine.getAllStep()) {
                if (step != null && step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null) {
            points.add(routeLine.getTerminal().getLocation());
        }
        return points;
    }

    static Overlay addMarker(BaiduMap map, LatLng position, BitmapDescriptor icon, Bundle extraInfo) {
        if (position == null) {
            // Returning null lets callers add the result without a check, but anything that later
            // walks the stored overlays must skip nulls.
            return null;
        }
        return map.addOverlay(new MarkerOptions().position(position).icon(icon).extraInfo(extraInfo).zIndex(9));
    }
}
