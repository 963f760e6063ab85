/*
 * Builds the app's dependency graph as nested components: an application-wide component made
 * through Builder, a retained component per activity, then activity, fragment and ViewModel
 * components, each holding references to its parents. Application-wide objects come from one
 * SwitchingProvider whose integer id picks the provider call, and each is wrapped in DoubleCheck,
 * so the first get creates it and later gets return that same object. Activities, fragments and
 * dialogs receive these shared objects through per-class methods that set fields one at a time.
 * ViewModels are built fresh on each request by a second switch with ids 0 to 12, and a map keyed
 * by class name exposes them to the ViewModel factory. All provider fields are assigned in
 * constructors before any get runs, so providers can read one another lazily.
 */
package app.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ads2.AdManager;
import app.analytics2.EventTracker;
import app.config.ConfigManager;
import app.dao.CacheModelDao;
import app.dao.RingtoneDao;
import app.dao.SuggestionDao;
import app.dialog.CountdownDialog;
import app.dialog.CountdownDialogMembersInjector;
import app.dialog.NativeAdDialog;
import app.dialog.NativeAdDialogMembersInjector;
import app.dialog.ReminderOptionsDialog;
import app.dialog.ReminderOptionsDialogMembersInjector;
import app.di.BaseUrlProvider;
import app.di.ServerUrlProvider;
import app.di.OkHttpClientProvider;
import app.di.RetrofitProvider;
import app.di.RepositoryModule;
import app.di.DatabaseModule;
import app.di.FavoriteRepositoryProvider;
import app.di.CommonInfoProvider;
import app.di.ContentSessionProvider;
import app.di.ContentTypeProvider;
import app.di.ContentGroupTypeProvider;
import app.di.DeviceIdProvider;
import app.di.ConfigProvider;
import app.di.UserAgentProvider;
import app.di.SettingsProvider;
import app.di.ContentKeyProvider;
import app.di.AppDatabaseProvider;
import app.di.RingtoneDaoProvider;
import app.di.SuggestionDaoProvider;
import app.di.CacheDaoProvider;
import app.di.ApiClientProvider;
import app.di.ServiceProvider;
import app.di.PreferencesProvider;
import app.di.RingtoneRepositoryProvider;
import app.di.DataRepositoryProvider;
import app.notify.NotificationLifecycle;
import app.permission.ExplainPermissionDialog;
import app.permission.ExplainPermissionDialogMembersInjector;
import app.permission.PermissionNotifyDialog;
import app.permission.PermissionNotifyDialogMembersInjector;
import app.player.RingtonePlayer;
import app.prefs.AppSettings;
import app.ringtone.util.AppSession;
import app.ui.base.BaseActivityMembersInjector;
import app.ui.base.BaseFragmentMembersInjector;
import app.welcome.WelcomeFragment;
import app.welcome.WelcomeFragmentMembersInjector;
import app.mylist.MyListFragment;
import app.mylist.FragmentInjectHelper;
import app.mylist.MyListViewModelKeyProvider;
import app.mylist.data.MyListRepository;
import account.InfoAccountFragment;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import home.HomeFragment;
import home.HomeFragmentMembersInjector;
import home.HomeViewModelKeyProvider;
import category.CategoryViewModelKeyProvider;
import policy.PolicyFragment;
import telrilin.RequestRingFragment;
import telrilin.RequestRingFragmentMembersInjector;
import telrilin.RequestViewModelKeyProvider;
import profile.ProfileFragment;
import profile.ProfileFragmentMembersInjector;
import profile.ProfileViewModelKeyProvider;
import search.FragmentFieldInjector;
import search.SearchFragment;
import search.SearchResultFragment;
import search.SearchResultViewModelProvider;
import search.SearchViewModelProvider;
import collection.CollectionFragment;
import policy.PolicyViewModelKeyProvider;
import ui.category.detail.CategoryDetailFragment;
import ui.category.detail.CategoryDetailFragmentMembersInjector;
import ui.category.detail.CategoryDetailViewModelKeyProvider;
import ui.collectiondetail.CollectionDetailFragment;
import ui.collectiondetail.CollectionDetailViewModelKeyProvider;
import ringtone.search.repository.CategoryDetailRepository;
import ringtone.search.repository.SuggestRepository;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.welmevan.funny.collections.MainApplication;
import com.welmevan.funny.collections.data.db.AppDatabase;
import com.welmevan.funny.collections.data.network.ApiClient;
import com.welmevan.funny.collections.data.repository.CategoryRepository;
import com.welmevan.funny.collections.data.repository.RingtoneRepository;
import com.welmevan.funny.collections.data.repository.RingtoneRepository2;
import com.welmevan.funny.collections.data.repository.SetRingtoneRepository;
import com.welmevan.funny.collections.model.CommonInfo;
import com.welmevan.funny.collections.ui.category.CategoryViewModel;
import com.welmevan.funny.collections.ui.category.detail.CategoryDetailViewModel;
import com.welmevan.funny.collections.ui.detail.DetailActivity;
import com.welmevan.funny.collections.ui.detail.DetailActivityInjector;
import com.welmevan.funny.collections.ui.detail.DetailFragment;
import com.welmevan.funny.collections.ui.detail.DetailFragmentInjector;
import com.welmevan.funny.collections.ui.detail.DetailViewModel;
import com.welmevan.funny.collections.ui.detail.DetailViewModelKeyProvider;
import com.welmevan.funny.collections.ui.home.HomeViewModel;
import com.welmevan.funny.collections.ui.home.collection.CollectionDetailViewModel;
import com.welmevan.funny.collections.ui.main.MainActivity;
import com.welmevan.funny.collections.ui.main.MainActivityMembersInjector;
import com.welmevan.funny.collections.ui.main.MainViewModel;
import com.welmevan.funny.collections.ui.main.MainViewModelKeyProvider;
import com.welmevan.funny.collections.ui.policy.PolicyViewModel;
import com.welmevan.funny.collections.ui.profile.ProfileViewModel;
import com.welmevan.funny.collections.ui.profile.mylist.MyListViewModel;
import com.welmevan.funny.collections.ui.request.RequestViewModel;
import com.welmevan.funny.collections.ui.search.SearchResultViewModel;
import com.welmevan.funny.collections.ui.search.SearchViewModel;
import com.welmevan.funny.collections.ui.splash.SplashActivity;
import com.welmevan.funny.collections.ui.splash.SplashActivityMembersInjector;
import com.welmevan.funny.collections.ui.splash.SplashViewModel;
import com.welmevan.funny.collections.ui.splash.SplashViewModelKeyProvider;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point: callers get a Builder from builder(), supply the ApplicationContextModule and call
 * build to get the application component.
 */
