/*
 * Connects Google Play billing to Unity: it configures a purchase-verification helper and a
 * billing helper with listeners, and each listener turns billing results into pipe-delimited
 * strings that IAPUACommunication sends to Unity. IAPInit must run before any query, purchase or
 * consume call, because googleBillingUtil stays null until GoogleBillingInitialize builds it.
 * Purchase stores the caller's key, and that key is appended to every later purchase result
 * string. Querying owned in-app purchases stores a token, order id and SKU in the consume fields.
 * ConsumeOrder then consumes that stored token and sets isLostOrderAward, so the consume listener
 * reports the outcome to Unity once.
 */
package syvitor.sdk.pay;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GoogleDetails;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the state shared between the public entry points and the asynchronous billing callbacks,
 * which all read and write the same fields.
 */
public class IAPController extends IAPControllerBase
{
    private String TAG = "IAPController" ;

    private Activity mActivity ;

    private GoogleBillingUtil googleBillingUtil ;
    private VerifyPurchaseUtil verifyPurchaseUtil ;

    /**
     * Filled by InitSkuArr in the constructor, so it is ready before GoogleBillingInitialize
     * passes it to setInAppSKUS.
     */
    private String[] inAppArr ;

    /**
     * Set by Purchase and appended as the last field of every purchase result string until the
     * next Purchase call replaces it.
     */
    private String purchaseKey = "" ;
    private String purchaseSku = "" ;
    /**
     * purchaseTime, purchaseToken, purchaseSignature and purchaseOrderId are only assigned in
     * onPurchaseCompleted. Other purchase callbacks therefore report the values from the last
     * completed purchase, or these initial values.
     */
    private long purchaseTime = 0 ;
    private String purchaseToken = "" ;
    private String purchaseSignature = "" ;
    private String purchaseOrderId = "" ;

    /**
     * Filled from the newest in-app purchase seen by onQueryPurchasesAsyncCallback. ConsumeOrder
     * consumes consumeToken, and consumeSku is sent back in ConsumeOrderCallBack.
     */
    private String consumeToken = "" ;
    private String consumeSku = "" ;
    private String consumeOrderId = "";

    private Map<String, String> purchaseMap = new HashMap<String,String>() ;

    /**
     * True only between a ConsumeOrder call and the next consume listener callback. That callback
     * reports to Unity and clears the flag, so consumes that follow a purchase send nothing while
     * it is false.
     */
    private boolean isLostOrderAward = false ;

    /**
     * Only stores the activity and builds the SKU list; no billing work starts until IAPInit.
     */
    public IAPController(Activity activity)
    {
        mActivity = activity ;
        InitSkuArr();
    }

    // 谷歌支付初始化
    @Override
    void IAPInit()
    {
        // 谷歌验证服务初始化
        VerifyPurchaseInitialize();
        // 谷歌支付支付初始化
        GoogleBillingInitialize();
    }

    // 验证服务初始化
    public void VerifyPurchaseInitialize()
    {
        // Builds the verification singleton with a maximum verify time of 15; its listener only
        // logs results and sends nothing to Unity.
        verifyPurchaseUtil = VerifyPurchaseUtil.getInstance()
                .setMaxVerifyTime(15)
                .setOnVerifyPurchaseListener(new VerifyPurchaseUtil.OnVerifyPurchaseListener() {
                    @Override
                    public void onVerifyFinish(GooglePurchase googlePurchase)
                    {
                        LogUtil.d(TAG, "onVerifyFinish --- purchaseType = " + googlePurchase.getPurchaseType());
                    }

                    @Override
                    public void onVerifyError(int i, GooglePurchase googlePurchase)
                    {
                        LogUtil.d(TAG, "onVerifyError --- responseCode = " + i + ", googlePurchase = " + googlePurchase.getPurchaseType());
                    }
                })
                .build(mActivity);
    }

