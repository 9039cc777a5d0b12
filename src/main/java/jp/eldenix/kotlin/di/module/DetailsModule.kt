/*
 * Gives the details fragment a generated injector subcomponent and contributes DetailsViewModel to
 * the ViewModel map under its class key.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.details.DetailsFragment
import jp.eldenix.kotlin.ui.details.DetailsViewModel

@Module
abstract class DetailsModule {

    @ContributesAndroidInjector
    abstract fun contributeDetailsFragment(): DetailsFragment

    /**
     * Dagger must be able to construct DetailsViewModel; a duplicate key fails compilation.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DetailsViewModel::class)
    abstract fun bindDetailsViewModel(viewModel: DetailsViewModel): ViewModel

}
