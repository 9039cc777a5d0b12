/*
 * Shows a Contact from the launching intent in one DetailsFragment, after letting the window draw
 * under a transparent status bar. The window flags are set by API level, then the layout is
 * inflated and the fragment is added only when the container is empty. Fragments get their
 * dependencies from the injected dispatcher.
 */
package jp.eldenix.kotlin.ui.details

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.data.model.Contact

class DetailsActivity: AppCompatActivity(), HasSupportFragmentInjector {
    /**
     * Returned to Dagger's support injection so that fragments attached to this activity can be
     * injected.
     */
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let the layout draw behind a transparent status bar
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION_CODES.KITKAT_WATCH >= Build.VERSION.SDK_INT) {
            window.attributes = window.attributes.apply {
                flags = flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.decorView.apply {
                // Lets content extend under the status bar while the layout insets stay fixed.
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.attributes = window.attributes.apply {
                // Clears the translucent flag so it does not conflict with the transparent color
                // set below.
                flags = flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            }
            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.activity_details)

        // The key comes from a string resource, so the sender must put the contact under the same
        // key.
        val contact = intent.getParcelableExtra<Contact>(getString(R.string.contact_key))
        val fragmentManager = supportFragmentManager
        // After a recreation the fragment manager restores the old fragment, so this check stops a
        // second copy being added.
        if (fragmentManager?.findFragmentById(R.id.containerLayout) == null) {
            val fragment = DetailsFragment.newInstance(contact)
            fragmentManager?.beginTransaction()
                    ?.add(R.id.containerLayout, fragment)
                    ?.commit()
        }
    }
}
