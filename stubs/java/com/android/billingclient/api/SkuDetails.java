// Stand-in for the Play Billing library (v1 API) product details; see BillingClient.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    /** What the stand-in client answers for an id: title = the id, a fixed price, type as asked. */
    static SkuDetails standIn(String sku, String type) {
        try {
            return new SkuDetails(new JSONObject()
                    .put("productId", sku)
                    .put("type", type == null ? BillingClient.SkuType.INAPP : type)
                    .put("price", "$0.99")
                    .put("price_amount_micros", 990000L)
                    .put("price_currency_code", "USD")
                    .put("title", sku)
                    .put("description", sku)
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkuDetails && originalJson.equals(((SkuDetails) o).originalJson);
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
