/*
 * Creates an IntroViewModel on each get call, passing the LovzoRepository currently returned by
 * repositoryProvider; create is a static shortcut for the constructor.
 */
package jp.eldenix.kotlin.ui.intro;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class IntroViewModel_Factory implements Factory<IntroViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public IntroViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IntroViewModel get() {
    // A new view model for every call; repeated get calls never hand back the same instance.
    return new IntroViewModel(
        repositoryProvider.get()
    );
  }

  public static IntroViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
    return new IntroViewModel_Factory(repositoryProvider);
  }
}
