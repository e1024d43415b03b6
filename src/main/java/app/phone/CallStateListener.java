/*
 * Pauses order sound playback while a phone call is in progress. The constructor registers this
 * listener for call-state changes through TelephonyManager. Ringing or off-hook states disable
 * sounds through OrderSoundPlayer's static flag, and returning to idle enables them again.
 */
package app.phone;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.OrderSoundPlayer;

/**
 * @desc:电话状态监听
 */
public class CallStateListener extends PhoneStateListener {

    private String logTag = "PhoneListener";

    public CallStateListener(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Registration happens in the constructor, so creating an instance starts call-state
        // callbacks; no unregister is shown.
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // States other than the three handled ones leave the sound flag unchanged.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                LogUtils.log(logTag, "响铃:来电号码" + incomingNumber);
                OrderSoundPlayer.setSoundAllowed(false);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                LogUtils.log(logTag, "接听");
                OrderSoundPlayer.setSoundAllowed(false);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtils.log(logTag, "挂断");
                // Idle covers both a hang-up and a missed call, so sounds are allowed again
                // whichever way the call ended.
                OrderSoundPlayer.setSoundAllowed(true);
                break;
        }
    }

}
