package app.chip;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The SDK's client logger: turns screen starts, steps, errors and KPI data into {@link KpiEvent}s
 * and hands them to the {@link LogUploader} on its own scheduler thread.
 */
public final class EventLogger implements ChipLogMarker {

    public final FlowScheduler scheduler;
    public final SessionPreferences sessions;
    public final LogUploader uploader;
    /** API info set by the app; logs are uploaded only once it is there. */
    public final ResultHolder2 apiInfo;
    public final SessionMarker2 kpiJson;
    public final PayloadSigner cvEncoder;

    public EventLogger(SessionPreferences sessions, FlowScheduler scheduler, LogUploader uploader,
                       ResultHolder2 apiInfo, SessionMarker2 kpiJson, PayloadSigner cvEncoder) {
        this.sessions = sessions;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.apiInfo = apiInfo;
        this.kpiJson = kpiJson;
        this.cvEncoder = cvEncoder;
    }

    /** The current time in UTC to the second, for example 2024-01-02T03:04:05Z. */
    public static String nowUtcIso() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }

    /** The applicant session id, or "" before a session was started. */
    public String currentUserId() {
        String id = sessions.sessionId();
        return id == null ? "" : id;
    }

    /** Queues the event for upload on the logger's thread. */
    public void send(final KpiEvent event) {
        scheduler.post(new Action() {
            @Override
            public void run() {
                uploader.add(event, apiInfo.result, currentUserId());
            }
        });
    }

    /** Step 1 logs DOCUMENT, 2 FACE and 3 CHIP. */
    @Override
    public void logReadStep(int step) {
        String eventId;
        switch (step) {
            case 1:
                eventId = "DOCUMENT";
                break;
            case 2:
                eventId = "FACE";
                break;
            case 3:
                eventId = "CHIP";
                break;
            default:
                throw new IllegalArgumentException("Unknown read step " + step);
        }
        logStep(eventId);
    }

    @Override
    public void logStep(String eventId) {
        send(new KpiEvent(new KpiEvent.Builder(eventId, 2, nowUtcIso(), currentUserId())));
    }

    /** Errors are warnings with an empty message; the id goes in the category, the text in data. */
    @Override
    public void logError(String eventId, String text) {
        KpiEvent.Builder builder = new KpiEvent.Builder("", 3, nowUtcIso(), currentUserId());
        builder.data = text;
        builder.category = eventId;
        send(new KpiEvent(builder));
    }

    /** Logs the full stack trace as the error text. */
    @Override
    public void logException(String eventId, Throwable cause) {
        StringWriter text = new StringWriter();
        try (PrintWriter writer = new PrintWriter(text)) {
            cause.printStackTrace(writer);
        }
        logError(eventId, text.toString());
    }

    @Override
    public void logKpi(KpiLog kpi) {
        Map<String, String> map = new HashMap<>();
        for (KeyValuePair attribute : kpi.attributes) {
            map.put(attribute.key, attribute.value);
        }
        logKpiJson(kpi.key, kpi.eventId, map);
    }

    /**
     * Logs a "kpi" event whose JSON holds the id under key plus the attributes; when the JSON
     * cannot be built, the id and the error text are logged instead.
     */
    public void logKpiJson(String key, String eventId, Map attributes) {
        String json;
        try {
            json = kpiJson.buildEventJson(key, eventId, attributes);
        } catch (FlowException e) {
            json = ErrorFormatter.format(e, new StringBuilder(key).append(':').append(eventId).append(", error: "));
        }
        logJson("kpi", json);
    }

    @Override
    public void logJson(String category, String json) {
        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, nowUtcIso(), currentUserId());
        builder.dataJson = json;
        builder.category = category;
        send(new KpiEvent(builder));
    }

    /** Logs a capture timing KPI as "kpiCvHigh"; if it cannot be encoded, the error is logged. */
    @Override
    public void logKpiResult(KpiResult kpiResult) {
        String json;
        try {
            json = cvEncoder.signPayload(kpiResult);
        } catch (FlowException e) {
            json = "eventId:" + KpiResult.eventName(kpiResult.kpiType) + ", error: " + e.getMessage();
        }
        logJson("kpiCvHigh", json);
    }
}
