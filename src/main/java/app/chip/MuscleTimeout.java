package app.chip;

/* SKELETON */
public class MuscleTimeout {
    public StepController controller;
    public StepTimer timer;

}
