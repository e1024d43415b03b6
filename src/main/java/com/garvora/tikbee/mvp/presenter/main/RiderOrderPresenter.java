/*
 * Drives the rider's order list and order actions, connecting the order view, the order model,
 * Baidu location, Alibaba OSS uploads, OpenIM unread counts and EventBus. Actions that need the
 * rider's coordinates (listing orders, position report, arrival, finish) are not sent at once. An
 * enqueue method wraps each one in a WrapEntity, adds it to pendingTasks and starts location.
 * RiderLocationListener then stores the fix, drains the queue in FIFO order calling the matching
 * request method, and stops the client. Each request shows the loading dialog, its callback
 * dismisses it, treats code "0000" as success and posts a BusCallEntity so subscribers react;
 * release must run first because it creates the queue.
 */
package com.garvora.tikbee.mvp.presenter.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.bean.WrapEntity;
import com.garvora.tikbee.custom.im.IMManager;
import com.garvora.tikbee.custom.oss.OssUploadTask;
import com.garvora.tikbee.custom.oss.OssUploader;
import com.garvora.tikbee.dialog.ConfirmDialog;
import com.garvora.tikbee.dialog.UploadPhotoDialog_;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.main.MainModelImpl;
import com.garvora.tikbee.mvp.view.ui.main.OrderDetailActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import com.garvora.tikbee.request.RequestType;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.CoordinateUtils;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import location.LocationClient2;
import model.MainModel2;
import org.greenrobot.eventbus.EventBus;
import contract.OrderView;

public class RiderOrderPresenter extends BasePresenter<OrderView> implements OnConversationListener {

    /**
     * Indices matter: enqueue methods pick entries by index (0 finish, 1 arrival, 2 list, 3
     * position report, 4 shop navigation, 5 client navigation), and the listener switches on the
     * same literal strings, so renaming an entry here means renaming its case label too.
     */
    String[] taskTypes = {"FINISH_ORDER", "ARRIVAL_SHOP", "GET_ORDERS", "LOCATION_ORDER", "NAVIGATION_SHOP_INSIDE", "NAVIGATION_CLIENT_INSIDE"};
    /**
     * Filter values copied into every list request by loadOrders; callers set them before
     * enqueueGetOrders, and the defaults "0" and "" are sent as they are.
     */
    public String subType = "0";
    public String orderType = "0";
    public String mchAreas = "";
    public String userAreas = "";

    /**
     * Performs the order HTTP calls; each method takes a context, an id or a params map, and an
     * HttpCallback answered when the call ends.
     */
    public MainModel2 orderModel = new MainModelImpl();


    private OssUploader ossUploader;
    /**
     * Set by the two navigation enqueue methods; nothing else in this class reads it.
     */
    OrderBean.RiderOrderVOS currentOrder;
    /**
     * Holds actions waiting for a location fix; it is null until release creates it, so an enqueue
     * method called earlier throws a NullPointerException.
     */
    private Queue<WrapEntity> pendingTasks;
    /**
     * Created lazily by startLocation and nulled only by stopLocation; the listener merely stops
     * it, so a later startLocation restarts the same instance.
     */
    LocationClient2 locationClient;
    RiderLocationListener locationListener = new RiderLocationListener();
    /**
     * Next page to request: reset to 1 on refresh and advanced by one only after a page that
     * returned orders.
     */
    volatile int page = 1;
    /**
     * Last fix from the listener, kept as decimal strings; request methods parse them back with
     * Double.parseDouble, which works because queued actions only run after a fix has been stored.
     */
    private String longitude;
    private String latitude;
    /**
     * Passed to OpenIM's getOneConversation as the conversation type for every unread lookup.
     */
    private int conversationType = 1;//会话类型

    /**
     * Broadcasts the tab counters for the view's current status id: data carries the first three
     * counts comma-joined, e.g. "3", "5", "1" becomes "3,5,1", and data2 carries the fourth count
     * on its own.
     */
    private void postOrderCount(String locking, String lockLimit, String lockCancel, String refundCount) {
        BusCallEntity<Object> busCallEntity = new BusCallEntity<>();
        busCallEntity.setCallType(RequestType.REFRESH_ORDER_COUNT);
        busCallEntity.setObject(view.getOrderStatus().getId());
        busCallEntity.setData(locking + "," + lockLimit + "," + lockCancel);
        busCallEntity.setData2(refundCount);
        EventBus.getDefault().post(busCallEntity);
    }

