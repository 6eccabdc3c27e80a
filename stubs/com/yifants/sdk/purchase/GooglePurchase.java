// Stand-in for the purchase helper's verified purchase record.
package com.yifants.sdk.purchase;

public class GooglePurchase {
    private final String purchaseType;

    public GooglePurchase(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getPurchaseType() {
        return purchaseType;
    }
}
