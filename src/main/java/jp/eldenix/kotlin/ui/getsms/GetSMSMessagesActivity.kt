/*
 * Hosts GetSMSMessagesFragment as this activity's only content.
 */
package jp.eldenix.kotlin.ui.getsms

import jp.eldenix.kotlin.ui.app.FragmentHostActivity

class GetSMSMessagesActivity : FragmentHostActivity() {

    override fun newFragment() = GetSMSMessagesFragment.newInstance()
}
