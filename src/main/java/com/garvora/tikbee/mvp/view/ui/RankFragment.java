/*
 * Shows a paged ranking list in a swipe-to-refresh RecyclerView and acts as the view for
 * RankingPresenter. The ranking type comes from the arguments set by newInstance. The current page
 * number is one field that pull-to-refresh, visibility and setPage all pass to
 * presenter.loadRankList. Results come back through the RankingView callbacks: setData fills
 * RankAdapter, stopRefresh ends the spinner, refreshAdapter empties the adapter and refreshLayout
 * toggles the hint view.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.view.RankingView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.RankAdapter;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.mvp.base.BaseMvpFragment;
import com.garvora.tikbee.mvp.presenter.menu.RankingPresenter;

import java.util.List;

public class RankFragment extends BaseMvpFragment<RankingView, RankingPresenter> implements RankingView{
    @BindView(R.id.fragment_recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.fragment_hint_view) HintView hintView;
    RankAdapter adapter;
    Activity activity;
    @BindView(R.id.fragment_recycler_swipeRefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    int type;
    /**
     * setPage writes this under the fragment lock, and volatile makes the new value visible to the
     * unsynchronized readers in onRefresh and onVisible.
     */
    public volatile int page = 1;

    /**
     * Needs the activity stored by onAttach and the arguments from newInstance; for an instance
     * built without arguments getArguments returns null and reading type throws.
     */
    private void setupViews(){
        // The adapter starts empty, and rows arrive later through setData.
        adapter = new RankAdapter(null,activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * A pull reloads the current page, not page 1.
     */
    private void onRefresh(){
        presenter.loadRankList(page);
    }


    public static RankFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the page first, so later refresh and visibility loads reuse it; before the presenter
     * exists only the value is kept.
     */
    public synchronized void setPage(int page) {
        this.page = page;
        if(presenter!=null){
            presenter.loadRankList(page);
        }
    }

    @Override
    protected RankingPresenter createPresenter() {
        return new RankingPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler_2;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void stopRefresh() {
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.clear2();
        }
    }

    @Override
    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Activity getcontext() {
        return activity;
    }

    @Override
    public void onVisible() {
        presenter.loadRankList(page);
    }

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void refreshLayout() {
        // The hint shows only while the adapter holds no rows, for example after refreshAdapter
        // cleared it and no data followed.
        hintView.setVisibility(adapter.getData().isEmpty()?View.VISIBLE:View.GONE);
    }

    @Override
    public void setData(List<RankBean> List, boolean clear) {
        // A null list leaves the adapter's current rows in place.
        if (List==null){
            return;
        }
        adapter.setData(List);
    }
}
