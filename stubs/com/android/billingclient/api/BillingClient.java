// Stand-in for Play Billing's client: only its response codes are used.
package com.android.billingclient.api;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int ITEM_NOT_OWNED = 8;
    }
}
