/*
 * Loads the wallet summary, a grab detail record and a response list shown as the stick check,
 * each through MenuEfficiencyModel and each inside the view's loading dialog. A response with code
 * "0000" passes its data to the matching view setter, another code toasts the server message, and
 * a null response only ends the loading dialog. Every callback first returns when the view
 * reference is null. release() reloads the wallet, and initModel starts the activity for the class
 * it is given.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.content.Intent;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.MenuEfficiencyModel;
import com.garvora.tikbee.utils.ToastUtils;

import app.view.GrabView;
import callback.HttpCallback;
import datasource.MenuEfficiencySource;

import java.util.List;

public  class WalletPresenter  extends BasePresenter<GrabView> {
    MenuEfficiencySource model=new MenuEfficiencyModel();

    /**
     * Fetches the wallet figures and passes them to setWallent on "0000".
     */
    public void loadWallet(){
        view.getLoadingDialog().show();
        model.fetchEfficiency(this.view.getcontext(),new HttpCallback<CodeBean<EfficiencyBean>>() {
            @Override
            public void onError(String errMsg) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean<EfficiencyBean> data) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                if(data!=null){
                    if("0000".equals(data.getCode())){
                        view.setWallent(data.getData());
                    }else {
                        ToastUtils.showToast(view.getcontext(),data.getmsg());
                    }
                }
            }
        });

    }

    /**
     * Same flow as loadWallet, but the data goes to setGrabDetail.
     */
    public void loadGrabDetail(){
        view.getLoadingDialog().show();
        model.fetchGrabDetail(this.view.getcontext(),new HttpCallback<CodeBean<GrabDetailBean>>() {
            @Override
            public void onError(String errMsg) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean<GrabDetailBean> data) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                if(data!=null){
                    if("0000".equals(data.getCode())){
                        view.setGrabDetail(data.getData());
                    }else {
                        ToastUtils.showToast(view.getcontext(),data.getmsg());
                    }
                }
            }
        });

    }

    /**
     * This load releases the refresh layout on every onSuccess call that has a view, whether the
     * code is "0000", another code or the body is null. The list goes to setStickCheck only for
     * "0000".
     */
    public void loadStickCheck(){
        view.getLoadingDialog().show();
        model.fetchRespList(this.view.getcontext(),new HttpCallback<CodeBean<List<RespBean>>>() {
            @Override
            public void onError(String errMsg) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean<List<RespBean>> data) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                if(data!=null && "0000".equals(data.getCode())){
                    view.setStickCheck(data.getData());
                }else if(data!=null){
                    ToastUtils.showToast(view.getcontext(),data.getmsg());
                }
                view.releaseFreshLayout();
            }
        });

    }


    @Override
    public void initModel(Class  c) {
        // Starts the activity for class c with an explicit intent on the view's context.
        view.getcontext().startActivity(new Intent(view.getcontext(),c));
    }

    @Override
    public void release() {
        // Reloads the wallet summary with the same loading-dialog flow as any other call.
        loadWallet();
    }
}
