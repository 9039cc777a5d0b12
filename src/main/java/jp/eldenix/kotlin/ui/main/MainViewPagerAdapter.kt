/*
 * Supplies a two-page pager: page 0 is the contacts fragment and page 1 the matches fragment, both
 * built beforehand and passed in. A copy of the contact list is kept and pushed to each of the two
 * fragments that is currently added whenever it is set or cleared. Search text goes only to the
 * page at the given position.
 */
package jp.eldenix.kotlin.ui.main

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact

class MainViewPagerAdapter(
        private val mContext: Context,
        fm: FragmentManager,
        val contactsFragment: ContactsFragment,
        val matchesFragment: MatchesFragment
) : FragmentStatePagerAdapter(fm) {

    /**
     * The copy is refilled in place, so both fragments receive the same list object.
     */
    private val mContacts: ArrayList<Contact> = ArrayList()

    override fun getItem(position: Int): Fragment? {
        var fragment: Fragment?
        when (position) {
            0 -> fragment = contactsFragment
            1 -> fragment = matchesFragment
            else -> fragment = null
        }
        return fragment
    }

    fun setContacts(contacts: List<Contact>) {
        mContacts.clear()
        mContacts.addAll(contacts)
        refresh()
    }

    fun clear() {
        mContacts.clear()
        refresh()
    }

    //delegate searching operation - check current page
    fun search(query: String?, position: Int) {
        // Positions other than 0 and 1 are ignored.
        when (position) {
            0 -> contactsFragment.search(query)
            1 -> matchesFragment.search(query)
        }
    }

    /**
     * A fragment not yet added is skipped and does not get this list now.
     */
    private fun refresh() {
        //refresh both fragments - check if the fragment has been attached to parent fragment with isAdded
        if (contactsFragment.isAdded) {
            contactsFragment.refresh(mContacts)
        }

        if (matchesFragment.isAdded) {
            matchesFragment.refresh(mContacts)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return mContext.getString(R.string.main_menu_contacts)
            1 -> return mContext.getString(R.string.main_menu_matches)
            else -> null
        }
        return null
    }

    override fun getCount(): Int {
        return 2
    }
}
