/*
 * Runs one chat screen: it loads and pages the message history through MessagesViewModel, shows it
 * through MessagesAdapter, and exchanges live events over a socket.io Socket. Incoming events
 * arrive on socket threads and are moved to the UI thread before they touch LiveData or the
 * adapter. The newMessage LiveData is the single path by which a new message reaches the list.
 * Outgoing messages are limited by a free-message count kept in SharedPreferences, unless the
 * conversation is matched. Listeners registered in onActivityCreated are removed in onDestroy
 * using the same stored listener instances and the same event names.
 */
package jp.eldenix.kotlin.ui.messages

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import io.socket.client.Socket
import io.socket.emitter.Emitter

import javax.inject.Inject

import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Message
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.ui.app.RxEvent
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesActivity
import jp.eldenix.kotlin.util.RxBus
import jp.eldenix.kotlin.util.ext.observe

import kotlinx.android.synthetic.main.fragment_messages.view.*

private const val ARG_CONVERSATION = "arg_conversation"

/**
 * Event names for the socket. The typing event is listened to with the conversation id appended,
 * but it is emitted under the bare name with the id passed as an argument.
 */
private const val SOCKET_JOIN_EVENT = "join"
private const val SOCKET_MESSAGE_DETECTION_EVENT = "messagedetection"
private const val SOCKET_USER_JOIN_CHAT_EVENT = "userjoinedthechat"
private const val SOCKET_TYPING_EVENT = "typingmessage"

class MessagesFragment : BaseFragment(), Injectable {

  @Inject lateinit var socket: Socket
  @Inject lateinit var moshi: Moshi
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: MessagesViewModel
  private lateinit var interstitialAd: InterstitialAd

  private val messagesAdapter: MessagesAdapter by lazy {
    MessagesAdapter(context!!)
  }
  private val prefs: SharedPreferences by lazy {
    context!!.getSharedPreferences(getString(R.string.prefs_name), MODE_PRIVATE)
  }
  /**
   * Bound to the looper of the thread that constructs the fragment. It schedules onTypingTimeout.
   */
  private var typingHandler: Handler? = Handler()
  /**
   * Milliseconds of keyboard silence before the "stopped typing" signal is sent.
   */
  private val TYPING_TIMER_LENGTH: Long = 600
  /**
   * True after the other user's join event and false after their disconnect event. Its current
   * value is sent with every outgoing message.
   */
  private var receiverReading: Boolean = false
  /**
   * True while a "typing" signal has been emitted without a matching "stopped" signal, so the
   * signal is emitted only once per burst of keystrokes.
   */
  private var isTyping: Boolean = false

