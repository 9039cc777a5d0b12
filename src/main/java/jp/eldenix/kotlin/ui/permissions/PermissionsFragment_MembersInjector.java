/*
 * Sets two fields on a PermissionsFragment: a ViewModelProvider.Factory and a
 * PermissionsViewModel, each coming from its own Provider given at construction. injectMembers
 * fills both, factory first, with one get() per provider. The static injectViewModelFactory and
 * injectViewModel each set one field from a value the caller supplies.
 */
package jp.eldenix.kotlin.ui.permissions;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsFragment_MembersInjector implements MembersInjector<PermissionsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<PermissionsViewModel> viewModelProvider;

    public PermissionsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<PermissionsViewModel> viewModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<PermissionsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<PermissionsViewModel> viewModelProvider) {
        return new PermissionsFragment_MembersInjector(viewModelFactoryProvider, viewModelProvider);
    }

    @Override
    public void injectMembers(PermissionsFragment instance) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
        // The view model comes from its own provider rather than through the factory set just
        // above, so the two fields are filled independently and neither get() sees the other's
        // result.
        instance.viewModel = viewModelProvider.get();
    }

    public static void injectViewModelFactory(PermissionsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectViewModel(PermissionsFragment instance, PermissionsViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
