/*
 * Application base whose componentManager obtains a DaggerAppComponent from its ComponentSupplier,
 * built from the module instances created there. generatedComponent() forwards to that manager.
 * onCreate casts the result to AppComponent and injects this instance as App before the superclass
 * onCreate runs, so injected fields are already set when the inherited startup code uses them.
 */
package app.di;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

import jp.co.jaldevik.my.App;

import app.chip.HttpClient;

import app.auth.ServiceFactory;

/**
 * Application base that owns the application component and injects itself in onCreate; it extends
 * the older layer's application, so that layer's screens and injectors run under the same one.
 */
public abstract class MyApplication extends jp.co.jaldevik.my.MyApplication implements GeneratedComponentManager<Object> {
    // Builds the application component from its modules on first use.
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override public Object get() {
                    ApplicationContextModule contextModule = new ApplicationContextModule(MyApplication.this);
                    // HttpClient and BiometricManager are each built three times with different
                    // integer arguments. Each instance fills its own positional slot in the
                    // DaggerAppComponent constructor, so swapping two of them would pass the wrong
                    // instance.
                    HttpClient httpClient12 = new HttpClient(12);
                    xc.CoreModule coreModule = new xc.CoreModule();
                    j9.Action action = new j9.Action(18);
                    iq.BiometricManager biometricManager17 = new iq.BiometricManager(17);
                    rd.AppStore appStore = new rd.AppStore();
                    rd.CookieStore cookieStore = new rd.CookieStore();
                    // Fails if contextModule is null; it is built just above from this
                    // application, so the check passes.
                    Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
                    rd.StorageModule storageModule = new rd.StorageModule();
                    qf.Preferences preferences = new qf.Preferences();
                    ServiceFactory serviceFactory = new ServiceFactory(3);
                    iq.BiometricManager biometricManager19 = new iq.BiometricManager(19);
                    id.IdModule idModule = new id.IdModule();
                    id.IdStoreModule idStoreModule = new id.IdStoreModule();
                    qf.SecureStorage secureStorage = new qf.SecureStorage();
                    HttpClient httpClient14 = new HttpClient(14);
                    l2.ProviderFactory providerFactory = new l2.ProviderFactory(3);
                    iq.BiometricManager biometricManager18 = new iq.BiometricManager(18);
                    qf.ConfigStore configStore = new qf.ConfigStore();
                    HttpClient httpClient13 = new HttpClient(13);
                    xc.Environment environment = new xc.Environment();
                    qf.Analytics analytics = new qf.Analytics();
                    // Arguments are matched by position to the DaggerAppComponent constructor, so
                    // their order must follow its parameter list; the trailing null fills its last
                    // parameter.
                    return new DaggerAppComponent(httpClient12, coreModule, action, biometricManager17, appStore, cookieStore, contextModule, storageModule, preferences, serviceFactory, biometricManager19, idModule, idStoreModule, secureStorage, httpClient14, providerFactory, biometricManager18, configStore, httpClient13, environment, analytics, null);
                }
            });

    /**
     * Every call delegates to the same componentManager, so all callers share one application
     * component.
     */
    @Override public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override public void onCreate() {
        // Inject the application before the rest of onCreate runs.
        ((AppComponent) generatedComponent()).inject((App) this);
        super.onCreate();
    }
}
