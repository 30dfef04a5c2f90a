/*
 * Mutable holder that pairs the step controller with the stage timer for the facial muscle step.
 */
package app.chip;

/** The facial muscle step's time limit, counted by the stage timer. */
public class MuscleTimeout {
    public StepController controller;
    public StepTimer timer;

    public MuscleTimeout(StepController controller, StepTimer timer) {
        this.controller = controller;
        this.timer = timer;
    }
}
