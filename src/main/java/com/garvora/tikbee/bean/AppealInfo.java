/*
 * Serializable holder for one appeal record. It carries identifiers, the user's avatar and
 * nickname, the content and pictures, status fields, and the text and time of its processing.
 * Every field is a string except delFlag, which is a primitive int and so defaults to 0 instead of
 * null. Accessors store and return values unchanged.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class AppealInfo implements Serializable {
    /**
     * appealStatus and status are separate fields, and setting one never changes the other.
     */
    private String appealStatus;
    private String avatar;
    private String content;
    /**
     * Times here are strings, unlike the Long creation time in AmerceBean. This class converts
     * nothing between the two.
     */
    private String createTime;
    /**
     * Primitive int, so a missing value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int delFlag;
    private String id;
    private String nickname;
    /**
     * Held as one string, and this class does no splitting of it into separate pictures.
     */
    private String pics;
    private String procText;
    private String procTime;
    private String rid;
    private String saasUserId;
    private String scoreLogId;
    private String status;

    public String getAppealStatus() {
        return appealStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPics() {
        return pics;
    }

    public String getProcText() {
        return procText;
    }

    public String getProcTime() {
        return procTime;
    }

    public String getRid() {
        return rid;
    }

    public String getSaasUserId() {
        return saasUserId;
    }

    public String getScoreLogId() {
        return scoreLogId;
    }

    public String getStatus() {
        return status;
    }

    public void setAppealStatus(String appealStatus) {
        this.appealStatus = appealStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setProcText(String procText) {
        this.procText = procText;
    }

    public void setProcTime(String procTime) {
        this.procTime = procTime;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSaasUserId(String saasUserId) {
        this.saasUserId = saasUserId;
    }

    public void setScoreLogId(String scoreLogId) {
        this.scoreLogId = scoreLogId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
