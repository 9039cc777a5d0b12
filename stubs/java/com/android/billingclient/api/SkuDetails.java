// Stand-in for the Play Billing library (v1 API) product details; see BillingClient.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    /** What the stand-in client answers for an id: title = the id, a fixed price, type as asked. */
    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type == null ? BillingClient.SkuType.INAPP : type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return "$0.99";
    }

    public String getTitle() {
        return sku;
    }
}