    /**
     * Posts an order event of the given type; REFRESH_UNREAD is posted with a null order because
     * only the type matters there.
     */
    private void postBusCall(RequestType requestType, OrderBean.RiderOrderVOS order) {
        BusCallEntity<OrderBean.RiderOrderVOS> busCallEntity = new BusCallEntity<>();
        busCallEntity.setCallType(requestType);
        busCallEntity.setObject(order);
        EventBus.getDefault().post(busCallEntity);
    }

    /**
     * Carries only the OPEN_WORK type with no order; grabOrder posts it in place of the grab
     * request.
     */
    private void postOpenWork() {
        BusCallEntity<OrderBean.RiderOrderVOS> busCallEntity = new BusCallEntity<>();
        busCallEntity.setCallType(RequestType.OPEN_WORK);
        EventBus.getDefault().post(busCallEntity);
    }

    /**
     * Creates the task queue, starts a first location request (its fix drains an empty queue and
     * stops the client), and registers for OpenIM conversation changes, which then arrive in
     * onConversationChanged.
     */
    @Override
    public void release() {
        pendingTasks = new LinkedList<>();
        startLocation();

        //监听
        IMManager.getInstance().addConversationListener(this);
    }

    /**
     * Opens the given activity class from the view's context with a bare explicit intent.
     */
    @Override
    public void initModel(Class cls) {
        Intent intent = new Intent(view.getcontext(), cls);
        view.getcontext().startActivity(intent);
    }


    ///////////////////////////////
    //////////骑手相关
    ///////////////////////////////


