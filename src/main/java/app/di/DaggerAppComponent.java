/*
 * Builds the app's object graph by hand. Each app singleton is a DoubleCheck-wrapped
 * SwitchingProvider whose int id picks a branch of one switch, so nothing exists until first asked
 * for, and later gets return the cached instance. Providers reach one another through the
 * component's fields, so one get may build a whole chain. The retained, activity and view model
 * components are static nested classes that hold this component and read its fields. Activities
 * get their base fields from injectBaseActivity, and view models are built new by a second id
 * switch from the shared singletons.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import coil.ImageLoader;
import app.main.navigation.MainNavigationStateProcessor;
import app.mainnav.MainNavigationInjector;
import app.repository.CampaignRepositoryImpl;
import app.repository.GooglePayRepositoryImpl;
import app.repository.LoginStatusProvider;
import app.mypage2.MyPageProcessor;
import app.repository.CardInfoRepositoryImpl;
import app.repository.ProviderAdapter;
import app.repository.WebMenuSettingsRepositoryImpl;
import jp.co.jaldevik.my.ui.mypage.mypage.logic.RealMyPageViewModel;
import repository.CatalogApi;
import repository.ConfigProvider;
import repository.ReportDownloader;
import jp.co.jaldevik.my.ui.main.MainNavigationActivity;
import jp.co.jaldevik.my.ui.main.logic.RealMainNavigationViewModel;
import repository.AuthFlow;
import repository.ContactBook;
import repository.RemoteFeed;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import analytics.AdobeAnalyticsTracker;
import app.auth.ServiceFactory;
import app.auth.state.AuthEventListener;
import app.auth.state.LockExpiryMonitor;
import app.campaign.flows.CampaignTopFlows;
import app.campaign.flows.CampaignTopFlowsImpl;
import app.chip.HttpClient;
import app.coroutine.DispatcherProvider;
import app.di.wrap.AtomicFlag;
import app.di.wrap.IntHolder;
import app.di.wrap.SetHolder;
import app.di.wrap.StringHolder;
import app.di.wrap.TypedHolder;
import app.di.wrap.ValueSlot;
import app.intent.IntentFactory;
import app.intent.RealIntentFactory;
import app.model.AccountDataInquiry2;
import app.model.AppConfig;
import app.model.AppLaunch;
import app.model.CampaignList2;
import app.model.CourtesyStatus;
import app.model.EmergencyInfoHistory;
import app.model.LoginAuth;
import app.model.NavigationTarget2;
import app.model.PaymentHistory;
import app.model.PointInquiryData;
import app.model.UserTrackingInfo;
import app.model.WebFinanceMenuSettings;
import app.notify.SignInApi;
import app.notify.UserDaoImpl;
import app.prefs.SettingsRepository;
import app.prefs.UserPrefs;
import app.pribetra.JdepApi;
import app.pribetra.JdepApiImpl;
import app.pribetra.RequestHeaderBuilderImpl;
import app.repository.AppLaunchRepositoryImpl;
import app.repository.AuthRepositoryImpl;
import app.repository.NotificationRepositoryImpl;
import app.repository.OperationRecordRepositoryImpl;
import app.repository.PluralManageRepositoryImpl;
import app.repository.PreferenceClearer;
import app.repository.TrackingRepositoryImpl;
import app.emergency.EmergencyInfoStateProcessor;
import app.startup.ScreenStateHandler;
import app.terms.logic.TermsStateProcessor;
import app.ui2.BaseActivity;
import app.ui2.Injector;
import app.ui2.NetworkErrorActivity;
import initializers.ActivityCallbacksInitializer;
import initializers.AdobeAnalyticsInitializer;
import initializers.DownloadDelegate;
import initializers.InitializerSet;
import initializers.LogTreeInitializer;
import initializers.PrefsInitializer;
import io.realm.RealmConfiguration;
import jp.co.jaldevik.my.App;
import jp.co.jaldevik.my.ui.core.app.RealAppViewModel;
import jp.co.jaldevik.my.ui.core.view.BaseViewModel;
import jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity;
import jp.co.jaldevik.my.ui.core.view.webview.logic.RealWebViewModel;
import jp.co.jaldevik.my.ui.notification.emergency.logic.RealEmergencyInfoViewModel;
import jp.co.jaldevik.my.ui.startup.terms.logic.RealTermsViewModel;
import jp.co.jaldevik.my.ui.startup.top.logic.RealStartupViewModel;
import jp.co.jaldevik.my.ui.startup.walkthrough.logic.RealWalkThroughViewModel;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.sync.MutexKt;
import repository.BillingGateway;
import repository.DeviceRegistry;
import repository.EventSink;
import repository.OrderSession;
import repository.SessionStore;
import repository.StatsRepository;
import repository.Task;
import timber.log.Timber;
import app.ui.common.PasscodeLoginInjector;
import jp.co.jaldevik.my.ui.login.auto.AutoLoginActivity;
import jp.co.jaldevik.my.ui.login.passcode.PasscodeLoginActivity;
import androidx.test.espresso.idling.CountingIdlingResource;
import app.biometric.login.BiometricLoginStateProcessor;
import app.biometric.login.LoginStateReducer;
import app.login.logic.LoginTypeProcessor;
import app.login.state.IdPasswordLoginReducer;
import autologin2.AutoLoginStateProcessor;
import autologin2.AutoLoginStateReducerImpl;
import java.util.concurrent.atomic.AtomicInteger;
import jp.co.jaldevik.my.ui.login.auto.logic.RealAutoLoginViewModel;
import jp.co.jaldevik.my.ui.login.biometric.logic.RealBiometricLoginViewModel;
import jp.co.jaldevik.my.ui.login.logic.RealLoginViewModel;
import jp.co.jaldevik.my.ui.login.myjcbid.logic.IdPasswordLoginStateProcessor;
import jp.co.jaldevik.my.ui.login.myjcbid.logic.RealIdPasswordLoginViewModel;
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor;
import jp.co.jaldevik.my.ui.login.passcode.logic.RealPasscodeLoginViewModel;
import jp.co.jaldevik.my.ui.login.torvetro.logic.RealTorveTroViewModel;
import passcode.login.PasscodeLoginReducerImpl;
import torvetro.TorveTroStateProcessor;
import walkthrough.WalkThroughProcessor;
import webauth.WebContentsActivityInjector;
import webview.state.WebViewStateProcessor;
import repository.ChatClient;
import app.repository.SafetySettingRepositoryImpl;
import app.safetysetting.MySafeSettingStateProcessor;
import jp.co.jaldevik.my.ui.safetysetting.mysafesetting.logic.RealMySafeSettingViewModel;
import cardnotification.ui.CardNotificationStateReducer;
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic.CardNotificationContentChangeProcessor;
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic.RealCardNotificationContentChangeViewModel;
import zenrovan.SafetySettingStateReducer;
import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.ZenroVanChangeProcessor;
import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.RealZenroVanChangeViewModel;
import app.safetysetting.sydenix.SydeNixProcessor;
import app.safetysetting.sydenix.SydeNixReducer;
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.RealSydeNixViewModel;
import app.cardusage.DefaultStateReducer;
import app.cardusage.SydeNixContentChangeProcessorImpl;
import jp.co.jaldevik.my.ui.safetysetting.cardusagerestrictioncontentchange.logic.RealSydeNixContentChangeViewModel;
import accountbalance.service.AccountBalanceServiceProcessor;
import accountbalance.service.AccountBalanceServiceAnnotationProcessor;
import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RealAccountBalanceServiceViewModel;
import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RealAccountBalanceServiceAnnotationViewModel;

/**
 * Application component: the singletons of the app, and the builders of the retained, activity
 * and view model components that the Hilt managers ask for. A new singleton is a field, a line in
 * {@link #initialize} and a case in {@link SwitchingProvider}; a new view model is a key in
 * {@link ActivityCImpl#getViewModelKeys} and a case in {@link ViewModelCImpl.SwitchingProvider}.
 */
public final class DaggerAppComponent extends AppComponentHolder {
    /**
     * Source of the application Context used by many providers, and of the Application handed to
     * two initializers.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Supplies the image loader of id 2 and the IO dispatcher of id 3; their providers cache both
     * as singletons.
     */
    private final xc.CoreModule coreModule;

    /**
     * Supplies the SharedPreferences read by UserPrefs, the preference migration in initializerSet
     * and the debug repository. It is asked again on each use, always with the application
     * context.
     */
    private final rd.StorageModule storageModule;

    /**
     * Supplies the AppConfig of id 0; other code reads its debug flag, web API base URL and
     * getQaEnvironmentConfig from it.
     */
    private final xc.Environment environment;

    /**
     * The nested classes are static, so they are handed this reference to reach the provider
     * fields and helper methods.
     */
    private final DaggerAppComponent appComponent = this;

    /**
     * The AppConfig singleton. The intent factory, JdepApi and its header builder, the log and
     * inbox initializers and several view models all read this same instance.
     */
    private Provider<AppConfig> provideAppConfigProvider;

    /**
     * The RealIntentFactory singleton; injectBaseActivity and the debug activity set it as
     * navigation.
     */
    private Provider<IntentFactory> provideIntentFactoryProvider;

    /**
     * The image loader singleton; only NetworkErrorActivity instances receive it.
     */
    private Provider<ImageLoader> provideImageLoaderProvider;

    /**
     * The one IO dispatcher shared by UserPrefs, UserDaoImpl, the preference migration and the
     * debug repository's migration driver.
     */
    private Provider<CoroutineDispatcher> provideIoDispatcherProvider;

    /**
     * The UserPrefs singleton, built with a mutex of its own; many repositories and some view
     * models receive this same instance.
     */
    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * The UserDaoImpl singleton over a default Realm configuration; JdepApi's header builder and
     * many repositories share it.
     */
    private Provider<SignInApi> signInApiProvider;

    /**
     * The CampaignTopFlowsImpl singleton built by campaignTopFlows(). Other providers take parts
     * of it through getCampaignList, getDealReadInfo, getUnreadInfo and getCampaignApiSession.
     */
    private Provider<CampaignTopFlows> campaignTopFlowsProvider;

    /**
     * The JdepApiImpl singleton, the network client that almost every repository and several
     * processors wrap.
     */
    private Provider<JdepApi> jdepApiProvider;

    /**
     * The CookieRepository singleton of id 400; JdepApi and the debug repository receive the same
     * instance.
     */
    private Provider<storage.CookieRepository> cookieRepositoryProvider;

    /**
     * One empty emergency info holder, shared by the campaign flows, AppLaunchRepositoryImpl and
     * NotificationRepositoryImpl, so a value set through one is seen by the others.
     */
    private Provider<ValueSlot<EmergencyInfoHistory>> emergencyInfoSlotProvider;

    /**
     * Typed SessionStore but built as AppLaunchRepositoryImpl, id 9. This field and those below
     * are named by interface, so the switch case shows what each one holds.
     */
    private Provider<SessionStore> sessionStoreProvider;

    /**
     * Built as NotificationRepositoryImpl, id 10.
     */
    private Provider<BillingGateway> billingGatewayProvider;

    /**
     * Built as AuthRepositoryImpl, id 11; it also feeds the LockExpiryMonitor of id 16 and most
     * view models.
     */
    private Provider<OrderSession> orderSessionProvider;

    /**
     * Built as TrackingRepositoryImpl, id 12; PluralManageRepositoryImpl receives it too.
     */
    private Provider<EventSink> eventSinkProvider;

