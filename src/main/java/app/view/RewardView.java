package app.view;

import android.widget.TextView;

import com.garvora.tikbee.bean.RewardBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * View contract for a paged reward-record list with a total label, refresh and load-more
 * callbacks, and an empty hint.
 */
public interface RewardView extends MvpView {
    void onRefreshData(List<RewardBean.RecordBean> recordBeans);

    void onLoadData(List<RewardBean.RecordBean> recordBeans);

    void showHintView();

    TextView getTotalTV();

    void releaseFreshLayout(boolean loadMore);
}
