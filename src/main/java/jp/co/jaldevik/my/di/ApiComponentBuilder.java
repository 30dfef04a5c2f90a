/*
 * Holds the application-wide objects of the old layer and injects them into MyApplication and two
 * activities. Builder takes the Application, and build creates the component, which makes one
 * AppDatabase, one ServiceConfig and one ComponentInitializer for its whole life.
 * inject(MyApplication) fills the application's fields, including an activity dispatcher built
 * from activityInjectors(). Later activity injections therefore go through the hand-made injectors
 * in that map. The fragment dispatchers are given empty maps.
 */
package jp.co.jaldevik.my.di;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.MyApplication_MembersInjector;
import jp.co.jaldevik.my.common.AppDatabase;
import jp.co.jaldevik.my.common.AppLifecycleObserver;
import jp.co.jaldevik.my.common.component.AppComponent;
import jp.co.jaldevik.my.data.local.initializer.ComponentInitializer;
import jp.co.jaldevik.my.data.remote.config.ServiceConfig;
import jp.co.jaldevik.my.view.activity.dynamiclink.DynamicLinkActivity;
import jp.co.jaldevik.my.view.activity.dynamiclink.DynamicLinkActivity_MembersInjector;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity_MembersInjector;
import jp.co.jaldevik.my.view.fragment.DynamicLinkFragment;
import jp.co.jaldevik.my.view.presenter.top.TopRootPresenter;

/**
 * Component of the old layer, written by hand in the style of a Dagger-generated component: it
 * holds the application-wide objects and injects the application and the activities that ask for
 * injection.
 */
public final class ApiComponentBuilder implements AppComponent {
    private final Application application;
    /**
     * One AppDatabase per component is given both to AppLifecycleObserver and to the application,
     * so both work on the same instance.
     */
    private final AppDatabase dataStore = new AppDatabase();
    private final ServiceConfig serviceConfig = new ServiceConfig();
    private final ComponentInitializer componentInitializer = new ComponentInitializer();

    /**
     * Only Builder.build calls this, after it has checked that the application is set.
     */
    private ApiComponentBuilder(Application application) {
        this.application = application;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MyApplication instance) {
        // Each call makes a new observer, new dispatchers and a new Picasso. Only the three fields
        // stay the same objects across calls.
        MyApplication_MembersInjector.injectLifecycleObserver(instance, new AppLifecycleObserver(dataStore));
        // The dispatcher finds an activity's injector by the activity's class in the map from
        // activityInjectors().
        MyApplication_MembersInjector.injectActivityInjector(instance,
                new DispatchingAndroidInjector<Activity>(activityInjectors()));
        // The application's support-fragment dispatcher starts with an empty map.
        MyApplication_MembersInjector.injectFragmentInjector(instance,
                new DispatchingAndroidInjector<Fragment>(new HashMap<Class<?>, AndroidInjector<?>>()));
        MyApplication_MembersInjector.injectServiceConfig(instance, serviceConfig);
        MyApplication_MembersInjector.injectComponentInitializer(instance, componentInitializer);
        // The application receives the component itself, as its AppComponent.
        MyApplication_MembersInjector.injectAppComponent(instance, this);
        MyApplication_MembersInjector.injectDataStore(instance, dataStore);
        // Picasso is built on the Application held since build.
        MyApplication_MembersInjector.injectPicasso(instance, new Picasso.Builder(application).build());
    }

    /** Injectors of the activities that call AndroidInjection.inject. */
    private Map<Class<?>, AndroidInjector<?>> activityInjectors() {
        // A new map with new injector objects is made each time inject(MyApplication) runs.
        Map<Class<?>, AndroidInjector<?>> injectors = new HashMap<>();
        injectors.put(TopRootActivity.class, new AndroidInjector<TopRootActivity>() {
            @Override
            public void inject(TopRootActivity instance) {
                // Every injection makes a new TopRootPresenter. Because of the cast, the
                // activity's application must be a MyApplication, or a ClassCastException is
                // thrown here.
                TopRootActivity_MembersInjector.injectPresenter(instance,
                        new TopRootPresenter((MyApplication) instance.getApplication()));
            }
        });
        injectors.put(DynamicLinkActivity.class, new AndroidInjector<DynamicLinkActivity>() {
            @Override
            public void inject(DynamicLinkActivity instance) {
                // The framework and support fragment dispatchers of this activity both start with
                // empty maps.
                DynamicLinkActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
                        new DispatchingAndroidInjector<android.app.Fragment>(new HashMap<Class<?>, AndroidInjector<?>>()));
                DynamicLinkActivity_MembersInjector.injectSupportFragmentInjector(instance,
                        new DispatchingAndroidInjector<Fragment>(new HashMap<Class<?>, AndroidInjector<?>>()));
                DynamicLinkActivity_MembersInjector.injectFragmentInjector(instance, new Lazy<DynamicLinkFragment>() {
                    // The fragment is cached by the Lazy below. Each injected activity gets its
                    // own Lazy, and so its own fragment.
                    private DynamicLinkFragment fragment;

                    @Override
                    public DynamicLinkFragment get() {
                        // The first get creates the fragment, and later calls return the same one.
                        if (fragment == null) {
                            fragment = new DynamicLinkFragment();
                        }
                        return fragment;
                    }
                });
            }
        });
        return injectors;
    }

    /** Builds the component for an application. */
    public static final class Builder {
        private Application application;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public ApiComponentBuilder build() {
            // A missing or null application fails with an IllegalStateException that names the
            // Application class.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new ApiComponentBuilder(application);
        }
    }
}
