/*
 * Operations every ad controller provides: setup, load, readiness and show for interstitial and
 * rewarded ads, plus the retry timer.
 */
package syvitor.sdk.ad;

import android.app.Activity;

interface AdControllerListener {
    void InitAd(Activity inActivity);

    void LoadInterstitialAd();

    boolean InterstitialAdReady();

    void ShowInterstitialAd(  );

    void LoadRewardedVideoAd();

    boolean RewardedVideoAdReady();

    void ShowRewardedVideoAd(  );

    void StartAdTimer();

    void TimerAdUpdate();

    void StopAdTimer();

}
