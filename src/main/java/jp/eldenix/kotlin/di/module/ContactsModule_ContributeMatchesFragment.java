package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.main.MatchesFragment;

/**
 * Maps MatchesFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = ContactsModule_ContributeMatchesFragment.MatchesFragmentSubcomponent.class)
public abstract class ContactsModule_ContributeMatchesFragment {
  private ContactsModule_ContributeMatchesFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MatchesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MatchesFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MatchesFragmentSubcomponent extends AndroidInjector<MatchesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MatchesFragment> {}
  }
}
