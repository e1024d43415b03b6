/*
 * Receives today's orders from the presenter. Refreshed and appended pages each come with a
 * LatLng, and releaseFreshLayout's flag tells which of the two pull actions ended.
 */
package mvpview;

import com.baidu.mapapi.model.LatLng;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * Today's orders screen (TodayOrderActivity) as OrderListPresenter sees it.
 */
public interface OrderListView extends MvpView {

    void onRefreshData(List<OrderBean.RiderOrderVOS> orders, LatLng latLng);

    void onLoadData(List<OrderBean.RiderOrderVOS> orders, LatLng latLng);

    void showHintView();

    void releaseFreshLayout(boolean loadMore);
}
