/*
 * Collects photo URLs, one of two choices (motorbike, microbus), one of three choices (take, lift,
 * stair) and a remark of up to maxLength characters in a full-width dialog anchored to the bottom
 * of the screen. The constructor inflates and binds the layout, then wires the remark counter, the
 * remark chips and the photo list. Photo actions and the final confirm go to a single
 * ConfirmListener. The click handlers set mark, floorMark, tag and the photo list, and every
 * dismissal clears them through onDismiss.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.OnItemSelectedListener;
import com.garvora.tikbee.adapter.CheckPhotoAdapter;
import com.garvora.tikbee.adapter.SelectableAdapter;
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.OptionalChain;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoDialog_ {

    @BindView(R.id.check_photo_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.check_photo_hint)
    TextView checkPhotoHint;
    @BindView(R.id.check_photo_confirm)
    TextView checkPhotoConfirm;
    @BindView(R.id.check_photo_cancel)
    ImageView checkPhotoCancel;
    @BindView(R.id.check_photo_loading)
    FrameLayout checkPhotoLoading;
    @BindView(R.id.check_photo_edit_text)
    EditText remarkEd;
    @BindView(R.id.check_photo_limit)
    TextView limitTv;
    @BindView(R.id.check_photo_flowlayout)
    RecyclerView remarkRecyclerView;
    @BindView(R.id.check_photo_radio_motorbike)
    TextView motorbike;
    @BindView(R.id.check_photo_radio_microbus)
    TextView microbus;
    @BindView(R.id.check_photo_radio_group)
    RelativeLayout radioGroup;
    @BindView(R.id.check_photo_radio_2_group)
    RelativeLayout radioGroup2;
    @BindView(R.id.check_photo_radio_2_take)
    TextView take;
    @BindView(R.id.check_photo_radio_2_stair)
    TextView stair;
    @BindView(R.id.check_photo_radio_2_lift)
    TextView lift;

    int maxLength = 30;
    /**
     * Built once from maxLength when the field is initialised, so it reads "%s/30", and a
     * 12-character remark shows "12/30". Changing maxLength later would not update this string.
     */
    String limitFormat = "%s/" + maxLength;
    int mark = 0;//代表1拿2电梯3楼梯
    int floorMark = 0;//代表0摩托1面包
    Context context;
    CheckPhotoAdapter photoAdapter;
    Dialog dialog;
    /**
     * An opaque value handed back unchanged in onConfirm. onDismiss sets it to null, so it has to
     * be set again for each showing that needs it.
     */
    Object tag;
    List<String> remarks;
    SelectableAdapter remarkAdapter;

    /**
     * Sets floorMark back to 0, which selects motorbike, and mark back to 0, which deselects take,
     * lift and stair. Clearing the text also fires the watcher, so the counter shows "0/30".
     */
    private void reset() {
        setFloorMark(0);
        setMark(0);
        remarkEd.setText("");
    }

    /**
     * Confirm turns the overlay on, and in this class only onDismiss turns it off. A caller that
     * keeps the dialog open after handling onConfirm must call setLoading(false) itself.
     */
    public void setLoading(boolean loading) {
        checkPhotoLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * check_photo_loading has no case in the switch, so a tap on the overlay reaches this method
     * and does nothing. Its click listener still makes the overlay clickable, so it consumes the
     * tap.
     */
    @OnClick({R.id.check_photo_cancel, R.id.check_photo_confirm
            , R.id.check_photo_radio_2_take, R.id.check_photo_radio_2_lift,
            R.id.check_photo_radio_2_stair, R.id.check_photo_radio_motorbike, R.id.check_photo_radio_microbus,
            R.id.check_photo_loading}
    )
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.check_photo_cancel: {
                setDialogShown(false);
            }
            break;
            case R.id.check_photo_confirm: {
                if (listener != null) {
                    List<String> urls = new ArrayList<>();
                    // Only entries whose isHasURL() is true are sent. With three items of which
                    // one has no URL, urls holds two strings, and it can be empty.
                    for (int i = 0; i < photoAdapter.getData().size(); i++) {
                        CheckPhotoBean bean = photoAdapter.getData().get(i);
                        if (bean.isHasURL()) {
                            urls.add(bean.getUrl());
                        }
                    }
                    // Loading is shown before the callback. If the listener dismisses the dialog
                    // synchronously, onDismiss still runs afterwards and hides the overlay.
                    setLoading(true);
                    // The listener receives floorMark as its type argument, and the remark text
                    // exactly as typed, which may be empty.
                    listener.onConfirm(urls, remarkEd.getText().toString(), mark, floorMark, tag);
                }
            }
            break;
            case R.id.check_photo_radio_motorbike: {
                setFloorMark(0);
            }
            break;
            case R.id.check_photo_radio_microbus: {
                setFloorMark(1);
            }
            break;
            case R.id.check_photo_radio_2_stair: {
                setMark(3);
            }
            break;
            case R.id.check_photo_radio_2_lift: {
                setMark(2);
            }
            break;
            case R.id.check_photo_radio_2_take: {
                setMark(1);
            }
            break;
        }
    }

    /**
     * Deselects the button for the old value before selecting the new one, so at most one of
     * motorbike and microbus is selected. For example, going from 0 to 1 deselects motorbike and
     * selects microbus. Unlike setMark, repeating the current value keeps it selected. Any value
     * other than 0 or 1 only clears the old button and is still stored.
     */
    void setFloorMark(int position) {
        if (floorMark == 0) {
            motorbike.setSelected(false);
        } else if (floorMark == 1) {
            microbus.setSelected(false);
        }
        if (position == 0) {
            motorbike.setSelected(true);
        } else if (position == 1) {
            microbus.setSelected(true);
        }
        floorMark = position;
        LogUtils.log("pooostion", "floorMark--->" + floorMark);
    }

    /**
     * Single choice among take (1), lift (2) and stair (3). Position 0 deselects take, lift and
     * stair and stores 0. A value outside 0..3 deselects the current button and is stored with no button
     * selected.
     */
    void setMark(int position) {
        if (position == 0) {
            take.setSelected(false);
            lift.setSelected(false);
            stair.setSelected(false);
            mark = position;
            LogUtils.log("pooostion", "mark--->" + mark);
            return;
        }

        if (mark == 1) {
            take.setSelected(false);
        } else if (mark == 2) {
            lift.setSelected(false);
        } else if (mark == 3) {
            stair.setSelected(false);
        }

        // selecting the current mark again clears it
        if (mark == position) {
            mark = 0;
            LogUtils.log("pooostion", "mark--->" + mark);
            return;
        }

        // With mark 1 and position 3, take was already cleared above and stair is selected here,
        // so mark becomes 3.
        if (position == 1) {
            take.setSelected(true);
        } else if (position == 2) {
            lift.setSelected(true);
        } else if (position == 3) {
            stair.setSelected(true);
        }
        mark = position;
        LogUtils.log("pooostion", "mark--->" + mark);
    }


    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The order matters: the layout is inflated and bound before any bound view such as remarkEd
     * is used. Any exception is printed and swallowed, which leaves the object holding only the
     * fields assigned before the failure.
     */
    public UploadPhotoDialog_(final Context context) {
        this.context = context;
        try {
            ///////////////////////////////////////////////////////////////////////////
            // createView
            ///////////////////////////////////////////////////////////////////////////
            dialog = new Dialog(context, R.style.my_dialog_style);
            // Runs on every dismissal: back press (the dialog is cancelable) and
            // setDialogShown(false). It empties the photos, clears the chip selection, resets both
            // choices and the remark, drops tag and hides loading.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (photoAdapter != null && photoAdapter.getData() != null) {
                        photoAdapter.clear();
                    }
                    if (remarkAdapter != null) {
                        remarkAdapter.resetSelection();
                    }
                    reset();
                    tag = null;
                    setLoading(false);
                }
            });
            View view = LayoutInflater.from(context).inflate(R.layout.layout_take_photos, null);
            dialog.setContentView(view);
            ButterKnife.bind(this, view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            dialog.getWindow().setGravity(Gravity.BOTTOM);
            //字数
            remarkEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            // The LengthFilter caps typed or pasted text at maxLength. afterTextChanged refreshes
            // the counter on every change, including setText calls from reset and from the chips.
            remarkEd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    limitTv.setText(String.format(limitFormat, s.length()));
                }
            });
            //remark
            if (remarkRecyclerView.getAdapter() == null) {
                // Runs only when the config and its remark list are both non-null. Otherwise the
                // chip row gets no adapter and remarkAdapter stays null, which is why onDismiss
                // checks it.
                if (OptionalChain.of(AppUtils.getConfig(context)).map(ConfigBean::getRemarks).isPresent()) {
                    remarks = AppUtils.getConfig(context).getRemarks();
                    remarkAdapter = new SelectableAdapter(remarks, context, 2);
                    remarkRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    remarkRecyclerView.setAdapter(remarkAdapter);
                    remarkRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // The first chip sits flush left, and each later chip gets a left gap
                            // of sw_5dp.
                            if (parent.getChildLayoutPosition(view) == 0) {
                                outRect.left = 0;
                            } else {
                                outRect.left = context.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
                            }
                        }
                    });
                    remarkAdapter.setOnItemSelectedListener(new OnItemSelectedListener<String>() {
                        @Override
                        public void onItemSelected(String item, int position) {
                            // Appends the chip text to the current remark. If the result would
                            // exceed maxLength, it is dropped whole rather than cut: 25 characters
                            // plus a 6-character chip gives 31, so nothing changes.
                            String txt = remarkEd.getText().toString() + item;
                            if (txt.length() > maxLength) {
                                return;
                            }
                            remarkEd.setText(txt);
                            remarkEd.setSelection(txt.length() > 0 ? txt.length() : 0);
                        }
                    });
                }
            }
            ///////////////////////////////////////////////////////////////////////////
            // dialog params setting
            ///////////////////////////////////////////////////////////////////////////
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // MATCH_PARENT width, zero decor padding and a minimum width equal to the screen width
            // together make the dialog span the full screen width.
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim_style);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0f;
            window.setAttributes(lp);
            window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

            ///////////////////////////////////////////////////////////////////////////
            // recyclerView adapter setting
            ///////////////////////////////////////////////////////////////////////////
            photoAdapter = new CheckPhotoAdapter(null, context, true);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerview.setAdapter(photoAdapter);
            // Each photo callback is forwarded only when a ConfirmListener is set. The field is
            // read at call time, so setListener may be called after construction.
            photoAdapter.setListener(new CheckPhotoAdapter.OnPhotoActionListener() {
                @Override
                public void onPhotoDeleted(CheckPhotoBean deletedBean) {
                    if (listener != null) {
                        listener.onPhotoDeleted(deletedBean);
                    }
                }

                @Override
                public void onAddClicked(CheckPhotoBean bean) {
                    if (listener != null) {
                        listener.onAddClicked(bean);
                    }
                }

                @Override
                public void onImageClicked(CheckPhotoBean bean) {
                    if (listener != null) {
                        listener.onImageClicked(bean);
                    }
                }

                @Override
                public void onItemSelected(CheckPhotoBean bean, int position) {
                    if (listener != null) {
                        listener.onItemSelected(bean, position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In onConfirm, paths are the collected URLs, ex is the remark text, mark is the
     * take/lift/stair value and type carries floorMark.
     */
    public interface ConfirmListener extends CheckPhotoAdapter.OnPhotoActionListener {
        void onConfirm(List<String> paths, String ex, int mark, int type, Object tag);
    }

    ConfirmListener listener;

    public enum PhotoAction {
        CANCEL("关闭"), ADD_PHOTO("添加图片"), CLICK_PHOTO("点击图片"), CLICK_ITEM("点击ITEM");

        PhotoAction(String info) {
        }
    }

    public CheckPhotoAdapter getAdapter() {
        return photoAdapter;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Applies only values that are non-empty, all digits and above zero, so "0" or "" leaves the
     * current choice unchanged. setMark toggles, so if mark is already 2, a status mark of "2"
     * clears it to 0. A digit string too long for an int makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void applyAddressStatus(AddressStatusBean addressStatusBean) {
        if (addressStatusBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(addressStatusBean.getFloorMark())
                && TextUtils.isDigitsOnly(addressStatusBean.getFloorMark())
                && Integer.valueOf(addressStatusBean.getFloorMark()) > 0) {
            setFloorMark(Integer.valueOf(addressStatusBean.getFloorMark()));
        }
        if (!TextUtils.isEmpty(addressStatusBean.getMark())
                && TextUtils.isDigitsOnly(addressStatusBean.getMark())
                && Integer.valueOf(addressStatusBean.getMark()) > 0) {
            setMark(Integer.valueOf(addressStatusBean.getMark()));
        }
    }

    public void setRadioGroup2Visible(boolean visible) {
        if (radioGroup2 != null) {
            radioGroup2.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRadioGroupVisible(boolean visible) {
        if (radioGroup != null) {
            radioGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (radioGroup != null) {
            if (visible) {
                // setMark(1) selects take, or clears it to 0 if mark was already 1.
                setMark(1);
                radioGroup.setVisibility(View.VISIBLE);
            } else {
                radioGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hiding clears the photos and choices itself before dismissing, and onDismiss then clears
     * them again along with tag and loading. Showing does no reset of its own.
     */
    public void setDialogShown(boolean shown) {
        if (dialog == null) {
            return;
        }
        if (!shown) {
            photoAdapter.clear();
            reset();
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

}
