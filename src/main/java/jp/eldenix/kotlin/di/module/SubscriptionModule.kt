/*
 * Makes the subscription fragment injectable through a generated subcomponent and contributes
 * SubscriptionViewModel to the ViewModel map under its class key.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.subscription.SubscriptionFragment
import jp.eldenix.kotlin.ui.subscription.SubscriptionViewModel

@Module
abstract class SubscriptionModule {

    @ContributesAndroidInjector
    abstract fun contributeSubscriptionFragment(): SubscriptionFragment

    /**
     * The binding compiles only if Dagger can supply SubscriptionViewModel and no other binding
     * uses this key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionViewModel::class)
    abstract fun bindSubscriptionViewModel(viewModel: SubscriptionViewModel): ViewModel

}
