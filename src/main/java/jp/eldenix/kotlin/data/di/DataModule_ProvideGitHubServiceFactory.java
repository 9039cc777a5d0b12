/*
 * Supplies a LovzoService to Dagger. Each get call pulls a Retrofit from the injected provider and
 * hands it to DataModule.provideGitHubService through the static proxy. Nothing is cached here, so
 * every call goes back to the module.
 */
package jp.eldenix.kotlin.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.api.LovzoService;

import retrofit2.Retrofit;

public final class DataModule_ProvideGitHubServiceFactory implements Factory<LovzoService> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideGitHubServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LovzoService get() {
    return DataModule_ProvideGitHubServiceFactory.proxyProvideGitHubService(retrofitProvider.get());
  }

  public static DataModule_ProvideGitHubServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideGitHubServiceFactory(retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can skip the provider by calling this directly. A null
   * from the module fails right here with a NullPointerException instead of spreading further.
   */
  public static LovzoService proxyProvideGitHubService(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.provideGitHubService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
