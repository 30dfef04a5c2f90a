// Stand-in for dagger-android's dagger.android.AndroidInjection.
package dagger.android;

import android.app.Activity;
import android.app.Application;

/** Injects an Activity through the Application's activity injector. */
public final class AndroidInjection {
    private AndroidInjection() {
    }

    /**
     * A null activityInjector() result fails here without dagger-android's null check and its
     * message.
     */
    public static void inject(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity");
        }
        Application application = activity.getApplication();
        if (!(application instanceof HasActivityInjector)) {
            throw new RuntimeException(application.getClass().getCanonicalName()
                    + " does not implement " + HasActivityInjector.class.getCanonicalName());
        }
        ((HasActivityInjector) application).activityInjector().inject(activity);
    }
}
