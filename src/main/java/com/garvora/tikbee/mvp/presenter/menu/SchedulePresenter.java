/*
 * Drives a ScheduleView through three server calls: schedules for a date range, the date
 * configuration for a range, and submitting schedule entries. Each call first shows the view's
 * loading dialog. Both of its callbacks dismiss the dialog, return early if the view is gone, and
 * end with releaseFreshLayout(true). A response whose code is "0000" hands its data to the view,
 * and any other code shows the server message in an information dialog. A successful submit chains
 * into loadDateConfig, so the date configuration is reloaded after saving.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ScheduleBaseBean;
import com.garvora.tikbee.bean.ScheduleBean;
import com.garvora.tikbee.bean.ScheduleParams;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import model.IScheduleModel;
import app.view.ScheduleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulePresenter extends BasePresenter<ScheduleView> {
    private volatile int pageIndex = 1;
    IScheduleModel model =new com.garvora.tikbee.mvp.model.model.menu.ScheduleModel();

    @Override
    public void initModel(Class cls) {

    }
    public void loadSchedules(String begDate, String endDate) {
        // Returns before showing the dialog because every following step needs the view.
        if (view==null){
            return;
        }
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        params.put("begDate", begDate);
        params.put("endDate", endDate);
        model.getSchedule(view.getcontext(), params, new HttpCallback<CodeBean<ScheduleBean>>() {

            @Override
            public void onError(String msg) {
                // The view may be cleared while the request is in flight, so each callback checks
                // it again before touching the UI.
                if (view ==null){
                    return;
                }
                view.getLoadingDialog().dismiss();
                view.releaseFreshLayout(true);
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean<ScheduleBean> bean) {
                if (view ==null){
                    return;
                }
                view.getLoadingDialog().dismiss();

                if("0000".equals(bean.getCode())){
                    view.setData(bean.getData());
                }else{
                    view.showDialogInformation(bean.getmsg(), false);
                }
                view.releaseFreshLayout(true);
            }

        });
    }
    public void loadDateConfig(String begDate, String endDate) {
        if (view==null){
            return;
        }
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        params.put("begDate", begDate);
        params.put("endDate", endDate);
        model.getDateConfig(view.getcontext(), params, new HttpCallback<CodeBean<ScheduleBaseBean>>() {

            @Override
            public void onError(String msg) {
                if (view ==null){
                    return;
                }
                view.getLoadingDialog().dismiss();
                view.releaseFreshLayout(true);
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean<ScheduleBaseBean> bean) {
                if (view ==null){
                    return;
                }
                view.getLoadingDialog().dismiss();

                if("0000".equals(bean.getCode())){
                    view.setDateConfig(bean.getData());
                }else{
                    view.showDialogInformation(bean.getmsg(), false);
                }
                view.releaseFreshLayout(true);
            }

        });
    }
    /**
     * dates needs at least two entries, a begin date and then an end date, because a successful
     * submit reads dates[0] and dates[1] to reload the date configuration; params goes to the
     * model as given.
     */
    public void submitSchedules(String[] dates,List<ScheduleParams> params){
        if (view ==null){
            return;
        }
        view.getLoadingDialog().show();
        model.submitSchedule(view.getcontext(), params, new HttpCallback<CodeBean<String>>() {

            @Override
            public void onError(String msg) {
                if (view ==null){
                    return;
                }
                view.getLoadingDialog().dismiss();
                view.releaseFreshLayout(true);
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean<String> bean) {
                if (view ==null){
                    return;
                }
                view.getLoadingDialog().dismiss();
                // The message is shown for every response, with bean.isSuccess() as the dialog
                // flag, before the code check decides whether to reload.
                view.showDialogInformation(bean.getmsg(), bean.isSuccess());
                if("0000".equals(bean.getCode())){
                    // loadDateConfig shows the loading dialog again, right after it was dismissed
                    // above, and dismisses it when its own response arrives.
                    loadDateConfig(dates[0],dates[1]);
                }
                view.releaseFreshLayout(true);
            }

        });
    }

    @Override
    public void release() {

    }

}
