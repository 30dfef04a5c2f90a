/*
 * Pairs a chip error code with an int; the one-argument constructor leaves arg1 at 0.
 */
package app.chip;

/* SKELETON */
public class ChipResult {
    public ChipErrorCode arg0;
    public int arg1;

    public ChipResult(ChipErrorCode arg0, int arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public ChipResult(ChipErrorCode arg0) {
        this.arg0 = arg0;
    }

}
