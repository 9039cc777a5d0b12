/*
 * Supplies LovzoRepository instances for Dagger: each get call pulls a LovzoService from the held
 * provider and passes it to a new repository, so nothing is cached here and every call yields a
 * distinct repository.
 */
package jp.eldenix.kotlin.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.eldenix.kotlin.data.api.LovzoService;

public final class LovzoRepository_Factory implements Factory<LovzoRepository> {
  private final Provider<LovzoService> lovzoServiceProvider;

  public LovzoRepository_Factory(Provider<LovzoService> lovzoServiceProvider) {
    this.lovzoServiceProvider = lovzoServiceProvider;
  }

  @Override
  public LovzoRepository get() {
    return new LovzoRepository(lovzoServiceProvider.get());
  }

  public static LovzoRepository_Factory create(Provider<LovzoService> lovzoServiceProvider) {
    return new LovzoRepository_Factory(lovzoServiceProvider);
  }
}
