// Stand-in for com.baidu.mapapi.common.BaiduMapSDKException (Baidu Map SDK): thrown by the
// SDKInitializer stand-in when it is initialized without privacy consent.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
