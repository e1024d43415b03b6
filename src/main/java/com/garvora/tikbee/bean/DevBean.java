/*
 * Plain holder of a url, a display name and a selection flag. The no-argument constructor leaves
 * both strings null and the flag false.
 */
package com.garvora.tikbee.bean;

public class DevBean {
    private String url;
    private String name;
    private boolean isSel;
    public DevBean() {
    }

    /**
     * Sets all three fields at once.
     */
    public DevBean( String url, String name, boolean isSel) {
        this.url = url;
        this.name = name;
        this.isSel = isSel;
    }
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Changes only this object's flag. Other DevBean instances keep their own flags.
     */
    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
