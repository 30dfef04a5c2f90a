/*
 * Application object that starts the app's libraries, supplies dependency injection, and holds
 * process-wide session state for the screens. onCreate stores itself as the static context,
 * optionally starts analytics, and configures Realm. It then registers lifecycle callbacks and
 * injects its @Inject fields, and only after that uses them to start components, observe the
 * process lifecycle and install Picasso. The lifecycle callbacks keep processState in step with
 * whether any activity is started. Login data and flags live in plain fields that screens set, and
 * resetSession clears most of them.
 */
package jp.co.jaldevik.my;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.ApiSession;
import jp.co.jaldevik.my.api.response.ApiUser;
import jp.co.jaldevik.my.common.AnalyticsLogger;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppContext;
import jp.co.jaldevik.my.common.AppDatabase;
import jp.co.jaldevik.my.common.AppInitializer;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.component.AppComponent;
import jp.co.jaldevik.my.data.local.initializer.ComponentInitializer;
import jp.co.jaldevik.my.data.local.initializer.ComponentInitializer.ComponentInitListener;
import jp.co.jaldevik.my.data.remote.config.ServiceConfig;
import jp.co.jaldevik.my.di.ApiComponentBuilder;
import jp.co.jaldevik.my.domain.model.menu.DynamicLinkResult;

/**
 * Serves as the injector source for activities and support fragments. As AppContext it answers for
 * the token, account, data store and feature permissions.
 */
