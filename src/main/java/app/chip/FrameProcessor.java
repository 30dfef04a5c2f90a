/*
 * Groups the five collaborators used to crop the card out of a camera frame, each fixed at
 * construction.
 */
package app.chip;

/**
 * Cuts the card out of a camera frame: the image tools, the frame layout, the detection state that
 * keeps the images, the capture state and the crop of the current frame.
 */
public final class FrameProcessor {
    /**
     * The fields are final, so a processor always works with the same tools, layout and stores it
     * was built with.
     */
    public final ImageTools imageTools;
    public final ViewLocationInfo frameInfo;
    public final DetectionState target;
    public final CaptureStore stateHolder;
    public final CardCrop cropStore;

    public FrameProcessor(ImageTools imageTools, ViewLocationInfo frameInfo, DetectionState target,
                          CaptureStore stateHolder, CardCrop cropStore) {
        this.imageTools = imageTools;
        this.frameInfo = frameInfo;
        this.target = target;
        this.stateHolder = stateHolder;
        this.cropStore = cropStore;
    }
}
