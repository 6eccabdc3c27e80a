/*
 * Holds one Adjust, one GameAnalytics and one Firebase wrapper and forwards each call to the one
 * chosen by a backend name string. InitAnalytics initializes all three and should run before any
 * events are sent, because the Firebase wrapper has no client until then. Each overload compares
 * the name with the E_AnalyticsType constant names, so exactly one wrapper or none receives a
 * call.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

public class AnalyticsManager {
    public static AnalyticsManager Instance = null;
    private AnalyticsAdjust analyticsAdjust = null;
    private AnalyticsGA analyticsGA = null;
    private AnalyticsFirebase analyticsFirebase = null;
    private String TAG = "AnalyticsManager";
    public AnalyticsManager(Activity activity) {
        analyticsAdjust = new AnalyticsAdjust();
        if (analyticsGA == null) {
        analyticsGA = new AnalyticsGA(activity);
        }
        if (analyticsFirebase==null){
            analyticsFirebase = new AnalyticsFirebase(activity);
        }
    }

    /**
     * Runs in the order Adjust, GameAnalytics, Firebase, so an exception from one stops the ones
     * after it.
     */
    public void InitAnalytics(){
        LogUtil.d(TAG, "InitAnalytics" );
        analyticsAdjust.AnalyticsInit();
        analyticsGA.AnalyticsInit();
        analyticsFirebase.AnalyticsInit();
    }

    /**
     * Matching is exact and case-sensitive: "Firebase" reaches the Firebase wrapper, "firebase"
     * reaches none, and a null type throws NullPointerException at the first equals.
     */
    public void OnEvent(String eventId, String e_AnalyticsType) {
        LogUtil.d(TAG, "OnEvent --- eventId = " + eventId + ", e_AnalyticsType = " + e_AnalyticsType );

        if (e_AnalyticsType.equals(E_AnalyticsType.Adjust.toString())) {
            analyticsAdjust.OnEvent(eventId);
        }
        if (e_AnalyticsType.equals(E_AnalyticsType.GameAnalytics.toString())) {
            analyticsGA.OnEvent(eventId);
        }
        if (e_AnalyticsType.equals(E_AnalyticsType.Firebase.toString())) {
            analyticsFirebase.OnEvent(eventId);
        }
    }

    public void OnEvent(String eventId, String attributesId, String e_AnalyticsType) {
        LogUtil.d(TAG, "OnEvent --- eventId = " + eventId + ", attributesId = " + attributesId + ", e_AnalyticsType = " + e_AnalyticsType );

        if (e_AnalyticsType.equals(E_AnalyticsType.Adjust.toString())) {
            analyticsAdjust.OnEvent(eventId,attributesId);
        }
        if (e_AnalyticsType.equals(E_AnalyticsType.GameAnalytics.toString())) {
            analyticsGA.OnEvent(eventId,attributesId);
        }
        // For Firebase, attributesId is dropped and only the plain event is logged.
        if (e_AnalyticsType.equals(E_AnalyticsType.Firebase.toString())) {
            analyticsFirebase.OnEvent(eventId);
        }
    }

    /**
     * Key and value are converted with toString before dispatch, so a null key or value throws
     * NullPointerException for any matching backend.
     */
    public void OnEvent(String eventId, Object attributesKey, Object attributesValue, String e_AnalyticsType) {
        LogUtil.d(TAG, "OnEvent --- eventId = " + eventId + ", attributesKey = " + attributesKey + ", attributesValue = " + attributesValue + ", e_AnalyticsType = " + e_AnalyticsType );

        if (e_AnalyticsType.equals(E_AnalyticsType.Adjust.toString())) {
            analyticsAdjust.OnEvent(eventId, attributesKey.toString(),attributesValue.toString());
        }
        if (e_AnalyticsType.equals(E_AnalyticsType.GameAnalytics.toString())) {
            analyticsGA.OnEvent(eventId, attributesKey.toString(), attributesValue.toString());
        }
        if (e_AnalyticsType.equals(E_AnalyticsType.Firebase.toString())) {
            analyticsFirebase.OnEvent(eventId, attributesKey.toString(), attributesValue.toString());
        }
    }

    /**
     * Only the Firebase name has any effect here; other backend names are ignored without logging.
     */
    public void AdRevenue(String eventName, String adPlatform, String adSource, String adFormat, String adUnitName, double valueAdRevenue, String currency, String e_AnalyticsType) {

        if (e_AnalyticsType.equals(E_AnalyticsType.Firebase.toString())) {
            analyticsFirebase.AdRevenue(eventName, adPlatform, adSource, adFormat ,adUnitName,valueAdRevenue,currency);
        }
    }

}
