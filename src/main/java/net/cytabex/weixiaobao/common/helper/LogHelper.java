package net.cytabex.weixiaobao.common.helper;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "weixiaobao";

    public static void e(String msg) {
        // Log.e throws on a null message, and callers log values that may be null
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 打印调用者的方法名
     */
    public static void e() {
        // Index 1 is the caller of e(), because index 0 is this method itself.
        e(new Throwable().getStackTrace()[1].getMethodName());
    }
}
