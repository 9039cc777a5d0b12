package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.details.DetailsFragment;

/**
 * Maps DetailsFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = DetailsModule_ContributeDetailsFragment.DetailsFragmentSubcomponent.class)
public abstract class DetailsModule_ContributeDetailsFragment {
  private DetailsModule_ContributeDetailsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DetailsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DetailsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DetailsFragmentSubcomponent extends AndroidInjector<DetailsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailsFragment> {}
  }
}
