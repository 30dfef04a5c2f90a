/*
 * Wraps a StepController so the face capture's state is read through one shared reference.
 */
package app.chip;

/** Reads the face capture's state through its controller. */
public final class StepMonitor {
    public final StepController controller;

    public StepMonitor(StepController controller) {
        this.controller = controller;
    }
}
