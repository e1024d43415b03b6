package com.garvora.tikbee.custom.im;

import android.app.Application;

import io.openim.android.sdk.OpenIMClient;

/**
 * Starts the IM SDK with the IM server's addresses and hands all its events to IMManager.
 */
public class ImSdkHelper {

    public static void init(Application app) {
        OpenIMClient client = OpenIMClient.getInstance();
        client.initSDK(app, ImConfig.getApiUrl(), ImConfig.getWsGatewayUrl(), IMManager.getInstance());
        client.conversationManager.setOnConversationListener(IMManager.getInstance());
        client.messageManager.setAdvancedMsgListener(IMManager.getInstance());
    }
}
