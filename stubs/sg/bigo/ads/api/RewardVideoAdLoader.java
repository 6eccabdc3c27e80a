// Stand-in for the Bigo rewarded video loader: not the ad service. As over a network, the result
// comes on the main thread after loadAd returns: once the SDK is initialized an ad for the
// request's slot; before that an error.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import sg.bigo.ads.BigoAdSdk;

public class RewardVideoAdLoader {
    private static final String TAG = "RewardVideoAdLoader";

    private final AdLoadListener<RewardVideoAd> listener;

    private RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(request));
    }

    private void deliver(RewardVideoAdRequest request) {
        if (!BigoAdSdk.isInitialized()) {
            Log.i(TAG, "loadAd " + request.slotId + ": SDK not initialized");
            listener.onError(new AdError(1000, "SDK not initialized"));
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
