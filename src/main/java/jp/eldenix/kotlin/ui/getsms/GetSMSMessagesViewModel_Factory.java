/*
 * Supplies a new GetSMSMessagesViewModel on each get call, built around the LovzoRepository that
 * repositoryProvider yields; the static create wraps the constructor.
 */
package jp.eldenix.kotlin.ui.getsms;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class GetSMSMessagesViewModel_Factory implements Factory<GetSMSMessagesViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public GetSMSMessagesViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSMSMessagesViewModel get() {
    // The repository is fetched at construction time of each view model, so a provider that
    // returns new objects gives each view model its own repository.
    return new GetSMSMessagesViewModel(
        repositoryProvider.get()
    );
  }

  public static GetSMSMessagesViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
    return new GetSMSMessagesViewModel_Factory(repositoryProvider);
  }
}
