/*
 * Returns a freshly built ContactsViewModel on each get call, constructed with the LovzoRepository
 * from repositoryProvider; create offers the same construction as a static call.
 */
package jp.eldenix.kotlin.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.repository.LovzoRepository;

public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  private final Provider<LovzoRepository> repositoryProvider;

  public ContactsViewModel_Factory(Provider<LovzoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactsViewModel get() {
    // The repository provider is consulted once per view model built, not once per factory.
    return new ContactsViewModel(
        repositoryProvider.get()
    );
  }

  public static ContactsViewModel_Factory create(Provider<LovzoRepository> repositoryProvider) {
    return new ContactsViewModel_Factory(repositoryProvider);
  }
}
