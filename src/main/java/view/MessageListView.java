/*
 * Receives message pages from the presenter. getAdapter also hands the presenter the screen's
 * MessageAdapter, and releaseFreshLayout's flag tells whether a load-more or a refresh ended.
 */
package view;

import com.garvora.tikbee.adapter.MessageAdapter;
import com.garvora.tikbee.bean.MessageBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * Message list screen (MessageActivity) as MessageListPresenter sees it.
 */
public interface MessageListView extends MvpView {

    MessageAdapter getAdapter();

    void onRefreshData(List<MessageBean> messageBeans);

    void onLoadData(List<MessageBean> messageBeans);

    void showHintView();

    void releaseFreshLayout(boolean loadMore);
}
