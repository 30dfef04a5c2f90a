/*
 * Static forwarder to MaintenanceNotice.parse, with the same behaviour on null and malformed
 * input.
 */
package app.chip;

/**
 * Reads the maintenance notice of a 503 answer; see {@link MaintenanceNotice}.
 */
public final class NoticeParser {
    private NoticeParser() {
    }

    public static MaintenanceNotice parse(String detail) throws DataException {
        return MaintenanceNotice.parse(detail);
    }
}
