/*
 * Sets the viewModelFactory field of a ConversationsFragment to a ViewModelProvider.Factory.
 * injectMembers takes the factory from the Provider passed in at construction, and the static
 * injectViewModelFactory sets the field from a factory the caller passes in directly.
 */
package jp.eldenix.kotlin.ui.messages;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsFragment_MembersInjector implements MembersInjector<ConversationsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ConversationsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ConversationsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ConversationsFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ConversationsFragment instance) {
        // A fresh get() happens on each injection, and the field is overwritten even if it was set
        // before.
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }

    public static void injectViewModelFactory(ConversationsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
