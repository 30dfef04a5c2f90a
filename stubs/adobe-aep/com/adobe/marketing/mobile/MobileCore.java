package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.Map;

/**
 * Stand-in for Adobe Experience Platform Mobile SDK's MobileCore: keeps the application and log
 * level, starts at once, and sends nothing.
 */
public final class MobileCore {
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    /**
     * Calls the callback once the registered extensions are started.
     */
    public static void start(AdobeCallback<?> completionCallback) {
        if (completionCallback != null) {
            // Runs the callback at once with null; the SDK calls it only after its extensions have
            // registered.
            completionCallback.call(null);
        }
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }
}
