/*
 * Presenter for the rider's main screen: it answers view events by calling the model or the API
 * and pushing the results back into the MainPagerView. Its entry point, release, loads the remote
 * settings and starts two loops that share state. One is the location client, which keeps latitude
 * and longitude up to date in BD-09. The other is a 35-second timer that polls the rider's work
 * status. Several actions, such as updateWorkStatus, loadOrderTypes and uploadLocation, convert
 * those stored coordinates to WGS-84 before sending them. The user field is the in-memory copy of
 * the rider that is saved with AppUtils and posted over EventBus.
 */
package com.garvora.tikbee.mvp.presenter.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.hjq.permissions.XXPermissions;
import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.DutyBean;
import com.garvora.tikbee.bean.MqttConfigBean;
import com.garvora.tikbee.bean.OrderTypeBean;
import com.garvora.tikbee.bean.RiderStatusBean;
import com.garvora.tikbee.bean.SchedulingBean;
import com.garvora.tikbee.bean.TimeParams;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.custom.im.IMManager;
import com.garvora.tikbee.custom.im.IMManager2;
import com.garvora.tikbee.custom.im.MessageUtil;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.base.MvpView;
import com.garvora.tikbee.mvp.model.model.main.MainModelImpl2;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import com.garvora.tikbee.request.RequestType;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.ToastUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import callback.HttpCallback;
import contract.MainPagerView;
import location.LocationClient2;
import models.MainModel;

public class MainPresenter extends BasePresenter<MainPagerView> implements OnConnListener {

    LocationClient2 locationClient;
    /**
     * Latest BD-09 latitude written by the location client callback; it stays 0.0 until the first
     * fix arrives.
     */
    public double latitude;
    public double longitude;
    double lastLatitude;
    double lastLongitude;
    public User user;
    private Disposable timerDisposable;
    Animation showAnim, hideAnim;


    /**
     * Inclusive lower and upper bounds for pickOrderNum, enforced by changePickOrderNum.
     */
    public int[] pickOrderRange = new int[2];
    /**
     * Row 0 holds the min and max of the config's full range, and row 1 holds the min and max of
     * its part range; release fills it.
     */
    public int[][] configRanges;
    /**
     * Order count chosen by the rider and sent as orderVal in updateWorkStatus.
     */
    public volatile int pickOrderNum = 0;
    public volatile int pendingOrderNum = -1;

    /**
     * A single shared instance, so loadAutoOrderSwitch can detach it and attach the same listener
     * again.
     */
    AutoOrderSwitchListener autoOrderListener = new AutoOrderSwitchListener();

