/*
 * Shows a bottom sheet that lists an order's goods for checking, with a headline count of what
 * remains and blinking tag labels, and reports to a listener when confirm is pressed. The
 * constructor builds and sizes the window once and binds the views. show() loads the list, counts
 * the remaining goods, sets the tag labels and their animator, and then displays the sheet.
 * Confirm passes the listener whether every row has been clicked, along with the payload stored by
 * show(). Any dismissal clears the adapter, the payload and the running animator, so each show()
 * starts fresh.
 */
package com.garvora.tikbee.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.CheckGoodsAdapter;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class CheckDialog {

    @BindView(R.id.dialog_check_goods_count)
    TextView goodsCountTv;
    @BindView(R.id.dialog_check_cancel)
    ImageView dialogCheckCancel;
    @BindView(R.id.dialog_check_recycler_view)
    RecyclerView dRecyclerView;
    @BindView(R.id.dialog_check_confirm)
    TextView dialogCheckConfirm;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.dialog_check_tags_bingdong)
    TextView bingdong;
    @BindView(R.id.dialog_check_tags_bingxian)
    TextView bingxian;
    @BindView(R.id.dialog_check_tags_jiedong)
    TextView jiedong;

    /**
     * Opaque object given to show() and handed back unchanged through onConfirm; it is reset to
     * null on dismiss.
     */
    Object payload;
    Context                context;
    Dialog                 dialog;
    CheckGoodsAdapter      goodsAdapter;
    /**
     * Holds the current infinite alpha animator so that a later show() or a dismiss can cancel it;
     * without this, repeated shows would leave earlier animators running.
     */
    private ValueAnimator tagAnimator;
    private ConfirmListener2 listener;
    /**
     * A value of 1 makes the confirm button visible and any other value hides it; the constructor
     * applies this default of 1.
     */
    private int           confirmMode = 1;
    public void setConfirmListener(ConfirmListener2 listener) {
        this.listener = listener;


    }

    /**
     * Any exception during setup is printed and swallowed, so the object can exist with the dialog
     * or its bound views still null.
     */
    public CheckDialog(Context context) {
        this.context = context;
        try {
            if (dialog == null) {
                dialog = new Dialog(context, R.style.my_dialog_style);

                // A dialog's dismiss listener fires on every path that closes it, whether the
                // cancel button, a touch outside, the back key or dismiss(), so the state set by
                // show() is always reset.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        if (goodsAdapter != null)
                            goodsAdapter.clear2();

                        payload = null;
                        if (tagAnimator != null) tagAnimator.cancel();
                    }
                });
                View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_check, null);
                dialog.setContentView(itemView);
                // Binding against the dialog searches the content set on the line above, so
                // setContentView must come first.
                ButterKnife.bind(this, dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                Window mWindow  = dialog.getWindow();// 获取对话框窗口
                int    screenHeight = context.getResources().getDisplayMetrics().heightPixels;   // 获取屏幕尺寸
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);




                mWindow.setWindowAnimations(R.style.dialog_anim_style_2);  // 添加动画

                mWindow.getDecorView().setPadding(0, 0, 0, 0);
                int screenWidth  = context.getResources().getDisplayMetrics().widthPixels; // 获取屏幕尺寸

                WindowManager.LayoutParams wl = mWindow.getAttributes();  // 获取对话框当前的参

                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Fixes the height at 90% of the screen, so a 2000 px tall screen gives 1800 px;
                // this replaces the WRAP_CONTENT height set by setLayout earlier.
                wl.height = (int) (screenHeight * 0.9);
                wl.horizontalMargin = 0;
                mWindow.setAttributes(wl);
                mWindow.getDecorView().setMinimumWidth(screenWidth);


                // The adapter starts with no data; show() supplies the list.
                goodsAdapter = new CheckGoodsAdapter(null, context);


                // Must run after binding because it changes the bound confirm button.
                setConfirmMode(confirmMode);

                dRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                dRecyclerView.setAdapter(goodsAdapter);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the adapter or its data is null and when the list is empty, so confirming
     * an empty sheet reports everything as checked; otherwise it returns false at the first row
     * that is not clicked.
     */
    private boolean isAllClicked() {
        if (goodsAdapter == null || goodsAdapter.getData() == null) {
            return true;
        }
        for (OrderDetailBean.OrderItems items : goodsAdapter.getData()) {
            if (!items.isClick()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Sums itemCount minus backCount over all rows: rows (5, 2) and (3, 0) give 3 + 3 = 6. A row
     * with more returned than counted adds a negative term and lowers the total. A null list gives
     * 0.
     */
    public int countRemaining(List<OrderDetailBean.OrderItems> items) {
        if (items == null) return 0;

        int total = 0;
        for (OrderDetailBean.OrderItems item : items) {
            int diff = item.getItemCount() - item.getBackCount();
            // 累加到总和里
            total += diff;
        }
        return total;
    }
    /**
     * A label turns on when a row with a positive remaining count (itemCount minus backCount) has
     * a tag whose name contains one of that label's two spellings. The scan stops at the first row
     * whose tag list is null, so tags on later rows are ignored. It also stops once all three
     * labels are found. The method returns the three flags in label order and restarts the
     * blinking animation.
     */
    public boolean[] updateTagVisibility(List<OrderDetailBean.OrderItems> items) {
        // 缓存是否需要显示标签，避免重复赋值
        boolean showBingdong = false;
        boolean showBingxian = false;
        boolean showJiedong = false;

        for (OrderDetailBean.OrderItems item : items) {
            // 遇到没有标签的商品时停止遍历
            if (item.getTagList() == null) break;

            for (OrderDetailBean.TagListBean tag : item.getTagList()) {
                if (!showBingdong) {
                    // Only the first spelling is matched against the trimmed name. A row whose
                    // remaining count is 0 or below never turns a label on.
                    if ( (tag.getName().trim().contains("急凍") || tag.getName().contains("急冻")) && item.getItemCount() - item.getBackCount() > 0) {
                        showBingdong = true;
                    }
                }

                if (!showBingxian) {
                    if ((tag.getName().trim().contains("冰鮮") || tag.getName().contains("冰鲜")) && item.getItemCount() - item.getBackCount() > 0) {
                        showBingxian = true;
                    }
                }

                if (!showJiedong) {
                    if ((tag.getName().trim().contains("經解凍") || tag.getName().contains("经解冻")) && item.getItemCount() - item.getBackCount() > 0) {
                        showJiedong = true;
                    }
                }
            }

            // 【优化2】如果这一层循环结束后已经全部命中，跳出外层循环，节省时间
            if (showBingdong && showBingxian && showJiedong) break;
        }

        // 【优化3】统一赋值，只赋值一次 View 属性 (耗时操作)
        bingdong.setVisibility(showBingdong ? View.VISIBLE : View.GONE);
        bingxian.setVisibility(showBingxian ? View.VISIBLE : View.GONE);
        jiedong.setVisibility(showJiedong ? View.VISIBLE : View.GONE);


// 直接采用属性动画
        if (tagAnimator != null) tagAnimator.cancel();
        // Alpha rises from 0.2 to 1 over 800 ms and then reverses, repeating forever. A GONE label
        // is not drawn even while its alpha changes.
        ValueAnimator animator = ValueAnimator.ofFloat(0.2f, 1f)
                .setDuration(800);
        tagAnimator = animator;
        animator.setInterpolator(new FastOutSlowInInterpolator());

        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // One listener drives the alpha of all three labels from the same value, so they pulse in
        // step.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                bingdong.setAlpha(value);
                bingxian.setAlpha(value);
                jiedong.setAlpha(value);
            }
        });

        return new boolean[]{showBingdong, showBingxian, showJiedong};
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }


    public Dialog getDialog() {
        return dialog;
    }

    public void setConfirmMode(int confirmMode) {
        this.confirmMode = confirmMode;
        dialogCheckConfirm.setVisibility(confirmMode == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing while the sheet is already showing, so a second call replaces neither the list
     * nor the payload. The remaining count is formatted into the good_count string with the number
     * highlighted in the rede colour, and color tints the divider line.
     */
    public void show(List<OrderDetailBean.OrderItems> list, Object o,int color) {
        if (dialog != null && !dialog.isShowing()) {
            payload = o;
            goodsAdapter.setData(list);
            int i = countRemaining(list);
            updateTagVisibility(list);

            line.setBackgroundColor(color);
            goodsCountTv.setText(AppUtils.highlightText(String.format(context.getString(R.string.good_count), i + ""), context.getColor(R.color.rede), i + ""));
            dialog.show();
        }
    }

    @OnClick({R.id.dialog_check_cancel, R.id.dialog_check_confirm})
    public void onViewClicked(View view) {
        // Cancel only dismisses. Confirm does not dismiss, so the listener receives the dialog and
        // decides whether to close it.
        switch (view.getId()) {
            case R.id.dialog_check_cancel:
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                break;
            case R.id.dialog_check_confirm:
                if (listener != null)
                    listener.onConfirm(isAllClicked(), payload, dialog);

                break;
        }
    }

    /**
     * isAllChecked comes from isAllClicked(), o is the payload given to show(), and dialog is the
     * underlying window.
     */
    public interface ConfirmListener2 {
        void onConfirm(boolean isAllChecked, Object o, Dialog dialog);
    }

}
