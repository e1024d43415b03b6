/*
 * Photo entry that holds a remote url and a local Uri. Equality and hashing are based on the url
 * alone.
 */
package com.garvora.tikbee.bean;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class CheckPhotoBean {
    private String url;
    private Uri uri;


    /**
     * Two instances with null urls are equal only if they are the same object. The Uri never takes
     * part in the comparison.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj instanceof CheckPhotoBean) {
            CheckPhotoBean ent = (CheckPhotoBean) obj;
            if (ent.getUrl() == null)
                return false;
            return getUrl() != null && getUrl().equals(ent.getUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when url is null. This matches equals, which in that
        // case holds only for the same object.
        return getUrl() != null ? getUrl().hashCode() : System.identityHashCode(this);
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True for any url that is non-null and non-empty.
     */
    public boolean isHasURL() {
        return !TextUtils.isEmpty(url);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