public final class DaggerAppComponent {
    /**
     * Each call returns a new Builder, and each build yields an independent AppComponentImpl, so
     * two built components would each hold their own database, HTTP stack and repositories.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the three modules before build; only applicationModule can be supplied from
     * outside.
     */
    public static final class Builder {
        private ApplicationContextModule applicationModule;

        /**
         * Stays null until build fills it in; it is then passed on as serviceModule.
         */
        private DatabaseModule databaseModule;

        /**
         * Likewise filled in by build and passed on as contextModule.
         */
        private RepositoryModule repositoryModule;

        /**
         * Private, so builder() is the only way to obtain one.
         */
        private Builder() {
        }

        public Builder applicationModule(ApplicationContextModule applicationModule) {
            // A null argument fails here with a NullPointerException, so build never receives an
            // explicitly passed null.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public SingletonBase build() {
            // Throws IllegalStateException naming ApplicationContextModule when applicationModule
            // was never set, because every context-based case in the switch below reads it.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
            // This builder has no setter for the other two modules, so build always creates them
            // with their no-argument constructors.
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            // Construction runs initialize, which only wires lazy providers, so no database,
            // client or repository exists yet when build returns.
            return new AppComponentImpl(applicationModule, databaseModule, repositoryModule);
        }
    }

    /**
     * Application-wide component that owns the singleton providers and creates a retained
     * component for each activity.
     */
    private static final class AppComponentImpl extends SingletonBase {
        /**
         * Self-reference handed to every SwitchingProvider and child builder so they can reach the
         * singleton fields below.
         */
        private final AppComponentImpl appComponent = this;

        /**
         * Filled by case 0, which passes the application context to BaseUrlProvider; only
         * injectMainApplication reads it, through injectUserAgent.
         */
        private Provider<String> packageName;

        /**
         * Filled by case 4 through ConfigProvider, which takes no inputs; the HTTP client,
         * repositories, activities, fragments and several ViewModels all share this one
         * AppSession.
         */
        private Provider<AppSession> executor;

        /**
         * Filled by case 3, DeviceIdProvider applied to the executor value; it feeds the
         * EventTracker of case 2 and the AdManager of case 7.
         */
        private Provider<String> baseUrl;

        /**
         * Filled by case 2; creating it first creates baseUrl and apiKey, and commonInfoStore,
         * sessionManager and adManager in turn need it.
         */
        private Provider<EventTracker> preferences;

        /**
         * Filled by case 5 through UserAgentProvider with the application context; also injected
         * directly into RequestRingFragment and given to RingtoneRepository and SuggestRepository.
         */
        private Provider<String> apiKey;

        /**
         * Filled by case 1 from the application context and the EventTracker held in preferences.
         */
        private Provider<ConfigManager<CommonInfo>> commonInfoStore;

        /**
         * Filled by case 6 through SettingsProvider; one AppSettings shared by the HTTP client,
         * repositories, screens and dialogs.
         */
        private Provider<AppSettings> localStore;

        /**
         * Filled by case 7; one AdManager given to the three activities, several fragments and
         * dialogs, and SplashViewModel.
         */
        private Provider<AdManager> sessionManager;

        /**
         * Filled by case 8, which builds AppDatabase from the Application; case 14, case 18 and
         * provideCacheHelper all read it, so every DAO here is built over this one database
         * object.
         */
        private Provider<AppDatabase> database;

        /**
         * Filled by case 9 from the EventTracker and AppSession; injected as the RingtonePlayer
         * into the application, activities and fragments.
         */
        private Provider<RingtonePlayer> adManager;

        /**
         * Filled by case 10 with no inputs; only SplashActivity injection reads it.
         */
        private Provider<NotificationLifecycle> rateManager;

        /**
         * Filled by case 11 through ServerUrlProvider; used by the HTTP client,
         * CategoryRepository, CategoryDetailRepository and ProfileViewModel.
         */
        private Provider<String> userAgent;

        /**
         * Filled by case 14, a CacheModelDao over the shared database; provideOkHttpClient is its
         * only reader.
         */
        private Provider<CacheModelDao> ringtoneDao;

        /**
         * Filled by case 13; case 12 is its only reader.
         */
        private Provider<Retrofit> retrofit;

        /**
         * Filled by case 12 from the shared Retrofit; the API client passed to repositories and
         * several ViewModels.
         */
        private Provider<ApiClient> apiClient;

        /**
         * Filled by case 15; one RingtoneRepository shared by CollectionDetailViewModel,
         * HomeViewModel and SplashViewModel.
         */
        private Provider<RingtoneRepository> ringtoneRepository;

