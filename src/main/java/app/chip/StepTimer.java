package app.chip;

/* SKELETON */
public class StepTimer {
    public StepTimer startedAt;

}
