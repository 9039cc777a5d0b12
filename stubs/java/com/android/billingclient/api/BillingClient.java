// Stand-in for the Play Billing library (v1 API), which is not served in a version this code can
// use: answers unpaid. Setup finishes OK, SKU details come back for the ids asked, no purchase is
// ever made (a purchase flow ends USER_CANCELED). Only test code may flip testPurchases to make a
// launched purchase succeed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Test seam: when true, a launched purchase flow succeeds (OK with a Purchase of that sku and a
     * generated token). Default false (unpaid); main code never sets it.
     */
    public static volatile boolean testPurchases = false;

    /** Purchases made through the test seam and not yet consumed. */
    private static final List<Purchase> owned = new ArrayList<>();

    /** Test helper: back to unpaid with nothing owned. */
    public static void resetForTest() {
        testPurchases = false;
        synchronized (owned) {
            owned.clear();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(context, listener);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    /**
     * The context is neither kept nor used here, whereas the library's client uses it to bind to
     * the Play Store service.
     */
    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    /**
     * The library connects to the Play Store service and may later call
     * onBillingServiceDisconnected; this stub never calls it and, once started, stays ready.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    /**
     * The library reports what the user's Play Store account owns; this stub lists only purchases
     * made here.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        List<Purchase> result = new ArrayList<>();
        synchronized (owned) {
            for (Purchase p : owned) {
                if (skuType.equals(p.type)) result.add(p);
            }
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, result);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> list = new ArrayList<>();
        final int code;
        if (!ready) {
            code = BillingResponse.SERVICE_DISCONNECTED;
        } else {
            code = BillingResponse.OK;
            for (String sku : params.getSkusList()) {
                list.add(new SkuDetails(sku, params.getSkuType()));
            }
        }
        main.post(() -> listener.onSkuDetailsResponse(code, list));
    }

    /**
     * No purchase screen is shown, unlike the library; the activity argument is ignored and the
     * outcome is posted to the listener.
     */
    public @BillingResponse int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
        final String sku = params.getSku();
        final String type = params.getSkuType();
        synchronized (owned) {
            for (Purchase p : owned) {
                if (p.getSku().equals(sku)) return BillingResponse.ITEM_ALREADY_OWNED;
            }
        }
        if (!testPurchases) {
            main.post(() -> purchasesListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
            return BillingResponse.OK;
        }
        final Purchase purchase = new Purchase(sku, "standin." + UUID.randomUUID(), type == null ? SkuType.INAPP : type);
        synchronized (owned) {
            owned.add(purchase);
        }
        final List<Purchase> bought = new ArrayList<>();
        bought.add(purchase);
        main.post(() -> purchasesListener.onPurchasesUpdated(BillingResponse.OK, bought));
        return BillingResponse.OK;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        synchronized (owned) {
            for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(purchaseToken)) it.remove();
            }
        }
        final int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        main.post(() -> listener.onConsumeResponse(code, purchaseToken));
    }
}
