/*
 * Logs a KPI event for the verification flow, but only when the flow's initial step is a face step
 * and its active step is ready; otherwise it throws EmptyException before doing anything. The
 * session's owner is read as the VerifyState, and the session is run before any event is built.
 * The initial step's ordinal picks the event code: 2 gives 8, 3 gives 12, 4 gives 16, and any
 * other ordinal logs nothing. Each branch puts the parameter into a map, encodes it as JSON
 * through the callback's encoder, and submits a "kpi" LogRecord to the callback's queue through
 * LogDispatcher.
 */
package app.chip;

import encoding.EncoderRegistry;
import app.analytics2.RequestTask;
import logging.ErrorFormatter;
import logging.LogDispatcher;
import text.Concat;

import java.util.ArrayList;
import java.util.HashMap;

public final class KpiReporter3 {
    /**
     * Supplies the owner whose steps gate reporting, and is the task run before the event is
     * logged.
     */
    public RequestTask session;
    /**
     * Every reporting branch casts this to LogReporter, so any other AnalyticsHost fails with
     * ClassCastException once an event is due.
     */
    public AnalyticsHost callback;

    public KpiReporter3(RequestTask flowSession1, AnalyticsHost analyticsHost)
    {
        session = flowSession1;
        callback = analyticsHost;
    }

    public final void reportEvent()
        throws EmptyException
    {
        // The owner must be a VerifyState; any other owner type fails here with
        // ClassCastException, before the guard is checked.
        VerifyState verificationSession = (VerifyState)session.owner;
        VerificationStep2 initStep = verificationSession.initStep;
        // Both conditions must hold, and they are checked before session.run(), so a failed guard
        // leaves the session not run.
        if (!initStep.isFaceStep() || !verificationSession.getActiveStep().isReady()) {
            throw new EmptyException();
        }
        // Runs for every ordinal, including the default case that reports nothing.
        session.run();
        // For example, an initial step with ordinal 3 selects event code 12 for both the parameter
        // and the event id.
        switch (initStep.ordinal())
        {
        default:
            return;
        case 2:
        {
            AnalyticsHost analyticsHost = callback;
            // Passes null as the value argument, so what the parameter holds comes entirely from
            // EventCatalog.
            EventParameter parameter = EventCatalog.parameterFor(8, null);
            String eventId = EventCatalog.eventId(8);
            ArrayList<EventParameter> parameters = ListUtils.listOf(parameter);
            LogReporter reporter = (LogReporter) analyticsHost;
            EncoderRegistry encoders = reporter.encoders;
            String payload;
            try
            {
                // Keeps the checked exception reachable for the catch below
                if (false)
                {
                    throw (EncodingException) null;
                }
                // With a single parameter the map has one entry; a repeated key would keep only
                // the last value.
                HashMap map = new HashMap<>();
                for (EventParameter item : parameters)
                {
                    map.put(item.key, item.value);
                }
                // The encoder must be a JsonEventEncoder at runtime; the event id goes under the
                // field name "eventId".
                payload = ((JsonEventEncoder) (EventEncoder) encoders.encoder).encode("eventId", eventId, map);
            }
            catch (EncodingException e)
            {
                // On an encoding failure the record is still sent, carrying error text that starts
                // with "eventId:", then the id, then ", error: ".
                payload = ErrorFormatter.format(e, Concat.of("eventId:", eventId, ", error: "));
            }
            // Empty message, level 2, the current time and the reporter's app UUID; the payload
            // and category are filled in next.
            LogRecord.Builder builder = new LogRecord.Builder("", 2, LogReporter.now(), reporter.appUuid());
            builder.payload = payload;
            builder.category = "kpi";
            LogDispatcher.submit(reporter, new LogRecord(builder), reporter.queue);
            return;
        }

        case 3:
        {
            AnalyticsHost analyticsHost = callback;
            // Same flow as ordinal 2, but with event code 12.
            EventParameter parameter = EventCatalog.parameterFor(12, null);
            String eventId = EventCatalog.eventId(12);
            ArrayList<EventParameter> parameters = ListUtils.listOf(parameter);
            LogReporter reporter = (LogReporter) analyticsHost;
            EncoderRegistry encoders = reporter.encoders;
            String payload;
            try
            {
                // Keeps the checked exception reachable for the catch below
                if (false)
                {
                    throw (EncodingException) null;
                }
                HashMap map = new HashMap<>();
                for (EventParameter item : parameters)
                {
                    map.put(item.key, item.value);
                }
                payload = ((JsonEventEncoder) (EventEncoder) encoders.encoder).encode("eventId", eventId, map);
            }
            catch (EncodingException e)
            {
                payload = ErrorFormatter.format(e, Concat.of("eventId:", eventId, ", error: "));
            }
            LogRecord.Builder builder = new LogRecord.Builder("", 2, LogReporter.now(), reporter.appUuid());
            builder.payload = payload;
            builder.category = "kpi";
            LogDispatcher.submit(reporter, new LogRecord(builder), reporter.queue);
            return;
        }

        case 4:
        {
            AnalyticsHost analyticsHost = callback;
            // Same flow again, with event code 16; the break below ends the method just as the
            // returns do.
            EventParameter parameter = EventCatalog.parameterFor(16, null);
            String eventId = EventCatalog.eventId(16);
            ArrayList<EventParameter> parameters = ListUtils.listOf(parameter);
            LogReporter reporter = (LogReporter) analyticsHost;
            EncoderRegistry encoders = reporter.encoders;
            String payload;
            try
            {
                // Keeps the checked exception reachable for the catch below
                if (false)
                {
                    throw (EncodingException) null;
                }
                HashMap map = new HashMap<>();
                for (EventParameter item : parameters)
                {
                    map.put(item.key, item.value);
                }
                payload = ((JsonEventEncoder) (EventEncoder) encoders.encoder).encode("eventId", eventId, map);
            }
            catch (EncodingException e)
            {
                payload = ErrorFormatter.format(e, Concat.of("eventId:", eventId, ", error: "));
            }
            LogRecord.Builder builder = new LogRecord.Builder("", 2, LogReporter.now(), reporter.appUuid());
            builder.payload = payload;
            builder.category = "kpi";
            LogDispatcher.submit(reporter, new LogRecord(builder), reporter.queue);
            break;
        }
        }
    }
}
