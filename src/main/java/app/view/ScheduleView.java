/*
 * View contract for a schedule screen with list refresh and load-more callbacks. Date
 * configuration and schedule data are optional and arrive through no-op defaults.
 */
package app.view;

import com.garvora.tikbee.bean.AmerceBean;
import com.garvora.tikbee.bean.ScheduleBaseBean;
import com.garvora.tikbee.bean.ScheduleBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

public interface ScheduleView extends MvpView {
    void onRefreshData();

    void onLoadData(List<AmerceBean> amerceVirs);

    /**
     * The loadMore flag tells which refresh-layout action to end.
     */
    void releaseFreshLayout(boolean loadMore);

    default void setDateConfig(ScheduleBaseBean scheduleBaseBean) {
    }

    ;

    default void setData(ScheduleBean scheduleBean) {
    }

    ;

}
