/*
 * A send-status indicator. It inflates layout_send_state into itself, keeps the spinner and the
 * failure icon found there, and setSendState toggles their visibility.
 */
package com.garvora.tikbee.custom.im;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garvora.tikbee.R;

public class SendStateView extends FrameLayout {
  private ProgressBar loadingBar;
  private ImageView failedIcon;

  public SendStateView(Context context) {
    super(context);
    initView();
  }

  public SendStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public SendStateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // Passing this as the root attaches the inflated children, so the lookups below find them.
    inflate(getContext(), R.layout.layout_send_state, this);
    loadingBar = findViewById(R.id.loading);
    failedIcon = findViewById(R.id.failedSend);
  }

  // 1 shows the loading indicator, 3 the failed icon, anything else hides both
  public void setSendState(int state) {
    // Each branch sets both views, so no visibility from an earlier call lingers; for example,
    // state 3 after 1 hides the spinner.
    if (state == 1) {
      loadingBar.setVisibility(VISIBLE);
      failedIcon.setVisibility(GONE);
    } else if (state == 3) {
      failedIcon.setVisibility(VISIBLE);
      loadingBar.setVisibility(GONE);
    } else {
      failedIcon.setVisibility(GONE);
      loadingBar.setVisibility(GONE);
    }
  }
}
