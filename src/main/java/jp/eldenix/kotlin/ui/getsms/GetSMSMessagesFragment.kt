/*
 * Lets the user buy SMS packages through in-app billing and has the server credit them.
 * onActivityCreated sets up the toolbar and list, then observes the shared view model, whose
 * LiveData fields drive the list, the loading dialog and the purchase result. The billing manager
 * is created lazily at the end of onActivityCreated. Once it reports setup finished, the SKU
 * details it fetches are pushed into the view model and shown by the adapter. A buy click starts
 * the purchase flow, and onPurchasesUpdated totals and consumes the purchases and asks the view
 * model to credit them.
 */
package jp.eldenix.kotlin.ui.getsms

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

import javax.inject.Inject

import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.ui.app.RxEvent
import jp.eldenix.kotlin.util.RxBus
import jp.eldenix.kotlin.util.billing.BillingManager
import jp.eldenix.kotlin.util.ext.observe

class GetSMSMessagesFragment : BaseFragment(),
        Injectable,
        BillingManager.BillingUpdatesListener,
        SkuListAdapter.OnBuyClickListener {

    private val PACKAGE_10_SMS = "sms_10"
    private val PACKAGE_20_SMS = "sms_20"
    private val PACKAGE_30_SMS = "sms_30"
    private val PACKAGE_40_SMS = "sms_40"
    /**
     * Product ids sent in the SKU detail query; onPurchasesUpdated matches purchases against the
     * same four ids.
     */
    private val SKU_LIST by lazy { listOf(PACKAGE_10_SMS, PACKAGE_20_SMS, PACKAGE_30_SMS, PACKAGE_40_SMS) }

    @Inject lateinit var prefs: SharedPreferences
    @Inject lateinit var viewModel: GetSMSMessagesViewModel
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because the activity is null until the fragment is attached; the first access at the
     * end of onActivityCreated is what constructs it.
     */
    private val billingManager: BillingManager by lazy { BillingManager(activity!!, this) }
    private val adapter: SkuListAdapter by lazy { SkuListAdapter(context!!, this) }

    companion object {
        fun newInstance(): GetSMSMessagesFragment = GetSMSMessagesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_get_smsmessages, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = context
        val activity = activity
        // Replaces the injected instance with the one scoped to the activity, so every fragment of
        // that activity using this factory shares the same LiveData.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory)[GetSMSMessagesViewModel::class.java]
        (activity as AppCompatActivity).setSupportActionBar(view!!.findViewById<Toolbar>(R.id.toolbar))
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeButtonEnabled(true)
        activity.title = getString(R.string.get_sms_title)
        setHasOptionsMenu(true)
        view!!.findViewById<RecyclerView>(R.id.skuListRecycler).apply {
            adapter = this@GetSMSMessagesFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }

        // Null values are ignored, so the adapter keeps its last list.
        viewModel.skuItemList.observe(this) { data -> data?.let { adapter.refreshList(it) } }
        viewModel.loading.observe(this) { data -> data?.let {
            if (data) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }}
        viewModel.buySmsMessagesResponse.observe(this) { data ->
            data?.let { we ->
                we.saveToPrefs(this@GetSMSMessagesFragment.context!!, prefs)
                // Relies on onPurchasesUpdated setting amountSMS before calling buySmsMessages; if
                // amountSMS were still null here, the !! would throw.
                showCompleteBuySmsDialog(viewModel.amountSMS.value!!)
                RxBus.publish(RxEvent.UpdateSMSAndVipNumberEvent(we.amountFreeSMS, we.vipDays))
            }
        }

        // Purchases are queried here only if the client already reports OK at this moment.
        billingManager.let { if (it.billingClientResponseCode == BillingClient.BillingResponse.OK) it.queryPurchases() }
    }

    private fun showCompleteBuySmsDialog(amount: Int) {
        AlertDialog.Builder(context!!)
                .setTitle(R.string.get_sms_congratulation_dialog_title)
                .setMessage(getString(R.string.get_sms_congratulation_dialog_message, amount))
                .setPositiveButton(R.string.get_sms_congratulation_dialog_ok, null)
                .show()
    }

    private fun getAvailableSkuList() {
        // The loading observer above turns this into the loading dialog; the callback clears it
        // whatever the outcome.
        viewModel.loading.value = true
        billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, SKU_LIST, SkuDetailsResponseListener { responseCode, productDetailsList ->
            viewModel.loading.value = false
            // On an error code or an empty result the previous list stays on screen.
            if (responseCode == BillingClient.BillingResponse.OK && productDetailsList.isNotEmpty()) {
                viewModel.skuItemList.value = productDetailsList
            }
        })
    }

    override fun onBillingClientSetupFinished() {
        getAvailableSkuList()
    }

    override fun onConsumeFinished(token: String, result: Int) {
    }

    /**
     * Sums SMS across all purchases: for example sms_10 plus sms_20 gives 10 + 20 = 30.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        var amountSms = 0
        purchases.forEach {
            when (it.sku) {
                PACKAGE_10_SMS -> amountSms += 10
                PACKAGE_20_SMS -> amountSms += 20
                PACKAGE_30_SMS -> amountSms += 40
                PACKAGE_40_SMS -> amountSms += 80
            }
            // Every purchase is consumed, including ids not in the when, which add nothing to the
            // total.
            billingManager.consumeAsync(it.purchaseToken)
        }
        // An empty list or only unmatched ids leave the total at 0, so no server call is made and
        // no dialog appears.
        if (amountSms > 0) { viewModel.amountSMS.value = amountSms; viewModel.buySmsMessages(amountSms) }
    }

    /**
     * Called by the adapter with the row's SKU; results come back through onPurchasesUpdated.
     */
    override fun onClick(skuDetails: SkuDetails) {
        billingManager.initiatePurchaseFlow(skuDetails)
    }
}
