/*
 * Centres the map on the rider's location and draws a driving route through the positions fetched
 * for it. Tapping a marker opens an order-detail screen. release() must run before
 * requestLocation(), because it creates the pending-request queue, the location client, the route
 * search and the marker listener. requestLocation() queues a GET_INFO entry and starts the client.
 * The location listener stores the fix, drains the queue by moving the map and calling
 * fetchRiderPositions(), then stops the client; a successful fetch stores positionInfos and calls
 * drawRoutes(), whose search result is drawn by the route-search listener.
 */
package com.garvora.tikbee.mvp.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.PositionInfoBean;
import com.garvora.tikbee.bean.WrapEntity;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.model.model.PositionModel;
import com.garvora.tikbee.mvp.view.ui.main.OrderDetailActivity;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.overlayutil.BikingRouteOverlay;
import com.garvora.tikbee.utils.overlayutil.DrivingRouteOverlay;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class RiderMapPresenter extends BasePresenter<views.MapPageView> {
    location.LocationClient3 locationClient;
    RoutePlanSearch routeSearch;
    models.OrderMapModel riderModel;
    /**
     * Requests waiting for the next location fix; filled by requestLocation() and emptied by the
     * location listener, either by handling each entry or by clearing all of them on a location
     * error.
     */
    private Queue<WrapEntity> pendingRequests;
    /**
     * Only DRIVING_MODE leads to a route search in drawRoutes(); any other mode value reaches its
     * default branch and searches nothing.
     */
    final int DRIVING_MODE = 0;
    final int WALKING_MODE = 1;
    final int BIKING_MODE = 2;
    /**
     * Last list from a successful position fetch; each entry holds its own list of Ulocation
     * points, which drawRoutes() and collectUlocations() walk in order.
     */
    List<PositionInfoBean> positionInfos;
    /**
     * Latest fix as decimal strings; fetchRiderPositions() converts them from BD-09 to WGS-84 for
     * the request, and drawRoutes() parses them back as the route's start point.
     */
    private String latitude;
    private String longitude;
    /**
     * Route points rebuilt by every drawRoutes() call; the last one becomes the destination and
     * the rest become pass-by points.
     */
    List<PlanNode> planNodes = new ArrayList<>();
    String[] requestTypes = {"GET_INFO"};
    /**
     * Reused flat list filled by collectUlocations() and handed to the driving overlay.
     */
    List<PositionInfoBean.Ulocation> ulocations;

    /**
     * Maps a flat index across all the nested Ulocation lists by adding up each list's size until
     * the index falls inside one. With list sizes 2 and 3, index 3 fails 3 < 2, total becomes 2,
     * then passes 3 < 5 and returns element 1 of the second list; an index of 5 or more returns
     * null.
     */
    private PositionInfoBean.Ulocation getUlocationAt(int index) {
        if (positionInfos == null || positionInfos.size() < 0) {
            return null;
        }
        int total = 0;
        for (int i = 0; i < positionInfos.size(); i++) {
            if (index < positionInfos.get(i).getUlocation().size() + total) {
                return positionInfos.get(i).getUlocation().get(index - total);
            } else {
                total += positionInfos.get(i).getUlocation().size();
            }
        }
        return null;
    }

    final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix or a view that is already gone returns at once and leaves the queued
            // requests in place.
            if (bdLocation == null || view == null) {
                return;
            }
            // Stored before the error check, so even a failed fix overwrites the previous
            // coordinates.
            latitude = bdLocation.getLatitude() + "";
            longitude = bdLocation.getLongitude() + "";
            Log.e("tag", "onReceiveLocation: ");
            final int errorCode = bdLocation.getLocType();
            // Both location error types show a dialog and drop every queued request, so
            // requestLocation() has to be called again to retry.
            switch (errorCode) {
                case BDLocation.TypeCriteriaException:
                    //无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位
                    view.showDialogInformation("无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位", false);
                    pendingRequests.clear();
                    return;
                case BDLocation.TypeNetWorkException:
                    //有成功向服务器发起请求，请确认当前手机网络是否通畅，尝试重新请求定位
                    view.showDialogInformation("有成功向服务器发起请求，请确认当前手机网络是否通畅，尝试重新请求定位", false);
                    pendingRequests.clear();
                    return;
                default:
                    break;
            }
            // Each queued entry is handled on its own, so two GET_INFO entries would move the map
            // and fetch positions twice for the same fix.
            while (!pendingRequests.isEmpty()) {
                WrapEntity entity = pendingRequests.poll();
                String requestType = entity.getType();
                switch (requestType) {
                    case "GET_INFO":
                        // Centres on the fix at zoom 16 before fetching, so the map moves even if
                        // the position request later fails.
                        moveMapTo(bdLocation, new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 16f);
                        fetchRiderPositions();
                        break;
                }
            }
            // Stopped after a handled fix, so the next fix needs another requestLocation() call,
            // which starts the client again.
            locationClient.stop();
        }
    };

    /**
     * Reads the given latitude and longitude as GPS coordinates and returns the point produced by
     * the map SDK's CoordinateConverter, copied into a new LatLng.
     */
    public static LatLng convertToGps(double latitude, double longitude) {
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();

        return new LatLng(desLatLng.latitude, desLatLng.longitude);
    }

    /**
     * Flattens every non-null Ulocation list of positionInfos into one list, in order. The same
     * list instance is cleared and refilled on each call, so an overlay that kept the earlier
     * reference sees the new contents. If positionInfos is null, the previous list, or null, is
     * returned unchanged.
     */
    private List<PositionInfoBean.Ulocation> collectUlocations() {
        if (positionInfos == null) {
            return ulocations;
        }
        if (ulocations != null) {
            ulocations.clear();
        } else {
            ulocations = new ArrayList<>();
        }
        for (PositionInfoBean infoBean : positionInfos) {
            List<PositionInfoBean.Ulocation> tmpList = infoBean.getUlocation();
            if (tmpList == null) {
                continue;
            }
            for (PositionInfoBean.Ulocation ulocation : tmpList) {
                ulocations.add(ulocation);
            }
        }
        return ulocations;
    }

    private void initRoutePlanSearch() {
        // Creates the search and its listener only once, so repeated release() calls keep a single
        // listener.
        if (routeSearch != null) {
            return;
        }
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Draws only the first returned driving route, in green with the rider icon at the
                // start, passing the flattened Ulocation points to the overlay; a result with no
                // route lines draws nothing.
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(view.getMapView().getMap(), collectUlocations())
                        .setContext(view.getcontext()).setStartIcon(R.mipmap.map_me).setLineColor(Color.parseColor("#00BD01"));
                if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                // Uses the shop icon for the start and the client icon for the end and, as in the
                // driving case, draws only the first route line.
                BikingRouteOverlay overlay = new BikingRouteOverlay(view.getMapView().getMap());
                overlay.startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_shop);
                overlay.endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_client);
                if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                }
            }
        });

    }


    @Override
    public void initModel(Class clz) {

    }

    /**
     * Set-up step: builds the queue, the location client with the bd09ll coordinate type, the
     * route search and the marker listener, each only if it does not exist yet.
     */
    @Override
    public void release() {
        if (pendingRequests == null) {
            pendingRequests = new LinkedList<>();
        }
        if (locationClient == null) {
            locationClient = new location.LocationClient2(view.getcontext(), 0
                    , "bd09ll", 1
                    , locationListener);
        }
        initRoutePlanSearch();
        registerMarkerListener();
    }

    public RiderMapPresenter() {
        riderModel = new PositionModel();
    }


    /**
     * Queues a GET_INFO request and starts the client; the location listener carries out the
     * request once a fix arrives.
     */
    public void requestLocation() {
        WrapEntity entity = new WrapEntity();
        entity.setType(requestTypes[0]);
        pendingRequests.offer(entity);
        locationClient.start();
    }

    /**
     * Sends the current position, converted from BD-09 to WGS-84, to fetchPositionHistory. Only a
     * response code of "0000" stores the returned list and draws the driving route; other codes
     * and errors leave the previous positionInfos and the map as they were.
     */
    void fetchRiderPositions() {
        Map<String, Object> data = new HashMap<>(2);
        Map<String, String> result = AppUtils.bd09ToWgs84(latitude, longitude);
        data.put("lng", result.get("wgs84lng"));
        data.put("lat", result.get("wgs84lat"));
        riderModel.fetchPositionHistory(view.getcontext(), data, new HttpCallback<CodeBean<List<PositionInfoBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<PositionInfoBean>> data) {
                if ("0000".equals(data.getCode())) {
                    positionInfos = data.getData();
                    drawRoutes(DRIVING_MODE);
                }
            }

            @Override
            public void onError(String info) {
            }
        });
    }

    /**
     * Rebuilds the route from scratch: clears everything drawn on the map, converts each Ulocation
     * from WGS-84 to BD-09 and skips entries with no points. With points A, B and C, the search
     * runs from the rider's position past A and B to C; with only A, the pass-by list is empty.
     * Returns before clearing when positionInfos is null, and after clearing without a search when
     * no point exists.
     */
    void drawRoutes(int mode) {
        if (positionInfos == null) {
            return;
        }
        view.getMapView().getMap().clear();
        planNodes.clear();
        for (PositionInfoBean infoBean : positionInfos) {
            final List<PositionInfoBean.Ulocation> tmpList = infoBean.getUlocation();
            PlanNode planNode;
            if (tmpList == null || tmpList.isEmpty()) {
                continue;
            }
            for (PositionInfoBean.Ulocation ulocation : tmpList) {
                planNode = PlanNode.withLocation(AppUtils.wgs84ToBd09(Double.valueOf(ulocation.getUlat()), Double.valueOf(ulocation.getUlng())));
                planNodes.add(planNode);
            }
        }
        if (planNodes.isEmpty()) {
            return;
        }

        // The start uses the stored fix without conversion, unlike the Ulocation points.
        PlanNode startNode = PlanNode.withLocation(
                new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        Log.e("tag", latitude + "," + longitude);
        PlanNode endNode = planNodes.get(planNodes.size() - 1);
        List<PlanNode> wayPoints = new ArrayList<>();
        wayPoints.addAll(planNodes);
        // Removes the destination so it is not also a pass-by point.
        wayPoints.remove(wayPoints.size() - 1);
        switch (mode) {
            case DRIVING_MODE:
                routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).passBy(wayPoints).to(endNode));
                break;
            default:
                break;
        }
    }

    /**
     * Tears down the route search and the location client; only the client field is reset to null,
     * so a later release() builds a new client.
     */
    public void release3() {
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        if (locationClient != null) {
            locationClient.destroy();
            locationClient = null;
        }
    }

    /**
     * Opens order details for markers whose extra bundle has a non-negative "ObjectIndex" and a
     * serialized Ulocation under "Object".
     */
    void registerMarkerListener() {
        view.getMapView().getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (!marker.getExtraInfo().isEmpty() && marker.getExtraInfo().getInt("ObjectIndex") >= 0) {
                    final int index = marker.getExtraInfo().getInt("ObjectIndex");
                    LogUtils.log("Object", marker.getExtraInfo().getSerializable("Object") + "");
                    PositionInfoBean.Ulocation ulocation = (PositionInfoBean.Ulocation) marker.getExtraInfo().getSerializable("Object");
                    openOrderDetail(ulocation);
                }
                return false;
            }
        });
    }

    /**
     * Places the my-location dot at latLng, taking the accuracy radius and heading from the fix,
     * then animates the camera to that point and zoom and hides indoor points of interest.
     */
    public void moveMapTo(BDLocation locData, LatLng latLng, float zoom) {
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(locData.getRadius())
                .direction(locData.getDirection()).latitude(latLng.latitude)
                .longitude(latLng.longitude).build();
        view.getMapView().getMap().setMyLocationData(myLocationData);
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
        view.getMapView().getMap().animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(mapStatus));
        view.getMapView().getMap().showMapIndoorPoi(false);
    }

    /**
     * Maps the order status to a screen style: "1" is WAIT, "2" and "3" are GET, and "4" to "6"
     * are SELL; any other status adds no StyleType extra. The order id and the fixed OrderType and
     * OrderStyle values are always added.
     */
    void openOrderDetail(PositionInfoBean.Ulocation ulocation) {
        Intent intent = new Intent(view.getcontext(), OrderDetailActivity.class);
        switch (ulocation.getStatus()) {
            case "1":
                intent.putExtra("StyleType", OrderStatus.WAIT);
                break;
            case "2":
            case "3":
                intent.putExtra("StyleType", OrderStatus.GET);
                break;
            case "4":
            case "5":
            case "6":
                intent.putExtra("StyleType", OrderStatus.SELL);
                break;
            default:
                break;
        }
        intent.putExtra("OrderID", ulocation.getId());
        intent.putExtra("OrderType", "1");
        intent.putExtra("OrderStyle", 1);
        view.getcontext().startActivity(intent);
    }
}
