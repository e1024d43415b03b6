/*
 * Presents a bottom sheet 70 percent of the screen height that lists preset short phrases through
 * a ShortAdapter and lets the user either tap one or type a custom phrase. Both paths end in
 * ShortSendListener.onSend with the text, a position and the dialog. Neither path dismisses the
 * dialog, so the callback decides whether to close it. show loads the list, tints the divider and
 * shows or hides the custom-phrase toggle; dismissing by any route clears the adapter and the held
 * tag.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.OnItemSelectedListener;
import com.garvora.tikbee.adapter.ShortAdapter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ToastUtils;

import java.util.List;

public class ShortDialog {
    @BindView(R.id.dialog_check_goods_count)
    TextView dialogCheckGoodsCount;
    @BindView(R.id.dialog_check_cancel)
    ImageView dialogCheckCancel;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.dialog_short_recycler_view)
    RecyclerView dRecyclerView;

    Context context;

    @BindView(R.id.custom_short_et)
    TextView dialogShortEt;
    @BindView(R.id.custom_short_tv)
    TextView dialogShortTv;
    @BindView(R.id.custom_short_open)
    TextView dialogShortOpen;
    @BindView(R.id.custom_short_rl)
    View dialogShortRl;

    /**
     * Owned by this dialog; its contents are replaced on each show and cleared on dismiss.
     */
    ShortAdapter adapter;

    /**
     * Caller object held only between show and dismiss.
     */
    Object tag;

    private ShortSendListener callback;

    Dialog dialog;

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ShortDialog(Context context) {
        this.context = context;
        try {
            if (null == dialog) {
                dialog = new Dialog(context, R.style.my_dialog_style);
                // The dismiss listener resets per-show state, so the next show starts from an
                // empty list and a null tag however the dialog was closed: outside touch, back
                // key, cancel icon or the callback.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (adapter != null) {
                            adapter.clear2();
                        }
                        tag = null;
                    }
                });

                View view = LayoutInflater.from(context).inflate(R.layout.dialog_short, null);
                dialog.setContentView(view);
                // Binding goes through the dialog, whose content view was set on the line above,
                // so the lookups find views in that layout.
                ButterKnife.bind(this, dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.dialog_anim_style_2);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Height is 70 percent of the screen height in pixels, truncated; e.g. a display
                // 2000 px tall gives 1400 px.
                attributes.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7);
                attributes.horizontalMargin = 0;
                window.setAttributes(attributes);
                window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

                // The adapter starts with no data; show supplies the list.
                adapter = new ShortAdapter(null, context);
                dRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                dRecyclerView.setAdapter(adapter);

                dialogShortEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter shows the current length over 60, e.g. 12 typed characters
                        // display "12/60"; the limit is only displayed here.
                        dialogShortTv.setText(s.length() + "/60");
                    }
                });

                adapter.setOnItemSelectedListener(new OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(String data, int position) {
                        // A tapped preset reports its adapter position; with no callback set, the
                        // tap is ignored.
                        if (null != callback) {
                            callback.onSend(data, position, getDialog());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(ShortSendListener callback) {
        this.callback = callback;
    }

    /**
     * Ignored while already showing, so a second call replaces neither the list nor the tag. It
     * also does nothing if construction failed before the dialog existed.
     */
    public void show(List<String> list, Object tag,int color,boolean isHaveShortWord) {
        if (dialog == null || dialog.isShowing())
            return;
        this.tag = tag;
        adapter.setData(list);
        line.setBackgroundColor(color);
        dialogShortOpen.setVisibility(isHaveShortWord ? View.VISIBLE :View.GONE);
        dialog.show();
    }

    @OnClick({R.id.dialog_check_cancel, R.id.custom_short_send, R.id.custom_short_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_short_open:
                // Toggle: only GONE becomes VISIBLE; VISIBLE and INVISIBLE both become GONE.
                if (dialogShortRl.getVisibility() == View.GONE)
                    dialogShortRl.setVisibility(View.VISIBLE);
                else dialogShortRl.setVisibility(View.GONE);
                break;
            case R.id.dialog_check_cancel:
                if (null != dialog && dialog.isShowing())
                    dialog.dismiss();
                break;
            // A phrase that AppUtils.isEmpty rejects only shows a toast. Any other phrase is sent
            // as typed, without clearing the field or dismissing the dialog.
            case R.id.custom_short_send:
                String customWord = dialogShortEt.getText().toString();
                if (AppUtils.isEmpty(customWord)) {
                    ToastUtils.showToast(context, context.getString(R.string.dialog_short_con));
                } else {
                    // a typed word is reported with position 99 instead of a list position
                    if (null != this.callback)
                        this.callback.onSend(customWord, 99, getDialog());
                }
                break;
        }
    }

    public interface ShortSendListener {
        void onSend(String data, int position, Dialog dialog);
    }

}
