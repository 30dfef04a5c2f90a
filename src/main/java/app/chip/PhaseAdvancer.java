/*
 * Hands each new verification state to an optional listener; the step controller is stored for
 * callers, and publish does nothing at all while no listener is set.
 */
package app.chip;

/** Moves the face capture to its next step or phase and tells the listener of each move. */
public class PhaseAdvancer {
    public StepController controller;
    public Listener listener;

    /** Told of each new step or phase. */
    public interface Listener {
        void onStep(VerifyState state);
    }

    public PhaseAdvancer(StepController controller) {
        this.controller = controller;
    }

    public void publish(VerifyState state) {
        // The listener is a public field set after construction, so states published before it is
        // set are dropped, not queued.
        if (listener != null) {
            listener.onStep(state);
        }
    }
}
