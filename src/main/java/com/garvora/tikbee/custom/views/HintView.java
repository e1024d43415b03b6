/*
 * An empty-state panel: a vertical layout holding an image above a text, inflated from
 * layout_status and bound through ButterKnife. XML attributes of the HintView styleable set the
 * text and pick one of four images by status code. The setters replace the image and text
 * afterwards. Inflation and binding happen in the constructor, so the setters work on any
 * constructed instance.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.tikbee.R;

public class HintView extends LinearLayout {

    private static final int NO_CONTENT_IMAGE =
            R.mipmap.no_content;
    public static final int NO_RESULT_IMAGE =
            R.mipmap.no_result;

    public static final int NO_INFO_IMAGE = R.mipmap.no_info;

    public static final int NO_AMERCE_IMAGE = R.mipmap.no_amerce;
    @BindView(R.id.hint_status_img)
    ImageView hintStatusImg;
    @BindView(R.id.hint_status_name)
    TextView hintStatusName;

    public HintView(Context context) {
        this(context, null);
    }

    private int status;

    public HintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // status starts at 0, which also serves as the default if the XML gives the attribute no
        // integer.
        status=0;
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attributeSet) {

        setOrientation(VERTICAL);
        // Children are attached to this view before binding, so the two ids can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status, this, true);
        ButterKnife.bind(this, HintView.this);

        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.HintView, 0, 0);

        // Iterates only the attributes actually present in the XML, so an attribute that is not
        // set leaves the layout's own defaults.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int index = ta.getIndex(i);
            // index 0: status text, index 1: status image type
            if (index == 0) {
                hintStatusName.setText(ta.getString(ta.getIndex(i)));
            } else if (index == 1) {
                // Codes 0 to 3 map to the result, info, amerce and content images; any other value
                // leaves the image unchanged.
                status = ta.getInt(ta.getIndex(i), status);
                if (status == 0) {
                    hintStatusImg.setImageResource(NO_RESULT_IMAGE);
                } else if (status == 1) {
                    hintStatusImg.setImageResource(NO_INFO_IMAGE);
                } else if (status == 2) {
                    hintStatusImg.setImageResource(NO_AMERCE_IMAGE);
                } else if (status == 3) {
                    hintStatusImg.setImageResource(NO_CONTENT_IMAGE);
                }
            }
        }
        // The TypedArray goes back to the system once its values have been read.
        ta.recycle();
    }
    /**
     * Both arguments are resource ids, unlike setStatusWithText, which takes literal text.
     */
    public void setStatusResource(@StringRes int textId,@DrawableRes int imageId){
        hintStatusImg.setImageResource(imageId);
        hintStatusName.setText(textId);
    }
    public void setStatusWithText(String text,int imageId){
        hintStatusImg.setImageResource(imageId);
        hintStatusName.setText(text);
    }

    /**
     * Changes only the text and leaves the image as it was.
     */
    public void setStyle(String name) {
        hintStatusName.setText(name);
    }


}
