/*
 * Holds the shared ad state machine and retry timer, and turns each ad event into a state number
 * sent to Unity. Load calls mark a type as loading, load results move it to loaded or failed, and
 * a repeating timer reloads any type left failed. The states and the timer are static, so every
 * instance shares them. Subclasses override the load and show methods; the close handlers and the
 * timer call these through virtual dispatch, so reloads reach the subclass's SDK code.
 */
package syvitor.sdk.ad;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AdControllerBase implements AdControllerListener, AdCallBackListener {

    private static String TAG = "AdControllerBase";
    /**
     * At most one timer exists at a time: StartAdTimer creates one only when this is null, and
     * StopAdTimer clears it.
     */
    private static Timer timer;
    /**
     * Retry period in milliseconds: 20 * 1000 = 20000, so 20 seconds.
     */
    private static int Schedule_Timer = 20 * 1000;
    /**
     * Load states: None 0, loading 1, loaded 2, failed 3.
     */
    private static int State_Load_None = 0;
    private static int State_Load_Ing = State_Load_None + 1;
    private static int State_Load_Success = State_Load_Ing + 1;
    private static int State_Load_Failed = State_Load_Success + 1;

    private static int State_LoadInterstitial = State_Load_None;
    private static int State_LoadRewardedVideo = State_Load_None;

    public Activity mActivity;

    @Override
    public void InitAd(Activity inActivity) {

        mActivity = inActivity;
        // Both types start at None, so the timer retries neither until a load has started and then
        // failed.
        State_LoadRewardedVideo = State_LoadInterstitial = State_Load_None;
    }

    @Override
    public void StartAdTimer() {
        LogUtil.d(TAG, "StartAdTimer --- ");
        // Repeated failures while the timer is running do not start a second one.
        if (timer == null) {
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer ticks on its own thread; the retry runs on the UI thread, where the
                    // ad SDK callbacks also change the load states.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TimerAdUpdate();
                        }
                    });
                }
            };

            // The first tick comes after 1 s, then one every 20 s; with java.util.Timer.schedule,
            // each period counts from the start of the previous run.
            timer.schedule(timerTask, 1000, Schedule_Timer);
        }
    }


    // Retries any ad type whose last load failed.
    @Override
    public void TimerAdUpdate() {

        if (State_LoadInterstitial == State_Load_Failed) {
            LoadInterstitialAd();
        }

        if (State_LoadRewardedVideo == State_Load_Failed) {
            LoadRewardedVideoAd();
        }

    }

    @Override
    public void StopAdTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // StartAdTimer makes a new one.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void LoadInterstitialAd() {
        State_LoadInterstitial = State_Load_Ing;
    }

    @Override
    public boolean InterstitialAdReady() {
        return false;
    }

    @Override
    public void ShowInterstitialAd() {

        // Reports CallShow to Unity; the base class shows nothing itself.
        AdUACommunication.AdInterstitialChange(E_AdCallBackState.CallShow.ordinal());
    }

    @Override
    public void LoadRewardedVideoAd() {
        State_LoadRewardedVideo = State_Load_Ing;
    }

    @Override
    public void ShowRewardedVideoAd() {
        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.CallShow.ordinal());
    }

    @Override
    public boolean RewardedVideoAdReady() {
        return false;
    }

    @Override
    public void OnRewardedVideoAdLoadFailed() {
        // Only an in-flight load can fail; if InitAd has reset the state to None in the meantime,
        // the result leaves it there and the timer does not retry.
        if (State_LoadRewardedVideo == State_Load_Ing) {
            State_LoadRewardedVideo = State_Load_Failed;
        }
        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.LoadFailed.ordinal());
    }

    @Override
    public void OnRewardedVideoAdLoadSucceed() {
        if (State_LoadRewardedVideo == State_Load_Ing) {
            State_LoadRewardedVideo = State_Load_Success;
        }

        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.LoadSuccess.ordinal());
    }

    @Override
    public void OnUserRewarded() {
        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.Rewarded.ordinal());
    }

    @Override
    public void OnRewardedVideoAdClosed() {
        // This dispatches to the subclass, so closing an ad starts loading the next one before
        // Unity hears Close.
        LoadRewardedVideoAd();
        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.Close.ordinal());
    }

    @Override
    public void OnRewardedVideoAdStart() {

        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.Start.ordinal());
    }

    @Override
    public void OnRewardedVideoAdDisplayFailed() {
        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.DisplayFailed.ordinal());
    }

    @Override
    public void OnRewardedVideoAdClick() {
        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.Click.ordinal());
    }

    @Override
    public void OnRewardedVideoAdDisplay() {
        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.Display.ordinal());
    }

    @Override
    public void OnRewardedVideoAdCompleted() {
        AdUACommunication.AdRewardVideoChange(E_AdCallBackState.Completed.ordinal());
    }

    @Override
    public void OnInterstitialAdLoadSucceed() {
        if (State_LoadInterstitial == State_Load_Ing) {
            State_LoadInterstitial = State_Load_Success;
        }
        AdUACommunication.AdInterstitialChange(E_AdCallBackState.LoadSuccess.ordinal());
    }

    @Override
    public void OnInterstitialAdLoadFailed() {
        if (State_LoadInterstitial == State_Load_Ing) {
            State_LoadInterstitial = State_Load_Failed;
        }
        AdUACommunication.AdInterstitialChange(E_AdCallBackState.LoadFailed.ordinal());
    }

    @Override
    public void OnInterstitialAdDisplay() {
        AdUACommunication.AdInterstitialChange(E_AdCallBackState.Display.ordinal());
    }

    @Override
    public void OnInterstitialAdClosed() {
        LoadInterstitialAd();
        AdUACommunication.AdInterstitialChange(E_AdCallBackState.Close.ordinal());
    }

    @Override
    public void OnInterstitialAdClicked() {
        AdUACommunication.AdInterstitialChange(E_AdCallBackState.Click.ordinal());
    }

    @Override
    public void OnInterstitialAdDisplayFailed() {
        AdUACommunication.AdInterstitialChange(E_AdCallBackState.DisplayFailed.ordinal());
    }
}
