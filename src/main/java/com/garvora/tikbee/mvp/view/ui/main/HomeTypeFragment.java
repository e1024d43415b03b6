/*
 * Drives one tab of a rider's order list, selected by the OrderStatus passed to newInstance, and
 * acts as the OrderView that RiderOrderPresenter reports back to. initView wires the RecyclerView,
 * the pull-to-refresh layout and the adapter's action listener, and each row action leads either
 * to a dialog defined here or to a presenter call. The presenter pushes results back through
 * updateOrderList, addOrderList, releaseFreshLayout and the dialog helpers. EventBus events
 * received by onBusCallEvent patch the list in place without a reload. The scan and camera flows
 * return through onActivityResult, and map navigation remembers the rider's chosen app for later
 * taps.
 */
package com.garvora.tikbee.mvp.view.ui.main;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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

import io.openim.android.sdk.models.ConversationInfo;

import java.io.File;
import java.util.List;

import contract.OrderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HomeTypeFragment extends BaseMvpFragment<OrderView, RiderOrderPresenter> implements OrderView {
    /**
     * Read from the "type" argument in initView; WAIT, GET and SELL each switch on tab-specific
     * behaviour below.
     */
    OrderStatus orderType;
    Activity activity;
    OrderListAdapter adapter;
    @BindView(R.id.fragment_recyclerview)
    RecyclerView fragmentRecyclerview;
    @BindView(R.id.activity_assess_hint_view)
    HintView hintView;
    @BindView(R.id.fragment_smartFreshLayout)
    SmartRefreshLayout SmartFreshLayout;
    /**
     * Order picked in onNavigate before scan() starts; onActivityResult compares the scanned code
     * against its order id.
     */
    OrderBean.RiderOrderVOS scanOrder;
    ConfirmDialog confirmDialog;
    CheckDialog checkDialog;
    Animation rotateAnimation;
    User user;
    UploadPhotoDialog_ uploadDialog;
    /**
     * Adapter position of the first visible row once scrolling stops; -1 means no row has been
     * tracked yet. Both unread-count updaters only touch this row.
     */
    int currentPosition = -1;

    @BindView(R.id.bottom_view_refresh)
    ImageView refreshBtn;

    /**
     * True while the list is being dragged or is settling; setNewUnreadCount ignores pushes during
     * that time.
     */
    private boolean isScrolling = false;

    /**
     * Puts the tab's OrderStatus in the arguments bundle under "type", which initView later reads
     * back with getSerializable.
     */
    public static HomeTypeFragment newInstance(OrderStatus type) {
        HomeTypeFragment homeFragment = new HomeTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected RiderOrderPresenter createPresenter() {
        return new RiderOrderPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_type_recycler;
    }

    /**
     * Creates one ConfirmDialog lazily and reuses it, so its listener is installed only once. Each
     * call only replaces the text, the type key and the order through updateContent, and the
     * listener dispatches on that type key.
     */
    public void showConfirmDialog(OrderBean.RiderOrderVOS object, String content, String type) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getcontext());
            confirmDialog.setListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Object object, String type) {
                    // The key decides which presenter call runs. An unknown key does nothing and
                    // leaves the dialog open.
                    switch (type) {
                        case "snatch":
                            if (object instanceof OrderBean.RiderOrderVOS) {
                                presenter.grabOrder((OrderBean.RiderOrderVOS) object);
                                confirmDialog.dismiss();
                            }
                            break;
                        case "get":
                            if (object instanceof OrderBean.RiderOrderVOS) {
                                // The "get" key is only used when the CheckDialog is cancelled, so
                                // checkDialog already exists here and its dialog is handed to the
                                // presenter.
                                presenter.pickUpOrder((OrderBean.RiderOrderVOS) object, checkDialog.getDialog());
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
                                presenter.enqueueReportLocation((OrderBean.RiderOrderVOS) object);
                                confirmDialog.dismiss();
                            }
                            break;
                    }
                }
            });
        }
        // Stores the order as the dialog's payload so that onConfirm receives it back as object.
        confirmDialog.updateContent(content, type, object);
        confirmDialog.show();
    }

    @Override
    public void showUploadPhotoDialog(OrderBean.RiderOrderVOS object, AddressStatusBean data) {
        // Creates the dialog once and attaches uploadCallback once; later calls only refresh its
        // state.
        if (uploadDialog == null) {
            uploadDialog = new UploadPhotoDialog_(getcontext());
            uploadDialog.setListener(uploadCallback);
        }
        uploadDialog.setDialogShown(true);
        uploadDialog.applyAddressStatus(data);
        // The second radio group is shown only for order types "6" and "7", the same types for
        // which submitUploadPhoto sends imageType instead of -1.
        uploadDialog.setRadioGroup2Visible(object.getType().equals("6") || object.getType().equals("7"));
        // The order is stored as the tag so that uploadCallback.onConfirm can cast it back.
        uploadDialog.setTag(object);
    }

    HomeTypeFragment homeFragment;

    /**
     * Runs on the main thread for every instance registered in initView, so each tab sees every
     * event and filters by its own orderType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusCallEvent(BusCallEntity entity) {
        // The filter string has the form "a,b;c;d". For example "1,2;/;x" sets orderType "1",
        // subType "2", mchAreas "" and userAreas "x"; a lone "/" stands for an empty area. The
        // list is then reloaded from the first page.
        if (orderType == OrderStatus.WAIT && entity.getCallType() == RequestType.ORDER_TYPE) {
            String[] meet = entity.getData().split(";");
            String[] msg = meet[0].split(",");
            presenter.orderType = msg[0];
            presenter.subType = msg[1];
            presenter.mchAreas = meet[1].equals("/") ? "" : meet[1];
            presenter.userAreas = meet[2].equals("/") ? "" : meet[2];
            presenter.enqueueGetOrders(true);
        }
        // Events that carry no order can only refresh the cached user, which getUser hands to the
        // presenter.
        if (!(entity.getObject() instanceof OrderBean.RiderOrderVOS)) {
            if (entity.getCallType() == RequestType.REFRESH_USER) {
                user = (User) entity.getObject();
            }
            return;
        }
        OrderBean.RiderOrderVOS object = (OrderBean.RiderOrderVOS) entity.getObject();
        switch (entity.getCallType()) {
            case GRAB:
            case GET:
            case FINISH:
                // Removes the order if it is present, then rebinds every row from that index to
                // the end so positions stay consistent. For example, removing index 1 from five
                // rows leaves four, so the range is (1, 3).
                if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
                    int index = AppUtils.removeOrder(getAdapter().getData(), object);
                    if (index != -1) {
                        getAdapter().notifyItemRemoved(index);
                        getAdapter().notifyItemRangeChanged(index, getAdapter().getData().size() - index);
                    }
                }
                break;
            case ARRIVAL:
                if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
                    int index = AppUtils.findOrderIndex(getAdapter().getData(), object);
                    if (index != -1) {
                        // The order stays in the list and only its status becomes "3", so the row
                        // re-renders with different actions.
                        getAdapter().getData().get(index).setStatus("3");
                        getAdapter().notifyItemChanged(index);
                    }
                }
                break;
            case LOCATION:
                if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
                    int index = AppUtils.findOrderIndex(getAdapter().getData(), object);
                    if (index != -1) {
                        getAdapter().getData().get(index).setStatus("6");
                        getAdapter().notifyItemChanged(index);
                    }
                }
                break;
            case TRANSFER:
                if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
                    int index = AppUtils.removeOrder(getAdapter().getData(), object);
                    if (index != -1) {
                        getAdapter().notifyItemRemoved(index);
                        getAdapter().notifyItemRangeChanged(index, getAdapter().getData().size() - index);
                        // Only a transfer that actually removed a row shows the success dialog;
                        // isFinish is true in that case.
                        showDialogInformation(getcontext().getString(R.string.success_order_transfer), true);
                    }
                }
                break;
        }
    }

    /**
     * With false, both gestures are disabled while a request runs. With true, both spinners are
     * stopped and both gestures are re-enabled.
     */
    @Override
    public void releaseFreshLayout(boolean isPass) {
        if (isPass) {
            SmartFreshLayout.finishRefresh();
            SmartFreshLayout.finishLoadMore();
        }
        SmartFreshLayout.setEnableRefresh(isPass);
        SmartFreshLayout.setEnableLoadMore(isPass);
    }

    @Override
    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public OrderStatus getOrderStatus() {
        return orderType;
    }

    /**
     * Returns the Activity captured in onAttach, so it is null before the fragment is attached.
     */
    @Override
    public Activity getcontext() {
        return activity;
    }

    /**
     * Replaces the whole list with a first page and stamps it with the server time; addOrderList
     * appends instead. The null check covers calls that arrive before initView has built the
     * adapter.
     */
    @Override
    public void updateOrderList(List<OrderBean.RiderOrderVOS> list, LatLng position, String timeNow) {
        if (adapter != null) {
            adapter.updateNearbyData(list, position);
            adapter.setServerTime(timeNow);
        }
    }

    /**
     * Request code 41 links this call to the matching branch in onActivityResult. The call is made
     * on the host activity, so the result reaches this fragment only if that activity passes it
     * on.
     */
    public void scan() {
        Intent intent = new Intent(getcontext(), ScanActivity.class);
        intent.putExtra("ScanCode", true);
        getcontext().startActivityForResult(intent, 41);
    }

    @Override
    public void setNewUnreadCount(List<ConversationInfo> items) {
        // Each conversation's user id is compared with the order at currentPosition, and the first
        // match updates that row's unread count. Any exception, including an out-of-range
        // position, is swallowed.
        try {
            if (isScrolling)
                return;
            for (int i = 0; i < items.size(); i++) {
                OrderBean.RiderOrderVOS order = adapter.getData().get(currentPosition);
                if (order.getUid().equals(items.get(i).getUserID())) {
                    order.setUnreadCount(items.get(i).getUnreadCount());
                    adapter.notifyItemChanged(currentPosition);
                    return;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the CheckDialog lazily with one listener. Confirming picks the order up through the
     * presenter; cancelling asks again through the "get" confirmation.
     */
    public void showCheckDialog(List<OrderDetailBean.OrderItems> items, OrderBean.RiderOrderVOS tag) {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(getcontext());
            checkDialog.setConfirmListener(new CheckDialog.ConfirmListener2() {
                @Override
                public void onConfirm(boolean isConfirm, Object data, Dialog dialog) {
                    if (isConfirm) {
                        presenter.pickUpOrder((OrderBean.RiderOrderVOS) data, dialog);
                    } else {
                        showConfirmDialog((OrderBean.RiderOrderVOS) data, getString(R.string.check_hints), "get");
                    }
                }
            });
        }
        // Each call passes in fresh items and the order, and the order's status colour themes the
        // dialog.
        checkDialog.show(items, tag, tag.getStatusColor());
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
     * Hides the list and shows the hint view in the given style, used for states other than a
     * plain empty list.
     */
    @Override
    public void showHintStatus(String style) {
        fragmentRecyclerview.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        hintView.setStyle(style);
    }

    /**
     * Only the row at currentPosition can change, and only when its uid matches. Exceptions such
     * as a missing adapter are swallowed.
     */
    @Override
    public void updateUnreadCount(String uid, int unreadCount) {
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == currentPosition && TextUtils.equals(uid, adapter.getData().get(i).getUid())) {
                    adapter.getData().get(i).setUnreadCount(unreadCount);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showDialogInformation(String content, boolean isFinish) {
        super.showDialogInformation(content, isFinish);
    }

    /**
     * Toggles between the list and the empty hint based on the adapter's current row count; an
     * empty list shows the hint.
     */
    @Override
    public void showHintView() {
        hintView.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        fragmentRecyclerview.setVisibility(adapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Asks for the image, storage and camera permissions, then continues in
     * handleCameraPermission. A failure to build the request is shown as a toast.
     */
    public void requestCameraPermission() {
        try {
            XXPermissions.with(getcontext())
                    .permission(getCameraPermissions())
                    .request(this::handleCameraPermission);
        } catch (Exception e) {
            ToastUtils.showToast(getContext(), e.getMessage());
        }
    }

    private String[] getCameraPermissions() {
        return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    }

    /**
     * Opens the custom camera only when every permission was granted; if some are refused, a
     * permission toast is shown. The photo comes back under cameraRequestCode.
     */
    private void handleCameraPermission(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            try {
                // With isAndroidQTransform enabled, the result carries a copied path that
                // onActivityResult reads on Android Q and later.
                PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineFactory.create())
                        .isAndroidQTransform(true)
                        .isUseCustomCamera(true)
                        .forResult(cameraRequestCode);
            } catch (Exception e) {
                ToastUtils.showToast(getContext(), e.getMessage());
            }
        } else {
            ToastUtils.showToastById(getContext(), R.string.permission_msg);
        }
    }

    /**
     * Keeps the Activity for getcontext, which the dialogs and the presenter rely on.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void onVisible() {
    }

    /**
     * The rotate animation was loaded in initView, so this must not run before it.
     */
    private void startRefreshAnimation() {
        refreshBtn.setAnimation(rotateAnimation);
        refreshBtn.startAnimation(rotateAnimation);
    }

    /**
     * Ignores taps while a refresh or load-more is running. Otherwise it spins the button, scrolls
     * to the top and starts a refresh after 300 ms, which runs onRefresh below.
     */
    @OnClick({R.id.bottom_view_refresh})
    @Override
    public void onClick(View view) {
        if (SmartFreshLayout.isRefreshing() || SmartFreshLayout.isLoading())
            return;

        startRefreshAnimation();
        fragmentRecyclerview.smoothScrollToPosition(0);
        SmartFreshLayout.autoRefresh(300);
    }

    @Override
    public ImageView getRefreshBtn() {
        return refreshBtn;
    }

    /**
     * Both views are null-checked because this can be called before views are bound. A refresh is
     * started only when neither a refresh nor a load-more is running.
     */
    @Override
    public void onPrepare() {
        if (fragmentRecyclerview != null) {
            fragmentRecyclerview.scrollToPosition(0);
        }
        if (SmartFreshLayout != null && !SmartFreshLayout.isRefreshing() && !SmartFreshLayout.isLoading()) {
            SmartFreshLayout.autoRefresh();
        }
    }

    /**
     * Request codes for the camera and the album; only cameraRequestCode is handled in
     * onActivityResult.
     */
    public final int cameraRequestCode = 121;
    public final int albumRequestCode = 122;

    /**
     * Two flows arrive here. Code 41 is the order scan, which only the GET tab handles.
     * cameraRequestCode is the proof photo, which only the SELL tab handles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 41) {
            if (orderType != OrderStatus.GET)
                return;
            // A missing intent, an empty code or no pending scanOrder does nothing. A code equal
            // to the order id reports arrival; any other code shows the scan error.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("scan_code")) && scanOrder != null) {
                String code = data.getStringExtra("scan_code");
                if (scanOrder.getOrderId().equals(code)) {
                    presenter.enqueueArrival(scanOrder);
                } else {
                    showDialogInformation(getString(R.string.scan_error), false);
                }
            }
        } else if (requestCode == cameraRequestCode) {
            try {
                if (orderType != OrderStatus.SELL)
                    return;
                if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images != null && images.size() > 0) {
                        File file;
                        // On Android Q and later the copied path is used, and on older versions
                        // the original path is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(images.get(0).getAndroidQToPath());
                        } else {
                            file = new File(images.get(0).getPath());
                        }
                        // Luban compresses the first photo. Files not larger than 1024 KB are
                        // passed through without compression, and the result is uploaded through
                        // the presenter together with uploadDialog. The onStart and onError
                        // callbacks turn the dialog's loading state on and off.
                        Luban.with(getActivity())
                                .load(file)
                                .ignoreBy(1024)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onSuccess(int index, File file) {
                                        presenter.uploadFeedbackImage(file, uploadDialog);
                                    }

                                    @Override
                                    public void onError(int index, Throwable e) {
                                        uploadDialog.setLoading(false);
                                        ToastUtils.showToast(getcontext(), e.toString());
                                    }

                                    @Override
                                    public void onStart() {
                                        uploadDialog.setLoading(true);
                                    }
                                }).launch();
                    }
                }
            } catch (Exception e) {
                ToastUtils.showToast(getContext(), e.getMessage());
            }
        }
    }

    /**
     * Unregisters from EventBus to balance the registration in initView, then stops location
     * updates through the presenter.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        presenter.stopLocation();
    }

    /**
     * Listener for the upload dialog. Confirm moves to the arrival confirmation, and adding a
     * photo starts the camera permission flow. The delete, image-click and selection callbacks do
     * nothing.
     */
    UploadPhotoDialog_.ConfirmListener uploadCallback = new UploadPhotoDialog_.ConfirmListener() {
        @Override
        public void onConfirm(List<String> data, String remake, int imageType, int fixType, Object object) {
            // Loading is cleared before the confirmation appears; submitUploadPhoto turns it back
            // on once the rider confirms.
            uploadDialog.setLoading(false);
            showArrivalUpload((OrderBean.RiderOrderVOS) object, data, imageType, fixType, remake, uploadDialog);
        }

        @Override
        public void onAddClicked(CheckPhotoBean object) {
            requestCameraPermission();
        }

        @Override
        public void onPhotoDeleted(CheckPhotoBean object) {
        }

        @Override
        public void onImageClicked(CheckPhotoBean object) {

        }

        @Override
        public void onItemSelected(CheckPhotoBean entity, int position) {
        }
    };

    /**
     * Builds a new ConfirmDialog on every call with a null type key. Its listener always submits,
     * and it keeps the photo list, the types and the remark from the upload dialog in its closure.
     */
    public void showArrivalUpload(OrderBean.RiderOrderVOS object, List<String> data, int imageType, int fixType, String remake, UploadPhotoDialog_ photoDialog) {
        ConfirmDialog finishDialog = new ConfirmDialog(getcontext());
        finishDialog.setListener((object1, type1) -> {
            submitUploadPhoto(photoDialog, object, imageType, data, fixType, remake, finishDialog, object1, type1);
        });
        finishDialog.updateContent(getString(R.string.confirm_hit_arrival), null, object);
        finishDialog.show();
    }

    /**
     * Joins the image list through the presenter. imageType is sent only for order types "6" and
     * "7" and is -1 for all others, and both dialogs are handed over with the request.
     */
    private void submitUploadPhoto(UploadPhotoDialog_ photoDialog, OrderBean.RiderOrderVOS object, int imageType, List<String> images, int fixType, String remake, ConfirmDialog finishDialog, Object tag, String type) {
        photoDialog.setLoading(true);
        presenter.enqueueFinishWithProof(object, presenter.joinImages(images), object.getType().equals("6") || object.getType().equals("7") ? imageType : -1, fixType, remake, photoDialog, finishDialog);
    }

    @Override
    public void showCheckDialogFromPresenter(List<OrderDetailBean.OrderItems> items, OrderBean.RiderOrderVOS tag) {
        showCheckDialog(items, tag);
    }

    /**
     * Appends a further page through addNearbyData; updateOrderList replaces the list.
     */
    @Override
    public void addOrderList(List<OrderBean.RiderOrderVOS> list, LatLng position, String timeNow) {
        if (adapter != null) {
            adapter.addNearbyData(list, position);
            adapter.setServerTime(timeNow);
        }
    }

    /**
     * Order matters here. EventBus is registered first, then the user and animation are loaded,
     * then the tab type is read and the filter is applied. The filter must be set before the
     * autoRefresh below, so the first request already uses it.
     */
    @Override
    public void initView() {
        // 注册EventBus
        EventBus.getDefault().register(this);
        
        user = AppUtils.getCurrentUser(getcontext());
        rotateAnimation = AnimationUtils.loadAnimation(getcontext(), R.anim.rotate_anim);
        orderType = (OrderStatus) getArguments().getSerializable("type");
        if (orderType == OrderStatus.WAIT) {
            // Same "a,b;c;d" format as the ORDER_TYPE event, read from the cached filter. This tab
            // therefore starts from the last saved selection.
            String[] meet = AppUtils.getCachedOrderFilter().split(";");
            String[] msg = meet[0].split(",");
            presenter.orderType = msg[0];
            presenter.subType = msg[1];
            presenter.mchAreas = meet[1].equals("/") ? "" : meet[1];
            presenter.userAreas = meet[2].equals("/") ? "" : meet[2];
        }
        ((SimpleItemAnimator) fragmentRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off just above, so notifyItemChanged rebinds rows in
        // place. The adapter starts with no data and receives the tab flag orderType != WAIT.
        adapter = new OrderListAdapter(null, getcontext(), 1, orderType != OrderStatus.WAIT, false);
        fragmentRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(getcontext()));
        // The first row gets the sw_20dp top gap and every other row sw_10dp. The last row gets
        // the sw_120dp bottom gap and every other row sw_10dp.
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

        // Both gestures first disable themselves through releaseFreshLayout(false). Refresh asks
        // for the first page and load-more asks for the next page.
        SmartFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                presenter.enqueueGetOrders(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                presenter.enqueueGetOrders(false);
            }
        });
        // Loads the first page automatically after 300 ms once the view is set up.
        SmartFreshLayout.autoRefresh(300);

        fragmentRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                try {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Dragging and settling set isScrolling; going idle clears it and may start an
                    // unread-count lookup.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:  //用户正在滚动时
                        case RecyclerView.SCROLL_STATE_SETTLING:  //用户正在滚动时
                            isScrolling = true;
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            isScrolling = false;
                            // The first visible position is used. It is -1 when no rows are laid
                            // out, which equals the initial currentPosition, so no lookup runs.
                            // Exceptions inside are swallowed.
                            int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            // Only tabs other than WAIT track unread chat counts, and only when
                            // the top row has changed.
                            if (lastItem != currentPosition && orderType != OrderStatus.WAIT) {
                                currentPosition = lastItem;
                                presenter.loadUnreadCount(adapter.getData().get(currentPosition).getUid());
                            }
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
        // Maps each row action to a dialog, a presenter call or navigation.
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onDetailClick(Object object, int type, LatLng position) {
                // The final argument is "1" on the WAIT tab and "0" on all others.
                presenter.openOrderDetail((OrderBean.RiderOrderVOS) object, position, orderType == OrderStatus.WAIT ? "1" : "0");
            }

            @Override
            public void onItemSelected(Object object, int position) {
            }

            @Override
            public void onNavigate(OrderBean.RiderOrderVOS object, LatLng position) {
                // The order's status picks the step: "2" scans, "3" picks up or loads details, "4"
                // confirms the arrival point and "6" loads the address status. Any other status
                // does nothing.
                switch (object.getStatus()) {
                    case "2":
                        scanOrder = object;
                        scan();
                        break;
                    case "3":
                        // Type "6" orders are picked up directly with no dialog. Other types first
                        // load details, which can lead to the CheckDialog through
                        // showCheckDialogFromPresenter.
                        if (object.getType().equals("6")) {
                            presenter.pickUpOrder(object, null);
                        } else {
                            presenter.loadOrderDetail(object.getId(), object);
                        }
                        break;
                    case "4":
                        showConfirmDialog(object, getString(R.string.arrival_point) + "?", "arrivalPoint");
                        break;
                    case "6":
                        presenter.loadAddressStatus(object);
                        break;
                }

            }

            @Override
            public void onCallClient(OrderBean.RiderOrderVOS object) {
                // Appends one of two title suffixes chosen by whether getSex() is 1. An empty
                // receiver name passes null, so no name is shown.
                String name = TextUtils.isEmpty(object.getReceiverName()) ? null : object.getReceiverName() + (object.getSex() == 1 ? "(先生)" : "(女士)");
                DialogUtil.showShopCallDialogWithName(getcontext(), object.getReceiverPhone(), "client", name, HomeTypeFragment.this);
            }

            @Override
            public void onCallShop(OrderBean.RiderOrderVOS object) {
                DialogUtil.showShopCallDialog(getcontext(), object.getMerchantPhone(), "shop", HomeTypeFragment.this);
            }

            @Override
            public void onOpenChat(OrderBean.RiderOrderVOS object) {
                // Chat opens only when IM is enabled, passing the titled name and the order's uid.
                // Otherwise an information dialog explains the feature.
                boolean imEnabled = AppUtils.isImEnabled(getcontext());
                if (imEnabled) {
                    String name = TextUtils.isEmpty(object.getReceiverName()) ? "" : object.getReceiverName() + (object.getSex() == 1 ? "(先生)" : "(女士)");
                    Intent chat = new Intent(getContext(), ChatActivity.class).putExtra("name", name);
                    chat.putExtra("uid", object.getUid());
                    startActivity(chat);
                } else {
                    showDialogInformation(getString(R.string.fragment_home_type_im), false);
                }

            }

            @Override
            public void onGrabOrder(OrderBean.RiderOrderVOS object) {
                // Status "1" asks to snatch the order, while "4" and "6" repeat the onNavigate
                // handling. Any other status does nothing.
                switch (object.getStatus()) {
                    case "1":
                        showConfirmDialog(object, getString(R.string.confirm_snatch), "snatch");
                        break;
                    case "4":
                        showConfirmDialog(object, getString(R.string.arrival_point) + "?", "arrivalPoint");
                        break;
                    case "6":
                        presenter.loadAddressStatus(object);
                        break;
                }
            }

            @Override
            public void onAddressClick(OrderBean.RiderOrderVOS object, int type) {
                // Target 0 navigates to the client and 1 to the shop. For order type "5" the
                // mapping is reversed, so tapping address 0 leads to the shop.
                if (type == 0) {
                    navigateToMap(object.getType().equals("5") ? 1 : 0, object);
                } else {
                    navigateToMap(object.getType().equals("5") ? 0 : 1, object);
                }
            }

            @Override
            public void onAddressDetailClick(OrderBean.RiderOrderVOS object, int type) {
                // Shows the order's remark and region image in a new dialog each time.
                new OrderDescDialog(getcontext(), object.getSaasRemake(), object.getUserRegionImage()).show();
            }

            @Override
            public void onReturnConfirm(OrderBean.RiderOrderVOS object, int type) {
                // Completes the order through the presenter with no dialog attached.
                presenter.completeOrder(object, null);
            }
        });
        // Called last, after every listener is in place.
        presenter.release();
    }


    /**
     * Closes the popup; the clicked view is not used.
     */
    private static void dismissPopup(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }


    // 地图选择方法
    private void showMapChooser(int type, OrderBean.RiderOrderVOS object) {
        // The two booleans follow the package order: index 0 for the Baidu package and index 1 for
        // the AutoNavi package, as read by the click handlers.
        boolean[] apps = AppUtils.getInstalledMapApps(getcontext(), "com.baidu.BaiduMap", "com.autonavi.minimap");
        View inflate = LayoutInflater.from(getcontext()).inflate(R.layout.dialog_map, null);
        PopupWindow popupWindow = PopupUtils.createPopupWindow(inflate);
        // The in-app choice is always available. The two external choices check that their app is
        // installed, and tapping the background closes the chooser.
        inflate.findViewById(R.id.dialog_map_inside).setOnClickListener((view) -> {
            onMapInsideClick(type, object, popupWindow, view);
        });
        inflate.findViewById(R.id.dialog_map_baidu).setOnClickListener((view) -> {
            onBaiduMapClick(apps, type, object, popupWindow, view);
        });
        inflate.findViewById(R.id.dialog_map_gaode).setOnClickListener((view) -> {
            onGaodeMapClick(apps, type, object, popupWindow, view);
        });
        inflate.findViewById(R.id.dialog_map_layout).setOnClickListener((view) -> {
            dismissPopup(popupWindow, view);
        });
    }

    /**
     * Mode 0 means no choice has been saved yet, so the chooser is shown. Modes 1, 2 and 3 match
     * the values stored by the chooser handlers, and any other value does nothing.
     */
    private void navigateToMap(int type, OrderBean.RiderOrderVOS object) {
        int mapMode = AppUtils.getMapChoiceMode(getcontext());
        // Once a handler has saved a choice, later taps skip the chooser and go straight to the
        // app chosen before.
        if (mapMode == 0) {
            showMapChooser(type, object);
        } else {
            switch (mapMode) {
                case 1:
                    if (type == 0) {
                        presenter.enqueueNavigateClient(object);
                    } else {
                        presenter.enqueueNavigateShop(object);
                    }
                    break;
                case 2:
                    presenter.openBaiduMap(type, object);
                    break;
                case 3:
                    presenter.openAmap(type, object);
                    break;
            }
        }
    }

    /**
     * Requires the AutoNavi flag at index 1. If it is set, the choice 3 is saved, the app opens
     * and the popup closes; if not, a hint is shown and the popup stays open.
     */
    private void onGaodeMapClick(boolean[] apps, int type, OrderBean.RiderOrderVOS object, PopupWindow popupWindow, View view) {
        if (apps[1]) {
            AppUtils.recordMapChoice(getcontext(), 3);
            presenter.openAmap(type, object);
            popupWindow.dismiss();
        } else {
            showDialogInformation(getString(R.string.map_hints), false);
        }
    }

    /**
     * Requires the Baidu flag at index 0. If it is set, the choice 2 is saved before opening; if
     * not, the chooser stays open behind a hint.
     */
    private void onBaiduMapClick(boolean[] apps, int type, OrderBean.RiderOrderVOS object, PopupWindow popupWindow, View view) {
        if (apps[0]) {
            AppUtils.recordMapChoice(getcontext(), 2);
            presenter.openBaiduMap(type, object);
            popupWindow.dismiss();
        } else {
            showDialogInformation(getString(R.string.map_hints), false);
        }
    }

    /**
     * Saves choice 1, then navigates in-app to the client for target 0 or to the shop for target
     * 1, and closes the popup.
     */
    private void onMapInsideClick(int type, OrderBean.RiderOrderVOS object, PopupWindow popupWindow, View view) {
        AppUtils.recordMapChoice(getcontext(), 1);
        if (type == 0) {
            presenter.enqueueNavigateClient(object);
        } else {
            presenter.enqueueNavigateShop(object);
        }
        popupWindow.dismiss();
    }

}
