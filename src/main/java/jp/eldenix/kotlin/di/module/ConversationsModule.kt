/*
 * Registers the conversations fragment for member injection through a generated subcomponent and
 * adds its view model to the ViewModel map keyed by class.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.messages.ConversationsFragment
import jp.eldenix.kotlin.ui.messages.ConversationsViewModel

@Module
abstract class ConversationsModule {

    /**
     * The generated subcomponent only takes effect when the fragment requests injection through
     * dagger-android.
     */
    @ContributesAndroidInjector
    abstract fun contributeConversationsFragment(): ConversationsFragment

    /**
     * This binds ConversationsViewModel under its own class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ConversationsViewModel::class)
    abstract fun bindConversationsViewModel(viewModel: ConversationsViewModel): ViewModel

}
