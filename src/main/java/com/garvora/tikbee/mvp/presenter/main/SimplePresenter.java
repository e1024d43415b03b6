/*
 * Presenter for an EmptyView screen whose model setup and release hooks do nothing.
 */
package com.garvora.tikbee.mvp.presenter.main;

import com.garvora.tikbee.mvp.base.BasePresenter;
import app.view.EmptyView;

public class SimplePresenter extends BasePresenter<EmptyView> {
    @Override
    public void initModel(Class modelClass) {

    }

    @Override
    public void release() {

    }

}
