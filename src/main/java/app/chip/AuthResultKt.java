/*
 * Keeps one process-wide EventLogger in a static field, built lazily on the first call from any of
 * the entry points. All five methods return that same instance.
 */
package app.chip;

import android.content.Context;

/**
 * Holds the process-wide event logger that sends the SDK's client logs.
 */
public final class AuthResultKt {
    public static EventLogger eventLogger;

    private AuthResultKt() {
    }

    /**
     * The event logger, built on first use with the application context. Logs are queued on their
     * own thread and uploaded once the app has set the API info.
     */
    public static ChipLogMarker eventLogger(Context context) {
        // The check is not guarded by a lock, and assigning null to the public field makes the
        // next call build a fresh logger.
        if (eventLogger == null) {
            // The application context is used so the logger does not hold onto the Activity or
            // screen that happened to call first.
            Context applicationContext = context.getApplicationContext();
            // It is wired to the shared ApiInfoHolder, so uploads see the token and URL as soon as
            // the app sets them, without rebuilding the logger.
            eventLogger = new EventLogger(new SessionPreferences(applicationContext), new ThreadScheduler("event_logger"),
                    new LogUploader(new DeviceInfoProvider()), ApiInfoHolder.shared(), new JsonEventBuilder(), new PayloadSigner());
        }
        return eventLogger;
    }

    /** Same as {@link #eventLogger(Context)}. */
    public static ChipLogMarker createLogMarker(Context context) {
        return eventLogger(context);
    }

    /** Same as {@link #eventLogger(Context)}. */
    public static ChipLogMarker getLogMarker(Context context) {
        return eventLogger(context);
    }

    /** Same as {@link #eventLogger(Context)}. */
    public static ChipLogMarker getEventLogger(Context context) {
        return eventLogger(context);
    }

    /** Same as {@link #eventLogger(Context)}; the SDK's screens call it in onCreate. */
    public static ChipLogMarker applyTo(Context context) {
        return eventLogger(context);
    }
}
