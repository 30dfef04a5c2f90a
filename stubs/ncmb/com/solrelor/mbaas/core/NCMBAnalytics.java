// Stand-in for the NCMB SDK's NCMBAnalytics (renamed com.solrelor.mbaas): app-opened tracking of
// push notifications, counted locally.
package com.solrelor.mbaas.core;

import android.content.Intent;

/** Push open tracking. */
public final class NCMBAnalytics {
    private static int openedCount;

    private NCMBAnalytics() {
    }

    /** Counts an app start from a push notification (an intent with a push id). */
    public static void trackAppOpened(Intent intent) {
        if (intent != null && intent.getStringExtra("com.solrelor.mbaas.PushId") != null) {
            openedCount++;
        }
    }

    static int getOpenedCount() {
        return openedCount;
    }
}
