/*
 * Assigns the fragment-dispatching injector to a GetSMSMessagesActivity. The instance keeps only a
 * provider. A value is fetched only when injectMembers runs and is then written by the static
 * injectAndroidInjector, which does nothing beyond the field assignment.
 */
package jp.eldenix.kotlin.ui.getsms;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GetSMSMessagesActivity_MembersInjector implements MembersInjector<GetSMSMessagesActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public GetSMSMessagesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<GetSMSMessagesActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new GetSMSMessagesActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(GetSMSMessagesActivity instance) {
    // A value is fetched on each injection rather than once at construction, so any sharing
    // between activities depends on how the provider is scoped.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Usable on its own with an injector already in hand, skipping the provider entirely.
   */
  public static void injectAndroidInjector(
      GetSMSMessagesActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
