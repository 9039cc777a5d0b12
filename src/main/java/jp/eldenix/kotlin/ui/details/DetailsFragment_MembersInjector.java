/*
 * Fills a DetailsFragment's viewModelFactory and viewModel fields from two providers kept since
 * construction. injectMembers draws one value from each provider and assigns them in a fixed
 * order, factory first, then view model. Each assignment is also a static method that takes a
 * ready value.
 */
package jp.eldenix.kotlin.ui.details;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  /**
   * Read once per injectMembers call; its result goes to the fragment's viewModelFactory field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DetailsViewModel> viewModelProvider;

  public DetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DetailsViewModel> viewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DetailsViewModel> viewModelProvider) {
    return new DetailsFragment_MembersInjector(viewModelFactoryProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The view model comes straight from its own provider, not from the factory set above, so the
    // two fields are filled independently of each other.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(
      DetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModel(
      DetailsFragment instance, DetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
