package com.garvora.tikbee.mvp.base;

public interface FragmentView {

    /**
     * Fragment 每次 onResume 时调用.
     */
    void onVisible();

    /**
     * BaseMvpFragment calls this once per fragment instance, on the first view creation.
     */
    void initView();

    int getLayout();

}
