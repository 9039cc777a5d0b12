// Stand-in for the Play Billing library (v1 API) consume callback; see BillingClient.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken);
}
