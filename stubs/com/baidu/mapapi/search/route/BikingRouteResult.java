// Stand-in for com.baidu.mapapi.search.route.BikingRouteResult (Baidu Map search SDK): the routes
// a biking search found (null when none).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BikingRouteResult extends SearchResult {

    private List<BikingRouteLine> routeLines;

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }

    void setRouteLines(List<BikingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}
