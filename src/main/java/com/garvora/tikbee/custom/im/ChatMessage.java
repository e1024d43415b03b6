/*
 * Plain data holder for one chat message: public fields for content, pin and delete flags, id and
 * timestamp, plus optional nested mention and file details and meeting info from the OpenIM SDK
 * models.
 */
package com.garvora.tikbee.custom.im;

import android.text.SpannableStringBuilder;

import io.openim.android.sdk.models.AtUserInfo;
import io.openim.android.sdk.models.MeetingInfo;

import java.util.List;

public class ChatMessage {
    public int type;
    public CharSequence content;
    /**
     * Marked transient, so Java serialization skips it and it comes back null after a round trip.
     */
    public transient SpannableStringBuilder spannedContent; // 已渲染的富文本
    public boolean pinned;
    public boolean deleted;

    public String msgId;              // 消息ID
    public long timestamp = 0;    // 时间戳

    public static class MentionInfo {
        public boolean atAll;                 // 是否 @所有人
        public List<String> atUserIds;        // 被 @ 的用户 uid 列表
        public List<AtUserInfo> atUsers; // 被 @ 的用户信息列表
        public String text;                   // “@xxx”文本
    }

    public static class FileInfo {
        public String url;                    // 文件地址
        public int length;                    // 文件大小
        public int kind;
    }

    public ChatMessage.MentionInfo mention;
    public ChatMessage.FileInfo quote;
    public MeetingInfo meetingInfo;
}
