/*
 * Drives AppLovin MAX rewarded ads and feeds their lifecycle into the base controller's load
 * states, retry timer and Unity messages. InitAd starts the SDK and loads ads once it is ready.
 * LoadRewardedVideoAd wires a MAX rewarded ad to a listener whose callbacks call the base
 * versions, which report states to Unity. Closing an ad or failing to show it triggers a new load;
 * a failed load starts the shared retry timer, and a later successful load stops it. Paid
 * impressions are reported to Adjust and to the analytics manager.
 */
package syvitor.sdk.ad;

import android.app.Activity;

import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.analytics.E_AnalyticsType;
import syvitor.sdk.util.LogUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public class AdController extends AdControllerBase implements MaxAdRevenueListener {
    private String TAG = "AdController";

    private String INTERSTITIAL_UNIT_ID = "";
    private String REWARDED_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";

    private MaxRewardedAd rewardedAd;


    @Override
    public void InitAd(Activity inActivity) {
        // Stores the activity and resets both load states before anything loads; the SDK calls
        // below rely on mActivity.
        super.InitAd(inActivity);

        final AppLovinSdkInitializationConfiguration currentConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY").setMediationProvider("max").build();
        AppLovinSdk.getInstance(mActivity).getSettings().setVerboseLogging(LogUtil.isDebug);

        AppLovinSdk.getInstance( mActivity ).initialize( currentConfig, new AppLovinSdk.SdkInitializationListener() {@Override public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
        {
            // AppLovin SDK is initialized, start loading ads
            // Loading starts inside the init callback so that it runs only after the SDK has
            // finished initializing.
            LoadInterstitialAd();
            LoadRewardedVideoAd();

        }});
    }

    @Override
    public void LoadInterstitialAd() {
        super.LoadInterstitialAd();
    }

    @Override
    public void ShowInterstitialAd() {
        super.ShowInterstitialAd();
    }

    @Override
    public boolean InterstitialAdReady()
    {
        return false;
    }


    @Override
    public void LoadRewardedVideoAd() {
        // The base call marks the rewarded load as in progress, so a later failure callback can
        // move it to failed, where the retry timer picks it up.
        super.LoadRewardedVideoAd();


        LogUtil.d(TAG, "LoadRewardedVideoAd ---");

        rewardedAd = MaxRewardedAd.getInstance( REWARDED_UNIT_ID, mActivity );

        // Each load sets the revenue and event listeners again before loadAd, so this load's
        // callbacks reach this controller.
        rewardedAd.setRevenueListener( this );
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward){

                LogUtil.d(TAG, "RewardedAd --- onUserRewarded");
                // The reward object is not read; Unity gets Completed first, then Rewarded.
                AdController.super.OnRewardedVideoAdCompleted();
                AdController.super.OnUserRewarded();

            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                LogUtil.d(TAG, "RewardedAd --- onAdLoaded");
                // A successful load marks the state as loaded, tells Unity LoadSuccess then Start,
                // and cancels the retry timer so no more reloads are queued.
                AdController.super.OnRewardedVideoAdLoadSucceed();
                AdController.super.OnRewardedVideoAdStart();
                AdController.super.StopAdTimer();
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                LogUtil.d(TAG, "RewardedAd --- onAdDisplayed");
                AdController.super.OnRewardedVideoAdDisplay();
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                LogUtil.d(TAG, "RewardedAd --- onAdHidden");
                // The base close handler requests a fresh ad through this class's
                // LoadRewardedVideoAd before telling Unity Close.
                AdController.super.OnRewardedVideoAdClosed();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                LogUtil.d(TAG, "RewardedAd --- onAdClicked");
                AdController.super.OnRewardedVideoAdClick();
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                LogUtil.d(TAG, "RewardedAd --- onAdLoadFailed");
                // The state becomes failed only if a load was in progress; the timer then retries
                // 1 s later and every 20 s after that while the state stays failed.
                AdController.super.OnRewardedVideoAdLoadFailed();
                AdController.super.StartAdTimer();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // Rewarded ad failed to display. The failed ad is spent, so the next one is
                // requested.
                LogUtil.d(TAG, "RewardedAd --- onAdDisplayFailed");
                AdController.super.OnRewardedVideoAdDisplayFailed();
                LoadRewardedVideoAd();
            }
        });

        rewardedAd.loadAd();
    }

    @Override
    public boolean RewardedVideoAdReady()
    {
        // The null check covers calls made before the first load, when no rewarded ad exists yet.
        boolean isReady = rewardedAd != null && rewardedAd.isReady();
        LogUtil.d(TAG, "RewardVideoAdIsReady --- isReady = " + isReady);
        return isReady;
    }

    @Override
    public void ShowRewardedVideoAd() {
        // Unity gets CallShow even when the ad is not ready; in that case nothing else follows
        // from this call.
        super.ShowRewardedVideoAd();
        LogUtil.d(TAG, "ShowRewardedVideoAd --- tpReward = ");

        if(RewardedVideoAdReady() && rewardedAd != null)
        {
            rewardedAd.showAd();
        }
    }


    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        // Each paid impression is reported twice: to Adjust under the MAX source name, and to the
        // analytics manager tagged for Firebase, both with the amount labelled USD.
        AdjustAdRevenue adRevenue = new AdjustAdRevenue( "applovin_max_sdk" );
        adRevenue.setRevenue( ad.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue( adRevenue );

        AnalyticsManager.Instance.AdRevenue( "custom_ad_impression", "appLovin", ad.getNetworkName(), ad.getFormat().getLabel(), ad.getAdUnitId(), ad.getRevenue(), "USD", E_AnalyticsType.Firebase.toString() );
    }
}
