/*
 * Builds ShareViewModel instances. Each get() call fetches a LovzoRepository from the stored
 * Provider and passes it to a new ShareViewModel, so nothing is cached here.
 */
package jp.eldenix.kotlin.ui.share;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public ShareViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShareViewModel get() {
    return new ShareViewModel(repositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; the Provider is not called until get().
   */
  public static ShareViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
    return new ShareViewModel_Factory(repositoryProvider);
  }
}
