/*
 * Robolectric tests that drive MainActivity, and the details, conversations and messages screens
 * it opens, against TestServer and FakeContacts. Each test first prepares the server state, by
 * signing up phones and sending love requests, and registers address-book entries. It then builds
 * the activity and polls with waitFor until the view model or the row views reach the expected
 * state. Rows are read back through the pager's fragments as "name=heart" strings, where the heart
 * is the end of the resource name of the drawable on the row's send button. The server and the
 * preferences outlive each test, so each test uses its own range of phone numbers.
 */
package jp.eldenix.kotlin.ui.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.FloatingActionButton
import android.view.View
import jp.eldenix.kotlin.ui.details.DetailsActivity
import jp.eldenix.kotlin.ui.messages.ConversationsActivity
import jp.eldenix.kotlin.ui.messages.conversation
import jp.eldenix.kotlin.ui.messages.ConvertedConversation
import jp.eldenix.kotlin.ui.messages.MessagesActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.TextView
import java.time.Duration
import jp.eldenix.kotlin.FakeContacts
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.TestServer
import jp.eldenix.kotlin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen, its drawer and the contact details as a user runs them, against the backend stand-in and the fake contacts. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read asks the application for the named preferences again; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private val prefs get() = app.getSharedPreferences(app.getString(R.string.prefs_name), 0)

    /**
     * Sends a love request from the account fromId to the phone `to` straight through the API,
     * with the fixed name "x", bypassing the UI.
     */
    private fun love(fromId: String, to: String) =
            TestServer.call("POST", "/api/loverequest", """{"to_phone_number":"$to","to_name":"x"}""", fromId)

    /**
     * Contacts are registered before the activity is built, so its first load already sees them.
     * The call returns only once listContactsLiveData holds a value. An entry paired with null has
     * no number, and the lists leave it out: four entries in the first test give three rows.
     */
    private fun openMain(intent: Intent? = null, vararg people: Pair<String, String?>): MainActivity {
        FakeContacts.register(*people)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { main.viewModel.listContactsLiveData.value != null }
        return main
    }

    /**
     * The ViewPager sits inside the fragment in R.id.mainContent; the `!!` throws if that fragment
     * or its view does not exist yet.
     */
    private fun MainActivity.pager() =
            supportFragmentManager.findFragmentById(R.id.mainContent)!!.view!!.findViewById<ViewPager>(R.id.viewpager)

    /**
     * Page 0 is the contacts tab and page 1 the matches tab, as the empty-text checks in
     * withoutContactsBothTabsSayEmptyAndTheSpinnerGoes show.
     */
    private fun MainActivity.page(position: Int): Fragment = (pager().adapter as MainViewPagerAdapter).getItem(position)!!

    /**
     * compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand heart.
     * The shadow gives the resource id it was inflated from, and removePrefix turns
     * "ic_favorite_full_red" into "full_red".
     */
    private fun heart(button: Button) = app.resources.getResourceEntryName(
            shadowOf(button.compoundDrawables[2]).createdFromResId).removePrefix("ic_favorite_")

    private fun MainActivity.list(position: Int) = page(position).view!!.findViewById<RecyclerView>(R.id.contactsRecycler)

    /**
     * Only child views that the RecyclerView has laid out are counted, not every adapter item.
     */
    private fun MainActivity.rowViews(position: Int) = list(position).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * Throws NoSuchElementException if no laid-out row shows that name.
     */
    private fun MainActivity.row(position: Int, name: String) =
            rowViews(position).first { it.findViewById<TextView>(R.id.nameTextView).text == name }

    /** The rows a list shows, as "name=heart". */
    private fun MainActivity.rows(position: Int): List<String> {
        // Advancing the main looper by 50 ms runs the adapter updates and layout passes posted so
        // far, so the children read next are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return rowViews(position).map {
            it.findViewById<TextView>(R.id.nameTextView).text.toString() + "=" + heart(it.findViewById(R.id.sendButton))
        }
    }

    @Test
    fun mainListsContactsWithLoveStateAndMatchesAndItsDrawerSearchFilterAndRefreshWork() {
        // Server state: me → 0002 is one-way (red). 0003 and me love each other (full_red, listed
        // in matches). 0004 → me is only incoming, so Emi still shows normal.
        val me = "+819000050001"
        val myId = TestServer.signUpInApp(me).getString("_id")
        love(myId, "+819000050002")
        love(TestServer.signUp("+819000050003").getString("_id"), me)
        love(myId, "+819000050003")
        love(TestServer.signUp("+819000050004").getString("_id"), me)
        // The purchase goes to the server only, so the app's stored count stays 3 while the
        // server's becomes 5 (3 + 2).
        TestServer.call("POST", "/api/buySmsMessages", """{"amount_sms":2}""", myId) // on another device
        val main = openMain(null, "Emi" to "090 0005 0004", "Aiko" to "090 0005 0002",
                "Daichi" to "090 0005 0003", "Nobody" to null)

        // Three rows, because "Nobody" has no number.
        waitFor { main.rows(0).size == 3 }
        assertEquals(listOf("Aiko=red", "Daichi=full_red", "Emi=normal"), main.rows(0))
        assertEquals(listOf("Daichi=full_red"), main.rows(1))
        assertEquals(me, main.findViewById<TextView>(R.id.headerTitle).text.toString())
        assertEquals("Free SMS: 3 · VIP days: 0", main.findViewById<TextView>(R.id.smsAndVip).text.toString())
        // The header shows the counts stored at launch; the server's current number replaces them in prefs.
        waitFor { prefs.getInt(app.getString(R.string.prefs_user_amount_free_sms), 0) == 5 }

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        // Submit is false, so the filter follows the text as typed. The lowercase "dai" still
        // matches "Daichi".
        search.setQuery("dai", false)
        waitFor { main.rows(0) == listOf("Daichi=full_red") }
        search.setQuery("", false)
        waitFor { main.rows(0).size == 3 }
        // On the matches tab, "emi" empties that tab, while the contacts tab keeps all 3 rows: the
        // query filters only the current tab.
        main.pager().currentItem = 1
        search.setQuery("emi", false)
        waitFor { main.rows(1).isEmpty() }
        assertEquals(3, main.rows(0).size)
        search.setQuery("", false)
        waitFor { main.rows(1) == listOf("Daichi=full_red") }

        // The "loved" filter keeps the contacts this user has sent love to (red or full_red), so
        // Emi (normal) drops out until "all" is clicked.
        main.page(0).view!!.findViewById<TextView>(R.id.loved).performClick()
        waitFor { main.rows(0) == listOf("Aiko=red", "Daichi=full_red") }
        main.page(0).view!!.findViewById<TextView>(R.id.all).performClick()
        waitFor { main.rows(0).size == 3 }

        // Now that 0004's earlier request is answered, Emi turns mutual, but only on the server.
        // The list changes only after the refresh below.
        love(myId, "+819000050004")
        // SwipeRefreshLayout keeps its listener in the private field mListener. It is read by
        // reflection so that onRefresh runs just as a user's pull would.
        val swipe = main.page(0).view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { main.rows(0).contains("Emi=full_red") }
        // The new match also joins the matches tab, after Daichi.
        assertEquals(listOf("Daichi=full_red", "Emi=full_red"), main.rows(1))
    }

    @Test
    fun withoutContactsBothTabsSayEmptyAndTheSpinnerGoes() {
        // Signed up, but the only contact has no number, so both lists end up empty.
        TestServer.signUpInApp("+819000050101")
        val main = openMain(null, "Nobody" to null)
        // Draining the main looper lets the "Loading" fragment be removed before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("Loading"))
        assertEquals(listOf(R.string.contacts_no_item, R.string.matches_no_item).map { app.getString(it) },
                (0..1).map { main.page(it).view!!.findViewById<TextView>(R.id.notifyTextView).text.toString() })
    }

    @Test
    fun recreatedMainScreenListsTheContactsAgain() {
        TestServer.signUpInApp("+819000050201")
        FakeContacts.register("Ken" to "090 0005 0202")
        // The controller is kept so recreate() can be called; after it, get() returns the new
        // activity instance.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first load finishes before recreation, so the check below sees a reload by the new
        // instance.
        waitFor { controller.get().viewModel.listContactsLiveData.value != null }
        controller.recreate()
        waitFor { controller.get().rows(0) == listOf("Ken=normal") }
    }

    @Test
    fun withoutAStoredPhoneTheMainScreenOpensAndRefreshes() {
        // No signUpInApp here, so no phone is stored; onRefresh must still return, and phoneNumber
        // stays null.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onRefresh()
        assertNull(main.viewModel.phoneNumber.value)
    }

    @Test
    fun heartOnRowSendsLoveAndMutualLoveMovesTheContactToMatches() {
        val me = "+819000060001"
        val myId = TestServer.signUpInApp(me).getString("_id")
        // 0003 already loves me, so tapping Goro's heart makes a match, while tapping Fumi's stays
        // one-way.
        love(TestServer.signUp("+819000060003").getString("_id"), me)
        val main = openMain(null, "Fumi" to "090 0006 0002", "Goro" to "090 0006 0003")
        waitFor { main.rows(0) == listOf("Fumi=normal", "Goro=normal") }

        main.row(0, "Fumi").findViewById<Button>(R.id.sendButton).performClick()
        waitFor { main.rows(0) == listOf("Fumi=red", "Goro=normal") }
        assertTrue(main.rows(1).isEmpty())
        main.row(0, "Goro").findViewById<Button>(R.id.sendButton).performClick()
        waitFor { main.rows(0) == listOf("Fumi=red", "Goro=full_red") }
        assertEquals(listOf("Goro=full_red"), main.rows(1))
        // Among the requests the server lists, those sent by me are kept as (bPhoneNumber,
        // isMatched) pairs: Fumi unmatched, Goro matched.
        val sent = TestServer.call("GET", "/api/loverequests", auth = myId).getJSONArray("requests")
        assertEquals(listOf("+819000060002" to false, "+819000060003" to true), (0 until sent.length()).map { sent.getJSONObject(it) }
                .filter { it.getString("aPhoneNumber") == me }.map { it.getString("bPhoneNumber") to it.getBoolean("isMatched") })
    }

    @Test
    fun contactOpensDetailsWhoseHeartSendsLoveAndChatOpensMessages() {
        val me = "+819000070001"
        val myId = TestServer.signUpInApp(me).getString("_id")
        val main = openMain(null, "Hana" to "090 0007 0002")
        waitFor { main.rows(0).isNotEmpty() }
        main.row(0, "Hana").performClick()
        // Robolectric only records started activities, so DetailsActivity is built by hand from
        // the recorded intent.
        val details = Robolectric.buildActivity(DetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fab = details.findViewById<FloatingActionButton>(R.id.fab)
        fun fabHeart() = app.resources.getResourceEntryName(shadowOf(fab.drawable).createdFromResId)
        assertEquals("Hana", details.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title)
        // The local "090 0007 0002" is shown as "+819000070002": the leading 0 is dropped and +81
        // is put in front.
        assertEquals("+819000070002", details.findViewById<TextView>(R.id.phoneNumber).text.toString())
        assertEquals("ic_favorite_normal", fabHeart())

        // The heart on the details screen sends the love request. The fab then shows
        // ic_favorite_red, and the main adapter's only item gets isLoveSent.
        fab.performClick()
        waitFor { fabHeart() == "ic_favorite_red" }
        // The main list takes the new state too (its rows stay unlaid here: the row's scene
        // transition holds the main window's layout, as Robolectric never answers it).
        waitFor { (main.list(0).adapter as ContactsAdapter).mItems.single().isLoveSent }
        // Exactly one request exists, so the details heart and the main list did not both send
        // one.
        assertEquals(1, TestServer.call("GET", "/api/loverequests", auth = myId).getJSONArray("requests").length())
        details.findViewById<View>(R.id.chatButton).performClick()
        waitFor { shadowOf(details).peekNextStartedActivity() != null }
        val opened = shadowOf(details).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, opened.component!!.className)
        val conversation = opened.getParcelableExtra<ConvertedConversation>(app.getString(R.string.conversation_key))
        // Asking from Hana's side, once she has signed up, returns the same _id. This shows the
        // chat button opened the server's conversation for that pair.
        val onServer = TestServer.call("POST", "/api/conversation", """{"toPhoneNumber":"$me"}""",
                TestServer.signUp("+819000070002").getString("_id"))
        assertEquals(onServer.getString("_id"), conversation.id)
    }

    @Test
    fun offlineAlertShowsWithoutNetworkAndHidesOnceConnected() {
        // The shadowed ConnectivityManager is set to a disconnected Wi-Fi network before launch,
        // so the activity finds itself offline at start.
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        TestServer.signUpInApp("+819000150001")
        openMain()
        // single fails if no shown dialog, or more than one, carries the no-network message.
        val alert = ShadowDialog.getShownDialogs().single { it.findViewById<TextView>(android.R.id.message)?.text ==
                app.getString(R.string.main_no_network_warning_message) }
        assertTrue(alert.isShowing)

        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The activity reacts only to the CONNECTIVITY_ACTION broadcast, and idle() delivers it
        // before the check.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(alert.isShowing)
    }

    @Test
    fun messageNotificationOpensNamedConversationsOnce() {
        val me = TestServer.signUpInApp("+819000160001")
        TestServer.signUp("+819000160002")
        val id = conversation(me, "+819000160002").getString("_id")
        // The "message" and "conversation" extras make MainActivity start ConversationsActivity at
        // launch, naming rows from the registered contacts.
        val main = openMain(Intent(app, MainActivity::class.java).putExtra("message", "hi").putExtra("conversation", id),
                "Friend" to "+819000160002")
        val conversations = Robolectric.buildActivity(ConversationsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val recycler = conversations.findViewById<RecyclerView>(R.id.conversationsRecycler)
        waitFor { recycler.childCount == 1 }
        assertEquals("Friend", recycler.getChildAt(0).findViewById<TextView>(R.id.nameTextView).text.toString())

        // After a refresh has delivered a new list (a different object, hence !==), nothing else
        // has been started: the notification is acted on only once.
        val before = main.viewModel.listContactsLiveData.value
        main.onRefresh()
        waitFor { main.viewModel.listContactsLiveData.value !== before }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
