// Stand-in for cn.jpush.android.service.JCommonService (JPush SDK): the base of the app's
// declared push service. The push connection is not rebuilt, so it does nothing when bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
