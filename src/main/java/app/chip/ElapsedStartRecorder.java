/*
 * Records a start time for each capture target and reports whether that target's screen has been
 * open past the limit.
 */
package app.chip;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

/**
 * Screen timeout: when each capture screen (document, face) started, and whether it has been
 * open longer than {@link #TIMEOUT_MILLIS}.
 */
public final class ElapsedStartRecorder {
    /** A capture screen times out after 10 minutes (chosen value; the SDK source is not known). */
    public static final long TIMEOUT_MILLIS = 10L * 60L * 1000L;

    public final Map<CaptureTarget, Long> startTimes = new EnumMap<>(CaptureTarget.class);

    public void start(CaptureTarget target) {
        // Calling this again for the same target restarts its clock; elapsedRealtime is not
        // affected by changes to the wall clock.
        startTimes.put(target, SystemClock.elapsedRealtime());
    }

    /** True once the screen for the target has been open longer than the timeout. */
    public boolean allows(CaptureTarget target) {
        Long start = startTimes.get(target);
        // A target that was never started gives false, and the test is strict: exactly 600000 ms
        // is not yet past the limit.
        return start != null && SystemClock.elapsedRealtime() - start > TIMEOUT_MILLIS;
    }
}
