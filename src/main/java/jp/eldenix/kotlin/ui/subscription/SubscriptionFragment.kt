/*
 * Shows the subscription screen and connects Play Billing to SubscriptionViewModel. When the
 * billing manager reports that setup has finished, the SKU details for the monthly subscription
 * are queried and stored in the view model, which enables the purchase button. A click starts the
 * purchase flow with those details. Purchase updates call subscribe on the view model. Its result
 * shows a congratulation dialog, is saved to preferences and is published on RxBus. The view
 * model's loading flag drives the loading dialog for both the SKU query and the subscribe call.
 */
package jp.eldenix.kotlin.ui.subscription

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsResponseListener

import javax.inject.Inject

import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.ui.app.RxEvent
import jp.eldenix.kotlin.util.RxBus
import jp.eldenix.kotlin.util.billing.BillingManager
import jp.eldenix.kotlin.util.ext.observe

import kotlinx.android.synthetic.main.fragment_subscription.*

class SubscriptionFragment : BaseFragment(), Injectable, BillingManager.BillingUpdatesListener {

    companion object {
        fun newInstance(): SubscriptionFragment = SubscriptionFragment()
    }

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var viewModel: SubscriptionViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val PREMIUM_1_MONTH = "sub_1_month"

    private val SKU_LIST by lazy { listOf(PREMIUM_1_MONTH) }

    // Created on first access, which is the billingClientResponseCode check at the end of
    // onActivityCreated. The fragment passes itself as the listener for setup, purchase and
    // consume callbacks.
    private val billingManager by lazy {
        BillingManager(activity!!, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Replaces the injected instance with one scoped to the activity, so it outlives this
        // fragment's view and is shared with anything else that asks the same activity for it.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory)[SubscriptionViewModel::class.java]

        (activity!! as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        setHasOptionsMenu(true)
        (activity!! as AppCompatActivity).supportActionBar!!.title = getString(R.string.subscription_title)

        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        headerLayout.run {
            val curveSize = (widthPixels / 2).toFloat()
            val curveHeight = (widthPixels / 6).toFloat()
            val gradientColorTop = ContextCompat.getColor(this@SubscriptionFragment.context!!, R.color.bgGradientTop)
            val gradientColorBottom = ContextCompat.getColor(this@SubscriptionFragment.context!!, R.color.subscriptionHeaderGradientBottom)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, and only the bottom corners curve. For example, a screen 1080
            // px wide gives 540 by 180 px ellipses that round the header's lower edge.
            drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, curveSize, curveHeight, curveSize, curveHeight)
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            drawable.setColors(intArrayOf(gradientColorTop, gradientColorBottom))
            background = drawable
        }

        viewModel.premiumSkuDetails.observe(this) {
            it?.let {
                becomeVipButton.isEnabled = true
            }
        }
        viewModel.loading.observe(this) {
            it?.let {
                if (it) {
                    showLoadingDialog()
                } else {
                    hideLoadingDialog()
                }
            }
        }
        // Runs the dialog, the save and the RxBus event for each response delivered. The event
        // carries the response's free SMS count and VIP days. Because LiveData replays its last
        // value to a new observer, a recreated fragment receives the last response again.
        viewModel.subscribedPhoneNumberResponse.observe(this) {
            it?.let {
                showCompleteBuyVipDialog()
                it.saveToPrefs(context!!, prefs)
                RxBus.publish(RxEvent.UpdateSMSAndVipNumberEvent(it.amountFreeSMS, it.vipDays))
            }
        }

        // Stays disabled until premiumSkuDetails holds a value, and the click handler's `!!`
        // relies on that.
        becomeVipButton.isEnabled = false
        becomeVipButton.setOnClickListener { billingManager.initiatePurchaseFlow(viewModel.premiumSkuDetails.value!!) }

        // queryPurchases runs only when the client reports OK at this moment.
        if (billingManager?.billingClientResponseCode == BillingClient.BillingResponse.OK) {
            billingManager.queryPurchases()
        }
    }

    private fun showCompleteBuyVipDialog() {
        AlertDialog.Builder(context!!)
                .setTitle(R.string.subscription_congratulation_dialog_title)
                .setMessage(R.string.subscription_congratulation_dialog_message)
                .setPositiveButton(R.string.subscription_congratulation_dialog_ok, null).show()
    }

    override fun onBillingClientSetupFinished() {
        getAvailableSkuList()
    }

    private fun getAvailableSkuList() {
        viewModel.loading.value = true
        billingManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, SKU_LIST, SkuDetailsResponseListener { responseCode, skuDetailsList ->
            viewModel.loading.value = false
            if (responseCode == BillingClient.BillingResponse.OK &&
                    skuDetailsList.isNotEmpty()) {

                for (skuDetails in skuDetailsList) {
                    // The first entry matching the monthly id is stored, and the callback returns.
                    if (skuDetails.sku == PREMIUM_1_MONTH) {
                        viewModel.premiumSkuDetails.value = skuDetails
                        return@SkuDetailsResponseListener
                    }
                }
            }
        })
    }

    // Only the monthly sku triggers subscribe, but every purchase's token is passed to
    // consumeAsync whatever its sku.
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        purchases.forEach {
            if (it.sku == PREMIUM_1_MONTH) {
                viewModel.subscribe()
            }

            val purchaseToken = it.purchaseToken
            billingManager.consumeAsync(purchaseToken)
        }
    }

    override fun onConsumeFinished(token: String, result: Int) {
        // do nothing
    }
}
