package com.garvora.tikbee.custom.im;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.LogUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;

import java.util.List;

/**
 * Helpers between the IM SDK's messages and the chat list: each message carries a ChatMessage in
 * its ext, which the holders read.
 */
public class MessageUtil {
    /**
     * Messages further apart than this get the send time shown above the later one.
     */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    public interface ReadCallback {
        void onSuccess(String data);
    }

    /**
     * An SDK callback for callers that only act on success; errors are logged.
     */
    public interface SuccessCallback<T> extends OnBase<T> {
        @Override
        default void onError(int code, String error) {
            LogUtils.log("MessageUtil", code + " " + error);
        }
    }

    public static boolean isConnected() {
        return OpenIMClient.getInstance().isConnected();
    }

    /**
     * Gives the message its ChatMessage (id and text) and returns the same message.
     */
    public static Message toChatMessage(Message message) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.msgId = message.getClientMsgID();
        if (message.getTextElem() != null) {
            chatMessage.content = message.getTextElem().getContent();
        }
        message.setExt(chatMessage);
        return message;
    }

    /**
     * For a list that is newest first: every message gets its ChatMessage, and a message shows its
     * send time (ChatMessage.deleted) when it is the oldest or comes more than TIME_GAP after the
     * one before it. Loading rows (type 201) are skipped.
     */
    public static void decorateMessages(List<Message> messages) {
        Message newer = null;
        for (Message message : messages) {
            if (message.getContentType() == 201) {
                continue;
            }
            if (!(message.getExt() instanceof ChatMessage)) {
                toChatMessage(message);
            }
            if (newer != null) {
                ((ChatMessage) newer.getExt()).deleted = newer.getSendTime() - message.getSendTime() > TIME_GAP;
            }
            newer = message;
        }
        if (newer != null) {
            ((ChatMessage) newer.getExt()).deleted = true;
        }
    }

    /**
     * Loads the sent picture, or the local file while it has no url yet.
     */
    public static RequestBuilder<Drawable> pictureRequest(PictureElem elem) {
        String url = elem.getSourcePicture().getUrl();
        return Glide.with(MyApplication.getContext())
                .load(TextUtils.isEmpty(url) ? elem.getSourcePath() : url)
                .placeholder(R.mipmap.mytp)
                .error(R.mipmap.ic_chat_photo);
    }
}
