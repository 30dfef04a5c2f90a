/*
 * Mutable detection results that are shared from frame to frame.
 */
package app.chip;

/**
 * Detection results kept across frames: the images, the sharpness of the best front frame and
 * its brightness, lighting and blur scores (1 low, 2 middle, 3 high).
 */
public final class DetectionState {
    public Coordinates images = new Coordinates();
    public double bestScore;
    public int brightnessScore;
    public int lightingScore;
    public int blurScore;

    /** Forgets the images and the best frame. */
    public void reset() {
        // The three scores are left as they were; only the images and bestScore start over.
        images = new Coordinates();
        bestScore = 0.0;
    }
}
