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

    @ContributesAndroidInjector
    abstract fun contributeConversationsFragment(): ConversationsFragment

    /**
     * This binds ConversationsViewModel under its own class key. The map key decides which entry a
     * lookup finds, not the method name.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ConversationsViewModel::class)
    abstract fun bindDetailsViewModel(viewModel: ConversationsViewModel): ViewModel

}
