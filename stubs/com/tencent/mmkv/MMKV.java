// Stand-in for com.tencent.mmkv.MMKV (the served library needs its Android native library, which a
// JVM cannot load). The app only initializes it: this makes MMKV's root directory under the app's
// files directory and returns its path.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
