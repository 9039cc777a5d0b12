package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.messages.MessagesFragment;

/**
 * Maps MessagesFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = MessagesModule_ContributeMessagesFragment.MessagesFragmentSubcomponent.class)
public abstract class MessagesModule_ContributeMessagesFragment {
  private MessagesModule_ContributeMessagesFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MessagesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MessagesFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MessagesFragmentSubcomponent extends AndroidInjector<MessagesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MessagesFragment> {}
  }
}
