/*
 * Shared helpers (conversation, Socket.say, fakeRepository), then tests of the chat screen.
 * MessagesActivity runs against TestServer with a second phone's socket. MessagesViewModel runs
 * over a fake repository whose answers depend on the offset. MessagesAdapter's view types and
 * toSimpleString's date formats are checked directly. The view model pages older messages to the
 * end of the list and puts new ones at index 0, which the adapter and activity tests also rely on.
 */
package jp.eldenix.kotlin.ui.messages

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.socket.client.Socket
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.TestServer
import jp.eldenix.kotlin.data.api.LovzoService
import jp.eldenix.kotlin.data.model.Message
import jp.eldenix.kotlin.data.repository.LovzoRepository
import jp.eldenix.kotlin.util.ext.toSimpleString
import java.text.SimpleDateFormat
import java.util.Calendar
import android.widget.FrameLayout
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesActivity
import jp.eldenix.kotlin.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Opens (or finds) the conversation between the two phones as `from`, through the API. */
internal fun conversation(from: JSONObject, to: String): JSONObject =
        TestServer.call("POST", "/api/conversation", """{"toPhoneNumber":"$to","isMatched":false}""", from.getString("_id"))

/** Sends a message from this (joined) socket and waits until the server hands it back. */
internal fun Socket.say(conversationId: String, to: String, text: String) {
    // The listener is registered before emitting, so a reply that comes before await is still
    // counted.
    val back = CountDownLatch(1)
    once(conversationId) { back.countDown() }
    emit("messagedetection", conversationId, "", to, text, false)
    // After 10 seconds without the echo, check throws IllegalStateException("message not stored").
    check(back.await(10, TimeUnit.SECONDS)) { "message not stored" }
}

/** A repository over a service whose calls are answered by [answer] (method name, arguments); a thrown error fails the call. */
internal fun fakeRepository(answer: (String, Array<Any?>) -> Any?) = LovzoRepository(Proxy.newProxyInstance(
        LovzoService::class.java.classLoader, arrayOf(LovzoService::class.java)) { _, method, args ->
    Observable.fromCallable { answer(method.name, args) }
} as LovzoService)

