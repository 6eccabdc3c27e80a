package endless.nightmare.weird.prison.horror.scary.free.android;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import syvitor.sdk.ad.AdManager;
import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.common.CommonManager;
import syvitor.sdk.pay.IAPManager;

/**
 * The game's launcher activity. It creates the facades that Unity calls through their static
 * Instance. CommonManager comes first, because the analytics read and save data through it.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonManager.Instance = new CommonManager(this);
        AnalyticsManager.Instance = new AnalyticsManager(this);
        AdManager.Instance = new AdManager(this);
        IAPManager.Instance = new IAPManager(this);

        AnalyticsManager.Instance.InitAnalytics();
        AdManager.Instance.InitAd();
        IAPManager.Instance.InitIAP();
    }
}
