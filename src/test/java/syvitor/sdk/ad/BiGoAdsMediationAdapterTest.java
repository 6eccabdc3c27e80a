/*
 * Drives the Bigo adapter the way MAX would. Each test gets a fresh adapter over the launched
 * activity's AppLovin SDK and a fresh recording listener. The helpers wrap initialize and load
 * with fixed unit names. The assertions compare the listener's ordered event strings, plus the
 * Bigo loader's log line.
 */
package syvitor.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        adapter.initialize(() -> "max-unit", activity, max);
    }

    /** Loads the slot that MAX's ad unit names; Bigo answers on the main thread afterwards. */
    private void Load() {
        adapter.loadRewardedAd(() -> "bigo-slot", activity, max);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void InitializeLoadAndShowReportToMax() {
        Initialize();
        Load();
        adapter.showRewardedAd(null, activity, max);

        assertEquals(Arrays.asList("loadAd bigo-slot: loaded"), Logs("RewardVideoAdLoader"));
        // One full pass gives the init statuses, then loaded, displayed, a reward of amount 0, and
        // hidden.
        assertEquals(Arrays.asList("INITIALIZING", "INITIALIZED_SUCCESS", "loaded", "displayed", "rewarded 0", "hidden"), max.events);
    }

    @Test
    public void LoadBeforeInitializeFails() {
        Load();

        // Loading without initialize reports INVALID_LOAD_STATE and nothing else.
        assertEquals(Arrays.asList("loadFailed " + MaxAdapterError.INVALID_LOAD_STATE), max.events);
    }

    @Test
    public void ShowWithoutAdOrAfterDestroyIsNotReady() {
        Initialize();
        adapter.showRewardedAd(null, activity, max);
        Load();
        adapter.onDestroy();
        adapter.showRewardedAd(null, activity, max);

        String notReady = "displayFailed " + MaxAdapterError.AD_NOT_READY;
        // Showing before any load and showing after onDestroy both give AD_NOT_READY. The load
        // between them still succeeds.
        assertEquals(Arrays.asList("INITIALIZING", "INITIALIZED_SUCCESS", notReady, "loaded", notReady), max.events);
    }
}
