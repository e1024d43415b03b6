package mvpview;

import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.mvp.base.MvpView;

/**
 * Order request list screen (RequestListActivity) as RequestOrderPresenter sees it.
 */
public interface RequestListView extends MvpView {

    void setDatas(RequestOrderBean orderBean);

    void stopSwipe();

    void cancelFinish();
}
