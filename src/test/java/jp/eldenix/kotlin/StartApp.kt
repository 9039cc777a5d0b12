/*
 * Gets the same result as starting the app on a device, then writes a report of it. Touching
 * TestServer first brings the server up. The launcher activity class is resolved from the
 * package's own launch intent and driven through setup(). The finished decor view is then walked
 * for texts and drawn into an ARGB bitmap. Native graphics mode makes that drawing produce real
 * pixels.
 */
package jp.eldenix.kotlin

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: Robolectric plays the phone. It starts the backend stand-in, opens
 * the manifest's launcher activity, prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Referencing the object runs its init block once per JVM. That block fails if port 3000
        // is already in use or if the node process dies while starting.
        TestServer
        val app = RuntimeEnvironment.getApplication()
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class name comes from the launch intent, so whatever the manifest marks as launcher
        // is what runs. setup() takes it through create, start, resume and visible.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className)
                .asSubclass(android.app.Activity::class.java), launch).setup().get()
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        printTexts(root)
        // setup() has measured and laid out the decor view, so width and height are the screen
        // size. A zero size would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote target/screen.png")
    }

    /**
     * Walks the tree depth first. Buttons and edit fields extend TextView, so they print too, but
     * only when shown and non-blank.
     */
    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
