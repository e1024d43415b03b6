/*
 * Shows a rating summary and a paged, filterable list of comments. A CommentPresenter does the
 * loading and calls back through the MainView methods here. The radio buttons pick a filter stored
 * in type, which the presenter reads through getType; each change clears the adapter and asks for
 * a fresh first page. Pull-to-refresh and load-more both lock the refresh layout with
 * releaseFreshLayout(false) before loading, and it is unlocked again only by
 * releaseFreshLayout(true). Incoming pages either replace the adapter's rows (onRefreshData) or
 * are appended to them (onLoadData).
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.AssessAdapter;
import com.garvora.tikbee.adapter.manager.WrapContentLinearLayoutManager;
import com.garvora.tikbee.bean.CommentBean;
import com.garvora.tikbee.custom.views.StartView;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.main.CommentPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import java.util.List;

import views.MainView;

public class AssessActivity extends BaseMvpActivity<MainView, CommentPresenter> implements MainView{
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.client_assess)
    TextView clientAssess;
    @BindView(R.id.activity_assess_point)
    TextView activityAssessPoint;
    @BindView(R.id.activity_assess_startview)
    StartView activityAssessStartview;
    @BindView(R.id.activity_assess_all)
    RadioButton activityAssessAll;
    @BindView(R.id.activity_assess_praiseVal)
    RadioButton activityAssessPraiseVal;
    @BindView(R.id.activity_assess_averageVal)
    RadioButton activityAssessAverageVal;
    @BindView(R.id.activity_assess_negativeVal)
    RadioButton activityAssessNegativeVal;
    @BindView(R.id.activity_assess_radiogroup)
    RadioGroup activityAssessRadiogroup;
    @BindView(R.id.activity_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_supermarket_smartFreshLayout)
    SmartRefreshLayout mSmartFreshLayout;
    @BindView(R.id.activity_assess_hint_view)
    View hintView;
    /**
     * Filter code read by the presenter through getType: 0 all, 1 praise, 2 average, 3 negative,
     * as set in onCheckedChanged. It is volatile so a read from another thread sees the latest
     * choice.
     */
    private volatile int type=0;
    /**
     * Created in initList, so it is null until onCreate has run; onLoadData and onRefreshData
     * check for that.
     */
    AssessAdapter adapter;
    @OnClick({R.id.activity_assess_back})
    public void onClick(View view) {
        // Drops taps that AppUtils.isFastClick reports as coming too soon after the previous one,
        // so a burst of taps does not finish the screen repeatedly.
        if (AppUtils.isFastClick()){
            return;
        }
        if (view.getId()==R.id.activity_assess_back){
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatusBar(this);
        setContentView(R.layout.activity_assess);
        ButterKnife.bind(this);
        initList();
        // Runs after binding and initList, so the views and the adapter already exist when the
        // presenter is started.
        presenter.release();
    }
    private void initList() {
        adapter = new AssessAdapter(null,this);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mSmartFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Disabling both gestures while a request is in flight keeps a refresh and a
                // load-more from overlapping.
                releaseFreshLayout(false);
                // true asks for the first page and false for the next one; the filter to use comes
                // from getType.
                presenter.loadComments(true);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                presenter.loadComments(false);
            }
        });
    }

    @Override
    public void setComment(CommentBean comment) {
        // The raw average goes into the text view, while the star view gets it rounded to two
        // decimals, e.g. 4.456 becomes "4.46".
        activityAssessPoint.setText(comment.getAvgVal()+"");
        activityAssessStartview.setImageData(String.format("%.2f",comment.getAvgVal()));
        // Each label is the localized word plus its count, e.g. "All 12", with the word part
        // highlighted in the given color.
        activityAssessAll.setText(AppUtils.highlightText(getString(R.string.all)+" "+comment.getTotalComment(),getString(R.string.all), Color.parseColor("#121213")));
        activityAssessPraiseVal.setText(AppUtils.highlightText(getString(R.string.praiseVal)+" "+comment.getPraiseVal(),getString(R.string.praiseVal), Color.parseColor("#121213")));
        activityAssessAverageVal.setText(AppUtils.highlightText(getString(R.string.averageVal)+" "+comment.getAverageVal(),getString(R.string.averageVal), Color.parseColor("#121213")));
        activityAssessNegativeVal.setText(AppUtils.highlightText(getString(R.string.negativeVal)+" "+comment.getNegativeVal(),getString(R.string.negativeVal), Color.parseColor("#121213")));
        // The header count is the adapter's item count at the moment the summary arrives, not the
        // total carried by the bean.
        clientAssess.setText(getString(R.string.client_assess)+"("+adapter.getItemCount()+")");
    }

    @OnCheckedChanged({R.id.activity_assess_all,R.id.activity_assess_praiseVal,
            R.id.activity_assess_averageVal,R.id.activity_assess_negativeVal})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Checking one button in the group also unchecks the previous one, and both fire this
        // listener; ignoring the unchecked call keeps it to one reload per switch.
        if (!isChecked)
            return;
        // Clearing first keeps rows from the old filter from mixing with the first page of the new
        // one.
        adapter.clear2();
        switch (buttonView.getId()){
            case R.id.activity_assess_all:
                type = 0;
                break;
            case R.id.activity_assess_praiseVal:
                type = 1;
                break;
            case R.id.activity_assess_averageVal:
                type = 2;
                break;
            case R.id.activity_assess_negativeVal:
                type = 3;
                break;
        }
        presenter.loadComments(true);
    }


    @Override
    public void onLoadData(List<CommentBean.CommentContents> contents) {
        if (adapter!=null)
            adapter.addData(contents);
    }

    @Override
    public void onRefreshData(List<CommentBean.CommentContents> contents) {
        if (adapter!=null)
            adapter.setData(contents);
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public void showHintView() {
        // The hint is visible only when the adapter holds no rows, so it reflects whatever the
        // last data callback left.
        hintView.setVisibility(adapter.getData().size()>0?View.GONE:View.VISIBLE);
    }

    @Override
    public void releaseFreshLayout(boolean isRefresh) {
        // Only a finished load ends the refresh and load-more animations; with false the layout is
        // just locked.
        if (isRefresh){
            mSmartFreshLayout.finishLoadMore();
            mSmartFreshLayout.finishRefresh();
        }
        // The same flag drives both gestures, so they are always locked and unlocked together.
        mSmartFreshLayout.setEnableLoadMore(isRefresh);
        mSmartFreshLayout.setEnableRefresh(isRefresh);
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }
}
