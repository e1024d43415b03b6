/*
 * Presenter for an EmptyView that holds a MenuPlaceholderModel; its setup and release hooks do
 * nothing.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.MenuPlaceholderModel;
import app.view.EmptyView;
import models.IMenuModel;

public class MenuPresenter extends BasePresenter<EmptyView> {
    private IMenuModel menuModel = new MenuPlaceholderModel();

    @Override
    public void initModel(Class modelClass) {
    }

    @Override
    public void release() {
    }
}
