/*
 * Shows a chat screen that connects a Socket.IO client once the activity exists, joins as "user1"
 * and sends the text box contents on each Send tap. Incoming "userjoinedthechat" and "message"
 * events are shown as toasts. The socket field is shared by setup, the click listener and
 * onDestroyView, which disconnects it.
 */
package jp.eldenix.kotlin.ui.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import io.socket.client.IO
import io.socket.client.Socket
import jp.eldenix.kotlin.R
import org.json.JSONObject
import java.net.URISyntaxException

class ChatFragment : Fragment() {

    private lateinit var socket: Socket

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            socket = IO.socket("https://chat.example:3000")
            socket.connect()
            socket.emit("join", "user1")
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        // Socket callbacks are not run on the main thread, so each handler posts its toast through
        // runOnUiThread; the payload of this event is cast to a String.
        socket.on("userjoinedthechat") { args ->
            activity!!.runOnUiThread {
                val data = args[0] as String
                Toast.makeText(context, data , Toast.LENGTH_LONG).show()
            }
        }
        socket.on("message") { args ->
            activity!!.runOnUiThread {
                // The payload must be a JSONObject; getString throws JSONException if
                // senderNickname or message is absent.
                val data = args[0] as JSONObject
                val nickname = data.getString("senderNickname")
                val message = data.getString("message")
                Toast.makeText(context, "$nickname: $message" , Toast.LENGTH_LONG).show()
            }
        }
        // The EditText is read when the button is tapped, so the text current at that moment is
        // sent, not the text at setup.
        view!!.findViewById<Button>(R.id.sendButton).setOnClickListener {
            socket.emit("messagedetection", "user1", view!!.findViewById<EditText>(R.id.chatEditText).text.toString())
        }
    }

    // onActivityCreated opens a socket for each new view, so the view's end closes it.
    override fun onDestroyView() {
        super.onDestroyView()
        socket.disconnect()
    }

    companion object {

        fun newInstance(): ChatFragment {
            return ChatFragment()
        }
    }
}
