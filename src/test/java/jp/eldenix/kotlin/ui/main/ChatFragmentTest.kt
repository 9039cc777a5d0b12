/*
 * Checks the chat panel against the server's socket events, hosted in a bare activity that adds
 * ChatFragment to its container. The first test uses a second socket to hear the fragment's join
 * and messages and to send messages the fragment must toast. The second reads the fragment's
 * private socket by reflection. That socket must close when the fragment's view goes away and be
 * replaced by a new, connected one when the view returns.
 */
package jp.eldenix.kotlin.ui.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.widget.EditText
import io.socket.client.IO
import io.socket.client.Socket
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.TestServer
import jp.eldenix.kotlin.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/** A caller hosting the chat panel. */
class ChatHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // commitNow adds the fragment synchronously, so it exists as soon as setup() returns.
        supportFragmentManager.beginTransaction().add(R.id.containerLayout, ChatFragment.newInstance()).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    @Test
    fun joinsSendsTheTypedTextAndToastsIncomingMessages() {
        TestServer
        // Socket callbacks run on the client's own threads, so the list must accept concurrent
        // adds.
        val heard = CopyOnWriteArrayList<String>()
        val other = IO.socket("https://api.example:3000").apply {
            on("userjoinedthechat") { heard.add("joined ${it[0]}") }
            on("message") { val m = it[0] as JSONObject; heard.add("${m.getString("senderNickname")}: ${m.getString("message")}") }
            connect()
        }
        waitFor { other.connected() }
        val chat = Robolectric.buildActivity(ChatHostActivity::class.java).setup()
        // The fragment joins as user1 once created. The second socket connects first so it can
        // hear that join.
        waitFor { "joined user1" in heard }

        other.emit("join", "bob")
        other.emit("messagedetection", "bob", "hi there")
        waitFor { ShadowToast.showedToast("bob: hi there") }
        // The join also shows a toast holding just the name.
        assertEquals(true, ShadowToast.showedToast("bob"))

        chat.get().findViewById<EditText>(R.id.chatEditText).setText("hello")
        chat.get().findViewById<android.view.View>(R.id.sendButton).performClick()
        waitFor { "user1: hello" in heard }
        waitFor { ShadowToast.showedToast("user1: hello") }
        // Tearing down the activity and closing the second socket keeps both from outliving the
        // test.
        chat.pause().stop().destroy()
        other.close()
    }

    @Test
    fun aViewTakenOffTheScreenClosesItsSocketAndANewViewOpensAnother() {
        TestServer
        val chat = Robolectric.buildActivity(ChatHostActivity::class.java).setup().get()
        val fragment = chat.supportFragmentManager.findFragmentById(R.id.containerLayout)!!
        fun socket() = ChatFragment::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(fragment) as Socket
        val first = socket()
        waitFor { first.connected() }
        // Replacing the fragment and adding the change to the back stack destroys the chat view
        // but keeps the fragment. That fragment must close its socket.
        chat.supportFragmentManager.beginTransaction().replace(R.id.containerLayout, Fragment()).addToBackStack(null).commit()
        chat.supportFragmentManager.executePendingTransactions()
        waitFor { !first.connected() }
        chat.supportFragmentManager.popBackStackImmediate()
        // Popping back rebuilds the view, and the field must then hold a different socket that is
        // connected.
        waitFor { socket() !== first && socket().connected() }
    }
}
