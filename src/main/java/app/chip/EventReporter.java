/*
 * Holds the collaborators for chip flow reporting and sends a KPI event for a document-type
 * result. sendEvent builds an error code, turns it into a key and a parameter map, and asks the
 * KPI sender for event JSON. It then dispatches a KpiEvent through the logger's scheduler. It
 * expects context to be an EventLogger with a non-null kpiService whose sender is an EventSender.
 */
package app.chip;

import h4.ErrorFormatter;
import h4.LogDispatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import app.analytics2.RequestTask;
import v5.KpiConfig;
import w3.LoggerFactory;
import app.flow.task.MultiTask;

public final class EventReporter {
    public MultiTask config;
    public MarkerInterface client;
    public ApiInfoHolder storage;

    public FlowScheduler executor;
    public ViewState session;
    public RequestTask tracker;
    public ChipLogMarker context;

    public EventReporter(MultiTask config, MarkerInterface client, ApiInfoHolder storage, DefaultFlowScheduler executor, ViewState session, RequestTask tracker, ChipLogMarker context) {

        this.config = config;
        this.client = client;
        this.storage = storage;

        this.executor = executor;
        this.session = session;
        this.tracker = tracker;
        this.context = context;

    }

    /**
     * Does nothing for a null docType or for any type whose ordinal is not 4.
     */
    public static void sendEvent(EventReporter eventReporter, DocumentType2 docType, int result) {
        if (docType != null) {
            ErrorCodeBuilder errorCode;

            // only the document type with ordinal 4 is reported as a KPI event
            if (docType.ordinal() != 4) {
                errorCode = null;
            } else {
                errorCode = new ErrorCodeBuilder(3, docType, result);
            }

            if (errorCode != null) {
                ChipLogMarker logMarker = eventReporter.context;
                KeyValuePair errorResult = errorCode.toErrorResult(null);
                String key = errorCode.buildKey();
                ArrayList list = CardDependencies.singletonList(errorResult);
                EventLogger logger = (EventLogger) logMarker;
                KpiConfig kpiService = logger.kpiService;
                Objects.requireNonNull(kpiService);
                String eventJson;
                try {

                    HashMap params = new HashMap();
                    // Copies each pair into the map; if a key repeats, the last value wins.
                    for (KeyValuePair pair : (ArrayList<KeyValuePair>) list) {
                        params.put(pair.key, pair.value);
                    }
                    eventJson = ((EventSender) (KpiSender) kpiService.sender).buildEventJson("eventId", key, params);
                } catch (AnalyticsException e) {
                    // If building the JSON fails, the payload becomes formatted error text that
                    // names the event key, so an event is still dispatched.
                    eventJson = ErrorFormatter.format(e, LoggerFactory.concat("eventId:", key, ", error: "));
                }
                // Stamped with nowUtcIso and the logger's current user id, then tagged with the
                // "kpi" category below.
                KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.nowUtcIso(), logger.currentUserId());
                builder.payload = eventJson;
                builder.category = "kpi";
                LogDispatcher.dispatch(logger, new KpiEvent(builder), logger.scheduler);
            }
        }
    }

}
