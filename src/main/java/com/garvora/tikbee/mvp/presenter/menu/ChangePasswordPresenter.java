/*
 * Checks the old, new and confirmed passwords from the view, sends them encrypted through
 * MenuCodeModel, and shows the result in a timed dialog that can close the screen when the timer
 * runs out.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.base.CountDownListener;
import com.garvora.tikbee.mvp.model.model.menu.MenuCodeModel;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ToastUtils;

import app.view.PasswordView;
import callback.HttpCallback;
import datasource.MenuCodeSource;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordPresenter  extends BasePresenter<PasswordView> {
    MenuCodeSource model=new MenuCodeModel();

    /**
     * Stops with password_hints_1 when any field is empty and with password_hints_2 when the new
     * password and the confirmation differ. Both checks run before the loading dialog or any
     * request, so an invalid form never reaches the server.
     */
    public void changePassword() {
        if(AppUtils.isEmpty(view.getOldPsw())||AppUtils.isEmpty(view.getNewPsw())||AppUtils.isEmpty(view.getConfirmPsw())){
            view.showDialogInformation(view.getcontext().getString(R.string.password_hints_1),false);
            return;
        }else if(!view.getNewPsw().equals(view.getConfirmPsw())){
            view.showDialogInformation(view.getcontext().getString(R.string.password_hints_2),false);
            return;
        }
        view.getLoadingDialog().show();
        Map<String,Object> fetchParams=new HashMap<>(2);
        fetchParams.put("oldPassword", AppUtils.encryptPassword(view.getOldPsw()));
        // The confirmation is sent as the new password; the equality check above makes it the same
        // value as getNewPsw().
        fetchParams.put("newPassword", AppUtils.encryptPassword(view.getConfirmPsw()));
        model.fetchCodeList(this.view.getcontext(), fetchParams,new HttpCallback<CodeBean>() {
            @Override
            public void onError(String errMsg) {
                if(view==null)return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean codeBean) {
                if(view==null)return;
                view.getLoadingDialog().dismiss();
                if(codeBean==null)return;
                // The dialog's success flag is true only for code "0000". The activity is finished
                // only when the countdown finishes with isTimeout true; any other finish leaves
                // the screen open.
                view.showDialogInformation(codeBean.getmsg(), "0000".equals(codeBean.getCode()), new CountDownListener() {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish(boolean isTimeout) {
                        if(view==null)return;
                        if(isTimeout){
                            view.getcontext().finish();
                        }
                    }
                });
            }
        });
    }


    @Override
    public void initModel(Class  c) {

    }

    @Override
    public void release() {

    }
}