    /**
     * 加载订单列表
     */
    private void loadOrders() {
        // Runs only from the listener's queue loop, after latitude and longitude hold a fix.
        Map<String, Object> params = new HashMap<>(5);
        // convertCoordinate returns latitude at index 0 and longitude at index 1, which is why the
        // puts below read index 1 for longitude.
        double[] orderLocations = CoordinateUtils.convertCoordinate(Double.parseDouble(latitude), Double.parseDouble(longitude));
        params.put("longitude", orderLocations[1]);
        params.put("latitude", orderLocations[0]);
        params.put("type", view.getOrderStatus().getId());
        params.put("page", page);
        params.put("subType", subType);
        params.put("orderType", orderType);
        params.put("mchAreas", mchAreas);
        params.put("userAreas", userAreas);
        // Page size is fixed at 10 per request.
        params.put("pageSize", 10);
        view.getLoadingDialog().show();
        orderModel.fetchOrder(view.getcontext(), params, new HttpCallback<CodeBean<OrderBean>>() {

            List<OrderBean.RiderOrderVOS> orders;

            @Override
            public void onError(String message) {
                // Returns early when the view has been detached before the response arrived.
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                view.showDialogInformation(message, false);
                // On a transport error the hint view and the refresh layout are still reset, as on
                // a normal response.
                view.showHintView();
                view.releaseFreshLayout(true);
            }

            @Override
            public void onSuccess(CodeBean<OrderBean> res) {
                if (view == null) {
                    return;
                }
                if (res == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if ("0000".equals(res.getCode())) {
                    orders = OptionalChain.of(res.getData()).map(OrderBean::getRiderOrderVOS).get();
                    // Page 1 replaces the list and later pages append; both receive the rider's
                    // unconverted fix as the reference position.
                    if (page == 1) {
                        view.showOrders(orders, new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)), res.getmsg());
                    } else {
                        view.appendOrders(orders, new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)), res.getmsg());
                    }
                    // Counters are refreshed with every successful page, not only the first.
                    postOrderCount(res.getData().getToBePickVal(), res.getData().getPickedUpVal(), res.getData().getShippingVal(), res.getData().getHaveServedSum());
                    // The page number advances only when orders came back, so after an empty page
                    // the same page is requested again on the next load.
                    if (orders != null && orders.size() > 0) {
                        ++page;
                    }
                    view.showHintView();
                } else if (res.getCode().equals("9000")) {
                    view.showHintStatus(res.getmsg());
                } else {
                    view.showHintView();
                    view.showDialogInformation(res.getmsg(), false);
                }
                // Reached for all three code branches, so the refresh layout is released whatever
                // the result.
                view.releaseFreshLayout(true);
            }
        });
    }


    /**
     * 上报骑手位置
     */
    private void reportLocation(OrderBean.RiderOrderVOS order) {
        // Sends the rider's converted position for the order; success is announced as a LOCATION
        // event.
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        double[] orderLocations = CoordinateUtils.convertCoordinate(Double.parseDouble(latitude), Double.parseDouble(longitude));
        params.put("lng", orderLocations[1]);
        params.put("lat", orderLocations[0]);
        // The body carries getOrderId(), while the model call itself is given getId(); these are
        // two separate fields of the order.
        params.put("id", order.getOrderId());

        orderModel.submitParams(view.getcontext(), order.getId(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (res == null) {
                    return;
                }
                if ("0000".equals(res.getCode())) {
                    postBusCall(RequestType.LOCATION, order);
                } else {
                    view.showDialogInformation(res.getmsg(), false);
                }
            }
        });
    }


    /**
     * 到店确认
     */
    private void arriveShop(OrderBean.RiderOrderVOS order) {
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        double[] orderLocations = CoordinateUtils.convertCoordinate(Double.parseDouble(latitude), Double.parseDouble(longitude));
        params.put("lng", orderLocations[1]);
        params.put("lat", orderLocations[0]);
        params.put("orderId", order.getOrderId());
        orderModel.postWithParams(view.getcontext(), order.getId(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (res == null) {
                    return;
                }
                if ("0000".equals(res.getCode())) {
                    postBusCall(RequestType.ARRIVAL, order);
                    // Type "6" orders skip the item lookup; getType() must be non-null here or
                    // equals throws.
                    if (!order.getType().equals("6")) {
                        loadOrderDetail(order.getId(), order);
                    }
                } else {
                    view.showDialogInformation(res.getmsg(), false);
                }
            }
        });
    }


    /**
     * 带配送凭证的订单完成
     *
     * @param order
     * @param images
     */
    private void finishOrderWithProof(final OrderBean.RiderOrderVOS order, String images, String remarks, int mark, int floorMark, UploadPhotoDialog_ uploadDialog, ConfirmDialog confirmDialog) {
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(3);
        // The converted current fix is sent as the completion position.
        double[] orderLocations = CoordinateUtils.convertCoordinate(Double.parseDouble(latitude), Double.parseDouble(this.longitude));
        params.put("lng", orderLocations[1]);
        params.put("lat", orderLocations[0]);
        params.put("images", images);
        params.put("remarks", remarks);
        // mark and floorMark are optional: zero or a negative value leaves the key out of the
        // request entirely.
        if (mark > 0) {
            params.put("mark", mark);
        }
        if (floorMark > 0) {
            params.put("floorMark", floorMark);
        }

        orderModel.fetchWithParams(view.getcontext(), order.getId(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                // On a transport error the upload dialog is closed if showing and its loading flag
                // cleared.
                if (uploadDialog != null) {
                    if (uploadDialog.getDialog() != null && uploadDialog.getDialog().isShowing()) {
                        uploadDialog.getDialog().dismiss();
                    }
                    uploadDialog.setLoading(false);
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (res == null) {
                    return;
                }
                // On success both the upload dialog and the confirm dialog are closed if showing;
                // either may be null when the task was queued without it.
                if ("0000".equals(res.getCode())) {
                    postBusCall(RequestType.FINISH, order);
                    if (uploadDialog != null) {
                        if (uploadDialog.getDialog() != null && uploadDialog.getDialog().isShowing()) {
                            uploadDialog.getDialog().dismiss();
                        }
                    }
                    if (confirmDialog != null) {
                        if (confirmDialog.getDialog() != null && confirmDialog.getDialog().isShowing()) {
                            confirmDialog.getDialog().dismiss();
                        }
                    }
                    view.showDialogInformation(res.getmsg(), true);
                } else {
                    // On a server rejection the upload dialog is not closed; only its loading flag
                    // is cleared.
                    if (uploadDialog != null) {
                        uploadDialog.setLoading(false);
                    }
                    view.showDialogInformation(res.getmsg(), false);
                }
                // The unread refresh is posted after any parsed response, success or not, but not
                // after a transport error or a null response.
                postBusCall(RequestType.REFRESH_UNREAD, null);
            }
        });
    }


    /**
     * 完成订单（无需上传图片）
     *
     * @param order
     */
    public void completeOrder(final OrderBean.RiderOrderVOS order, Dialog dialog) {
        // Completes without coordinates or proof, so it bypasses the location queue and sends at
        // once; the caller's dialog is closed only on success.
        view.getLoadingDialog().show();
        orderModel.fetchCode(view.getcontext(), order.getId(), new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if ("0000".equals(res.getCode())) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    postBusCall(RequestType.FINISH, order);
                    view.showDialogInformation(res.getmsg(), true);
                } else {
                    view.showDialogInformation(res.getmsg(), false);
                }
            }
        });
    }


    /**
     * 开始定位
     */
    public void startLocation() {
        // Each call restarts the client, and the listener stops it after draining the queue, so
        // every enqueue leads to one fresh fix.
        try {
            if (locationClient == null) {
                // Fixes are requested in bd09ll coordinates, which is what latitude and longitude
                // end up holding.
                locationClient = new LocationClient2(view.getcontext(), 16000, "bd09ll", 1, locationListener);
            }
            locationClient.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Unlike the listener's stop, this drops the client, so the next startLocation builds a
        // new one.
        try {
            if (locationClient != null) {
                locationClient.stop();
                locationClient = null;
            }
        } catch (Exception ignored) {

        }
    }

    private void onNavigateClientInside() {
    }

    private void onNavigateShopInside() {
    }


    /**
     * 拉取订单列表
     */
    public void enqueueGetOrders(boolean refresh) {
        WrapEntity wrapEntity;
        wrapEntity = new WrapEntity();
        wrapEntity.setType(taskTypes[2]);
        pendingTasks.offer(wrapEntity);
        // A refresh resets page to 1, so the response replaces the list rather than appending to
        // it.
        if (refresh) {
            page = 1;
        }
        startLocation();
    }


    /**
     * 抢单
     */
    public void grabOrder(OrderBean.RiderOrderVOS order) {

        // A user with status 1 or 4 gets an OPEN_WORK event instead of a grab request; a null user
        // or any other status goes straight to the request.
        if (view.getUser() != null) {
            if (view.getUser().getStatus() != 3) {
                if (view.getUser().getStatus() == 1 || view.getUser().getStatus() == 4) {
                    postOpenWork();
                    return;
                }
            }
        }


        view.getLoadingDialog().show();
        orderModel.fetchDefault(view.getcontext(), order.getId(), new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (res == null) {
                    return;
                }
                if ("0000".equals(res.getCode())) {
                    postBusCall(RequestType.GRAB, order);
                } else if ("1056".equals(res.getCode())) {
                    ToastUtils.showCustomToast(view.getcontext(),res.getmsg());
                }else {
                    view.showDialogInformation(res.getmsg(), false);
                }
                // Every parsed response, success or not, triggers an unread refresh.
                postBusCall(RequestType.REFRESH_UNREAD, null);
            }
        });
    }

    /**
     * Requests the transfer through fetchOrderInfo; success posts TRANSFER, and every parsed
     * response also posts an unread refresh.
     */
    public void transferOrder(OrderBean.RiderOrderVOS order) {
        view.getLoadingDialog().show();
        orderModel.fetchOrderInfo(view.getcontext(), order.getId(), new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (res == null) {
                    return;
                }
                if ("0000".equals(res.getCode())) {
                    postBusCall(RequestType.TRANSFER, order);
                } else {
                    view.showDialogInformation(res.getmsg(), false);
                }
                postBusCall(RequestType.REFRESH_UNREAD, null);
            }
        });
    }


    /**
     * Fetches the order's item list and hands it to the view together with the order it belongs
     * to; a transport error only closes the loading dialog, with no message.
     */
    public void loadOrderDetail(String id, OrderBean.RiderOrderVOS orders) {
        view.getLoadingDialog().show();
        orderModel.fetchOrderItems(view.getcontext(), id, new HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
            }

            @Override
            public void onSuccess(CodeBean<List<OrderDetailBean.OrderItems>> res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (res == null) {
                    return;
                }
                if ("0000".equals(res.getCode())) {
                    view.showOrderItems(res.getData(), orders);
                } else {
                    view.showDialogInformation(res.getmsg(), false);
                }
            }
        });
    }

    /**
     * Fetches temporary OSS upload credentials for the device string through Retrofit directly,
     * not through the order model; the request runs on the io scheduler and the result is
     * delivered on the main thread to the given callback.
     */
    public void requestOssToken(Activity activity, String device, HttpCallback<CodeBean<OSSBean>> httpCallback) {
        BaseObserver<CodeBean<OSSBean>> observer = new BaseObserver<CodeBean<OSSBean>>() {
            @Override
            protected void handleNext(CodeBean<OSSBean> res) {
                httpCallback.onSuccess(res);
            }

            @Override
            protected void handleError(Throwable t) {
                String errMsg;
                // Timeouts and refused connections map to http_err1; every other failure maps to
                // http_err2.
                if (!(t instanceof SocketTimeoutException) && !(t instanceof ConnectException)) {
                    errMsg = activity.getResources().getString(R.string.http_err2);
                } else {
                    if (activity == null) {
                        return;
                    }
                    errMsg = activity.getResources().getString(R.string.http_err1);
                }
                httpCallback.onError(errMsg);
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);

        apiService.getAliOssConfig(device)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Joins URLs with commas and no trailing comma, e.g. ["a.png", "b.png"] gives "a.png,b.png";
     * null or an empty list gives "".
     */
    public String joinImages(List<String> imageUrls) {
        String images = "";
        if (imageUrls == null || imageUrls.isEmpty()) {
            return images;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            // The separator follows every element except the one at the last index.
            images = images + imageUrls.get(i) + (i == imageUrls.size() - 1 ? "" : ",");
        }
        return images;
    }

    /**
     * Queues a finish with only the order set, so the FINISH_ORDER branch calls
     * finishOrderWithProof with whatever WrapEntity holds in the slots left unset.
     */
    @Deprecated
    public void enqueueFinishOrder(OrderBean.RiderOrderVOS order) {
        WrapEntity wrapEntity;
        wrapEntity = new WrapEntity();
        wrapEntity.setType(taskTypes[0]);
        wrapEntity.setBean(order);
        pendingTasks.offer(wrapEntity);
        startLocation();
    }


    /**
     * Packs the finish arguments into the entity's generic slots: object holds images, object3 the
     * remark, object2 and object4 the two dialogs. The listener casts object2 to
     * UploadPhotoDialog_ and object4 to ConfirmDialog, so callers must pass those types or null,
     * or the drain loop throws ClassCastException.
     */
    public void enqueueFinishWithProof(OrderBean.RiderOrderVOS order, String images, int mark, int floorMark, String remark, Object object, Object object2) {
        WrapEntity wrapEntity;
        wrapEntity = new WrapEntity();
        wrapEntity.setType(taskTypes[0]);
        wrapEntity.setBean(order);
        wrapEntity.setObject(images);
        wrapEntity.setObject3(remark);
        wrapEntity.setObject2(object);
        wrapEntity.setObject4(object2);
        wrapEntity.setMark(mark);
        wrapEntity.setFloor(floorMark);
        pendingTasks.offer(wrapEntity);
        startLocation();
    }

    /**
     * Queues an arrival confirmation that is sent with the next fix.
     */
    public void enqueueArrival(OrderBean.RiderOrderVOS order) {
        WrapEntity wrapEntity;
        wrapEntity = new WrapEntity();
        wrapEntity.setType(taskTypes[1]);
        wrapEntity.setBean(order);
        pendingTasks.offer(wrapEntity);
        startLocation();
    }

    /**
     * Queues a position report for the order, sent as soon as the next fix arrives.
     */
    public void enqueueReportLocation(OrderBean.RiderOrderVOS order) {
        WrapEntity wrapEntity;
        wrapEntity = new WrapEntity();
        wrapEntity.setType(taskTypes[3]);
        wrapEntity.setBean(order);
        pendingTasks.offer(wrapEntity);
        startLocation();
    }


    /**
     * Uploads one feedback image: a fresh OssUploader per call, a token request, then an OSS
     * upload whose resulting URL is added to the dialog's adapter.
     */
    public void uploadFeedbackImage(File file, UploadPhotoDialog_ dialog) {
        ossUploader = new OssUploader(null, null, null, this.view.getcontext());
        requestOssToken(view.getcontext(), "android", new HttpCallback<CodeBean<OSSBean>>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }

                // The dialog's loading flag is cleared on token error, upload success and upload
                // failure alike, except when the view is already gone.
                dialog.setLoading(false);
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean<OSSBean> res) {
                if (view == null) {
                    return;
                }
                // The object key is system/riderfeedback/<year>/<month>/<millis>.png;
                // Calendar.MONTH is zero-based, so 1 is added and months below 10 get a leading
                // zero, e.g. month index 2 gives "/03" and index 10 gives "/11".
                createOssClient(res.getData().getEndpoint()
                        , res.getData().getBucketName()
                        , res.getData().getAccessKeyId()
                        , res.getData().getAccessKeySecret()
                        , res.getData().getSecurityToken()
                        , res.getData().getUrlPrefix(), ossUploader).upload("system/riderfeedback/" + Calendar.getInstance().get(Calendar.YEAR) + (Calendar.getInstance().get(Calendar.MONTH) + 1 < 10 ? "/0" : "/") + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + System.currentTimeMillis() + ".png", file);
                // The upload outcome arrives through this listener on the same uploader that was
                // passed into createOssClient.
                ossUploader.setUploadListener(new OssUploader.UploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        dialog.setLoading(false);
                        dialog.getAdapter().addUrl(url);
                    }

                    @Override
                    public void onFailure(String message) {
                        dialog.setLoading(false);
                        ToastUtils.showToast(view.getcontext(), message);
                    }
                });
            }
        });
    }

    /**
     * Marks pickup through the images endpoint with an empty images value; success posts GET and
     * closes the caller's dialog if it is showing.
     */
    public void pickUpOrder(OrderBean.RiderOrderVOS order, Dialog dialog) {
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(1);
        params.put("images", "");
        orderModel.updateWithParams(view.getcontext(), order.getId(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (res == null) {
                    return;
                }
                if ("0000".equals(res.getCode())) {
                    postBusCall(RequestType.GET, order);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    view.showDialogInformation(res.getmsg(), false);
                }
                postBusCall(RequestType.REFRESH_UNREAD, null);
            }
        });
    }

    /**
     * Pickup path that sends the joined image URLs instead of an empty value; nothing is sent when
     * the list is empty or joins to "".
     */
    @Deprecated
    public void uploadImages(OrderBean.RiderOrderVOS order, List<String> imageUrls, UploadPhotoDialog_ uploadPhotoDialog) {

        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        String images = joinImages(imageUrls);

        if (TextUtils.isEmpty(images)) {
            return;
        }
        Map<String, Object> params = new HashMap<>(1);
        params.put("images", images);
        view.getLoadingDialog().show();
        orderModel.updateWithParams(view.getcontext(), order.getId(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (res == null) {
                    return;
                }
                if ("0000".equals(res.getCode())) {
                    postBusCall(RequestType.GET, order);
                    if (uploadPhotoDialog != null) {
                        // On success the photo dialog is only flagged as not shown; it is not
                        // dismissed here.
                        uploadPhotoDialog.setDialogShown(false);
                    }
                } else {
                    view.showDialogInformation(res.getmsg(), false);
                }
                postBusCall(RequestType.REFRESH_UNREAD, null);
            }
        });
    }


    /**
     * Builds an OSS client from STS credentials (key id, secret, security token) and wraps it in
     * an OssUploadTask with the bucket and URL prefix; the caller then calls upload on the
     * returned task.
     */
    public OssUploadTask createOssClient(String endpoint, String bucketName, String accessKeyId,
                                         String accessKeySecret,
                                         String secretToken, String coverName, OssUploader ossUploader) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId, accessKeySecret, secretToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        OSSClient oss = new OSSClient(view.getcontext(), endpoint, credentialProvider, conf);
        // Turns on the OSS SDK log output each time a client is created here.
        OSSLog.enableLog();
        OssUploadTask asyncTask = new OssUploadTask(oss, bucketName, accessKeyId, accessKeySecret, coverName, ossUploader);
        return asyncTask;
    }


    /**
     * 打开百度地图
     */
    public void openBaiduMap(int type, OrderBean.RiderOrderVOS order) {
        double latitude = 0, longitude = 0;
        // Type 0 routes to the merchant and 1 to the receiver; any other value leaves the
        // destination at 0,0.
        switch (type) {
            case 0:
                latitude = Double.valueOf(order.getMerchantLatitude());
                longitude = Double.valueOf(order.getMerchantLongitude());
                break;
            case 1:
                latitude = Double.valueOf(order.getReceiverLatitude());
                longitude = Double.valueOf(order.getReceiverLongitude());
                break;
            default:
                break;
        }
        // The destination passes through AppUtils.toLatLng before it is formatted into the
        // baidumap driving URI.
        LatLng destinationLatLng = AppUtils.toLatLng(latitude, longitude);

        String s = "baidumap://map/direction" +
                "?destination=%s,%s&mode=drive";
        s = String.format(s, destinationLatLng.latitude, destinationLatLng.longitude);
        // The intent carries only the URI, so it needs an installed app that handles the baidumap
        // scheme; without one, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setData(Uri.parse(s));
        view.getcontext().startActivity(intent);
    }

    /**
     * 打开高德地图
     */
    public void openAmap(int type, OrderBean.RiderOrderVOS order) {
        double latitude = 0, longitude = 0;
        switch (type) {
            case 0:
                latitude = Double.valueOf(order.getMerchantLatitude());
                longitude = Double.valueOf(order.getMerchantLongitude());
                break;
            case 1:
                latitude = Double.valueOf(order.getReceiverLatitude());
                longitude = Double.valueOf(order.getReceiverLongitude());
                break;
            default:
                break;
        }
        // Unlike the Baidu path, the coordinates are used as read, without AppUtils.toLatLng.
        LatLng destinationLatLng = new LatLng(latitude, longitude);
        //高德地图不带起点的路线规划
        String s = "amapuri://route/plan/" +
                "?dlat=%s" +
                "&dlon=%s" +
                "&dname=%s" +
                "&dev=1&t=0";
        // dname is filled with the fixed label meaning "destination".
        s = String.format(s, destinationLatLng.latitude, destinationLatLng.longitude, "目的地");
        Intent intent = new Intent();
        intent.setData(Uri.parse(s));
        view.getcontext().startActivity(intent);
    }


    /**
     * 记录订单并排队等待定位后导航到客户
     */
    public void enqueueNavigateClient(OrderBean.RiderOrderVOS order) {
        // Records the order and queues a task that the listener routes to onNavigateClientInside
        // once a fix arrives.
        currentOrder = order;
        WrapEntity wrapEntity;
        wrapEntity = new WrapEntity();
        wrapEntity.setType(taskTypes[5]);
        pendingTasks.offer(wrapEntity);
        startLocation();
    }


    /**
     * 记录订单并排队等待定位后导航到商家
     */
    public void enqueueNavigateShop(OrderBean.RiderOrderVOS order) {
        // Records the order and queues a task that the listener routes to onNavigateShopInside
        // once a fix arrives.
        currentOrder = order;
        WrapEntity wrapEntity;
        wrapEntity = new WrapEntity();
        wrapEntity.setType(taskTypes[4]);
        pendingTasks.offer(wrapEntity);
        startLocation();
    }

    /**
     * Fetches the order's address status and opens the upload-photo dialog with it; any other code
     * shows the server message instead.
     */
    public void loadAddressStatus(OrderBean.RiderOrderVOS order) {
        view.getLoadingDialog().show();
        orderModel.fetchAddressStatus(view.getcontext(), order.getId(), new HttpCallback<CodeBean<AddressStatusBean>>() {
            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean<AddressStatusBean> res) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if ("0000".equals(res.getCode())) {
                    view.showUploadPhotoDialog(order, res.getData());
                } else {
                    view.showDialogInformation(res.getmsg(), false);
                }
            }
        });
    }


    //初始化未读数
    public void loadUnreadCount(String openImConversationId) {

        // Asks OpenIM for one conversation by id and type; errors are ignored, and the count is
        // reported back keyed by the same id.
        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(ConversationInfo conversationInfo) {
                view.updateUnreadCount(openImConversationId, conversationInfo.getUnreadCount());
            }
        }, openImConversationId, conversationType);

    }


    /**
     * Called through the listener that release registers with IMManager; the changed conversations
     * are forwarded to the view unfiltered.
     */
    @Override
    public void onConversationChanged(List<ConversationInfo> list) {
        view.setNewUnreadCount(list);
    }

    /**
     * Starts OrderDetailActivity with the order id, the view's current status object, the given
     * position and lock flag; OrderType "1" and OrderStyle 1 are constants for every call.
     */
    public void openOrderDetail(OrderBean.RiderOrderVOS order, LatLng latLng, String useLock) {
        Intent intent = new Intent(view.getcontext(), OrderDetailActivity.class);
        intent.putExtra("OrderID", order.getId());
        intent.putExtra("OrderType", "1");
        intent.putExtra("StyleType", view.getOrderStatus());
        intent.putExtra("OrderLatlng", latLng);
        intent.putExtra("useLock", useLock);
        intent.putExtra("typeDesc", order.getShippingPlanTypeDesc());
        intent.putExtra("OrderStyle", 1);
        intent.putExtra("uid", order.getUid());
        view.getcontext().startActivity(intent);
    }

    /**
     * Receives Baidu fixes and is the only place where queued tasks run.
     */
    public class RiderLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Coordinates are stored before the type check, so even an error fix overwrites the
            // last good position.
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();

            switch (location.getLocType()) {
                // On criteria or network errors the whole queue is dropped, so every pending
                // action has to be enqueued again.
                case BDLocation.TypeCriteriaException://无效的定位依据
                    view.showDialogInformation("无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位", false);
                    pendingTasks.clear();
                    view.releaseFreshLayout(true);
                    return;
                case BDLocation.TypeNetWorkException://网络异常
                    view.showDialogInformation("请确认当前手机网络是否通畅，尝试重新请求定位", false);
                    pendingTasks.clear();
                    view.releaseFreshLayout(true);
                    return;
                default:
                    // Tasks run only when at least one coordinate is positive; otherwise the queue
                    // stays intact for a later fix.
                    if (location.getLatitude() > 0 || location.getLongitude() > 0) {
                        // Tasks run in the order they were enqueued, and each request method reads
                        // the latitude and longitude stored above.
                        while (!pendingTasks.isEmpty()) {
                            WrapEntity wrapEntity = pendingTasks.poll();
                            // A type string with no matching case is polled and dropped silently,
                            // because the switch has no default.
                            switch (wrapEntity.getType()) {
                                case "LOCATION_ORDER": // 取得位置后上传骑手位置
                                    reportLocation(wrapEntity.getBean());
                                    break;
                                case "ARRIVAL_SHOP": // 拿到坐标信息后执行到店确认
                                    arriveShop(wrapEntity.getBean());
                                    break;
                                case "FINISH_ORDER": // 拿到坐标信息后执行完成订单
                                    finishOrderWithProof(wrapEntity.getBean(), (String) wrapEntity.getObject(), (String) wrapEntity.getObject3(), wrapEntity.getMark(), wrapEntity.getFloor(), (UploadPhotoDialog_) wrapEntity.getObject2(), (ConfirmDialog) wrapEntity.getObject4());
                                    break;
                                case "GET_ORDERS": //拉取订单列表
                                    loadOrders();
                                    break;
                                case "NAVIGATION_SHOP_INSIDE":
                                    onNavigateShopInside();
                                    break;
                                case "NAVIGATION_CLIENT_INSIDE":
                                    onNavigateClientInside();
                                    break;
                            }
                        }
                        // Stopping after the drain makes each startLocation a single-shot fix; the
                        // next enqueue starts the client again.
                        locationClient.stop();
                    }
                    break;
            }
        }
    }
}