    /**
     * Built as OperationRecordRepositoryImpl, id 13.
     */
    private Provider<DeviceRegistry> deviceRegistryProvider;

    /**
     * Built as PluralManageRepositoryImpl, id 14.
     */
    private Provider<StatsRepository> statsRepositoryProvider;

    /**
     * Built as PreferenceClearer, id 15.
     */
    private Provider<Task> taskProvider;

    /**
     * Built as CampaignRepositoryImpl, id 1800, over the campaign list of the shared campaign
     * flows.
     */
    private Provider<RemoteFeed> remoteFeedProvider;

    /**
     * Built as LoginStatusProvider, id 1801.
     */
    private Provider<AuthFlow> authFlowProvider;

    /**
     * Built as GooglePayRepositoryImpl, id 1802.
     */
    private Provider<ContactBook> contactBookProvider;

    /**
     * Built as CardInfoRepositoryImpl, id 1803.
     */
    private Provider<CatalogApi> catalogApiProvider;

    /**
     * Built as ProviderAdapter over the campaign flows, id 1804.
     */
    private Provider<ConfigProvider> configProviderProvider;

    /**
     * Built as WebMenuSettingsRepositoryImpl, id 1805.
     */
    private Provider<ReportDownloader> reportDownloaderProvider;

    /**
     * Built as LockExpiryMonitor, id 16; every base activity receives it as its timeout checker.
     */
    private Provider<AuthEventListener> authEventListenerProvider;

    /**
     * Built as SafetySettingRepositoryImpl, id 1100; the safety setting view models share it.
     */
    private Provider<ChatClient> chatClientProvider;

    /**
     * Built as LoginUseCase, id 900.
     */
    private Provider<repository.UploadQueue> uploadQueueProvider;

    /**
     * Built as EkycRepositoryImpl, id 901.
     */
    private Provider<repository.ReportSource> reportSourceProvider;

    /**
     * Built as PushSettingsRepository, id 17; the notification channel checkers and the
     * notification initializer read it.
     */
    private Provider<repository.TransferManager> transferManagerProvider;

    /**
     * Built as UsageStatusRepositoryImpl, id 1200; the usage status, home and notification list
     * screens read it.
     */
    private Provider<repository.SearchIndex> searchIndexProvider;
    /**
     * Built as PointDataRepositoryImpl, id 1400.
     */
    private Provider<repository.PreferenceStore> preferenceStoreProvider;
    /**
     * Built as DorleRixRepositoryImpl, id 1500; every DorleRix view model reads it.
     */
    private Provider<repository.InventoryService> inventoryServiceProvider;

    /**
     * Takes the modules in the order the application builds them; modules that provide nothing
     * here are accepted and dropped.
     */
    public DaggerAppComponent(HttpClient httpClient12, xc.CoreModule coreModuleParam,
            j9.Action action, iq.BiometricManager biometricManager17, rd.AppStore appStore,
            rd.CookieStore cookieStore, ApplicationContextModule applicationContextModuleParam,
            rd.StorageModule storageModuleParam, qf.Preferences preferences,
            ServiceFactory serviceFactory, iq.BiometricManager biometricManager19,
            id.IdModule idModule, id.IdStoreModule idStoreModule, qf.SecureStorage secureStorage,
            HttpClient httpClient14, l2.ProviderFactory providerFactory,
            iq.BiometricManager biometricManager18, qf.ConfigStore configStore,
            HttpClient httpClient13, xc.Environment environmentParam, qf.Analytics analytics,
            Object unused) {
        // Each checkNotNull throws NullPointerException for a null module, so a missing module
        // among these four fails here rather than at the first get. Only these four are kept.
        this.applicationContextModule = Preconditions.checkNotNull(applicationContextModuleParam);
        this.coreModule = Preconditions.checkNotNull(coreModuleParam);
        this.storageModule = Preconditions.checkNotNull(storageModuleParam);
        this.environment = Preconditions.checkNotNull(environmentParam);
        // Runs after the modules are stored; until it returns, every provider field is still null.
        initialize();
    }

