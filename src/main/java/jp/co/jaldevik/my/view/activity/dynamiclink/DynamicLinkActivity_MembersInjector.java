/*
 * Static setters that fill DynamicLinkActivity's injected fields: the framework and support
 * fragment injectors and a Lazy DynamicLinkFragment. Each method only assigns its argument to the
 * matching package-private field, so the class has to sit in the activity's package, and its
 * private constructor keeps it from being instantiated.
 */
package jp.co.jaldevik.my.view.activity.dynamiclink;

import android.support.v4.app.Fragment;

import dagger.Lazy;
import dagger.android.DispatchingAndroidInjector;
import jp.co.jaldevik.my.view.fragment.DynamicLinkFragment;

/**
 * Fills the @Inject fields of DynamicLinkActivity (written in the style of Dagger's generated
 * members injectors; the fields are package-private).
 */
public final class DynamicLinkActivity_MembersInjector {
    private DynamicLinkActivity_MembersInjector() {
    }

    public static void injectFrameworkFragmentInjector(DynamicLinkActivity instance,
                                                       DispatchingAndroidInjector<android.app.Fragment> injector) {
        instance.frameworkFragmentInjector = injector;
    }

    public static void injectSupportFragmentInjector(DynamicLinkActivity instance,
                                                     DispatchingAndroidInjector<Fragment> injector) {
        instance.supportFragmentInjector = injector;
    }

    public static void injectFragmentInjector(DynamicLinkActivity instance, Lazy<DynamicLinkFragment> fragment) {
        instance.fragmentInjector = fragment;
    }
}
