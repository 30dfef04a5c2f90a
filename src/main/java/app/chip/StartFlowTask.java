package app.chip;

/* SKELETON */
public class StartFlowTask {
}
