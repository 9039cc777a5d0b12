/*
 * Shows the matches list in a RecyclerView and sends user actions to MatchesViewModel.
 * onActivityCreated sets up the list, swipe-to-refresh and preferences, then subscribes to the
 * view model's LiveData. Contact updates and search queries flow into ContactsAdapter, and the
 * adapter's onRefresh callback with a data size switches the empty-state layout. Contacts given to
 * newInstance travel in the arguments bundle and reach refresh only after every observer exists,
 * so the first list takes the same view model path as later refreshes.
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
 * Bundle key that newInstance writes and onActivityCreated reads back.
 */
private const val ARG_CONTACTS_KEY = "contacts"

class MatchesFragment : BaseFragment(),
    Injectable,
    ContactsAdapter.OnSendRequestClickListener,
    ContactsAdapter.OnItemClickListener,
    ContactsAdapter.OnRefreshListener {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var viewModel: MatchesViewModel

  private var contactsAdapter: ContactsAdapter? = null
  private lateinit var prefs: SharedPreferences

  /**
   * Kept in a plain field rather than in arguments, so it is null in any instance not built by
   * newInstance.
   */
  private var onRefreshListener: OnRefreshListener? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? = inflater.inflate(
      R.layout.fragment_matches,
      container,
      false
  )

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    view!!.findViewById<RecyclerView>(R.id.contactsRecycler).run {
      layoutManager = LinearLayoutManager(this@MatchesFragment.context)
    }

    // Replaces the injected instance with one scoped to this fragment through the factory, so it
    // survives configuration changes; every viewModel use below depends on this running first.
    viewModel = ViewModelProviders
        .of(this, viewModelFactory)
        .get(MatchesViewModel::class.java)

    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).run {
      // A swipe reaches the listener given to newInstance, or the host activity in a fragment the
      // system recreated.
      setOnRefreshListener {
        (onRefreshListener ?: activity as? OnRefreshListener)?.onRefresh()
      }
    }

    // Shared preferences
    prefs = context!!.getSharedPreferences(
        getString(R.string.prefs_name),
        Context.MODE_PRIVATE
    )

    // The fragment serves as the adapter's send, item-click and refresh listener.
    contactsAdapter = if (context != null) ContactsAdapter(
        context!!,
        this,
        this,
        this
    ) else null

    view!!.findViewById<RecyclerView>(R.id.contactsRecycler)?.run {
      adapter = contactsAdapter
    }

    // Each new contact list is applied together with the current query, so an active filter
    // survives a refresh.
    viewModel.contactsLiveData.observe(this) {
      it?.run {
        updateList(this, viewModel.search.value)
      }
    }

    // A true value swaps the list for the no-matches notice; false or null restores the list.
    viewModel.isNoContactsWarning.observe(this) {
      if (it == true) {
        view!!.findViewById<LinearLayout>(R.id.notAvailableLayout).visibility = View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.contactsRecycler).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.notifyTextView).setText(R.string.matches_no_item)
      } else {
        view!!.findViewById<LinearLayout>(R.id.notAvailableLayout).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.contactsRecycler).visibility = View.VISIBLE
      }
    }

    viewModel.loveRequestsLiveData.observe(this) {
      it?.run {
      }
    }

    viewModel.loveRequestResponsePayload.observe(this) {
    }

    // Publishes the contact the view model reports as changed on RxBus as an update event.
    viewModel.affectedContact.observe(this) {
      it?.run { RxBus.publish(RxEvent.UpdateContactEvent(this)) }
    }

    viewModel.isLoading.observe(this) {
      if (it == true) {
        showLoadingDialog()
      } else {
        hideLoadingDialog()
      }
    }

    // Each query change filters the whole matches list again, so a shorter query widens it.
    viewModel.search.observe(this) {
      contactsAdapter!!.refreshList(null, it)
    }

    // Runs last, so the observers above are already registered when refresh pushes the initial
    // contacts into the view model.
    arguments!!.run {
      if (containsKey(ARG_CONTACTS_KEY)) {
        getParcelableArrayList<Contact>(ARG_CONTACTS_KEY).run {
          refresh(this)
        }
      }
    }
  }

  companion object {
    fun newInstance(
        onRefreshListener: OnRefreshListener,
        contacts: List<Contact>?
    ): MatchesFragment {
      val fragment = MatchesFragment()
      fragment.onRefreshListener = onRefreshListener
      val bundle = Bundle()
      if (contacts != null) {
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException.
        bundle.putParcelableArrayList(ARG_CONTACTS_KEY, contacts as ArrayList<Contact>)
      }
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Both branches call setList with the query and a null third argument; they differ only in that
   * an empty input is swapped for a new ArrayList.
   */
  private fun updateList(
      contacts: List<Contact>,
      query: String?
  ) {
    if (contacts.isNotEmpty()) {
      contactsAdapter!!.setList(
          contacts,
          query,
          null
      )
    } else {
      contactsAdapter!!.setList(
          ArrayList(),
          query,
          null
      )
    }
  }

  /**
   * The view model update reaches the adapter through the contactsLiveData observer; the swipe
   * spinner is stopped here, so the view must already exist.
   */
  fun refresh(contacts: List<Contact>) {
    viewModel.updateContacts(contacts)
    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).run {
      isRefreshing = false
    }
  }

  fun search(newQuery: String?) {
    viewModel.search.value = newQuery
  }

  /**
   * For example, a dataSize of 0 shows the no-matches notice, while 5 shows the list.
   */
  override fun onRefresh(dataSize: Int) {
    viewModel.isNoContactsWarning.value = dataSize <= 0
  }

  /**
   * A null phone or name throws here before anything reaches the view model.
   */
  override fun onSend(
      phone: String?,
      name: String?
  ) = viewModel.sendLove(phone!!, name!!)

  override fun onItemClick(
      itemView: View,
      item: Contact?
  ) {
    // Passes the tapped contact as an extra and animates its avatar into DetailsActivity as a
    // shared element under the transition name from resources.
    val intent = Intent(context, DetailsActivity::class.java)
    intent.putExtra(getString(R.string.contact_key), item)
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
        activity!!, itemView.findViewById<View>(R.id.avatarImageView),
        getString(R.string.details_transaction_name)
    ).toBundle()
    startActivity(intent, options)
  }
}
