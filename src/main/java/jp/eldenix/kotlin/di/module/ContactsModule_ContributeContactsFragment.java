package jp.eldenix.kotlin.di.module;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import jp.eldenix.kotlin.ui.main.ContactsFragment;

/**
 * Maps ContactsFragment to a subcomponent builder with no modules of its own. Each injection seeds and
 * builds a new subcomponent instance.
 */
@dagger.Module(subcomponents = ContactsModule_ContributeContactsFragment.ContactsFragmentSubcomponent.class)
public abstract class ContactsModule_ContributeContactsFragment {
  private ContactsModule_ContributeContactsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ContactsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ContactsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactsFragment> {}
  }
}
