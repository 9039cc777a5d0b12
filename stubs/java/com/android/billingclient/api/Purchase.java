// Stand-in for the Play Billing library (v1 API) purchase record; see BillingClient.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;
    private final String purchaseToken;
    /** Sku type it was bought as (stand-in bookkeeping). */
    final String type;

    /**
     * The library's Purchase is parsed from the Play Store's JSON and signature; this one holds
     * only sku, token and type.
     */
    Purchase(String sku, String purchaseToken, String type) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchaseList;
        private final int responseCode;

        PurchasesResult(@BillingClient.BillingResponse int responseCode, List<Purchase> purchasesList) {
            this.purchaseList = purchasesList;
            this.responseCode = responseCode;
        }

        public @BillingClient.BillingResponse int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchaseList;
        }
    }
}
