/*
 * Read-only view of a scan's code, message, retry count and readiness.
 */
package app.chip;

public interface ScanStatus {
    int getCode();

    String getMessage();

    int getRetryCount();

    boolean isComplete();

    boolean isReady();
}
