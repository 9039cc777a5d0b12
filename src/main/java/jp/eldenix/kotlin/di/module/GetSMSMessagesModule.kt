/*
 * Makes the SMS-fetching fragment injectable through a generated subcomponent and puts its view
 * model into the ViewModel map keyed by class.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesFragment
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesViewModel

@Module
abstract class GetSMSMessagesModule {

    @ContributesAndroidInjector
    abstract fun contributeGetSMSMessagesFragment(): GetSMSMessagesFragment

    /**
     * The key must stay unique across every module feeding the same map, or the build fails.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GetSMSMessagesViewModel::class)
    abstract fun bindGetSMSMessagesViewModel(viewModel: GetSMSMessagesViewModel): ViewModel

}
