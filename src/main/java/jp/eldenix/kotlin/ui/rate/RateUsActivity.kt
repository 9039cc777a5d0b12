/*
 * Acts as a trampoline with no layout, so coming back from the store returns to whichever screen
 * launched it.
 */
package jp.eldenix.kotlin.ui.rate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Opens this app's store page and finishes.
 */
class RateUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        finish()
    }
}