    // 谷歌支付支付初始化
    public void GoogleBillingInitialize()
    {
        // Registers every billing listener on one builder chain. setSubsSKUS(null) registers no
        // subscription product ids, so only the ids in inAppArr are configured.
        googleBillingUtil = GoogleBillingUtil.getInstance()
                .setDebugAble(LogUtil.isDebug)
                .setAutoVerifyPurchase(verifyPurchaseUtil)
                .setInAppSKUS(inAppArr)
                .setSubsSKUS(null)
                .setOnStartSetupFinishedListener(new GoogleBillingUtil.OnStartSetupFinishedListener()
                {
                    @Override
                    public void onSetupSuccess()
                    {
                        LogUtil.d(TAG, "onSetupSuccess ---");
                    }

                    @Override
                    public void onSetupFail(int i)
                    {
                        LogUtil.d(TAG, "onSetupFail --- responseCode = " + i);
                    }

                    @Override
                    public void onSetupError()
                    {
                        LogUtil.d(TAG, "onSetupError ---");
                    }
                })
                .setOnQueryFinishedListener(new GoogleBillingUtil.OnQueryFinishedListener()
                {
                    @Override
                    public void onQuerySuccess(String skuType, List<GoogleDetails> list)
                    {
                        // list.size() assumes the library never passes a null list on success.
                        LogUtil.d(TAG, "查询商品详情 --- onQuerySuccess skuType = " + skuType +  ", list = " + list.size()); // 查询商品详细信息

                        String detailsSku = "";
                        String detailsDes = "";
                        String detailsPrice = "";

                        // Each product is sent as a separate "price|productId|description"
                        // message, so three products give three QuerySkuDetails messages. The
                        // local variables only hold the current product.
                        for (GoogleDetails details : list)
                        {
                            detailsPrice = details.getFormattedPrice();
                            detailsSku = details.getProductId();
                            detailsDes = details.getDescription();

                            LogUtil.d(TAG, String.format("onQuerySuccess --- detailsPrice = %s\n detailsSku = %s\n detailsDes = %s", detailsPrice, detailsSku, detailsDes));

                            IAPUACommunication.QueryGoodsDetail(detailsPrice + "|" + detailsSku + "|" + detailsDes);
                        }
                    }

                    @Override
                    public void onQueryFail(int i, String s, List<GoogleDetails> list)
                    {
                        LogUtil.d(TAG, "onQueryFail --- responseCode = " + i); // 查询商品详细信息
                        // An empty string is the failure signal to Unity, for both a failed query
                        // and a query error.
                        IAPUACommunication.QueryGoodsDetail("");
                    }

                    @Override
                    public void onQueryError()
                    {
                        LogUtil.d(TAG, "onQueryError ---");
                        IAPUACommunication.QueryGoodsDetail("");
                    }
                })
                .setOnQueryUnConsumeOrderListener(new GoogleBillingUtil.OnQueryUnConsumeOrderListener()
                {
                    @Override
                    public void onQueryUnConsumeSuccess(int i, List<GooglePurchase> list)
                    {
                        LogUtil.d(TAG, "onQueryUnConsumeSuccess --- responseCode = " + i +  ", orders = " + list.size());
                    }

                    @Override
                    public void onQueryUnConsumeFail(int i, String s)
                    {
                        LogUtil.d(TAG, "onQueryUnConsumeFail --- responseCode = " + i + ", msg = " + s);
                    }
                })
                .setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener()
                {

                    @Override
                    public void onPurchaseCompleted(int i, Purchase purchase)
                    {
                        LogUtil.d(TAG, "onPurchaseCompleted --- responseCode = " + i); // 购买商品成功回调

                        // A null purchase is ignored, so Unity gets no result for that callback.
                        if (purchase != null)
                        {
                            List<String> skus = purchase.getSkus();
                            // Reset and then overwritten in the loop, so the last SKU wins:
                            // ["a","b"] gives "b", and an empty list leaves "".
                            purchaseSku = "";

                            purchaseTime = purchase.getPurchaseTime();
                            purchaseToken = purchase.getPurchaseToken();
                            purchaseSignature = purchase.getSignature();
                            purchaseOrderId = purchase.getOrderId();

                            for(String Id : skus)
                            {
                                purchaseSku = Id ;
                            }
                            LogUtil.d(TAG, String.format("onPurchaseCompleted --- purchaseSku = %s\n purchaseTime = %o\n purchaseToken = %s\n purchaseSignature = %s\n purchaseOrderId = %s",
                                    purchaseSku,
                                    purchaseTime,
                                    purchaseToken,
                                    purchaseSignature,
                                    purchaseOrderId));
                            // Layout is true|sku|time|token|signature|orderId|key. Unity is
                            // notified before the consume is requested, so the result does not
                            // depend on the consume succeeding.
                            IAPUACommunication.PurchaseCallBack("true|" + purchaseSku + "|" + purchaseTime + "|" + purchaseToken + "|" + purchaseSignature + "|" + purchaseOrderId + "|" + purchaseKey);

                            // Status is updated before the consume. While isLostOrderAward is
                            // false, the later onConsumeSuccess only logs.
                            googleBillingUtil.updateStatus(purchase.getOrderId(), purchase.getPurchaseState());
                            googleBillingUtil.consumeAsync(purchaseToken);

                        }
                    }

                    @Override
                    public void onPurchasePending(int i, Purchase purchase)
                    {
                        // purchase is dereferenced without a null check here, unlike
                        // onPurchaseCompleted.
                        int state = purchase.getPurchaseState();

                        LogUtil.d(TAG, "onPurchasePending --- responseCode = " + i + ", purchaseState = " + state);

                        // Only purchaseSku is taken from this purchase. Time, token, signature and
                        // orderId come from the fields last set by onPurchaseCompleted, while the
                        // consume uses this purchase's own token.
                        if (i == BillingClient.BillingResponseCode.OK && state == Purchase.PurchaseState.PURCHASED)
                        {

                            List<String> skus = purchase.getSkus();

                            for(String sku : skus)
                            {
                                purchaseSku = sku ;
                            }
                            String result = "true|" + purchaseSku + "|" + purchaseTime + "|" + purchaseToken + "|" + purchaseSignature + "|" + purchaseOrderId + "|" + purchaseKey;

                            googleBillingUtil.updateStatus(purchase.getOrderId(), purchase.getPurchaseState());
                            IAPUACommunication.PurchaseCallBack(result);
                            googleBillingUtil.consumeAsync(purchase.getPurchaseToken());
                        }
                        else if (i == BillingClient.BillingResponseCode.OK && state == Purchase.PurchaseState.PENDING)
                        {
                            List<String> skus = purchase.getSkus();

                            for(String sku : skus)
                            {
                                purchaseSku = sku ;
                            }
                            IAPUACommunication.PurchasePendingCallBack("true|" + purchaseSku + "|" + purchaseTime + "|" + purchaseToken + "|" + purchaseSignature + "|" + purchaseOrderId + "|" + purchaseKey);
                        }
                    }

                    @Override
                    public void onPurchaseCanceled()
                    {
                        LogUtil.d(TAG, "onPurchaseCanceled ---");
                        // Cancel, failure and error all send "false|" followed by the same stored
                        // fields, in the same layout as a success.
                        IAPUACommunication.PurchaseCallBack("false|" + purchaseSku + "|" + purchaseTime + "|" + purchaseToken + "|" + purchaseSignature + "|" + purchaseOrderId + "|" + purchaseKey);
                    }

                    @Override
                    public void onPurchaseFailed(int i)
                    {
                        LogUtil.d(TAG, "onPurchaseFailed --- responseCode = " + i);
                        IAPUACommunication.PurchaseCallBack("false|" + purchaseSku + "|" + purchaseTime + "|" + purchaseToken + "|" + purchaseSignature + "|" + purchaseOrderId + "|" + purchaseKey);
                    }

                    @Override
                    public void onPurchaseError(String s)
                    {
                        LogUtil.d(TAG, "onPurchaseError --- msg = " + s);
                        IAPUACommunication.PurchaseCallBack("false|" + purchaseSku + "|" + purchaseTime + "|" + purchaseToken + "|" + purchaseSignature + "|" + purchaseOrderId + "|" + purchaseKey);
                    }
                })
                .setOnConsumeFinishedListener(new GoogleBillingUtil.OnConsumeFinishedListener()
                {
                    @Override
                    public void onConsumeSuccess(String token) // 消耗商品成功回调
                    {
                        LogUtil.d(TAG, "onConsumeSuccess --- purchaseToken = " + token + ", consumeToken = " + consumeToken); // 消耗成功回调

                        // Reports only a consume started by ConsumeOrder. Clearing the flag keeps
                        // later consumes from reporting again.
                        if(isLostOrderAward)
                        {
                            IAPUACommunication.ConsumeOrderCallBack("true|" + consumeSku);
                            isLostOrderAward = false;
                        }
                    }

                    @Override
                    public void onConsumeFail(int i, String s)
                    {
                        LogUtil.d(TAG, "onConsumeFail --- responseCode = " + i + ", purchaseToken = " + s);

                        if(isLostOrderAward)
                        {
                            IAPUACommunication.ConsumeOrderCallBack("false|" + consumeSku);
                            isLostOrderAward = false;
                        }
                    }

                    @Override
                    public void onRepeatConsume(String s)
                    {
                        LogUtil.d(TAG, "onRepeatConsume --- purchaseToken = " + s);
                        // A repeated consume is reported to Unity as a failure with the stored
                        // consumeSku.
                        if(isLostOrderAward)
                        {
                            IAPUACommunication.ConsumeOrderCallBack("false|" + consumeSku);
                            isLostOrderAward = false;
                        }
                    }
                }).setOnQueryHistoryQurchaseListener(new GoogleBillingUtil.OnQueryHistoryQurchaseListener()
                {
                    @Override
                    public void onPurchaseHistoryResponse(String s, int i, List<Purchase> list)
                    {

                    }
                })
                .setOnQueryPurchasesAsyncListener(new GoogleBillingUtil.OnQueryPurchasesAsyncListener() // 异步查询商品回调
                {
                    @Override
                    public void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> list)
                    {
                        // A null list or an empty in-app list both send "" to RecoveryOrder. For
                        // any other SKU type they send nothing.
                        LogUtil.d(TAG, "onQueryPurchasesAsyncCallback --- skuType = " + skuType + ", list = " + (list != null));

                        if (list != null)
                        {
                            LogUtil.d(TAG, "onQueryPurchasesAsyncCallback --- list.size = " + list.size());

                            if (list.size() != 0)
                            {
                                for (Purchase purchase : list)
                                {
                                    int purchaseState = purchase.getPurchaseState() ;

                                    // The first purchase not in the PURCHASED state sends "" and
                                    // is consumed. The return then ends the callback, so later
                                    // purchases in the list are not reported.
                                    if(purchaseState != Purchase.PurchaseState.PURCHASED)
                                    {
                                        IAPUACommunication.QueryPurchasesInAppCallBack("");
                                        googleBillingUtil.consumeAsync(purchase.getPurchaseToken());
                                        return;
                                    }

                                    // Sends one "orderId|sku" message per SKU. The consume fields
                                    // are overwritten for each purchase, so after two owned
                                    // purchases A and B, Unity gets both messages but consumeToken
                                    // holds B's token.
                                    if(skuType.equals("inapp"))
                                    {
                                        consumeToken = purchase.getPurchaseToken() ;
                                        consumeOrderId = purchase.getOrderId();

                                        List<String> skus = purchase.getSkus();

                                        for (String sku : skus)
                                        {
                                            consumeSku = sku ;
                                            LogUtil.d(TAG, "onQueryPurchasesAsyncCallback --- sku = " + sku + ", consumeSku = " + consumeSku + ", consumeOrderId = " + consumeOrderId);

                                            IAPUACommunication.QueryPurchasesInAppCallBack(consumeOrderId + "|" + consumeSku);
                                        }
                                    }

                                    if (skuType.equals("subs")) // 查询订阅商品
                                    {
                                        List<String> skus = purchase.getSkus();

                                        for (String sku : skus)
                                        {
                                            if (sku.equals(""))
                                            {
                                                verifyPurchaseUtil.isValidSubscription(sku, purchase.getPurchaseToken(), new GoogleBillingUtil.OnQuerySubValidListener()
                                                {
                                                    @Override
                                                    public void onQuerySubValidFinish(GooglePurchase googlePurchase)
                                                    {

                                                    }

                                                    @Override
                                                    public void onQuerySubValidFail(String s, int i, String s1)
                                                    {

                                                    }
                                                });

                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                if (skuType.equals("inapp"))
                                {
                                    IAPUACommunication.QueryPurchasesInAppCallBack("");
                                }
                            }
                        }
                        else
                        {
                            if (skuType.equals("inapp"))
                            {
                                IAPUACommunication.QueryPurchasesInAppCallBack("");
                            }
                        }
                    }
                })
                .build(mActivity);
    }

    // 查询所有商品详细信息
    @Override
    void QueryGoodsDetailsAsync(String skuType)
    {
        // skuType must equal a SkuType constant exactly ("subs" or "inapp"); any other value does
        // nothing, and null throws. Results arrive in the query listeners registered in
        // GoogleBillingInitialize.
        LogUtil.d(TAG, "QueryGoodsDetailsAsync --- skuType = " + skuType);

        if (skuType.equals(SkuType.SUBS))
        {
            googleBillingUtil.queryInventorySubs();
        }
        if (skuType.equals(SkuType.InAPP))
        {
            googleBillingUtil.queryInventoryInApp();
        }
    }

    @Override
    void Purchase(String sku, String key, String skuType)
    {
        LogUtil.d(TAG, "Purchase --- sku = " + sku + ", key = " + key + ", skuType = " + skuType);

        // The key is stored before the purchase flow starts, so the asynchronous result callbacks
        // can append it.
        purchaseKey = key ;

        // The comparison is case-sensitive, so an unmatched skuType launches no purchase and
        // produces no callback.
        if (skuType.equals(SkuType.SUBS))
        {
            googleBillingUtil.purchaseSubs(mActivity, sku);
        }
        if (skuType.equals(SkuType.InAPP))
        {
            googleBillingUtil.purchaseInApp(mActivity, sku);
        }
    }

    // 异步查询
    @Override
    void QueryPurchasesInApp()
    {
        LogUtil.d(TAG, "QueryPurchasesInApp ---");
        // Results arrive in onQueryPurchasesAsyncCallback, which fills the consume fields that
        // ConsumeOrder relies on.
        googleBillingUtil.queryPurchasesInApp();
    }

    @Override
    void QueryPurchasesSubs()
    {
        LogUtil.d(TAG, "QueryPurchasesSubs ---");
        googleBillingUtil.queryPurchasesSubs();
    }

    @Override
    void ConsumeOrder(String orderId)
    {
        // orderId is only logged. The token consumed is the one stored by the latest in-app query,
        // so QueryPurchasesInApp must have reported an order first; otherwise the initial empty
        // token is passed.
        LogUtil.d(TAG, "ConsumeOrder --- sku = " + orderId + ", consumeSku = " + consumeSku);
        // Set before the consume starts, so the consume listener callback sees it and reports
        // through ConsumeOrderCallBack.
        isLostOrderAward = true;

        googleBillingUtil.consumeAsync(consumeToken);
    }

    public void InitSkuArr()
    {
        // Sixteen in-app product ids in four groups of four, registered with the billing helper
        // during initialization.
        inAppArr = new String[]{
         "endless.nightmare.weird.prison.horror.scary.free.android.parts.499", "endless.nightmare.weird.prison.horror.scary.free.android.parts.999", "endless.nightmare.weird.prison.horror.scary.free.android.parts.1999", "endless.nightmare.weird.prison.horror.scary.free.android.parts.2999",
         "endless.nightmare.weird.prison.horror.scary.free.android.alloys.499", "endless.nightmare.weird.prison.horror.scary.free.android.alloys.999", "endless.nightmare.weird.prison.horror.scary.free.android.alloys.1999", "endless.nightmare.weird.prison.horror.scary.free.android.alloys.2999",
         "endless.nightmare.weird.prison.horror.scary.free.android.shards.499", "endless.nightmare.weird.prison.horror.scary.free.android.shards.999", "endless.nightmare.weird.prison.horror.scary.free.android.shards.1999", "endless.nightmare.weird.prison.horror.scary.free.android.shards.2999",
         "endless.nightmare.weird.prison.horror.scary.free.android.pack.299", "endless.nightmare.weird.prison.horror.scary.free.android.pack.499", "endless.nightmare.weird.prison.horror.scary.free.android.pack.2999", "endless.nightmare.weird.prison.horror.scary.free.android.pack.3999"
        };
    }
}
