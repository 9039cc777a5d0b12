/*
 * Makes a fresh SettingsViewModel on each get(), giving it the LovzoRepository that the stored
 * provider currently returns. create builds the factory just as the constructor does.
 */
package jp.eldenix.kotlin.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
    private final Provider<LovzoRepository> repositoryProvider;

    public SettingsViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SettingsViewModel get() {
        // No instance is reused between calls.
        return new SettingsViewModel(repositoryProvider.get());
    }

    public static SettingsViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
        return new SettingsViewModel_Factory(repositoryProvider);
    }
}
