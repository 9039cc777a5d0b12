/*
 * Fills three fields of a ShareFragment from Providers held by the injector. injectMembers asks
 * each Provider for a value once per call and hands it to a matching static setter, in the order
 * view-model factory, view model, preferences. The static setters can also be called on their own
 * to assign a single field without going through a Provider.
 */
package jp.eldenix.kotlin.ui.share;

import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFragment_MembersInjector implements MembersInjector<ShareFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ShareViewModel> viewModelProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public ShareFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ShareViewModel> viewModelProvider, Provider<SharedPreferences> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ShareFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ShareViewModel> viewModelProvider, Provider<SharedPreferences> prefsProvider) {
    return new ShareFragment_MembersInjector(
        viewModelFactoryProvider, viewModelProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ShareFragment instance) {
    // Each get() runs at injection time in this order. If one Provider throws, the fields set
    // before it stay assigned and the later ones are left untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectViewModelFactory(ShareFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores whatever instance the Provider returned. Whether repeated injections receive the same
   * view model depends on how that Provider is bound, not on this injector.
   */
  public static void injectViewModel(ShareFragment instance, ShareViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectPrefs(ShareFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
