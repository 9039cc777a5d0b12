/*
 * Base for activities whose whole UI is one fragment. Subclasses only supply newFragment, and
 * onCreate places that fragment in the shared container layout.
 */
package jp.eldenix.kotlin.ui.app

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import jp.eldenix.kotlin.R
import jp.eldenix.kotlin.util.ext.setContentFragment
import jp.eldenix.kotlin.util.ext.transparentStatusBar

/**
 * An activity that only hosts its screen's fragment, behind a transparent status bar.
 */
abstract class FragmentHostActivity : AppCompatActivity(), HasSupportFragmentInjector {

    /**
     * Filled by the app-wide auto-injector because this activity implements
     * HasSupportFragmentInjector; the fragments it hosts get their injectors through it.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = androidInjector

    abstract fun newFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        // This layout must contain containerLayout, which the next line fills.
        setContentView(R.layout.activity_container)
        setContentFragment(R.id.containerLayout) { newFragment() }
    }
}
