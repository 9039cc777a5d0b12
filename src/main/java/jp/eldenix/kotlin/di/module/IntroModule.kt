/*
 * Lets the intro fragment be injected through a generated subcomponent and adds IntroViewModel to
 * the class-keyed ViewModel map.
 */
package jp.eldenix.kotlin.di.module

import android.arch.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import jp.eldenix.kotlin.di.ViewModelKey
import jp.eldenix.kotlin.ui.intro.IntroFragment
import jp.eldenix.kotlin.ui.intro.IntroViewModel

@Module
abstract class IntroModule {

    @ContributesAndroidInjector
    abstract fun contributeIntroFragment(): IntroFragment

    /**
     * Dagger has to be able to supply IntroViewModel for this binding to compile.
     */
    @Binds
    @IntoMap
    @ViewModelKey(IntroViewModel::class)
    abstract fun bindIntroViewModel(viewModel: IntroViewModel): ViewModel

}
