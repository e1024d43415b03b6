/*
 * JPush service callbacks for the app, with only two of them acting. Opening a notification starts
 * OpenActivity when the application instance exists, and a custom message's extra JSON is handed
 * to PushCodeDispatcher, deduplicated by its msgId through the processed-id set in AppUtils. The
 * other callbacks are empty or defer to the superclass, and both active handlers discard whatever
 * they catch.
 */
package com.garvora.tikbee.custom.jiguang;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.mvp.view.ui.OpenActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.PushCodeDispatcher;

import org.json.JSONObject;

public class PushMessageService extends JPushMessageService {
    private static final String TAG = "PushMessageService";

    @Override
    public void onRegister(Context context, String s) {

    }

    @Override
    public void onConnected(Context context, boolean b) {

    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        try {
            // Launches only when the application object is set; otherwise the tap does nothing.
            if (MyApplication.mApp != null) {
                Intent openIntent = new Intent(context, OpenActivity.class);
                // The flag lets startActivity run from a non-Activity context such as the one this
                // callback receives.
                openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(openIntent);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        try {
            // A null extra becomes the text "null", which JSONObject rejects; the exception is
            // caught below and the message is dropped.
            String extras = String.valueOf(customMessage.extra);
            LogUtils.debug("jiguang", customMessage.extra);

            JSONObject jsonObject = new JSONObject(extras);
            String msgId = jsonObject.optString("msgId");

            if (!AppUtils.isBlank(msgId)) {
                // 已处理过的消息不再重复处理
                if (!AppUtils.getProcessedMsgIds().contains(msgId)) {
                    AppUtils.addProcessedMsgId(msgId);
                    PushCodeDispatcher.handlePushMessage(context, extras);
                }
            } else {
                // Messages without an msgId cannot be deduplicated and are dispatched every time
                // they arrive.
                PushCodeDispatcher.handlePushMessage(context, extras);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        String nActionExtra = intent.getExtras().getString(
                "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
