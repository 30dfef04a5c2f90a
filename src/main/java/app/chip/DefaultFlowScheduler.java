package app.chip;

/* SKELETON */
public class DefaultFlowScheduler {
}
