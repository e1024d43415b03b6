/*
 * Asks the system media scanner to index one file and reports when the scan finishes. The
 * constructor opens the connection right away. The connection callback then starts the scan, and
 * the completion callback closes the connection before notifying the optional listener. Each
 * instance scans its one path once.
 */
package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * @desc:通知系统扫描媒体文件
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final String filePath;
    private final ScanListener listener;

    public interface ScanListener {

        public void onScanFinish();
    }

    public MediaScanner(Context context, String filePath, ScanListener listener) {
        this.filePath = filePath;
        this.listener = listener;
        connection = new MediaScannerConnection(context, this);
        // The connection is opened here; scanning can only start after onMediaScannerConnected
        // fires.
        connection.connect();
    }


    @Override
    public void onMediaScannerConnected() {
        // A null MIME type leaves the scanner to work out the type from the file itself.
        connection.scanFile(filePath, null);

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // Disconnects before notifying, so the listener runs after the connection has been
        // released.
        connection.disconnect();
        if (listener != null)
            listener.onScanFinish();
    }
}
