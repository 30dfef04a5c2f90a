package app.chip;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import app.chip2.LoggerFactory;
import v5.KpiConfig;

/**
 * Sends one KPI log entry for the current session. sendKpi is called directly or by posting
 * sendTask to the handler.
 */
public final class KpiReporter implements ViewContract {
    public final ChipLogMarker context;
    public final Handler handler;
    public DocumentType2 session;
    public int retryCount;
    public boolean sending;
    public final Runnable sendTask = new Runnable() {
        @Override
        public final void run() {
            KpiReporter.this.sendKpi();
        }
    };

    public KpiReporter(ChipLogMarker context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Allows the next timeout to send its record again.
     */
    public final void reset() {
        sending = false;
    }

    public final void sendKpi() {
        if (session != null) {
            int userId = retryCount;
            // Nothing is sent without a session or while retryCount is 0. sending is set before
            // the record is built and nothing in this class clears it, so repeated calls send only
            // once.
            if (userId != 0 && !sending) {
                sending = true;
                ErrorCodeBuilder builder = new ErrorCodeBuilder(2, session, userId);
                ChipLogMarker eventLogger = context;
                KeyValuePair params = builder.toErrorResult(null);
                String eventId = builder.getEventId();
                ArrayList<KeyValuePair> paramList = CardDependencies.singletonList(params);
                // The cast requires the host given to the constructor to be an AnalyticsLogger;
                // any other AnalyticsHost throws ClassCastException here.
                EventLogger logger = (EventLogger) eventLogger;
                SessionMarker2 config = logger.kpiService;
                String message;
                try {
                    // パラメータをマップにまとめてエンコードする
                    HashMap map = new HashMap<>();
                    for (KeyValuePair param : (ArrayList<KeyValuePair>) paramList) {
                        map.put(param.key, param.value);
                    }
                    message = config.buildEventJson("eventId", eventId, map);
                } catch (FlowException e) {
                    // エンコード失敗時はエラー内容をメッセージにする
                    message = ErrorFormatter.format(e, new StringBuilder("eventId:").append(eventId).append(", error: "));
                }
                KpiEvent.Builder recordBuilder =
                        new KpiEvent.Builder("", 2, EventLogger.currentTimestamp(), logger.sessionId());
                recordBuilder.payload = message;
                recordBuilder.category = "kpi";
                EventSender.send(logger, new KpiEvent(recordBuilder), logger.scheduler);
            }
        }
    }
}
