/*
 * Assigns a DispatchingAndroidInjector for support-library fragments to the androidInjector field
 * of a MessagesActivity. injectMembers asks the stored Provider each time it runs, while the
 * static injectAndroidInjector writes an injector supplied by the caller and bypasses the provider
 * entirely.
 */
package jp.eldenix.kotlin.ui.messages;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MessagesActivity_MembersInjector implements MembersInjector<MessagesActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

    public MessagesActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<MessagesActivity> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        return new MessagesActivity_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(MessagesActivity instance) {
        // No null check is made, so whatever the provider returns is stored as is.
        instance.androidInjector = androidInjectorProvider.get();
    }

    public static void injectAndroidInjector(MessagesActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
