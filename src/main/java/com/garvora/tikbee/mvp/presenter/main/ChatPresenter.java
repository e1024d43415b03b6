/*
 * Drives a one-to-one chat screen on top of the OpenIM SDK. It keeps messageList newest-first,
 * with index 0 as the newest row, and notifies the view's adapter after each change. release()
 * does the setup: it starts the conversation lookup for userID, takes messageList from the
 * adapter, registers for incoming messages and read receipts, and fetches the server-side
 * conversation status. When the conversation arrives, its ID is stored, a history page is loaded
 * and the conversation is marked read. userID must be set before release(), since the lookup, the
 * send target and the listener filters all use it.
 */
package com.garvora.tikbee.mvp.presenter.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.custom.im.ChatMessage;
import com.garvora.tikbee.custom.im.MessageUtil;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.main.MessageModelImpl;
import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.utils.ToastUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotDisturbInfo;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.utils.ParamsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import callback.HttpCallback;
import views.ChatView;

import open_im_sdk.Open_im_sdk;

import open_im_sdk_callback.Base;

public class ChatPresenter extends BasePresenter<ChatView> implements OnAdvanceMsgListener, OnConversationListener {

    /**
     * Empty until getOneConversation succeeds; markAsRead returns early while it is empty, and
     * history paging and input-state calls depend on it.
     */
    public String conversationID;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int pageIndex = 1;
    /**
     * The peer's ID: it keys the conversation lookup, the status request, the send target and the
     * filters on incoming messages and receipts.
     */
    public String userID = "";
    /**
     * History anchor: null requests the latest page, and each non-empty page moves it further
     * back.
     */
    public Message startMessage = null;
    public List<Message> messageList = new ArrayList<>();
    models.MessageModel model = new MessageModelImpl();
    ConversationInfo conversationInfo;
    /**
     * When true, arriving messages are not marked read on arrival.
     */
    public boolean suppressRead = false;

    @Override
    public void release() {
        // A placeholder of content type 201. removeTipMessage drops it when history hits an empty
        // page or older messages are appended.
        Message message = new Message();
        message.setContentType(201);
        tipMessage = message;
        loadConversation();
        // loadConversation has only started its asynchronous request here, so its callbacks later
        // work on the list taken from the adapter.
        messageList = view.getAdapter().getMessages();

        // The listeners receive messages and receipts from every conversation, so the handlers
        // below filter by userID.
        com.garvora.tikbee.custom.im.IMManager.getInstance().addAdvanceMsgListener(this);

        com.garvora.tikbee.custom.im.IMManager.getInstance().addConversationListener(this);

        // The status comes from the app's server rather than the SDK; an error and a non-success
        // response both pass null to the view.
        loadConversationStatus();
    }

    @Override
    public void initModel(Class u) {
        this.view.getcontext().startActivity(new Intent(this.view.getcontext(), u));
    }

    /**
     * The list is a parameter, but the notification goes to this presenter's adapter, so the
     * caller must pass the list that adapter shows.
     */
    private void removeTipMessage(List<Message> messageList) {
        int index = messageList.indexOf(tipMessage);
        if (index > -1) {
            messageList.remove(index);
            view.getAdapter().notifyItemRemoved(index);
        }
    }

    private void changeInputState() {
        // Reports an input state for the current conversation, with the last argument set to true;
        // both results are ignored.
        Open_im_sdk.changeInputStates(new Base() {
            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onSuccess(String data) {

            }
        }, ParamsUtil.buildOperationID(), conversationID, true);
    }

    private void loadConversationStatus() {
        model.getConversationStatus(view.getcontext(), userID, new HttpCallback<CodeBean<String>>() {

            @Override
            public void onError(String errorMessage) {
                view.setConversationStatus(null);
            }

            @Override
            public void onSuccess(CodeBean<String> result) {
                if (result.isSuccess()) {
                    view.setConversationStatus(result.getData());
                } else {
                    view.setConversationStatus(null);
                }
            }
        });
    }

    /**
     * For each receipt from the peer, every listed message is marked read, and private-chat
     * messages also take the receipt's read time.
     */
    @Override
    public void onRecvC2CReadReceipt(List<C2CReadReceiptInfo> list) {

        // Any exception is swallowed, and rows already updated keep their new state.
        try {
            for (C2CReadReceiptInfo receiptInfo : list) {
                if (!receiptInfo.getUserID().equals(userID)) {
                    continue;

                }
                for (int i = 0; i < messageList.size(); i++) {
                    Message message = messageList.get(i);
                    if (receiptInfo.getMsgIDList().contains(message.getClientMsgID())) {
                        message.setRead(true);
                        if (message.getAttachedInfoElem() != null && message.getAttachedInfoElem().isPrivateChat()) {
                            message.getAttachedInfoElem().setHasReadTime(receiptInfo.getReadTime());
                        }
                        // Refreshes row i and every older row after it, not only the changed one.
                        view.getAdapter().notifyItemRangeChanged(i, messageList.size() - i);
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onRecvNewMessage(Message message) {
        // Only this conversation's messages: the SDK hands every incoming message to every listener.
        if (!TextUtils.equals(userID, message.getSendID())) return;
        // The list changes at once on the callback's thread, while the adapter notification is
        // posted to the main looper.
        messageList.add(0, MessageUtil.toChatMessage(message));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.getAdapter().notifyItemInserted(0);
                view.getRecyclerview().scrollToPosition(0);
            }
        });

        // Unless suppressed, each arrival is marked read on its own, except content type 103.
        if (!suppressRead) {
            if (message.getContentType() != 103)
                markAsRead(message);
        }
    }

    public void queryNotDisturb(String... conversationIds) {
        // Requests the receive options for the given conversation IDs.
        OpenIMClient.getInstance().conversationManager.getConversationRecvMessageOpt(new OnBase<List<NotDisturbInfo>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<NotDisturbInfo> notDisturbInfos) {
                notDisturbInfos.isEmpty();
            }
        }, Arrays.asList(conversationIds));
    }


