/*
 * Wraps an Android Dialog that shows an order's description text and image, centred and closable
 * by the back key or by a touch outside it. The constructor builds and binds the dialog at once.
 * Callers then use show and dismiss, which both check whether it is showing, so repeated calls do
 * nothing. Tapping the confirm button closes the dialog.
 */
package com.garvora.tikbee.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.ImageLoader;

public class OrderDescDialog {
    Dialog dialog;
    Context context;
    Object tag;
    @BindView(R.id.dialog_order_content)
    TextView orderContent;
    @BindView(R.id.dialog_order_img)
    ImageView orderImg;
    @BindView(R.id.dialog_start_work_layout)
    LinearLayout dialogStartWorkLayout;
    @BindView(R.id.dialog_confirm)
    Button dialogConfirm;
    public OrderDescDialog(Context context,String desc,String img) {
        this.context = context;
        // Any exception during setup is printed and swallowed, so construction itself never
        // throws.
        try {
            if (dialog == null) {
                dialog = new Dialog(context, R.style.my_dialog_style);
                @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_desc, null);
                dialog.setContentView(view);

                // Binding against the dialog fills the @BindView fields through
                // OrderDescDialog_ViewBinding; it has to follow setContentView so that the views
                // exist.
                ButterKnife.bind(this,dialog);

                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.CENTER);
                // The 00 alpha byte makes the layout background fully transparent.
                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                orderContent.setText(desc);
                // getDimensionPixelSize converts the sw_10dp resource to a whole number of pixels
                // for the image loader.
                ImageLoader.loadRounded(orderImg,img,context.getResources().getDimensionPixelSize(R.dimen.sw_10dp));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public Dialog getDialog() {
        return dialog;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.dialog_confirm)
    public void onViewClicked(View view) {
        // Only dialog_confirm is wired to this method, so the switch has a single case.
        switch (view.getId()){
            case R.id.dialog_confirm:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
