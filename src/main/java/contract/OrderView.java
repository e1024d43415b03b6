/*
 * Each forwarding pair has a first name that calls a second, and the second's default does nothing
 * or returns null. A screen that overrides neither name of a pair therefore ignores the call, and
 * the getters return null. Overriding the first name of a pair bypasses the second.
 */
package contract;

import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.garvora.tikbee.adapter.OrderListAdapter;
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.mvp.base.MvpView;
import com.garvora.tikbee.mvp.common.OrderStatus;

import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;

/**
 * Order list tab as RiderOrderPresenter sees it. HomeTypeFragment and HomeFragment implement it
 * under different method names: each name HomeFragment uses forwards to the HomeTypeFragment one
 * (or the other way round), so either screen gets every call.
 */
public interface OrderView extends MvpView {

    OrderListAdapter getAdapter();

    User getUser();

    void releaseFreshLayout(boolean loadMore);

    void showHintView();

    void showUploadPhotoDialog(OrderBean.RiderOrderVOS order, AddressStatusBean addressStatusBean);

    /**
     * Returns null unless this method or getFragmentType is overridden.
     */
    default OrderStatus getOrderStatus() {
        return getFragmentType();
    }

    default OrderStatus getFragmentType() {
        return null;
    }

    /**
     * A screen that overrides showOrders itself no longer reaches updateOrderList through it.
     */
    default void showOrders(List<OrderBean.RiderOrderVOS> orders, LatLng latLng, String serverTime) {
        updateOrderList(orders, latLng, serverTime);
    }

    /**
     * Empty by default, so an implementation that overrides neither this nor showOrders drops the
     * list.
     */
    default void updateOrderList(List<OrderBean.RiderOrderVOS> orders, LatLng latLng, String serverTime) {
    }

    default void appendOrders(List<OrderBean.RiderOrderVOS> orders, LatLng latLng, String serverTime) {
        addOrderList(orders, latLng, serverTime);
    }

    default void addOrderList(List<OrderBean.RiderOrderVOS> orders, LatLng latLng, String serverTime) {
    }

    default void showOrderItems(List<OrderDetailBean.OrderItems> items, OrderBean.RiderOrderVOS order) {
        showCheckDialogFromPresenter(items, order);
    }

    default void showCheckDialogFromPresenter(List<OrderDetailBean.OrderItems> items, OrderBean.RiderOrderVOS order) {
    }

    default void showHintStatus(String message) {
        showErrorHint(message);
    }

    default void showErrorHint(String message) {
    }

    /**
     * Returns null unless this method or getRefreshButton is overridden, so callers must allow for
     * null.
     */
    default ImageView getRefreshBtn() {
        return getRefreshButton();
    }

    default ImageView getRefreshButton() {
        return null;
    }

    /**
     * This has no paired name, so a screen must override it directly to see unread counts for a
     * uid.
     */
    default void updateUnreadCount(String uid, int unreadCount) {
    }

    default void setNewUnreadCount(List<ConversationInfo> list) {
    }
}