    /**
     * Only creates the providers and builds nothing, so the assignment order is free. DoubleCheck
     * makes the first get build one instance and cache it, with locking, so that two threads get
     * the same one. Each id must have a case in SwitchingProvider.get, or that get throws
     * AssertionError.
     */
    private void initialize() {
        this.provideAppConfigProvider = DoubleCheck.provider(new SwitchingProvider<AppConfig>(appComponent, 0));
        this.provideIntentFactoryProvider = DoubleCheck.provider(new SwitchingProvider<IntentFactory>(appComponent, 1));
        this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(appComponent, 2));
        this.provideIoDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(appComponent, 3));
        this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(appComponent, 4));
        this.signInApiProvider = DoubleCheck.provider(new SwitchingProvider<SignInApi>(appComponent, 5));
        this.campaignTopFlowsProvider = DoubleCheck.provider(new SwitchingProvider<CampaignTopFlows>(appComponent, 6));
        this.jdepApiProvider = DoubleCheck.provider(new SwitchingProvider<JdepApi>(appComponent, 7));
        // Id 400 is assigned between ids 7 and 8, yet JdepApi of id 7 reads it; this works because
        // reads happen only at get time. It is unrelated to id 400 of the view model switch, which
        // belongs to a separate class.
        this.cookieRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<storage.CookieRepository>(appComponent, 400));
        // Read by the campaign flows of id 6, which is assigned earlier; DoubleCheck still hands
        // every reader the one holder.
        this.emergencyInfoSlotProvider = DoubleCheck.provider(new SwitchingProvider<ValueSlot<EmergencyInfoHistory>>(appComponent, 8));
        this.sessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<SessionStore>(appComponent, 9));
        this.billingGatewayProvider = DoubleCheck.provider(new SwitchingProvider<BillingGateway>(appComponent, 10));
        this.orderSessionProvider = DoubleCheck.provider(new SwitchingProvider<OrderSession>(appComponent, 11));
        this.eventSinkProvider = DoubleCheck.provider(new SwitchingProvider<EventSink>(appComponent, 12));
        this.deviceRegistryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRegistry>(appComponent, 13));
        this.statsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StatsRepository>(appComponent, 14));
        this.taskProvider = DoubleCheck.provider(new SwitchingProvider<Task>(appComponent, 15));
        // The LockExpiryMonitor that every base activity receives as its timeout checker.
        this.authEventListenerProvider = DoubleCheck.provider(new SwitchingProvider<AuthEventListener>(appComponent, 16));
        this.chatClientProvider = DoubleCheck.provider(new SwitchingProvider<ChatClient>(appComponent, 1100));
        this.uploadQueueProvider = DoubleCheck.provider(new SwitchingProvider<repository.UploadQueue>(appComponent, 900));
        this.reportSourceProvider = DoubleCheck.provider(new SwitchingProvider<repository.ReportSource>(appComponent, 901));
        // Id 17 follows the 900s here; ids only need to be unique within this switch.
        this.transferManagerProvider = DoubleCheck.provider(new SwitchingProvider<repository.TransferManager>(appComponent, 17));
        this.remoteFeedProvider = DoubleCheck.provider(new SwitchingProvider<RemoteFeed>(appComponent, 1800));
        this.authFlowProvider = DoubleCheck.provider(new SwitchingProvider<AuthFlow>(appComponent, 1801));
        this.contactBookProvider = DoubleCheck.provider(new SwitchingProvider<ContactBook>(appComponent, 1802));
        this.catalogApiProvider = DoubleCheck.provider(new SwitchingProvider<CatalogApi>(appComponent, 1803));
        this.configProviderProvider = DoubleCheck.provider(new SwitchingProvider<ConfigProvider>(appComponent, 1804));
        this.reportDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<ReportDownloader>(appComponent, 1805));
        // The last three singletons carry ids 1200, 1400 and 1500, each with its own case.
        this.searchIndexProvider = DoubleCheck.provider(new SwitchingProvider<repository.SearchIndex>(appComponent, 1200));
        this.preferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider<repository.PreferenceStore>(appComponent, 1400));
        this.inventoryServiceProvider = DoubleCheck.provider(new SwitchingProvider<repository.InventoryService>(appComponent, 1500));
    }

    /**
     * Asks the module on each call; ApplicationContextModule returns the application context, not
     * an activity.
     */
    private Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * Also asked anew on each call; the activity callbacks and analytics initializers use it.
     */
    private Application application() {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * Builds a new set on each call, that is on each inject(App). The LinkedHashSet keeps the
     * order in which the initializers are added for InitializerSet.
     */
    private InitializerSet initializerSet() {
        Set<DownloadDelegate> initializers = new LinkedHashSet<>();
        // A debug config gets a Timber DebugTree; any other config passes null to the log
        // initializer.
        initializers.add(new LogTreeInitializer(provideAppConfigProvider.get().getDebug() ? new Timber.DebugTree() : null));
        // The tracker's string holder is new and empty and is not shared with any provider.
        initializers.add(new ActivityCallbacksInitializer(application(), new ActivityTracker(slot(new StringHolder(null, 0)))));
        // The analytics SDK is set to log only at the ERROR level.
        initializers.add(new AdobeAnalyticsInitializer(application(), com.adobe.marketing.mobile.LoggingMode.ERROR));
        // The migration gets its own unlocked Mutex, distinct from the one UserPrefs holds, and a
        // PrefMigrationDataDriver over the same SharedPreferences and IO dispatcher.
        initializers.add(new PrefsInitializer(new app.prefs2.PrefsMigrationImpl(provideIoDispatcherProvider.get(),
                new app.prefs2.PrefMigrationDataDriver(storageModule.provideSharedPreferences(context()), provideIoDispatcherProvider.get()),
                MutexKt.Mutex(false)), provideIoDispatcherProvider.get()));
        // Reading transferManagerProvider builds the PushSettingsRepository of id 17 if it does
        // not exist yet. describeTransfer for AppName.DEFAULT gives the notification initializer
        // its second argument.
        initializers.add(new initializers.NotificationInitializer(new app.marketing.MarketingCloudInbox(context(), "", "", "", "", "",
                provideAppConfigProvider.get()), transferManagerProvider.get().describeTransfer(app.model.AppName.DEFAULT)));
        return new InitializerSet(initializers);
    }

    /**
     * The holders are written for any value type; each slot is typed where it is provided.
     */
    @SuppressWarnings("unchecked")
    private static <T> ValueSlot<T> slot(ValueSlot<?> holder) {
        // Only a compile-time cast. Generics are erased, so a holder used as the wrong value type
        // fails later, where its value is read, not here.
        return (ValueSlot<T>) holder;
    }

    /** The home topics: the Marketing Cloud inbox of the logged-in member (the SDK keys are not in the code). */
    private repository.PageSession pageSession() {
        // Makes a new repository and inbox on every call, so the notification list and both home
        // processors each get their own. Only the campaign API session comes from the shared
        // campaign flows.
        return new app.repository.RecommendationRepositoryImpl(new app.marketing.MarketingCloudInbox(context(), "", "", "", "", "",
                provideAppConfigProvider.get()), campaignTopFlowsProvider.get().getCampaignApiSession());
    }

    /**
     * Called only by id 6, which DoubleCheck caches, so these holders exist once per component.
     * All but the last start empty: object holders with null, set holders with an empty set, flags
     * at false. The last is the shared emergency slot. Many arguments share a holder type, so the
     * order must match the CampaignTopFlowsImpl constructor exactly.
     */
    private CampaignTopFlows campaignTopFlows() {
        return new CampaignTopFlowsImpl(
                slot(new TypedHolder((AppLaunch) null)),
                slot(new TypedHolder((LoginAuth) null)),
                slot(new TypedHolder((UserTrackingInfo) null)),
                slot(new StringHolder(null, 0)),
                slot(new StringHolder(null, 0)),
                slot(new AtomicFlag(new AtomicBoolean(false), 0)),
                slot(new TypedHolder((AccountDataInquiry2) null)),
                slot(new SetHolder(Collections.emptySet(), 0)),
                slot(new SetHolder(Collections.emptySet(), 0)),
                slot(new TypedHolder((PaymentHistory) null)),
                slot(new TypedHolder(Collections.emptyMap())),
                slot(new TypedHolder((CourtesyStatus) null)),
                slot(new TypedHolder((WebFinanceMenuSettings) null)),
                slot(new TypedHolder((PointInquiryData) null)),
                slot(new TypedHolder((CampaignList2) null)),
                slot(new AtomicFlag(new AtomicBoolean(false), 0)),
                slot(new AtomicFlag(new AtomicBoolean(false), 0)),
                slot(new AtomicFlag(new AtomicBoolean(false), 0)),
                slot(new AtomicFlag(new AtomicBoolean(false), 0)),
                slot(new AtomicFlag(new AtomicBoolean(false), 0)),
                emergencyInfoSlotProvider.get());
    }

    @Override
    public void inject(App app) {
        injectApp(app);
    }

    /**
     * Each inject builds and sets a new initializer set; the App is otherwise returned untouched.
     */
    private App injectApp(App instance) {
        instance.setInitializerSet(initializerSet());
        return instance;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder over this component.
        return new ActivityRetainedCBuilder(appComponent);
    }

    /**
     * One class serves every app singleton. The id, fixed at construction, picks the case in get,
     * and the unchecked cast to T holds only while initialize pairs each id with the type its case
     * builds.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
        private final DaggerAppComponent appComponent;

        private final int id;

        SwitchingProvider(DaggerAppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Cases follow neither id nor field order. A case that calls other providers builds
            // their chain first.
            switch (id) {
                case 0:
                    // The environment builds the config from the application context.
                    return (T) appComponent.environment.provideAppConfig(appComponent.context());
                case 1:
                    // The factory gets the context and the config, which its provider builds first
                    // if needed.
                    return (T) new RealIntentFactory(appComponent.context(), appComponent.provideAppConfigProvider.get());
                case 2:
                    // The core module builds the image loader with the application context.
                    return (T) appComponent.coreModule.provideImageLoader(appComponent.context());
                case 3:
                    return (T) appComponent.coreModule.provideIoDispatcher();
                case 4:
                    // UserPrefs gets the storage module's SharedPreferences, the shared IO
                    // dispatcher and a new unlocked Mutex of its own.
                    return (T) new UserPrefs(appComponent.storageModule.provideSharedPreferences(appComponent.context()),
                            appComponent.provideIoDispatcherProvider.get(), MutexKt.Mutex(false));
                case 5:
                    // A new default RealmConfiguration is built here, and only once, because this
                    // case is cached.
                    return (T) new UserDaoImpl(new RealmConfiguration.Builder().build(), appComponent.provideIoDispatcherProvider.get());
                case 6:
                    // Delegates to campaignTopFlows(); DoubleCheck keeps the one result.
                    return (T) appComponent.campaignTopFlows();
                case 7:
                    // JdepApi takes the config, the cookie repository, a header builder and an
                    // error handler. The header builder and the error handler each get their own
                    // IntHolder at 0, so they hold separate values. The header builder also takes
                    // getQaEnvironmentConfig, a new DeviceInfo over the config and UserDaoImpl.
                    return (T) new JdepApiImpl(appComponent.provideAppConfigProvider.get(), appComponent.cookieRepositoryProvider.get(),
                            new RequestHeaderBuilderImpl(slot(new IntHolder(0)),
                                    appComponent.provideAppConfigProvider.get().getQaEnvironmentConfig(),
                                    new vc.DeviceInfo(appComponent.provideAppConfigProvider.get()),
                                    appComponent.signInApiProvider.get()),
                            new app.pribetra.ErrorResponseHandler(slot(new IntHolder(0))));
                case 400:
                    return (T) new storage.CookieRepository();
                case 8:
                    // A single holder with a null value; because DoubleCheck caches it, every
                    // reader shares it.
                    return (T) slot(new TypedHolder((EmergencyInfoHistory) null));
                case 9:
                    // The app launch repository takes JdepApi, the campaign flows, UserDaoImpl and
                    // UserPrefs. It also gets a new DispatcherProvider (granted permissions and
                    // SDK level), a new navigation target holder and the shared emergency slot.
                    return (T) new AppLaunchRepositoryImpl(appComponent.jdepApiProvider.get(),
                            appComponent.campaignTopFlowsProvider.get(), appComponent.signInApiProvider.get(),
                            appComponent.settingsRepositoryProvider.get(), new DispatcherProvider(appComponent.context()),
                            slot(new TypedHolder((NavigationTarget2) null)), appComponent.emergencyInfoSlotProvider.get());
                case 10:
                    // Shares the emergency slot with id 9 and the campaign flows, next to JdepApi
                    // and UserPrefs.
                    return (T) new NotificationRepositoryImpl(appComponent.jdepApiProvider.get(),
                            appComponent.settingsRepositoryProvider.get(), appComponent.emergencyInfoSlotProvider.get());
                case 11:
                    // The auth repository takes JdepApi, UserDaoImpl, the campaign flows and
                    // UserPrefs.
                    return (T) new AuthRepositoryImpl(appComponent.jdepApiProvider.get(), appComponent.signInApiProvider.get(),
                            appComponent.campaignTopFlowsProvider.get(), appComponent.settingsRepositoryProvider.get());
                case 12:
                    // The tracking repository gets a new analytics tracker, plus a set holder and
                    // a false flag that no other provider sees.
                    return (T) new TrackingRepositoryImpl(new AdobeAnalyticsTracker(),
                            slot(new SetHolder(Collections.emptySet(), 0)), slot(new AtomicFlag(new AtomicBoolean(false), 0)));
                case 13:
                    // The same pattern of a new set holder and flag over JdepApi, separate from
                    // the tracking repository's.
                    return (T) new OperationRecordRepositoryImpl(appComponent.jdepApiProvider.get(),
                            slot(new SetHolder(Collections.emptySet(), 0)), slot(new AtomicFlag(new AtomicBoolean(false), 0)));
                case 14:
                    // Reads eventSinkProvider, which builds TrackingRepositoryImpl first if
                    // needed.
                    return (T) new PluralManageRepositoryImpl(appComponent.jdepApiProvider.get(), appComponent.signInApiProvider.get(),
                            appComponent.settingsRepositoryProvider.get(), appComponent.campaignTopFlowsProvider.get(),
                            appComponent.eventSinkProvider.get());
                case 15:
                    // The StringHolder is passed directly, without slot().
                    return (T) new PreferenceClearer(new StringHolder(null, 0));
                case 16:
                    // The monitor gets AuthRepositoryImpl through orderSessionProvider, an empty
                    // list and an AtomicLong at 0.
                    return (T) new LockExpiryMonitor(appComponent.orderSessionProvider.get(), new ArrayList<>(), new AtomicLong());
                case 17:
                    // Push notifications are built over the application context, with UserDaoImpl
                    // and UserPrefs beside them.
                    return (T) new app.repository.PushSettingsRepository(new card.install.AndroidPushNotifications(appComponent.context()),
                            appComponent.signInApiProvider.get(), appComponent.settingsRepositoryProvider.get());
                case 900:
                    // The same four singletons as the auth repository, with the campaign flows
                    // placed before UserDaoImpl.
                    return (T) new app.repository.LoginUseCase(appComponent.jdepApiProvider.get(),
                            appComponent.campaignTopFlowsProvider.get(), appComponent.signInApiProvider.get(),
                            appComponent.settingsRepositoryProvider.get());
                case 901:
                    // The eKYC repository gets JdepApi and a false flag of its own.
                    return (T) new app.repository.EkycRepositoryImpl(appComponent.jdepApiProvider.get(),
                            slot(new AtomicFlag(new AtomicBoolean(false), 0)));
                case 1100:
                    // The safety setting repository gets JdepApi, the campaign flows and its own
                    // false flag.
                    return (T) new SafetySettingRepositoryImpl(appComponent.jdepApiProvider.get(),
                            appComponent.campaignTopFlowsProvider.get(), slot(new AtomicFlag(new AtomicBoolean(false), 0)));
                case 1800:
                    // Takes what getCampaignList returns from the campaign flows, plus its own
                    // unlocked Mutex.
                    return (T) new CampaignRepositoryImpl(appComponent.jdepApiProvider.get(),
                            appComponent.campaignTopFlowsProvider.get().getCampaignList(), MutexKt.Mutex(false));
                case 1801:
                    // Takes the holder that getDealReadInfo returns, as ids 1805 and 1200 do, plus
                    // its own false flag.
                    return (T) new LoginStatusProvider(appComponent.campaignTopFlowsProvider.get().getDealReadInfo(),
                            slot(new AtomicFlag(new AtomicBoolean(false), 0)));
                case 1802:
                    // JdepApi, UserPrefs and a false flag of its own.
                    return (T) new GooglePayRepositoryImpl(appComponent.jdepApiProvider.get(),
                            appComponent.settingsRepositoryProvider.get(), slot(new AtomicFlag(new AtomicBoolean(false), 0)));
                case 1803:
                    // JdepApi, UserDaoImpl and a new empty string holder.
                    return (T) new CardInfoRepositoryImpl(appComponent.jdepApiProvider.get(), appComponent.signInApiProvider.get(),
                            slot(new StringHolder(null, 0)));
                case 1804:
                    // Wraps the shared campaign flows and nothing else.
                    return (T) new ProviderAdapter(appComponent.campaignTopFlowsProvider.get());
                case 1805:
                    // Takes JdepApi and the holders that getUnreadInfo and getDealReadInfo return
                    // from the campaign flows.
                    return (T) new WebMenuSettingsRepositoryImpl(appComponent.jdepApiProvider.get(),
                            appComponent.campaignTopFlowsProvider.get().getUnreadInfo(),
                            appComponent.campaignTopFlowsProvider.get().getDealReadInfo());
                case 1200:
                    // The payment history and courtesy status holders here are new and empty,
                    // separate from those made inside the campaign flows. The map holder starts as
                    // an empty HashMap.
                    return (T) new app.repository.UsageStatusRepositoryImpl(appComponent.jdepApiProvider.get(),
                            slot(new TypedHolder((app.model.PaymentHistory) null)), slot(new TypedHolder(new java.util.HashMap<String, Object>())),
                            slot(new TypedHolder((app.model.CourtesyStatus) null)), appComponent.campaignTopFlowsProvider.get().getDealReadInfo());
                case 1400:
                    // Likewise a new point inquiry holder, separate from the one inside the
                    // campaign flows.
                    return (T) new app.repository.PointDataRepositoryImpl(appComponent.jdepApiProvider.get(),
                            slot(new TypedHolder((app.model.PointInquiryData) null)));
                case 1500:
                    // JdepApi, UserPrefs, UserDaoImpl and the campaign flows.
                    return (T) new app.repository.DorleRixRepositoryImpl(appComponent.jdepApiProvider.get(),
                            appComponent.settingsRepositoryProvider.get(), appComponent.signInApiProvider.get(),
                            appComponent.campaignTopFlowsProvider.get());
                default:
                    // An id without a case fails on its first get with an AssertionError carrying
                    // the id.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Collects the SavedStateHandleHolder; build throws IllegalStateException if it was never set.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final DaggerAppComponent appComponent;

        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedCBuilder(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // A null holder throws NullPointerException at once.
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(appComponent, savedStateHandleHolder);
        }
    }

    private static final class ActivityRetainedCImpl extends ComponentActivityBase {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(DaggerAppComponent appComponent,
                SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            // One ActivityRetainedLifecycle per retained component, created on the first get and
            // then cached.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
                    ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new builder. All activity components built from it share this
            // retained component and the app singletons.
            return new ActivityCBuilder(appComponent, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return provideActivityRetainedLifecycleProvider.get();
        }
    }

    /**
     * Collects the Activity; build throws IllegalStateException if it was never set.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(DaggerAppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
        }
    }

    /**
     * Activity component: injects each Activity and hands the view model keys to the factory.
     */
    private static final class ActivityCImpl extends ActivityComponentBase implements ActivityComponent, app.galvoro.GalvoRoInjector,
            app.cardinfo.passcode3.CardInfoPasscodeListener {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final Activity activity;

        private ActivityCImpl(DaggerAppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activity = activity;
        }

        /**
         * The factory gets the key map and a new ViewModelCBuilder over the same app and retained
         * components.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedCImpl));
        }

        /**
         * Returns a new HashMap on each call, with every key mapped to true. Each class here also
         * has an entry in ViewModelCImpl.getHiltViewModelMap, and each id there has a case.
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            Map<Class<?>, Boolean> keys = new HashMap<>();
            // BaseViewModel is keyed like the screen view models, so it can be requested on its
            // own; the view model switch builds it with id 1.
            keys.put(BaseViewModel.class, true);
            keys.put(RealAppViewModel.class, true);
            keys.put(RealStartupViewModel.class, true);
            keys.put(RealTermsViewModel.class, true);
            keys.put(RealWalkThroughViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.startup.notification.logic.RealNotificationPermissionViewModel.class, true);
            keys.put(RealWebViewModel.class, true);
            keys.put(RealEmergencyInfoViewModel.class, true);
            keys.put(RealLoginViewModel.class, true);
            keys.put(RealIdPasswordLoginViewModel.class, true);
            keys.put(RealPasscodeLoginViewModel.class, true);
            keys.put(RealBiometricLoginViewModel.class, true);
            keys.put(RealAutoLoginViewModel.class, true);
            keys.put(RealTorveTroViewModel.class, true);
            keys.put(RealMainNavigationViewModel.class, true);
            keys.put(RealMyPageViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.mypage.aboutapplication.logic.RealAboutApplicationViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.other.fendenia.logic.RealFendeNiaViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.mypage.passcode.logic.RealPassCodeViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.mypage.notificationsetting.logic.RealNotificationSettingViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.mypage.elredor.logic.RealElreDorViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.mypage.billingstatement.logic.RealBillingStatementViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.other.support.logic.RealSupportDeskViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.notification.notificationlist.logic.RealNotificationListViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.login.switchlogin.logic.RealSwitchLoginViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.settings.login.passcode.logic.RealCydeNixViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.settings.login.menu.logic.RealLoginSettingsViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.login.jsecure.logic.RealJSecureUseTermsViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.auth.biometric.logic.RealBiometricAuthViewModel.class, true);
            keys.put(RealMySafeSettingViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.login.otp.destination.logic.RealOTPDestinationViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.login.otp.input.logic.RealTwoFactorOTPInputViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.travelservice.logic.RealTravelServiceViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.telretec.logic.RealTelreTecViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.top.logic.RealCardInfoViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.auth.passcode.logic.RealInputCardInfoPasscodeViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.otpdestination.logic.RealCardInfoOTPDestinationViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.otpinput.logic.RealCardInfoOTPInputViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.RealCardInfoCydeNixMenuViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.RealChangeCardInfoPasscodeViewModel.class, true);
            keys.put(RealCardNotificationContentChangeViewModel.class, true);
            keys.put(RealZenroVanChangeViewModel.class, true);
            keys.put(RealSydeNixViewModel.class, true);
            keys.put(RealSydeNixContentChangeViewModel.class, true);
            keys.put(RealAccountBalanceServiceViewModel.class, true);
            keys.put(RealAccountBalanceServiceAnnotationViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.RealCardUsageNotificationViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.RealLordeLioViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.RealAccountBalanceNotificationViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.RealNextValteNoNotificationViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.logic.RealNormeVelSettingsViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dynamiclink.top.logic.RealReceiveDynamicLinkViewModel.class, true);
            // The debug view model is keyed in every build; its case is id 401.
            keys.put(jp.co.jaldevik.my.ui.core.debug.DebugViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.usagehome.logic.RealUsageHomeViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic.RealPaymentReportViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.paymenthistory.logic.RealPaymentHistoryViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.paymentdetails.logic.RealPaymentDetailsViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.starmembers.logic.RealStarMembersViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.filtering.logic.RealFilteringViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.latestusagereport.logic.RealLatestUsageReportViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.RealCalteViaPaymentReportViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.point.top.logic.RealPointViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.point.brirevia.logic.RealBrireViaViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.point.seltanor.logic.RealSeltaNorViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.point.usepoint.logic.RealUsePointViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic.RealMainCardSetCompleteViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.campaign.entry.logic.RealEntryCampaignViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.logic.RealGPayStartSettingTokenViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.googlepay.gpayresult.logic.RealGPayResultViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.home.withdrawal.logic.RealWithdrawalUserHomeViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.home.loan.logic.RealLoanUserHomeViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.home.credit.logic.RealCreditUserHomeViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.home.debit.logic.RealDebitUserHomeViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.home.midavo.logic.RealMidaVoUserHomeViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.usagestatus.debitusagehistory.logic.RealGarneRexHistoryViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.home.zenmelor.logic.RealGooglePayOverlayViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.ekyc.error.logic.RealEkycErrorViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.ekyc.bririlio.logic.RealBririLioViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.ekyc.select.logic.RealEkycDocumentSelectViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.sqrc.scan.logic.RealSqrcScanViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.RealCydeNixViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.logic.RealPasscodeAuthViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.calrara.logic.RealCalraRaViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.otpinput.logic.RealOTPInputViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.RealVelneMexViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.settings.logic.RealPaySettingViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.logic.RealDorleRix24LockedViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.policy.logic.RealDorleRixPolicyViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.otpdest.logic.RealPayOTPDestinationViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.introduction.logic.RealIntroductionViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.introduction.evsano.logic.RealEvsaNoViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.codedisplay.logic.RealCodeDisplayViewModel.class, true);
            keys.put(jp.co.jaldevik.my.ui.dorlerix.authentication.biometric.logic.RealBiometricAuthViewModel.class, true);
            return keys;
        }

        /**
         * A new builder on each call, like the one handed to the factory.
         */
        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(appComponent, activityRetainedCImpl);
        }

        /**
         * Every inject overload below funnels into injectBaseActivity, so each listed activity
         * gets the same base fields; only the debug activity is set up differently.
         */
        @Override
        public void inject(BaseActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(WebContentsActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.login.otp.failure.LoginBrateRelActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(PasscodeLoginActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectAutoLoginActivity(AutoLoginActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectLogin(jp.co.jaldevik.my.ui.login.MainActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.login.biometric.BiometricLoginActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectIdPasswordReissueActivity(jp.co.jaldevik.my.ui.login.reissue.IdPasswordReissueActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.cardinfo.auth.biometric.BiometricAuthActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void onChangeCardInfoPasscode(jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.ChangeCardInfoPasscodeActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectAboutCashingAvailableAmountActivity(jp.co.jaldevik.my.ui.usagestatus.availableamount.cashing.AboutCashingAvailableAmountActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void onAboutShoppingAmount(jp.co.jaldevik.my.ui.usagestatus.availableamount.shopping.AboutShoppingAvailableAmountActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void attachGuidanceActivity(jp.co.jaldevik.my.ui.usagestatus.paymentguidance.AboutRevolvingPaymentAndOtherActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectBonusPaymentReport(jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.BonusPaymentReportActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectSkipPaymentReport(jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.SkipPaymentReportActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectSwitchLoginActivity(jp.co.jaldevik.my.ui.login.switchlogin.SwitchLoginActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectCydeNix(jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectLoginSettingsMenuActivity(jp.co.jaldevik.my.ui.settings.login.menu.LoginSettingsMenuActivity activity) {
            injectBaseActivity(activity);
        }

        /**
         * ActivityInjector declares this method. CylaZoBaseActivity calls it on its generated
         * component, guarded by its injected flag, so it runs once per activity.
         */
        @Override
        public void injectSelectOtherLoginMethodActivity(jp.co.jaldevik.my.ui.settings.login.menu.easy.SelectOtherLoginMethodActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void onTorveTro(jp.co.jaldevik.my.ui.login.torvetro.TorveTroActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectMainNavigation(MainNavigationActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void onFendeNia(jp.co.jaldevik.my.ui.other.fendenia.FendeNiaActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void onFendeNiaPhones(jp.co.jaldevik.my.ui.other.fendenia.FendeNiaPhonesActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectSupportDesk(jp.co.jaldevik.my.ui.other.support.SupportDeskActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.notification.notificationlist.NotificationListActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.campaign.entry.EntryCampaignActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectGooglePayStartSetting(jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.GooglePayStartSettingActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void onGooglePayResult(jp.co.jaldevik.my.ui.googlepay.gpayresult.GooglePayResultActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.notification.normevel.NormeVelInfoActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.NormeVelSettingsActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void injectDebugActivity(jp.co.jaldevik.my.ui.core.debug.DebugActivity activity) {
            // The debug activity gets only navigation and the config, with no timeout checker or
            // image loader.
            activity.setNavigation(appComponent.provideIntentFactoryProvider.get());
            activity.setAppConfig(appComponent.provideAppConfigProvider.get());
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.DorleRix24LockedActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.dorlerix.galvoro.DorleRixGalvoRoActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void attachSettingsActivity(jp.co.jaldevik.my.ui.dorlerix.settings.DorleRixSettingsActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.dorlerix.velnemex.DorleRixVelneMexActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(jp.co.jaldevik.my.ui.dorlerix.ixmetec.DorleRixIxmeTecActivity activity) {
            injectBaseActivity(activity);
        }

        /**
         * The fields of the base chain, which every Activity has.
         */
        private void injectBaseActivity(BaseActivity instance) {
            // The same singletons go to every activity, so all activities share one intent
            // factory, config and LockExpiryMonitor.
            instance.setNavigation(appComponent.provideIntentFactoryProvider.get());
            instance.setAppConfig(appComponent.provideAppConfigProvider.get());
            instance.setTimeoutChecker(appComponent.authEventListenerProvider.get());
            // Only NetworkErrorActivity instances get the image loader; this includes activities
            // extending CylaZoBaseActivity.
            if (instance instanceof NetworkErrorActivity) {
                ((NetworkErrorActivity) instance).setImageLoader(appComponent.provideImageLoaderProvider.get());
            }
        }
    }

    /**
     * Collects the SavedStateHandle and the ViewModelLifecycle; build throws IllegalStateException
     * if either was never set.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(DaggerAppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Only the SavedStateHandle is passed on to the view model component.
            return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle);
        }
    }

    /**
     * View model component: creates each view model with its processor and repositories.
     */
    private static final class ViewModelCImpl extends ScreenBase implements ViewModelComponent {
        private final DaggerAppComponent appComponent;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * Read only by id 1305, the RealGarneRexHistoryViewModel case.
         */
        private final SavedStateHandle savedStateHandle;

        private ViewModelCImpl(DaggerAppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
            this.appComponent = appComponent;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * Builds a new map on each call. Its providers are not DoubleCheck-wrapped, so each get
         * builds a new view model and processor around the shared app singletons.
         */
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
            // Ids do not follow the key order (BaseViewModel is 1, RealAppViewModel is 0). What
            // matters is that each id here has a case in the switch below.
            map.put(BaseViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1));
            map.put(RealAppViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 0));
            map.put(RealStartupViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 2));
            map.put(RealTermsViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 3));
            map.put(RealWalkThroughViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 4));
            // Id 13 is listed among the startup ids; it comes after 12, the emergency info view
            // model.
            map.put(jp.co.jaldevik.my.ui.startup.notification.logic.RealNotificationPermissionViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 13));
            map.put(RealWebViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 5));
            map.put(RealEmergencyInfoViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 12));
            map.put(RealLoginViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 6));
            map.put(RealIdPasswordLoginViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 7));
            map.put(RealPasscodeLoginViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 8));
            map.put(RealBiometricLoginViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 9));
            map.put(RealAutoLoginViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 10));
            map.put(RealTorveTroViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 11));
            // Ids are grouped in blocks. The 1800s cover main navigation, my page and the other
            // screens; the 900s login settings; the 1000s OTP and card info; the 1100s safety
            // settings; the 1200s usage status; the 1300s the homes; the 1400s points and
            // campaigns; the 400s the dynamic link and debug screens; the 800s eKYC and QR scan;
            // the 1500s the DorleRix screens.
            map.put(RealMainNavigationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1800));
            map.put(RealMyPageViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1801));
            map.put(jp.co.jaldevik.my.ui.mypage.aboutapplication.logic.RealAboutApplicationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1802));
            map.put(jp.co.jaldevik.my.ui.other.fendenia.logic.RealFendeNiaViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1850));
            map.put(jp.co.jaldevik.my.ui.mypage.passcode.logic.RealPassCodeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1803));
            map.put(jp.co.jaldevik.my.ui.mypage.notificationsetting.logic.RealNotificationSettingViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1804));
            map.put(jp.co.jaldevik.my.ui.mypage.elredor.logic.RealElreDorViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1805));
            map.put(jp.co.jaldevik.my.ui.mypage.billingstatement.logic.RealBillingStatementViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1806));
            map.put(jp.co.jaldevik.my.ui.other.support.logic.RealSupportDeskViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1851));
            map.put(jp.co.jaldevik.my.ui.notification.notificationlist.logic.RealNotificationListViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1807));
            map.put(jp.co.jaldevik.my.ui.login.switchlogin.logic.RealSwitchLoginViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 900));
            map.put(jp.co.jaldevik.my.ui.settings.login.passcode.logic.RealCydeNixViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 901));
            map.put(jp.co.jaldevik.my.ui.settings.login.menu.logic.RealLoginSettingsViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 902));
            map.put(jp.co.jaldevik.my.ui.login.jsecure.logic.RealJSecureUseTermsViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 903));
            map.put(jp.co.jaldevik.my.ui.cardinfo.auth.biometric.logic.RealBiometricAuthViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 904));
            map.put(RealMySafeSettingViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1100));
            map.put(jp.co.jaldevik.my.ui.login.otp.destination.logic.RealOTPDestinationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1000));
            map.put(jp.co.jaldevik.my.ui.login.otp.input.logic.RealTwoFactorOTPInputViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1001));
            map.put(jp.co.jaldevik.my.ui.cardinfo.travelservice.logic.RealTravelServiceViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1002));
            map.put(jp.co.jaldevik.my.ui.cardinfo.telretec.logic.RealTelreTecViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1003));
            map.put(jp.co.jaldevik.my.ui.cardinfo.top.logic.RealCardInfoViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1004));
            map.put(jp.co.jaldevik.my.ui.cardinfo.auth.passcode.logic.RealInputCardInfoPasscodeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1005));
            map.put(jp.co.jaldevik.my.ui.cardinfo.otpdestination.logic.RealCardInfoOTPDestinationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1006));
            map.put(jp.co.jaldevik.my.ui.cardinfo.otpinput.logic.RealCardInfoOTPInputViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1007));
            map.put(jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.RealCardInfoCydeNixMenuViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1008));
            map.put(jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.RealChangeCardInfoPasscodeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1009));
            map.put(RealCardNotificationContentChangeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1101));
            map.put(RealZenroVanChangeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1102));
            map.put(RealSydeNixViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1103));
            map.put(RealSydeNixContentChangeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1104));
            map.put(RealAccountBalanceServiceViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1105));
            map.put(RealAccountBalanceServiceAnnotationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1106));
            map.put(jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.RealCardUsageNotificationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1107));
            map.put(jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.RealLordeLioViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1108));
            map.put(jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.RealAccountBalanceNotificationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1109));
            map.put(jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.RealNextValteNoNotificationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1110));
            map.put(jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.logic.RealNormeVelSettingsViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1111));
            map.put(jp.co.jaldevik.my.ui.usagestatus.usagehome.logic.RealUsageHomeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1200));
            map.put(jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic.RealPaymentReportViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1201));
            map.put(jp.co.jaldevik.my.ui.usagestatus.paymenthistory.logic.RealPaymentHistoryViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1202));
            map.put(jp.co.jaldevik.my.ui.usagestatus.paymentdetails.logic.RealPaymentDetailsViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1203));
            map.put(jp.co.jaldevik.my.ui.usagestatus.starmembers.logic.RealStarMembersViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1204));
            // Filtering, latest usage report and the bonus and skip report carry 1207, 1206 and
            // 1205, the reverse of their order here; the switch matches by id.
            map.put(jp.co.jaldevik.my.ui.usagestatus.filtering.logic.RealFilteringViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1207));
            map.put(jp.co.jaldevik.my.ui.usagestatus.latestusagereport.logic.RealLatestUsageReportViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1206));
            map.put(jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.RealCalteViaPaymentReportViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1205));
            map.put(jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1400));
            map.put(jp.co.jaldevik.my.ui.point.top.logic.RealPointViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1401));
            map.put(jp.co.jaldevik.my.ui.point.brirevia.logic.RealBrireViaViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1402));
            map.put(jp.co.jaldevik.my.ui.point.seltanor.logic.RealSeltaNorViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1403));
            map.put(jp.co.jaldevik.my.ui.point.usepoint.logic.RealUsePointViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1404));
            map.put(jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic.RealMainCardSetCompleteViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1405));
            map.put(jp.co.jaldevik.my.ui.campaign.entry.logic.RealEntryCampaignViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1406));
            map.put(jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.logic.RealGPayStartSettingTokenViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1407));
            map.put(jp.co.jaldevik.my.ui.googlepay.gpayresult.logic.RealGPayResultViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1408));
            map.put(jp.co.jaldevik.my.ui.home.withdrawal.logic.RealWithdrawalUserHomeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1300));
            map.put(jp.co.jaldevik.my.ui.home.loan.logic.RealLoanUserHomeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1301));
            map.put(jp.co.jaldevik.my.ui.home.credit.logic.RealCreditUserHomeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1302));
            map.put(jp.co.jaldevik.my.ui.home.debit.logic.RealDebitUserHomeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1303));
            map.put(jp.co.jaldevik.my.ui.home.midavo.logic.RealMidaVoUserHomeViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1304));
            map.put(jp.co.jaldevik.my.ui.usagestatus.debitusagehistory.logic.RealGarneRexHistoryViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1305));
            map.put(jp.co.jaldevik.my.ui.home.zenmelor.logic.RealGooglePayOverlayViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1306));
            // Id 400 here names the dynamic link view model. The app-level switch uses 400 for the
            // cookie repository, but the two switches are separate.
            map.put(jp.co.jaldevik.my.ui.dynamiclink.top.logic.RealReceiveDynamicLinkViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 400));
            map.put(jp.co.jaldevik.my.ui.core.debug.DebugViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 401));
            map.put(jp.co.jaldevik.my.ui.ekyc.error.logic.RealEkycErrorViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 800));
            map.put(jp.co.jaldevik.my.ui.ekyc.bririlio.logic.RealBririLioViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 801));
            map.put(jp.co.jaldevik.my.ui.ekyc.select.logic.RealEkycDocumentSelectViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 802));
            map.put(jp.co.jaldevik.my.ui.sqrc.scan.logic.RealSqrcScanViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 803));
            // The DorleRix ids run downward from 1509 and then jump to 1520, 1521, 1510 and 1511.
            // The order is free as long as each id is unique.
            map.put(jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.RealCydeNixViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1509));
            map.put(jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.logic.RealPasscodeAuthViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1508));
            map.put(jp.co.jaldevik.my.ui.dorlerix.calrara.logic.RealCalraRaViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1507));
            map.put(jp.co.jaldevik.my.ui.dorlerix.otpinput.logic.RealOTPInputViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1506));
            map.put(jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.RealVelneMexViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1505));
            map.put(jp.co.jaldevik.my.ui.dorlerix.settings.logic.RealPaySettingViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1504));
            map.put(jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.logic.RealDorleRix24LockedViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1503));
            map.put(jp.co.jaldevik.my.ui.dorlerix.policy.logic.RealDorleRixPolicyViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1501));
            map.put(jp.co.jaldevik.my.ui.dorlerix.otpdest.logic.RealPayOTPDestinationViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1502));
            map.put(jp.co.jaldevik.my.ui.dorlerix.introduction.logic.RealIntroductionViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1520));
            map.put(jp.co.jaldevik.my.ui.dorlerix.introduction.evsano.logic.RealEvsaNoViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1521));
            map.put(jp.co.jaldevik.my.ui.dorlerix.codedisplay.logic.RealCodeDisplayViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1510));
            map.put(jp.co.jaldevik.my.ui.dorlerix.authentication.biometric.logic.RealBiometricAuthViewModel.class, new SwitchingProvider<ViewModel>(appComponent, viewModelCImpl, 1511));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here uses assisted injection, so this map is always empty.
            return new HashMap<>();
        }

        /**
         * The same id switch as the app provider, but with one instance per map entry and no
         * caching. viewModelCImpl is held so that a case can read the SavedStateHandle.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final DaggerAppComponent appComponent;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(DaggerAppComponent appComponent, ViewModelCImpl viewModelCImpl, int id) {
                this.appComponent = appComponent;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case builds a new processor and view model from the app component's
                // providers. Because the field names differ from what the fields hold, the type
                // behind each one is noted per case.
                switch (id) {
                    case 0:
                        // The app view model takes no arguments.
                        return (T) new RealAppViewModel();
                    case 1:
                        // Gets the tracking, operation record, app launch and auth repositories,
                        // read through eventSink, deviceRegistry, sessionStore and orderSession.
                        return (T) new BaseViewModel(appComponent.eventSinkProvider.get(), appComponent.deviceRegistryProvider.get(),
                                appComponent.sessionStoreProvider.get(), appComponent.orderSessionProvider.get());
                    case 2:
                        // A new ScreenStateHandler over the app launch repository,
                        // PreferenceClearer and the notification repository.
                        return (T) new RealStartupViewModel(new ScreenStateHandler(appComponent.sessionStoreProvider.get(),
                                appComponent.taskProvider.get(), appComponent.billingGatewayProvider.get()));
                    case 3:
                        // The terms processor takes the same three singletons in another order:
                        // app launch, notification repository, PreferenceClearer.
                        return (T) new RealTermsViewModel(new TermsStateProcessor(appComponent.sessionStoreProvider.get(),
                                appComponent.billingGatewayProvider.get(), appComponent.taskProvider.get()));
                    case 4:
                        // The processor and the view model both receive the one app launch
                        // repository instance.
                        return (T) new RealWalkThroughViewModel(new WalkThroughProcessor(appComponent.sessionStoreProvider.get()),
                                appComponent.sessionStoreProvider.get());
                    case 13:
                        // Reads the push settings repository and the app launch repository.
                        return (T) new jp.co.jaldevik.my.ui.startup.notification.logic.RealNotificationPermissionViewModel(
                                new app.ui.notification.NotificationPermissionStateProcessor(appComponent.transferManagerProvider.get(),
                                        appComponent.sessionStoreProvider.get()));
                    case 5:
                        // Takes the config, the plural manage repository, the auth repository and
                        // a new empty HashMap of its own.
                        return (T) new RealWebViewModel(new WebViewStateProcessor(appComponent.provideAppConfigProvider.get(),
                                appComponent.statsRepositoryProvider.get(), appComponent.orderSessionProvider.get(), new HashMap<>()));
                    case 12:
                        // The emergency info processor takes the notification repository, which
                        // holds the shared emergency slot, and the app launch repository.
                        return (T) new RealEmergencyInfoViewModel(new EmergencyInfoStateProcessor(
                                appComponent.billingGatewayProvider.get(), appComponent.sessionStoreProvider.get()));
                    case 6:
                        // Built over the app launch repository and UserPrefs.
                        return (T) new RealLoginViewModel(new LoginTypeProcessor(appComponent.sessionStoreProvider.get(),
                                appComponent.settingsRepositoryProvider.get()));
                    case 7:
                        // Each login view model gets a new CountingIdlingResource under its own
                        // name, which Espresso tests can wait on; no other view model receives it.
                        return (T) new RealIdPasswordLoginViewModel(new IdPasswordLoginStateProcessor(
                                appComponent.orderSessionProvider.get(), appComponent.sessionStoreProvider.get(),
                                new IdPasswordLoginReducer(), new CountingIdlingResource("IdPwLogin")));
                    case 8:
                        // Takes the auth repository, a new reducer and its own idling resource.
                        return (T) new RealPasscodeLoginViewModel(new PasscodeLoginStateProcessor(
                                appComponent.orderSessionProvider.get(), new PasscodeLoginReducerImpl(),
                                new CountingIdlingResource("PasscodeLogin")));
                    case 9:
                        // A new AtomicInteger at 0 for each biometric login view model, so two
                        // instances never share it.
                        return (T) new RealBiometricLoginViewModel(new BiometricLoginStateProcessor(
                                appComponent.orderSessionProvider.get(), new LoginStateReducer(), new AtomicInteger(0)));
                    case 10:
                        // The auto login processor takes the auth repository and a new reducer.
                        return (T) new RealAutoLoginViewModel(new AutoLoginStateProcessor(
                                appComponent.orderSessionProvider.get(), new AutoLoginStateReducerImpl()));
                    case 11:
                        // Takes the notification repository and the auth repository.
                        return (T) new RealTorveTroViewModel(new TorveTroStateProcessor(
                                appComponent.billingGatewayProvider.get(), appComponent.orderSessionProvider.get()));
                    case 900:
                        // Reads PluralManageRepositoryImpl, AuthRepositoryImpl and
                        // EkycRepositoryImpl through statsRepository, orderSession and
                        // reportSource.
                        return (T) new jp.co.jaldevik.my.ui.login.switchlogin.logic.RealSwitchLoginViewModel(
                                new switchlogin.SwitchLoginStateProcessor(appComponent.statsRepositoryProvider.get(),
                                        appComponent.orderSessionProvider.get(), appComponent.reportSourceProvider.get(),
                                        new CountingIdlingResource("SwitchLogin")));
                    case 901:
                        // Takes LoginUseCase, through uploadQueue, and the auth repository.
                        return (T) new jp.co.jaldevik.my.ui.settings.login.passcode.logic.RealCydeNixViewModel(
                                new passcode.settings.CydeNixProcessorImpl(appComponent.uploadQueueProvider.get(),
                                        appComponent.orderSessionProvider.get()));
                    case 902:
                        // Takes the app launch repository, LoginUseCase, the auth repository and a
                        // new reducer.
                        return (T) new jp.co.jaldevik.my.ui.settings.login.menu.logic.RealLoginSettingsViewModel(
                                new app.login.menu.LoginSettingsStateProcessor(appComponent.sessionStoreProvider.get(),
                                        appComponent.uploadQueueProvider.get(), appComponent.orderSessionProvider.get(),
                                        new app.login.menu.StateReducerImpl()));
                    case 903:
                        // Takes the app launch, safety setting and auth repositories and its own
                        // idling resource.
                        return (T) new jp.co.jaldevik.my.ui.login.jsecure.logic.RealJSecureUseTermsViewModel(
                                new login.jsecure.useterms.JSecureUseTermsStateProcessor(appComponent.sessionStoreProvider.get(),
                                        appComponent.chatClientProvider.get(), appComponent.orderSessionProvider.get(),
                                        new CountingIdlingResource("JSecureUseTerms")));
                    case 904:
                        // The card info biometric processor reads CardInfoRepositoryImpl through
                        // catalogApi and gets its own AtomicInteger at 0.
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.auth.biometric.logic.RealBiometricAuthViewModel(
                                new biometric.BiometricAuthProcessor(appComponent.catalogApiProvider.get(),
                                        new biometric.BiometricAuthReducer(), new AtomicInteger(0)));
                    case 400:
                        // Takes the auth repository, LoginStatusProvider, the app launch
                        // repository and the safety setting repository.
                        return (T) new jp.co.jaldevik.my.ui.dynamiclink.top.logic.RealReceiveDynamicLinkViewModel(
                                new dynamiclink.receive.ReceiveDynamicLinkProcessor(appComponent.orderSessionProvider.get(),
                                        appComponent.authFlowProvider.get(), appComponent.sessionStoreProvider.get(),
                                        appComponent.chatClientProvider.get()));
                    case 401:
                        // The debug repository reads SharedPreferences twice from the storage
                        // module, once through a new migration driver. It also takes UserDaoImpl,
                        // UserPrefs, the campaign flows, the cookie repository and the config, and
                        // the state flow starts from a new DebugUiState.
                        return (T) new jp.co.jaldevik.my.ui.core.debug.DebugViewModel(new app.repository.DebugInfoRepository(
                                appComponent.signInApiProvider.get(), appComponent.settingsRepositoryProvider.get(),
                                new app.prefs2.PrefMigrationDataDriver(appComponent.storageModule.provideSharedPreferences(appComponent.context()),
                                        appComponent.provideIoDispatcherProvider.get()),
                                appComponent.campaignTopFlowsProvider.get(), appComponent.cookieRepositoryProvider.get(),
                                appComponent.storageModule.provideSharedPreferences(appComponent.context()),
                                appComponent.provideAppConfigProvider.get()),
                                kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new app.debug.viewmodel.DebugUiState()));
                    case 1000:
                        // Ids 1000 and 1001 each build their own MultiFactorAuthRepositoryImpl
                        // over the shared JdepApi. The OTP destination one also takes a
                        // ScreenIdlingResource.
                        return (T) new jp.co.jaldevik.my.ui.login.otp.destination.logic.RealOTPDestinationViewModel(new app.otp.OTPDestinationProcessorImpl(
                                new app.repository.MultiFactorAuthRepositoryImpl(appComponent.jdepApiProvider.get()), new testing.ScreenIdlingResource("OTPDestination")));
                    case 1001:
                        // The OTP input processor also takes the auth repository.
                        return (T) new jp.co.jaldevik.my.ui.login.otp.input.logic.RealTwoFactorOTPInputViewModel(new otpinput2.TwoFactorOTPInputStateProcessor(
                                new app.repository.MultiFactorAuthRepositoryImpl(appComponent.jdepApiProvider.get()), appComponent.orderSessionProvider.get()));
                    case 1002:
                        // Travel service and TelreTec each take only the auth repository.
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.travelservice.logic.RealTravelServiceViewModel(
                                new travelservice2.TravelServiceProcessorImpl(appComponent.orderSessionProvider.get()));
                    case 1003:
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.telretec.logic.RealTelreTecViewModel(
                                new telretec.TelreTecStateProcessor(appComponent.orderSessionProvider.get()));
                    case 1004:
                        // Card info takes the auth, card info, plural manage, notification and
                        // tracking repositories and its own idling resource.
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.top.logic.RealCardInfoViewModel(new app.cardinfo.state.CardInfoProcessor2(
                                appComponent.orderSessionProvider.get(), appComponent.catalogApiProvider.get(), appComponent.statsRepositoryProvider.get(),
                                appComponent.billingGatewayProvider.get(), appComponent.eventSinkProvider.get(), new CountingIdlingResource("CardInfo")));
                    case 1005:
                        // The passcode, OTP destination, OTP input and change cases below take
                        // CardInfoRepositoryImpl through catalogApi.
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.auth.passcode.logic.RealInputCardInfoPasscodeViewModel(
                                new app.cardinfo.passcode.InputCardInfoPasscodeProcessor(appComponent.catalogApiProvider.get()));
                    case 1006:
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.otpdestination.logic.RealCardInfoOTPDestinationViewModel(
                                new app.cardinfo.otpdestination.CardInfoOtpDestinationStateProcessor(appComponent.catalogApiProvider.get(),
                                        new CountingIdlingResource("CardInfoOtpDestination")));
                    case 1007:
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.otpinput.logic.RealCardInfoOTPInputViewModel(
                                new app.cardinfo.otp2.OtpAuthDependencies(appComponent.catalogApiProvider.get()));
                    case 1008:
                        // The menu processor also takes the auth repository.
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.RealCardInfoCydeNixMenuViewModel(
                                new app.cardinfo.passcodemenu.MenuStateProcessor(appComponent.orderSessionProvider.get(),
                                        appComponent.catalogApiProvider.get()));
                    case 1009:
                        return (T) new jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.RealChangeCardInfoPasscodeViewModel(
                                new cardinfo.passcode.change.ChangeCardInfoPasscodeStateProcessor(appComponent.catalogApiProvider.get()));
                    case 1100:
                        // My safe setting takes only the auth repository.
                        return (T) new RealMySafeSettingViewModel(new MySafeSettingStateProcessor(appComponent.orderSessionProvider.get()));
                    case 1101:
                        // Cases 1101 to 1104 share SafetySettingRepositoryImpl through chatClient,
                        // and each builds a new reducer.
                        return (T) new RealCardNotificationContentChangeViewModel(new CardNotificationContentChangeProcessor(
                                appComponent.chatClientProvider.get(), new CardNotificationStateReducer()));
                    case 1102:
                        return (T) new RealZenroVanChangeViewModel(new ZenroVanChangeProcessor(
                                appComponent.chatClientProvider.get(), new SafetySettingStateReducer()));
                    case 1103:
                        // SydeNix also gets its own idling resource.
                        return (T) new RealSydeNixViewModel(new SydeNixProcessor(
                                appComponent.chatClientProvider.get(), new SydeNixReducer(), new CountingIdlingResource("SydeNix")));
                    case 1104:
                        return (T) new RealSydeNixContentChangeViewModel(new SydeNixContentChangeProcessorImpl(
                                appComponent.chatClientProvider.get(), new DefaultStateReducer()));
                    case 1105:
                        // Account balance service takes the safety setting and auth repositories;
                        // its annotation case takes only the auth repository.
                        return (T) new RealAccountBalanceServiceViewModel(new AccountBalanceServiceProcessor(
                                appComponent.chatClientProvider.get(), appComponent.orderSessionProvider.get()));
                    case 1106:
                        return (T) new RealAccountBalanceServiceAnnotationViewModel(new AccountBalanceServiceAnnotationProcessor(
                                appComponent.orderSessionProvider.get()));
                    case 1107:
                        // Cases 1107 to 1111, and the my page cases 1805 and 1806, each build a
                        // new NotificationChannelChecker from the application context and the push
                        // settings repository.
                        return (T) new jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.RealCardUsageNotificationViewModel(new app.cardusage.notification.CardUsageNotificationProcessor2(
                                appComponent.chatClientProvider.get(), new app.cardusage.notification.CardUsageNotificationReducer(),
                                new app.notification.NotificationChannelChecker(appComponent.context(), appComponent.transferManagerProvider.get()), new CountingIdlingResource("CardUsageNotification")));
                    case 1108:
                        return (T) new jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.RealLordeLioViewModel(new lordelio.LordeLioProcessor2(
                                appComponent.chatClientProvider.get(), new lordelio.LordeLioStateReducer(),
                                new app.notification.NotificationChannelChecker(appComponent.context(), appComponent.transferManagerProvider.get()), new CountingIdlingResource("LordeLio")));
                    case 1109:
                        return (T) new jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.RealAccountBalanceNotificationViewModel(new accountbalance.notification.AccountBalanceNotificationProcessor(
                                appComponent.chatClientProvider.get(),
                                new app.notification.NotificationChannelChecker(appComponent.context(), appComponent.transferManagerProvider.get()), new CountingIdlingResource("AccountBalanceNotification")));
                    case 1110:
                        return (T) new jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.RealNextValteNoNotificationViewModel(new app.safetysetting.shortagenotification.NextValteNoProcessorImpl(
                                appComponent.chatClientProvider.get(),
                                new app.notification.NotificationChannelChecker(appComponent.context(), appComponent.transferManagerProvider.get()), new CountingIdlingResource("NextValteNo")));
                    case 1111:
                        return (T) new jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.logic.RealNormeVelSettingsViewModel(new app.normevel.ui.NormeVelRenderer(
                                appComponent.billingGatewayProvider.get(),
                                new app.notification.NotificationChannelChecker(appComponent.context(), appComponent.transferManagerProvider.get())));
                    case 1800:
                        // Main navigation takes seven singletons: the auth, campaign, login
                        // status, tracking, app launch and notification repositories and
                        // GooglePayRepositoryImpl. On first use, reading them can build the
                        // JdepApi and campaign flows chains.
                        return (T) new RealMainNavigationViewModel(new MainNavigationStateProcessor(
                                appComponent.orderSessionProvider.get(), appComponent.remoteFeedProvider.get(),
                                appComponent.authFlowProvider.get(), appComponent.eventSinkProvider.get(),
                                appComponent.sessionStoreProvider.get(), appComponent.billingGatewayProvider.get(),
                                appComponent.contactBookProvider.get()));
                    case 1850:
                        // FendeNia and the support desk take only the auth repository.
                        return (T) new jp.co.jaldevik.my.ui.other.fendenia.logic.RealFendeNiaViewModel(
                                new app.fendenia.mvi.FendeNiaProcessor(appComponent.orderSessionProvider.get()));
                    case 1851:
                        return (T) new jp.co.jaldevik.my.ui.other.support.logic.RealSupportDeskViewModel(
                                new app.support2.SupportDeskProcessorImpl(appComponent.orderSessionProvider.get()));
                    case 1803:
                        // The passcode and notification setting processors take only the auth
                        // repository.
                        return (T) new jp.co.jaldevik.my.ui.mypage.passcode.logic.RealPassCodeViewModel(
                                new ui.passcode.PassCodeStateProcessor(appComponent.orderSessionProvider.get()));
                    case 1804:
                        return (T) new jp.co.jaldevik.my.ui.mypage.notificationsetting.logic.RealNotificationSettingViewModel(
                                new notificationsetting.NotificationSettingProcessor(appComponent.orderSessionProvider.get()));
                    case 1805:
                        // Takes the notification repository, a new channel checker and its own
                        // idling resource.
                        return (T) new jp.co.jaldevik.my.ui.mypage.elredor.logic.RealElreDorViewModel(new elredor.ElreDorProcessor(
                                appComponent.billingGatewayProvider.get(),
                                new app.notification.NotificationChannelChecker(appComponent.context(), appComponent.transferManagerProvider.get()), new CountingIdlingResource("ElreDor")));
                    case 1806:
                        return (T) new jp.co.jaldevik.my.ui.mypage.billingstatement.logic.RealBillingStatementViewModel(new app.billing.BillingStatementProcessor(
                                appComponent.billingGatewayProvider.get(),
                                new app.notification.NotificationChannelChecker(appComponent.context(), appComponent.transferManagerProvider.get()), new CountingIdlingResource("BillingStatement")));
                    case 1807:
                        // pageSession() gives this processor its own recommendation repository,
                        // next to the usage status and notification repositories.
                        return (T) new jp.co.jaldevik.my.ui.notification.notificationlist.logic.RealNotificationListViewModel(
                                new app.notificationlist.NotificationListStateProcessor(appComponent.searchIndexProvider.get(),
                                        appComponent.pageSession(), appComponent.billingGatewayProvider.get()));
                    case 1802:
                        // The about processor takes only the application context.
                        return (T) new jp.co.jaldevik.my.ui.mypage.aboutapplication.logic.RealAboutApplicationViewModel(
                                new app.aboutapp.AboutProcessorImpl(appComponent.context()));
                    case 1801:
                        // Takes the card info, provider adapter, auth, web menu settings, plural
                        // manage and tracking repositories.
                        return (T) new RealMyPageViewModel(new MyPageProcessor(appComponent.catalogApiProvider.get(),
                                appComponent.configProviderProvider.get(), appComponent.orderSessionProvider.get(),
                                appComponent.reportDownloaderProvider.get(), appComponent.statsRepositoryProvider.get(),
                                appComponent.eventSinkProvider.get()));
                    case 1200:
                        // The usage status cases read UsageStatusRepositoryImpl through
                        // searchIndexProvider; usage home adds the web menu settings repository.
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.usagehome.logic.RealUsageHomeViewModel(
                                new app.usagestatus.usagehome.UsageHomeActor(appComponent.searchIndexProvider.get(),
                                        appComponent.reportDownloaderProvider.get(), new CountingIdlingResource("UsageHome")));
                    case 1201:
                        // The payment report processor gets the usage status repository, a new
                        // empty HashMap, and the safety setting, plural manage, tracking and web
                        // menu settings repositories.
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic.RealPaymentReportViewModel(
                                new paymentreport.PaymentReportStateProcessor(appComponent.searchIndexProvider.get(), new java.util.HashMap<>(),
                                        appComponent.chatClientProvider.get(), appComponent.statsRepositoryProvider.get(),
                                        appComponent.eventSinkProvider.get(), appComponent.reportDownloaderProvider.get(),
                                        new CountingIdlingResource("PaymentReport")));
                    case 1202:
                        // A new PaymentHistoryRepositoryImpl wraps the shared usage status
                        // repository.
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.paymenthistory.logic.RealPaymentHistoryViewModel(
                                new paymenthistory.PaymentHistoryProcessorImpl(new data.PaymentHistoryRepositoryImpl(appComponent.searchIndexProvider.get())));
                    case 1203:
                        // Payment details takes only a new reducer.
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.paymentdetails.logic.RealPaymentDetailsViewModel(
                                new app.paymentdetails.PaymentDetailsReducerImpl());
                    case 1204:
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.starmembers.logic.RealStarMembersViewModel(
                                new app.ui.starmembers.StarMembersProcessor(appComponent.searchIndexProvider.get()));
                    case 1207:
                        // Filtering takes no dependency at all.
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.filtering.logic.RealFilteringViewModel(new filtering.FilteringStateProcessor());
                    case 1206:
                        // Latest usage report takes the usage status repository and its own idling
                        // resource.
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.latestusagereport.logic.RealLatestUsageReportViewModel(
                                new app.ui.latestusage.LatestUsageReportStateProcessor(appComponent.searchIndexProvider.get(), new CountingIdlingResource("LatestUsageReport")));
                    case 1205:
                        // The bonus and skip report takes the usage status and tracking
                        // repositories.
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.RealCalteViaPaymentReportViewModel(
                                new app.usagestatus.caltevia.CalteViaPaymentReportStateProcessor(appComponent.searchIndexProvider.get(), appComponent.eventSinkProvider.get()));
                    case 1400:
                        // The campaign top processor takes the campaign repository, a new category
                        // reducer, and the notification and tracking repositories.
                        return (T) new jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopViewModel(
                                new jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopProcessor(appComponent.remoteFeedProvider.get(),
                                        new app.campaign.top2.CategorySelectionReducer(), appComponent.billingGatewayProvider.get(),
                                        appComponent.eventSinkProvider.get()));
                    case 1301:
                        // The loan home builds its own LoanUserHomeRepository over the auth and
                        // usage status repositories.
                        return (T) new jp.co.jaldevik.my.ui.home.loan.logic.RealLoanUserHomeViewModel(new app.loan.home.LoanUserHomeStateProcessor(
                                new app.loan.home.LoanUserHomeRepository(appComponent.orderSessionProvider.get(), appComponent.searchIndexProvider.get()),
                                new CountingIdlingResource("LoanUserHome")));
                    case 1306:
                        // The overlay processor takes only GooglePayRepositoryImpl, through
                        // contactBook.
                        return (T) new jp.co.jaldevik.my.ui.home.zenmelor.logic.RealGooglePayOverlayViewModel(
                                new googlepay.overlay.GooglePayOverlayStateProcessor(appComponent.contactBookProvider.get()));
                    case 1305:
                        // The only case that hands over the SavedStateHandle kept by the view
                        // model component.
                        return (T) new jp.co.jaldevik.my.ui.usagestatus.debitusagehistory.logic.RealGarneRexHistoryViewModel(
                                new app.garnerex.GarneRexHistoryProcessor(appComponent.searchIndexProvider.get()), viewModelCImpl.savedStateHandle);
                    case 1304:
                        // The MidaVo home builds its own MidaVoRepository over the auth and usage
                        // status repositories.
                        return (T) new jp.co.jaldevik.my.ui.home.midavo.logic.RealMidaVoUserHomeViewModel(new app.midavo.home.MidaVoUserHomeStateProcessor(
                                new app.repository.MidaVoRepository(appComponent.orderSessionProvider.get(), appComponent.searchIndexProvider.get()),
                                new CountingIdlingResource("MidaVoUserHome")));
                    case 1303:
                        // The debit home processor gets a new MainScope (a supervisor job on the
                        // main dispatcher) and three named idling resources. The name
                        // HomeBankAccountView is also used by the credit home, but as a separate
                        // instance.
                        return (T) new jp.co.jaldevik.my.ui.home.debit.logic.RealDebitUserHomeViewModel(new debit.home.DebitUserHomeStateProcessor(
                                appComponent.context(), appComponent.searchIndexProvider.get(), appComponent.pageSession(),
                                appComponent.preferenceStoreProvider.get(), appComponent.inventoryServiceProvider.get(),
                                appComponent.chatClientProvider.get(), new CountingIdlingResource("DebitUserHome"),
                                new CountingIdlingResource("HomeBankAccountView"), new CountingIdlingResource("HomeBSettingStatusCircle"),
                                appComponent.contactBookProvider.get(), appComponent.eventSinkProvider.get(),
                                appComponent.billingGatewayProvider.get(), kotlinx.coroutines.CoroutineScopeKt.MainScope()));
                    case 1302:
                        // The credit home processor takes the debit home's inputs in a different
                        // order, adds WebMenuSettingsRepositoryImpl and has two idling resources.
                        // It also gets its own MainScope and pageSession.
                        return (T) new jp.co.jaldevik.my.ui.home.credit.logic.RealCreditUserHomeViewModel(new app.credit.home.CreditUserHomeStateProcessor(
                                appComponent.context(), appComponent.searchIndexProvider.get(), appComponent.pageSession(),
                                appComponent.reportDownloaderProvider.get(), appComponent.preferenceStoreProvider.get(),
                                new CountingIdlingResource("CreditUserHome"), new CountingIdlingResource("HomeBankAccountView"),
                                appComponent.inventoryServiceProvider.get(), appComponent.chatClientProvider.get(),
                                appComponent.contactBookProvider.get(), appComponent.eventSinkProvider.get(),
                                appComponent.billingGatewayProvider.get(), kotlinx.coroutines.CoroutineScopeKt.MainScope()));
                    case 1300:
                        // The withdrawal home takes only the usage status repository.
                        return (T) new jp.co.jaldevik.my.ui.home.withdrawal.logic.RealWithdrawalUserHomeViewModel(
                                new home.withdrawal.WithdrawalUserHomeStateProcessor(appComponent.searchIndexProvider.get()));
                    case 1401:
                        // The point processor reads AppConfig along with the auth, point data,
                        // usage status, plural manage and tracking repositories.
                        return (T) new jp.co.jaldevik.my.ui.point.top.logic.RealPointViewModel(new app.point.PointProcessor(
                                appComponent.orderSessionProvider.get(), appComponent.preferenceStoreProvider.get(),
                                appComponent.searchIndexProvider.get(), appComponent.statsRepositoryProvider.get(),
                                appComponent.eventSinkProvider.get(), appComponent.provideAppConfigProvider.get()));
                    case 1402:
                        // BrireVia and SeltaNor each take only the plural manage repository.
                        return (T) new jp.co.jaldevik.my.ui.point.brirevia.logic.RealBrireViaViewModel(
                                new brirevia.BrireViaProcessorImpl(appComponent.statsRepositoryProvider.get()));
                    case 1403:
                        return (T) new jp.co.jaldevik.my.ui.point.seltanor.logic.RealSeltaNorViewModel(
                                new app.seltanor.SeltaNorProcessor(appComponent.statsRepositoryProvider.get()));
                    case 1404:
                        // UsePoint builds an ApiEffectHandler over the point data repository.
                        return (T) new jp.co.jaldevik.my.ui.point.usepoint.logic.RealUsePointViewModel(
                                new ui.usepoint.ApiEffectHandler(appComponent.preferenceStoreProvider.get()));
                    case 1405:
                        // The setting complete processor takes no dependency.
                        return (T) new jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic.RealMainCardSetCompleteViewModel(
                                new googlepay.settings.SettingCompleteProcessorImpl());
                    case 1406:
                        // Entry campaign takes only the campaign repository.
                        return (T) new jp.co.jaldevik.my.ui.campaign.entry.logic.RealEntryCampaignViewModel(
                                new campaign.entry.logic.EntryCampaignProcessor(appComponent.remoteFeedProvider.get()));
                    case 1407:
                        // Start setting takes only GooglePayRepositoryImpl.
                        return (T) new jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.logic.RealGPayStartSettingTokenViewModel(
                                new app.googlepay.startsetting.GooglePayStartSettingScreenProcessor(appComponent.contactBookProvider.get()));
                    case 1408:
                        return (T) new jp.co.jaldevik.my.ui.googlepay.gpayresult.logic.RealGPayResultViewModel(
                                new app.googlepay.result.GPayResultActionHandler());
                    case 800:
                        // The eKYC error processor reads EkycRepositoryImpl through
                        // reportSourceProvider.
                        return (T) new jp.co.jaldevik.my.ui.ekyc.error.logic.RealEkycErrorViewModel(
                                new app.ekyc.error.EkycErrorProcessor(appComponent.reportSourceProvider.get()));
                    case 801:
                        // BririLio's reducer takes the auth repository.
                        return (T) new jp.co.jaldevik.my.ui.ekyc.bririlio.logic.RealBririLioViewModel(
                                new bririlio.BririLioReducerImpl(appComponent.orderSessionProvider.get()));
                    case 802:
                        // Document select takes the eKYC and auth repositories.
                        return (T) new jp.co.jaldevik.my.ui.ekyc.select.logic.RealEkycDocumentSelectViewModel(
                                new app.ekyc.select2.DocumentSelectionProcessor(appComponent.reportSourceProvider.get(),
                                        appComponent.orderSessionProvider.get()));
                    case 803:
                        // Each QR scan view model builds a new OkHttpClient and a prepared Call
                        // whose URL is the web API base URL with the sqrcLicense segment added.
                        // HttpUrl.get throws IllegalArgumentException when that base URL is not a
                        // valid http or https URL. The license manager takes Dispatchers.IO
                        // directly rather than the provided IO dispatcher. Clock saves the streams
                        // it is given into the app's files directory.
                        return (T) new jp.co.jaldevik.my.ui.sqrc.scan.logic.RealSqrcScanViewModel(
                                new sqrc.scan.logic.SqrcScanProcessor(
                                        new app.repository.SQRCRepositoryImpl(appComponent.jdepApiProvider.get(),
                                                new app.license.LicenseManagerImpl(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                                                        .url(okhttp3.HttpUrl.get(appComponent.provideAppConfigProvider.get().getWebApiBaseUrl()).newBuilder().addPathSegment("sqrcLicense").build()).build()),
                                                        kotlinx.coroutines.Dispatchers.getIO()),
                                                new app.clock.Clock(appComponent.context())),
                                        appComponent.orderSessionProvider.get(), appComponent.catalogApiProvider.get(),
                                        appComponent.provideAppConfigProvider.get(), new app.camera.CameraFragment(),
                                        app.camera.DrawStyle.getInstance()));
                    case 1501:
                        // The policy processor needs only the context.
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.policy.logic.RealDorleRixPolicyViewModel(
                                new app.policy.DorleRixPolicyStateProcessor(appComponent.context()));
                    case 1502:
                        // Pay OTP destination takes the card info repository and its own idling
                        // resource.
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.otpdest.logic.RealPayOTPDestinationViewModel(
                                new app.garberix.GarbeRixStateProcessorImpl(appComponent.catalogApiProvider.get(),
                                        new CountingIdlingResource("PayOTPDestination")));
                    case 1511:
                        // Every DorleRix case reads DorleRixRepositoryImpl through
                        // inventoryServiceProvider. This one adds the tracking and operation
                        // record repositories and its own AtomicInteger at 0.
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.authentication.biometric.logic.RealBiometricAuthViewModel(
                                new app.biometric.logic.BiometricAuthProcessor(appComponent.inventoryServiceProvider.get(),
                                        appComponent.eventSinkProvider.get(), appComponent.deviceRegistryProvider.get(), new AtomicInteger(0)));
                    case 1510:
                        // Takes the context and the auth repository. The realtime clock starts
                        // from two AtomicLongs at 0, and ServiceStatusApiImpl is created here with
                        // no arguments.
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.codedisplay.logic.RealCodeDisplayViewModel(
                                new app.codedisplay.CodeDisplayStateProcessor(appComponent.context(), appComponent.orderSessionProvider.get(),
                                        appComponent.inventoryServiceProvider.get(), new app.codedisplay.RealtimeClock(new AtomicLong(), new AtomicLong()),
                                        new app.auth.state.ServiceStatusApiImpl(), new CountingIdlingResource("CodeDisplay")));
                    case 1520:
                        // Introduction takes the auth and DorleRix repositories and its own idling
                        // resource.
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.introduction.logic.RealIntroductionViewModel(
                                new introduction.IntroductionStateProcessorImpl(appComponent.orderSessionProvider.get(),
                                        appComponent.inventoryServiceProvider.get(), new CountingIdlingResource("DorleRixIntroduction")));
                    case 1521:
                        // EvsaNo takes the config and the DorleRix repository.
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.introduction.evsano.logic.RealEvsaNoViewModel(
                                new evsano.EvsaNoStateProcessor(appComponent.provideAppConfigProvider.get(), appComponent.inventoryServiceProvider.get()));
                    case 1509:
                        // The remaining DorleRix cases take only DorleRixRepositoryImpl, some with
                        // their own idling resource.
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.RealCydeNixViewModel(
                                new app.cydenix.CydeNixStateProcessor(appComponent.inventoryServiceProvider.get()));
                    case 1508:
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.logic.RealPasscodeAuthViewModel(
                                new app.auth.passcode.PasscodeAuthProcessor(appComponent.inventoryServiceProvider.get(), new CountingIdlingResource("PayPasscodeAuth")));
                    case 1507:
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.calrara.logic.RealCalraRaViewModel(
                                new app.calrara.CalraRaProcessorImpl(appComponent.inventoryServiceProvider.get(), new CountingIdlingResource("CalraRa")));
                    case 1506:
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.otpinput.logic.RealOTPInputViewModel(
                                new otpinput.OtpInputProcessor(appComponent.inventoryServiceProvider.get(), new CountingIdlingResource("PayOTPInput")));
                    case 1505:
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.RealVelneMexViewModel(
                                new app.velnemex.VelneMexProcessorImpl(appComponent.inventoryServiceProvider.get()));
                    case 1504:
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.settings.logic.RealPaySettingViewModel(
                                new app.payment.settings.PaySettingProcessor(appComponent.inventoryServiceProvider.get()));
                    case 1503:
                        return (T) new jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.logic.RealDorleRix24LockedViewModel(
                                new app.locked.LockedProcessorImpl(appComponent.inventoryServiceProvider.get()));
                    default:
                        // An id without a case throws AssertionError with the id when the factory
                        // asks for that view model.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
