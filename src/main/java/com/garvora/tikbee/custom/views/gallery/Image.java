/*
 * A plain holder that the grid adapter and its callers read and write. It only stores values and
 * enforces no rule between its fields.
 */
package com.garvora.tikbee.custom.views.gallery;

import android.net.Uri;

/**
 * One cell of the picture grid. An empty path marks the add slot.
 */
public class Image {
    private String name;
    private String desc;
    /**
     * The adapter treats null or empty as the add slot; any other value is handed to ImageLoader
     * as the picture source.
     */
    private String path;
    private Uri uri;
    private boolean editable;
    /**
     * The adapter shows the delete mark only when this flag and the adapter's own editable flag
     * are both true.
     */
    private boolean showDelete;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
