package app.chip;

/* SKELETON */
public class FlowStepTask {
}
