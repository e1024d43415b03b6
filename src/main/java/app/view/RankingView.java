/*
 * Ranking-list view contract. Only setData, which receives the rank rows and a hasNext flag, is
 * required. Tab, config, title picture, label filter and refresh callbacks all default to no-ops,
 * so each screen overrides only what it shows.
 */
package app.view;

import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.bean.RankConfigBean;
import com.garvora.tikbee.bean.RankingFilterTabBean;
import com.garvora.tikbee.bean.TabBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * @desc:排行榜
 */
public interface RankingView extends MvpView {
    void setData(List<RankBean> rankBeans, boolean hasNext);

    default void setTabData(List<TabBean> tabBeans) {
    }

    ;

    default void setConfig(RankConfigBean rankConfigBean) {
    }

    ;

    default void refreshAdapter() {
    }

    default void hideLoading() {
    }

    default void setTitlePIC(String pic) {
    }

    ;

    default void setLabelData(RankingFilterTabBean configBean) {
    }

    /**
     * Returns -1 unless the implementer overrides it, so presenters that read the type see -1 when
     * no ranking type is set.
     */
    default int getType() {
        return -1;
    }

    default void refreshLayout() {
    }

    default void stopRefresh() {
    }
}
