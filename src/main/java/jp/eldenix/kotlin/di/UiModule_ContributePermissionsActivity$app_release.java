/*
 * Enables injection of PermissionsActivity: the class-keyed map entry points dagger-android at
 * this subcomponent's builder, and the subcomponent applies PermissionsModule when injecting the
 * activity.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.PermissionsModule;
import jp.eldenix.kotlin.ui.permissions.PermissionsActivity;

@dagger.Module(
  subcomponents = UiModule_ContributePermissionsActivity$app_release.PermissionsActivitySubcomponent.class
)
public abstract class UiModule_ContributePermissionsActivity$app_release {
  /**
   * No instances; the class exists for its declarations.
   */
  private UiModule_ContributePermissionsActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(PermissionsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PermissionsActivitySubcomponent.Builder builder);

  /**
   * Child of whichever component installs this module, so it also sees that parent's bindings
   * alongside PermissionsModule's.
   */
  @Subcomponent(
    modules = PermissionsModule.class
  )
  public interface PermissionsActivitySubcomponent extends AndroidInjector<PermissionsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PermissionsActivity> {}
  }
}
