/*
 * Fills three fields of a MessagesFragment: a ViewModelProvider.Factory, a Moshi JSON adapter and
 * a socket.io client Socket, each drawn from its own Provider handed to the constructor.
 * injectMembers sets all three in one pass. Each of the three static inject methods writes a
 * single field from a caller-supplied value and leaves the other two as they were.
 */
package jp.eldenix.kotlin.ui.messages;

import android.arch.lifecycle.ViewModelProvider;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Moshi> moshiProvider;

    private final Provider<Socket> socketProvider;

    /**
     * The argument order (factory, Moshi, socket) must match create and the field order, because
     * all three are plain Provider types and a swap of two same-shaped arguments would only fail
     * at the type level if their element types differ.
     */
    public MessagesFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Moshi> moshiProvider, Provider<Socket> socketProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.moshiProvider = moshiProvider;
        this.socketProvider = socketProvider;
    }

    public static MembersInjector<MessagesFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Moshi> moshiProvider, Provider<Socket> socketProvider) {
        return new MessagesFragment_MembersInjector(viewModelFactoryProvider, moshiProvider, socketProvider);
    }

    @Override
    public void injectMembers(MessagesFragment instance) {
        // The fields are assigned one after another with no rollback, so if a later provider
        // throws, the fields already set in this call keep their new values.
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.moshi = moshiProvider.get();
        instance.socket = socketProvider.get();
    }

    public static void injectViewModelFactory(MessagesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectMoshi(MessagesFragment instance, Moshi moshi) {
        instance.moshi = moshi;
    }

    public static void injectSocket(MessagesFragment instance, Socket socket) {
        instance.socket = socket;
    }
}
