/*
 * Root singleton Dagger graph that joins Android injection support, app-wide providers and
 * per-screen injectors, then injects the App. The builder must receive the App instance before
 * build, because AppModule's preferences provider needs it.
 */
package jp.eldenix.kotlin.di

import android.content.SharedPreferences

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

import jp.eldenix.kotlin.App

@Singleton
@Component(
        modules = [
            AndroidSupportInjectionModule::class,
            AppModule::class,
            UiModule::class])
interface AppComponent : AndroidInjector<App> {

    /**
     * Gives code outside injection the singleton SharedPreferences that AppModule provides.
     */
    val sharedPrefs: SharedPreferences

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: App): Builder

        fun build(): AppComponent
    }

    override fun inject(app: App)
}
