package endless.nightmare.weird.prison.horror.scary.free.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import syvitor.sdk.AppTestBase;
import syvitor.sdk.ad.AdManager;
import syvitor.sdk.ad.BiGoAdsMediationAdapter;
import syvitor.sdk.ad.RecordingAdapterListener;
import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.pay.IAPManager;

/**
 * The start: Android launches the game, then Unity calls the facades and MAX drives the Bigo
 * adapter. Every log line is printed; "I/Unity" lines are the messages Unity receives. Run it with
 * the README's start command.
 */
public class StartExample extends AppTestBase {

    @Test
    public void Start() {
        ShadowLog.stream = System.out;
        MainActivity activity = Launch();

        AdManager.Instance.ShowRewardedVideoAd();
        AnalyticsManager.Instance.OnEvent("dv4j33", "Adjust");
        IAPManager.Instance.QueryGoodsDetailsAsync("inApp");
        IAPManager.Instance.Purchase("endless.nightmare.weird.prison.horror.scary.free.android.pack.299", "start", "inApp");

        BiGoAdsMediationAdapter adapter = new BiGoAdsMediationAdapter(AppLovinSdk.getInstance(activity));
        RecordingAdapterListener max = new RecordingAdapterListener();
        adapter.initialize(() -> "max-unit", activity, max);
        adapter.loadRewardedAd(() -> "bigo-slot", activity, max);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showRewardedAd(null, activity, max);
        System.out.println("MAX got from BiGoAdsMediationAdapter: " + max.events);
        ShadowLog.stream = null;
    }
}
