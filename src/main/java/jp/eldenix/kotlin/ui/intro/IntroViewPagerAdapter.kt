/*
 * Supplies four intro pages to a ViewPager. Each page inflates intro_content and fills its
 * subtitle and content text from the IntroItem at that position. The inflated view is itself the
 * page key, which isViewFromObject compares and destroyItem removes.
 */
package jp.eldenix.kotlin.ui.intro

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.eldenix.kotlin.R

class IntroViewPagerAdapter(
    private val context: Context
) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        view == `object`

    override fun getCount(): Int = 4

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.intro_content, container, false)
        // Positions 0 to 3 index IntroItem directly, so it needs at least four entries.
        val item = IntroItem.values()[position]
        view.findViewById<TextView>(R.id.subtitleTextView).setText(item.subtitle)
        view.findViewById<TextView>(R.id.contentTextView).setText(item.content)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        container.removeView(`object` as View)
}
