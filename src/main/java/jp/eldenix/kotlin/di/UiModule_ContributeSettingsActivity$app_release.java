/*
 * Registers SettingsActivity with dagger-android by binding a SettingsModule-configured
 * subcomponent's builder into the activity-class-keyed injector factory map, through which the
 * activity is later injected.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.SettingsModule;
import jp.eldenix.kotlin.ui.settings.SettingsActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeSettingsActivity$app_release.SettingsActivitySubcomponent.class
)
public abstract class UiModule_ContributeSettingsActivity$app_release {
  private UiModule_ContributeSettingsActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = SettingsModule.class
  )
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    /**
     * Inherits seeding and build from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
  }
}
