/*
 * Gathers what the face screen's log needs: a per-instance session ID, a timestamp string, and
 * pass-through reporting to the ChipLogMarker sink.
 */
package app.chip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import holders.ValueHolder;

/** The face screen's client log: KPI events (encoded by its encoder), errors and exceptions, sent to the SDK's logger. */
public final class AnalyticsTracker implements AnalyticsHost {
    public final ValueHolder encoder = new ValueHolder(new JsonEncoder());
    public final ChipLogMarker sink;
    /**
     * The session ID is fixed for the tracker's lifetime, so every event from one instance shares
     * it.
     */
    private final String sessionId = UUID.randomUUID().toString();

    public AnalyticsTracker(ChipLogMarker sink) {
        this.sink = sink;
    }

    /**
     * A new SimpleDateFormat per call avoids sharing one across threads. The zone is the device
     * default, written as a numeric offset.
     */
    public static String timestamp() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }

    public String sessionId() {
        return sessionId;
    }

    public void reportFailure(String eventId, String text) {
        sink.logError(eventId, text);
    }

    public void reportException(String eventId, Exception exception) {
        sink.logException(eventId, exception);
    }
}
