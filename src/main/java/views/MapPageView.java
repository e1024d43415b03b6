package views;

import com.baidu.mapapi.map.MapView;
import com.garvora.tikbee.mvp.base.MvpView;

/**
 * Rider map screen (MapActivity) as OrderMapPresenter and RiderMapPresenter see it.
 */
public interface MapPageView extends MvpView {

    MapView getMapView();

    String getRid();

    boolean isToday();
}
