/*
 * Describes one selectable item with an int type, a name and a selected flag.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class RankListBean implements Serializable {
    private int type;
    private String name;
    private boolean isSel;

    /**
     * The no-arg constructor leaves type at 0, name null and isSel false, unlike the
     * three-argument constructor further down, which sets all three at once.
     */
    public RankListBean() {
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RankListBean(int type, String name,boolean isSel) {
        this.type = type;
        this.name = name;
        this.isSel = isSel;
    }
}
