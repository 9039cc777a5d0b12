/*
 * Registers the settings fragment for injection through a generated subcomponent and adds
 * SettingsViewModel to the class-keyed ViewModel map.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.settings.SettingsFragment
import jp.eldenix.kotlin.ui.settings.SettingsViewModel

@Module
abstract class SettingsModule {

    @ContributesAndroidInjector
    abstract fun contributeSettingsFragment(): SettingsFragment

    /**
     * Keys must be unique per map, or compilation fails.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel

}
