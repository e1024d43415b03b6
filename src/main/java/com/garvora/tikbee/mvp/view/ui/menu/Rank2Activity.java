/*
 * Shows a scrollable ranking list with four filter tabs (date, area, shift label, sort) and a
 * collapsing header, acting as the view side of RankingPresenter. On creation it asks the
 * presenter for header config and filter labels. setConfig styles the header, and setLabelData
 * stores the filter lists and defaults and then requests the first page. Tapping a tab fills a
 * popup list through showFilterOptions, and picking an entry updates the matching filter value and
 * reloads from the start. Result pages arrive in setData, which either replaces or appends them,
 * and refreshLayout ends the loading indicators and toggles the empty hint.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.PopupWindowAdapter;
import com.garvora.tikbee.adapter.RankAdapter;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.bean.RankConfigBean;
import com.garvora.tikbee.bean.RankListBean;
import com.garvora.tikbee.bean.RankingFilterTabBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.menu.RankingPresenter;
import com.garvora.tikbee.mvp.view.ui.MapActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.StatusBarUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.view.RankingView;

/**
 * 骑手等级排行
 */
public class Rank2Activity extends BaseMvpFragmentActivity<RankingView, RankingPresenter> implements RankingView {

    @BindView(R.id.activity_level_img)
    ImageView levelImg;
    @BindView(R.id.activity_level_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_level_bg)
    CoordinatorLayout levelbg;
    @BindView(R.id.activity_level_tab)
    LinearLayout levelTab;
    @BindView(R.id.activity_level_back_bg)
    View backBg;
    @BindView(R.id.activity_level_appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.activity_level_text)
    TextView titleTv;
    @BindView(R.id.activity_level_date)
    LinearLayout levelDate;
    @BindView(R.id.activity_level_area)
    LinearLayout levelArea;
    @BindView(R.id.activity_level_label)
    LinearLayout levelLabel;
    @BindView(R.id.activity_level_sort)
    LinearLayout levelSortLl;
    @BindView(R.id.activity_level_ll)
    LinearLayout levelLl;
    @BindView(R.id.popup_rv)
    RecyclerView popupRv;
    @BindView(R.id.activity_level_date_tv)
    TextView dateTv;
    @BindView(R.id.activity_level_area_tv)
    TextView areaTv;
    @BindView(R.id.activity_level_label_tv)
    TextView labelTv;
    @BindView(R.id.activity_level_sort_tv)
    TextView sortTv;
    @BindView(R.id.activity_hint_view)
    HintView hintView;
    @BindView(R.id.activity_smartFreshLayout)
    SmartRefreshLayout SmartFreshLayout;
    RankAdapter rankAdapter;
    PopupWindowAdapter popupAdapter;
    /**
     * Option lists for each tab, null until setLabelData supplies them; showFilterOptions shows an
     * empty popup for a tab whose list is still null.
     */
    List<RankingFilterTabBean.DateListBean> dateList;
    List<RankingFilterTabBean.IsFarListBean> isFarList;
    List<RankingFilterTabBean.ShiftListBean> shiftList;
    List<RankingFilterTabBean.SortListBean> sortList;
    /**
     * Current filter values sent with every loadRankData call; these starting values apply until
     * setLabelData replaces them with the server defaults.
     */
    int dateValue = 3;
    int isFarValue = 1;
    int shiftValue = 0;
    /**
     * Which tab the popup belongs to (1 date, 2 area, 3 label, 4 sort); onViewClicked sets it
     * before showing options, and onFilterItemSelected reads it to decide which value to change.
     */
    int filterType = 1;
    int sortValue = 1;

