/*
 * Turns a JSON push payload into app reactions chosen by its "code" field. Depending on the code,
 * it posts a BusCallEntity on the default EventBus, plays a prompt through OrderSoundPlayer and
 * vibrates. The method is synchronized, so pushes are handled one at a time. The vibrator is
 * fetched from the first context passed and reused afterwards. Unknown codes do nothing, and
 * malformed JSON is caught and only logged.
 */
package com.garvora.tikbee.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.request.RequestType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : 极光推送需求
 */

public class PushCodeDispatcher {
    /**
     * Together with amplitude, this gives a waveform of 0 ms and then 1500 ms, both at strength
     * 255. Repeat index -1 in the vibrate calls plays it once.
     */
    static long vibratePattern[]={0,1500};//震动时长数组(毫秒)
    static int amplitude[]={255,255};//震动强度数组，根据pattern，表示1.5s最大震动
    static Vibrator mVibrator;//震动设备对象
    /**
     * 处理推送消息
     * @param json 推送内容
     */
    public synchronized static void handlePushMessage(Context context,String json){
        try {
            // The vibrator lookup happens before the empty check, so even an empty payload sets
            // it.
            if (mVibrator==null){
                mVibrator = (Vibrator)  context.getSystemService(Context.VIBRATOR_SERVICE);;
            }
            if (TextUtils.isEmpty(json)) return;

            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string when "code" is absent, which lands in the default
            // branch.
            String code = jsonObject.optString("code");
            if (code==null) return;
            switch (code){
                // 商家有新的订单
                case "0001":
                    BusCallEntity<String> entity0001 = new BusCallEntity<>();
                    entity0001.setCallType(RequestType.JPUSH_HINT);
                    entity0001.setObject(code);
                    EventBus.getDefault().post(entity0001);
                    OrderSoundPlayer.play(OrderSoundPlayer.SoundType.STORE_ORDER);
                    // VibrationEffect needs API 26, so older devices get the event and sound but
                    // no vibration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mVibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, amplitude, -1));
                    }
                    break;
                // Codes 0002 and 0006 only post the hint event, with no sound or vibration.
                case "0002":
                    BusCallEntity<String> entity0002 = new BusCallEntity<>();
                    entity0002.setCallType(RequestType.JPUSH_HINT);
                    entity0002.setObject(code);
                    EventBus.getDefault().post(entity0002);

                    break;
                case "0006":
                    BusCallEntity<String> entity0006 = new BusCallEntity<>();
                    entity0006.setCallType(RequestType.JPUSH_HINT);
                    entity0006.setObject(code);
                    EventBus.getDefault().post(entity0006);
                    break;
                //订单取消推送
                case "0007":
                    BusCallEntity<String> entity7 = new BusCallEntity<>();
                    entity7.setCallType(RequestType.CANCEL_ORDER);
                    OrderSoundPlayer.play(OrderSoundPlayer.SoundType.CHANGE_STATE);
                    String id = new JSONObject(json).optString("id");
                    entity7.setObject(id);//订单id
                    EventBus.getDefault().post(entity7);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mVibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, amplitude, -1));
                    }

                    break;
                //订单取消推送
                case "0008":
                    BusCallEntity<String> entity8 = new BusCallEntity<>();
                    entity8.setCallType(RequestType.CANCEL_ORDER);
                    JSONObject jsonObject8 = new JSONObject(json);
                    OrderSoundPlayer.play(OrderSoundPlayer.SoundType.CHANGE_STATE);
                    entity8.setObject(jsonObject8.optString("id"));//订单id
                    EventBus.getDefault().post(entity8);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mVibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, amplitude, -1));
                    }

                    break;
                // Uses the same change-state sound as cancellation, but with RECOVERY_ORDER as the
                // call type.
                case "0010"://订单恢复推送
                    BusCallEntity<String> entity10 = new BusCallEntity<>();
                    entity10.setCallType(RequestType.RECOVERY_ORDER);
                    JSONObject jsonObject10 = new JSONObject(json);
                    OrderSoundPlayer.play(OrderSoundPlayer.SoundType.CHANGE_STATE);
                    String id10 = jsonObject10.optString("id");
                    entity10.setObject(id10);//订单id
                    EventBus.getDefault().post(entity10);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mVibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, amplitude, -1));
                    }

                    break;

                // Also a hint event, but it carries the payload's "msg" text as data alongside the
                // code.
                case "0011":
                    BusCallEntity<String> entity11 = new BusCallEntity<>();
                    entity11.setCallType(RequestType.JPUSH_HINT);
                    JSONObject jsonObject11 = new JSONObject(json);
                    entity11.setObject(code);
                    entity11.setData(jsonObject11.optString("msg"));
                    EventBus.getDefault().post(entity11);

                    break;
                //有新众包可抢了
                case "0012":
                    // Crowd alerts are sound and vibration only, with no event, and are skipped
                    // entirely when that setting is off.
                    if(AppUtils.isCrowdNotifyEnabled()) {
                        OrderSoundPlayer.play(OrderSoundPlayer.SoundType.STORE_CROWD);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mVibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, amplitude, -1));
                        }
                    }
                    break;
                //您有一个新的班次发布！
                case "0013":
                    // Posts an event with no object or data, so receivers act on the call type
                    // alone.
                    BusCallEntity<String> entity13 = new BusCallEntity<>();
                    entity13.setCallType(RequestType.SCHEDULE_NOTIFY);
                    EventBus.getDefault().post(entity13);
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
