package app.di;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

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
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.auth.ServiceFactory;
import app.chip.HttpClient;
import initializers.DownloadDelegate;
import initializers.InitializerSet;
import jp.co.jaldevik.my.App;

/**
 * Application component: the singletons of the app, and the builders of the retained, activity
 * and view model components that the Hilt managers ask for.
 */
public final class DaggerAppComponent extends AppComponentHolder {
    private final ApplicationContextModule applicationContextModule;

    private final xc.CoreModule coreModule;

    private final rd.StorageModule storageModule;

    private final xc.Environment environment;

    private final DaggerAppComponent appComponent = this;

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
        this.applicationContextModule = Preconditions.checkNotNull(applicationContextModuleParam);
        this.coreModule = Preconditions.checkNotNull(coreModuleParam);
        this.storageModule = Preconditions.checkNotNull(storageModuleParam);
        this.environment = Preconditions.checkNotNull(environmentParam);
    }

    @Override
    public void inject(App app) {
        injectApp(app);
    }

    private InitializerSet initializerSet() {
        Set<DownloadDelegate> initializers = new LinkedHashSet<>();
        return new InitializerSet(initializers);
    }

    private App injectApp(App instance) {
        instance.setInitializerSet(initializerSet());
        return instance;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(appComponent);
    }

    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final DaggerAppComponent appComponent;

        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedCBuilder(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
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
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
                    ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(appComponent, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return provideActivityRetainedLifecycleProvider.get();
        }
    }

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
    private static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final Activity activity;

        private ActivityCImpl(DaggerAppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedCImpl));
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            Map<Class<?>, Boolean> keys = new HashMap<>();
            return keys;
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(appComponent, activityRetainedCImpl);
        }
    }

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
            return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle);
        }
    }

    /**
     * View model component: creates each view model with its processor and repositories.
     */
    private static final class ViewModelCImpl extends ScreenBase implements ViewModelComponent {
        private final DaggerAppComponent appComponent;

        private final SavedStateHandle savedStateHandle;

        private ViewModelCImpl(DaggerAppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
            this.appComponent = appComponent;
            this.savedStateHandle = savedStateHandle;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return new HashMap<>();
        }
    }
}
