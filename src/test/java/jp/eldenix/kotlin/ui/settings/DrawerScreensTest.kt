package jp.eldenix.kotlin.ui.settings

import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.TestServer
import jp.eldenix.kotlin.ui.main.MainActivity
import jp.eldenix.kotlin.ui.main.NavDrawerItemsAdapter
import jp.eldenix.kotlin.ui.rate.RateUsActivity
import jp.eldenix.kotlin.ui.share.ShareActivity
import jp.eldenix.kotlin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {

    @Test
    fun settingsSwitchAndRowUpdateServerAndPrefsAndLinksOpen() {
        val user = TestServer.signUpInApp("+8170100101")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), 0)
        val key = activity.getString(R.string.prefs_user_allow_notification)
        val switch = activity.findViewById<Switch>(R.id.switchNotification)
        assertTrue(switch.isChecked)

        switch.performClick()
        waitFor { !prefs.getBoolean(key, true) }
        assertFalse(TestServer.call("GET", "/api/currentPhoneNumber", auth = user.getString("_id")).getBoolean("allowNotification"))
        activity.findViewById<View>(R.id.notificationItem).performClick()
        assertTrue(switch.isChecked)
        waitFor { prefs.getBoolean(key, false) }
        assertTrue(TestServer.call("GET", "/api/currentPhoneNumber", auth = user.getString("_id")).getBoolean("allowNotification"))

        activity.findViewById<View>(R.id.privacyItem).performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(activity.getString(R.string.privacy_link), privacy.dataString)
        activity.findViewById<View>(R.id.sendFeedbackItem).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
    }

    @Test
    fun drawerRateEntryOpensTheStorePage() {
        TestServer.signUpInApp("+8170100102")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onItemClick(main.findViewById(R.id.navDrawerRecyclerView), NavDrawerItemsAdapter.NavItem(5, R.drawable.ic_nav_star, ""))
        val rate = shadowOf(main).nextStartedActivity
        assertEquals(RateUsActivity::class.java.name, rate.component!!.className)
        val rateUs = Robolectric.buildActivity(RateUsActivity::class.java, rate).setup().get()
        val store = shadowOf(rateUs).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=jp.eldenix.kotlin", store.dataString)
        assertTrue(rateUs.isFinishing)
    }

    @Test
    fun shareScreenShowsItsTextAndSendsTheStoreLink() {
        val activity = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.share_content), activity.findViewById<TextView>(R.id.shareContentTextView).text.toString())
        activity.findViewById<View>(R.id.shareButton).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=jp.eldenix.kotlin"))
    }
}
