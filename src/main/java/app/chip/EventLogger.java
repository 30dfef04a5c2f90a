/*
 * Turns chip-flow milestones, errors, KPI data and signed KPI results into KpiEvent objects
 * stamped with the current UTC time and the applicant session id. Each log method fills a
 * KpiEvent.Builder and hands the event to EventSender along with this logger and its scheduler.
 * send queues the upload so that LogUploader.add runs on the scheduler's thread with the current
 * API info and session id. A failure while building a KPI payload becomes a plain error-text event
 * instead of being thrown.
 */
package app.chip;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class EventLogger implements ChipLogMarker {

    public FlowScheduler scheduler;
    /** Gives the applicant session id the events are sent under. */
    public SessionPreferences userIdProvider;
    /** Uploads the events. */
    public LogUploader session;
    /** API info set by the app; events are uploaded only once it is there. */
    public ApiInfoHolder clock;

    public SessionMarker2 kpiService;
    public PayloadSigner cipherHolder;


    public EventLogger(SessionPreferences muserIdProvider, ThreadScheduler mscheduler, LogUploader msession,
            ApiInfoHolder mclock, SessionMarker2 kpiService, PayloadSigner mcipherHolder) {
        scheduler = mscheduler;
        session = msession;

        clock = mclock;
        userIdProvider = muserIdProvider;

        this.kpiService = kpiService;
        cipherHolder = mcipherHolder;
    }

    public static String nowUtcIso() {
        // Formats the current instant in UTC, to whole seconds, with a literal trailing Z; a new
        // formatter is made on each call.
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }

    /** Same as {@link #nowUtcIso()}. */
    public static String currentTimestamp() {
        return nowUtcIso();
    }

    /** Same as {@link #nowUtcIso()}. */
    public static String timestamp() {
        return nowUtcIso();
    }

    /** Same as {@link #currentUserId()}. */
    public String sessionId() {
        return currentUserId();
    }

    public String currentUserId() {
        String holder = userIdProvider.sessionId();
        // A missing session id becomes an empty string, so the returned id is never null.
        return holder == null ? "" : holder;
    }

    /** Queues the event for upload on the logger's thread. */
    public void send(final KpiEvent event) {
        scheduler.post(new Action() {
            @Override
            public void run() {
                // clock.result and the session id are read when the queued task runs, not when
                // send is called.
                session.add(event, clock.result, currentUserId());
            }
        });
    }

    @Override
    public void logReadStep(int step) {
        String eventId;
        // Only steps 1, 2 and 3 are mapped, to DOCUMENT, FACE and CHIP; any other value throws a
        // NullPointerException through throw null.
        if (step == 1) {
            eventId = "DOCUMENT";
        } else if (step == 2) {
            eventId = "FACE";
        } else {
            if (step != 3) {
                throw null;
            }
            eventId = "CHIP";
        }
        KpiEvent.Builder builder = new KpiEvent.Builder(eventId, 2, nowUtcIso(), currentUserId());
        KpiEvent kpiEvent = new KpiEvent(builder);
        EventSender.send(this, kpiEvent, scheduler);
    }

    @Override
    public void logStep(String eventId) {
        KpiEvent.Builder builder = new KpiEvent.Builder(eventId, 2, nowUtcIso(), currentUserId());
        KpiEvent kpiEvent = new KpiEvent(builder);
        EventSender.send(this, kpiEvent, scheduler);
    }

    @Override
    public void logError(String eventId, String text) {
        // Error events pass 3 where the other events pass 2, and use an empty event id. The text
        // goes into the builder's sessionId field and eventId into category.
        KpiEvent.Builder builder = new KpiEvent.Builder("", 3, nowUtcIso(), currentUserId());
        builder.sessionId = text;
        builder.category = eventId;
        KpiEvent kpiEvent = new KpiEvent(builder);
        EventSender.send(this, kpiEvent, scheduler);
    }

    @Override
    public void logException(String eventId, Throwable cause) {

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        String stackTrace;
        try {
            // The stack trace is written into a string, and the writer is closed in finally before
            // the text is logged as an error.
            cause.printStackTrace(printWriter);
            stackTrace = stringWriter.toString();
        } finally {
            printWriter.close();
        }
        logError(eventId, stackTrace);
    }

    @Override
    public void logKpi(KpiLog response) {

        String input = response.key;
        String extra = response.eventId;
        String payload;
        try {
            List owner = response.attributes;
            HashMap map;
            if (owner != null) {
                // A null attribute list gives a null map; a key repeated in the list keeps its
                // last value.
                map = new HashMap<>();
                for (KeyValuePair attribute : (List<KeyValuePair>) owner) {
                    map.put(attribute.key, attribute.value);
                }
            } else {
                map = null;
            }
            payload = kpiService.buildEventJson(input, extra, map);
        } catch (FlowException identityException) {
            // If the JSON cannot be built, the payload becomes readable text starting with
            // "eventId:<eventId>, error: ", and the event is still sent.
            payload = ErrorFormatter.format(identityException,
                    new StringBuilder("eventId:").append(extra).append(", error: "));
        }
        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, nowUtcIso(), currentUserId());
        builder.payload = payload;
        builder.category = "kpi";
        KpiEvent kpiEvent = new KpiEvent(builder);
        EventSender.send(this, kpiEvent, scheduler);
    }

    /** Sends an already built JSON document under the category (for example "kpiTermsOfUse"). */
    @Override
    public void logJson(String category, String json) {
        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, nowUtcIso(), currentUserId());
        builder.payload = json;
        builder.category = category;
        KpiEvent kpiEvent = new KpiEvent(builder);
        EventSender.send(this, kpiEvent, scheduler);
    }

    @Override
    public void logKpiResult(KpiResult kpiResult) {

        PayloadSigner dispatcher = cipherHolder;
        String kpiCvResultSendContent;
        try {
            kpiCvResultSendContent =
                    dispatcher.signPayload(kpiResult);
        } catch (FlowException e2) {

            KpiEvent.Builder cvBuilder = new KpiEvent.Builder("", 2, nowUtcIso(), currentUserId());
            // On signing failure, an unsigned text payload is sent under the same kpiCvHigh
            // category, naming the status code's event and the exception message; the signed event
            // is then skipped.
            cvBuilder.payload = new StringBuilder(
                            "eventId:").append(KpiResult.eventName(kpiResult.statusCode))
                                    .append(", error: ").append(
                            e2.getMessage()).toString();
            cvBuilder.category = "kpiCvHigh";
            KpiEvent cvKpiEvent = new KpiEvent(cvBuilder);
            EventSender.send(this, cvKpiEvent, scheduler);

            return;
        }

        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, nowUtcIso(), currentUserId());
        builder.payload = kpiCvResultSendContent;
        builder.category = "kpiCvHigh";
        KpiEvent kpiCvEvent = new KpiEvent(builder);
        EventSender.send(this, kpiCvEvent, scheduler);
    }

}
