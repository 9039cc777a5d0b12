/*
 * Writes three dependencies into a GetSMSMessagesFragment: a ViewModelProvider.Factory, a
 * GetSMSMessagesViewModel and a SharedPreferences object. The three providers are captured at
 * construction or through create, in that same argument order. injectMembers then calls get on
 * each and routes the results through the matching static setter. The static setters take plain
 * values, so a single field can be set without any provider.
 */
package jp.eldenix.kotlin.ui.getsms;

import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetSMSMessagesFragment_MembersInjector implements MembersInjector<GetSMSMessagesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<GetSMSMessagesViewModel> viewModelProvider;

  /**
   * Source for the fragment's prefs field; the SharedPreferences it returns is assigned as is.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public GetSMSMessagesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<GetSMSMessagesViewModel> viewModelProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<GetSMSMessagesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<GetSMSMessagesViewModel> viewModelProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new GetSMSMessagesFragment_MembersInjector(viewModelFactoryProvider, viewModelProvider, prefsProvider);
  }

  @Override
  public void injectMembers(GetSMSMessagesFragment instance) {
    // Fields are set in a fixed sequence, factory, view model, prefs. If a provider throws, the
    // fields after it stay unset while the earlier ones are already written.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectViewModelFactory(
      GetSMSMessagesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModel(
      GetSMSMessagesFragment instance, GetSMSMessagesViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Only the prefs field is touched; the other two fields keep whatever they held before.
   */
  public static void injectPrefs(
      GetSMSMessagesFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
