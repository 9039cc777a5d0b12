/*
 * Feeds a RecyclerView with conversation rows plus an optional trailing loading row, marked by a
 * sentinel id. setList diffs the current items against a new list with DiffUtil, replaces the
 * contents in place, and then dispatches the changes. addLoadingItem builds a copy with the
 * sentinel appended and routes it through setList. getItemViewType checks each item's id to choose
 * between the two layouts, and onBindViewHolder fills in only the conversation rows.
 */
package jp.eldenix.kotlin.ui.messages

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.Date
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.util.ext.toSimpleString

class ConversationsAdapter(private val context: Context, private val onItemClickListener: OnItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val CONVERSATION_TYPE = 1
  val LOADING_TYPE = 2

  /**
   * Any item whose id equals this string is treated as the loading row by getItemViewType.
   */
  val LOADING_CONVERSATION_ID = "loadingconversationid"
  /**
   * A single shared instance is appended each time addLoadingItem runs.
   */
  val LOADING_CONVERSATION = ConvertedConversation(LOADING_CONVERSATION_ID,
      null, null, false, null, null, "", null, Date(), false)

  /**
   * setList mutates this same list object in place rather than replacing it.
   */
  var items: MutableList<ConvertedConversation> = ArrayList()

  interface OnItemClickListener {
    fun onItemClick(itemView: View, item: ConvertedConversation?)
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var nameTextView: TextView = view.findViewById(R.id.nameTextView)
    var avatarImageView: ImageView = view.findViewById(R.id.avatarImageView)
    var latestMessageTextView: TextView = view.findViewById(R.id.latestMessageTextView)
    var latestMessageAtTextView: TextView = view.findViewById(R.id.latestMessageAtTextView)
  }

  class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  }

  fun setList(conversations: List<ConvertedConversation>) {
    // The diff must be computed before clearing, because the callback holds a reference to items
    // itself. Clearing first would make the old list already look like the new one.
    val result = DiffUtil.calculateDiff(ConversationDiffUtilCallback(items, conversations))
    items.clear()
    items.addAll(conversations)
    // Dispatching after the contents are replaced keeps positions reported to the RecyclerView
    // consistent with getItemCount.
    result.dispatchUpdatesTo(this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == LOADING_TYPE) {
      val view = LayoutInflater.from(context).inflate(R.layout.loading_item, parent, false)
      LoadingViewHolder(view)
    } else {
      val view = LayoutInflater.from(context).inflate(R.layout.conversation_list_item, parent, false)
      ViewHolder(view)
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Builds a fresh list because items is what setList treats as the old list. For example, 3 items
   * become a new list of 4, which the diff reports as one insertion at position 3.
   */
  fun addLoadingItem() {
    val newItems = ArrayList<ConvertedConversation>()
    newItems.addAll(items)
    newItems.add(LOADING_CONVERSATION)
    setList(newItems)
  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return if (LOADING_CONVERSATION_ID == item.id) LOADING_TYPE else CONVERSATION_TYPE
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Loading rows and mismatched holders are left unbound.
    if (getItemViewType(position) == CONVERSATION_TYPE && holder is ViewHolder) {
      val item = items[position]
      // An anonymous conversation shows the default icon even when a photo is present.
      if (TextUtils.isEmpty(item.photo) || item.isAnonymous) {
        holder.avatarImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_account_circle))
      } else {
        Glide.with(context).load(Uri.parse(item.photo)).into(holder.avatarImageView)
      }
      if (item.isAnonymous) {
        holder.nameTextView.setText(R.string.messages_anonymous)
      } else {
        holder.nameTextView.text = item.name
      }
      // Unseen conversations render name, message and time in bold.
      holder.nameTextView.setTypeface(holder.nameTextView.typeface, if (item.isSeen) Typeface.NORMAL else Typeface.BOLD)
      holder.latestMessageTextView.text = item.latestMessage
      holder.latestMessageTextView.setTypeface(holder.latestMessageTextView.typeface, if (item.isSeen) Typeface.NORMAL else Typeface.BOLD)
      // Falls back to createdAt when no latest message time is set.
      holder.latestMessageAtTextView.text = (item.latestMessageAt ?: item.createdAt).toSimpleString()
      holder.latestMessageAtTextView.setTypeface(holder.latestMessageAtTextView.typeface, if (item.isSeen) Typeface.NORMAL else Typeface.BOLD)
      holder.itemView.setOnClickListener {
        onItemClickListener!!.onItemClick(it, item)
      }
    }
  }

  /**
   * Compares by id to detect moved or kept items, then by equals to decide whether a kept row
   * needs rebinding.
   */
  class ConversationDiffUtilCallback(private val oldConversationList: List<ConvertedConversation>?, private val newConversationList: List<ConvertedConversation>?) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldConversationList!!.size

    override fun getNewListSize(): Int = newConversationList!!.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldConversationList?.get(oldItemPosition)?.id == newConversationList?.get(newItemPosition)?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldConversationList?.get(oldItemPosition) == newConversationList?.get(newItemPosition)
    }

  }
}
