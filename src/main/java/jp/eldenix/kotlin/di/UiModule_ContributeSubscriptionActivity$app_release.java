/*
 * Connects SubscriptionActivity to dagger-android: the activity-keyed map receives this
 * subcomponent's builder, and the subcomponent, built from SubscriptionModule, injects the
 * activity's members.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.SubscriptionModule;
import jp.eldenix.kotlin.ui.subscription.SubscriptionActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeSubscriptionActivity$app_release.SubscriptionActivitySubcomponent.class
)
public abstract class UiModule_ContributeSubscriptionActivity$app_release {
  private UiModule_ContributeSubscriptionActivity$app_release() {}

  /**
   * If two modules bound a factory under the same SubscriptionActivity key, Dagger would reject
   * the duplicate map key.
   */
  @Binds
  @IntoMap
  @ActivityKey(SubscriptionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SubscriptionActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = SubscriptionModule.class
  )
  public interface SubscriptionActivitySubcomponent extends AndroidInjector<SubscriptionActivity> {
    /**
     * The builder is what the map stores; it is seeded with the activity before build.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SubscriptionActivity> {}
  }
}
