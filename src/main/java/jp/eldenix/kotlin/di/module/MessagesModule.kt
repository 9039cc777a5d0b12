/*
 * Makes the messages fragment injectable through a generated subcomponent and adds
 * MessagesViewModel to the ViewModel map under its class key.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.messages.MessagesFragment
import jp.eldenix.kotlin.ui.messages.MessagesViewModel

@Module
abstract class MessagesModule {

    @ContributesAndroidInjector
    abstract fun contributeMessagesFragment(): MessagesFragment

    /**
     * A second binding with this key anywhere in the same graph is a compile-time error.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MessagesViewModel::class)
    abstract fun bindMessagesViewModel(viewModel: MessagesViewModel): ViewModel

}
