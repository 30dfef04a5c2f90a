package app.chip;

import android.os.SystemClock;


import java.util.Objects;

/**
 * Measures elapsed realtime from the start times recorded in startTimes, where 0 means not yet
 * recorded.
 */
public final class ElapsedTimer {
  public final BiometricManager clock;
  public FrameCounters startTimes;

  public ElapsedTimer(BiometricManager clock) {
    this.startTimes = new FrameCounters();
    this.clock = clock;
  }

  public final long elapsedSinceStart() {
    Objects.requireNonNull(this.clock);
    return SystemClock.elapsedRealtime() - this.startTimes.frameCount;
  }

  /**
   * Measures from the start time chosen by the ordinal of the current state; other ordinals give
   * 0.
   */
  public final long elapsedSinceLastEvent() {
    switch (ResultLevels.ordinal(this.currentState())) {
      case 0:
        Objects.requireNonNull(this.clock);
        return SystemClock.elapsedRealtime() - this.startTimes.frameCount;
      case 1:
        Objects.requireNonNull(this.clock);
        return SystemClock.elapsedRealtime() - this.startTimes.faceCount;
      case 2:
        Objects.requireNonNull(this.clock);
        return SystemClock.elapsedRealtime() - this.startTimes.missCount;
      case 3:
        Objects.requireNonNull(this.clock);
        return SystemClock.elapsedRealtime() - this.startTimes.retryCount;
    }

    return 0L;
  }

  /**
   * Returns the latest stage that has a start time: 4 when retryCount is set, down to 0 when
   * nothing is set.
   */
  public final int currentState() {
    return this.startTimes.retryCount != 0L ? 4 : (this.startTimes.missCount != 0L ? 3 : (this.startTimes.faceCount != 0L ? 2 : (this.startTimes.frameCount != 0L ? 1 : 0)));
  }
}
