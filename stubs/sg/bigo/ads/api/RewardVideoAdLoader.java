// Stand-in for the Bigo rewarded video loader: not the ad service. Once the SDK is initialized a
// load fills an ad for the request's slot at once; before that it reports an error.
package sg.bigo.ads.api;

import android.util.Log;

import sg.bigo.ads.BigoAdSdk;

public class RewardVideoAdLoader {
    private static final String TAG = "RewardVideoAdLoader";

    private final AdLoadListener<RewardVideoAd> listener;

    private RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdRequest request) {
        if (!BigoAdSdk.isInitialized() || request == null) {
            Log.i(TAG, "loadAd: SDK not initialized or no request");
            listener.onError(new AdError(1000, "SDK not initialized or no request"));
            return;
        }
        Log.i(TAG, "loadAd " + request.slotId + ": loaded");
        listener.onAdLoaded(new RewardVideoAd(request.slotId));
    }

    public static class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) {
            this.listener = listener;
            return this;
        }

        public RewardVideoAdLoader build() {
            return new RewardVideoAdLoader(listener);
        }
    }
}
