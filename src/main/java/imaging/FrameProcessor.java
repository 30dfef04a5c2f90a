package imaging;

import app.chip.CameraFrame;
import app.chip.RotatedImage;

/**
 * Turns a camera preview frame into an image the capture works on ({@link app.chip.ImageTools}).
 */
public interface FrameProcessor {
    /** The frame as a bitmap, with the sensor rotation carried along. */
    RotatedImage toRotatedImage(CameraFrame frame);

    /** Bakes the carried rotation into the pixels. */
    void prepare(RotatedImage image);
}
