/*
 * Runs the main screen: it sets up a navigation drawer, hosts MainFragment in the mainContent
 * container, and loads the device's contacts. A CursorLoader queries the contacts provider, and an
 * Rx callable reads each row on an IO thread, keeping only contacts with a phone number. It stores
 * the result in MainActivityViewModel.listDeviceContact. LiveData observers then request love
 * requests, refresh MainFragment and show or hide a loading dialog. The drawer header is filled
 * from SharedPreferences and updated through RxBus events, whose subscriptions are disposed in
 * onDestroy. Tapping a drawer item or opening a notification starts another activity.
 */
package jp.eldenix.kotlin.ui.main

import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.support.v4.app.Fragment
import android.support.v4.app.LoaderManager
import android.support.v4.content.CursorLoader
import android.support.v4.content.Loader
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.google.android.gms.ads.MobileAds
import com.kobakei.ratethisapp.RateThisApp

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import javax.inject.Inject

import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseActivity
import jp.eldenix.kotlin.ui.app.RxEvent
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesActivity
import jp.eldenix.kotlin.ui.loading.LoadingDialogFragment
import jp.eldenix.kotlin.ui.messages.ConversationsActivity
import jp.eldenix.kotlin.ui.rate.RateUsActivity
import jp.eldenix.kotlin.ui.settings.SettingsActivity
import jp.eldenix.kotlin.ui.share.ShareActivity
import jp.eldenix.kotlin.ui.subscription.SubscriptionActivity
import jp.eldenix.kotlin.util.RxBus
import jp.eldenix.kotlin.util.ext.observe

class MainActivity : BaseActivity(), HasSupportFragmentInjector, LoaderManager.LoaderCallbacks<Cursor>, Injectable, NavDrawerItemsAdapter.OnItemClickListener, OnRefreshListener {

