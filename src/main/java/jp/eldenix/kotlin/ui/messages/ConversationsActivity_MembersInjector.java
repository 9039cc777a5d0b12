/*
 * Puts a DispatchingAndroidInjector for support-library fragments into the androidInjector field
 * of a ConversationsActivity. There are two ways to do it: build an instance with create or the
 * constructor and call injectMembers, which reads the stored Provider, or call the static
 * injectAndroidInjector with an injector the caller already holds.
 */
package jp.eldenix.kotlin.ui.messages;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ConversationsActivity_MembersInjector implements MembersInjector<ConversationsActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

    public ConversationsActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<ConversationsActivity> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        return new ConversationsActivity_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(ConversationsActivity instance) {
        // get() runs again on every call, so whether repeated injections share one injector
        // depends on how the provider is scoped.
        instance.androidInjector = androidInjectorProvider.get();
    }

    public static void injectAndroidInjector(ConversationsActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
