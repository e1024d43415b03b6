package app.view;

import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * View contract whose two callbacks are both optional, for showing stick-check results and ending
 * a refresh.
 */
public interface StickCheckView extends MvpView {
    default void setStickCheck(List<RespBean> respBeans) {
    }

    default void releaseFreshLayout() {
    }

}
