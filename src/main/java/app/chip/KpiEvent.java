/*
 * Plain record of a KPI event, copied field by field from a Builder. The Builder's constructor
 * takes the tag, level, device id and timestamp, and callers set session id, payload and category
 * on it directly before building the event.
 */
package app.chip;

public final class KpiEvent {

    public int level;
    public String tag;
    public String deviceId;
    public String category;
    public String timestamp;
    public String sessionId;
    public String payload;

    public KpiEvent(KpiEvent.Builder builder) {
        this.tag = builder.tag;
        this.level = builder.level;
        this.sessionId = builder.sessionId;
        this.payload = builder.payload;
        this.deviceId = builder.deviceId;
        this.timestamp = builder.timestamp;
        this.category = builder.category;
    }

    /**
     * Any Builder field the caller leaves unset stays null, or 0 for level, in the built event.
     */
    public static final class Builder {

        public int level;
        public String sessionId;
        public String payload;
        public String deviceId;
        public String timestamp;
        public String category;

        public String tag;

        public Builder(String tag, int level, String deviceId, String timestamp) {
            this.tag = tag;
            this.level = level;
            this.deviceId = deviceId;
            this.timestamp = timestamp;
        }
    }
}
