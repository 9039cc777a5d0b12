/*
 * Tests sign-up from launch to stored phone, plus unit checks of IntroViewModel gating and
 * addCountryCodeToPhone. UI tests start with openIntro, type a local number and click through.
 * They read the verification code from the server log with TestServer.codeFor. Each test submits a
 * different number, so codeFor finds that test's own SMS line. After a successful verify, the
 * tests check the keys written to prefs and that OkHttp logged nothing containing the number.
 */
package jp.eldenix.kotlin.ui.intro

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Date
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import jp.eldenix.kotlin.App
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.TestServer
import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.ui.app.addCountryCodeToPhone
import jp.eldenix.kotlin.ui.permissions.PermissionsActivity
import jp.eldenix.kotlin.waitFor
import okhttp3.OkHttpClient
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
class SignUpTest {

    /**
     * The token is filled in asynchronously, and the code request waits for it (see
     * codeRequestWaitsForPhoneSecretAndToken). Submitting earlier would send nothing.
     */
    private fun openIntro(): IntroActivity {
        TestServer
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val viewModel = (activity.supportFragmentManager.findFragmentById(R.id.containerLayout) as IntroFragment).viewModel
        waitFor { viewModel.token.value != null }
        return activity
    }

    /**
     * The typed text is in local format. The app adds the country code, which gives +1 for these
     * numbers.
     */
    private fun IntroActivity.submit(number: String) {
        findViewById<EditText>(R.id.phoneNumberEditText).setText(number)
        findViewById<View>(R.id.okButton).performClick()
    }

