/*
 * Four mutable long counters, each starting at zero.
 */
package app.chip;

public final class FrameCounters {

    public long frameCount = 0;
    public long faceCount = 0;
    public long missCount = 0;
    public long retryCount = 0;

}
