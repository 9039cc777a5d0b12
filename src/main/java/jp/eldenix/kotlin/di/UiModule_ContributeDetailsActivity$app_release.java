/*
 * Makes DetailsActivity injectable: its own subcomponent, using DetailsModule, performs member
 * injection, and the subcomponent's builder is contributed to the multibound map of activity
 * injector factories.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.DetailsModule;
import jp.eldenix.kotlin.ui.details.DetailsActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeDetailsActivity$app_release.DetailsActivitySubcomponent.class
)
public abstract class UiModule_ContributeDetailsActivity$app_release {
  private UiModule_ContributeDetailsActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(DetailsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DetailsActivitySubcomponent.Builder builder);

  /**
   * Bindings from DetailsModule are visible only inside this subcomponent, not to the
   * subcomponents of other activities.
   */
  @Subcomponent(
    modules = DetailsModule.class
  )
  public interface DetailsActivitySubcomponent extends AndroidInjector<DetailsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailsActivity> {}
  }
}
