/*
 * Declares message requests that report through HttpCallback. A parameter map yields a list of
 * MessageBean, read and delete each act on one message id, and getConversationStatus answers with
 * a String for one target id.
 */
package models;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.MessageBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * System messages and chat status (MessageListPresenter, ChatPresenter), implemented by
 * MessageModelImpl.
 */
public interface MessageModel {

    void getMessages(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<List<MessageBean>>> callback);

    void readMessage(Activity activity, String id, HttpCallback<CodeBean> callback);

    void deleteMessage(Activity activity, String id, HttpCallback<CodeBean> callback);

    void getMessageCount(Activity activity, HttpCallback<CodeBean> callback);

    void getConversationStatus(Activity activity, String targetId, HttpCallback<CodeBean<String>> callback);
}
