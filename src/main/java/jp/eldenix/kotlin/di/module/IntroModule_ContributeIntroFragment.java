package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.intro.IntroFragment;

/**
 * Maps IntroFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = IntroModule_ContributeIntroFragment.IntroFragmentSubcomponent.class)
public abstract class IntroModule_ContributeIntroFragment {
  private IntroModule_ContributeIntroFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(IntroFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(IntroFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface IntroFragmentSubcomponent extends AndroidInjector<IntroFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IntroFragment> {}
  }
}
