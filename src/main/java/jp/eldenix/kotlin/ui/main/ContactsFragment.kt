/*
 * Shows a contact list in a RecyclerView with swipe-to-refresh, an all/loved filter, text search,
 * sending love and opening a contact's details. Contacts come from the arguments Bundle or from
 * refresh() and go to the view model; its contactsLiveData observer then hands them to the adapter
 * along with the current search and filter. Changes to the filter or search re-filter the adapter
 * directly. The adapter calls back onRefresh(dataSize) to switch between the list and the empty
 * placeholder. Everything is wired in onActivityCreated, so refresh() and search() rely on the
 * view and view model it sets up.
 */
package jp.eldenix.kotlin.ui.main

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import javax.inject.Inject

import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.ui.app.RxEvent
import jp.eldenix.kotlin.ui.details.DetailsActivity
import jp.eldenix.kotlin.util.RxBus
import jp.eldenix.kotlin.util.ext.observe

/**
 * Arguments key for the initial contacts; it is absent when newInstance got null, and then no
 * initial refresh runs.
 */
private const val ARG_CONTACTS_KEY = "contacts"

class ContactsFragment : BaseFragment(),
    Injectable,
    ContactsAdapter.OnSendRequestClickListener,
    ContactsAdapter.OnItemClickListener,
    View.OnClickListener,
    ContactsAdapter.OnRefreshListener {

    /**
     * The injected value is replaced in onActivityCreated by the instance from ViewModelProviders,
     * and every observer and method uses that one.
     */
    @Inject lateinit var viewModel: ContactsViewModel

    /**
     * Created in onActivityCreated with this fragment as its send, item-click and refresh
     * listener.
     */
    private var mContactsAdapter: ContactsAdapter? = null
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Used only to read the stored user phone into viewModel.myPhone.
     */
    private var mPrefs: SharedPreferences? = null

    private var onRefreshListener: OnRefreshListener? = null

    companion object {
        /**
         * The list is optional; the arguments Bundle is always set, so the later arguments!! check
         * finds a Bundle even when it is empty.
         */
        fun newInstance(refreshListener: OnRefreshListener,
                        contacts: List<Contact>?): ContactsFragment {
            val fragment = ContactsFragment()
            // Held only on this instance and not in the arguments Bundle, so a fragment the system
            // recreates has it null and a swipe goes to the host activity instead.
            fragment.onRefreshListener = refreshListener

            val args = Bundle()
            contacts?.let { args.putParcelableArrayList(ARG_CONTACTS_KEY, contacts as ArrayList<Contact>) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val manager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.contactsRecycler).layoutManager = manager

        // The explicit listener wins over the host activity, and if neither is there a swipe does
        // nothing; the spinner stops when refresh() or onRefresh(dataSize) runs.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { (onRefreshListener ?: activity as? OnRefreshListener)?.onRefresh() }

        // BIND CONTACTS FRAGMENT ========================
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContactsViewModel::class.java)
        mPrefs = context!!.getSharedPreferences(getString(R.string.prefs_name), Context.MODE_PRIVATE)
        // Gives null when no phone has been saved under that key.
        viewModel.myPhone.value = mPrefs!!.getString(getString(R.string.prefs_user_phone), null)

        // Setup the list of Users
        mContactsAdapter = if (context != null) ContactsAdapter(context!!, this, this, this) else null
        view!!.findViewById<RecyclerView>(R.id.contactsRecycler)?.adapter = mContactsAdapter

        // ==============================================================
        // LIVE DATA
        // ==============================================================

        // Observing Retrieved List Contact
        viewModel.contactsLiveData.observe(this) { contacts ->
            contacts?.let { updateList(it, viewModel.search.value, viewModel.filter.value) }
        }

        // Observing Post Request Love
        viewModel.loveRequestsLiveData.observe(this) { loveRequests -> }

        // A null filter is ignored; otherwise the adapter re-filters with the current search text.
        viewModel.filter.observe(this) { filterType ->
            filterType?.let {
                mContactsAdapter!!.refreshList(filterType, viewModel.search.value)
            }
        }

        viewModel.loveRequestResponsePayload.observe(this) { payload -> }

        // Each changed contact goes out on RxBus as an UpdateContactEvent for other subscribers.
        viewModel.affectedContact.observe(this) { affectedContact ->
            affectedContact?.let {
                RxBus.publish(RxEvent.UpdateContactEvent(it))
            }
        }

        // A null value counts as false, so the list shows and the placeholder hides.
        viewModel.isNoContactsWarning.observe(this) { isNoContactsWarning ->
            if (isNoContactsWarning == true) {
                view!!.findViewById<LinearLayout>(R.id.notAvailableLayout).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.contactsRecycler).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.notifyTextView).setText(R.string.contacts_no_item)
            } else {
                view!!.findViewById<LinearLayout>(R.id.notAvailableLayout).visibility = View.GONE
                view!!.findViewById<RecyclerView>(R.id.contactsRecycler).visibility = View.VISIBLE
            }
        }

        // A null query does not refresh the adapter; an empty string does.
        viewModel.search.observe(this) { s ->
            s?.let { mContactsAdapter!!.refreshList(viewModel.filter.value, it) }
        }

        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading == true) showLoadingDialog()
            else hideLoadingDialog()
        }

        view!!.findViewById<TextView>(R.id.all).setOnClickListener(this)

        view!!.findViewById<TextView>(R.id.loved).setOnClickListener(this)

        // The initial list goes through refresh() just like a later reload, so the count label and
        // spinner are updated too.
        if (arguments!!.containsKey(ARG_CONTACTS_KEY)) {
            val contacts = arguments!!.getParcelableArrayList<Contact>(ARG_CONTACTS_KEY)
            refresh(contacts)
        }
    }

    /**
     * The chosen tab is disabled to mark it as selected and stop repeat taps, and the other tab is
     * enabled again.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            com.datingapp.lovzo.R.id.all -> {
                // filter: all contacts
                viewModel.filter.value = ContactsViewModel.ALL_FILTER

                // for toggle selected filter
                view!!.findViewById<TextView>(R.id.loved).isEnabled = true
                view!!.findViewById<TextView>(R.id.all).isEnabled = false
            }
            com.datingapp.lovzo.R.id.loved -> {
                // filter: loved contacts
                viewModel.filter.value = ContactsViewModel.LOVED_FILTER

                // for toggle selected filter
                view!!.findViewById<TextView>(R.id.loved).isEnabled = false
                view!!.findViewById<TextView>(R.id.all).isEnabled = true
            }
        }
    }

    /**
     * Both branches pass the current query and filter; an empty input becomes a new empty
     * ArrayList, so setList always gets a list.
     */
    private fun updateList(contacts: List<Contact>, query: String?, filterType: Int?) {
        if (contacts.isNotEmpty()) {
            mContactsAdapter!!.setList(contacts, query, filterType)
        } else {
            mContactsAdapter!!.setList(ArrayList(), query, filterType)
        }
    }

    /**
     * For 12 contacts the sum label is formatted with 12 and the spinner stops; the list itself
     * reaches the adapter through the contactsLiveData observer.
     */
    fun refresh(contacts: List<Contact>) {
        viewModel.updateContacts(contacts)
        view!!.findViewById<TextView>(R.id.contactsSum).text = getString(R.string.contacts_sum, contacts.size)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    /**
     * A count of 0 shows the no-contacts placeholder; 1 or more shows the list.
     */
    override fun onRefresh(dataSize: Int) {
        viewModel.isNoContactsWarning.value = dataSize <= 0
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    fun search(query: String?) {
        viewModel.search.value = query
    }

    /**
     * Both values are asserted non-null before they go to the view model.
     */
    override fun onSend(phone: String?, name: String?) {
        viewModel.sendLove(phone!!, name!!)
    }

    override fun onItemClick(itemView: View, item: Contact?) {
        // transaction
        val intent = Intent(context, DetailsActivity::class.java).apply {
            putExtra(getString(R.string.contact_key), item)
        }

        // The avatar view is the shared element, matched in DetailsActivity by the transition name
        // from resources.
        startActivity(
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity!!,
                itemView.findViewById<View>(R.id.avatarImageView),
                getString(R.string.details_transaction_name)
            ).toBundle())
    }
}
