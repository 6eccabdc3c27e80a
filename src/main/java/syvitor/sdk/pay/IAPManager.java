/*
 * Wraps a single IAPController built from the activity and forwards each call to it, converting
 * the "inApp" spelling to the SkuType constant where it checks. The subscription getters return
 * the controller's flags as they currently stand.
 */
package syvitor.sdk.pay;

import android.app.Activity;

public class IAPManager
{
    private IAPController myIAPController = null ;
    public static IAPManager Instance = null;

    public IAPManager(Activity activity)
    {
        myIAPController = new IAPController(activity);
    }

    public void InitIAP()
    {
        myIAPController.IAPInit();
    }

    public void QueryGoodsDetailsAsync(String skuType)
    {
        if(skuType.equals("inApp"))
            skuType = IAPControllerBase.SkuType.InAPP;

        myIAPController.QueryGoodsDetailsAsync(IAPControllerBase.SkuType.InAPP);
    }

    public void Purchase(String sku, String key, String skuType)
    {
        // Only the exact string "inApp" is converted. Other values pass through unchanged and must
        // already match a SkuType constant for a purchase to start.
        if(skuType.equals("inApp"))
            skuType = IAPControllerBase.SkuType.InAPP;

        myIAPController.Purchase(sku, key, skuType);
    }

    public void ConsumeOrder(String orderId)
    {
        // Relies on a prior QueryPurchasesInApp, because the controller consumes the token that
        // query stored.
        myIAPController.ConsumeOrder(orderId);
    }

    public void QueryPurchasesInApp(String skuType)
    {
        myIAPController.QueryPurchasesInApp();
    }

    public boolean IsSubscribe()
    {
        return myIAPController.isSubscribe;
    }

    public boolean IsSubscribeAdvanced() { return myIAPController.isSubscribeAdvanced; }

    public boolean IsFreeVIP()
    {
        return myIAPController.isFreeVIP;
    }
}
