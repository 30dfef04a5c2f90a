/*
 * Holds what the face image upload needs: the shared controller and capture actions, the upload
 * API, one dispatcher per image kind plus the main one, its own list of pending uploads and the
 * shared score holder.
 */
package app.chip;

import holders.ValueHolder;

/**
 * Uploads the face images, each kind on its own thread, keeps the pending uploads and the
 * verification's scores.
 */
public final class FaceImageUploader {
    public final StepController controller;
    public final CaptureActions actions;
    public final UploadApi api;
    public final Dispatcher ioDispatcher;
    public final Dispatcher muscleDispatcher;
    public final Dispatcher flashDispatcher;
    public final Dispatcher mainDispatcher;
    public final PendingUploads pending = new PendingUploads();
    /**
     * The same holder that FaceCaptureComponents gives the result collector and the resetter, so
     * scores stored here are the ones they read.
     */
    public final ValueHolder scoreHolder;

    public FaceImageUploader(StepController controller, CaptureActions actions, UploadApi api, Dispatcher ioDispatcher,
            Dispatcher muscleDispatcher, Dispatcher flashDispatcher, Dispatcher mainDispatcher, ValueHolder scoreHolder) {
        this.controller = controller;
        this.actions = actions;
        this.api = api;
        this.ioDispatcher = ioDispatcher;
        this.muscleDispatcher = muscleDispatcher;
        this.flashDispatcher = flashDispatcher;
        this.mainDispatcher = mainDispatcher;
        this.scoreHolder = scoreHolder;
    }
}
