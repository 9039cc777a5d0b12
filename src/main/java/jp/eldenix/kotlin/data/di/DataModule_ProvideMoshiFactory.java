/*
 * Supplies the Moshi instance from DataModule.provideMoshi, which takes no inputs. The factory
 * therefore has no state, and create hands back one shared INSTANCE.
 */
package jp.eldenix.kotlin.data.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMoshiFactory implements Factory<Moshi> {
  private static final DataModule_ProvideMoshiFactory INSTANCE = new DataModule_ProvideMoshiFactory();

  @Override
  public Moshi get() {
    return DataModule_ProvideMoshiFactory.proxyProvideMoshi();
  }

  public static DataModule_ProvideMoshiFactory create() {
    return INSTANCE;
  }

  /**
   * Throws a NullPointerException with the message below instead of passing a null Moshi on.
   */
  public static Moshi proxyProvideMoshi() {
    return Preconditions.checkNotNull(DataModule.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
