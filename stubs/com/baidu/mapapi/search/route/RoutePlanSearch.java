// Stand-in for com.baidu.mapapi.search.route.RoutePlanSearch (Baidu Map search SDK). There is no
// routing service here: a driving search answers, on the main thread as the SDK does, with one
// route through the given nodes in order (start, way points, end), each leg a straight line.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Returns false when the search was destroyed or the option lacks a start or end. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null) {
            return false;
        }
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.from);
        nodes.addAll(option.passBy);
        nodes.add(option.to);
        final DrivingRouteResult result = new DrivingRouteResult();
        List<LatLng> points = locations(nodes);
        if (points == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            DrivingRouteLine line = new DrivingRouteLine();
            line.setStarting(new RouteNode(points.get(0)));
            line.setTerminal(new RouteNode(points.get(points.size() - 1)));
            List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
            for (int i = 1; i < points.size(); i++) {
                DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
                step.setWayPoints(new ArrayList<>(Arrays.asList(points.get(i - 1), points.get(i))));
                steps.add(step);
            }
            line.setSteps(steps);
            List<DrivingRouteLine> lines = new ArrayList<>();
            lines.add(line);
            result.setRouteLines(lines);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** The nodes' locations, or null when a node has none. */
    private static List<LatLng> locations(List<PlanNode> nodes) {
        List<LatLng> points = new ArrayList<>();
        for (PlanNode node : nodes) {
            if (node == null || node.getLocation() == null) {
                return null;
            }
            points.add(node.getLocation());
        }
        return points;
    }

    /** Stops answering: results of searches still pending are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
