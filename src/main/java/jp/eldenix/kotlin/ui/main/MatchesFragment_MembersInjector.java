/*
 * Sets a MatchesFragment's viewModelFactory and viewModel from two providers captured when the
 * object is built. injectMembers resolves both in turn and writes them via static setters, factory
 * first and view model second. The setters can also be called directly with values in hand.
 */
package jp.eldenix.kotlin.ui.main;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchesFragment_MembersInjector implements MembersInjector<MatchesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Yields the MatchesViewModel placed in the fragment; get is called once per injection.
   */
  private final Provider<MatchesViewModel> viewModelProvider;

  public MatchesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MatchesViewModel> viewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MatchesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MatchesViewModel> viewModelProvider) {
    return new MatchesFragment_MembersInjector(viewModelFactoryProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(MatchesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Filled from its own provider, independently of the factory assigned on the preceding line.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(
      MatchesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModel(
      MatchesFragment instance, MatchesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
