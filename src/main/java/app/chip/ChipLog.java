/*
 * Writes Android log lines under one fixed tag. Callers pass a priority and a format string, and
 * nothing is formatted or written unless isLoggable allows that priority for the tag.
 */
package app.chip;

import android.util.Log;

/**
 * Formatted logging for the chip reader. The level uses the {@link Log} priorities (2 VERBOSE to
 * 7 ASSERT); the message is built with {@link String#format} only when that level is loggable.
 */
public final class ChipLog {
    public static final String TAG = "EkycChip";

    private ChipLog() {
    }

    public static void log(int level, String format, Object... args) {
        if (!Log.isLoggable(TAG, level)) {
            return;
        }
        // Locale.US keeps number formatting the same whatever the device locale is.
        Log.println(level, TAG, String.format(java.util.Locale.US, format, args));
    }
}
