package cn.mibetia.supersdk.util;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log, with one tag prefix for every class.
 */
public class SdkLog {

    public static String makeLogTag(String name) {
        return "SuperSDK." + name;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
