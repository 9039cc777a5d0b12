package jp.eldenix.kotlin;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills App.appLifecycleCallbacks by a direct field write, so that field must stay visible to this
 * package. The injectors App inherits are filled by DaggerApplication's own members injectors.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AppLifecycleCallbacks> appLifecycleCallbacksProvider;

  public App_MembersInjector(Provider<AppLifecycleCallbacks> appLifecycleCallbacksProvider) {
    this.appLifecycleCallbacksProvider = appLifecycleCallbacksProvider;
  }

  public static MembersInjector<App> create(
      Provider<AppLifecycleCallbacks> appLifecycleCallbacksProvider) {
    return new App_MembersInjector(appLifecycleCallbacksProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectAppLifecycleCallbacks(instance, appLifecycleCallbacksProvider.get());
  }

  public static void injectAppLifecycleCallbacks(
      App instance, AppLifecycleCallbacks appLifecycleCallbacks) {
    instance.appLifecycleCallbacks = appLifecycleCallbacks;
  }
}
