/*
 * Three order states, each pairing a numeric id with a text label.
 */
package com.garvora.tikbee.mvp.common;

public enum OrderStatus {
    WAIT(1, "待抢单"), GET(2, "待取货"), SELL(3, "配送中");
    int id;
    String explain;

    OrderStatus(int id, String s) {
        this.id = id;
        this.explain = s;
    }

    public int getId() {
        return id;
    }
}
