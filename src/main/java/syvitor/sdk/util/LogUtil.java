package syvitor.sdk.util;

import android.util.Log;

/**
 * The SDK's debug log. Lines reach android.util.Log only while isDebug is set.
 */
public class LogUtil {
    public static boolean isDebug = false;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
