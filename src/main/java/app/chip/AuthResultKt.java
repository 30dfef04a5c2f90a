package app.chip;

import android.content.Context;

import java.util.ArrayList;

import app.analytics2.RequestTask;
import v5.KpiConfig;

/**
 * Process-wide pieces shared by the SDK screens: the event logger that sends the SDK's client
 * logs, and the request log and holders the document screens reuse.
 */
public final class AuthResultKt {
    public static EventLogger eventLogger;
    public static RequestLog requestLog;
    public static ServiceRegistry serviceRegistry;
    public static Object pendingResult;

    /**
     * The event logger, built on first use with the application context. Logs are queued on their
     * own thread and sent once API info is set.
     */
    public static ChipLogMarker eventLogger(Context context) {
        if (eventLogger == null) {
            Context applicationContext = context.getApplicationContext();
            DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
            RequestTask sender = new RequestTask(new BiometricManager(3), CardDependencies.getAdapterHolder());
            RequestTask logQueue = new RequestTask(new ArrayList<KpiEvent>(), sender, deviceInfoProvider);
            eventLogger = new EventLogger(new SessionPreferences(applicationContext), new ThreadScheduler("event_logger"), logQueue,
                    new KpiConfig(17), CardDependencies.getHttpClient(), deviceInfoProvider, new KpiConfig(18),
                    new TaskDispatcher(16, null), new KpiConfig(24));
        }
        return eventLogger;
    }
}
