/*
 * Hosts the settings screen by setting its title, letting content draw under a transparent status
 * bar where the API level allows, and placing a SettingsFragment into the container. The status
 * bar steps depend on the API level: 19–20 use the translucent flag, and 21+ clear it and set a
 * transparent colour instead. It also exposes the Dagger fragment injector so that fragments it
 * hosts can receive their dependencies.
 */
package jp.eldenix.kotlin.ui.settings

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

/**
 * Implementing HasSupportFragmentInjector is what lets a fragment attached here, such as
 * SettingsFragment, obtain its fields from androidInjector.
 */
class SettingsActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_title)
        // Lay the content out behind a transparent status bar
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT &&
                Build.VERSION_CODES.KITKAT_WATCH >= Build.VERSION.SDK_INT) {
            // On API 19 and 20 only, the translucent flag is OR-ed into the existing window flags
            // so the other flags are kept.
            val localLayoutParams = window.attributes
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    localLayoutParams.flags
            window.attributes = localLayoutParams
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Layout-stable plus layout-fullscreen lets the content extend under the status bar on
            // API 19 and above.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val winParams = window.attributes
            // The translucent flag must be cleared here because while it is set the window ignores
            // statusBarColor.
            winParams.flags = winParams.flags.and(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv())
            window.attributes = winParams
            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.activity_settings)
        val fm = supportFragmentManager
        var fragment: Fragment? = fm?.findFragmentById(R.id.containerLayout)
        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is committed only when the container lacks a SettingsFragment, avoiding a
        // duplicate.
        if (fragment !is SettingsFragment) {
            fragment = SettingsFragment()
            fm?.beginTransaction()
                    ?.replace(R.id.containerLayout, fragment)
                    ?.commit()
        }
    }
}
