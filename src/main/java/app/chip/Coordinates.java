/*
 * A plain holder of six RotatedImage slots, each of which starts as a new empty instance rather
 * than null. DetectionState.reset discards them all by replacing the whole holder.
 */
package app.chip;

/**
 * The card images of one capture: the latest crop and its small preview, the sharpest passing
 * front frame so far, and the images kept for the front, diagonal and back sides.
 */
public final class Coordinates {
    public RotatedImage latest = new RotatedImage();
    public RotatedImage preview = new RotatedImage();
    public RotatedImage bestFront = new RotatedImage();
    public RotatedImage front = new RotatedImage();
    public RotatedImage diagonal = new RotatedImage();
    public RotatedImage back = new RotatedImage();
}