        /**
         * Filled by case 16; read only by DetailViewModel.
         */
        private Provider<RingtoneRepository2> collectionRepository;

        /**
         * Filled by case 17; read only by DetailViewModel.
         */
        private Provider<SetRingtoneRepository> historyRepository;

        /**
         * Filled by case 18 from the shared database; its only reader is createRequestRepository,
         * which feeds it to SuggestRepository.
         */
        private Provider<SuggestionDao> localDataSource;

        /**
         * Source of both the Context and the Application handed to the provider calls in the
         * switch.
         */
        private final ApplicationContextModule applicationModule;

        /**
         * Holds the DatabaseModule; passed to AppDatabaseProvider, SuggestionDaoProvider and
         * RingtoneDaoProvider.
         */
        private final DatabaseModule serviceModule;

        /**
         * Holds the RepositoryModule; passed to FavoriteRepositoryProvider and
         * DataRepositoryProvider.
         */
        private final RepositoryModule contextModule;

        private AppComponentImpl(ApplicationContextModule applicationModule, DatabaseModule serviceModule,
                                 RepositoryModule contextModule) {
            this.applicationModule = applicationModule;
            this.serviceModule = serviceModule;
            this.contextModule = contextModule;
            // Runs after the three module fields are set, since switch cases read them; initialize
            // only builds lazy providers, so nothing is created here.
            initialize(applicationModule, serviceModule, contextModule);
        }

        /**
         * Maps an integer id to one binding, so the component needs a single provider class
         * instead of one per binding; the ids come from initialize.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                              int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            /**
             * The unchecked casts hold only because each field is paired with the id whose case
             * returns its type; a wrong pairing would surface as a ClassCastException where the
             * value is used.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Inputs are read through the component's fields when get runs, so a case creates
                // its inputs on first use. Example: the first apiClient.get() runs case 12, which
                // gets retrofit (case 13), which calls provideOkHttpClient, which gets ringtoneDao
                // (case 14) and through it database (case 8), then localStore (6), executor (4)
                // and userAgent (11). No case depends on itself directly or through others; adding
                // such a loop would make get recurse.
                switch (id) {
                    case 0: // java.lang.String
                        // Like cases 5, 6 and 11, this binding needs only the application context
                        // and no other field.
                        return (T) BaseUrlProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

                    case 1: // app.config.ConfigManager<com.welmevan.funny.collections.model.CommonInfo>
                        // Needs preferences, so the first commonInfoStore.get() also creates the
                        // EventTracker and, through it, baseUrl, executor and apiKey.
                        return (T) CommonInfoProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.preferences.get());

                    case 2: // app.analytics2.EventTracker
                        // ContentTypeProvider and ContentGroupTypeProvider are called afresh here
                        // and in case 7 rather than held in fields.
                        return (T) ContentSessionProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), ContentTypeProvider.provide(), ContentGroupTypeProvider.provide(), appComponentImpl.baseUrl.get(), appComponentImpl.apiKey.get());

                    case 3: // java.lang.String
                        // Depends on executor, so on first use case 4 runs inside this case.
                        return (T) DeviceIdProvider.provide(appComponentImpl.executor.get());

                    case 4: // app.ringtone.util.AppSession
                        // Takes no inputs, which makes it a safe first object for any chain.
                        return (T) ConfigProvider.provide();

                    case 5: // java.lang.String
                        return (T) UserAgentProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

                    case 6: // app.prefs.AppSettings
                        return (T) SettingsProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

                    case 7: // app.ads2.AdManager
                        // Shares the EventTracker, baseUrl and apiKey with case 2, so both cases
                        // see the same instances.
                        return (T) ContentKeyProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.preferences.get(), ContentGroupTypeProvider.provide(), appComponentImpl.baseUrl.get(), appComponentImpl.apiKey.get());

                    case 8: // com.welmevan.funny.collections.data.db.AppDatabase
                        // Uses the Application rather than the Context, together with the
                        // DatabaseModule instance.
                        return (T) AppDatabaseProvider.provide(appComponentImpl.serviceModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));

                    case 9: // app.player.RingtonePlayer
                        // Needs the EventTracker and AppSession, so a first adManager.get() can
                        // also build the case 2 chain.
                        return (T) ServiceProvider.provide(appComponentImpl.preferences.get(), appComponentImpl.executor.get());

                    case 10: // app.notify.NotificationLifecycle
                        return (T) PreferencesProvider.provide();

                    case 11: // java.lang.String
                        return (T) ServerUrlProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

                    case 12: // com.welmevan.funny.collections.data.network.ApiClient
                        // Wraps the memoized Retrofit, so every reader of apiClient shares one
                        // client.
                        return (T) ApiClientProvider.provide(appComponentImpl.retrofit.get());

                    case 13: // retrofit2.Retrofit
                        // provideOkHttpClient is not memoized, but this case runs once per
                        // component because retrofit is a DoubleCheck provider, so only one
                        // OkHttpClient is built.
                        return (T) RetrofitProvider.provide(appComponentImpl.provideOkHttpClient());

                    case 14: // app.dao.CacheModelDao
                        return (T) CacheDaoProvider.provide(appComponentImpl.database.get());

                    case 15: // com.welmevan.funny.collections.data.repository.RingtoneRepository
                        // Combines apiKey, the shared API client, AppSettings and AppSession into
                        // the one repository held in ringtoneRepository.
                        return (T) RingtoneRepositoryProvider.provide(appComponentImpl.apiKey.get(), appComponentImpl.apiClient.get(), appComponentImpl.localStore.get(), appComponentImpl.executor.get());

                    case 16: // com.welmevan.funny.collections.data.repository.RingtoneRepository2
                        // Calls provideCacheHelper, so this repository receives a RingtoneDao from
                        // a new RingtoneDaoProvider call rather than a stored one.
                        return (T) FavoriteRepositoryProvider.provide(appComponentImpl.contextModule, appComponentImpl.apiClient.get(), appComponentImpl.provideCacheHelper(), appComponentImpl.executor.get());

                    case 17: // com.welmevan.funny.collections.data.repository.SetRingtoneRepository
                        // Needs only the RepositoryModule and the Application, so creating it
                        // pulls in no other field.
                        return (T) DataRepositoryProvider.provide(appComponentImpl.contextModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));

                    case 18: // app.dao.SuggestionDao
                        // Reuses the DatabaseModule and the database that case 14 and
                        // provideCacheHelper also use.
                        return (T) SuggestionDaoProvider.provide(appComponentImpl.serviceModule, appComponentImpl.database.get());

                    default:
                        // Reached only for an id outside 0 to 18; initialize assigns each id in
                        // that range exactly once.
                        throw new AssertionError(id);
                }
            }
        }

        @Override
        public void inject(MainApplication arg0) {
            // Entry point for injecting the Application object; all field setting happens in
            // injectMainApplication.
            injectMainApplication(arg0);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Always empty: no binding contributes to this set.
            return ImmutableSet.<Boolean>of();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call makes a new builder over this component, so every retained component sees
            // the same singletons.
            return new ActivityRetainedCBuilder(appComponent);
        }

        /**
         * Each get creates its object on first use, so the order of these calls sets the order of
         * first creation: packageName first, then commonInfoStore, which pulls in preferences and
         * through it baseUrl, executor and apiKey.
         */
        private MainApplication injectMainApplication(MainApplication instance) {
            ApplicationFieldInjector.injectUserAgent(instance, packageName.get());
            ApplicationFieldInjector.injectCommonInfo(instance, commonInfoStore.get());
            ApplicationFieldInjector.injectAppSession(instance, executor.get());
            ApplicationFieldInjector.injectAppPreferencesHelper(instance, localStore.get());
            ApplicationFieldInjector.injectAdManagerLib(instance, sessionManager.get());
            // provideCacheHelper is not memoized, so this RingtoneDao comes from a fresh
            // RingtoneDaoProvider call.
            ApplicationFieldInjector.injectRingDao(instance, provideCacheHelper());
            ApplicationFieldInjector.injectEventTrackingManager(instance, preferences.get());
            ApplicationFieldInjector.injectRingtonePlayer(instance, adManager.get());
            return instance;
        }

