/*
 * Receives the chat from the presenter. The adapter and the RecyclerView are both exposed to it,
 * and setConversationStatus takes a String, the same payload type that
 * MessageModel.getConversationStatus answers with.
 */
package views;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.adapter.im.MessageAdapter2;
import com.garvora.tikbee.bean.MessageBean;
import com.garvora.tikbee.mvp.base.MvpView;

import java.util.List;

/**
 * Chat screen (ChatActivity) as ChatPresenter sees it.
 */
public interface ChatView extends MvpView {

    MessageAdapter2 getAdapter();

    RecyclerView getRecyclerview();

    void setConversationStatus(String status);

    void setIsEmpty(boolean empty);

    void onRefreshData(List<MessageBean> contents);

    void onLoadData(List<MessageBean> contents);

    void showHintView();

    void releaseFreshLayout(boolean loadMore);
}
