package app.view;

import com.garvora.tikbee.bean.RedBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * View contract for a red-packet list that requires only setData; the refresh, loading and type
 * hooks are optional.
 */
public interface RedPacketView extends MvpView {
    void setData(List<RedBean> rankBeans);

    default void refreshAdapter() {
    }

    default void hideLoading() {
    }

    /**
     * The default type of -1 applies to any implementation that does not override it.
     */
    default int getType() {
        return -1;
    }

    default void stopRefresh() {
    }
}
