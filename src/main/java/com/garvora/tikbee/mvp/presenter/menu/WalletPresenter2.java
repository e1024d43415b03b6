/*
 * Fills a PointsView with wallet, score and level data from WalletModel, and opens the billing
 * rules page. release() starts loadWallet, loadScore and loadLevels together. The requests are
 * independent, so responses may arrive in any order, and each one updates only its own part of the
 * view. Only loadWallet shows and dismisses the loading dialog, so the dialog closes when the
 * wallet response arrives, whatever the state of the other two.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.content.Intent;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.LevelBean;
import com.garvora.tikbee.bean.ScoreBean;
import com.garvora.tikbee.bean.WalletBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.AccountModel;
import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import model.WalletModel;
import app.view.PointsView;

import java.util.List;

public class WalletPresenter2 extends BasePresenter<PointsView> {
    WalletModel model = new AccountModel();

    @Override
    public void initModel(Class cls) {
        // Starts the Activity class passed in, using the view's context.
        view.getcontext().startActivity(new Intent(view.getcontext(), cls));
    }

    @Override
    public void release() {
        loadWallet();
        loadScore();
        loadLevels();
    }

    public void loadWallet() {
        view.getLoadingDialog().show();
        model.getWallet(view.getcontext(), null, new HttpCallback<CodeBean<WalletBean>>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean<WalletBean> bean) {
                if (view == null) {
                    return;
                }
                // Dismissing before the bean checks means a null or failed response never leaves
                // the dialog open.
                view.getLoadingDialog().dismiss();
                // A null bean is ignored after the dismissal, with no toast.
                if (bean != null) {
                    if ("0000".equals(bean.getCode())) {
                        WalletBean data = bean.getData();
                        view.setWallent(data);
                    } else {
                        ToastUtils.showToast(view.getcontext(), bean.getmsg());

                    }
                }
            }

        });

    }

    public void loadLevels() {
        // No loading dialog here; errors and codes other than "0000" appear only as toasts.
        model.getLevels(view.getcontext(), null, new HttpCallback<CodeBean<List<LevelBean>>>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean<List<LevelBean>> bean) {
                if (view == null) {
                    return;
                }
                // A null bean matches neither branch and is ignored.
                if (bean != null && "0000".equals(bean.getCode())) {
                    view.setLevelData(bean.getData());
                } else if (bean != null) {
                    ToastUtils.showToast(view.getcontext(), bean.getmsg());
                }
            }
        });
    }

    public void loadScore() {
        // Like loadLevels it shows no dialog; a null bean is ignored and any code other than
        // "0000" becomes a toast.
        model.getScore(view.getcontext(), null, new HttpCallback<CodeBean<ScoreBean>>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean<ScoreBean> bean) {
                if (view == null) {
                    return;
                }
                if (bean != null) {
                    if ("0000".equals(bean.getCode())) {
                        view.setScore(bean.getData());
                    } else {
                        ToastUtils.showToast(view.getcontext(), bean.getmsg());
                    }
                }
            }

        });

    }

    public void openWebPage() {
        Intent intent = new Intent(view.getcontext(), WebViewActivity.class);
        // The page URL comes from ApiClient and reaches WebViewActivity in the "url" extra.
        intent.putExtra("url", ApiClient.getBillingRulesUrl(view.getcontext()));
        view.getcontext().startActivity(intent);
    }
}
