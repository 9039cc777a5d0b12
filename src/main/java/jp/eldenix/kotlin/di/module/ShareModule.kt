/*
 * Lets the share fragment be injected through a generated subcomponent and puts ShareViewModel
 * into the ViewModel map keyed by class.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.share.ShareFragment
import jp.eldenix.kotlin.ui.share.ShareViewModel

@Module
abstract class ShareModule {

    @ContributesAndroidInjector
    abstract fun contributeShareFragment(): ShareFragment

    /**
     * Dagger needs a way to build ShareViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ShareViewModel::class)
    abstract fun bindShareViewModel(viewModel: ShareViewModel): ViewModel

}
