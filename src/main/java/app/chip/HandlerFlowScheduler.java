package app.chip;

/* SKELETON */
public class HandlerFlowScheduler {
}