    class AutoOrderSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each user toggle goes straight to the server, and the toggle is confirmed or
            // reverted only when the reply arrives.
            loadAutoOrderSwitch();
        }
    }

    MainModel model = new MainModelImpl2();
    /**
     * Retries left for refreshing the IM token after the connection reports an expired token.
     */
    int tokenRetryCount = 5;

    @Override
    public void initModel(Class cls) {
        // Opens the given activity class from the view's context; no model object is built here.
        Intent intent = new Intent(view.getcontext(), cls);
        view.getcontext().startActivity(intent);
    }

    @Override
    public void release() {
        try {

            // Every step below runs inside one try, so the first exception silently skips all
            // later steps, including the timer and the listener setup.
            loadMqttConfig();
            // The ranges below are built from the config already saved on the device, read before
            // loadConfig's network reply can replace it.
            ConfigBean config = AppUtils.getConfig(view.getcontext());
            loadConfig();
            this.configRanges = new int[][]{
                {config.getFull().getMin(), config.getFull().getMax()}, {config.getPart().getMin(), config.getPart().getMax()}
            };
            // The client is built only once; stopLocation nulls it so that a later call to release
            // creates a fresh one.
            if (locationClient == null) {
                // The "bd09ll" type makes the fixes arrive as BD-09 coordinates, and every later
                // conversion to WGS-84 assumes that.
                locationClient = new LocationClient2(view.getcontext(), 16000, "bd09ll", new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // A null fix leaves the previous coordinates in place.
                        if (location == null) return;

                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                    }

                });
            }

            //开始请求百度定位
            locationClient.start();
            // Status polling runs with the location client; stopLocation ends both.
            startTimer();
            // Registers this presenter so that onUserTokenExpired receives connection events from
            // the IM client.
            IMManager.getInstance().addConnListener(this);
            view.getAutoOrderButton().setOnCheckedChangeListener(autoOrderListener);
            view.getAutoOrderButton().setEnabled(true);
            // With the "refresh" extra, the user is fetched from the server, and loadUser's action
            // 1 then calls refreshImToken(0). Otherwise the saved user is shown straight away and
            // the token is refreshed with no network fetch.
            if (view.getcontext().getIntent().hasExtra("refresh")) {
                loadUser(false, 1);
            } else {
                user = AppUtils.getUser(view.getcontext());
                view.setUser(user);
                refreshImToken(0);
            }

            loadAnimations();

        } catch (Exception ex) {
            //ignore error
        }
    }

    private void loadAnimations() {
        // Both animations use the application context, so they do not keep a reference to the
        // activity.
        showAnim = AnimationUtils.loadAnimation(view.getcontext().getApplicationContext(), R.anim.enter_dialog);
        hideAnim = AnimationUtils.loadAnimation(view.getcontext().getApplicationContext(), R.anim.exit_dialog);
    }

    @Override
    public void onUserTokenExpired() {

        // Allows five refreshes in a row. On the sixth expiry the counter is only reset to 5 and
        // nothing is sent, so the seventh expiry starts a new run of retries.
        if (tokenRetryCount > 0) {
            tokenRetryCount -= 1;
            refreshImToken(1);
        } else {
            tokenRetryCount = 5;
        }

    }

    /**
     * type is passed to getSetting unchanged: 0 is used on startup and 1 after a token expiry.
     */
    private void refreshImToken(int type) {
        try {
            // Requests a token only when the IM client is disconnected and the app has a logged-in
            // user. Exceptions, including a null view, are swallowed.
            if (!MessageUtil.isConnected() && AppUtils.isLoggedIn(view.getcontext())) {
                model.getSetting(view.getcontext(), type, new HttpCallback<CodeBean<String>>() {
                    @Override
                    public void onError(String msg) {
                        LogUtils.log("tag", msg);
                    }

                    @Override
                    public void onSuccess(CodeBean<String> data) {
                        if (data.isSuccess()) {
                            // The returned string is used as the OpenIM password, and the id of
                            // the saved user is used as the login.
                            loginOpenIM(AppUtils.getUser(view.getcontext()).getId(), data.getData());
                        }
                    }
                });
            }
        } catch (Exception ex) {

            //ignore
        }
    }

    /**
     * Asks the server for its status. The confirm dialog is closed only on a "0000" code, and the
     * message is shown in both cases, flagged as success or failure.
     */
    public void logout(Dialog confirmDialog) {
        if (view == null) {
            return;
        }
        model.getServerStatus(view.getcontext(), null, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.showDialogInformation(msg, false);
            }

            @Override
            public void onSuccess(CodeBean data) {
                if (view == null) return;
                if ("0000".equals(data.getCode())) {
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
                view.showDialogInformation(data.getmsg(), "0000".equals(data.getCode()));
            }
        });
    }

    /**
     * True only when both the coarse and the fine location permissions are granted.
     */
    public Boolean checkLocationPermission() {
        return XXPermissions.isGranted(view.getcontext(),
                getLocationPermissions());
    }

    private String[] getLocationPermissions() {
        return new String[]{
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
        };
    }

    @SuppressLint({"MissingPermission", "CheckResult"})
    private Location getLocationWithPermission() {

        // Collects the enabled providers before asking for permission, so pickBestLocation can
        // scan them in its callback.
        locationManager = (LocationManager) view.getcontext().getSystemService(Context.LOCATION_SERVICE);
        List<String> list = locationManager.getProviders(true);
        // Cleared first so that a fix from an earlier call is not returned again.
        bestLocation = null;

        XXPermissions.with(view.getcontext())
            .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            .request((lst, all) -> pickBestLocation(list, lst, all));

        // Returns whatever pickBestLocation has stored by this point, which is null when no
        // permission callback has run yet.
        return bestLocation;

    }

    Location bestLocation = null;
    LocationManager locationManager;

    /**
     * Does nothing unless every requested permission was granted. It then keeps the last known fix
     * with the smallest accuracy radius: with fixes of 30 m and 12 m, the 12 m fix wins. Providers
     * that have no fix are skipped.
     */
    private void pickBestLocation(List<String> list, List<String> lst, boolean all) {

        if (!all) {
            return;
        }
        for (String s : list) {
            Location _location = locationManager.getLastKnownLocation(s);

            if (_location == null) continue;

            if (bestLocation == null || _location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = _location;
            }
        }

    }

    /**
     * Fetches the rider's work status on the io thread and delivers it on the main thread. Only a
     * "0000" reply updates the view; errors are dropped.
     */
    private void loadRiderStatus() {

        BaseObserver<CodeBean<RiderStatusBean>> mObserver = new BaseObserver<CodeBean<RiderStatusBean>>() {
            @Override
            protected void handleNext(CodeBean<RiderStatusBean> rm) {
                try {
                    if (view == null)
                        return;
                    if ("0000".equals(rm.getCode())) {
                        view.setRiderStatus(rm.getData());
                    }
                } catch (Exception ex) {
                    //ignore me
                }
            }

            @Override
            protected void handleError(Throwable e) {
                //ignore me
            }
        };
        ApiClient.getRetrofit(view.getcontext())
            .create(ApiService.class)
            .getRiderWorkStatus()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mObserver);
    }

    private void onTimerTick(Long timerCount) throws Exception {
        loadRiderStatus();
    }

    private void startTimer() {
        try {
            if (timerDisposable == null) {
                // First tick after 1 second, then every 35 seconds (1, 36, 71 s and so on). The
                // null check stops a second timer from starting while the first is alive.
                timerDisposable = Observable.interval(1, 35, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(timerCount -> onTimerTick(timerCount),
                        error -> ignoreError(error));
            }
        } catch (Exception ez) {
        }
    }

    public void cancelTimer() {
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            // Nulled so that startTimer can create a new interval later.
            timerDisposable = null;
        }
    }


    private static void ignoreError(Throwable error) throws Exception {
    }

    /**
     * Sends status 1 when isWorking is false and 2 when it is true, along with the current
     * pickOrderNum. Only the working case adds the position, converted from the stored BD-09 fix
     * to WGS-84.
     */
    public void updateWorkStatus(boolean isWorking, final int action) {
        view.getLoadingDialog().show();
        Map<String, Object> parameters = new HashMap<>(2);
        parameters.put("status", !isWorking ? 1 : 2);
        parameters.put("orderVal", pickOrderNum);
        if (isWorking) {
            Map<String, String> params = AppUtils.bd09ToWgs84("" + latitude, "" + longitude);
            parameters.put("longitude", params.get("wgs84lng"));
            parameters.put("latitude", params.get("wgs84lat"));
        }

        model.postData(view.getcontext(), parameters, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String msg) {

                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean data) {
                if (view == null || data == null)
                    return;
                view.getLoadingDialog().dismiss();

                if ("0000".equals(data.getCode())) {
                    // The local status becomes 3 when isWorking is true and 4 otherwise. It is
                    // saved, shown, then posted as a REFRESH_USER event so other screens reload
                    // the user.
                    user.setStatus(isWorking ? 3 : 4);
                    AppUtils.saveUser(view.getcontext(), user, false);
                    view.setUser(user);
                    // Action 1 closes the start-work dialog and starts location tracking in the
                    // view; any other action closes the end-work dialog.
                    if (action == 1) {
                        view.showStartWorkDialog(false);
                        view.startLocation();
                    } else {
                        view.showEndWorkDialog(false);
                    }
                    BusCallEntity busInfo = new BusCallEntity<User>();
                    busInfo.setCallType(RequestType.REFRESH_USER);
                    busInfo.setObject(user);
                    EventBus.getDefault().post(busInfo);
                } else {
                    ToastUtils.showToast(view.getcontext(), data.getmsg());
                }
            }
        });
    }

    /**
     * The flag is the inverse of v: v false sends 1, v true sends 0. On success the view is set to
     * !v.
     */
    public void setNewGrab2(boolean v) {
        view.getLoadingDialog().show();
        Map<String, Object> parameters = new HashMap<>(1);
        parameters.put("flag", (!v) ? 1 : 0);
        model.uploadData(view.getcontext(), parameters, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String msg) {

                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), msg);
            }


            @Override
            public void onSuccess(CodeBean data) {

                if (view == null || data == null)
                    return;
                view.getLoadingDialog().dismiss();

                if ("0000".equals(data.getCode())) {
                    view.setNewGrab(!v);
                } else {
                    ToastUtils.showToast(view.getcontext(), data.getmsg());
                }

            }
        });
    };


    /**
     * Only "++" and "--" do anything, and each stays inside pickOrderRange inclusive. With range
     * {1, 3} and a count of 3, "++" leaves it at 3, while "--" drops it to 2 and updates the
     * label.
     */
    public void changePickOrderNum(String direction) {
        switch (direction) {
            case "++":
                if (pickOrderNum < pickOrderRange[1]) {
                    pickOrderNum += 1;
                    view.getPickOrderNum().setText(pickOrderNum + "");
                }
                break;

            case "--":
                if (pickOrderNum > pickOrderRange[0]) {
                    pickOrderNum -= 1;
                    view.getPickOrderNum().setText(pickOrderNum + "");
                }
                break;


        }
    }

    public void loadAutoOrderSwitch() {

        view.getLoadingDialog().show();
        // Detaching the listener before any setChecked call stops a programmatic revert from
        // firing another request. The button is disabled until the reply arrives.
        view.getAutoOrderButton().setOnCheckedChangeListener(null);
        view.getAutoOrderButton().setEnabled(false);
        model.getDashboard(view.getcontext(), null, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                // On failure the button returns to the saved flag, and the listener and the
                // enabled state are restored.
                view.getAutoOrderButton().setChecked(user.isAutoOrderFlag());
                view.setSwitchBottom();
                view.getAutoOrderButton().setOnCheckedChangeListener(autoOrderListener);
                view.getAutoOrderButton().setEnabled(true);
            }

            @Override
            public void onSuccess(CodeBean data) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();

                if (data == null) {
                    view.getAutoOrderButton().setChecked(user.isAutoOrderFlag());
                } else {
                    if ("0000".equals(data.getCode())) {
                        // The switch already shows the new state, so the stored flag is flipped to
                        // match it and saved. A non-"0000" reply reverts the switch instead.
                        user.setAutoOrderFlag(!user.isAutoOrderFlag());
                        AppUtils.saveUser(view.getcontext(), user, false);
                    } else {
                        view.getAutoOrderButton().setChecked(user.isAutoOrderFlag());
                    }
                }
                view.setSwitchBottom();
                view.getAutoOrderButton().setOnCheckedChangeListener(autoOrderListener);
                view.getAutoOrderButton().setEnabled(true);
            }
        });

    }

    /**
     * Sends the time settings. The reply message is shown with its success flag, and the given
     * dialog is closed whatever the result.
     */
    public void updateTimeParams(TimeParams params, Dialog dialog) {
        view.getLoadingDialog().show();
        model.syncTime(view.getcontext(), params, new HttpCallback<CodeBean<String>>() {
            @Override
            public void onError(String msg) {
                view.getLoadingDialog().dismiss();
                view.showDialogInformation(msg, false);
            }

            @Override
            public void onSuccess(CodeBean<String> data) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                view.showDialogInformation(data.getmsg(), data.isSuccess());
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Stops both loops started in release: the location client and the status-polling timer.
     */
    public void stopLocation() {

        if (locationClient != null) {
            locationClient.destroy();
            locationClient = null;
        }
        cancelTimer();

    }

    public void locateAndUpload() {

        Location loc = getLocationWithPermission();
        if (loc == null) {
            return;
        }
        // the system fix is WGS-84; uploadLocation takes Baidu BD-09 as the Baidu client gives it
        LatLng bd09 = AppUtils.wgs84ToBd09(loc.getLatitude(), loc.getLongitude());
        uploadLocation(bd09.longitude + "", bd09.latitude + "");
    }


    /**
     * Expects BD-09 strings and converts them to WGS-84 before handing them to getToken with no
     * callback, so any reply is ignored.
     */
    public void uploadLocation(String lng, String lat) {
        Map<String, Object> requestBody = new HashMap<>();
        Map<String, String> convertedMap = AppUtils.bd09ToWgs84(lat, lng);
        requestBody.put("longitude", convertedMap.get("wgs84lng"));
        requestBody.put("latitude", convertedMap.get("wgs84lat"));
        model.getToken(view.getcontext(), requestBody, null);
    }

    /**
     * Marks the user offline locally first, then action 2 in loadUser reloads from the server
     * without refreshing the IM token.
     */
    public void goOffline() {
        user.setRemindFlag(false);
        user.setStatus(4);
        view.setUser(user);
        loadUser(false, 2);
    }


    /**
     * silent is passed on to saveUser. When the reply is an error, has a non-"0000" code or has no
     * data, the saved user is shown instead. Action 1 also triggers refreshImToken(0).
     */
    public void loadUser(final boolean silent, int action) {
        view.getLoadingDialog().show();
        model.getUserInfo(view.getcontext(), null, new HttpCallback<CodeBean<User>>() {
            @Override
            public void onError(String msg) {

                if (view == null) return;
                // A failed request only closes the loading dialog; the current user stays as it
                // is.
                view.getLoadingDialog().dismiss();

            }

            @Override
            public void onSuccess(CodeBean<User> data) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if (data != null && "0000".equals(data.getCode()) && data.getData() != null) {
                    user = data.getData();
                    AppUtils.saveUser(view.getcontext(), user, silent);
                } else {
                    user = AppUtils.getUser(view.getcontext());
                }
                //更新UI
                view.setUser(user);
                if (action == 1) refreshImToken(0);

            }
        });
    }

    /**
     * Uses getServerTime, and a "0000" reply's data string is shown as the unread count.
     */
    public void loadUnreadCount() {

        model.getServerTime(view.getcontext(), new HttpCallback<CodeBean<String>>() {
            @Override
            public void onError(String msg) {
                MvpView _view = view;
            }

            @Override
            public void onSuccess(CodeBean<String> data) {
                if (view == null) return;
                if ("0000".equals(data.getCode())) {
                    view.setUnreadCount(data.getData());
                }
            }


        });
    }

    public void loadWaitConfirm() {
        // Shows the scheduling data on a "0000" reply; errors are ignored.
        model.getScheduling(view.getcontext(), new HttpCallback<CodeBean<SchedulingBean>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(CodeBean<SchedulingBean> data) {
                if (view == null) return;
                if (data.getCode().equals("0000")) {
                    view.setWaitConfirm(data.getData());
                }
            }
        });
    }

    public void checkVersion() {
        Map<String, Object> map = new HashMap<>(1);
        // The version string sent here is compared by the server, which decides whether a newer
        // build exists.
        map.put("version", "1.5.7");
        model.getVersion(view.getcontext(), map, new HttpCallback<CodeBean<VersionBean>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(CodeBean<VersionBean> data) {

                if (view == null) return;

                // A dialog is shown only for client type 2, and only when the update type is 1 or
                // 2.
                if ("0000".equals(data.getCode()) && data.getData().getClientType() == 2) {
                    final int type = data.getData().getType();
                    if (type == 1 || type == 2)
                        view.showUpdateDialog(data.getData());
                }
            }
        });
    }

    /**
     * A successful reply is saved without checking its code; an error shows a toast and closes the
     * loading dialog.
     */
    public void loadConfig() {
        model.getConfig(view.getcontext(), null, new HttpCallback<CodeBean<ConfigBean>>() {
            @Override
            public void onError(String msg) {
                if (view == null) return;
                ToastUtils.showToast(view.getcontext(), msg);
                view.getLoadingDialog().dismiss();
            }

            @Override
            public void onSuccess(CodeBean<ConfigBean> data) {

                AppUtils.saveConfig(view.getcontext(), data.getData());
            }
        });
    }

    public void loadMqttConfig() {
        model.getMqttConfig(view.getcontext(), new HttpCallback<CodeBean<MqttConfigBean>>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(CodeBean<MqttConfigBean> data) {

                if (view == null) return;

                // The view connects to MQTT only after the new config has been saved, so the
                // connection reads the fresh values.
                if (data.getCode().equals("0000")) {
                    AppUtils.saveMqttConfig(view.getcontext(), data.getData());
                    view.connectMqtt();
                }

            }
        });
    }

    public void loadOrderTypes() {
        Map<String, Object> parameters = new HashMap<>(2);
        // The order-type query uses the current BD-09 fix converted to WGS-84, so it sends 0.0
        // coordinates if no fix has arrived yet.
        Map<String, String> convertedParams = AppUtils.bd09ToWgs84(latitude + "", longitude + "");
        parameters.put("longitude", convertedParams.get("wgs84lng"));
        parameters.put("latitude", convertedParams.get("wgs84lat"));

        model.getOrderTypes(view.getcontext(), parameters, new HttpCallback<CodeBean<OrderTypeBean>>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(CodeBean<OrderTypeBean> data) {

                if (view == null) return;
                if (data.getCode().equals("0000")) {
                    view.setOrderType(data.getData());
                }
            }
        });
    }

    /**
     * Times are in seconds, and the first call only records the current time. With a last check at
     * 1000, a call at 8199 does nothing, while a call at 8200 (7200 s, two hours, later) refreshes
     * and stores the new time.
     */
    public void checkPeriodicRefresh() {
        if (view == null) return;
        Long lastCheckTime = AppUtils.getLastCheckTime(view.getcontext());
        Long now = System.currentTimeMillis() / 1000;
        if (lastCheckTime <= 0) {
            AppUtils.saveLastCheckTime(view.getcontext(), now);
        } else {
            if (now - lastCheckTime >= 7200) {
                AppUtils.periodicRefresh();
                AppUtils.saveLastCheckTime(view.getcontext(), now);
            }
        }
    }

    public void loadDuty() {
        model.getDuty(view.getcontext(), null, new HttpCallback<CodeBean<DutyBean>>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(CodeBean<DutyBean> data) {
                if (view == null) return;
                // A non-"0000" code shows the server message as a failure; network errors are
                // ignored.
                if ("0000".equals(data.getCode())) {//成功
                    view.showDuty(data.getData());
                } else {
                    view.showDialogInformation(data.getmsg(), false);
                }
            }
        });
    }

    /**
     * A null file is ignored. Any failure to start the installer is printed and does not
     * propagate.
     */
    public void installApk(Context context, File apkFile) {
        if (apkFile == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= 24) {
                String apkProvider = context.getApplicationContext().getPackageName();
                intent.setDataAndType(FileProvider.getUriForFile(context, apkProvider + ".fileprovider", apkFile), "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A login failure is ignored. On success the id and token are saved and exposed as the
     * application's login certificate.
     */
    private void loginOpenIM(String userId, String password) {
        try {
            OpenIMClient.getInstance().login(new OnBase<String>() {
                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onSuccess(String data) {
                    IMManager2 newLogin = new IMManager2();
                    newLogin.userId = userId;
                    newLogin.token = password;
                    newLogin.save(view.getcontext());
                    //serve as global vars
                    MyApplication.mApp.loginCertificate = newLogin;
                }
            }, userId, password);
        } catch (Exception ez) {
        }
    }

}
