package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.main.MainFragment;

/**
 * Maps MainFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = MainModule_ContributeMainFragment.MainFragmentSubcomponent.class)
public abstract class MainModule_ContributeMainFragment {
  private MainModule_ContributeMainFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MainFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MainFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainFragment> {}
  }
}
