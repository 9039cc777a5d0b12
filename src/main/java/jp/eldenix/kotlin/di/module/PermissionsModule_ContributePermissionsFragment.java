package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.permissions.PermissionsFragment;

/**
 * Maps PermissionsFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = PermissionsModule_ContributePermissionsFragment.PermissionsFragmentSubcomponent.class)
public abstract class PermissionsModule_ContributePermissionsFragment {
  private PermissionsModule_ContributePermissionsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(PermissionsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PermissionsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PermissionsFragmentSubcomponent extends AndroidInjector<PermissionsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PermissionsFragment> {}
  }
}