    public void loadConversation() {
        // Fetches the conversation with userID as session type 1. Inside onSuccess, conversationID
        // must be stored first, because history loading and markAsRead both read it.
        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showDialogInformation(errorMsg, false);
            }

            @Override
            public void onSuccess(ConversationInfo conversationInfo) {
                ChatPresenter.this.conversationID = conversationInfo.getConversationID();
                ChatPresenter.this.conversationInfo = conversationInfo;
                changeInputState();
                loadHistoryMessages();
                queryNotDisturb(conversationInfo.getConversationID());
                // With no arguments this marks the whole conversation read.
                markAsRead();
            }

        }, userID, 1);
    }

    public void openWebPage(String url) {
        Intent intent = new Intent(view.getcontext(), WebViewActivity.class);
        // The given url is appended unchanged to ApiClient.getMsgDeleteUrl(), so callers pass only
        // the part after that base.
        intent.putExtra("url", ApiClient.getMsgDeleteUrl() + url);
        view.getcontext().startActivity(intent);
    }

    /**
     * Messages requested per history call.
     */
    private int pageSize = 10;

    public void loadHistoryMessages() {
        // Requests up to pageSize messages anchored at startMessage; an error toast shows the
        // message followed by the code.
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new OnBase<AdvancedMessage>() {
            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showToast(view.getcontext(), errMsg + errCode);
            }

            @Override
            public void onSuccess(AdvancedMessage data) {
                handleHistoryMessages(data.getMessageList(), false);
            }
        }, conversationID, startMessage, pageSize);
    }

    public Message tipMessage;

    /**
     * Merges one SDK history page into the newest-first messageList. startMessage takes the page's
     * element 0 before the page is reversed. For example, page [a, b, c] sets startMessage to a
     * and is added as [c, b, a].
     */
    private void handleHistoryMessages(List<Message> messageList, boolean isNewMessage) {
        List<Message> messageList1 = this.messageList;
        // On an empty page the view shows its empty state and the tip placeholder is removed if
        // present.
        if (messageList.isEmpty()) {
            view.setIsEmpty(true);
            if (!this.messageList.isEmpty()) {
                removeTipMessage(messageList1);
            }
            return;
        } else
            view.setIsEmpty(false);
        this.startMessage = messageList.get(0);

        Collections.reverse(messageList);

        // On the first page the whole page is decorated and added, the adapter does a full
        // refresh, and the view scrolls to the newest row.
        if (messageList1.isEmpty()) {
            processMessages(messageList);
            this.messageList.addAll(messageList);
            view.getAdapter().notifyDataSetChanged();
            view.getRecyclerview().scrollToPosition(0);
            return;
        }

        // Only the call in loadHistoryMessages is shown, and it passes false, so older pages take
        // the else branch.
        if (isNewMessage) {
            messageList1.addAll(0, messageList);
            processMessages(messageList1);
            view.getAdapter().notifyItemRangeInserted(0, messageList.size());
        } else {
            removeTipMessage(messageList1);
            // Older messages go at the end. If every message of the page is already listed,
            // nothing is added and the notified range is empty. Example: with 20 rows and 10 new
            // messages, rows 20 to 29 are reported inserted.
            int insertStart = messageList1.size();
            if (!(new HashSet<>(messageList1).containsAll(messageList)))
                messageList1.addAll(messageList);

            // Decoration runs over the whole list, not just the new page.
            processMessages(messageList1);

            view.getAdapter().notifyItemRangeInserted(insertStart, messageList1.size() - insertStart);
        }
    }


    /**
     * Marks the rows from first to last, inclusive, as read; it needs first >= 0 and last < size.
     * Example: first 2 and last 5 take four messages through subList(2, 6).
     */
    public void markRangeRead(int first, int last) {
        if (last + 1 <= messageList.size() && first >= 0) {

            List<Message> itemMessages = new ArrayList<>();
            // Working on a copy lets the filter remove items without touching messageList.
            itemMessages.addAll(messageList.subList(first, last + 1));
            try {
                // keep only unread, non-notification messages sent by someone else
                for (Iterator<Message> iterator = itemMessages.iterator(); iterator.hasNext(); ) {
                    Message item = iterator.next();
                    if (!item.isRead() && item.getContentType() < 1000 && item.getContentType() != 103
                            && item.getSendID() != null
                            && !item.getSendID().equals(MyApplication.mApp.loginCertificate.userId))
                        continue;
                    iterator.remove();
                }
            } catch (Exception ignored) {

            }
            if (!itemMessages.isEmpty())
                markAsRead(itemMessages.toArray(new Message[0]));
        }
    }

    /**
     * With no messages it marks the whole conversation read; otherwise it marks the given messages
     * by client ID. Messages with seq 0 are left out of the ID list but are still flagged read
     * locally when the call succeeds. Nothing happens while conversationID is empty.
     */
    public void markAsRead(@Nullable Message... messages) {
        if (TextUtils.isEmpty(conversationID))
            return;
        List<String> list = new ArrayList<>();
        if (messages != null)
            for (Message message : messages) {
                if (message.getSeq() != 0) {
                    list.add(message.getClientMsgID());
                }
            }
        MessageUtil.SuccessCallback<String> callback = new MessageUtil.SuccessCallback<String>() {

            @Override
            public void onSuccess(String data) {
                if (messages != null) {
                    // One shared read time is applied to every private-chat message in this batch.
                    long readTime = System.currentTimeMillis();
                    for (Message message : messages) {
                        message.setRead(true);
                        if (message.getAttachedInfoElem() != null && message.getAttachedInfoElem().isPrivateChat()) {
                            message.getAttachedInfoElem().setHasReadTime(readTime);
                        }
                        view.getAdapter().notifyItemChanged(messageList.indexOf(message));
                    }
                }
            }
        };
        if (messages == null || messages.length == 0) {
            OpenIMClient.getInstance().messageManager.markConversationMessageAsRead(conversationID, callback);
        } else {
            OpenIMClient.getInstance().messageManager.markMessagesAsReadByMsgID(conversationID, list, callback);
        }
    }

    /**
     * Uses the conversation ID passed in, not the field. Errors show a toast, and success goes to
     * the callback when one is given.
     */
    public void markConversationRead(String conversationID, MessageUtil.ReadCallback callback) {
        OpenIMClient.getInstance().messageManager.markMessageAsReadByConID(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                ToastUtils.showToast(view.getcontext(), error + code);
            }

            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }
        }, conversationID);
    }


    private void processMessages(List<Message> messageList) {
        MessageUtil.decorateMessages(messageList);
    }

    /**
     * Shows the message at the top at once, then sends it to userID. Status 1 is set before
     * sending and 3 on error. The ChatMessage in ext carries upload progress in timestamp, which
     * is reset to 0 on failure.
     */
    public void sendMessage(Message message, boolean resendMessage) {
        try {
            if (resendMessage) {
                // The message must already be in the list, since remove(-1) throws; the catch
                // below shows any exception as a toast.
                int messageIndex = messageList.indexOf(message);
                messageList.remove(messageIndex);
                view.getAdapter().notifyItemRemoved(messageIndex);

                messageList.add(0, message);
                view.getAdapter().notifyItemInserted(0);
            }
            message.setStatus(1);

            // A resent message is present and only refreshed, while a new one is converted and
            // inserted at index 0.
            if (messageList.contains(message)) {
                view.getAdapter().notifyItemChanged(messageList.indexOf(message));
            } else {
                messageList.add(0, MessageUtil.toChatMessage(message));
                view.getAdapter().notifyItemInserted(0);
                view.getRecyclerview().scrollToPosition(0);
            }


            // Captured before sending so each callback can set it back on the message before
            // updating the row.
            ChatMessage chatMessage = (ChatMessage) message.getExt();
            OpenIMClient.getInstance().messageManager.sendMessage(new OnMsgSendCallback() {

                @Override
                public void onError(int errCode, String errMsg) {
                    // The failed state is applied on the main thread after a 500 ms delay.
                    mainHandler.postDelayed(() -> {
                        message.setExt(chatMessage);
                        message.setStatus(3);
                        chatMessage.timestamp = 0L;
                        view.getAdapter().notifyItemChanged(messageList.indexOf(message));
                    }, 500L);
                }

                @Override
                public void onProgress(long progress) {
                    mainHandler.post(() -> {
                        message.setExt(chatMessage);
                        chatMessage.timestamp = progress;
                        int index = messageList.indexOf(message);
                        view.getAdapter().notifyItemChanged(index);
                    });
                }

                @Override
                public void onSuccess(Message message1) {
                    // The entry stays at its index but is replaced by the converted message that
                    // the SDK returns.
                    int messageIndex = messageList.indexOf(message);
                    messageList.remove(messageIndex);
                    messageList.add(messageIndex, MessageUtil.toChatMessage(message1));
                    view.getAdapter().notifyItemChanged(messageIndex);

                }
            }, message, userID, null, new OfflinePushInfo());

        } catch (Exception e) {
            ToastUtils.showToast(view.getcontext(), e.toString());
        }

    }


}
