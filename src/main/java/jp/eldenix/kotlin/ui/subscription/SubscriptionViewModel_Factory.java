/*
 * Builds SubscriptionViewModel instances. Each get() call fetches a LovzoRepository from the
 * stored Provider and passes it to a new SubscriptionViewModel, so every call yields a fresh
 * object.
 */
package jp.eldenix.kotlin.ui.subscription;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public SubscriptionViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    return new SubscriptionViewModel(repositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; the Provider is not called until get().
   */
  public static SubscriptionViewModel_Factory create(
      Provider<LovzoRepository> repositoryProvider) {
    return new SubscriptionViewModel_Factory(repositoryProvider);
  }
}
