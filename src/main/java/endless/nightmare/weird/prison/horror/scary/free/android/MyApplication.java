/*
 * An Application subclass whose one method writes an activity's class name to the SDK debug log,
 * then finishes that activity.
 */
package endless.nightmare.weird.prison.horror.scary.free.android;

import android.app.Activity;
import android.app.Application;

import syvitor.sdk.util.LogUtil;

public class MyApplication extends Application {
    private String TAG = "MyApplication";

    public void RemoveActivity(Activity activity) {
        LogUtil.d(TAG, "RemoveActivity --- " + activity.getLocalClassName());
        activity.finish();
    }
}
