/*
 * Reports whether a process with exactly the given name appears in the ActivityManager's list of
 * running app processes.
 */
package com.garvora.tikbee.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtil {

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = mgr.getRunningAppProcesses();
        // The comparison is exact and case-sensitive, and the first match ends the scan.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : procList) {
            if (processName.equals(runningAppProcessInfo.processName)) {
                return true;
            }
        }
        return false;
    }
}
