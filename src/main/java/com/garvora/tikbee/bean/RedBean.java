/*
 * Holds an amount, a creation time, a nickname and a photo string, all stored as given.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class RedBean implements Serializable {
    private String amount;
    /**
     * createTime is typed Object, so it accepts any value, and callers must check its runtime type
     * before casting, for example with instanceof Long. A wrong cast throws ClassCastException.
     */
    private Object createTime;
    private String nickName;
    private String photo;

    public String getAmount() {
        return amount;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
