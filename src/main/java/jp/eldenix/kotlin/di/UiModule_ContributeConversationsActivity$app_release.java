/*
 * Hooks ConversationsActivity into dagger-android injection: a subcomponent configured with
 * ConversationsModule injects the activity, and its builder is placed in the activity-keyed
 * injector factory map.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.ConversationsModule;
import jp.eldenix.kotlin.ui.messages.ConversationsActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeConversationsActivity$app_release.ConversationsActivitySubcomponent.class
)
public abstract class UiModule_ContributeConversationsActivity$app_release {
  private UiModule_ContributeConversationsActivity$app_release() {}

  /**
   * Dagger supplies the body; the map entry keyed by ConversationsActivity resolves to this
   * subcomponent builder, so injecting any other activity type does not reach it.
   */
  @Binds
  @IntoMap
  @ActivityKey(ConversationsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ConversationsActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = ConversationsModule.class
  )
  public interface ConversationsActivitySubcomponent extends AndroidInjector<ConversationsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConversationsActivity> {}
  }
}
