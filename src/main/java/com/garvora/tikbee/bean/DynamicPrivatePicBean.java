package com.garvora.tikbee.bean;

import java.io.Serializable;

/**
 * A picture to preview: its path and its type ("1" for a picture).
 */
public class DynamicPrivatePicBean implements Serializable {

    private String path;
    private String type;

    public DynamicPrivatePicBean(String path, String type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }
}
