/*
 * Links process lifecycle events to the data store. ON_STOP stamps the wall-clock time and
 * ON_START asks the store to judge the timeout, so listeners hear of it as the app becomes visible
 * again. The other events only log or do nothing.
 */
package jp.co.jaldevik.my.common;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * Observes the process lifecycle: going to the background starts the local session clock, coming
 * back checks it.
 */
public class AppLifecycleObserver implements LifecycleObserver {
    private final AppDatabase dataStore;

    public AppLifecycleObserver(AppDatabase dataStore) {
        this.dataStore = dataStore;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onAppCreate() {
        Logger.log("AppLifecycleObserver onAppCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStart() {
        // Passes wall-clock time, so a clock set back while the app was in the background takes
        // the calculation-error path.
        dataStore.checkTimeout(System.currentTimeMillis());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppStop() {
        dataStore.markBackground(System.currentTimeMillis());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroy() {
    }
}
