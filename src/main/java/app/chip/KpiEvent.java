package app.chip;

/**
 * One client log entry as sent to "/client_logs": a message, a level (1 debug, 2 info, 3 warning,
 * 4 error), free text data or a JSON document, the time, the app session id and a category
 * ("kpi", "kpiCvHigh", "kpiTermsOfUse" or an error id).
 */
public final class KpiEvent {
    public final String message;
    public final int level;
    public final String data;
    public final String dataJson;
    public final String time;
    public final String appUuid;
    public final String category;

    public KpiEvent(Builder builder) {
        this.message = builder.message;
        this.level = builder.level;
        this.data = builder.data;
        this.dataJson = builder.dataJson;
        this.time = builder.time;
        this.appUuid = builder.appUuid;
        this.category = builder.category;
    }

    /** The level name used in the upload ("debug", "info", "warning", "error"). */
    public String levelName() {
        switch (level) {
            case 1:
                return "debug";
            case 2:
                return "info";
            case 3:
                return "warning";
            case 4:
                return "error";
            default:
                throw new IllegalStateException("Unknown log level " + level);
        }
    }

    /** Collects the fields of one event; message, level, time and session are required. */
    public static final class Builder {
        public final String message;
        public final int level;
        public final String time;
        public final String appUuid;
        public String data;
        public String dataJson;
        public String category;

        public Builder(String message, int level, String time, String appUuid) {
            this.message = message;
            this.level = level;
            this.time = time;
            this.appUuid = appUuid;
        }
    }
}
