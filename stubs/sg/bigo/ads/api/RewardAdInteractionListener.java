// Stand-in for the Bigo Ads rewarded ad interaction callbacks.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener {
    void onAdRewarded();

    void onAdError(AdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
