// Stand-in for the purchase helper over Play Billing: not the store. It answers unpaid: every
// purchase is canceled, and no order is owned. Product details are made from the SKUs it is
// given, the price from a SKU's last number in cents (".499" is "$4.99"). What it does is logged
// under the tag "GoogleBillingUtil".
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class GoogleBillingUtil {
    private static final String TAG = "GoogleBillingUtil";
    private static GoogleBillingUtil instance;

    // No purchase is paid: a purchase is canceled while this is null.
    private Integer paidState = null;
    private final List<Purchase> ownedOrders = new ArrayList<>();
    private int orderCount = 0;

    private boolean debugAble;
    private VerifyPurchaseUtil verifyPurchaseUtil;
    private String[] inAppSkus;
    private String[] subsSkus;
    private OnStartSetupFinishedListener setupListener;
    private OnQueryFinishedListener queryListener;
    private OnQueryUnConsumeOrderListener unConsumeOrderListener;
    private OnPurchaseFinishedListener purchaseListener;
    private OnConsumeFinishedListener consumeListener;
    private OnQueryHistoryQurchaseListener historyListener;
    private OnQueryPurchasesAsyncListener purchasesAsyncListener;

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<GoogleDetails> list);

        void onQueryFail(int responseCode, String skuType, List<GoogleDetails> list);

        void onQueryError();
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> list);

        void onQueryUnConsumeFail(int responseCode, String msg);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCompleted(int responseCode, Purchase purchase);

        void onPurchasePending(int responseCode, Purchase purchase);

        void onPurchaseCanceled();

        void onPurchaseFailed(int responseCode);

        void onPurchaseError(String msg);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeSuccess(String purchaseToken);

        void onConsumeFail(int responseCode, String purchaseToken);

        void onRepeatConsume(String purchaseToken);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String skuType, int responseCode, List<Purchase> list);
    }

    public interface OnQueryPurchasesAsyncListener {
        void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> list);
    }

    public interface OnQuerySubValidListener {
        void onQuerySubValidFinish(GooglePurchase googlePurchase);

        void onQuerySubValidFail(String sku, int responseCode, String msg);
    }

    public static synchronized GoogleBillingUtil getInstance() {
        if (instance == null) {
            instance = new GoogleBillingUtil();
        }
        return instance;
    }

    public GoogleBillingUtil setDebugAble(boolean debugAble) {
        this.debugAble = debugAble;
        return this;
    }

    public GoogleBillingUtil setAutoVerifyPurchase(VerifyPurchaseUtil verifyPurchaseUtil) {
        this.verifyPurchaseUtil = verifyPurchaseUtil;
        return this;
    }

    public GoogleBillingUtil setInAppSKUS(String[] skus) {
        inAppSkus = skus;
        return this;
    }

    public GoogleBillingUtil setSubsSKUS(String[] skus) {
        subsSkus = skus;
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener listener) {
        setupListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        queryListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener listener) {
        unConsumeOrderListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        purchaseListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener listener) {
        consumeListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener listener) {
        historyListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryPurchasesAsyncListener(OnQueryPurchasesAsyncListener listener) {
        purchasesAsyncListener = listener;
        return this;
    }

    public GoogleBillingUtil build(Activity activity) {
        Log.i(TAG, "build debug=" + debugAble + " verify=" + (verifyPurchaseUtil != null));
        // Setup succeeds at once, before build returns, with no Play Billing connection made, so
        // the setup listener must be set before build.
        setupListener.onSetupSuccess();
        return this;
    }

    public void queryInventoryInApp() {
        queryInventory("inapp", inAppSkus);
    }

    public void queryInventorySubs() {
        queryInventory("subs", subsSkus);
    }

    private void queryInventory(String skuType, String[] skus) {
        List<GoogleDetails> list = new ArrayList<>();
        if (skus != null) {
            for (String sku : skus) {
                // For "gems.1999" the tail 1999 gives "$19.99"; a SKU with no digits after its
                // last dot, or with no dot at all, makes parseInt throw NumberFormatException.
                int cents = Integer.parseInt(sku.substring(sku.lastIndexOf('.') + 1));
                // The description repeats the SKU, since no product text comes from a store.
                list.add(new GoogleDetails(sku, sku, String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100)));
            }
        }
        Log.i(TAG, "queryInventory " + skuType + ": " + list.size() + " products");
        queryListener.onQuerySuccess(skuType, list);
    }

    public void purchaseInApp(Activity activity, String sku) {
        purchase(sku);
    }

    public void purchaseSubs(Activity activity, String sku) {
        purchase(sku);
    }

    private void purchase(String sku) {
        if (paidState == null) {
            Log.i(TAG, "purchase " + sku + ": canceled, unpaid");
            purchaseListener.onPurchaseCanceled();
            return;
        }
        orderCount++;
        String orderId = "GPA.0000-" + orderCount;
        String token = UUID.randomUUID().toString();
        // A hash of the order fields in hex, not a Google Play signature that any verification
        // could check.
        String signature = Integer.toHexString((orderId + sku + token).hashCode());
        Purchase purchase = new Purchase(orderId, sku, System.currentTimeMillis(), token, signature, paidState);
        ownedOrders.add(purchase);
        Log.i(TAG, "purchase " + sku + ": order " + orderId + " state " + paidState);
        if (paidState == Purchase.PurchaseState.PENDING) {
            purchaseListener.onPurchasePending(BillingClient.BillingResponseCode.OK, purchase);
        } else {
            purchaseListener.onPurchaseCompleted(BillingClient.BillingResponseCode.OK, purchase);
        }
    }

    public void queryPurchasesInApp() {
        Log.i(TAG, "queryPurchases inapp: " + ownedOrders.size() + " owned");
        purchasesAsyncListener.onQueryPurchasesAsyncCallback("inapp", new ArrayList<>(ownedOrders));
    }

    public void queryPurchasesSubs() {
        Log.i(TAG, "queryPurchases subs: none owned");
        purchasesAsyncListener.onQueryPurchasesAsyncCallback("subs", new ArrayList<Purchase>());
    }

    public void consumeAsync(String purchaseToken) {
        for (Purchase purchase : ownedOrders) {
            if (purchase.getPurchaseToken().equals(purchaseToken) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ownedOrders.remove(purchase);
                Log.i(TAG, "consume " + purchase.getOrderId());
                consumeListener.onConsumeSuccess(purchaseToken);
                return;
            }
        }
        Log.i(TAG, "consume " + purchaseToken + ": no purchased order");
        consumeListener.onConsumeFail(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, purchaseToken);
    }

    public void updateStatus(String orderId, int purchaseState) {
        Log.i(TAG, "updateStatus " + orderId + " state " + purchaseState);
    }
}
