/*
 * Offers three map options plus a back button. Each option's view forwards its click to a matching
 * MapNavigationPresenter select method. The presenter can also reach those same views through
 * getInsideTV, getBaiduTV and getGaodeTV. onCreate binds the views first and then calls
 * presenter.release.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.view.LocationView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.MapNavigationPresenter;

public class ChoiceMapActivity extends BaseMvpActivity<LocationView, MapNavigationPresenter> implements LocationView {
    @BindView(R.id.activity_change_back)
    ImageView activityChangeBack;
    @BindView(R.id.dialog_map_inside)
    TextView dialogMapInside;
    @BindView(R.id.dialog_map_baidu)
    TextView dialogMapBaidu;
    @BindView(R.id.dialog_map_gaode)
    TextView dialogMapGaode;

    @Override
    protected MapNavigationPresenter createPresenter() {
        return new MapNavigationPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_choice);
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind, so the view getters already return bound views if the
        // presenter uses them during this call.
        presenter.release();
    }

    /**
     * Back finishes the screen, and the three option ids map one-to-one onto the presenter's
     * select methods. An id outside these cases does nothing.
     */
    @OnClick({R.id.activity_change_back, R.id.dialog_map_inside,
            R.id.dialog_map_baidu, R.id.dialog_map_gaode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_change_back:
                this.finish();
                break;
            case R.id.dialog_map_inside:
                presenter.selectInsideMap();
                break;
            case R.id.dialog_map_baidu:
                presenter.selectBaiduMap();
                break;
            case R.id.dialog_map_gaode:
                presenter.selectGaodeMap();
                break;
        }
    }

    /**
     * Returns the bound view itself rather than its text, so the presenter can change the view
     * directly. It returns null before bind runs.
     */
    @Override
    public TextView getInsideTV() {
        return dialogMapInside;
    }

    @Override
    public TextView getBaiduTV() {
        return dialogMapBaidu;
    }

    @Override
    public TextView getGaodeTV() {
        return dialogMapGaode;
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }
}
