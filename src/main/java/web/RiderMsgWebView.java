package web;

import android.webkit.WebView;
import android.widget.TextView;

import com.garvora.tikbee.mvp.base.MvpView;

/**
 * Web page screen (WebViewActivity) as RiderMsgWebPresenter sees it.
 */
public interface RiderMsgWebView extends MvpView {

    TextView getTitleTv();

    WebView getWebview();
}
