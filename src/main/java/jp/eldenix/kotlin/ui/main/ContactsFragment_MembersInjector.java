/*
 * Populates a ContactsFragment with a ViewModelProvider.Factory and a ContactsViewModel. The two
 * providers come in through the constructor or create. injectMembers fetches one value from each,
 * writing the factory first and the view model second through static setters. A caller holding
 * ready values can use those setters directly.
 */
package jp.eldenix.kotlin.ui.main;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Provides the ContactsViewModel that ends up in the fragment's viewModel field.
   */
  private final Provider<ContactsViewModel> viewModelProvider;

  public ContactsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ContactsViewModel> viewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ContactsViewModel> viewModelProvider) {
    return new ContactsFragment_MembersInjector(viewModelFactoryProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The view model comes from the provider directly; the factory assigned just before plays no
    // part in producing it.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(
      ContactsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModel(
      ContactsFragment instance, ContactsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
