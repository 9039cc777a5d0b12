// Stand-in for the Play Billing library (v1 API) purchase flow parameters; see BillingClient.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getSku() {
        return skuDetails == null ? null : skuDetails.getSku();
    }

    public String getSkuType() {
        return skuDetails == null ? null : skuDetails.getType();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (params.skuDetails == null) throw new IllegalArgumentException("SkuDetails must be set");
            return params;
        }
    }
}
