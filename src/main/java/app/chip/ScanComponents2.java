/*
 * Groups four collaborators in mutable public fields filled by the constructor: a face tracker, an
 * action task, a request task and a vibrator helper.
 */
package app.chip;

import app.analytics2.RequestTask;

public final class ScanComponents2 {
    public FaceTracker camera;
    public ActionTask cropper;
    public RequestTask callback;
    public VibratorHelper storage;

    public ScanComponents2(FaceTracker faceTracker, ActionTask actionTask, RequestTask requestTask, VibratorHelper vibratorHelper) {
        this.camera = faceTracker;
        this.cropper = actionTask;
        this.callback = requestTask;
        this.storage = vibratorHelper;
    }
}
