/*
 * Fills three fields of a SubscriptionFragment from Providers held by the injector. injectMembers
 * fetches one value from each Provider per call and hands it to a matching static setter, in the
 * order view-model factory, view model, preferences. The static setters can also be used alone to
 * assign one field directly, without any Provider.
 */
package jp.eldenix.kotlin.ui.subscription;

import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector
    implements MembersInjector<SubscriptionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SubscriptionViewModel> viewModelProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public SubscriptionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SubscriptionViewModel> viewModelProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SubscriptionViewModel> viewModelProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new SubscriptionFragment_MembersInjector(
        viewModelFactoryProvider, viewModelProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // The gets run one after another at injection time. If a Provider throws, the fields assigned
    // before it keep their new values and the later ones remain as they were.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectViewModelFactory(SubscriptionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the view model exactly as obtained. Whether two fragments share an instance is decided
   * by the Provider's binding, not here.
   */
  public static void injectViewModel(SubscriptionFragment instance,
      SubscriptionViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Stores the SharedPreferences reference that prefsProvider returned.
   */
  public static void injectPrefs(SubscriptionFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
