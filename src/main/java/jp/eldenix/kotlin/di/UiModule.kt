/*
 * Declares the screen-level part of the injection graph. It binds the ViewModel factory and, for
 * each activity, generates a Dagger subcomponent injector through ContributesAndroidInjector. Each
 * generated subcomponent sees only the modules listed in its annotation plus the parent graph, so
 * any binding a screen needs must come from one of those places. AppComponent includes this
 * module, so every activity subcomponent can also use app-wide singletons such as the preferences
 * and the repository.
 */
package jp.eldenix.kotlin.di

import android.arch.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

import jp.eldenix.kotlin.di.module.ContactsModule
import jp.eldenix.kotlin.di.module.ConversationsModule
import jp.eldenix.kotlin.di.module.DetailsModule
import jp.eldenix.kotlin.di.module.GetSMSMessagesModule
import jp.eldenix.kotlin.di.module.IntroModule
import jp.eldenix.kotlin.di.module.MainModule
import jp.eldenix.kotlin.di.module.MessagesModule
import jp.eldenix.kotlin.di.module.PermissionsModule
import jp.eldenix.kotlin.di.module.SettingsModule
import jp.eldenix.kotlin.di.module.ShareModule
import jp.eldenix.kotlin.di.module.SubscriptionModule
import jp.eldenix.kotlin.ui.details.DetailsActivity
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesActivity
import jp.eldenix.kotlin.ui.intro.IntroActivity
import jp.eldenix.kotlin.ui.main.MainActivity
import jp.eldenix.kotlin.ui.messages.ConversationsActivity
import jp.eldenix.kotlin.ui.messages.MessagesActivity
import jp.eldenix.kotlin.ui.permissions.PermissionsActivity
import jp.eldenix.kotlin.ui.settings.SettingsActivity
import jp.eldenix.kotlin.ui.share.ShareActivity
import jp.eldenix.kotlin.ui.subscription.SubscriptionActivity

@Module
abstract class UiModule {

    /**
     * Callers ask for ViewModelProvider.Factory and get ViewModelFactory. An abstract Binds method
     * needs no body and adds no extra provider.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * MainActivity is the only screen whose subcomponent combines two modules, so the contacts
     * bindings can be reached only from this screen.
     */
    @ContributesAndroidInjector(modules = [
        MainModule::class,
        ContactsModule::class])
    internal abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [
        IntroModule::class])
    internal abstract fun contributeIntroActivity(): IntroActivity

    @ContributesAndroidInjector(modules = [
        DetailsModule::class])
    internal abstract fun contributeDetailsActivity(): DetailsActivity

    @ContributesAndroidInjector(modules = [
        PermissionsModule::class])
    internal abstract fun contributePermissionsActivity(): PermissionsActivity

    @ContributesAndroidInjector(modules = [
        ConversationsModule::class])
    internal abstract fun contributeConversationsActivity(): ConversationsActivity

    @ContributesAndroidInjector(modules = [
        MessagesModule::class])
    internal abstract fun contributeMessageActivity(): MessagesActivity

    @ContributesAndroidInjector(modules = [
        SettingsModule::class])
    internal abstract fun contributeSettingsActivity(): SettingsActivity


    @ContributesAndroidInjector(modules = [
        ShareModule::class])
    internal abstract fun contributeShareActivity(): ShareActivity

    @ContributesAndroidInjector(modules = [
        SubscriptionModule::class])
    internal abstract fun contributeSubscriptionActivity(): SubscriptionActivity

    /**
     * A new activity needs its own entry like these. Without one, AndroidInjection finds no
     * injector factory for it and throws at runtime.
     */
    @ContributesAndroidInjector(modules = [
        GetSMSMessagesModule::class])
    internal abstract fun contributeGetSMSMessagesActivity(): GetSMSMessagesActivity
}
