/*
 * Binds WebViewActivity's WebView and title fields and forwards clicks on the back view to
 * onViewClicked, which takes no argument, so the clicked view is dropped. Each lookup throws if
 * the id is missing or the view has another type. unbind clears both fields, removes the back
 * listener and may run only once.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searching the decor view means this constructor works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.wxWebview = Utils.findRequiredViewAsType(source, R.id.wx_webview, "field 'wxWebview'", WebView.class);
    target.activityWebviewTitle = Utils.findRequiredViewAsType(source, R.id.activity_webview_title, "field 'activityWebviewTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_webview_back, "method 'onViewClicked'");
    backView = view;
    // Debouncing keeps quick repeated taps on back from calling finish more than once in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind target is null, so a repeat call throws above.
    this.target = null;

    target.wxWebview = null;
    target.activityWebviewTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
