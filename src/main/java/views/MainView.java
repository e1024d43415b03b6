/*
 * Receives rider comments from the presenter. The presenter reads getType from the screen, passes
 * the whole CommentBean to setComment, and delivers its CommentContents a page at a time.
 */
package views;

import com.garvora.tikbee.bean.CommentBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * Rider comments screen (AssessActivity) as CommentPresenter sees it.
 */
public interface MainView extends MvpView {

    int getType();

    void setComment(CommentBean comment);

    void onRefreshData(List<CommentBean.CommentContents> contents);

    void onLoadData(List<CommentBean.CommentContents> contents);

    void showHintView();

    void releaseFreshLayout(boolean loadMore);
}
