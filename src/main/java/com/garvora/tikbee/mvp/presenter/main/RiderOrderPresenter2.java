/*
 * Handles the rider's order list: paged loading that drops stale replies, grabbing an order and
 * broadcasting it over EventBus, loading order items, and opening the detail screen or an external
 * map app. Navigation that needs the device position is queued in pendingTasks before a
 * LocationClient2 is started. RiderLocationListener stores the reported coordinates. On a usable
 * fix it drains the queue and stops the client; on either of the two failure codes it clears the
 * queue. release() must run before the start*Navigation methods, because it creates both the queue
 * and the location client.
 */
package com.garvora.tikbee.mvp.presenter.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.bean.WrapEntity;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.main.RiderOrderModelImpl;
import com.garvora.tikbee.mvp.view.ui.main.OrderDetailActivity;
import com.garvora.tikbee.request.RequestType;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import models.RiderOrderModel;
import views.OrderView2;
import location.LocationClient2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

/**
 * ClassName:RiderOrderPresenter2
 * Package:com.garvora.tikbee.mvp.presenter.main
 * Describe: 骑手端订单的业务逻辑
 -----------
 */
public class RiderOrderPresenter2 extends BasePresenter<OrderView2> {
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a non-empty page
     * arrives.
     */
    private volatile int page=1;
    /**
     * Incremented on each refresh; loadOrders callbacks that captured an older value are ignored.
     */
    private volatile int refreshGeneration;
    /**
     * Navigation tasks waiting for a location fix, tagged with the strings in navigationTypes;
     * created in release().
     */
    private Queue<WrapEntity> pendingTasks;
    LocationClient2 locationClient;
    RiderLocationListener locationListener = new RiderLocationListener();
    private RiderOrderModel orderModel = new RiderOrderModelImpl();
    /**
     * Written as strings by the location listener on every non-null report, including failure
     * codes.
     */
    private String latitude, longitude;//本机经纬度
    public int pageCount;
    /**
     * Index 0 tags shop navigation and index 1 client navigation; the listener switches on these
     * same literals, so they must stay in sync.
     */
    String[] navigationTypes = new String[]{"NAVIGATION_SHOP_INSIDE","NAVIGATION_CLIENT_INSIDE"};
    OrderBean.RiderOrderVOS currentOrder;//当前订单

    private void postBusCall(RequestType requestType, OrderBean.RiderOrderVOS currentOrder,
                             int position) {
        BusCallEntity busCallEntity = new BusCallEntity();
        busCallEntity.setCallType(requestType);
        // The event carries only the request type and the list position as a string, not the order
        // itself.
        busCallEntity.setData(position+"");
        EventBus.getDefault().post(busCallEntity);
    }

