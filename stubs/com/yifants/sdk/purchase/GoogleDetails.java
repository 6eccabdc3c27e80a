// Stand-in for the purchase helper's product details.
package com.yifants.sdk.purchase;

public class GoogleDetails {
    private final String productId;
    private final String description;
    private final String formattedPrice;

    public GoogleDetails(String productId, String description, String formattedPrice) {
        this.productId = productId;
        this.description = description;
        this.formattedPrice = formattedPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }
}
