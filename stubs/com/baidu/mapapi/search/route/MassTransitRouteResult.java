// Stand-in for com.baidu.mapapi.search.route.MassTransitRouteResult (Baidu Map search SDK): only named by
// the app's listeners; the RoutePlanSearch stand-in plans driving routes only.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
