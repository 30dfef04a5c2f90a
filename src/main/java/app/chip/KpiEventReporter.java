/*
 * Builds and sends one KPI event for a document type and step. reportEvent turns the pair into an
 * error-code key and a single key-value entry, formats them into a payload through the logger's
 * KPI formatter, and hands a KpiEvent with category kpi and level 2 to EventSender over the
 * logger's transport. The reporter's context must be an EventLogger whose kpiConfig is set.
 */
package app.chip;

import kpi.KpiConfig;
import logging.LoggerFactory;
import report.ErrorFormatter;
import report.EventSender;
import app.flow.task.MultiTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

final public class KpiEventReporter {

    public ApiInfoHolder config;
    public MultiTask session;
    public MarkerInterface client;
    public FlowScheduler callback;
    public ChipLogMarker context;

    public KpiEventReporter(MultiTask session, ApiInfoHolder config, MarkerInterface client, BaseScheduler callback, ChipLogMarker context) {
        this.session = session;
        this.config = config;
        this.client = client;
        this.callback = callback;
        this.context = context;
    }

    public static void reportEvent(KpiEventReporter reporter, DocumentType2 documentType, int step) {
        Objects.requireNonNull(reporter);
        if (documentType != null) {
            ErrorCodeBuilder builder = null;
            // Only the document type with ordinal 4 yields a builder; a null type or any other
            // ordinal returns without sending anything.
            switch (documentType.ordinal()) {
                case 4:
                    builder = new ErrorCodeBuilder(3, documentType, step);
                    break;
            }
            if (builder != null) {
                ChipLogMarker context = reporter.context;
                KeyValuePair entry = builder.toErrorResult(null);
                String eventId = builder.buildKey();
                ArrayList entries = CardDependencies.singletonList(entry);
                EventLogger logger = (EventLogger) context;
                KpiConfig kpiConfig = logger.kpiConfig;
                Objects.requireNonNull(kpiConfig);
                String payload;
                try {
                    // The entry list is flattened into a map keyed by each pair's key, so a
                    // repeated key would keep its last value.
                    HashMap map = new HashMap();
                    for (KeyValuePair pair : (ArrayList<KeyValuePair>) entries) {
                        map.put(pair.key, pair.value);
                    }
                    payload = ((EventFormatter) (SessionMarker2) kpiConfig.formatter).format("eventId", eventId, map);
                } catch (EventFormatException e) {
                    payload = ErrorFormatter.format(e, LoggerFactory.concat("eventId:", eventId, ", error: "));
                }
                // The tag is empty, and the device id and timestamp are taken from the logger when
                // the event is built.
                KpiEvent.Builder eventBuilder = new KpiEvent.Builder("", 2, EventLogger.deviceId(), logger.timestamp());
                eventBuilder.payload = payload;
                eventBuilder.category = "kpi";
                EventSender.send(logger, new KpiEvent(eventBuilder), logger.transport);
            }
        }
    }

}
