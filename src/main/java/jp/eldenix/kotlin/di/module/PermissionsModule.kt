/*
 * Gives the permissions fragment a generated injector subcomponent and contributes
 * PermissionsViewModel to the ViewModel map keyed by class.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.permissions.PermissionsFragment
import jp.eldenix.kotlin.ui.permissions.PermissionsViewModel

@Module
abstract class PermissionsModule {

    @ContributesAndroidInjector
    abstract fun contributePermissionsFragment(): PermissionsFragment

    /**
     * Dagger must be able to construct PermissionsViewModel, or the module fails to compile.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PermissionsViewModel::class)
    abstract fun bindPermissionsViewModel(viewModel: PermissionsViewModel): ViewModel

}