@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    private val app = RuntimeEnvironment.getApplication()
    // Read once when the test instance is built; MessagesTest writes the free SMS count here
    // before opening the screen.
    private val prefs = app.getSharedPreferences(app.getString(R.string.prefs_name), 0)

    // Returns the controller, not the activity, so tests can drive pause, stop and destroy.
    // "Friend" is the name the typing row uses.
    private fun open(id: String, phone: String, matched: Boolean) = Robolectric.buildActivity(MessagesActivity::class.java,
            Intent(app, MessagesActivity::class.java).putExtra(app.getString(R.string.conversation_key),
                    ConvertedConversation(id, null, null, false, null, "Friend", phone, null, Date(), matched))).setup()

    // Index 0 is the newest message.
    private val ActivityController<MessagesActivity>.items
        get() = (get().findViewById<RecyclerView>(R.id.messagesRecycler).adapter as MessagesAdapter).items

    private fun ActivityController<MessagesActivity>.send(text: String) {
        get().findViewById<EditText>(R.id.messageEditText).setText(text)
        get().findViewById<View>(R.id.sendButtonLayout).performClick()
    }

    private fun love(from: JSONObject, to: String) =
            TestServer.call("POST", "/api/loverequest", """{"to_phone_number":"$to","to_name":"x"}""", from.getString("_id"))

    @Test
    fun historyPagesSendsReceivesLiveAndShowsTyping() {
        val me = TestServer.signUpInApp("+12015550901")
        val friend = TestServer.signUp("+12015550902")
        love(me, "+12015550902"); love(friend, "+12015550901")
        val id = conversation(me, "+12015550902").getString("_id")
        val other = TestServer.socketOf("+12015550902")
        // 52 messages, m0 to m51, sent one at a time, each waiting for the server's echo.
        for (i in 0..51) other.say(id, "+12015550901", "m$i")

        val screen = open(id, "+12015550902", true)
        // The first page holds the 50 newest, so m51 is at index 0 and m1, m0 are left on the
        // server.
        waitFor { screen.items.size == 50 }
        assertEquals("m51", screen.items[0].message)
        val recycler = screen.get().findViewById<RecyclerView>(R.id.messagesRecycler)
        // Scrolling to the last loaded row asks for the older page; 52 − 50 = 2 messages arrive.
        recycler.scrollToPosition(49)
        waitFor { screen.items.size == 52 }
        assertEquals(listOf("m1", "m0"), screen.items.drop(50).map { it.message })

        screen.send("hello")
        waitFor { screen.items[0].message == "hello" }
        assertTrue(screen.items[0].isMe)
        assertEquals("", screen.get().findViewById<EditText>(R.id.messageEditText).text.toString())
        other.say(id, "+12015550901", "yo")
        waitFor { screen.items[0].message == "yo" }
        assertFalse(screen.items[0].isMe)

        val typing = java.util.concurrent.LinkedBlockingQueue<Any>()
        // Records each typing flag the screen emits for this conversation.
        other.on("typingmessage$id") { typing.add(it[0]) }
        screen.get().findViewById<EditText>(R.id.messageEditText).setText("h")
        assertEquals(true, typing.poll(10, TimeUnit.SECONDS))
        // Typing "h" sends true at once. The false is sent once the main looper has advanced by at
        // most 600 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertEquals(false, typing.poll(10, TimeUnit.SECONDS))

        other.emit("typingmessage", id, true)
        // The typing row's id is matched exactly as the screen spells it.
        waitFor { screen.items[0].id == "typingmessaegid" }
        assertEquals("Friend is typing…", screen.items[0].message)
        other.say(id, "+12015550901", "done")
        // A message from the typer removes the typing row.
        waitFor { screen.items[0].message == "done" && screen.items.none { it.id == "typingmessaegid" } }
        // The screen is destroyed and the socket closed, so no listener stays in later tests.
        screen.pause().stop().destroy()
        other.close()
    }

    @Test
    fun unmatchedChatSpendsFreeSmsAndAtNoneOffersToBuy() {
        val me = TestServer.signUpInApp("+12015550903")
        TestServer.signUp("+12015550904")
        val id = conversation(me, "+12015550904").getString("_id")
        // A single stored free SMS lets one message go out before the purchase prompt.
        prefs.edit().putInt(app.getString(R.string.prefs_user_amount_free_sms), 1).commit()
        val screen = open(id, "+12015550904", false)
        val button = screen.get().findViewById<TextView>(R.id.buttonText)
        assertEquals("Send (1 free SMS left)", button.text.toString())

        screen.send("a")
        waitFor { screen.items.size == 1 }
        assertEquals("Send (0 free SMS left)", button.text.toString())
        // After one message the server reports 2.
        assertEquals(2, TestServer.call("GET", "/api/currentPhoneNumber", auth = me.getString("_id")).getInt("amountFreeSMS"))

        screen.send("b")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The second message is refused: no item is added, and the text stays in the field.
        assertEquals(1, screen.items.size)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(screen.get()).peekNextStartedActivity() != null }
        assertEquals(GetSMSMessagesActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        assertEquals("b", screen.get().findViewById<EditText>(R.id.messageEditText).text.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun leavingAConversationWithoutMessagesDeletesIt() {
        val me = TestServer.signUpInApp("+12015550905")
        TestServer.signUp("+12015550906")
        val id = conversation(me, "+12015550906").getString("_id")
        val screen = open(id, "+12015550906", false)
        waitFor { screen.items.isEmpty() && screen.get().supportFragmentManager.findFragmentByTag("Loading") == null }
        screen.pause().stop().destroy()
        // Once the empty conversation's screen is destroyed, asking for its messages returns an
        // error; runCatching treats a thrown call as not yet.
        waitFor { runCatching { TestServer.call("GET", "/api/messages/$id", auth = me.getString("_id")).has("error") }.getOrDefault(false) }
    }

    private fun msg(id: String, from: String) = Message(id, "c", "text $id", from, "x", Date(0), false)

    @Test
    fun viewModelPagesOlderMessagesAddsNewOnesFirstAndStopsAtTheEnd() {
        val calls = mutableListOf<String>()
        // Pages keyed by offset (args[1]): 0 gives two messages, 2 one, 4 none, and any other
        // offset throws from getValue.
        val pages = mapOf(0 to listOf(msg("2", "+1me"), msg("1", "+1you")), 2 to listOf(msg("0", "+1you")), 4 to listOf())
        val vm = MessagesViewModel(fakeRepository { name, args ->
            calls += name
            if (name == "listMessages") pages.getValue(args[1] as Int) else throw IllegalStateException(name)
        })
        vm.myPhone = "+1me"
        vm.convertedMessages.observeForever { }
        val conversation = ConvertedConversation("c", null, null, true, "photo", null, "+1you", null, Date(), false)
        vm.conversation.value = conversation
        waitFor { vm.loading.value == false }
        // isMe compares the sender with myPhone: message 2 is from "+1me", message 1 is not.
        assertEquals(listOf(true, false), vm.convertedMessages.value!!.map { it.isMe })
        vm.getListMessages(conversation, 2)
        waitFor { vm.convertedMessages.value!!.size == 3 }
        // A new message goes first, giving 3, 2, 1, 0. The photo and the anonymous flag come from
        // the conversation.
        vm.newMessage.value = msg("3", "+1you")
        assertEquals(listOf("3", "2", "1", "0"), vm.convertedMessages.value!!.map { it.id })
        assertTrue(vm.convertedMessages.value!!.all { it.userPhoto == "photo" && it.isAnonymous })
        assertFalse(vm.isFullList)
        vm.getListMessages(conversation, 4)
        waitFor { vm.isFullList }
        // With messages loaded, leaving calls only listMessages; deleteConversation is never asked
        // for.
        vm.deleteConversationIfNeeded()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("listMessages"), calls.distinct())

        vm.isFullList = false
        // Offset 9 throws, which ends paging, clears loading and leaves the 4 items.
        vm.getListMessages(conversation, 9)
        waitFor { vm.isFullList }
        assertEquals(false, vm.loading.value)
        assertEquals(4, vm.convertedMessages.value!!.size)

        // A first page that failed to load tells nothing, so leaving keeps the conversation.
        val failed = MessagesViewModel(fakeRepository { name, _ -> calls += name; error("down") })
        failed.myPhone = "+1me"
        failed.convertedMessages.observeForever { }
        failed.conversation.value = conversation
        waitFor { failed.isFullList }
        failed.deleteConversationIfNeeded()
        // Gives any delete running off the main thread time to reach the fake.
        Thread.sleep(300)
        assertFalse("deleteConversation" in calls)
    }

    @Test
    fun adapterKeepsLoadingRowOnTopAndTypingRowUntilRemoved() {
        val adapter = MessagesAdapter(app)
        val types = { (0 until adapter.itemCount).map { adapter.getItemViewType(it) } }
        val mine = ConvertedMessage("1", "c", "mine", "+1me", "x", Date(), false, true, null, false)
        adapter.refreshList(listOf(mine, mine.copy(id = "0", isMe = false)))
        adapter.addLoadingItem()
        adapter.addTypingItem("Friend is typing")
        adapter.addItem(mine.copy(id = "2", isMe = false))
        // Types: 1 mine, 2 others', 3 the loading row, 4 typing. The new item goes to index 0,
        // typing sits above the older messages, and the loading row stays last.
        assertEquals(listOf(2, 4, 1, 2, 3), types())
        val typing = adapter.onCreateViewHolder(FrameLayout(app), 4)
        // Position 1 is the typing row, bound with the text it was given.
        adapter.onBindViewHolder(typing, 1)
        assertEquals("Friend is typing", typing.itemView.findViewById<TextView>(R.id.typingTextView).text.toString())
        adapter.removeTypingItem()
        assertEquals(listOf(2, 1, 2, 3), types())
        // originalItems holds only messages, so refreshing from it drops the loading row.
        adapter.refreshList(adapter.originalItems.toList())
        assertEquals(listOf(2, 1, 2), types())

        val row = adapter.onCreateViewHolder(FrameLayout(app), 1) as MessagesAdapter.ViewHolder
        adapter.onBindViewHolder(row, 1)
        assertEquals("mine", row.messageTextView.text.toString())
        // Tapping a message toggles its time, shown as "Now" for a date just made.
        row.messageTextView.performClick()
        assertEquals(View.VISIBLE, row.sentAtTextView.visibility)
        assertEquals("Now", row.sentAtTextView.text.toString())
        row.messageTextView.performClick()
        assertEquals(View.GONE, row.sentAtTextView.visibility)
    }

    @Test
    fun datesShowTheCoarsestFieldThatDiffersFromNow() {
        // The same-day cases need the first minute of the day behind us.
        if (Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) == 0 && get(Calendar.MINUTE) == 0 }) Thread.sleep(60000)
        // Setting the day to 1 first keeps a month change from rolling over, as the 31st would
        // into a 30-day month.
        fun at(field: Int, value: Int) = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); set(field, value) }.time
        fun format(pattern: String, date: Date) = SimpleDateFormat(pattern).format(date)
        val now = Calendar.getInstance()
        val lastYear = at(Calendar.YEAR, now.get(Calendar.YEAR) - 1)
        assertEquals(format("yyyy MMM dd 'AT' hh:mm a", lastYear), lastYear.toSimpleString())
        // Adding 6 months modulo 12 always gives another month of the same year.
        val otherMonth = at(Calendar.MONTH, (now.get(Calendar.MONTH) + 6) % 12)
        assertEquals(format("MMM dd 'AT' hh:mm a", otherMonth), otherMonth.toSimpleString())
        // % 28 + 1 gives a day from 1 to 28 that differs from today in the same month: day 28
        // gives 1 and day 5 gives 6.
        val otherDay = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) % 28 + 1) }.time
        assertEquals(format("E 'AT' hh:mm a", otherDay), otherDay.toSimpleString())
        val earlierToday = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.time
        assertEquals(format("hh:mm a", earlierToday), earlierToday.toSimpleString())
        assertEquals("Now", Date(System.currentTimeMillis() - 20000).toSimpleString())
    }
}
