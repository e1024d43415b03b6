/*
 * Shows a paged red-packet list in a swipe-to-refresh RecyclerView and acts as the view for
 * RedPacketPresenter. The type comes from the arguments set by newInstance. Pull-to-refresh,
 * becoming visible and setPage all request the page held in the page field through
 * presenter.loadRedList. The presenter answers through RedPacketView callbacks that fill
 * RedAdapter, stop the spinner or clear the adapter.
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

import app.view.RedPacketView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.RedAdapter;
import com.garvora.tikbee.bean.RedBean;
import com.garvora.tikbee.mvp.base.BaseMvpFragment;
import com.garvora.tikbee.mvp.presenter.menu.RedPacketPresenter;

import java.util.List;

public class RedFragment extends BaseMvpFragment<RedPacketView, RedPacketPresenter> implements RedPacketView{
    @BindView(R.id.fragment_recyclerview) RecyclerView mRecyclerView;
    RedAdapter adapter;
    Activity activity;
    @BindView(R.id.fragment_recycler_swipeRefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    int type;
    /**
     * Written under the fragment lock in setPage and read unlocked by refresh and visibility
     * loads, so it is volatile.
     */
    public volatile int page = 1;

    /**
     * Relies on onAttach having stored the activity and on arguments from newInstance, since type
     * is read from them without a null check.
     */
    private void setupViews(){
        adapter = new RedAdapter(null,activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Refreshing asks again for the stored page rather than starting from page 1.
     */
    private void onRefresh(){
        presenter.loadRedList(page);
    }


    public static RedFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RedFragment fragment = new RedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page is saved before any load, so it also survives a call made before the presenter
     * exists, when no request is sent.
     */
    public synchronized void setPage(int page) {
        this.page = page;
        if(presenter!=null){
            presenter.loadRedList(page);
        }
    }

    @Override
    protected RedPacketPresenter createPresenter() {
        return new RedPacketPresenter();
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
        // Each time the fragment becomes visible the stored page is requested again.
        presenter.loadRedList(page);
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
    public void setData(List<RedBean> List) {
        // A null result is ignored, so the list keeps its current rows.
        if (List==null){
            return;
        }
        adapter.setData(List);
    }

}
