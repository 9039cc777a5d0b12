/*
 * Backs the chat RecyclerView with one list of ConvertedMessage rows, where index 0 is the newest
 * entry. Each row maps to one of four layouts: own message, friend message, a loading row or a
 * typing row. The loading and typing rows are fixed sentinel messages told apart only by their id,
 * so getItemViewType checks ids before isMe. refreshList and addItem keep items and originalItems
 * in step, but the sentinel helpers change only items. A later refreshList drops any sentinel
 * still in the list.
 */
package jp.eldenix.kotlin.ui.messages

import android.content.Context
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import java.util.Date
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.util.ext.toSimpleString

class MessagesAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared holder for both message layouts, so onBindViewHolder can fill the text and the time
     * through a single type check.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var messageTextView: TextView = view.findViewById(R.id.message)
        var sentAtTextView: TextView = view.findViewById(R.id.sentAtTextView)
    }

    class MyMessageViewHolder(view: View) : ViewHolder(view)
    class FriendMessageViewHolder(view: View) : ViewHolder(view) {
        var userPhotoImageView: ImageView = view.findViewById(R.id.avatarImageView)
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class TypingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var typingTextView: TextView = view.findViewById(R.id.typingTextView)
    }

    /**
     * Sentinel ids: any message carrying one of these ids is drawn as a loading or typing row,
     * whatever its other fields hold.
     */
    val LOADING_MESSAGE_ID = "loadingmessaegid"
    val TYPING_MESSAGE_ID = "typingmessaegid"
    val MY_MESSAGE_TYPE = 1
    val FRIEND_MESSAGE_TYPE = 2
    val LOADING_TYPE = 3
    val TYPING_TYPE = 4
    /**
     * Each sentinel is a single instance reused on every insertion, so any field change on it is
     * seen by every place that holds it.
     */
    val LOADING_MESSAGE = ConvertedMessage(LOADING_MESSAGE_ID, "", "", "", "", Date(), false, false, null, false)
    val TYPING_MESSAGE = ConvertedMessage(TYPING_MESSAGE_ID, "", "", "", "", Date(), false, false, null, false)

    val items: MutableList<ConvertedMessage> = mutableListOf()
    val originalItems: MutableList<ConvertedMessage> = mutableListOf()

    /**
     * Replaces the whole contents, including any loading or typing row, and redraws every row.
     */
    fun refreshList(messages: List<ConvertedMessage>) {
        items.clear()
        originalItems.clear()
        items.addAll(messages)
        originalItems.addAll(messages)
        notifyDataSetChanged()
    }

    /**
     * New messages go in at index 0, which the fragment's reversed layout shows at the bottom.
     */
    fun addItem(convertedMessage: ConvertedMessage) {
        items.add(0,convertedMessage)
        originalItems.add(0,convertedMessage)
        notifyItemInserted(0)
    }

    /**
     * Appended at the end, the oldest position, which the reversed layout shows at the top while
     * older messages load.
     */
    fun addLoadingItem() {
        items.add(LOADING_MESSAGE)
        notifyItemInserted(items.indexOf(LOADING_MESSAGE))
    }

    fun addTypingItem(text: String) {
        // A repeated typing signal replaces the row rather than adding a second one.
        removeTypingItem()
        // Reuses the shared TYPING_MESSAGE instance, so the row always shows the text from the
        // most recent call.
        val message = TYPING_MESSAGE
        message.message = text
        items.add(0, message)
        notifyItemInserted(0)
    }

    /**
     * Removes at most one typing row. The return exits the whole function right after removeAt, so
     * iteration never continues over the changed list.
     */
    fun removeTypingItem() {
        items.forEachIndexed { index, message ->
            if (message.id == TYPING_MESSAGE_ID) {
                items.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }

    private fun clearItem() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == LOADING_TYPE) {
            val view = LayoutInflater.from(context).inflate(R.layout.loading_item, parent, false)
            return LoadingViewHolder(view)
        } else if (viewType == TYPING_TYPE) {
            val view = LayoutInflater.from(context).inflate(R.layout.typing_message_item, parent, false)
            return TypingViewHolder(view)
        } else if (viewType == MY_MESSAGE_TYPE) {
            val view = LayoutInflater.from(context).inflate(R.layout.my_message_item, parent, false)
            return MyMessageViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.friend_message_item, parent, false)
            return FriendMessageViewHolder(view)
        }
    }

    /**
     * Sentinel ids are checked first. Only after that does isMe choose between the own-message and
     * friend-message layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val message = items[position]
        return when {
            LOADING_MESSAGE_ID == message.id -> LOADING_TYPE
            TYPING_MESSAGE_ID == message.id -> TYPING_TYPE
            message.isMe -> MY_MESSAGE_TYPE
            else -> FRIEND_MESSAGE_TYPE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = items[position]
        if (holder is MessagesAdapter.ViewHolder) {
            holder.messageTextView.text = message.message
            holder.sentAtTextView.text = message.sentAt.toSimpleString()
            // Hidden on every bind, so a recycled view never keeps the visible time of the row it
            // showed before.
            holder.sentAtTextView.visibility = View.GONE
            if (getItemViewType(position) == FRIEND_MESSAGE_TYPE) {
                // An anonymous sender or an empty photo gets the default account icon. Otherwise
                // Glide loads the photo URL into the avatar.
                if (!TextUtils.isEmpty(message.userPhoto) && !message.isAnonymous) {
                    val url = Uri.parse(message.userPhoto)
                    Glide.with(context).load(url).into((holder as FriendMessageViewHolder).userPhotoImageView)
                } else {
                    (holder as FriendMessageViewHolder).userPhotoImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_account_circle));
                }
            }

            // Tapping a message toggles its sent-at time
            holder.messageTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The listener captures the message bound at this position. Rebinding the view
                    // replaces it, so a tap always refers to the row currently shown.
                    holder.sentAtTextView.text = message.sentAt.toSimpleString()
                    holder.sentAtTextView.visibility = if (holder.sentAtTextView.visibility == View.GONE) View.VISIBLE else View.GONE
                }
            })
        } else if (holder is TypingViewHolder) {
            // Typing rows show the text set in addTypingItem. Loading rows need no binding at all.
            holder.typingTextView.text = message.message
        }
    }
}
