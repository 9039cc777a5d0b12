/*
 * Hosts SubscriptionFragment as this activity's only content.
 */
package jp.eldenix.kotlin.ui.subscription

import jp.eldenix.kotlin.ui.app.FragmentHostActivity

class SubscriptionActivity : FragmentHostActivity() {

    override fun newFragment() = SubscriptionFragment.newInstance()
}
