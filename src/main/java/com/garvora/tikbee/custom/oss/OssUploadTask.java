package com.garvora.tikbee.custom.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * Puts one file into the OSS bucket under an object key, with the client that holds the STS
 * credentials (so the key id and secret given here are not needed again). The uploaded file's address is urlPrefix followed by the object key; the uploader
 * hears the progress and that address, or the error.
 */
public class OssUploadTask {

    private final OSSClient client;
    private final String bucketName;
    private final String urlPrefix;
    private final OssUploader uploader;

    public OssUploadTask(OSSClient client, String bucketName, String accessKeyId, String accessKeySecret,
                         String urlPrefix, OssUploader uploader) {
        this.client = client;
        this.bucketName = bucketName;
        this.urlPrefix = urlPrefix;
        this.uploader = uploader;
    }

    /**
     * Starts the upload and returns at once.
     */
    public void upload(final String objectKey, File file) {
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, file.getAbsolutePath());
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (totalSize > 0) {
                    uploader.updateProgress((int) (currentSize * 100 / totalSize));
                }
            }
        });
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploader.uploadComplete(fileUrl(objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String message;
                if (serviceException != null) {
                    message = serviceException.getErrorCode() + ": " + serviceException.getRawMessage();
                } else if (clientException != null) {
                    message = clientException.getMessage();
                } else {
                    message = "upload failed";
                }
                uploader.uploadFailed(message);
            }
        });
    }

    private String fileUrl(String objectKey) {
        String prefix = urlPrefix == null ? "" : urlPrefix;
        if (!prefix.isEmpty() && !prefix.endsWith("/") && !objectKey.startsWith("/")) {
            prefix += "/";
        }
        return prefix + objectKey;
    }
}
