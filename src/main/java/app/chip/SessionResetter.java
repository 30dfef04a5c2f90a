/*
 * Holds the controller, capture actions, score holder, face tracker and step timer that a reset
 * works on; all are public and reassignable, and the constructor only stores them and resets
 * nothing.
 */
package app.chip;

import holders.ValueHolder;

/** What a new face session starts from: a new state, no images, no scores, the detector and timer reset. */
public class SessionResetter {
    public StepController controller;
    public CaptureActions actions;
    public ValueHolder scoreHolder;
    public FaceTracker faceTracker;
    public StepTimer timer;

    public SessionResetter(StepController controller, CaptureActions actions, ValueHolder scoreHolder,
            FaceTracker faceTracker, StepTimer timer) {
        this.controller = controller;
        this.actions = actions;
        this.scoreHolder = scoreHolder;
        this.faceTracker = faceTracker;
        this.timer = timer;
    }
}
