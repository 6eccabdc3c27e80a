/*
 * Checks how AnalyticsManager.OnEvent and AdRevenue route by their last argument, the backend
 * type. It reads the lines logged under the Adjust, GameAnalytics and FirebaseAnalytics tags.
 * SetUp launches the game and then clears the log, so launch output such as the GameAnalytics
 * initialize line is not counted.
 */
package syvitor.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import syvitor.sdk.AppTestBase;

public class AnalyticsTest extends AppTestBase {

    @Before
    public void SetUp() {
        Launch();
        ShadowLog.clear();
    }

    @Test
    public void EventGoesToTheBackendItsTypeNames() {
        AnalyticsManager.Instance.OnEvent("level_start", "Adjust");
        AnalyticsManager.Instance.OnEvent("level_start", "GameAnalytics");
        // Type "Firebase" logs under the FirebaseAnalytics tag.
        AnalyticsManager.Instance.OnEvent("level_start", "Firebase");

        assertEquals(Arrays.asList("trackEvent level_start"), Logs("Adjust"));
        assertEquals(Arrays.asList("designEvent level_start"), Logs("GameAnalytics"));
        assertEquals(Arrays.asList("logEvent level_start"), Logs("FirebaseAnalytics"));
    }

    @Test
    public void MarkedAdjustIdGoesOutOnceAnUnmarkedOneEveryTime() {
        AnalyticsManager.Instance.OnEvent("dv4j33", "Adjust");
        AnalyticsManager.Instance.OnEvent("dv4j33", "Adjust");
        AnalyticsManager.Instance.OnEvent("level_end", "Adjust");
        AnalyticsManager.Instance.OnEvent("level_end", "Adjust");

        // The first id reaches Adjust only on its first call, while level_end goes out on both
        // calls.
        assertEquals(Arrays.asList("trackEvent dv4j33", "trackEvent level_end", "trackEvent level_end"), Logs("Adjust"));
    }

    @Test
    public void UnknownTypeSendsNothing() {
        // Type matching is case sensitive, so "adjust" sends nothing.
        AnalyticsManager.Instance.OnEvent("level_start", "adjust");
        // The three-argument form with an unknown type sends nothing either.
        AnalyticsManager.Instance.OnEvent("level_start", "3", "Other");

        assertTrue(Logs("Adjust").isEmpty());
        assertTrue(Logs("GameAnalytics").isEmpty());
        assertTrue(Logs("FirebaseAnalytics").isEmpty());
    }

    @Test
    public void ValueGoesToGameAnalyticsAsNumberAndFirebaseGetsThePlainEvent() {
        AnalyticsManager.Instance.OnEvent("coins", "25", "GameAnalytics");
        AnalyticsManager.Instance.OnEvent("coins", "25", "Firebase");

        // The string "25" arrives at GameAnalytics as the number 25.0. Firebase gets the event
        // with no value.
        assertEquals(Arrays.asList("designEvent coins value=25.0"), Logs("GameAnalytics"));
        assertEquals(Arrays.asList("logEvent coins"), Logs("FirebaseAnalytics"));
    }

    @Test
    public void KeyValueEventsSendNothingAndAdRevenueGoesToFirebaseOnly() {
        for (String type : new String[]{"Adjust", "GameAnalytics", "Firebase"}) {
            // Sends both calls to each of the three types, six calls in all.
            AnalyticsManager.Instance.OnEvent("shop", "item", 3, type);
            AnalyticsManager.Instance.AdRevenue("ad_impression", "appLovin", "Bigo", "REWARDED", "unit", 0.5, "USD", type);
        }

        assertTrue(Logs("Adjust").isEmpty());
        assertTrue(Logs("GameAnalytics").isEmpty());
        // Of the six calls, only the Firebase ad revenue call logs anything, with its fields
        // sorted by name.
        assertEquals(Arrays.asList("logEvent ad_impression ad_format=REWARDED ad_platform=appLovin ad_source=Bigo ad_unit_name=unit"
                + " currency=USD value=0.5"), Logs("FirebaseAnalytics"));
    }
}
