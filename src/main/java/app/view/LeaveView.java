/*
 * View contract for a leave screen that shows grab details, wallet data, leave types, leave dates
 * and total versus used time.
 */
package app.view;

import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.bean.LeaveTypeBean;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.bean.ScheduleLeaveBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

public interface LeaveView extends MvpView {
    void setGrabDetail(GrabDetailBean grabDetailBean);

    void setWallent(EfficiencyBean bean);

    /**
     * Every callback below has an empty default, so implementing only the two abstract setters is
     * enough to compile.
     */
    default void setStickCheck(List<RespBean> beans) {
    }

    default void releaseFreshLayout() {
    }

    default void setLeaveType(List<LeaveTypeBean> beans) {
    }

    /**
     * The totalTime and useTime arguments are passed as strings and are shown as given, with no
     * numeric handling in this contract.
     */
    default void setLeaveApply(String totalTime, String useTime) {
    }

    default void setLeaveDate(List<ScheduleLeaveBean> beans) {
    }

    default void setLeaveDet(String totalTime, String useTime) {
    }

}
