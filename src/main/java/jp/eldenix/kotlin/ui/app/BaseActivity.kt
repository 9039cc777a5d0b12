/*
 * Base activity that watches connectivity broadcasts and shows a non-cancelable warning dialog
 * while the device is offline. onCreate registers a NetworkReceiver whose listener calls
 * showHideNetworkAlertDialog, builds the dialog and then checks the state once. onDestroy
 * unregisters the receiver and dismisses the dialog, so both live only between those two
 * callbacks.
 */
package jp.eldenix.kotlin.ui.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity

import jp.eldenix.kotlin.R

open class BaseActivity : AppCompatActivity() {

    class NetworkReceiver(private val onNetworkChangeListener: OnNetworkChangeListener)
        : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            onNetworkChangeListener.onChange()
        }

    }

    /**
     * Assigned in onCreate. Receivers registered without a handler run on the main thread, so
     * onReceive cannot reach this before onCreate returns.
     */
    private lateinit var networkAlertDialog: AlertDialog

    private val networkBroadcastReceiver = NetworkReceiver(object : OnNetworkChangeListener {
        override fun onChange() {
            showHideNetworkAlertDialog()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerReceiver(networkBroadcastReceiver,
                        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        networkAlertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.main_no_network_warning_title)
                .setMessage(R.string.main_no_network_warning_message)
                .setPositiveButton(R.string.ok_button) { di, _ ->
                    di.dismiss()
                }
                .setCancelable(false)
                .create()

        // Checks the current state right away instead of waiting for a broadcast.
        showHideNetworkAlertDialog()
    }

    private fun showHideNetworkAlertDialog() {
        if (!isOnline()) {
            networkAlertDialog.show()
        } else {
            // hide() keeps the dialog's window, so a later show() reuses the same dialog.
            networkAlertDialog.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(networkBroadcastReceiver)
        // hide() leaves the window attached, so it is dismissed with the activity.
        networkAlertDialog.dismiss()
    }

    private fun isOnline(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        // No active network, or one that exists but is not connected, both count as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    interface OnNetworkChangeListener {
        fun onChange()
    }

}
