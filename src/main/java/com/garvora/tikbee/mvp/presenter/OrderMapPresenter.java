/*
 * Shows order pickup and delivery points on a map around the device's position. release() must run
 * before requestLocation(), because it lazily creates the request queue, the location client bound
 * to locationListener, the route search and the marker tap handler. requestLocation() queues a
 * GET_INFO entry and starts locating, and the next usable fix drains the queue, moves the camera
 * and fetches positions by the view's rid or by the device location. Each successful fetch
 * replaces positions and redraws markers and lines, and tapping a marker opens that order's detail
 * screen.
 */
package com.garvora.tikbee.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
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
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.overlayutil.BikingRouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import callback.HttpCallback;
import models.OrderMapModel;
import location.LocationClient2;
import location.LocationClient3;
import views.MapPageView;

public class OrderMapPresenter extends BasePresenter<MapPageView> {

    /**
     * Holds the last fix as strings, written on every callback before its error check;
     * uploadLocation and refreshMarkers parse them.
     */
    private String longitude, latitude;
    /**
     * Holds requests waiting for the next location fix. It is created in release(), so
     * requestLocation() before release() would fail on a null queue.
     */
    private Queue<WrapEntity> pendingRequests;
    LocationClient3 locationClient;
    RoutePlanSearch routeSearch;
    final int statusIdle = 0;
    final int statusLoading = 1;
    final int statusDone = 2;
    List<PlanNode> planNodes = new ArrayList<>();
    /**
     * Entry 0 is the type requestLocation queues, and it must match the "GET_INFO" case in
     * locationListener or the entry is polled and dropped unserved.
     */
    String[] requestTypes = {"GET_INFO"};
    /**
     * Replaced wholesale by each successful fetch; while it is null, refreshMarkers returns at
     * once.
     */
    List<PositionInfoBean> positions;

    //获取所有的订单
    private List<PositionInfoBean.Ulocation> getUlocations() {
        // Flattens every position's delivery points into one list. While positions is null it
        // returns the current list as is, which may be null. The same list object is cleared and
        // refilled on each call, so a list a caller got earlier changes too, and unlike drawRoutes
        // a null getUlocation() is not skipped.
        if (positions == null) {
            return ulocations;
        }
        if (ulocations != null) {
            ulocations.clear();
        } else {
            ulocations = new ArrayList<>();
        }
        for (PositionInfoBean position : positions) {
            for (PositionInfoBean.Ulocation ulocation : position.getUlocation()) {
                ulocations.add(ulocation);
            }
        }
        return ulocations;
    }

    List<PositionInfoBean.Ulocation> ulocations;