    private fun IntroActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Reads the most recent dialog's message and throws if no dialog has been shown.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun launcherStartsThroughAppAndShowsFourIntroPages() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The application object must be App, and the manifest's launcher must be IntroActivity.
        assertEquals(IntroActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(IntroActivity::class.java, launch).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.introViewPager)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(activity.getString(R.string.intro_in_love_with_a_friend),
                pager.getChildAt(0).findViewById<TextView>(R.id.subtitleTextView).text.toString())
    }

    @Test
    fun validNumberSendsCodeRequestAndCloseKeepsTheNumber() {
        val activity = openIntro()
        activity.submit("201 555 0101")
        waitFor { activity.shown(R.id.verifyLayout) }
        // "201 555 0101" becomes +12015550101, spaces removed. The server logs a 4-character code
        // for that number.
        assertEquals("A code was sent to +12015550101", activity.findViewById<TextView>(R.id.verifyDetails).text.toString())
        assertEquals(4, TestServer.codeFor("+12015550101").length)
        assertFalse(activity.shown(R.id.introLayout))

        // Close returns to the intro layout and keeps the typed number.
        activity.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(activity.shown(R.id.introLayout))
        assertEquals("201 555 0101", activity.findViewById<EditText>(R.id.phoneNumberEditText).text.toString())
    }

    @Test
    fun invalidNumberShowsErrorAndSendsNothing() {
        val activity = openIntro()
        // Two digits are rejected before any request: the error dialog appears, the verify layout
        // stays hidden and its details stay empty.
        activity.submit("12")
        assertEquals(activity.getString(R.string.intro_phone_error_description), dialogText())
        assertFalse(activity.shown(R.id.verifyLayout))
        assertNull(activity.findViewById<TextView>(R.id.verifyDetails).text.toString().takeIf { it.isNotEmpty() })
    }

    @Test
    fun hintButtonStartsThePhoneNumberPicker() {
        val activity = openIntro()
        activity.findViewById<View>(R.id.suggestView).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The support fragment manager keeps the fragment's own code in the low 16 bits.
        assertEquals(1000, started.requestCode and 0xffff)
    }

    @Test
    fun printedCodeVerifiesStoresThePhoneAndOpensPermissions() {
        val logged = mutableListOf<String>()
        // Captures OkHttp's log records so the test can later check that none contains the phone
        // number.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        })
        val activity = openIntro()
        activity.submit("201 555 0102")
        waitFor { activity.shown(R.id.verifyLayout) }
        activity.findViewById<EditText>(R.id.codeEditText).setText(TestServer.codeFor("+12015550102"))
        activity.findViewById<View>(R.id.verifyButton).performClick()
        // A successful verify finishes the intro and starts PermissionsActivity.
        waitFor { activity.isFinishing }

        assertEquals(PermissionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE)
        assertEquals("+12015550102", prefs.getString(activity.getString(R.string.prefs_user_phone), null))
        // The country code is stored without its plus sign.
        assertEquals("1", prefs.getString(activity.getString(R.string.prefs_user_country_code), null))
        // Id and device token must be non-empty strings. The next loop only checks that its keys
        // exist, whatever their type.
        for (key in listOf(R.string.prefs_user_phone_id, R.string.prefs_user_device_token)) {
            assertTrue(prefs.getString(activity.getString(key), null)!!.isNotEmpty())
        }
        for (key in listOf(R.string.prefs_user_allow_notification, R.string.prefs_user_amount_free_sms, R.string.prefs_user_created_at)) {
            assertTrue(prefs.contains(activity.getString(key)))
        }
        // A release build writes no phone number, id or body to the log.
        assertFalse(logged.any { "+12015550102" in it })

        // A subscription given without vipDays is still stored.
        PhoneNumber("id", "+12015550102", subscribedAt = Date(5), subscriptionTerm = 30, allowNotification = true)
                .saveToPrefs(activity, prefs)
        // getInt defaults to 0, so a term that was not written fails the check.
        assertEquals(30, prefs.getInt(activity.getString(R.string.prefs_user_subscription_term), 0))
    }

    @Test
    fun wrongCodeShowsVerifyError() {
        val activity = openIntro()
        activity.submit("201 555 0103")
        waitFor { activity.shown(R.id.verifyLayout) }
        // Adds one to the logged code modulo 10000 and pads to four digits, so the wrong code
        // keeps the right format. For example, 0042 becomes 0043 and 9999 wraps to 0000.
        val wrong = ((TestServer.codeFor("+12015550103").toInt() + 1) % 10000).toString().padStart(4, '0')
        activity.findViewById<EditText>(R.id.codeEditText).setText(wrong)
        activity.findViewById<View>(R.id.verifyButton).performClick()
        // Waits for a showing dialog. Its text must be the verify error, and the activity must
        // stay open.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.intro_verify_code_error), dialogText())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun codeRequestWaitsForPhoneSecretAndToken() {
        // The view model is built by hand over the real Retrofit chain, with no activity involved.
        val viewModel = IntroViewModel(jp.eldenix.kotlin.data.repository.LovzoRepository(
                jp.eldenix.kotlin.data.di.DataModule.provideGitHubService(
                        jp.eldenix.kotlin.data.di.DataModule.provideRetrofit(okhttp3.OkHttpClient(),
                                jp.eldenix.kotlin.data.di.DataModule.provideMoshi()))))
        // An observer keeps requestResponsePayload active while phone and token change.
        viewModel.requestResponsePayload.observeForever { }
        viewModel.clientSecret = "dev-client-secret"
        // Secret and phone are set but there is no token yet, so no request starts and showLoading
        // stays null.
        viewModel.phone.value = "+12015550104"
        assertNull(viewModel.showLoading.value)
        viewModel.token.value = "t"
        // Setting the same phone again after the token arrives is what starts the request, turning
        // showLoading true.
        viewModel.phone.value = "+12015550104"
        assertEquals(true, viewModel.showLoading.value)
    }

    @Test
    fun countryCodeIsAddedOnlyWhereMissing() {
        // The input is trimmed, its leading 0 is dropped and +81 is put in front; an empty input
        // gives just "+81". Inputs that already carry a code, with a leading + or as in 0081+81,
        // come back unchanged.
        assertEquals("+8190 1234", addCountryCodeToPhone(" 090 1234 ", "81"))
        assertEquals("+81", addCountryCodeToPhone("", "81"))
        assertEquals("+1 555", addCountryCodeToPhone("+1 555", "81"))
        assertEquals("0081+81", addCountryCodeToPhone("0081+81", "81"))
    }
}
