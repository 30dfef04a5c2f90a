/*
 * An immutable triple of start, end and step.
 */
package app.chip;

/** A range of ints from start to end, by step. */
public class IntRange {
    public final int start;
    public final int end;
    public final int step;

    public IntRange(int start, int end, int step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }

    @Override
    public String toString() {
        // Renders as start..end followed by the step; for example, "0..10 step 2".
        return start + ".." + end + " step " + step;
    }
}
