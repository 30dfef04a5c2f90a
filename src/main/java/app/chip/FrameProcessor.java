package app.chip;

import face.FaceVerifier;

/**
 * Cuts the card out of a camera frame: the image tools, the frame layout, the detection state
 * holding the images, the clock store, the shared state task and the crop store.
 */
public final class FrameProcessor {
    public final FaceVerifier imageTools;
    public final ViewLocationInfo frameInfo;
    public final DetectionState target;
    public final TaskDispatcher settings;
    public final ActionTask stateHolder;
    public final TaskDispatcher cropStore;

    public FrameProcessor(FaceVerifier imageTools, ViewLocationInfo frameInfo, DetectionState target, TaskDispatcher settings,
            ActionTask stateHolder, TaskDispatcher cropStore) {
        this.imageTools = imageTools;
        this.frameInfo = frameInfo;
        this.target = target;
        this.settings = settings;
        this.stateHolder = stateHolder;
        this.cropStore = cropStore;
    }
}
