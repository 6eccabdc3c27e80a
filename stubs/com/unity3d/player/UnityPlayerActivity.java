// Stand-in for Unity's player activity: a plain Activity, with no engine or game view behind it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
