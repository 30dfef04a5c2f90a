/*
 * Tracks one start time per capture side in an EnumMap. recordStartTime opens a guard, isTimedOut
 * checks it, and clear ends it so the next warning can open a new one.
 */
package app.chip;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

/**
 * When several cards are in view, each side warns once and only restarts after
 * {@link #GUARD_MILLIS}, so the warning is not repeated on every frame.
 */
public final class MultiCardGuard {
    public static final long GUARD_MILLIS = 1000L;

    private final Map<CaptureAngle, Long> startTimes = new EnumMap<>(CaptureAngle.class);

    public boolean isGuarding(CaptureAngle side) {
        return startTimes.containsKey(side);
    }

    public void recordStartTime(CaptureAngle side) {
        // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes cannot shorten
        // or stretch the guard.
        startTimes.put(side, SystemClock.elapsedRealtime());
    }

    /** @throws IllegalStateException when the side is not guarded */
    public boolean isTimedOut(CaptureAngle side) {
        Long start = startTimes.get(side);
        if (start == null) {
            throw new IllegalStateException("no startTime");
        }
        // The comparison is strictly greater: a guard started at 5000 ms reads false at 6000 ms
        // and true at 6001 ms.
        return SystemClock.elapsedRealtime() - start > GUARD_MILLIS;
    }

    public void clear(CaptureAngle side) {
        startTimes.remove(side);
    }
}
