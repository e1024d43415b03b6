package com.garvora.tikbee.request.DownLoad;

import java.io.File;

/**
 * The download that is starting: where it comes from and the file it is written to.
 */
public class DownloadInfo {

    private final String url;
    private final File file;

    public DownloadInfo(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }
}
