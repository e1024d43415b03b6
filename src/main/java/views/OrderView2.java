package views;

import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * Finished-orders tab as RiderOrderPresenter2 sees it. OrderSucessTypeFragment implements
 * showOrderItems, OrderSucessFragment names the same callback showOrders; the first forwards to
 * the second.
 */
public interface OrderView2 extends MvpView {

    void onRefreshData(List<OrderBean.RiderOrderVOS> orders);

    void onLoadData(List<OrderBean.RiderOrderVOS> orders);

    void showHintView();

    void releaseFreshLayout(boolean loadMore);

    default void showOrderItems(List<OrderDetailBean.OrderItems> items, OrderBean.RiderOrderVOS order) {
        showOrders(items, order);
    }

    default void showOrders(List<OrderDetailBean.OrderItems> items, OrderBean.RiderOrderVOS order) {
    }
}
