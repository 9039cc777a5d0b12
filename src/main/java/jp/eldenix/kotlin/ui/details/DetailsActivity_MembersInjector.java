/*
 * Sets the fragment-dispatching injector field on a DetailsActivity. The provider is stored at
 * construction, either directly or through create. injectMembers asks the provider for a value and
 * passes it to the static injectAndroidInjector, which assigns the field.
 */
package jp.eldenix.kotlin.ui.details;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public DetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<DetailsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new DetailsActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    // The provider is queried on every call, so two activities get the same injector only if the
    // provider returns the same object.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Takes a ready value instead of a provider, so the field can be set without building an
   * injector object.
   */
  public static void injectAndroidInjector(
      DetailsActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
