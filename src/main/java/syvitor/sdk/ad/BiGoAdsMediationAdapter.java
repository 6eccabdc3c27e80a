/*
 * Adapts Bigo rewarded video ads to AppLovin MAX's mediation adapter interface. MAX calls
 * initialize, then loadRewardedAd and showRewardedAd. The adapter starts the Bigo SDK, requests an
 * ad for the placement MAX supplies, keeps the loaded ad in a field, and translates Bigo's load
 * and interaction callbacks into MAX adapter listener calls. The held ad is replaced on each
 * successful load, cleared on a load error, and destroyed in onDestroy.
 */
package syvitor.sdk.ad;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class BiGoAdsMediationAdapter extends MediationAdapterBase implements MaxRewardedAdapter {
    private String TAG = "BiGoAdsMediationAdapter";

    private RewardVideoAdRequest rewardVideoAdRequest;
    /**
     * The most recently loaded Bigo ad, or null before a load succeeds and after a load error or
     * onDestroy.
     */
    private RewardVideoAd mRewardVideoAd = null;

    public BiGoAdsMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    @Override
    public String getAdapterVersion() {
        return null;
    }

    @Override
    public String getSdkVersion() {
        return null;
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters maxAdapterInitializationParameters, Activity activity, MaxAdapter.OnCompletionListener onCompletionListener) {
        LogUtil.d(TAG, "initialize --- ");
        // MAX is told at once that initialization is under way; success is reported later, from
        // Bigo's init callback.
        onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZING, "");

        BigoAdSdk.initialize(activity, new AdConfig.Builder()
                .setAppId("YOUR_BIGO_APP_ID")
                .setDebug( LogUtil.isDebug )
                .build(), new BigoAdSdk.InitListener() {
            @Override
            public void onInitialized() {

                onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, "");
            }
        });

        // These values are read only so they can be logged.
        String unitId = maxAdapterInitializationParameters.getAdUnitId();

        String parametersId = maxAdapterInitializationParameters.toString();

        LogUtil.d(TAG, "initialize --- unitId: " + unitId + ", parametersId: " + parametersId);

    }

    @Override
    public void onDestroy() {
        if(mRewardVideoAd != null)
        {
            // Destroying and clearing the ad means a later show reports AD_NOT_READY instead of
            // showing it.
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
    }

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity,
                               final MaxRewardedAdapterListener maxRewardedAdapterListener) {

        // A new loader is built for each load. Bigo answers after loadAd returns: its listener
        // stores the loaded ad, attaches the interaction callbacks to it and reports the result to
        // MAX.
        final RewardVideoAdLoader loader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<RewardVideoAd>() {
                    @Override
                    public void onError(AdError adError) {
                        LogUtil.d(TAG, "initialize --- LoaderError");
                        // Every Bigo load error is reported to MAX as INVALID_LOAD_STATE, whatever
                        // its cause, and the old ad is dropped so it cannot be shown.
                        maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
                        mRewardVideoAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
                        LogUtil.d(TAG, "initialize --- onAdLoaded");
                        // The ad must be stored before the interaction listener is set, because
                        // SetRewardVideoAdInteractionListener works on this field; MAX hears of
                        // the load only after both steps.
                        mRewardVideoAd = rewardVideoAd;
                        SetRewardVideoAdInteractionListener(maxRewardedAdapterListener);
                        maxRewardedAdapterListener.onRewardedAdLoaded();
                    }
                }).build();

        // The slot is the Bigo placement that MAX's ad unit is set up with.
        rewardVideoAdRequest = new RewardVideoAdRequest.Builder().withSlotId(maxAdapterResponseParameters.getThirdPartyAdPlacementId()).build();
        loader.loadAd(rewardVideoAdRequest);
    }

    @Override
    public void showRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        // An ad that has expired since loading counts as not ready, so MAX gets AD_NOT_READY
        // instead of a show attempt.
        if(mRewardVideoAd != null && !mRewardVideoAd.isExpired() ){
            mRewardVideoAd.show();
        }else{
            maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    /**
     * Maps Bigo interaction events to MAX: impression to displayed, click to clicked, close to
     * hidden, error to display failed, and reward to rewarded; onAdOpened only logs. It needs
     * mRewardVideoAd to be non-null, which holds when it is called from onAdLoaded.
     */
    public void SetRewardVideoAdInteractionListener(final MaxRewardedAdapterListener maxRewardedAdapterListener)
    {
        LogUtil.d(TAG, "SetRewardVideoAdInteractionListener ---");

        mRewardVideoAd.setAdInteractionListener(new RewardAdInteractionListener() {
            @Override
            public void onAdRewarded() {
                LogUtil.d(TAG, "RewardVideoAd --- onAdRewarded");
                // The reward sent to MAX has amount 0 and no label; AdController's onUserRewarded
                // does not read the reward, so these values do not change Unity's Rewarded state.
                MaxReward reward = new MaxReward() {
                    @Override
                    public int getAmount() {
                        return 0;
                    }

                    @Override
                    public String getLabel() {
                        return null;
                    }
                };


                maxRewardedAdapterListener.onUserRewarded(reward);
            }

            @Override
            public void onAdError(AdError adError) {
                LogUtil.d(TAG, "RewardVideoAd --- onAdError");
                maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
            }

            @Override
            public void onAdImpression() {
                LogUtil.d(TAG, "RewardVideoAd --- onAdImpression");
                maxRewardedAdapterListener.onRewardedAdDisplayed();
            }

            @Override
            public void onAdClicked() {

                LogUtil.d(TAG, "RewardVideoAd --- onAdClicked");
                maxRewardedAdapterListener.onRewardedAdClicked();
            }

            @Override
            public void onAdOpened() {
                LogUtil.d(TAG, "RewardVideoAd --- onAdOpened");
            }

            @Override
            public void onAdClosed() {
                LogUtil.d(TAG, "RewardVideoAd --- onAdClosed");
                maxRewardedAdapterListener.onRewardedAdHidden();
            }
        });
    }



}
