/*
 * Gives the order detail presenter the order's id, type, uid, lock flag and style, plus the map
 * view and exception dialog. It also lets the presenter push the detail, the unread counts and the
 * check-goods, confirm and upload dialogs back to the screen.
 */
package contract;

import com.baidu.mapapi.map.MapView;
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.dialog.ExceptionDialog;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;

/**
 * Order detail screen (OrderDetailActivity) as OrderDetailPresenter sees it.
 */
public interface OrderDetailView extends MvpView {

    String getID();

    String getType();

    String getUid();

    String getUseLock();

    int getStyle();

    MapView getMapView();

    ExceptionDialog getExceptionDialog();

    /**
     * currentTime travels as a String next to the detail, and count is a flag the screen
     * interprets.
     */
    void setOrderDetail(OrderDetailBean orderDetailBean, String currentTime, boolean count);

    void DataStatus(boolean status);

    void cancelTime();

    void clearFinish();

    void scan();

    void setChange(String name);

    void setUnreadCount(int unreadCount);

    /**
     * Takes the whole conversation list, while setUnreadCount takes a single int.
     */
    void setNewUnreadCount(List<ConversationInfo> list);

    void showCheckGoodsDialog(List<OrderDetailBean.OrderItems> data, int mode);

    void showConfirmDialog(String content, String type);

    void showUploadDialog(AddressStatusBean status);
}
