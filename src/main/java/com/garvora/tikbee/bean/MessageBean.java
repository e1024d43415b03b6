/*
 * Holds one message as mutable fields. MessageAdapter reads the title, content, createTime and
 * readFlag, and readFlag's false default shows a message as unread until it is set.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

/**
 * One system message (v1/message/page). readFlag is set locally once the message is opened.
 */
public class MessageBean implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * Primitive, so a missing value is 0 rather than null; MessageAdapter formats it as yyyy-MM-dd
     * HH:mm.
     */
    private long createTime;
    private boolean readFlag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }
}
