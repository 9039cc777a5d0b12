/*
 * Places a DispatchingAndroidInjector for support-library fragments into the androidInjector field
 * of a SettingsActivity. The stored Provider is consulted by injectMembers on every call, and
 * injectAndroidInjector is a static shortcut that takes the injector as an argument instead.
 */
package jp.eldenix.kotlin.ui.settings;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

    public SettingsActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<SettingsActivity> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
        return new SettingsActivity_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // Any earlier value of the field is simply replaced.
        instance.androidInjector = androidInjectorProvider.get();
    }

    public static void injectAndroidInjector(SettingsActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
