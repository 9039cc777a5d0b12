/*
 * Builds the Retrofit instance for Dagger from two upstream providers. On each get call it fetches
 * an OkHttpClient and then a Moshi, and passes both to DataModule.provideRetrofit via the static
 * proxy. A null result is refused with a NullPointerException. Nothing is stored besides the two
 * providers.
 */
package jp.eldenix.kotlin.data.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DataModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on every call, so whatever scoping they have decides whether the
    // client and Moshi are reused.
    return DataModule_ProvideRetrofitFactory.proxyProvideRetrofit(okHttpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideRetrofitFactory(okHttpClientProvider, moshiProvider);
  }

  public static Retrofit proxyProvideRetrofit(OkHttpClient okHttpClient, Moshi moshi) {
    return Preconditions.checkNotNull(DataModule.provideRetrofit(okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
