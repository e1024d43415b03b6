/*
 * Serializable record of one AmerceBean entry: creation time, ids, an appeal flag, a pickup code,
 * a reason, a score and a type name. All of these are strings except the time. No accessor
 * validates or converts anything, so every value stays exactly as it was set.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class AmerceBean implements Serializable {
    /**
     * This is a boxed Long, so an unset creation time is null rather than zero. Unboxing it
     * without a null check throws.
     */
    private Long createTime;
    private String id;
    /**
     * Kept as a string, not a boolean, so callers compare text values.
     */
    private String isAppeal;
    private String orderId;
    private String pickupCode;
    private String reason;
    private String score;
    private String typeName;

    public Long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getIsAppeal() {
        return isAppeal;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public String getReason() {
        return reason;
    }

    public String getScore() {
        return score;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAppeal(String isAppeal) {
        this.isAppeal = isAppeal;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Prints only id and orderId. The other six fields are left out of the output.
     */
    @Override
    public String toString() {
        return "AmerceBean{" +
                "id='" + id + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
