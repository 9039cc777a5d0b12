/*
 * Tells Dagger how to inject a ConversationsFragment. The @Binds method puts the subcomponent's
 * builder into the fragment-keyed map of injector factories, under ConversationsFragment. The
 * dispatching fragment injector looks up that key when such a fragment is injected.
 */
package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.messages.ConversationsFragment;

/**
 * Maps ConversationsFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = ConversationsModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent.class)
public abstract class ConversationsModule_ContributeConversationsFragment {
  /**
   * Private so the class is never instantiated, since Dagger only reads its declarations.
   */
  private ConversationsModule_ContributeConversationsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ConversationsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ConversationsFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent has no modules, so it can only supply what its parent component already
   * provides.
   */
  @Subcomponent
  public interface ConversationsFragmentSubcomponent extends AndroidInjector<ConversationsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConversationsFragment> {}
  }
}
