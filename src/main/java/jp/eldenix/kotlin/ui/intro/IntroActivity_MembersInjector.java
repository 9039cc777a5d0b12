/*
 * Injects the fragment-dispatching injector into an IntroActivity. A provider held from
 * construction is resolved inside injectMembers. The result is handed to injectAndroidInjector, a
 * static setter that assigns the activity's androidInjector field.
 */
package jp.eldenix.kotlin.ui.intro;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public IntroActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new IntroActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // One get call per injection; the injector reaches the activity only once this method runs.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Accepts the value directly, so no provider is needed when one is already available.
   */
  public static void injectAndroidInjector(
      IntroActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
