/*
 * Tests the purchase facade against the billing class through UnityPlayer messages with
 * pipe-separated fields. StorePays and StoreOwns write the billing singleton's private fields by
 * reflection to choose a purchase's outcome or the orders the store owns. AppTestBase clears that
 * singleton after each test, so these settings last for one test only. Results are read from the
 * PayCallBack, PayPendingCallBack, RecoveryOrder, QuerySkuDetails and ConsumeOrder messages.
 */
package syvitor.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.yifants.sdk.purchase.GoogleBillingUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import syvitor.sdk.AppTestBase;

public class IAPManagerTest extends AppTestBase {
    /**
     * The SKU the tests buy. The query returns it as the first in-app item.
     */
    private static final String SKU = "endless.nightmare.weird.prison.horror.scary.free.android.parts.499";

    @Before
    public void SetUp() {
        Launch();
    }

    /** Puts the store stand-in in a paid state: purchases then get this state. */
    private static void StorePays(int purchaseState) throws Exception {
        // Writes to the static singleton from getInstance, the one that AppTestBase clears after
        // each test.
        SetField(GoogleBillingUtil.class, GoogleBillingUtil.getInstance(), "paidState", purchaseState);
    }

    /**
     * Appending to ownedOrders makes the store report that purchase as owned. The cast is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private static void StoreOwns(Purchase purchase) throws Exception {
        ((List<Purchase>) GetField(GoogleBillingUtil.class, GoogleBillingUtil.getInstance(), "ownedOrders")).add(purchase);
    }

    @Test
    public void QueryGoodsSendsEachInAppSku() {
        IAPManager.Instance.QueryGoodsDetailsAsync("inApp");

        List<String> details = Unity("QuerySkuDetails");
        // Sixteen in-app SKUs come back, each as price|sku|sku.
        assertEquals(16, details.size());
        assertEquals("$4.99|" + SKU + "|" + SKU, details.get(0));
        assertEquals("$39.99|endless.nightmare.weird.prison.horror.scary.free.android.pack.3999|"
                + "endless.nightmare.weird.prison.horror.scary.free.android.pack.3999", details.get(15));
    }

    @Test
    public void UnpaidPurchaseFails() {
        IAPManager.Instance.Purchase(SKU, "order-key", "inApp");

        List<String> results = Unity("PayCallBack");
        assertEquals(1, results.size());
        // An unpaid purchase sends one result that starts with false and ends with the order key
        // passed to Purchase.
        assertTrue(results.get(0).startsWith("false|"));
        assertTrue(results.get(0).endsWith("|order-key"));
    }

    @Test
    public void PaidPurchaseSucceedsAndIsConsumed() throws Exception {
        StorePays(Purchase.PurchaseState.PURCHASED);

        IAPManager.Instance.Purchase(SKU, "order-key", "inApp");

        // The limit of -1 keeps empty trailing fields, so seven fields are counted: success, SKU,
        // a positive time, two unchecked fields, an order id starting with GPA., and the key.
        String[] fields = Unity("PayCallBack").get(0).split("\\|", -1);
        assertEquals(7, fields.length);
        assertEquals(Arrays.asList("true", SKU), Arrays.asList(fields[0], fields[1]));
        assertTrue(Long.parseLong(fields[2]) > 0);
        assertTrue(fields[5].startsWith("GPA."));
        assertEquals("order-key", fields[6]);
        IAPManager.Instance.QueryPurchasesInApp("inApp");
        // After consumption the query still sends one message, with an empty payload.
        assertEquals(Arrays.asList(""), Unity("RecoveryOrder"));
    }

    @Test
    public void PendingPurchaseSendsPendingCallBack() throws Exception {
        StorePays(Purchase.PurchaseState.PENDING);

        IAPManager.Instance.Purchase(SKU, "order-key", "inApp");

        // A pending purchase sends nothing to PayCallBack and exactly one PayPendingCallBack.
        assertTrue(Unity("PayCallBack").isEmpty());
        List<String> pending = Unity("PayPendingCallBack");
        assertEquals(1, pending.size());
        assertTrue(pending.get(0).startsWith("true|" + SKU + "|"));
    }

    @Test
    public void OwnedOrderIsRecoveredAndConsumed() throws Exception {
        StoreOwns(new Purchase("GPA.1234", SKU, 1700000000000L, "token-1", "sig", Purchase.PurchaseState.PURCHASED));

        IAPManager.Instance.QueryPurchasesInApp("inApp");
        // An owned order is reported as orderId|sku.
        assertEquals(Arrays.asList("GPA.1234|" + SKU), Unity("RecoveryOrder"));

        IAPManager.Instance.ConsumeOrder("GPA.1234");
        assertEquals(Arrays.asList("true|" + SKU), Unity("ConsumeOrder"));

        IAPManager.Instance.ConsumeOrder("GPA.1234");
        // Consuming the same order again gives false, so each order is consumed once.
        assertEquals(Arrays.asList("true|" + SKU, "false|" + SKU), Unity("ConsumeOrder"));
    }

    @Test
    public void NoOwnedOrderRecoversNothing() {
        IAPManager.Instance.QueryPurchasesInApp("inApp");

        assertEquals(Arrays.asList(""), Unity("RecoveryOrder"));
    }
}
