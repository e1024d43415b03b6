/*
 * Shows a ranking screen: three RankFragment pages in a swipeable pager with date-titled tabs, and
 * a second tab row built from tab data that arrives through setTabData. onCreate inflates the
 * layout and binds the views, then init builds the pager and sends four presenter requests. The
 * RankingView setters style the header and tabs, fill the second tab row and load the banner.
 * Picking a tab in the second row pushes its id to every page through updateFragments, so all
 * three pages share one filter value.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.TabFragmentAdapter;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.bean.RankConfigBean;
import com.garvora.tikbee.bean.TabBean;
import com.garvora.tikbee.custom.views.CustomViewPager;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.menu.RankingPresenter;
import com.garvora.tikbee.mvp.view.ui.RankFragment;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DrawableUtils;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.view.RankingView;

public class RankActivity extends BaseMvpFragmentActivity<RankingView, RankingPresenter> implements RankingView {
    @BindView(R.id.activity_level_ranking_img)
    ImageView img;
    @BindView(R.id.activity_level_img)
    ImageView levelImg;
    @BindView(R.id.activity_level_bg)
    LinearLayout levelbg;
    @BindView(R.id.activity_level_ranking_tab)
    TabLayout tab;
    @BindView(R.id.activity_rank_tab_sub)
    TabLayout mTabLayout;
    @BindView(R.id.activity_level_ranking_viewpager)
    CustomViewPager viewpager;

    /**
     * Pages in tab order, created in init with arguments 3, 1 and 4; updateFragments walks this
     * same list.
     */
    List<RankFragment> fragments;
    /**
     * Titles for the top tab row, read from the rank_date string array; Arrays.asList makes the
     * list fixed-size.
     */
    List<String> dateTitles;
    TabFragmentAdapter pagerAdapter;
    /**
     * Holds the last list given to setTabData; each tab view also carries its own TabBean as its
     * tag.
     */
    List<TabBean> tabBeans;

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected RankingPresenter createPresenter() {
        return new RankingPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_ranking);
        StatusBarUtil.setTranslucentStatusBar(this);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout and fails on any that are missing.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        fragments = new ArrayList<>();
        fragments.add(RankFragment.newInstance(3));
        fragments.add(RankFragment.newInstance(1));
        fragments.add(RankFragment.newInstance(4));

        dateTitles = Arrays.asList(getResources().getStringArray(R.array.rank_date));
        // The adapter pairs each fragment with the title at the same index, and setupWithViewPager
        // then builds the top tab row from those page titles.
        pagerAdapter = new TabFragmentAdapter<>(getSupportFragmentManager(), fragments, dateTitles);
        viewpager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewpager);

        // The requests go out only after the pager and tabs exist, so the setters that receive
        // results find their views ready; the list request asks for page 1.
        presenter.loadRankConfig();
        presenter.loadRankList(1);
        presenter.loadRankTabs();
        presenter.loadTitlePic();
    }

    private void loadBanner(String url) {
        ImageLoader.loadImage(img, url);
    }

    /**
     * Every page gets the same value, so all three fragments switch filter together; a null or
     * empty list does nothing.
     */
    private void updateFragments(int fartype) {
        if (fragments != null && !fragments.isEmpty()) {
            for (RankFragment fragment : fragments) {
                fragment.setPage(fartype);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the presenter's release on every resume, including the first one right after
        // onCreate.
        presenter.release();
    }

    @OnClick(R.id.activity_level_ranking_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(List<RankBean> root, boolean isQueryDay) {

    }

    @Override
    public void setTabData(List<TabBean> tabData) {
        // A null list leaves the second tab row as it is.
        if (tabData == null) {
            return;
        }
        try {
            tabBeans = tabData;
            // Each call appends new tabs and attaches one more listener, so a second call doubles
            // the tabs.
            for (int i = 0; i < tabData.size(); i++) {
                TabLayout.Tab tab = mTabLayout.newTab();
                // Inflated without a parent; the tab adopts it as its custom view.
                View view = LayoutInflater.from(getcontext()).inflate(R.layout.rank_type_tab_view, null);
                TextView textView = (TextView) view.findViewById(R.id.rank_type_tab_tv);
                // The first tab's text is marked selected by hand, because the listener is
                // attached only after all tabs are added and never hears of the initial selection.
                if (i == 0) {
                    textView.setSelected(true);
                }
                textView.setText(tabData.get(i).getIsFarTitle());
                // The TabBean stored as the tag is what onTabSelected reads back to get the id.
                view.setTag(tabData.get(i));
                tab.setCustomView(view);
                mTabLayout.addTab(tab);
            }
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Example: picking a tab whose bean has id 2 calls setPage(2) on all three
                    // fragments.
                    TabBean data = (TabBean) tab.getCustomView().getTag();
                    updateFragments(data.getIsFarId());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        } catch (Exception e) {
            // tab setup failures are ignored
        }
    }

    @Override
    public void setConfig(RankConfigBean config) {
        // Without a config, fixed colours and a bundled image are used; otherwise the tab colour,
        // banner and background come from the config.
        if (config == null) {
            int r = getResources().getDimensionPixelOffset(R.dimen.sw_0dp);
            // Eight radii in GradientDrawable's x,y pair order, starting at the top-left corner
            // and going clockwise: the first four values give r to both top corners, and the last
            // four leave the bottom corners square.
            float radius[] = new float[]{r, r, r, r, 0.0f, 0.0f, 0.0f, 0.0f};
            GradientDrawable drawable = DrawableUtils.createGradientDrawable(Color.parseColor("#141D2E"), radius);
            tab.setBackground(drawable);
            tab.setSelectedTabIndicatorColor(Color.parseColor("#FDE109"));
            ImageLoader.loadResource(levelImg, R.mipmap.qb_bg2);
            levelbg.setBackgroundColor(Color.parseColor("#141D2E"));
        } else {
            int r = getResources().getDimensionPixelOffset(R.dimen.sw_0dp);
            float radius[] = new float[]{r, r, r, r, 0.0f, 0.0f, 0.0f, 0.0f};
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // config colours must be in a format it accepts, such as #RRGGBB.
            GradientDrawable drawable = DrawableUtils.createGradientDrawable(Color.parseColor(config.getTabBgColor()), radius);
            tab.setBackground(drawable);
            tab.setSelectedTabIndicatorColor(Color.parseColor("#7681EB"));
            ImageLoader.loadImage(levelImg,config.getBannerImg());
            levelbg.setBackgroundColor(Color.parseColor(config.getBgColor()));
        }
    }

    @Override
    public void setTitlePIC(String s) {
        RankActivity that = this;
        // TextUtils.isEmpty already covers null. The config URL is loaded only if the chain yields
        // a value, and any other title goes straight into the banner view.
        if(s==null|| TextUtils.isEmpty(s)){
            // fall back to the ranking banner from the app config
            OptionalChain.of(AppUtils.getConfig(this)).map(ConfigBean::getRankingTop).ifPresent(url->{
                that.loadBanner(url);
            });
            return;
        }
        ImageLoader.loadImage(img, s);
    }

    @Override
    public Activity getcontext() {
        return this;
    }

}
