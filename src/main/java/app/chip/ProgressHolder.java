/*
 * Mutable pair of a FaceDirection and a step counter that starts at 1.
 */
package app.chip;

public final class ProgressHolder {

    public FaceDirection state;
    public int step;

    public ProgressHolder(FaceDirection mprogressState) {
        state = mprogressState;
        step = 1;
    }
}
