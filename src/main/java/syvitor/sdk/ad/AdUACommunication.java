/*
 * Forwards ad state numbers to Unity by messaging the UACommunication object's OnAdStateChange
 * method with the number as text. Both methods send the same message, so Unity sees only the
 * state, not the ad type.
 */
package syvitor.sdk.ad;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

public class AdUACommunication {

    private static String TAG = "AdUACommunication";

    public static void AdRewardVideoChange(int inState)
    {
        LogUtil.d(TAG, "AdRewardVideoChange --- state = " + inState);
        UnityPlayer.UnitySendMessage("UACommunication", "OnAdStateChange", inState+"");
    }

    public static void AdInterstitialChange(int inState)
    {
        LogUtil.d(TAG, "AdRewardVideoChange --- state = " + inState);
        UnityPlayer.UnitySendMessage("UACommunication", "OnAdStateChange", inState+"");
    }

}
