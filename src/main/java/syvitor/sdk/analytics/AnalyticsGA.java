/*
 * Reports design events to GameAnalytics. AnalyticsInit configures the build with the app version
 * name and sets info logging from the debug flag, then starts the SDK with the activity and two
 * key strings. An event with one attribute sends it as a numeric value, and the key-value overload
 * does nothing.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

import syvitor.sdk.common.CommonManager;
import syvitor.sdk.util.LogUtil;

import com.gameanalytics.sdk.GameAnalytics;

public class AnalyticsGA extends AnalyticsBase{
    private Activity mActivity = null;

    public AnalyticsGA(Activity activity){
        mActivity = activity;
    }

    @Override
    void AnalyticsInit() {
        LogUtil.d(TAG,"GA --- AnalyticsInit");
        GameAnalytics.configureBuild(CommonManager.Instance.GetVersionName());
        // 启用详细日志输出
        GameAnalytics.setEnabledInfoLog(LogUtil.isDebug);
        GameAnalytics.initializeWithGameKey(mActivity, "YOUR_GAME_KEY", "YOUR_SECRET_KEY");
    }

    @Override
    void OnEvent(String eventId) {
        LogUtil.d(TAG,"GA --- OnEvent " +  "  eventId: " + eventId);
        GameAnalytics.addDesignEventWithEventId(eventId);
    }

    @Override
    void OnEvent(String eventId, String attributesId) {
        LogUtil.d(TAG,"GA --- OnEvent " +  "  eventId: " + eventId + ", attributesId: " + attributesId);
        // attributesId must parse as a number: "12" is sent as 12.0, while "abc" throws
        // NumberFormatException out of this call.
        GameAnalytics.addDesignEventWithEventId(eventId,Double.parseDouble(attributesId));
    }

    @Override
    void OnEvent(String eventId, String attributesKey, String attributesValue) {

    }

}
