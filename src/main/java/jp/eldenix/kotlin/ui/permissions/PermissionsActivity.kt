/*
 * Hosts PermissionsFragment as this activity's only content.
 */
package jp.eldenix.kotlin.ui.permissions

import jp.eldenix.kotlin.ui.app.FragmentHostActivity

class PermissionsActivity : FragmentHostActivity() {

    override fun newFragment() = PermissionsFragment.newInstance()
}
