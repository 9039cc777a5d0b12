package jp.eldenix.kotlin.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

/**
 * Constructs a new MainViewModel on every get(), using the repository the provider returns at
 * that moment.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public MainViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return new MainViewModel(
        repositoryProvider.get()
    );
  }

  public static MainViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
    return new MainViewModel_Factory(repositoryProvider);
  }
}
