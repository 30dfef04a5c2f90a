/*
 * Holds the schedulers, dispatcher state, task context and analytics host used by verification
 * callbacks, and builds KPI events from results. logKpi turns either an error code or the captured
 * names into a payload string. It wraps that string as a keyed entry, formats it to JSON through
 * the KPI configuration's formatter, and sends a "kpi" category event through the logger's
 * scheduler.
 */
package app.chip;

import android.text.TextUtils;

import app.dispatch.TaskDispatcher;
import app.flow.task.MultiTask;
import app.kpi.KpiConfig;
import app.report.ErrorFormatter;
import app.report.EventSender;
import app.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class VerifyController {

  public MultiTask context;
  public MarkerInterface store;
  public FlowScheduler primaryHandler;
  public FlowScheduler secondaryHandler;
  public TaskDispatcher state;
  public AnalyticsHost factory;

  public VerifyController(HandlerFlowScheduler primaryHandler,
      HandlerFlowScheduler secondaryHandler,
      MarkerInterface store, TaskDispatcher state,
      MultiTask context,
      AnalyticsHost kpiLogger) {
    this.primaryHandler = primaryHandler;
    this.secondaryHandler = secondaryHandler;
    this.store = store;
    this.state = state;
    this.context = context;
    this.factory = kpiLogger;
  }

  /**
   * Returns without sending when docType is null, when errorCheck is 0 with null capturedData, or
   * when docType's ordinal is not 4.
   */
  public final void logKpi(final DocumentType2 docType, final int retryCount,
      final int errorCheck, final String[] capturedData) {
    if (docType == null) {
      return;
    }

    String value = null;

    // A non-zero error code wins over captured names: errorCheck 4 logs its code name even when
    // names are passed.
    if (errorCheck != 0) {
      value = LoggerFactory.codeName(errorCheck);

    } else if (capturedData != null) {
      value = TextUtils.join("-", capturedData);
    } else {
      return;
    }

    ErrorCodeBuilder kpiEvent = null;

    // Only the document type with ordinal 4 builds an event; for all others kpiEvent stays null
    // and nothing is sent.
    if (docType.ordinal() == 4) {
      kpiEvent = new ErrorCodeBuilder(20, docType, retryCount);
    }

    if (kpiEvent != null) {
      AnalyticsHost kpiHandler = this.factory;

      KeyValuePair body = kpiEvent.toErrorResult(value);
      String key = kpiEvent.buildKey();

      ArrayList list = CardDependencies.singletonList(body);
      // The analytics host must be an EventLogger, and its KPI service must be set, or the next
      // lines throw.
      EventLogger kpiLogger = (EventLogger) kpiHandler;
      KpiConfig kpiConfig = kpiLogger.kpiService;
      Objects.requireNonNull(kpiConfig);
      try {
        // the formatter throws this checked exception without declaring it
        if (false) {
          throw (EventFormatException) null;
        }
        String idKey = "eventId";

        // Copies each pair into a map keyed by entry key; a repeated key would keep its last
        // value.
        HashMap map = new HashMap();
        Iterator iterator = list.iterator();
        while (true) {
          if (!iterator.hasNext()) {
            break;
          }
          Object element = iterator.next();

          String entryKey = ((KeyValuePair) element).key;

          String entryValue = ((KeyValuePair) element).value;

          map.put(entryKey, entryValue);
        }
        HashMap hashMap = map;
        SessionMarker2 jsonFormatter = (SessionMarker2) kpiConfig.formatter;

        // The formatted JSON replaces the raw value as the event payload.
        value = jsonFormatter.buildEventJson(idKey, key, hashMap);
      } catch (EventFormatException e) {
        String prefix = "eventId:";
        String suffix = ", error: ";
        // On a formatting failure the payload becomes error text led by eventId:, the key and ",
        // error: ".
        value = ErrorFormatter.format(e, LoggerFactory.builderOf(prefix, key, suffix));
      }

      String category = "kpi";
      String event = "";
      // Built with an empty name, the constant 2, the current UTC ISO timestamp and the current
      // user id.
      KpiEvent.Builder kpiEventBuilder = new KpiEvent.Builder(event, 2,
          EventLogger.nowUtcIso(),
          kpiLogger.currentUserId());

      kpiEventBuilder.payload = value;
      kpiEventBuilder.category = category;

      EventSender.send(kpiLogger, new KpiEvent(kpiEventBuilder), kpiLogger.scheduler);
    }
  }


}
