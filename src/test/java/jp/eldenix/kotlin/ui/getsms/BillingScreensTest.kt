/*
 * Drives the SMS and VIP purchase screens against the test server and checks every credit twice,
 * on the server record and in the app's prefs. Each test signs up its own phone so server counts
 * never mix between tests. The first buy in a test runs with BillingClient.testPurchases off and
 * must change nothing. The same click with the flag on must credit and show exactly one dialog.
 * The flag lives on the BillingClient class, so the @After hook clears it for the next test.
 */
package jp.eldenix.kotlin.ui.getsms

import android.content.Context
import android.os.Looper
import android.view.View
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.TestServer
import jp.eldenix.kotlin.ui.app.RxEvent
import jp.eldenix.kotlin.ui.main.MainActivity
import jp.eldenix.kotlin.ui.subscription.SubscriptionActivity
import jp.eldenix.kotlin.util.RxBus
import jp.eldenix.kotlin.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {

    /**
     * Runs after every test; otherwise testPurchases, set on the class, would stay on for later
     * tests.
     */
    @After fun unpaid() = BillingClient.resetForTest()

    private fun Context.prefs() = getSharedPreferences(getString(R.string.prefs_name), 0)
    /**
     * Gathers the message text of every dialog shown during the test and skips dialogs with no
     * message view or empty text. Assertions therefore cover all messages, not only the latest.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }.filter { it.isNotEmpty() }
    /**
     * The server takes the user's _id as the Authorization header and answers with the stored
     * record, which holds amountFreeSMS and vipDays.
     */
    private fun serverUser(user: org.json.JSONObject) = TestServer.call("GET", "/api/currentPhoneNumber", auth = user.getString("_id"))

    @Test
    fun buySmsFromTheDrawerUnpaidThenPaid() {
        val user = TestServer.signUpInApp("+8170100001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val events = ArrayList<RxEvent.UpdateSMSAndVipNumberEvent>()
        val listening = RxBus.listen(RxEvent.UpdateSMSAndVipNumberEvent::class.java).subscribe { events.add(it) }
        val drawer = main.findViewById<RecyclerView>(R.id.navDrawerRecyclerView)
        // Row 1 and the current phone both arrive through posted callbacks, so the click waits
        // until both are present.
        waitFor { drawer.findViewHolderForAdapterPosition(1) != null && main.viewModel.currentUserPhone.value != null }
        drawer.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GetSMSMessagesActivity::class.java.name, started.component!!.className)

        val controller = Robolectric.buildActivity(GetSMSMessagesActivity::class.java, started).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.skuListRecycler)
        waitFor { list.findViewHolderForAdapterPosition(3) != null }
        // Rows 0 to 3 must all be bound at this point. An unbound row gives null and the cast
        // would throw.
        val rows = (0..3).map { list.findViewHolderForAdapterPosition(it) as SkuListAdapter.ViewHolder }
        assertEquals(listOf("sms_10", "sms_20", "sms_30", "sms_40"), rows.map { it.titleTextView.text.toString() })

        // With testPurchases still off, the click must leave the count at 3 on both sides and show
        // no dialog.
        rows[2].buyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, serverUser(user).getInt("amountFreeSMS"))
        assertEquals(3, screen.prefs().getInt(screen.getString(R.string.prefs_user_amount_free_sms), -1))
        assertEquals(emptyList<String>(), dialogs())

        BillingClient.testPurchases = true
        rows[2].buyButton.performClick()
        waitFor { dialogs().isNotEmpty() }
        // The paid buy of the third row takes the count from 3 to 43. It shows one dialog and
        // sends one UpdateSMSAndVipNumberEvent carrying 43 SMS and 0 VIP.
        assertEquals(listOf("You got 40 more SMS messages."), dialogs())
        assertEquals(43, serverUser(user).getInt("amountFreeSMS"))
        assertEquals(43, screen.prefs().getInt(screen.getString(R.string.prefs_user_amount_free_sms), -1))
        assertEquals(listOf(RxEvent.UpdateSMSAndVipNumberEvent(43, 0)), events)
        // The main activity, still alive behind the screen, updates its drawer header from that
        // event.
        assertEquals(main.getString(R.string.drawer_header_sms_and_vip, 43, 0), main.findViewById<TextView>(R.id.smsAndVip).text.toString())
        listening.dispose()

        // A re-created screen (rotation) keeps its view model but must not buy the amount again.
        controller.recreate()
        // A repeat purchase would move the count off 43. The wait is expected to time out after
        // 1.5 s, which runCatching swallows, and that is the passing case.
        runCatching { waitFor(1500) { serverUser(user).getInt("amountFreeSMS") != 43 } }
        assertEquals(43, serverUser(user).getInt("amountFreeSMS"))
    }

    @Test
    fun becomeVipUnpaidThenPaid() {
        val user = TestServer.signUpInApp("+8170100002")
        // Only create and start have run, so the button must still be disabled. It may become
        // enabled only after resume and visible.
        val controller = Robolectric.buildActivity(SubscriptionActivity::class.java).create().start()
        val screen = controller.get()
        val button = screen.findViewById<View>(R.id.becomeVipButton)
        assertFalse(button.isEnabled)
        controller.resume().visible()
        waitFor { button.isEnabled }

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without testPurchases, vipDays stays 0 on the server and the prefs key is never written.
        assertEquals(0, serverUser(user).getInt("vipDays"))
        assertFalse(screen.prefs().contains(screen.getString(R.string.prefs_user_vip_days)))
        assertEquals(emptyList<String>(), dialogs())

        BillingClient.testPurchases = true
        button.performClick()
        waitFor { dialogs().isNotEmpty() }
        assertEquals(listOf(screen.getString(R.string.subscription_congratulation_dialog_message)), dialogs())
        // A paid subscription gives 30 days, both on the server and in prefs.
        assertEquals(30, serverUser(user).getInt("vipDays"))
        assertEquals(30, screen.prefs().getInt(screen.getString(R.string.prefs_user_vip_days), -1))
    }

    /**
     * A second client used outside any screen: first to buy before the screen opens, then to query
     * what is still owned. Its purchase listener ignores updates.
     */
    private fun owned() = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener { _, _ -> }.build()
            .apply { startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(code: Int) = Unit
                override fun onBillingServiceDisconnected() = Unit
            }) }

    @Test
    fun purchasesLeftUnconsumedAreCreditedByTheirSkuAndConsumedWhenTheScreenOpens() {
        val user = TestServer.signUpInApp("+8170100003")
        BillingClient.testPurchases = true
        // Three purchases are left owned and unconsumed before the screen exists. No activity is
        // passed to launchBillingFlow.
        owned().run { listOf("sms_10", "sms_20", "sms_40").forEach {
            launchBillingFlow(null, BillingFlowParams.newBuilder().setSkuDetails(SkuDetails(it, BillingClient.SkuType.INAPP)).build())
        } }
        val screen = Robolectric.buildActivity(GetSMSMessagesActivity::class.java).setup().get()
        waitFor { dialogs().isNotEmpty() }
        // Opening the screen credits all three in one dialog of 110 SMS, taking the count from 3
        // to 113. It also consumes them, so the final query finds none owned.
        assertEquals(listOf("You got 110 more SMS messages."), dialogs())
        assertEquals(113, serverUser(user).getInt("amountFreeSMS"))
        assertEquals(113, screen.prefs().getInt(screen.getString(R.string.prefs_user_amount_free_sms), -1))
        assertEquals(emptyList<Purchase>(), owned().queryPurchases(BillingClient.SkuType.INAPP).purchasesList)
    }

    @Test
    fun aRefusedBuyShowsNoDialogAndHidesTheLoadingDialog() {
        // Only the server is started. Nothing is saved in prefs, so the buy request names no
        // signed-up user.
        TestServer // no user signed up: the server refuses the buy
        val screen = Robolectric.buildActivity(GetSMSMessagesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.skuListRecycler)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        BillingClient.testPurchases = true
        // Counts exact log lines for the buy endpoint, so the wait can see that this click's
        // request reached the server.
        val refusals = { java.io.File("target/server.log").readLines().count { it == "POST /api/buySmsMessages" } }
        val before = refusals()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.buyButton).performClick()
        // The loading dialog is found by its fragment tag. The refused buy must remove it and show
        // no message dialog.
        waitFor { refusals() > before && screen.supportFragmentManager.findFragmentByTag("Loading") == null }
        assertEquals(emptyList<String>(), dialogs())
    }
}
