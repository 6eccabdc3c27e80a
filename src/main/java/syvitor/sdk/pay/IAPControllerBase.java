/*
 * Defines the billing operations that IAPManager reaches through IAPController, and the
 * subscription flags it reads. The SkuType constants are the exact lowercase type strings that the
 * controller compares with equals.
 */
package syvitor.sdk.pay;

public abstract class IAPControllerBase
{
    // 是否订阅了一般套餐
    public boolean isSubscribe = false;

    // 是否订阅了高级套餐
    public boolean isSubscribeAdvanced = false;

    // 是否为免费VIP
    public boolean isFreeVIP = false;

    // 谷歌支付初始化
    abstract void IAPInit();

    // 查询所有商品详细信息
    abstract void QueryGoodsDetailsAsync(String skuType);

    // 使用谷歌购买Sku商品
    abstract void Purchase(String sku, String key, String skuType);

    // 查询InApp商品
    abstract void QueryPurchasesInApp();

    // 查询Subs商品
    abstract void QueryPurchasesSubs();

    // 消耗商品
    abstract void ConsumeOrder(String orderId);

    // 购买枚举
    public interface SkuType
    {
        /**
         * Lowercase values; IAPManager converts the caller's "inApp" spelling to this constant
         * before passing it on.
         */
        String InAPP = "inapp";
        String SUBS = "subs" ;
    }
}