    /**
     * Shared with the hosted fragment; created in onCreate from the injected factory, so it must
     * not be read before then.
     */
    lateinit var viewModel: MainActivityViewModel
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Private preferences file named by R.string.prefs_name; assigned early in onCreate and
     * dereferenced with !! everywhere after.
     */
    private var prefs: SharedPreferences? = null
    /**
     * RxBus subscriptions opened in onCreate; onDestroy disposes both.
     */
    private lateinit var updateContactDisposable: Disposable
    private lateinit var updateVipAndSMSDisposable: Disposable

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Lets Dagger inject fragments attached to this activity through the injected dispatcher.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return androidInjector
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The order matters: the view model and prefs come first, and views are looked up only after
     * setContentView. The loader starts only after the observers are registered, so its result
     * reaches them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
        prefs = getSharedPreferences(getString(R.string.prefs_name), Context.MODE_PRIVATE)
        // Draw behind a transparent status bar
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.KITKAT..Build.VERSION_CODES.KITKAT_WATCH) {
            val win = window
            val winParams = win.attributes
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            win.attributes = winParams
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // From Lollipop the translucent flag is cleared again, and a transparent status bar colour
        // gives the same draw-behind effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val win = window
            val winParams = win.attributes
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            win.attributes = winParams
            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.main_activity)
        setSupportActionBar(findViewById(R.id.toolbar))

        drawerToggle = setupDrawerToggle()
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(drawerToggle)

        setupDrawerContent()

        val frag = supportFragmentManager?.findFragmentById(R.id.mainContent)
        // Installs a new MainFragment in mainContent with a replace transaction.
        if (frag == null || (frag as Any) != this) {
            val fr = MainFragment.newInstance(null, this)
            supportFragmentManager?.beginTransaction()?.replace(R.id.mainContent, fr)?.commit()
        }

        // Restores the saved user fields; the SMS and VIP counts default to 0 when nothing is
        // stored.
        viewModel.countryCode.value = prefs!!.getString(getString(R.string.prefs_user_country_code), null)
        viewModel.phoneNumberId.value = prefs!!.getString(getString(R.string.prefs_user_phone_id), null)
        updateSMSAndVip(prefs!!.getInt(getString(R.string.prefs_user_amount_free_sms), 0), prefs!!.getInt(getString(R.string.prefs_user_vip_days), 0))
        // Each non-null device contact list triggers a new love-request listing.
        viewModel.listDeviceContact.observe(this) { contacts ->
            contacts?.let {
                viewModel.listLoveRequests()
            }
        }

        // The phone number drives both the drawer header title and a fresh love-request listing.
        viewModel.phoneNumber.observe(this) {
            it?.let {
                findViewById<TextView>(R.id.headerTitle).text = it
                viewModel.listLoveRequests()
            }
        }

        // The contact list is pushed into MainFragment only if that fragment currently fills
        // mainContent. Each update also gives a pending notification the chance to open its
        // conversation, because the list it needs is now available.
        viewModel.listContactsLiveData.observe(this) {
            it?.let {
                val fragment = supportFragmentManager.findFragmentById(R.id.mainContent)
                if (fragment is MainFragment) {
                    fragment.refresh(it)
                }
                checkIfNotificationClicked()
            }
        }

        viewModel.loading.observe(this) { isLoading ->
            isLoading?.let { it ->
                if (it) {
                    showLoadingDialog()
                } else {
                    hideLoadingDialog()
                }
            }
        }

        // Contacts are loaded only when the view model has no list yet or an empty one. A list
        // kept by the view model, for example across rotation, is reused without a new query.
        val listDeviceContact = viewModel.listDeviceContact.value
        if (listDeviceContact == null) {
            supportLoaderManager.initLoader(0, null, this)
        } else {
            if (listDeviceContact.isEmpty()) {
                supportLoaderManager.initLoader(0, null, this)
            }
        }

        // Falls back to the stored phone number only when the view model has none.
        if (viewModel.phoneNumber.value.isNullOrEmpty()) {
            viewModel.phoneNumber.value = prefs!!.getString(getString(R.string.prefs_user_phone), null)
        }
        updateContactDisposable = RxBus.listen(RxEvent.UpdateContactEvent::class.java).subscribe { event ->
            updateContact(event.contact)
        }
        updateVipAndSMSDisposable = RxBus.listen(RxEvent.UpdateSMSAndVipNumberEvent::class.java).subscribe { event ->
            updateSMSAndVip(event.amountFreeSMS, event.vipDays)
        }

        // Whatever the view model reports as the current user's phone is written back to prefs,
        // then the lookup is triggered.
        viewModel.currentUserPhone.observe(this) { phoneNumber ->
            phoneNumber?.let {
                savePhoneNumber(phoneNumber)
            }
        }
        viewModel.currentUserPhone()

        initAds()
        showRateDialog()
    }

    /**
     * RateThisApp.onCreate records this launch, and showRateDialogIfNeeded shows the dialog only
     * when the thresholds set in the config are met.
     */
    private fun showRateDialog() {
        val config = RateThisApp.Config(3, 5)
        RateThisApp.init(config)
        RateThisApp.onCreate(this)
        RateThisApp.showRateDialogIfNeeded(this)
    }

    private fun checkIfNotificationClicked() {
        // Both extras are required, so removing only "message" is enough to make later calls skip
        // this branch.
        if (intent.hasExtra("message") && intent.hasExtra("conversation")) {
            // Runs once the contacts are loaded, and once per notification.
            intent.removeExtra("message")
            navigateToConversation()
        }
    }

    private fun initAds() {
        MobileAds.initialize(this, getString(R.string.ads_app_id))
    }

    private fun savePhoneNumber(phoneNumber: PhoneNumber) {
        phoneNumber.saveToPrefs(this, prefs!!)
    }

    /**
     * Disposing stops RxBus from delivering events to a destroyed activity whose views are gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!updateVipAndSMSDisposable.isDisposed) {
            updateVipAndSMSDisposable.dispose()
        }
        if (!updateContactDisposable.isDisposed) {
            updateContactDisposable.dispose()
        }
    }

    private fun updateContact(contact: Contact) {
        viewModel.updateContact(contact)
    }

    /**
     * Null counts are shown as 0 in the formatted header string.
     */
    private fun updateSMSAndVip(sms: Int?, vipDays: Int?) {
        findViewById<TextView>(R.id.smsAndVip).text = getString(R.string.drawer_header_sms_and_vip, sms
                ?: 0, vipDays ?: 0)
    }

    /**
     * Setting loading to true opens the dialog through the loading observer. With an empty search
     * string the LIKE argument becomes "%%", which matches every display name.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        viewModel.loading.value = true
        mSelectionArgs[0] = "%$mSearchString%"
        return CursorLoader(this, ContactsContract.Contacts.CONTENT_URI, PROJECTION, SELECTION, mSelectionArgs, SORT_ORDER)
    }

    /**
     * Setting the value re-notifies the phone number observer even when it is unchanged, so the
     * header and love requests are refreshed.
     */
    override fun onRefresh() {
        viewModel.phoneNumber.value = prefs!!.getString(getString(R.string.prefs_user_phone), null)
    }

    /**
     * Called from the IO thread in onLoadFinished. Reads the contact id from column 0 of the
     * current row and, only when HAS_PHONE_NUMBER is above 0, runs a second query on the phone
     * table. Returns the last number the loop reads, or null when there is none.
     */
    private fun getPhoneNumber(cur: Cursor?): String? {
        var phone: String? = null
        val id = cur!!.getLong(CONTACT_ID_INDEX)
        if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
            val pCur = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(id.toString()), null)
            while (pCur.moveToNext()) {
                // Extract the phone number
                val phoneNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                phone = phoneNumber
            }
            pCur.close()
        }
        return phone
    }

    /**
     * Reading every row, with one extra query per contact, runs on the IO scheduler and hands the
     * list back on the main thread.
     */
    @SuppressLint("CheckResult")
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        Observable.fromCallable {
            val list: ArrayList<Contact> = arrayListOf()
            while (data!!.moveToNext()) {
                // Get the field values
                val displayName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    data.getString(data.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY))
                } else {
                    data.getString(data.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                }
                val avatar = data.getString(data.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
                val phone = getPhoneNumber(data)

                // Build the list
                phone?.let {
                    val contact = Contact(displayName, phone, avatar, false, false)
                    list.add(contact)
                }
            }
            list
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
            viewModel.listDeviceContact.value = list
            // The loader is destroyed only after all rows have been read, so its cursor is
            // released once it is no longer needed.
            supportLoaderManager.destroyLoader(0)
        }, { throwable ->
            throwable.printStackTrace()
            // No list follows, so the dialog onCreateLoader opened is closed here.
            viewModel.loading.value = false
        })
    }

    /**
     * The tag lookup keeps repeated loading=true updates from stacking several dialogs.
     */
    private fun showLoadingDialog() {
        val fragmentManager = supportFragmentManager
        val frag = fragmentManager.findFragmentByTag("Loading")
        if (frag == null) {
            LoadingDialogFragment.newInstance().show(fragmentManager, "Loading")
        }
    }

    /**
     * The nullable cast makes this a no-op when no dialog is showing.
     */
    private fun hideLoadingDialog() {
        val fragmentManager = supportFragmentManager
        (fragmentManager.findFragmentByTag("Loading") as LoadingDialogFragment?)?.dismiss()
    }

    /**
     * The ids match the NavItems built in setupDrawerContent, and any other id is ignored. Id 1
     * takes the same path as a notification tap.
     */
    override fun onItemClick(itemView: View, item: NavDrawerItemsAdapter.NavItem) {
        when (item.id) {
            1 -> {
                navigateToConversation()
            }
            2 -> {
                startActivity(Intent(this, GetSMSMessagesActivity::class.java))
            }
            3 -> {
                startActivity(Intent(this, SubscriptionActivity::class.java))
            }
            4 -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            5 -> {
                startActivity(Intent(this, RateUsActivity::class.java))
            }
            6 -> {
                startActivity(Intent(this, ShareActivity::class.java))
            }
        }
    }

    /**
     * The contact list is attached only once it has loaded. The cast needs the stored list to be
     * an ArrayList so it can go into the Intent extra.
     */
    private fun navigateToConversation() {
        val intent = Intent(this, ConversationsActivity::class.java)
        if (viewModel.listContactsLiveData.value != null) {
            intent.putExtra(getString(R.string.list_contacts_key), viewModel.listContactsLiveData.value as ArrayList<Contact>)
        }
        startActivity(intent)
    }

    /**
     * Each NavItem id must stay in step with the branches of onItemClick, because the ids, not the
     * positions, choose the target screen.
     */
    private fun setupDrawerContent() {
        val list: ArrayList<NavDrawerItemsAdapter.NavItem> = arrayListOf()
        list.add(NavDrawerItemsAdapter.NavItem(1, R.drawable.ic_nav_message, getString(R.string.drawer_message)))
        list.add(NavDrawerItemsAdapter.NavItem(2, R.drawable.ic_nav_message, getString(R.string.drawer_buy_message)))
        list.add(NavDrawerItemsAdapter.NavItem(3, R.drawable.ic_nav_vip_subscription, getString(R.string.drawer_subscription)))
        list.add(NavDrawerItemsAdapter.NavItem(4, R.drawable.ic_nav_gear, getString(R.string.drawer_setting)))
        list.add(NavDrawerItemsAdapter.NavItem(5, R.drawable.ic_nav_star, getString(R.string.drawer_rate)))
        list.add(NavDrawerItemsAdapter.NavItem(6, R.drawable.ic_nav_sharing, getString(R.string.drawer_share)))
        val adapter = NavDrawerItemsAdapter(this, this)
        adapter.setNavItems(list)
        findViewById<RecyclerView>(R.id.navDrawerRecyclerView).adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.navDrawerRecyclerView).layoutManager = layoutManager
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            // The toolbar's home button opens the drawer from the start edge.
            android.R.id.home -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    /**
     * Index 0 is the _ID column because of the PROJECTION order; reordering PROJECTION changes
     * what getPhoneNumber reads as the id.
     */
    private var CONTACT_ID_INDEX: Int = 0
    @SuppressLint("InlinedApi", "ObsoleteSdkInt")
    private val PROJECTION: Array<out String> = arrayOf(
            ContactsContract.Contacts._ID,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
            } else {
                ContactsContract.Contacts.DISPLAY_NAME
            },
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.HAS_PHONE_NUMBER)

    /**
     * Sorts by the same display-name column that PROJECTION and SELECTION use, in ascending order.
     */
    @SuppressLint("ObsoleteSdkInt")
    private val SORT_ORDER_NAME = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
    } else {
        ContactsContract.Contacts.DISPLAY_NAME
    }
    private val SORT_ORDER = "$SORT_ORDER_NAME ASC"
    /**
     * The single LIKE placeholder is filled by mSelectionArgs[0] in onCreateLoader.
     */
    @SuppressLint("InlinedApi", "ObsoleteSdkInt")
    private val SELECTION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        "${ContactsContract.Contacts.DISPLAY_NAME_PRIMARY} LIKE ?"
    } else {
        "${ContactsContract.Contacts.DISPLAY_NAME} LIKE ?"
    }

    private var mSearchString = ""
    private var mSelectionArgs = arrayOf("")

    /**
     * Ties the drawer to the toolbar's navigation icon; the two strings describe the open and
     * close actions for accessibility.
     */
    private fun setupDrawerToggle(): ActionBarDrawerToggle {
        return ActionBarDrawerToggle(this, findViewById(R.id.drawerLayout), findViewById(R.id.toolbar), R.string.drawer_open, R.string.drawer_close)
    }

    /**
     * Syncing after restore makes the toggle icon match whether the drawer was left open.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle.syncState()
    }

    /**
     * Forwards configuration changes so the toggle can update its indicator.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }
}
