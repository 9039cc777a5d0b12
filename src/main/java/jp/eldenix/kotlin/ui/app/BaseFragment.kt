/*
 * Base fragment giving subclasses shared helpers on the parent fragment manager. They replace the
 * fragment in containerLayout with back-stack entries, pop back or finish the activity when the
 * stack is empty, toggle a loading dialog tagged "Loading", and hide the soft keyboard before each
 * navigation. The helpers use !! on fragmentManager and activity, so they must run only while the
 * fragment is attached. A top-level function adds a country code to a phone number.
 */
package jp.eldenix.kotlin.ui.app

import android.content.Context
import android.support.v4.app.Fragment
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.ui.loading.LoadingDialogFragment

open class BaseFragment : Fragment() {

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item!!.itemId) {
            android.R.id.home -> {
                popBackStack()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    protected fun popBackStack() {
        hideKeyboard()

        val fm = fragmentManager!!
        // An empty back stack means this is the root screen, so Up closes the activity instead.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            activity!!.finish()
        }
    }

    protected fun showLoadingDialog() {
        val fm = fragmentManager!!
        // The tag lookup skips showing another dialog while one is already registered under
        // "Loading".
        if (fm.findFragmentByTag("Loading") == null) {
            LoadingDialogFragment.newInstance().show(fragmentManager, "Loading")
        }
    }

    protected fun hideLoadingDialog() {
        val fm = fragmentManager!!
        // A missing tag makes this a no-op, so calling it with no dialog showing is harmless.
        fm.findFragmentByTag("Loading")?.let {
            (it as LoadingDialogFragment).dismiss()
        }
    }

    protected fun hideKeyboard() {
        val activity = this.activity!!
        val currentFocus = activity.currentFocus
        // Nothing is focused, so no keyboard needs hiding.
        currentFocus?.let {
            val inputMethodManager = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow(it.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * The name labels the back-stack entry; popBackStack later undoes this replace.
     */
    protected fun navigateTo(fragment: Fragment, name: String) {
        hideKeyboard()

        val fm = fragmentManager!!
        fm.beginTransaction()
                .replace(R.id.containerLayout, fragment)
                .addToBackStack(name)
                .commit()
    }

}

/**
 * Example with code "81": " 090 1234 " trims to "090 1234", loses the leading 0 and becomes "+8190
 * 1234". Input already starting with "+" or containing "+81" is only trimmed. An empty string
 * becomes "+81".
 */
fun addCountryCodeToPhone(phone: String, countryCode: String) : String {
    var trimmed = phone.trim()
    val countryPrefix = "+$countryCode"
    // Replace a leading trunk "0" with the country code unless a code is already present
    if (!trimmed.startsWith('+') && !trimmed.contains(countryPrefix)) {
        if (trimmed.startsWith("0")) {
            trimmed = trimmed.substring(1)
        }
        trimmed = countryPrefix + trimmed
    }

    return trimmed
}
