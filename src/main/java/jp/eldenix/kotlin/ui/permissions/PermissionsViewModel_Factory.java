/*
 * Creates a PermissionsViewModel each time get() is called, handing it the LovzoRepository that
 * the stored provider yields at that moment. The static create wraps the constructor.
 */
package jp.eldenix.kotlin.ui.permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class PermissionsViewModel_Factory implements Factory<PermissionsViewModel> {
    private final Provider<LovzoRepository> repositoryProvider;

    public PermissionsViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PermissionsViewModel get() {
        // Nothing is cached here, so two calls give two separate view models.
        return new PermissionsViewModel(repositoryProvider.get());
    }

    public static PermissionsViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
        return new PermissionsViewModel_Factory(repositoryProvider);
    }
}
