/*
 * Thin wrappers around android.util.Log: debug level under the fixed tag or a given one, and info
 * level through app. String.valueOf turns a null message into the text "null".
 */
package jp.co.jaldevik.my.common;

import android.util.Log;

/**
 * Debug log of the app, written to logcat under one tag.
 */
public class Logger {
    private static final String TAG = "MyApp";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        log(message);
    }

    public static void app(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
