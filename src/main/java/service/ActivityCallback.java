/*
 * A Binder that holds an Activity and a request code, both fixed at construction.
 */
package service;

import android.app.Activity;
import android.os.Binder;

/**
 * Binder that a service calls back on; it keeps the Activity to answer on and the request code of
 * the call.
 */
public class ActivityCallback extends Binder {
    /**
     * A strong reference: the Activity stays reachable for as long as this binder is.
     */
    public final Activity activity;
    public final int requestCode;

    public ActivityCallback(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
