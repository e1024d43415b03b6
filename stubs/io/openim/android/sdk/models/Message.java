// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.models;

/**
 * One chat message. contentType: 101 text, 102 picture. status: 1 sending, 2 sent, 3 failed.
 * sessionType 1 is a one-to-one chat. ext is the app's own data and never leaves the device.
 */
public class Message {
    private String clientMsgID;
    private long sendTime;
    private int sessionType;
    private String sendID;
    private String recvID;
    private String senderNickname;
    private String senderFaceUrl;
    private int contentType;
    private long seq;
    private boolean isRead;
    private int status;
    private TextElem textElem;
    private PictureElem pictureElem;
    private AtTextElem atTextElem;
    private AttachedInfoElem attachedInfoElem = new AttachedInfoElem();
    private Object ext;

    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getSendID() {
        return sendID;
    }

    public void setSendID(String sendID) {
        this.sendID = sendID;
    }

    public String getRecvID() {
        return recvID;
    }

    public void setRecvID(String recvID) {
        this.recvID = recvID;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public String getSenderFaceUrl() {
        return senderFaceUrl;
    }

    public void setSenderFaceUrl(String senderFaceUrl) {
        this.senderFaceUrl = senderFaceUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TextElem getTextElem() {
        return textElem;
    }

    public void setTextElem(TextElem textElem) {
        this.textElem = textElem;
    }

    public PictureElem getPictureElem() {
        return pictureElem;
    }

    public void setPictureElem(PictureElem pictureElem) {
        this.pictureElem = pictureElem;
    }

    public AtTextElem getAtTextElem() {
        return atTextElem;
    }

    public void setAtTextElem(AtTextElem atTextElem) {
        this.atTextElem = atTextElem;
    }

    public AttachedInfoElem getAttachedInfoElem() {
        return attachedInfoElem;
    }

    public void setAttachedInfoElem(AttachedInfoElem attachedInfoElem) {
        this.attachedInfoElem = attachedInfoElem;
    }

    public Object getExt() {
        return ext;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }
}
