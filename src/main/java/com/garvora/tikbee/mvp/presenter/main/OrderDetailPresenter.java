package com.garvora.tikbee.mvp.presenter.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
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
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.WrapEntity;
import com.garvora.tikbee.custom.im.IMManager;
import com.garvora.tikbee.custom.oss.OssUploadTask;
import com.garvora.tikbee.custom.oss.OssUploader;
import com.garvora.tikbee.dialog.UploadPhotoDialog_;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.base.CountDownListener;
import com.garvora.tikbee.mvp.model.model.main.MainModelImpl3;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import com.garvora.tikbee.request.RequestType;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.ToastUtils;
import com.garvora.tikbee.utils.overlayutil.BikingRouteOverlay;
import com.garvora.tikbee.utils.overlayutil.DrivingRouteOverlay;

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

import callback.HttpCallback;
import models.MainModel5;
import contract.OrderDetailView;

import org.greenrobot.eventbus.EventBus;

import location.LocationClient2;
import location.LocationClient3;

/**
 * Presenter for the order detail screen. Actions that must report the rider's position are not
 * sent at once. They are queued, the location client is started, and the queue is drained on the
 * next usable fix, so each request carries fresh coordinates.
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailView> implements OnConversationListener {


    private Queue<WrapEntity> eventQueue;
    User currentUser;
    MainModel5 orderModel;
    OrderDetailBean orderDetail;
    private String longitude;
    private String latitude;

    LocationClient3 locationClient;
    /**
     * Order matters. The enqueue methods pick entries by index: 0 finish, 1 arrival, 2 shop
     * navigation, 3 client navigation, 4 exception, 5 location order. Each string must match a
     * case in the location listener's switch, or the queued entry is discarded without effect.
     */
    String[] eventTypes = new String[]{
            "FINISH_ORDER",
            "ARRIVAL_SHOP",
            "NAVIGATION_SHOP_INSIDE",
            "NAVIGATION_CLIENT_INSIDE",
            "REPORT_EXCEPTION",
            "LOCATION_ORDER"
    };
    String exceptionDesc = "";
    private OssUploader ossUploader;
    BDAbstractLocationListener locationListener;

    public OrderDetailPresenter() {
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // With no view the fix is ignored, and queued actions wait for a later one.
                if (location == null || view == null) return;
                // Stored as text. Every location-bearing request below passes these strings to
                // AppUtils.toWgs84Map and sends its wgs84lng and wgs84lat values.
                latitude = "" + location.getLatitude();
                longitude = "" + location.getLongitude();
                LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection()).latitude(currentLatLng.latitude)
                        .longitude(currentLatLng.longitude).build();
                view.getMapView().getMap().setMyLocationData(locationData);

                // The default branch is written first but still matches only location types other
                // than the two error cases below. The order of cases in a Java switch does not
                // change matching.
                switch (location.getLocType()) {
                    default:
                        // Any usable location result: run the queued actions
                        while (!eventQueue.isEmpty()) {
                            WrapEntity entity = eventQueue.poll();
                            switch (entity.getType()) {
                                case "FINISH_ORDER":
                                    submitFinishOrder(
                                            (String) entity.getObject(),
                                            (String) entity.getObject3(),
                                            entity.getMark(),
                                            entity.getFloor(),
                                            (UploadPhotoDialog_)
                                                    entity.getObject2());
                                    break;
                                case "LOCATION_ORDER":
                                    enqueueLocationOrder();
                                    break;
                                case "ARRIVAL_SHOP":
                                    confirmArrivalShop();
                                    break;
                                case "REPORT_EXCEPTION":
                                    submitException();
                                    break;
                                case "NAVIGATION_SHOP_INSIDE":
                                    onNavigateShopInside();
                                    break;
                                case "NAVIGATION_CLIENT_INSIDE":
                                    onNavigateClientInside();
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The client is stopped only after a usable fix; the error branches leave
                        // it started.
                        locationClient.stop();
                        break;
                    case BDLocation.TypeNetWorkException: //网络错误
                        view.showDialogInformation("有成功向服务器发起请求，请确认当前手机网络是否通畅，尝试重新请求定位", false);
                        // Pending actions are dropped, not retried, so the user has to trigger
                        // them again.
                        eventQueue.clear();
                        break;
                    case BDLocation.TypeCriteriaException://无法获取有效的定位依据
                        view.showDialogInformation("无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位", false);
                        eventQueue.clear();
                        break;
                }
            }
        };
        orderModel = new MainModelImpl3();
    }

    /**
     * Converts a raw GPS coordinate into Baidu's coordinate system and returns the result as a new
     * LatLng.
     */
    public static LatLng convertGpsToBaidu(double latitude, double longitude) {
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        return new LatLng(desLatLng.latitude, desLatLng.longitude);
    }

    private void onNavigateShopInside() {
    }

    private void onNavigateClientInside() {
    }

    /**
     * Only the id is set on the carried order object, so it holds no other order fields.
     */
    private void postOrderEvent(RequestType type, String id) {
        BusCallEntity<OrderBean.RiderOrderVOS> entity = new BusCallEntity<>();
        entity.setCallType(type);
        OrderBean.RiderOrderVOS event = new OrderBean.RiderOrderVOS();
        event.setId(id);
        entity.setObject(event);
        EventBus.getDefault().post(entity);
    }

    private void postOpenWorkEvent() {
        BusCallEntity<Void> entity = new BusCallEntity<>();
        entity.setCallType(RequestType.OPEN_WORK);
        EventBus.getDefault().post(entity);
    }

    /**
     * On "0000" a TRANSFER event is posted and the screen closes.
     */
    public void transferOrder() {
        if (orderDetail == null) return;
        view.getLoadingDialog().show();
        orderModel.getOrderStatus(view.getcontext(), orderDetail.getId(), new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    postOrderEvent(RequestType.TRANSFER, orderDetail.getId());
                    view.getcontext().finish();
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * Uses the last stored fix without queuing for a new one. Before the first fix both fields are
     * still null.
     */
    public void reportLocation() {
        if (orderDetail == null) return;
        view.getLoadingDialog().show();

        Map<String, Object> params = new HashMap<>(2);
        Map<String, String> loc = AppUtils.toWgs84Map(latitude, longitude);

        params.put("lng", loc.get("wgs84lng"));
        params.put("lat", loc.get("wgs84lat"));

        orderModel.uploadData(view.getcontext(), orderDetail.getId(), params, new HttpCallback<CodeBean>() {


            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if ("0000".equals(bean.getCode())) {
                    view.showDialogInformation(bean.getmsg(), true);
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * Arrival is confirmed only after the next location fix, through the queue.
     */
    public void enqueueArrivalShop() {
        WrapEntity entity = new WrapEntity();
        entity.setType(eventTypes[1]);
        eventQueue.offer(entity);
        locationClient.start();
    }

    /**
     * type must be "client", "shop" or "manager"; any other value does nothing. With no consignee
     * name, the client dialog receives a null name.
     */
    public void callContact(String type) {
        String name = null;
        switch (type) {
            case "client":
                if (!TextUtils.isEmpty(orderDetail.getConsignee())) {
                    // sex 1 gets the first suffix; any other value gets the second.
                    name = orderDetail.getConsignee() + (orderDetail.getSex() == 1 ? "(先生)" : "(女士)");
                }
                DialogUtil.showShopCallDialogWithName(view.getcontext(), orderDetail.getPhone(), type, name, view);
                break;
            case "shop":
                DialogUtil.showShopCallDialog(view.getcontext(), orderDetail.getMerchantPhone(), type, view);
                break;
            case "manager":
                callManagerPhone();
                break;
        }
    }

    public void confirmTakeover(String id, Dialog dialog) {
        view.getLoadingDialog().show();
        orderModel.getCodeInfo(view.getcontext(), id, new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if ("0000".equals(bean.getCode())) {
                    if (dialog != null) dialog.dismiss();
                    view.showDialogInformation(bean.getmsg(), true);
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * The view is cleared and closed whether the unlock call succeeds or fails.
     */
    public void unlockOrder(String id, String lockUUID) {

        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        params.put("lockUUID", lockUUID);

        orderModel.getMyInfo(view.getcontext(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                ((OrderDetailView) view).clearFinish();
            }

            @Override
            public void onError(String err) {
                ((OrderDetailView) view).clearFinish();
            }
        });
    }

    /**
     * dialog is stored as Object but cast to UploadPhotoDialog_ when the queue is drained. Callers
     * must pass that type or null; anything else throws ClassCastException inside the location
     * callback.
     */
    public void enqueueFinishOrder(String images, String remark, int mark, int floor, Object dialog) {
        WrapEntity entity = new WrapEntity();
        entity.setType(eventTypes[0]);
        entity.setObject(images);
        entity.setObject2(dialog);
        entity.setObject3(remark);
        entity.setMark(mark);
        entity.setFloor(floor);
        eventQueue.offer(entity);
        locationClient.start();
    }

    /**
     * Sends the stored coordinates without waiting for a fresh fix, and without photos or remarks.
     */
    @Deprecated
    public void finishOrderDirect() {
        if (orderDetail == null) return;
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        Map<String, String> loc = AppUtils.toWgs84Map(latitude, longitude);
        params.put("lng", loc.get("wgs84lng"));
        params.put("lat", loc.get("wgs84lat"));
        orderModel.submitOrder(view.getcontext(), orderDetail.getId(), params, new HttpCallback<CodeBean>() {

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    postOrderEvent(RequestType.FINISH, orderDetail.getId());
                    refreshOrderDetail("0", false);
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    public void submitFinishOrder(String images,
                                  String remark,
                                  int mark,
                                  int floor,
                                  UploadPhotoDialog_ dialog) {
        if (orderDetail == null) return;
        Map<String, Object> params = new HashMap<>(2);
        params.put("images", images);
        params.put("remarks", remark);
        Map<String, String> loc = AppUtils.toWgs84Map(latitude, longitude);
        params.put("lng", loc.get("wgs84lng"));
        params.put("lat", loc.get("wgs84lat"));
        // mark and floor are optional: zero or negative values leave the key out of the request
        // entirely.
        if (mark > 0) {
            params.put("mark", mark);
        }
        if (floor > 0) {
            params.put("floorMark", floor);
        }
        view.getLoadingDialog().show();
        orderModel.submitOrder(view.getcontext(), orderDetail.getId(), params, new HttpCallback<CodeBean>() {

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                // Order on success: notify other screens by event, close the photo dialog, clear
                // its loading state, show the message, then reload with useLock "0".
                if ("0000".equals(bean.getCode())) {
                    postOrderEvent(RequestType.FINISH, orderDetail.getId());
                    if (dialog != null && dialog.getDialog().isShowing())
                        dialog.getDialog().dismiss();
                    if (dialog != null) dialog.setLoading(false);
                    view.showDialogInformation(bean.getmsg(), true);
                    refreshOrderDetail("0", false);
                } else {
                    if (dialog != null) dialog.setLoading(false);
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * The callback runs on the main thread because results are observed on
     * AndroidSchedulers.mainThread(). Timeouts and refused connections map to http_err1, and any
     * other failure maps to http_err2.
     */
    public void requestOssToken(Activity context, String flow, HttpCallback<CodeBean<OSSBean>> callback) {
        BaseObserver<CodeBean<OSSBean>> observer = new BaseObserver<CodeBean<OSSBean>>() {
            @Override
            protected void handleNext(CodeBean<OSSBean> data) {
                callback.onSuccess(data);
            }

            @Override
            protected void handleError(Throwable throwable) {
                String information;
                if (throwable instanceof SocketTimeoutException
                        || throwable instanceof ConnectException) {
                    // With a null context, a timeout or connection error is dropped without
                    // calling the callback.
                    if (context == null) {
                        return;
                    }
                    information = context.getResources().getString(R.string.http_err1);
                } else {
                    information = context.getResources().getString(R.string.http_err2);
                }
                callback.onError(information);
            }
        };
        ApiService service = ApiClient.getRetrofit(context).create(ApiService.class);
        service.getAliOssConfig(flow)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * action is passed unchanged to the goods dialog. On failure only the loading dialog is
     * closed, and no message is shown.
     */
    public void showGoodsCheck(int action) {
        view.getLoadingDialog().show();
        orderModel.getOrderItems(view.getcontext(), orderDetail.getId(), new HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>>() {

            @Override
            public void onSuccess(CodeBean<List<OrderDetailBean.OrderItems>> bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    view.showCheckGoodsDialog(bean.getData(), action);
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * Example: ["a", "b", "c"] gives "a,b,c". A single item has no comma, an empty list gives "",
     * and a null element is written as "null".
     */
    public String joinWithComma(List<String> urls) {
        String result = "";
        for (int i = 0; i < urls.size(); i++) {
            result = result + urls.get(i) + (i == urls.size() - 1 ? "" : ",");
        }
        return result;
    }

    public void loadAddressStatus() {
        view.getLoadingDialog().show();

        orderModel.getAddressStatus(view.getcontext(), orderDetail.getId(), new HttpCallback<CodeBean<AddressStatusBean>>() {

            @Override
            public void onSuccess(CodeBean<AddressStatusBean> bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if ("0000".equals(bean.getCode())) {
                    view.showUploadDialog(bean.getData());
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * Errors are ignored, so the unread badge keeps whatever it showed before.
     */
    public void loadUnreadCount(String uid) {
        OpenIMClient.getInstance().conversationManager.getOneConversation(
                new OnBase<ConversationInfo>() {

                    @Override
                    public void onError(int errCode, String errMsg) {
                    }

                    @Override
                    public void onSuccess(ConversationInfo
                                                  conversationInfo) {
                        view.setUnreadCount(conversationInfo.getUnreadCount());
                    }
                },
                uid, 1);
    }

    /**
     * useLock is sent unchanged. "0000" stores the detail and redraws the route. "9999" shows the
     * message, then clears and closes the screen when the dialog countdown finishes. Any other
     * code only shows the message. DataStatus is told of success or failure after every non-null
     * response.
     */
    public void refreshOrderDetail(String useLock, boolean startLoc) {
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(3);
        params.put("id", view.getID());
        params.put("type", view.getType());
        params.put("useLock", useLock);

        orderModel.getOrderDetail(view.getcontext(), params, new HttpCallback<CodeBean<OrderDetailBean>>() {

            @Override
            public void onSuccess(CodeBean<OrderDetailBean> bean) {

                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    orderDetail = bean.getData();
                    view.setOrderDetail(orderDetail, bean.getmsg(), startLoc);
                    drawRoute(orderDetail);
                } else if (bean.getCode().equals("9999")) {
                    view.showDialogInformation(bean.getmsg(), false, new CountDownListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish(boolean firestTick) {
                            view.clearFinish();
                        }
                    });
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
                view.DataStatus("0000".equals(bean.getCode()));
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.DataStatus(false);
                view.getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * The manager number is fetched from app config on every call, not cached. A null response is
     * skipped through OptionalChain.
     */
    public void callManagerPhone() {
        orderModel.getAppConfig(view.getcontext(), null, new HttpCallback<CodeBean<ConfigBean>>() {
            @Override
            public void onSuccess(CodeBean<ConfigBean> bean) {
                if (view == null) return;
                OptionalChain.of(bean).ifPresent(bean1 -> showManagerPhone(bean1));

            }

            private void showManagerPhone(CodeBean bean) {
                if ("0000".equals(bean.getCode())) {
                    DialogUtil.showShopCallDialog(view.getcontext(), ((ConfigBean) bean.getData()).getManagerPhone(), "manager", view);
                } else {
                    ToastUtils.showToast(view.getcontext(), bean.getmsg());
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    public void grabOrder() {
        if (orderDetail == null) return;
        // The status != 3 test is implied by the other two, so only users with status 1 or 4 take
        // this branch. It posts OPEN_WORK and closes the screen instead of grabbing.
        if (currentUser != null && currentUser.getStatus().intValue() != 3 && (currentUser.getStatus().intValue() == 1 || currentUser.getStatus().intValue() == 4)) {
            postOpenWorkEvent();
            view.getcontext().finish();
            return;
        }
        String lockUUID = AppUtils.encodeLockUUID(orderDetail.getLockUUID());
        view.getLoadingDialog().show();
        orderModel.bindAccount(view.getcontext(), orderDetail.getId(), lockUUID, new HttpCallback<CodeBean>() {

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    postOrderEvent(RequestType.GRAB, orderDetail.getId());
                    view.cancelTime();
                    refreshOrderDetail("0", false);
                } else if ("1056".equals(bean.getCode())) {
                    ToastUtils.showCustomToast(view.getcontext(), bean.getmsg());
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * Left empty because the model is created in the constructor.
     */
    @Override
    public void initModel(Class serviceClass) {

    }

    /**
     * Connect and socket timeouts are 15 s each, with at most 5 parallel requests and 2 retries
     * per failed request. A new client is built for every task.
     */
    public OssUploadTask createOssTask(String end, String buck, String key, String secret, String token, String urlp, OssUploader uploader) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(key, secret, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSClient oss = new OSSClient(view.getcontext(), end, credentialProvider, conf);
        // OSS SDK logging is switched on each time a task is created.
        OSSLog.enableLog();
        return new OssUploadTask(oss, buck, key, secret, urlp, uploader);
    }

    /**
     * Each call replaces ossUploader, so the field refers only to the newest upload.
     */
    public void uploadFeedbackImage(File file, UploadPhotoDialog_ dialog) {
        ossUploader = new OssUploader(null, null, null, view.getcontext());
        requestOssToken(view.getcontext(), "android", new HttpCallback<CodeBean<OSSBean>>() {
            @Override
            public void onSuccess(CodeBean<OSSBean> data) {
                if (view == null) return;
                OssUploadTask uploadTask = createOssTask(data.getData().getEndpoint(),
                        data.getData().getBucketName(),
                        data.getData().getAccessKeyId(),
                        data.getData().getAccessKeySecret(),
                        data.getData().getSecurityToken(),
                        data.getData().getUrlPrefix(), ossUploader);
                String path = "system/riderfeedback/";
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                // Calendar.MONTH is zero-based, hence the +1. Months below 10 get a leading zero,
                // so March of year Y gives "system/riderfeedback/Y/03/<millis>.png".
                path += year + (month < 10 ? "/0" : "/") + month + "/"
                        + System.currentTimeMillis() + ".png";
                uploadTask.upload(path, file);
                ossUploader.setUploadListener(new OssUploader.UploadListener() {
                    @Override
                    public void onSuccess(String imagePath) {
                        dialog.setLoading(false);
                        dialog.getAdapter().addUrl(imagePath);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        dialog.setLoading(false);
                        ToastUtils.showToast(view.getcontext(), errorMessage);
                    }
                });
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                dialog.setLoading(false);
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * Sends the request directly with the stored coordinates. The order's uid goes in the body as
     * "id", while getId() is passed separately to the call.
     */
    public void enqueueLocationOrder() {
        if (orderDetail == null) return;
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        Map<String, String> loc = AppUtils.toWgs84Map(latitude, longitude);
        params.put("lng", loc.get("wgs84lng"));
        params.put("lat", loc.get("wgs84lat"));
        params.put("id", orderDetail.getUid());


        orderModel.queryOrders(view.getcontext(), orderDetail.getId(), params, new HttpCallback<CodeBean>() {

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    postOrderEvent(RequestType.LOCATION, orderDetail.getId());
                    refreshOrderDetail("0", false);
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    public void enqueueLocationOrderAlt() {
        WrapEntity entity = new WrapEntity();
        entity.setType(eventTypes[5]);
        eventQueue.offer(entity);
        locationClient.start();
    }

    /**
     * type 0 targets the merchant and 1 the customer; any other type leaves 0,0 as the
     * destination. Coordinates pass through AppUtils.convertCoordinate before the URI is built,
     * unlike navigateAmap, which uses the stored values as they are.
     */
    public void navigateBaiduMap(int type) {
        Double destLat = 0d;
        Double destLng = 0d;
        switch (type) {
            case 0:
                destLat = Double.valueOf(orderDetail.getMchLat());
                destLng = Double.valueOf(orderDetail.getMchLng());
                break;
            case 1:
                destLat = Double.valueOf(orderDetail.getMapLat());
                destLng = Double.valueOf(orderDetail.getMapLng());
                break;
        }
        LatLng destLoc = AppUtils.convertCoordinate(destLat, destLng);
        // %s renders each double with Double.toString, so 22.5 becomes "22.5".
        String uri = String.format("baidumap://map/direction?destination=%s,%s&mode=drive", destLoc.latitude, destLoc.longitude);
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        // The intent names no package and is resolved only by its URI scheme. If no installed app
        // handles it, startActivity throws ActivityNotFoundException.
        view.getcontext().startActivity(intent);
    }

    public void enqueueNavClient() {
        WrapEntity entity = new WrapEntity();
        entity.setType(eventTypes[3]);
        eventQueue.offer(entity);
        locationClient.start();
    }

    public void navigateAmap(int type) {
        Double destLat = 0d;
        Double destLng = 0d;
        switch (type) {
            case 0:
                destLat = Double.valueOf(orderDetail.getMchLat());
                destLng = Double.valueOf(orderDetail.getMchLng());
                break;
            case 1:
                destLat = Double.valueOf(orderDetail.getMapLat());
                destLng = Double.valueOf(orderDetail.getMapLng());
                break;
        }
        LatLng destLoc = new LatLng(destLat, destLng);
        String uri = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=1&t=0", destLoc.latitude, destLoc.longitude, "目的地");
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        view.getcontext().startActivity(intent);
    }

    public void enqueueNavShop() {
        WrapEntity entity = new WrapEntity();
        entity.setType(eventTypes[2]);
        eventQueue.offer(entity);
        locationClient.start();
    }

    /**
     * Status codes map to the next step: "1" shows the grab confirmation, "2" scans, "3" picks up
     * (type 6 skips the goods check), "4" asks for arrival confirmation, and "6" loads the address
     * status before upload. Other statuses do nothing.
     */
    public void handleStatusAction() {
        if (orderDetail == null) return;
        switch (orderDetail.getStatus()) {
            case "1":
                view.showConfirmDialog(view.getcontext().getString(R.string.confirm_snatch), "snatch");
                break;
            case "2":
                view.scan();
                break;
            case "3":
                if (orderDetail.getType() == 6) {
                    pickUpOrder(null);
                } else {
                    showGoodsCheck(1);
                }
                break;
            case "4":
                view.showConfirmDialog(view.getcontext().getString(R.string.arrival_point) + "?", "arrivalPoint");
                break;
            case "6":
                loadAddressStatus();
                break;
        }
    }

    /**
     * locationClient is set to null so that release() builds a fresh one.
     */
    public void releaseResources() {
        IMManager.getInstance().removeConversationListener(this);
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        if (locationClient != null) {
            locationClient.destroy();
            locationClient = null;
        }
    }

    /**
     * Pickup sends an empty image list. The dialog, if showing, is dismissed on both success and
     * failure.
     */
    public void pickUpOrder(Dialog dialog) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("images", "");
        if (orderDetail == null) return;
        view.getLoadingDialog().show();
        orderModel.checkOrder(view.getcontext(), orderDetail.getId(), params, new HttpCallback<CodeBean>() {

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    postOrderEvent(RequestType.GET, orderDetail.getId());
                    refreshOrderDetail("0", false);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * Must run before any enqueue method, because it creates eventQueue and locationClient and
     * those methods use them without a null check. The queue is created before the client starts
     * because the listener polls it on the first fix.
     */
    @Override
    public void release() {
        if (eventQueue == null) {
            eventQueue = new LinkedList<>();
        }

        if (locationClient == null) {
            // "bd09ll" asks for coordinates in Baidu's own system, the same system the map uses
            // for setMyLocationData.
            locationClient = new LocationClient2(view.getcontext(), 0, "bd09ll", 1, locationListener);
        }
        locationClient.start();
        // The first detail load is posted 200 ms later on the map view and passes the view's
        // useLock with startLoc true. Reloads after an action pass "0" and false.
        view.getMapView().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshOrderDetail(view.getUseLock(), true);
            }
        }, 200);

        currentUser = AppUtils.getCurrentUser(view.getcontext());
        IMManager.getInstance().addConversationListener(this);
        loadUnreadCount(view.getUid());
    }

    /**
     * On success, the detail reload and, for types other than 6, the goods check both start from
     * the order held now, before the reload returns.
     */
    public void confirmArrivalShop() {
        if (orderDetail == null) return;
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        Map<String, String> loc = AppUtils.toWgs84Map(latitude, longitude);
        params.put("lng", loc.get("wgs84lng"));
        params.put("lat", loc.get("wgs84lat"));
        params.put("orderId", orderDetail.getUid());

        orderModel.updateOrder(view.getcontext(), orderDetail.getId(), params, new HttpCallback<CodeBean>() {

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    postOrderEvent(RequestType.ARRIVAL, orderDetail.getId());
                    refreshOrderDetail("0", false);
                    if (orderDetail.getType() != 6) {
                        showGoodsCheck(1);
                    }

                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * The whole changed list is forwarded, not only this order's conversation.
     */
    @Override
    public void onConversationChanged(List<ConversationInfo> list) {
        ((OrderDetailView) view).setNewUnreadCount(list);
    }

    /**
     * Null or empty lists return before any request. dialog must be non-null because it is used on
     * success.
     */
    @Deprecated
    public void uploadImagesAndPickUp(List<String> images, UploadPhotoDialog_ dialog) {
        if (images == null || images.size() == 0) return;
        String imgUrls = joinWithComma(images);
        if (TextUtils.isEmpty(imgUrls)) return;
        Map<String, Object> params = new HashMap<>(1);
        params.put("images", imgUrls);
        if (orderDetail == null) return;
        view.getLoadingDialog().show();
        orderModel.checkOrder(view.getcontext(), orderDetail.getId(), params, new HttpCallback<CodeBean>() {

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    postOrderEvent(RequestType.GET, orderDetail.getId());
                    refreshOrderDetail("0", false);
                    dialog.setDialogShown(false);
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    /**
     * The description lives in a field, not in the queued entry. A second call before the fix
     * arrives overwrites the first, and every queued report sends the latest text.
     */
    public void enqueueReportException(String desc) {
        exceptionDesc = desc;
        WrapEntity entity = new WrapEntity();
        entity.setType(eventTypes[4]);
        eventQueue.offer(entity);
        locationClient.start();
    }

    /**
     * exceptionDesc is kept after a successful report; only enqueueReportException replaces it.
     */
    public void submitException() {
        if (orderDetail == null) return;
        // An empty or null description stops here with a prompt and no request.
        if (TextUtils.isEmpty(exceptionDesc)) {
            view.showDialogInformation("請選擇或填寫內容", false);
            return;
        }
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        Map<String, String> loc = AppUtils.toWgs84Map(latitude, longitude);
        params.put("lng", loc.get("wgs84lng"));
        params.put("lat", loc.get("wgs84lat"));
        params.put("desc", exceptionDesc);
        orderModel.requestRefund(view.getcontext(), orderDetail.getId(), params, new HttpCallback<CodeBean>() {

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if ("0000".equals(bean.getCode())) {
                    view.getExceptionDialog().dismiss();
                    view.showDialogInformation(bean.getmsg(), true);
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), err);
            }
        });
    }

    RoutePlanSearch routePlanSearch;

    public void drawRoute(OrderDetailBean orderDetail) {
        // Double.valueOf throws if a coordinate string is null or not numeric, so the order detail
        // must carry numeric merchant and customer coordinates. The map zooms to level 15 on the
        // merchant every time.
        moveMapTo(AppUtils.convertCoordinate(Double.valueOf(orderDetail.getMchLat()), Double.valueOf(orderDetail.getMchLng())), 15);
        // The route search is created once. Later calls only re-center the map on the merchant and
        // return before searching, so only the first loaded order gets a route line.
        if (routePlanSearch != null) return;
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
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
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(view.getMapView().getMap())
                        .setStartIcon(R.mipmap.map_shop).setEndIcon(R.mipmap.map_client).setLineColor(Color.parseColor("#FFBC18"));
                // Only the first route line is drawn. An empty or null result leaves the map
                // unchanged.
                if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                    overlay.setRouteLine(drivingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                BikingRouteOverlay overlay = new BikingRouteOverlay(view.getMapView().getMap());
                overlay.startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_shop);
                overlay.endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_client);
                if (bikingRouteResult.getRouteLines() != null && bikingRouteResult.getRouteLines().size() > 0) {
                    overlay.setRouteLine(bikingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                }
            }
        });
        PlanNode start = PlanNode.withLocation(AppUtils.convertCoordinate(
                Double.valueOf(orderDetail.getMchLat()), Double.valueOf(orderDetail.getMchLng())));
        PlanNode end = PlanNode.withLocation(AppUtils.convertCoordinate(
                Double.valueOf(orderDetail.getMapLat()), Double.valueOf(orderDetail.getMapLng())));
        // For order type 5 the route runs from the customer point to the merchant; every other
        // type runs from merchant to customer. Only a driving search is issued here, so this class
        // never triggers the other result callbacks.
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(orderDetail.getType() == 5 ? end : start).to(orderDetail.getType() == 5 ? start : end));
    }

    /**
     * Failures are shown in a dialog here instead of a toast.
     */
    public void sendOrderMessage(String orderUid, String message, int progress, Dialog dialog) {
        view.getLoadingDialog().show();

        Map<String, Object> params = new HashMap<>(3);
        params.put("id", orderUid);
        params.put("content", message);
        params.put("subscript", progress);

        orderModel.submitMessage(view.getcontext(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (bean == null) return;
                if ("0000".equals(bean.getCode())) {
                    view.showDialogInformation(bean.getmsg(), true);
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }

            @Override
            public void onError(String err) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                view.showDialogInformation(err, false);
            }
        });
    }

    public void moveMapTo(LatLng latLng, float zoom) {
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        view.getMapView().getMap().animateMapStatus(mapStatusUpdate);
    }

    /**
     * "1" gives the market title; any other value, null included, gives the express title.
     */
    public int orderTypeTitle(String getType) {
        return "1".equals(getType) ? R.string.market_order : R.string.express_order;
    }


    /**
     * The returned string is handed to view.setChange unchanged.
     */
    public void loadExchangeInfo() {
        view.getLoadingDialog().show();
        orderModel.fetchToken(view.getcontext(),
                null,
                new HttpCallback<CodeBean<String>>() {
                    @Override
                    public void onSuccess(CodeBean<String> data) {
                        if (view == null) return;
                        view.getLoadingDialog().dismiss();
                        if (data == null) return;
                        if ("0000".equals(data.getCode())) {
                            view.setChange(data.getData());
                        } else {
                            view.showDialogInformation(data.getmsg(), false);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (view == null) return;
                        view.getLoadingDialog().dismiss();
                        ToastUtils.showToast(view.getcontext(), err);
                    }
                });
    }

}
