/*
 * Wires the application's dependency graph with Dagger and dagger.android. A root component holds
 * app-wide providers cached with DoubleCheck for the preferences, lifecycle callbacks,
 * OkHttpClient, Moshi, Retrofit, the LovzoService and a Socket. It also maps ten activity classes
 * to builders of per-activity subcomponents. Each activity subcomponent maps its own
 * support-fragment classes to builders of fragment subcomponents. Those fragment subcomponents
 * inject a ViewModelFactory and, for most fragments, a view model built directly over a new
 * LovzoRepository that wraps the one shared service. Control runs from
 * builder().application(app).build(), whose constructor runs initialize once; inject(app) then
 * gives the App its dispatching injectors, and activities and fragments are later injected by
 * looking up their exact class in those maps.
 */
package jp.eldenix.kotlin.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import jp.eldenix.kotlin.App;
import jp.eldenix.kotlin.AppLifecycleCallbacks;
import jp.eldenix.kotlin.App_MembersInjector;
import jp.eldenix.kotlin.data.api.LovzoService;
import jp.eldenix.kotlin.data.di.DataModule_ProvideGitHubServiceFactory;
import jp.eldenix.kotlin.data.di.DataModule_ProvideMoshiFactory;
import jp.eldenix.kotlin.data.di.DataModule_ProvideRetrofitFactory;
import jp.eldenix.kotlin.data.di.DataModule_ProvideSocketIOFactory;
import jp.eldenix.kotlin.data.di.DataModule_ProvidesOkHttpFactory;
import jp.eldenix.kotlin.data.repository.LovzoRepository;
import jp.eldenix.kotlin.data.repository.LovzoRepository_Factory;
import jp.eldenix.kotlin.di.module.ContactsModule_ContributeContactsFragment;
import jp.eldenix.kotlin.di.module.ContactsModule_ContributeMatchesFragment;
import jp.eldenix.kotlin.di.module.ConversationsModule_ContributeConversationsFragment;
import jp.eldenix.kotlin.di.module.DetailsModule_ContributeDetailsFragment;
import jp.eldenix.kotlin.di.module.GetSMSMessagesModule_ContributeGetSMSMessagesFragment;
import jp.eldenix.kotlin.di.module.IntroModule_ContributeIntroFragment;
import jp.eldenix.kotlin.di.module.MainModule_ContributeMainFragment;
import jp.eldenix.kotlin.di.module.MessagesModule_ContributeMessagesFragment;
import jp.eldenix.kotlin.di.module.PermissionsModule_ContributePermissionsFragment;
import jp.eldenix.kotlin.di.module.SettingsModule_ContributeSettingsFragment;
import jp.eldenix.kotlin.di.module.ShareModule_ContributeShareFragment;
import jp.eldenix.kotlin.di.module.SubscriptionModule_ContributeSubscriptionFragment;
import jp.eldenix.kotlin.ui.details.DetailsActivity;
import jp.eldenix.kotlin.ui.details.DetailsActivity_MembersInjector;
import jp.eldenix.kotlin.ui.details.DetailsFragment;
import jp.eldenix.kotlin.ui.details.DetailsFragment_MembersInjector;
import jp.eldenix.kotlin.ui.details.DetailsViewModel;
import jp.eldenix.kotlin.ui.details.DetailsViewModel_Factory;
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesActivity;
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesActivity_MembersInjector;
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesFragment;
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesFragment_MembersInjector;
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesViewModel;
import jp.eldenix.kotlin.ui.getsms.GetSMSMessagesViewModel_Factory;
import jp.eldenix.kotlin.ui.intro.IntroActivity;
import jp.eldenix.kotlin.ui.intro.IntroActivity_MembersInjector;
import jp.eldenix.kotlin.ui.intro.IntroFragment;
import jp.eldenix.kotlin.ui.intro.IntroFragment_MembersInjector;
import jp.eldenix.kotlin.ui.intro.IntroViewModel;
import jp.eldenix.kotlin.ui.intro.IntroViewModel_Factory;
import jp.eldenix.kotlin.ui.main.ContactsFragment;
import jp.eldenix.kotlin.ui.main.ContactsFragment_MembersInjector;
import jp.eldenix.kotlin.ui.main.ContactsViewModel;
import jp.eldenix.kotlin.ui.main.ContactsViewModel_Factory;
import jp.eldenix.kotlin.ui.main.MainActivity;
import jp.eldenix.kotlin.ui.main.MainActivityViewModel;
import jp.eldenix.kotlin.ui.main.MainActivityViewModel_Factory;
import jp.eldenix.kotlin.ui.main.MainActivity_MembersInjector;
import jp.eldenix.kotlin.ui.main.MainFragment;
import jp.eldenix.kotlin.ui.main.MainFragment_MembersInjector;
import jp.eldenix.kotlin.ui.main.MainViewModel;
import jp.eldenix.kotlin.ui.main.MainViewModel_Factory;
import jp.eldenix.kotlin.ui.main.MatchesFragment;
import jp.eldenix.kotlin.ui.main.MatchesFragment_MembersInjector;
import jp.eldenix.kotlin.ui.main.MatchesViewModel;
import jp.eldenix.kotlin.ui.main.MatchesViewModel_Factory;
import jp.eldenix.kotlin.ui.messages.ConversationsActivity;
import jp.eldenix.kotlin.ui.messages.ConversationsActivity_MembersInjector;
import jp.eldenix.kotlin.ui.messages.ConversationsFragment;
import jp.eldenix.kotlin.ui.messages.ConversationsFragment_MembersInjector;
import jp.eldenix.kotlin.ui.messages.ConversationsViewModel;
import jp.eldenix.kotlin.ui.messages.ConversationsViewModel_Factory;
import jp.eldenix.kotlin.ui.messages.MessagesActivity;
import jp.eldenix.kotlin.ui.messages.MessagesActivity_MembersInjector;
import jp.eldenix.kotlin.ui.messages.MessagesFragment;
import jp.eldenix.kotlin.ui.messages.MessagesFragment_MembersInjector;
import jp.eldenix.kotlin.ui.messages.MessagesViewModel;
import jp.eldenix.kotlin.ui.messages.MessagesViewModel_Factory;
import jp.eldenix.kotlin.ui.permissions.PermissionsActivity;
import jp.eldenix.kotlin.ui.permissions.PermissionsActivity_MembersInjector;
import jp.eldenix.kotlin.ui.permissions.PermissionsFragment;
import jp.eldenix.kotlin.ui.permissions.PermissionsFragment_MembersInjector;
import jp.eldenix.kotlin.ui.permissions.PermissionsViewModel;
import jp.eldenix.kotlin.ui.permissions.PermissionsViewModel_Factory;
import jp.eldenix.kotlin.ui.settings.SettingsActivity;
import jp.eldenix.kotlin.ui.settings.SettingsActivity_MembersInjector;
import jp.eldenix.kotlin.ui.settings.SettingsFragment;
import jp.eldenix.kotlin.ui.settings.SettingsFragment_MembersInjector;
import jp.eldenix.kotlin.ui.settings.SettingsViewModel;
import jp.eldenix.kotlin.ui.settings.SettingsViewModel_Factory;
import jp.eldenix.kotlin.ui.share.ShareActivity;
import jp.eldenix.kotlin.ui.share.ShareActivity_MembersInjector;
import jp.eldenix.kotlin.ui.share.ShareFragment;
import jp.eldenix.kotlin.ui.share.ShareFragment_MembersInjector;
import jp.eldenix.kotlin.ui.share.ShareViewModel;
import jp.eldenix.kotlin.ui.share.ShareViewModel_Factory;
import jp.eldenix.kotlin.ui.subscription.SubscriptionActivity;
import jp.eldenix.kotlin.ui.subscription.SubscriptionActivity_MembersInjector;
import jp.eldenix.kotlin.ui.subscription.SubscriptionFragment;
import jp.eldenix.kotlin.ui.subscription.SubscriptionFragment_MembersInjector;
import jp.eldenix.kotlin.ui.subscription.SubscriptionViewModel;
import jp.eldenix.kotlin.ui.subscription.SubscriptionViewModel_Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. Every field is a provider assigned once in initialize. The subcomponent
 * classes are non-static inner classes, so they read these fields through DaggerAppComponent.this.
 * The class-wide unchecked suppression covers the raw Provider casts that put builder providers
 * into the injector maps.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Fixed provider of the App given to the builder; the preferences and OkHttp factories receive
   * the application through it.
   */
  private Provider<App> applicationProvider;

  /**
   * Cached preferences: the first get creates the SharedPreferences from the App. Every later get,
   * from getSharedPrefs or from fragment injection, returns that same object.
   */
  private Provider<SharedPreferences> providePreferencesProvider;

  /**
   * Activity builder providers: each get returns a new builder, so every activity injection builds
   * its own subcomponent. These ten fields are the values of the activity map built in
   * getMapOfClassOfAndProviderOfFactoryOf.
   */
  private Provider<UiModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeIntroActivity$app_release.IntroActivitySubcomponent.Builder>
      introActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeDetailsActivity$app_release.DetailsActivitySubcomponent
          .Builder>
      detailsActivitySubcomponentBuilderProvider;

  private Provider<
          UiModule_ContributePermissionsActivity$app_release.PermissionsActivitySubcomponent.Builder>
      permissionsActivitySubcomponentBuilderProvider;

  private Provider<
          UiModule_ContributeMessageActivity$app_release.MessagesActivitySubcomponent.Builder>
      messagesActivitySubcomponentBuilderProvider;

  private Provider<
          UiModule_ContributeConversationsActivity$app_release.ConversationsActivitySubcomponent
              .Builder>
      conversationsActivitySubcomponentBuilderProvider;

  private Provider<
          UiModule_ContributeGetSMSMessagesActivity$app_release.GetSMSMessagesActivitySubcomponent
              .Builder>
      getSMSMessagesActivitySubcomponentBuilderProvider;

  private Provider<
          UiModule_ContributeSubscriptionActivity$app_release.SubscriptionActivitySubcomponent
              .Builder>
      subscriptionActivitySubcomponentBuilderProvider;

  private Provider<
          UiModule_ContributeSettingsActivity$app_release.SettingsActivitySubcomponent.Builder>
      settingsActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.Builder>
      shareActivitySubcomponentBuilderProvider;

  /**
   * Cached lifecycle callbacks, created with no inputs on the first get and set on the App during
   * injectApp.
   */
  private Provider<AppLifecycleCallbacks> provideAppLifecycleCallbacksProvider;

  /**
   * Cached OkHttpClient built from the application and the cached preferences; it is the first
   * link of the chain OkHttpClient, Retrofit, LovzoService.
   */
  private Provider<OkHttpClient> providesOkHttpProvider;

  /**
   * Cached Moshi instance; it feeds Retrofit and is also injected straight into MessagesFragment.
   */
  private Provider<Moshi> provideMoshiProvider;

  /**
   * Cached Retrofit built from the cached OkHttpClient and Moshi, so a first Retrofit get creates
   * those two if they do not exist yet.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Cached LovzoService created from Retrofit; every LovzoRepository built in the subcomponents
   * wraps this one shared service.
   */
  private Provider<LovzoService> provideGitHubServiceProvider;

  /**
   * Cached Socket created with no inputs; MessagesFragment is the only injection target in this
   * component that receives it.
   */
  private Provider<Socket> provideSocketIOProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * application is set before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers must pass the application to the returned builder before calling build,
   * or build throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on each call, from activity class to the provider of that activity's
   * subcomponent builder; the initial capacity of 10 matches the ten entries put. The raw Provider
   * casts are needed because Java generics are invariant: a Provider of a specific builder type is
   * not a Provider of the AndroidInjector.Factory type, even where the builder extends it.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>,
            Provider<AndroidInjector.Factory<? extends Activity>>>
                newMapBuilder(10)
            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
            .put(IntroActivity.class, (Provider) introActivitySubcomponentBuilderProvider)
            .put(DetailsActivity.class, (Provider) detailsActivitySubcomponentBuilderProvider)
            .put(
                PermissionsActivity.class,
                (Provider) permissionsActivitySubcomponentBuilderProvider)
            .put(MessagesActivity.class, (Provider) messagesActivitySubcomponentBuilderProvider)
            .put(
                ConversationsActivity.class,
                (Provider) conversationsActivitySubcomponentBuilderProvider)
            .put(
                GetSMSMessagesActivity.class,
                (Provider) getSMSMessagesActivitySubcomponentBuilderProvider)
            .put(
                SubscriptionActivity.class,
                (Provider) subscriptionActivitySubcomponentBuilderProvider)
            .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
            .put(ShareActivity.class, (Provider) shareActivitySubcomponentBuilderProvider)
            .build();
  }

  /**
   * The resulting injector looks up an activity's exact class in the map above to choose a
   * subcomponent builder. An activity class without an entry, for example one added to the app but
   * not to that map, cannot be injected through it.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * The BroadcastReceiver, framework Fragment, Service and ContentProvider injectors below all
   * receive empty maps, so no instance of those types finds a factory here. At the root, only
   * activities are routed; support fragments are routed by the activity subcomponents.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<
                Class<? extends BroadcastReceiver>,
                Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
                emptyMap());
  }

  /**
   * Covers android.app.Fragment, the framework class, which is distinct from the support-library
   * Fragment handled by getDispatchingAndroidInjectorOfFragment2.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            emptyMap());
  }

  /**
   * Empty map: no Service class is bound, so services cannot be injected through this injector.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
            emptyMap());
  }

  /**
   * Empty map: no ContentProvider class is bound, so providers cannot be injected through this
   * injector.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<
                Class<? extends ContentProvider>,
                Provider<AndroidInjector.Factory<? extends ContentProvider>>>
                emptyMap());
  }

  /**
   * Root-level support-fragment injector with an empty map. Support fragments are injected through
   * the injector that each activity subcomponent gives its own activity.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<
                Class<? extends android.support.v4.app.Fragment>,
                Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                emptyMap());
  }

  /**
   * Runs once, from the constructor. Order matters: each factory receives provider fields by value
   * when it is created, so an assignment must come after the fields it passes in. For example,
   * moving the OkHttp line above the preferences line would hand the factory null in place of the
   * preferences provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The builder has rejected a null application in both application() and build(), so this
    // provider holds a non-null App.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck caches the first created instance, so the whole graph shares one
    // SharedPreferences; the factory needs applicationProvider, which is set on the line above.
    this.providePreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesFactory.create(this.applicationProvider));
    // Anonymous providers create a new builder on each get. As inner classes they capture
    // DaggerAppComponent.this, so each builder, and the subcomponent it builds, can reach the
    // root's cached providers.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };

    // Same pattern for IntroActivity: no input is needed, so these builder providers may appear in
    // any order among themselves.
    this.introActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeIntroActivity$app_release.IntroActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeIntroActivity$app_release.IntroActivitySubcomponent.Builder get() {
            return new IntroActivitySubcomponentBuilder();
          }
        };

    // Supplies DetailsActivity builders; keyed under DetailsActivity.class in the activity map.
    this.detailsActivitySubcomponentBuilderProvider =
        new Provider<
            UiModule_ContributeDetailsActivity$app_release.DetailsActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeDetailsActivity$app_release.DetailsActivitySubcomponent.Builder
              get() {
            return new DetailsActivitySubcomponentBuilder();
          }
        };

    // Supplies PermissionsActivity builders; keyed under PermissionsActivity.class in the activity
    // map.
    this.permissionsActivitySubcomponentBuilderProvider =
        new Provider<
            UiModule_ContributePermissionsActivity$app_release.PermissionsActivitySubcomponent
                .Builder>() {
          @Override
          public UiModule_ContributePermissionsActivity$app_release.PermissionsActivitySubcomponent
                  .Builder
              get() {
            return new PermissionsActivitySubcomponentBuilder();
          }
        };

    // Supplies MessagesActivity builders, whose subcomponent later hands MessagesFragment the
    // cached Moshi and Socket.
    this.messagesActivitySubcomponentBuilderProvider =
        new Provider<
            UiModule_ContributeMessageActivity$app_release.MessagesActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeMessageActivity$app_release.MessagesActivitySubcomponent
                  .Builder
              get() {
            return new MessagesActivitySubcomponentBuilder();
          }
        };

    // Supplies ConversationsActivity builders; keyed under ConversationsActivity.class in the
    // activity map.
    this.conversationsActivitySubcomponentBuilderProvider =
        new Provider<
            UiModule_ContributeConversationsActivity$app_release.ConversationsActivitySubcomponent
                .Builder>() {
          @Override
          public UiModule_ContributeConversationsActivity$app_release.ConversationsActivitySubcomponent
                  .Builder
              get() {
            return new ConversationsActivitySubcomponentBuilder();
          }
        };

    // Supplies GetSMSMessagesActivity builders, whose fragment subcomponent reads the cached
    // preferences.
    this.getSMSMessagesActivitySubcomponentBuilderProvider =
        new Provider<
            UiModule_ContributeGetSMSMessagesActivity$app_release.GetSMSMessagesActivitySubcomponent
                .Builder>() {
          @Override
          public UiModule_ContributeGetSMSMessagesActivity$app_release.GetSMSMessagesActivitySubcomponent
                  .Builder
              get() {
            return new GetSMSMessagesActivitySubcomponentBuilder();
          }
        };

    // Supplies SubscriptionActivity builders, whose fragment subcomponent reads the cached
    // preferences.
    this.subscriptionActivitySubcomponentBuilderProvider =
        new Provider<
            UiModule_ContributeSubscriptionActivity$app_release.SubscriptionActivitySubcomponent
                .Builder>() {
          @Override
          public UiModule_ContributeSubscriptionActivity$app_release.SubscriptionActivitySubcomponent
                  .Builder
              get() {
            return new SubscriptionActivitySubcomponentBuilder();
          }
        };

    // Supplies SettingsActivity builders, whose fragment subcomponent reads the cached
    // preferences.
    this.settingsActivitySubcomponentBuilderProvider =
        new Provider<
            UiModule_ContributeSettingsActivity$app_release.SettingsActivitySubcomponent
                .Builder>() {
          @Override
          public UiModule_ContributeSettingsActivity$app_release.SettingsActivitySubcomponent
                  .Builder
              get() {
            return new SettingsActivitySubcomponentBuilder();
          }
        };

    // Supplies ShareActivity builders, whose fragment subcomponent reads the cached preferences.
    this.shareActivitySubcomponentBuilderProvider =
        new Provider<
            UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.Builder
              get() {
            return new ShareActivitySubcomponentBuilder();
          }
        };

    // The lifecycle callbacks, Moshi and Socket providers take no inputs. Only the OkHttp,
    // Retrofit and service lines depend on earlier assignments.
    this.provideAppLifecycleCallbacksProvider =
        DoubleCheck.provider(AppModule_ProvideAppLifecycleCallbacksFactory.create());
    // Needs applicationProvider and providePreferencesProvider to be assigned already, since both
    // are captured here.
    this.providesOkHttpProvider =
        DoubleCheck.provider(
            DataModule_ProvidesOkHttpFactory.create(
                applicationProvider, providePreferencesProvider));
    this.provideMoshiProvider = DoubleCheck.provider(DataModule_ProvideMoshiFactory.create());
    // Needs providesOkHttpProvider and provideMoshiProvider to be assigned first; the first get
    // here creates both if they do not exist yet.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            DataModule_ProvideRetrofitFactory.create(
                providesOkHttpProvider, provideMoshiProvider));
    // Worked example: the first get of the service asks Retrofit, which asks OkHttp (which asks
    // the preferences and the App) and Moshi. Each of these is then cached, so a second service
    // get returns the same service without creating anything new.
    this.provideGitHubServiceProvider =
        DoubleCheck.provider(
            DataModule_ProvideGitHubServiceFactory.create(provideRetrofitProvider));
    this.provideSocketIOProvider =
        DoubleCheck.provider(DataModule_ProvideSocketIOFactory.create());
  }

  /**
   * Exposes the cached preferences. The first call, whether here or from fragment injection,
   * creates them, and each later call returns the same object.
   */
  @Override
  public SharedPreferences getSharedPrefs() {
    return providePreferencesProvider.get();
  }

  /**
   * Called with the App to fill its injector members. It is a step separate from build, so the App
   * holds no injectors until this runs.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sets, in order: the five dagger.android dispatching injectors; the setInjected member, which
   * the DaggerApplication base uses to record that injection took place; the support-fragment
   * injector; and the lifecycle callbacks. Each getDispatchingAndroidInjectorOf call builds a new
   * map, but every activity entry points at the same builder providers.
   */
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Runs after the five injector members are set, so the App is marked injected only once those
    // members hold values.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // This injector class comes from dagger.android.support and sets the support-fragment member,
    // unlike the framework members set above.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    // Supplies the cached AppLifecycleCallbacks, so repeated inject(app) calls set the same
    // object.
    App_MembersInjector.injectAppLifecycleCallbacks(
        instance, provideAppLifecycleCallbacksProvider.get());
    return instance;
  }

  /**
   * Collects the one required input. build refuses to run without it, and application() rejects
   * null through Preconditions.checkNotNull, so a component never starts with a null App.
   */
  private static final class Builder implements AppComponent.Builder {
    private App application;

    @Override
    public AppComponent build() {
      // Catches a builder whose application() was never called; the message is App's canonical
      // name followed by "must be set".
      if (application == null) {
        throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(App application) {
      // checkNotNull throws NullPointerException on null, so a null argument fails here rather
      // than later in initialize.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Builder for the MainActivity subcomponent: the dispatching injector sets the seed instance and
   * then calls build. build only checks that the seed is set before creating the subcomponent.
   */
  private final class MainActivitySubcomponentBuilder
      extends UiModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public UiModule_ContributeMainActivity$app_release.MainActivitySubcomponent build() {
      // seedInstance stays null until seedInstance(...) runs, so calling build first throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity mainActivity) {
      // Rejects null with NullPointerException, so the check in build fires only when this method
      // was never called.
      this.seedInstance = Preconditions.checkNotNull(mainActivity);
    }
  }

  /**
   * Same contract as the MainActivity builder: seed first, then build; a missing seed throws
   * IllegalStateException naming IntroActivity.
   */
  private final class IntroActivitySubcomponentBuilder
      extends UiModule_ContributeIntroActivity$app_release.IntroActivitySubcomponent.Builder {
    private IntroActivity seedInstance;

    @Override
    public UiModule_ContributeIntroActivity$app_release.IntroActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(IntroActivity.class.getCanonicalName() + " must be set");
      }
      return new IntroActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IntroActivity introActivity) {
      this.seedInstance = Preconditions.checkNotNull(introActivity);
    }
  }

  /**
   * Same contract as the other activity builders; a missing seed throws IllegalStateException
   * naming DetailsActivity.
   */
  private final class DetailsActivitySubcomponentBuilder
      extends UiModule_ContributeDetailsActivity$app_release.DetailsActivitySubcomponent.Builder {
    private DetailsActivity seedInstance;

    @Override
    public UiModule_ContributeDetailsActivity$app_release.DetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new DetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DetailsActivity detailsActivity) {
      this.seedInstance = Preconditions.checkNotNull(detailsActivity);
    }
  }

  /**
   * Same contract as the other activity builders; a missing seed throws IllegalStateException
   * naming PermissionsActivity.
   */
  private final class PermissionsActivitySubcomponentBuilder
      extends UiModule_ContributePermissionsActivity$app_release.PermissionsActivitySubcomponent
          .Builder {
    private PermissionsActivity seedInstance;

    @Override
    public UiModule_ContributePermissionsActivity$app_release.PermissionsActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PermissionsActivity.class.getCanonicalName() + " must be set");
      }
      return new PermissionsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PermissionsActivity permissionsActivity) {
      this.seedInstance = Preconditions.checkNotNull(permissionsActivity);
    }
  }

  /**
   * Same contract as the other activity builders; a missing seed throws IllegalStateException
   * naming MessagesActivity.
   */
  private final class MessagesActivitySubcomponentBuilder
      extends UiModule_ContributeMessageActivity$app_release.MessagesActivitySubcomponent.Builder {
    private MessagesActivity seedInstance;

    @Override
    public UiModule_ContributeMessageActivity$app_release.MessagesActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MessagesActivity.class.getCanonicalName() + " must be set");
      }
      return new MessagesActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessagesActivity messagesActivity) {
      this.seedInstance = Preconditions.checkNotNull(messagesActivity);
    }
  }

  /**
   * Same contract as the other activity builders; a missing seed throws IllegalStateException
   * naming ConversationsActivity.
   */
  private final class ConversationsActivitySubcomponentBuilder
      extends UiModule_ContributeConversationsActivity$app_release.ConversationsActivitySubcomponent
          .Builder {
    private ConversationsActivity seedInstance;

    @Override
    public UiModule_ContributeConversationsActivity$app_release.ConversationsActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ConversationsActivity.class.getCanonicalName() + " must be set");
      }
      return new ConversationsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConversationsActivity conversationsActivity) {
      this.seedInstance = Preconditions.checkNotNull(conversationsActivity);
    }
  }

  /**
   * Same contract as the other activity builders; a missing seed throws IllegalStateException
   * naming GetSMSMessagesActivity.
   */
  private final class GetSMSMessagesActivitySubcomponentBuilder
      extends UiModule_ContributeGetSMSMessagesActivity$app_release
          .GetSMSMessagesActivitySubcomponent.Builder {
    private GetSMSMessagesActivity seedInstance;

    @Override
    public UiModule_ContributeGetSMSMessagesActivity$app_release.GetSMSMessagesActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            GetSMSMessagesActivity.class.getCanonicalName() + " must be set");
      }
      return new GetSMSMessagesActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GetSMSMessagesActivity getSMSMessagesActivity) {
      this.seedInstance = Preconditions.checkNotNull(getSMSMessagesActivity);
    }
  }

  /**
   * Same contract as the other activity builders; a missing seed throws IllegalStateException
   * naming SubscriptionActivity.
   */
  private final class SubscriptionActivitySubcomponentBuilder
      extends UiModule_ContributeSubscriptionActivity$app_release.SubscriptionActivitySubcomponent
          .Builder {
    private SubscriptionActivity seedInstance;

    @Override
    public UiModule_ContributeSubscriptionActivity$app_release.SubscriptionActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SubscriptionActivity.class.getCanonicalName() + " must be set");
      }
      return new SubscriptionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubscriptionActivity subscriptionActivity) {
      this.seedInstance = Preconditions.checkNotNull(subscriptionActivity);
    }
  }

  /**
   * Same contract as the other activity builders; a missing seed throws IllegalStateException
   * naming SettingsActivity.
   */
  private final class SettingsActivitySubcomponentBuilder
      extends UiModule_ContributeSettingsActivity$app_release.SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public UiModule_ContributeSettingsActivity$app_release.SettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity settingsActivity) {
      this.seedInstance = Preconditions.checkNotNull(settingsActivity);
    }
  }

  /**
   * Same contract as the other activity builders; a missing seed throws IllegalStateException
   * naming ShareActivity.
   */
  private final class ShareActivitySubcomponentBuilder
      extends UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent.Builder {
    private ShareActivity seedInstance;

    @Override
    public UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ShareActivity.class.getCanonicalName() + " must be set");
      }
      return new ShareActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShareActivity shareActivity) {
      this.seedInstance = Preconditions.checkNotNull(shareActivity);
    }
  }

  /**
   * Subcomponent for MainActivity and its three fragments. It holds four view-model factories over
   * one LovzoRepository_Factory bound to the root's cached service, plus three fragment builder
   * providers. Its ViewModelFactory serves MainActivity, MainFragment, ContactsFragment and
   * MatchesFragment, because the fragment subcomponents call this class's getViewModelFactory.
   */
  private final class MainActivitySubcomponentImpl
      implements UiModule_ContributeMainActivity$app_release.MainActivitySubcomponent {
    /**
     * Provider of MainViewModel built over lovzoRepositoryProvider; it is reached only as a value
     * in the view-model map.
     */
    private MainViewModel_Factory mainViewModelProvider;

    /**
     * Factory that builds a LovzoRepository over the root's cached LovzoService; all four
     * view-model factories take it as their input.
     */
    private LovzoRepository_Factory lovzoRepositoryProvider;

    private Provider<
            MainModule_ContributeMainFragment.MainFragmentSubcomponent.Builder>
        mainFragmentSubcomponentBuilderProvider;

    /**
     * Provider of MainActivityViewModel; it shares lovzoRepositoryProvider with the other three
     * view-model factories.
     */
    private MainActivityViewModel_Factory mainActivityViewModelProvider;

    /**
     * Map value for ContactsViewModel. The ContactsFragment's directly injected view model comes
     * from getContactsViewModel instead.
     */
    private ContactsViewModel_Factory contactsViewModelProvider;

    /**
     * Map value for MatchesViewModel. The MatchesFragment's directly injected view model comes
     * from getMatchesViewModel instead.
     */
    private MatchesViewModel_Factory matchesViewModelProvider;

    /**
     * Fragment builder providers work like the activity ones: they return a new builder on each
     * get, so each fragment injection builds its own fragment subcomponent.
     */
    private Provider<
            ContactsModule_ContributeContactsFragment.ContactsFragmentSubcomponent.Builder>
        contactsFragmentSubcomponentBuilderProvider;

    private Provider<
            ContactsModule_ContributeMatchesFragment.MatchesFragmentSubcomponent.Builder>
        matchesFragmentSubcomponentBuilderProvider;

    /**
     * The constructor runs initialize with the builder; nothing from the builder is stored here.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Keys are view-model classes and values are their providers; the capacity of 4 matches the
     * four entries. This map is the only input ViewModelFactory receives, so a view-model class
     * missing from it, such as IntroViewModel, has no provider in this activity's factory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4)
          .put(MainViewModel.class, (Provider) mainViewModelProvider)
          .put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider)
          .put(ContactsViewModel.class, (Provider) contactsViewModelProvider)
          .put(MatchesViewModel.class, (Provider) matchesViewModelProvider)
          .build();
    }

    /**
     * Builds a new ViewModelFactory over a newly built map on each call; the providers inside are
     * the same fields every time.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Support-fragment map for this activity: three entries, matching capacity 3, routing
     * MainFragment, ContactsFragment and MatchesFragment to their builders.
     */
    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  newMapBuilder(3)
              .put(MainFragment.class, (Provider) mainFragmentSubcomponentBuilderProvider)
              .put(
                  ContactsFragment.class,
                  (Provider) contactsFragmentSubcomponentBuilderProvider)
              .put(
                  MatchesFragment.class,
                  (Provider) matchesFragmentSubcomponentBuilderProvider)
              .build();
    }

    /**
     * Injected into MainActivity. Its fragments are resolved by exact class, so a fragment class
     * not listed in the map cannot be injected through it.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Order matters: lovzoRepositoryProvider is created first because each view-model factory
     * receives it at creation time. The three fragment builder providers need no inputs and can
     * appear in any order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.lovzoRepositoryProvider =
          LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
      this.mainViewModelProvider = MainViewModel_Factory.create(lovzoRepositoryProvider);
      this.mainActivityViewModelProvider =
          MainActivityViewModel_Factory.create(lovzoRepositoryProvider);
      this.contactsViewModelProvider = ContactsViewModel_Factory.create(lovzoRepositoryProvider);
      this.matchesViewModelProvider = MatchesViewModel_Factory.create(lovzoRepositoryProvider);
      this.mainFragmentSubcomponentBuilderProvider =
          new Provider<
              MainModule_ContributeMainFragment.MainFragmentSubcomponent.Builder>() {
            @Override
            public MainModule_ContributeMainFragment.MainFragmentSubcomponent.Builder get() {
              return new MainFragmentSubcomponentBuilder();
            }
          };

      this.contactsFragmentSubcomponentBuilderProvider =
          new Provider<
              ContactsModule_ContributeContactsFragment.ContactsFragmentSubcomponent.Builder>() {
            @Override
            public ContactsModule_ContributeContactsFragment.ContactsFragmentSubcomponent.Builder
                get() {
              return new ContactsFragmentSubcomponentBuilder();
            }
          };

      this.matchesFragmentSubcomponentBuilderProvider =
          new Provider<
              ContactsModule_ContributeMatchesFragment.MatchesFragmentSubcomponent.Builder>() {
            @Override
            public ContactsModule_ContributeMatchesFragment.MatchesFragmentSubcomponent.Builder
                get() {
              return new MatchesFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Called by the root's activity injector once this subcomponent has been built from a seeded
     * builder.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Sets the view-model factory first and then the fragment injector; both are built new for
     * this call.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      MainActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Builds a new repository on each call over the one cached LovzoService, so two fragments
     * injected in turn receive two repositories that share one service.
     */
    private LovzoRepository getLovzoRepository() {
      return new LovzoRepository(DaggerAppComponent.this.provideGitHubServiceProvider.get());
    }

    /**
     * Builds ContactsViewModel with new, not through contactsViewModelProvider, using a repository
     * created for this call.
     */
    private ContactsViewModel getContactsViewModel() {
      return new ContactsViewModel(getLovzoRepository());
    }

    /**
     * Same as getContactsViewModel, for MatchesViewModel: a new view model over a new repository
     * on each call.
     */
    private MatchesViewModel getMatchesViewModel() {
      return new MatchesViewModel(getLovzoRepository());
    }

    /**
     * Fragment builders are inner classes of the activity subcomponent, so the fragment
     * subcomponents they build can call this activity's getViewModelFactory and repository
     * helpers.
     */
    private final class MainFragmentSubcomponentBuilder
        extends MainModule_ContributeMainFragment.MainFragmentSubcomponent
        .Builder {
      private MainFragment seedInstance;

      @Override
      public MainModule_ContributeMainFragment.MainFragmentSubcomponent build() {
        // A missing seed throws IllegalStateException naming MainFragment; the seed is set by the
        // fragment injector before build.
        if (seedInstance == null) {
          throw new IllegalStateException(
              MainFragment.class.getCanonicalName() + " must be set");
        }
        return new MainFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MainFragment mainFragment) {
        this.seedInstance = Preconditions.checkNotNull(mainFragment);
      }
    }

    /**
     * Same seed-then-build contract, for ContactsFragment.
     */
    private final class ContactsFragmentSubcomponentBuilder
        extends ContactsModule_ContributeContactsFragment.ContactsFragmentSubcomponent.Builder {
      private ContactsFragment seedInstance;

      @Override
      public ContactsModule_ContributeContactsFragment.ContactsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ContactsFragment.class.getCanonicalName() + " must be set");
        }
        return new ContactsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContactsFragment contactsFragment) {
        this.seedInstance = Preconditions.checkNotNull(contactsFragment);
      }
    }

    /**
     * Same seed-then-build contract, for MatchesFragment.
     */
    private final class MatchesFragmentSubcomponentBuilder
        extends ContactsModule_ContributeMatchesFragment.MatchesFragmentSubcomponent.Builder {
      private MatchesFragment seedInstance;

      @Override
      public ContactsModule_ContributeMatchesFragment.MatchesFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              MatchesFragment.class.getCanonicalName() + " must be set");
        }
        return new MatchesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MatchesFragment matchesFragment) {
        this.seedInstance = Preconditions.checkNotNull(matchesFragment);
      }
    }

    /**
     * Holds no state. Injection uses the enclosing activity subcomponent's view-model factory,
     * whose map has four entries.
     */
    private final class MainFragmentSubcomponentImpl
        implements MainModule_ContributeMainFragment.MainFragmentSubcomponent {
      private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MainFragment mainFragment) {
        injectMainFragment(mainFragment);
      }

      /**
       * Sets only the view-model factory; MainFragment receives no view model directly.
       */
      private MainFragment injectMainFragment(MainFragment instance) {
        MainFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Stateless fragment subcomponent; everything it injects comes from the enclosing
     * MainActivitySubcomponentImpl.
     */
    private final class ContactsFragmentSubcomponentImpl
        implements ContactsModule_ContributeContactsFragment.ContactsFragmentSubcomponent {
      private ContactsFragmentSubcomponentImpl(ContactsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ContactsFragment contactsFragment) {
        injectContactsFragment(contactsFragment);
      }

      /**
       * Sets the activity's four-entry factory, then a ContactsViewModel from getContactsViewModel
       * whose repository is new for this injection.
       */
      private ContactsFragment injectContactsFragment(ContactsFragment instance) {
        ContactsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        ContactsFragment_MembersInjector.injectViewModel(instance, getContactsViewModel());
        return instance;
      }
    }

    /**
     * Stateless, like the contacts subcomponent; it draws on the enclosing activity's helpers.
     */
    private final class MatchesFragmentSubcomponentImpl
        implements ContactsModule_ContributeMatchesFragment.MatchesFragmentSubcomponent {
      private MatchesFragmentSubcomponentImpl(MatchesFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MatchesFragment matchesFragment) {
        injectMatchesFragment(matchesFragment);
      }

      /**
       * Same shape as the contacts injection, with a MatchesViewModel over its own new repository.
       */
      private MatchesFragment injectMatchesFragment(MatchesFragment instance) {
        MatchesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        MatchesFragment_MembersInjector.injectViewModel(instance, getMatchesViewModel());
        return instance;
      }
    }
  }

  /**
   * Subcomponent for IntroActivity with a single support-fragment entry. Unlike MainActivity, the
   * activity receives no view-model factory; the view-model wiring lives in the fragment
   * subcomponent.
   */
  private final class IntroActivitySubcomponentImpl
      implements UiModule_ContributeIntroActivity$app_release.IntroActivitySubcomponent {
    private Provider<IntroModule_ContributeIntroFragment.IntroFragmentSubcomponent.Builder>
        introFragmentSubcomponentBuilderProvider;

    private IntroActivitySubcomponentImpl(IntroActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * singletonMap holds exactly one entry and cannot be changed, so IntroFragment is the only
     * fragment class this activity's injector can route.
     */
    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      IntroFragment.class, (Provider) introFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Only the fragment builder provider is set here, and no other field depends on it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final IntroActivitySubcomponentBuilder builder) {
      this.introFragmentSubcomponentBuilderProvider =
          new Provider<IntroModule_ContributeIntroFragment.IntroFragmentSubcomponent.Builder>() {
            @Override
            public IntroModule_ContributeIntroFragment.IntroFragmentSubcomponent.Builder get() {
              return new IntroFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(IntroActivity introActivity) {
      injectIntroActivity(introActivity);
    }

    /**
     * Sets only the fragment injector on IntroActivity.
     */
    private IntroActivity injectIntroActivity(IntroActivity instance) {
      IntroActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming IntroFragment.
     */
    private final class IntroFragmentSubcomponentBuilder
        extends IntroModule_ContributeIntroFragment.IntroFragmentSubcomponent.Builder {
      private IntroFragment seedInstance;

      @Override
      public IntroModule_ContributeIntroFragment.IntroFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              IntroFragment.class.getCanonicalName() + " must be set");
        }
        return new IntroFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(IntroFragment introFragment) {
        this.seedInstance = Preconditions.checkNotNull(introFragment);
      }
    }

    /**
     * Fragment-level subcomponent that owns its own repository factory and view-model factory,
     * both created when the subcomponent is constructed.
     */
    private final class IntroFragmentSubcomponentImpl
        implements IntroModule_ContributeIntroFragment.IntroFragmentSubcomponent {
      private IntroViewModel_Factory introViewModelProvider;

      private IntroFragmentSubcomponentImpl(IntroFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map keyed by IntroViewModel; the factory built from it has no provider for any
       * other view-model class.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                IntroViewModel.class, (Provider) introViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * lovzoRepositoryProvider is assigned before introViewModelProvider because the view-model
       * factory takes it at creation time. The field is declared further down, which Java allows
       * for instance fields.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final IntroFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.introViewModelProvider = IntroViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(IntroFragment introFragment) {
        injectIntroFragment(introFragment);
      }

      /**
       * Sets the factory, then an IntroViewModel created with new over a new repository; that view
       * model is not obtained from the factory.
       */
      private IntroFragment injectIntroFragment(IntroFragment instance) {
        IntroFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        IntroFragment_MembersInjector.injectViewModel(instance, getIntroViewModel());
        return instance;
      }

      /**
       * New repository on each call, wrapping the root's single cached LovzoService.
       */
      private LovzoRepository getLovzoRepository() {
        return new LovzoRepository(DaggerAppComponent.this.provideGitHubServiceProvider.get());
      }

      private IntroViewModel getIntroViewModel() {
        return new IntroViewModel(getLovzoRepository());
      }
    }
  }

  /**
   * Subcomponent for DetailsActivity. It has the same layout as the intro one, with
   * DetailsFragment as the only routable fragment.
   */
  private final class DetailsActivitySubcomponentImpl
      implements UiModule_ContributeDetailsActivity$app_release.DetailsActivitySubcomponent {
    private Provider<DetailsModule_ContributeDetailsFragment.DetailsFragmentSubcomponent.Builder>
        detailsFragmentSubcomponentBuilderProvider;

    private DetailsActivitySubcomponentImpl(DetailsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // One immutable entry, so DetailsFragment is the only fragment class this activity's
      // injector routes.
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      DetailsFragment.class,
                      (Provider) detailsFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Only the fragment builder provider needs setting; it captures this subcomponent so the
     * fragment builder can reach the root.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DetailsActivitySubcomponentBuilder builder) {
      this.detailsFragmentSubcomponentBuilderProvider =
          new Provider<
              DetailsModule_ContributeDetailsFragment.DetailsFragmentSubcomponent.Builder>() {
            @Override
            public DetailsModule_ContributeDetailsFragment.DetailsFragmentSubcomponent.Builder
                get() {
              return new DetailsFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(DetailsActivity detailsActivity) {
      injectDetailsActivity(detailsActivity);
    }

    /**
     * Sets only the fragment injector; view models are wired at the fragment level.
     */
    private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
      DetailsActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming
     * DetailsFragment.
     */
    private final class DetailsFragmentSubcomponentBuilder
        extends DetailsModule_ContributeDetailsFragment.DetailsFragmentSubcomponent
        .Builder {
      private DetailsFragment seedInstance;

      @Override
      public DetailsModule_ContributeDetailsFragment.DetailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              DetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DetailsFragment detailsFragment) {
        this.seedInstance = Preconditions.checkNotNull(detailsFragment);
      }
    }

    /**
     * Owns a repository factory and a DetailsViewModel factory, created in initialize during
     * construction.
     */
    private final class DetailsFragmentSubcomponentImpl
        implements DetailsModule_ContributeDetailsFragment.DetailsFragmentSubcomponent {
      private DetailsViewModel_Factory detailsViewModelProvider;

      private DetailsFragmentSubcomponentImpl(DetailsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map, so the factory built from it can provide only DetailsViewModel.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                DetailsViewModel.class, (Provider) detailsViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository factory must be assigned first because DetailsViewModel_Factory.create
       * captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final DetailsFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.detailsViewModelProvider =
            DetailsViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(DetailsFragment detailsFragment) {
        injectDetailsFragment(detailsFragment);
      }

      /**
       * Sets the factory, then a DetailsViewModel created with new over a new repository.
       */
      private DetailsFragment injectDetailsFragment(DetailsFragment instance) {
        DetailsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        DetailsFragment_MembersInjector.injectViewModel(instance, getDetailsViewModel());
        return instance;
      }

      /**
       * New repository over the shared service on each call; each DetailsFragment injection
       * therefore gets its own repository.
       */
      private LovzoRepository getLovzoRepository() {
        return new LovzoRepository(DaggerAppComponent.this.provideGitHubServiceProvider.get());
      }

      private DetailsViewModel getDetailsViewModel() {
        return new DetailsViewModel(getLovzoRepository());
      }
    }
  }

  /**
   * Subcomponent for PermissionsActivity, with a single routable fragment, PermissionsFragment.
   */
  private final class PermissionsActivitySubcomponentImpl
      implements UiModule_ContributePermissionsActivity$app_release.PermissionsActivitySubcomponent {
    private Provider<
            PermissionsModule_ContributePermissionsFragment.PermissionsFragmentSubcomponent.Builder>
        permissionsFragmentSubcomponentBuilderProvider;

    private PermissionsActivitySubcomponentImpl(PermissionsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // One immutable entry: PermissionsFragment maps to its builder provider.
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      PermissionsFragment.class,
                      (Provider) permissionsFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the single fragment builder provider; it has no ordering dependency.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PermissionsActivitySubcomponentBuilder builder) {
      this.permissionsFragmentSubcomponentBuilderProvider =
          new Provider<
              PermissionsModule_ContributePermissionsFragment.PermissionsFragmentSubcomponent
                  .Builder>() {
            @Override
            public PermissionsModule_ContributePermissionsFragment.PermissionsFragmentSubcomponent
                    .Builder
                get() {
              return new PermissionsFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(PermissionsActivity permissionsActivity) {
      injectPermissionsActivity(permissionsActivity);
    }

    /**
     * Sets only the fragment injector on PermissionsActivity.
     */
    private PermissionsActivity injectPermissionsActivity(PermissionsActivity instance) {
      PermissionsActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming
     * PermissionsFragment.
     */
    private final class PermissionsFragmentSubcomponentBuilder
        extends PermissionsModule_ContributePermissionsFragment.PermissionsFragmentSubcomponent
        .Builder {
      private PermissionsFragment seedInstance;

      @Override
      public PermissionsModule_ContributePermissionsFragment.PermissionsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              PermissionsFragment.class.getCanonicalName() + " must be set");
        }
        return new PermissionsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PermissionsFragment permissionsFragment) {
        this.seedInstance = Preconditions.checkNotNull(permissionsFragment);
      }
    }

    /**
     * Owns a repository factory and a PermissionsViewModel factory, created in initialize during
     * construction.
     */
    private final class PermissionsFragmentSubcomponentImpl
        implements PermissionsModule_ContributePermissionsFragment.PermissionsFragmentSubcomponent {
      private PermissionsViewModel_Factory permissionsViewModelProvider;

      private PermissionsFragmentSubcomponentImpl(PermissionsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map, so only PermissionsViewModel can come from this factory.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                PermissionsViewModel.class, (Provider) permissionsViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository factory comes first because PermissionsViewModel_Factory.create captures
       * it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final PermissionsFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.permissionsViewModelProvider =
            PermissionsViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(PermissionsFragment permissionsFragment) {
        injectPermissionsFragment(permissionsFragment);
      }

      /**
       * Sets the factory, then a PermissionsViewModel created with new over a new repository.
       */
      private PermissionsFragment injectPermissionsFragment(PermissionsFragment instance) {
        PermissionsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        PermissionsFragment_MembersInjector.injectViewModel(instance, getPermissionsViewModel());
        return instance;
      }

      /**
       * New repository over the shared service on each call.
       */
      private LovzoRepository getLovzoRepository() {
        return new LovzoRepository(DaggerAppComponent.this.provideGitHubServiceProvider.get());
      }

      private PermissionsViewModel getPermissionsViewModel() {
        return new PermissionsViewModel(getLovzoRepository());
      }
    }
  }

  /**
   * Subcomponent for MessagesActivity. Its fragment receives the root's cached Moshi and Socket
   * rather than a view model.
   */
  private final class MessagesActivitySubcomponentImpl
      implements UiModule_ContributeMessageActivity$app_release.MessagesActivitySubcomponent {
    private Provider<MessagesModule_ContributeMessagesFragment.MessagesFragmentSubcomponent.Builder>
        messagesFragmentSubcomponentBuilderProvider;

    private MessagesActivitySubcomponentImpl(MessagesActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // One immutable entry: MessagesFragment maps to its builder provider.
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      MessagesFragment.class, (Provider) messagesFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the single fragment builder provider; it has no ordering dependency.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MessagesActivitySubcomponentBuilder builder) {
      this.messagesFragmentSubcomponentBuilderProvider =
          new Provider<
              MessagesModule_ContributeMessagesFragment.MessagesFragmentSubcomponent.Builder>() {
            @Override
            public MessagesModule_ContributeMessagesFragment.MessagesFragmentSubcomponent.Builder
                get() {
              return new MessagesFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(MessagesActivity messagesActivity) {
      injectMessagesActivity(messagesActivity);
    }

    /**
     * Sets only the fragment injector on MessagesActivity.
     */
    private MessagesActivity injectMessagesActivity(MessagesActivity instance) {
      MessagesActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming
     * MessagesFragment.
     */
    private final class MessagesFragmentSubcomponentBuilder
        extends MessagesModule_ContributeMessagesFragment.MessagesFragmentSubcomponent
        .Builder {
      private MessagesFragment seedInstance;

      @Override
      public MessagesModule_ContributeMessagesFragment.MessagesFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              MessagesFragment.class.getCanonicalName() + " must be set");
        }
        return new MessagesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MessagesFragment messagesFragment) {
        this.seedInstance = Preconditions.checkNotNull(messagesFragment);
      }
    }

    /**
     * Owns a repository factory and a MessagesViewModel factory; the view model reaches the
     * fragment only through the factory map.
     */
    private final class MessagesFragmentSubcomponentImpl
        implements MessagesModule_ContributeMessagesFragment.MessagesFragmentSubcomponent {
      private MessagesViewModel_Factory messagesViewModelProvider;

      private MessagesFragmentSubcomponentImpl(MessagesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map, so MessagesViewModel is the only class this factory can provide.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                MessagesViewModel.class, (Provider) messagesViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository factory comes first because MessagesViewModel_Factory.create captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final MessagesFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.messagesViewModelProvider =
            MessagesViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(MessagesFragment messagesFragment) {
        injectMessagesFragment(messagesFragment);
      }

      /**
       * Sets the factory, then the root's cached Moshi and Socket. Because both are cached with
       * DoubleCheck, every MessagesFragment injection receives the same Moshi and the same Socket.
       */
      private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
        MessagesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        MessagesFragment_MembersInjector.injectMoshi(
            instance, DaggerAppComponent.this.provideMoshiProvider.get());
        MessagesFragment_MembersInjector.injectSocket(
            instance, DaggerAppComponent.this.provideSocketIOProvider.get());
        return instance;
      }
    }
  }

  /**
   * Subcomponent for ConversationsActivity, with ConversationsFragment as the only routable
   * fragment.
   */
  private final class ConversationsActivitySubcomponentImpl
      implements UiModule_ContributeConversationsActivity$app_release
          .ConversationsActivitySubcomponent {
    private Provider<
            ConversationsModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent
                .Builder>
        conversationsFragmentSubcomponentBuilderProvider;

    private ConversationsActivitySubcomponentImpl(ConversationsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // One immutable entry: ConversationsFragment maps to its builder provider.
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      ConversationsFragment.class,
                      (Provider) conversationsFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the single fragment builder provider; it has no ordering dependency.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ConversationsActivitySubcomponentBuilder builder) {
      this.conversationsFragmentSubcomponentBuilderProvider =
          new Provider<
              ConversationsModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent
                  .Builder>() {
            @Override
            public ConversationsModule_ContributeConversationsFragment
                    .ConversationsFragmentSubcomponent
                    .Builder
                get() {
              return new ConversationsFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(ConversationsActivity conversationsActivity) {
      injectConversationsActivity(conversationsActivity);
    }

    /**
     * Sets only the fragment injector on ConversationsActivity.
     */
    private ConversationsActivity injectConversationsActivity(ConversationsActivity instance) {
      ConversationsActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming
     * ConversationsFragment.
     */
    private final class ConversationsFragmentSubcomponentBuilder
        extends ConversationsModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent
        .Builder {
      private ConversationsFragment seedInstance;

      @Override
      public ConversationsModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ConversationsFragment.class.getCanonicalName() + " must be set");
        }
        return new ConversationsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ConversationsFragment conversationsFragment) {
        this.seedInstance = Preconditions.checkNotNull(conversationsFragment);
      }
    }

    /**
     * Owns a repository factory and a ConversationsViewModel factory, created in initialize during
     * construction.
     */
    private final class ConversationsFragmentSubcomponentImpl
        implements ConversationsModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent {
      private ConversationsViewModel_Factory conversationsViewModelProvider;

      private ConversationsFragmentSubcomponentImpl(ConversationsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map, so ConversationsViewModel is the only class this factory can provide.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                ConversationsViewModel.class, (Provider) conversationsViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository factory comes first because ConversationsViewModel_Factory.create captures
       * it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ConversationsFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.conversationsViewModelProvider =
            ConversationsViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(ConversationsFragment conversationsFragment) {
        injectConversationsFragment(conversationsFragment);
      }

      /**
       * Only the factory is injected, so the fragment gets its view model through the map entry
       * above.
       */
      private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
        ConversationsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }
  }

  /**
   * Subcomponent for GetSMSMessagesActivity, with GetSMSMessagesFragment as the only routable
   * fragment.
   */
  private final class GetSMSMessagesActivitySubcomponentImpl
      implements UiModule_ContributeGetSMSMessagesActivity$app_release
          .GetSMSMessagesActivitySubcomponent {
    private Provider<GetSMSMessagesModule_ContributeGetSMSMessagesFragment.GetSMSMessagesFragmentSubcomponent
                .Builder>
        getSMSMessagesFragmentSubcomponentBuilderProvider;

    private GetSMSMessagesActivitySubcomponentImpl(GetSMSMessagesActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // One immutable entry: GetSMSMessagesFragment maps to its builder provider.
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      GetSMSMessagesFragment.class,
                      (Provider) getSMSMessagesFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the single fragment builder provider; it has no ordering dependency.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final GetSMSMessagesActivitySubcomponentBuilder builder) {
      this.getSMSMessagesFragmentSubcomponentBuilderProvider =
          new Provider<GetSMSMessagesModule_ContributeGetSMSMessagesFragment
                  .GetSMSMessagesFragmentSubcomponent
                  .Builder>() {
            @Override
            public GetSMSMessagesModule_ContributeGetSMSMessagesFragment
                    .GetSMSMessagesFragmentSubcomponent
                    .Builder
                get() {
              return new GetSMSMessagesFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(GetSMSMessagesActivity getSMSMessagesActivity) {
      injectGetSMSMessagesActivity(getSMSMessagesActivity);
    }

    /**
     * Sets only the fragment injector on GetSMSMessagesActivity.
     */
    private GetSMSMessagesActivity injectGetSMSMessagesActivity(GetSMSMessagesActivity instance) {
      GetSMSMessagesActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming
     * GetSMSMessagesFragment.
     */
    private final class GetSMSMessagesFragmentSubcomponentBuilder
        extends GetSMSMessagesModule_ContributeGetSMSMessagesFragment
                .GetSMSMessagesFragmentSubcomponent
            .Builder {
      private GetSMSMessagesFragment seedInstance;

      @Override
      public GetSMSMessagesModule_ContributeGetSMSMessagesFragment.GetSMSMessagesFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              GetSMSMessagesFragment.class.getCanonicalName() + " must be set");
        }
        return new GetSMSMessagesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(GetSMSMessagesFragment getSMSMessagesFragment) {
        this.seedInstance = Preconditions.checkNotNull(getSMSMessagesFragment);
      }
    }

    /**
     * Owns a repository factory and a GetSMSMessagesViewModel factory, created in initialize
     * during construction.
     */
    private final class GetSMSMessagesFragmentSubcomponentImpl
        implements GetSMSMessagesModule_ContributeGetSMSMessagesFragment.GetSMSMessagesFragmentSubcomponent {
      private GetSMSMessagesViewModel_Factory getSMSMessagesViewModelProvider;

      private GetSMSMessagesFragmentSubcomponentImpl(GetSMSMessagesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map, so only GetSMSMessagesViewModel can come from this factory.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                GetSMSMessagesViewModel.class, (Provider) getSMSMessagesViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository factory comes first because GetSMSMessagesViewModel_Factory.create captures
       * it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final GetSMSMessagesFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.getSMSMessagesViewModelProvider =
            GetSMSMessagesViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(GetSMSMessagesFragment getSMSMessagesFragment) {
        injectGetSMSMessagesFragment(getSMSMessagesFragment);
      }

      /**
       * Sets the factory, a new view model and the root's cached preferences. The preferences
       * field is reached by name because inner classes see the enclosing instance's fields, so
       * every injection shares one SharedPreferences.
       */
      private GetSMSMessagesFragment injectGetSMSMessagesFragment(GetSMSMessagesFragment instance) {
        GetSMSMessagesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        GetSMSMessagesFragment_MembersInjector.injectViewModel(instance, getGetSMSMessagesViewModel());
        GetSMSMessagesFragment_MembersInjector.injectPrefs(instance, providePreferencesProvider.get());
        return instance;
      }

      /**
       * New repository over the shared service on each call.
       */
      private LovzoRepository getLovzoRepository() {
        return new LovzoRepository(DaggerAppComponent.this.provideGitHubServiceProvider.get());
      }

      private GetSMSMessagesViewModel getGetSMSMessagesViewModel() {
        return new GetSMSMessagesViewModel(getLovzoRepository());
      }
    }
  }

  /**
   * Subcomponent for SubscriptionActivity, with SubscriptionFragment as the only routable
   * fragment.
   */
  private final class SubscriptionActivitySubcomponentImpl
      implements UiModule_ContributeSubscriptionActivity$app_release.SubscriptionActivitySubcomponent {
    private Provider<
            SubscriptionModule_ContributeSubscriptionFragment.SubscriptionFragmentSubcomponent
                .Builder>
        subscriptionFragmentSubcomponentBuilderProvider;

    private SubscriptionActivitySubcomponentImpl(SubscriptionActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // One immutable entry: SubscriptionFragment maps to its builder provider.
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      SubscriptionFragment.class,
                      (Provider) subscriptionFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the single fragment builder provider; it has no ordering dependency.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SubscriptionActivitySubcomponentBuilder builder) {
      this.subscriptionFragmentSubcomponentBuilderProvider =
          new Provider<
              SubscriptionModule_ContributeSubscriptionFragment.SubscriptionFragmentSubcomponent
                  .Builder>() {
            @Override
            public SubscriptionModule_ContributeSubscriptionFragment
                    .SubscriptionFragmentSubcomponent
                    .Builder
                get() {
              return new SubscriptionFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(SubscriptionActivity subscriptionActivity) {
      injectSubscriptionActivity(subscriptionActivity);
    }

    /**
     * Sets only the fragment injector on SubscriptionActivity.
     */
    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
      SubscriptionActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming
     * SubscriptionFragment.
     */
    private final class SubscriptionFragmentSubcomponentBuilder
        extends SubscriptionModule_ContributeSubscriptionFragment.SubscriptionFragmentSubcomponent
        .Builder {
      private SubscriptionFragment seedInstance;

      @Override
      public SubscriptionModule_ContributeSubscriptionFragment.SubscriptionFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SubscriptionFragment.class.getCanonicalName() + " must be set");
        }
        return new SubscriptionFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SubscriptionFragment subscriptionFragment) {
        this.seedInstance = Preconditions.checkNotNull(subscriptionFragment);
      }
    }

    /**
     * Owns a repository factory and a SubscriptionViewModel factory, created in initialize during
     * construction.
     */
    private final class SubscriptionFragmentSubcomponentImpl
        implements SubscriptionModule_ContributeSubscriptionFragment.SubscriptionFragmentSubcomponent {
      private SubscriptionViewModel_Factory subscriptionViewModelProvider;

      private SubscriptionFragmentSubcomponentImpl(
          SubscriptionFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map, so only SubscriptionViewModel can come from this factory.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                SubscriptionViewModel.class, (Provider) subscriptionViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository factory comes first because SubscriptionViewModel_Factory.create captures
       * it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SubscriptionFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.subscriptionViewModelProvider =
            SubscriptionViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(SubscriptionFragment subscriptionFragment) {
        injectSubscriptionFragment(subscriptionFragment);
      }

      /**
       * Sets the factory, a SubscriptionViewModel created with new over a new repository, and the
       * root's single cached SharedPreferences.
       */
      private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
        SubscriptionFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        SubscriptionFragment_MembersInjector.injectViewModel(instance, getSubscriptionViewModel());
        SubscriptionFragment_MembersInjector.injectPrefs(instance, providePreferencesProvider.get());
        return instance;
      }

      /**
       * New repository over the shared service on each call.
       */
      private LovzoRepository getLovzoRepository() {
        return new LovzoRepository(DaggerAppComponent.this.provideGitHubServiceProvider.get());
      }

      private SubscriptionViewModel getSubscriptionViewModel() {
        return new SubscriptionViewModel(getLovzoRepository());
      }
    }
  }

  /**
   * Subcomponent for SettingsActivity, with SettingsFragment as the only routable fragment.
   */
  private final class SettingsActivitySubcomponentImpl
      implements UiModule_ContributeSettingsActivity$app_release.SettingsActivitySubcomponent {
    private Provider<SettingsModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder>
        settingsFragmentSubcomponentBuilderProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // One immutable entry: SettingsFragment maps to its builder provider.
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      SettingsFragment.class,
                      (Provider) settingsFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the single fragment builder provider; it has no ordering dependency.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SettingsActivitySubcomponentBuilder builder) {
      this.settingsFragmentSubcomponentBuilderProvider =
          new Provider<
              SettingsModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder>() {
            @Override
            public SettingsModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder
                get() {
              return new SettingsFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    /**
     * Sets only the fragment injector on SettingsActivity.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming
     * SettingsFragment.
     */
    private final class SettingsFragmentSubcomponentBuilder
        extends SettingsModule_ContributeSettingsFragment.SettingsFragmentSubcomponent
        .Builder {
      private SettingsFragment seedInstance;

      @Override
      public SettingsModule_ContributeSettingsFragment.SettingsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new SettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SettingsFragment settingsFragment) {
        this.seedInstance = Preconditions.checkNotNull(settingsFragment);
      }
    }

    /**
     * Owns a repository factory and a SettingsViewModel factory, created in initialize during
     * construction.
     */
    private final class SettingsFragmentSubcomponentImpl
        implements SettingsModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
      private SettingsViewModel_Factory settingsViewModelProvider;

      private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map, so only SettingsViewModel can come from this factory.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                SettingsViewModel.class, (Provider) settingsViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository factory comes first because SettingsViewModel_Factory.create captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SettingsFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.settingsViewModelProvider =
            SettingsViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
      }

      /**
       * Sets the factory, a SettingsViewModel created with new over a new repository, and the
       * root's single cached SharedPreferences, the same object getSharedPrefs returns.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        SettingsFragment_MembersInjector.injectViewModel(instance, getSettingsViewModel());
        SettingsFragment_MembersInjector.injectPrefs(instance, providePreferencesProvider.get());
        return instance;
      }

      /**
       * New repository over the shared service on each call.
       */
      private LovzoRepository getLovzoRepository() {
        return new LovzoRepository(DaggerAppComponent.this.provideGitHubServiceProvider.get());
      }

      private SettingsViewModel getSettingsViewModel() {
        return new SettingsViewModel(getLovzoRepository());
      }
    }
  }

  /**
   * Subcomponent for ShareActivity, with ShareFragment as the only routable fragment.
   */
  private final class ShareActivitySubcomponentImpl
      implements UiModule_ContributeShareActivity$app_release.ShareActivitySubcomponent {
    private Provider<ShareModule_ContributeShareFragment.ShareFragmentSubcomponent.Builder>
        shareFragmentSubcomponentBuilderProvider;

    private ShareActivitySubcomponentImpl(ShareActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // One immutable entry: ShareFragment maps to its builder provider.
      return Collections
          .<
              Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  singletonMap(
                      ShareFragment.class, (Provider) shareFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the single fragment builder provider; it has no ordering dependency.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ShareActivitySubcomponentBuilder builder) {
      this.shareFragmentSubcomponentBuilderProvider =
          new Provider<ShareModule_ContributeShareFragment.ShareFragmentSubcomponent.Builder>() {
            @Override
            public ShareModule_ContributeShareFragment.ShareFragmentSubcomponent.Builder get() {
              return new ShareFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(ShareActivity shareActivity) {
      injectShareActivity(shareActivity);
    }

    /**
     * Sets only the fragment injector on ShareActivity.
     */
    private ShareActivity injectShareActivity(ShareActivity instance) {
      ShareActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seed-then-build contract; a missing seed throws IllegalStateException naming ShareFragment.
     */
    private final class ShareFragmentSubcomponentBuilder
        extends ShareModule_ContributeShareFragment.ShareFragmentSubcomponent.Builder {
      private ShareFragment seedInstance;

      @Override
      public ShareModule_ContributeShareFragment.ShareFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ShareFragment.class.getCanonicalName() + " must be set");
        }
        return new ShareFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ShareFragment shareFragment) {
        this.seedInstance = Preconditions.checkNotNull(shareFragment);
      }
    }

    /**
     * Owns a repository factory and a ShareViewModel factory, created in initialize during
     * construction.
     */
    private final class ShareFragmentSubcomponentImpl
        implements ShareModule_ContributeShareFragment.ShareFragmentSubcomponent {
      private ShareViewModel_Factory shareViewModelProvider;

      private ShareFragmentSubcomponentImpl(ShareFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * One-entry map, so only ShareViewModel can come from this factory.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return Collections
            .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                ShareViewModel.class, (Provider) shareViewModelProvider);
      }

      private ViewModelFactory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository factory comes first because ShareViewModel_Factory.create captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ShareFragmentSubcomponentBuilder builder) {
        this.lovzoRepositoryProvider =
            LovzoRepository_Factory.create(DaggerAppComponent.this.provideGitHubServiceProvider);
        this.shareViewModelProvider = ShareViewModel_Factory.create(lovzoRepositoryProvider);
      }

      private LovzoRepository_Factory lovzoRepositoryProvider;

      @Override
      public void inject(ShareFragment shareFragment) {
        injectShareFragment(shareFragment);
      }

      /**
       * Sets the factory, a ShareViewModel created with new over a new repository, and the root's
       * single cached SharedPreferences.
       */
      private ShareFragment injectShareFragment(ShareFragment instance) {
        ShareFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        ShareFragment_MembersInjector.injectViewModel(instance, getShareViewModel());
        ShareFragment_MembersInjector.injectPrefs(instance, providePreferencesProvider.get());
        return instance;
      }

      /**
       * New repository over the shared service on each call; the service itself is created only
       * once, by the root's cached provider.
       */
      private LovzoRepository getLovzoRepository() {
        return new LovzoRepository(DaggerAppComponent.this.provideGitHubServiceProvider.get());
      }

      /**
       * Each call yields a new ShareViewModel, so two ShareFragment injections never share a view
       * model through this path.
       */
      private ShareViewModel getShareViewModel() {
        return new ShareViewModel(getLovzoRepository());
      }
    }
  }
}
