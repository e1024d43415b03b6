/*
 * Shows a fixed list of server base addresses, marks the entry equal to the stored base address
 * and hands the list to a DeveloperAdapter that renders it in the recycler view. The activity is
 * both the view and the presenter owner in the settings MVP pair: createPresenter supplies a
 * SettingPresenter, and the SettingsView callbacks return this activity. In onCreate the layout
 * must be set before ButterKnife.bind, because binding looks the views up in it.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.DeveloperAdapter;
import com.garvora.tikbee.bean.DevBean;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.SettingPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import app.view.SettingsView;

public class DeveloperActivity extends BaseMvpActivity<SettingsView, SettingPresenter> implements SettingsView {
    @BindView(R.id.mDeveloperRv)
    RecyclerView mDeveloperRv;
    @BindView(R.id.activity_back)
    ImageView back;
    @BindView(R.id.mDevLocation)
    TextView mDevLocation;
    /**
     * The adapter is created in onCreate after the views are bound, and it receives the list once
     * the selection flags are set.
     */
    DeveloperAdapter adapter;

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        StatusBarUtil.setStatusBar(this);
        ButterKnife.bind(this);
        // Each entry holds an address, a label and a selection flag, and every entry starts
        // unselected. The switch indices below depend on this list order.
        List<DevBean> beanList = new ArrayList<>();
        beanList.add(new DevBean("https://test.delivery.example/rider/", "测试", false));
        beanList.add(new DevBean("http://192.168.6.38:8083/rider/", "Alex", false));
        beanList.add(new DevBean("http://192.168.6.36:8083/rider/", "Sam", false));
        beanList.add(new DevBean("http://192.168.6.39:8083/rider/", "Robin", false));
        beanList.add(new DevBean("https://dis.delivery.example/", "正式", false));
        beanList.add(new DevBean("http://127.0.0.1:4523/m1/1644645-1231533-default/", "Mock", false));

        // mark the entry matching the currently configured server
        String ss = AppUtils.getBaseUrl(this);
        // Each case must match an entry's address exactly, character for character. A stored value
        // not in the list falls to default and leaves nothing marked. For example, a value equal
        // to the fifth entry's address sets index 4.
        switch (ss) {
            case "https://test.delivery.example/rider/":
                beanList.get(0).setSel(true);
                break;
            case "http://192.168.6.38:8083/rider/":
                beanList.get(1).setSel(true);
                break;
            case "http://192.168.6.36:8083/rider/":
                beanList.get(2).setSel(true);
                break;
            case "http://192.168.6.39:8083/rider/":
                beanList.get(3).setSel(true);
                break;
            case "https://dis.delivery.example/":
                beanList.get(4).setSel(true);
                break;
            case "http://127.0.0.1:4523/m1/1644645-1231533-default/":
                beanList.get(5).setSel(true);
                break;
            default:
                break;
        }
        // The selection flags are already set when setData receives the list, so the marked entry
        // is part of the data the adapter gets.
        adapter = new DeveloperAdapter(null, this, mDeveloperRv);
        adapter.setData(beanList);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeveloperActivity.this.finish();
            }
        });
        // The location line keeps the layout's own text unless a non-empty developer location is
        // stored.
        if (!AppUtils.isEmpty(AppUtils.getDevLocation())) {
            mDevLocation.setText(AppUtils.getDevLocation());
        }
    }

    @Override
    public void showUpdateDialog(VersionBean versionBean) {

    }

    /**
     * Gives the presenter an Activity context through the SettingsView contract.
     */
    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public SwitchButton getSwitchButton() {
        return null;
    }
}
