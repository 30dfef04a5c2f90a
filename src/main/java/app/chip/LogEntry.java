/*
 * Immutable value holding the seven string fields of one uploaded log line. LogUploader builds one
 * per queued event, and LogBatch serializes the list into the request body. Every field is stored
 * as given, and any of them may be null.
 */
package app.chip;

/**
 * One entry of a client log upload, as {@link LogBatch} writes it: message, level name
 * ("debug", "info", "warning", "error"), data text or JSON, time, app session id and category.
 */
public final class LogEntry {
    public final String message;
    public final String logLevel;
    public final String data;
    public final String dataJson;
    public final String time;
    public final String appUuid;
    public final String category;

    public LogEntry(String message, String logLevel, String data, String dataJson, String time, String appUuid,
                    String category) {
        this.message = message;
        this.logLevel = logLevel;
        this.data = data;
        this.dataJson = dataJson;
        this.time = time;
        this.appUuid = appUuid;
        this.category = category;
    }
}
