/*
 * A square frame that shows either a circle-cropped picture loaded with Glide or a one-letter text
 * badge on a rounded background. The three load methods all funnel into applyImage. applyImage
 * clears both children and the background, then picks one of three cases: a real source loads
 * through Glide, a missing source without a name shows the fallback resource, and a missing source
 * with a name shows the name's first character. The fallback is resId, which defaults to
 * R.mipmap.logo21 on the first applyImage unless setResId ran earlier.
 */
package com.garvora.tikbee.custom.im;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;

public class AvatarImage extends FrameLayout {

  private ImageView imageView;
  private TextView textView;
  /**
   * -1 means unset; the first applyImage replaces it with the default logo.
   */
  private int resId = -1;

  public AvatarImage(@NonNull Context context) {
    super(context);
    initViews(context);
  }

  public AvatarImage(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public AvatarImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  void initViews(Context context) {
    // Both children fill the frame. The text view is added second, so it draws above the image.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    addView(imageView, params);

    textView = new TextView(context);
    textView.setTextColor(Color.WHITE);
    textView.setTextSize(14);
    textView.setGravity(Gravity.CENTER);
    addView(textView, params);
  }

  public void loadImage(Object uri) {
    applyImage(uri, false, null);
  }

  public void loadImageWithName(Object uri, String name) {
    applyImage(uri, false, name);
  }

  public void loadImageWithFlag(Object uri, boolean group) {
    applyImage(uri, group, null);
  }

  public void applyImage(Object uri, boolean group, String name) {
    // Resets everything a previous call may have left, so only the branch chosen below is visible
    // afterwards.
    imageView.setImageDrawable(null);
    setBackground(null);
    if (resId == -1) resId = R.mipmap.logo21;
    imageView.setVisibility(GONE);
    textView.setVisibility(GONE);
    // Null, an empty string, or a string containing "ic_avatar" counts as no image. Any non-String
    // source, such as a Uri or a resource id, goes to Glide.
    if (uri == null || (uri instanceof String && (uri.toString().isEmpty() || uri.toString().contains("ic_avatar")))) {
      if (TextUtils.isEmpty(name)) {
        imageView.setVisibility(VISIBLE);
        Glide.with(MyApplication.getContext()).
            load(resId).
            apply(RequestOptions.bitmapTransform(new CircleCrop())).
            into(imageView);
      } else {
        textView.setVisibility(VISIBLE);
        // TextUtils.isEmpty has already ruled out null and empty, so there is always a first
        // character; "abc" shows "a".
        String txt = name.substring(0, 1);
        setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.sty_radius_6_ff0089ff));
        textView.setVisibility(VISIBLE);
        textView.setText(txt);
      }

    } else {
      imageView.setVisibility(VISIBLE);
      // The request is bound to the application context rather than this view. resId is shown if
      // loading fails.
      Glide.with(MyApplication.getContext()).
          load(uri).
          error(resId).
          apply(RequestOptions.bitmapTransform(new CircleCrop())).
          into(imageView);
    }
  }

  /**
   * Callers may change this view directly, but the next applyImage clears its drawable and
   * visibility.
   */
  public ImageView getRoundImageView() {
    return imageView;
  }

  /**
   * Only affects later loads; call it before loadImage for a custom fallback.
   */
  public void setResId(int res) {
    this.resId = res;
  }
}
