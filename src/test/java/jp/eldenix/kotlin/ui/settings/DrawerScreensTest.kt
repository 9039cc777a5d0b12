/*
 * Robolectric tests for the settings screen, the main screen's navigation drawer, the rating
 * prompt and the share screen. They check which intents each screen starts and what reaches
 * SharedPreferences and the test server. Tests that need a user first sign one up on TestServer
 * with a distinct phone number. They then pass that user's "_id" as the auth value when reading
 * the server's copy of the number. Each activity is built and taken through its lifecycle with
 * buildActivity(...).setup(), and started intents are read back one per call with
 * shadowOf(activity).nextStartedActivity.
 */
package jp.eldenix.kotlin.ui.settings

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Switch
import android.widget.TextView
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.TestServer
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesActivity
import jp.eldenix.kotlin.ui.messages.ConversationsActivity
import jp.eldenix.kotlin.ui.subscription.SubscriptionActivity
import jp.eldenix.kotlin.ui.main.MainActivity
import jp.eldenix.kotlin.ui.rate.RateUsActivity
import jp.eldenix.kotlin.ui.share.ShareActivity
import jp.eldenix.kotlin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {

    @Test
    fun settingsSwitchAndRowUpdateServerAndPrefsAndLinksOpen() {
        val user = TestServer.signUpInApp("+8170100101")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Mode 0 is Context.MODE_PRIVATE; the file name and key come from resources, so this reads
        // the same preference the switch changes.
        val prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), 0)
        val key = activity.getString(R.string.prefs_user_allow_notification)
        val switch = activity.findViewById<Switch>(R.id.switchNotification)
        assertTrue(switch.isChecked)

        switch.performClick()
        // waitFor polls until the preference flips; the default true makes a missing key count as
        // not yet turned off.
        waitFor { !prefs.getBoolean(key, true) }
        assertFalse(TestServer.call("GET", "/api/currentPhoneNumber", auth = user.getString("_id")).getBoolean("allowNotification"))
        // Clicking the whole row, not the switch, must turn it back on; below, the default false
        // makes a missing key count as not yet on.
        activity.findViewById<View>(R.id.notificationItem).performClick()
        assertTrue(switch.isChecked)
        waitFor { prefs.getBoolean(key, false) }
        assertTrue(TestServer.call("GET", "/api/currentPhoneNumber", auth = user.getString("_id")).getBoolean("allowNotification"))

        activity.findViewById<View>(R.id.privacyItem).performClick()
        // nextStartedActivity removes the intent it returns, so each later read sees only what the
        // following click started.
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(activity.getString(R.string.privacy_link), privacy.dataString)
        activity.findViewById<View>(R.id.sendFeedbackItem).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // With no mail app on the device the row opens nothing, and the screen stays.
        shadowOf(activity.application).checkActivities(true)
        // The earlier mail intent was already taken off the queue, so null here means this click
        // started nothing.
        activity.findViewById<View>(R.id.sendFeedbackItem).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun settingsShowTheStoredChoiceWithoutSendingIt() {
        val user = TestServer.signUpInApp("+8170100103")
        val app = RuntimeEnvironment.getApplication()
        // Stored before the activity is built, so the screen finds false when it is created;
        // commit writes at once, unlike apply.
        app.getSharedPreferences(app.getString(R.string.prefs_name), 0).edit()
                .putBoolean(app.getString(R.string.prefs_user_allow_notification), false).commit()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(activity.findViewById<Switch>(R.id.switchNotification).isChecked)
        // The server still holds true, so showing the stored false did not send it.
        assertTrue(TestServer.call("GET", "/api/currentPhoneNumber", auth = user.getString("_id")).getBoolean("allowNotification"))
    }

    @Test
    fun drawerEntriesOpenTheirScreensAndRateOpensTheStorePage() {
        TestServer.signUpInApp("+8170100102")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = main.findViewById<RecyclerView>(R.id.navDrawerRecyclerView)
        // Positions 0 to 5 are the six entries checked below; the drawer may bind them after setup
        // returns, so the test waits for the last one.
        waitFor { drawer.findViewHolderForAdapterPosition(5) != null }
        // Clicks each entry in order and takes the intent it started, giving one intent per
        // position.
        val opened = (0..5).map {
            drawer.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(ConversationsActivity::class.java, GetSMSMessagesActivity::class.java, SubscriptionActivity::class.java,
                SettingsActivity::class.java, RateUsActivity::class.java, ShareActivity::class.java).map { it.name },
                opened.map { it.component!!.className })

        // Builds RateUsActivity from the intent the fifth drawer entry started, as if it were
        // launched from the drawer.
        val rateUs = Robolectric.buildActivity(RateUsActivity::class.java, opened[4]).setup().get()
        val store = shadowOf(rateUs).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=jp.eldenix.kotlin", store.dataString)
        // The screen only hands off to the store page and closes itself.
        assertTrue(rateUs.isFinishing)
    }

    @Test
    fun rateDialogShowsOnTheFifthLaunchOnceThreeDaysHavePassed() {
        TestServer.signUpInApp("+8170100104")
        // Counts shown dialogs whose message contains "rating in the store"; the ?. chain with ==
        // true skips dialogs that have no message view.
        val rateDialogs = { ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(android.R.id.message)?.text?.contains("rating in the store") == true } }
        // The first launch comes before the install date is backdated; the three in repeat are
        // launches two to four, and the one below is the fifth.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Sets install_date to 3 × 86,400,000 ms plus 60,000 ms ago, so three days and one minute
        // have passed.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate_this_app_stand_in", 0).edit()
                .putLong("install_date", System.currentTimeMillis() - 3 * 86400000L - 60000).commit()
        repeat(3) { Robolectric.buildActivity(MainActivity::class.java).setup() }
        assertEquals(0, rateDialogs())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, rateDialogs())
    }

    @Test
    fun shareScreenShowsItsTextAndSendsTheStoreLink() {
        val activity = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.share_content), activity.findViewById<TextView>(R.id.shareContentTextView).text.toString())
        activity.findViewById<View>(R.id.shareButton).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        // The shared text carries the app's store id, the same id as in the market link the rating
        // screen opens.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=jp.eldenix.kotlin"))
    }
}
