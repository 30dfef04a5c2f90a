// Stand-in for the NCMB (mobile backend push) SDK, renamed com.solrelor.mbaas: keeps the keys it
// is initialized with.
package com.solrelor.mbaas.core;

import android.content.Context;

/** SDK entry point. */
public final class NCMB {
    private static Context context;
    private static String applicationKey;
    private static String clientKey;

    private NCMB() {
    }

    public static void initialize(Context context, String applicationKey, String clientKey) {
        NCMB.context = context.getApplicationContext();
        NCMB.applicationKey = applicationKey;
        NCMB.clientKey = clientKey;
    }

    static Context getContext() {
        return context;
    }
}
