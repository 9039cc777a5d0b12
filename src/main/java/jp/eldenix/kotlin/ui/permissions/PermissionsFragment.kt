/*
 * When its activity is created, the fragment gets a PermissionsViewModel scoped to that activity
 * and observes contactsGranted. If the permission is already held, it sets the flag to true at
 * once; otherwise it asks for the permission. The permission result writes the flag back, and only
 * a true value opens the main screen. A denial leaves the screen in place, and the allow button
 * can ask again.
 */
package jp.eldenix.kotlin.ui.permissions

import android.Manifest
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.di.Injectable
import jp.eldenix.kotlin.ui.app.BaseFragment
import jp.eldenix.kotlin.ui.main.MainActivity
import jp.eldenix.kotlin.util.ext.observe
import kotlinx.android.synthetic.main.fragment_permissions.view.*

/**
 * Asks for the contacts permission; once it is granted, opens MainActivity and finishes.
 */
class PermissionsFragment : BaseFragment(), Injectable {

    // The request code checked in onRequestPermissionsResult; results with other codes are
    // ignored.
    private val RC_CONTACTS = 1001

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModel: PermissionsViewModel

    companion object {
        fun newInstance() = PermissionsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_permissions, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Replaces the injected instance with the activity-scoped one, which survives
        // configuration changes together with its flag.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(PermissionsViewModel::class.java)

        viewModel.contactsGranted.observe(this) {
            // Null and false values stop here, so only true navigates.
            it?.takeIf { it }?.let {
                startActivity(Intent(context, MainActivity::class.java))
                activity!!.finish()
            }
        }

        view!!.allowButton.setOnClickListener { requestContacts() }

        // If the permission is already granted, the dialog is skipped; setting the flag reaches
        // the observer registered above, which navigates.
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            viewModel.contactsGranted.value = true
        } else {
            requestContacts()
        }
    }

    private fun requestContacts() {
        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), RC_CONTACTS)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == RC_CONTACTS) {
            // An empty results array, which the platform delivers when the request is interrupted,
            // counts as denied.
            viewModel.contactsGranted.value = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        }
    }
}
