/*
 * Mutable record of one transfer: start and end times, a label, and byte counts each way. All
 * start at zero or null.
 */
package app.chip;

public final class TransferStats {
    public long startTime = 0;
    public long endTime = 0;
    public String label = null;
    public long bytesSent = 0;
    public long bytesReceived = 0;

}
