/*
 * Each callback appends one short string to the public events list, so a test can compare the
 * exact order and count of adapter calls against an expected list. Errors are added in their
 * string form and rewards by amount only.
 */
package syvitor.sdk.ad;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays MAX's part towards an adapter: records what the adapter reports, in order.
 */
public class RecordingAdapterListener implements MaxRewardedAdapterListener, MaxAdapter.OnCompletionListener {
    /**
     * Never cleared, so each run needs its own listener.
     */
    public final List<String> events = new ArrayList<>();

    @Override
    public void onCompletion(MaxAdapter.InitializationStatus status, String errorMessage) {
        // Records the status name, for example INITIALIZED_SUCCESS. The error message is dropped.
        events.add(status.name());
    }

    @Override
    public void onRewardedAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onRewardedAdLoadFailed(MaxAdapterError error) {
        events.add("loadFailed " + error);
    }

    @Override
    public void onRewardedAdDisplayed() {
        events.add("displayed");
    }

    @Override
    public void onRewardedAdDisplayFailed(MaxAdapterError error) {
        events.add("displayFailed " + error);
    }

    @Override
    public void onRewardedAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onRewardedAdHidden() {
        events.add("hidden");
    }

    @Override
    public void onUserRewarded(MaxReward reward) {
        // Only the amount is kept, so a reward of 0 records "rewarded 0".
        events.add("rewarded " + reward.getAmount());
    }
}
