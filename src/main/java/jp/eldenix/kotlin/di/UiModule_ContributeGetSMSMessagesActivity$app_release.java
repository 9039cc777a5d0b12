/*
 * Wires GetSMSMessagesActivity into dagger-android: the IntoMap binding keys the subcomponent
 * builder by the activity class, and the subcomponent, configured with GetSMSMessagesModule,
 * injects that activity's fields.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.di.module.GetSMSMessagesModule;
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesActivity;

@dagger.Module(
  subcomponents = UiModule_ContributeGetSMSMessagesActivity$app_release.GetSMSMessagesActivitySubcomponent.class
)
public abstract class UiModule_ContributeGetSMSMessagesActivity$app_release {
  private UiModule_ContributeGetSMSMessagesActivity$app_release() {}

  @Binds
  @IntoMap
  @ActivityKey(GetSMSMessagesActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(GetSMSMessagesActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = GetSMSMessagesModule.class
  )
  public interface GetSMSMessagesActivitySubcomponent extends AndroidInjector<GetSMSMessagesActivity> {
    /**
     * Builder handed out through the map entry; dagger-android seeds it with the activity instance
     * before building, so that instance is available as a binding inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GetSMSMessagesActivity> {}
  }
}
