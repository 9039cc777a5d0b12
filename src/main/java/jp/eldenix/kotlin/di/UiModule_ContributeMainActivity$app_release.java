/*
 * Sets up injection for MainActivity: a subcomponent combining MainModule and ContactsModule
 * injects the activity, and its builder is bound into the activity-keyed injector factory map.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.ContactsModule;
import jp.eldenix.kotlin.di.module.MainModule;
import jp.eldenix.kotlin.ui.main.MainActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeMainActivity$app_release.MainActivitySubcomponent.class
)
public abstract class UiModule_ContributeMainActivity$app_release {
  private UiModule_ContributeMainActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  /**
   * Both modules contribute bindings to this one subcomponent, so a type bound in both would be a
   * duplicate binding error.
   */
  @Subcomponent(
    modules = {
      MainModule.class,
      ContactsModule.class
    }
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
