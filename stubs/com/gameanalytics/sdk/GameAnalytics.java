// Stand-in for the GameAnalytics SDK: not the service. Its calls are logged under the tag
// "GameAnalytics".
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static String build;
    private static boolean infoLog;

    public static void configureBuild(String build) {
        GameAnalytics.build = build;
    }

    public static void setEnabledInfoLog(boolean flag) {
        infoLog = flag;
    }

    /**
     * Only logs, ignoring the secret key; unlike GameAnalytics, nothing is sent anywhere.
     */
    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        Log.i(TAG, "initialize gameKey=" + gameKey + " build=" + build + " infoLog=" + infoLog);
    }

    public static void addDesignEventWithEventId(String eventId) {
        Log.i(TAG, "designEvent " + eventId);
    }

    public static void addDesignEventWithEventId(String eventId, double value) {
        Log.i(TAG, "designEvent " + eventId + " value=" + value);
    }
}
