package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.subscription.SubscriptionFragment;

/**
 * Maps SubscriptionFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = SubscriptionModule_ContributeSubscriptionFragment.SubscriptionFragmentSubcomponent.class)
public abstract class SubscriptionModule_ContributeSubscriptionFragment {
  private SubscriptionModule_ContributeSubscriptionFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SubscriptionFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SubscriptionFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SubscriptionFragmentSubcomponent extends AndroidInjector<SubscriptionFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SubscriptionFragment> {}
  }
}
