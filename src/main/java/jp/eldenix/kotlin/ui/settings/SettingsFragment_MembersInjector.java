/*
 * Gives a SettingsFragment three dependencies: a ViewModelProvider.Factory, a SettingsViewModel
 * and a SharedPreferences, each from a separate Provider passed to the constructor. injectMembers
 * assigns them in that order, calling get() once per provider. The three static inject methods
 * each set a single field from a value the caller passes, for code that already holds the object
 * and has no provider.
 */
package jp.eldenix.kotlin.ui.settings;

import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<SettingsViewModel> viewModelProvider;

    private final Provider<SharedPreferences> prefsProvider;

    /**
     * Three Provider parameters arrive in a fixed order that create repeats, and each is kept
     * unchanged for the lifetime of this injector.
     */
    public SettingsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SettingsViewModel> viewModelProvider, Provider<SharedPreferences> prefsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.viewModelProvider = viewModelProvider;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SettingsViewModel> viewModelProvider, Provider<SharedPreferences> prefsProvider) {
        return new SettingsFragment_MembersInjector(viewModelFactoryProvider, viewModelProvider, prefsProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        // The view model is taken from its own provider rather than built through the factory
        // assigned on the line before, so the fragment holds both objects independently.
        instance.viewModel = viewModelProvider.get();
        // If an earlier get() in this method throws, this line is never reached and prefs keeps
        // its previous value while the fields above may already be replaced.
        instance.prefs = prefsProvider.get();
    }

    public static void injectViewModelFactory(SettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectViewModel(SettingsFragment instance, SettingsViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectPrefs(SettingsFragment instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }
}