  companion object {

    /**
     * The conversation travels in the arguments bundle. onActivityCreated reads it with !!, so the
     * fragment must be built through this method.
     */
    fun newInstance(conversation: ConvertedConversation): MessagesFragment = MessagesFragment().apply {
      arguments = Bundle().apply {
        putParcelable(ARG_CONVERSATION, conversation)
      }
    }

    /**
     * Reads the flag that setMessagesScreenOn writes, so other code can check it without a
     * fragment instance. It defaults to false when the flag was never written.
     */
    fun isMessagesScreenOn(context: Context): Boolean {
      val prefs: SharedPreferences = context.getSharedPreferences(context.getString(R.string.prefs_name), MODE_PRIVATE)
      return prefs.getBoolean(context.getString(R.string.prefs_messages_screen_is_on), false)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_messages, container, false)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    viewModel = ViewModelProviders.of(this, viewModelFactory).get(MessagesViewModel::class.java)
    viewModel.myPhone = prefs.getString(getString(R.string.prefs_user_phone), null)

    val conversation: ConvertedConversation = arguments!!.getParcelable(ARG_CONVERSATION)

    (activity!! as AppCompatActivity).setSupportActionBar(view!!.findViewById(R.id.toolbar))
    (activity!! as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    (activity!! as AppCompatActivity).supportActionBar!!.setHomeButtonEnabled(true)
    setHasOptionsMenu(true)

    (activity!! as AppCompatActivity).supportActionBar!!.title = when {
      conversation.isAnonymous -> getString(R.string.messages_anonymous)
      else -> conversation.name
    }
    updateSendButtonText(conversation)
    // Set before any socket listener is registered, because those listeners and onDestroy read
    // conversation.value with !!.
    viewModel.conversation.value = conversation

    viewModel.loading.observe(this) { loading ->
      if (loading == null) return@observe
      // The blocking dialog appears only before the first list arrives. Later page loads rely on
      // the loading row inside the list instead.
      if (viewModel.convertedMessages.value == null) {
        if (loading) showLoadingDialog() else hideLoadingDialog()
      }
    }

    viewModel.convertedMessages.observe(this) { messages: List<ConvertedMessage>? ->
      if (messages == null) return@observe
      messagesAdapter.refreshList(messages)
    }

    viewModel.newMessage.observe(this) { message: Message? ->
      if (message == null) return@observe
      // The raw Message is converted by the view model and inserted at position 0.
      messagesAdapter.addItem(viewModel.mergeMessage(message))
      scrollToBottom()
      // Refreshes the free-message count, because sending a message may have lowered it in prefs.
      updateSendButtonText(conversation)
      view!!.messagesRecycler.scrollToPosition(0)
    }

    val linearLayoutManager = LinearLayoutManager(context).apply {
      // Reversed, so adapter position 0, the newest message, sits at the bottom and the last
      // position sits at the top.
      reverseLayout = true
    }
    view!!.messagesRecycler.apply {
      layoutManager = linearLayoutManager
      adapter = messagesAdapter
    }
    view!!.messagesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount: Int = linearLayoutManager.childCount
        val totalItemCount: Int = linearLayoutManager.itemCount
        val pastVisibleItems: Int = linearLayoutManager.findFirstVisibleItemPosition()

        // Triggers once the last adapter position (the oldest message, at the top) becomes
        // visible. For example, with 10 items, 6 children on screen and the first visible at 4, 6
        // + 4 >= 10 fires. The loading value and isFullList guard against repeated or useless
        // requests.
        if (visibleItemCount + pastVisibleItems >= totalItemCount && true != viewModel.loading.value && !viewModel.isFullList) {
          // Add loading
          messagesAdapter.addLoadingItem()
          scrollToTop()

          val currentConversation: ConvertedConversation = viewModel.conversation.value!!
          // Passes the number of messages already held as the second argument.
          viewModel.getListMessages(currentConversation, viewModel.convertedMessages.value!!.size)
        }
      }
    })

    // socket settings
    socket.connect()
    socket.on(Socket.EVENT_CONNECT, onConnect)
    socket.on(Socket.EVENT_CONNECT_ERROR, onConnectError)
    socket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError)
    socket.on(SOCKET_USER_JOIN_CHAT_EVENT, onUserJoinChat)
    // New messages for this conversation arrive on an event named by the conversation id itself.
    socket.on(conversation.id, onConversation)
    // These two event names are built from the other user's phone and the conversation id;
    // onDestroy rebuilds the same names to remove them.
    socket.on("userdisconnect" + viewModel.conversation.value!!.phone, onDisconnect)
    socket.on(SOCKET_TYPING_EVENT + viewModel.conversation.value!!.id, onTyping)

    // Tells the other side while this user types; onTypingTimeout ends it after a pause.
    view!!.messageEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Clearing the field neither signals typing nor restarts the timer.
        if (s.isNullOrEmpty()) return
        if (!isTyping) {
          isTyping = true
          socket.emit(SOCKET_TYPING_EVENT, viewModel.conversation.value!!.id, true)
        }
        // Cancelling the pending callback before posting a new one means only the timer from the
        // last keystroke fires, 600 ms after typing stops.
        typingHandler?.removeCallbacks(onTypingTimeout)
        typingHandler?.postDelayed(onTypingTimeout, TYPING_TIMER_LENGTH)
      }
    })

    view!!.sendButtonLayout.setOnClickListener {
      val amountSMS: Int = prefs.getInt(getString(R.string.prefs_user_amount_free_sms), 0)
      // A matched conversation always allows sending. An unmatched one allows it only while the
      // stored count is above zero.
      if (ableToSendMessage(conversation.isMatched, amountSMS)) {
        val messageEditText = view!!.messageEditText
        val message = messageEditText.text
        // Blank or whitespace-only text returns before any free message is spent.
        if (TextUtils.isEmpty(message.trim())) return@setOnClickListener

        // Only unmatched conversations use up a free message. Because of the check above, the
        // count here is at least 1.
        if (!conversation.isMatched) reduceSMSMessage(amountSMS)

        // The message is not added to the list here. Rows only appear through newMessage, which
        // onConversation sets.
        socket.emit(SOCKET_MESSAGE_DETECTION_EVENT,
            viewModel.conversation.value!!.id,
            viewModel.myPhone,
            viewModel.conversation.value!!.phone,
            messageEditText.text.toString(),
            receiverReading)

        messageEditText.setText("")

      } else {
        buyMoreMessageDialog()
      }
    }

    numberTimesToShowAds()
    setMessagesScreenOn(true)
  }

  private fun updateSendButtonText(conversation: ConvertedConversation) {
    // For example, a stored count of 3 is formatted into the message_button_text string. Matched
    // conversations show the free label instead.
    if (!conversation.isMatched) {
      val amountSMS: Int = prefs.getInt(getString(R.string.prefs_user_amount_free_sms), 0)
      view!!.buttonText.text = getString(R.string.message_button_text, amountSMS)
    } else {
      view!!.buttonText.text = getString(R.string.message_button_text_free)
    }
  }

  private fun setMessagesScreenOn(isOn: Boolean) {
    prefs.edit().putBoolean(getString(R.string.prefs_messages_screen_is_on), isOn).apply()
  }

  /**
   * Position 0 is the newest message, which the reversed layout draws at the bottom.
   */
  internal fun scrollToBottom() {
    view!!.messagesRecycler.scrollToPosition(0)
  }

  /**
   * The last position is the oldest row, which the reversed layout draws at the top.
   */
  private fun scrollToTop() {
    view!!.messagesRecycler.scrollToPosition(messagesAdapter.itemCount - 1)
  }

  private fun initAds() {
    MobileAds.initialize(context, getString(R.string.ads_app_id))
    interstitialAd = InterstitialAd(context).apply {
      adUnitId = getString(R.string.ads_interstitial_id)
      loadAd(AdRequest.Builder().build())
      // The interstitial is shown as soon as it finishes loading.
      adListener = object : AdListener() {
        override fun onAdLoaded() {
          super.onAdLoaded()
          interstitialAd.show()
        }
      }
    }
  }

  private fun numberTimesToShowAds() {
    val numberTimes = prefs.getInt(getString(R.string.prefs_show_interstitial_messages_ads_times), 0)
    // The threshold is a fresh random value from 1 to 5 on each call. With a counter of 2, a draw
    // of 2 resets the counter and shows an ad, while a draw of 4 raises it to 3. A counter of 0
    // never qualifies.
    if (numberTimes >= (1..5).shuffled().last()) {
      prefs
          .edit()
          .putInt(getString(R.string.prefs_show_interstitial_messages_ads_times), 0)
          .apply()
      initAds()
    } else {
      prefs
          .edit()
          .putInt(getString(R.string.prefs_show_interstitial_messages_ads_times), numberTimes + 1)
          .apply()
    }
  }

  /**
   * Stores the given count minus one. The caller passes the value it just read from the same key.
   */
  private fun reduceSMSMessage(sms: Int) {
    prefs
        .edit()
        .putInt(getString(R.string.prefs_user_amount_free_sms), sms - 1)
        .apply()
  }

  private fun buyMoreMessageDialog() {
    // The positive button opens the screen for getting more messages. The negative button only
    // dismisses the dialog.
    AlertDialog.Builder(context!!)
        .setTitle(R.string.get_sms_out_of_message_dialog_title)
        .setMessage(R.string.get_sms_out_of_message_dialog_message)
        .setPositiveButton(R.string.get_sms_out_of_message_dialog_ok, { dialog, which ->
          val intent = Intent(context, GetSMSMessagesActivity::class.java)
          activity!!.startActivity(intent)
        })
        .setNegativeButton(R.string.get_sms_out_of_message_dialog_cancel, null)
        .show()
  }

  override fun onDestroy() {
    super.onDestroy()

    // RxBus
    if (viewModel.newMessage.value != null) {
      val sms: Int = prefs.getInt(getString(R.string.prefs_user_amount_free_sms), 0)
      val vip: Int = prefs.getInt(getString(R.string.prefs_user_vip_days), 0)
      RxBus.publish(RxEvent.UpdateSMSAndVipNumberEvent(sms, vip))
    }

    // off listening to socket
    socket.emit("userdisconnect", viewModel.myPhone)
    socket.disconnect()
    // Each off call uses the same listener instance and event name as its matching on call, so
    // exactly those registrations are removed.
    socket.off(Socket.EVENT_CONNECT, onConnect)
    socket.off("userdisconnect" + viewModel.conversation.value!!.phone, onDisconnect)
    socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError)
    socket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError)
    socket.off(SOCKET_USER_JOIN_CHAT_EVENT, onUserJoinChat)
    socket.off(viewModel.conversation.value!!.id, onConversation)
    socket.off(SOCKET_TYPING_EVENT + viewModel.conversation.value!!.id, onTyping)

    viewModel.deleteConversationIfNeeded()

    // Clears the flag that isMessagesScreenOn reads.
    setMessagesScreenOn(false)
  }

  private val onTypingTimeout = Runnable {
    // The guard stops a callback that is already queued from sending a second "stopped" signal
    // after onConversation or an earlier timeout has cleared isTyping.
    if (!isTyping) return@Runnable

    isTyping = false
    socket.emit(SOCKET_TYPING_EVENT, viewModel.conversation.value!!.id, false)
  }

  private val onConnect = Emitter.Listener {
    val isConnected: Boolean? = viewModel.isSocketConnected.value
    // Join is emitted only when the view model does not already record a connection. This check
    // runs on the socket thread, before the flag is updated.
    if (isConnected == null || !isConnected) {
      socket.emit(SOCKET_JOIN_EVENT, viewModel.myPhone)
    }

    // LiveData.value may only be set on the main thread, so the update is posted to the UI thread.
    activity!!.runOnUiThread {
      viewModel.isSocketConnected.value = true
    }
  }

  private val onDisconnect = Emitter.Listener {
    activity!!.runOnUiThread {
      viewModel.isSocketConnected.value = false
      // The other user has left, so later messages are sent with receiverReading false.
      receiverReading = false
    }
  }

  private val onConnectError = Emitter.Listener {

  }

  private val onUserJoinChat = Emitter.Listener {
    activity!!.runOnUiThread {
      // The first event argument is cast to String, and the cast throws if it is anything else.
      val receiverPhone: String = it[0] as String
      receiverReading = true
    }
  }

  private val onTyping = Emitter.Listener {
    activity!!.runOnUiThread {
      // The first argument is cast to Boolean: true adds or replaces the typing row, and false
      // removes it.
      val typing: Boolean = it[0] as Boolean
      if (typing) {
        val name: String? = when {
          viewModel.conversation.value!!.isAnonymous -> getString(R.string.messages_anonymous)
          else -> viewModel.conversation.value!!.name
        }
        messagesAdapter.addTypingItem(getString(R.string.message_typing, name))
      } else {
        messagesAdapter.removeTypingItem()
      }
      // Keeps position 0, where the typing row sits, in view.
      scrollToBottom()
    }
  }

  private val onConversation = Emitter.Listener {
    activity!!.runOnUiThread {
      var jsonAdapter: JsonAdapter<NewMessageResponsePayload> = moshi.adapter(NewMessageResponsePayload::class.java)
      // The first argument is parsed as JSON into the payload. The !! throws if the parse yields
      // null.
      val newMessage: NewMessageResponsePayload = jsonAdapter.fromJson(it[0].toString())!!

      // Setting this LiveData triggers the newMessage observer, which inserts the row and scrolls
      // to it.
      viewModel.newMessage.value = newMessage.message
      // Resets the local typing state, so the next keystroke emits "typing" again.
      isTyping = false

      RxBus.publish(event = RxEvent.UpdateConversationEvent(true))
    }
  }

  /**
   * For example, matched with a count of 0 returns true, and unmatched with a count of 0 returns
   * false.
   */
  private fun ableToSendMessage(isMatched: Boolean, amountSMS: Int): Boolean = isMatched || amountSMS > 0
}
