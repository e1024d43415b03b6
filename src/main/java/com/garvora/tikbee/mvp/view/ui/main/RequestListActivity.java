/*
 * Shows the current queue request and its ranking list, and lets the user act on that request with
 * a single button. The presenter loads the request on create and on pull-to-refresh. It reports
 * back through setDatas, stopSwipe and cancelFinish. setDatas stores the latest RequestOrderBean
 * in requestOrder. The button click and the back handling then read requestOrder to choose between
 * submitting, checking or asking to cancel. EventBus events delivered on the main thread can open
 * a notice dialog that closes the screen when it is answered.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.OrderRankingAdapter;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.dialog.Confirm2Dialog;
import com.garvora.tikbee.dialog.Confirm3Dialog;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.main.RequestOrderPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.OptionalChain;

import java.util.List;

import mvpview.RequestListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequestListActivity extends BaseMvpFragmentActivity<RequestListView, RequestOrderPresenter> implements RequestListView {
    /**
     * Created in onCreate with no data. showRanking fills it once a non-empty ranking list
     * arrives.
     */
    OrderRankingAdapter rankingAdapter;
    /**
     * Holds the last request reported by the presenter. It stays null until the first non-null
     * setDatas, and both onViewClicked and onBackPressed allow for that null.
     */
    RequestOrderBean requestOrder;
    /**
     * Built lazily by newsHint and then reused. onDestroy dismisses it if it is still showing.
     */
    private Confirm2Dialog newsDialog;
    /**
     * Built lazily by cancelHint and then reused. onDestroy dismisses it if it is still showing.
     */
    private Confirm3Dialog cancelDialog;
    @BindView(R.id.activity_line_queue_hints)
    TextView queueHintsTv;//排队提示
    @BindView(R.id.activity_line_queue_recycler)
    RecyclerView queueRecycler;
    @BindView(R.id.activity_line_queue_list_layout)
    LinearLayout listLayout;
    @BindView(R.id.activity_line_queue_hints_layout)
    LinearLayout hintLayout;
    @BindView(R.id.activity_line_queue_btn)
    TextView queueBtn;
    @BindView(R.id.activity_line_queue_sub)
    TextView queueDesc;
    @BindView(R.id.activity_line_queue_swipe)
    SwipeRefreshLayout activityLineQueueSwipe;

    @Override
    protected RequestOrderPresenter createPresenter() {
        return new RequestOrderPresenter();
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    public void setDatas(RequestOrderBean orderBean) {
        // A null result leaves the screen and requestOrder as they were.
        if (orderBean == null) {
            return;
        }
        requestOrder = orderBean;
        // The button is restyled only when the bean carries a status. A status other than 1, 2 or
        // 3 leaves the button in its previous style.
        OptionalChain.of(orderBean).map(RequestOrderBean::getStatus).ifPresent(this::updateQueueButton);
        // An empty page description hides the subtitle. The text is still set, to an empty string,
        // so old text is not left behind.
        queueDesc.setVisibility(AppUtils.isEmpty(orderBean.getPageDesc()) ? View.GONE : View.VISIBLE);
        queueDesc.setText(AppUtils.nullToEmpty(orderBean.getPageDesc()));
        showHints(orderBean.getRowDesc());
        OptionalChain.of(orderBean).map(RequestOrderBean::getRanking).ifPresent(this::showRanking);
    }

    private void updateQueueButton(Integer status) {
        // Statuses 1 and 2 keep the button clickable with different text and styling; status 3
        // disables clicks.
        switch (status) {
            case 1:
                queueBtn.setBackgroundResource(R.drawable.bg_100_ffeb0a_fdcc06);
                queueBtn.setClickable(true);
                queueBtn.setText(R.string.get_order);
                queueBtn.setTextColor(getColor(R.color.color_1a1a1a));
                break;
            case 2:
                queueBtn.setBackgroundResource(R.drawable.shape_100_71768c);
                queueBtn.setClickable(true);
                queueBtn.setText(R.string.cancel_for_order);
                queueBtn.setTextColor(getColor(R.color.write));
                break;
            case 3:
                queueBtn.setBackgroundResource(R.drawable.bg_100_1_71768c);
                queueBtn.setClickable(false);
                queueBtn.setText(R.string.order_not_finish);
                queueBtn.setTextColor(getColor(R.color.color_1a1a1a));
                break;
        }
    }

    private void showRanking(List rankingList) {
        // An empty list swaps in the hint layout. It does not clear the adapter, so the previous
        // rows stay in place, hidden.
        if (rankingList.size() > 0) {
            hintLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            rankingAdapter.setData(rankingList);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopSwipe() {
        // The null check lets this run even after the bound view field has been cleared.
        if (activityLineQueueSwipe != null) {
            activityLineQueueSwipe.setRefreshing(false);
        }
    }

    @Override
    public void cancelFinish() {
        finish();
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_queue);
        // Must run before any bound field is used. The adapter, recycler and swipe setup below all
        // rely on it.
        ButterKnife.bind(this);
        rankingAdapter = new OrderRankingAdapter(null, this);
        queueRecycler.setLayoutManager(new LinearLayoutManager(this));
        queueRecycler.setAdapter(rankingAdapter);
        activityLineQueueSwipe.setOnRefreshListener(this::loadData);
        // This first load is requested before EventBus registration, so events are received only
        // from the next line on.
        presenter.loadRequestOrders();
        EventBus.getDefault().register(this);
    }

    private void loadData() {
        presenter.loadRequestOrders();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further EventBus deliveries before teardown. Either dialog is
        // then dismissed if it is still on screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (newsDialog != null && newsDialog.getDialog().isShowing()) {
            newsDialog.dismiss();
        }
        if (cancelDialog != null && cancelDialog.getDialog().isShowing()) {
            cancelDialog.getDialog().dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(BusCallEntity busCallEntity) {
        // Only JPUSH_HINT events are handled. Among those, only a String payload equal to "0001"
        // opens the notice dialog, and answering it finishes the activity.
        switch (busCallEntity.getCallType()) {
            case JPUSH_HINT:
                if (busCallEntity.getObject() instanceof String) {
                    switch ((String) busCallEntity.getObject()) {
                        case "0001":
                            newsHint(getString(R.string.order_hint_2));
                            break;
                        default:
                    }
                }
                break;
        }
    }

    @OnClick({R.id.activity_line_queue_back, R.id.activity_line_queue_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_line_queue_back:
                onBackPressed();
                break;
            case R.id.activity_line_queue_btn:
                // Clicks are ignored until a request has loaded. Status 1 submits and reloads
                // through the presenter. Any other status goes to checkRequest(0).
                if (requestOrder != null) {
                    if (requestOrder.getStatus() == 1) {
                        presenter.submitAndReload();
                    } else {
                        presenter.checkRequest(0);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Status 2 asks for confirmation through cancelHint instead of leaving. If no request
            // has loaded, requestOrder is null, the call throws, and the catch just finishes the
            // activity.
            if (requestOrder.getStatus() == 2) {
                cancelHint(getString(R.string.activity_request_ask));
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    public void showHints(String hint) {
        // nullToEmpty followed by isEmpty means null and "" both hide the hint line.
        if (TextUtils.isEmpty(AppUtils.nullToEmpty(hint))) {
            queueHintsTv.setVisibility(View.GONE);
        } else {
            queueHintsTv.setVisibility(View.VISIBLE);
            // The hint value is inserted into the order_queue_hint format. That same substring is
            // then passed to AppUtils.highlightText with a factor of 1.8.
            String hints = String.format(getString(R.string.order_queue_hint), hint);
            queueHintsTv.setText(AppUtils.highlightText(hints, hint, 1.8f));
        }
    }

    public void newsHint(String msg) {
        try {
            // The dialog is built once with the first message; later calls reshow that same dialog
            // and set its listener again. Any exception while building or showing it is swallowed,
            // and the notice is then not shown.
            if (newsDialog == null) {
                newsDialog = new Confirm2Dialog(this, msg, "", "");
                newsDialog.getDialog().setCanceledOnTouchOutside(false);
            }
            newsDialog.setResultListener((object, type) -> finish()).show();
        } catch (Exception e) {
        }
    }

    public void cancelHint(String msg) {
        try {
            // Uses the same build-once reuse as newsHint. Confirming calls checkRequest(1), and
            // this handler does not finish the activity itself.
            if (cancelDialog == null) {
                cancelDialog = new Confirm3Dialog(this, msg, "", "");
                cancelDialog.getDialog().setCanceledOnTouchOutside(false);
            }
            cancelDialog.setResultListener((object, type) -> {
                presenter.checkRequest(1);
            }).show();
        } catch (Exception e) {
        }
    }
}
