/*
 * Main rider screen: four order tabs in a ViewPager with count badges, a slide-in side menu,
 * start/end work overlays and several prompts. MainPresenter loads the data and calls back view
 * methods such as setUser, setRedCount and setWaitConfirm. EventBus events, handled on the UI
 * thread, adjust badges, show hints and queue cancelled or recovered orders. A 2-second RxJava
 * interval drains that queue into cancelDialog while the activity is resumed. onCreate wires up
 * views, receivers, polling and a delayed location-service start, and onDestroy tears them down.
 * The update flow downloads an APK through DownloadManager and reports to downloadListener.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import cn.bingoogolapple.badgeview.BGABadgeViewHelper;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.kyleduo.switchbutton.SwitchButton;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.AreaAdapter;
import com.garvora.tikbee.adapter.TabFragmentAdapter;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.DutyBean;
import com.garvora.tikbee.bean.OrderTypeBean;
import com.garvora.tikbee.bean.RiderStatusBean;
import com.garvora.tikbee.bean.SchedulingBean;
import com.garvora.tikbee.bean.TimeParams;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.custom.mqtt.MQTTService;
import com.garvora.tikbee.custom.views.StartView;
import com.garvora.tikbee.dialog.CancelDialog;
import com.garvora.tikbee.dialog.Confirm2Dialog;
import com.garvora.tikbee.dialog.Confirm4Dialog;
import com.garvora.tikbee.dialog.OrderTypeDialog;
import com.garvora.tikbee.dialog.RequestOrderDialog;
import com.garvora.tikbee.dialog.ScheduleDialog;
import com.garvora.tikbee.dialog.UpdateTipDialog;
import com.garvora.tikbee.mvp.base.BaseMvpFragment;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.presenter.main.MainPresenter;
import com.garvora.tikbee.mvp.view.ui.MapActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ChoiceMapActivity;
import com.garvora.tikbee.mvp.view.ui.menu.EfficiencyActivity;
import com.garvora.tikbee.mvp.view.ui.menu.InviteActivity;
import com.garvora.tikbee.mvp.view.ui.menu.PunchCheckActivity;
import com.garvora.tikbee.mvp.view.ui.menu.Rank2Activity;
import com.garvora.tikbee.mvp.view.ui.menu.RespOrderActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ScheduleActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ScheduleSetActivity;
import com.garvora.tikbee.mvp.view.ui.menu.SettingActivity;
import com.garvora.tikbee.mvp.view.ui.menu.TakeOrderActivity;
import com.garvora.tikbee.mvp.view.ui.menu.WalletActivity;
import com.garvora.tikbee.receiver.GpsStatusReceiver;
import com.garvora.tikbee.receiver.ScreenReceiver;
import com.garvora.tikbee.request.DownLoad.DownloadManager;
import com.garvora.tikbee.request.RequestType;
import com.garvora.tikbee.service.BaiduLocationService;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ChannelUtils;
import com.garvora.tikbee.utils.DrawableUtils;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.Navigator;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.OrderSoundPlayer;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.garvora.tikbee.utils.ToastUtils;

import app.phone.CallStateListener;
import contract.MainPagerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPagerActivity extends BaseMvpFragmentActivity<MainPagerView, MainPresenter> implements MainPagerView {

    /**
     * Shows presenter.pickOrderNum. setUser sets it from the position's range, and the plus/minus
     * buttons change it through the presenter.
     */
    @BindView(R.id.pick_order_num)
    TextView pickOrderNum;
    @BindView(R.id.main_tabs)
    TabLayout mainTabs;
    @BindView(R.id.main_pager)
    ViewPager mainPager;

    @BindView(R.id.main_more)
    ImageView mainMore;
    @BindView(R.id.main_request)
    ImageView mainRequest;
    @BindView(R.id.main_request_tv)
    TextView mainRequestTv;
    @BindView(R.id.seek_single)
    LinearLayout seekSingle;
    @BindView(R.id.menu_background)
    View menuBackground;
    @BindView(R.id.menu_recyclerView)
    RecyclerView mAreaRecyclerView;
    @BindView(R.id.menu_space)
    View menuSpace;
    /**
     * Adapter over homeFragments and tabTitles, set up in initViewPager.
     */
    TabFragmentAdapter pagerAdapter;
    /**
     * Created lazily in showNotifyDialog and reused. onResume dismisses it once notifications have
     * been enabled.
     */
    Confirm4Dialog notifyDialog;
    /**
     * Created lazily on first showRequestOrderDialog, then reused.
     */
    RequestOrderDialog requestOrderDialog;
    /**
     * Starts with null data. setUser fills it with the user's areas, and refreshArea does nothing
     * while the adapter is still null.
     */
    AreaAdapter areaAdapter;
    /**
     * Holds four fragments whose index equals the tab position and the index into orderCounts.
     */
    List<BaseMvpFragment> homeFragments;
    List<String> tabTitles;
    @BindView(R.id.menu_layout)
    View menuLayout;
    @BindView(R.id.menu_setting)
    TextView menuSetting;
    @BindView(R.id.menu_bonus)
    TextView menuBonus;
    @BindView(R.id.menu_wallet)
    TextView menuWallet;
    @BindView(R.id.main_location_tv)
    TextView mainLocationTv;
    @BindView(R.id.main_location)
    ImageView mainLocation;
    @BindView(R.id.main_location_ll)
    LinearLayout mainLocationLl;

    @BindView(R.id.seek_type)
    LinearLayout seekType;
    @BindView(R.id.main_type_tv)
    TextView mainTypeTv;
    @BindView(R.id.main_type)
    ImageView mainType;
    @BindView(R.id.main_order_hint)
    TextView hint;
    @BindView(R.id.main_order_hint_layout)
    View hintLayout;
    @BindView(R.id.main_menu_state)
    TextView menuState;
    @BindView(R.id.delivery)
    BGABadgeTextView delivery;
    @BindView(R.id.pending)
    BGABadgeTextView pending;
    @BindView(R.id.takeaway)
    BGABadgeTextView takeaway;
    @BindView(R.id.menu_start_tv)
    TextView menuStartTv;
    @BindView(R.id.menu_name_tv)
    TextView menuNameTv;
    @BindView(R.id.menu_name_icon)
    ImageView menuNameIv;
    @BindView(R.id.menu_num_tv)
    TextView menuNumTv;
    @BindView(R.id.menu_state_old_ll)
    LinearLayout menuStateOldLl;
    @BindView(R.id.menu_state_old)
    TextView menuStateOld;
    @BindView(R.id.menu_state_day_ll)
    LinearLayout menuStateDayLl;
    @BindView(R.id.menu_head_img)
    ImageView menuHeadImg;
    @BindView(R.id.menu_basic)
    TextView menuBasicTv;
    @BindView(R.id.menu_ageing)
    TextView menuAgeingTv;
    @BindView(R.id.menu_day)
    TextView menuDayTv;
    @BindView(R.id.main_states)
    TextView mainStates;
    @BindView(R.id.menu_layout_1)
    LinearLayout menuLayout1;
    @BindView(R.id.menu_assess)
    TextView menuAssess;
    @BindView(R.id.menu_good_assess)
    TextView menuGoodAssess;
    @BindView(R.id.menu_middle_assess)
    TextView menuMiddleAssess;
    @BindView(R.id.menu_bad_assess)
    TextView menuBadAssess;
    @BindView(R.id.menu_train)
    TextView menuTrain;
    @BindView(R.id.dialog_start_work_layout)
    LinearLayout dialogStartWork;
    @BindView(R.id.dialog_end_work_layout)
    LinearLayout dialogEndWorkLayout;
    @BindView(R.id.menu_state_day)
    TextView menuStateDay;
    @BindView(R.id.main_info)
    BGABadgeTextView mainInfo;
    @BindView(R.id.menu_start_view)
    StartView menuStartView;
    @BindView(R.id.menu_message)
    BGABadgeTextView menu_message;

    @BindView(R.id.menu_on_work_tv)
    TextView onWorkTv;
    @BindView(R.id.menu_schedule_set)
    TextView scheduleSet;
    @BindView(R.id.menu_tack)
    TextView menuTack;
    @BindView(R.id.menu_rank)
    TextView menuRank;
    /**
     * Shared by the start and end work overlays. loadAnimations loads them in onCreate, so the
     * overlays can only animate after that.
     */
    Animation enterAnimation, exitAnimation;
    @BindView(R.id.menu_switch_button)
    SwitchButton autoOrderButton;
    @BindView(R.id.menu_sound_state)
    SwitchButton stateButton;
    @BindView(R.id.menu_sound_crowd)
    SwitchButton crowdButton;
    /**
     * Static, so it is shared by every instance. exit sets it on the first back press, and a Timer
     * clears it after 3 seconds.
     */
    private static boolean exitPressed = false;
    /**
     * The intent last used to start BaiduLocationService. onDestroy stops the service only when it
     * is set.
     */
    Intent locationServiceIntent;
    ScreenReceiver screenReceiver;
    GpsStatusReceiver gpsStatusReceiver;
    private VersionBean versionBean;
    CancelDialog cancelDialog;
    CallStateListener activityHelper;
    /**
     * Null while not polling. startPolling subscribes only when it is null, and stopPolling nulls
     * it again after disposing.
     */
    private Disposable pollingSubscription;
    /**
     * Entries look like "orderNo,kind": kind "1" comes from CANCEL_ORDER and "2" from
     * RECOVERY_ORDER. pollCancelQueue and onCancelClicked consume it. Every access happens on the
     * UI thread, which is why a plain LinkedList is enough.
     */
    private Queue<String> pendingOrderQueue;
    /**
     * Written by onPause and onResume and read through isPaused, so queued cancel dialogs wait
     * until the screen is back in front.
     */
    private volatile boolean paused = false;
    /**
     * One-shot flag. It is set when the user leaves for notification settings from notifyDialog,
     * and onResume checks it on return.
     */
    boolean waitingNotifyPermission = false;

    /**
     * The three buttons map by child position to presenter.pendingOrderNum 1, 2 and 3.
     * resetBoxSelection returns it to -1.
     */
    @BindView(R.id.select_max_box)
    RadioButton selectMaxBox;
    @BindView(R.id.select_min_box)
    RadioButton selectMinBox;
    @BindView(R.id.select_no_box)
    RadioButton selectNoBox;
    @BindView(R.id.select_box_rg)
    RadioGroup selectBoxRg;

    // 已展示的排班标题记录
    List<String> shownSchedules = new ArrayList<>();
    // 各标签页的订单数量
    String[] orderCounts;

    /**
     * Uses the application context. These two animations serve both work overlays.
     */
    private void loadAnimations() {
        Context context = getApplicationContext();
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.enter_dialog);
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.exit_dialog);
    }

    /**
     * Vertical, non-reversed list. Its data arrives later from setUser.
     */
    private void initAreaList() {
        areaAdapter = new AreaAdapter(null, this);
        mAreaRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAreaRecyclerView.setAdapter(areaAdapter);
    }

    /**
     * Created once in onCreate. Entries from pendingOrderQueue are shown in it one at a time.
     */
    private void initCancelDialog() {
        cancelDialog = new CancelDialog(this);
        cancelDialog.setActionListener(new CancelDialog.OnCancelDialogActionListener() {
            // Opens the order detail for the shown order and passes the presenter's last known
            // latitude and longitude as a LatLng.
            @Override
            public void onLookClicked(String orderNo, Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(getcontext(), OrderDetailActivity.class);
                intent.putExtra("OrderID", orderNo);
                intent.putExtra("OrderType", "1");
                intent.putExtra("useLock", "0");
                intent.putExtra("OrderLatlng", new LatLng(presenter.latitude, presenter.longitude));
                intent.putExtra("OrderStyle", 1);
                startActivity(intent);
            }

            // Dismissing shows the next queued entry at once, instead of waiting for the next
            // 2-second poll tick.
            @Override
            public void onCancelClicked(String orderNo, Dialog dialog) {
                cancelDialog.clearOrderInfo();
                dialog.dismiss();
                if (!pendingOrderQueue.isEmpty()) {
                    String orderStr = pendingOrderQueue.poll();
                    // "A1,2" splits into order "A1" and kind "2", matching the format offered in
                    // onSubscribe.
                    String[] oli = orderStr.split(",");
                    cancelDialog.showWithOrder(oli[0], oli[1]);
                }
            }
        });
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * The MQTT config has just been saved: the service connects with it.
     */
    @Override
    public void connectMqtt() {
        // Starts MQTTService. Calling startService again on a running service delivers another
        // start command to it.
        startService(new Intent(this, MQTTService.class));
    }

    /**
     * 关闭正在显示的上岗/下岗弹窗或菜单
     *
     * @return 没有弹窗或菜单显示时返回true
     */
    public boolean dialogIsShowing() {
        // Closes at most one layer per call, checking in this order: start overlay, end overlay,
        // then menu. With the menu open, a back press only closes the menu and returns false, so
        // onBackPressed does not exit.
        if (dialogStartWork.getVisibility() == View.VISIBLE) {
            showStartWorkDialog(false);
            return false;
        }
        if (dialogEndWorkLayout.getVisibility() == View.VISIBLE) {
            showEndWorkDialog(false);
            return false;
        }
        if (menuLayout.getVisibility() == View.VISIBLE) {
            showMenu(false);
            return false;
        }
        return true;
    }

    @Override
    public SwitchButton getAutoOrderButton() {
        return autoOrderButton;
    }

    /**
     * Picks where the update APK is stored. The app-specific external files directory is used when
     * storage is mounted or not removable, otherwise the internal files directory.
     */
    public String getFilesPath(Context context) {
        String filePath;
        // 如果外部储存可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            filePath = context.getExternalFilesDir(null).getPath();
        } else {
            filePath = context.getFilesDir().getPath();
        }
        return filePath;
    }

    /**
     * Returns the loading dialog field from the base activity.
     */
    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    public TextView getPickOrderNum() {
        return pickOrderNum;
    }

    /**
     * Despite the name, this opens the start or end work overlay for the user's status.
     * handleStatus runs only when ifPresent finds a status.
     */
    @Override
    public void getStatus(User user) {
        if (user == null) {
            return;
        }
        OptionalChain.of(user)
                .map(User::getStatus)
                .ifPresent(this::handleStatus);
    }

    /**
     * 访问GooglePlay
     *
     * @param context 上下文
     * @param pkgName 应用包名
     */
    public void gotoGoogleMarket(Context context, String pkgName) {
        // setPackage limits the view intent to the Play Store app. If no activity handles it,
        // startActivity throws and the error message is shown in a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(getcontext(), getString(R.string.activity_main_error) + e.getMessage());
        }
    }

    /**
     * 跳转至浏览器
     */
    public void gotoBrowser(Context context, String url) {
        // Opens url with any app that handles ACTION_VIEW. Any exception ends in a toast carrying
        // its message.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(getcontext(), "未知錯誤:" + e.getMessage());
        }
    }

    /**
     * 下线提示
     */
    public void lineOutHint(String msg) {
        // Sends the login broadcast first, then shows msg in a Confirm2Dialog. Exceptions from
        // either step are caught and dropped.
        try {
            sendBroadcast(new Intent("com.garvora.tikbee.login"));
            new Confirm2Dialog(MainPagerActivity.this, msg, "", "").show();
        } catch (Exception e) {
        }

    }

    /**
     * Forwards every result to each attached fragment, so fragments receive results for requests
     * made through the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getSupportFragmentManager().getFragments() != null &&
                getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Exits only when dialogIsShowing reports nothing left to close. exit itself needs two presses
     * within 3 seconds.
     */
    @Override
    public void onBackPressed() {
        if (dialogIsShowing()) {
            exit();
        }
    }


    /**
     * The order matters. The queue exists before polling starts, ButterKnife binds before any init
     * that touches bound views, and EventBus registers once the views are ready for MAIN-thread
     * events.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before startPolling, because pollCancelQueue and onSubscribe both read it.
        pendingOrderQueue = new LinkedList<>();
        StatusBarUtil.applyStatusBarColor(this, getResources().getColor(R.color.write), true);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initCancelDialog();
        // The first poll tick fires 2 seconds later.
        startPolling();
        updateNotificationState();
        initActivityHelper();
        initViewPager();
        initAreaList();
        loadAnimations();
        EventBus.getDefault().register(this);
        presenter.release();
        // Asks the system to exempt the app from battery optimization when it is not already
        // exempt.
        if (!isIgnoringBatteryOptimizations()) {
            requestIgnoreBatteryOptimizations();
        }
        // The auto-login prompt appears once, because both of its buttons save the asked flag.
        if (!AppUtils.isAutoLoginAsked()) {
            showAutoLoginDialog();
        }
        selectBoxRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Matches by child index rather than by fixed ids. The first child gives 1, the
                // second 2, the third 3. A cleared check (id -1) matches none and leaves the value
                // unchanged.
                if (radioGroup.getChildAt(0).getId() == checkedId) {
                    presenter.pendingOrderNum = 1;
                } else if (radioGroup.getChildAt(1).getId() == checkedId) {
                    presenter.pendingOrderNum = 2;
                } else if (radioGroup.getChildAt(2).getId() == checkedId) {
                    presenter.pendingOrderNum = 3;
                }
            }
        });
        // Starts the location service 2 seconds after creation. On Android 13 and later it first
        // requests POST_NOTIFICATIONS. If granted, the service starts; if not, notifyDialog is
        // shown. The isFinishing check skips the request when the activity is closing.
        seekSingle.postDelayed(new Runnable() {
            @Override
            @SuppressLint("CheckResult")
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isFinishing()) {
                    XXPermissions.with(getcontext())
                            .permission("android.permission.POST_NOTIFICATIONS")
                            .request((list, b) -> {
                                if (b) {
                                    locationServiceIntent = new Intent(MainPagerActivity.this, BaiduLocationService.class);
                                    final int version = Build.VERSION.SDK_INT;
                                    // From API 26 a background start needs startForegroundService.
                                    // Earlier versions use startService.
                                    if (version >= 26) {
                                        startForegroundService(locationServiceIntent);
                                    } else {
                                        startService(locationServiceIntent);
                                    }
                                } else {
                                    showNotifyDialog();
                                }
                                        });
                } else {
                    locationServiceIntent = new Intent(MainPagerActivity.this, BaiduLocationService.class);
                    final int version = Build.VERSION.SDK_INT;
                    if (version >= 26) {
                        startForegroundService(locationServiceIntent);
                    } else {
                        startService(locationServiceIntent);
                    }
                }
            }
        }, 2000);
        // Both receivers registered here are unregistered in onDestroy. Unregistering a receiver
        // that was never registered would throw.
        screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenFilter);
        gpsStatusReceiver = new GpsStatusReceiver();
        registerReceiver(gpsStatusReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        // May lead to showUpdateDialog when the presenter finds a newer version.
        presenter.checkVersion();
    }

    /**
     * Stops location, EventBus delivery and polling first, so no callback touches views during
     * teardown. The service and receivers started in onCreate are released afterwards.
     */
    @Override
    protected void onDestroy() {
        presenter.stopLocation();
        EventBus.getDefault().unregister(this);
        stopPolling();
        super.onDestroy();
        if (locationServiceIntent != null) {
            stopService(locationServiceIntent);
        }
        unregisterReceiver(screenReceiver);
        unregisterReceiver(gpsStatusReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Queued cancel entries stay in the queue while paused and appear after onResume.
        paused = true;
    }

    /**
     * Refreshes the user, config, unread count and pending schedule on every return. An exception
     * in any step silently skips the rest of the method.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            paused = false;
            presenter.loadUser(false, 2);
            presenter.checkPeriodicRefresh();
            presenter.loadUnreadCount();
            presenter.loadConfig();
            if (!presenter.checkLocationPermission()) {
                Toast.makeText(this, getString(R.string.GPS_hint), Toast.LENGTH_LONG).show();
            }
            // 筛选条件15分钟自动重置
            if (AppUtils.getLastPollTime() != 0 && System.currentTimeMillis() / 1000 - AppUtils.getLastPollTime() > 15 * 60) {
                // Times are in seconds, and 0 means no filter timestamp. For example, saved 1000
                // and now 1901 gives 901 > 900, so the filter returns to the default string and
                // the timestamp is cleared until setOrderType saves a new one.
                AppUtils.setOrderTypeFilter("0,0;/;/");
                AppUtils.setLastPollTime(0L);
            }
            // Any filter other than the default string gets the same highlighted icon, color and
            // background that setOrderType applies when startColor is 1.
            boolean filtered = !AppUtils.getOrderTypeFilter().equals("0,0;/;/");
            mainType.setImageResource(filtered ? R.mipmap.saixuan_b : R.mipmap.saixuan_a);
            mainTypeTv.setTextColor(filtered ? getColor(R.color.color_00ae3a) : getColor(R.color.color_060518));
            seekType.setBackgroundResource(filtered ? R.drawable.shape_bar_main_bg2 : R.drawable.shape_bar_main_bg);
            // The flag is cleared even when notifications are still off. In that case notifyDialog
            // stays open and the service is not started.
            if (waitingNotifyPermission) {
                waitingNotifyPermission = false;
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    notifyDialog.dismiss();
                    locationServiceIntent = new Intent(this, BaiduLocationService.class);
                    final int version = Build.VERSION.SDK_INT;
                    if (version >= 26) {
                        startForegroundService(locationServiceIntent);
                    } else {
                        startService(locationServiceIntent);
                    }
                }
            }
            // Its result arrives in setWaitConfirm, which guards against showing the same schedule
            // twice.
            presenter.loadWaitConfirm();
        } catch (Exception e) {
        }

    }

    /**
     * MAIN thread mode runs every case on the UI thread, alongside the poll that reads
     * pendingOrderQueue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(BusCallEntity entity) {
        switch (entity.getCallType()) {
            case OPEN_WORK:
                getStatus(presenter.user);
                break;
            case REFRESH_ORDER_COUNT:
                // data carries absolute per-tab counts, so replace is false.
                setRedCount(entity.getData().split(","), false);
                setUnRobCount(entity.getData2());
                break;
            case JPUSH_HINT:
                // The hint type arrives as a String object. 0003 and 0001 show a hint whose tag
                // the hint tap handler uses. 0002 takes the rider offline, 0006 locates and
                // uploads, and 0011 shows the offline prompt.
                if (entity.getObject() instanceof String) {
                    String type = (String) entity.getObject();
                    switch (type) {
                        case "0003":
                            setHintData(type, R.string.order_hint_1);
                            break;
                        case "0001":
                            setHintData(type, R.string.order_hint_2);
                            break;
                        case "0002":
                            presenter.goOffline();
                            break;
                        case "0006":
                            presenter.locateAndUpload();
                            break;
                        case "0011":
                            lineOutHint(entity.getData());
                            break;
                        default:
                            break;
                    }
                }
                break;
            case TRANSFER:
                // The following cases add per-tab deltas. For example, GRAB on counts [2,0,1]
                // gives [1,1,1].
                setRedCount(new String[]{"0", "-1", "0"}, true);
                break;
            case GRAB:
                setRedCount(new String[]{"-1", "1", "0"}, true);
                break;
            case GET:
                setRedCount(new String[]{"0", "-1", "1"}, true);
                break;
            case FINISH:
                setRedCount(new String[]{"0", "0", "-1"}, true);
                break;
            case CANCEL_ORDER:
                if (entity.getObject() != null && entity.getObject() instanceof String) {
                    String orderNo = (String) entity.getObject();
                    // The ",1" suffix tells cancelDialog this is a cancellation. Recovery entries
                    // use ",2".
                    pendingOrderQueue.offer(orderNo + ",1");
                }
                break;
            case RECOVERY_ORDER:
                if (entity.getObject() != null && entity.getObject() instanceof String) {
                    String orderNo = (String) entity.getObject();
                    pendingOrderQueue.offer(orderNo + ",2");
                }
                break;
            case SCHEDULE_NOTIFY:
                presenter.loadWaitConfirm();
                break;
        }
    }


    /**
     * Ids in this list with no case below, such as the two switch buttons, do nothing here.
     */
    @OnClick({R.id.menu_switch_button, R.id.menu_sound_state, R.id.main_order_hint_close, R.id.main_location_ll, R.id.seek_single, R.id.seek_type, R.id.dialog_start_work_cancel, R.id.menu_setting,
            R.id.menu_bonus, R.id.menu_wallet, R.id.main_more, R.id.main_states, R.id.menu_space, R.id.menu_m2_order, R.id.menu_choice_map,
            R.id.menu_layout_1, R.id.menu_assess, R.id.menu_rank, R.id.menu_tack, R.id.dialog_start_work_start, R.id.dialog_end_work_end, R.id.dialog_end_work_cancel,
            R.id.menu_resp, R.id.menu_schedule, R.id.menu_schedule_set, R.id.menu_time, R.id.menu_check, R.id.menu_message
            , R.id.main_order_hint_layout, R.id.menu_state_tv, R.id.menu_crowd_tv, R.id.menu_sound_control})
    public void onViewClicked(View view) {
        // Drops taps that AppUtils treats as too fast a repeat, so one tap cannot start two
        // actions.
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.dialog_end_work_cancel:
                showEndWorkDialog(false);
                break;
            case R.id.dialog_end_work_end:
                // End and start work both go through the presenter, which later updates the
                // overlays and state.
                presenter.updateWorkStatus(false, 2);
                break;
            case R.id.dialog_start_work_cancel:
                showStartWorkDialog(false);
                break;
            case R.id.dialog_start_work_start:
                presenter.updateWorkStatus(true, 1);
                break;
            case R.id.seek_type:
                presenter.loadOrderTypes();
                break;
            case R.id.seek_single:
                presenter.initModel(RequestListActivity.class);
                break;
            case R.id.main_location_ll:
                Intent intent = new Intent(this, MapActivity.class);
                // Opens the map with its "type" extra set to false.
                intent.putExtra("type", false);
                startActivity(intent);
                break;
            case R.id.menu_wallet:
                presenter.initModel(WalletActivity.class);
                break;
            case R.id.menu_check:
                presenter.initModel(PunchCheckActivity.class);
                break;
            case R.id.menu_tack:
                startActivity(new Intent(MainPagerActivity.this, TakeOrderActivity.class));
                break;
            case R.id.menu_rank:
                startActivity(new Intent(MainPagerActivity.this, Rank2Activity.class));
                break;
            case R.id.menu_resp:
                startActivity(new Intent(MainPagerActivity.this, RespOrderActivity.class));
                break;
            case R.id.menu_time:
                startActivity(new Intent(MainPagerActivity.this, EfficiencyActivity.class));
                break;
            case R.id.menu_schedule:
                startActivity(new Intent(MainPagerActivity.this, ScheduleActivity.class));
                break;
            case R.id.menu_schedule_set:
                startActivity(new Intent(MainPagerActivity.this, ScheduleSetActivity.class));
                break;
            case R.id.main_more:
                showMenu(true);
                break;
            case R.id.menu_space:
                showMenu(false);
                break;
            case R.id.menu_assess:
            case R.id.menu_layout_1:
                presenter.initModel(AssessActivity.class);
                break;
            case R.id.menu_state_tv:
                getStatus(presenter.user);
                break;
            case R.id.menu_message:
                presenter.initModel(MessageActivity.class);
                break;
            case R.id.main_order_hint_close:
                hintLayout.setVisibility(View.GONE);
                // Clearing the tag makes a later tap on the hint layout return early.
                hintLayout.setTag(null);
                break;
            case R.id.menu_setting:
                presenter.initModel(SettingActivity.class);
                break;
            case R.id.menu_bonus:
                presenter.initModel(InviteActivity.class);
                break;
            case R.id.menu_choice_map:
                presenter.initModel(ChoiceMapActivity.class);
                break;
            case R.id.main_order_hint_layout:
                // Only a String tag set by setHintData leads anywhere.
                if (hintLayout.getTag() == null || !(hintLayout.getTag() instanceof String)) {
                    return;
                }
                presenter.loadUnreadCount();
                // Tag 0001 jumps to page 1 and tag 0003 to page 0. Both hide the hint and clear
                // the tag. Any other tag leaves the hint showing.
                switch ((String) hintLayout.getTag()) {
                    case "0001":
                        hintLayout.setVisibility(View.GONE);
                        mainPager.setCurrentItem(1);
                        hintLayout.setTag(null);
                        break;
                    case "0003":
                        hintLayout.setVisibility(View.GONE);
                        mainPager.setCurrentItem(0);
                        hintLayout.setTag(null);
                        break;

                }
                break;
            case R.id.menu_crowd_tv:
                // Sends the crowd switch's current checked state to the presenter.
                presenter.setNewGrab2(crowdButton.isChecked());

                break;
        }
    }

    @OnClick({R.id.minus_pick_order_num, R.id.plus_pick_order_num})
    public void onclikcView(View view) {
        switch (view.getId()) {
            case R.id.minus_pick_order_num:
                presenter.changePickOrderNum("--");
                break;
            case R.id.plus_pick_order_num:
                presenter.changePickOrderNum("++");
                break;
        }
    }

    /**
     * Reloads the user, which refills the area list in setUser. The early return covers calls made
     * before initAreaList.
     */
    @Override
    public void refreshArea() {
        if (areaAdapter == null) {
            return;
        }
        presenter.loadUser(false, 1);
    }

    /**
     * 请求忽略电池优化
     */
    public void requestIgnoreBatteryOptimizations() {
        // Opens the system prompt for this package. Failures, such as no handling activity, are
        // ignored.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * The tag keeps the hint type so that a tap on the layout knows which page to open.
     */
    @Override
    public void setHintData(String data, int message) {
        hintLayout.setVisibility(View.VISIBLE);
        hintLayout.setTag(data);
        hint.setText(message);
    }

    /**
     * Updates the crowd switch and persists the value.
     */
    @Override
    public void setNewGrab(boolean on) {
        crowdButton.setChecked(on);
        AppUtils.saveNewGrab(on);
    }

    /**
     * Shows the filter dialog. On selection it posts an ORDER_TYPE event carrying the chosen data
     * to other subscribers. startColor 1 highlights the filter control and saves the time in
     * seconds for the 15-minute reset in onResume.
     */
    @Override
    public void setOrderType(OrderTypeBean data) {
        // 开启筛选
        OrderTypeDialog dialog = new OrderTypeDialog(this);
        dialog.setListener(new OrderTypeDialog.OnSelectedListener() {
            @Override
            public void onSelected(String data, int startColor) {
                // setScrollPosition with true moves the tab indicator and selected styling to
                // position 0.
                if (mainTabs.getSelectedTabPosition() != 0) {
                    mainTabs.setScrollPosition(0, 0f, true);
                }
                BusCallEntity entity = new BusCallEntity();
                entity.setCallType(RequestType.ORDER_TYPE);
                entity.setData(data);
                EventBus.getDefault().post(entity);
                mainType.setImageResource(startColor == 1 ? R.mipmap.saixuan_b : R.mipmap.saixuan_a);
                mainTypeTv.setTextColor(startColor == 1 ? getColor(R.color.color_00ae3a) : getColor(R.color.color_060518));
                seekType.setBackgroundResource(startColor == 1 ? R.drawable.shape_bar_main_bg2 : R.drawable.shape_bar_main_bg);
                if (startColor == 1) {
                    AppUtils.setLastPollTime(System.currentTimeMillis() / 1000);
                }
            }
        });
        dialog.show(data);
    }

    /**
     * 显示用户的红点
     * 1.当replace为false,直接显示
     * 2.当replace为true,int数组,每item都有值, 将该值和当前值相加显示
     */
    @Override
    public void setRedCount(String[] count, boolean replace) {
        // With replace, the entries are added position by position and negatives are clamped to 0:
        // [0,0,0] plus FINISH [0,0,-1] stays [0,0,0]. The first replace call stores the deltas
        // themselves. A length mismatch breaks out before any change. Without replace, the
        // caller's array is kept and later deltas write into it.
        try {
            if (replace) {
                if (this.orderCounts == null) {
                    this.orderCounts = count;
                } else {
                    for (int i = 0; i < this.orderCounts.length; i++) {
                        if (this.orderCounts.length != count.length) {
                            break;
                        }
                        int total = Integer.valueOf(this.orderCounts[i]) + Integer.valueOf(count[i]);
                        this.orderCounts[i] = total < 0 ? "0" : total + "";
                    }
                }
            } else {
                this.orderCounts = count;
            }
            // Fewer than three counts draws no badges.
            if (this.orderCounts == null || this.orderCounts.length < 3) {
                return;
            }
            // Each count sets the badge of the tab at the same index, and a badge shows only when
            // its count is above 0. A non-numeric count throws and ends the update in the catch.
            for (int i = 0; i < this.orderCounts.length; i++) {
                mainTabs.getTabAt(i).getOrCreateBadge().setBackgroundColor(Color.parseColor("#FB2D22"));
                mainTabs.getTabAt(i).getOrCreateBadge().setNumber(Integer.valueOf(this.orderCounts[i]));
                mainTabs.getTabAt(i).getOrCreateBadge().setVisible(Integer.valueOf(this.orderCounts[i]) > 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A value of "1" in either flag highlights the matching control: unfinished orders highlight
     * the location control, and an open order request highlights the request control.
     */
    @Override
    public void setRiderStatus(RiderStatusBean status) {
        if (status == null) {
            return;
        }
        try {
            boolean location = status.getHaveUndone().equals("1");
            boolean request = status.getHaveAskOrder().equals("1");
            mainLocationLl.setBackgroundResource(location ? R.drawable.shape_bar_main_bg2 : R.drawable.shape_bar_main_bg);
            seekSingle.setBackgroundResource(request ? R.drawable.shape_bar_main_bg2 : R.drawable.shape_bar_main_bg);
            mainLocation.setImageResource(location ? R.mipmap.ditu2 : R.mipmap.dingwei);
            mainRequest.setImageResource(request ? R.mipmap.qiudan3 : R.mipmap.qiudan2);
            mainLocationTv.setTextColor(location ? getColor(R.color.color_00ae3a) : getColor(R.color.color_060518));
            mainRequestTv.setTextColor(request ? getColor(R.color.color_00ae3a) : getColor(R.color.color_060518));
        } catch (Exception e) {
        }

    }

    /**
     * Re-attaches switchListener and enables the switch. It is the second half of
     * setAutoOrderChecked.
     */
    @Override
    public void setSwitchBottom() {
        autoOrderButton.setOnCheckedChangeListener(switchListener);
        autoOrderButton.setEnabled(true);
    }

    /**
     * Shows unreadCount as a badge on the menu message entry.
     */
    @Override
    public void setUnreadCount(String unreadCount) {
        AppUtils.setBadge(menu_message, unreadCount, 10, Color.parseColor("#ffffff"), Color.parseColor("#FB2D22"), false, 3, BGABadgeViewHelper.BadgeGravity.RightTop, 0, 0);
    }


    /**
     * Refreshes the side menu from user, field by field, skipping null fields. An exception, for
     * example from an unparsable color, ends the rest of the update in the catch.
     */
    @Override
    public void setUser(User user) {
        if (user == null) {
            return;
        }
        try {
            // Each user refresh clears the pending-count choice back to -1.
            resetBoxSelection();
            menuRank.setVisibility(AppUtils.isRankVisible(getcontext())?View.VISIBLE:View.GONE);
            menuTack.setVisibility(AppUtils.isTackVisible(getcontext())?View.VISIBLE:View.GONE);
            scheduleSet.setVisibility(AppUtils.isScheduleVisible(user) ? View.VISIBLE : View.GONE);

            if (user.getNewGrabNotify() != null) {
                crowdButton.setChecked(user.getNewGrabNotify().equals("1"));
                AppUtils.saveNewGrab( user.getNewGrabNotify().equals("1")) ;
            }
            // Status 3 shows the opened state and 4 the down state. Other values leave the
            // previous display unchanged.
            if (user.getStatus() != null) {
                switch (user.getStatus()) {
                    case 3:
                        stateButton.setChecked(true);
                        menuState.setSelected(true);
                        menuState.setText(getString(R.string.activity_main__opened));
                        setUserState(R.string.activity_main__opened, R.drawable.shape_100_0a_06);
                        break;
                    case 4:
                        stateButton.setChecked(false);
                        menuState.setSelected(false);
                        menuState.setText(getString(R.string.activity_main_down));
                        setUserState(R.string.activity_main_down, R.drawable.shape_100_a9acba);
                        break;
                }
            }
            // Positions 1 and 5 use configRanges[1] and positions 2 to 4 use configRanges[0]. The
            // count starts at the range's second element: a range of {1, 5} starts it at 5. The
            // auto-order switch is hidden in both cases.
            if (user.getPosition() != null) {
                switch (user.getPosition()) {
                    case 1:
                    case 5:
                        presenter.pickOrderRange = presenter.configRanges[1];
                        presenter.pickOrderNum = presenter.pickOrderRange[1];
                        pickOrderNum.setText(presenter.pickOrderNum + "");
                        autoOrderButton.setVisibility(View.GONE);
                        // Only positions 1 and 5 sync the auto-order state, and they do it without
                        // firing its listener.
                        OptionalChain.of(user)
                                .map(User::isAutoOrderFlag)
                                .ifPresent(this::setAutoOrderChecked);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        presenter.pickOrderRange = presenter.configRanges[0];
                        presenter.pickOrderNum = presenter.pickOrderRange[1];
                        pickOrderNum.setText(presenter.pickOrderNum + "");
                        autoOrderButton.setVisibility(View.GONE);
                        break;
                }
            }
            if (user.getAvgVal() != null) {
                // The star view gets two decimals, so "4.8" becomes "4.80", while the text view
                // shows the raw value.
                menuStartView.setImageData(String.format("%.2f", Double.valueOf(user.getAvgVal())));
                menuStartTv.setText(user.getAvgVal());
            }
            if (user.getPraiseVal() != null) {
                menuGoodAssess.setText(String.valueOf(user.getPraiseVal()));
            }
            if (user.getAverageVal() != null) {
                menuMiddleAssess.setText(String.valueOf(user.getAverageVal()));
            }
            if (user.getNegativeVal() != null) {
                menuBadAssess.setText(String.valueOf(user.getNegativeVal()));
            }
            if (user.getRealName() != null) {
                menuNameTv.setText(user.getRealName());
            }
            if (user.getJobNumber() != null) {
                menuNumTv.setText(getString(R.string.job_number) + " " + user.getJobNumber());
            }
            if (user.getPhoto() != null) {
                ImageLoader.display(menuHeadImg, user.getPhoto());
            }
            if (user.getAreas() != null) {
                areaAdapter.setData(presenter.user.getAreas());
            }
            if (user.getCheckStatus() != null) {
                // The background color comes from the server's color string. Color.parseColor
                // throws on a malformed value.
                GradientDrawable drawable = DrawableUtils.createRoundedBackground(Color.parseColor(user.getCheckStatusDescBgColor()), getResources().getDimensionPixelOffset(R.dimen.sw_10dp));
                menuStateOldLl.setBackground(drawable);
                menuStateOld.setText(user.getCheckStatusDesc());
            }
            if (user.getClockStatusToday() != null) {
                GradientDrawable drawable = DrawableUtils.createRoundedBackground(Color.parseColor(user.getClockStatusTodayDescBgColor()), getResources().getDimensionPixelOffset(R.dimen.sw_10dp));
                menuStateDayLl.setBackground(drawable);
                menuStateDay.setText(user.getClockStatusTodayDesc());
            }
            // The speed icon is hidden when the icon URL is blank.
            if (AppUtils.isBlank(user.getSpeedLevelIcon())) {
                menuNameIv.setVisibility(View.GONE);
            } else {
                menuNameIv.setVisibility(View.VISIBLE);
                ImageLoader.display(menuNameIv, user.getSpeedLevelIcon());
            }

        } catch (Exception e) {
        }

    }

    /**
     * Takes a string resource and a background drawable resource.
     */
    @Override
    public void setUserState(int workState, int stateColor) {
        mainStates.setText(workState);
        mainStates.setBackgroundResource(stateColor);
    }

    /**
     * A schedule is shown only when isShow is "1" and its title has not been shown yet. The title
     * is recorded before the dialog opens, so the repeated loadWaitConfirm calls from onResume and
     * SCHEDULE_NOTIFY do not reopen it, even if it was dismissed without confirming.
     */
    @Override
    public void setWaitConfirm(SchedulingBean bean) {
        if (bean == null) {
            return;
        }
        try {
            // 确保不重复展示同一班次
            if (bean.getIsShow().equals("1")
                    && !shownSchedules.contains(bean.getTitle())) {
                shownSchedules.add(bean.getTitle());
                ScheduleDialog dialog = new ScheduleDialog(this);
                dialog.setListener(new ScheduleDialog.OnScheduleListener() {
                    @Override
                    public void onConfirm(SchedulingBean data, Dialog dialog) {
                        TimeParams params = new TimeParams();
                        params.setBegDate(data.getBegDate());
                        params.setEndDate(data.getEndDate());

                        // The Gson round trip builds a new TimeParams that carries only the fields
                        // Gson serializes.
                        TimeParams timeParams = new Gson().fromJson(new Gson().toJson(params), TimeParams.class);
                        presenter.updateTimeParams(timeParams,dialog);
                    }
                });
                dialog.showSchedule(bean);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null bean leaves the menu's duty texts as they were.
     */
    @Override
    public void showDuty(DutyBean bean) {
        if (bean != null) {
            onWorkTv.setText(String.format(getString(R.string.on_duty_tip), bean.getShiftDesc(), bean.getWorkStartTime(), bean.getWorkEndTime()));
            menuDayTv.setText(bean.getOnlineTimeValue());
            menuBasicTv.setText(bean.getAvgDistDesc());
            menuAgeingTv.setText(bean.getCurAging());
        }
    }

    /**
     * Starts the animation before changing visibility, so hiding sets GONE immediately after the
     * exit animation begins.
     */
    @Override
    public void showEndWorkDialog(boolean show) {
        if (show) {
            dialogEndWorkLayout.startAnimation(enterAnimation);
            dialogEndWorkLayout.setVisibility(View.VISIBLE);
        } else {
            dialogEndWorkLayout.startAnimation(exitAnimation);
            dialogEndWorkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each opening reloads duty data and the user's areas. Closing returns early when the menu is
     * already gone, so the exit animation does not replay.
     */
    @Override
    public void showMenu(boolean show) {
        if (show) {
            menuLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_menu));
            menuLayout.setVisibility(View.VISIBLE);
            menuBackground.startAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_background));
            menuBackground.setVisibility(View.VISIBLE);
            presenter.loadDuty();
            refreshArea();
        } else {
            if (menuLayout.getVisibility() == View.GONE) {
                return;
            }
            menuLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_menu));
            menuLayout.setVisibility(View.GONE);
            menuBackground.startAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_background));
            menuBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStartWorkDialog(boolean show) {
        if (show) {
            dialogStartWork.startAnimation(enterAnimation);
            dialogStartWork.setVisibility(View.VISIBLE);
        } else {
            dialogStartWork.startAnimation(exitAnimation);
            dialogStartWork.setVisibility(View.GONE);
        }
    }


    /**
     * DownloadListener.onStart dismisses this dialog when the download begins.
     */
    UpdateTipDialog updateTipDialog;
    /**
     * The download target, set in downloadApk.
     */
    File apkFile;

    /**
     * The latest VersionBean is stored even when a dialog is already showing. In that case no
     * second dialog is opened.
     */
    @Override
    public void showUpdateDialog(VersionBean data) {
        versionBean = data;
        if (updateTipDialog != null && updateTipDialog.isShowing()) {
            return;
        }
        updateTipDialog = new UpdateTipDialog(MainPagerActivity.this, data, new UpdateTipDialog.UpdateTipListener() {

            // b is the grant result. The file is named after the version in getFilesPath: version
            // "2.1" gives "2.1.apk", and getName strips any directory part. An old file of that
            // name is deleted before the download.
            private void downloadApk(VersionBean data, List list, boolean b) {
                if (b) {
                    apkFile = new File(getFilesPath(getcontext()), new File(data.getVersion() + ".apk").getName());
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    DownloadManager.getInstance().setCallback(downloadListener).download(data.getAndroidUrl(), apkFile, 2000);
                }
            }

            // The "tikbee" channel downloads the APK inside the app after the permission request.
            // Every other channel opens the Play Store listing. Exceptions are dropped.
            @Override
            public void onUpdateClick() {
                try {
                    if (ChannelUtils.getChannel(getcontext()).equals("tikbee")) {
                        XXPermissions.with(getcontext())
                                .permission(notificationPermissions())
                                .request((list, b) -> downloadApk(data, list, b));
                    } else {
                        gotoGoogleMarket(getcontext(), getPackageName());
                    }
                } catch (Exception e) {
                }

            }

            // Opens the APK URL in a browser for a manual download.
            @Override
            public void onManualClick() {
                gotoBrowser(getcontext(), data.getAndroidUrl());
            }
        });
        updateTipDialog.show();
    }

    /**
     * The same instance is registered in downloadApk and removed in DownloadListener.onFailure.
     */
    DownloadListener downloadListener = new DownloadListener(this);
    /**
     * Attached to the auto-order switch by setSwitchBottom.
     */
    SwitchCheckListener switchListener = new SwitchCheckListener();

    /**
     * Records the intent so that onDestroy stops this service.
     */
    @Override
    public void startLocation() {
        Intent locationIntent = new Intent(this, BaiduLocationService.class);
        locationServiceIntent = locationIntent;
        final int version = Build.VERSION.SDK_INT;
        if (version >= 26) {
            startForegroundService(locationIntent);
        } else {
            startService(locationIntent);
        }
    }


    /**
     * Serves as the polling error consumer. Having one keeps RxJava from raising
     * OnErrorNotImplementedException, and the error itself is dropped.
     */
    private static void logError(Throwable throwable) throws Exception {
    }

    /**
     * Returns this activity as the context for dialogs, toasts and intents.
     */
    @Override
    public FragmentActivity getcontext() {
        return this;
    }


    public void setUnRobCount(String count) {

    }

    /**
     * Fragments and titles are added in the same order, and setupWithViewPager builds the tabs
     * from those titles. The tabs must exist before setRedCount calls getTabAt.
     */
    private void initViewPager() {
        homeFragments = new ArrayList<>(3);
        homeFragments.add(HomeTypeFragment.newInstance(OrderStatus.WAIT));
        homeFragments.add(HomeTypeFragment.newInstance(OrderStatus.GET));
        homeFragments.add(HomeTypeFragment.newInstance(OrderStatus.SELL));
        homeFragments.add(new OrderSucessFragment());
        tabTitles = new ArrayList<>(3);
        tabTitles.add(getString(R.string.main_tab_pending));
        tabTitles.add(getString(R.string.main_tab_takeaway));
        tabTitles.add(getString(R.string.main_tab_delivery));
        tabTitles.add(getString(R.string.delivery_finish));
        pagerAdapter = new TabFragmentAdapter<>(getSupportFragmentManager(), homeFragments, tabTitles);
        mainPager.setAdapter(pagerAdapter);
        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (MainPagerActivity.this.homeFragments != null && MainPagerActivity.this.homeFragments.size() > i) {
                    MainPagerActivity.this.homeFragments.get(i).onPrepare();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mainTabs.setupWithViewPager(mainPager);
        // Alpha 00 makes the tab ripple invisible.
        mainTabs.setTabRippleColor(ColorStateList.valueOf(Color.parseColor("#00ffffff")));
    }

    /**
     * Tries the app notification settings screen, passing the package both as the standard extra
     * and as the extra keys "app_package" and "app_uid". If that throws, it falls back to the app
     * details screen.
     */
    private void openNotificationSettings() {
        final ApplicationInfo applicationInfo = this.getApplicationInfo();
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", applicationInfo.packageName);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, applicationInfo.packageName);
            intent.putExtra("app_uid", applicationInfo.uid);
            startActivity(intent);
        } catch (Throwable e) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", applicationInfo.packageName, null));
            startActivity(intent);
        }
    }

    /**
     * Shared by the sound switch and the auto-order switch, told apart by view id. For auto-order,
     * the presenter reloads the switch state.
     */
    class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            switch (compoundButton.getId()) {
                case R.id.menu_sound_control:
                    AppUtils.saveSoundControl(getcontext(), checked);
                    break;
                case R.id.menu_switch_button:
                    presenter.loadAutoOrderSwitch();
                    break;
            }
        }
    }

    /**
     * 根据用户状态显示上岗/下岗对话框
     * @param role 用户状态
     */
    private void handleStatus(Integer role) {
        // Status 1 or 4 opens the start work overlay and 3 opens the end work overlay. Any other
        // value does nothing.
        switch (role) {
            case 1:
            case 4:
                showStartWorkDialog(true);
                break;
            case 3:
                showEndWorkDialog(true);
                break;
        }
    }

    /**
     * 设置自动接单开关状态，设置时不触发监听
     * @param checked 是否开启自动接单
     */
    private void setAutoOrderChecked(Boolean checked) {
        // The listener is removed so that setChecked does not trigger loadAutoOrderSwitch.
        // setSwitchBottom puts it back and re-enables the switch.
        autoOrderButton.setOnCheckedChangeListener(null);
        autoOrderButton.setChecked(checked);
        setSwitchBottom();
    }

    /**
     * 请求单弹窗的回调
     * @param dialog 触发的对话框
     */
    private void handleRequestOrderDialog(Dialog dialog) {
        // Passes the dialog to presenter.logout.
        presenter.logout(dialog);
    }

    /**
     * 定时轮询检查待处理订单队列，已取消或恢复的任务将显示cancelDialog
     * @param tick 每2s自增，用于RxJava周期计数
     * @throws Exception 订阅中可能的异常
     */
    private void pollCancelQueue(Long tick) throws Exception {
        // Shows at most one entry per tick, and only while resumed with cancelDialog closed. Three
        // entries queued while paused appear one by one, with onCancelClicked bringing up the next
        // as soon as one is dismissed.
        if (!isPaused() && !pendingOrderQueue.isEmpty() && !cancelDialog.isDialogShowing()) {
            String orderStr = pendingOrderQueue.poll();
            String[] fields = orderStr.split(",");
            cancelDialog.showWithOrder(fields[0], fields[1]);
        }
    }

    /**
     * 下载更新包所需的图片和外部存储权限
     * @return 权限字符串数组
     */
    private String[] notificationPermissions() {
        // Requested before the in-app APK download.
        return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * 检查应用是否已忽略电池优化
     * @return true表示已忽略优化，否则false
     */
    private boolean isIgnoringBatteryOptimizations() {
        // A missing PowerManager counts as not ignoring, so onCreate shows the request.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(getPackageName());
    }

    /**
     * 查询当前页面是否已离开前台
     * @return true表示页面已暂停
     */
    private synchronized boolean isPaused() {
        // Synchronized read of the volatile flag written in onPause and onResume.
        return paused;
    }

    /**
     * 重置选中待处理订单数量单选按钮置为未选状态
     */
    private void resetBoxSelection() {
        // clearCheck fires the group listener with -1, which matches no child, so pendingOrderNum
        // stays -1.
        presenter.pendingOrderNum = -1;
        selectBoxRg.clearCheck();
    }

    /**
     * 弹出自动登录提示对话框
     */
    private void showAutoLoginDialog() {
        // Both buttons save the asked flag, so onCreate never shows this again. Confirm also opens
        // the login settings.
        new Confirm4Dialog(getcontext(),
                getString(R.string.activity_login_auto),
                getString(R.string.activity_login_cancel),
                getString(R.string.activity_login_open))
                .setListener(new Confirm4Dialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Object data, Confirm4Dialog dialog) {
                        dialog.dismiss();
                        // 用户选择打开自动登录
                        AppUtils.setAutoLoginAsked(true);
                        Navigator.openLoginSettings(getcontext());
                    }

                    @Override
                    public void onCancel(Object data, Confirm4Dialog dialog) {
                        dialog.dismiss();
                        AppUtils.setAutoLoginAsked(true);
                    }
                })
                .show();
    }

    /**
     * 弹出通知权限引导对话框
     */
    private void showNotifyDialog() {
        // Built once and reused. Confirm sends the user to notification settings and arms the
        // check in onResume. Cancel opens the exact-alarm settings for this package.
        if (notifyDialog == null) {
            notifyDialog = new Confirm4Dialog(getcontext(),
                    getString(R.string.activity_main_notify),
                    getString(R.string.activity_main_clock),
                    getString(R.string.activity_main_notify_set))
                    .setListener(new Confirm4Dialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Object data, Confirm4Dialog dialog) {
                            waitingNotifyPermission = true;
                            openNotificationSettings();
                        }

                        @Override
                        public void onCancel(Object data, Confirm4Dialog dialog) {
                            Uri uri = Uri.parse("package:" + getPackageName());
                            startActivity(new Intent(
                                    android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri));
                        }
                    });
        }
        notifyDialog.show();
    }

    /**
     * 打开请求单弹窗，触发指定操作
     */
    private void showRequestOrderDialog() {
        // Built once, and its listener routes to handleRequestOrderDialog.
        if (requestOrderDialog == null) {
            requestOrderDialog = new RequestOrderDialog(this);
            requestOrderDialog.setListener(dialog -> handleRequestOrderDialog(dialog));
        }
        requestOrderDialog.show();
    }

    /**
     * 初始化通话状态监听器
     */
    private void initActivityHelper() {
        // Created only once per activity.
        if (activityHelper == null) {
            activityHelper = new CallStateListener(this);
        }
    }

    /**
     * 读取声音开关并应用到OrderSoundPlayer
     */
    private void updateNotificationState() {
        // Copies the saved sound setting into OrderSoundPlayer.
        OrderSoundPlayer.setSoundEnabled(AppUtils.isSoundAllowed(this));
    }

    /**
     * 启动轮询
     * 每2s检查一次。
     */
    private void startPolling() {
        // Emits every 2000 ms with the timer on the io scheduler and delivery on the main thread,
        // so pollCancelQueue can touch views and the queue. The first tick comes after 2 seconds.
        if (pollingSubscription == null) {
            pollingSubscription = Observable.interval(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> pollCancelQueue(tick), error -> logError(error));
        }
    }

    /**
     * 停止轮询
     */
    private void stopPolling() {
        // Nulling the field after dispose lets startPolling subscribe again.
        if (pollingSubscription != null) {
            pollingSubscription.dispose();
            pollingSubscription = null;
        }
    }

    /**
     * 退出
     */
    private void exit() {
        // The first press shows a toast and arms a 3-second window. A second press within it sends
        // the task to the background instead of finishing the activity. Any exception also sends
        // the task to the background.
        try {
            if (!exitPressed) {
                exitPressed = true;
                android.widget.Toast.makeText(this, getString(R.string.activity_main_exit), Toast.LENGTH_SHORT).show();
                new java.util.Timer().schedule(new java.util.TimerTask() {
                    @Override
                    public void run() {
                        exitPressed = false;
                    }
                }, 3000);
            } else {
                moveTaskToBack(false);
            }
        } catch (Exception e) {
            moveTaskToBack(false);
        }
    }
}
