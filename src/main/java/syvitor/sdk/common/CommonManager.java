/*
 * Wraps the Activity given at construction to supply app and device helpers to the rest of the
 * SDK. These cover the version name, a signing-certificate digest, store and browser launches,
 * clipboard copy, a network check, and string storage in SharedPreferences files. Every launch
 * goes through the static StartActivity, which skips null intents.
 */
package syvitor.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import syvitor.sdk.util.ClipBoardUtil;
import syvitor.sdk.util.LogUtil;

import com.safedk.android.utils.Logger;

import endless.nightmare.weird.prison.horror.scary.free.android.MyApplication;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CommonManager {
    public static CommonManager Instance = null;
    private Activity mActivity=null;
    private String TAG = "CommonManager";

    public CommonManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns versionName from the package manager, or null when the package cannot be found;
     * callers such as the GameAnalytics setup receive that null unchanged.
     */
    public String GetVersionName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            LogUtil.d(TAG,"getVersionName当前版本号是：" + packageInfo.versionName);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty appid returns before anything starts, and a non-empty pkgname pins the intent to
     * that app. Any failure, such as no app handling the market link, is printed rather than
     * thrown.
     */
    public void GotoAppMarket(String appid, String pkgname) {
        LogUtil.d(TAG,"GotoMarket");
        try {
            if (TextUtils.isEmpty(appid)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appid);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkgname)) {
                intent.setPackage(pkgname);
            }

            StartActivity(mActivity,intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's own market page, pinned to the com.android.vending package; errors are
     * logged and swallowed.
     */
    public void AppReview() {
        LogUtil.d(TAG, "GotoAppMarket --- " );
        try {
            if (TextUtils.isEmpty(mActivity.getPackageName())) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty("com.android.vending")) {
                intent.setPackage("com.android.vending");
            }

            StartActivity(mActivity,intent);
        } catch (Exception e) {
            LogUtil.d(TAG, "GotoAppMarket --- error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    public  void ShowPrivacyPolicy(){
        Intent intent = new Intent();
        intent.setData(Uri.parse(""));//Url 就是你要打开的网址
        intent.setAction(Intent.ACTION_VIEW);
         StartActivity(mActivity,intent); //启动浏览器
    }

    public boolean IsSDKLog() {
        return LogUtil.isDebug;
    }

    /**
     * Unlike GotoAppMarket, nothing here catches errors, so a link with no app to handle it throws
     * out to the caller.
     */
    public void OpenApplication( String webURL) {
           LogUtil.d(TAG,String.format("OpenApplication ---- webURL=%s",webURL));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webURL));
            StartActivity(mActivity,intent);
    }

    public void CopyData(String data){
        ClipBoardUtil.getInstance().Copy(data,mActivity);
    }
    /**
     * Returns the MD5 of the first signing certificate's encoded bytes as lowercase hex, or null
     * if any step throws.
     */
    public String GetSign() {
        String sign = null;
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // 包名
            String packageName = packageInfo.packageName;
            CertificateFactory certFactory = CertificateFactory.getInstance("x.509");
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(packageInfo.signatures[0].toByteArray()));
            byte[] by = cert.getEncoded();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(by);
            by = md.digest();
            StringBuffer md5 = new StringBuffer();
            // Each byte becomes two hex digits. 0x0A masks to 10, which is below 16, so "0" is
            // added before "a" to give "0a", while 0xC3 gives "c3" directly; the 16 digest bytes
            // therefore yield 32 characters.
            for (int i = 0; i < by.length; i++) {
                if ((0xFF & by[i]) < 16) {
                    md5.append("0");
                }
                md5.append(Long.toHexString(0xFF & by[i]));
            }
            // 内容转化成MD5内容
            sign = md5.toString();
            return sign;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when an active network exists and reports itself available; with no active network
     * the result is false.
     */
    public boolean IsNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    /**
     * Delegates to MyApplication.RemoveActivity, so the Application must be that class or the cast
     * throws ClassCastException.
     */
    public void ExitGame(){
        MyApplication myApplication = (MyApplication) mActivity.getApplication();
        myApplication.RemoveActivity(mActivity);
    }


    /**
     * Stores value under an entry named by itself, in the preferences file named by key, so
     * ReadData(value, key) later returns value. apply updates memory at once and writes to disk in
     * the background.
     */
    public void SaveData(String value, String key) {
        LogUtil.d(TAG,"SaveData --- data = " + value + ", fileName = " + key );

        SharedPreferences sp = mActivity.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(value, value);
        edit.apply();
    }

    /**
     * Here key is the entry name and value is the file name, the reverse of SaveData's labels; a
     * missing entry returns "" rather than null.
     */
    public String ReadData(String key, String value) {

        SharedPreferences sp = mActivity.getSharedPreferences(value, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Logs a fixed SafeDK marker, then returns without starting anything when intent is null.
     */
    public static void StartActivity(Activity activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