        /**
         * Not memoized; case 13 is its only caller, and that case runs once per component.
         */
        private OkHttpClient provideOkHttpClient() {
            return OkHttpClientProvider.provide(ringtoneDao.get(), localStore.get(), executor.get(), userAgent.get());
        }

        /**
         * Not memoized: each caller (injectMainApplication, case 16, DetailViewModel and
         * createMyListRepository) gets the result of its own RingtoneDaoProvider call, all over
         * the one shared database.
         */
        private RingtoneDao provideCacheHelper() {
            return RingtoneDaoProvider.provide(serviceModule, database.get());
        }

        /**
         * Only wraps SwitchingProviders in DoubleCheck, which memoizes each one with
         * double-checked locking, so concurrent first gets still yield one instance. No get runs
         * here, so the assignments need not follow dependency order; every field just has to be
         * set before the first outside get.
         */
        private void initialize(final ApplicationContextModule applicationModule, final DatabaseModule serviceModule,
                                final RepositoryModule contextModule) {
            this.packageName = DoubleCheck.provider(new SwitchingProvider<String>(appComponent, 0));
            // Ids do not follow field order: executor uses id 4 while baseUrl uses id 3; each
            // field must keep the id whose case returns its type.
            this.executor = DoubleCheck.provider(new SwitchingProvider<AppSession>(appComponent, 4));
            this.baseUrl = DoubleCheck.provider(new SwitchingProvider<String>(appComponent, 3));
            this.apiKey = DoubleCheck.provider(new SwitchingProvider<String>(appComponent, 5));
            this.preferences = DoubleCheck.provider(new SwitchingProvider<EventTracker>(appComponent, 2));
            this.commonInfoStore = DoubleCheck.provider(new SwitchingProvider<ConfigManager<CommonInfo>>(appComponent, 1));
            this.localStore = DoubleCheck.provider(new SwitchingProvider<AppSettings>(appComponent, 6));
            this.sessionManager = DoubleCheck.provider(new SwitchingProvider<AdManager>(appComponent, 7));
            this.database = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(appComponent, 8));
            this.adManager = DoubleCheck.provider(new SwitchingProvider<RingtonePlayer>(appComponent, 9));
            this.rateManager = DoubleCheck.provider(new SwitchingProvider<NotificationLifecycle>(appComponent, 10));
            this.userAgent = DoubleCheck.provider(new SwitchingProvider<String>(appComponent, 11));
            this.ringtoneDao = DoubleCheck.provider(new SwitchingProvider<CacheModelDao>(appComponent, 14));
            this.retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 13));
            this.apiClient = DoubleCheck.provider(new SwitchingProvider<ApiClient>(appComponent, 12));
            this.ringtoneRepository = DoubleCheck.provider(new SwitchingProvider<RingtoneRepository>(appComponent, 15));
            this.collectionRepository = DoubleCheck.provider(new SwitchingProvider<RingtoneRepository2>(appComponent, 16));
            this.historyRepository = DoubleCheck.provider(new SwitchingProvider<SetRingtoneRepository>(appComponent, 17));
            this.localDataSource = DoubleCheck.provider(new SwitchingProvider<SuggestionDao>(appComponent, 18));
        }
    }

    /**
     * Creates the activity-retained component; it holds only the application component because it
     * takes no inputs of its own.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        @Override
        public BaseComponent build() {
            return new ActivityRetainedCImpl(appComponentImpl);
        }

        private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Component that outlives an activity's configuration changes; it creates activity components
     * and holds one ActivityRetainedLifecycle.
     */
    private static final class ActivityRetainedCImpl extends BaseComponent {
        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        private final AppComponentImpl appComponentImpl;

        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycle;

        private ActivityRetainedCImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        /**
         * Same id-switch pattern as the application provider, with id 0 as its only binding.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(id);
                }
            }
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per call; each activity component shares this retained component and
            // the application singletons.
            return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Memoized by DoubleCheck in initialize, so every call on this retained component
            // returns the same lifecycle object.
            return activityRetainedLifecycle.get();
        }

        private void initialize() {
            this.activityRetainedLifecycle = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedCImpl, 0));
        }
    }

    /**
     * Collects the Activity before its component is built.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // A null activity fails here with a NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public MultiActivityBase build() {
            // Throws IllegalStateException if activity was never supplied.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
        }

        private ActivityCBuilder(AppComponentImpl appComponentImpl,
                                 ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Per-activity component: injects the three activity types and hands out fragment builders and
     * the inputs of the ViewModel factory.
     */
    private static final class ActivityCImpl extends MultiActivityBase {
        private final ActivityCImpl activityCImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private ActivityCImpl(AppComponentImpl appComponentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new factory on each call, pairing the class-name set with a fresh
            // ViewModelCBuilder; that builder receives the application and retained components but
            // not this activity component, so ViewModels cannot reach activity-level objects.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getClassNames(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
        }

        @Override
        public void injectMainActivity(MainActivity page) {
            injectMainActivity2(page);
        }

        @Override
        public void injectActivity(DetailActivity activity) {
            injectDetailActivity(activity);
        }

        @Override
        public void injectSplashActivity(SplashActivity page) {
            injectSplashActivity2(page);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder per call; each fragment component gets the application, retained and
            // this activity component.
            return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * This set must name the same 13 ViewModels that getHiltViewModelMap exposes. A class missing
         * here is not routed to the injected map. ImmutableSet drops duplicates silently, so two
         * key providers that return the same name would shrink the set.
         */
        public Set<String> getClassNames() {
            // Every call re-runs the thirteen key providers and builds a new set.
            return ImmutableSet.<String>of(CategoryDetailViewModelKeyProvider.getViewModelKey(), CategoryViewModelKeyProvider.getViewModelKey(), CollectionDetailViewModelKeyProvider.getViewModelKey(), DetailViewModelKeyProvider.getViewModelKey(), HomeViewModelKeyProvider.getViewModelKey(), MainViewModelKeyProvider.getViewModelKey(), MyListViewModelKeyProvider.getKey(), PolicyViewModelKeyProvider.getViewModelKey(), ProfileViewModelKeyProvider.getViewModelKey(), RequestViewModelKeyProvider.getViewModelKey(), SearchResultViewModelProvider.className(), SearchViewModelProvider.className(), SplashViewModelKeyProvider.getViewModelKey());
        }

        /**
         * Sets the shared base-activity fields first, then DetailActivity's own;
         * injectViewModelFactory receives the AppSettings held in localStore.
         */
        private DetailActivity injectDetailActivity(DetailActivity instance) {
            BaseActivityMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseActivityMembersInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            BaseActivityMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            DetailActivityInjector.injectViewModelFactory(instance, appComponentImpl.localStore.get());
            DetailActivityInjector.injectCommonInfo(instance, appComponentImpl.commonInfoStore.get());
            return instance;
        }

        /**
         * injectAdManager and injectAdManager2 both receive sessionManager.get(), so the two
         * fields hold the same AdManager.
         */
        private MainActivity injectMainActivity2(MainActivity instance) {
            BaseActivityMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseActivityMembersInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            BaseActivityMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            MainActivityMembersInjector.injectPreferencesHelper(instance, appComponentImpl.localStore.get());
            MainActivityMembersInjector.injectEventTrackingManager(instance, appComponentImpl.preferences.get());
            MainActivityMembersInjector.injectConfigManager(instance, appComponentImpl.commonInfoStore.get());
            MainActivityMembersInjector.injectAdManager2(instance, appComponentImpl.sessionManager.get());
            return instance;
        }

        /**
         * The only injector that reads rateManager.
         */
        private SplashActivity injectSplashActivity2(SplashActivity instance) {
            BaseActivityMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseActivityMembersInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            BaseActivityMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            SplashActivityMembersInjector.injectPreferencesHelper(instance, appComponentImpl.localStore.get());
            SplashActivityMembersInjector.injectNotificationLifecycle(instance, appComponentImpl.rateManager.get());
            return instance;
        }
    }

    /**
     * Collects the Fragment before its component is built.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // A null fragment fails here with a NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public BaseFragment build() {
            // Throws IllegalStateException if fragment was never supplied.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
        }

        private FragmentCBuilder(AppComponentImpl appComponentImpl,
                                 ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Per-fragment component: routes each inject overload to a method that sets fields from
     * application singletons only.
     */
    private static final class FragmentCImpl extends BaseFragment {
        private final FragmentCImpl fragmentCImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private FragmentCImpl(AppComponentImpl appComponentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                              Fragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Reuses the activity's method, so fragments see the same ViewModel class-name set; a
            // new factory is still built on each call.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectFragment(DetailFragment page) {
            injectDetailFragment(page);
        }

        @Override
        public void injectComponent(SearchFragment page) {
            injectCategoryFragment(page);
        }

        @Override
        public void inject(CountdownDialog component) {
            injectNoteDialog(component);
        }

        @Override
        public void injectViewModelComponent(SearchResultFragment page) {
            injectRingtoneFragment(page);
        }

        @Override
        public void inject(HomeFragment component) {
            injectHomeFragment(component);
        }

        @Override
        public void inject(NativeAdDialog component) {
            injectSubscriptionFragment(component);
        }

        @Override
        public void inject2(WelcomeFragment component) {
            injectRecordFragment(component);
        }

        @Override
        public void inject(MyListFragment component) {
            injectProfileFragment(component);
        }

        @Override
        public void inject(CollectionDetailFragment component) {
            injectSearchFragment(component);
        }

        @Override
        public void inject(InfoAccountFragment component) {
            injectRequestFragment(component);
        }

        @Override
        public void inject2(ReminderOptionsDialog component) {
            injectUnitFragment(component);
        }

        @Override
        public void inject(ProfileFragment component) {
            injectMyListFragment(component);
        }

        @Override
        public void inject3(PermissionNotifyDialog component) {
            injectPlaybackFragment(component);
        }

        /**
         * CollectionFragment has two entry points, inject3 here and inject below; both paths set
         * the same three base-fragment fields.
         */
        @Override
        public void inject3(CollectionFragment component) {
            injectCollectionFragment(component);
        }

        @Override
        public void inject3(CategoryDetailFragment component) {
            injectPlayerFragment(component);
        }

        @Override
        public void inject5(RequestRingFragment component) {
            injectRequestRingFragment(component);
        }

        @Override
        public void inject(CollectionFragment page) {
            injectTopicFragment(page);
        }

        @Override
        public void inject2(PolicyFragment component) {
            injectSettingsDialog(component);
        }

        @Override
        public void inject(ExplainPermissionDialog component) {
            injectFavoriteFragment(component);
        }

        /**
         * Dialogs like this one set only their own fields, not the ringtone player, event tracker
         * and session that the base-fragment injector sets.
         */
        private CountdownDialog injectNoteDialog(CountdownDialog instance) {
            CountdownDialogMembersInjector.injectAppSettings(instance, appComponentImpl.localStore.get());
            return instance;
        }

        /**
         * Base-fragment fields first, then DetailFragment's; injectFactory receives the
         * AppSettings from localStore and injectStore the AdManager from sessionManager.
         */
        private DetailFragment injectDetailFragment(DetailFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            DetailFragmentInjector.injectFactory(instance, appComponentImpl.localStore.get());
            DetailFragmentInjector.injectInfoProvider(instance, appComponentImpl.commonInfoStore.get());
            DetailFragmentInjector.injectStore(instance, appComponentImpl.sessionManager.get());
            return instance;
        }

        /**
         * Sets the base-fragment fields, then AppSettings and AdManager through
         * FragmentFieldInjector.
         */
        private SearchFragment injectCategoryFragment(SearchFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            FragmentFieldInjector.injectAppSettings(instance, appComponentImpl.localStore.get());
            FragmentFieldInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            return instance;
        }

        /**
         * Sets only the three base-fragment fields.
         */
        private SearchResultFragment injectRingtoneFragment(SearchResultFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            return instance;
        }

        /**
         * AppSession is set twice, through the base injector and through
         * HomeFragmentMembersInjector; both calls return the same memoized instance.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            HomeFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            HomeFragmentMembersInjector.injectAppPreferences(instance, appComponentImpl.localStore.get());
            HomeFragmentMembersInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            HomeFragmentMembersInjector.injectConfigManager(instance, appComponentImpl.commonInfoStore.get());
            return instance;
        }

        /**
         * Receives the AdManager and EventTracker without any base-fragment fields.
         */
        private NativeAdDialog injectSubscriptionFragment(NativeAdDialog instance) {
            NativeAdDialogMembersInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            NativeAdDialogMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            return instance;
        }

        private WelcomeFragment injectRecordFragment(WelcomeFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            WelcomeFragmentMembersInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            return instance;
        }

        /**
         * The AdManager goes in through FragmentInjectHelper.bindManager after the base fields.
         */
        private MyListFragment injectProfileFragment(MyListFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            FragmentInjectHelper.bindManager(instance, appComponentImpl.sessionManager.get());
            return instance;
        }

        private CollectionDetailFragment injectSearchFragment(CollectionDetailFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            return instance;
        }

        private InfoAccountFragment injectRequestFragment(InfoAccountFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            return instance;
        }

        private ReminderOptionsDialog injectUnitFragment(ReminderOptionsDialog instance) {
            ReminderOptionsDialogMembersInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            return instance;
        }

        /**
         * Besides the base fields, only the AppSettings from localStore is set.
         */
        private ProfileFragment injectMyListFragment(ProfileFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            ProfileFragmentMembersInjector.injectPreferencesHelper(instance, appComponentImpl.localStore.get());
            return instance;
        }

        /**
         * Sets AppSettings and AppSession, but not through the base-fragment injector.
         */
        private PermissionNotifyDialog injectPlaybackFragment(PermissionNotifyDialog instance) {
            PermissionNotifyDialogMembersInjector.injectPreferencesHelper(instance, appComponentImpl.localStore.get());
            PermissionNotifyDialogMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            return instance;
        }

        private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            return instance;
        }

        private CategoryDetailFragment injectPlayerFragment(CategoryDetailFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            CategoryDetailFragmentMembersInjector.injectAdManager(instance, appComponentImpl.sessionManager.get());
            return instance;
        }

        /**
         * Also receives the apiKey string, the value built by case 5.
         */
        private RequestRingFragment injectRequestRingFragment(RequestRingFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            RequestRingFragmentMembersInjector.injectCommonInfo(instance, appComponentImpl.commonInfoStore.get());
            RequestRingFragmentMembersInjector.injectApiKey(instance, appComponentImpl.apiKey.get());
            return instance;
        }

        /**
         * Makes the same calls as injectCollectionFragment.
         */
        private CollectionFragment injectTopicFragment(CollectionFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            return instance;
        }

        private PolicyFragment injectSettingsDialog(PolicyFragment instance) {
            BaseFragmentMembersInjector.injectRingtonePlayer(instance, appComponentImpl.adManager.get());
            BaseFragmentMembersInjector.injectEventTracker(instance, appComponentImpl.preferences.get());
            BaseFragmentMembersInjector.injectAppSession(instance, appComponentImpl.executor.get());
            return instance;
        }

        private ExplainPermissionDialog injectFavoriteFragment(ExplainPermissionDialog instance) {
            ExplainPermissionDialogMembersInjector.injectPreferencesHelper(instance, appComponentImpl.localStore.get());
            return instance;
        }
    }

    /**
     * Collects the SavedStateHandle and ViewModelLifecycle; build requires both.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        @Override
        public ViewModelCBuilder savedStateHandle(
                SavedStateHandle savedStateHandle) {
            // A null handle fails here with a NullPointerException, as does a null lifecycle
            // below.
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public BaseDelegate build() {
            // Each check throws IllegalStateException if its setter was never called.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        private ViewModelCBuilder(AppComponentImpl appComponentImpl,
                                  ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Per-ViewModel component that builds the repositories and ViewModels that are not
     * application-wide.
     */
    private static final class ViewModelCImpl extends BaseDelegate {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * This and the twelve providers below are plain SwitchingProviders without DoubleCheck, so
         * each get constructs a new ViewModel and nothing here caches it.
         */
        private Provider<CategoryDetailViewModel> categoryDetailViewModel;

        private Provider<CategoryViewModel> categoryViewModel;

        private Provider<CollectionDetailViewModel> collectionDetailViewModel;

        private Provider<DetailViewModel> detailViewModel;

        private Provider<HomeViewModel> homeViewModel;

        private Provider<MainViewModel> mainViewModel;

        private Provider<MyListViewModel> myListViewModel;

        private Provider<PolicyViewModel> policyViewModel;

        private Provider<ProfileViewModel> profileViewModel;

        private Provider<RequestViewModel> requestViewModel;

        private Provider<SearchResultViewModel> searchResultViewModel;

        private Provider<SearchViewModel> searchViewModel;

        private Provider<SplashViewModel> splashViewModel;

        private ViewModelCImpl(AppComponentImpl appComponentImpl,
                               ActivityRetainedCImpl activityRetainedCImpl,
                               SavedStateHandle savedStateHandleParam,
                               ViewModelLifecycle viewModelLifecycleParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;

            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        /**
         * New instance per call; only SearchResultViewModel (case 10) uses it.
         */
        private CategoryDetailRepository createCategoryRepository() {
            return new CategoryDetailRepository(appComponentImpl.apiClient.get(), appComponentImpl.localStore.get(), appComponentImpl.commonInfoStore.get(), appComponentImpl.executor.get(), appComponentImpl.userAgent.get());
        }

        /**
         * New CategoryRepository per call; cases 0, 1 and 12 each get their own, so
         * CategoryDetailViewModel and CategoryViewModel never share one.
         */
        private CategoryRepository createRepository() {
            return new CategoryRepository(appComponentImpl.userAgent.get(), appComponentImpl.apiClient.get(), appComponentImpl.localStore.get(), appComponentImpl.executor.get());
        }

        /**
         * Combines AppSettings, a fresh RingtoneDao from provideCacheHelper and AppSession; only
         * MyListViewModel uses it.
         */
        private MyListRepository createMyListRepository() {
            return new MyListRepository(appComponentImpl.localStore.get(), appComponentImpl.provideCacheHelper(), appComponentImpl.executor.get());
        }

        /**
         * Used by SearchResultViewModel and SearchViewModel; each call builds a new
         * SuggestRepository over the shared SuggestionDao in localDataSource.
         */
        private SuggestRepository createRequestRepository() {
            return new SuggestRepository(appComponentImpl.apiClient.get(), appComponentImpl.localDataSource.get(), appComponentImpl.commonInfoStore.get(), appComponentImpl.apiKey.get());
        }

        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a new ImmutableMap on each call, and build throws IllegalArgumentException if
            // two entries share a key. Keys are literal fully qualified class names, so moving or
            // renaming a ViewModel class means updating its string here. The raw Provider casts
            // let a provider of a subtype sit in a map of Provider<ViewModel>; they are unchecked
            // and work because each provider returns the class its key names.
            return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(13).put("com.welmevan.funny.collections.ui.category.detail.CategoryDetailViewModel", ((Provider) categoryDetailViewModel)).put("com.welmevan.funny.collections.ui.category.CategoryViewModel", ((Provider) categoryViewModel)).put("com.welmevan.funny.collections.ui.home.collection.CollectionDetailViewModel", ((Provider) collectionDetailViewModel)).put("com.welmevan.funny.collections.ui.detail.DetailViewModel", ((Provider) detailViewModel)).put("com.welmevan.funny.collections.ui.home.HomeViewModel", ((Provider) homeViewModel)).put("com.welmevan.funny.collections.ui.main.MainViewModel", ((Provider) mainViewModel)).put("com.welmevan.funny.collections.ui.profile.mylist.MyListViewModel", ((Provider) myListViewModel)).put("com.welmevan.funny.collections.ui.policy.PolicyViewModel", ((Provider) policyViewModel)).put("com.welmevan.funny.collections.ui.profile.ProfileViewModel", ((Provider) profileViewModel)).put("com.welmevan.funny.collections.ui.request.RequestViewModel", ((Provider) requestViewModel)).put("com.welmevan.funny.collections.ui.search.SearchResultViewModel", ((Provider) searchResultViewModel)).put("com.welmevan.funny.collections.ui.search.SearchViewModel", ((Provider) searchViewModel)).put("com.welmevan.funny.collections.ui.splash.SplashViewModel", ((Provider) splashViewModel)).build();
        }

        /**
         * Only creates providers; no ViewModel or repository is built until a get call.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam,
                                final ViewModelLifecycle viewModelLifecycleParam) {
            // Ids 0 to 12 here follow the order of entries in getHiltViewModelMap.
            this.categoryDetailViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.categoryViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.collectionDetailViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.detailViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.homeViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.mainViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.myListViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.policyViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.profileViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.requestViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.searchResultViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.searchViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.splashViewModel = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 12);
        }

        /**
         * Switch over ids 0 to 12 that reads application singletons and this component's
         * repository factory methods.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl,
                              ViewModelCImpl viewModelCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Example: id 3 builds DetailViewModel from a fresh RingtoneDao, the shared
                // AppSession and the memoized repositories of cases 16 and 17; on the very first
                // request, case 16 also creates the API client, Retrofit, OkHttp client and
                // database.
                switch (id) {
                    case 0: // com.welmevan.funny.collections.ui.category.detail.CategoryDetailViewModel
                        // Same repository factory as case 1, but each ViewModel receives a
                        // separate instance.
                        return (T) new CategoryDetailViewModel(viewModelCImpl.createRepository());

                    case 1: // com.welmevan.funny.collections.ui.category.CategoryViewModel
                        return (T) new CategoryViewModel(viewModelCImpl.createRepository());

                    case 2: // com.welmevan.funny.collections.ui.home.collection.CollectionDetailViewModel
                        // Gets the shared RingtoneRepository, whose first creation pulls in the
                        // API client chain.
                        return (T) new CollectionDetailViewModel(appComponentImpl.ringtoneRepository.get());

                    case 3: // com.welmevan.funny.collections.ui.detail.DetailViewModel
                        return (T) new DetailViewModel(appComponentImpl.provideCacheHelper(), appComponentImpl.executor.get(), appComponentImpl.collectionRepository.get(), appComponentImpl.historyRepository.get());

                    case 4: // com.welmevan.funny.collections.ui.home.HomeViewModel
                        return (T) new HomeViewModel(appComponentImpl.ringtoneRepository.get(), appComponentImpl.localStore.get(), appComponentImpl.executor.get());

                    case 5: // com.welmevan.funny.collections.ui.main.MainViewModel
                        // Needs only the ConfigManager, so it adds nothing beyond the case 1
                        // chain.
                        return (T) new MainViewModel(appComponentImpl.commonInfoStore.get());

                    case 6: // com.welmevan.funny.collections.ui.profile.mylist.MyListViewModel
                        // Gets a new MyListRepository on each construction.
                        return (T) new MyListViewModel(appComponentImpl.executor.get(), viewModelCImpl.createMyListRepository());

                    case 7: // com.welmevan.funny.collections.ui.policy.PolicyViewModel
                        // Takes no dependencies.
                        return (T) new PolicyViewModel();

                    case 8: // com.welmevan.funny.collections.ui.profile.ProfileViewModel
                        // userAgent here is the case 11 value from ServerUrlProvider.
                        return (T) new ProfileViewModel(appComponentImpl.userAgent.get(), appComponentImpl.apiClient.get());

                    case 9: // com.welmevan.funny.collections.ui.request.RequestViewModel
                        return (T) new RequestViewModel(appComponentImpl.apiClient.get(), appComponentImpl.localStore.get(), appComponentImpl.commonInfoStore.get());

                    case 10: // com.welmevan.funny.collections.ui.search.SearchResultViewModel
                        // Builds two fresh repositories for this one ViewModel, alongside three
                        // shared singletons.
                        return (T) new SearchResultViewModel(viewModelCImpl.createCategoryRepository(), viewModelCImpl.createRequestRepository(), appComponentImpl.executor.get(), appComponentImpl.localStore.get(), appComponentImpl.preferences.get());

                    case 11: // com.welmevan.funny.collections.ui.search.SearchViewModel
                        // Shares the SuggestionDao with SearchResultViewModel, but not the
                        // repository around it.
                        return (T) new SearchViewModel(viewModelCImpl.createRequestRepository());

                    case 12: // com.welmevan.funny.collections.ui.splash.SplashViewModel
                        // Seven inputs; getting ringtoneRepository here creates the API client
                        // chain if nothing has yet, and createRepository adds a fresh
                        // CategoryRepository.
                        return (T) new SplashViewModel(appComponentImpl.commonInfoStore.get(), appComponentImpl.executor.get(), appComponentImpl.localStore.get(), appComponentImpl.sessionManager.get(), appComponentImpl.ringtoneRepository.get(), viewModelCImpl.createRepository(), appComponentImpl.preferences.get());

                    default:
                        // Reached only for ids outside 0 to 12, which initialize never assigns.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
