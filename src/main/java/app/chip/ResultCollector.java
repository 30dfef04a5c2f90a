/*
 * Holds the step controller, capture actions, score holder and verification result that the
 * collection works on; all four are public and reassignable, and the constructor only stores them.
 */
package app.chip;

import holders.ValueHolder;

/** Puts the captured images and the scores into the result once the capture is complete. */
public class ResultCollector {
    public StepController controller;
    public CaptureActions actions;
    public ValueHolder scoreHolder;
    public VerificationResult result;

    public ResultCollector(StepController controller, CaptureActions actions, ValueHolder scoreHolder,
            VerificationResult result) {
        this.controller = controller;
        this.actions = actions;
        this.scoreHolder = scoreHolder;
        this.result = result;
    }
}
