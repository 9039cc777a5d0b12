/*
 * Builds a new MessagesViewModel on every get() call by taking a LovzoRepository from the held
 * provider and passing it to the constructor. create offers the same result as calling the
 * constructor.
 */
package jp.eldenix.kotlin.ui.messages;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
    private final Provider<LovzoRepository> repositoryProvider;

    public MessagesViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MessagesViewModel get() {
        // The repository is fetched at creation time, not stored in the factory.
        return new MessagesViewModel(repositoryProvider.get());
    }

    public static MessagesViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
        return new MessagesViewModel_Factory(repositoryProvider);
    }
}
