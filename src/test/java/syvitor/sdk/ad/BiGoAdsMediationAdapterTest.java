package syvitor.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import syvitor.sdk.AppTestBase;

public class BiGoAdsMediationAdapterTest extends AppTestBase {
    private BiGoAdsMediationAdapter adapter;
    private RecordingAdapterListener max;

    @Before
    public void SetUp() {
        Launch();
        adapter = new BiGoAdsMediationAdapter(AppLovinSdk.getInstance(activity));
        max = new RecordingAdapterListener();
    }

    private void Initialize() {
        adapter.initialize(() -> "bigo-slot", activity, max);
    }

    @Test
    public void InitializeLoadAndShowReportToMax() {
        Initialize();
        adapter.loadRewardedAd(null, activity, max);
        adapter.showRewardedAd(null, activity, max);

        assertEquals(Arrays.asList("INITIALIZING", "INITIALIZED_SUCCESS", "loaded", "displayed", "rewarded 0", "hidden"), max.events);
    }

    @Test
    public void LoadBeforeInitializeFails() {
        adapter.loadRewardedAd(null, activity, max);

        assertFalse(max.events.contains("loaded"));
        assertEquals("loadFailed " + MaxAdapterError.INVALID_LOAD_STATE, max.events.get(0));
    }

    @Test
    public void ShowWithoutAdOrAfterDestroyIsNotReady() {
        Initialize();
        adapter.showRewardedAd(null, activity, max);
        adapter.loadRewardedAd(null, activity, max);
        adapter.onDestroy();
        adapter.showRewardedAd(null, activity, max);

        String notReady = "displayFailed " + MaxAdapterError.AD_NOT_READY;
        assertEquals(Arrays.asList("INITIALIZING", "INITIALIZED_SUCCESS", notReady, "loaded", notReady), max.events);
    }
}
