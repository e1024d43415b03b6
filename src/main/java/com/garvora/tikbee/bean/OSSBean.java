/*
 * Carries the upload settings as plain strings: endpoint and bucket name, the access key id,
 * secret and security token, and the address prefix. The setters do no checks, so any field may be
 * null.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

/**
 * Temporary Aliyun OSS credentials and bucket for an upload (v1/riderUser/getAliOSSConfiguration).
 * urlPrefix is put in front of an object key to give the uploaded file's address.
 */
public class OSSBean implements Serializable {

    private String endpoint;
    private String bucketName;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Stored as given. Whether a slash ends up between this prefix and an object key depends on
     * the code that joins them.
     */
    private String urlPrefix;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }
}
