/*
 * Provides dagger-android injection for ShareActivity: a subcomponent set up with ShareModule
 * injects it, and its builder enters the injector factory map under the ShareActivity key.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.ShareModule;
import jp.eldenix.kotlin.ui.share.ShareActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.class
)
public abstract class UiModule_ContributeShareActivity$app_release {
  private UiModule_ContributeShareActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(ShareActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ShareActivitySubcomponent.Builder builder);

  /**
   * Each injection of a ShareActivity builds a fresh subcomponent instance through the Builder
   * below.
   */
  @Subcomponent(
    modules = ShareModule.class
  )
  public interface ShareActivitySubcomponent extends AndroidInjector<ShareActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ShareActivity> {}
  }
}
