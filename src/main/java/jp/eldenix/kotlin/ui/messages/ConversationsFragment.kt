/*
 * Shows a paged list of conversations for the contacts passed in through the fragment arguments,
 * with a ConversationsViewModel holding the state. onActivityCreated creates the view model with
 * the injected factory and subscribes to its converted conversations, loading and empty-state
 * LiveData. It then hands over the contacts and wires the toolbar, recycler and swipe-refresh. The
 * stored user phone is written into myPhone on every resume and on each swipe-to-refresh. Reaching
 * the end of the list requests the next page, starting at the current list size, and tapping a row
 * opens MessagesActivity with that conversation.
 */
package jp.eldenix.kotlin.ui.messages

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.util.ext.observe
import kotlinx.android.synthetic.main.fragment_conversations.view.*
import javax.inject.Inject

// the fragment initialization parameters.
private const val ARG_CONTACTS = "contacts"

class ConversationsFragment : BaseFragment(), Injectable, ConversationsAdapter.OnItemClickListener {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: ConversationsViewModel
  private var mPrefs: SharedPreferences? = null
  /**
   * Built lazily on first use, which happens after the fragment is attached; context!! throws if
   * it is first touched while detached.
   */
  private val conversationsAdapter by lazy {
    ConversationsAdapter(context!!, this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_conversations, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // viewModelFactory must already be injected here; reading the lateinit field before injection
    // throws.
    viewModel = ViewModelProviders.of(this, viewModelFactory)[ConversationsViewModel::class.java]
    (activity!! as AppCompatActivity).setSupportActionBar(view!!.toolbar)
    (activity!! as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    (activity!! as AppCompatActivity).supportActionBar!!.setHomeButtonEnabled(true)
    setHasOptionsMenu(true)
    (activity!! as AppCompatActivity).supportActionBar!!.title =
        getString(R.string.conversations_title)
    viewModel.convertedConversations.observe(this) {
      if (it != null) updateList(it)
    }
    // Observers are registered before the contacts are set. If newInstance got null contacts, no
    // key was stored and the view model receives null.
    viewModel.contacts.value = arguments!!.getParcelableArrayList(ARG_CONTACTS)
    mPrefs = context!!.getSharedPreferences(getString(R.string.prefs_name), Context.MODE_PRIVATE)

    viewModel.loading.observe(this) {
      if (it != null) {
        // Only switches the refresh spinner off, once loading turns false; nothing here switches
        // it on.
        if (view!!.swipeRefresh.isRefreshing && !it) view!!.swipeRefresh.isRefreshing = false
      }
    }

    // A null value is ignored and leaves both views as they were.
    viewModel.isNoConversationAvailable.observe(this) {
      if (it != null) {
        if (it) {
          view!!.conversationsRecycler.visibility = View.GONE
          view!!.notAvailableLayout.visibility = View.VISIBLE
          view!!.notifyTextView.setText(R.string.conversations_no_item)
        } else {
          view!!.conversationsRecycler.visibility = View.VISIBLE
          view!!.notAvailableLayout.visibility = View.GONE
        }
      }
    }

    val linearLayoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    view!!.conversationsRecycler.layoutManager = linearLayoutManager
    view!!.conversationsRecycler.adapter = conversationsAdapter
    view!!.conversationsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()
        /*
          Refresh Condition
           1- Should be not loading state
           2- Should not have loaded the full list yet
           Than we can load new conversations in list
         */
        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
          // Written as "true !=" so a null loading value counts as not loading. Example: 10
          // children shown, first visible position 40, 50 items in total gives 10 + 40 >= 50, so
          // the next page is requested.
          if (true != viewModel.loading.value) {
            if (!viewModel.isFullList) {
              // The offset is the current list size; value!! throws if no list has been published
              // yet.
              viewModel.getListConversations(viewModel.convertedConversations.value!!.size)
            }
          }
        }
      }
    })
    view!!.swipeRefresh.setOnRefreshListener {
      viewModel.myPhone.value =
          mPrefs!!.getString(getString(R.string.prefs_user_phone), null)
    }
  }

  override fun onResume() {
    super.onResume()
    // Rereads the phone on each resume; it is null when the preference was never saved.
    viewModel.myPhone.value = mPrefs!!.getString(getString(R.string.prefs_user_phone), null)
  }

  private fun updateList(conversations: List<ConvertedConversation>) {
    if (!conversations.isEmpty()) {
      conversationsAdapter.setList(conversations)
    } else {
      conversationsAdapter.setList(ArrayList())
    }
  }

  /**
   * item may be null and is put into the intent as is.
   */
  override fun onItemClick(itemView: View, item: ConvertedConversation?) {
    val intent = Intent(context, MessagesActivity::class.java)
    intent.putExtra(getString(R.string.conversation_key), item)
    startActivity(intent)
  }

  companion object {
    /**
     * Use the factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ConversationsFragment.
     */
    fun newInstance(contacts: List<Contact>?): ConversationsFragment {
      return ConversationsFragment().apply {
        arguments = Bundle().apply {
          if (contacts != null)
            // The cast requires the list to really be an ArrayList; any other List implementation
            // throws ClassCastException here.
            putParcelableArrayList(ARG_CONTACTS, contacts as java.util.ArrayList<out Parcelable>)
        }
      }
    }
  }
}
