package com.garvora.tikbee.mvp.presenter.main;

import com.garvora.tikbee.mvp.base.BasePresenter;
import views.ScanView;

/**
 * ScanView presenter without a model. Both lifecycle hooks do nothing.
 */
public class SimplePresenter extends BasePresenter<ScanView> {
    @Override
    public void initModel(Class modelClass) {

    }

    @Override
    public void release() {

    }

}
