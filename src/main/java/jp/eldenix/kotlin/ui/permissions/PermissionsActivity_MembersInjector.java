/*
 * Injects a DispatchingAndroidInjector for support-library fragments into the androidInjector
 * field of a PermissionsActivity. The instance method injectMembers sources it from the Provider
 * kept since construction, and the static injectAndroidInjector takes one ready-made from the
 * caller.
 */
package jp.eldenix.kotlin.ui.permissions;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PermissionsActivity_MembersInjector implements MembersInjector<PermissionsActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

    public PermissionsActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<PermissionsActivity> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        return new PermissionsActivity_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(PermissionsActivity instance) {
        // Calling this twice calls get() twice; the activity ends up with whatever the second call
        // returned.
        instance.androidInjector = androidInjectorProvider.get();
    }

    public static void injectAndroidInjector(PermissionsActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
