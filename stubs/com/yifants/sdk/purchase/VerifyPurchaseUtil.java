// Stand-in for the purchase helper's server verification: there is no verification server, so a
// subscription is never found valid.
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.util.Log;

public class VerifyPurchaseUtil {
    private static final String TAG = "VerifyPurchaseUtil";
    private static VerifyPurchaseUtil instance;

    private int maxVerifyTime;
    private OnVerifyPurchaseListener listener;

    public interface OnVerifyPurchaseListener {
        void onVerifyFinish(GooglePurchase googlePurchase);

        void onVerifyError(int responseCode, GooglePurchase googlePurchase);
    }

    public static synchronized VerifyPurchaseUtil getInstance() {
        if (instance == null) {
            instance = new VerifyPurchaseUtil();
        }
        return instance;
    }

    public VerifyPurchaseUtil setMaxVerifyTime(int maxVerifyTime) {
        this.maxVerifyTime = maxVerifyTime;
        return this;
    }

    public VerifyPurchaseUtil setOnVerifyPurchaseListener(OnVerifyPurchaseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only logs; the verify listener set above is never called, so no purchase is reported
     * verified.
     */
    public VerifyPurchaseUtil build(Activity activity) {
        Log.i(TAG, "build maxVerifyTime=" + maxVerifyTime);
        return this;
    }

    public void isValidSubscription(String sku, String purchaseToken, GoogleBillingUtil.OnQuerySubValidListener listener) {
        Log.i(TAG, "isValidSubscription " + sku + ": no verification server");
        listener.onQuerySubValidFail(sku, -1, "no verification server");
    }
}
