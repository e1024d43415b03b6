/*
 * Shows one category of rider orders, chosen by the OrderStatus passed to newInstance, and turns
 * taps on them into RiderOrderPresenter calls. initView builds the adapter and pull-to-refresh,
 * and the presenter sends results back through showOrders, appendOrders, showErrorHint and the
 * dialog methods. Order actions pick a path from the order's status string: a confirm dialog, a QR
 * scan, a pick-up check dialog or a map launcher. EventBus events edit list rows in place. Photo
 * proof goes from a permission request to the camera, then to onActivityResult, then through Luban
 * compression to a presenter upload that feeds the shared upload dialog. onAttach must run before
 * anything that calls getcontext.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.baidu.mapapi.model.LatLng;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.OrderListAdapter;
import com.garvora.tikbee.adapter.manager.WrapContentLinearLayoutManager;
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.dialog.CheckDialog;
import com.garvora.tikbee.dialog.ConfirmDialog;
import com.garvora.tikbee.dialog.OrderDescDialog;
import com.garvora.tikbee.dialog.UploadPhotoDialog_;
import com.garvora.tikbee.mvp.base.BaseMvpFragment;
import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.presenter.main.RiderOrderPresenter;
import com.garvora.tikbee.request.RequestType;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.ImageEngineFactory;
import com.garvora.tikbee.utils.PopupUtils;
import com.garvora.tikbee.utils.ToastUtils;

import java.io.File;
import java.util.List;

import contract.OrderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Deprecated
public class HomeFragment extends BaseMvpFragment<OrderView, RiderOrderPresenter> implements OrderView {
    /**
     * Bound views. They are only usable after the layout from getLayout is bound, which initView
     * and the refresh logic rely on.
     */
    @BindView(R.id.fragment_recyclerview)
    RecyclerView fragmentRecyclerview;
    @BindView(R.id.fragment_smartFreshLayout)
    SmartRefreshLayout SmartFreshLayout;
    @BindView(R.id.activity_assess_hint_view)
    HintView hintView;
    /**
     * Created in initView and null before it, which is why showOrders and appendOrders check it.
     */
    OrderListAdapter adapter;
    HomeFragment self;

    @BindView(R.id.bottom_view_refresh)
    ImageView refreshBtn;

    /**
     * Loaded in initView and replayed on refreshBtn each time the refresh button is clicked.
     */
    Animation rotateAnimation;
    /**
     * Read from the "type" argument in initView. It sets the adapter flag and decides which
     * activity results are handled: scans only for GET, camera photos only for SELL.
     */
    OrderStatus fragmentType;
    /**
     * Set in onAttach and returned by getcontext, so dialogs and intents built through getcontext
     * get null before attach.
     */
    Activity activity;
    /**
     * The order whose navigate action started a scan. onActivityResult compares the scanned code
     * against its order id.
     */
    OrderBean.RiderOrderVOS selectedOrder;
    /**
     * Loaded in initView, then replaced whenever a REFRESH_USER bus event carries a new User.
     */
    User user;

    /**
     * Created lazily by showUploadPhotoDialog. The camera-result path calls setLoading on it, so
     * it has to exist before a photo is taken.
     */
    UploadPhotoDialog_ uploadPhotoDialog;

    /**
     * The type is stored under "type" because initView reads it back from the arguments by that
     * key. A fragment created without this factory has no arguments for initView to read.
     */
    public static HomeFragment newInstance(OrderStatus fragmentType) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", fragmentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passed to forResult when opening the camera and matched as the literal 121 in
     * onActivityResult.
     */
    public final int CAMERA_REQUEST_CODE = 121;
    public final int ALBUM_REQUEST_CODE = 122;

    /**
     * These three permissions are requested in one XXPermissions call, and its callback receives a
     * single allGranted flag for the whole set.
     */
    private String[] requiredPermissions() {
        return new String[]{
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        };
    }

    /**
     * Opens the camera only when every requested permission was granted and otherwise does
     * nothing. The captured image comes back through onActivityResult with request code 121, and
     * any exception from the selector is shown as a toast.
     */
    private void openCameraIfGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            try {
                PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineFactory.getEngine())
                        .isAndroidQTransform(true)
                        .isUseCustomCamera(true)
                        .forResult(CAMERA_REQUEST_CODE);
            } catch (Exception e) {
                ToastUtils.showToast(getContext(), e.getMessage());
            }
        }
    }

    /**
     * Both dialogs are built once and reused. Their listeners are installed only on first
     * creation, so later calls change only the content shown.
     */
    CheckDialog checkDialog;
    ConfirmDialog confirmDialog;

    @Override
    protected RiderOrderPresenter createPresenter() {
        return new RiderOrderPresenter();
    }

    /**
     * Replaces the list with the new orders plus the rider location used for distances, and
     * updates the server time the adapter keeps. The call is ignored if the adapter does not exist
     * yet.
     */
    @Override
    public void showOrders(List<OrderBean.RiderOrderVOS> data, LatLng latLng, String serverTime) {
        if (adapter != null) {
            adapter.updateNearbyData(data, latLng);
            adapter.setServerTime(serverTime);
        }
    }

    /**
     * Adds a page to the existing rows. Without an adapter it calls showHintView, which finds no
     * data and shows the hint.
     */
    @Override
    public void appendOrders(List<OrderBean.RiderOrderVOS> data, LatLng latLng, String serverTime) {
        if (adapter != null) {
            adapter.addNearbyData(data, latLng);
            adapter.setServerTime(serverTime);
        } else {
            showHintView();
        }
    }

    /**
     * Hides the list entirely so the hint view with the message takes its place.
     */
    @Override
    public void showErrorHint(String message) {
        fragmentRecyclerview.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        hintView.setStyle(message);
    }

    /**
     * Shared by the one upload dialog. onConfirm casts object back to the order that
     * showUploadPhotoDialog stored as the dialog tag and clears the loading state before asking
     * for confirmation. Only the add-photo slot does anything further, by starting the camera
     * permission flow.
     */
    UploadPhotoDialog_.ConfirmListener uploadPhotoListener = new UploadPhotoDialog_.ConfirmListener() {
        @Override
        public void onConfirm(List<String> images, String remark, int status, int position, Object object) {
            uploadPhotoDialog.setLoading(false);
            showArrivalPhotoDialog((OrderBean.RiderOrderVOS) object, images, status, position, remark, uploadPhotoDialog);
        }

        @Override
        public void onItemSelected(CheckPhotoBean checkPhotoBean, int type) {

        }

        @Override
        public void onPhotoDeleted(CheckPhotoBean checkPhotoBean) {

        }

        @Override
        public void onAddClicked(CheckPhotoBean checkPhotoBean) {
            requestCameraPermission();
        }

        @Override
        public void onImageClicked(CheckPhotoBean checkPhotoBean) {

        }
    };

    /**
     * The dialog is created once and gets the listener only then. The radio group is shown only
     * when the user's position is 3 and the order type is "1", the same test confirmArrivalPhoto
     * uses to decide whether the chosen status is sent. The order is stored as the tag so
     * onConfirm can get it back.
     */
    @Override
    public void showUploadPhotoDialog(OrderBean.RiderOrderVOS data, AddressStatusBean addressStatusBean) {
        if (uploadPhotoDialog == null) {
            uploadPhotoDialog = new UploadPhotoDialog_(getcontext());
            uploadPhotoDialog.setListener(uploadPhotoListener);
        }
        uploadPhotoDialog.setDialogShown(true);
        uploadPhotoDialog.setRadioGroupVisible(AppUtils.getUser(getcontext()).getPosition() == 3 && data.getType().equals("1"));
        uploadPhotoDialog.setTag(data);
    }

    @Override
    public void showOrderItems(List<OrderDetailBean.OrderItems> orderItems, OrderBean.RiderOrderVOS data) {
        showCheckDialog(orderItems, data);
    }

    /**
     * The adapter gets no initial data, mode 1, and a flag that is true for every type except
     * WAIT.
     */
    @Override
    public void initView() {
        user = AppUtils.getUser(getcontext());
        rotateAnimation = AnimationUtils.loadAnimation(getcontext(), R.anim.rotate_anim);
        fragmentType = (OrderStatus) getArguments().getSerializable("type");
        adapter = new OrderListAdapter(null, getcontext(), 1, fragmentType != OrderStatus.WAIT, false);
        fragmentRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(getcontext()));
        // Spacing rule: the first item gets 20dp above it and others 10dp, and the last item gets
        // 120dp below it and others 10dp. With three rows, row 0 gets 20dp top and 10dp bottom,
        // and row 2 gets 10dp top and 120dp bottom.
        fragmentRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.sw_20dp);
                } else {
                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
                }
                if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.sw_120dp);
                } else {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
                }
            }
        });
        fragmentRecyclerview.setAdapter(adapter);
        // Refresh asks the presenter for a fresh first page with true, and load-more asks for the
        // next page with false.
        SmartFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Disables both gestures while the request runs. Only a later call to
                // releaseFreshLayout(true) ends the indicators and turns the gestures back on.
                releaseFreshLayout(false);
                presenter.enqueueGetOrders(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                presenter.enqueueGetOrders(false);
            }
        });
        // Starts the first load after a 300 ms delay by triggering onRefresh, just as a user pull
        // would.
        SmartFreshLayout.autoRefresh(300);

        // Navigate action by status. "2" records the order and opens the scanner. "3" picks up
        // type "6" orders directly and loads the detail for every other type. "4" asks to confirm
        // arrival. "6" loads the address status. Any other status does nothing.
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onNavigate(OrderBean.RiderOrderVOS data, LatLng currentLatLng) {
                switch (data.getStatus()) {
                    case "2":
                        selectedOrder = data;
                        scan();
                        break;
                    case "3":
                        if (data.getType().equals("6")) {
                            presenter.pickUpOrder(data, null);
                        } else {
                            presenter.loadOrderDetail(data.getId(), data);
                        }
                        break;
                    case "4":
                        showConfirmDialog(data, getString(R.string.arrival_point) + "?", "arrivalPoint");
                        break;
                    case "6":
                        presenter.loadAddressStatus(data);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDetailClick(Object data, int type, LatLng currentLatLng) {
                // The last argument is "1" for the WAIT list and "0" for all others.
                presenter.openOrderDetail(((OrderBean.RiderOrderVOS) data), currentLatLng, fragmentType == OrderStatus.WAIT ? "1" : "0");
            }

            @Override
            public void onOpenChat(OrderBean.RiderOrderVOS data) {

            }

            @Override
            public void onCallClient(OrderBean.RiderOrderVOS data) {
                // name stays null when there is no receiver name. Otherwise a suffix chosen by
                // getSex() == 1 is appended before it is passed to the call dialog.
                String name = null;
                if (!TextUtils.isEmpty(data.getReceiverName())) {
                    name = data.getReceiverName() + (data.getSex() == 1 ? "(先生)" : "(女士)");
                }
                DialogUtil.showCallDialog(getcontext(), data.getReceiverPhone(), "client", name, HomeFragment.this);
            }

            @Override
            public void onCallShop(OrderBean.RiderOrderVOS data) {
                DialogUtil.showShopCallDialog(getcontext(), data.getMerchantPhone(), "shop", HomeFragment.this);
            }

            // Status "1" asks to confirm a snatch with action "snatch". Statuses "4" and "6"
            // follow the same paths as onNavigate, and every other status is ignored.
            @Override
            public void onGrabOrder(OrderBean.RiderOrderVOS data) {
                switch (data.getStatus()) {
                    case "1":
                        showConfirmDialog(data, getString(R.string.confirm_snatch), "snatch");
                        break;
                    case "4":
                        showConfirmDialog(data, getString(R.string.arrival_point) + "?", "arrivalPoint");
                        break;
                    case "6":
                        presenter.loadAddressStatus(data);
                        break;
                }
            }

            // Position 0 maps to target 0 and any other position to 1, with the mapping swapped
            // for type "5". For example, type "5" at position 0 gives target 1, which in built-in
            // mode calls enqueueNavigateShop.
            @Override
            public void onAddressClick(OrderBean.RiderOrderVOS data, int position) {
                if (position == 0) {
                    navigateByMapSetting(data.getType().equals("5") ? 1 : 0, data);
                } else {
                    navigateByMapSetting(data.getType().equals("5") ? 0 : 1, data);
                }
            }

            @Override
            public void onReturnConfirm(OrderBean.RiderOrderVOS data, int position) {
                presenter.completeOrder(data, null);
            }

            @Override
            public void onAddressDetailClick(OrderBean.RiderOrderVOS data, int position) {
                new OrderDescDialog(getcontext(), data.getSaasRemake(), data.getUserRegionImage()).show();
            }

            @Override
            public void onItemSelected(Object data, int type) {

            }

            @Override
            public void onRefresh() {

            }
        });

        // Registered here and unregistered in onDestroy. greenrobot EventBus throws if the same
        // subscriber registers twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);

        presenter.release();
    }

    /**
     * Always scrolls back to the top. It starts an automatic refresh only when the refresh layout
     * is bound and neither refreshing nor loading, so repeated calls do not stack requests.
     */
    @Override
    public void onPrepare() {
        if (fragmentRecyclerview != null) {
            fragmentRecyclerview.scrollToPosition(0);
        }
        if (SmartFreshLayout == null) {
            return;
        }
        if (SmartFreshLayout.isRefreshing()) {
            return;
        }
        if (SmartFreshLayout.isLoading()) {
            return;
        }
        SmartFreshLayout.autoRefresh();
    }

    @Override
    public void onVisible() {

    }

    /**
     * Runs on the main thread because it changes adapter rows. GRAB, GET, FINISH and TRANSFER
     * remove the matching order. ARRIVAL sets it to status "3" and LOCATION to "6". Events without
     * an order object matter only for REFRESH_USER.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusCallEntity entity) {
        if (entity.getObject() instanceof OrderBean.RiderOrderVOS) {
            OrderBean.RiderOrderVOS rider = (OrderBean.RiderOrderVOS) entity.getObject();
            switch (entity.getCallType()) {
                case GRAB:
                case GET:
                case FINISH:
                    //移除当前的订单
                    if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
                        // After removal, rows from index to the end are rebound so position-based
                        // bindings stay right. For example, removing index 2 from 5 rows leaves 4,
                        // and positions 2 to 3 are refreshed.
                        int index = AppUtils.removeOrder(getAdapter().getData(), rider);
                        if (index != -1) {
                            getAdapter().notifyItemRemoved(index);
                            getAdapter().notifyItemRangeChanged(index, getAdapter().getData().size() - index);
                        }
                    }
                    break;
                case ARRIVAL:
                    if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
                        int index = AppUtils.indexOfOrder(getAdapter().getData(), rider);
                        if (index != -1) {
                            ((OrderBean.RiderOrderVOS) getAdapter().getData().get(index)).setStatus("3");
                            getAdapter().notifyItemChanged(index);
                        }
                    }
                    break;
                case LOCATION:
                    if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
                        int index = AppUtils.indexOfOrder(getAdapter().getData(), rider);
                        if (index != -1) {
                            ((OrderBean.RiderOrderVOS) getAdapter().getData().get(index)).setStatus("6");
                            getAdapter().notifyItemChanged(index);
                        }
                    }
                    break;
                case TRANSFER:
                    if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
                        int index = AppUtils.removeOrder(getAdapter().getData(), rider);
                        if (index != -1) {
                            getAdapter().notifyItemRemoved(index);
                            getAdapter().notifyItemRangeChanged(index, getAdapter().getData().size() - index);
                            // The success dialog appears only when the order was actually found
                            // and removed.
                            showDialogInformation(getcontext().getString(R.string.success_order_transfer), true);
                        }
                    }
                    break;
            }
        } else {
            if (entity.getCallType() == RequestType.REFRESH_USER) {
                // Later reads through getUser return the refreshed user.
                user = (User) entity.getObject();
            }
        }
    }

    /**
     * Ignored while a refresh or load is running. Otherwise it spins the icon, scrolls to the top
     * and triggers onRefresh after 300 ms.
     */
    @OnClick(R.id.bottom_view_refresh)
    @Override
    public void onClick(View v) {
        if (SmartFreshLayout.isRefreshing()) {
            return;
        }
        if (SmartFreshLayout.isLoading()) {
            return;
        }
        startRefreshAnimation();
        fragmentRecyclerview.smoothScrollToPosition(0);
        SmartFreshLayout.autoRefresh(300);
    }

    private void startRefreshAnimation() {
        refreshBtn.setAnimation(rotateAnimation);
        refreshBtn.startAnimation(rotateAnimation);
    }

    @Override
    public void showDialogInformation(String message, boolean isSuccess) {
        super.showDialogInformation(message, isSuccess);
    }

    /**
     * Returns the Activity saved in onAttach, not the framework getContext.
     */
    @Override
    public Activity getcontext() {
        return activity;
    }

    /**
     * Code 41 is a scan result. It is handled only for the GET list with a non-empty "scan_code"
     * and a selected order, and a match on the order id reports arrival. Code 121 is a camera
     * capture, handled only for the SELL list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 41:
                if (fragmentType != OrderStatus.GET) {
                    return;
                }
                if (data == null) {
                    return;
                }
                if (TextUtils.isEmpty(data.getStringExtra("scan_code"))) {
                    return;
                }
                if (selectedOrder == null) {
                    return;
                }
                String scanCode = data.getStringExtra("scan_code");
                // For example, if the selected order id is "A1", a scan of "A1" enqueues arrival
                // and any other code shows the scan error.
                if (selectedOrder.getOrderId().equals(scanCode)) {
                    presenter.enqueueArrival(selectedOrder);
                } else {
                    showDialogInformation(getString(R.string.scan_error), false);
                }
                break;
            case 121:
                try {
                    if (fragmentType != OrderStatus.SELL) {
                        return;
                    }
                    if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                        if (localMediaList != null && localMediaList.size() > 0) {
                            File file;
                            // From Q on, the copied path made by isAndroidQTransform(true) is
                            // used, because the raw path may not be a readable file path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                file = new File(localMediaList.get(0).getAndroidQToPath());
                            } else {
                                file = new File(localMediaList.get(0).getPath());
                            }
                            // Luban skips compression for files under 1024 KB. Its callbacks drive
                            // the upload dialog's loading state, and the compressed file is handed
                            // to the presenter to upload into that dialog.
                            Luban.with(getActivity())
                                    .load(file)
                                    .ignoreBy(1024)
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                            uploadPhotoDialog.setLoading(true);
                                        }

                                        @Override
                                        public void onSuccess(int index, File file) {
                                            presenter.uploadFeedbackImage(file, uploadPhotoDialog);
                                        }

                                        @Override
                                        public void onError(int index, Throwable e) {
                                            uploadPhotoDialog.setLoading(false);
                                            ToastUtils.showToast(getcontext(), e.toString());
                                        }
                                    }).launch();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the result or starting compression ends as a
                    // toast, not a crash.
                    ToastUtils.showToast(getContext(), "错误：" + e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the super call so no bus event reaches a fragment that is being
        // destroyed, then stops the presenter's location updates.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        presenter.stopLocation();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public ImageView getRefreshButton() {
        return refreshBtn;
    }

    /**
     * true ends both indicators and re-enables both gestures. false disables both gestures and
     * leaves the indicators running.
     */
    @Override
    public void releaseFreshLayout(boolean isLoadMore) {
        if (isLoadMore) {
            SmartFreshLayout.finishRefresh();
            SmartFreshLayout.finishLoadMore();
        }
        SmartFreshLayout.setEnableRefresh(isLoadMore);
        SmartFreshLayout.setEnableLoadMore(isLoadMore);
    }

    @Override
    public void showHintView() {
        // Shows the hint instead of the list when there is no adapter or its data is empty.
        boolean hasData = adapter != null && adapter.getData().size() > 0;
        hintView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        fragmentRecyclerview.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    @Override
    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    public OrderStatus getFragmentType() {
        return fragmentType;
    }

    @Override
    public OrderListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public User getUser() {
        return user;
    }

    /**
     * A new ConfirmDialog is built on each call instead of the shared field, so the lambda can
     * capture this submission's images, status, position and remark and pass them to
     * confirmArrivalPhoto.
     */
    public void showArrivalPhotoDialog(OrderBean.RiderOrderVOS data, List<String> images, int status, int position, String remark, UploadPhotoDialog_ loadingDialog) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getcontext());
        confirmDialog.setListener((object, action) -> confirmArrivalPhoto(loadingDialog, data, status, images, position, remark, confirmDialog, object, action));
        confirmDialog.updateContent(getString(R.string.confirm_hit_arrival), null, data);
        confirmDialog.show();
    }

    /**
     * The host activity, not the fragment, starts the scanner with request code 41, and the
     * "ScanCode" extra is set to true.
     */
    public void scan() {
        Intent intent = new Intent(getcontext(), ScanActivity.class);
        intent.putExtra("ScanCode", true);
        getcontext().startActivityForResult(intent, 41);
    }

    /**
     * availability follows the package argument order: index 0 for the first package and index 1
     * for the second. Tapping the outer layout only closes the popup.
     */
    private void showMapChooser(int type, OrderBean.RiderOrderVOS data) {
        boolean[] availability = AppUtils.checkAppsInstalled(getcontext(), "com.baidu.BaiduMap", "com.autonavi.minimap");
        View mapView = LayoutInflater.from(getcontext()).inflate(R.layout.dialog_map, null);
        PopupWindow popupWindow = PopupUtils.showPopup(mapView);
        mapView.findViewById(R.id.dialog_map_inside).setOnClickListener(inside -> navigateInside(type, data, popupWindow, inside));
        mapView.findViewById(R.id.dialog_map_baidu).setOnClickListener(baidu -> navigateBaidu(availability, type, data, popupWindow, baidu));
        mapView.findViewById(R.id.dialog_map_gaode).setOnClickListener(gaode -> navigateGaode(availability, type, data, popupWindow, gaode));
        mapView.findViewById(R.id.dialog_map_layout).setOnClickListener(v -> dismissWindow(popupWindow, v));
    }

    // Saved map setting: 0 asks each time, 1 built-in map, 2 Baidu, 3 Amap
    private void navigateByMapSetting(int type, OrderBean.RiderOrderVOS data) {
        // type 0 means the client address and 1 the shop address. A map setting outside 0 to 3
        // does nothing.
        int mapType = AppUtils.getMapType(getcontext());
        switch (mapType) {
            case 0:
                showMapChooser(type, data);
                break;
            case 1:
                if (type == 0) {
                    presenter.enqueueNavigateClient(data);
                } else {
                    presenter.enqueueNavigateShop(data);
                }
                break;
            case 2:
                presenter.openBaiduMap(type, data);
                break;
            case 3:
                presenter.openAmap(type, data);
                break;
        }
    }

    /**
     * Errors thrown while building the request are shown as a toast.
     */
    @SuppressLint("CheckResult")
    public void requestCameraPermission() {
        try {
            XXPermissions.with(getcontext())
                    .permission(requiredPermissions())
                    .request((permissions, allGranted) -> openCameraIfGranted(permissions, allGranted));
        } catch (Exception e) {
            ToastUtils.showToast(getContext(), e.getMessage());
        }
    }

    /**
     * The check dialog's listener is set once. On cancel it picks up the order right away with the
     * check dialog. Otherwise it asks for confirmation with action "get", and that confirmation
     * later picks up using checkDialog.getDialog().
     */
    public void showCheckDialog(List<OrderDetailBean.OrderItems> list, OrderBean.RiderOrderVOS data) {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(getcontext());
            checkDialog.setConfirmListener(new CheckDialog.ConfirmListener2() {
                @Override
                public void onConfirm(boolean isCancel, Object data, Dialog dialog) {
                    if (isCancel) {
                        presenter.pickUpOrder(((OrderBean.RiderOrderVOS) data), dialog);
                    } else {
                        showConfirmDialog(((OrderBean.RiderOrderVOS) data), getString(R.string.check_hints), "get");
                    }
                }
            });
        }
        checkDialog.show(list, data, data.getStatusColor());
    }

    /**
     * Each call replaces the body, action and order on the shared dialog. The listener then
     * switches on the action passed back and dismisses only when the object is an order.
     */
    public void showConfirmDialog(OrderBean.RiderOrderVOS data, String body, String action) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getcontext());
            confirmDialog.setListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Object object, String action) {
                    switch (action) {
                        case "snatch":
                            if (object instanceof OrderBean.RiderOrderVOS) {
                                presenter.grabOrder((OrderBean.RiderOrderVOS) object);
                                confirmDialog.dismiss();
                            }
                            break;
                        case "finish":
                            if (object instanceof OrderBean.RiderOrderVOS) {
                                presenter.enqueueFinishOrder((OrderBean.RiderOrderVOS) object);
                                confirmDialog.dismiss();
                            }
                            break;
                        case "arrivalPoint":
                            if (object instanceof OrderBean.RiderOrderVOS) {
                                presenter.enqueueReportLocation(((OrderBean.RiderOrderVOS) object));
                                confirmDialog.dismiss();
                            }
                            break;
                        case "get":
                            if (object instanceof OrderBean.RiderOrderVOS) {
                                presenter.pickUpOrder(((OrderBean.RiderOrderVOS) object), checkDialog.getDialog());
                                confirmDialog.dismiss();
                            }
                            break;
                    }
                }
            });
        }
        confirmDialog.updateContent(body, action, data);
        confirmDialog.show();
    }

    /**
     * Saving 1 makes later address taps go straight to built-in navigation without the chooser.
     */
    private void navigateInside(int type, OrderBean.RiderOrderVOS data, PopupWindow popupWindow, View v) {
        // 内置地图
        AppUtils.saveMapType(getcontext(), 1);
        if (type == 0) {
            presenter.enqueueNavigateClient(data);
        } else {
            presenter.enqueueNavigateShop(data);
        }
        popupWindow.dismiss();
    }

    /**
     * The setting is saved and the popup closed only when the package at index 0 is installed.
     * Otherwise a hint is shown and the popup stays open.
     */
    private void navigateBaidu(boolean[] availability, int type, OrderBean.RiderOrderVOS data, PopupWindow popupWindow, View v) {
        if (availability[0]) {
            AppUtils.saveMapType(getcontext(), 2);
            presenter.openBaiduMap(type, data);
            popupWindow.dismiss();
        } else {
            showDialogInformation(getString(R.string.map_hints), false);
        }
    }

    /**
     * Same as navigateBaidu but for the package at index 1, saving setting 3.
     */
    private void navigateGaode(boolean[] availability, int type, OrderBean.RiderOrderVOS data, PopupWindow popupWindow, View v) {
        if (availability[1]) {
            AppUtils.saveMapType(getcontext(), 3);
            presenter.openAmap(type, data);
            popupWindow.dismiss();
        } else {
            showDialogInformation(getString(R.string.map_hints), false);
        }
    }

    /**
     * The loading state stays on while the presenter finishes the order with proof. The chosen
     * status is sent only for position-3 users on type "1" orders, and -1 otherwise. For example,
     * status 2 on such an order is sent as 2, and any other order sends -1.
     */
    private void confirmArrivalPhoto(UploadPhotoDialog_ photoDialog, OrderBean.RiderOrderVOS data, int status, List<String> images, int position, String remark, ConfirmDialog confirmDialog, Object orderObject, String action) {
        photoDialog.setLoading(true);
        int orderStatus = -1;
        if (AppUtils.getUser(getcontext()).getPosition() == 3 && data.getType().equals("1")) {
            orderStatus = status;
        }
        presenter.enqueueFinishWithProof(data, presenter.joinImages(images), orderStatus, position, remark, photoDialog, confirmDialog);
    }

    private static void dismissWindow(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }
}