    private void initRouteSearch() {
        // The guard keeps one RoutePlanSearch until release2 destroys and nulls it, so repeated
        // release() calls don't add more listeners.
        if (routeSearch != null) {
            return;
        }
        // 初始化路线规划模块（驾车、公交、步行、骑行路线规划）
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                // Only the biking result draws anything, since the other route callbacks are
                // empty. The overlay takes just the first route line, and a result with no lines
                // adds nothing.
                BikingRouteOverlay overlay = new BikingRouteOverlay(view.getMapView().getMap());
                overlay.startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_shop);
                overlay.endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_client);
                if (bikingRouteResult.getRouteLines() != null && bikingRouteResult.getRouteLines().size() > 0) {
                    overlay.setData(bikingRouteResult.getRouteLines().get(0));

                    overlay.addToMap();

                }
            }
        });
    }

    /**
     * 绘制路线
     */
    private void drawRoutes() {
        // Each delivery point gets two markers and a straight line: the start sits at the parent
        // position's mlat/mlng with no label, and the end sits at the point's ulat/ulng labelled
        // with its pick code. Both markers carry the same delivery point, so either one opens the
        // same order. For example, a position with 3 delivery points yields 6 markers and 3 lines,
        // with 3 start markers stacked on one spot. Positions with a null list are skipped, and a
        // non-numeric coordinate string makes Double.valueOf throw.
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i).getUlocation() == null) continue;
            for (int j = 0; j < positions.get(i).getUlocation().size(); j++) {
                // Each bitmap is built before the next createMarkerView call rewrites the one
                // shared view.
                BitmapDescriptor startBitmap = BitmapDescriptorFactory.fromView(createMarkerView(view.getcontext(), "", R.mipmap.map_qu));
                BitmapDescriptor endBitmap = BitmapDescriptorFactory.fromView(createMarkerView(view.getcontext(), positions.get(i).getUlocation().get(j).getPickCode(), R.mipmap.map_song));
                List<LatLng> placePosition = new ArrayList<>();
                LatLng sp = convertCoordinate(Double.valueOf(positions.get(i).getMlat()), Double.valueOf(positions.get(i).getMlng()));
                addMarker(sp, startBitmap, positions.get(i).getUlocation().get(j));
                placePosition.add(sp);
                LatLng ep = convertCoordinate(Double.valueOf(positions.get(i).getUlocation().get(j).getUlat()), Double.valueOf(positions.get(i).getUlocation().get(j).getUlng()));
                addMarker(ep, endBitmap, positions.get(i).getUlocation().get(j));
                placePosition.add(ep);
                drawPolyline(sp, ep);
            }
        }

    }

    View markerView;

    private View createMarkerView(Context context, String orderCode, int id) {
        // Every call rewrites the text and icon on the same view, so a caller must turn it into a
        // bitmap before calling again. An empty code hides the label, although the text is still
        // set to "# ".
        if (markerView == null) {
            markerView = LayoutInflater.from(context).inflate(R.layout.item_map_order, null, false);
        }
        TextView orderCodeTv = markerView.findViewById(R.id.item_map_order_tv);
        orderCodeTv.setVisibility(AppUtils.isEmpty(orderCode) ? View.GONE : View.VISIBLE);
        orderCodeTv.setText("# " + orderCode);
        ((ImageView) markerView.findViewById(R.id.item_map_order_iv)).setImageResource(id);
        return markerView;
    }

    private PositionInfoBean.Ulocation getUlocationAt(int index) {
        // Maps a flat index over all delivery points to the point it names. For example, with
        // lists of sizes 2 and 3 and index 3, the check 3 < 0+2 fails and size becomes 2, then 3 <
        // 2+3 holds and item 1 of the second list is returned. An index at or past the total
        // returns null, and every getUlocation() must be non-null.
        if (positions == null || positions.size() < 0) return null;
        int size = 0;
        for (int i = 0; i < positions.size(); i++) {
            if (index < size + positions.get(i).getUlocation().size()) {
                return positions.get(i).getUlocation().get(index - size);
            } else {
                size += positions.get(i).getUlocation().size();
            }
        }
        return null;
    }

    private void drawPolyline(LatLng sp, LatLng ep) {
        // Draws a straight two-point segment between pickup and delivery, not a road-following
        // route.
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(sp);
        points.add(ep);

        OverlayOptions polylineOption = new PolylineOptions()
                .width(8)
                .color(0xAAFF0000)
                .points(points);
        view.getMapView().getMap().addOverlay(polylineOption);
    }

    private void addMarker(LatLng latLng, BitmapDescriptor icon, PositionInfoBean.Ulocation ulocation) {
        // The delivery point is stored in the marker's extra info under "Object", where the tap
        // handler reads it back to open its order.
        Bundle bundle = new Bundle();
        bundle.putSerializable("Object", ulocation);
        MarkerOptions partMarker = new MarkerOptions()
                .position(latLng)
                .icon(icon)
                .extraInfo(bundle);
        view.getMapView().getMap().addOverlay(partMarker);
    }

    public static LatLng convertCoordinate(double lat, double lng) {
        // Treats the input as GPS (WGS84) coordinates and converts them with the map SDK's
        // CoordinateConverter, returning a new LatLng; no presenter state is used.
        LatLng sourceLatLng = new LatLng(lat, lng);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        return new LatLng(desLatLng.latitude, desLatLng.longitude);
    }

    void refreshMarkers(int mode) {
        // Until a fetch has set positions, nothing is drawn and the existing map stays as it is.
        if (positions == null) {
            return;
        }
        // Clearing removes every overlay, including markers and lines from the previous fetch, so
        // each refresh redraws from scratch.
        view.getMapView().getMap().clear();
        planNodes.clear();

        for (PositionInfoBean bean : positions) {
            if (null == bean.getUlocation() || bean.getUlocation().isEmpty()) {
                continue;
            }
            for (PositionInfoBean.Ulocation u : bean.getUlocation()) {
                PlanNode pointerPosition = PlanNode.withLocation(AppUtils.toLatLng(Double.valueOf(u.getUlat()), Double.valueOf(u.getUlng())));
                planNodes.add(pointerPosition);
            }
        }
        // With no delivery points, the map is left cleared and drawRoutes is skipped.
        if (planNodes.isEmpty()) {
            return;
        }
        //终点
        PlanNode end = PlanNode.withLocation(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        end = planNodes.get(planNodes.size() - 1);
        //途经点
        List<PlanNode> ways = new ArrayList<>();
        ways.addAll(planNodes);
        ways.remove(ways.size() - 1);
        // Only mode 0 draws markers and lines, and every caller shown passes 0.
        if (mode == 0) {
            drawRoutes();
        }
    }

    private void loadOrders(String rid) {
        // Fetches positions for the given rid through fetchPositionList; loadTodayOrders differs
        // only in calling fetchPositionDetail.
        HashMap<String, Object> p = new HashMap<>(1);
        p.put("rid", rid);
        orderModel.fetchPositionList(view.getcontext(), p, new HttpCallback<CodeBean<List<PositionInfoBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<PositionInfoBean>> response) {
                // Only response code "0000" updates positions; other codes and onError leave the
                // previous positions and map untouched.
                if ("0000".equals(response.getCode())) {
                    positions = response.getData();
                    refreshMarkers(0);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void loadTodayOrders(String rid) {
        HashMap<String, Object> p = new HashMap<>(1);
        p.put("rid", rid);
        orderModel.fetchPositionDetail(view.getcontext(), p, new HttpCallback<CodeBean<List<PositionInfoBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<PositionInfoBean>> response) {
                if ("0000".equals(response.getCode())) {
                    positions = response.getData();
                    refreshMarkers(0);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void release2() {
        // Each member is destroyed and nulled, so a second call does nothing and a later release()
        // builds fresh ones.
        if (routeSearch != null) {
            routeSearch.destroy();
            routeSearch = null;
        }
        if (locationClient != null) {
            locationClient.destroy();
            locationClient = null;
        }
    }

    public void requestLocation() {
        // The entry is served by the next fix that reaches locationListener, and several calls
        // made before it arrives are all answered by that one fix.
        WrapEntity wrapEntity = new WrapEntity();
        wrapEntity.setType(requestTypes[0]);
        pendingRequests.offer(wrapEntity);
        locationClient.start();
    }

    void setMarkerClickListener() {
        view.getMapView().getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // addMarker stores only "Object", so getInt("ObjectIndex") returns Bundle's
                // default 0 and the check passes for any marker with extra info.
                if (!marker.getExtraInfo().isEmpty() && marker.getExtraInfo().getInt("ObjectIndex") >= 0) {
                    int index = marker.getExtraInfo().getInt("ObjectIndex");
                    LogUtils.debug("Object", "" + marker.getExtraInfo().getSerializable("Object"));
                    PositionInfoBean.Ulocation ulocation = (PositionInfoBean.Ulocation) marker.getExtraInfo().getSerializable("Object");
                    openOrderDetail(ulocation);
                }
                return false;
            }
        });
    }

    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || view == null) {
                return;
            }
            // Coordinates are stored before the type check, so a failed fix still overwrites them.
            latitude = bdLocation.getLatitude() + "";
            longitude = bdLocation.getLongitude() + "";
            int loctionResult = bdLocation.getLocType();
            // Location types 62 and 63 show a message dialog and drop every queued request, so
            // those requests are not served by a later fix.
            if (loctionResult == 62) {
                view.showDialogInformation("无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位", false);//网络定位失败
                pendingRequests.clear();
                return;
            } else if (loctionResult == 63) {
                view.showDialogInformation("有成功向服务器发起请求，请确认当前手机网络是否通畅，尝试重新请求定位", false);
                pendingRequests.clear();
                return;
            }
            // One fix serves every queued request. An empty rid centres the map on the fix at zoom
            // 16 and fetches by the uploaded device position; a non-empty rid zooms to 14.5 on a
            // fixed point and fetches that rid's orders, today's or not according to isToday().
            // Entries of any other type are polled and dropped.
            while (!pendingRequests.isEmpty()) {
                WrapEntity wrapEntity = pendingRequests.poll();
                switch (wrapEntity.getType()) {
                    case "GET_INFO":
                        if (view.getRid().isEmpty()) {
                            moveMapTo(bdLocation, new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 16, false);
                            uploadLocation();
                        } else {
                            moveMapTo(bdLocation, new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 14.5f, true);
                            if (view.isToday()) {
                                loadTodayOrders(view.getRid());
                            } else {
                                loadOrders(view.getRid());
                            }
                        }
                        break;
                }
            }
            // Stopping after the queue is served makes each requestLocation a single update.
            locationClient.stop();
        }
    };

    public void moveMapTo(BDLocation bdLocation, LatLng location, float zoom, boolean isOne) {
        // The location dot always uses the passed location and the fix's radius and direction;
        // only the camera target depends on isOne, moving to a fixed coordinate when it is true.
        MyLocationData data =
                new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())    // 此处设置开发者获取到的方向信息，顺时针0-360
                        .latitude(location.latitude)
                        .longitude(location.longitude)
                        .build();
        view.getMapView().getMap().setMyLocationData(data);
        MapStatus st = new MapStatus.Builder()
                .target(isOne ? new LatLng(22.17869, 113.56544) : location)
                .zoom(zoom)
                .build();
        view.getMapView().getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(st));
        view.getMapView().getMap().showMapIndoorPoi(false);
    }

    void uploadLocation() {
        // Sends the last fix converted back to WGS84, read from the map AppUtils.toWgs84 returns
        // under "wgs84lng" and "wgs84lat".
        Map map = new HashMap<>(2);
        Map m = AppUtils.toWgs84(latitude, longitude);
        map.put("lng", m.get("wgs84lng"));
        map.put("lat", m.get("wgs84lat"));
        orderModel.fetchPositionHistory(view.getcontext(), map, new HttpCallback<CodeBean<List<PositionInfoBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<PositionInfoBean>> response) {
                if ("0000".equals(response.getCode())) {
                    positions = response.getData();
                    refreshMarkers(0);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Serves all three fetches: by rid, by rid for today, and by device position.
     */
    OrderMapModel orderModel = new PositionModel();

    void openOrderDetail(PositionInfoBean.Ulocation ulocation) {
        Intent intent = new Intent(view.getcontext(), OrderDetailActivity.class);
        // Status "1" opens as WAIT, "2" and "3" as GET, and "4" to "6" as SELL; any other value
        // adds no StyleType extra.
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
        intent.putExtra("useLock", "0");
        intent.putExtra("OrderStyle", 1);

        view.getcontext().startActivity(intent);
    }

    @Override
    public void initModel(Class modelClass) {

    }

    @Override
    public void release() {
        // Lazy creation keeps the existing queue and client across repeated calls, so queued
        // requests survive, while the marker tap handler is set again each time. The client is
        // built from the view's context, so the view must be attached first.
        if (pendingRequests == null) {
            pendingRequests = new LinkedList<>();
        }
        if (locationClient == null) {
            locationClient = new LocationClient2(view.getcontext(), 0, "bd09ll", 1, locationListener);
        }
        initRouteSearch();
        setMarkerClickListener();
    }
}
