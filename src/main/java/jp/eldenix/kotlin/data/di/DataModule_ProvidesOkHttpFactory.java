/*
 * Provides the OkHttpClient for Dagger. Each get call fetches the App and a SharedPreferences from
 * the two providers and passes them to DataModule.providesOkHttp through the static proxy. The
 * proxy turns a null client into a NullPointerException, and the factory keeps no built client.
 */
package jp.eldenix.kotlin.data.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.eldenix.kotlin.App;

import okhttp3.OkHttpClient;

public final class DataModule_ProvidesOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<App> appProvider;

  private final Provider<SharedPreferences> prefProvider;

  public DataModule_ProvidesOkHttpFactory(Provider<App> appProvider,
      Provider<SharedPreferences> prefProvider) {
    this.appProvider = appProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public OkHttpClient get() {
    return DataModule_ProvidesOkHttpFactory.proxyProvidesOkHttp(appProvider.get(), prefProvider.get());
  }

  public static DataModule_ProvidesOkHttpFactory create(Provider<App> appProvider,
      Provider<SharedPreferences> prefProvider) {
    return new DataModule_ProvidesOkHttpFactory(appProvider, prefProvider);
  }

  /**
   * The argument order follows the module method, app first and then pref. The two providers have
   * different generic types, so mixing them up in create fails to compile.
   */
  public static OkHttpClient proxyProvidesOkHttp(App app, SharedPreferences pref) {
    return Preconditions.checkNotNull(DataModule.providesOkHttp(app, pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
