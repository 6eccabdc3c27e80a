// Stand-in for a loaded Bigo rewarded video: not the ad service. show() plays it to the
// interaction listener (impression, opened, rewarded, closed); it expires an hour after loading.
package sg.bigo.ads.api;

import android.util.Log;

public class RewardVideoAd {
    private static final String TAG = "RewardVideoAd";
    private static final long EXPIRY_MILLIS = 60 * 60 * 1000;

    private final String slotId;
    private final long loadedAt = System.currentTimeMillis();
    private RewardAdInteractionListener listener;
    private boolean destroyed = false;

    RewardVideoAd(String slotId) {
        this.slotId = slotId;
    }

    public void setAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return destroyed || System.currentTimeMillis() - loadedAt > EXPIRY_MILLIS;
    }

    public void show() {
        Log.i(TAG, "show " + slotId);
        if (listener == null) {
            return;
        }
        if (isExpired()) {
            listener.onAdError(new AdError(1, "Ad expired"));
            return;
        }
        listener.onAdImpression();
        listener.onAdOpened();
        listener.onAdRewarded();
        listener.onAdClosed();
    }

    public void destroy() {
        Log.i(TAG, "destroy " + slotId);
        destroyed = true;
        listener = null;
    }
}
