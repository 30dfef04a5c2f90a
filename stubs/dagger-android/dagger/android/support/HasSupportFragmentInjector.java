// Stand-in for dagger-android-support's dagger.android.support.HasSupportFragmentInjector (removed
// from dagger-android 2.57.2).
package dagger.android.support;

import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;

/** Provides the injector of support Fragments. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
