/*
 * Writes diagnostic messages to the Android log under one tag, but only after init or startLogging
 * has switched the shared static flag on. Every logging entry point funnels through write, which
 * drops the message while the flag is off. Custom keys are kept in a map on the single instance
 * whether or not the flag is on. The hash helpers turn user ids into SHA-256 hex before they are
 * logged.
 */
package jp.co.jaldevik.my.common;

import android.content.Context;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Diagnostic log of the login and start-up steps: numbered entries (code, class, method, step,
 * item, value) written while the server has switched diagnostics on, plus custom keys. User ids
 * are logged only as hashes.
 */
public class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";
    private static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    /**
     * Static and never reset in this class, so once switched on, logging stays on for the life of
     * the process.
     */
    private static boolean enabled;
    private final Map<String, String> customKeys = new HashMap<>();

    public static AnalyticsLogger getInstance() {
        return INSTANCE;
    }

    /** Switches diagnostics on. */
    public static void init(Context context) {
        enabled = true;
    }

    public static void startLogging(Context context) {
        init(context);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String key, String value) {
        write(key + "=" + value);
    }

    public static void log(String code, String className, String method, String step, String item, Object value) {
        write(code + " " + className + "#" + method + " [" + step + "] " + item + ": " + value);
    }

    public static void logEvent(String code, String className, String method, String step, String item, Object value) {
        log(code, className, method, step, item, value);
    }

    /** The terms were agreed to. */
    public static void logEvent(Context context) {
        write("terms agreed");
    }

    public static void logError(Exception e) {
        write("error " + e);
    }

    public static void logException(Exception e) {
        logError(e);
    }

    public static void setCustomKey(String key, String value) {
        // The map is a plain HashMap, so every read and write locks on it to stay consistent
        // across threads.
        synchronized (INSTANCE.customKeys) {
            INSTANCE.customKeys.put(key, value);
        }
        // The key is stored even when logging is off; only the log line depends on the flag.
        write("key " + key + "=" + value);
    }

    public static String getCustomKey(String key) {
        synchronized (INSTANCE.customKeys) {
            return INSTANCE.customKeys.get(key);
        }
    }

    /** Logs which listener a dialog hands its result to. */
    public static void logListener(AnalyticsLogger logger, Object listener) {
        write("listener " + (listener == null ? "null" : listener.getClass().getName()));
    }

    /** SHA-256 of the value as hex; "" for null. */
    public static String hash(String value) {
        if (value == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte unsigned and zero-padded, so -1 becomes "ff" and 5 becomes
                // "05", giving 64 hex characters for the 32-byte digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String hashUserId(String value) {
        return hash(value);
    }

    public static String maskUserId(String value) {
        return hash(value);
    }

    public static String encodeValue(String value) {
        return hash(value);
    }

    public static String toLogValue(String value) {
        return hash(value);
    }

    private static void write(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }
}
