/*
 * Presenter whose release step passes an identifier to its model. It reads the "cancelID" extra
 * from the view's launching intent and hands it to sendCode with no callback, and does nothing
 * when the intent lacks that extra.
 */
package com.garvora.tikbee.mvp.presenter;

import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.CodeModel;

import models.CancelOrderModel;
import app.view.EmptyView;

public class CancelOrderPresenter extends BasePresenter<EmptyView> {

    CancelOrderModel cancelModel = new CodeModel();

    @Override
    public void initModel(Class modelClass) {

    }

    @Override
    public void release() {
        cancelOrder();
    }

    public void cancelOrder(){
        if(!view.getcontext().getIntent().hasExtra("cancelID")){
            return;
        }
        cancelModel.sendCode(view.getcontext(), view.getcontext().getIntent().getStringExtra("cancelID"), null);
    }
}
