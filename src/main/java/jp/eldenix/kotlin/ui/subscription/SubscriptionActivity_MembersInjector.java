/*
 * Sets the Fragment injector on a SubscriptionActivity. injectMembers asks the stored Provider for
 * one DispatchingAndroidInjector and passes it to the static injectAndroidInjector, which writes
 * the activity's androidInjector field.
 */
package jp.eldenix.kotlin.ui.subscription;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubscriptionActivity_MembersInjector
    implements MembersInjector<SubscriptionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public SubscriptionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Wraps the Provider without calling it. The lookup happens on each injectMembers call, so
   * injecting the same activity twice queries the Provider twice and overwrites the field.
   */
  public static MembersInjector<SubscriptionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new SubscriptionActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(SubscriptionActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
