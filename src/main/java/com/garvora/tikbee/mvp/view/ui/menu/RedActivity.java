/*
 * Shows a red-envelope screen with two RedFragment pages in a pager, a tab row with custom title
 * views, and a radio group that picks an area. init builds the pages and tabs, replaces each tab's
 * view with an inflated title view, and attaches the listeners. Tab changes only toggle the
 * selected look of the titles, while area changes push a value to both pages through
 * updateFragments.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.TabFragmentAdapter;
import com.garvora.tikbee.bean.RedBean;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.menu.RedPacketPresenter;
import com.garvora.tikbee.mvp.view.ui.RedFragment;
import com.garvora.tikbee.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.view.RedPacketView;

public class RedActivity extends BaseMvpFragmentActivity<RedPacketView, RedPacketPresenter> implements RedPacketView {
    @BindView(R.id.activity_level_ranking_img)
    ImageView img;
    @BindView(R.id.activity_level_ranking_tab)
    TabLayout tab;
    @BindView(R.id.activity_level_ranking_viewpager)
    ViewPager viewpager;
    @BindView(R.id.activity_level_radiogroup)
    RadioGroup areaRG;

    /**
     * Pages in tab order, created with arguments 1 and 3.
     */
    List<RedFragment> fragments;
    List<String> dateTitles;
    TabFragmentAdapter pagerAdapter;

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected RedPacketPresenter createPresenter() {
        return new RedPacketPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelopes);
        StatusBarUtil.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        fragments = new ArrayList<>();
        fragments.add(RedFragment.newInstance(1));
        fragments.add(RedFragment.newInstance(3));

        dateTitles = Arrays.asList(getResources().getStringArray(R.array.red_date));
        pagerAdapter = new TabFragmentAdapter<>(getSupportFragmentManager(), fragments, dateTitles);
        viewpager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewpager);

        // Runs after setupWithViewPager because that call creates the tabs; the loop assumes one
        // tab per title, since otherwise getTabAt returns null.
        for (int i = 0; i < dateTitles.size(); i++) {
            tab.getTabAt(i).setCustomView(createTabView(i));
        }
        areaRG.setOnCheckedChangeListener((radioGroup, i) -> onAreaChanged(radioGroup, i));

        // Attached after the custom views are set, so getCustomView is non-null for every tab
        // here; the first tab's initial look is set in createTabView instead.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.choose_icon_tab_tv).setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.choose_icon_tab_tv).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private View createTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.red_tab_bg, null);
        TextView textView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
        textView.setText(dateTitles.get(i));
        // Only the first title starts selected, matching the page the pager shows first.
        if (i == 0) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
        return view;
    }

    private void onAreaChanged(RadioGroup group, int checkId) {
        // Example: checking the macau button sends 1 to both pages, and dangzai sends 2; any other
        // id is ignored.
        switch (checkId) {
            case R.id.activity_level_macau:
                updateFragments(1);
                break;
            case R.id.activity_level_dangzai:
                updateFragments(2);
                break;
        }
    }

    private void updateFragments(int fartype) {
        // Both pages get the same value, so they always filter by the same area.
        if (fragments != null && !fragments.isEmpty()) {
            for (RedFragment fragment : fragments) {
                fragment.setPage(fartype);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releases the presenter on every resume, including the first.
        presenter.release();
    }

    @OnClick(R.id.activity_level_ranking_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public void setData(List<RedBean> root) {
    }
}
