/*
 * Sets an IntroFragment's viewModelFactory and viewModel fields. Both providers arrive at
 * construction, and create takes them in the same order as the constructor. Each injectMembers
 * call resolves both providers and assigns the results, factory before view model, through static
 * setters that can also be called directly.
 */
package jp.eldenix.kotlin.ui.intro;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroFragment_MembersInjector implements MembersInjector<IntroFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the IntroViewModel written to the fragment; queried anew on each injectMembers call.
   */
  private final Provider<IntroViewModel> viewModelProvider;

  public IntroFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IntroViewModel> viewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<IntroFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IntroViewModel> viewModelProvider) {
    return new IntroFragment_MembersInjector(viewModelFactoryProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(IntroFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // This view model is resolved from its own provider and does not pass through the factory set
    // on the line above.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(
      IntroFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModel(IntroFragment instance, IntroViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
