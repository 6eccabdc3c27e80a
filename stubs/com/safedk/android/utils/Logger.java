// Stand-in for AppLovin SafeDK's logger: writes the line to android.util.Log under "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}
