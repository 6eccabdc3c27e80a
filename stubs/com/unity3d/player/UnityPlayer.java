// Stand-in for Unity's player (com.unity3d.player): not the engine. A message sent to the game's
// C# side is logged under the tag "Unity" as "object.method: message".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
