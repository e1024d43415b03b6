/*
 * View contract for a screen that shows grab details and wallet efficiency data.
 */
package app.view;

import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

public interface GrabView extends MvpView {
    void setGrabDetail(GrabDetailBean grabDetailBean);

    void setWallent(EfficiencyBean bean);

    /**
     * Optional callbacks with empty default bodies, so implementers override only the ones they
     * use.
     */
    default void setStickCheck(List<RespBean> beans) {
    }

    default void releaseFreshLayout() {
    };
}
