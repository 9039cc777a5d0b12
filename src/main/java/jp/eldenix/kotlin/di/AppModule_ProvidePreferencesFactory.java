/*
 * Supplies SharedPreferences for injection: on every get call it asks the App provider for the
 * application and hands it to AppModule.providePreferences, caching nothing itself.
 */
package jp.eldenix.kotlin.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.eldenix.kotlin.App;

public final class AppModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<App> appProvider;

  public AppModule_ProvidePreferencesFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvidePreferences(appProvider.get());
  }

  public static AppModule_ProvidePreferencesFactory create(Provider<App> appProvider) {
    return new AppModule_ProvidePreferencesFactory(appProvider);
  }

  /**
   * The static entry lets callers obtain the preferences from an App without holding a factory
   * instance.
   */
  public static SharedPreferences proxyProvidePreferences(App app) {
    // A null result from the module method is rejected with a NullPointerException carrying this
    // message instead of being injected.
    return Preconditions.checkNotNull(AppModule.providePreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
