/*
 * Bottom-anchored, full-width dialog that collects a required text remark of up to 250 characters
 * and a horizontal list of photos held by a CheckPhotoAdapter. Photo events from the adapter are
 * relayed to the OnRepresentConfirmListener. Pressing confirm joins, with commas, the URLs of the
 * photos that have one, and passes them with the remark and the caller's payload to onConfirm. The
 * caller fills the adapter through getAdapter, attaches data with setPayload and shows or hides
 * the dialog with setShown. Every dismissal clears photos, remark, payload and the loading
 * overlay, so each showing starts empty.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.CheckPhotoAdapter;
import com.garvora.tikbee.adapter.SelectableAdapter;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.utils.ToastUtils;

public class UploadRepresentDialog {

    Context context;
    CheckPhotoAdapter adapter;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.check_photo_cancel)
    ImageView checkPhotoCancel;
    @BindView(R.id.check_photo_edit_text)
    EditText remarkEd;
    @BindView(R.id.check_photo_limit)
    TextView limitTv;
    @BindView(R.id.check_photo_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.check_photo_hint)
    TextView checkPhotoHint;
    @BindView(R.id.check_photo_confirm)
    TextView checkPhotoConfirm;
    @BindView(R.id.check_photo_loading)
    FrameLayout checkPhotoLoading;
    OnRepresentConfirmListener listener;
    Dialog dialog;
    int maxLength = 250;
    /**
     * Initialized after maxLength, since field initializers run in order, giving "%s/250";
     * formatting 12 yields "12/250".
     */
    String limitFormat = "%s/" + maxLength;
    /**
     * Opaque caller value, returned unchanged in onConfirm and set to null on each dismissal.
     */
    Object payload;

    /**
     * Optional; when null, the selection reset on dismissal is skipped.
     */
    SelectableAdapter resetListener;

    public UploadRepresentDialog(Context context) {
        this.context = context;
        // Any exception during setup is caught and printed, so construction returns even if setup
        // stopped part way.
        try {

            dialog = new Dialog(context, R.style.my_dialog_style);
            // Runs for every dismissal, whether from the cancel button, the back key or
            // setShown(false), and resets the form for the next showing.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (adapter != null && adapter.getData() != null) {
                        adapter.clear();
                    }
                    remarkEd.setText("");
                    if (resetListener != null)
                        resetListener.resetSelection();
                    payload = null;
                    setLoading(false);
                }
            });
            //加载布局  R.layout.layout_take_represent
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_take_represent, null);
            dialog.setContentView(contentView);
            // Must run before remarkEd, limitTv and mRecyclerview are used below, since the
            // generated binding assigns them.
            ButterKnife.bind(this, contentView);
            // Outside taps are ignored, while the back key still cancels and so still triggers the
            // reset above.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            //显示在底部
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            // The filter rejects input past maxLength, so the counter never shows more than 250.
            remarkEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            remarkEd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Also runs when the dismiss handler empties the text, which resets the
                    // counter to "0/250".
                    limitTv.setText(String.format(limitFormat, s.length()));
                }
            });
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
            // Starts with null data; callers supply photos through getAdapter().
            adapter = new CheckPhotoAdapter(null, context, true);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerview.setAdapter(adapter);

            // Each callback reads listener at event time, so setListener may be called after
            // construction; with no listener the events are dropped.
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

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setListener(OnRepresentConfirmListener listener) {
        this.listener = listener;
    }

    public void setShown(boolean isShown) {
        if (dialog == null) {
            return;
        }
        // Clears photos before dismissing; the dismiss handler then clears again and resets the
        // remaining state.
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
                String remark = remarkEd.getText().toString();
                // Only the empty string is refused; a remark made of spaces passes.
                if (remark.isEmpty()) {
                    ToastUtils.showToast(context, context.getString(R.string.remark_for_amerce));
                    return;
                }
                // Without a listener, confirm does nothing and the dialog stays open.
                if (listener != null) {
                    String urls = "";
                    // A comma is added before every URL except the first, so photos a (with URL),
                    // b (without) and c (with URL) give "a,c".
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isHasURL()) {
                            //最后一张不加逗号
                            if (!urls.isEmpty())
                                urls += ",";
                            urls += adapter.getData().get(i).getUrl();
                        }
                    }
                    // The dialog is not hidden here; the caller decides when to call
                    // setShown(false) or setLoading.
                    listener.onConfirm(urls, remark, payload);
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
    public interface OnRepresentConfirmListener extends CheckPhotoAdapter.OnPhotoActionListener {
        void onConfirm(String urls, String remark, Object payload);
    }
}
