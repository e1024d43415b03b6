package app.view;

import android.widget.TextView;

import com.garvora.tikbee.bean.OrderHistoryBean;
import com.garvora.tikbee.mvp.base.MvpView;
import com.garvora.tikbee.mvp.view.ui.menu.OrderHistoryActivity;

import java.util.List;

/**
 * View contract for a paged order-history list, with a total label, refresh, load-more and
 * empty-hint callbacks.
 */
public interface OrderHistoryView extends MvpView {
    TextView getTotalTV();

    void onRefreshData(List<OrderHistoryBean.Vo> vos);

    void onLoadData(List<OrderHistoryBean.Vo> vos);

    void showHintView();

    /**
     * The presenter reads the screen's style type through this method, so one contract serves each
     * order-history style.
     */
    OrderHistoryActivity.StyleType getType();

    void releaseFreshLayout(boolean loadMore);

}
