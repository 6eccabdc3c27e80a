/*
 * Sends billing results to Unity by calling UnitySendMessage on the scene object
 * "UACommunication". Each method logs its payload first and then targets one receiver method:
 * PayCallBack, PayPendingCallBack, QuerySkuDetails, RecoveryOrder or ConsumeOrder. Every payload
 * is a plain string whose pipe-separated layout is set by IAPController. Unity must parse each
 * string and treat an empty string as no result.
 */
package syvitor.sdk.pay;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

public class IAPUACommunication
{
    private static String TAG = "IAPUACommunication" ;

    // 购买回调
    public static void PurchaseCallBack(String purchaseResult)
    {
        LogUtil.d(TAG, "PurchaseCallBack --- purchaseResult = " + purchaseResult);
        UnityPlayer.UnitySendMessage("UACommunication", "PayCallBack", purchaseResult);
    }

    // 购买等待回调
    public static void PurchasePendingCallBack(String purchasePendingResult)
    {
        LogUtil.d(TAG, "PurchasePendingCallBack --- purchasePendingResult = " + purchasePendingResult);
        UnityPlayer.UnitySendMessage("UACommunication", "PayPendingCallBack", purchasePendingResult);
    }

    // 查询商品详情回调
    public static void QueryGoodsDetail(String price)
    {
        LogUtil.d(TAG, "QueryGoodsDetail --- price = " + price);
        // Despite the parameter name, the payload is a whole "price|productId|description" record,
        // or "" when the query failed.
        UnityPlayer.UnitySendMessage("UACommunication", "QuerySkuDetails", price);
    }

    // 查询未消耗订单
    public static void QueryPurchasesInAppCallBack(String str)
    {
        LogUtil.d(TAG, "QueryPurchasesInAppCallBack --- result = " + str);
        // Carries "orderId|sku" for each owned in-app purchase, or "" when none is found or a
        // purchase is not yet completed.
        UnityPlayer.UnitySendMessage("UACommunication", "RecoveryOrder", str);
    }

    // 消耗订单回调
    public static void ConsumeOrderCallBack(String str)
    {
        LogUtil.d(TAG, "ConsumeOrderCallBack --- result = " + str);
        // Carries "true|sku" or "false|sku", using the SKU stored by the last in-app purchase
        // query.
        UnityPlayer.UnitySendMessage("UACommunication", "ConsumeOrder", str);
    }
}
