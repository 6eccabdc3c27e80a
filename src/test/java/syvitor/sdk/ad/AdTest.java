/*
 * Drives the ad facade after a Launch and checks the OnAdStateChange codes that Unity receives. It
 * also checks the revenue lines logged under the Adjust and FirebaseAnalytics tags. Most tests
 * clear ShadowLog right after launching, so only the codes from the step under test remain.
 * SetOnline(false) before Launch forces the first load to fail. Reflection reaches the
 * controller's rewardedAd, that ad's listener and the static retry timer.
 */
package syvitor.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import syvitor.sdk.AppTestBase;
import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.common.CommonManager;
import syvitor.sdk.pay.IAPManager;

public class AdTest extends AppTestBase {

    @Test
    public void LaunchCreatesFacadesAndLoadsTheFirstRewardedAd() {
        Launch();

        assertNotNull(CommonManager.Instance);
        assertNotNull(AnalyticsManager.Instance);
        assertNotNull(AdManager.Instance);
        assertNotNull(IAPManager.Instance);
        // Launch alone already produces the pair 10 then 1, and GameAnalytics and billing each log
        // their first line, which is checked here by prefix only.
        assertEquals(Arrays.asList("10", "1"), Unity("OnAdStateChange"));
        assertTrue(Logs("GameAnalytics").get(0).startsWith("initialize"));
        assertTrue(Logs("GoogleBillingUtil").get(0).startsWith("build"));
    }

    @Test
    public void RewardedVideoShowsRewardsAndReloadsBeforeClose() {
        Launch();
        assertTrue(AdManager.Instance.RewardedVideoAdReady());
        // Clearing here drops the launch codes, so the list below holds only what the show
        // produced.
        ShadowLog.clear();

        AdManager.Instance.ShowRewardedVideoAd();

        // 10 and 1 arrive before 7, and readiness is true again afterwards, so a new load
        // completes before the final code.
        assertEquals(Arrays.asList("0", "2", "5", "6", "10", "1", "7"), Unity("OnAdStateChange"));
        assertTrue(AdManager.Instance.RewardedVideoAdReady());
    }

    @Test
    public void DisplayFailureRequestsANewAd() throws Exception {
        Launch();
        ShadowLog.clear();
        // Reads the private field so the test can call the ad's MAX listener itself, the way the
        // SDK would.
        MaxRewardedAd rewardedAd = (MaxRewardedAd) GetField(AdController.class, AdManager.Instance.adController, "rewardedAd");

        ((MaxRewardedAdListener) GetField(MaxRewardedAd.class, rewardedAd, "listener")).onAdDisplayFailed(null, MaxAdapterError.AD_DISPLAY_FAILED);

        // A display failure sends 8, then the same 10 and 1 pair seen at launch.
        assertEquals(Arrays.asList("8", "10", "1"), Unity("OnAdStateChange"));
    }

    @Test
    public void ShowWhenNotReadySendsOnlyCallShow() {
        // Going offline before Launch makes the first load fail. Stopping the timer keeps a retry
        // from making the ad ready.
        SetOnline(false);
        Launch();
        AdManager.Instance.adController.StopAdTimer();
        assertFalse(AdManager.Instance.RewardedVideoAdReady());
        ShadowLog.clear();

        AdManager.Instance.ShowRewardedVideoAd();

        // With no ad ready, showing sends code 0 alone.
        assertEquals(Arrays.asList("0"), Unity("OnAdStateChange"));
    }

    @Test
    public void OfflineLoadFailsAndTheTimerRetriesOnceOnline() throws Exception {
        SetOnline(false);
        Launch();
        // An offline launch sends only 9 and leaves the static retry timer running.
        assertEquals(Arrays.asList("9"), Unity("OnAdStateChange"));
        assertNotNull(GetField(AdControllerBase.class, null, "timer"));

        SetOnline(true);
        // The first retry comes 1 s after the failure, the next ones every 20 s.
        long deadline = System.currentTimeMillis() + 25000;
        // Polls with real sleeps and idles the main looper on each pass so posted callbacks run.
        // The 25000 ms bound covers the first retry plus one 20 s period.
        while (!Unity("OnAdStateChange").contains("1") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> states = Unity("OnAdStateChange");
        // However many failed retries came first, each sent a 9. The last two codes are 10 and 1,
        // and afterwards the timer is cleared.
        assertEquals(Arrays.asList("10", "1"), states.subList(states.size() - 2, states.size()));
        assertEquals(Arrays.asList("9"), states.subList(0, states.size() - 2).stream().distinct().collect(Collectors.toList()));
        assertNull(GetField(AdControllerBase.class, null, "timer"));
    }

    @Test
    public void PaidImpressionGoesToAdjustAndFirebase() {
        Launch();
        ShadowLog.clear();

        AdManager.Instance.ShowRewardedVideoAd();

        // One impression reaches both backends with the same data: 0.01 USD from network AppLovin
        // on the unit YOUR_REWARDED_AD_UNIT_ID. Adjust shows placement=null because no placement
        // is set.
        assertEquals(Arrays.asList("trackAdRevenue source=applovin_max_sdk revenue=0.01 currency=USD network=AppLovin"
                + " unit=YOUR_REWARDED_AD_UNIT_ID placement=null"), Logs("Adjust"));
        assertEquals(Arrays.asList("logEvent custom_ad_impression ad_format=REWARDED ad_platform=appLovin ad_source=AppLovin"
                + " ad_unit_name=YOUR_REWARDED_AD_UNIT_ID currency=USD value=0.01"), Logs("FirebaseAnalytics"));
    }

    @Test
    public void InterstitialPassesThroughToTheBase() {
        Launch();
        ShadowLog.clear();

        AdManager.Instance.LoadInterstitialAd();
        AdManager.Instance.ShowInterstitialAd();

        // The interstitial calls send only 0, and readiness stays false.
        assertEquals(Arrays.asList("0"), Unity("OnAdStateChange"));
        assertFalse(AdManager.Instance.InterstitialAdReady());
    }
}
