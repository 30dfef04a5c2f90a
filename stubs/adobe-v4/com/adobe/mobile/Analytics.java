// Stand-in for the Adobe Mobile SDK v4 (com.adobe.mobile:adobeMobileLibrary) Analytics class: hits
// are written to the log instead of being sent.
package com.adobe.mobile;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

/** State and action tracking. */
public final class Analytics {
    private static final String TAG = "ADBMobile";

    private Analytics() {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
        Log.d(TAG, "trackState " + state + " " + contextData);
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
        Log.d(TAG, "trackAction " + action + " " + contextData);
    }

    public static void processReferrer(Context context, Intent intent) {
        // Only logs the intent; the SDK reads the install referrer from it for acquisition
        // tracking.
        Log.d(TAG, "processReferrer " + intent);
    }
}
