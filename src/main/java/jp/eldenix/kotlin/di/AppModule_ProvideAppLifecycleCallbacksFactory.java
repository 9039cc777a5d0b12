/*
 * Supplies the AppLifecycleCallbacks binding declared by AppModule's static provider method, using
 * one shared stateless factory instance since no dependencies need to be held.
 */
package jp.eldenix.kotlin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.eldenix.kotlin.AppLifecycleCallbacks;

public final class AppModule_ProvideAppLifecycleCallbacksFactory implements Factory<AppLifecycleCallbacks> {
  private static final AppModule_ProvideAppLifecycleCallbacksFactory INSTANCE = new AppModule_ProvideAppLifecycleCallbacksFactory();

  @Override
  public AppLifecycleCallbacks get() {
    return proxyProvideAppLifecycleCallbacks();
  }

  public static AppModule_ProvideAppLifecycleCallbacksFactory create() {
    return INSTANCE;
  }

  public static AppLifecycleCallbacks proxyProvideAppLifecycleCallbacks() {
    // A null result from the module method fails with a NullPointerException carrying this
    // message, because the binding is not marked nullable, so consumers never receive null.
    return Preconditions.checkNotNull(AppModule.provideAppLifecycleCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
