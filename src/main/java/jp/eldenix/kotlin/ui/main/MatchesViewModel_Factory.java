/*
 * Builds a MatchesViewModel each time get is called, passing the LovzoRepository
 * repositoryProvider currently supplies; create is the static equivalent of the constructor.
 */
package jp.eldenix.kotlin.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class MatchesViewModel_Factory implements Factory<MatchesViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public MatchesViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MatchesViewModel get() {
    // Each get call creates a new instance and makes a new repository request.
    return new MatchesViewModel(
        repositoryProvider.get()
    );
  }

  public static MatchesViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
    return new MatchesViewModel_Factory(repositoryProvider);
  }
}
