/*
 * Builds one KPI log record from the current session and retry count and sends it through the
 * host's analytics logger; sendTask wraps sendKpi as a Runnable. sendKpi acts only when a session
 * is set, retryCount is nonzero and sending is false. It then encodes the built parameters into a
 * message, falling back to an error text if encoding fails, and dispatches a record tagged "kpi".
 */
package app.chip;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

public final class KpiReporter implements ViewContract {
    public final AnalyticsHost context;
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

    public KpiReporter(AnalyticsHost context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public final void sendKpi() {
        if (session != null) {
            int userId = retryCount;
            // sending is set before any other work, so further calls do nothing while it is true;
            // this class never sets it back to false.
            if (userId != 0 && !sending) {
                sending = true;
                ErrorCodeBuilder builder = new ErrorCodeBuilder(2, session, userId);
                AnalyticsHost eventLogger = context;
                KpiParam params = builder.buildParams(null);
                String eventId = builder.getEventId();
                ArrayList<KpiParam> paramList = CardDependencies.singletonList(params);
                // The host must be an AnalyticsLogger, or this cast throws ClassCastException.
                AnalyticsLogger logger = (AnalyticsLogger) eventLogger;
                v5.KpiConfig config = logger.config;
                String message;
                try {
                    // パラメータをマップにまとめてエンコードする
                    HashMap map = new HashMap<>();
                    // With duplicate keys, the later parameter's value replaces the earlier one in
                    // the map.
                    for (KpiParam param : paramList) {
                        map.put(param.key, param.value);
                    }
                    // The encoder must be a MapEncoder. On EncodingException, the message becomes
                    // the failure text prefixed with "eventId:<id>, error: ".
                    message = ((MapEncoder) config.encoder).encode("eventId", eventId, map);
                } catch (EncodingException e) {
                    // エンコード失敗時はエラー内容をメッセージにする
                    message = h4.ErrorMessages.withCause(e, app.chip2.Strings.concat("eventId:", eventId, ", error: "));
                }
                LogRecord.Builder recordBuilder =
                        new LogRecord.Builder("", 2, AnalyticsLogger.commonInfo(), logger.sessionInfo());
                recordBuilder.message = message;
                recordBuilder.category = "kpi";
                h4.LogSender.send(logger, new LogRecord(recordBuilder), logger.dispatcher);
            }
        }
    }
}
