/*
 * Static helpers that read the device's ANDROID_ID from secure settings and look up a string
 * resource through a Context.
 */
package net.cytabex.weixiaobao.common.helper;

import android.content.Context;
import android.provider.Settings;

public class Helper {
    /**
     * 设备唯一识别码
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getStringWithId(Context context, int id) {
        return context.getResources().getString(id);
    }
}
