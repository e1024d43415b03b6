/*
 * View contract for a screen that shows a score and a paged list of AmerceBean records, with
 * refresh, load-more and empty-hint callbacks.
 */
package app.view;

import com.garvora.tikbee.bean.AmerceBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

public interface AmerceView extends MvpView {
    void setScore(String count);

    void onRefreshData();

    void onRefreshData(List<AmerceBean> amerceVirs);

    void onLoadData(List<AmerceBean> amerceVirs);

    void showHintView();

    /**
     * The loadMore flag tells which refresh-layout action to end.
     */
    void releaseFreshLayout(boolean loadMore);

}
