/*
 * Backs a RecyclerView of contacts with two lists: mOriginalItems holds the full set given to
 * setList, and mItems holds the rows shown. setList and refreshList first rebuild mItems from
 * mOriginalItems by filter type, then run the text filter, which narrows mItems further and
 * publishes back on the main thread. Each publish calls refresh, which reports the shown count to
 * the refresh listener and redraws. Rows show an avatar, the name and a heart icon that reflects
 * whether a love request was sent and matched.
 */
package jp.eldenix.kotlin.ui.main

import android.content.Context
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact

class ContactsAdapter(
    private val mContext: Context,
    private val mOnSendRequestClickListener: OnSendRequestClickListener?,
    private val mOnItemClickListener: OnItemClickListener?,
    private val mOnRefreshListener: OnRefreshListener?
) : RecyclerView.Adapter<ContactsAdapter.ViewHolder>(), Filterable {

    val mItems = ArrayList<Contact>()
    val mOriginalItems = ArrayList<Contact>()

    fun setList(contacts: List<Contact>, query: String?, filterType: Int?) {
        mItems.clear()
        mOriginalItems.clear()
        mOriginalItems.addAll(contacts)
        // Passing false skips a redraw here because the text filter's publishResults redraws once
        // it finishes.
        showByFilter(filterType, false)
        filter.filter(query)
    }

    /**
     * Rebuilds from the stored full list, so a changed filter type or query is applied from
     * scratch rather than on top of the previous result.
     */
    fun refreshList(filterType: Int?, query: String?) {
        showByFilter(filterType, false)
        filter.filter(query)
    }

    private fun clearItem() {
        mItems.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mItems[position]
        if (!TextUtils.isEmpty(item.photo)) {
            Glide.with(mContext)
                .load(Uri.parse(item.photo))
                .into(holder.mAvatarImageView)
        } else {
            holder.mAvatarImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_account_circle))
        }
        // Listeners are set on every bind so a recycled row reports the contact it shows now, not
        // the one it showed before.
        holder.mSendRequestButton.setOnClickListener {
            mOnSendRequestClickListener!!.onSend(item.phone, item.name)
        }
        holder.mContainerLayout.setOnClickListener { view ->
            mOnItemClickListener!!.onItemClick(view, item)
        }
        holder.mNameTextView.text = item.name
        // The plain heart is set first so a recycled row that showed a red heart is reset; it
        // stays for any contact with isLoveSent false, even if isMatched is true.
        holder.mSendRequestButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
            ContextCompat.getDrawable(mContext, R.drawable.ic_favorite_normal), null)
        if (item.isLoveSent && !item.isMatched) {
            holder.mSendRequestButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(mContext, R.drawable.ic_favorite_red), null)
        } else if (item.isLoveSent && item.isMatched) {
            holder.mSendRequestButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(mContext, R.drawable.ic_favorite_full_red), null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Runs after every publish, so the listener gets the row count after both the filter-type and
     * text steps.
     */
    fun refresh() {
        mOnRefreshListener?.onRefresh(mItems.size)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val results = Filter.FilterResults()
                val list = ArrayList<Contact>()
                // Copies mItems, which showByFilter has just rebuilt, so the text match narrows
                // the filter-type result instead of the full list.
                list.addAll(mItems)
                if (!TextUtils.isEmpty(constraint)) {
                    // Filters into a new list on this background thread; the shown list changes
                    // only in publishResults, on the main thread.
                    val filtered = ArrayList<Contact>()
                    for (contact in list) {
                        // Matches case-insensitively on phone or name with the query trimmed; e.g.
                        // the query " Ann " keeps a contact named "Joanna".
                        if (contact.phone.toLowerCase().contains((constraint as String).toLowerCase().trim()) ||
                            contact.name!!.toLowerCase().contains(constraint.toLowerCase().trim())) {
                            filtered.add(contact)
                        }
                    }
                    results.values = filtered
                    results.count = filtered.size
                }
                // For an empty query values stays null, so publishResults leaves mItems unchanged
                // but still refreshes.
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                (results?.values as List<Contact>?)?.let { mItems.apply { clear(); addAll(it) } }
                refresh()
            }
        }
    }

    // LOVED_FILTER keeps only contacts a love request was sent to
    private fun showByFilter(filter: Int?, refresh: Boolean) {
        mItems.clear()
        // A null filter, or any value other than LOVED_FILTER, shows every contact in
        // mOriginalItems.
        if (filter != null && ContactsViewModel.LOVED_FILTER == filter) {
            for (contact in mOriginalItems) {
                if (contact.isLoveSent) {
                    if (filter != null && ContactsViewModel.LOVED_FILTER == filter) {
                        mItems.add(contact)
                    }
                }
            }
        } else {
            mItems.addAll(mOriginalItems)
        }
        // Both callers pass false, leaving the redraw to the text filter that runs next.
        if (refresh) {
            refresh()
        }
    }

    interface OnSendRequestClickListener {
        fun onSend(phone: String?, contactName: String?)
    }

    interface OnItemClickListener {
        fun onItemClick(itemView: View, item: Contact?)
    }

    interface OnRefreshListener {
        fun onRefresh(dataSize: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mNameTextView: TextView = view.findViewById(R.id.nameTextView)
        var mAvatarImageView: ImageView = view.findViewById(R.id.avatarImageView)
        var mSendRequestButton: Button = view.findViewById(com.datingapp.lovzo.R.id.sendButton)
        var mContainerLayout: RelativeLayout = view.findViewById(R.id.containerLayout)
    }
}
