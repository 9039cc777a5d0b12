/*
 * Contributes MessagesActivity to dagger-android: the subcomponent builder is bound into the
 * activity injector factory map under MessagesActivity, and the subcomponent uses MessagesModule
 * to inject it.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.MessagesModule;
import jp.eldenix.kotlin.ui.messages.MessagesActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeMessageActivity$app_release.MessagesActivitySubcomponent.class
)
public abstract class UiModule_ContributeMessageActivity$app_release {
  private UiModule_ContributeMessageActivity$app_release() {}

  /**
   * The ActivityKey class is the map key; at injection time the activity's runtime class selects
   * this builder.
   */
  @Binds
  @IntoMap
  @ActivityKey(MessagesActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MessagesActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = MessagesModule.class
  )
  public interface MessagesActivitySubcomponent extends AndroidInjector<MessagesActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MessagesActivity> {}
  }
}
