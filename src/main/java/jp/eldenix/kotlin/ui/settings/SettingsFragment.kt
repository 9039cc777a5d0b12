/*
 * Runs the settings screen: a toolbar with up navigation, a notification switch seeded from shared
 * preferences, a privacy link and a feedback email item. Toggling the switch, directly or by
 * tapping its row, calls the activity-scoped SettingsViewModel. That view model's loading flag
 * shows or hides the loading dialog, and its response is passed to saveToPrefs. All wiring happens
 * in onActivityCreated because it needs both the host activity and the inflated view.
 */
package jp.eldenix.kotlin.ui.settings

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import javax.inject.Inject
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.util.ext.observe

class SettingsFragment : BaseFragment(), Injectable {

    @Inject lateinit var prefs: SharedPreferences
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var viewModel: SettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity!!
        // Scoping to the activity means this fragment gets the view model held by the host
        // activity, replacing the injected instance.
        viewModel = ViewModelProviders.of(activity, viewModelFactory)[SettingsViewModel::class.java]

        (activity as AppCompatActivity).setSupportActionBar(view!!.findViewById<Toolbar>(R.id.toolbar))
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeButtonEnabled(true)
        setHasOptionsMenu(true)

        // The default is false when the key has never been written, so the switch starts off on
        // first run.
        val userAllowNotification = prefs.getBoolean(getString(R.string.prefs_user_allow_notification),
                false)
        // The switch is seeded before its change listener is attached below, so setting the stored
        // value does not send an update request.
        view!!.findViewById<Switch>(R.id.switchNotification).isChecked = userAllowNotification

        viewModel.updateNotificationResponse.observe(this) {
            // A null response is ignored; a non-null one is handed the fragment's context and the
            // injected preferences.
            it?.saveToPrefs(context!!, prefs)
        }
        viewModel.loading.observe(this) {
            // A null value, such as before anything is posted, leaves the dialog as it is.
            if (it != null) {
                if (it) {
                    showLoadingDialog()
                } else {
                    hideLoadingDialog()
                }
            }
        }

        // Tapping anywhere on the row flips the switch, which fires the checked-change listener
        // below just as a direct toggle would.
        view!!.findViewById<RelativeLayout>(R.id.notificationItem).setOnClickListener {
            view!!.findViewById<Switch>(R.id.switchNotification)
                    .isChecked = !view!!.findViewById<Switch>(R.id.switchNotification).isChecked
        }

        // Every change, including one caused by the row click, sends a new update request.
        view!!.findViewById<Switch>(R.id.switchNotification)
                .setOnCheckedChangeListener { _, isChecked ->
                    viewModel.updateNotification(isChecked)
                }

        view!!.findViewById<TextView>(R.id.privacyItem).setOnClickListener {
            openLink(getString(R.string.privacy_link))
        }

        view!!.findViewById<LinearLayout>(R.id.sendFeedbackItem)
                .setOnClickListener { openEmail() }
    }

    private fun openEmail() {
        // The subject is URI-encoded so its spaces survive inside the mailto query string.
        val uriText = "mailto:feedback@mail.example" +
                "?subject=" + Uri.encode("Android Lovzo App")

        val uri = Uri.parse(uriText)

        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = uri
        // A device with no mail app has nothing to open it with.
        try {
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun openLink(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
