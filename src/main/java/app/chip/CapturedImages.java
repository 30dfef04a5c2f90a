package app.chip;

/**
 * The card images of one capture: the latest crop and its small preview, the sharpest passing
 * front frame so far, and the images kept for the front, diagonal and back sides.
 */
public final class CapturedImages {
    public ImageFrame latest = new ImageFrame();
    public ImageFrame preview = new ImageFrame();
    public ImageFrame bestFront = new ImageFrame();
    public ImageFrame front = new ImageFrame();
    public ImageFrame diagonal = new ImageFrame();
    public ImageFrame back = new ImageFrame();
}
