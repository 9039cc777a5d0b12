/*
 * Tells Dagger how to inject a GetSMSMessagesFragment. The @Binds method puts the subcomponent's
 * builder into the fragment-keyed map of injector factories, under GetSMSMessagesFragment. The
 * dispatching fragment injector looks up that key when such a fragment is injected.
 */
package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesFragment;

/**
 * Maps GetSMSMessagesFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = GetSMSMessagesModule_ContributeGetSMSMessagesFragment.GetSMSMessagesFragmentSubcomponent.class)
public abstract class GetSMSMessagesModule_ContributeGetSMSMessagesFragment {
  /**
   * Private so the class is never instantiated, since Dagger only reads its declarations.
   */
  private GetSMSMessagesModule_ContributeGetSMSMessagesFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(GetSMSMessagesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(GetSMSMessagesFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent has no modules, so it can only supply what its parent component already
   * provides.
   */
  @Subcomponent
  public interface GetSMSMessagesFragmentSubcomponent extends AndroidInjector<GetSMSMessagesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GetSMSMessagesFragment> {}
  }
}
