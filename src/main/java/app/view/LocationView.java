package app.view;

import android.widget.TextView;

import com.garvora.tikbee.mvp.base.MvpView;

/**
 * View contract exposing the three text views that display location results from different
 * sources.
 */
public interface LocationView extends MvpView {

    TextView getBaiduTV();

    TextView getGaodeTV();

    TextView getInsideTV();

}
