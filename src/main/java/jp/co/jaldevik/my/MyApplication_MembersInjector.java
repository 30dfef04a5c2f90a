/*
 * Static setters, one per injected field, each of which writes a dependency straight into a
 * MyApplication. The class keeps no state and cannot be instantiated. The setters only assign,
 * with no null check and no order of their own, so the caller must run them all before
 * MyApplication reads the fields.
 */
package jp.co.jaldevik.my;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import dagger.android.DispatchingAndroidInjector;
import jp.co.jaldevik.my.common.AppDatabase;
import jp.co.jaldevik.my.common.component.AppComponent;
import jp.co.jaldevik.my.data.local.initializer.ComponentInitializer;
import jp.co.jaldevik.my.data.remote.config.ServiceConfig;

/**
 * Fills the @Inject fields of MyApplication (written in the style of Dagger's generated members
 * injectors; the fields are package-private).
 */
public final class MyApplication_MembersInjector {
    /**
     * The private constructor leaves only the static setters usable.
     */
    private MyApplication_MembersInjector() {
    }

    /**
     * Only assigns the observer; nothing here registers it with a lifecycle.
     */
    public static void injectLifecycleObserver(MyApplication instance, LifecycleObserver lifecycleObserver) {
        instance.lifecycleObserver = lifecycleObserver;
    }

    public static void injectActivityInjector(MyApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectFragmentInjector(MyApplication instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectServiceConfig(MyApplication instance, ServiceConfig serviceConfig) {
        instance.serviceConfig = serviceConfig;
    }

    public static void injectComponentInitializer(MyApplication instance, ComponentInitializer componentInitializer) {
        instance.componentInitializer = componentInitializer;
    }

    /**
     * Stores the component on the application instance, so the component can later be reached from
     * the application.
     */
    public static void injectAppComponent(MyApplication instance, AppComponent appComponent) {
        instance.appComponent = appComponent;
    }

    /**
     * The method is named for a data store, but the value is an AppDatabase.
     */
    public static void injectDataStore(MyApplication instance, AppDatabase dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectPicasso(MyApplication instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
