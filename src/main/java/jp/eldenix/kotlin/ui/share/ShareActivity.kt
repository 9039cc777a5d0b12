/*
 * Hosts the share screen: it draws the window edge to edge behind a transparent status bar,
 * inflates the share layout and adds one ShareFragment to its container. It also hands Dagger's
 * fragment injector to its fragments through supportFragmentInjector, so androidInjector must be
 * injected before any fragment asks for it.
 */
package jp.eldenix.kotlin.ui.share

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

class ShareActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Translucent status bar on API 19-20.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.KITKAT..Build.VERSION_CODES.KITKAT_WATCH) {
            val attrs = window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = attrs
        }
        // Lay out content behind the status bar from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // On API 21 and up, any translucent-status flag (for example from the theme) is cleared,
        // because it would override statusBarColor; the layout flags set above still let content
        // run under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val attributes = window.attributes
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.attributes = attributes

            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_share)

        val fm = supportFragmentManager
        // The fragment is added only when the container is empty, because after recreation the
        // fragment manager restores the earlier fragment and adding again would stack a duplicate.
        if (fm?.findFragmentById(R.id.containerLayout) == null) {
            val fragment = ShareFragment.newInstance()
            fm?.beginTransaction()
                ?.add(R.id.containerLayout, fragment)
                ?.commit()
        }
    }

}
