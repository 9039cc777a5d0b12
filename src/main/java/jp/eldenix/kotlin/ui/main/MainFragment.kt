package jp.eldenix.kotlin.ui.main

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import javax.inject.Inject
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.util.ext.observe

/**
 * Bundle key under which newInstance stores the contact list and onActivityCreated reads it back.
 */
const val ARG_CONTACTS = "ARG_CONTACTS"

/**
 * The Main screen with all contacts and matched contacts.
 *
 */
class MainFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MainViewModel

    // Preferences
    private var mPrefs: SharedPreferences? = null

    private var contactsFragment: ContactsFragment? = null
    private var matchesFragment: MatchesFragment? = null

    //Listener
    private lateinit var onRefreshListener: OnRefreshListener

    //for viewpager
    private lateinit var mMainViewPagerAdapter: MainViewPagerAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.main_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Obtain ViewModel from ViewModelProviders, using our factory.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel::class.java)

        mPrefs = context!!.getSharedPreferences(getString(R.string.prefs_name), Context.MODE_PRIVATE)

        //pass contacts to ViewModel
        if (arguments!!.containsKey(ARG_CONTACTS)) {
            // This must run before initViewPager, which hands the current list value to both child
            // fragments when it creates them.
            viewModel.listContactsLiveData.value = arguments!!.getParcelableArrayList(ARG_CONTACTS)
        }

        // A fragment the system recreated was not built by newInstance, so its host is the listener.
        if (!::onRefreshListener.isInitialized) onRefreshListener = activity as OnRefreshListener
        // The adapter has to exist before the observers below fire, because they call into it.
        initViewPager()

        viewModel.listContactsLiveData.observe(this) { contacts ->
            contacts?.let {
                mMainViewPagerAdapter.setContacts(it)
            }
        }

        viewModel.searchStringLiveData.observe(this) { searchString ->
            searchString?.let {
                // Only the page shown right now receives the query: 0 for contacts, 1 for matches.
                mMainViewPagerAdapter.search(it, view!!.findViewById<ViewPager>(R.id.viewpager).currentItem)
            }
        }

        viewModel.loading.observe(this) {
            when (it) {
                true -> showLoadingDialog()
                false -> hideLoadingDialog()
            }
        }

        viewModel.isRefresh.observe(this) { }

        initBannerAds()
    }

    private fun initBannerAds() {
        val adRequest = AdRequest.Builder().build()
        view!!.findViewById<AdView>(R.id.adView).loadAd(adRequest)
        view!!.findViewById<AdView>(R.id.adView).adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // Hiding with GONE means a failed ad takes no layout space. A fragment whose view
                // is already gone, as after a recreation, has nothing to hide.
                view?.findViewById<AdView>(R.id.adView)?.visibility = View.GONE
            }
        }
    }

    private fun initViewPager() {
        matchesFragment = MatchesFragment.newInstance(onRefreshListener, viewModel.listContactsLiveData.value)
        contactsFragment = ContactsFragment.newInstance(onRefreshListener, viewModel.listContactsLiveData.value)

        //use ViewPagerAdapter to manage page views in fragments
        //each page is represented by its own fragment
        mMainViewPagerAdapter = MainViewPagerAdapter(
                context!!,
                childFragmentManager,
                contactsFragment!!,
                matchesFragment!!
        )

        //setting up the pager
        view!!.findViewById<ViewPager>(R.id.viewpager).adapter = mMainViewPagerAdapter

        view!!.findViewById<TabLayout>(R.id.slidingTab)
                .setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewpager))
    }

    /**
     * LiveData setValue must be called on the main thread, and only after onActivityCreated has
     * set viewModel.
     */
    fun refresh(contacts: List<Contact>) {
        viewModel.listContactsLiveData.value = contacts
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the search item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.contact_search_menu, menu)

        //listener for text typed into the SearchView
        menu!!.findItem(R.id.search).actionView.let {
            (it as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    //search in the current page
                    viewModel.searchStringLiveData.value = newText
                    // Returning false leaves the default SearchView handling in place. Filtering
                    // happens through the LiveData observer.
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

            })
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment MainFragment.
         */
        fun newInstance(contacts: List<Contact>?, onRefreshListener: OnRefreshListener): MainFragment {
            val fragment = MainFragment()
            //set arguments and send them to fragment
            val args = Bundle()
            contacts?.let {
                // The list must be an ArrayList, or this cast throws. When contacts is null the
                // key is left out, so the LiveData starts empty.
                args.putParcelableArrayList(ARG_CONTACTS, it as ArrayList<Contact>)
            }
            // The listener is kept on the instance, not in the Bundle.
            fragment.onRefreshListener = onRefreshListener
            fragment.arguments = args
            return fragment
        }
    }
}
