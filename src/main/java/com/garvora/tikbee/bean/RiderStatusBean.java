/*
 * Holds two String flags, haveAskOrder and haveUndone. Because they are Strings, testing them
 * needs a text comparison such as equals, and calling a method on one while it is null throws
 * NullPointerException.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class RiderStatusBean implements Serializable {
    private String haveAskOrder;
    private String haveUndone;

    public String getHaveAskOrder() {
        return haveAskOrder;
    }

    public String getHaveUndone() {
        return haveUndone;
    }

    public void setHaveAskOrder(String haveAskOrder) {
        this.haveAskOrder = haveAskOrder;
    }

    public void setHaveUndone(String haveUndone) {
        this.haveUndone = haveUndone;
    }
}
