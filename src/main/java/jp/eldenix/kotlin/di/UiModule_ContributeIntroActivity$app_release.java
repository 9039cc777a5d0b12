/*
 * Registers IntroActivity for dagger-android injection by contributing a subcomponent builder,
 * keyed by the activity class, to the injector factory map; the subcomponent pulls bindings from
 * IntroModule.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.IntroModule;
import jp.eldenix.kotlin.ui.intro.IntroActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeIntroActivity$app_release.IntroActivitySubcomponent.class
)
public abstract class UiModule_ContributeIntroActivity$app_release {
  /**
   * Not instantiable; the class only carries declarations.
   */
  private UiModule_ContributeIntroActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(IntroActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(IntroActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = IntroModule.class
  )
  public interface IntroActivitySubcomponent extends AndroidInjector<IntroActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IntroActivity> {}
  }
}
