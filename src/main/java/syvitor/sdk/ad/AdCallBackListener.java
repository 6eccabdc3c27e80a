package syvitor.sdk.ad;

/**
 * These are the ad events a controller receives from its SDK and forwards to Unity.
 */
interface AdCallBackListener {
    void OnRewardedVideoAdLoadFailed();

    void OnRewardedVideoAdLoadSucceed();

    void OnUserRewarded();

    void OnRewardedVideoAdClosed();

    void OnRewardedVideoAdStart();

    void OnRewardedVideoAdDisplayFailed();

    void OnRewardedVideoAdClick();

    void OnRewardedVideoAdDisplay();

    void OnRewardedVideoAdCompleted();

    void OnInterstitialAdLoadSucceed();

    void OnInterstitialAdLoadFailed();

    void OnInterstitialAdDisplay();

    void OnInterstitialAdClosed();

    void OnInterstitialAdClicked();

    void OnInterstitialAdDisplayFailed();

}
