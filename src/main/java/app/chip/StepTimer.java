/*
 * elapsedRealtime counts from boot and ignores wall-clock changes, so stage durations stay
 * consistent.
 */
package app.chip;

import android.os.SystemClock;

/** When the current stage started; -1 before it starts. */
public class StepTimer {
    public long startedAt = -1L;

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }
}
