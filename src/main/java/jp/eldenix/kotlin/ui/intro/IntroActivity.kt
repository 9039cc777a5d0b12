package jp.eldenix.kotlin.ui.intro

import jp.eldenix.kotlin.ui.app.FragmentHostActivity

/**
 * Launcher: hosts the intro pager with phone sign-up and code verification.
 */
class IntroActivity : FragmentHostActivity() {

    override fun newFragment() = IntroFragment.newInstance()
}
