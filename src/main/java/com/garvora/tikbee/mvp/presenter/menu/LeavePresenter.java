/*
 * Drives the leave screen. Each of the five request methods (leave types, scheduled leave in a
 * date range, detail for one date, submit and update) shows the view's loading dialog and passes
 * the request to a LeaveModelImpl. In the callback it dismisses the dialog, then either hands data
 * to the view or toasts the server message, and releases the refresh layout. After a "0000" reply,
 * submit and update reload the schedule for their date range. Every callback first returns if the
 * view field is null by the time the answer arrives.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.content.Intent;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.LeaveParams;
import com.garvora.tikbee.bean.LeaveTypeBean;
import com.garvora.tikbee.bean.ScheduleLeaveBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.LeaveModelImpl;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import contract.LeaveModel;
import app.view.LeaveView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeavePresenter extends BasePresenter<LeaveView> {
    /**
     * Created once in the constructor; every request in this class goes through it.
     */
    LeaveModel model;

    public LeavePresenter() {
        model = new LeaveModelImpl();
    }

    public void loadLeaveTypes() {
        // The view is dereferenced directly here, so a view must be attached when the call is
        // made; both callbacks dismiss the dialog shown here.
        view.getLoadingDialog().show();
        model.getLeaveTypes(view.getcontext(), new HttpCallback<CodeBean<List<LeaveTypeBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<LeaveTypeBean>> codeBean) {
                // Answers arrive after the call has returned; if the view field is null by then,
                // nothing is touched, including the dialog and the refresh layout.
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                // A null body skips both the data and the toast, but still falls through to
                // release the refresh layout.
                if (codeBean != null) {
                    String code = codeBean.getCode();
                    String msg = codeBean.getmsg();
                    // Only code "0000" counts as success; any other code shows the server's msg as
                    // a toast, and the view keeps whatever leave types it had.
                    if ("0000".equals(code)) {
                        //成功
                        view.setLeaveType(codeBean.getData());
                    } else {
                        ToastUtils.showToast(view.getcontext(),msg);
                    }
                }
                view.releaseFreshLayout();
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                // On a transport error the refresh layout is released before the toast, which
                // leaves the screen in the same state as a reply.
                view.releaseFreshLayout();
                ToastUtils.showToast(view.getcontext(), msg);
            }
        });
    }

    /**
     * The two dates are sent unchanged as the begDate and endDate parameters; submitLeave and
     * updateLeave call this again with their dates array to refresh the list.
     */
    public void loadScheduleLeave(String begDate, String endDate){
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        params.put("begDate", begDate);
        params.put("endDate", endDate);
        model.getScheduleLeave(view.getcontext(), params, new HttpCallback<CodeBean<List<ScheduleLeaveBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<ScheduleLeaveBean>> codeBean) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                if (codeBean != null) {
                    String code = codeBean.getCode();
                    String msg = codeBean.getmsg();
                    if ("0000".equals(code)) {
                        //成功
                        view.setLeaveDate(codeBean.getData());
                    } else {
                        ToastUtils.showToast(view.getcontext(),msg);
                    }
                }
                view.releaseFreshLayout();
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                view.releaseFreshLayout();
                ToastUtils.showToast(view.getcontext(),msg);
            }
        });
    }

    /**
     * date is final because the callback hands it back to setLeaveDet together with the joined
     * text.
     */
    public void loadLeaveDetail(final String date){
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(1);
        params.put("date", date);
        model.getLeaveDetail(view.getcontext(), params, new HttpCallback<CodeBean<List<String>>>() {
            @Override
            public void onSuccess(CodeBean<List<String>> codeBean) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                if (codeBean != null) {
                    String code = codeBean.getCode();
                    String msg = codeBean.getmsg();
                    if ("0000".equals(code)) {
                        //成功
                        String detail = "";
                        // Each item is followed by a newline, so ["A", "B"] becomes "A\nB\n" with
                        // a trailing break, and an empty list gives "".
                        for(String item : codeBean.getData()){
                            detail+=item+"\n";
                        }
                        view.setLeaveDet(date,detail);
                    } else {
                        ToastUtils.showToast(view.getcontext(),msg);
                    }
                }
                view.releaseFreshLayout();
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                view.releaseFreshLayout();
                ToastUtils.showToast(view.getcontext(),msg);
            }
        });
    }

    /**
     * dates must hold at least two entries: dates[0] and dates[1] become the range reloaded after
     * a successful submit.
     */
    public void submitLeave(final String[] dates, LeaveParams params){
        view.getLoadingDialog().show();
        model.submitLeave(view.getcontext(), params, new HttpCallback<CodeBean<String>>() {
            @Override
            public void onSuccess(CodeBean<String> codeBean) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                if (codeBean != null) {
                    String code = codeBean.getCode();
                    String msg = codeBean.getmsg();
                    if ("0000".equals(code)) {
                        //成功
                        loadScheduleLeave(dates[0],dates[1]);
                    } else {
                        ToastUtils.showToast(view.getcontext(),msg);
                    }
                }
                view.releaseFreshLayout();
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                view.releaseFreshLayout();
                ToastUtils.showToast(view.getcontext(),msg);
            }
        });
    }

    /**
     * Same flow as submitLeave but through model.updateLeave; dates needs the same two entries.
     */
    public void updateLeave(final String[] dates, LeaveParams params){
        view.getLoadingDialog().show();
        model.updateLeave(view.getcontext(), params, new HttpCallback<CodeBean<String>>() {
            @Override
            public void onSuccess(CodeBean<String> codeBean) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                if (codeBean != null) {
                    String code = codeBean.getCode();
                    String msg = codeBean.getmsg();
                    if ("0000".equals(code)) {
                        //成功
                        loadScheduleLeave(dates[0],dates[1]);
                    } else {
                        ToastUtils.showToast(view.getcontext(),msg);
                    }
                }
                view.releaseFreshLayout();
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                view.releaseFreshLayout();
                ToastUtils.showToast(view.getcontext(),msg);
            }
        });
    }

    @Override
    public void initModel(Class clazz) {
        // Starts an activity of the given class from the view's context; no model is created here.
        Intent intent = new Intent(view.getcontext(), clazz);
        view.getcontext().startActivity(intent);
    }

    /**
     * Left empty; nothing held here needs clearing.
     */
    @Override
    public void release() {
    }
}
