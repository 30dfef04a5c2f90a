/*
 * Mutable holder of two step controllers, stored as given; the class itself runs no logic on them.
 */
package app.chip;

/** The hold of the facial muscle step: the step controller (primary) and the hold timer (secondary, its primary = start time). */
public final class MuscleHold {
    public StepController primary;
    public StepController secondary;

    public MuscleHold(StepController primary, StepController secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
