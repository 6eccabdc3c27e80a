/*
 * Gives the rest of the app one entry point for ads: it builds the AppLovin-backed controller,
 * forwards each call to it and logs the readiness answers. The constructor only stores the
 * activity. InitAd must run before loading or showing, because it hands that activity to the
 * controller and starts the ad SDK.
 */
package syvitor.sdk.ad;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

public class AdManager {

    public static AdManager Instance;

    public AdControllerBase adController = null;

    private Activity mActivity;
    private String TAG = "AdManager";

    public AdManager( Activity activity )
    {
        mActivity = activity;

        // The field's type is the base class, so every call below goes through the overrides in
        // AdController.
        adController = new AdController();
    }

    public void InitAd(  )
    {
        LogUtil.d(TAG, "ShowADInterstitial  --- InitAd");
        adController.InitAd(mActivity);

    }

    public void LoadInterstitialAd(  )
    {
        adController.LoadInterstitialAd();
    }

    public void ShowInterstitialAd(  )
    {
        LogUtil.d(TAG, "ShowADInterstitial  --- ShowInterstitialAd");
        adController.ShowInterstitialAd(  );
    }

    public boolean InterstitialAdReady() {
        boolean isReady = adController.InterstitialAdReady();
        LogUtil.d(TAG, "InterstitialAdReady  ---  isReady = " + isReady);
        return isReady;
    }

    public void LoadRewardedVideoAd()
    {
        adController.LoadRewardedVideoAd();
    }

    public void ShowRewardedVideoAd()
    {
        LogUtil.d(TAG, "ShowADRewardVideo  --- ShowRewardedVideoAd");
        adController.ShowRewardedVideoAd();
    }

    public boolean RewardedVideoAdReady() {
        boolean isReady = adController.RewardedVideoAdReady();

        LogUtil.d(TAG, "RewardVideoEnable  ---  isReady = " + isReady);
        return isReady;
    }

}
