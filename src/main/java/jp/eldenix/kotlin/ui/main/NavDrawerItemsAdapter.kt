/*
 * Shows navigation drawer entries, each with an icon taken from a drawable resource id and a
 * title. A tap reports the tapped view and its NavItem. setNavItems diffs the current entries
 * against the new ones, replaces the contents of the same list in place, then dispatches the
 * computed changes so only rows that differ are updated.
 */
package jp.eldenix.kotlin.ui.main

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.eldenix.kotlin.R

class NavDrawerItemsAdapter(private val context: Context, private val onItemClickListener: OnItemClickListener)
    : RecyclerView.Adapter<NavDrawerItemsAdapter.ViewHolder>() {

    val items: MutableList<NavItem> = mutableListOf()

    fun setNavItems(navItems: List<NavItem>) {
        // The diff must run before clear(), since items is itself the old list.
        val result = DiffUtil.calculateDiff(NavDiffUtilCallback(items, navItems))
        items.clear()
        items.addAll(navItems)
        // Dispatching after the replacement means the adapter already reports the new size when
        // RecyclerView applies the changes.
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavDrawerItemsAdapter.ViewHolder {
        return LayoutInflater.from(context).inflate(R.layout.nav_item, parent, false).run {
            ViewHolder(this)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].let { item ->
            holder.iconImageView.setImageDrawable(ContextCompat.getDrawable(context, item.icon))
            holder.titleTextView.text = item.title
            // The listener is set again on each bind so that a recycled holder reports the item it
            // now shows.
            holder.itemView.setOnClickListener { v -> onItemClickListener.onItemClick(v!!, item) }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleTextView: TextView = view.findViewById(R.id.navTitle)
        var iconImageView: ImageView = view.findViewById(R.id.navIcon)
    }

    data class NavItem(val id: Int, val icon: Int, val title: String)

    interface OnItemClickListener {
        fun onItemClick(itemView: View, item: NavItem)
    }

    /**
     * Two rows count as the same entry when their ids match, and as unchanged when id, icon and
     * title all match. An entry that keeps id 2 but gets a new title is redrawn in place instead
     * of being removed and reinserted. Passing a null list makes the size methods throw.
     */
    class NavDiffUtilCallback(private val oldNavList: List<NavItem>?, private val newNavList: List<NavItem>?)
        : DiffUtil.Callback() {

        override fun getOldListSize() = oldNavList!!.size

        override fun getNewListSize() = newNavList!!.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
                = oldNavList?.get(oldItemPosition)?.id == newNavList?.get(newItemPosition)?.id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)
                = oldNavList?.get(oldItemPosition) == newNavList?.get(newItemPosition)

    }

}