public class MyApplication extends Application implements HasActivityInjector, HasSupportFragmentInjector,
        ComponentInitListener, AppContext {
    private static final String TAG = "MyApplication";

    @Inject
    LifecycleObserver lifecycleObserver;
    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    ServiceConfig serviceConfig;

    @Inject
    ComponentInitializer componentInitializer;

    @Inject
    AppComponent appComponent;

    /**
     * Changed only by MyActivityLifecycleCallbacks and read through getProcessState.
     */
    private ProcessState processState = ProcessState.FOREGROUND;
    /**
     * Stays NONE until a screen calls setScreenState; nothing in this class changes it otherwise.
     */
    private ScreenState screenState = ScreenState.NONE;

    @Inject
    AppDatabase dataStore;

    /**
     * resetSession clears token and userId together with the rest of the session.
     */
    private String token;
    private String userId;

    @Inject
    Picasso picasso;

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the static accessors return this context for the remainder of startup.
        appContext = this;
        // Analytics is started here only when the stored flag is exactly "1"; any other value,
        // including null, skips it.
        if ("1".equals(LoginPreferences.getAnalyticsFlag(this))) {
            AnalyticsLogger.init(getApplicationContext());
        }

        // Realm.init must come before the RealmConfiguration.Builder is created, or the builder
        // cannot be used.
        Realm.init(getApplicationContext());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());

        // Registered before injection so that counting starts with the very first activity.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());

        AppInitializer.getInstance().init((Application) this);

        // Fills the @Inject fields. The three steps below read them and would hit null if moved
        // above this line.
        ApiComponentBuilder.builder().application(this).build().inject(this);

        initComponents(componentInitializer);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        initPicasso(picasso);
    }

    private void initComponents(ComponentInitializer componentInitializer) {
        // Passes this object as the ComponentInitListener, the interface that onMigrationResult
        // implements.
        componentInitializer.init(serviceConfig, this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Casts the application context, so it throws ClassCastException if the app's Application
     * class is not MyApplication.
     */
    public static MyApplication from(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /** The same as from(context) / getAppContext(), under the names the screens use. */
    public static MyApplication getInstance(Context context) {
        return from(context);
    }

    public static MyApplication get(Context context) {
        return from(context);
    }

    /**
     * Returns a plain Context, unlike getInstance(Context), which returns the MyApplication.
     */
    public static Context getInstance() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public ProcessState getProcessState() {
        return this.processState;
    }

    /** Back to the member's top screen; the screens above it are closed. */
    public void returnToTop() {
        android.content.Intent intent = jp.co.jaldevik.my.view.activity.top.TopRootActivity.createIntent(this);
        // FLAG_ACTIVITY_NEW_TASK is needed because an Application context is not an activity and
        // cannot start one without it.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Static count of activities between creation and destruction. It is used only to log the
     * first creation and the running total.
     */
    private static int activityCount;

    public class MyActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        /**
         * Number of activities between onStart and onStop; zero means none is visible.
         */
        private int startedActivityCount = 0;
        /**
         * Carried from the last stop into the next start, so that start can tell a rotation from a
         * real return.
         */
        private boolean isChangingConfiguration = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activityCount == 0) {
                Logger.log(TAG + " MyActivityLifecycleCallbacks  onActivityCreated First Activity");
            }
            activityCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            // Example: from the background (count 0), a start makes the count 1 with no pending
            // change, giving RETURNED_TO_FOREGROUND. The same happens at the very first launch. On
            // rotation, the old activity's stop sets the flag, so the new start at count 1 gives
            // FOREGROUND. Opening a second activity starts it before the first stops, so the count
            // reaches 2 and gives FOREGROUND.
            if (startedActivityCount == 1 && !isChangingConfiguration) {
                processState = ProcessState.RETURNED_TO_FOREGROUND;
            } else {
                processState = ProcessState.FOREGROUND;
            }
            // Cleared after each start, so the flag affects only the start that follows a
            // configuration-change stop.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            // Only a count of exactly zero counts as background; a rotation stops the old activity
            // before starting the new one, so a stop during a configuration change is ignored.
            isChangingConfiguration = activity.isChangingConfigurations();
            if (startedActivityCount == 0 && !isChangingConfiguration) {
                processState = ProcessState.BACKGROUND;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The log shows the total after this destruction, so 0 means no activity remains
            // created.
            activityCount--;
            Logger.log(TAG + " MyActivityLifecycleCallbacks onActivityDestroyed activityCount:" + activityCount);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    }

    /**
     * Session state kept in memory on this object; other code sets it through the setters below.
     */
    private boolean isLoggedIn;
    private boolean isSecure;
    private ApiUser apiUser;
    private AccountInfo apiAccount;
    private ApiSession apiSession;

    private boolean isFlagged;
    private boolean hasNewCampaign;
    private DynamicLinkResult pendingDynamicLink;
    private boolean isPending;

    /**
     * Counter behind nextApiRequestId. It starts at 0, so the first id handed out is 1.
     */
    private int apiRequestCount = 0;

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.isLoggedIn = loggedIn;
    }

    public boolean isSecure() {
        return isSecure;
    }

    public void setSecure(boolean secure) {
        isSecure = secure;
    }

    public ApiUser getApiUser() {
        return apiUser;
    }

    public void setApiUser(ApiUser apiUser) {
        this.apiUser = apiUser;
    }

    @Override
    public AccountInfo getApiAccount() {
        return apiAccount;
    }

    /** Who is logged in (null before a login). */
    public AccountInfo.Account.User getUserInfo() {
        return apiAccount == null || apiAccount.account == null ? null : apiAccount.account.user;
    }

    /** The logged-in member's cards and the one in use (null before a login). */
    public AccountInfo.Account.AccountCardInfo getCardInfo() {
        return apiAccount == null || apiAccount.account == null ? null : apiAccount.account.cardInfo;
    }

    public void setApiAccount(AccountInfo apiAccount) {
        this.apiAccount = apiAccount;
    }

    /** The account of the login (null before one). */
    public AccountInfo.Account getUserData() {
        return apiAccount == null ? null : apiAccount.account;
    }

    /** Set when the member's data changed outside the app; the code payment screen then asks for a new code. */
    public boolean codeRefreshRequested;

    /**
     * Only raises the flag. It does not call the server or change apiSession.
     */
    public void refreshSession() {
        codeRefreshRequested = true;
    }

    /** Whether the code payment was unlocked with the passcode in this process. */
    private boolean unlocked;

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public ApiSession getApiSession() {
        return apiSession;
    }

    public void setApiSession(ApiSession apiSession) {
        this.apiSession = apiSession;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public void setFlagged(boolean flagged) {
        isFlagged = flagged;
    }

    /** Menu entry of a dynamic link that the top screen has still to open. */
    public DynamicLinkResult getPendingDynamicLink() {
        return pendingDynamicLink;
    }

    public void setPendingDynamicLink(DynamicLinkResult pendingDynamicLink) {
        this.pendingDynamicLink = pendingDynamicLink;
    }

    public boolean hasNewCampaign() {
        return hasNewCampaign;
    }

    public void setHasNewCampaign(boolean hasNewCampaign) {
        this.hasNewCampaign = hasNewCampaign;
    }

    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean pending) {
        isPending = pending;
    }

    public enum ScreenState {
        NONE,
        LOGIN_AUTH,
        COURTESY_INQUIRY,
        PLURAL_CARD,
        CREDIT_DETAIL_MENU,
        CREDIT_AVAILABLE_AMOUNT,
        DEBIT_DETAIL,
        DEBIT_OVERDRAFT_DETAIL_MENU,
        CORPORATION_DETAIL,
        POINT_DETAIL,
        CAMPAIGN_USE,
        FINANCE_USE
    }

    public void setScreenState(ScreenState screenState) {
        this.screenState = screenState;
    }

    public ScreenState getScreenState() {
        return this.screenState;
    }

    public AccountInfo.Account.AccountDetail getAccountInfo() {
        // Returns null when either apiAccount or its account is missing; hasPermission treats that
        // as having no permission.
        if (null != apiAccount && null != apiAccount.account) {
            return apiAccount.account.accountDetail;
        }
        return null;
    }

    /**
     * 機能権限表示の判定
     *
     * @return 機能権限が付与されいたらtrue
     */
    @Override
    public boolean hasPermission(AppConstants.FeatureFlag... featureFlag) {
        AccountInfo.Account.AccountDetail accountDetail = getAccountInfo();
        if (accountDetail == null) {
            return false;
        }

        // Returns true at the first match of any requested flag's getValue() against any server
        // flag, and false when no flags are passed. Example: server flags [A, B] and a request for
        // (C, B) make B match, so the result is true.
        for (String serverAddedFeatureFlag : accountDetail.featureFlags) {
            for (AppConstants.FeatureFlag checkFlag : featureFlag) {
                if (checkFlag.getValue().equals(serverAddedFeatureFlag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the login data and the secure, flagged and pending flags. It leaves isLoggedIn,
     * hasNewCampaign, pendingDynamicLink, screenState, unlocked and codeRefreshRequested
     * unchanged.
     */
    public void resetSession() {
        setSecure(false);
        setApiUser(null);
        setApiAccount(null);
        setApiSession(null);
        setFlagged(false);
        setPending(false);
        setToken(null);
        setUserId(null);
    }

    /**
     * Ids run from 1 to 999999999 and then wrap. Once the counter holds 999999999 it is reset to 0
     * before the increment, so the next id is 1 again. Each id is also logged to analytics.
     */
    public Integer nextApiRequestId() {
        if (apiRequestCount >= 999999999) {
            apiRequestCount = 0;
        }
        apiRequestCount++;
        //ApiRequestId計測
        AnalyticsLogger.log("ApiRequestId", String.valueOf(apiRequestCount));
        return new Integer(apiRequestCount);
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the value stored by setUserId, which resetSession sets back to null.
     */
    public String getSessionUserId() {
        return this.userId;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public AppDatabase getDataStore() { return dataStore; }

    public enum ProcessState {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND
    }

    private void initPicasso(Picasso picasso) {
        // Picasso accepts a singleton only once, before any other use of its default instance,
        // which is why this runs a single time at the end of onCreate.
        Picasso.setSingletonInstance(picasso);
    }

    @Override
    public void onMigrationResult(int result, Throwable e) {
        // Only logs the result code; a failed migration does not stop startup here.
        Logger.log("K267", "migration result = " + result);
    }

    /**
     * Set in onCreate and shared by every static accessor above.
     */
    private static Context appContext;

    public Boolean isDebug = false;
}
