/*
 * An immutable record of one capture KPI; the short constructor leaves the quality judgements null
 * for events that are not quality results.
 */
package app.chip;

/**
 * Timings of one capture-screen KPI: when it happened, how long since the capture started and
 * since the current stage started, plus the card code and, for quality results, the brightness,
 * lighting and blur judgements.
 */
public final class TimingRecord {
    public final long timestampMillis;
    public final long elapsedMillis;
    public final long stageElapsedMillis;
    /** Measurement category; the capture screens always send 15. */
    public final int category;
    public final String cardCode;
    public final String brightness;
    public final String lighting;
    public final String blur;

    public TimingRecord(long timestampMillis, long elapsedMillis, long stageElapsedMillis, int category, String cardCode) {
        // Delegates with null judgements and moves cardCode to the last position of the long form.
        this(timestampMillis, elapsedMillis, stageElapsedMillis, category, null, null, null, cardCode);
    }

    /**
     * brightness, lighting and blur come before the card code here, although the fields declare
     * the card code first; all four are Strings, so swapped arguments still compile.
     */
    public TimingRecord(long timestampMillis, long elapsedMillis, long stageElapsedMillis, int category,
                        String brightness, String lighting, String blur, String cardCode) {
        this.timestampMillis = timestampMillis;
        this.elapsedMillis = elapsedMillis;
        this.stageElapsedMillis = stageElapsedMillis;
        this.category = category;
        this.brightness = brightness;
        this.lighting = lighting;
        this.blur = blur;
        this.cardCode = cardCode;
    }
}
