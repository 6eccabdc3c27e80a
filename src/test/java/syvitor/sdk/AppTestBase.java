/*
 * Subclasses call Launch first, because building MainActivity fills the static facade instances
 * that the tests use. Assertions work on text. Logs gathers the messages ShadowLog holds for one
 * tag, and Unity keeps only the UnityPlayer lines of the form "UACommunication.<method>:
 * <payload>". GetField and SetField reach private or static members by reflection; a null target
 * means a static field. SetOnline changes what the shadow ConnectivityManager reports for the
 * whole application.
 */
package syvitor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.unity3d.player.UnityPlayer;
import com.yifants.sdk.purchase.GoogleBillingUtil;

import endless.nightmare.weird.prison.horror.scary.free.android.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sg.bigo.ads.BigoAdSdk;
import syvitor.sdk.ad.AdManager;
import syvitor.sdk.util.LogUtil;

/**
 * Launches the game as Android does and reads what reaches the stand-ins through their logs. The
 * stand-ins' and the ad timer's static state is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set by Launch and null until then.
     */
    protected MainActivity activity;

    protected MainActivity Launch() {
        // setup() runs create, start, postCreate, resume and visible, so MainActivity.onCreate and
        // the facades' Init calls have finished when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    protected static void SetOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline means there is no active network at all, not a disconnected one. Online is a
        // connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The messages Unity got for that method, in order. */
    protected static List<String> Unity(String method) {
        // For method "OnAdStateChange", the line "UACommunication.OnAdStateChange: 10" yields
        // "10". Lines for other methods are skipped.
        String prefix = "UACommunication." + method + ": ";
        List<String> messages = new ArrayList<>();
        for (String line : Logs(UnityPlayer.TAG)) {
            if (line.startsWith(prefix)) {
                messages.add(line.substring(prefix.length()));
            }
        }
        return messages;
    }

    protected static List<String> Logs(String tag) {
        List<String> lines = new ArrayList<>();
        // Iterates over a copy, so lines logged while the loop runs cannot change the list being
        // walked.
        for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogsForTag(tag))) {
            lines.add(item.msg);
        }
        return lines;
    }

    protected static Object GetField(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    protected static void SetField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @After
    public void ResetStaticState() throws Exception {
        if (AdManager.Instance != null) {
            AdManager.Instance.adController.StopAdTimer();
        }
        LogUtil.isDebug = false;
        // The Bigo initialized flag, the billing singleton and the MAX rewarded-ad registry are
        // static, so they would otherwise carry over to later tests in the same JVM.
        SetField(BigoAdSdk.class, null, "initialized", false);
        SetField(GoogleBillingUtil.class, null, "instance", null);
        ((Map<?, ?>) GetField(MaxRewardedAd.class, null, "instances")).clear();
    }
}
