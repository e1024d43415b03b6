/*
 * Loads one appeal's details and fetches the manager's phone number for a call dialog, both
 * through MenuAppealModel. Each public method shows the view's loading dialog before its request
 * and dismisses it in both callbacks. A response counts as a success only when its code equals
 * "0000"; other codes show the server message. Every callback returns early when the view
 * reference is null, before touching the dialog.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.bean.AppealInfo;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.MenuAppealModel;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.ToastUtils;

import app.view.AppealView;
import callback.HttpCallback;
import datasource.MenuAppealSource;

public  class AppealInfoPresenter  extends BasePresenter<AppealView> {
        MenuAppealSource model=new MenuAppealModel();

    /**
     * Requests the app config with null parameters. On code "0000" the config's manager phone goes
     * to DialogUtil.showShopCallDialog tagged "manager"; any other code toasts the server message.
     */
    public void callManager(){
        this.view.getLoadingDialog().show();
        model.fetchConfig(this.view.getcontext(), null,  new HttpCallback<CodeBean<ConfigBean>>() {
            @Override
            public void onError(String errMsg) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean<ConfigBean> codeBean) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                OptionalChain.of(codeBean).ifPresent((cb)->showManagerDialog(cb));
            }

            private void showManagerDialog(CodeBean codeBean){
                if("0000".equals(codeBean.getCode())){
                    DialogUtil.showShopCallDialog(view.getcontext(), ((ConfigBean)codeBean.getData()).getManagerPhone(),"manager",view);
                }else {
                    ToastUtils.showToast(view.getcontext(),codeBean.getmsg());
                }
            }
        });
    }

    /**
     * Fetches the appeal named by appealId. On "0000" its data goes to the view; any other code
     * opens an information dialog with the server message and a false success flag.
     */
    public void loadAppealInfo(String appealId){
        this.view.getLoadingDialog().show();
        model.fetchAppealInfo(this.view.getcontext(), appealId, new HttpCallback<CodeBean<AppealInfo>>() {
            @Override
            public void onError(String errMsg) {
                if(view==null)return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean<AppealInfo> data) {
                if(view==null)return;
                view.getLoadingDialog().dismiss();
                if(data.getCode().equals("0000")){
                    view.setAppealInfo(data.getData());
                }else {
                    view.showDialogInformation(data.getmsg(),false);
                }
            }
        });

    }


    @Override
    public void initModel(Class c ) {

    }

    @Override
    public void release() {

    }
}
