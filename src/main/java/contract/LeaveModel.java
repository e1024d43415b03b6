/*
 * Declares the leave calls. Each takes the calling Activity, returns nothing and delivers its
 * CodeBean-wrapped result only through the HttpCallback.
 */
package contract;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.LeaveParams;
import com.garvora.tikbee.bean.LeaveTypeBean;
import com.garvora.tikbee.bean.ScheduleLeaveBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Leave requests (LeavePresenter), implemented by LeaveModelImpl.
 */
public interface LeaveModel {

    void submitLeave(Activity activity, LeaveParams params, HttpCallback<CodeBean<String>> callback);

    void getScheduleLeave(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<ScheduleLeaveBean>>> callback);

    /**
     * The detail comes back as a list of strings, not as a bean.
     */
    void getLeaveDetail(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<String>>> callback);

    /**
     * Takes the same LeaveParams type as submitLeave and answers with the same String payload.
     */
    void updateLeave(Activity activity, LeaveParams params, HttpCallback<CodeBean<String>> callback);

    void getLeaveTypes(Activity activity, HttpCallback<CodeBean<List<LeaveTypeBean>>> callback);
}