    /**
     * Sets up both lists with empty adapters and requests header config and filter labels; the
     * ranking itself is not requested here but only after the labels arrive in setLabelData.
     */
    private void init() {
        rankAdapter = new RankAdapter(null,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new com.garvora.tikbee.adapter.ItemDecoration.ItemSpacingDecoration(this));
        mRecyclerView.setAdapter(rankAdapter);

        popupAdapter = new PopupWindowAdapter(null, getcontext());
        popupRv.setLayoutManager(new LinearLayoutManager(this));
        popupRv.setAdapter(popupAdapter);

        presenter.loadRankConfig();
        presenter.loadRankLabels();

        // Pull-down refresh is turned off, so in practice only load-more fires; its false flag
        // makes setData append the next page, while true would replace the list.
        SmartFreshLayout.setEnableRefresh(false);
        SmartFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadRankData(dateValue, isFarValue, shiftValue, sortValue, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadRankData(dateValue, isFarValue, shiftValue, sortValue, true);
            }
        });

        rankAdapter.setRankClickListener(new RankAdapter.RankClickListener() {
            @Override
            public void onRankClick(RankBean bean, int position,int type) {
                // Opens the map only when AppUtils.canNavigate allows it; the extra "type" becomes
                // true only when the adapter reports type 1.
                if (AppUtils.canNavigate(getcontext())) {
                    Intent intent = new Intent(getcontext(), MapActivity.class);
                    intent.putExtra("rider", bean);
                    intent.putExtra("type", type==1?true:false);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Driven by AppBarLayout offset changes, where verticalOffset runs from 0 down to minus the
     * total scroll range. The tab strip's white background grows from transparent to the full
     * alpha of R.color.write in proportion to how far the header has scrolled.
     */
    private void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        int offset = Math.abs(verticalOffset);
        levelTab.setBackgroundColor(changeAlpha(getResources().getColor(R.color.write), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        // The title and back background fade out over the first half of the range and back in over
        // the second half. Example with range 400: offset 100 gives alpha (200 - 100) / 200 = 0.5
        // and no text; offset 300 gives (300 - 200) / 200 = 0.5 with the title shown. At exactly
        // 200 neither branch runs, so the previous state stays.
        if (offset < (appBarLayout.getTotalScrollRange() / 2)) {
            //未滑过一半
            titleTv.setText("");
            float alpha = (appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2);
            titleTv.setAlpha(alpha);
            backBg.setAlpha(alpha);
        } else if (offset > (appBarLayout.getTotalScrollRange() / 2)) {
            //已滑过一半
            float alpha = (offset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);
            titleTv.setAlpha(alpha);
            backBg.setAlpha(alpha);
            titleTv.setText(getString(R.string.main_rank));
        }
    }

    /**
     * Called by the popup adapter with the chosen entry; filterType picks which filter value and
     * tab caption change. Then the popup closes and the list reloads from the first page with all
     * four values.
     */
    private void onFilterItemSelected(RankListBean item, int position) {
        switch (filterType) {
            case 1:
                dateValue = item.getType();
                dateTv.setText(item.getName());
                break;
            case 2:
                isFarValue = item.getType();
                areaTv.setText(item.getName());
                break;
            case 3:
                shiftValue = item.getType();
                labelTv.setText(item.getName());
                break;
            case 4:
                sortValue = item.getType();
                sortTv.setText(item.getName());
                break;
        }
        levelLl.setVisibility(View.GONE);
        presenter.loadRankData(dateValue, isFarValue, shiftValue, sortValue, true);
    }

    /**
     * Rebuilds the popup contents for one tab, turning each option into a RankListBean of (value,
     * label, selected), where selected is true for the entry matching the current filter value.
     * Only the list that matches tabType contributes.
     */
    private void showFilterOptions(int tabType) {
        List<RankListBean> dataList = new ArrayList<>();
        if (tabType == 1 && dateList != null) {
            for (int i = 0; i < dateList.size(); i++) {
                dataList.add(new RankListBean(dateList.get(i).getValue(), dateList.get(i).getLabel(), dateList.get(i).getValue() == dateValue));
            }
        }
        if (tabType == 2 && isFarList != null) {
            for (int i = 0; i < isFarList.size(); i++) {
                dataList.add(new RankListBean(isFarList.get(i).getIsFarId(), isFarList.get(i).getIsFarTitle(), isFarList.get(i).getIsFarId() == isFarValue));
            }
        }
        if (tabType == 3 && shiftList != null) {
            for (int i = 0; i < shiftList.size(); i++) {
                dataList.add(new RankListBean(shiftList.get(i).getValue(), shiftList.get(i).getLabel(), shiftList.get(i).getValue() == shiftValue));
            }
        }
        if (tabType == 4 && sortList != null) {
            for (int i = 0; i < sortList.size(); i++) {
                dataList.add(new RankListBean(sortList.get(i).getValue(), sortList.get(i).getLabel(), sortList.get(i).getValue() == sortValue));
            }
        }
        popupAdapter.setData(dataList);
        // Shows the popup if it is hidden; an already visible popup just switches its contents.
        if (levelLl.getVisibility() == View.GONE) {
            levelLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only the alpha of the given color, scales it by alphaFactor and truncates it to an
     * int, and always returns white. Example: alpha 255 and factor 0.5 give argb(127, 255, 255,
     * 255).
     */
    public int changeAlpha(int color, float alphaFactor) {
        int alpha = (int) (Color.alpha(color) * alphaFactor);
        int red = 255;
        int green = 255;
        int blue = 255;
        return Color.argb(alpha, red, green, blue); // 返回调整透明度后的白色
    }

    @Override
    public Dialog getLoadingDialog() {
        // Returns the dialog field inherited from the base activity.
        return dialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_ranking2);
        StatusBarUtil.applyStatusBar(this);
        // Binding must follow setContentView so the ids exist, and init must follow binding
        // because it uses the bound views.
        ButterKnife.bind(this);
        init();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::updateTitleAlpha);

        // Registered after init because popupAdapter is created there.
        popupAdapter.setOnItemSelectedListener(this::onFilterItemSelected);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each tab click records filterType before filling the popup and marks only that tab as
     * selected. The close button clears every selection and hides the popup without reloading.
     */
    @OnClick({R.id.activity_level_back, R.id.activity_level_date, R.id.activity_level_area, R.id.activity_level_label, R.id.activity_level_sort, R.id.popup_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_level_back:
                finish();
                break;
            case R.id.activity_level_date:
                filterType = 1;
                showFilterOptions(1);
                levelDate.setSelected(true);
                levelArea.setSelected(false);
                levelLabel.setSelected(false);
                levelSortLl.setSelected(false);
                break;
            case R.id.activity_level_area:
                filterType = 2;
                showFilterOptions(2);
                levelDate.setSelected(false);
                levelArea.setSelected(true);
                levelLabel.setSelected(false);
                levelSortLl.setSelected(false);
                break;
            case R.id.activity_level_label:
                filterType = 3;
                showFilterOptions(3);
                levelDate.setSelected(false);
                levelArea.setSelected(false);
                levelLabel.setSelected(true);
                levelSortLl.setSelected(false);
                break;
            case R.id.activity_level_sort:
                filterType = 4;
                showFilterOptions(4);
                levelDate.setSelected(false);
                levelArea.setSelected(false);
                levelLabel.setSelected(false);
                levelSortLl.setSelected(true);
                break;
            case R.id.popup_close:
                levelDate.setSelected(false);
                levelArea.setSelected(false);
                levelLabel.setSelected(false);
                levelSortLl.setSelected(false);
                levelLl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshLayout() {
        SmartFreshLayout.finishRefresh();
        SmartFreshLayout.finishLoadMore();
        hintView.setVisibility(rankAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitlePIC(String title) {
    }

    @Override
    public void setConfig(RankConfigBean configBean) {
        // Without config the header falls back to the bundled image and a fixed dark color;
        // otherwise the banner URL and the bgColor string from the config are used.
        if (configBean == null) {
            ImageLoader.loadResource(levelImg, R.mipmap.rank_bg);
            levelbg.setBackgroundColor(Color.parseColor("#141D2E"));
        } else {
            ImageLoader.loadUrl(levelImg, configBean.getBannerImg());
            levelbg.setBackgroundColor(Color.parseColor(configBean.getBgColor()));
        }
    }

    @Override
    public void setData(List<RankBean> deviceRecord, boolean page) {
        if (deviceRecord == null) {
            return;
        }
        if (page) {
            rankAdapter.setData(deviceRecord);
        } else {
            rankAdapter.addData(deviceRecord);
        }
    }

    @Override
    public void setLabelData(RankingFilterTabBean bean) {

        // For each filter list present, stores the list, adopts the server's default value and
        // sets the tab caption to the label whose value matches; with no match the caption keeps
        // its layout text. A null list leaves the earlier list and value in place.
        if (bean==null)return;;

        try{
            if (bean.getDateList() != null) {
                dateList = bean.getDateList();
                dateValue = bean.getDateValue();
                for (RankingFilterTabBean.DateListBean labelData : dateList) {
                    if (labelData.getValue() == dateValue) {
                        dateTv.setText(labelData.getLabel());
                        break;
                    }
                }
            }

            if (bean.getIsFarList() != null) {
                isFarList = bean.getIsFarList();
                isFarValue = bean.getIsFar();
                for (RankingFilterTabBean.IsFarListBean labelData : isFarList) {
                    if (labelData.getIsFarId() == isFarValue) {
                        areaTv.setText(labelData.getIsFarTitle());
                        break;
                    }
                }
            }

            if (bean.getShiftList() != null) {
                shiftList = bean.getShiftList();
                shiftValue = bean.getShift();
                for (RankingFilterTabBean.ShiftListBean labelData : shiftList) {
                    if (labelData.getValue() == shiftValue) {
                        labelTv.setText(labelData.getLabel());
                        break;
                    }
                }
            }

            if (bean.getSortList() != null) {
                sortList = bean.getSortList();
                sortValue = bean.getSortValue();
                for (RankingFilterTabBean.SortListBean labelData : sortList) {
                    if (labelData.getValue() == sortValue) {
                        sortTv.setText(labelData.getLabel());
                        break;
                    }
                }
            }

            // First ranking request, made only after the labels arrive so that it uses the server
            // defaults. An exception anywhere in the block skips the remaining steps, including
            // this request.
            presenter.loadRankData(dateValue, isFarValue, shiftValue, sortValue, true);
        }catch (Exception e){}


    }

    @Override
    protected RankingPresenter createPresenter() {
        return new RankingPresenter();
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
