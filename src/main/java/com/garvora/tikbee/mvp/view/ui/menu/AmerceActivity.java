/*
 * Lists AmerceBean entries for one chosen month, shows that month's score in a header, and lets
 * the user appeal an entry with a description and a photo. The presenter loads data and answers
 * through the AmerceView callbacks here, which fill the adapter and update the refresh layout,
 * empty hint and score text. selectedCalendar is the shared month state: the month picker, the
 * refresh and load-more gestures, and the score header all read it, and requests send it as
 * seconds. Adding a photo goes through a permission request, then the gallery, then compression,
 * and the compressed file goes to the presenter together with the upload dialog.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.AmerceAdapter;
import com.garvora.tikbee.adapter.ItemDecoration.FirstItemSpacingDecoration;
import com.garvora.tikbee.adapter.manager.WrapContentLinearLayoutManager;
import com.garvora.tikbee.bean.AmerceBean;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.dialog.UploadRepresentDialog;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.menu.AppealPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageEngineFactory;
import com.garvora.tikbee.utils.ToastUtils;

import app.view.AmerceView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AmerceActivity extends BaseMvpFragmentActivity<AmerceView, AppealPresenter>
        implements AmerceView {

    @BindView(R.id.activity_order_history_back)
    ImageView back;
    @BindView(R.id.activity_order_history_title)
    TextView title;
    @BindView(R.id.activity_order_history_other_title)
    TextView other;
    @BindView(R.id.activity_order_history_time_layout)
    View timeLayout;
    @BindView(R.id.activity_history_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_history_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_history_hint_view)
    HintView hintView;
    @BindView(R.id.activity_order_history_time_tv)
    TextView timeTv;
    @BindView(R.id.activity_order_history_total)
    TextView scoreTv;
    /**
     * Created empty in initView; onRefreshData replaces its rows and onLoadData appends to them.
     */
    AmerceAdapter adapter;
    /**
     * Built on the first showTimePicker call and reused after that.
     */
    TimePickerView timePicker;

    /**
     * Created lazily by showUploadDialog. The compression callbacks in onActivityResult use it,
     * and they are reached through the dialog's add button, so it exists by then.
     */
    UploadRepresentDialog uploadDialog;
    /**
     * Passed to PictureSelector and checked in onActivityResult, so results from other requests
     * are ignored.
     */
    private int requestCode = 1220;

    /**
     * Starts at the current instant and keeps a full timestamp rather than the start of a month,
     * so the first requests send the current time in seconds.
     */
    Calendar selectedCalendar = Calendar.getInstance();
    Calendar endCalendar;//结束时间
    Calendar startCalendar;//开始时间
    String dateFormat = "yyyy年MM月";


    @SuppressLint("CheckResult")
    public void choicePics() {
        // Asks for all three permissions together; the gallery opens only from
        // onPicturePermissionResult, and only when they are granted.
        XXPermissions.with(getcontext())
                .permission(getStoragePermissions())
                .request(this::onPicturePermissionResult);
    }

    /**
     * The gallery is limited to one image, which is why onActivityResult reads only the first
     * entry; a denial only shows a toast.
     */
    private void onPicturePermissionResult(List list, boolean granted) {
        if (granted) {
            PictureSelector.create(getcontext())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageEngine(ImageEngineFactory.createEngine())
                    .forResult(requestCode);
        } else {
            ToastUtils.showToastById(getcontext(), R.string.permission_msg);
        }
    }

    private void onTimeSelected(Date date, View v) {
        // Writing into selectedCalendar makes later refresh and load-more requests use the new
        // month; the request passes true, the same flag onRefresh uses.
        selectedCalendar.setTime(date);
        timeTv.setText(AppUtils.formatTime(selectedCalendar.getTimeInMillis(), dateFormat));
        // Integer division drops the milliseconds: 1,700,000,123,456 ms becomes 1,700,000,123 s.
        Long monthTime=selectedCalendar.getTimeInMillis()/1000;
        presenter.loadAmerceList(monthTime,true);
    }

    /**
     * Of the five callbacks, only onAddClicked and onConfirm act; the other three have empty
     * bodies.
     */
    UploadRepresentDialog.OnRepresentConfirmListener uploadDialogListener =
            new UploadRepresentDialog.OnRepresentConfirmListener() {

                @Override
                public void onItemSelected(CheckPhotoBean photoBean, int pos) {
                }

                @Override
                public void onImageClicked(CheckPhotoBean photoBean) {
                }

                @Override
                public void onPhotoDeleted(CheckPhotoBean photoBean) {
                }

                @Override
                public void onAddClicked(CheckPhotoBean photoBean) {
                    choicePics();
                }

                @Override
                public void onConfirm(String des, String photoStr, Object o) {
                    // The third argument is cast to AmerceBean, so any other payload type would
                    // throw ClassCastException here.
                    presenter.submitAppeal(des, uploadDialog, photoStr
                            , (AmerceBean) o);
                }
            };

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected AppealPresenter createPresenter() {
        return new AppealPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled gallery or another request's result does nothing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            List<LocalMedia> obtainSelectorList = PictureSelector.obtainMultipleResult(data);
            // A null or empty selection is skipped; otherwise only the first item is used.
            if (obtainSelectorList != null && obtainSelectorList.size() > 0) {
                File file;
                // API Q and above use getRealPath and older versions use getPath to build the File
                // handed to Luban.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(obtainSelectorList.get(0).getRealPath());
                } else {
                    file = new File(obtainSelectorList.get(0).getPath());
                }
                // On error, loading is switched off here and the exception text is toasted. On
                // success, loading is left on, and uploadAppealImage receives the dialog along
                // with the file.
                Luban.with(getcontext())
                        .load(file)
                        .ignoreBy(1024)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                //压缩开始前调用，可以在方法内启动 loading UI
                                uploadDialog.setLoading(true);
                            }

                            @Override
                            public void onSuccess(int index, File file) {
                                presenter.uploadAppealImage(file, uploadDialog);
                            }

                            @Override
                            public void onError(int index, Throwable e) {
                                uploadDialog.setLoading(false);
                                ToastUtils.showToast(getcontext(), e.toString());
                            }
                        })
                        .launch();
            }
        }
    }

    /**
     * XXPermissions requests these together and reports a single granted flag to the callback.
     */
    private String[] getStoragePermissions() {
        return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"};
    }

    private void showTimePicker() {
        // New calendars are made on each call, with the upper bound at the current time.
        endCalendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        //设置时间可选范围
        startCalendar.set(2020, 0, 1);

        if (timePicker == null) {
            // The first opening points selectedCalendar at this new instance, so a picked date is
            // also written into endCalendar.
            selectedCalendar = endCalendar;
            // setType turns on only the year and month wheels of the
            // year-month-day-hour-minute-second set. Because the picker is built once, its initial
            // date and range come from the first call only.
            timePicker = new TimePickerBuilder(getcontext(), (date, v2) ->
                    onTimeSelected(date,v2))//选中事件回调
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.confirm))
                    .setContentTextSize(21)
                    .setTitleSize(16)
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(0xff121213)
                    .setSubmitColor(Color.parseColor("#FFA800"))
                    .setCancelColor(Color.parseColor("#121213"))
                    .setTitleBgColor(Color.parseColor("#ffffff"))
                    .setBgColor(Color.parseColor("#ffffff"))
                    .setDate(selectedCalendar)
                    .setRangDate(startCalendar, endCalendar)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
        }
        timePicker.show();
    }

    private void showUploadDialog(AmerceBean amerceBean) {
        // The dialog and its listener are created once; later calls only show it again and replace
        // the payload, so a confirm carries the entry opened most recently.
        if (uploadDialog == null) {
            uploadDialog = new UploadRepresentDialog(getcontext());
            uploadDialog.setListener(uploadDialogListener);
        }
        uploadDialog.setShown(true);
        uploadDialog.setPayload(amerceBean);
    }

    private void initView() {
        mRecyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.sw_10dp), 0,
                getResources().getDimensionPixelSize(R.dimen.sw_10dp), 0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new FirstItemSpacingDecoration(this));
        // Starts with no data until the presenter's first onRefreshData.
        adapter = new AmerceAdapter(null, this);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both gestures are disabled while a request is running, so refresh and load-more
                // cannot overlap; they come back only through releaseFreshLayout(true).
                releaseFreshLayout(false);
                Long monthTime=selectedCalendar.getTimeInMillis()/1000;
                // The only difference from onLoadMore is the flag: true here, false there.
                presenter.loadAmerceList(monthTime,true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                Long monthTime=selectedCalendar.getTimeInMillis()/1000;
                presenter.loadAmerceList(monthTime,false);
            }
        });

        adapter.setListener(new AmerceAdapter.OnAmerceActionListener() {
            @Override
            public void onAppealClick(AmerceBean bean, int pos) {
                // A null isAppeal skips both appeal paths and calls callManager. The exact string
                // "0" opens the upload dialog, and any other value opens AppealActivity with the
                // entry id as scoreLogId.
                if (bean.getIsAppeal() == null) {
                    presenter.callManager();
                    return;
                }
                if (bean.getIsAppeal().equals("0")) {
                    showUploadDialog(bean);
                } else {
                    Intent intent = new Intent(getcontext(), AppealActivity.class);
                    intent.putExtra("scoreLogId", bean.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSelected(AmerceBean bean, int type) {
                presenter.openOrderDetail(bean.getOrderId(), bean.getOrderId());
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up every @BindView id in
        // this layout.
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        // Fills the layout's title, right-hand text and empty-state hint with this screen's
        // strings.
        title.setText(R.string.my_amerce);
        other.setText(R.string.rule);
        mRefreshLayout.setBackgroundColor(Color.parseColor("#F6F7FB"));
        hintView.setStatusResource(R.string.has_no_amerce, R.mipmap.no_amerce);
        // selectedCalendar also starts at the current time, so the label and the first request
        // name the same month.
        timeTv.setText(AppUtils.formatTime(Calendar.getInstance().getTimeInMillis(), dateFormat));
        // Runs before the first load so the adapter and refresh listener exist when results
        // arrive.
        initView();
        Long monthTime=selectedCalendar.getTimeInMillis()/1000;
        // loadScore loads page 1 of the list once the score is in (a second page-1 request beside it doubled the rows).
        presenter.loadScore(monthTime);
    }

    @Override
    public void onRefreshData() {
        // autoRefresh fires the onRefresh listener set in initView, reloading the selected month.
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.activity_order_history_back, R.id.activity_order_history_other_title, R.id.activity_order_history_time_layout})
    public void onViewClicked(View view) {
        // This is a second guard on top of the binding's debouncing; a tap is dropped when
        // isFastClick returns true.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_order_history_back:
                finish();
                break;
            case R.id.activity_order_history_time_layout:
                showTimePicker();
                break;
            case R.id.activity_order_history_other_title:
                presenter.openWebView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshData(List<AmerceBean> lightList) {
        // Results that arrive before initView has created the adapter are dropped.
        if (adapter != null)
            adapter.setData(lightList);
    }

    @Override
    public void onLoadData(List<AmerceBean> lightList) {
        if (adapter != null)
            adapter.addData(lightList);
    }

    @Override
    public void showHintView() {
        // Shows the hint only when the adapter holds no rows.
        hintView.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void releaseFreshLayout(boolean closeRefresh) {
        // true ends both animations and enables both gestures again; false only disables the
        // gestures, leaving any running animation as it is.
        if (closeRefresh) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        mRefreshLayout.setEnableLoadMore(closeRefresh);
        mRefreshLayout.setEnableRefresh(closeRefresh);
    }

    @Override
    public void setScore(String score) {
        // A null or empty score leaves the previous text. Otherwise the month is shown as two
        // digits through "MM", so the third month appears as "03".
        if (!TextUtils.isEmpty(score)) {
            scoreTv.setText(String.format(getString(R.string.bad_score_hint),
                    AppUtils.formatTime(selectedCalendar.getTimeInMillis(), "MM"), score));
        }
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
