package app.text;

import offsets.OffsetMath;

import steps.StepMath;

public final class TimeOffsetCalculator {

    // Adds the offset to the value derived from the timestamp and combines it with the step.
    public static long computeTimeOffset(long timestampMillis, int rawOffset, int stepMillis) {
        // The raw offset is added only after truncation, so the offset itself is never truncated.
        return StepMath.combine(stepMillis, OffsetMath.truncate(timestampMillis) + rawOffset);
    }
}
