/*
 * Produces a MainActivityViewModel per get call, wiring in whichever LovzoRepository
 * repositoryProvider returns at that time; the static create mirrors the constructor.
 */
package jp.eldenix.kotlin.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public MainActivityViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // No instance is reused: repeated get calls yield distinct view models, each with its own
    // repository lookup.
    return new MainActivityViewModel(
        repositoryProvider.get()
    );
  }

  public static MainActivityViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
    return new MainActivityViewModel_Factory(repositoryProvider);
  }
}
