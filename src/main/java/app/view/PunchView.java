package app.view;

import com.garvora.tikbee.bean.PunchBean;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.mvp.base.MvpView;

/**
 * View contract for a punch screen that shows order data and punch results, updates start state
 * and stops the swipe refresh.
 */
public interface PunchView extends MvpView {

    void setDatas(RequestOrderBean bean);

    void setPunch(PunchBean bean);

    void setUpdata(String start, boolean restart);

    void stopSwipe();

    /**
     * Address display and clearing are optional, with empty default bodies.
     */
    default void setAddress(String address) { };

    default void clearData() { };

}
