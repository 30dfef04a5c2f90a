/*
 * Action that first reports the outcome to the session listener: onFailed with the stored
 * exception, or onCompleted when there is none. It then sends a KPI event. The payload is JSON
 * built from one key/value pair and an event id, both derived from code 2. If building the JSON
 * throws AnalyticsException, a formatted error text naming the event id is sent as the payload
 * instead. The event carries the current UTC time and user id, gets category "kpi" and is
 * dispatched on the logger's scheduler.
 */
package app.chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.kpi.KpiConfig;
import app.support.ErrorFormatter;
import app.support.EventDispatcher;
import app.util.LoggerFactory;

public final class KpiReportTask implements Action {
    public final FaceErrorCode callback;
    public final Exception error;
    public final ChipSessionCallback owner;

    public KpiReportTask(ChipSessionCallback chipSessionCallback, Exception exception, FaceErrorCode eventName) {
        this.owner = chipSessionCallback;
        this.error = exception;
        this.callback = eventName;
    }

    @Override
    public final void run() {
        Exception exception = this.error;
        if (exception != null) {
            this.owner.outer.listener.onFailed(this.callback, exception);
        } else {
            this.owner.outer.listener.onCompleted(this.callback);
        }
        ChipLogMarker chipLogMarker = this.owner.outer.eventLogger;
        KeyValuePair keyValuePair = ChipUtils2.createErrorPayload(2, null);
        String eventId = ChipUtils2.getYoCode(2);
        ArrayList singletonList = CardDependencies.singletonList(keyValuePair);
        // The cast requires the session's log marker to be an EventLogger, or it throws
        // ClassCastException.
        EventLogger eventLogger = (EventLogger) chipLogMarker;
        KpiConfig kpiConfig = eventLogger.kpiService;
        Objects.requireNonNull(kpiConfig);
        String payload;
        try {
            HashMap hashMap = new HashMap();
            for (KeyValuePair pair : (ArrayList<KeyValuePair>) singletonList) {
                hashMap.put(pair.key, pair.value);
            }
            payload = ((SessionMarker2) kpiConfig.jsonBuilder).buildEventJson("eventId", eventId, hashMap);
        } catch (AnalyticsException e) {
            payload = ErrorFormatter.format(e, LoggerFactory.concat("eventId:", eventId, ", error: "));
        }
        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.nowUtcIso(), eventLogger.currentUserId());
        builder.payload = payload;
        builder.category = "kpi";
        EventDispatcher.dispatch(eventLogger, new KpiEvent(builder), eventLogger.scheduler);
    }
}
