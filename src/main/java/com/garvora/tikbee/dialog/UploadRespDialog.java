/*
 * Bottom-anchored, full-width dialog that shows a horizontal photo list built from a
 * comma-separated URL string and returns the edited list on confirm. show sets the title and
 * button text from a mode number, stores the payload and mode, and loads the adapter; the caller
 * then displays the dialog with setShown(true). Photo events from the adapter are relayed to the
 * OnRespConfirmListener. Confirm joins the URLs of the photos that have one and passes them with
 * the payload and mode to onConfirm. Dismissal clears photos, payload and the loading overlay.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.CheckPhotoAdapter;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadRespDialog {

    Context context;
    CheckPhotoAdapter adapter;
    @BindView(R.id.text)
    TextView titleTv;
    @BindView(R.id.check_photo_cancel)
    ImageView checkPhotoCancel;
    @BindView(R.id.check_photo_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.check_photo_confirm)
    TextView checkPhotoConfirm;
    @BindView(R.id.check_photo_loading)
    FrameLayout checkPhotoLoading;
    OnRespConfirmListener listener;
    Dialog dialog;
    /**
     * Set by show and cleared to null on each dismissal.
     */
    Object payload;
    /**
     * Kept from the last show and returned on confirm; dismissal does not reset it.
     */
    int mode;

    public UploadRespDialog(Context context) {
        this.context = context;
        // Any exception during setup is caught and printed, so construction returns even if setup
        // stopped part way.
        try {

            dialog = new Dialog(context, R.style.my_dialog_style);
            // Unlike the remark dialog, only photos, payload and loading are reset here; title,
            // button text and mode keep their last values until the next show.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (adapter != null && adapter.getData() != null) {
                        adapter.clear();
                    }
                    payload = null;
                    setLoading(false);
                }
            });
            //加载布局  R.layout.layout_take_resp
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_take_resp, null);
            dialog.setContentView(contentView);
            // Must run before mRecyclerview and checkPhotoLoading are used, since the generated
            // binding assigns them.
            ButterKnife.bind(this, contentView);
            // Outside taps are ignored; the back key still cancels and triggers the reset above.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            //显示在底部
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim_style);
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            window.setAttributes(lp);
            //最小宽度设为屏幕宽度
            window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
            adapter = new CheckPhotoAdapter(null, context, true);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerview.setAdapter(adapter);

            // Each callback reads listener at event time, so it may be set after construction;
            // without one the events are dropped.
            adapter.setListener(new CheckPhotoAdapter.OnPhotoActionListener() {
                @Override
                public void onPhotoDeleted(CheckPhotoBean photoBean) {
                    if (listener != null)
                        listener.onPhotoDeleted(photoBean);
                }

                @Override
                public void onAddClicked(CheckPhotoBean photoBean) {
                    if (listener != null)
                        listener.onAddClicked(photoBean);
                }

                @Override
                public void onImageClicked(CheckPhotoBean photoBean) {
                    if (listener != null)
                        listener.onImageClicked(photoBean);
                }

                @Override
                public void onItemSelected(CheckPhotoBean item, int position) {
                    if (listener != null)
                        listener.onItemSelected(item, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoading(boolean loading) {
        checkPhotoLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public CheckPhotoAdapter getAdapter() {
        return adapter;
    }

    public Object getPayload() {
        return payload;
    }

    public Dialog getDialog() {
        return dialog;
    }


    /**
     * Only prepares content; it does not show the dialog.
     */
    public void show(String urls, String payload, int mode) {
        this.payload = payload;
        this.mode = mode;
        String title, confirmText;
        // Modes 1 and 2 differ only in title and share the confirm_take button text; any other
        // value, 3 included, gets the viewing title and the plain confirm text.
        if (mode == 1) {
            title = context.getString(R.string.feedback_add_pic_tips);
            confirmText = context.getString(R.string.confirm_take);
        } else if (mode == 2) {
            title = context.getString(R.string.dialog_pic_up);
            confirmText = context.getString(R.string.confirm_take);
        } else {
            title = context.getString(R.string.dialog_pic_view);
            confirmText = context.getString(R.string.confirm);
        }
        titleTv.setText(title);
        checkPhotoConfirm.setText(confirmText);
        // With empty urls the titles still change, but the adapter keeps whatever it held.
        if (AppUtils.isEmpty(urls))
            return;
        List<CheckPhotoBean> beans = new ArrayList<>();
        // split drops trailing empty strings, so "a,b," gives beans a and b, while ",a" gives a
        // bean with an empty URL followed by a.
        if (urls.contains(",")) {
            String[] urlList = urls.split(",");
            for (String url : urlList) {
                CheckPhotoBean bean = new CheckPhotoBean();
                bean.setUrl(url);
                beans.add(bean);
            }
        } else {
            CheckPhotoBean bean = new CheckPhotoBean();
            bean.setUrl(urls);
            beans.add(bean);
        }
        // The second argument is false only for mode 3.
        adapter.setPhotos(beans, mode != 3);
    }

    public void setListener(OnRespConfirmListener listener) {
        this.listener = listener;
    }

    public void setShown(boolean isShown) {
        if (dialog == null) {
            return;
        }
        // Clears photos before dismissing; the dismiss handler clears again when data is non-null.
        if (!isShown) {
            adapter.clear();
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    @OnClick({R.id.check_photo_cancel, R.id.check_photo_confirm, R.id.check_photo_loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_photo_cancel:
                setShown(false);
                break;
            case R.id.check_photo_confirm:
                // No remark is needed here; without a listener, confirm does nothing and the
                // dialog stays open.
                if (listener != null) {
                    String urls = "";
                    // A comma follows every URL not at the last index, so a trailing comma can
                    // remain: photos a and b with URLs and c without give "a,b," before the trim
                    // below yields "a,b".
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isHasURL()) {
                            urls += adapter.getData().get(i).getUrl();
                            //最后一张不加逗号
                            if (i != adapter.getData().size() - 1)
                                urls += ",";
                        }
                    }
                    // At most one trailing comma can occur, left when the last item has no URL,
                    // and it is removed here.
                    if (urls.endsWith(","))
                        urls = urls.substring(0, urls.length() - 1);
                    // Returns the payload and mode stored by show.
                    listener.onConfirm(urls, payload, mode);
                }
                break;
            // Having a click listener makes the overlay consume taps while visible, so controls
            // beneath it get none.
            case R.id.check_photo_loading:
                break;

        }
    }

    /**
     * Extends the photo listener so one object receives both the relayed photo events and the
     * confirm result.
     */
    public interface OnRespConfirmListener extends CheckPhotoAdapter.OnPhotoActionListener {
        void onConfirm(String urls, Object payload, int mode);
    }
}
