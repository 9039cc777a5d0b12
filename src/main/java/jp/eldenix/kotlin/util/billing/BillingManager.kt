/*
 * Wraps a Play BillingClient for one activity. The constructor starts the connection; when setup
 * succeeds, the listener is notified and then receives the in-app purchases still owned. Results
 * from the billing flow and from queryPurchases both pass through onPurchasesUpdated, which drops
 * failures and null lists. billingClientResponseCode holds the latest setup or disconnect result,
 * so callers can check it before querying or buying.
 */
package jp.eldenix.kotlin.util.billing

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Connects to the billing client on creation and hands setup, purchases and consumption to the
 * listener. Only purchases that the client reports as OK reach the listener.
 */
class BillingManager(
        private val activity: Activity,
        private val updatesListener: BillingUpdatesListener
) : PurchasesUpdatedListener {

    interface BillingUpdatesListener {
        fun onBillingClientSetupFinished()
        fun onConsumeFinished(token: String, result: Int)
        fun onPurchasesUpdated(purchases: List<Purchase>)
    }

    /**
     * Registers this object as the purchases listener, so every billing-flow result arrives in
     * onPurchasesUpdated below.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(activity).setListener(this).build()

    /**
     * Stays SERVICE_DISCONNECTED until the setup callback reports a code; the setter is private,
     * so only the connection callbacks change it.
     */
    var billingClientResponseCode = BillingClient.BillingResponse.SERVICE_DISCONNECTED
        private set

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(responseCode: Int) {
                billingClientResponseCode = responseCode
                // When setup fails, the listener hears nothing; only the stored code records the
                // failure.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    updatesListener.onBillingClientSetupFinished()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Only the stored code changes here, and the listener is not told of the
                // disconnect.
                billingClientResponseCode = BillingClient.BillingResponse.SERVICE_DISCONNECTED
            }
        })
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            updatesListener.onPurchasesUpdated(purchases)
        }
    }

    /**
     * Hands purchases still owned (not yet consumed) to the listener, as if just bought.
     */
    fun queryPurchases() {
        val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        // Goes through the same filter as live updates, so a failed query delivers nothing.
        onPurchasesUpdated(result.responseCode, result.purchasesList)
    }

    fun querySkuDetailsAsync(itemType: String, skuList: List<String>, listener: SkuDetailsResponseListener) {
        // itemType is a BillingClient.SkuType value such as INAPP, and the results go straight to
        // the caller's listener, not to updatesListener.
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build()
        billingClient.querySkuDetailsAsync(params, listener)
    }

    fun initiatePurchaseFlow(skuDetails: SkuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    fun consumeAsync(purchaseToken: String) {
        // The listener receives the token first and the response code second, the reverse of this
        // callback's argument order.
        billingClient.consumeAsync(purchaseToken) { responseCode, token ->
            updatesListener.onConsumeFinished(token, responseCode)
        }
    }
}
