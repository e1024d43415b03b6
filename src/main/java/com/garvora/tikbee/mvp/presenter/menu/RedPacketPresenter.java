/*
 * Loads the red packet list for one region, filtered by the type the view reports, and hands the
 * results to the view. The model is created in the constructor, and the init and release hooks do
 * nothing, so no state is kept between calls.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RedBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.RedModelImpl;
import com.garvora.tikbee.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.HttpCallback;
import app.model.IRedPacketModel;
import app.view.RedPacketView;

public class RedPacketPresenter extends BasePresenter<RedPacketView> {
    IRedPacketModel redPacketModel;

    public RedPacketPresenter() {
        this.redPacketModel = new RedModelImpl();
    }

    @Override
    public void initModel(Class model) {
    }

    @Override
    public void release() {
    }

    /**
     * A view type of -1 sends no request. stopRefresh runs on both outcomes. Codes other than "0000"
     * are shown in a dialog, and errors appear as a toast.
     */
    public void loadRedList(int region) {
        // This runs before the type check, so the adapter is reset even when the view's type is -1
        // and no request is sent.
        view.refreshAdapter();
        Map<String, Object> params = new HashMap<>(1);

        if (view == null || view.getType() == -1) return;
        // The request carries only the view's type and the given region, with no paging, so each
        // call fetches the whole list for that filter.
        params.put("type", view.getType());
        params.put("region", region);
        redPacketModel.loadRedList(view.getcontext(), params, new HttpCallback<CodeBean<List<RedBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<RedBean>> codeBean) {
                if (view == null) return;
                view.stopRefresh();
                if ("0000".equals(codeBean.getCode())) {
                    view.setData(codeBean.getData());
                } else {
                    view.showDialogInformation(codeBean.getmsg(), false);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.stopRefresh();
                ToastUtils.showToast(view.getcontext(), error);
            }
        });
    }
}
