// Stand-in for a Play Billing purchase: the order, its SKU, time, token, signature and state.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String orderId;
    private final String sku;
    private final long purchaseTime;
    private final String purchaseToken;
    private final String signature;
    private final int purchaseState;

    /**
     * Takes each field directly, unlike Play Billing's Purchase, whose constructor parses a JSON
     * purchase string plus a signature.
     */
    public Purchase(String orderId, String sku, long purchaseTime, String purchaseToken, String signature, int purchaseState) {
        this.orderId = orderId;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
        this.purchaseState = purchaseState;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
