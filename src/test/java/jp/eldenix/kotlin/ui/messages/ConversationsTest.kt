/*
 * Tests the conversations list in two ways: ConversationsActivity against TestServer and live
 * sockets, and ConversationsViewModel alone over fakeRepository. In the fake, args[0] is the page
 * asked for. The view model combines myPhone, the contacts and the fetched pages.
 * convertedConversations stays null until contacts arrive; rows are ordered by the newest activity
 * and named or shown as "Anonymous" by who started the conversation.
 */
package jp.eldenix.kotlin.ui.messages

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.TestServer
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.data.model.Conversation
import java.util.Date
import jp.eldenix.kotlin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationsTest {

    /**
     * The contacts travel to the activity as an intent extra under list_contacts_key, and the list
     * names rows from them.
     */
    private fun open(contacts: ArrayList<Contact>) = Robolectric.buildActivity(ConversationsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ConversationsActivity::class.java)
                    .putExtra(RuntimeEnvironment.getApplication().getString(R.string.list_contacts_key), contacts)).setup().get()

    /**
     * The names of the laid-out rows, top to bottom.
     */
    private fun ConversationsActivity.names(): List<String> {
        val recycler = findViewById<RecyclerView>(R.id.conversationsRecycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.nameTextView).text.toString() }
    }

    @Test
    fun listShowsNamedAndAnonymousNewestFirstRefreshesAndOpensMessages() {
        val me = TestServer.signUpInApp("+12015550801")
        TestServer.signUp("+12015550802")
        val stranger = TestServer.signUp("+12015550803")
        val contacts = arrayListOf(Contact("Friend", "+12015550802", null, false, false))
        val activity = open(contacts)
        val empty = activity.findViewById<View>(R.id.notAvailableLayout)
        // No conversations exist yet, so the empty layout shows first.
        waitFor { empty.visibility == View.VISIBLE }

        val mine = conversation(me, "+12015550802").getString("_id")
        TestServer.socketOf("+12015550802").say(mine, "+12015550801", "hi")
        // The stranger is not among the contacts, and the stranger's message is sent last, so that
        // row is named "Anonymous" and comes first.
        val theirs = conversation(stranger, "+12015550801").getString("_id")
        TestServer.socketOf("+12015550803").say(theirs, "+12015550801", "psst")
        // pull to refresh
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { activity.names().size == 2 }
        assertEquals(listOf("Anonymous", "Friend"), activity.names())
        assertEquals(View.GONE, empty.visibility)

        // Row 1 is Friend's conversation; its id and Friend's phone travel to MessagesActivity.
        activity.findViewById<RecyclerView>(R.id.conversationsRecycler).getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, started.component!!.className)
        val opened = started.getParcelableExtra<ConvertedConversation>(activity.getString(R.string.conversation_key))!!
        assertEquals(mine, opened.id)
        assertEquals("+12015550802", opened.phone)
    }

    /**
     * When `at` is null the conversation has no last message: its message id and date are null,
     * and only `created` can order it.
     */
    private fun conv(id: String, a: String, b: String, at: Long?, aRead: Long? = null, bRead: Long? = null, created: Long = 0) =
            Conversation(id, at?.let { "m$id" }, at?.let(::Date), a, b, false, false, aRead?.let(::Date), bRead?.let(::Date), Date(created))

    @Test
    fun viewModelNamesContactsByTheRulesOrdersNewestFirstAndWaitsForBoth() {
        // Expected order is by last message date, else creation date: b 3000, d 2500, c 2000, a
        // 1000. Read state: a was read by me (side a) at 2000, after its message at 1000, so it is
        // seen. In b, my read (side b) at 1000 is before 3000, so it is not. c has no read time
        // and d no messages.
        val page = listOf(conv("a", "+1me", "+1a", 1000, aRead = 2000), conv("b", "+1b", "+1me", 3000, 3000, 1000),
                conv("c", "+1c", "+1me", 2000), conv("d", "+1me", "+1d", null, created = 2500))
        val vm = ConversationsViewModel(fakeRepository { _, args -> if (args[0] == 0) page else listOf<Conversation>() })
        // An active observer makes the LiveData compute its value.
        vm.convertedConversations.observeForever { }
        vm.myPhone.value = "+1me"
        waitFor { vm.loading.value == false }
        // Loading has ended, yet there is no list until contacts arrive too.
        assertNull(vm.convertedConversations.value)
        assertFalse(vm.isFullList)
        vm.contacts.value = listOf(Contact("A", "+1a", "pa", false, false), Contact("B", "+1b", null, true, false),
                Contact("C", "+1c", "pc", false, false))
        val list = vm.convertedConversations.value!!
        assertEquals(listOf("b", "d", "c", "a"), list.map { it.id })
        // B and A are named. C started the conversation with me and its contact's fourth argument
        // is false, so it stays "Anonymous" and its photo is hidden. d's phone is in no contact.
        assertEquals(listOf("B", "Anonymous", "Anonymous", "A"), list.map { it.name })
        assertEquals(listOf(null, null, null, "pa"), list.map { it.photo })
        assertEquals(listOf(false, false, false, true), list.map { it.isSeen })
        assertEquals("+1c", list[2].phone)
    }

    @Test
    fun viewModelAppendsPagesAndStopsAtAnEmptyPageOrAnError() {
        // Pages 0 and 1 hold one conversation each, page 2 is empty and any later page throws.
        val vm = ConversationsViewModel(fakeRepository { _, args ->
            when (args[0]) { 0 -> arrayListOf(conv("a", "+1me", "+1a", 1)); 1 -> listOf(conv("c", "+1c", "+1me", 2)); 2 -> listOf(); else -> error("down") }
        })
        vm.convertedConversations.observeForever { }
        vm.contacts.value = listOf()
        vm.myPhone.value = "+1me"
        waitFor { vm.convertedConversations.value?.size == 1 }
        vm.getListConversations(1)
        waitFor { vm.convertedConversations.value!!.size == 2 }
        assertFalse(vm.isFullList)
        vm.getListConversations(2)
        waitFor { vm.isFullList }
        // Setting the same phone again reloads from page 0: one item, and isFullList back to
        // false.
        vm.myPhone.value = "+1me"
        waitFor { vm.convertedConversations.value!!.size == 1 }
        assertFalse(vm.isFullList)
        // A failing page also ends paging, and loading is left false.
        vm.getListConversations(3)
        waitFor { vm.isFullList }
        assertEquals(false, vm.loading.value)
    }
}
