// Stand-in for MAX's rewarded ad: not the ad service. One instance per unit. loadAd fills an ad
// while the activity's network is connected and fails otherwise; showAd plays a ready ad to its
// listeners (displayed, revenue paid, rewarded, hidden) in one go.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final String TAG = "MaxRewardedAd";
    private static final String NETWORK_NAME = "AppLovin";
    // The stand-in pays the same figure, in USD, for every impression.
    private static final double REVENUE = 0.01;
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private Activity activity;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        ad.activity = activity;
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Unlike MAX, which loads over the network and answers later, the result reaches the listener
     * before loadAd returns, so the listener must be set first.
     */
    public void loadAd() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            loadedAd = null;
            Log.i(TAG, "loadAd " + adUnitId + ": no network");
            listener.onAdLoadFailed(adUnitId, new MaxAdapterError(-1009, "No network"));
            return;
        }
        loadedAd = new MaxAd(adUnitId, NETWORK_NAME, null, REVENUE, MaxAdFormat.REWARDED);
        Log.i(TAG, "loadAd " + adUnitId + ": loaded");
        listener.onAdLoaded(loadedAd);
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        if (ad == null) {
            listener.onAdDisplayFailed(null, MaxAdapterError.AD_NOT_READY);
            return;
        }
        loadedAd = null;
        Log.i(TAG, "showAd " + adUnitId);
        listener.onAdDisplayed(ad);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        // The reward amount is always 0, whatever reward the unit is set up with in MAX.
        listener.onUserRewarded(ad, new MaxReward() {
            @Override
            public int getAmount() {
                return 0;
            }

            @Override
            public String getLabel() {
                return "";
            }
        });
        listener.onAdHidden(ad);
    }
}