    /**
     * 抢单
     *
     * @param currentOrder
     * @param dialog
     */
    public void grabOrder(OrderBean.RiderOrderVOS currentOrder, Dialog dialog,int position) {
        view.getLoadingDialog().show();
        orderModel.getOrderCode(view.getcontext(), currentOrder.getId(), new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean result) {
                if (view == null) { //防止界面销毁空指针异常
                    return;
                }
                view.getLoadingDialog().dismiss();
                // On "0000" the optional dialog is closed, and a KNOW_ORDER event announces the
                // position before the message shows as success. Failures only show the message,
                // and network errors go to a toast instead of a dialog.
                if ("0000".equals(result.getCode())) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    postBusCall(RequestType.KNOW_ORDER, currentOrder,position);
                    view.showDialogInformation(result.getmsg(), true);
                } else {
                    view.showDialogInformation(result.getmsg(), false);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) { //防止界面销毁空指针异常
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), error);
            }
        });

    }

    /**
     * 加载订单列表
     *
     * @param createTime
     * @param refresh
     */
    public void loadOrders(Long createTime, boolean refresh) {
        Map<String, Object> params = new HashMap<>(3);
        // A refresh restarts at page 1 and bumps the generation. E.g. if generation was 3 with a
        // page-2 request in flight, the refresh sets 4, and the page-2 reply, carrying 3, is
        // dropped at the check below.
        if(refresh){
            page=1;
            refreshGeneration++;
        }
        final int generation = refreshGeneration;
        params.put("page", page);
        params.put("pageSize",10);
        // pageSize is fixed at 10, and createTime is passed as the time parameter.
        params.put("time", createTime);
        orderModel.getRiderOrderList(view.getcontext(), params, new HttpCallback<CodeBean<List<OrderBean.RiderOrderVOS>>>() {
            List<OrderBean.RiderOrderVOS> riderOrders;

            @Override
            public void onSuccess(CodeBean<List<OrderBean.RiderOrderVOS>> result) {
                if (view == null) { //防止界面销毁空指针异常
                    return;
                }
                if (result == null) {
                    return;
                }
                // A stale reply returns before showHintView and releaseFreshLayout, leaving those
                // to the newer request's callback.
                if (generation != refreshGeneration) {
                    return;
                }
                if ("0000".equals(result.getCode())) {
                    if (result.getData() != null) {
                         riderOrders = result.getData();
                        if (riderOrders != null) {
                            // page is read when the reply arrives, so 1 means the first page of
                            // the current refresh and replaces the list; higher pages are
                            // appended.
                            if (page == 1) {
                                view.onRefreshData(riderOrders);
                            } else {
                                view.onLoadData(riderOrders);
                            }
                        }
                    }
                    // Because page advances only on a non-empty page, an empty reply leaves it
                    // unchanged and the next load-more asks for the same page again.
                    if (riderOrders!=null&&riderOrders.size()>0) {
                        page++;
                    }
                } else {
                    view.showDialogInformation(result.getmsg(), false);
                }
                // These run after both success and server-side failure, so the hint view and
                // refresh layout are updated regardless of the code.
                view.showHintView();
                view.releaseFreshLayout(true);
            }

            @Override
            public void onError(String error) {
                if (view == null) { //防止界面销毁空指针异常
                    return;
                }
                view.showHintView();
                view.releaseFreshLayout(true);
                ToastUtils.showToast(view.getcontext(), error);
            }
        });
    }

    /**
     * 加载订单内容（通用）
     */
    public void loadOrderItems(String orderId, final OrderBean.RiderOrderVOS currentOrder) {
        view.getLoadingDialog().show();
        orderModel.getOrderItemList(view.getcontext(), orderId, new HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>>() {
            @Override
            public void onSuccess(CodeBean<List<OrderDetailBean.OrderItems>> result) {
                if (view == null) { //防止界面销毁空指针异常
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (result == null) {
                    return;
                }
                if ("0000".equals(result.getCode())) {
                    view.showOrderItems(result.getData(), currentOrder);
                } else {
                    view.showDialogInformation(result.getmsg(), false);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                // Errors only close the loading dialog; no message is shown.
                view.getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * 打开订单详情
     *
     * @param currentOrder
     * @param location
     */
    public void openOrderDetail(OrderBean.RiderOrderVOS currentOrder, LatLng location) {
        // OrderID and OrderLatlng carry the order and the given position; OrderType, useLock and
        // OrderStyle are passed as fixed values.
        Intent intent = new Intent(view.getcontext(), OrderDetailActivity.class);
        intent.putExtra("OrderID", currentOrder.getId());//订单编号
        intent.putExtra("OrderType", "1");
        intent.putExtra("OrderLatlng", location);
        intent.putExtra("useLock", "0");
        intent.putExtra("OrderStyle", 1);
        view.getcontext().startActivity(intent);
    }

    /**
     * 调用百度地图app实现导航
     *
     * @param type         1：客户
     *                     0：商家
     * @param currentOrder 当前订单
     */
    public void navigateWithBaidu(int type, OrderBean.RiderOrderVOS currentOrder) {
        double latitude = 0;
        double longitude = 0;
        // Type 0 selects the merchant and 1 the receiver; any other value keeps 0,0 as the
        // destination. Double.valueOf throws on a null or non-numeric coordinate string.
        switch (type) {
            case 0:
                latitude = Double.valueOf(currentOrder.getMerchantLatitude());
                longitude = Double.valueOf(currentOrder.getMerchantLongitude());
                break;
            case 1:
                latitude = Double.valueOf(currentOrder.getReceiverLatitude());
                longitude = Double.valueOf(currentOrder.getReceiverLongitude());
                break;
        }
        // The coordinates pass through AppUtils.convertToBd09 before being formatted into the
        // baidumap direction URI, whereas navigateWithAmap uses them unchanged.
        LatLng location = AppUtils.convertToBd09(latitude, longitude);
        String uri = String.format("baidumap://map/direction?destination=%s,%s&mode=drive", location.latitude, location.longitude);
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        view.getcontext().startActivity(intent);
    }

    /**
     * 启动定位并导航至客户地址
     *
     * @param currentOrder
     */
    public void startClientNavigation(OrderBean.RiderOrderVOS currentOrder) {
        // The order is kept in currentOrder, and the task is queued before the client starts so
        // the first location report finds it.
        this.currentOrder = currentOrder;
        WrapEntity wrapEntity = new WrapEntity();
        wrapEntity.setType(navigationTypes[1]);
        pendingTasks.offer(wrapEntity);
        locationClient.start();
    }

    private void resumeClientNavigation() {

    }

    /**
     * 调用高德地图app实现导航
     *
     * @param type         1：客户
     *                     0：商家
     * @param currentOrder 当前订单
     */
    public void navigateWithAmap(int type, OrderBean.RiderOrderVOS currentOrder) {
        double latitude = 0;
        double longitude = 0;
        switch (type) {
            case 0:
                latitude = Double.valueOf(currentOrder.getMerchantLatitude());
                longitude = Double.valueOf(currentOrder.getMerchantLongitude());
                break;
            case 1:
                latitude = Double.valueOf(currentOrder.getReceiverLatitude());
                longitude = Double.valueOf(currentOrder.getReceiverLongitude());
                break;
        }
        // Coordinates are used as stored, without the conversion applied in the Baidu variant.
        LatLng location = new LatLng(latitude, longitude);
        String uri = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=1&t=0", location.latitude, location.longitude,
                "目的地");
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        view.getcontext().startActivity(intent);
    }

    /**
     * 启动定位并导航至商家地址
     *
     * @param currentOrder
     */
    public void startShopNavigation(OrderBean.RiderOrderVOS currentOrder) {
        this.currentOrder = currentOrder;
        WrapEntity wrapEntity = new WrapEntity();
        wrapEntity.setType(navigationTypes[0]);
        pendingTasks.offer(wrapEntity);
        locationClient.start();
    }

    private void resumeShopNavigation() {

    }

    public void stopLocating() {
        // Destroys the client and nulls it so that a later release() builds a new one; any
        // exception from destroy is swallowed.
        try {
            if (locationClient != null) {
                locationClient.destroy();
                locationClient = null;
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void release() {
        // Resets the queue, dropping any tasks still pending. The location client is created only
        // if none exists, using the gcj02 coordinate type and reporting to locationListener.
        pendingTasks = new LinkedList<>();
        if (locationClient == null) {
            locationClient = new LocationClient2(view.getcontext(), 0, "gcj02", locationListener);
        }
    }

    @Override
    public void initModel(Class modelClass) {

    }

    /**
     * ClassName:RiderLocationListener
     * Package:com.garvora.tikbee.mvp.presenter.main
     * Describe: 百度定位回调
     -----------
     */
    public class RiderLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Coordinates are stored before the type check, so failure reports also overwrite
            // latitude and longitude.
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            int locType = location.getLocType();
            switch (locType) {
                // Both codes handled here count as failure: the message is shown, every queued
                // task is discarded and the refresh layout is released. The client is not stopped
                // on these paths.
                case 62:
                    //视为定位失败
                    view.showDialogInformation("无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位",false);
                    pendingTasks.clear();
                    view.releaseFreshLayout(true);
                    break;
                case 63:
                    //视为定位失败
                    view.showDialogInformation("请确认当前手机网络是否通畅，尝试重新请求定位" ,false);
                    pendingTasks.clear();
                    view.releaseFreshLayout(true);
                    break;
                default:
                    // Any other code counts as a fix only if latitude or longitude is positive.
                    // Otherwise nothing happens and queued tasks wait for the next report.
                    if (location.getLatitude() > 0 || location.getLongitude() > 0) {
                        //成功完成
                        while (!pendingTasks.isEmpty()) {
                            // Each queued task is removed and dispatched by its type string;
                            // unmatched types are simply dropped.
                            String t = pendingTasks.poll().getType();
                            switch (t) {
                                case "NAVIGATION_SHOP_INSIDE":
                                    resumeShopNavigation();
                                    break;
                                case "NAVIGATION_CLIENT_INSIDE":
                                    resumeClientNavigation();
                                    break;
                            }
                        }
                        // The client is stopped after the queue is drained, so a later
                        // start*Navigation call starts it again.
                        locationClient.stop();
                    }
                    break;
            }
        }
    }
}
