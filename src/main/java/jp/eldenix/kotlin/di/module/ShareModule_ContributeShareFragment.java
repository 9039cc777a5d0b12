package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.share.ShareFragment;

/**
 * Maps ShareFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = ShareModule_ContributeShareFragment.ShareFragmentSubcomponent.class)
public abstract class ShareModule_ContributeShareFragment {
  private ShareModule_ContributeShareFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ShareFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ShareFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ShareFragmentSubcomponent extends AndroidInjector<ShareFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ShareFragment> {}
  }
}
