/*
 * Shows a list of message beans in a swipe-to-delete list inside a pull-to-refresh and load-more
 * layout, and leaves the loading and changes to the presenter. The activity implements the view
 * interface, so the presenter calls back into it. It passes rows to onRefreshData or onLoadData,
 * turns the gestures back on through releaseFreshLayout(true), and shows or hides the empty hint
 * through showHintView. Each refresh or load-more first disables both gestures, so only one
 * request is in flight at a time.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.MessageAdapter;
import com.garvora.tikbee.adapter.manager.WrapContentLinearLayoutManager;
import com.garvora.tikbee.bean.MessageBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.main.MessageListPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import view.MessageListView;

public class MessageActivity extends BaseMvpActivity<MessageListView, MessageListPresenter> implements MessageListView {

    @BindView(R.id.activity_message_recyclerview)
    SwipeRecyclerView mRecyclerview;
    @BindView(R.id.activity_message_smartrefreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.activity_message_HintView)
    HintView activityMessageHintView;

    /**
     * Set only in initViews. Until then the data callbacks skip it through their null checks.
     */
    MessageAdapter messageAdapter;

    private void initViews() {
        // The adapter starts without data; rows arrive later through setData or addData.
        messageAdapter = new MessageAdapter(null, this);

        mRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Runs for each row and adds one delete item to the right-side menu. The menu-click
        // listener below therefore needs no check of which item was chosen.
        mRecyclerview.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, position) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getcontext());
            // The width comes from a dimension resource and the height fills the row, so the
            // button matches the row's height.
            deleteItem.setBackground(R.color.rede).setTextSize(14)
                    .setTextColorResource(R.color.write).setWeight(17).setText(R.string.swipe_delete)
                    .setWidth(getcontext().getResources().getDimensionPixelSize(R.dimen.sw_60dp)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        });
        // Marks the bean read and redraws only that row, so the unread styling clears before the
        // presenter opens the page by the bean's id.
        messageAdapter.setOnItemSelectedListener((info, position) -> {
            info.setReadFlag(true);
            messageAdapter.notifyItemChanged(position);
            presenter.openWebPage(info.getId());
        });
        mRecyclerview.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            // The adapter position indexes straight into the adapter's data list, so the list and
            // the adapter must hold the same rows.
            MessageBean info = messageAdapter.getData().get(adapterPosition);
            presenter.deleteMessage(info, menuBridge);
        });
        mRecyclerview.setAdapter(messageAdapter);
        // Both callbacks disable refresh and load-more before the request. The gestures come back
        // only when releaseFreshLayout(true) is called.
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                // Passes true for a pull-to-refresh and false for a load-more.
                presenter.loadMessages(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                presenter.loadMessages(false);
            }
        });
    }

    @Override
    public MessageAdapter getAdapter() {
        return messageAdapter;
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initViews();
        // This fires the onRefresh listener, so the first load takes the same path as a manual
        // pull. It must follow initViews, or no listener would be set yet.
        refreshlayout.autoRefresh();
        presenter.release();
    }

    @Override
    public void onLoadData(List<MessageBean> messageBeans) {
        if (messageAdapter != null) {
            // Appends the rows of the next page to the rows already shown.
            messageAdapter.addData(messageBeans);
        }
    }

    @Override
    public void onRefreshData(List<MessageBean> messageBeans) {
        if (messageAdapter != null) {
            // Replaces every row, as a refresh should.
            messageAdapter.setData(messageBeans);
        }
    }

    @OnClick({R.id.activity_message_back, R.id.activity_message_title})
    public void onViewClicked(View view) {
        // Ignore rapid repeated clicks
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_message_back:
                finish();
                break;
            case R.id.activity_message_title:
                presenter.loadInfo();
                break;
        }
    }

    @Override
    public void releaseFreshLayout(boolean load) {
        // With true, both animations finish and both gestures are enabled again. With false, both
        // gestures are only disabled and any running animation keeps going.
        if (load) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
        }
        refreshlayout.setEnableRefresh(load);
        refreshlayout.setEnableLoadMore(load);
    }

    @Override
    public void showHintView() {
        // With 0 rows the hint becomes VISIBLE; with 3 rows it becomes GONE.
        activityMessageHintView.setVisibility(messageAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
