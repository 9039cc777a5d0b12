/*
 * Sets the Fragment injector on a ShareActivity. injectMembers asks the stored Provider for one
 * DispatchingAndroidInjector and passes it to the static injectAndroidInjector, which writes the
 * activity's androidInjector field.
 */
package jp.eldenix.kotlin.ui.share;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public ShareActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Static equivalent of the constructor. The Provider is only stored here and is not queried
   * until injectMembers runs, so creating an injector has no side effects.
   */
  public static MembersInjector<ShareActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new ShareActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(ShareActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
