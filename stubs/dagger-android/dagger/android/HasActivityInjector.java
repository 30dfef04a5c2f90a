// Stand-in for dagger-android's dagger.android.HasActivityInjector (removed from dagger-android
// 2.57.2).
package dagger.android;

import android.app.Activity;

/** Provides the injector of Activities. */
public interface HasActivityInjector {
    AndroidInjector<Activity> activityInjector();
}
