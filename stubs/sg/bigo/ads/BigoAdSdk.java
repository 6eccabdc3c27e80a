// Stand-in for the Bigo Ads SDK entry point: not the ad service. initialize() marks the SDK
// initialized and answers at once.
package sg.bigo.ads;

import android.content.Context;
import android.util.Log;

import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {
    private static final String TAG = "BigoAdSdk";
    private static boolean initialized = false;

    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        Log.i(TAG, "initialize " + config);
        initialized = true;
        listener.onInitialized();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
