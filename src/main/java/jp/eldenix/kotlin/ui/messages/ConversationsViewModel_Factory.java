/*
 * Produces ConversationsViewModel instances on request: each get() pulls a LovzoRepository from
 * the stored provider and hands it to the view model's constructor, so every call returns a new
 * view model.
 */
package jp.eldenix.kotlin.ui.messages;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class ConversationsViewModel_Factory implements Factory<ConversationsViewModel> {
    private final Provider<LovzoRepository> repositoryProvider;

    public ConversationsViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ConversationsViewModel get() {
        // Each call builds a new view model and never caches one.
        return new ConversationsViewModel(repositoryProvider.get());
    }

    public static ConversationsViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
        return new ConversationsViewModel_Factory(repositoryProvider);
    }
}
