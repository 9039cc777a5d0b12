/*
 * Supplies a Socket.IO client Socket from DataModule.provideSocketIO, which needs no dependencies.
 * For that reason create returns the single stateless INSTANCE rather than allocating a new
 * factory.
 */
package jp.eldenix.kotlin.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

public final class DataModule_ProvideSocketIOFactory implements Factory<Socket> {
  private static final DataModule_ProvideSocketIOFactory INSTANCE = new DataModule_ProvideSocketIOFactory();

  @Override
  public Socket get() {
    // Nothing is held here, so every get call defers to the module anew.
    return DataModule_ProvideSocketIOFactory.proxyProvideSocketIO();
  }

  public static DataModule_ProvideSocketIOFactory create() {
    return INSTANCE;
  }

  public static Socket proxyProvideSocketIO() {
    return Preconditions.checkNotNull(DataModule.provideSocketIO(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
