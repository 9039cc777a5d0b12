/*
 * Builds a DetailsViewModel each time get is called, handing it the LovzoRepository that
 * repositoryProvider returns at that moment; create is a static alternative to the constructor.
 */
package jp.eldenix.kotlin.ui.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public DetailsViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetailsViewModel get() {
    // Nothing is cached: each call constructs a new view model and calls repositoryProvider.get
    // again.
    return new DetailsViewModel(
        repositoryProvider.get()
    );
  }

  public static DetailsViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
    return new DetailsViewModel_Factory(repositoryProvider);
  }
}
