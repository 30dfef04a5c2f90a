/*
 * Measures the screen's time limit against elapsedRealtime; start must run before isExpired, and a
 * later start restarts the count.
 */
package app.chip;

import android.os.SystemClock;

/** The screen timeout: expired once the limit has passed since {@link #start()}. */
public class TimeoutChecker {
    public final long limitMillis;
    public long startedAt = -1L;

    public TimeoutChecker(long limitMillis) {
        this.limitMillis = limitMillis;
    }

    public final void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    /** @throws KycSessionException when the timer was never started */
    public final boolean isExpired(TimeoutKind kind) throws KycSessionException {
        if (startedAt < 0L) {
            throw new KycSessionException();
        }
        // Strictly greater: with a 30000 ms limit, exactly 30000 ms after start is not yet
        // expired, while 30001 ms is.
        return SystemClock.elapsedRealtime() - startedAt > limitMillis;
    }
}
