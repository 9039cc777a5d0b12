/*
 * Keeps its own copy of the SKU list, so later changes to the caller's list don't show until
 * refreshList is called again. Each row's buy button reports that row's SKU to the listener.
 */
package jp.eldenix.kotlin.ui.getsms

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.android.billingclient.api.SkuDetails

import jp.eldenix.kotlin.R

/**
 * One row per SMS package: its title, its price and a buy button.
 */
class SkuListAdapter(private val context: Context, private val listener: OnBuyClickListener)
    : RecyclerView.Adapter<SkuListAdapter.ViewHolder>() {

    private val items = ArrayList<SkuDetails>()

    /**
     * Replaces the contents, not the list object. notifyDataSetChanged then redraws every row,
     * since no finer-grained change is computed.
     */
    fun refreshList(list: List<SkuDetails>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Inflates with the parent for layout params but with attachToRoot false, because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.sku_list_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleTextView.text = item.title
        holder.priceTextView.text = item.price
        // A new click listener is set on each bind, so a recycled row never reports the SKU it
        // showed before.
        holder.buyButton.setOnClickListener { listener.onClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        val priceTextView: TextView = view.findViewById(R.id.priceTextView)
        val buyButton: Button = view.findViewById(R.id.buyButton)
    }

    interface OnBuyClickListener {
        fun onClick(skuDetails: SkuDetails)
    }
}
