/*
 * Tests PermissionsActivity for both outcomes of the contacts permission. When READ_CONTACTS is
 * already granted, it starts MainActivity and finishes. When it is not, it asks for the
 * permission, stays open after a denial, and its allow button asks again.
 */
package jp.eldenix.kotlin.ui.permissions

import android.Manifest
import android.view.View
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {

    /**
     * Robolectric records a permission request as a started activity with this action.
     */
    private val REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS"

    @Test
    fun grantedContactsPermissionOpensMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        // The permission was granted before the build, so no request is made and MainActivity is
        // started at once.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutPermissionItAsksAndTheButtonAsksAgain() {
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        assertEquals(Manifest.permission.READ_CONTACTS, shadow.lastRequestedPermission.requestedPermissions[0])
        // Only the system's permission request starts; MainActivity does not.
        assertEquals(REQUEST, shadow.nextStartedActivity.action)
        // The request was the only start, so the queue is now empty.
        assertNull(shadow.nextStartedActivity)
        assertFalse(activity.isFinishing)

        // The user denies: the screen stays, and its button asks again.
        val asked = shadow.lastRequestedPermission
        // The denial is delivered by calling the result callback directly with the request's own
        // code and permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.allowButton).performClick()
        // A new request object shows the button asked again rather than reusing the earlier one.
        assertNotSame(asked, shadow.lastRequestedPermission)
        assertEquals(Manifest.permission.READ_CONTACTS, shadow.lastRequestedPermission.requestedPermissions[0])
    }
}
