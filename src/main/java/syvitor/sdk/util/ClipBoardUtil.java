/*
 * A lazily created singleton that copies one string as a plain-text clip labelled "data", after
 * writing it to the SDK debug log.
 */
package syvitor.sdk.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipBoardUtil {
    private static String TAG = "ClipBoardUtil";
    private static ClipBoardUtil instance = null;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static ClipBoardUtil getInstance() {
        if (instance == null) {
            instance = new ClipBoardUtil();
        }
        return instance;
    }

    /**
     * The new clip replaces whatever the clipboard held. The activity is used only to reach the
     * clipboard service.
     */
    public void Copy(String data, Activity activity) {
        LogUtil.d(TAG, "Copy --- data = " + data);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("data", data));
    }
}
