// Stand-in for the Adobe Mobile SDK v4 (com.adobe.mobile:adobeMobileLibrary) Config class: keeps
// the context and whether lifecycle data is being collected.
package com.adobe.mobile;

import android.app.Activity;
import android.content.Context;

/** SDK configuration and lifecycle collection. */
public final class Config {
    private static Context context;
    private static boolean collectingLifecycleData;

    private Config() {
    }

    public static void setContext(Context context) {
        Config.context = context == null ? null : context.getApplicationContext();
    }

    public static void collectLifecycleData(Activity activity) {
        // Ignores the activity and only sets a flag; the SDK starts or resumes a lifecycle session
        // here.
        collectingLifecycleData = true;
    }

    public static void pauseCollectingLifecycleData() {
        collectingLifecycleData = false;
    }

    static Context getContext() {
        return context;
    }

    static boolean isCollectingLifecycleData() {
        return collectingLifecycleData;
    }
}
