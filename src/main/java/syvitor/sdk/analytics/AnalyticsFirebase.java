/*
 * Logs events to Firebase Analytics through a client that AnalyticsInit creates from the activity
 * given to the constructor. Plain events carry an empty bundle, and AdRevenue packs its ad fields
 * into one. The attribute overloads do nothing.
 */
package syvitor.sdk.analytics;

import android.app.Activity;
import android.os.Bundle;

import syvitor.sdk.util.LogUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsFirebase extends AnalyticsBase {
    private Activity mActivity = null;
    private FirebaseAnalytics mFirebaseAnalytics=null;
    public AnalyticsFirebase(Activity activity){
        mActivity = activity;
    }

    @Override
    void AnalyticsInit() {
        // Until this runs, mFirebaseAnalytics is null, so OnEvent and AdRevenue would throw
        // NullPointerException if called first.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    @Override
    void OnEvent(String eventId){
        LogUtil.d(TAG, "Firebase --- OnEvent " +  "  eventId: " + eventId);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(eventId, bundle);
    }

    @Override
    void OnEvent(String eventId, String attributesId) {

    }

    @Override
    void OnEvent(String eventId, String attributesKey, String attributesValue) {

    }

    public void AdRevenue(String eventName, String adPlatform, String adSource, String adFormat, String adUnitName, double valueAdRevenue, String currency) {
        // The revenue goes in as a double under "value" beside the currency string, for example
        // 0.012 with "USD".
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", adPlatform);
        bundle.putString("ad_source", adSource);
        bundle.putString("ad_format", adFormat);
        bundle.putString("ad_unit_name", adUnitName);
        bundle.putDouble("value", valueAdRevenue);
        bundle.putString("currency", currency);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

}
