/*
 * Registers the main fragment for injection and contributes two view models, one for the fragment
 * and one for the activity, to the class-keyed ViewModel map.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.main.MainActivityViewModel
import jp.eldenix.kotlin.ui.main.MainFragment
import jp.eldenix.kotlin.ui.main.MainViewModel

@Module
abstract class MainModule {

    @ContributesAndroidInjector
    abstract fun contributeMainFragment(): MainFragment

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    /**
     * MainActivityViewModel enters the same map even though this module contributes no activity
     * injector, so any graph that installs the module can reach it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun bindMainActivityViewModel(viewModel: MainActivityViewModel): ViewModel

}
