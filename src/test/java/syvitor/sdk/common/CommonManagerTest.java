/*
 * Exercises the common facade against Robolectric's shadows. Started activities are read back from
 * ShadowActivity, and the clipboard and package manager are the shadow ones. Connectivity is
 * switched with SetOnline. SetUp launches the game for each test, so CommonManager.Instance is
 * built with that test's activity.
 */
package syvitor.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;

import syvitor.sdk.AppTestBase;
import syvitor.sdk.util.LogUtil;

public class CommonManagerTest extends AppTestBase {
    private ShadowActivity shadowActivity;

    @Before
    public void SetUp() {
        Launch();
        shadowActivity = shadowOf(activity);
    }

    private void AssertStarted(String uri, String pkg) {
        // getNextStartedActivity takes the oldest started intent not yet read, so AssertStarted
        // calls must follow the order in which the links were opened. Once none are left it
        // returns null.
        Intent intent = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
        assertEquals(pkg, intent.getPackage());
    }

    @Test
    public void VersionNameAndSdkLog() {
        assertEquals("1.0.0", CommonManager.Instance.GetVersionName());
        // IsSDKLog follows LogUtil.isDebug, which AppTestBase resets to false after each test.
        assertFalse(CommonManager.Instance.IsSDKLog());
        LogUtil.isDebug = true;
        assertTrue(CommonManager.Instance.IsSDKLog());
    }

    @Test
    public void LinksStartTheirViewIntents() {
        // An empty package leaves the intent with no package, so any market handler may take it.
        CommonManager.Instance.GotoAppMarket("com.other.game", "");
        AssertStarted("market://details?id=com.other.game", null);
        CommonManager.Instance.AppReview();
        // AppReview uses this game's own package name as the id and targets the Play Store
        // package.
        AssertStarted("market://details?id=" + activity.getPackageName(), "com.android.vending");
        CommonManager.Instance.OpenApplication("https://example.com/game");
        AssertStarted("https://example.com/game", null);
        CommonManager.Instance.ShowPrivacyPolicy();
        // The privacy policy intent carries an empty URI here.
        AssertStarted("", null);
    }

    @Test
    public void MarketLinkNeedsAnAppIdAndHonoursThePackage() {
        // An empty app id starts nothing, even when a package is given.
        CommonManager.Instance.GotoAppMarket("", "com.android.vending");
        assertNull(shadowActivity.getNextStartedActivity());
        CommonManager.Instance.GotoAppMarket("com.other.game", "com.android.vending");
        AssertStarted("market://details?id=com.other.game", "com.android.vending");
    }

    @Test
    public void CopyDataPutsTextOnTheClipboard() {
        CommonManager.Instance.CopyData("invite-42");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text comes back as the first item of the primary clip.
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void SignIsTheMd5OfTheSigningCertificate() throws Exception {
        // With no signatures installed, GetSign returns null.
        assertNull(CommonManager.Instance.GetSign());

        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        try (InputStream der = getClass().getResourceAsStream("/cert.der")) {
            // Gives the package a signature built from the test resource /cert.der. GetSign then
            // returns 32 lowercase hex digits.
            info.signatures = new Signature[]{new Signature(der.readAllBytes())};
        }
        shadowOf(activity.getPackageManager()).installPackage(info);

        assertEquals("632fe45e733968f9986e4823c2cde366", CommonManager.Instance.GetSign());
    }

    @Test
    public void IsNetworkFollowsConnectivity() {
        // Robolectric starts online, and SetOnline(false) removes the active network.
        assertTrue(CommonManager.Instance.IsNetwork());
        SetOnline(false);
        assertFalse(CommonManager.Instance.IsNetwork());
    }

    @Test
    public void ExitGameFinishesTheActivity() {
        CommonManager.Instance.ExitGame();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void SavedDataReadsBackAndAbsentReadsEmpty() {
        CommonManager.Instance.SaveData("tutorial_done", "GameData");

        // ReadData returns the saved string for the key and file it was saved under. A string
        // never saved reads back as empty, not null.
        assertEquals("tutorial_done", CommonManager.Instance.ReadData("tutorial_done", "GameData"));
        assertEquals("", CommonManager.Instance.ReadData("level_9", "GameData"));
    }
}
