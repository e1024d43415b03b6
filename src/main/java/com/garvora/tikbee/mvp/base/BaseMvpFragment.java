/*
 * Provides a Fragment base that inflates its layout once and reuses it when the view is recreated.
 * It also binds views with ButterKnife, attaches a presenter and shows 1.5-second tip dialogs.
 * onCreateView returns the cached rootView and calls initView only on the first pass.
 * onDestroyView detaches the presenter, and the next onCreateView attaches it again. onResume
 * calls onVisible every time, and the lifecycle events come from RxLifecycleFragment.
 */
package com.garvora.tikbee.mvp.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.DialogUtil;

/**
 * Fragment基类.
 *
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter<V>> extends RxLifecycleFragment implements MvpView,FragmentView,View.OnClickListener{

    private Unbinder unbinder;
    protected View rootView; //缓存Fragment view
    public boolean firstLoad = true; //是否第一次加载
    public Dialog loadingDialog;

    protected P presenter;

    protected abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only when no view is cached, and attachToRoot is false because
        // the framework adds the returned view itself.
        if(rootView == null) rootView = inflater.inflate(getLayout(),container,false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still sit in the previous container, and a view can have only one
        // parent, so it is removed first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding happens on every call, including when the cached view is reused.
        unbinder = ButterKnife.bind(this,rootView);
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }
        // The presenter is attached again on every view creation because onDestroyView detaches
        // it.
        this.presenter.attachView((V) this);

        if(loadingDialog == null) {
            // The loading dialog is built once with the host activity and kept for later views.
            loadingDialog = DialogUtil.createLoadingDialog(getActivity(), getResources().getString(R.string.load));
        }

        // initView runs only once because the cached view keeps its state across recreations.
        if(firstLoad) {
            initView();
            firstLoad = false;
        }
        return rootView;
    }


    public void onPrepare(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            this.presenter.detachView();
        }
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onVisible fires on each resume, after super has emitted the RESUME event.
        onVisible();
    }

    private Dialog infoDialog;

    @Override
    public void showDialogInformation(String msg, boolean successTip){
        if(infoDialog != null && infoDialog.isShowing()){
            return;
        }
        int iconId;
        if (successTip) {
            iconId = R.mipmap.cancel_success;
        } else {

            iconId = R.mipmap.cancel_success_1;
        }
        this.infoDialog = DialogUtil.createTipsDialog(getcontext(),msg, iconId);
        this.infoDialog.show();
        new CountDownTimer(1500L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 延迟后执行的动作
                if (getcontext() != null) {
                    if (infoDialog != null && infoDialog.isShowing()) {
                        infoDialog.dismiss();
                    }
                }

            }

        }.start();
    }

    @Override
    public void showDialogInformation(String msg, boolean successTip, CountDownListener listener){
        // This variant shares infoDialog with the other one, so a tip that is showing blocks both.
        if(infoDialog != null && infoDialog.isShowing()){
            return;
        }
        int iconId;
        if (successTip) {
            iconId = R.mipmap.cancel_success;
        } else {
            iconId = R.mipmap.cancel_success_1;
        }
        this.infoDialog = DialogUtil.createTipsDialog(getcontext(),msg, iconId);
        this.infoDialog.show();
        new CountDownTimer(1500L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // 延迟后执行的动作
                if (getcontext() != null) {
                    if (infoDialog != null && infoDialog.isShowing()) {
                        infoDialog.dismiss();
                    }
                }
                // successTip is passed on so the caller can branch once the tip closes.
                if(listener != null) {
                    listener.onFinish(successTip);
                }
            }

        }.start();
    }

}
