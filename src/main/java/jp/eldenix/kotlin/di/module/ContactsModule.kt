/*
 * Wires the contacts and matches screens into Dagger: each fragment gets a generated injector
 * subcomponent, and each view model joins the multibound ViewModel map keyed by its own class.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.main.ContactsFragment
import jp.eldenix.kotlin.ui.main.ContactsViewModel
import jp.eldenix.kotlin.ui.main.MatchesFragment
import jp.eldenix.kotlin.ui.main.MatchesViewModel

@Module
abstract class ContactsModule {

    @ContributesAndroidInjector
    abstract fun contributeContactsFragment(): ContactsFragment

    @ContributesAndroidInjector
    abstract fun contributeMatchesFragment(): MatchesFragment

    /**
     * Dagger must be able to build ContactsViewModel itself, and a second binding under the same
     * class key in one graph fails the build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ContactsViewModel::class)
    abstract fun bindContactsViewModel(viewModel: ContactsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MatchesViewModel::class)
    abstract fun bindMatchesViewModel(viewModel: MatchesViewModel): ViewModel

}
