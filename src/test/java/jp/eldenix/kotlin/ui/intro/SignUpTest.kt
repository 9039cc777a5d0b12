package jp.eldenix.kotlin.ui.intro

import android.support.v4.view.ViewPager
import android.widget.TextView
import jp.eldenix.kotlin.App
import jp.eldenix.kotlin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @Test
    fun launcherStartsThroughAppAndShowsFourIntroPages() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(IntroActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(IntroActivity::class.java, launch).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.introViewPager)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(activity.getString(R.string.intro_in_love_with_a_friend),
                pager.getChildAt(0).findViewById<TextView>(R.id.subtitleTextView).text.toString())
    }
}
